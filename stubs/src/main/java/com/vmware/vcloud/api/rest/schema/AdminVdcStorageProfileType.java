// Stand-in for the vCloud API type AdminVdcStorageProfileType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class AdminVdcStorageProfileType {
	@XmlAttribute protected String href;
	@XmlAttribute protected String id;
	@XmlAttribute protected String name;
	protected String units;
	protected long limit;
	protected Boolean enabled;
	protected ReferenceType providerVdcStorageProfile;
	public String getHref() { return href; }
	public void setHref(String value) { this.href = value; }
	public String getId() { return id; }
	public void setId(String value) { this.id = value; }
	public String getName() { return name; }
	public void setName(String value) { this.name = value; }
	public String getUnits() { return units; }
	public void setUnits(String value) { this.units = value; }
	public long getLimit() { return limit; }
	public void setLimit(long value) { this.limit = value; }
	/**
	 * Only a setter here; the generated vCloud class can also read the flag back with isEnabled().
	 */
	public void setEnabled(Boolean value) { this.enabled = value; }
	public ReferenceType getProviderVdcStorageProfile() { return providerVdcStorageProfile; }
	public void setProviderVdcStorageProfile(ReferenceType value) { this.providerVdcStorageProfile = value; }
}
