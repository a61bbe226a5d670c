// Stand-in for the vCloud SDK class VMWProviderVdcStorageProfile: a storage profile of a provider VDC.
package com.vmware.vcloud.sdk.admin.extensions;

import com.vmware.vcloud.api.rest.schema.ReferenceType;
import com.vmware.vcloud.api.rest.schema.extension.VMWProviderVdcStorageProfileType;
import com.vmware.vcloud.sdk.ResourceWrapper;
import com.vmware.vcloud.sdk.StandInDirector;
import com.vmware.vcloud.sdk.VCloudException;
import com.vmware.vcloud.sdk.VcloudClient;

public class VMWProviderVdcStorageProfile extends ResourceWrapper<VMWProviderVdcStorageProfileType> {

	private final StandInDirector.PvdcSpEntry entry;

	private VMWProviderVdcStorageProfile(VcloudClient client, StandInDirector.PvdcSpEntry entry) {
		super(client, entry.res);
		this.entry = entry;
	}

	public static VMWProviderVdcStorageProfile getVMWProviderVdcStorageProfileByReference(
			VcloudClient client, ReferenceType ref) throws VCloudException {
		StandInDirector.PvdcSpEntry entry = StandInDirector.get().find("vmwPvdcSp", ref);
		// An unknown reference gives null in this stub, unlike the SDK, which asks the director
		// and throws VCloudException.
		return entry == null ? null : new VMWProviderVdcStorageProfile(client, entry);
	}

	public ReferenceType getVMWProviderVdcReference() {
		return StandInDirector.ref(entry.pvdc.extHref, entry.pvdc.res.getId(), entry.pvdc.res.getName());
	}
}
