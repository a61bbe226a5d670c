// Stand-in for the vCloud API type NetworkConfigSectionType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import java.util.ArrayList;
import java.util.List;
import com.vmware.vcloud.api.rest.schema.ovf.SectionType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class NetworkConfigSectionType extends SectionType {
	protected List<VAppNetworkConfigurationType> networkConfig;
	public List<VAppNetworkConfigurationType> getNetworkConfig() { if (networkConfig == null) networkConfig = new ArrayList<>(); return networkConfig; }
}
