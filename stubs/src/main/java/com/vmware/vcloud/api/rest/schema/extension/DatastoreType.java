// Stand-in for the vCloud API type DatastoreType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema.extension;

import java.math.BigDecimal;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class DatastoreType {
	@XmlAttribute protected String href;
	@XmlAttribute protected String id;
	@XmlAttribute protected String name;
	/**
	 * Elements marshal under these lowercase field names, unlike the library's capitalized ones
	 * such as DatastoreFsType.
	 */
	protected String datastoreFsType;
	protected String mountHost;
	protected VimObjectRefType vimObjectRef;
	protected BigDecimal totalCapacityMb;
	protected BigDecimal usedCapacityMb;
	protected BigDecimal provisionedSpaceMb;
	protected BigDecimal requestedStorageMb;
	public String getHref() { return href; }
	public void setHref(String value) { this.href = value; }
	public String getId() { return id; }
	public void setId(String value) { this.id = value; }
	public String getName() { return name; }
	public void setName(String value) { this.name = value; }
	public String getDatastoreFsType() { return datastoreFsType; }
	public void setDatastoreFsType(String value) { this.datastoreFsType = value; }
	public String getMountHost() { return mountHost; }
	public void setMountHost(String value) { this.mountHost = value; }
	public VimObjectRefType getVimObjectRef() { return vimObjectRef; }
	public void setVimObjectRef(VimObjectRefType value) { this.vimObjectRef = value; }
	public BigDecimal getTotalCapacityMb() { return totalCapacityMb; }
	public void setTotalCapacityMb(BigDecimal value) { this.totalCapacityMb = value; }
	public BigDecimal getUsedCapacityMb() { return usedCapacityMb; }
	public void setUsedCapacityMb(BigDecimal value) { this.usedCapacityMb = value; }
	public BigDecimal getProvisionedSpaceMb() { return provisionedSpaceMb; }
	public void setProvisionedSpaceMb(BigDecimal value) { this.provisionedSpaceMb = value; }
	public BigDecimal getRequestedStorageMb() { return requestedStorageMb; }
	public void setRequestedStorageMb(BigDecimal value) { this.requestedStorageMb = value; }
}
