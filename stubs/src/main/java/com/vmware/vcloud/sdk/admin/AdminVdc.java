// Stand-in for the vCloud SDK class AdminVdc: the admin view of an organization VDC.
package com.vmware.vcloud.sdk.admin;

import com.vmware.vcloud.api.rest.schema.AdminVdcType;
import com.vmware.vcloud.api.rest.schema.ReferenceType;
import com.vmware.vcloud.sdk.ResourceWrapper;
import com.vmware.vcloud.sdk.StandInDirector;
import com.vmware.vcloud.sdk.VCloudException;
import com.vmware.vcloud.sdk.VcloudClient;

import java.util.ArrayList;
import java.util.List;

public class AdminVdc extends ResourceWrapper<AdminVdcType> {

	private final StandInDirector.VdcEntry entry;

	private AdminVdc(VcloudClient client, StandInDirector.VdcEntry entry) {
		super(client, entry.admin);
		this.entry = entry;
	}

	private static AdminVdc of(VcloudClient client, StandInDirector.VdcEntry entry) {
		return entry == null ? null : new AdminVdc(client, entry);
	}

	public static AdminVdc getAdminVdcById(VcloudClient client, String id) throws VCloudException {
		return of(client, StandInDirector.get().find("adminVdc", id));
	}

	public static AdminVdc getAdminVdcByReference(VcloudClient client, ReferenceType ref) throws VCloudException {
		return of(client, StandInDirector.get().find("adminVdc", ref));
	}

	public ReferenceType getProviderVdcRef() {
		return entry.pvdc.ref();
	}

	public List<ReferenceType> getAdminVdcStorageProfileRefs() {
		List<ReferenceType> result = new ArrayList<ReferenceType>();
		for (StandInDirector.SpEntry sp : entry.profiles) {
			result.add(StandInDirector.ref(sp.admin.getHref(), sp.admin.getId(), sp.admin.getName()));
		}
		return result;
	}
}
