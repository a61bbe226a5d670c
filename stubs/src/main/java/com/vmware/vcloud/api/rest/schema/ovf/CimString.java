// Stand-in for the vCloud API type CimString: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema.ovf;

import java.util.HashMap;
import java.util.Map;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
public class CimString {
	@XmlValue protected String value;
	@XmlAnyAttribute private Map<QName, String> otherAttributes = new HashMap<>();
	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
	public Map<QName, String> getOtherAttributes() { return otherAttributes; }
}
