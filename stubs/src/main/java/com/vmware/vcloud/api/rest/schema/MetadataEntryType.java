// Stand-in for the vCloud API type MetadataEntryType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class MetadataEntryType {
	protected String key;
	protected String value;
	protected MetadataDomainTagType domain;
	protected MetadataTypedValue typedValue;
	public String getKey() { return key; }
	public void setKey(String value) { this.key = value; }
	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
	public MetadataDomainTagType getDomain() { return domain; }
	public void setDomain(MetadataDomainTagType value) { this.domain = value; }
	public MetadataTypedValue getTypedValue() { return typedValue; }
	public void setTypedValue(MetadataTypedValue value) { this.typedValue = value; }
}
