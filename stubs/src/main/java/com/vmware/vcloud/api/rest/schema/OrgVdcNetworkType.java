// Stand-in for the vCloud API type OrgVdcNetworkType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class OrgVdcNetworkType {
	@XmlAttribute protected String href;
	@XmlAttribute protected String id;
	@XmlAttribute protected String name;
	protected String description;
	protected Integer status;
	/**
	 * isShared and configuration marshal under their field names here, while the library uses the
	 * IsShared and Configuration elements.
	 */
	protected Boolean isShared;
	protected NetworkConfigurationType configuration;
	public String getHref() { return href; }
	public void setHref(String value) { this.href = value; }
	public String getId() { return id; }
	public void setId(String value) { this.id = value; }
	public String getName() { return name; }
	public void setName(String value) { this.name = value; }
	public String getDescription() { return description; }
	public void setDescription(String value) { this.description = value; }
	public Integer getStatus() { return status; }
	public void setStatus(Integer value) { this.status = value; }
	public Boolean isIsShared() { return isShared; }
	public void setIsShared(Boolean value) { this.isShared = value; }
	public NetworkConfigurationType getConfiguration() { return configuration; }
	public void setConfiguration(NetworkConfigurationType value) { this.configuration = value; }
}
