// Stand-in for the vCloud SDK enum Version: the vCloud API versions a client can speak.
package com.vmware.vcloud.sdk.constants;

public enum Version {
	/**
	 * Only 5.5 is defined; the SDK lists more API versions.
	 */
	V5_5("5.5");

	private final String value;

	Version(String value) {
		this.value = value;
	}

	public static Version fromValue(String value) {
		for (Version v : values()) {
			if (v.value.equals(value)) {
				return v;
			}
		}
		throw new IllegalArgumentException(value);
	}
}
