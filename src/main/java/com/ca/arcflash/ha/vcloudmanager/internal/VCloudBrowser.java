/*
 * Converts vCloud Director SDK objects (organizations, VDCs, vApps, VMs, their disks and network
 * cards, storage profiles, datastores, ESX hosts and vCenter servers) into this program's VCloud*
 * value objects, and checks caller-supplied organization, VDC and vApp identifiers. Public get*
 * methods take a short ID, rebuild the full vCloud ID with _toVCloudId, fetch the SDK object
 * through the supplied VcloudClient, hand it to a protected convert* method, then log any failure
 * and rethrow it through VCloudManagerException.generate. Converters store cross-references such
 * as vCenter, host, datastore and storage profile IDs in short form by passing them through
 * _fromVCloudId. The class keeps no state between calls apart from the static logger.
 * verifyVCloudInfo checks the organization, then its VDC, then the vApp, and fills in the missing
 * names or IDs on the object it is given.
 */
package com.ca.arcflash.ha.vcloudmanager.internal;

import com.ca.arcflash.ha.vcloudmanager.VCloudManagerError;
import com.ca.arcflash.ha.vcloudmanager.VCloudManagerException;
import com.ca.arcflash.ha.vcloudmanager.common.VerifyVCloudInfo;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudDatastore;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudDisk;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudESXHost;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudNetwork;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudObject;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudOrganization;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudStorageProfile;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudVApp;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudVCenter;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudVDC;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudVM;
import com.ca.arcflash.ha.vcloudmanager.utilities.StringUtils;
import com.vmware.vcloud.api.rest.schema.CapabilitiesType;
import com.vmware.vcloud.api.rest.schema.CapacityWithUsageType;
import com.vmware.vcloud.api.rest.schema.OrgType;
import com.vmware.vcloud.api.rest.schema.OrgVdcNetworkType;
import com.vmware.vcloud.api.rest.schema.QueryResultAdminOrgVdcStorageProfileRecordType;
import com.vmware.vcloud.api.rest.schema.QueryResultHostRecordType;
import com.vmware.vcloud.api.rest.schema.ReferenceType;
import com.vmware.vcloud.api.rest.schema.SupportedHardwareVersionsType;
import com.vmware.vcloud.api.rest.schema.VAppNetworkConfigurationType;
import com.vmware.vcloud.api.rest.schema.VAppType;
import com.vmware.vcloud.api.rest.schema.VdcType;
import com.vmware.vcloud.api.rest.schema.VmType;
import com.vmware.vcloud.api.rest.schema.extension.DatastoreType;
import com.vmware.vcloud.api.rest.schema.extension.HostType;
import com.vmware.vcloud.api.rest.schema.extension.VMWProviderVdcStorageProfileType;
import com.vmware.vcloud.api.rest.schema.extension.VMWStorageProfileType;
import com.vmware.vcloud.api.rest.schema.extension.VimServerType;
import com.vmware.vcloud.sdk.OrgVdcNetwork;
import com.vmware.vcloud.sdk.Organization;
import com.vmware.vcloud.sdk.VCloudException;
import com.vmware.vcloud.sdk.VM;
import com.vmware.vcloud.sdk.Vapp;
import com.vmware.vcloud.sdk.VcloudClient;
import com.vmware.vcloud.sdk.Vdc;
import com.vmware.vcloud.sdk.VdcStorageProfile;
import com.vmware.vcloud.sdk.VirtualDisk;
import com.vmware.vcloud.sdk.VirtualNetworkCard;
import com.vmware.vcloud.sdk.admin.AdminVdc;
import com.vmware.vcloud.sdk.admin.AdminVdcStorageProfile;
import com.vmware.vcloud.sdk.admin.ExternalNetwork;
import com.vmware.vcloud.sdk.admin.extensions.VMWDatastore;
import com.vmware.vcloud.sdk.admin.extensions.VMWHost;
import com.vmware.vcloud.sdk.admin.extensions.VMWProviderVdcStorageProfile;
import com.vmware.vcloud.sdk.admin.extensions.VMWVimServer;
import com.vmware.vcloud.sdk.admin.extensions.VcloudAdminExtension;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class VCloudBrowser {
	/**
	 * A single log4j logger used by every static method in the class.
	 */
	private static Logger logger = Logger.getLogger(VCloudBrowser.class);

	/**
	 * Builds the full vCloud ID for a short ID. It creates an instance of the given VCloudObject
	 * subclass through its public no-argument constructor, sets the short ID on it, and asks that
	 * object for its vCloud form, so each subclass decides its own prefix.
	 */
	public static String _toVCloudId(
			Class<? extends VCloudObject> cls,
			String id) {
		String result = "";

		try {
			VCloudObject obj = cls.getConstructor().newInstance();
			obj.setId(id);
			result = obj.getVCloudId();
		} catch (Exception e) {
			// Any reflection or conversion failure is printed, and the method returns the empty
			// string instead of throwing, so callers pass "" on to the SDK lookup.
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Returns the text after the last colon, or the whole string if there is no colon. For example
	 * "a:b:c" gives "c" and "abc" gives "abc". This is the inverse that converters apply to SDK
	 * IDs before storing them as cross-references. The argument must be non-null.
	 */
	protected static String _fromVCloudId(String vCloudId) {
		String result = null;

		int pos = vCloudId.lastIndexOf(":");
		if (pos != -1) {
			result = vCloudId.substring(pos + 1);
		} else {
			result = vCloudId;
		}

		return result;
	}

	/**
	 * Copies the name, ID, href, full name and description of every organization that
	 * VCloudSDKHelper.getOrgs returns. The IDs are kept in full form, not shortened.
	 */
	protected static List<VCloudOrganization> convertOrgs(
			VcloudClient client)
			throws VCloudException {
		ArrayList<VCloudOrganization> result = new ArrayList<VCloudOrganization>();

		List<Organization> orgList = VCloudSDKHelper.getOrgs(client);
		for (Organization org : orgList) {
			// Null organizations, and organizations whose resource is null, are skipped silently,
			// so the result can be shorter than the SDK list.
			if (org != null && org.getResource() != null) {
				OrgType type = org.getResource();
				VCloudOrganization organization = new VCloudOrganization();
				organization.setName(type.getName());
				organization.setId(type.getId());
				organization.setHref(type.getHref());
				organization.setFullName(type.getFullName());
				organization.setDescription(type.getDescription());
				result.add(organization);
			}
		}

		return result;
	}

	/**
	 * Converts each VDC of the organization with convertVDC. Because convertVDC returns null when
	 * a VDC has no resource, the list can contain null entries.
	 */
	protected static List<VCloudVDC> convertVDCs(
			VcloudClient client, Organization org)
			throws VCloudException, VCloudManagerException {
		ArrayList<VCloudVDC> result = new ArrayList<VCloudVDC>();

		List<Vdc> vdcList = VCloudSDKHelper.getVDCs(client, org);
		for (Vdc vdc : vdcList) {
			result.add(convertVDC(client, vdc));
		}

		return result;
	}

	/**
	 * Converts every vApp in the VDC. The VDC's vCenter is looked up once here and passed to each
	 * convertVApp call as a non-null hint, so convertVApp skips its own VDC lookup for these
	 * vApps.
	 */
	protected static List<VCloudVApp> convertVApps(
			VcloudClient client, Vdc vdc)
			throws VCloudException, VCloudManagerException {
		ArrayList<VCloudVApp> result = new ArrayList<VCloudVApp>();

		List<Vapp> vappList = VCloudSDKHelper.getVApps(client, vdc);
		// This is fetched once per VDC rather than once per vApp, which saves one server
		// round-trip per vApp.
		VMWVimServer vimServer =
				VCloudSDKHelper.getVCenterOfVdc(client, vdc);
		for (Vapp vapp : vappList) {
			result.add(convertVApp(client, vapp, vimServer));
		}

		return result;
	}

	/**
	 * Converts the child VMs of a vApp. It resolves the parent VDC from the vApp's reference only
	 * to find the vCenter, which then serves as the starting hint for every convertVM call.
	 */
	protected static List<VCloudVM> convertVMs(
			VcloudClient client, Vapp vapp) throws VCloudException {
		ArrayList<VCloudVM> result = new ArrayList<VCloudVM>();

		List<VM> vmList = vapp.getChildrenVms();
		// convertVM still checks this hint against each VM's own vCenter reference and refetches
		// if they differ.
		Vdc vdc = Vdc.getVdcByReference(client, vapp.getVdcReference());
		VMWVimServer vimServer = VCloudSDKHelper.getVCenterOfVdc(client, vdc);
		for (VM vm : vmList) {
			result.add(convertVM(client, vm, vimServer));
		}

		return result;
	}

	/**
	 * Returns null when the server or its resource is missing. Callers such as getVCenters drop
	 * nulls, and getVCenter returns them as they are.
	 */
	protected static VCloudVCenter convertVCenter(
			VMWVimServer vimServer)
			throws VCloudException {
		VCloudVCenter result = null;

		if (vimServer != null && vimServer.getResource() != null) {
			result = new VCloudVCenter();
			VimServerType type = vimServer.getResource();

			// The display name is the host name parsed from the server URL, while the vCenter's
			// registered name goes into the separate vCenterName field.
			result.setName(StringUtils.getHostname(type.getUrl()));
			result.setId(type.getId());
			result.setHref(type.getHref());
			result.setUrl(type.getUrl());
			result.setUsername(type.getUsername());
			result.setVersion(type.getVcVersion());
			result.setvCenterName(type.getName());
			result.setDescription(type.getDescription());
		}

		return result;
	}

	/**
	 * Maps one VM network card to a VCloudNetwork. It returns null only for a null card; a card
	 * with no item resource still yields an object that carries only its network type.
	 */
	protected static VCloudNetwork convertVMNetwork(
			VcloudClient client, VirtualNetworkCard network)
			throws VCloudException {
		VCloudNetwork result = null;

		if (network != null) {
			result = new VCloudNetwork();

			// The SDK class's simple name serves as the type tag, which tells card-level networks
			// apart from the OrgVdcNetwork and VAppNetworkConfigurationType entries made
			// elsewhere.
			result.setNetworkType(network.getClass().getSimpleName());
			if (network.getItemResource() != null) {

				if (network.getItemResource().getElementName() != null)
					result.setName(
							network.getItemResource().getElementName().getValue());

				if (network.getItemResource().getDescription() != null)
					result.setDescription(
							network.getItemResource().getDescription().getValue());

				if (network.getItemResource().getResourceSubType() != null)
					result.setNetworkAdapterType(
							network.getItemResource().getResourceSubType().getValue());

				result.setMacAddress(network.getMacAddress());

				// These three getters share one try block. If getNetwork throws, the IP address
				// and addressing mode also stay unset, and the failure is logged only at info
				// level.
				try {
					result.setParentNetwork(network.getNetwork());
					result.setIpAddress(network.getIpAddress());
					result.setIpAddressingMode(network.getIpAddressingMode());
				} catch (Exception e) {
					logger.info(e);
				}
			}
		}

		return result;
	}

	/**
	 * Returns null for anything that is not a hard disk, such as CD or floppy devices. convertVM
	 * relies on that null to leave those devices out of the disk list.
	 */
	protected static VCloudDisk convertVMDisk(
			VcloudClient client, VirtualDisk disk)
			throws VCloudException {
		VCloudDisk result = null;

		if (disk != null && disk.isHardDisk()) {
			result = new VCloudDisk();

			if (disk.getItemResource() != null) {
				if (disk.getItemResource().getElementName() != null)
					result.setName(disk.getItemResource().getElementName().getValue());

				if (disk.getItemResource().getDescription() != null)
					result.setDescription(disk.getItemResource().getDescription().getValue());

				// A failure reading size or bus type is logged at info level and leaves those
				// fields unset; the name and description set above are kept.
				try {
					result.setSize(disk.getHardDiskSize().longValue());
					result.setBusType(disk.getHardDiskBusType());
				} catch (Exception e) {
					logger.info(e);
				}
			}
		}

		return result;
	}

	/**
	 * Builds a VCloudVM from an SDK VM. Basic identity fields come first. Each optional section
	 * (OS, hardware version, CPU, memory, vCenter placement) has its own try block, so one
	 * unreadable section is logged and skipped without losing the others. Disks, network cards and
	 * the storage profile lie outside those blocks, so their failures propagate as
	 * VCloudException. vimServer is only a hint and may be null. The method returns null when the
	 * VM or its resource is null.
	 */
	protected static VCloudVM convertVM(
			VcloudClient client, VM vm, VMWVimServer vimServer)
			throws VCloudException {
		VCloudVM result = null;

		if (vm != null && vm.getResource() != null) {
			result = new VCloudVM();
			VmType type = vm.getResource();

			result.setName(type.getName());
			result.setId(type.getId());
			result.setHref(type.getHref());
			result.setStatus(type.getStatus());

			// The OS description is set only when both the section and its description exist; any
			// exception is logged with the VM's name and ID.
			try {
				if (vm.getOperatingSystemSection() != null &&
						vm.getOperatingSystemSection().getDescription() != null)
					result.setOsDescription(vm.getOperatingSystemSection().
							getDescription().getValue());
			} catch (Exception e) {
				logger.error(String.format("Cannot get VM info " +
						"name = %s, id = %s",
						type.getName(), type.getId()
				), e);
			}

			try {
				if (vm.getVirtualHardwareSection() != null &&
						vm.getVirtualHardwareSection().getSystem() != null &&
						vm.getVirtualHardwareSection().getSystem().
								getVirtualSystemType() != null) {
					result.setVirtualSystemType(
							vm.getVirtualHardwareSection().getSystem().
									getVirtualSystemType().getValue());
				}

				// This reads the value back from result rather than from the SDK, so when the
				// section above was missing or threw, the type is null and no maxima are set.
				String virtualSystemType = result.getVirtualSystemType();
				if (virtualSystemType != null && !virtualSystemType.isEmpty()) {
					// The CPU and memory maxima come from a fixed table keyed by the hardware
					// version string; for example "vmx-08" sets 32 CPUs and 1011 GB. Any version
					// not listed leaves both maxima unset.
					if (virtualSystemType.equals("vmx-04")) {
						result.setMaximumCPUs(4);
						result.setMaximumMemoryGB(64);
					} else if (virtualSystemType.equals("vmx-07")) {
						result.setMaximumCPUs(8);
						result.setMaximumMemoryGB(255);
					} else if (virtualSystemType.equals("vmx-08")) {
						result.setMaximumCPUs(32);
						result.setMaximumMemoryGB(1011);
					} else if (virtualSystemType.equals("vmx-09")) {
						result.setMaximumCPUs(64);
						result.setMaximumMemoryGB(1011);
					} else if (virtualSystemType.equals("vmx-10")) {
						result.setMaximumCPUs(64);
						result.setMaximumMemoryGB(1011);
					}
				}
			} catch (Exception e) {
				logger.error(String.format("Cannot get VM info " +
						"name = %s, id = %s",
						type.getName(), type.getId()
				), e);
			}

			// Cores per socket and CPU count are copied only when the CPU section exists.
			try {
				if (vm.getCpu() != null) {
					result.setCpuCoresPerSocket(vm.getCpu().getCoresPerSocket());
					result.setCpuNumber(vm.getCpu().getNoOfCpus());
				}
			} catch (Exception e) {
				logger.error(String.format("Cannot get VM info " +
						"name = %s, id = %s",
						type.getName(), type.getId()
				), e);
			}

			try {
				// The memory size is converted with longValue and stored in megabytes, as the
				// setter name says.
				if (vm.getMemory() != null) {
					result.setMemoryMB(vm.getMemory().getMemorySize().longValue());
				}
			} catch (Exception e) {
				logger.error(String.format("Cannot get VM info " +
						"name = %s, id = %s",
						type.getName(), type.getId()
				), e);
			}

			// The disk loop is not guarded, so a failure here aborts the whole conversion.
			// Non-hard-disk devices come back as null and are skipped.
			List<VirtualDisk> disks = vm.getDisks();
			List<VCloudDisk> vmDisks = new ArrayList<VCloudDisk>();
			for (VirtualDisk disk : disks) {
				VCloudDisk vmDisk = convertVMDisk(client, disk);
				if (vmDisk == null) continue;
				vmDisks.add(vmDisk);
			}
			result.setVmDisks(vmDisks);

			// Network cards are converted the same way. Only a null card yields null, so every
			// non-null card produces an entry.
			List<VirtualNetworkCard> networkCards =
					vm.getNetworkCards();
			List<VCloudNetwork> vmNetworkCards = new ArrayList<VCloudNetwork>();
			for (VirtualNetworkCard networkCard : networkCards) {
				VCloudNetwork vmNetworkCard =
						convertVMNetwork(client, networkCard);
				if (vmNetworkCard == null) continue;
				vmNetworkCards.add(vmNetworkCard);
			}
			result.setVmNetworkCards(vmNetworkCards);

			// Whether VMware Tools are installed is copied straight from the SDK, outside any try
			// block.
			result.setVMToolInstalled(vm.isVMwareToolsInstalled());

			// The vCenter, ESX host and datastore placement are read from the VM's vSphere
			// references. Any failure in this block is logged, and the fields not yet set stay
			// unset.
			try {
				if (vm.getVMVimRef() != null) {
					result.setMoRef(vm.getVMVimRef().getMoRef());

					// The hint is reused only when its href matches the VM's own vCenter
					// reference; otherwise that server is fetched. Reassigning the parameter
					// affects only this call, not the caller's variable.
					if (vimServer == null ||
							!vimServer.getResource().getHref().equals(
									vm.getVMVimRef().getVimServerRef().getHref())) {
						vimServer = VMWVimServer.getVMWVimServerByReference(
								client, vm.getVMVimRef().getVimServerRef());
					}

					if (vimServer != null) {
						result.setvCenter(StringUtils.getHostname(
								vimServer.getResource().getUrl()));
						result.setvCenterId(_fromVCloudId(
								vimServer.getResource().getId()));

						if (vm.getVMHostVimRef() != null) {
							result.setEsxHostMoRef(vm.getVMHostVimRef().getMoRef());
							// The host is found by its managed object reference within the chosen
							// vCenter. A null result leaves the host name and ID unset, while the
							// MoRef set just above is kept.
							VMWHost host = VCloudSDKHelper.getESXHostByMoRef(
									client, vimServer, vm.getVMHostVimRef().getMoRef());
							if (host != null) {
								result.setEsxHost(host.getResource().getName());
								result.setEsxHostId(_fromVCloudId(
										host.getResource().getId()));
							}
						}

						if (vm.getVMDatastoreVimRef() != null) {
							result.setDatastoreMoRef(vm.getVMDatastoreVimRef().getMoRef());
							// The datastore is resolved the same way as the host: by MoRef within
							// the same vCenter, with the name and short ID set only when it is
							// found.
							VMWDatastore datastore =
									VCloudSDKHelper.getDatastoreByMoRef(
											client, vimServer, vm.getVMDatastoreVimRef().getMoRef());
							if (datastore != null) {
								result.setDatastore(
										datastore.getResource().getName());
								result.setDatastoreId(_fromVCloudId(
										datastore.getResource().getId()));
							}
						}
					}
				}
			} catch (Exception e) {
				logger.error(String.format(
						"Cannot getVMVimRef " +
						"name = %s, id = %s",
						type.getName(), type.getId()
				), e);
			}

			// The storage profile name comes from the VM's reference, and its ID comes from
			// fetching the profile. This runs outside any try block, so a failed fetch fails the
			// whole conversion.
			if (type.getStorageProfile() != null) {
				result.setStorageProfile(type.getStorageProfile().getName());

				VdcStorageProfile vdcStorageProfile =
						VdcStorageProfile.getVdcStorageProfileByReference(
								client, type.getStorageProfile());
				result.setStorageProfileId(_fromVCloudId(
						vdcStorageProfile.getResource().getId()));
			}
		}

		return result;
	}

	/**
	 * Resolves a short vApp ID to the SDK Vapp. A null or empty ID throws INVALID_PARAMETER
	 * directly; every other failure, including the not-found case, leaves through
	 * VCloudManagerException.generate.
	 */
	public static Vapp checkVApp(
			VcloudClient client, String vAppId)
			throws VCloudManagerException {
		if (vAppId != null && !vAppId.isEmpty()) {
			Vapp vapp = null;

			try {
				vapp = Vapp.getVappById(client,
						_toVCloudId(VCloudVApp.class, vAppId));
				// A null result from the SDK becomes NO_SUCH_VAPP. That exception is raised inside
				// the try, so the catch below logs it a second time and passes it through
				// generate.
				if (vapp == null) {
					logger.error(VCloudManagerError.NO_SUCH_VAPP);
					throw new VCloudManagerException(VCloudManagerError.NO_SUCH_VAPP);
				}

				return vapp;
			} catch (Exception e) {
				logger.error(String.format(
						"Failed to get vApp " +
								"vAppId = %s",
						vAppId), e);

				throw VCloudManagerException.generate(e);
			}
		} else {
			throw new VCloudManagerException(VCloudManagerError.INVALID_PARAMETER);
		}
	}

	/**
	 * Fetches one vCenter by short ID and converts it. The parameter check sits outside the try
	 * and throws directly, while a missing server is reported as NO_SUCH_VCENTER through generate.
	 */
	public static VCloudVCenter getVCenter(
			VcloudClient client, String vCenterId)
			throws VCloudManagerException {
		if (vCenterId == null || vCenterId.isEmpty()) {
			logger.error(VCloudManagerError.INVALID_PARAMETER);
			throw new VCloudManagerException(VCloudManagerError.INVALID_PARAMETER);
		}

		logger.debug(String.format("vCenterId = %s", vCenterId));
		VCloudVCenter result = null;
		try {
			VMWVimServer vimServer = VMWVimServer.getVMWVimServerById(client,
					_toVCloudId(VCloudVCenter.class, vCenterId));
			if (vimServer == null) {
				logger.error(VCloudManagerError.NO_SUCH_VCENTER);
				throw new VCloudManagerException(VCloudManagerError.NO_SUCH_VCENTER);
			}

			result = convertVCenter(vimServer);

		} catch (Exception e) {
			logger.error(String.format(
					"Failed to get vCenterId = %s", vCenterId), e);
			throw VCloudManagerException.generate(e);
		}

		return result;
	}

	/**
	 * Maps an organization VDC network. Its parent, when present, is resolved as an
	 * ExternalNetwork so that the parent's short ID can be stored alongside its name.
	 */
	protected static VCloudNetwork convertVDCNetwork(
			VcloudClient client, OrgVdcNetwork network)
			throws VCloudException {
		VCloudNetwork result = null;

		if (network != null) {
			result = new VCloudNetwork();
			OrgVdcNetworkType type = network.getResource();

			// The simple class name again serves as the network type tag, this time marking a
			// VDC-level network.
			result.setNetworkType(network.getClass().getSimpleName());
			result.setName(type.getName());
			result.setId(type.getId());
			result.setHref(type.getHref());
			result.setDescription(type.getDescription());
			result.setStatus(type.getStatus());
			// isIsShared is the SDK's generated getter for the shared flag.
			result.setShared(type.isIsShared());

			// Fence mode and the parent network are filled in only when the network has a
			// configuration. Without a parent reference, the parent name and ID stay unset.
			if (network.getConfiguration() != null) {
				result.setFenceMode(type.getConfiguration().getFenceMode());
				ReferenceType ref = type.getConfiguration().getParentNetwork();
				if (ref != null) {
					result.setParentNetwork(ref.getName());

					ExternalNetwork parentNetwork =
							ExternalNetwork.getExternalNetworkByReference(client, ref);
					result.setParentNetworkId(_fromVCloudId(
							parentNetwork.getResource().getId()));
				}
			}
		}

		return result;
	}

	/**
	 * Builds a VCloudVDC covering its networks, storage profiles, supported hardware versions,
	 * vCenter, ESX hosts with their logical CPU total, and memory capacity. Each sub-list is set
	 * only when its source exists. Every failure, including the NO_SUCH_VDC check for a null
	 * argument, is logged and rethrown through generate.
	 */
	protected static VCloudVDC convertVDC(
			VcloudClient client,
			Vdc vdc)
			throws VCloudManagerException {
		VCloudVDC result = null;

		try {
			// The null check sits inside the try, so the NO_SUCH_VDC raised here is also logged by
			// the catch below and passed through generate.
			if (vdc == null) {
				logger.error(VCloudManagerError.NO_SUCH_VDC);
				throw new VCloudManagerException(VCloudManagerError.NO_SUCH_VDC);
			}

			// A VDC whose resource is null yields a null result without any error.
			if (vdc.getResource() != null) {
				result = new VCloudVDC();
				VdcType type = vdc.getResource();

				result.setName(type.getName());
				result.setId(type.getId());
				result.setHref(type.getHref());

				// The network names and the converted networks are built in one loop, so both
				// lists have the same length and order. An empty or absent network list leaves
				// both fields unset rather than empty.
				if (type.getAvailableNetworks() != null &&
						type.getAvailableNetworks().getNetwork() != null &&
						!type.getAvailableNetworks().getNetwork().isEmpty()) {
					List<String> networkNames = new ArrayList<String>();
					List<VCloudNetwork> vdcNetworks = new ArrayList<VCloudNetwork>();

					// Each network reference is fetched in full, which costs one server call per
					// network.
					for (ReferenceType nw : type.getAvailableNetworks().getNetwork()) {
						networkNames.add(nw.getName());
						OrgVdcNetwork network =
								OrgVdcNetwork.getOrgVdcNetworkByReference(client, nw);
						vdcNetworks.add(convertVDCNetwork(client, network));
					}

					result.setAvailableNetworks(networkNames);
					result.setVdcNetworks(vdcNetworks);
				}

				result.setAllocationModel(type.getAllocationModel());
				result.setStatus(type.getStatus());

				// The storage profile names and short IDs form parallel lists in reference order.
				// Each profile is fetched to read its ID, so a failed fetch aborts the whole VDC
				// conversion.
				if (type.getVdcStorageProfiles() != null &&
						type.getVdcStorageProfiles().getVdcStorageProfile() != null) {
					List<String> storageProfileNames = new ArrayList<String>();
					List<String> storageProfileIds = new ArrayList<String>();

					for (ReferenceType spRef :
							type.getVdcStorageProfiles().getVdcStorageProfile()) {
						storageProfileNames.add(spRef.getName());
						VdcStorageProfile vdcStorageProfile =
								VdcStorageProfile.getVdcStorageProfileByReference(client, spRef);
						storageProfileIds.add(_fromVCloudId(
								vdcStorageProfile.getResource().getId()));
					}

					result.setStorageProfiles(storageProfileNames);
					result.setStorageProfileIds(storageProfileIds);
				}

				// The supported hardware version strings are copied into a new list as they are;
				// getHighestHWVersion parses this same data when the numeric maximum is needed.
				if (type.getCapabilities() != null &&
						type.getCapabilities().getSupportedHardwareVersions() != null &&
						type.getCapabilities().getSupportedHardwareVersions().getSupportedHardwareVersion() != null &&
						!type.getCapabilities().getSupportedHardwareVersions().getSupportedHardwareVersion().isEmpty()) {
					List<String> supportedHardwareVersions = new ArrayList<String>();
					supportedHardwareVersions.addAll(type.getCapabilities().getSupportedHardwareVersions().getSupportedHardwareVersion());
					result.setSupportedHardwareVersions(supportedHardwareVersions);
				}

				// When no vCenter is found, the VDC's vCenter name and ID stay unset.
				VMWVimServer vimServer =
						VCloudSDKHelper.getVCenterOfVdc(client, vdc);
				if (vimServer != null) {
					result.setvCenter(StringUtils.getHostname(
							vimServer.getResource().getUrl()));
					result.setvCenterId(_fromVCloudId(
							vimServer.getResource().getId()));
				}

				// The logical CPU counts of all ESX hosts backing the VDC are summed; for example,
				// hosts with 8 and 16 logical CPUs give 24. If the helper returns null, the total
				// and the host lists stay unset.
				int totalCpusLogical = 0;

				List<VMWHost> vmwHosts =
						VCloudSDKHelper.getESXHostsOfVDC(client, vdc);
				if (vmwHosts != null) {
					List<String> esxHostNames = new ArrayList<String>();
					List<String> esxHostIds = new ArrayList<String>();

					for (VMWHost vmwHost : vmwHosts) {
						totalCpusLogical +=
								vmwHost.getResource().getNumOfCpusLogical();
						esxHostNames.add(vmwHost.getResource().getName());
						esxHostIds.add(_fromVCloudId(
								vmwHost.getResource().getId()));
					}

					result.setTotalCpusLogical(totalCpusLogical);
					result.setEsxHosts(esxHostNames);
					result.setEsxHostIds(esxHostIds);
				}

				// The memory units, allocation, limit, used and reserved values are copied
				// unchanged; no unit conversion is done.
				if (type.getComputeCapacity() != null &&
						type.getComputeCapacity().getMemory() != null) {
					CapacityWithUsageType memoryCapacity =
							type.getComputeCapacity().getMemory();
					result.setUnitOfMemory(memoryCapacity.getUnits());
					result.setMemoryAllocation(memoryCapacity.getAllocated());
					result.setMemoryLimit(memoryCapacity.getLimit());
					result.setMemoryUsed(memoryCapacity.getUsed());
					result.setMemoryReserved(memoryCapacity.getReserved());
				}
			}
		} catch (Exception e) {
			// Any failure while building the VDC is logged without an ID and rethrown through
			// generate.
			logger.error(String.format("Failed to convert vdc"), e);

			throw VCloudManagerException.generate(e);
		}

		return result;
	}

	/**
	 * Fetches one VDC by short ID and converts it. Unlike getVCenter, the parameter check sits
	 * inside the try, so INVALID_PARAMETER is also logged twice and passed through generate.
	 */
	public static VCloudVDC getVDC(
			VcloudClient client, String vdcId)
			throws VCloudManagerException {
		logger.debug(String.format("vdcId = %s", vdcId));

		VCloudVDC result = null;
		try {
			if (vdcId == null || vdcId.isEmpty()) {
				logger.error(VCloudManagerError.INVALID_PARAMETER);
				throw new VCloudManagerException(VCloudManagerError.INVALID_PARAMETER);
			}

			Vdc vdc = Vdc.getVdcById(client, _toVCloudId(VCloudVDC.class, vdcId));
			if (vdc == null) {
				logger.error(VCloudManagerError.NO_SUCH_VDC);
				throw new VCloudManagerException(VCloudManagerError.NO_SUCH_VDC);
			}

			result = convertVDC(client, vdc);
		} catch (Exception e) {
			logger.error(String.format("Failed to get vdcId = %s", vdcId), e);
			throw VCloudManagerException.generate(e);
		}

		return result;
	}

	/**
	 * Maps a vApp network configuration. It returns null for the placeholder entry that vCloud
	 * uses for disconnected interfaces, and convertVApp drops those nulls.
	 */
	protected static VCloudNetwork convertVAppNetwork(
			VcloudClient client, VAppNetworkConfigurationType network)
			throws VCloudException {
		VCloudNetwork result = null;

		// An entry is skipped only when both its name is "none" and its description matches this
		// exact text; an entry matching just one of the two is still converted.
		if (network != null &&
				!(network.getNetworkName().equals("none") &&
						network.getDescription().equals("This is a special place-holder " +
								"used for disconnected network interfaces.")
				)
				) {
			result = new VCloudNetwork();

			result.setNetworkType(network.getClass().getSimpleName());
			result.setName(network.getNetworkName());
			result.setHref(network.getHref());
			result.setDescription(network.getDescription());

			// Unlike convertVDCNetwork, a vApp network's parent is resolved as an OrgVdcNetwork
			// before its short ID is stored.
			if (network.getConfiguration() != null) {
				result.setFenceMode(network.getConfiguration().getFenceMode());
				ReferenceType ref = network.getConfiguration().getParentNetwork();
				if (ref != null) {
					result.setParentNetwork(ref.getName());

					OrgVdcNetwork parentNetwork =
							OrgVdcNetwork.getOrgVdcNetworkByReference(client, ref);
					result.setParentNetworkId(_fromVCloudId(
							parentNetwork.getResource().getId()));
				}
			}
		}

		return result;
	}

	/**
	 * Builds a VCloudVApp with its VM names, vApp networks and vCenter. When vimServer is null, it
	 * also fetches the parent VDC, and only in that case are the highest hardware version and the
	 * VDC ID filled in. Any failure outside the network block is logged and rethrown through
	 * generate.
	 */
	protected static VCloudVApp convertVApp(
			VcloudClient client, Vapp vapp, VMWVimServer vimServer)
			throws VCloudManagerException {
		VCloudVApp result = null;

		try {
			if (vapp != null && vapp.getResource() != null) {
				result = new VCloudVApp();
				VAppType type = vapp.getResource();

				result.setName(type.getName());
				result.setId(type.getId());
				result.setHref(type.getHref());
				result.setStatus(type.getStatus());
				result.setDescription(type.getDescription());

				// Only the names of the child VMs are recorded here; getVMs builds the full VM
				// objects. With no children, the VM name list stays unset.
				List<VM> vms = vapp.getChildrenVms();
				if (vms != null && !vms.isEmpty()) {
					List<String> vmNames = new ArrayList<String>();

					for (VM vm : vms) {
						vmNames.add(vm.getResource().getName());
					}

					result.setVms(vmNames);
				}

				// Network problems are logged at info level and swallowed, so a vApp whose network
				// configuration cannot be read is still returned, without network fields.
				try {
					Collection<VAppNetworkConfigurationType> networks =
							vapp.getVappNetworkConfigurations();
					if (networks != null && !networks.isEmpty()) {
						List<VCloudNetwork> vAppNetworks = new ArrayList<VCloudNetwork>();

						for (VAppNetworkConfigurationType network : networks) {
							VCloudNetwork vAppNetwork = convertVAppNetwork(client, network);
							if (vAppNetwork == null) continue;
							vAppNetworks.add(vAppNetwork);
						}

						result.setvAppNetworks(vAppNetworks);

						// The names are taken from the converted list rather than from the raw
						// configurations, so the disconnected placeholder never appears among
						// them.
						List<String> networkNames = new ArrayList<String>();
						for (VCloudNetwork vAppNetwork : vAppNetworks) {
							networkNames.add(vAppNetwork.getName());
						}

						result.setNetworks(networkNames);
					}
				} catch (Exception e) {
					logger.info("Error on vapp network configurations", e);
				}

				// This branch runs for single-vApp lookups such as getVApp and getVAppInOrg, which
				// pass null. The list path through convertVApps always passes a hint, so its vApps
				// carry no VDC ID or hardware version.
				if (vimServer == null) {
					Vdc vdc = Vdc.getVdcByReference(client, vapp.getVdcReference());
					vimServer = VCloudSDKHelper.getVCenterOfVdc(client, vdc);

					VdcType vdcType = vdc.getResource();
					result.setHighestHWVersion(getHighestHWVersion(vdcType));
					result.setVdcId(vdcType.getId());
				}

				if (vimServer != null) {
					result.setvCenter(StringUtils.getHostname(
							vimServer.getResource().getUrl()));
					result.setvCenterId(_fromVCloudId(
							vimServer.getResource().getId()));
				}
			}
		} catch (Exception e) {
			logger.error(String.format("Failed to convertVApp"), e);
			throw VCloudManagerException.generate(e);
		}

		return result;
	}

	/**
	 * Resolves the vApp with checkVApp and converts it with a null vCenter hint, which makes
	 * convertVApp also record the VDC ID and highest hardware version.
	 */
	public static VCloudVApp getVApp(
			VcloudClient client, String vAppId)
			throws VCloudManagerException {
		logger.debug(String.format("vAppId = %s", vAppId));
		VCloudVApp result = null;

		try {
			Vapp vapp = checkVApp(client, vAppId);
			result = convertVApp(client, vapp, null);
		} catch (Exception e) {
			logger.error(String.format("Failed to get vAppId = %s", vAppId), e);
			throw VCloudManagerException.generate(e);
		}

		return result;
	}

	/**
	 * Lists every vCenter registered in vCloud through the admin extension. With no admin
	 * extension, the result is an empty list rather than an error.
	 */
	public static List<VCloudVCenter> getVCenters(
			VcloudClient client)
			throws VCloudManagerException {
		ArrayList<VCloudVCenter> result = new ArrayList<VCloudVCenter>();

		try {
			VcloudAdminExtension extension =
					client.getVcloudAdminExtension();
			if (extension != null) {
				Map<String, ReferenceType> vimServerRefsByName =
						extension.getVMWVimServerRefsByName();
				// The map is keyed by vCenter name. Each reference is fetched in turn, and a
				// server that converts to null is left out.
				for (String vimServerName : vimServerRefsByName.keySet()) {
					VMWVimServer vimServer =
							VMWVimServer.getVMWVimServerByReference(
									client, vimServerRefsByName.get(vimServerName));
					VCloudVCenter vCenter = convertVCenter(vimServer);
					if (vCenter != null) {
						result.add(vCenter);
					}
				}
			}
		} catch (Exception e) {
			logger.error("Failed to get VCenters", e);

			throw VCloudManagerException.generate(e);
		} finally {
			// The count is logged even when the method is about to throw, in which case it
			// reflects how many servers had been added so far.
			logger.debug(String.format("VCenters: %d", result.size()));
		}

		return result;
	}

	/**
	 * Returns the converted organizations. The finally block logs the count on both success and
	 * failure.
	 */
	public static List<VCloudOrganization> getOrganizations(
			VcloudClient client)
			throws VCloudManagerException {
		ArrayList<VCloudOrganization> result = new ArrayList<VCloudOrganization>();

		try {
			result.addAll(convertOrgs(client));
		} catch (Exception e) {
			logger.error("Failed to get VCloudOrganization", e);

			throw VCloudManagerException.generate(e);
		} finally {
			logger.debug(String.format("VCloudOrganization: %d", result.size()));
		}

		return result;
	}

	/**
	 * Lists the VDCs of one organization, given its short ID. A missing organization is reported
	 * as NO_SUCH_ORG through generate.
	 */
	public static List<VCloudVDC> getVDCs(
			VcloudClient client, String orgId)
			throws VCloudManagerException {
		if (orgId == null || orgId.isEmpty()) {
			logger.error(VCloudManagerError.INVALID_PARAMETER);
			throw new VCloudManagerException(VCloudManagerError.INVALID_PARAMETER);
		}
		logger.debug(String.format("orgId = %s", orgId));
		ArrayList<VCloudVDC> result = new ArrayList<VCloudVDC>();

		try {
			Organization org =
					Organization.getOrganizationById(client,
							_toVCloudId(VCloudOrganization.class, orgId));
			if (org == null) {
				logger.error(VCloudManagerError.NO_SUCH_ORG);
				throw new VCloudManagerException(VCloudManagerError.NO_SUCH_ORG);
			}

			result.addAll(convertVDCs(client, org));
		} catch (Exception e) {
			logger.error(String.format("Failed to get " +
					"OrganizationVDCs " +
					"orgId = %s", orgId), e);

			throw VCloudManagerException.generate(e);
		} finally {
			logger.debug(String.format("OrganizationVDCs: %d", result.size()));
		}

		return result;
	}

	/**
	 * Lists the vApps of one VDC, given its short ID. Each vApp receives the VDC's vCenter as a
	 * hint, so VDC ID and hardware version stay unset on the results.
	 */
	public static List<VCloudVApp> getVApps(
			VcloudClient client, String vdcId)
			throws VCloudManagerException {
		if (vdcId == null || vdcId.isEmpty()) {
			logger.error(VCloudManagerError.INVALID_PARAMETER);
			throw new VCloudManagerException(VCloudManagerError.INVALID_PARAMETER);
		}

		logger.debug(String.format("vdcId = %s", vdcId));
		ArrayList<VCloudVApp> result = new ArrayList<VCloudVApp>();

		try {
			Vdc vdc = Vdc.getVdcById(client, _toVCloudId(VCloudVDC.class, vdcId));
			if (vdc == null) {
				logger.error(VCloudManagerError.NO_SUCH_VDC);
				throw new VCloudManagerException(VCloudManagerError.NO_SUCH_VDC);
			}

			result.addAll(convertVApps(client, vdc));
		} catch (Exception e) {
			logger.error(String.format("Failed to get VApps " +
					"vdcId = %s", vdcId), e);

			throw VCloudManagerException.generate(e);
		} finally {
			logger.debug(String.format("VApps: %d", result.size()));
		}

		return result;
	}

	/**
	 * Lists the VMs of one vApp. The ID is checked here and again inside checkVApp, and the second
	 * check cannot fail once the first has passed.
	 */
	public static List<VCloudVM> getVMs(
			VcloudClient client, String vAppId)
			throws VCloudManagerException {
		if (vAppId == null || vAppId.isEmpty()) {
			logger.error(VCloudManagerError.INVALID_PARAMETER);
			throw new VCloudManagerException(VCloudManagerError.INVALID_PARAMETER);
		}

		logger.debug(String.format("vAppId = %s", vAppId));
		ArrayList<VCloudVM> result = new ArrayList<VCloudVM>();

		try {
			Vapp vapp = checkVApp(client, vAppId);
			result.addAll(convertVMs(client, vapp));
		} catch (Exception e) {
			logger.error(String.format("Failed to get VMs " +
					"vAppId = %s", vAppId), e);

			throw VCloudManagerException.generate(e);
		} finally {
			logger.debug(String.format("VMs: %d", result.size()));
		}

		return result;
	}

	/**
	 * Looks up a vCenter by its registered name through the admin extension map. A name that is
	 * not in the map gives a null reference to the SDK fetch.
	 */
	@Deprecated
	public static VCloudVCenter getVCenterByName(
			VcloudClient client, String vCenterName)
			throws VCloudManagerException {
		if (vCenterName == null || vCenterName.isEmpty()) {
			logger.error(VCloudManagerError.INVALID_PARAMETER);
			throw new VCloudManagerException(VCloudManagerError.INVALID_PARAMETER);
		}

		logger.debug(String.format("vCenterName = %s", vCenterName));
		VCloudVCenter result = null;
		try {
			VcloudAdminExtension extension = client.getVcloudAdminExtension();
			// Without an admin extension, the method returns null instead of throwing.
			if (extension != null) {
				VMWVimServer vimServer = VMWVimServer.getVMWVimServerByReference(
						client, extension.getVMWVimServerRefsByName().get(vCenterName));
				if (vimServer == null) {
					logger.error(VCloudManagerError.NO_SUCH_VCENTER);
					throw new VCloudManagerException(VCloudManagerError.NO_SUCH_VCENTER);
				}

				result = convertVCenter(vimServer);
			}
		} catch (Exception e) {
			logger.error("Failed to get vCenter", e);

			throw VCloudManagerException.generate(e);
		}

		return result;
	}

	/**
	 * Same as getVDCs, but the organization is located by name through VCloudSDKHelper.findOrg.
	 */
	@Deprecated
	public static List<VCloudVDC> getVDCsByName(
			VcloudClient client, String orgName)
			throws VCloudManagerException {
		if (orgName == null || orgName.isEmpty()) {
			logger.error(VCloudManagerError.INVALID_PARAMETER);
			throw new VCloudManagerException(VCloudManagerError.INVALID_PARAMETER);
		}

		logger.debug(String.format("Org name = %s", orgName));
		ArrayList<VCloudVDC> result = new ArrayList<VCloudVDC>();

		try {
			Organization org = VCloudSDKHelper.findOrg(client, orgName);
			if (org == null) {
				logger.error(VCloudManagerError.NO_SUCH_ORG);
				throw new VCloudManagerException(VCloudManagerError.NO_SUCH_ORG);
			}

			result.addAll(convertVDCs(client, org));
		} catch (Exception e) {
			logger.error("Failed to get OrganizationVDCs", e);

			throw VCloudManagerException.generate(e);
		} finally {
			logger.debug(String.format("OrganizationVDCs: %d", result.size()));
		}

		return result;
	}

	/**
	 * Same as getVApps, but the VDC is located from the organization and VDC names; all four
	 * strings must be non-empty.
	 */
	@Deprecated
	public static List<VCloudVApp> getVAppsByName(
			VcloudClient client, String orgName, String vdcName)
			throws VCloudManagerException {
		if (orgName == null || orgName.isEmpty() ||
				vdcName == null || vdcName.isEmpty()) {
			logger.error(VCloudManagerError.INVALID_PARAMETER);
			throw new VCloudManagerException(VCloudManagerError.INVALID_PARAMETER);
		}

		logger.debug(String.format("orgName = %s, vdcName = %s",
				orgName, vdcName));
		ArrayList<VCloudVApp> result = new ArrayList<VCloudVApp>();

		try {
			Vdc vdc =
					VCloudSDKHelper.findVDC(client, orgName, vdcName);
			if (vdc == null) {
				logger.error(VCloudManagerError.NO_SUCH_VDC);
				throw new VCloudManagerException(VCloudManagerError.NO_SUCH_VDC);
			}

			result.addAll(convertVApps(client, vdc));
		} catch (Exception e) {
			logger.error("Failed to get VApps", e);

			throw VCloudManagerException.generate(e);
		} finally {
			logger.debug(String.format("VApps: %d", result.size()));
		}

		return result;
	}

	/**
	 * Same as getVMs, but the vApp is located from the organization, VDC and vApp names; all six
	 * strings must be non-empty.
	 */
	@Deprecated
	public static List<VCloudVM> getVMsByName(
			VcloudClient client, String orgName, String vdcName,
			String vAppName)
			throws VCloudManagerException {
		if (orgName == null || orgName.isEmpty() ||
				vdcName == null || vdcName.isEmpty() ||
				vAppName == null || vAppName.isEmpty()) {
			logger.error(VCloudManagerError.INVALID_PARAMETER);
			throw new VCloudManagerException(VCloudManagerError.INVALID_PARAMETER);
		}

		logger.debug(String.format("orgName = %s, vdcName = %s, vAppName = %s",
				orgName, vdcName, vAppName));
		ArrayList<VCloudVM> result = new ArrayList<VCloudVM>();

		try {
			Vapp vapp = VCloudSDKHelper.findVApp(client,
					orgName, vdcName, vAppName);
			if (vapp == null) {
				logger.error(VCloudManagerError.NO_SUCH_VAPP);
				throw new VCloudManagerException(VCloudManagerError.NO_SUCH_VAPP);
			}

			result.addAll(convertVMs(client, vapp));
		} catch (Exception e) {
			logger.error("Failed to get VMs", e);

			throw VCloudManagerException.generate(e);
		} finally {
			logger.debug(String.format("VMs: %d", result.size()));
		}

		return result;
	}

	/**
	 * Builds a VCloudStorageProfile by combining the VDC-level profile (ID, name and limit), the
	 * matching provider profile (total and used capacity, and the vSphere MoRef), the given
	 * datastores and the used storage from a query record. Failures propagate as VCloudException;
	 * the callers wrap them.
	 */
	protected static VCloudStorageProfile convertStorageProfile(
			VcloudClient client, VMWVimServer vimServer,
			AdminVdcStorageProfile vdcStorageProfile,
			VMWProviderVdcStorageProfile vmwProviderVdcStorageProfile,
			List<VMWDatastore> vmwDatastores)
			throws VCloudException {
		VCloudStorageProfile sp = new VCloudStorageProfile();

		// The limit and its units come from the VDC-level profile and describe what this VDC may
		// use.
		sp.setId(vdcStorageProfile.getResource().getId());
		sp.setHref(vdcStorageProfile.getResource().getHref());
		sp.setName(vdcStorageProfile.getResource().getName());
		sp.setLimit(vdcStorageProfile.getResource().getLimit());
		sp.setUnitsOfLimit(vdcStorageProfile.getResource().getUnits());

		// The capacity figures come from the provider-level profile, so they describe the whole
		// provider profile, not just this VDC's share.
		VMWProviderVdcStorageProfileType type =
				vmwProviderVdcStorageProfile.getResource();

		sp.setUnitsOfCapacity(type.getUnits());
		sp.setCapacityTotal(type.getCapacityTotal().longValue());
		sp.setCapacityUsed(type.getCapacityUsed().longValue());

		if (vimServer != null) {
			sp.setvCenter(StringUtils.getHostname(
					vimServer.getResource().getUrl()));
			sp.setvCenterId(_fromVCloudId(
					vimServer.getResource().getId()));
		}

		// The MoRef is set only when the helper can map the provider profile to a vSphere storage
		// profile.
		VMWStorageProfileType vmwStorageProfileType =
				VCloudSDKHelper.convertStorageProfile(client, vmwProviderVdcStorageProfile);
		if (vmwStorageProfileType != null) {
			sp.setMoRef(vmwStorageProfileType.getMoRef());
		}

		List<VCloudDatastore> dsList = new ArrayList<VCloudDatastore>();
		sp.setDatastores(dsList);
		// Each datastore is converted with the same vCenter. Because convertDatastore returns null
		// for a null input, the list can contain nulls.
		for (VMWDatastore vmwDatastore : vmwDatastores) {
			dsList.add(convertDatastore(client, vimServer, vmwDatastore));
		}

		QueryResultAdminOrgVdcStorageProfileRecordType record =
				VCloudSDKHelper.queryVDCStorageProfile(client,
						vdcStorageProfile.getResource().getId());

		// The requested amount is the used storage from the query, expressed in the limit's units:
		// a limit in MB keeps the value as is, and a limit in GB divides it by 1024 with integer
		// division, so 3000 MB becomes 2. Any other unit leaves the requested amount unset.
		if (record != null) {
			int usedMB = record.getStorageUsedMB();
			if (sp.getUnitsOfLimit().equals("MB")) {
				sp.setRequested(usedMB);
			} else if (sp.getUnitsOfLimit().equals("GB")) {
				sp.setRequested(usedMB / 1024);
			}
		}

		return sp;
	}

	/**
	 * Maps a vCloud datastore record. It returns null for a null input, and the vCenter fields are
	 * set only when a server is given.
	 */
	protected static VCloudDatastore convertDatastore(
			VcloudClient client, VMWVimServer vimServer,
			VMWDatastore vmwDatastore) {
		VCloudDatastore result = null;

		if (vmwDatastore != null) {
			VCloudDatastore ds = new VCloudDatastore();

			DatastoreType datastoreType = vmwDatastore.getResource();
			ds.setName(datastoreType.getName());
			ds.setId(datastoreType.getId());
			ds.setHref(datastoreType.getHref());

			if (vimServer != null) {
				ds.setvCenter(StringUtils.getHostname(
						vimServer.getResource().getUrl()));
				ds.setvCenterId(_fromVCloudId(
						vimServer.getResource().getId()));
			}

			// The MoRef and every capacity figure are read without null checks, so a record
			// missing any of them throws from here.
			ds.setMoRef(datastoreType.getVimObjectRef().getMoRef());
			ds.setDatastoreFsType(datastoreType.getDatastoreFsType());
			ds.setTotalCapacityMb(datastoreType.getTotalCapacityMb().longValue());
			ds.setUsedCapacityMb(datastoreType.getUsedCapacityMb().longValue());
			ds.setProvisionedSpaceMb(datastoreType.getProvisionedSpaceMb().longValue());
			ds.setRequestedStorageMb(datastoreType.getRequestedStorageMb().longValue());
			ds.setMountHost(datastoreType.getMountHost());

			result = ds;
		}

		return result;
	}

	/**
	 * Lists the storage profiles of a VDC, with capacity and datastore details for each. The VDC's
	 * vCenter is fetched once and shared by all of them. The finally block logs the number of
	 * profiles on both success and failure.
	 */
	public static List<VCloudStorageProfile> getStorageProfilesOfVDC(
			VcloudClient client, String vdcId)
			throws VCloudManagerException {
		if (vdcId == null || vdcId.isEmpty()) {
			logger.error(VCloudManagerError.INVALID_PARAMETER);
			throw new VCloudManagerException(VCloudManagerError.INVALID_PARAMETER);
		}

		logger.debug(String.format("vdcId = %s", vdcId));
		ArrayList<VCloudStorageProfile> result = new ArrayList<VCloudStorageProfile>();

		try {
			Vdc vdc = Vdc.getVdcById(client, _toVCloudId(VCloudVDC.class, vdcId));
			if (vdc == null) {
				logger.error(VCloudManagerError.NO_SUCH_VDC);
				throw new VCloudManagerException(VCloudManagerError.NO_SUCH_VDC);
			}

			VMWVimServer vimServer =
					VCloudSDKHelper.getVCenterOfVdc(client, vdc);
			// This list starts empty and the helper fills it as an extra output, alongside the
			// provider profiles it returns.
			List<AdminVdcStorageProfile> vdcStorageProfiles =
					new ArrayList<AdminVdcStorageProfile>();
			List<VMWProviderVdcStorageProfile> vmwProviderVdcStorageProfiles =
					VCloudSDKHelper.getVmwProviderStorageProfilesOfVDC(
							client, vdc, vdcStorageProfiles);
			// Position i in both lists must describe the same profile, and vdcStorageProfiles must
			// hold at least as many entries as the returned list; otherwise get(i) throws.
			for (int i = 0; i < vmwProviderVdcStorageProfiles.size(); i++) {
				AdminVdcStorageProfile vdcStorageProfile = vdcStorageProfiles.get(i);
				VMWProviderVdcStorageProfile vmwProviderVdcStorageProfile =
						vmwProviderVdcStorageProfiles.get(i);
				List<VMWDatastore> vmwDatastores =
						VCloudSDKHelper.getDatastoresOfVmwProviderVdcStorageProfile(
								client, vmwProviderVdcStorageProfile);

				VCloudStorageProfile sp =
						convertStorageProfile(client, vimServer, vdcStorageProfile,
								vmwProviderVdcStorageProfile, vmwDatastores);
				result.add(sp);
			}
		} catch (Exception e) {
			logger.error(String.format(
					"Failed to get storage profiles of VDC " +
							"vdcId = %s",
					vdcId), e);

			throw VCloudManagerException.generate(e);
		} finally {
			logger.debug(String.format("VApps: %d", result.size()));
		}

		return result;
	}

	/**
	 * Fetches one VDC storage profile by short ID. It walks from the admin profile to its admin
	 * VDC, then to the plain VDC with the same ID to find the vCenter, then to the provider
	 * profile and its datastores, before converting everything together.
	 */
	public static VCloudStorageProfile getStorageProfile(
			VcloudClient client, String storageProfileId)
			throws VCloudManagerException {
		if (storageProfileId == null || storageProfileId.isEmpty()) {
			logger.error(VCloudManagerError.INVALID_PARAMETER);
			throw new VCloudManagerException(VCloudManagerError.INVALID_PARAMETER);
		}

		logger.debug(String.format("storageProfileId = %s", storageProfileId));
		VCloudStorageProfile result = null;

		try {
			AdminVdcStorageProfile vdcStorageProfile =
					VCloudSDKHelper.queryAdminVDCStorageProfile(client,
							_toVCloudId(VCloudStorageProfile.class, storageProfileId));
			if (vdcStorageProfile == null) {
				logger.error(VCloudManagerError.NO_SUCH_VDCSTORAGEPROFILE);
				throw new VCloudManagerException(VCloudManagerError.NO_SUCH_VDCSTORAGEPROFILE);
			}

			// The admin VDC supplies only its ID here; the plain Vdc fetched with that ID is what
			// getVCenterOfVdc takes.
			AdminVdc adminVdc =
					AdminVdc.getAdminVdcByReference(client,
							vdcStorageProfile.getAdminVdcReference());
			VMWVimServer vimServer = VCloudSDKHelper.getVCenterOfVdc(
					client, Vdc.getVdcById(client, adminVdc.getResource().getId()));

			VMWProviderVdcStorageProfile vmwProviderVdcStorageProfile =
					VCloudSDKHelper.getVmwProviderVdcStorageProfile(
							client, vdcStorageProfile);
			if (vmwProviderVdcStorageProfile == null) {
				logger.error(VCloudManagerError.NO_SUCH_PROVIDERVDCSTORAGEPROFILE);
				throw new VCloudManagerException(VCloudManagerError.NO_SUCH_PROVIDERVDCSTORAGEPROFILE);
			}

			List<VMWDatastore> vmwDatastores =
					VCloudSDKHelper.getDatastoresOfVmwProviderVdcStorageProfile(
							client, vmwProviderVdcStorageProfile);

			result = convertStorageProfile(client, vimServer, vdcStorageProfile,
					vmwProviderVdcStorageProfile, vmwDatastores);
		} catch (Exception e) {
			logger.error("Failed to get storage profile", e);

			throw VCloudManagerException.generate(e);
		}

		return result;
	}

	/**
	 * Fetches one datastore by short ID. The datastore result is not checked for null, so a
	 * missing datastore surfaces as an exception passed through generate.
	 */
	public static VCloudDatastore getDatastore(
			VcloudClient client, String datastoreId)
			throws VCloudManagerException {
		VCloudDatastore result = null;

		if (datastoreId == null || datastoreId.isEmpty()) {
			logger.error(VCloudManagerError.INVALID_PARAMETER);
			throw new VCloudManagerException(VCloudManagerError.INVALID_PARAMETER);
		}

		logger.debug(String.format("datastoreId = %s", datastoreId));

		try {
			VMWDatastore datastore =
					VMWDatastore.getVMWDatastoreById(client,
							_toVCloudId(VCloudDatastore.class, datastoreId));
			// The vCenter comes from the datastore's own vSphere reference rather than from any
			// VDC.
			VMWVimServer vimServer =
					VMWVimServer.getVMWVimServerByReference(client,
							datastore.getDatastoreVimRef().getVimServerRef());
			result = convertDatastore(client, vimServer, datastore);
		} catch (Exception e) {
			logger.error("Failed to get datastore", e);

			throw VCloudManagerException.generate(e);
		}

		return result;
	}

	/**
	 * Maps an ESX host record. When no vCenter is given, it finds the host's vCenter through a
	 * query record and fetches it, so the vCenter fields are filled in either way when a server is
	 * found.
	 */
	protected static VCloudESXHost convertESXHost(
			VcloudClient client, VMWHost esxHost, VMWVimServer vimServer)
			throws VCloudException {
		VCloudESXHost result = null;

		if (esxHost != null) {
			result = new VCloudESXHost();

			HostType type = esxHost.getResource();
			result.setId(type.getId());
			result.setName(type.getName());
			result.setHref(type.getHref());
			result.setCpuType(type.getCpuType());
			result.setNumOfCpusPackages(type.getNumOfCpusPackages());
			result.setNumOfCpusLogical(type.getNumOfCpusLogical());
			result.setCpuTotal(type.getCpuTotal());
			result.setMemTotal(
					type.getMemTotal().longValue());
			result.setHostOsName(type.getHostOsName());
			result.setHostOsVersion(type.getHostOsVersion());
			result.setVmMoRef(type.getVmMoRef());

			// The reference built here carries only the href taken from the query's vCenter field,
			// and that is enough for the SDK fetch by reference.
			if (vimServer == null) {
				QueryResultHostRecordType queryResultHostRecordType =
						VCloudSDKHelper.queryESXHost(client, type.getId());
				ReferenceType ref = new ReferenceType();
				ref.setHref(queryResultHostRecordType.getVc());
				vimServer = VMWVimServer.getVMWVimServerByReference(client, ref);
			}

			if (vimServer != null) {
				result.setvCenter(StringUtils.getHostname(
						vimServer.getResource().getUrl()));
				result.setvCenterId(_fromVCloudId(
						vimServer.getResource().getId()));
			}
		}

		return result;
	}

	/**
	 * Fetches one ESX host by short ID and converts it with no vCenter hint, so convertESXHost
	 * performs the vCenter query itself.
	 */
	public static VCloudESXHost getESXHost(
			VcloudClient client, String esxHostId)
			throws VCloudManagerException {
		VCloudESXHost result = null;

		if (esxHostId == null || esxHostId.isEmpty()) {
			logger.error(VCloudManagerError.INVALID_PARAMETER);
			throw new VCloudManagerException(VCloudManagerError.INVALID_PARAMETER);
		}

		logger.debug(String.format("esxHostId = %s", esxHostId));

		try {
			VMWHost esxHost = VMWHost.getVMWHostById(client,
					_toVCloudId(VCloudESXHost.class, esxHostId));
			result = convertESXHost(client, esxHost, null);
		} catch (Exception e) {
			logger.error("Failed to get esx host", e);

			throw VCloudManagerException.generate(e);
		}

		return result;
	}

	/**
	 * Fetches one VM by short ID. The null vCenter hint makes convertVM fetch the server named in
	 * the VM's own reference.
	 */
	public static VCloudVM getVM(
			VcloudClient client, String vmId)
			throws VCloudManagerException {
		if (vmId == null || vmId.isEmpty()) {
			logger.error(VCloudManagerError.INVALID_PARAMETER);
			throw new VCloudManagerException(VCloudManagerError.INVALID_PARAMETER);
		}

		logger.debug(String.format("vmId = %s", vmId));
		VCloudVM result = null;
		try {
			VM vm = VM.getVMById(client, _toVCloudId(VCloudVM.class, vmId));
			if (vm == null) {
				logger.error(VCloudManagerError.NO_SUCH_VM);
				throw new VCloudManagerException(VCloudManagerError.NO_SUCH_VM);
			}

			result = convertVM(client, vm, null);
		} catch (Exception e) {
			logger.error(String.format("Failed to get VM " +
					"vmId = %s", vmId), e);

			throw VCloudManagerException.generate(e);
		}

		return result;
	}

	/**
	 * Finds a vApp by name using the VDC's short ID. It passes the href of the organization that
	 * owns the VDC, together with the name, to VCloudSDKHelper.queryVApp.
	 */
	public static VCloudVApp getVAppInOrg(
			VcloudClient client, String vdcId, String vAppName)
			throws VCloudManagerException {
		logger.debug(String.format("vdcId = %s, vAppName = %s",
				vdcId, vAppName));
		VCloudVApp result = null;

		try {
			if (vdcId == null || vdcId.isEmpty()) {
				logger.error(VCloudManagerError.INVALID_PARAMETER);
				throw new VCloudManagerException(VCloudManagerError.INVALID_PARAMETER);
			}

			Vdc vdc = Vdc.getVdcById(client,
					_toVCloudId(VCloudVDC.class, vdcId));
			if (vdc == null) {
				logger.error(VCloudManagerError.NO_SUCH_VDC);
				throw new VCloudManagerException(VCloudManagerError.NO_SUCH_VDC);
			}

			// The owning organization's reference comes from the VDC, so the caller needs only the
			// VDC ID and does not have to supply the organization.
			ReferenceType ref = vdc.getOrgReference();
			Vapp vapp = VCloudSDKHelper.queryVApp(client, ref.getHref(), vAppName);
			if (vapp == null) {
				logger.error(VCloudManagerError.NO_SUCH_VAPP);
				throw new VCloudManagerException(VCloudManagerError.NO_SUCH_VAPP);
			}

			result = convertVApp(client, vapp, null);

		} catch (Exception e) {
			logger.error(String.format("Failed to get vAppName = %s",
					vAppName), e);
			throw VCloudManagerException.generate(e);
		}

		return result;
	}

	/**
	 * Lists the ESX hosts backing a VDC. All hosts are converted with the VDC's single vCenter, so
	 * convertESXHost skips its per-host vCenter query.
	 */
	public static List<VCloudESXHost> getESXHostsOfVDC(
			VcloudClient client, String vdcId)
			throws VCloudManagerException {
		if (vdcId == null || vdcId.isEmpty()) {
			logger.error(VCloudManagerError.INVALID_PARAMETER);
			throw new VCloudManagerException(VCloudManagerError.INVALID_PARAMETER);
		}

		logger.debug(String.format("vdcId = %s", vdcId));
		ArrayList<VCloudESXHost> result = new ArrayList<VCloudESXHost>();

		try {
			Vdc vdc = Vdc.getVdcById(client, _toVCloudId(VCloudVDC.class, vdcId));
			if (vdc == null) {
				logger.error(VCloudManagerError.NO_SUCH_VDC);
				throw new VCloudManagerException(VCloudManagerError.NO_SUCH_VDC);
			}

			List<VMWHost> vmwHosts = VCloudSDKHelper.getESXHostsOfVDC(
					client, vdc);
			VMWVimServer vimServer = VCloudSDKHelper.getVCenterOfVdc(
					client, vdc);
			for (VMWHost vmwHost : vmwHosts) {
				VCloudESXHost esxHost = convertESXHost(client, vmwHost, vimServer);
				result.add(esxHost);
			}
		} catch (Exception e) {
			logger.error(String.format("Failed to get ESX Host of VDC " +
					"vdcId = %s", vdcId), e);

			throw VCloudManagerException.generate(e);
		} finally {
			logger.debug(String.format("VCloudESXHost: %d", result.size()));
		}

		return result;
	}

	/**
	 * Returns the largest number found after the dash in the VDC's supported hardware version
	 * strings, or 0 when there are none or the capabilities cannot be read.
	 */
	protected static int getHighestHWVersion(VdcType vdcType) {
		int highestHWVersion = 0;

		try {
			CapabilitiesType cap = vdcType.getCapabilities();
			SupportedHardwareVersionsType versionsType =
					cap.getSupportedHardwareVersions();
			List<String> versions = versionsType.getSupportedHardwareVersion();
			if (versions != null) {
				for (String ver : versions) {
					// For example, "vmx-10" has its dash at index 3, so "10" is parsed as 10.
					// Strings with no dash, a dash at index 0, or a non-numeric suffix such as
					// "vmx-1x" are skipped.
					int indx = ver.indexOf('-');
					if (indx > 0) {
						String vernumstr = ver.substring(indx + 1);
						try {
							int vernum = Integer.parseInt(vernumstr);
							if (vernum > highestHWVersion) {
								highestHWVersion = vernum;
							}
						} catch (Exception e) {
							// ignore
						}
					}
				}
			}
		} catch (Exception e) {
			// Missing capabilities or version lists end up here and are only logged, leaving the
			// result at 0.
			logger.error("Failed to get highest hardware version", e);
		}

		return highestHWVersion;
	}

	public static int verifyVCloudInfo(VcloudClient client,
			VerifyVCloudInfo vCloudInfo)
			throws VCloudManagerException {
		// The organization is checked by ID first, and if that fails, by name. Each found
		// organization goes on to the VDC check, which in turn checks the vApp, so one call fills
		// in the missing names or IDs on vCloudInfo at every level. getOrgId must return a
		// non-null string.
		try {
			//check Organization exist or not
			if (vCloudInfo.getOrgId().length() > 0) {
				logger.info(String.format(
						"Check if organization ID %s exists.",
						vCloudInfo.getOrgId()));

				Organization org =
						Organization.getOrganizationById(client,
								_toVCloudId(VCloudOrganization.class, vCloudInfo.getOrgId()));

				// A found organization supplies its name to vCloudInfo, and its ID is kept as
				// given.
				if (org != null && org.getResource() != null) {
					OrgType type = org.getResource();
					logger.info(String.format(
							"Organization ID %s exists.",
							vCloudInfo.getOrgId()));
					vCloudInfo.setOrgName(type.getName());
					//check Org VDC
					verifyOrgVdcInfo(client, org, vCloudInfo);
				} else {
					logger.warn(String.format(
							"Organization ID %s does not exist, " +
									"will try check if its name %s exists.",
							vCloudInfo.getOrgId(),
							vCloudInfo.getOrgName()));

					// Clearing the ID is what makes the name search below run, so the stale ID is
					// not kept.
					vCloudInfo.setOrgId("");
				}
			}
			// This runs both when no ID was given and when the given ID was not found.
			if (vCloudInfo.getOrgId().length() == 0) {
				boolean findOrg = false;
				List<Organization> orgList = VCloudSDKHelper.getOrgs(client);
				for (Organization org : orgList) {
					if (org != null && org.getResource() != null) {
						OrgType type = org.getResource();

						// Names are compared ignoring case. If several organizations match, each
						// one is verified in turn, and the ID of the last match is the one kept.
						if (type.getName().equalsIgnoreCase(vCloudInfo.getOrgName())) {
							logger.warn(String.format(
									"Organization name %s exists, " +
											"and its ID is %s.",
									vCloudInfo.getOrgName(),
									type.getId()));
							findOrg = true;
							vCloudInfo.setOrgId(type.getId());
							//check Org VDC
							verifyOrgVdcInfo(client, org, vCloudInfo);
						}
					}
				}
				// No match by name is reported as NO_SUCH_ORG, which the catch below passes
				// through generate.
				if (!findOrg) {
					logger.error(VCloudManagerError.NO_SUCH_ORG);
					throw new VCloudManagerException(VCloudManagerError.NO_SUCH_ORG);
				}
			}
		} catch (Exception e) {
			// Failures from the nested VDC and vApp checks arrive here already converted by
			// generate, and are logged again at this level.
			logger.error("Failed to verify vCloud info", e);

			throw VCloudManagerException.generate(e);
		}

		// Success is signalled by the SUCCEEDED code; every failure leaves as an exception
		// instead.
		return VCloudManagerError.SUCCEEDED.getErrorCode();
	}

	/**
	 * Checks the VDC for an organization already resolved by verifyVCloudInfo, using the same
	 * pattern: by ID first, then by case-insensitive name within the organization, going on to the
	 * vApp check for each VDC found. getOrgVdcId must return a non-null string.
	 */
	private static int verifyOrgVdcInfo(VcloudClient client,
			Organization org,
			VerifyVCloudInfo vCloudInfo)
			throws VCloudManagerException {
		try {
			//check Organization Vdc exist or not
			if (vCloudInfo.getOrgVdcId().length() > 0) {
				logger.info(String.format(
						"Check if organization Vdc ID %s exists.",
						vCloudInfo.getOrgVdcId()));

				// The lookup by ID uses the ID alone; the org argument is used only by the name
				// search below.
				Vdc vdc = Vdc.getVdcById(client,
						_toVCloudId(VCloudVDC.class, vCloudInfo.getOrgVdcId()));
				if (vdc != null && vdc.getResource() != null) {
					VdcType type = vdc.getResource();
					logger.info(String.format(
							"Organization Vdc ID %s exists.",
							vCloudInfo.getOrgVdcId()));
					vCloudInfo.setOrgVdcName(type.getName());
					//check vApp
					verifyVAppInfo(client, vdc, vCloudInfo);
				} else {
					logger.warn(String.format(
							"Organization Vdc ID %s does not exist, " +
									"will try check if its name %s exists.",
							vCloudInfo.getOrgVdcId(),
							vCloudInfo.getOrgVdcName()));
					// Clearing the VDC ID makes the name search below run, just as at the
					// organization level.
					vCloudInfo.setOrgVdcId("");
				}
			}
			if (vCloudInfo.getOrgVdcId().length() == 0) {
				boolean findOrgVdc = false;

				// Only the VDCs of the given organization are searched by name.
				List<Vdc> vdcList = VCloudSDKHelper.getVDCs(client, org);

				for (Vdc vdc : vdcList) {
					if (vdc != null && vdc.getResource() != null) {
						VdcType type = vdc.getResource();
						// Each VDC whose name matches, ignoring case, has its ID stored and its
						// vApp verified, so with duplicate names the last match's ID remains.
						if (type.getName().equalsIgnoreCase(vCloudInfo.getOrgVdcName())) {
							logger.warn(String.format(
									"Organization Vdc name %s exists, " +
											"and its ID is %s.",
									vCloudInfo.getOrgVdcName(),
									type.getId()));
							findOrgVdc = true;
							vCloudInfo.setOrgVdcId(type.getId());
							//check vApp
							verifyVAppInfo(client, vdc, vCloudInfo);
						}
					}
				}
				if (!findOrgVdc) {
					logger.error(VCloudManagerError.NO_SUCH_VDC);
					throw new VCloudManagerException(VCloudManagerError.NO_SUCH_VDC);
				}
			}
		} catch (Exception e) {
			logger.error("Failed to verify vCloud Organization Vdc info", e);
			throw VCloudManagerException.generate(e);
		}

		return VCloudManagerError.SUCCEEDED.getErrorCode();
	}

	/**
	 * Checks the vApp within a resolved VDC: by ID first, then by case-insensitive name among the
	 * VDC's vApps. This is the last level, so nothing further is verified. getVAppId must return a
	 * non-null string.
	 */
	private static int verifyVAppInfo(VcloudClient client,
			Vdc vdc,
			VerifyVCloudInfo vCloudInfo)
			throws VCloudManagerException {
		try {
			//check vApp ID
			if (vCloudInfo.getVAppId().length() > 0) {
				logger.info(String.format(
						"Check if vApp ID %s exists.",
						vCloudInfo.getVAppId()));

				// A vApp found by ID supplies only its name, and the ID is kept as given.
				Vapp vapp = Vapp.getVappById(client,
						_toVCloudId(VCloudVApp.class, vCloudInfo.getVAppId()));
				if (vapp != null && vapp.getResource() != null) {
					VAppType type = vapp.getResource();
					logger.info(String.format(
							"vApp ID %s exists.",
							vCloudInfo.getVAppId()));
					vCloudInfo.setVAppName(type.getName());
				} else {
					logger.warn(String.format(
							"vApp ID %s does not exist, " +
									"will try check if its name %s exists.",
							vCloudInfo.getVAppId(),
							vCloudInfo.getVAppName()));
					// Clearing the vApp ID makes the name search below run.
					vCloudInfo.setVAppId("");
				}
			}

			if (vCloudInfo.getVAppId().length() == 0) {
				boolean findVApp = false;

				// Every vApp in the VDC is compared by name, ignoring case, and the last match's
				// ID is kept.
				List<Vapp> vappList = VCloudSDKHelper.getVApps(client, vdc);
				for (Vapp vapp : vappList) {
					if (vapp != null && vapp.getResource() != null) {
						VAppType type = vapp.getResource();

						if (type.getName().equalsIgnoreCase(vCloudInfo.getVAppName())) {
							logger.warn(String.format(
									"vApp name %s exists, " +
											"and its ID is %s.",
									vCloudInfo.getVAppName(),
									type.getId()));
							findVApp = true;
							vCloudInfo.setVAppId(type.getId());
						}
					}
				}
				// No match is reported as NO_SUCH_VAPP, which propagates up through each enclosing
				// verify method's catch and generate.
				if (!findVApp) {
					logger.error(VCloudManagerError.NO_SUCH_VAPP);
					throw new VCloudManagerException(VCloudManagerError.NO_SUCH_VAPP);
				}
			}
		} catch (Exception e) {
			logger.error("Failed to verify vCloud vApp info", e);
			throw VCloudManagerException.generate(e);
		}

		return VCloudManagerError.SUCCEEDED.getErrorCode();
	}
}
