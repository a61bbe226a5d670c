/*
 * Defines the operations V2P_Export calls on a vCloud connection. These cover lookups by id of
 * organizations, VDCs, vApps, VMs, vCenters, storage profiles, datastores and ESX hosts, older
 * name-based lookups kept as deprecated, vApp and VM changes, and session loading.
 * VCloudManagerFactory supplies a VCloudManagerImpl as the implementation only after connecting
 * it, so callers receive an already connected instance. Every method except disconnect declares
 * VCloudManagerException, whose VCloudManagerError V2P_Export turns into its return codes.
 */
package com.ca.arcflash.ha.vcloudmanager;

import com.ca.arcflash.ha.vcloudmanager.common.CreateVAppParams;
import com.ca.arcflash.ha.vcloudmanager.common.ImportVMParams;
import com.ca.arcflash.ha.vcloudmanager.common.VAppSessionInfo;
import com.ca.arcflash.ha.vcloudmanager.common.VerifyVCloudInfo;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudDatastore;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudESXHost;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudOrganization;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudStorageProfile;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudVApp;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudVCenter;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudVDC;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudVM;

import java.util.List;

public interface VCloudManager {

    public void disconnect();

    public List<VCloudOrganization> getOrganizations() throws VCloudManagerException;

    public List<VCloudVDC> getVDCs(String orgId) throws VCloudManagerException;

    public List<VCloudVApp> getVApps(String vdcId) throws VCloudManagerException;

    public List<VCloudVM> getVMs(String vAppId) throws VCloudManagerException;

    public List<VCloudVCenter> getVCenters() throws VCloudManagerException;

    public List<VCloudStorageProfile> getStorageProfilesOfVDC(String vdcId) throws VCloudManagerException;

    public List<VCloudESXHost> getESXHostsOfVDC(String vdcId) throws VCloudManagerException;

    public VCloudVCenter getVCenter(String vCenterId) throws VCloudManagerException;

    public VCloudVDC getVDC(String vdcId) throws VCloudManagerException;

    public VCloudVApp getVApp(String vAppId) throws VCloudManagerException;

    public VCloudVM getVM(String vmId) throws VCloudManagerException;

    public VCloudStorageProfile getStorageProfile(String storageProfileId) throws VCloudManagerException;

    public VCloudDatastore getDatastore(String datastoreId) throws VCloudManagerException;

    public VCloudESXHost getESXHost(String esxHostId) throws VCloudManagerException;

    /**
     * Finds a vApp by name inside the VDC given by id; V2P_Export checks the result for null
     * before copying fields.
     */
    public VCloudVApp getVAppInOrg(String vdcId, String vAppName) throws VCloudManagerException;

    /*
     * Deprecated
     */
    @Deprecated
    public List<VCloudVDC> getVDCsByName(String orgName) throws VCloudManagerException;

    /**
     * The deprecated lookups address organizations, VDCs and vApps by name rather than by id.
     */
    @Deprecated
    public List<VCloudVApp> getVAppsByName(String orgName, String vdcName)
        throws VCloudManagerException;

    @Deprecated
    public List<VCloudVM> getVMsByName(String orgName, String vdcName, String vAppName)
        throws VCloudManagerException;

    @Deprecated
    public VCloudVCenter getVCenterByName(String vCenterName) throws VCloudManagerException;

    /*
     * VApp Operations
     */
    public VCloudVApp createVApp(CreateVAppParams createVAppParams) throws VCloudManagerException;

    public void saveVAppInfo(String vAppId, String vAppInfoFilePath) throws VCloudManagerException;

    public void deleteVApp(String vAppId) throws VCloudManagerException;

    public void renameVApp(String vAppId, String newName) throws VCloudManagerException;

    /**
     * renameVApp takes a complete new name, whereas renameVAppEx takes a suffix plus the append
     * and renameVM flags.
     */
    public void renameVAppEx(String vAppId, String suffix, boolean append, boolean renameVM)
        throws VCloudManagerException;

    public void powerOnVApp(String vAppId) throws VCloudManagerException;

    public void powerOffVApp(String vAppId) throws VCloudManagerException;

    /*
     * VM Operations
     */
    public VCloudVM importVM(ImportVMParams importVMParams) throws VCloudManagerException;

    public void renameVM(String vmId, String newName) throws VCloudManagerException;

    // load VApp session info
    public VAppSessionInfo loadVAppSessionInfo() throws VCloudManagerException;
    
    /**
     * Returns an int code rather than void, which V2P_Export.verifyVCloudInfo hands to its caller
     * unchanged.
     */
    public int verifyVCloudInfo(VerifyVCloudInfo vCloudInfo)
    		throws VCloudManagerException;
    
}
