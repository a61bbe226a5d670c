// Stand-in for the vCloud SDK enum QueryVAppField: fields a query can filter and sort on.
package com.vmware.vcloud.sdk.constants.query;

public enum QueryVAppField implements QueryField {
	ID("id");

	private final String value;

	QueryVAppField(String value) {
		this.value = value;
	}

	public String value() {
		return value;
	}
}
