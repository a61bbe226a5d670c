// Stand-in for the vCloud SDK class Vdc: an organization VDC of the stand-in director.
package com.vmware.vcloud.sdk;

import com.vmware.vcloud.api.rest.schema.ComposeVAppParamsType;
import com.vmware.vcloud.api.rest.schema.ReferenceType;
import com.vmware.vcloud.api.rest.schema.VdcType;
import com.vmware.vcloud.api.rest.schema.extension.VimObjectRefType;

import java.util.HashMap;

public class Vdc extends ResourceWrapper<VdcType> {

	private final StandInDirector.VdcEntry entry;

	private Vdc(VcloudClient client, StandInDirector.VdcEntry entry) {
		super(client, entry.res);
		this.entry = entry;
	}

	private static Vdc of(VcloudClient client, StandInDirector.VdcEntry entry) {
		return entry == null ? null : new Vdc(client, entry);
	}

	public static Vdc getVdcByReference(VcloudClient client, ReferenceType ref) throws VCloudException {
		return of(client, StandInDirector.get().find("vdc", ref));
	}

	public static Vdc getVdcById(VcloudClient client, String id) throws VCloudException {
		return of(client, StandInDirector.get().find("vdc", id));
	}

	public ReferenceType getVappRefByName(String name) {
		return getVappRefsByName().get(name);
	}

	public HashMap<String, ReferenceType> getVappRefsByName() {
		HashMap<String, ReferenceType> result = new HashMap<String, ReferenceType>();
		for (StandInDirector.VAppEntry vapp : entry.vapps) {
			result.put(vapp.res.getName(), vapp.ref());
		}
		return result;
	}

	public VimObjectRefType getResourcePoolVimRef() {
		return JAXBUtil.copy(entry.resourcePool);
	}

	public ReferenceType getOrgReference() {
		return entry.org.ref();
	}

	public Vapp composeVapp(ComposeVAppParamsType params) throws VCloudException {
		return Vapp.of(client, StandInDirector.get().compose(entry, params));
	}
}
