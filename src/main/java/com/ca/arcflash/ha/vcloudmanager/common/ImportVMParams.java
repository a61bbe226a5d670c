/*
 * Holds the inputs for importing a VM into a vApp: the vCenter, vApp and VDC storage profile ids,
 * the VM's name and MoRef, plus an info file path and a session-info XML string. Fields are set
 * one by one through setters, and isValid reports whether the required ones are present before the
 * object is used.
 */
package com.ca.arcflash.ha.vcloudmanager.common;

import com.ca.arcflash.ha.vcloudmanager.utilities.StringUtils;

public class ImportVMParams {
	
	private String vCenterId;
	private String vAppId;
	private String vdcStorageProfileId;
	private String vmName;
	private String vmMoRef;
	private String vAppInfoFilePath;
	private String vAppSessionInfoXML;
	
	@Override
	public String toString() {
		return StringUtils.object2String(this);
	}
	
	/**
	 * Requires five fields to be non-null and non-empty: vCenterId, vAppId, vdcStorageProfileId,
	 * vmMoRef and vmName. vAppInfoFilePath and vAppSessionInfoXML are optional, so all five set
	 * with both optional fields null yields true, while an empty vmName yields false.
	 */
	public boolean isValid() {
		boolean result = false;
		
		if (vCenterId != null && !vCenterId.isEmpty() &&
				vAppId != null && !vAppId.isEmpty() &&
				vdcStorageProfileId != null && !vdcStorageProfileId.isEmpty() &&
				vmMoRef != null && !vmMoRef.isEmpty() &&
				vmName != null && !vmName.isEmpty()) {
			result = true;
		}
		
		return result;
	}

	public String getVmName() {
		return vmName;
	}

	public void setVmName(String vmName) {
		this.vmName = vmName;
	}

	public String getVmMoRef() {
		return vmMoRef;
	}

	public void setVmMoRef(String vmMoRef) {
		this.vmMoRef = vmMoRef;
	}

	public String getVdcStorageProfileId() {
		return vdcStorageProfileId;
	}

	public void setVdcStorageProfileId(String vdcStorageProfileId) {
		this.vdcStorageProfileId = vdcStorageProfileId;
	}

	public String getvAppId() {
		return vAppId;
	}

	public void setvAppId(String vAppId) {
		this.vAppId = vAppId;
	}

	public String getvCenterId() {
		return vCenterId;
	}

	public void setvCenterId(String vCenterId) {
		this.vCenterId = vCenterId;
	}

	public String getvAppInfoFilePath() {
		return vAppInfoFilePath;
	}

	public void setvAppInfoFilePath(String vAppInfoFilePath) {
		this.vAppInfoFilePath = vAppInfoFilePath;
	}

	public String getvAppSessionInfoXML() {
		return vAppSessionInfoXML;
	}

	public void setvAppSessionInfoXML(String vAppSessionInfoXML) {
		this.vAppSessionInfoXML = vAppSessionInfoXML;
	}
	
}
