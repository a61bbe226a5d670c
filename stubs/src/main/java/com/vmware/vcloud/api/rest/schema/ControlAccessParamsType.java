// Stand-in for the vCloud API type ControlAccessParamsType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class ControlAccessParamsType {
	protected boolean isSharedToEveryone;
	protected String everyoneAccessLevel;
	protected AccessSettingsType accessSettings;
	public boolean isIsSharedToEveryone() { return isSharedToEveryone; }
	public void setIsSharedToEveryone(boolean value) { this.isSharedToEveryone = value; }
	public String getEveryoneAccessLevel() { return everyoneAccessLevel; }
	public void setEveryoneAccessLevel(String value) { this.everyoneAccessLevel = value; }
	public AccessSettingsType getAccessSettings() { return accessSettings; }
	public void setAccessSettings(AccessSettingsType value) { this.accessSettings = value; }
}
