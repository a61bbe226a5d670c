// Stand-in for the vCloud API type SupportedHardwareVersionsType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class SupportedHardwareVersionsType {
	protected List<String> supportedHardwareVersion;
	public List<String> getSupportedHardwareVersion() { if (supportedHardwareVersion == null) supportedHardwareVersion = new ArrayList<>(); return supportedHardwareVersion; }
}
