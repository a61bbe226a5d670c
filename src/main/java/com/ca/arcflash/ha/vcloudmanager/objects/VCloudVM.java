/*
 * Holds one VM's power status, operating system, CPU and memory sizing, disks and network cards,
 * and where it runs in vSphere. The placement is given by names and ids of the vCenter, ESX host,
 * datastore and storage profile, plus moRefs for the VM, host and datastore. Callers set every
 * field one by one, and getVCloudId yields urn:vcloud:vm:<id> from the trimmed id.
 */
package com.ca.arcflash.ha.vcloudmanager.objects;

import java.util.List;

/**
 * A VM of a vApp with its hardware, disks, network cards and vSphere placement.
 */
public class VCloudVM extends VCloudObject {

	/**
	 * Boxed, so null means unset, unlike the primitive sizing fields below, which read 0 when
	 * unset.
	 */
	private Integer status;
	private String osDescription;
	private String virtualSystemType;
	/**
	 * Kept apart from cpuNumber: the browse test expects 32 here and 4 in cpuNumber for the same
	 * VM.
	 */
	private int maximumCPUs;
	/**
	 * The two memory fields differ in unit and type: maximumMemoryGB is an int in GB, while
	 * memoryMB is a long in MB, for example 8192 in the test.
	 */
	private int maximumMemoryGB;
	private int cpuCoresPerSocket;
	private int cpuNumber;
	private long memoryMB;
	/**
	 * Both lists keep the order they were set in, and the browse test reads index 1 of each, so
	 * callers rely on that order.
	 */
	private List<VCloudDisk> vmDisks;
	private List<VCloudNetwork> vmNetworkCards;
	/**
	 * The accessors are named isVMToolInstalled and setVMToolInstalled, so JavaBeans introspection
	 * maps them to a property called VMToolInstalled, not vmToolInstalled.
	 */
	private boolean vmToolInstalled;
	private String moRef;
	private String vCenter;
	private String vCenterId;
	/**
	 * The host is recorded three ways, as esxHostMoRef, esxHost and esxHostId, and the datastore
	 * likewise; nothing here keeps the three in step, and the test expects names in esxHost and
	 * datastore.
	 */
	private String esxHostMoRef;
	private String esxHost;
	private String esxHostId;
	private String datastoreMoRef;
	private String datastore;
	private String datastoreId;
	private String storageProfile;
	/**
	 * Stored as given, not trimmed as setId does; the test expects it to equal the bare id that
	 * the VDC lists for the same profile.
	 */
	private String storageProfileId;

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getOsDescription() {
		return osDescription;
	}

	public void setOsDescription(String osDescription) {
		this.osDescription = osDescription;
	}

	public String getVirtualSystemType() {
		return virtualSystemType;
	}

	public void setVirtualSystemType(String virtualSystemType) {
		this.virtualSystemType = virtualSystemType;
	}

	public int getMaximumCPUs() {
		return maximumCPUs;
	}

	public void setMaximumCPUs(int maximumCPUs) {
		this.maximumCPUs = maximumCPUs;
	}

	public int getMaximumMemoryGB() {
		return maximumMemoryGB;
	}

	public void setMaximumMemoryGB(int maximumMemoryGB) {
		this.maximumMemoryGB = maximumMemoryGB;
	}

	public int getCpuCoresPerSocket() {
		return cpuCoresPerSocket;
	}

	public void setCpuCoresPerSocket(int cpuCoresPerSocket) {
		this.cpuCoresPerSocket = cpuCoresPerSocket;
	}

	public int getCpuNumber() {
		return cpuNumber;
	}

	public void setCpuNumber(int cpuNumber) {
		this.cpuNumber = cpuNumber;
	}

	public long getMemoryMB() {
		return memoryMB;
	}

	public void setMemoryMB(long memoryMB) {
		this.memoryMB = memoryMB;
	}

	public List<VCloudDisk> getVmDisks() {
		return vmDisks;
	}

	public void setVmDisks(List<VCloudDisk> vmDisks) {
		this.vmDisks = vmDisks;
	}

	public List<VCloudNetwork> getVmNetworkCards() {
		return vmNetworkCards;
	}

	public void setVmNetworkCards(List<VCloudNetwork> vmNetworkCards) {
		this.vmNetworkCards = vmNetworkCards;
	}

	public boolean isVMToolInstalled() {
		return vmToolInstalled;
	}

	public void setVMToolInstalled(boolean vmToolInstalled) {
		this.vmToolInstalled = vmToolInstalled;
	}

	public String getMoRef() {
		return moRef;
	}

	public void setMoRef(String moRef) {
		this.moRef = moRef;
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

	public String getEsxHostMoRef() {
		return esxHostMoRef;
	}

	public void setEsxHostMoRef(String esxHostMoRef) {
		this.esxHostMoRef = esxHostMoRef;
	}

	public String getEsxHost() {
		return esxHost;
	}

	public void setEsxHost(String esxHost) {
		this.esxHost = esxHost;
	}

	public String getEsxHostId() {
		return esxHostId;
	}

	public void setEsxHostId(String esxHostId) {
		this.esxHostId = esxHostId;
	}

	public String getDatastoreMoRef() {
		return datastoreMoRef;
	}

	public void setDatastoreMoRef(String datastoreMoRef) {
		this.datastoreMoRef = datastoreMoRef;
	}

	public String getDatastore() {
		return datastore;
	}

	public void setDatastore(String datastore) {
		this.datastore = datastore;
	}

	public String getDatastoreId() {
		return datastoreId;
	}

	public void setDatastoreId(String datastoreId) {
		this.datastoreId = datastoreId;
	}

	public String getStorageProfile() {
		return storageProfile;
	}

	public void setStorageProfile(String storageProfile) {
		this.storageProfile = storageProfile;
	}

	public String getStorageProfileId() {
		return storageProfileId;
	}

	public void setStorageProfileId(String storageProfileId) {
		this.storageProfileId = storageProfileId;
	}

	@Override
	protected String getKind() {
		return "vm";
	}
}
