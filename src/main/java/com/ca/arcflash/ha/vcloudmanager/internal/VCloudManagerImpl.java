/*
 * Implements the VCloudManager facade on top of one pooled VCloudConnection. Nearly every
 * operation first checks for a connection that has a live SDK client. It then passes that client
 * to VCloudBrowser for lookups, or to a new VAppManager for changes, so nothing is kept here
 * between calls. A separate mode stores only a session-info file path through connect(String) and
 * reads it back in loadVAppSessionInfo, which needs no live connection. Disconnect clears both the
 * connection and the path, so connecting to a host after the path was set discards the path.
 */
package com.ca.arcflash.ha.vcloudmanager.internal;

import com.ca.arcflash.ha.vcloudmanager.VCloudManager;
import com.ca.arcflash.ha.vcloudmanager.VCloudManagerError;
import com.ca.arcflash.ha.vcloudmanager.VCloudManagerException;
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
import com.vmware.vcloud.sdk.VCloudRuntimeException;
import com.vmware.vcloud.sdk.exception.UnauthorizedAccessException;

import java.io.File;
import java.util.List;

import org.apache.log4j.Logger;

public class VCloudManagerImpl implements VCloudManager {
	
	private static Logger logger = Logger.getLogger(VCloudManagerImpl.class);

	/**
	 * Reference-counted handle shared through VCloudConnection.connect; null while not connected.
	 */
	private VCloudConnection vCloudConnection;
	/**
	 * Set only by connect(String) and cleared by disconnect; read by checkSessionInfo and
	 * loadVAppSessionInfo.
	 */
	private String vAppInfoFilePath;

	public void connect(String vCloudDirectorHostName, String protocol,
			int port, String username, String password)
			throws VCloudManagerException {
		// Releasing the old share first keeps the pool's reference counts balanced when the same
		// manager connects again; it also clears any session-info path.
		if (vCloudConnection != null) {
			disconnect();
		}
		
		// The password must be non-null, since isEmpty is called on it before any validation; the
		// log shows only stars or an empty string.
		logger.info(String.format("vCloudDirectorHostName = %s, protocol = %s, port = %d, username = %s, password = %s",
				vCloudDirectorHostName, protocol, port, username, password.isEmpty() ? "" : "********"));

		// Host and user are required; an empty password passes this check.
		if (vCloudDirectorHostName == null || vCloudDirectorHostName.isEmpty() ||
				username == null || username.isEmpty()) {
			logger.error(String.format("%s vCloudDirectorHostName = %s, username = %s, password = %s", 
				VCloudManagerError.INVALID_PARAMETER, vCloudDirectorHostName, username, password.isEmpty() ? "" : "********"));
			throw new VCloudManagerException(VCloudManagerError.INVALID_PARAMETER);
		}
		
		try {
			// VCloudConnection.connect adds "@System" to the user and may return an existing
			// shared session instead of logging in again.
			vCloudConnection = VCloudConnection.connect(vCloudDirectorHostName, protocol, port, username, password);
		} catch (StringIndexOutOfBoundsException e) {
			logger.error(String.format("%s failed to connect to vCloudDirectorHostName = %s, protocol = %s, port = %d, username = %s, password = %s", 
				VCloudManagerError.INVALID_USERNAME_FORMAT, vCloudDirectorHostName, protocol, port, username, password.isEmpty() ? "" : "********"), e);
			throw new VCloudManagerException(e, VCloudManagerError.INVALID_USERNAME_FORMAT);	
		} catch (UnauthorizedAccessException e) {
			logger.error(String.format("%s failed to connect to vCloudDirectorHostName = %s, protocol = %s, port = %d, username = %s, password = %s", 
				VCloudManagerError.ACCESS_DENIED, vCloudDirectorHostName, protocol, port, username, password.isEmpty() ? "" : "********"), e);
			throw new VCloudManagerException(e, VCloudManagerError.ACCESS_DENIED);		
		} catch (VCloudRuntimeException e) {
			logger.error(String.format("%s failed to connect to vCloudDirectorHostName = %s, protocol = %s, port = %d, username = %s, password = %s", 
				VCloudManagerError.CONNECTION_FAILED, vCloudDirectorHostName, protocol, port, username, password.isEmpty() ? "" : "********"), e);
			throw new VCloudManagerException(e, VCloudManagerError.CONNECTION_FAILED);			
		} catch (Exception e) {
			logger.error(String.format("failed to connect to vCloudDirectorHostName = %s, protocol = %s, port = %d, username = %s, password = %s", 
				vCloudDirectorHostName, protocol, port, username, password.isEmpty() ? "" : "********"), e);
			throw VCloudManagerException.generate(e);

		}
	}

	@Override
	public void disconnect() {
		logger.info("disconnect called");
		try {
			// The connection is forgotten once released, so a second disconnect cannot release
			// another holder's share and later calls report NOT_CONNECTED.
			if (vCloudConnection != null) {
				vCloudConnection.disconnect();
				vCloudConnection = null;
			}
			// Cleared even when no connection was held, so disconnect also ends the file-only
			// mode.
			vAppInfoFilePath = null;
		} catch (Exception e) {
			logger.error("Failed to disconnect", e);
		}
	}
	
	private void checkConnection() throws VCloudManagerException {
		// The client check also rejects a connection that has been logged out, since logout sets
		// its client to null.
		if (vCloudConnection == null || vCloudConnection.getVCloudClient() == null) {
			logger.error(VCloudManagerError.NOT_CONNECTED);
			throw new VCloudManagerException(VCloudManagerError.NOT_CONNECTED);
		}
	}

	@Override
	public List<VCloudVCenter> getVCenters() throws VCloudManagerException {
		checkConnection();

		return VCloudBrowser.getVCenters(vCloudConnection.getVCloudClient());
	}

	@Override
	public List<VCloudOrganization> getOrganizations() throws VCloudManagerException {
		checkConnection();

		return VCloudBrowser.getOrganizations(vCloudConnection.getVCloudClient());
	}

	@Override
	public List<VCloudVDC> getVDCs(String orgId) throws VCloudManagerException {
		checkConnection();
		
		return VCloudBrowser.getVDCs(vCloudConnection.getVCloudClient(), orgId);
	}

	@Override
	public List<VCloudVApp> getVApps(String vdcId) throws VCloudManagerException {
		checkConnection();
		
		return VCloudBrowser.getVApps(vCloudConnection.getVCloudClient(), vdcId);
	}

	@Override
	public List<VCloudVM> getVMs(String vAppId) throws VCloudManagerException {
		checkConnection();
		
		return VCloudBrowser.getVMs(vCloudConnection.getVCloudClient(), vAppId);
	}

	@Override
	@Deprecated
	public List<VCloudVDC> getVDCsByName(String orgName) throws VCloudManagerException {
		checkConnection();
		
		return VCloudBrowser.getVDCsByName(vCloudConnection.getVCloudClient(), orgName);
	}

	@Override
	@Deprecated
	public List<VCloudVApp> getVAppsByName(String orgName, String vdcName) throws VCloudManagerException {
		checkConnection();
		
		return VCloudBrowser.getVAppsByName(vCloudConnection.getVCloudClient(), orgName, vdcName);
	}

	@Override
	@Deprecated
	public List<VCloudVM> getVMsByName(String orgName, String vdcName, String vAppName) throws VCloudManagerException {
		checkConnection();
		
		return VCloudBrowser.getVMsByName(vCloudConnection.getVCloudClient(), orgName, vdcName, vAppName);
	}
	
	@Override
	@Deprecated
	public VCloudVCenter getVCenterByName(String vCenterName)
			throws VCloudManagerException {
		checkConnection();
		
		return VCloudBrowser.getVCenterByName(vCloudConnection.getVCloudClient(), vCenterName);
	}
	
	@Override
	public VCloudVCenter getVCenter(String vCenterId)
			throws VCloudManagerException {
		checkConnection();
		
		return VCloudBrowser.getVCenter(vCloudConnection.getVCloudClient(), vCenterId);
	}

	@Override
	public VCloudVApp getVApp(String vAppId) throws VCloudManagerException {
		checkConnection();
		
		return VCloudBrowser.getVApp(vCloudConnection.getVCloudClient(), vAppId);
	}

	@Override
	public VCloudVDC getVDC(String vdcId) throws VCloudManagerException {
		checkConnection();
		
		return VCloudBrowser.getVDC(vCloudConnection.getVCloudClient(), vdcId);
	}

	@Override
	public void saveVAppInfo(String vAppId, String vAppInfoFilePath) throws VCloudManagerException {
		checkConnection();
		
		// Writes to the path passed in, not the stored vAppInfoFilePath, and needs a live
		// connection, unlike loading.
		VAppSessionInfoManager vAppSessionInfoManager = new VAppSessionInfoManager(vAppInfoFilePath);
		vAppSessionInfoManager.save(vCloudConnection.getVCloudClient(), vAppId);
	}

	@Override
	public VCloudVApp createVApp(CreateVAppParams vAppCreationParams)
			throws VCloudManagerException {
		checkConnection();

		// A new VAppManager is built around the current client on each call, so nothing from
		// earlier calls is reused.
		VAppManager vAppManager = new VAppManager(vCloudConnection.getVCloudClient());
		String vAppId = vAppManager.createVApp(vAppCreationParams);
		// The id returned by creation is looked up again through VCloudBrowser, so the caller gets
		// a fresh lookup rather than anything built during creation.
		return VCloudBrowser.getVApp(vCloudConnection.getVCloudClient(), vAppId);
	}

	@Override
	public void deleteVApp(String vAppId) throws VCloudManagerException {
		checkConnection();

		VAppManager vAppManager = new VAppManager(vCloudConnection.getVCloudClient());
		vAppManager.deleteVApp(vAppId);
	}

	@Override
	public void powerOnVApp(String vAppId) throws VCloudManagerException {
		checkConnection();

		VAppManager vAppManager = new VAppManager(vCloudConnection.getVCloudClient());
		vAppManager.powerOnVApp(vAppId);
	}

	@Override
	public void powerOffVApp(String vAppId) throws VCloudManagerException {
		checkConnection();

		VAppManager vAppManager = new VAppManager(vCloudConnection.getVCloudClient());
		vAppManager.powerOffVApp(vAppId);
	}

	@Override
	public void renameVApp(String vAppId, String newName) throws VCloudManagerException {
		checkConnection();

		VAppManager vAppManager = new VAppManager(vCloudConnection.getVCloudClient());
		vAppManager.renameVApp(vAppId, newName);
	}

	@Override
	public List<VCloudStorageProfile> getStorageProfilesOfVDC(String vdcId) throws VCloudManagerException {
		checkConnection();
		
		return VCloudBrowser.getStorageProfilesOfVDC(vCloudConnection.getVCloudClient(), vdcId);
	}

	@Override
	public VCloudStorageProfile getStorageProfile(String storageProfileId) throws VCloudManagerException {
		checkConnection();
		
		return VCloudBrowser.getStorageProfile(vCloudConnection.getVCloudClient(), storageProfileId);
	}

	@Override
	public VCloudDatastore getDatastore(String datastoreId) throws VCloudManagerException {
		checkConnection();
		
		return VCloudBrowser.getDatastore(vCloudConnection.getVCloudClient(), datastoreId);
	}

	@Override
	public VCloudESXHost getESXHost(String esxHostId) throws VCloudManagerException {
		checkConnection();
		
		return VCloudBrowser.getESXHost(vCloudConnection.getVCloudClient(), esxHostId);
	}

	@Override
	public VCloudVM importVM(ImportVMParams importVMParams) throws VCloudManagerException {
		checkConnection();

		VAppManager vAppManager = new VAppManager(vCloudConnection.getVCloudClient());
		String vmId = vAppManager.importVM(importVMParams);
		// Same pattern as createVApp: the import returns an id, and the VM is then fetched by that
		// id.
		return VCloudBrowser.getVM(vCloudConnection.getVCloudClient(), vmId);
	}

	/**
	 * Only records the path; it neither checks the file nor uses the vCloud connection, so it
	 * works without connecting. Whether the file exists is checked later, in checkSessionInfo.
	 */
	public void connect(String vAppInfoFilePath) throws VCloudManagerException {
		logger.info(String.format("vAppInfoFilePath = %s", vAppInfoFilePath));

		if (vAppInfoFilePath == null || vAppInfoFilePath.isEmpty()) {
			logger.error(String.format("%s vAppInfoFilePath = %s", 
				VCloudManagerError.INVALID_PARAMETER, vAppInfoFilePath));
			throw new VCloudManagerException(VCloudManagerError.INVALID_PARAMETER);
		}
		
		try {
			this.vAppInfoFilePath = vAppInfoFilePath;
		} catch (Exception e) {
			logger.error(String.format("failed to connect to vAppInfoFilePath = %s", vAppInfoFilePath), e);
			throw VCloudManagerException.generate(e);

		}
	}

	/**
	 * Checks run in order: a null or empty path gives SESSION_PATH_IS_NOT_SET, and a path where no
	 * file exists gives SESSION_PATH_IS_NOT_ACCESSIBLE.
	 */
	private void checkSessionInfo() throws VCloudManagerException {
		if (vAppInfoFilePath == null || vAppInfoFilePath.isEmpty()) {
			logger.error(VCloudManagerError.SESSION_PATH_IS_NOT_SET);
			throw new VCloudManagerException(VCloudManagerError.SESSION_PATH_IS_NOT_SET);
		}
		else {
			File file = new File(vAppInfoFilePath);
			if (!file.exists()) {
				logger.error(VCloudManagerError.SESSION_PATH_IS_NOT_ACCESSIBLE);
				throw new VCloudManagerException(VCloudManagerError.SESSION_PATH_IS_NOT_ACCESSIBLE);
			}
		}
	}
	
	@Override
	public void renameVAppEx(String vAppId, String suffix, boolean append, boolean renameVM)
			throws VCloudManagerException {
		checkConnection();

		VAppManager vAppManager = new VAppManager(vCloudConnection.getVCloudClient());
		// Suffix handling is left to VAppManager; append and renameVM are passed through
		// unchanged.
		vAppManager.renameVAppEx(vAppId, suffix, append, renameVM);
	}

	@Override
	public void renameVM(String vmId, String newName) throws VCloudManagerException {
		checkConnection();

		VAppManager vAppManager = new VAppManager(vCloudConnection.getVCloudClient());
		vAppManager.renameVM(vmId, newName);
	}

	@Override
	public VCloudVM getVM(String vmId) throws VCloudManagerException {
		checkConnection();
		
		return VCloudBrowser.getVM(vCloudConnection.getVCloudClient(), vmId);
	}

	@Override
	public VCloudVApp getVAppInOrg(String vdcId, String vAppName) throws VCloudManagerException {
		checkConnection();
		
		// Looks up a vApp by name, starting from a VDC id; the connection is required as for the
		// other lookups.
		return VCloudBrowser.getVAppInOrg(vCloudConnection.getVCloudClient(), vdcId, vAppName);
	}

	@Override
	public VAppSessionInfo loadVAppSessionInfo() throws VCloudManagerException {
		// Guarded by the stored path rather than by the connection, so this works in file-only
		// mode.
		checkSessionInfo();
		
		VAppSessionInfoManager vAppSessionInfoManager = new VAppSessionInfoManager(vAppInfoFilePath);
		// load runs before the getter is read, on a manager built for this call alone.
		vAppSessionInfoManager.load();
		return vAppSessionInfoManager.getvAppSessionInfo();
	}
	
	@Override
	public List<VCloudESXHost> getESXHostsOfVDC(String vdcId) throws VCloudManagerException {
		checkConnection();
		
		// Needs a live connection like the other lookups; the list comes straight from
		// VCloudBrowser.
		return VCloudBrowser.getESXHostsOfVDC(vCloudConnection.getVCloudClient(), vdcId);
	}

	@Override
	public int verifyVCloudInfo(VerifyVCloudInfo vCloudInfo)
			throws VCloudManagerException {
		checkConnection();

		// The integer result is returned unchanged from VCloudBrowser, which defines what it
		// means.
		return VCloudBrowser.verifyVCloudInfo(vCloudConnection.getVCloudClient(), vCloudInfo);
	}

}
