/*
 * Holds one ESX host's CPU, memory and operating system figures and the vCenter it belongs to, set
 * field by field by callers. As a VCloudObject its id is trimmed to the text after the last colon,
 * and getVCloudId yields urn:vcloud:host:<id>.
 */
package com.ca.arcflash.ha.vcloudmanager.objects;

/**
 * An ESX host prepared for vCloud Director.
 */
public class VCloudESXHost extends VCloudObject {

	private String cpuType;
	/**
	 * The CPU counts and cpuTotal are boxed, so null marks a figure that was never set, whereas
	 * memTotal is a primitive and reads 0 when unset.
	 */
	private Integer numOfCpusPackages;
	private Integer numOfCpusLogical;
	private Long cpuTotal;
	private long memTotal;
	private String hostOsName;
	private String hostOsVersion;
	private String vmMoRef;
	/**
	 * The browse test reads the vCenter's host name here, the same name that keys the vCenter
	 * listing.
	 */
	private String vCenter;
	private String vCenterId;

	public String getCpuType() {
		return cpuType;
	}

	public void setCpuType(String cpuType) {
		this.cpuType = cpuType;
	}

	/**
	 * The boxed value is returned as it is, so a caller that unboxes it into an int must check for
	 * null first.
	 */
	public Integer getNumOfCpusPackages() {
		return numOfCpusPackages;
	}

	public void setNumOfCpusPackages(Integer numOfCpusPackages) {
		this.numOfCpusPackages = numOfCpusPackages;
	}

	public Integer getNumOfCpusLogical() {
		return numOfCpusLogical;
	}

	public void setNumOfCpusLogical(Integer numOfCpusLogical) {
		this.numOfCpusLogical = numOfCpusLogical;
	}

	public Long getCpuTotal() {
		return cpuTotal;
	}

	public void setCpuTotal(Long cpuTotal) {
		this.cpuTotal = cpuTotal;
	}

	public long getMemTotal() {
		return memTotal;
	}

	public void setMemTotal(long memTotal) {
		this.memTotal = memTotal;
	}

	public String getHostOsName() {
		return hostOsName;
	}

	public void setHostOsName(String hostOsName) {
		this.hostOsName = hostOsName;
	}

	public String getHostOsVersion() {
		return hostOsVersion;
	}

	public void setHostOsVersion(String hostOsVersion) {
		this.hostOsVersion = hostOsVersion;
	}

	public String getVmMoRef() {
		return vmMoRef;
	}

	public void setVmMoRef(String vmMoRef) {
		this.vmMoRef = vmMoRef;
	}

	public String getvCenter() {
		return vCenter;
	}

	public void setvCenter(String vCenter) {
		this.vCenter = vCenter;
	}

	public String getvCenterId() {
		return vCenterId;
	}

	public void setvCenterId(String vCenterId) {
		this.vCenterId = vCenterId;
	}

	@Override
	protected String getKind() {
		return "host";
	}
}
