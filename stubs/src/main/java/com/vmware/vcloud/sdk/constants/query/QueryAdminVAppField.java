// Stand-in for the vCloud SDK enum QueryAdminVAppField: fields a query can filter and sort on.
package com.vmware.vcloud.sdk.constants.query;

public enum QueryAdminVAppField implements QueryField {
	NAME("name"),
	ORG("org");

	private final String value;

	QueryAdminVAppField(String value) {
		this.value = value;
	}

	public String value() {
		return value;
	}
}
