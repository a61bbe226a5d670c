// Stand-in for the vCloud API schema package com.vmware.vcloud.api.rest.schema: the JAXB namespace binding.
@XmlSchema(namespace = "http://www.vmware.com/vcloud/v1.5", elementFormDefault = XmlNsForm.QUALIFIED)
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
