// Stand-in for the vCloud API type NetworkConfigurationType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class NetworkConfigurationType {
	protected String fenceMode;
	protected ReferenceType parentNetwork;
	public String getFenceMode() { return fenceMode; }
	public void setFenceMode(String value) { this.fenceMode = value; }
	public ReferenceType getParentNetwork() { return parentNetwork; }
	public void setParentNetwork(ReferenceType value) { this.parentNetwork = value; }
}
