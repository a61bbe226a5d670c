// Stand-in for the vCloud API type ImportVmIntoExistingVAppParamsType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema.extension;

import com.vmware.vcloud.api.rest.schema.ReferenceType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class ImportVmIntoExistingVAppParamsType {
	/**
	 * This marshals as a lowercase vApp element; the library maps VApp, and likewise VmMoRef and
	 * VmName.
	 */
	protected ReferenceType vApp;
	protected ReferenceType vdcStorageProfile;
	protected String vmMoRef;
	protected String vmName;
	protected Boolean sourceMove;
	public ReferenceType getVApp() { return vApp; }
	public void setVApp(ReferenceType value) { this.vApp = value; }
	public ReferenceType getVdcStorageProfile() { return vdcStorageProfile; }
	public void setVdcStorageProfile(ReferenceType value) { this.vdcStorageProfile = value; }
	public String getVmMoRef() { return vmMoRef; }
	public void setVmMoRef(String value) { this.vmMoRef = value; }
	public String getVmName() { return vmName; }
	public void setVmName(String value) { this.vmName = value; }
	public Boolean isSourceMove() { return sourceMove; }
	public void setSourceMove(Boolean value) { this.sourceMove = value; }
}
