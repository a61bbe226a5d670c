/*
 * Holds the fields of a network card, such as MAC address, IP address and adapter type, side by
 * side with those of a whole network, such as fence mode and sharing, in one bean. As a
 * VCloudObject its id is trimmed to the text after the last colon, and getVCloudId yields
 * urn:vcloud:network:<id>.
 */
package com.ca.arcflash.ha.vcloudmanager.objects;

/**
 * A VM network card, an org vDC network or a vApp network, told apart by networkType.
 */
public class VCloudNetwork extends VCloudObject {

	private String networkType;
	private String networkAdapterType;
	private String macAddress;
	/**
	 * The browse tests read this on a VM card and on a VDC network, each time as the name of
	 * another network; on the VDC network, parentNetworkId carries that network's id.
	 */
	private String parentNetwork;
	private String parentNetworkId;
	private String ipAddress;
	private String ipAddressingMode;
	/**
	 * status and shared are boxed, so null stands for unset instead of 0 or false.
	 */
	private Integer status;
	private Boolean shared;
	private String fenceMode;

	public String getNetworkType() {
		return networkType;
	}

	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	public String getNetworkAdapterType() {
		return networkAdapterType;
	}

	public void setNetworkAdapterType(String networkAdapterType) {
		this.networkAdapterType = networkAdapterType;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getParentNetwork() {
		return parentNetwork;
	}

	public void setParentNetwork(String parentNetwork) {
		this.parentNetwork = parentNetwork;
	}

	public String getParentNetworkId() {
		return parentNetworkId;
	}

	public void setParentNetworkId(String parentNetworkId) {
		this.parentNetworkId = parentNetworkId;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getIpAddressingMode() {
		return ipAddressingMode;
	}

	public void setIpAddressingMode(String ipAddressingMode) {
		this.ipAddressingMode = ipAddressingMode;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Boolean getShared() {
		return shared;
	}

	public void setShared(Boolean shared) {
		this.shared = shared;
	}

	public String getFenceMode() {
		return fenceMode;
	}

	public void setFenceMode(String fenceMode) {
		this.fenceMode = fenceMode;
	}

	@Override
	protected String getKind() {
		return "network";
	}
}
