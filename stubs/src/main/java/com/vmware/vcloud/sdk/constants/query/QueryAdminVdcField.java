// Stand-in for the vCloud SDK enum QueryAdminVdcField: fields a query can filter and sort on.
package com.vmware.vcloud.sdk.constants.query;

public enum QueryAdminVdcField implements QueryField {
	ID("id");

	private final String value;

	QueryAdminVdcField(String value) {
		this.value = value;
	}

	public String value() {
		return value;
	}
}
