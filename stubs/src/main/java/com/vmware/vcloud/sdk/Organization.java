// Stand-in for the vCloud SDK class Organization: an organization of the stand-in director.
package com.vmware.vcloud.sdk;

import com.vmware.vcloud.api.rest.schema.OrgType;
import com.vmware.vcloud.api.rest.schema.ReferenceType;

import java.util.HashMap;

public class Organization extends ResourceWrapper<OrgType> {

	private final StandInDirector.OrgEntry entry;

	private Organization(VcloudClient client, StandInDirector.OrgEntry entry) {
		super(client, entry.res);
		this.entry = entry;
	}

	private static Organization of(VcloudClient client, StandInDirector.OrgEntry entry) {
		return entry == null ? null : new Organization(client, entry);
	}

	public static Organization getOrganizationByReference(VcloudClient client, ReferenceType ref)
			throws VCloudException {
		// An unknown reference gives null here. The SDK instead fetches the organization over REST
		// and throws VCloudException when that fails.
		return of(client, StandInDirector.get().find("org", ref));
	}

	public static Organization getOrganizationById(VcloudClient client, String id)
			throws VCloudException {
		return of(client, StandInDirector.get().find("org", id));
	}

	public ReferenceType getVdcRefByName(String name) {
		return getVdcRefsByName().get(name);
	}

	public HashMap<String, ReferenceType> getVdcRefsByName() {
		HashMap<String, ReferenceType> result = new HashMap<String, ReferenceType>();
		for (StandInDirector.VdcEntry vdc : entry.vdcs) {
			result.put(vdc.res.getName(), vdc.ref());
		}
		return result;
	}
}
