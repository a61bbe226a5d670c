// Stand-in for the vCloud API type AbstractVAppType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import java.util.ArrayList;
import java.util.List;
import com.vmware.vcloud.api.rest.schema.ovf.SectionType;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;

@XmlAccessorType(XmlAccessType.FIELD)
public abstract class AbstractVAppType {
	@XmlAttribute protected String href;
	@XmlAttribute protected String id;
	@XmlAttribute protected String name;
	protected String description;
	/**
	 * Here status and deployed map to child elements; in the vCloud API they are attributes on the
	 * vApp element.
	 */
	protected Integer status;
	protected Boolean deployed;
	@XmlElementRef(name = "Section", namespace = "http://schemas.dmtf.org/ovf/envelope/1", type = JAXBElement.class)
	protected List<JAXBElement<? extends SectionType>> section;
	public String getHref() { return href; }
	public void setHref(String value) { this.href = value; }
	public String getId() { return id; }
	public void setId(String value) { this.id = value; }
	public String getName() { return name; }
	public void setName(String value) { this.name = value; }
	public String getDescription() { return description; }
	public void setDescription(String value) { this.description = value; }
	public Integer getStatus() { return status; }
	public void setStatus(Integer value) { this.status = value; }
	public Boolean isDeployed() { return deployed; }
	public void setDeployed(Boolean value) { this.deployed = value; }
	public List<JAXBElement<? extends SectionType>> getSection() { if (section == null) section = new ArrayList<>(); return section; }
}
