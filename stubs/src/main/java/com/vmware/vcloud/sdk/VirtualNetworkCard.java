// Stand-in for the vCloud SDK class VirtualNetworkCard: a NIC item of a VM's virtual hardware.
package com.vmware.vcloud.sdk;

import com.vmware.vcloud.api.rest.schema.ovf.RASDType;

import javax.xml.namespace.QName;

public class VirtualNetworkCard {

	private final RASDType item;

	public VirtualNetworkCard(RASDType item) {
		this.item = item;
	}

	public RASDType getItemResource() {
		return item;
	}

	public String getMacAddress() {
		return item.getAddress() == null ? null : item.getAddress().getValue();
	}

	public String getNetwork() {
		return item.getConnection().getValue();
	}

	public String getIpAddress() {
		return item.getConnection().getOtherAttributes().get(new QName("ipAddress"));
	}

	public String getIpAddressingMode() {
		return item.getConnection().getOtherAttributes().get(new QName("ipAddressingMode"));
	}
}
