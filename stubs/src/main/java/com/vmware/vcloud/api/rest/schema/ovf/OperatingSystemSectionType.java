// Stand-in for the vCloud API type OperatingSystemSectionType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema.ovf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class OperatingSystemSectionType extends SectionType {
	protected MsgType description;
	@XmlAttribute protected Integer id;
	public MsgType getDescription() { return description; }
	public void setDescription(MsgType value) { this.description = value; }
	public void setId(Integer value) { this.id = value; }
}
