// Stand-in for the vCloud SDK enum QueryHostField: fields a query can filter and sort on.
package com.vmware.vcloud.sdk.constants.query;

public enum QueryHostField implements QueryField {
	ID("id"),
	NAME("name");

	private final String value;

	QueryHostField(String value) {
		this.value = value;
	}

	public String value() {
		return value;
	}
}
