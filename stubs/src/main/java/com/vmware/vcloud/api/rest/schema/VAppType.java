// Stand-in for the vCloud API type VAppType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class VAppType extends AbstractVAppType {
	protected VAppChildrenType children;
	public VAppChildrenType getChildren() { return children; }
	public void setChildren(VAppChildrenType value) { this.children = value; }
}
