/*
 * Describes one vApp: its status, string lists of its VMs and networks, its vApp network objects,
 * the highest VM hardware version, and the VDC and vCenter it belongs to. getVCloudId yields
 * urn:vcloud:vapp:<id> from the trimmed id.
 */
package com.ca.arcflash.ha.vcloudmanager.objects;

import java.util.List;

/**
 * A vApp; vdcId holds the full URN of its vDC.
 */
public class VCloudVApp extends VCloudObject {

	/**
	 * Boxed, so null means unset; highestHWVersion below is primitive and reads 0 instead.
	 */
	private Integer status;
	private List<String> vms;
	private List<VCloudNetwork> vAppNetworks;
	private List<String> networks;
	private int highestHWVersion;
	/**
	 * Stored as given: the browse test expects a full urn:vcloud:vdc: URN here while vCenterId
	 * holds a bare id, because only setId trims.
	 */
	private String vdcId;
	private String vCenter;
	private String vCenterId;

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public List<String> getVms() {
		return vms;
	}

	public void setVms(List<String> vms) {
		this.vms = vms;
	}

	public List<VCloudNetwork> getvAppNetworks() {
		return vAppNetworks;
	}

	public void setvAppNetworks(List<VCloudNetwork> vAppNetworks) {
		this.vAppNetworks = vAppNetworks;
	}

	public List<String> getNetworks() {
		return networks;
	}

	public void setNetworks(List<String> networks) {
		this.networks = networks;
	}

	public int getHighestHWVersion() {
		return highestHWVersion;
	}

	public void setHighestHWVersion(int highestHWVersion) {
		this.highestHWVersion = highestHWVersion;
	}

	public String getVdcId() {
		return vdcId;
	}

	public void setVdcId(String vdcId) {
		this.vdcId = vdcId;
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
		return "vapp";
	}
}
