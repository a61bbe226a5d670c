// Stand-in for the vCloud API type SectionType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema.ovf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public abstract class SectionType {
	protected MsgType info;
	public void setInfo(MsgType value) { this.info = value; }
}
