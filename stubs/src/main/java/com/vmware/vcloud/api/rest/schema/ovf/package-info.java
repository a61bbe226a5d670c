// Stand-in for the vCloud API schema package com.vmware.vcloud.api.rest.schema.ovf: the JAXB namespace binding.
@XmlSchema(namespace = "http://schemas.dmtf.org/ovf/envelope/1", elementFormDefault = XmlNsForm.QUALIFIED)
package com.vmware.vcloud.api.rest.schema.ovf;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
