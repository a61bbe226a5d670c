// Stand-in for the vCloud API type QueryResultAdminOrgVdcStorageProfileRecordType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class QueryResultAdminOrgVdcStorageProfileRecordType {
	@XmlAttribute protected String href;
	@XmlAttribute protected String name;
	@XmlAttribute protected String vdc;
	@XmlAttribute protected Integer storageUsedMB;
	/**
	 * This value can only be set in this stub; the library record also has getStorageLimitMB.
	 */
	@XmlAttribute protected Long storageLimitMB;
	public void setHref(String value) { this.href = value; }
	public void setName(String value) { this.name = value; }
	public void setVdc(String value) { this.vdc = value; }
	public Integer getStorageUsedMB() { return storageUsedMB; }
	public void setStorageUsedMB(Integer value) { this.storageUsedMB = value; }
	public void setStorageLimitMB(Long value) { this.storageLimitMB = value; }
}
