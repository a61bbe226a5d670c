// Stand-in for the vCloud API type VimObjectRefsType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema.extension;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class VimObjectRefsType {
	protected List<VimObjectRefType> vimObjectRef;
	public List<VimObjectRefType> getVimObjectRef() { if (vimObjectRef == null) vimObjectRef = new ArrayList<>(); return vimObjectRef; }
}
