// Stand-in for the vCloud API type AccessSettingsType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class AccessSettingsType {
	protected List<AccessSettingType> accessSetting;
	public List<AccessSettingType> getAccessSetting() { if (accessSetting == null) accessSetting = new ArrayList<>(); return accessSetting; }
}
