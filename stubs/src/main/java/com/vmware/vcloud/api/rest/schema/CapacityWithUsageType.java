// Stand-in for the vCloud API type CapacityWithUsageType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class CapacityWithUsageType {
	protected String units;
	protected Long allocated;
	protected Long limit;
	protected Long used;
	protected Long reserved;
	public String getUnits() { return units; }
	public void setUnits(String value) { this.units = value; }
	public Long getAllocated() { return allocated; }
	public void setAllocated(Long value) { this.allocated = value; }
	public Long getLimit() { return limit; }
	public void setLimit(Long value) { this.limit = value; }
	public Long getUsed() { return used; }
	public void setUsed(Long value) { this.used = value; }
	public Long getReserved() { return reserved; }
	public void setReserved(Long value) { this.reserved = value; }
}
