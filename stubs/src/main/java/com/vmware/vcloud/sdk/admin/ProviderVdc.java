// Stand-in for the vCloud SDK class ProviderVdc: a provider VDC of the stand-in director.
package com.vmware.vcloud.sdk.admin;

import com.vmware.vcloud.api.rest.schema.ProviderVdcType;
import com.vmware.vcloud.api.rest.schema.ReferenceType;
import com.vmware.vcloud.sdk.ResourceWrapper;
import com.vmware.vcloud.sdk.StandInDirector;
import com.vmware.vcloud.sdk.VCloudException;
import com.vmware.vcloud.sdk.VcloudClient;

public class ProviderVdc extends ResourceWrapper<ProviderVdcType> {

	private ProviderVdc(VcloudClient client, ProviderVdcType pvdc) {
		super(client, pvdc);
	}

	public static ProviderVdc getProviderVdcByReference(VcloudClient client, ReferenceType ref)
			throws VCloudException {
		StandInDirector.PvdcEntry entry = StandInDirector.get().find("providerVdc", ref);
		return entry == null ? null : new ProviderVdc(client, entry.res);
	}
}
