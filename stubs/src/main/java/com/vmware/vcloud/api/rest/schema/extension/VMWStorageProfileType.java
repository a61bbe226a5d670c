// Stand-in for the vCloud API type VMWStorageProfileType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema.extension;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class VMWStorageProfileType {
	protected String moRef;
	@XmlAttribute protected String name;
	protected VimObjectRefsType dataStoreRefs;
	public String getMoRef() { return moRef; }
	public void setMoRef(String value) { this.moRef = value; }
	public void setName(String value) { this.name = value; }
	public VimObjectRefsType getDataStoreRefs() { return dataStoreRefs; }
	public void setDataStoreRefs(VimObjectRefsType value) { this.dataStoreRefs = value; }
}
