// Stand-in for the vCloud API type NetworkConnectionType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class NetworkConnectionType {
	@XmlAttribute protected String network;
	/**
	 * Unlike the library class, this index has no getter here.
	 */
	protected int networkConnectionIndex;
	/**
	 * Elements marshal under these field names, so ipAddress rather than the library's IpAddress
	 * element.
	 */
	protected String ipAddress;
	protected String externalIpAddress;
	protected boolean isConnected;
	protected String MACAddress;
	protected String ipAddressAllocationMode;
	protected Boolean needsCustomization;
	public String getNetwork() { return network; }
	public void setNetwork(String value) { this.network = value; }
	public void setNetworkConnectionIndex(int value) { this.networkConnectionIndex = value; }
	public String getIpAddress() { return ipAddress; }
	public void setIpAddress(String value) { this.ipAddress = value; }
	public String getExternalIpAddress() { return externalIpAddress; }
	public void setExternalIpAddress(String value) { this.externalIpAddress = value; }
	public boolean isIsConnected() { return isConnected; }
	public void setIsConnected(boolean value) { this.isConnected = value; }
	public String getMACAddress() { return MACAddress; }
	public void setMACAddress(String value) { this.MACAddress = value; }
	public String getIpAddressAllocationMode() { return ipAddressAllocationMode; }
	public void setIpAddressAllocationMode(String value) { this.ipAddressAllocationMode = value; }
	public Boolean isNeedsCustomization() { return needsCustomization; }
	public void setNeedsCustomization(Boolean value) { this.needsCustomization = value; }
}
