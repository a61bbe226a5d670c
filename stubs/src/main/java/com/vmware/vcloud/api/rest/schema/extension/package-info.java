// Stand-in for the vCloud API schema package com.vmware.vcloud.api.rest.schema.extension: the JAXB namespace binding.
@XmlSchema(namespace = "http://www.vmware.com/vcloud/extension/v1.5", elementFormDefault = XmlNsForm.QUALIFIED)
package com.vmware.vcloud.api.rest.schema.extension;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
