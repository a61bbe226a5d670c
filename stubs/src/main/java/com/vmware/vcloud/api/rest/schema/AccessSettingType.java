// Stand-in for the vCloud API type AccessSettingType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class AccessSettingType {
	protected ReferenceType subject;
	protected String accessLevel;
	public ReferenceType getSubject() { return subject; }
	public void setSubject(ReferenceType value) { this.subject = value; }
	public String getAccessLevel() { return accessLevel; }
	public void setAccessLevel(String value) { this.accessLevel = value; }
}
