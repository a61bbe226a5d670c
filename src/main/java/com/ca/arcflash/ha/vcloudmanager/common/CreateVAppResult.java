package com.ca.arcflash.ha.vcloudmanager.common;

import com.ca.arcflash.ha.vcloudmanager.objects.VCloudVApp;

/**
 * Result of creating a vApp: the vApp on success, else an error code and message.
 */
public class CreateVAppResult {

	/**
	 * Nothing here keeps the two outcomes apart: until set, vApp is null and errorCode is 0, so
	 * read both.
	 */
	private VCloudVApp vApp;
	private int errorCode;
	private String errorMessage;

	public VCloudVApp getvApp() {
		return vApp;
	}

	public void setvApp(VCloudVApp vApp) {
		this.vApp = vApp;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
