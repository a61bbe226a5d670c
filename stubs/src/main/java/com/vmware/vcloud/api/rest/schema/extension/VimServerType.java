// Stand-in for the vCloud API type VimServerType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema.extension;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class VimServerType {
	@XmlAttribute protected String href;
	@XmlAttribute protected String id;
	@XmlAttribute protected String name;
	protected String description;
	protected String url;
	protected String username;
	protected String vcVersion;
	protected Boolean isEnabled;
	public String getHref() { return href; }
	public void setHref(String value) { this.href = value; }
	public String getId() { return id; }
	public void setId(String value) { this.id = value; }
	public String getName() { return name; }
	public void setName(String value) { this.name = value; }
	public String getDescription() { return description; }
	public void setDescription(String value) { this.description = value; }
	public String getUrl() { return url; }
	public void setUrl(String value) { this.url = value; }
	public String getUsername() { return username; }
	public void setUsername(String value) { this.username = value; }
	public String getVcVersion() { return vcVersion; }
	public void setVcVersion(String value) { this.vcVersion = value; }
	public void setIsEnabled(Boolean value) { this.isEnabled = value; }
}
