// Stand-in for the vCloud SDK class VdcStorageProfile: a storage profile of an organization VDC.
package com.vmware.vcloud.sdk;

import com.vmware.vcloud.api.rest.schema.ReferenceType;
import com.vmware.vcloud.api.rest.schema.VdcStorageProfileType;

public class VdcStorageProfile extends ResourceWrapper<VdcStorageProfileType> {

	private VdcStorageProfile(VcloudClient client, VdcStorageProfileType profile) {
		super(client, profile);
	}

	public static VdcStorageProfile getVdcStorageProfileByReference(VcloudClient client, ReferenceType ref)
			throws VCloudException {
		StandInDirector.SpEntry entry = StandInDirector.get().find("vdcSp", ref);
		return entry == null ? null : new VdcStorageProfile(client, entry.res);
	}
}
