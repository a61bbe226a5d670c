// Stand-in for the vCloud SDK class VMWProviderVdc: the extension view of a provider VDC, with its
// hosts, datastores and storage profiles.
package com.vmware.vcloud.sdk.admin.extensions;

import com.vmware.vcloud.api.rest.schema.ProviderVdcType;
import com.vmware.vcloud.api.rest.schema.ReferenceType;
import com.vmware.vcloud.api.rest.schema.extension.DatastoreType;
import com.vmware.vcloud.api.rest.schema.extension.HostType;
import com.vmware.vcloud.api.rest.schema.extension.VimObjectRefType;
import com.vmware.vcloud.sdk.JAXBUtil;
import com.vmware.vcloud.sdk.ResourceWrapper;
import com.vmware.vcloud.sdk.StandInDirector;
import com.vmware.vcloud.sdk.VCloudException;
import com.vmware.vcloud.sdk.VcloudClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VMWProviderVdc extends ResourceWrapper<ProviderVdcType> {

	private final StandInDirector.PvdcEntry entry;

	private VMWProviderVdc(VcloudClient client, StandInDirector.PvdcEntry entry) {
		super(client, entry.res);
		this.entry = entry;
	}

	private static VMWProviderVdc of(VcloudClient client, StandInDirector.PvdcEntry entry) {
		return entry == null ? null : new VMWProviderVdc(client, entry);
	}

	public static VMWProviderVdc getVMWProviderVdcById(VcloudClient client, String id) throws VCloudException {
		return of(client, StandInDirector.get().find("vmwProviderVdc", id));
	}

	public static VMWProviderVdc getVMWProviderVdcByReference(VcloudClient client, ReferenceType ref)
			throws VCloudException {
		return of(client, StandInDirector.get().find("vmwProviderVdc", ref));
	}

	public HashMap<String, VimObjectRefType> getDatastoreVimRefsByMoref() throws VCloudException {
		HashMap<String, VimObjectRefType> result = new HashMap<String, VimObjectRefType>();
		for (DatastoreType ds : entry.datastores) {
			result.put(ds.getVimObjectRef().getMoRef(), JAXBUtil.copy(ds.getVimObjectRef()));
		}
		return result;
	}

	public List<ReferenceType> getVMWHostRefs() throws VCloudException {
		List<ReferenceType> result = new ArrayList<ReferenceType>();
		for (HostType host : entry.hosts) {
			result.add(StandInDirector.ref(host.getHref(), host.getId(), host.getName()));
		}
		return result;
	}

	public List<ReferenceType> getVMWProviderVdcStorageProfileRefs() throws VCloudException {
		List<ReferenceType> result = new ArrayList<ReferenceType>();
		for (StandInDirector.PvdcSpEntry sp : entry.profiles) {
			result.add(StandInDirector.ref(sp.res.getHref(), sp.res.getId(), sp.res.getName()));
		}
		return result;
	}
}
