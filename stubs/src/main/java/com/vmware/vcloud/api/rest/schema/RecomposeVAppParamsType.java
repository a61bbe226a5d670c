// Stand-in for the vCloud API type RecomposeVAppParamsType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class RecomposeVAppParamsType extends ComposeVAppParamsType {
}
