// Stand-in for the vCloud API type HostType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema.extension;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class HostType {
	@XmlAttribute protected String href;
	@XmlAttribute protected String id;
	@XmlAttribute protected String name;
	/**
	 * Elements marshal under these lowercase field names, unlike the library's capitalized
	 * elements such as CpuType.
	 */
	protected String cpuType;
	protected String hostOsName;
	protected String hostOsVersion;
	protected String vmMoRef;
	protected Integer numOfCpusPackages;
	protected Integer numOfCpusLogical;
	protected Long cpuTotal;
	protected Long memTotal;
	public String getHref() { return href; }
	public void setHref(String value) { this.href = value; }
	public String getId() { return id; }
	public void setId(String value) { this.id = value; }
	public String getName() { return name; }
	public void setName(String value) { this.name = value; }
	public String getCpuType() { return cpuType; }
	public void setCpuType(String value) { this.cpuType = value; }
	public String getHostOsName() { return hostOsName; }
	public void setHostOsName(String value) { this.hostOsName = value; }
	public String getHostOsVersion() { return hostOsVersion; }
	public void setHostOsVersion(String value) { this.hostOsVersion = value; }
	public String getVmMoRef() { return vmMoRef; }
	public void setVmMoRef(String value) { this.vmMoRef = value; }
	public Integer getNumOfCpusPackages() { return numOfCpusPackages; }
	public void setNumOfCpusPackages(Integer value) { this.numOfCpusPackages = value; }
	public Integer getNumOfCpusLogical() { return numOfCpusLogical; }
	public void setNumOfCpusLogical(Integer value) { this.numOfCpusLogical = value; }
	public Long getCpuTotal() { return cpuTotal; }
	public void setCpuTotal(Long value) { this.cpuTotal = value; }
	public Long getMemTotal() { return memTotal; }
	public void setMemTotal(Long value) { this.memTotal = value; }
}
