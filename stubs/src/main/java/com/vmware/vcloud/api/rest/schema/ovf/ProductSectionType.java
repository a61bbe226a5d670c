// Stand-in for the vCloud API type ProductSectionType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema.ovf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class ProductSectionType extends SectionType {
	protected MsgType product;
	protected MsgType vendor;
	protected MsgType version;
	public void setProduct(MsgType value) { this.product = value; }
	public void setVendor(MsgType value) { this.vendor = value; }
	public void setVersion(MsgType value) { this.version = value; }
}
