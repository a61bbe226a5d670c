/*
 * A plain value holder for one VM disk; unlike the other entities it does not extend VCloudObject,
 * so it has no id and no URN.
 */
package com.ca.arcflash.ha.vcloudmanager.objects;

/**
 * A hard disk of a VM; size is in MB.
 */
public class VCloudDisk {

	private String name;
	private String description;
	/**
	 * Primitive, so an unset size reads 0.
	 */
	private long size;
	private String busType;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public String getBusType() {
		return busType;
	}

	public void setBusType(String busType) {
		this.busType = busType;
	}
}
