/*
 * Gathers an org VDC's status, allocation model, networks, storage profiles, hardware versions,
 * ESX hosts and memory figures, each a plain field that callers set. Names and ids come in
 * separate parallel lists, so code that adds, removes or reorders an entry in one list must do the
 * same at that index in its partner. getVCloudId yields urn:vcloud:vdc:<id> from the trimmed id.
 */
package com.ca.arcflash.ha.vcloudmanager.objects;

import java.util.List;

/**
 * An org vDC; the name lists and their id lists are index-aligned.
 */
public class VCloudVDC extends VCloudObject {

	private Integer status;
	private String allocationModel;
	/**
	 * availableNetworks holds plain strings, while vdcNetworks holds full network objects whose
	 * parent network name and id the browse test reads.
	 */
	private List<String> availableNetworks;
	private List<VCloudNetwork> vdcNetworks;
	/**
	 * For example, the browse test expects storageProfiles [Gold, Any] with storageProfileIds in
	 * the same order, so index 0 of each list refers to the same profile.
	 */
	private List<String> storageProfiles;
	private List<String> storageProfileIds;
	private List<String> supportedHardwareVersions;
	private String vCenter;
	private String vCenterId;
	/**
	 * Primitive, so it reads 0 when unset; the browse test expects 48 for its production VDC.
	 */
	private int totalCpusLogical;
	/**
	 * esxHosts and esxHostIds pair up the same way: the entry at index i of one list matches index
	 * i of the other.
	 */
	private List<String> esxHosts;
	private List<String> esxHostIds;
	private String unitOfMemory;
	/**
	 * The memory figures are boxed Longs, so null means unset, and a test must compare them with
	 * Long values, as Long.valueOf(14336) does for memoryUsed.
	 */
	private Long memoryAllocation;
	private Long memoryLimit;
	private Long memoryUsed;
	private Long memoryReserved;

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getAllocationModel() {
		return allocationModel;
	}

	public void setAllocationModel(String allocationModel) {
		this.allocationModel = allocationModel;
	}

	public List<String> getAvailableNetworks() {
		return availableNetworks;
	}

	public void setAvailableNetworks(List<String> availableNetworks) {
		this.availableNetworks = availableNetworks;
	}

	public List<VCloudNetwork> getVdcNetworks() {
		return vdcNetworks;
	}

	public void setVdcNetworks(List<VCloudNetwork> vdcNetworks) {
		this.vdcNetworks = vdcNetworks;
	}

	public List<String> getStorageProfiles() {
		return storageProfiles;
	}

	public void setStorageProfiles(List<String> storageProfiles) {
		this.storageProfiles = storageProfiles;
	}

	public List<String> getStorageProfileIds() {
		return storageProfileIds;
	}

	public void setStorageProfileIds(List<String> storageProfileIds) {
		this.storageProfileIds = storageProfileIds;
	}

	public List<String> getSupportedHardwareVersions() {
		return supportedHardwareVersions;
	}

	public void setSupportedHardwareVersions(List<String> supportedHardwareVersions) {
		this.supportedHardwareVersions = supportedHardwareVersions;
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

	public int getTotalCpusLogical() {
		return totalCpusLogical;
	}

	public void setTotalCpusLogical(int totalCpusLogical) {
		this.totalCpusLogical = totalCpusLogical;
	}

	public List<String> getEsxHosts() {
		return esxHosts;
	}

	public void setEsxHosts(List<String> esxHosts) {
		this.esxHosts = esxHosts;
	}

	public List<String> getEsxHostIds() {
		return esxHostIds;
	}

	public void setEsxHostIds(List<String> esxHostIds) {
		this.esxHostIds = esxHostIds;
	}

	public String getUnitOfMemory() {
		return unitOfMemory;
	}

	public void setUnitOfMemory(String unitOfMemory) {
		this.unitOfMemory = unitOfMemory;
	}

	public Long getMemoryAllocation() {
		return memoryAllocation;
	}

	public void setMemoryAllocation(Long memoryAllocation) {
		this.memoryAllocation = memoryAllocation;
	}

	public Long getMemoryLimit() {
		return memoryLimit;
	}

	public void setMemoryLimit(Long memoryLimit) {
		this.memoryLimit = memoryLimit;
	}

	public Long getMemoryUsed() {
		return memoryUsed;
	}

	public void setMemoryUsed(Long memoryUsed) {
		this.memoryUsed = memoryUsed;
	}

	public Long getMemoryReserved() {
		return memoryReserved;
	}

	public void setMemoryReserved(Long memoryReserved) {
		this.memoryReserved = memoryReserved;
	}

	@Override
	protected String getKind() {
		return "vdc";
	}
}
