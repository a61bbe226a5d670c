// Stand-in for the vCloud SDK class VMWDatastore: a vCenter datastore known to the stand-in director.
package com.vmware.vcloud.sdk.admin.extensions;

import com.vmware.vcloud.api.rest.schema.ReferenceType;
import com.vmware.vcloud.api.rest.schema.extension.DatastoreType;
import com.vmware.vcloud.api.rest.schema.extension.VimObjectRefType;
import com.vmware.vcloud.sdk.ResourceWrapper;
import com.vmware.vcloud.sdk.StandInDirector;
import com.vmware.vcloud.sdk.VCloudException;
import com.vmware.vcloud.sdk.VcloudClient;

public class VMWDatastore extends ResourceWrapper<DatastoreType> {

	private VMWDatastore(VcloudClient client, DatastoreType datastore) {
		super(client, datastore);
	}

	private static VMWDatastore of(VcloudClient client, DatastoreType datastore) {
		return datastore == null ? null : new VMWDatastore(client, datastore);
	}

	public static VMWDatastore getVMWDatastoreByReference(VcloudClient client, ReferenceType ref)
			throws VCloudException {
		return of(client, StandInDirector.get().find("datastore", ref));
	}

	public static VMWDatastore getVMWDatastoreById(VcloudClient client, String id) throws VCloudException {
		return of(client, StandInDirector.get().find("datastore", id));
	}

	public VimObjectRefType getDatastoreVimRef() {
		return getResource().getVimObjectRef();
	}
}
