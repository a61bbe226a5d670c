package com.ca.arcflash.ha.vcloudmanager.common;

import com.ca.arcflash.ha.vcloudmanager.objects.VCloudVM;

/**
 * Result of importing a VM: the VM on success, else an error code and message.
 */
public class ImportVMResult {

	/**
	 * Nothing here keeps the two outcomes apart: until set, vm is null and errorCode is 0, so read
	 * both.
	 */
	private VCloudVM vm;
	private int errorCode;
	private String errorMessage;

	public VCloudVM getVm() {
		return vm;
	}

	public void setVm(VCloudVM vm) {
		this.vm = vm;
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
