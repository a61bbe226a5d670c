/*
 * Gathers a VDC storage profile's limit and requested amount, the capacity figures it draws on,
 * its vCenter placement and the datastores it covers, as plain fields that callers set. As a
 * VCloudObject its id is trimmed to the text after the last colon, and getVCloudId yields
 * urn:vcloud:vdcstorageProfile:<id>.
 */
package com.ca.arcflash.ha.vcloudmanager.objects;

import java.util.List;

/**
 * An org vDC storage profile with the capacity of its provider profile and its datastores.
 */
public class VCloudStorageProfile extends VCloudObject {

	/**
	 * Boxed, so null means the limit was never set; no field here converts units, and each number
	 * is stored exactly as passed.
	 */
	private Long limit;
	private String unitsOfLimit;
	/**
	 * An int, so the requested amount is held in whole units and reads 0 when unset.
	 */
	private int requested;
	private String unitsOfCapacity;
	private long capacityTotal;
	private long capacityUsed;
	private String vCenter;
	private String vCenterId;
	private String moRef;
	/**
	 * The list passed to the setter is kept as that same object, so later changes made through the
	 * caller's reference show up here; it stays null until it is set.
	 */
	private List<VCloudDatastore> datastores;

	public Long getLimit() {
		return limit;
	}

	public void setLimit(Long limit) {
		this.limit = limit;
	}

	public String getUnitsOfLimit() {
		return unitsOfLimit;
	}

	public void setUnitsOfLimit(String unitsOfLimit) {
		this.unitsOfLimit = unitsOfLimit;
	}

	public int getRequested() {
		return requested;
	}

	public void setRequested(int requested) {
		this.requested = requested;
	}

	public String getUnitsOfCapacity() {
		return unitsOfCapacity;
	}

	public void setUnitsOfCapacity(String unitsOfCapacity) {
		this.unitsOfCapacity = unitsOfCapacity;
	}

	public long getCapacityTotal() {
		return capacityTotal;
	}

	public void setCapacityTotal(long capacityTotal) {
		this.capacityTotal = capacityTotal;
	}

	public long getCapacityUsed() {
		return capacityUsed;
	}

	public void setCapacityUsed(long capacityUsed) {
		this.capacityUsed = capacityUsed;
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

	public String getMoRef() {
		return moRef;
	}

	public void setMoRef(String moRef) {
		this.moRef = moRef;
	}

	public List<VCloudDatastore> getDatastores() {
		return datastores;
	}

	public void setDatastores(List<VCloudDatastore> datastores) {
		this.datastores = datastores;
	}

	@Override
	protected String getKind() {
		return "vdcstorageProfile";
	}
}
