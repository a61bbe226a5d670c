// Stand-in for the vCloud SDK class ReferenceResult: one page of query references.
package com.vmware.vcloud.sdk;

import com.vmware.vcloud.api.rest.schema.ReferenceType;

import java.util.List;

public class ReferenceResult {

	private final List<ReferenceType> references;

	ReferenceResult(List<ReferenceType> references) {
		this.references = references;
	}

	public List<ReferenceType> getReferences() {
		return references;
	}
}
