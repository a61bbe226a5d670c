// Stand-in for the vCloud API type CapabilitiesType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class CapabilitiesType {
	protected SupportedHardwareVersionsType supportedHardwareVersions;
	public SupportedHardwareVersionsType getSupportedHardwareVersions() { return supportedHardwareVersions; }
	public void setSupportedHardwareVersions(SupportedHardwareVersionsType value) { this.supportedHardwareVersions = value; }
}
