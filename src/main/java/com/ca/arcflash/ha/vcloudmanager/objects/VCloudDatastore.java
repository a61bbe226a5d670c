/*
 * Holds one datastore's vSphere identity and space figures as plain fields that callers set one by
 * one. It inherits the id, name and href from VCloudObject, whose setId trims the id, and its kind
 * makes getVCloudId return urn:vcloud:datastore:<id>.
 */
package com.ca.arcflash.ha.vcloudmanager.objects;

/**
 * A vSphere datastore as seen by vCloud Director; capacities are in MB.
 */
public class VCloudDatastore extends VCloudObject {

	private String vCenter;
	/**
	 * Stored exactly as given: only VCloudObject.setId strips a URN prefix, so this may hold
	 * either a full URN or a bare id.
	 */
	private String vCenterId;
	/**
	 * The browse tests expect the same moRef whether the datastore is reached through a storage
	 * profile or fetched again by its id.
	 */
	private String moRef;
	private String datastoreFsType;
	/**
	 * Primitive longs, so a figure that was never set reads 0 rather than null.
	 */
	private long totalCapacityMb;
	private long usedCapacityMb;
	private long provisionedSpaceMb;
	private long requestedStorageMb;
	private String mountHost;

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

	public String getMoRef() {
		return moRef;
	}

	public void setMoRef(String moRef) {
		this.moRef = moRef;
	}

	public String getDatastoreFsType() {
		return datastoreFsType;
	}

	public void setDatastoreFsType(String datastoreFsType) {
		this.datastoreFsType = datastoreFsType;
	}

	public long getTotalCapacityMb() {
		return totalCapacityMb;
	}

	public void setTotalCapacityMb(long totalCapacityMb) {
		this.totalCapacityMb = totalCapacityMb;
	}

	public long getUsedCapacityMb() {
		return usedCapacityMb;
	}

	public void setUsedCapacityMb(long usedCapacityMb) {
		this.usedCapacityMb = usedCapacityMb;
	}

	public long getProvisionedSpaceMb() {
		return provisionedSpaceMb;
	}

	public void setProvisionedSpaceMb(long provisionedSpaceMb) {
		this.provisionedSpaceMb = provisionedSpaceMb;
	}

	public long getRequestedStorageMb() {
		return requestedStorageMb;
	}

	public void setRequestedStorageMb(long requestedStorageMb) {
		this.requestedStorageMb = requestedStorageMb;
	}

	public String getMountHost() {
		return mountHost;
	}

	public void setMountHost(String mountHost) {
		this.mountHost = mountHost;
	}

	@Override
	protected String getKind() {
		return "datastore";
	}
}
