// Stand-in for the vCloud API type QueryResultAdminVdcRecordType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class QueryResultAdminVdcRecordType {
	@XmlAttribute protected String href;
	@XmlAttribute protected String name;
	@XmlAttribute protected String org;
	/**
	 * Setters only, unlike the vCloud API class.
	 */
	public void setHref(String value) { this.href = value; }
	public void setName(String value) { this.name = value; }
	public void setOrg(String value) { this.org = value; }
}
