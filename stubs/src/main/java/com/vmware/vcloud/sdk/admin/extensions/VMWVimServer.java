// Stand-in for the vCloud SDK class VMWVimServer: a vCenter registered with the stand-in director.
package com.vmware.vcloud.sdk.admin.extensions;

import com.vmware.vcloud.api.rest.schema.ReferenceType;
import com.vmware.vcloud.api.rest.schema.extension.HostType;
import com.vmware.vcloud.api.rest.schema.extension.ImportVmIntoExistingVAppParamsType;
import com.vmware.vcloud.api.rest.schema.extension.VMWStorageProfileType;
import com.vmware.vcloud.api.rest.schema.extension.VimServerType;
import com.vmware.vcloud.sdk.JAXBUtil;
import com.vmware.vcloud.sdk.ResourceWrapper;
import com.vmware.vcloud.sdk.StandInDirector;
import com.vmware.vcloud.sdk.Task;
import com.vmware.vcloud.sdk.VCloudException;
import com.vmware.vcloud.sdk.VcloudClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VMWVimServer extends ResourceWrapper<VimServerType> {

	private final StandInDirector.VcEntry entry;

	private VMWVimServer(VcloudClient client, StandInDirector.VcEntry entry) {
		super(client, entry.res);
		this.entry = entry;
	}

	private static VMWVimServer of(VcloudClient client, StandInDirector.VcEntry entry) {
		// An unknown reference or id gives null here, unlike the SDK, which throws VCloudException
		// when the director has no such vCenter.
		return entry == null ? null : new VMWVimServer(client, entry);
	}

	public static VMWVimServer getVMWVimServerByReference(VcloudClient client, ReferenceType ref)
			throws VCloudException {
		return of(client, StandInDirector.get().find("vimServer", ref));
	}

	public static VMWVimServer getVMWVimServerById(VcloudClient client, String id) throws VCloudException {
		return of(client, StandInDirector.get().find("vimServer", id));
	}

	public HashMap<String, ReferenceType> getVMWHostRefsByName() throws VCloudException {
		HashMap<String, ReferenceType> result = new HashMap<String, ReferenceType>();
		for (HostType host : entry.hosts) {
			result.put(host.getName(), StandInDirector.ref(host.getHref(), host.getId(), host.getName()));
		}
		return result;
	}

	public List<VMWStorageProfileType> getVMWStorageProfiles() throws VCloudException {
		List<VMWStorageProfileType> result = new ArrayList<VMWStorageProfileType>();
		for (VMWStorageProfileType profile : entry.profiles) {
			result.add(JAXBUtil.copy(profile));
		}
		return result;
	}

	public Task importVmIntoVApp(ImportVmIntoExistingVAppParamsType params) throws VCloudException {
		return StandInDirector.get().importVm(entry, params);
	}
}
