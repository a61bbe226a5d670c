// Stand-in for the vCloud API type InstantiationParamsType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import java.util.ArrayList;
import java.util.List;
import com.vmware.vcloud.api.rest.schema.ovf.SectionType;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;

@XmlAccessorType(XmlAccessType.FIELD)
public class InstantiationParamsType {
	@XmlElementRef(name = "Section", namespace = "http://schemas.dmtf.org/ovf/envelope/1", type = JAXBElement.class)
	protected List<JAXBElement<? extends SectionType>> section;
	public List<JAXBElement<? extends SectionType>> getSection() { if (section == null) section = new ArrayList<>(); return section; }
}
