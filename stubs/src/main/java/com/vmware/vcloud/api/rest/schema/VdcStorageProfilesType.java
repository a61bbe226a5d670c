// Stand-in for the vCloud API type VdcStorageProfilesType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class VdcStorageProfilesType {
	protected List<ReferenceType> vdcStorageProfile;
	public List<ReferenceType> getVdcStorageProfile() { if (vdcStorageProfile == null) vdcStorageProfile = new ArrayList<>(); return vdcStorageProfile; }
}
