// Stand-in for the vCloud SDK class VcloudAdminExtension: the system administrator's view of the
// stand-in director's vCenters and datastores.
package com.vmware.vcloud.sdk.admin.extensions;

import com.vmware.vcloud.api.rest.schema.ReferenceType;
import com.vmware.vcloud.api.rest.schema.extension.DatastoreType;
import com.vmware.vcloud.sdk.StandInDirector;
import com.vmware.vcloud.sdk.VCloudException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VcloudAdminExtension {

	public VcloudAdminExtension() {
	}

	public HashMap<String, ReferenceType> getVMWVimServerRefsByName() throws VCloudException {
		HashMap<String, ReferenceType> result = new HashMap<String, ReferenceType>();
		for (StandInDirector.VcEntry vc : StandInDirector.get().vcs) {
			result.put(vc.res.getName(), vc.ref());
		}
		return result;
	}

	public List<ReferenceType> getVMWDatastoreRefs() throws VCloudException {
		List<ReferenceType> result = new ArrayList<ReferenceType>();
		for (StandInDirector.VcEntry vc : StandInDirector.get().vcs) {
			for (DatastoreType ds : vc.datastores) {
				result.add(StandInDirector.ref(ds.getHref(), ds.getId(), ds.getName()));
			}
		}
		return result;
	}

	public ExtensionQueryService getExtensionQueryService() {
		return new ExtensionQueryService();
	}
}
