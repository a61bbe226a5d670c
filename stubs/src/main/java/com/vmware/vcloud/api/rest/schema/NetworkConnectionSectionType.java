// Stand-in for the vCloud API type NetworkConnectionSectionType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import java.util.ArrayList;
import java.util.List;
import com.vmware.vcloud.api.rest.schema.ovf.SectionType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class NetworkConnectionSectionType extends SectionType {
	/**
	 * This marshals as a lowercase element, and it has no getter here; the library maps
	 * PrimaryNetworkConnectionIndex and has a getter for it.
	 */
	protected Integer primaryNetworkConnectionIndex;
	protected List<NetworkConnectionType> networkConnection;
	public void setPrimaryNetworkConnectionIndex(Integer value) { this.primaryNetworkConnectionIndex = value; }
	public List<NetworkConnectionType> getNetworkConnection() { if (networkConnection == null) networkConnection = new ArrayList<>(); return networkConnection; }
}
