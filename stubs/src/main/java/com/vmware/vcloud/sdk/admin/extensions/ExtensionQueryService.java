// Stand-in for the vCloud SDK class ExtensionQueryService: typed queries answered by the stand-in director.
package com.vmware.vcloud.sdk.admin.extensions;

import com.vmware.vcloud.sdk.QueryParams;
import com.vmware.vcloud.sdk.RecordResult;
import com.vmware.vcloud.sdk.ReferenceResult;
import com.vmware.vcloud.sdk.StandInDirector;
import com.vmware.vcloud.sdk.VCloudException;
import com.vmware.vcloud.sdk.constants.query.QueryRecordType;
import com.vmware.vcloud.sdk.constants.query.QueryReferenceType;

public class ExtensionQueryService {

	ExtensionQueryService() {
	}

	@SuppressWarnings("rawtypes")
	public RecordResult queryRecords(QueryRecordType type, QueryParams<?> params) throws VCloudException {
		return StandInDirector.get().queryRecords(type.name(), params);
	}

	public ReferenceResult queryReferences(QueryReferenceType type, QueryParams<?> params)
			throws VCloudException {
		return StandInDirector.get().queryReferences(type.name(), params);
	}
}
