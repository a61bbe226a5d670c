// Stand-in for the vCloud SDK class VirtualMemory: the memory item of a VM's virtual hardware.
package com.vmware.vcloud.sdk;

import com.vmware.vcloud.api.rest.schema.ovf.RASDType;

import java.math.BigInteger;

public class VirtualMemory {

	private final RASDType item;

	VirtualMemory(RASDType item) {
		this.item = item;
	}

	/**
	 * In MB.
	 */
	public BigInteger getMemorySize() {
		return new BigInteger(item.getVirtualQuantity().getValue());
	}
}
