// Stand-in for a vCloud Director: an in-memory director that the SDK stand-in classes run on. Its
// inventory is read from the XML file named by the system property vcloud.inventory (default
// stubs/vcloud-director.xml); its state lives for the life of the JVM and is shared by all clients.
package com.vmware.vcloud.sdk;

import com.vmware.vcloud.api.rest.schema.AccessSettingType;
import com.vmware.vcloud.api.rest.schema.AccessSettingsType;
import com.vmware.vcloud.api.rest.schema.AdminVdcStorageProfileType;
import com.vmware.vcloud.api.rest.schema.AdminVdcType;
import com.vmware.vcloud.api.rest.schema.AvailableNetworksType;
import com.vmware.vcloud.api.rest.schema.CapabilitiesType;
import com.vmware.vcloud.api.rest.schema.CapacityWithUsageType;
import com.vmware.vcloud.api.rest.schema.ComposeVAppParamsType;
import com.vmware.vcloud.api.rest.schema.ComputeCapacityType;
import com.vmware.vcloud.api.rest.schema.ControlAccessParamsType;
import com.vmware.vcloud.api.rest.schema.ErrorType;
import com.vmware.vcloud.api.rest.schema.ExternalNetworkType;
import com.vmware.vcloud.api.rest.schema.LeaseSettingsSectionType;
import com.vmware.vcloud.api.rest.schema.MetadataDomainTagType;
import com.vmware.vcloud.api.rest.schema.MetadataEntryType;
import com.vmware.vcloud.api.rest.schema.MetadataType;
import com.vmware.vcloud.api.rest.schema.MetadataTypedValue;
import com.vmware.vcloud.api.rest.schema.NetworkConfigSectionType;
import com.vmware.vcloud.api.rest.schema.NetworkConfigurationType;
import com.vmware.vcloud.api.rest.schema.NetworkConnectionSectionType;
import com.vmware.vcloud.api.rest.schema.NetworkConnectionType;
import com.vmware.vcloud.api.rest.schema.ObjectFactory;
import com.vmware.vcloud.api.rest.schema.OrgType;
import com.vmware.vcloud.api.rest.schema.OrgVdcNetworkType;
import com.vmware.vcloud.api.rest.schema.ProviderVdcType;
import com.vmware.vcloud.api.rest.schema.QueryResultAdminOrgVdcStorageProfileRecordType;
import com.vmware.vcloud.api.rest.schema.QueryResultAdminUserRecordType;
import com.vmware.vcloud.api.rest.schema.QueryResultAdminVAppRecordType;
import com.vmware.vcloud.api.rest.schema.QueryResultAdminVdcRecordType;
import com.vmware.vcloud.api.rest.schema.QueryResultHostRecordType;
import com.vmware.vcloud.api.rest.schema.ReferenceType;
import com.vmware.vcloud.api.rest.schema.SupportedHardwareVersionsType;
import com.vmware.vcloud.api.rest.schema.VAppChildrenType;
import com.vmware.vcloud.api.rest.schema.VAppNetworkConfigurationType;
import com.vmware.vcloud.api.rest.schema.VAppType;
import com.vmware.vcloud.api.rest.schema.VdcStorageProfileType;
import com.vmware.vcloud.api.rest.schema.VdcStorageProfilesType;
import com.vmware.vcloud.api.rest.schema.VdcType;
import com.vmware.vcloud.api.rest.schema.VmType;
import com.vmware.vcloud.api.rest.schema.extension.DatastoreType;
import com.vmware.vcloud.api.rest.schema.extension.HostType;
import com.vmware.vcloud.api.rest.schema.extension.ImportVmIntoExistingVAppParamsType;
import com.vmware.vcloud.api.rest.schema.extension.VMWProviderVdcStorageProfileType;
import com.vmware.vcloud.api.rest.schema.extension.VMWStorageProfileType;
import com.vmware.vcloud.api.rest.schema.extension.VimObjectRefType;
import com.vmware.vcloud.api.rest.schema.extension.VimObjectRefsType;
import com.vmware.vcloud.api.rest.schema.extension.VimServerType;
import com.vmware.vcloud.api.rest.schema.ovf.CimString;
import com.vmware.vcloud.api.rest.schema.ovf.MsgType;
import com.vmware.vcloud.api.rest.schema.ovf.NetworkSectionType;
import com.vmware.vcloud.api.rest.schema.ovf.OperatingSystemSectionType;
import com.vmware.vcloud.api.rest.schema.ovf.ProductSectionType;
import com.vmware.vcloud.api.rest.schema.ovf.RASDType;
import com.vmware.vcloud.api.rest.schema.ovf.ResourceType;
import com.vmware.vcloud.api.rest.schema.ovf.SectionType;
import com.vmware.vcloud.api.rest.schema.ovf.StartupSectionType;
import com.vmware.vcloud.api.rest.schema.ovf.VSSDType;
import com.vmware.vcloud.api.rest.schema.ovf.VirtualHardwareSectionType;
import com.vmware.vcloud.sdk.exception.UnauthorizedAccessException;

import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class StandInDirector {

	private static final Map<String, StandInDirector> DIRECTORS = new HashMap<String, StandInDirector>();
	private static final String PLACEHOLDER =
			"This is a special place-holder used for disconnected network interfaces.";
	private static final Integer POWERED_ON = 4;
	private static final Integer POWERED_OFF = 8;

	public static final class VcEntry {
		public VimServerType res;
		public final List<HostType> hosts = new ArrayList<HostType>();
		public final List<DatastoreType> datastores = new ArrayList<DatastoreType>();
		public final List<VMWStorageProfileType> profiles = new ArrayList<VMWStorageProfileType>();
		/** VMs of the vCenter that are not in vCloud yet and can be imported. */
		public final List<VmEntry> vms = new ArrayList<VmEntry>();

		public ReferenceType ref() {
			return StandInDirector.ref(res.getHref(), res.getId(), res.getName());
		}
	}

	public static final class PvdcEntry {
		public ProviderVdcType res;
		public String extHref;
		public VcEntry vc;
		public final List<HostType> hosts = new ArrayList<HostType>();
		public final List<DatastoreType> datastores = new ArrayList<DatastoreType>();
		public final List<PvdcSpEntry> profiles = new ArrayList<PvdcSpEntry>();

		public ReferenceType ref() {
			return StandInDirector.ref(res.getHref(), res.getId(), res.getName());
		}
	}

	public static final class PvdcSpEntry {
		public VMWProviderVdcStorageProfileType res;
		public String adminHref;
		public PvdcEntry pvdc;
	}

	public static final class OrgEntry {
		public OrgType res;
		public final List<VdcEntry> vdcs = new ArrayList<VdcEntry>();
		public final List<QueryResultAdminUserRecordType> users = new ArrayList<QueryResultAdminUserRecordType>();

		public ReferenceType ref() {
			return StandInDirector.ref(res.getHref(), res.getId(), res.getName());
		}
	}

	public static final class VdcEntry {
		public VdcType res;
		public AdminVdcType admin;
		public OrgEntry org;
		public PvdcEntry pvdc;
		public VimObjectRefType resourcePool;
		public final List<OrgVdcNetworkType> networks = new ArrayList<OrgVdcNetworkType>();
		public final List<SpEntry> profiles = new ArrayList<SpEntry>();
		public final List<VAppEntry> vapps = new ArrayList<VAppEntry>();

		public ReferenceType ref() {
			return StandInDirector.ref(res.getHref(), res.getId(), res.getName());
		}
	}

	public static final class SpEntry {
		public VdcStorageProfileType res;
		public AdminVdcStorageProfileType admin;
		public VdcEntry vdc;
		public int usedMb;
	}

	public static final class VAppEntry {
		public VAppType res;
		public VdcEntry vdc;
		public MetadataType metadata;
		public ControlAccessParamsType access;
		public final List<VmEntry> vms = new ArrayList<VmEntry>();

		public ReferenceType ref() {
			return StandInDirector.ref(res.getHref(), res.getId(), res.getName());
		}
	}

	public static final class VmEntry {
		public VmType res;
		public VAppEntry vapp;
		public VcEntry vc;
		public String moRef;
		public String hostMoRef;
		public String datastoreMoRef;
		public boolean tools;
	}

	private final String host;
	private final int port;
	private final String user;
	private final String password;
	private final String base;
	public final List<VcEntry> vcs = new ArrayList<VcEntry>();
	public final List<OrgEntry> orgs = new ArrayList<OrgEntry>();
	private final List<PvdcEntry> pvdcs = new ArrayList<PvdcEntry>();
	private final List<ExternalNetworkType> externalNetworks = new ArrayList<ExternalNetworkType>();
	/** Every object by "kind|href" and "kind|id". */
	private final Map<String, Object> index = new HashMap<String, Object>();

	/**
	 * The director of the inventory named by vcloud.inventory, read at its first use.
	 */
	public static StandInDirector get() {
		String path = System.getProperty("vcloud.inventory", "stubs/vcloud-director.xml");
		synchronized (DIRECTORS) {
			StandInDirector director = DIRECTORS.get(path);
			if (director == null) {
				try {
					director = new StandInDirector(DocumentBuilderFactory.newInstance().newDocumentBuilder()
							.parse(new File(path)).getDocumentElement());
				} catch (Exception e) {
					throw new IllegalStateException("cannot read the vCloud Director inventory " + path, e);
				}
				DIRECTORS.put(path, director);
			}
			return director;
		}
	}

	/**
	 * Forgets every director's state, so the next use reads the inventory again.
	 */
	public static void reload() {
		synchronized (DIRECTORS) {
			DIRECTORS.clear();
		}
	}

	public static ReferenceType ref(String href, String id, String name) {
		ReferenceType ref = new ReferenceType();
		ref.setHref(href);
		ref.setId(id);
		ref.setName(name);
		return ref;
	}

	public static VimObjectRefType vimRef(ReferenceType vimServer, String moRef, String type) {
		if (moRef == null) {
			return null;
		}
		VimObjectRefType ref = new VimObjectRefType();
		ref.setVimServerRef(vimServer);
		ref.setMoRef(moRef);
		ref.setVimObjectType(type);
		return ref;
	}

	private static VCloudException error(String format, Object... args) {
		ErrorType error = new ErrorType();
		// Every error raised here carries major code 400 and minor code BAD_REQUEST. A real
		// director also answers with other codes, such as 404 for a resource it cannot find.
		error.setMajorErrorCode(400);
		error.setMinorErrorCode("BAD_REQUEST");
		error.setMessage(String.format(format, args));
		return new VCloudException(error);
	}

	@SuppressWarnings("unchecked")
	public synchronized <T> T find(String kind, String key) {
		return (T) index.get(kind + "|" + key);
	}

	public <T> T find(String kind, ReferenceType ref) {
		return ref == null ? null : this.<T>find(kind, ref.getHref());
	}

	private void put(String kind, Object value, String... keys) {
		for (String key : keys) {
			index.put(kind + "|" + key, value);
		}
	}

	void checkAddress(String host, int port) {
		if (!this.host.equalsIgnoreCase(host) || this.port != port) {
			throw new VCloudRuntimeException(String.format("Connection refused: %s:%d", host, port));
		}
	}

	void checkLogin(String name, String org, String password) {
		// Only the one user named in the inventory can log in, and only to the System
		// organization. A real director also accepts logins by users of other organizations.
		if (!"System".equalsIgnoreCase(org) || !user.equals(name) || !this.password.equals(password)) {
			throw new UnauthorizedAccessException(String.format("Invalid credentials for %s@%s", name, org));
		}
	}

	// ---- inventory ----

	private static List<Element> kids(Element parent, String tag) {
		List<Element> result = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && n.getNodeName().equals(tag)) {
				result.add((Element) n);
			}
		}
		return result;
	}

	private static String a(Element e, String name) {
		return e.hasAttribute(name) ? e.getAttribute(name) : null;
	}

	private static String[] list(Element e, String name) {
		return e.hasAttribute(name) ? e.getAttribute(name).trim().split("\\s+") : new String[0];
	}

	private static CimString cim(String value) {
		CimString result = new CimString();
		result.setValue(value);
		return result;
	}

	private static MsgType msg(String value) {
		MsgType result = new MsgType();
		result.setValue(value);
		return result;
	}

	private static <T> T named(T res, String href, String id, String name) {
		try {
			for (String[] property : new String[][] {{"setHref", href}, {"setId", id}, {"setName", name}}) {
				res.getClass().getMethod(property[0], String.class).invoke(res, property[1]);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return res;
	}

	/**
	 * Sets href, URN and name from the element's id and name: ids are "urn:vcloud:kind:uuid".
	 */
	private <T> T named(T res, Element e, String path, String kind) {
		return named(res, base + path + a(e, "id"), "urn:vcloud:" + kind + ":" + a(e, "id"), a(e, "name"));
	}

	private StandInDirector(Element root) {
		host = a(root, "host");
		port = Integer.parseInt(a(root, "port"));
		user = a(root, "user");
		password = a(root, "password");
		base = String.format("https://%s:%d/api/", host, port);
		for (Element e : kids(root, "vcenter")) {
			loadVCenter(e);
		}
		for (Element e : kids(root, "externalNetwork")) {
			ExternalNetworkType network = named(new ExternalNetworkType(), e, "admin/network/", "network");
			network.setDescription(a(e, "description"));
			externalNetworks.add(network);
			put("extNetwork", network, network.getHref());
		}
		for (Element e : kids(root, "providerVdc")) {
			loadProviderVdc(e);
		}
		for (Element e : kids(root, "org")) {
			loadOrg(e);
		}
	}

	private void loadVCenter(Element e) {
		VcEntry vc = new VcEntry();
		vc.res = named(new VimServerType(), e, "admin/extension/vimServer/", "vimserver");
		vc.res.setUrl(a(e, "url"));
		vc.res.setUsername(a(e, "username"));
		vc.res.setVcVersion(a(e, "version"));
		vc.res.setDescription(a(e, "description"));
		vc.res.setIsEnabled(true);
		for (Element h : kids(e, "host")) {
			HostType host = named(new HostType(), h, "admin/extension/host/", "host");
			host.setVmMoRef(a(h, "moref"));
			host.setCpuType(a(h, "cpuType"));
			host.setNumOfCpusPackages(Integer.valueOf(a(h, "cpuPackages")));
			host.setNumOfCpusLogical(Integer.valueOf(a(h, "cpuLogical")));
			host.setCpuTotal(Long.valueOf(a(h, "cpuTotal")));
			host.setMemTotal(Long.valueOf(a(h, "memTotal")));
			host.setHostOsName(a(h, "osName"));
			host.setHostOsVersion(a(h, "osVersion"));
			vc.hosts.add(host);
			put("host", host, host.getHref(), host.getId());
		}
		for (Element d : kids(e, "datastore")) {
			DatastoreType ds = named(new DatastoreType(), d, "admin/extension/datastore/", "datastore");
			ds.setVimObjectRef(vimRef(vc.ref(), a(d, "moref"), "DATASTORE"));
			ds.setDatastoreFsType(a(d, "fsType"));
			ds.setTotalCapacityMb(new BigDecimal(a(d, "totalMb")));
			ds.setUsedCapacityMb(new BigDecimal(a(d, "usedMb")));
			ds.setProvisionedSpaceMb(new BigDecimal(a(d, "provisionedMb")));
			ds.setRequestedStorageMb(new BigDecimal(a(d, "requestedMb")));
			ds.setMountHost(a(d, "mountHost"));
			vc.datastores.add(ds);
			put("datastore", ds, ds.getHref(), ds.getId());
		}
		for (Element p : kids(e, "storageProfile")) {
			VMWStorageProfileType profile = new VMWStorageProfileType();
			profile.setMoRef(a(p, "moref"));
			profile.setName(a(p, "name"));
			profile.setDataStoreRefs(new VimObjectRefsType());
			for (String moRef : list(p, "datastores")) {
				profile.getDataStoreRefs().getVimObjectRef().add(vimRef(vc.ref(), moRef, "DATASTORE"));
			}
			vc.profiles.add(profile);
		}
		for (Element v : kids(e, "vm")) {
			vc.vms.add(loadVm(v, vc));
		}
		vcs.add(vc);
		put("vimServer", vc, vc.res.getHref(), vc.res.getId());
	}

	private void loadProviderVdc(Element e) {
		PvdcEntry pvdc = new PvdcEntry();
		pvdc.res = named(new ProviderVdcType(), e, "admin/providervdc/", "providervdc");
		pvdc.extHref = base + "admin/extension/providervdc/" + a(e, "id");
		for (VcEntry vc : vcs) {
			if (vc.res.getName().equals(a(e, "vcenter"))) {
				pvdc.vc = vc;
			}
		}
		for (String moRef : list(e, "hosts")) {
			for (HostType host : pvdc.vc.hosts) {
				if (host.getVmMoRef().equals(moRef)) {
					pvdc.hosts.add(host);
				}
			}
		}
		for (String moRef : list(e, "datastores")) {
			for (DatastoreType ds : pvdc.vc.datastores) {
				if (ds.getVimObjectRef().getMoRef().equals(moRef)) {
					pvdc.datastores.add(ds);
				}
			}
		}
		for (Element p : kids(e, "storageProfile")) {
			PvdcSpEntry sp = new PvdcSpEntry();
			sp.pvdc = pvdc;
			sp.res = named(new VMWProviderVdcStorageProfileType(), p, "admin/extension/pvdcStorageProfile/",
					"providervdcstorageprofile");
			sp.adminHref = base + "admin/pvdcStorageProfile/" + a(p, "id");
			sp.res.setUnits(a(p, "units"));
			sp.res.setCapacityTotal(new BigInteger(a(p, "capacityTotal")));
			sp.res.setCapacityUsed(new BigInteger(a(p, "capacityUsed")));
			sp.res.setVimStorageProfile(vimRef(pvdc.vc.ref(), a(p, "vcProfile"), "STORAGE_PROFILE"));
			pvdc.profiles.add(sp);
			put("vmwPvdcSp", sp, sp.res.getHref());
		}
		pvdcs.add(pvdc);
		put("providerVdc", pvdc, pvdc.res.getHref());
		put("vmwProviderVdc", pvdc, pvdc.extHref, pvdc.res.getId());
	}

	private void loadOrg(Element e) {
		OrgEntry org = new OrgEntry();
		org.res = named(new OrgType(), e, "org/", "org");
		org.res.setFullName(a(e, "fullName"));
		org.res.setDescription(a(e, "description"));
		for (Element u : kids(e, "user")) {
			QueryResultAdminUserRecordType user = new QueryResultAdminUserRecordType();
			user.setHref(base + "admin/user/" + a(u, "id"));
			user.setName(a(u, "name"));
			user.setFullName(a(u, "fullName"));
			user.setOrg(org.res.getHref());
			org.users.add(user);
		}
		for (Element v : kids(e, "vdc")) {
			loadVdc(v, org);
		}
		orgs.add(org);
		put("org", org, org.res.getHref(), org.res.getId());
	}

	private void loadVdc(Element e, OrgEntry org) {
		VdcEntry vdc = new VdcEntry();
		vdc.org = org;
		vdc.res = named(new VdcType(), e, "vdc/", "vdc");
		vdc.admin = named(new AdminVdcType(), base + "admin/vdc/" + a(e, "id"), vdc.res.getId(), vdc.res.getName());
		for (PvdcEntry pvdc : pvdcs) {
			if (pvdc.res.getName().equals(a(e, "providerVdc"))) {
				vdc.pvdc = pvdc;
			}
		}
		vdc.resourcePool = vimRef(vdc.pvdc.vc.ref(), a(e, "resourcePool"), "RESOURCE_POOL");
		vdc.res.setDescription(a(e, "description"));
		vdc.res.setAllocationModel(a(e, "allocationModel"));
		vdc.res.setStatus(Integer.valueOf(a(e, "status")));
		vdc.res.setCapabilities(new CapabilitiesType());
		vdc.res.getCapabilities().setSupportedHardwareVersions(new SupportedHardwareVersionsType());
		for (String version : list(e, "hardwareVersions")) {
			vdc.res.getCapabilities().getSupportedHardwareVersions().getSupportedHardwareVersion().add(version);
		}
		CapacityWithUsageType memory = new CapacityWithUsageType();
		memory.setUnits(a(e, "memoryUnits"));
		memory.setAllocated(Long.valueOf(a(e, "memoryAllocated")));
		memory.setLimit(Long.valueOf(a(e, "memoryLimit")));
		memory.setUsed(Long.valueOf(a(e, "memoryUsed")));
		memory.setReserved(Long.valueOf(a(e, "memoryReserved")));
		vdc.res.setComputeCapacity(new ComputeCapacityType());
		vdc.res.getComputeCapacity().setMemory(memory);
		vdc.res.setVdcStorageProfiles(new VdcStorageProfilesType());
		for (Element p : kids(e, "storageProfile")) {
			SpEntry sp = new SpEntry();
			sp.vdc = vdc;
			sp.usedMb = Integer.parseInt(a(p, "usedMb"));
			sp.res = named(new VdcStorageProfileType(), p, "vdcStorageProfile/", "vdcstorageProfile");
			sp.res.setEnabled(true);
			sp.res.setLimit(Long.valueOf(a(p, "limit")));
			sp.res.setUnits(a(p, "units"));
			sp.admin = named(new AdminVdcStorageProfileType(), base + "admin/vdcStorageProfile/" + a(p, "id"),
					sp.res.getId(), sp.res.getName());
			sp.admin.setEnabled(true);
			sp.admin.setLimit(sp.res.getLimit());
			sp.admin.setUnits(sp.res.getUnits());
			for (PvdcSpEntry pvdcSp : vdc.pvdc.profiles) {
				if (pvdcSp.res.getName().equals(sp.res.getName())) {
					sp.admin.setProviderVdcStorageProfile(
							ref(pvdcSp.adminHref, pvdcSp.res.getId(), pvdcSp.res.getName()));
				}
			}
			vdc.profiles.add(sp);
			vdc.res.getVdcStorageProfiles().getVdcStorageProfile()
					.add(ref(sp.res.getHref(), sp.res.getId(), sp.res.getName()));
			put("vdcSp", sp, sp.res.getHref());
			put("adminVdcSp", sp, sp.admin.getHref());
		}
		vdc.res.setAvailableNetworks(new AvailableNetworksType());
		for (Element n : kids(e, "network")) {
			OrgVdcNetworkType network = named(new OrgVdcNetworkType(), n, "network/", "network");
			network.setDescription(a(n, "description"));
			network.setStatus(1);
			network.setIsShared(Boolean.valueOf(a(n, "shared")));
			network.setConfiguration(new NetworkConfigurationType());
			network.getConfiguration().setFenceMode(a(n, "fenceMode"));
			for (ExternalNetworkType parent : externalNetworks) {
				if (parent.getName().equals(a(n, "parent"))) {
					network.getConfiguration().setParentNetwork(
							ref(parent.getHref(), parent.getId(), parent.getName()));
				}
			}
			vdc.networks.add(network);
			vdc.res.getAvailableNetworks().getNetwork()
					.add(ref(network.getHref(), network.getId(), network.getName()));
			put("network", network, network.getHref(), network.getId());
		}
		for (Element v : kids(e, "vapp")) {
			loadVApp(v, vdc);
		}
		org.vdcs.add(vdc);
		put("vdc", vdc, vdc.res.getHref(), vdc.res.getId());
		put("adminVdc", vdc, vdc.admin.getHref(), vdc.admin.getId());
	}

	private void loadVApp(Element e, VdcEntry vdc) {
		VAppEntry vapp = new VAppEntry();
		vapp.vdc = vdc;
		vapp.res = named(new VAppType(), e, "vApp/vapp-", "vapp");
		vapp.res.setDescription(a(e, "description"));
		vapp.res.setStatus(Integer.valueOf(a(e, "status")));
		vapp.res.setDeployed(Boolean.valueOf(a(e, "deployed")));
		vapp.res.setChildren(new VAppChildrenType());
		ObjectFactory factory = new ObjectFactory();
		com.vmware.vcloud.api.rest.schema.ovf.ObjectFactory ovf =
				new com.vmware.vcloud.api.rest.schema.ovf.ObjectFactory();

		LeaseSettingsSectionType lease = new LeaseSettingsSectionType();
		lease.setInfo(msg("Lease settings section"));
		lease.setDeploymentLeaseInSeconds(Integer.valueOf(a(e, "deploymentLease")));
		lease.setStorageLeaseInSeconds(Integer.valueOf(a(e, "storageLease")));
		vapp.res.getSection().add(factory.createLeaseSettingsSection(lease));

		NetworkSectionType networks = new NetworkSectionType();
		networks.setInfo(msg("The list of logical networks"));
		NetworkConfigSectionType configs = new NetworkConfigSectionType();
		configs.setInfo(msg("The configuration parameters for logical networks"));
		for (Element n : kids(e, "network")) {
			NetworkSectionType.Network network = new NetworkSectionType.Network();
			network.setName(a(n, "name"));
			network.setDescription(msg(a(n, "description")));
			networks.getNetwork().add(network);
			VAppNetworkConfigurationType config = new VAppNetworkConfigurationType();
			config.setNetworkName(a(n, "name"));
			config.setDescription(a(n, "description"));
			config.setIsDeployed(vapp.res.isDeployed());
			config.setConfiguration(new NetworkConfigurationType());
			config.getConfiguration().setFenceMode(a(n, "fenceMode"));
			for (OrgVdcNetworkType parent : vdc.networks) {
				if (parent.getName().equals(a(n, "parent"))) {
					config.getConfiguration().setParentNetwork(ref(parent.getHref(), parent.getId(), parent.getName()));
				}
			}
			configs.getNetworkConfig().add(config);
		}
		addPlaceholder(configs);
		vapp.res.getSection().add(ovf.createNetworkSection(networks));
		vapp.res.getSection().add(factory.createNetworkConfigSection(configs));

		ProductSectionType product = new ProductSectionType();
		product.setInfo(msg("Product information"));
		product.setProduct(msg(a(e, "product")));
		product.setVendor(msg(a(e, "vendor")));
		product.setVersion(msg(a(e, "version")));
		vapp.res.getSection().add(ovf.createProductSection(product));

		StartupSectionType startup = new StartupSectionType();
		startup.setInfo(msg("VApp startup section"));
		for (Element v : kids(e, "vm")) {
			VmEntry vm = loadVm(v, vdc.pvdc.vc);
			named(vm.res, v, "vApp/vm-", "vm");
			vm.res.setStatus(vapp.res.getStatus());
			for (SpEntry sp : vdc.profiles) {
				if (sp.res.getName().equals(a(v, "storageProfile"))) {
					vm.res.setStorageProfile(ref(sp.res.getHref(), sp.res.getId(), sp.res.getName()));
				}
			}
			addVm(vapp, vm);
			startup.getItem().add(startupItem(vm.res.getName(), vapp.vms.size()));
		}
		vapp.res.getSection().add(ovf.createStartupSection(startup));

		vapp.metadata = new MetadataType();
		vapp.metadata.setHref(vapp.res.getHref() + "/metadata");
		for (Element m : kids(e, "metadata")) {
			MetadataEntryType entry = new MetadataEntryType();
			entry.setKey(a(m, "key"));
			entry.setValue(a(m, "value"));
			entry.setDomain(new MetadataDomainTagType());
			entry.getDomain().setValue(a(m, "domain"));
			entry.getDomain().setVisibility(a(m, "visibility"));
			entry.setTypedValue(new MetadataTypedValue());
			entry.getTypedValue().setType("MetadataStringValue");
			entry.getTypedValue().setValue(a(m, "value"));
			vapp.metadata.getMetadataEntry().add(entry);
		}
		vapp.access = new ControlAccessParamsType();
		for (Element c : kids(e, "access")) {
			vapp.access.setIsSharedToEveryone(Boolean.parseBoolean(a(c, "sharedToEveryone")));
			vapp.access.setEveryoneAccessLevel(a(c, "everyoneAccessLevel"));
			vapp.access.setAccessSettings(new AccessSettingsType());
			for (Element u : kids(c, "user")) {
				AccessSettingType setting = new AccessSettingType();
				setting.setAccessLevel(a(u, "accessLevel"));
				for (QueryResultAdminUserRecordType user : vdc.org.users) {
					if (user.getName().equals(a(u, "name"))) {
						setting.setSubject(ref(user.getHref(), null, user.getName()));
					}
				}
				vapp.access.getAccessSettings().getAccessSetting().add(setting);
			}
		}
		vdc.vapps.add(vapp);
		put("vapp", vapp, vapp.res.getHref(), vapp.res.getId());
	}

	private void addVm(VAppEntry vapp, VmEntry vm) {
		vm.vapp = vapp;
		vapp.vms.add(vm);
		vapp.res.getChildren().getVm().add(vm.res);
		put("vm", vm, vm.res.getHref(), vm.res.getId());
	}

	private static void addPlaceholder(NetworkConfigSectionType configs) {
		for (VAppNetworkConfigurationType config : configs.getNetworkConfig()) {
			if ("none".equals(config.getNetworkName())) {
				return;
			}
		}
		VAppNetworkConfigurationType none = new VAppNetworkConfigurationType();
		none.setNetworkName("none");
		none.setDescription(PLACEHOLDER);
		none.setConfiguration(new NetworkConfigurationType());
		none.getConfiguration().setFenceMode("isolated");
		configs.getNetworkConfig().add(none);
	}

	private static RASDType item(String resourceType, String elementName, String quantity) {
		RASDType item = new RASDType();
		item.setResourceType(new ResourceType());
		item.getResourceType().setValue(resourceType);
		item.setElementName(cim(elementName));
		item.setVirtualQuantity(quantity == null ? null : cim(quantity));
		return item;
	}

	/**
	 * A VM with its hardware held in the sections of its resource; a VM of a vCenter gets its id
	 * and href when it is imported.
	 */
	private VmEntry loadVm(Element e, VcEntry vc) {
		VmEntry vm = new VmEntry();
		vm.vc = vc;
		vm.moRef = a(e, "moref");
		vm.hostMoRef = a(e, "host");
		vm.datastoreMoRef = a(e, "datastore");
		vm.tools = Boolean.parseBoolean(a(e, "tools"));
		vm.res = new VmType();
		vm.res.setName(a(e, "name"));
		vm.res.setStatus(POWERED_OFF);
		com.vmware.vcloud.api.rest.schema.ovf.ObjectFactory ovf =
				new com.vmware.vcloud.api.rest.schema.ovf.ObjectFactory();

		OperatingSystemSectionType os = new OperatingSystemSectionType();
		os.setInfo(msg("Specifies the operating system installed"));
		os.setDescription(msg(a(e, "os")));
		vm.res.getSection().add(ovf.createOperatingSystemSection(os));

		VirtualHardwareSectionType hardware = new VirtualHardwareSectionType();
		hardware.setInfo(msg("Virtual hardware requirements"));
		hardware.setSystem(new VSSDType());
		hardware.getSystem().setElementName(cim("Virtual Hardware Family"));
		hardware.getSystem().setVirtualSystemType(cim(a(e, "hardware")));
		RASDType cpu = item("3", a(e, "cpus") + " virtual CPU(s)", a(e, "cpus"));
		cpu.setCoresPerSocket(cim(a(e, "coresPerSocket")));
		hardware.getItem().add(cpu);
		hardware.getItem().add(item("4", a(e, "memoryMb") + " MB of memory", a(e, "memoryMb")));
		RASDType controller = item("6", "SCSI Controller 0", null);
		controller.setResourceSubType(cim(a(e, "controller")));
		hardware.getItem().add(controller);
		for (Element d : kids(e, "disk")) {
			RASDType disk = item("17", a(d, "name"), null);
			disk.setDescription(cim("Hard disk"));
			disk.setHostResource(cim(null));
			attribute(disk.getHostResource(), "capacity", a(d, "sizeMb"));
			attribute(disk.getHostResource(), "busType", a(d, "busType"));
			hardware.getItem().add(disk);
		}
		NetworkConnectionSectionType connections = new NetworkConnectionSectionType();
		connections.setInfo(msg("Specifies the available VM network connections"));
		connections.setPrimaryNetworkConnectionIndex(0);
		for (Element n : kids(e, "nic")) {
			NetworkConnectionType connection = new NetworkConnectionType();
			connection.setNetworkConnectionIndex(connections.getNetworkConnection().size());
			connection.setNetwork(a(n, "network"));
			connection.setIpAddress(a(n, "ip"));
			connection.setIpAddressAllocationMode(a(n, "mode"));
			connection.setMACAddress(a(n, "mac"));
			connection.setIsConnected(Boolean.parseBoolean(a(n, "connected")));
			connection.setNeedsCustomization(false);
			connections.getNetworkConnection().add(connection);
			RASDType nic = item("10", a(n, "name"), null);
			nic.setDescription(cim(a(n, "adapter") + " ethernet adapter"));
			nic.setResourceSubType(cim(a(n, "adapter")));
			hardware.getItem().add(nic);
		}
		vm.res.getSection().add(ovf.createVirtualHardwareSection(hardware));
		vm.res.getSection().add(new ObjectFactory().createNetworkConnectionSection(connections));
		connectNics(vm);
		return vm;
	}

	/**
	 * Shows the VM's network connections on its NIC items, the i-th connection on the i-th NIC.
	 */
	private static void connectNics(VmEntry vm) {
		List<RASDType> nics = new ArrayList<RASDType>();
		List<NetworkConnectionType> connections = new ArrayList<NetworkConnectionType>();
		for (JAXBElement<? extends SectionType> section : vm.res.getSection()) {
			if (section.getValue() instanceof VirtualHardwareSectionType) {
				for (RASDType item : ((VirtualHardwareSectionType) section.getValue()).getItem()) {
					if ("10".equals(item.getResourceType().getValue())) {
						nics.add(item);
					}
				}
			}
			if (section.getValue() instanceof NetworkConnectionSectionType) {
				connections = ((NetworkConnectionSectionType) section.getValue()).getNetworkConnection();
			}
		}
		for (int i = 0; i < nics.size() && i < connections.size(); i++) {
			NetworkConnectionType connection = connections.get(i);
			nics.get(i).setAddress(cim(connection.getMACAddress()));
			nics.get(i).setConnection(cim(connection.getNetwork()));
			attribute(nics.get(i).getConnection(), "ipAddress", connection.getIpAddress());
			attribute(nics.get(i).getConnection(), "ipAddressingMode", connection.getIpAddressAllocationMode());
		}
	}

	private static void attribute(CimString target, String name, String value) {
		if (value != null) {
			target.getOtherAttributes().put(new QName(name), value);
		}
	}

	// ---- operations ----

	private void checkName(VdcEntry vdc, String name, VAppEntry self) throws VCloudException {
		if (name == null || name.isEmpty()) {
			throw error("A vApp needs a name");
		}
		for (VAppEntry vapp : vdc.vapps) {
			if (vapp != self && vapp.res.getName().equals(name)) {
				throw error("DUPLICATE_NAME: VDC %s already has a vApp named %s", vdc.res.getName(), name);
			}
		}
	}

	synchronized VAppEntry compose(VdcEntry vdc, ComposeVAppParamsType params) throws VCloudException {
		checkName(vdc, params.getName(), null);
		String uuid = UUID.randomUUID().toString();
		VAppEntry vapp = new VAppEntry();
		vapp.vdc = vdc;
		vapp.res = named(new VAppType(), base + "vApp/vapp-" + uuid, "urn:vcloud:vapp:" + uuid, params.getName());
		vapp.res.setDescription(params.getDescription());
		vapp.res.setStatus(POWERED_OFF);
		vapp.res.setDeployed(false);
		vapp.res.setChildren(new VAppChildrenType());
		if (params.getInstantiationParams() != null) {
			for (JAXBElement<? extends SectionType> section : params.getInstantiationParams().getSection()) {
				SectionType value = JAXBUtil.copy(section.getValue());
				if (value instanceof NetworkConfigSectionType) {
					connectParents(vdc, (NetworkConfigSectionType) value);
				}
				vapp.res.getSection().add(new JAXBElement<SectionType>(section.getName(), SectionType.class, value));
			}
		}
		// the new vApp has no VMs yet, so its startup section is empty
		StartupSectionType startup = new StartupSectionType();
		startup.setInfo(msg("VApp startup section"));
		vapp.res.getSection().add(new com.vmware.vcloud.api.rest.schema.ovf.ObjectFactory().createStartupSection(startup));
		vapp.metadata = new MetadataType();
		vapp.metadata.setHref(vapp.res.getHref() + "/metadata");
		vapp.access = new ControlAccessParamsType();
		vdc.vapps.add(vapp);
		put("vapp", vapp, vapp.res.getHref(), vapp.res.getId());
		if (Boolean.TRUE.equals(params.isPowerOn())) {
			powerOn(vapp);
		}
		return vapp;
	}

	/**
	 * A vApp network that is not isolated must have a network of the VDC as its parent.
	 */
	private static void connectParents(VdcEntry vdc, NetworkConfigSectionType configs) throws VCloudException {
		for (VAppNetworkConfigurationType config : configs.getNetworkConfig()) {
			NetworkConfigurationType conf = config.getConfiguration();
			if ("isolated".equals(conf.getFenceMode())) {
				continue;
			}
			OrgVdcNetworkType parent = null;
			for (OrgVdcNetworkType network : vdc.networks) {
				if (conf.getParentNetwork() != null && network.getHref().equals(conf.getParentNetwork().getHref())) {
					parent = network;
				}
			}
			if (parent == null) {
				throw error("The parent of vApp network %s is not a network of VDC %s",
						config.getNetworkName(), vdc.res.getName());
			}
			conf.setParentNetwork(ref(parent.getHref(), parent.getId(), parent.getName()));
		}
		addPlaceholder(configs);
	}

	synchronized void delete(VAppEntry vapp) throws VCloudException {
		if (Boolean.TRUE.equals(vapp.res.isDeployed())) {
			throw error("vApp %s is deployed; undeploy it before deleting it", vapp.res.getName());
		}
		vapp.vdc.vapps.remove(vapp);
		index.values().removeIf(value -> value == vapp || vapp.vms.contains(value));
	}

	private static void setStatus(VAppEntry vapp, Integer status) {
		vapp.res.setStatus(status);
		for (VmEntry vm : vapp.vms) {
			vm.res.setStatus(status);
		}
	}

	synchronized void powerOn(VAppEntry vapp) {
		vapp.res.setDeployed(true);
		setStatus(vapp, POWERED_ON);
	}

	synchronized void powerOff(VAppEntry vapp) throws VCloudException {
		if (!POWERED_ON.equals(vapp.res.getStatus())) {
			throw error("vApp %s is not powered on", vapp.res.getName());
		}
		setStatus(vapp, POWERED_OFF);
	}

	synchronized void undeploy(VAppEntry vapp) throws VCloudException {
		if (!Boolean.TRUE.equals(vapp.res.isDeployed())) {
			throw error("vApp %s is not deployed", vapp.res.getName());
		}
		vapp.res.setDeployed(false);
		setStatus(vapp, POWERED_OFF);
	}

	synchronized void rename(VAppEntry vapp, String name) throws VCloudException {
		checkName(vapp.vdc, name, vapp);
		vapp.res.setName(name);
	}

	synchronized void reconfigure(VmEntry vm, VmType params) {
		if (params.getName() != null && !params.getName().isEmpty()) {
			// Only a non-empty name is applied, and every other part of the given VM is ignored. A
			// real director's reconfigure also applies the VM's other settings and sections.
			vm.res.setName(params.getName());
		}
	}

	synchronized void updateMetadata(VAppEntry vapp, List<MetadataEntryType> entries) {
		for (MetadataEntryType entry : entries) {
			vapp.metadata.getMetadataEntry().removeIf(old -> old.getKey().equals(entry.getKey()));
			vapp.metadata.getMetadataEntry().add(JAXBUtil.copy(entry));
		}
	}

	/**
	 * Every subject must be a user of the vApp's organization, given by href.
	 */
	synchronized ControlAccessParamsType updateControlAccess(VAppEntry vapp, ControlAccessParamsType params)
			throws VCloudException {
		ControlAccessParamsType access = JAXBUtil.copy(params);
		if (access.getAccessSettings() != null) {
			for (AccessSettingType setting : access.getAccessSettings().getAccessSetting()) {
				QueryResultAdminUserRecordType found = null;
				for (QueryResultAdminUserRecordType user : vapp.vdc.org.users) {
					if (user.getHref().equals(setting.getSubject().getHref())) {
						found = user;
					}
				}
				if (found == null) {
					throw error("%s is not a user of organization %s", setting.getSubject().getHref(),
							vapp.vdc.org.res.getName());
				}
				setting.setSubject(ref(found.getHref(), null, found.getName()));
			}
		}
		vapp.access = access;
		return access;
	}

	/**
	 * Stores a VM's network connection section; each NIC must be on a network of its vApp or on
	 * "none".
	 */
	synchronized void updateSection(VmEntry vm, SectionType section) throws VCloudException {
		if (!(section instanceof NetworkConnectionSectionType)) {
			// Only a VM's network connection section can be stored. A real director also accepts
			// updates to other VM sections, such as the virtual hardware section.
			throw error("Section %s cannot be updated", section.getClass().getSimpleName());
		}
		VAppEntry vapp = vm.vapp;
		List<String> networks = new ArrayList<String>();
		for (JAXBElement<? extends SectionType> s : vapp.res.getSection()) {
			if (s.getValue() instanceof NetworkConfigSectionType) {
				for (VAppNetworkConfigurationType config : ((NetworkConfigSectionType) s.getValue()).getNetworkConfig()) {
					networks.add(config.getNetworkName());
				}
			}
		}
		NetworkConnectionSectionType connections = JAXBUtil.copy((NetworkConnectionSectionType) section);
		for (NetworkConnectionType connection : connections.getNetworkConnection()) {
			if (!networks.contains(connection.getNetwork())) {
				throw error("%s is not a network of vApp %s", connection.getNetwork(), vapp.res.getName());
			}
		}
		for (Iterator<JAXBElement<? extends SectionType>> i = vm.res.getSection().iterator(); i.hasNext();) {
			if (i.next().getValue() instanceof NetworkConnectionSectionType) {
				i.remove();
			}
		}
		vm.res.getSection().add(new ObjectFactory().createNetworkConnectionSection(connections));
		connectNics(vm);
	}

	/**
	 * The vApp's startup section as the director holds it, or null.
	 */
	synchronized StartupSectionType startup(VAppEntry vapp) {
		for (JAXBElement<? extends SectionType> section : vapp.res.getSection()) {
			if (section.getValue() instanceof StartupSectionType) {
				return (StartupSectionType) section.getValue();
			}
		}
		return null;
	}

	/**
	 * A startup item for a VM: it powers on at start and off at stop.
	 */
	private static StartupSectionType.Item startupItem(String vmName, int order) {
		StartupSectionType.Item item = new StartupSectionType.Item();
		item.setId(vmName);
		item.setOrder(order);
		item.setStartAction("powerOn");
		item.setStopAction("powerOff");
		return item;
	}

	/**
	 * Stores a vApp's startup section; each item must name a VM of the vApp.
	 */
	synchronized void updateStartup(VAppEntry vapp, StartupSectionType section) throws VCloudException {
		StartupSectionType startup = JAXBUtil.copy(section);
		for (StartupSectionType.Item item : startup.getItem()) {
			if (vapp.vms.stream().noneMatch(vm -> vm.res.getName().equals(item.getId()))) {
				throw error("%s is not a VM of vApp %s", item.getId(), vapp.res.getName());
			}
		}
		vapp.res.getSection().removeIf(s -> s.getValue() instanceof StartupSectionType);
		vapp.res.getSection().add(new com.vmware.vcloud.api.rest.schema.ovf.ObjectFactory().createStartupSection(startup));
	}

	/**
	 * Moves (or copies) a VM of the vCenter into a vApp; its NICs come in disconnected.
	 */
	public synchronized Task importVm(VcEntry vc, ImportVmIntoExistingVAppParamsType params) throws VCloudException {
		VAppEntry vapp = find("vapp", params.getVApp());
		if (vapp == null) {
			throw error("No vApp %s", params.getVApp().getHref());
		}
		SpEntry sp = find("adminVdcSp", params.getVdcStorageProfile());
		if (sp == null || sp.vdc != vapp.vdc) {
			throw error("%s is not a storage profile of VDC %s", params.getVdcStorageProfile().getHref(),
					vapp.vdc.res.getName());
		}
		VmEntry source = null;
		for (VmEntry vm : vc.vms) {
			if (vm.moRef.equals(params.getVmMoRef())) {
				source = vm;
			}
		}
		if (source == null) {
			throw error("vCenter %s has no VM %s to import", vc.res.getName(), params.getVmMoRef());
		}
		if (Boolean.TRUE.equals(params.isSourceMove())) {
			vc.vms.remove(source);
		}
		String uuid = UUID.randomUUID().toString();
		VmEntry vm = new VmEntry();
		vm.vc = vc;
		vm.moRef = source.moRef;
		vm.hostMoRef = source.hostMoRef;
		vm.datastoreMoRef = source.datastoreMoRef;
		vm.tools = source.tools;
		vm.res = JAXBUtil.copy(source.res);
		String name = params.getVmName() == null ? source.res.getName() : params.getVmName();
		named(vm.res, base + "vApp/vm-" + uuid, "urn:vcloud:vm:" + uuid, name);
		vm.res.setStatus(vapp.res.getStatus());
		vm.res.setStorageProfile(ref(sp.res.getHref(), sp.res.getId(), sp.res.getName()));
		for (JAXBElement<? extends SectionType> section : vm.res.getSection()) {
			if (section.getValue() instanceof NetworkConnectionSectionType) {
				for (NetworkConnectionType connection : ((NetworkConnectionSectionType) section.getValue())
						.getNetworkConnection()) {
					connection.setNetwork("none");
					connection.setIpAddress(null);
					connection.setIpAddressAllocationMode("NONE");
					connection.setIsConnected(false);
				}
			}
		}
		connectNics(vm);
		addVm(vapp, vm);
		startup(vapp).getItem().add(startupItem(name, 0));
		// The import is finished before this Task is returned. On a real director the work runs
		// asynchronously, and the task tracks its progress.
		return new Task();
	}

	// ---- queries ----

	private static final class Row {
		final Map<String, String> fields = new HashMap<String, String>();
		final Object record;
		final ReferenceType ref;

		Row(Object record, ReferenceType ref, String... fields) {
			this.record = record;
			this.ref = ref;
			for (int i = 0; i < fields.length; i += 2) {
				this.fields.put(fields[i], fields[i + 1]);
			}
		}
	}

	/**
	 * A query type other than HOST, ADMINUSER, ADMINORGVDC, ADMINORGVDCSTORAGEPROFILE or ADMINVAPP
	 * yields no rows. A real director supports many more query types.
	 */
	private List<Row> rows(String type) {
		List<Row> rows = new ArrayList<Row>();
		for (VcEntry vc : vcs) {
			for (HostType host : vc.hosts) {
				if (type.equals("HOST")) {
					QueryResultHostRecordType record = new QueryResultHostRecordType();
					record.setHref(host.getHref());
					record.setName(host.getName());
					record.setVc(vc.res.getHref());
					rows.add(new Row(record, null, "id", host.getId(), "name", host.getName(), "vc", vc.res.getHref()));
				}
			}
		}
		for (OrgEntry org : orgs) {
			String orgHref = org.res.getHref();
			for (QueryResultAdminUserRecordType user : org.users) {
				if (type.equals("ADMINUSER")) {
					rows.add(new Row(JAXBUtil.copy(user), null, "name", user.getName(), "org", orgHref));
				}
			}
			for (VdcEntry vdc : org.vdcs) {
				String vdcHref = vdc.res.getHref();
				if (type.equals("ADMINORGVDC")) {
					QueryResultAdminVdcRecordType record = new QueryResultAdminVdcRecordType();
					record.setHref(vdcHref);
					record.setName(vdc.res.getName());
					record.setOrg(orgHref);
					rows.add(new Row(record, null, "id", vdc.res.getId(), "name", vdc.res.getName(), "org", orgHref));
				}
				for (SpEntry sp : vdc.profiles) {
					if (type.equals("ADMINORGVDCSTORAGEPROFILE")) {
						QueryResultAdminOrgVdcStorageProfileRecordType record =
								new QueryResultAdminOrgVdcStorageProfileRecordType();
						record.setHref(sp.res.getHref());
						record.setName(sp.res.getName());
						record.setVdc(vdcHref);
						record.setStorageUsedMB(sp.usedMb);
						record.setStorageLimitMB(sp.res.getLimit());
						rows.add(new Row(record, ref(sp.res.getHref(), sp.res.getId(), sp.res.getName()),
								"id", sp.res.getId(), "name", sp.res.getName(), "vdc", vdcHref));
					}
				}
				for (VAppEntry vapp : vdc.vapps) {
					if (type.equals("ADMINVAPP")) {
						QueryResultAdminVAppRecordType record = new QueryResultAdminVAppRecordType();
						record.setHref(vapp.res.getHref());
						record.setId(vapp.res.getId());
						record.setName(vapp.res.getName());
						record.setOrg(orgHref);
						record.setVdc(vdcHref);
						rows.add(new Row(record, vapp.ref(), "id", vapp.res.getId(), "name", vapp.res.getName(),
								"org", orgHref, "vdc", vdcHref));
					}
				}
			}
		}
		return rows;
	}

	/**
	 * The rows of the given type that pass the filter, sorted, and the requested page of them.
	 */
	private synchronized List<Row> query(String type, QueryParams<?> params) {
		List<Row> rows = rows(type);
		if (params.filter != null) {
			// Each expression is tested as exact string equality, and all expressions must hold,
			// whatever ExpressionType or FilterType they were built with. A real director's query
			// service honours both.
			rows.removeIf(row -> !params.filter.matches(row.fields));
		}
		Comparator<Row> order = (x, y) -> 0;
		for (Object field : params.sortFields.keySet()) {
			String name = ((com.vmware.vcloud.sdk.constants.query.QueryField) field).value();
			// Every sort field sorts ascending by its value as a string, and the SortType given
			// for it is ignored. A real director honours descending order too.
			order = order.thenComparing(row -> String.valueOf(row.fields.get(name)));
		}
		rows.sort(order);
		int from = Math.min(rows.size(), (params.page - 1) * params.pageSize);
		return rows.subList(from, Math.min(rows.size(), from + params.pageSize));
	}

	public RecordResult<Object> queryRecords(String type, QueryParams<?> params) {
		List<Object> records = new ArrayList<Object>();
		for (Row row : query(type, params)) {
			records.add(row.record);
		}
		return new RecordResult<Object>(records);
	}

	public ReferenceResult queryReferences(String type, QueryParams<?> params) {
		List<ReferenceType> refs = new ArrayList<ReferenceType>();
		for (Row row : query(type, params)) {
			refs.add(row.ref);
		}
		return new ReferenceResult(refs);
	}
}
