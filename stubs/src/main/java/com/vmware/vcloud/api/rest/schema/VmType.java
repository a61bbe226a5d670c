// Stand-in for the vCloud API type VmType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class VmType extends AbstractVAppType {
	protected ReferenceType storageProfile;
	public ReferenceType getStorageProfile() { return storageProfile; }
	public void setStorageProfile(ReferenceType value) { this.storageProfile = value; }
}
