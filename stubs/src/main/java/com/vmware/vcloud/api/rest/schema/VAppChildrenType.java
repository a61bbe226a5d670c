// Stand-in for the vCloud API type VAppChildrenType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class VAppChildrenType {
	protected List<VmType> vm;
	public List<VmType> getVm() { if (vm == null) vm = new ArrayList<>(); return vm; }
}
