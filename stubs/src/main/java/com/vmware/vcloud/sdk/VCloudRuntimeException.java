// Stand-in for the vCloud SDK class VCloudRuntimeException: the director could not be reached.
package com.vmware.vcloud.sdk;

public class VCloudRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public VCloudRuntimeException(String message) {
		super(message);
	}
}
