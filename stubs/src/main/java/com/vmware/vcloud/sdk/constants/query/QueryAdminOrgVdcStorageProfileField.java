// Stand-in for the vCloud SDK enum QueryAdminOrgVdcStorageProfileField: fields a query can filter and sort on.
package com.vmware.vcloud.sdk.constants.query;

public enum QueryAdminOrgVdcStorageProfileField implements QueryField {
	ID("id"),
	NAME("name");

	private final String value;

	QueryAdminOrgVdcStorageProfileField(String value) {
		this.value = value;
	}

	public String value() {
		return value;
	}
}
