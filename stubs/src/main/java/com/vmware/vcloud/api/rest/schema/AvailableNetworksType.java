// Stand-in for the vCloud API type AvailableNetworksType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class AvailableNetworksType {
	protected List<ReferenceType> network;
	public List<ReferenceType> getNetwork() { if (network == null) network = new ArrayList<>(); return network; }
}
