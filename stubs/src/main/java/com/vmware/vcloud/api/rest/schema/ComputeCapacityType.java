// Stand-in for the vCloud API type ComputeCapacityType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class ComputeCapacityType {
	protected CapacityWithUsageType memory;
	public CapacityWithUsageType getMemory() { return memory; }
	public void setMemory(CapacityWithUsageType value) { this.memory = value; }
}
