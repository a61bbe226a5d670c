// Stand-in for the vCloud API type QueryResultAdminUserRecordType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class QueryResultAdminUserRecordType {
	@XmlAttribute protected String href;
	@XmlAttribute protected String name;
	@XmlAttribute protected String org;
	@XmlAttribute protected String fullName;
	public String getHref() { return href; }
	public void setHref(String value) { this.href = value; }
	public String getName() { return name; }
	public void setName(String value) { this.name = value; }
	/**
	 * org and fullName have setters only here; the library record also has getters for them.
	 */
	public void setOrg(String value) { this.org = value; }
	public void setFullName(String value) { this.fullName = value; }
}
