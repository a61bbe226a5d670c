/*
 * Exposes vCloud operations as calls that do not throw. Each public method forwards to one
 * VCloudManager held in a field and turns the outcome into a VCloudManagerError code, either as an
 * int return or inside a result object. connectVCloud must run first because it is the only method
 * that sets that field. Any other call on a fresh instance hits a null manager, and the
 * NullPointerException is caught and reported as COMMON_EXCEPTION. Query results reach the caller
 * through lists or objects the caller passes in and the method fills.
 */
package com.ca.arcflash.ha.vcloudmanager;

import com.ca.arcflash.ha.vcloudmanager.common.CreateVAppParams;
import com.ca.arcflash.ha.vcloudmanager.common.CreateVAppResult;
import com.ca.arcflash.ha.vcloudmanager.common.ImportVMParams;
import com.ca.arcflash.ha.vcloudmanager.common.ImportVMResult;
import com.ca.arcflash.ha.vcloudmanager.common.VerifyVCloudInfo;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudDatastore;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudESXHost;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudStorageProfile;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudVApp;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudVM;
import com.ca.arcflash.ha.vcloudmanager.utilities.LogConfig;
import com.vmware.vcloud.sdk.VCloudException;

import java.util.List;

import org.apache.log4j.Logger;

public class V2P_Export {

    private static Logger logger = Logger.getLogger(V2P_Export.class);

    /**
     * Assigned only by connectVCloud; disconnectVCloud leaves the reference in place.
     */
    VCloudManager vCloudManager = null;

    public V2P_Export() {
        // Each new instance configures log4j through LogConfig before any method logs.
        LogConfig logConfig = new LogConfig();
        logConfig.configLog4j();
    }

    public int connectVCloud(String vCloudDirectorName, String username,
            String password, String protocol, int port, boolean ignoreCert) {

        // Any caught failure overwrites the success code.
        int result = VCloudManagerError.SUCCEEDED.getErrorCode();
        // The earlier session is disconnected before the field is overwritten by the new
        // connection.
        if (vCloudManager != null) {
            disconnectVCloud();
        }
        try {
            vCloudManager = VCloudManagerFactory.connect(vCloudDirectorName,
                                             protocol, port, username, password);
        }
        catch (VCloudManagerException e) {
            logger.error("failed to connect to VCloud", e);
            // The code is returned as a plain int, so it is negative: an exception carrying
            // CONNECTION_FAILED, 0xE2000003, gives -503316477.
            result = e.getError().getErrorCode();
        }
        catch (Exception e) {
            logger.error("failed to connect to VCloud", e);
            // Anything other than a VCloudManagerException maps to COMMON_EXCEPTION, 0xC0000000,
            // which is -1073741824 as an int.
            result = VCloudManagerError.COMMON_EXCEPTION.getErrorCode();
        }
        
        return result;
    }

    /**
     * Does nothing when no connection was ever made.
     */
    public void disconnectVCloud() {
        if (vCloudManager != null) {
            vCloudManager.disconnect();
        }
    }

    /**
     * Forwards to the manager's saveVAppInfo; the caller sees only the error code.
     */
    public int saveVAppInfo(String vAppId, String vAppInfoFilePath) {
        int result = VCloudManagerError.SUCCEEDED.getErrorCode();
        try {
            vCloudManager.saveVAppInfo(vAppId, vAppInfoFilePath);
        }
        catch (VCloudManagerException e) {
            logger.error("failed to saveVAppInfo", e);
            result = e.getError().getErrorCode();
        }
        catch (Exception e) {
            logger.error("failed to saveVAppInfo", e);
            result = VCloudManagerError.COMMON_EXCEPTION.getErrorCode();
        }
        return result;
    }

    public int getVMs(String vAppId, List<VCloudVM> vmList) {
        int result = VCloudManagerError.SUCCEEDED.getErrorCode();
        
        try {
            // A null list is rejected with INVALID_PARAMETER without contacting the manager.
            if (vmList == null) {
                result = VCloudManagerError.INVALID_PARAMETER.getErrorCode();
                logger.error("vmList is null");
            }
            else {
                // The list is cleared first, so on success it holds exactly this vApp's VMs. If
                // the manager call then throws, the caller gets an empty list along with the error
                // code.
                vmList.clear();
                vmList.addAll(vCloudManager.getVMs(vAppId));
            }
        }
        catch (VCloudManagerException e) {
            logger.error("failed to getVMs", e);
            result = e.getError().getErrorCode();
        }
        catch (Exception e) {
            logger.error("failed to getVMs", e);
            result = VCloudManagerError.COMMON_EXCEPTION.getErrorCode();
        }
        return result;
    }

    /**
     * Unlike the int-returning methods, the outcome is reported in a CreateVAppResult. The vApp is
     * set only on success, and an error code is set only on failure, so a success keeps whatever
     * code CreateVAppResult starts with.
     */
    public CreateVAppResult createVApp(CreateVAppParams createVAppParams) {

        logger.info(String.format("begin:"));
        CreateVAppResult result = new CreateVAppResult();
        
        try {
            result.setvApp(vCloudManager.createVApp(createVAppParams));
        }
        catch (VCloudManagerException e) {
            logger.error("Failed to create VApp", e);
            result.setErrorCode(e.getError().getErrorCode());

            String errorMessage = null;
            // Only an SDK exception as the cause supplies a message for the caller. Other causes
            // set the message to null, and the generic catch below does not set it at all.
            if (e.getCause() != null && e.getCause() instanceof VCloudException) {
                errorMessage = e.getCause().getMessage();
            }
            result.setErrorMessage(errorMessage);
        }
        catch (Exception e) {
            logger.error("Failed to create VApp", e);
            result.setErrorCode(VCloudManagerError.COMMON_EXCEPTION.getErrorCode());
        }
        logger.info(String.format("end: errorCode = %d, errorMessage = %s",
            result.getErrorCode(), result.getErrorMessage()));
        return result;
    }

    /**
     * Uses the same reporting scheme as createVApp, storing the imported VM in an ImportVMResult.
     */
    public ImportVMResult importVM(ImportVMParams importVMParams) {

        logger.info(String.format("begin:"));
        ImportVMResult result = new ImportVMResult();

        try {
            result.setVm(vCloudManager.importVM(importVMParams));
        }
        catch (VCloudManagerException e) {
            logger.error("Failed to import VM", e);
            result.setErrorCode(e.getError().getErrorCode());

            String errorMessage = null;
            if (e.getCause() != null && e.getCause() instanceof VCloudException) {
                errorMessage = e.getCause().getMessage();
            }
            result.setErrorMessage(errorMessage);
        }
        catch (Exception e) {
            logger.error("Failed to import VM", e);
            result.setErrorCode(VCloudManagerError.COMMON_EXCEPTION.getErrorCode());
        }
        logger.info(String.format("end: errorCode = %d, errorMessage = %s",
            result.getErrorCode(), result.getErrorMessage()));
        return result;
    }

    /**
     * Returns only the error code of the manager's deleteVApp.
     */
    public int deleteVApp(String vAppId) {
        int result = VCloudManagerError.SUCCEEDED.getErrorCode();
        try {
            vCloudManager.deleteVApp(vAppId);
        }
        catch (VCloudManagerException e) {
            logger.error("failed to deleteVApp", e);
            result = e.getError().getErrorCode();
        }
        catch (Exception e) {
            logger.error("failed to deleteVApp", e);
            result = VCloudManagerError.COMMON_EXCEPTION.getErrorCode();
        }

        return result;
    }

    /**
     * Passes suffix, append and renameVM straight to the manager, which decides their meaning.
     */
    public int renameVAppEx(String vAppId, String suffix, boolean append, boolean renameVM) {
        int result = VCloudManagerError.SUCCEEDED.getErrorCode();
        try {
            vCloudManager.renameVAppEx(vAppId, suffix, append, renameVM);
        }
        catch (VCloudManagerException e) {
            logger.error("failed to renameVAppEx", e);
            result = e.getError().getErrorCode();
        }
        catch (Exception e) {
            logger.error("failed to renameVAppEx", e);
            result = VCloudManagerError.COMMON_EXCEPTION.getErrorCode();
        }

        return result;
    }

    /**
     * Appends to vAppList without clearing it, unlike getVMs, so repeated calls accumulate
     * entries. A null list is not checked here and ends as COMMON_EXCEPTION through the
     * NullPointerException.
     */
    public int getVApps(String vdcId, List<VCloudVApp> vAppList) {
        int result = VCloudManagerError.SUCCEEDED.getErrorCode();
        try {
            vAppList.addAll(vCloudManager.getVApps(vdcId));
        }
        catch (VCloudManagerException e) {
            logger.error("failed to getVApps", e);
            result = e.getError().getErrorCode();
        }
        catch (Exception e) {
            logger.error("failed to getVApps", e);
            result = VCloudManagerError.COMMON_EXCEPTION.getErrorCode();
        }

        return result;
    }

    /**
     * Fills the caller's object field by field instead of returning a new one. If the manager
     * returns null, the object is left untouched and the code is still SUCCEEDED.
     */
    public int getVApp(String vAppId, VCloudVApp vApp) {
        int result = VCloudManagerError.SUCCEEDED.getErrorCode();
        try {
            if (vApp == null) {
                result = VCloudManagerError.INVALID_PARAMETER.getErrorCode();
                logger.error("vApp is null");
            }
            else {
                VCloudVApp newVApp = vCloudManager.getVApp(vAppId);
                if (newVApp != null) {
                    vApp.setName(newVApp.getName());
                    vApp.setId(newVApp.getId());
                    vApp.setStatus(newVApp.getStatus());
                    vApp.setvCenter(newVApp.getvCenter());
                    vApp.setvCenterId(newVApp.getvCenterId());
                    vApp.setHighestHWVersion(newVApp.getHighestHWVersion());
                    vApp.setVdcId(newVApp.getVdcId());
                }
            }
        }
        catch (VCloudManagerException e) {
            logger.error("failed to getVApp", e);
            result = e.getError().getErrorCode();
        }
        catch (Exception e) {
            logger.error("failed to getVApp", e);
            result = VCloudManagerError.COMMON_EXCEPTION.getErrorCode();
        }

        return result;
    }

    /**
     * powerOnVApp and powerOffVApp each forward one call and return only the error code.
     */
    public int powerOnVApp(String vAppId) {
        int result = VCloudManagerError.SUCCEEDED.getErrorCode();
        try {
            vCloudManager.powerOnVApp(vAppId);
        }
        catch (VCloudManagerException e) {
            logger.error("failed to powerOnVApp", e);
            result = e.getError().getErrorCode();
        }
        catch (Exception e) {
            logger.error("failed to powerOnVApp", e);
            result = VCloudManagerError.COMMON_EXCEPTION.getErrorCode();
        }
        return result;
    }

    public int powerOffVApp(String vAppId) {
        int result = VCloudManagerError.SUCCEEDED.getErrorCode();
        try {
            vCloudManager.powerOffVApp(vAppId);
        }
        catch (VCloudManagerException e) {
            logger.error("failed to powerOffVApp", e);
            result = e.getError().getErrorCode();
        }
        catch (Exception e) {
            logger.error("failed to powerOffVApp", e);
            result = VCloudManagerError.COMMON_EXCEPTION.getErrorCode();
        }
        return result;
    }

    /**
     * Looks up a vApp by name within a VDC and copies five fields. Unlike getVApp, it does not
     * copy the highest hardware version or the VDC id, so those keep the caller's values.
     */
    public int getVAppInOrg(String vdcId, String vAppName, VCloudVApp vApp) {
        int result = VCloudManagerError.SUCCEEDED.getErrorCode();
        try {

            if (vApp == null) {
                result = VCloudManagerError.INVALID_PARAMETER.getErrorCode();
                logger.error("vApp is null");
            }
            else {
                VCloudVApp newVApp = vCloudManager.getVAppInOrg(vdcId, vAppName);
                if (newVApp != null) {
                    vApp.setName(newVApp.getName());
                    vApp.setId(newVApp.getId());
                    vApp.setStatus(newVApp.getStatus());
                    vApp.setvCenter(newVApp.getvCenter());
                    vApp.setvCenterId(newVApp.getvCenterId());
                }
            }
        }
        catch (VCloudManagerException e) {
            logger.error("failed to getVAppInOrgByName", e);
            result = e.getError().getErrorCode();
        }
        catch (Exception e) {
            logger.error("failed to getVAppInOrgByName", e);
            result = VCloudManagerError.COMMON_EXCEPTION.getErrorCode();
        }
        return result;
    }

    /**
     * Copies name, id and MoRef into the caller's datastore; a null lookup leaves it unchanged and
     * returns SUCCEEDED.
     */
    public int getDatastore(String datastoreId, VCloudDatastore datastore) {
        int result = VCloudManagerError.SUCCEEDED.getErrorCode();
        try {
            if (datastore == null) {
                result = VCloudManagerError.INVALID_PARAMETER.getErrorCode();
                logger.error("datastore is null");
            }
            else {
                VCloudDatastore newDatastore = vCloudManager.getDatastore(datastoreId);
                if (newDatastore != null) {
                    datastore.setName(newDatastore.getName());
                    datastore.setId(newDatastore.getId());
                    datastore.setMoRef(newDatastore.getMoRef());
                }
            }
        }
        catch (VCloudManagerException e) {
            logger.error("failed to getDatastore", e);
            result = e.getError().getErrorCode();
        }
        catch (Exception e) {
            logger.error("failed to getDatastore", e);
            result = VCloudManagerError.COMMON_EXCEPTION.getErrorCode();
        }
        return result;
    }

    /**
     * Rejects a null list but appends to a non-null one without clearing it.
     */
    public int getESXHostsOfVDC(String vdcId, List<VCloudESXHost> esxHostList) {

        int result = VCloudManagerError.SUCCEEDED.getErrorCode();
        try {
            if (esxHostList == null) {
                result = VCloudManagerError.INVALID_PARAMETER.getErrorCode();
                logger.error("esxHostList is null");
            }
            else {
                esxHostList.addAll(vCloudManager.getESXHostsOfVDC(vdcId));
            }
        }
        catch (VCloudManagerException e) {
            logger.error("failed to getESXHostsOfVDC", e);
            result = e.getError().getErrorCode();
        }
        catch (Exception e) {
            logger.error("failed to getESXHostsOfVDC", e);
            result = VCloudManagerError.COMMON_EXCEPTION.getErrorCode();
        }

        return result;
    }

    /**
     * Appends the manager's getStorageProfilesOfVDC result; as in getVApps there is no null check,
     * so a null list yields COMMON_EXCEPTION.
     */
    public int getStorageProfiles(String vdcId, List<VCloudStorageProfile> storageProfileList) {
        int result = VCloudManagerError.SUCCEEDED.getErrorCode();
        try {
            storageProfileList.addAll(vCloudManager.getStorageProfilesOfVDC(vdcId));
        }
        catch (VCloudManagerException e) {
            logger.error("failed to getStorageProfiles", e);
            result = e.getError().getErrorCode();
        }
        catch (Exception e) {
            logger.error("failed to getStorageProfiles", e);
            result = VCloudManagerError.COMMON_EXCEPTION.getErrorCode();
        }

        return result;
    }
    
    /**
     * On success this returns the manager's own int rather than SUCCEEDED, so any code the manager
     * produces passes through unchanged.
     */
    public int verifyVCloudInfo(VerifyVCloudInfo vCloudInfo) {
    	int result = VCloudManagerError.SUCCEEDED.getErrorCode();
    	try {
    		result = vCloudManager.verifyVCloudInfo(vCloudInfo);
    	} catch (VCloudManagerException e) {
            logger.error("failed to verifyVCloudInfo", e);
            result = e.getError().getErrorCode();
        }
        catch (Exception e) {
            logger.error("failed to verifyVCloudInfo", e);
            result = VCloudManagerError.COMMON_EXCEPTION.getErrorCode();
        }
        
        return result;
    }

}
