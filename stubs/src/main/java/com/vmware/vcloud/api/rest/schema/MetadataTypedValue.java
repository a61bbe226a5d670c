// Stand-in for the vCloud API type MetadataTypedValue: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class MetadataTypedValue {
	@XmlAttribute protected String type;
	protected String value;
	public void setType(String value) { this.type = value; }
	public void setValue(String value) { this.value = value; }
}
