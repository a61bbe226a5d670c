// Stand-in for the vCloud API type ReferenceType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Unlike this stub, the library type also has a type attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ReferenceType {
	@XmlAttribute protected String href;
	@XmlAttribute protected String id;
	@XmlAttribute protected String name;
	public String getHref() { return href; }
	public void setHref(String value) { this.href = value; }
	public String getId() { return id; }
	public void setId(String value) { this.id = value; }
	public String getName() { return name; }
	public void setName(String value) { this.name = value; }
}
