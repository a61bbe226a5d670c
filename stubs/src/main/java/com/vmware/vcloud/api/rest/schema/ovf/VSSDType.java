// Stand-in for the vCloud API type VSSDType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema.ovf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class VSSDType {
	protected CimString virtualSystemType;
	protected CimString elementName;
	public CimString getVirtualSystemType() { return virtualSystemType; }
	public void setVirtualSystemType(CimString value) { this.virtualSystemType = value; }
	public void setElementName(CimString value) { this.elementName = value; }
}
