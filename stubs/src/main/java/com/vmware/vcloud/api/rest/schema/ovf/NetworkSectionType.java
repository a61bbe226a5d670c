// Stand-in for the vCloud API type NetworkSectionType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema.ovf;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class NetworkSectionType extends SectionType {
	protected List<NetworkSectionType.Network> network;
	public List<NetworkSectionType.Network> getNetwork() { if (network == null) network = new ArrayList<>(); return network; }
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class Network {
		@XmlAttribute protected String name;
		protected MsgType description;
		public void setName(String value) { this.name = value; }
		public void setDescription(MsgType value) { this.description = value; }
	}
}
