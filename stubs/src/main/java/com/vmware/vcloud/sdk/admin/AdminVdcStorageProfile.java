// Stand-in for the vCloud SDK class AdminVdcStorageProfile: the admin view of a VDC storage profile.
package com.vmware.vcloud.sdk.admin;

import com.vmware.vcloud.api.rest.schema.AdminVdcStorageProfileType;
import com.vmware.vcloud.api.rest.schema.ReferenceType;
import com.vmware.vcloud.sdk.ResourceWrapper;
import com.vmware.vcloud.sdk.StandInDirector;
import com.vmware.vcloud.sdk.VCloudException;
import com.vmware.vcloud.sdk.VcloudClient;

public class AdminVdcStorageProfile extends ResourceWrapper<AdminVdcStorageProfileType> {

	private final StandInDirector.SpEntry entry;

	private AdminVdcStorageProfile(VcloudClient client, StandInDirector.SpEntry entry) {
		super(client, entry.admin);
		this.entry = entry;
	}

	public static AdminVdcStorageProfile getAdminVdcStorageProfileByReference(VcloudClient client,
			ReferenceType ref) throws VCloudException {
		StandInDirector.SpEntry entry = StandInDirector.get().find("adminVdcSp", ref);
		return entry == null ? null : new AdminVdcStorageProfile(client, entry);
	}

	public ReferenceType getAdminVdcReference() {
		return StandInDirector.ref(entry.vdc.admin.getHref(), entry.vdc.admin.getId(), entry.vdc.admin.getName());
	}

	public ReferenceType getReference() {
		return StandInDirector.ref(entry.admin.getHref(), entry.admin.getId(), entry.admin.getName());
	}
}
