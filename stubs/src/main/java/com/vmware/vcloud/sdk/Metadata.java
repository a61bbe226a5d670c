// Stand-in for the vCloud SDK class Metadata: the metadata of a vApp of the stand-in director.
package com.vmware.vcloud.sdk;

import com.vmware.vcloud.api.rest.schema.MetadataEntryType;
import com.vmware.vcloud.api.rest.schema.MetadataType;

import java.util.List;

public class Metadata extends ResourceWrapper<MetadataType> {

	private final StandInDirector.VAppEntry entry;

	Metadata(VcloudClient client, StandInDirector.VAppEntry entry) {
		super(client, entry.metadata);
		this.entry = entry;
	}

	public Task updateTypedMetadataEntries(List<MetadataEntryType> entries) throws VCloudException {
		StandInDirector.get().updateMetadata(entry, entries);
		// The entries are already stored when this Task is returned, unlike the SDK.
		return new Task();
	}
}
