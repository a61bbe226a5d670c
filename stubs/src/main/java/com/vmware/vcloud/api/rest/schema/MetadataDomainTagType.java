// Stand-in for the vCloud API type MetadataDomainTagType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
public class MetadataDomainTagType {
	@XmlValue protected String value;
	@XmlAttribute protected String visibility;
	/**
	 * Setters only, unlike the vCloud API class.
	 */
	public void setValue(String value) { this.value = value; }
	public void setVisibility(String value) { this.visibility = value; }
}
