// Stand-in for the vCloud API type ResourceType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema.ovf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
public class ResourceType {
	@XmlValue protected String value;
	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
}
