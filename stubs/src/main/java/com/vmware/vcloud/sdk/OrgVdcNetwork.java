// Stand-in for the vCloud SDK class OrgVdcNetwork: a network of an organization VDC.
package com.vmware.vcloud.sdk;

import com.vmware.vcloud.api.rest.schema.NetworkConfigurationType;
import com.vmware.vcloud.api.rest.schema.OrgVdcNetworkType;
import com.vmware.vcloud.api.rest.schema.ReferenceType;

public class OrgVdcNetwork extends ResourceWrapper<OrgVdcNetworkType> {

	private OrgVdcNetwork(VcloudClient client, OrgVdcNetworkType network) {
		super(client, network);
	}

	private static OrgVdcNetwork of(VcloudClient client, OrgVdcNetworkType network) {
		return network == null ? null : new OrgVdcNetwork(client, network);
	}

	public static OrgVdcNetwork getOrgVdcNetworkByReference(VcloudClient client, ReferenceType ref)
			throws VCloudException {
		// An unknown reference gives null here. The SDK instead fetches the network over REST and
		// throws VCloudException when that fails.
		return of(client, StandInDirector.get().find("network", ref));
	}

	public static OrgVdcNetwork getOrgVdcNetworkById(VcloudClient client, String id)
			throws VCloudException {
		return of(client, StandInDirector.get().find("network", id));
	}

	public NetworkConfigurationType getConfiguration() {
		return getResource().getConfiguration();
	}

	public ReferenceType getReference() {
		return StandInDirector.ref(getResource().getHref(), getResource().getId(), getResource().getName());
	}
}
