/*
 * Holds the inputs for creating a vApp: a name, a VDC id, a path to saved vApp info and a
 * session-info XML string, all plain strings set through setters. isValid is the only check, and
 * toString defers to StringUtils.object2String.
 */
package com.ca.arcflash.ha.vcloudmanager.common;

import com.ca.arcflash.ha.vcloudmanager.utilities.StringUtils;

public class CreateVAppParams {

	private String vAppName;
	private String vdcId;
	private String vAppInfoFilePath;
	private String vAppSessionInfoXML;
	
	public String getvAppInfoFilePath() {
		return vAppInfoFilePath;
	}

	public void setvAppInfoFilePath(String vAppInfoFilePath) {
		this.vAppInfoFilePath = vAppInfoFilePath;
	}

	public String getVdcId() {
		return this.vdcId;
	}

	public void setVdcId(String vdcId) {
		this.vdcId = vdcId;
	}

	@Override
	public String toString() {
		return StringUtils.object2String(this);
	}

	/**
	 * Only the info file path and the VDC id must be non-null and non-empty. The name and session
	 * XML are not checked, so a null name still passes.
	 */
	public boolean isValid() {
		boolean result = false;

		if ((vAppInfoFilePath != null)
				&& (!vAppInfoFilePath.isEmpty())
				&& (vdcId != null)
				&& (!vdcId.isEmpty())) {
			result = true;
		}

		return result;
	}

	public String getvAppName() {
		return vAppName;
	}

	public void setvAppName(String vAppName) {
		this.vAppName = vAppName;
	}

	public String getvAppSessionInfoXML() {
		return vAppSessionInfoXML;
	}

	public void setvAppSessionInfoXML(String vAppSessionInfoXML) {
		this.vAppSessionInfoXML = vAppSessionInfoXML;
	}
	
}
