// Stand-in for the vCloud SDK class VirtualCpu: the CPU item of a VM's virtual hardware.
package com.vmware.vcloud.sdk;

import com.vmware.vcloud.api.rest.schema.ovf.RASDType;

public class VirtualCpu {

	private final RASDType item;

	VirtualCpu(RASDType item) {
		this.item = item;
	}

	public int getNoOfCpus() {
		return Integer.parseInt(item.getVirtualQuantity().getValue());
	}

	public int getCoresPerSocket() {
		return Integer.parseInt(item.getCoresPerSocket().getValue());
	}
}
