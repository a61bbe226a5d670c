// Stand-in for the vCloud API type VirtualHardwareSectionType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema.ovf;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class VirtualHardwareSectionType extends SectionType {
	protected VSSDType system;
	protected List<RASDType> item;
	public VSSDType getSystem() { return system; }
	public void setSystem(VSSDType value) { this.system = value; }
	public List<RASDType> getItem() { if (item == null) item = new ArrayList<>(); return item; }
}
