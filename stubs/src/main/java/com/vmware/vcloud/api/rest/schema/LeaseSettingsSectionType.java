// Stand-in for the vCloud API type LeaseSettingsSectionType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import com.vmware.vcloud.api.rest.schema.ovf.SectionType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class LeaseSettingsSectionType extends SectionType {
	protected Integer deploymentLeaseInSeconds;
	protected Integer storageLeaseInSeconds;
	/**
	 * Unlike the library class, this stub has no getters for either lease.
	 */
	public void setDeploymentLeaseInSeconds(Integer value) { this.deploymentLeaseInSeconds = value; }
	public void setStorageLeaseInSeconds(Integer value) { this.storageLeaseInSeconds = value; }
}
