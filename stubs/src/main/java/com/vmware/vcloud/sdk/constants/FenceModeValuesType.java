// Stand-in for the vCloud SDK enum FenceModeValuesType: the fence modes of a vApp network.
package com.vmware.vcloud.sdk.constants;

public enum FenceModeValuesType {
	/**
	 * The SDK enum also has NATROUTED.
	 */
	BRIDGED("bridged"), ISOLATED("isolated");

	private final String value;

	FenceModeValuesType(String value) {
		this.value = value;
	}

	public String value() {
		return value;
	}
}
