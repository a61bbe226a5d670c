// Stand-in for the vCloud SDK enum QueryAdminUserField: fields a query can filter and sort on.
package com.vmware.vcloud.sdk.constants.query;

public enum QueryAdminUserField implements QueryField {
	ORG("org"),
	NAME("name");

	private final String value;

	QueryAdminUserField(String value) {
		this.value = value;
	}

	public String value() {
		return value;
	}
}
