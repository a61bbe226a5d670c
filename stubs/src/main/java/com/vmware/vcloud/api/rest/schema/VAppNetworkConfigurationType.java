// Stand-in for the vCloud API type VAppNetworkConfigurationType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class VAppNetworkConfigurationType {
	@XmlAttribute protected String networkName;
	@XmlAttribute protected String href;
	protected String description;
	protected NetworkConfigurationType configuration;
	/**
	 * This has no getter here, unlike the library's isIsDeployed, and the elements marshal
	 * lowercase rather than as Description, Configuration and IsDeployed.
	 */
	protected Boolean isDeployed;
	public String getNetworkName() { return networkName; }
	public void setNetworkName(String value) { this.networkName = value; }
	public String getHref() { return href; }
	public void setHref(String value) { this.href = value; }
	public String getDescription() { return description; }
	public void setDescription(String value) { this.description = value; }
	public NetworkConfigurationType getConfiguration() { return configuration; }
	public void setConfiguration(NetworkConfigurationType value) { this.configuration = value; }
	public void setIsDeployed(Boolean value) { this.isDeployed = value; }
}
