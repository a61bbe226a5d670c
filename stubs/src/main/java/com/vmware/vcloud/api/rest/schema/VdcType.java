// Stand-in for the vCloud API type VdcType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;

@XmlSeeAlso({AdminVdcType.class})
@XmlAccessorType(XmlAccessType.FIELD)
public class VdcType {
	@XmlAttribute protected String href;
	@XmlAttribute protected String id;
	@XmlAttribute protected String name;
	protected String description;
	// Fields marshal under their own lowercase names here; the library maps capitalized elements
	// such as AllocationModel and VdcStorageProfiles.
	protected String allocationModel;
	protected Integer status;
	protected AvailableNetworksType availableNetworks;
	protected VdcStorageProfilesType vdcStorageProfiles;
	protected CapabilitiesType capabilities;
	protected ComputeCapacityType computeCapacity;
	public String getHref() { return href; }
	public void setHref(String value) { this.href = value; }
	public String getId() { return id; }
	public void setId(String value) { this.id = value; }
	public String getName() { return name; }
	public void setName(String value) { this.name = value; }
	// This is a setter only here; the library class also offers getDescription.
	public void setDescription(String value) { this.description = value; }
	public String getAllocationModel() { return allocationModel; }
	public void setAllocationModel(String value) { this.allocationModel = value; }
	public Integer getStatus() { return status; }
	public void setStatus(Integer value) { this.status = value; }
	public AvailableNetworksType getAvailableNetworks() { return availableNetworks; }
	public void setAvailableNetworks(AvailableNetworksType value) { this.availableNetworks = value; }
	public VdcStorageProfilesType getVdcStorageProfiles() { return vdcStorageProfiles; }
	public void setVdcStorageProfiles(VdcStorageProfilesType value) { this.vdcStorageProfiles = value; }
	public CapabilitiesType getCapabilities() { return capabilities; }
	public void setCapabilities(CapabilitiesType value) { this.capabilities = value; }
	public ComputeCapacityType getComputeCapacity() { return computeCapacity; }
	public void setComputeCapacity(ComputeCapacityType value) { this.computeCapacity = value; }
}
