// Stand-in for the vCloud API type RASDType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema.ovf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class RASDType {
	protected CimString elementName;
	protected CimString description;
	protected CimString resourceSubType;
	protected CimString address;
	protected CimString hostResource;
	protected CimString connection;
	protected CimString virtualQuantity;
	protected CimString coresPerSocket;
	protected ResourceType resourceType;
	public CimString getElementName() { return elementName; }
	public void setElementName(CimString value) { this.elementName = value; }
	public CimString getDescription() { return description; }
	public void setDescription(CimString value) { this.description = value; }
	public CimString getResourceSubType() { return resourceSubType; }
	public void setResourceSubType(CimString value) { this.resourceSubType = value; }
	public CimString getAddress() { return address; }
	public void setAddress(CimString value) { this.address = value; }
	public CimString getHostResource() { return hostResource; }
	public void setHostResource(CimString value) { this.hostResource = value; }
	public CimString getConnection() { return connection; }
	public void setConnection(CimString value) { this.connection = value; }
	public CimString getVirtualQuantity() { return virtualQuantity; }
	public void setVirtualQuantity(CimString value) { this.virtualQuantity = value; }
	public CimString getCoresPerSocket() { return coresPerSocket; }
	public void setCoresPerSocket(CimString value) { this.coresPerSocket = value; }
	public ResourceType getResourceType() { return resourceType; }
	public void setResourceType(ResourceType value) { this.resourceType = value; }
}
