// Stand-in for the vCloud API type VMWProviderVdcStorageProfileType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema.extension;

import java.math.BigInteger;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class VMWProviderVdcStorageProfileType {
	@XmlAttribute protected String href;
	@XmlAttribute protected String id;
	@XmlAttribute protected String name;
	/**
	 * These fields marshal lowercase here, unlike the library's Units, CapacityTotal and
	 * CapacityUsed elements.
	 */
	protected String units;
	protected BigInteger capacityTotal;
	protected BigInteger capacityUsed;
	protected VimObjectRefType vimStorageProfile;
	public String getHref() { return href; }
	public void setHref(String value) { this.href = value; }
	public String getId() { return id; }
	public void setId(String value) { this.id = value; }
	public String getName() { return name; }
	public void setName(String value) { this.name = value; }
	public String getUnits() { return units; }
	public void setUnits(String value) { this.units = value; }
	public BigInteger getCapacityTotal() { return capacityTotal; }
	public void setCapacityTotal(BigInteger value) { this.capacityTotal = value; }
	public BigInteger getCapacityUsed() { return capacityUsed; }
	public void setCapacityUsed(BigInteger value) { this.capacityUsed = value; }
	public VimObjectRefType getVimStorageProfile() { return vimStorageProfile; }
	public void setVimStorageProfile(VimObjectRefType value) { this.vimStorageProfile = value; }
}
