// Stand-in for the vCloud SDK class VMWHost: an ESX host known to the stand-in director.
package com.vmware.vcloud.sdk.admin.extensions;

import com.vmware.vcloud.api.rest.schema.ReferenceType;
import com.vmware.vcloud.api.rest.schema.extension.HostType;
import com.vmware.vcloud.sdk.ResourceWrapper;
import com.vmware.vcloud.sdk.StandInDirector;
import com.vmware.vcloud.sdk.VCloudException;
import com.vmware.vcloud.sdk.VcloudClient;

public class VMWHost extends ResourceWrapper<HostType> {

	private VMWHost(VcloudClient client, HostType host) {
		super(client, host);
	}

	private static VMWHost of(VcloudClient client, HostType host) {
		return host == null ? null : new VMWHost(client, host);
	}

	public static VMWHost getVMWHostByReference(VcloudClient client, ReferenceType ref) throws VCloudException {
		return of(client, StandInDirector.get().find("host", ref));
	}

	public static VMWHost getVMWHostById(VcloudClient client, String id) throws VCloudException {
		return of(client, StandInDirector.get().find("host", id));
	}
}
