// Stand-in for the vCloud SDK class VirtualDisk: a disk or disk controller item of a VM's virtual hardware.
package com.vmware.vcloud.sdk;

import com.vmware.vcloud.api.rest.schema.ovf.RASDType;

import java.math.BigInteger;

import javax.xml.namespace.QName;

public class VirtualDisk {

	private final RASDType item;

	VirtualDisk(RASDType item) {
		this.item = item;
	}

	public boolean isHardDisk() {
		return "17".equals(item.getResourceType().getValue());
	}

	public RASDType getItemResource() {
		return item;
	}

	/**
	 * In MB.
	 */
	public BigInteger getHardDiskSize() {
		return new BigInteger(item.getHostResource().getOtherAttributes().get(new QName("capacity")));
	}

	public String getHardDiskBusType() {
		return item.getHostResource().getOtherAttributes().get(new QName("busType"));
	}
}
