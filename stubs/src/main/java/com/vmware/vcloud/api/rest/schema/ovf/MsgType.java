// Stand-in for the vCloud API type MsgType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema.ovf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
public class MsgType {
	@XmlValue protected String value;
	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
}
