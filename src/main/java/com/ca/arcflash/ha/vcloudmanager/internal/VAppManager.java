/*
 * Drives vApp and VM work on a vCloud Director server through one shared VcloudClient: delete,
 * power on and off, rename, compose a new vApp, and import a vCenter VM into an existing vApp.
 * Creation and import restore settings saved earlier. A VAppSessionInfoManager loads a saved
 * VAppType, metadata and access rules from a file, and a VAppSessionInfo parsed from XML supplies
 * the new network choices. Composition copies selected sections of the saved vApp and rewires its
 * networks, then copies metadata and control access onto the new vApp. Import moves the VM in,
 * finds it by name, and restores its network connections and startup entry from the saved copy.
 * Public methods wrap failures in VCloudManagerException, while the protected update helpers log
 * failures and return false.
 */
package com.ca.arcflash.ha.vcloudmanager.internal;

import com.ca.arcflash.ha.vcloudmanager.VCloudManagerError;
import com.ca.arcflash.ha.vcloudmanager.VCloudManagerException;
import com.ca.arcflash.ha.vcloudmanager.common.CreateVAppParams;
import com.ca.arcflash.ha.vcloudmanager.common.ImportVMParams;
import com.ca.arcflash.ha.vcloudmanager.common.VAppSessionInfo;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudNetwork;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudStorageProfile;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudVCenter;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudVDC;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudVM;
import com.vmware.vcloud.api.rest.schema.AccessSettingType;
import com.vmware.vcloud.api.rest.schema.AccessSettingsType;
import com.vmware.vcloud.api.rest.schema.ComposeVAppParamsType;
import com.vmware.vcloud.api.rest.schema.ControlAccessParamsType;
import com.vmware.vcloud.api.rest.schema.InstantiationParamsType;
import com.vmware.vcloud.api.rest.schema.LeaseSettingsSectionType;
import com.vmware.vcloud.api.rest.schema.MetadataEntryType;
import com.vmware.vcloud.api.rest.schema.MetadataType;
import com.vmware.vcloud.api.rest.schema.NetworkConfigSectionType;
import com.vmware.vcloud.api.rest.schema.NetworkConnectionSectionType;
import com.vmware.vcloud.api.rest.schema.NetworkConnectionType;
import com.vmware.vcloud.api.rest.schema.ObjectFactory;
import com.vmware.vcloud.api.rest.schema.QueryResultAdminUserRecordType;
import com.vmware.vcloud.api.rest.schema.QueryResultAdminVAppRecordType;
import com.vmware.vcloud.api.rest.schema.RecomposeVAppParamsType;
import com.vmware.vcloud.api.rest.schema.ReferenceType;
import com.vmware.vcloud.api.rest.schema.VAppNetworkConfigurationType;
import com.vmware.vcloud.api.rest.schema.VAppType;
import com.vmware.vcloud.api.rest.schema.VmType;
import com.vmware.vcloud.api.rest.schema.extension.ImportVmIntoExistingVAppParamsType;
import com.vmware.vcloud.api.rest.schema.ovf.MsgType;
import com.vmware.vcloud.api.rest.schema.ovf.NetworkSectionType;
import com.vmware.vcloud.api.rest.schema.ovf.ProductSectionType;
import com.vmware.vcloud.api.rest.schema.ovf.RASDType;
import com.vmware.vcloud.api.rest.schema.ovf.SectionType;
import com.vmware.vcloud.api.rest.schema.ovf.StartupSectionType;
import com.vmware.vcloud.api.rest.schema.ovf.VirtualHardwareSectionType;
import com.vmware.vcloud.sdk.OrgVdcNetwork;
import com.vmware.vcloud.sdk.Task;
import com.vmware.vcloud.sdk.VCloudException;
import com.vmware.vcloud.sdk.VM;
import com.vmware.vcloud.sdk.Vapp;
import com.vmware.vcloud.sdk.VcloudClient;
import com.vmware.vcloud.sdk.Vdc;
import com.vmware.vcloud.sdk.VirtualNetworkCard;
import com.vmware.vcloud.sdk.admin.AdminVdcStorageProfile;
import com.vmware.vcloud.sdk.admin.extensions.VMWVimServer;
import com.vmware.vcloud.sdk.constants.FenceModeValuesType;
import com.vmware.vcloud.sdk.constants.IpAddressAllocationModeType;
import com.vmware.vcloud.sdk.constants.UndeployPowerActionType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;

import org.apache.log4j.Logger;

public class VAppManager
{
	private static Logger logger = Logger.getLogger(VAppManager.class);

	/**
	 * Set once by the constructor and used by every lookup and call, so one manager always works
	 * against this single client.
	 */
	VcloudClient client = null;
	
	public VAppManager(VcloudClient client)
	{
		this.client = client;
	}

	/**
	 * Delete the vApp with the given ID.
	 * @param vAppId the ID of the vApp to be deleted
	 * @throws VCloudManagerException if the deletion is not successfully done.
	 */
	public void deleteVApp(String vAppId) throws VCloudManagerException
	{
		logger.debug(String.format("vAppId = %s", vAppId));
		try
		{
			// checkVApp resolves the ID to a Vapp; a failure here or in the task is logged and
			// rethrown through VCloudManagerException.generate.
			Vapp vapp = VCloudBrowser.checkVApp(client, vAppId);
			logger.debug(String.format("delete vAppId = %s", vAppId));
			// Blocks on the delete task, so the outcome is known before the method returns.
			vapp.delete().waitForTask(0);
		}
		catch(Exception e)
		{
			logger.error(String.format("Failed to delete vAppId = %s", vAppId), e);
			throw VCloudManagerException.generate(e);
		}
	}

	/**
	 * Power on the vApp with the given ID.
	 * @param vAppId the ID of the vApp to be powered on
	 * @throws VCloudManagerException if the power-on is not successfully done.
	 */
	public void powerOnVApp(String vAppId) throws VCloudManagerException
	{
		logger.debug(String.format("vAppId = %s", vAppId));
		try
		{
			Vapp vapp = VCloudBrowser.checkVApp(client, vAppId);
			logger.debug(String.format("powerOn vAppId = %s", vAppId));
			vapp.powerOn().waitForTask(0);
		}
		catch(Exception e)
		{
			logger.error(String.format("Failed to powerOn vAppId = %s", vAppId), e);
			throw VCloudManagerException.generate(e);
		}
	}

	/**
	 * Power off the vApp with the given ID.
	 * @param vAppId the ID of the vApp to be powered off
	 * @throws VCloudManagerException if the power-off is not successfully done.
	 */
	public void powerOffVApp(String vAppId) throws VCloudManagerException
	{
		logger.debug(String.format("vAppId = %s", vAppId));
		// Declared outside the first try so the undeploy step can still run after a tolerated
		// power-off error.
		Vapp vapp = null;
		try
		{
			vapp = VCloudBrowser.checkVApp(client, vAppId);
			logger.debug(String.format("powerOff vAppId = %s", vAppId));
			vapp.powerOff().waitForTask(0);
		}
		catch(Exception e)
		{
			logger.error(String.format("Failed to powerOff vAppId = %s", vAppId), e);
			boolean throwOut = true;
			// A vCloud error whose major code is 400 is logged but not rethrown, so the method
			// goes on to undeploy; any other failure ends the call.
			if (e instanceof VCloudException)
			{
				VCloudException vCloudE = (VCloudException)e;
				if (vCloudE.getVcloudError() != null && vCloudE.getVcloudError().getMajorErrorCode() == 400)
				{
					throwOut = false;
				}
			}
			if(throwOut)
			{
				throw VCloudManagerException.generate(e);
			}
		}
		try
		{
			// vapp stays null only when checkVApp itself failed with a tolerated 400 error; then
			// nothing is undeployed and the method returns without error.
			if (vapp != null)
			{
				logger.debug(String.format("powerOff vAppId = %s", vAppId));
				// Undeploy runs after power-off with the default power action, and its errors
				// follow the same 400 rule as the first step.
				vapp.undeploy(UndeployPowerActionType.DEFAULT).waitForTask(0);
			}
		}
		catch(Exception e)
		{
			logger.error(String.format("Failed to powerOff vAppId = %s", vAppId), e);
			boolean throwOut = true;
			if (e instanceof VCloudException)
			{
				VCloudException vCloudE = (VCloudException)e;
				if (vCloudE.getVcloudError() != null && vCloudE.getVcloudError().getMajorErrorCode() == 400)
				{
					throwOut = false;
				}
			}
			if(throwOut)
			{
				throw VCloudManagerException.generate(e);
			}
		}
	}

	/**
	 * Rename vApp with the given ID.
	 * @param vAppId the ID of the vApp to be renamed
	 * @param newName the new name of the vApp
	 * @throws VCloudManagerException if the renaming is not successfully done.
	 */
	public void renameVApp(String vAppId, String newName) throws VCloudManagerException
	{		
		logger.debug(String.format("vAppId = %s, newName = %s", vAppId, newName));
		try
		{
			Vapp vapp = VCloudBrowser.checkVApp(client, vAppId);
			// Only the name is set on the recompose request, so the name is the only change this
			// call asks for.
			RecomposeVAppParamsType recomposeVAppParamsType = new RecomposeVAppParamsType();
			recomposeVAppParamsType.setName(newName);
			vapp.recomposeVapp(recomposeVAppParamsType).waitForTask(0);
		}
		catch(Exception e)
		{
			logger.error(String.format("Failed to rename vAppId = %s", vAppId), e);
			throw VCloudManagerException.generate(e);
		}
	}
	
	/**
	 * Create vApp based on the given info.
	 * @param vAppCreationParams the info for creating the vApp
	 * @throws VCloudManagerException if the creation is not successfully done.
	 * @return the ID of the new vApp if the creation is successfully done.  
	 */
	public String createVApp(CreateVAppParams vAppCreationParams)  throws VCloudManagerException
	{
		String result = null;				
		// check parameter
		if(vAppCreationParams == null || !vAppCreationParams.isValid())
		{
			logger.error(VCloudManagerError.INVALID_PARAMETER);
			throw new VCloudManagerException(VCloudManagerError.INVALID_PARAMETER);
		}
		logger.info(String.format("vAppCreationParams = %s", vAppCreationParams));		
		try
		{			
			// The caller's VDC ID is converted with _toVCloudId before the lookup; an unknown ID
			// fails here, before any file is read.
			Vdc vdc = Vdc.getVdcById(client, VCloudBrowser._toVCloudId(VCloudVDC.class, vAppCreationParams.getVdcId()));
			// load saved vApp template info
			VAppSessionInfoManager vAppSessionInfoManager = new VAppSessionInfoManager(vAppCreationParams.getvAppInfoFilePath());
			// load must run before createComposeParams and the follow-up updates, which read the
			// saved VAppType, metadata and access settings from this manager.
			vAppSessionInfoManager.load();
			// convert new setting XML to parameter object
			VAppSessionInfo newSettings = VAppSessionInfo.fromXml(vAppCreationParams.getvAppSessionInfoXML());
			//create vApp
			Vapp vapp = vdc.composeVapp(createComposeParams(vAppCreationParams, vAppSessionInfoManager, newSettings));
			try
			{
				// TODO should query the status of the vApp to ensure it's ready
				Thread.sleep(5 * 1000);
			}
			catch(InterruptedException e)
			{
				e.printStackTrace();
				// Restores the interrupt flag and carries on, so an interrupt only shortens the
				// fixed wait and does not stop creation.
				Thread.currentThread().interrupt();
			}
			// The ID is read before the follow-up updates, so it is returned even when metadata or
			// access copying fails; both helpers report failure only through a boolean that is
			// ignored here.
			result = vapp.getResource().getId();
			// Update Metadata
			updateMetadata(vapp, vAppSessionInfoManager.getMetadataType());
			// Update controlaccess
			updateControlAccess(vapp, vAppSessionInfoManager.getControlAccessType());
		}
		catch(Exception e)
		{
			logger.error(String.format("Failed to create VApp info from vAppCreationParams = %s", vAppCreationParams), e);
			throw VCloudManagerException.generate(e);
		}			
		logger.info(String.format("result = %s", result));
		return result;
	}
	
	protected void modifyVAppNetwork(NetworkConfigSectionType networkConfigSection, VAppSessionInfo sessionInfo)
	{
		// With no session info or no vApp networks the method returns at once, leaving the given
		// section as the caller built it.
		if(sessionInfo == null || sessionInfo.getvApp() == null || sessionInfo.getvApp().getvAppNetworks() == null || sessionInfo.getvApp().getvAppNetworks().isEmpty())			
		{
			logger.info("No vApp network setting is specified, the new vApp won't have network.");
			return;
		}
		// The saved configurations are edited in place and this same list is refilled at the end,
		// so the caller's section object carries the result.
		List<VAppNetworkConfigurationType> oldNetworkConfigList = networkConfigSection.getNetworkConfig(); 
		List<VAppNetworkConfigurationType> newNetworkConfigList = new ArrayList<VAppNetworkConfigurationType>();
		for(VCloudNetwork networkSetting : sessionInfo.getvApp().getvAppNetworks())
		{
			// A setting without a name cannot be matched to a saved network, so it is logged and
			// skipped.
			if(networkSetting == null || networkSetting.getName() == null || networkSetting.getName().isEmpty())
			{
				logger.error(String.format("Encounter invalid network setting = %s", networkSetting == null ? "null" : networkSetting));
				continue;
			}
			ReferenceType parentNetwork = null;
			// The parent is looked up only when the setting names one; a failed lookup is logged
			// and leaves parentNetwork null rather than failing creation.
			if(networkSetting.getParentNetworkId() != null && !networkSetting.getParentNetworkId().isEmpty())
			{
				try
				{
					OrgVdcNetwork orgVdcNetwork = OrgVdcNetwork.getOrgVdcNetworkById(client, VCloudBrowser._toVCloudId(VCloudNetwork.class, networkSetting.getParentNetworkId()));
					parentNetwork = orgVdcNetwork.getReference();
				}
				catch(Exception e)
				{
					logger.error(String.format("Cannot find the target OrgVdcNetwork by Id networkSetting = %s", networkSetting), e);
				}
			}
			VAppNetworkConfigurationType newNetworkConfig = null;
			if(oldNetworkConfigList != null)
			{
				for(VAppNetworkConfigurationType oldNetworkConfig : oldNetworkConfigList)
				{
					// Matching is by exact, case-sensitive network name, and the first saved
					// configuration with that name is reused.
					if(networkSetting.getName().equals(oldNetworkConfig.getNetworkName()))
					{
						newNetworkConfig = oldNetworkConfig;
						break;
					}
				}
			}
			if(newNetworkConfig != null)
			{
				// Every fence mode except isolated gets the resolved parent, which may be null; an
				// isolated network keeps its saved parent setting.
				if (!newNetworkConfig.getConfiguration().getFenceMode().equals(FenceModeValuesType.ISOLATED.value()))
				{
					newNetworkConfig.getConfiguration().setParentNetwork(parentNetwork);	
				}
				
				// A bridged network is also renamed after its parent, or to null when no parent
				// was found. Example: a setting for saved network "net-A" with parent "corp" turns
				// bridged config "net-A" into "corp".
				if (newNetworkConfig.getConfiguration().getFenceMode().equals(FenceModeValuesType.BRIDGED.value()))
				{
					String orgVdcNetworkName = parentNetwork == null? null : parentNetwork.getName();
					newNetworkConfig.setNetworkName(orgVdcNetworkName);
				}
				// A setting that names no saved network is left out.
				newNetworkConfigList.add(newNetworkConfig);
			}
		}	
		// Clearing and refilling replaces the saved network list with only the saved networks
		// named in the new settings, in the order the settings list them.
		oldNetworkConfigList.clear();
		oldNetworkConfigList.addAll(newNetworkConfigList);
	}
	
	/**
	 * Builds the compose request from the saved VAppType and the new network settings; the session
	 * manager must already be loaded.
	 */
	protected ComposeVAppParamsType createComposeParams(CreateVAppParams vAppCreationParams, VAppSessionInfoManager vAppSessionInfoManager, VAppSessionInfo newSettings) throws Exception
	{
		ComposeVAppParamsType result = new ComposeVAppParamsType();
		VAppType vappType = vAppSessionInfoManager.getvAppType();
		String name = vAppCreationParams.getvAppName(); 
		// A null or empty requested name falls back to the saved vApp's name.
		if(name == null || name.isEmpty())
		{
			name = vappType.getName();
		}
		result.setName(name);
		InstantiationParamsType vappInstantiationParamsType = new InstantiationParamsType();
		List<JAXBElement<? extends SectionType>> newSections = vappInstantiationParamsType.getSection();
		List<JAXBElement<? extends SectionType>> sections = vappType.getSection();
		NetworkConfigSectionType networkConfigSectionType = null;
		// Only lease settings and product sections are copied as they are; the network config
		// section is held back to be rewritten, and network, startup and any other section types
		// are dropped.
		for(JAXBElement<? extends SectionType> sec : sections)
		{
			logger.debug(sec.getValue().getClass().getName());
			if(sec.getValue() instanceof NetworkConfigSectionType)
			{
				networkConfigSectionType = (NetworkConfigSectionType)sec.getValue();
				continue;
			}
			if(sec.getValue() instanceof NetworkSectionType)
			{
				continue;
			}
			if(sec.getValue() instanceof LeaseSettingsSectionType)
			{
				newSections.add(sec);
				continue;
			}
			if(sec.getValue() instanceof StartupSectionType)
			{
				continue;
			}
			if(sec.getValue() instanceof ProductSectionType)
			{
				newSections.add(sec);
			}
		}
		// A saved vApp with no network config still gets an empty one with an info message, so the
		// request always carries exactly one network config section.
		if(networkConfigSectionType == null)
		{
			logger.debug("The vApp doesn't have network NetworkConfigSectionType");
			networkConfigSectionType = new NetworkConfigSectionType();
			MsgType networkInfo = new MsgType();
			networkConfigSectionType.setInfo(networkInfo);
		}
		modifyVAppNetwork(networkConfigSectionType, newSettings);
		
		// The network config is appended after the copied sections, so it is always the last
		// section of the instantiation parameters.
		newSections.add(new ObjectFactory().createNetworkConfigSection(networkConfigSectionType));
		result.setInstantiationParams(vappInstantiationParamsType);
		// The new vApp is neither deployed nor powered on by this request; powering it on is a
		// separate step, for example through powerOnVApp.
		result.setDeploy(false);
		result.setPowerOn(false);
		return result;
	}

	/**
	 * Import VM into the vApp with the given ID.
	 * @param importVMParams the parameter for importing the VM into vApp (storage profile, source storage profile, import info)
	 * @throws VCloudManagerException if the import is not successful.
	 * @return the ID of the migrated VM if the import is successful. 
	 */
	public String importVM(ImportVMParams importVMParams) throws VCloudManagerException
	{
		String result = null;
		// check parameter
		if(importVMParams == null || !importVMParams.isValid())
		{
			logger.error(VCloudManagerError.INVALID_PARAMETER);
			throw new VCloudManagerException(VCloudManagerError.INVALID_PARAMETER);
		}
		logger.info(String.format("importVMParams = %s", importVMParams));
		try
		{			
			// get VCenter
			VMWVimServer vimServer = VMWVimServer.getVMWVimServerById(client, VCloudBrowser._toVCloudId(VCloudVCenter.class, importVMParams.getvCenterId()));
			// Parameter checks mirror createVApp; a null vCenter lookup is reported as
			// NO_SUCH_VCENTER.
			if(vimServer == null)
			{
				logger.error(VCloudManagerError.NO_SUCH_VCENTER);
				throw new VCloudManagerException(VCloudManagerError.NO_SUCH_VCENTER);
			}
			// createImportParams can throw NO_SUCH_VDCSTORAGEPROFILE or lookup errors, which reach
			// the catch below and are wrapped like any other failure.
			Task task = vimServer.importVmIntoVApp(createImportParams(importVMParams));
			task.waitForTask(0);
			
			// get the vApp reference 
			try
			{
				// TODO should query the status of the vApp to ensure it's ready
				Thread.sleep(5 * 1000);
			}
			catch(InterruptedException e)
			{
				e.printStackTrace();
				Thread.currentThread().interrupt();
			}
			VM resultVM = null;
			// The vApp is looked up again after the import task finishes, and its child VMs are
			// scanned by name.
			Vapp vapp = VCloudBrowser.checkVApp(client, importVMParams.getvAppId());
			List<VM> vms = vapp.getChildrenVms();
			// Names are compared exactly with the requested VM name. If several match, the last
			// one wins; if none match, result and resultVM stay null and the method returns null.
			for(VM vm : vms)
			{
				if(!importVMParams.getVmName().equals(vm.getResource().getName()))
				{
					continue;
				}
				result = vm.getResource().getId();
				resultVM = vm;
			}
			// Network and startup restore run only when both a session file path and settings XML
			// are given; otherwise the imported VM is left as the import produced it.
			if(importVMParams.getvAppInfoFilePath() != null && !importVMParams.getvAppInfoFilePath().isEmpty() && importVMParams.getvAppSessionInfoXML() != null && !importVMParams.getvAppSessionInfoXML().isEmpty())
			{
				VAppSessionInfoManager vAppSessionInfoManager = new VAppSessionInfoManager(importVMParams.getvAppInfoFilePath());
				vAppSessionInfoManager.load();
				VAppSessionInfo newSettings = VAppSessionInfo.fromXml(importVMParams.getvAppSessionInfoXML());
				VAppType oldVAppType = vAppSessionInfoManager.getvAppType();
				// Both helpers log and return false on failure, including a null resultVM, so a
				// restore problem never fails the import.
				updateVMNetwork(vapp, resultVM, oldVAppType, newSettings);
				updateStartup(vapp, resultVM, oldVAppType);
			}
		}
		catch(Exception e)
		{
			logger.error(String.format("Failed to import VM into vApp importVMParams = %s", importVMParams), e);
			throw VCloudManagerException.generate(e);			
		}
		logger.info(String.format("result = %s",result));
		return result;
	}
	
	protected ImportVmIntoExistingVAppParamsType createImportParams(ImportVMParams importVMParams) throws VCloudException, VCloudManagerException
	{
		ImportVmIntoExistingVAppParamsType result = new ImportVmIntoExistingVAppParamsType();
		// The target vApp must exist; a failed checkVApp propagates to importVM, which wraps it.
		Vapp vapp = VCloudBrowser.checkVApp(client,importVMParams.getvAppId());
		result.setVApp(vapp.getReference());
		AdminVdcStorageProfile adminVdcStorageProfile = VCloudSDKHelper.queryAdminVDCStorageProfile(client, VCloudBrowser._toVCloudId(VCloudStorageProfile.class, importVMParams.getVdcStorageProfileId()));
		if(adminVdcStorageProfile == null)
		{
			logger.error(VCloudManagerError.NO_SUCH_VDCSTORAGEPROFILE);
			throw new VCloudManagerException(VCloudManagerError.NO_SUCH_VDCSTORAGEPROFILE);
		}
		result.setVdcStorageProfile(adminVdcStorageProfile.getReference());
		result.setVmMoRef(importVMParams.getVmMoRef());
		// A null or empty name is left unset, leaving the VM name to the server.
		if(importVMParams.getVmName() != null && !importVMParams.getVmName().isEmpty())
		{
			result.setVmName(importVMParams.getVmName());
		}
		// Source move is requested for every import this class sends.
		result.setSourceMove(true);
		return result;
	}
	
	/**
	 * Rename vApp and all its VMs with the given ID.
	 * @param vAppId the ID of the vApp to be renamed
	 * @param suffix append to the old name or remove it from the old name
	 * @param append whether append the suffix or not
	 * @param renameVM whether rename VM together with the vApp
	 * @throws VCloudManagerException if the renaming is not successfully done.
	 */
	public void renameVAppEx(String vAppId, String suffix, boolean append, boolean renameVM) throws VCloudManagerException
	{	
		logger.debug(String.format("vAppId = %s, suffix = %s, append = %s, renameVM = %s", vAppId, suffix, append, renameVM));
		try
		{			
			Vapp vapp = VCloudBrowser.checkVApp(client, vAppId);
			String oldName = vapp.getResource().getName();
			String newName = null;
			// Example with suffix "-old": appending turns "web" into "web-old"; removing turns
			// "web-old" into "web", and a name without the suffix leaves newName null, so no
			// rename is sent.
			if (append)
			{
				newName = oldName + suffix;
			}
			else
			{
				if (oldName.endsWith(suffix))
				{
					newName = oldName.substring(0, oldName.length() - suffix.length());
				}
			}
			// An empty result, such as removing "-old" from the name "-old", is skipped rather
			// than sent.
			if (newName != null && !newName.isEmpty())
			{
				// renameVApp looks the vApp up again and wraps its own errors; a failure there
				// stops the method before any VM is renamed.
				renameVApp(vAppId, newName);
			}
			if (renameVM)
			{
				// The VM list comes from the Vapp loaded before the rename, and each VM name goes
				// through the same suffix rule as the vApp name.
				List<VM> vms = vapp.getChildrenVms();
				for(VM vm : vms)
				{
					oldName = vm.getResource().getName();
					newName = null;
					if (append)
					{
						newName = oldName + suffix;
					}
					else
					{
						if (oldName.endsWith(suffix))
						{
							newName = oldName.substring(0, oldName.length() - suffix.length());
						}
					}
					if (newName != null && !newName.isEmpty())
					{
						// Each VM is renamed by its own call; a failure stops the loop and leaves
						// earlier renames in place.
						renameVM(vm.getResource().getId(), newName);
					}
				}
			}
		}
		catch(Exception e)
		{
			logger.error(String.format("Failed to rename vAppId = %s", vAppId), e);
			throw VCloudManagerException.generate(e);
		}
		
	}	
	
	/**
	 * Rename vm with the given ID.
	 * @param vmId the ID of the vm 
	 * @param newName the new name of the vm
	 * @throws VCloudManagerException if the renaming is not successfully done.
	 */
	public void renameVM(String vmId, String newName) throws VCloudManagerException
	{	
		logger.debug(String.format("vmId = %s, newName = %s", vmId, newName));
		try
		{			
			// A null lookup result is reported as NO_SUCH_VM; other lookup errors are wrapped by
			// the catch below.
			VM vm = VM.getVMById(client, VCloudBrowser._toVCloudId(VCloudVM.class, vmId));
			if(vm == null)
			{
				logger.error(VCloudManagerError.NO_SUCH_VM);
				throw new VCloudManagerException(VCloudManagerError.NO_SUCH_VM);
			}			
			// Only the name is set on the reconfigure request.
			VmType vmType = new VmType();
			vmType.setName(newName);		
			vm.reconfigureVM(vmType).waitForTask(0);
		}
		catch(Exception e)
		{
			logger.error(String.format("Failed to rename vmId = %s", vmId), e);
			throw VCloudManagerException.generate(e);
		}		
	}	
	
	/**
	 * Copies saved metadata entries onto the vApp. Returns true when there is nothing to copy or
	 * the update succeeds, and false on null input or a failed update, logging instead of
	 * throwing.
	 */
	protected boolean updateMetadata(Vapp vapp, MetadataType metadataType)
	{
		boolean result = false;
		logger.debug("Update Metadata");
		if(vapp == null)
		{
			logger.error("vapp is null");
		}
		else if(metadataType == null)
		{
			logger.error("metadataType is null");			
		}
		else
		{
			List<MetadataEntryType> metadataEntryList = metadataType.getMetadataEntry();
			if(metadataEntryList == null || metadataEntryList.isEmpty())
			{
				logger.info("no metadata entry");
				result = true;
			}
			else
			{
				List<MetadataEntryType> newMetadataEntryList = new ArrayList<MetadataEntryType>();
				// Each entry is rebuilt from key, typed value, domain and value, so only these
				// four fields reach the server.
				for(MetadataEntryType entry : metadataEntryList)
				{
					MetadataEntryType newEntry = new MetadataEntryType();
					newEntry.setKey(entry.getKey());
					newEntry.setTypedValue(entry.getTypedValue());
					newEntry.setDomain(entry.getDomain());
					newEntry.setValue(entry.getValue());
					newMetadataEntryList.add(newEntry);
				}
				try
				{
					// All entries go in one update call, which is waited on until its task ends.
					vapp.getMetadata().updateTypedMetadataEntries(newMetadataEntryList).waitForTask(0);
					result = true;
				}
				catch(Exception e)
				{
					logger.error(String.format("Failed to update metadata of vApp = %s [%s] ", vapp.getResource().getName(), vapp.getResource().getId()), e);
				}
			}
		}
		logger.debug(String.format("result = %s", result));
		return result;
	}
	
	/**
	 * Sends the saved sharing rules to the vApp, mapping each per-user rule onto the user of the
	 * same name in the vApp's organization. Returns false on null input or a failed update.
	 */
	protected boolean updateControlAccess(Vapp vapp, ControlAccessParamsType controlAccessParamsType)
	{
		boolean result = false;
		logger.debug("Update controlAccess");
		if(vapp == null)
		{
			logger.error("vapp is null");
		}
		else if(controlAccessParamsType == null)
		{
			logger.error("controlAccessParamsType is null");			
		}
		else
		{
			ControlAccessParamsType newControlAccessParamsType = new ControlAccessParamsType();
			// Everyone-level sharing is copied unchanged and is sent even when no per-user rule
			// can be mapped.
			newControlAccessParamsType.setIsSharedToEveryone(controlAccessParamsType.isIsSharedToEveryone());
			newControlAccessParamsType.setEveryoneAccessLevel(controlAccessParamsType.getEveryoneAccessLevel());
			// try to convert the old users to the new users
			if(controlAccessParamsType.getAccessSettings() != null && !controlAccessParamsType.getAccessSettings().getAccessSetting().isEmpty())
			{
				List<QueryResultAdminUserRecordType> orgUsers = null;
				try
				{
					// The vApp's organization comes from an admin query; if that query or the user
					// lookup fails, only the everyone-level settings are sent.
					QueryResultAdminVAppRecordType vAppRecord = VCloudSDKHelper.queryVApp(client, vapp.getResource().getId());
					if(vAppRecord != null)
					{
						orgUsers = VCloudSDKHelper.queryOrgUsers(client, vAppRecord.getOrg());
					}
				}
				catch(Exception e1)
				{
					logger.error("Failed to get org users", e1);					
				}
				if(orgUsers != null && !orgUsers.isEmpty())
				{
					AccessSettingsType newAccessSettingsType = new AccessSettingsType();					
					for(AccessSettingType accessSettingType : controlAccessParamsType.getAccessSettings().getAccessSetting())
					{
						ReferenceType userRef = accessSettingType.getSubject();
						ReferenceType newUserRef = null;
						// Users are matched by exact name and only the href is carried over; with
						// duplicate names the last match wins.
						for(QueryResultAdminUserRecordType orgUser:orgUsers)
						{
							if (userRef.getName().equals(orgUser.getName()))
							{
								newUserRef = new ReferenceType();
								newUserRef.setHref(orgUser.getHref());		
							}
						}	
						// A rule whose user is not found on this server is logged and dropped.
						if(newUserRef == null)
						{
							logger.info(String.format("User %s [%s] doesn't exist on the target vCloud", userRef.getName(), userRef.getId()));
						}
						else
						{
							AccessSettingType newAccessSettingType = new AccessSettingType();
							newAccessSettingType.setSubject(newUserRef);
							newAccessSettingType.setAccessLevel(accessSettingType.getAccessLevel());
							newAccessSettingsType.getAccessSetting().add(newAccessSettingType);
						}
					}
					// An empty access-settings element is never attached, so with no mapped users
					// the request carries no per-user rules.
					if(!newAccessSettingsType.getAccessSetting().isEmpty())
					{
						newControlAccessParamsType.setAccessSettings(newAccessSettingsType);
					}					
				}
			}
			try
			{
				vapp.updateControlAccess(newControlAccessParamsType);
				result = true;
			}
			catch(Exception e)
			{
				logger.error(String.format("Failed to update controlaccess of vApp = %s [%s] ", vapp.getResource().getName(), vapp.getResource().getId()), e);
			}
		}
		logger.debug(String.format("result = %s", result));
		return result;
	}
	
	/**
	 * Restores the saved connection settings of an imported VM, matched adapter by adapter name,
	 * and pushes them in one section update. Returns false on bad input, a missing saved VM
	 * setting, or a failed update.
	 */
	protected boolean updateVMNetwork(Vapp vapp, VM vm, VAppType oldVAppType, VAppSessionInfo newSettings)
	{
		boolean result = false;
		logger.debug("Update VM network");
		if(vapp == null || vm == null || newSettings == null)
		{
			logger.error(String.format("Invalid parameter. vapp = %s, vm = %s, newSettings is %s", vapp == null ? "null" : vapp.getResource().getName(), vm == null ? "null" : vm.getResource().getName(), newSettings == null ? "null" : "not null"));
		}
		else
		{
			// The saved setting is found by the live VM's name, so a VM whose name differs from
			// the saved one finds no setting.
			VCloudVM vmSetting = newSettings.findVMByName(vm.getResource().getName());
			if(vmSetting == null)
			{
				logger.error(String.format("cannot find the setting of VM %s", vm.getResource().getName()));
			}
			else
			{
				// Adapters the live VM lacks, or whose saved connection cannot be found, are
				// skipped without stopping the rest.
				for(VCloudNetwork vmNetworkSetting : vmSetting.getVmNetworkCards())
				{
					NetworkConnectionType networkConnection = findVMNetworkConnectionFromVM(vm, vmNetworkSetting.getName());
					if(networkConnection == null)
					{
						continue;
					}
					
					// The saved VmType is found by the saved setting's ID in the old VAppType; a
					// null result makes the next lookup log and return null.
					VmType oldVmType = findVMById(oldVAppType, vmSetting.getId());
					
					NetworkConnectionType oldNetworkConnection = findVMNetworkConnectionFromVmType(oldVmType, vmNetworkSetting.getName());
					if(oldNetworkConnection == null)
					{
						logger.error(String.format("The network adapter [%s] was restored but cannot find its settings from the session, skip updating it", vmNetworkSetting.getName()));
						continue;
					}
					// A saved allocation mode of NONE is replaced by POOL and any other mode is
					// kept. Example: saved MANUAL stays MANUAL, saved NONE becomes POOL.
					if(!oldNetworkConnection.getIpAddressAllocationMode().equals(IpAddressAllocationModeType.NONE.value()))
					{
						networkConnection.setIpAddressAllocationMode(oldNetworkConnection.getIpAddressAllocationMode());
					}
					else
					{
						networkConnection.setIpAddressAllocationMode(IpAddressAllocationModeType.POOL.value());
					}
					// Address, connection state, MAC, customization flag and external address come
					// from the saved connection, while the network comes from the new settings.
					networkConnection.setIpAddress(oldNetworkConnection.getIpAddress());
					networkConnection.setIsConnected(oldNetworkConnection.isIsConnected());
					networkConnection.setMACAddress(oldNetworkConnection.getMACAddress());
					networkConnection.setNeedsCustomization(oldNetworkConnection.isNeedsCustomization());
					networkConnection.setExternalIpAddress(oldNetworkConnection.getExternalIpAddress());
					networkConnection.setNetwork(vmNetworkSetting.getParentNetwork());
				}		
				try
				{				
					// One update covers all adapters and is sent even when every adapter was
					// skipped.
					vm.updateSection(vm.getNetworkConnectionSection()).waitForTask(0);
					result = true;
				}
				catch(Exception e)
				{
					logger.error(String.format("Failed to update vm network of vApp = %s, vm = %s ", vapp.getResource().getName(), vm.getResource().getName()), e);
				}
			}
		}
		logger.debug(String.format("result = %s", result));
		return result;
	}
	
	/**
	 * Finds the live connection for a named adapter by position: the index of the first card whose
	 * element name matches is used as the index into the connection list. This relies on cards and
	 * connections being listed in the same order; errors are logged and give null.
	 */
	private NetworkConnectionType findVMNetworkConnectionFromVM(VM vm, String networkName)
	{
		NetworkConnectionType result = null;
		if(vm == null || networkName == null || networkName.isEmpty())
		{
			return result;
		}
		try
		{			
			int index = -1;
			if(vm.getNetworkCards() != null)
			{			
				for(int i = 0; i< vm.getNetworkCards().size(); ++i)
				{					
					if(networkName.equals(vm.getNetworkCards().get(i).getItemResource().getElementName().getValue()))
					{
						index = i;
						break;
					}
				}
			}
			// Example: cards named "nic0" and "nic1" with name "nic1" give index 1, so the second
			// connection is returned.
			if(index >= 0 && vm.getNetworkConnectionSection() != null && vm.getNetworkConnectionSection().getNetworkConnection() != null && vm.getNetworkConnectionSection().getNetworkConnection().size() > 0)
			{
				result = vm.getNetworkConnectionSection().getNetworkConnection().get(index);
			}
		}
		catch(Exception e)
		{
			logger.error("Error on getting VM network info", e);
		}
		return result;
	}
	
	/**
	 * Does the same positional lookup as findVMNetworkConnectionFromVM, but on a saved VmType,
	 * rebuilding the card list from its virtual hardware items.
	 */
	private NetworkConnectionType findVMNetworkConnectionFromVmType(VmType vmType, String networkAdapterName)
	{
		NetworkConnectionType result = null;
		if(vmType == null || networkAdapterName == null || networkAdapterName.isEmpty())
		{
			logger.error(String.format("Invalid parameter: vmType is %s, networkAdapterName = %s", vmType == null? "null" : "not null", networkAdapterName));
			return result;
		}
		try
		{			
			VirtualHardwareSectionType virtualHardwareSection = null;
			NetworkConnectionSectionType networkConnectionSection = null;
			List<JAXBElement<? extends SectionType>> sections = vmType.getSection();
			// If a section type occurs more than once, the last one seen is used.
			for(JAXBElement<? extends SectionType> sec : sections)
			{
				logger.debug(sec.getValue().getClass().getName());
				if(sec.getValue() instanceof NetworkConnectionSectionType)
				{
					networkConnectionSection = (NetworkConnectionSectionType)sec.getValue();
					continue;
				}
				if(sec.getValue() instanceof VirtualHardwareSectionType)
				{
					virtualHardwareSection = (VirtualHardwareSectionType)sec.getValue();
				}
			}
			List<VirtualNetworkCard> netCardList = new ArrayList<VirtualNetworkCard>();
			if(virtualHardwareSection != null)
			{
				List<RASDType> items = virtualHardwareSection.getItem();
				if(items != null)
				{
					for(RASDType item : items)
					{
						// find network card
						if(item.getResourceType().getValue().equals("10"))
						{
							// Cards are collected in hardware item order, and that order sets the
							// index matched against the connection list below.
							netCardList.add(new VirtualNetworkCard(item));
						}
					}
				}
			}
			int index = -1;
			if(netCardList != null)
			{			
				for(int i = 0; i< netCardList.size(); ++i)
				{					
					if(networkAdapterName.equals(netCardList.get(i).getItemResource().getElementName().getValue()))
					{
						index = i;
						break;
					}
				}
			}
			if(index >= 0 && networkConnectionSection != null && networkConnectionSection.getNetworkConnection() != null && networkConnectionSection.getNetworkConnection().size() > 0)
			{
				result =networkConnectionSection.getNetworkConnection().get(index);
			}
		}
		catch(Exception e)
		{
			logger.error("Error on getting VM network info", e);
		}
		return result;
	}
	
	/**
	 * Returns the first child VM of the saved vApp whose ID ends with vmId, or null when inputs
	 * are missing or nothing matches.
	 */
	private VmType findVMById(VAppType vappType, String vmId)
	{
		VmType result = null;
		if(vappType == null || vappType.getChildren() == null || vmId == null || vmId.isEmpty())
		{
			return result;
		}
		for(VmType vm : vappType.getChildren().getVm())
		{
			if(vm.getId().endsWith(vmId))
			{
				result = vm;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Copies an imported VM's saved startup entry into the live vApp's startup section. Returns
	 * false on null input, a missing saved entry, or a failed update.
	 */
	protected boolean updateStartup(Vapp vapp, VM vm, VAppType vappType)
	{
		boolean result = false;
		logger.debug("Update startup");
		if(vapp == null)
		{
			logger.error("vapp is null");
		}
		else if(vm == null)
		{
			logger.error("vm is null");
		}
		else if(vappType == null)
		{
			logger.error("vappType is null");
		}
		else
		{
			// vCloud names the startup items after their VMs.
			String vmName = vm.getResource().getName();
			StartupSectionType.Item savedItem = null;
			// Every startup section of the saved vApp is searched, and the last item whose id
			// equals the VM name wins.
			for(JAXBElement<? extends SectionType> sec : vappType.getSection())
			{
				if(sec.getValue() instanceof StartupSectionType)
				{
					for(StartupSectionType.Item item : ((StartupSectionType)sec.getValue()).getItem())
					{
						if(vmName.equals(item.getId()))
						{
							savedItem = item;
						}
					}
				}
			}
			if(savedItem == null)
			{
				logger.error(String.format("cannot find the startup setting of VM %s", vmName));
			}
			else
			{
				try
				{
					// The saved item takes the place of the live item with the same id, or is
					// added when the live section has none.
					StartupSectionType startupSection = vapp.getStartUpSection();
					List<StartupSectionType.Item> items = startupSection.getItem();
					boolean replaced = false;
					// Only the first live item with that id is replaced; the loop stops as soon as
					// replaced is set.
					for(int i = 0; i < items.size() && !replaced; ++i)
					{
						if(vmName.equals(items.get(i).getId()))
						{
							items.set(i, savedItem);
							replaced = true;
						}
					}
					if(!replaced)
					{
						items.add(savedItem);
					}
					// The whole startup section, with other VMs' items unchanged, is sent back in
					// one update.
					vapp.updateSection(startupSection).waitForTask(0);
					result = true;
				}
				catch(Exception e)
				{
					logger.error(String.format("Failed to update startup of vApp = %s, vm = %s ", vapp.getResource().getName(), vmName), e);
				}
			}
		}
		logger.debug(String.format("result = %s", result));
		return result;
	}
}
