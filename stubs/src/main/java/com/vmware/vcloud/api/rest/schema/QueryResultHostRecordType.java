// Stand-in for the vCloud API type QueryResultHostRecordType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class QueryResultHostRecordType {
	@XmlAttribute protected String href;
	@XmlAttribute protected String name;
	@XmlAttribute protected String vc;
	/**
	 * This is a setter only here; the library also has getHref and getName.
	 */
	public void setHref(String value) { this.href = value; }
	public void setName(String value) { this.name = value; }
	public String getVc() { return vc; }
	public void setVc(String value) { this.vc = value; }
}
