// Stand-in for the vCloud API type ProductSectionType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema.ovf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class ProductSectionType extends SectionType {
	protected MsgType product;
	protected MsgType vendor;
	protected MsgType version;
	public MsgType getProduct() { return product; }
	public void setProduct(MsgType value) { this.product = value; }
	public MsgType getVendor() { return vendor; }
	public void setVendor(MsgType value) { this.vendor = value; }
	public MsgType getVersion() { return version; }
	public void setVersion(MsgType value) { this.version = value; }
}
