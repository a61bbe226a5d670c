// Stand-in for the vCloud SDK class ExternalNetwork: a provider network of the stand-in director.
package com.vmware.vcloud.sdk.admin;

import com.vmware.vcloud.api.rest.schema.ExternalNetworkType;
import com.vmware.vcloud.api.rest.schema.ReferenceType;
import com.vmware.vcloud.sdk.ResourceWrapper;
import com.vmware.vcloud.sdk.StandInDirector;
import com.vmware.vcloud.sdk.VCloudException;
import com.vmware.vcloud.sdk.VcloudClient;

public class ExternalNetwork extends ResourceWrapper<ExternalNetworkType> {

	private ExternalNetwork(VcloudClient client, ExternalNetworkType network) {
		super(client, network);
	}

	public static ExternalNetwork getExternalNetworkByReference(VcloudClient client, ReferenceType ref)
			throws VCloudException {
		ExternalNetworkType network = StandInDirector.get().find("extNetwork", ref);
		return network == null ? null : new ExternalNetwork(client, network);
	}
}
