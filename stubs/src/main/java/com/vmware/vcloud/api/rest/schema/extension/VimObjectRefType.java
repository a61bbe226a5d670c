// Stand-in for the vCloud API type VimObjectRefType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema.extension;

import com.vmware.vcloud.api.rest.schema.ReferenceType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class VimObjectRefType {
	protected ReferenceType vimServerRef;
	protected String moRef;
	protected String vimObjectType;
	public ReferenceType getVimServerRef() { return vimServerRef; }
	public void setVimServerRef(ReferenceType value) { this.vimServerRef = value; }
	public String getMoRef() { return moRef; }
	public void setMoRef(String value) { this.moRef = value; }
	public void setVimObjectType(String value) { this.vimObjectType = value; }
}
