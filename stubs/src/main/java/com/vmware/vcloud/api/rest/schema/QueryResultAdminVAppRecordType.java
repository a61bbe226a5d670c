// Stand-in for the vCloud API type QueryResultAdminVAppRecordType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class QueryResultAdminVAppRecordType {
	@XmlAttribute protected String href;
	@XmlAttribute protected String id;
	@XmlAttribute protected String name;
	@XmlAttribute protected String org;
	@XmlAttribute protected String vdc;
	/**
	 * href, name and vdc have setters only here; the library record also has getters for them.
	 */
	public void setHref(String value) { this.href = value; }
	public void setId(String value) { this.id = value; }
	public void setName(String value) { this.name = value; }
	public String getOrg() { return org; }
	public void setOrg(String value) { this.org = value; }
	public void setVdc(String value) { this.vdc = value; }
}
