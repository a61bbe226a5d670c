// Stand-in for the vCloud API type ComposeVAppParamsType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;

@XmlSeeAlso({RecomposeVAppParamsType.class})
@XmlAccessorType(XmlAccessType.FIELD)
public class ComposeVAppParamsType {
	@XmlAttribute protected String name;
	protected String description;
	protected InstantiationParamsType instantiationParams;
	protected Boolean deploy;
	protected Boolean powerOn;
	public String getName() { return name; }
	public void setName(String value) { this.name = value; }
	public String getDescription() { return description; }
	public void setDescription(String value) { this.description = value; }
	public InstantiationParamsType getInstantiationParams() { return instantiationParams; }
	public void setInstantiationParams(InstantiationParamsType value) { this.instantiationParams = value; }
	// Deploy can be set but not read back here, unlike the vCloud class, which also has
	// isDeploy().
	public void setDeploy(Boolean value) { this.deploy = value; }
	public Boolean isPowerOn() { return powerOn; }
	public void setPowerOn(Boolean value) { this.powerOn = value; }
}
