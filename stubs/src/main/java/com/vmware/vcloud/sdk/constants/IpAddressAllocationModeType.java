// Stand-in for the vCloud SDK enum IpAddressAllocationModeType: how a NIC gets its IP address.
package com.vmware.vcloud.sdk.constants;

public enum IpAddressAllocationModeType {
	/**
	 * The SDK enum also has DHCP and MANUAL.
	 */
	NONE("NONE"), POOL("POOL");

	private final String value;

	IpAddressAllocationModeType(String value) {
		this.value = value;
	}

	public String value() {
		return value;
	}
}
