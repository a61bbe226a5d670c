// Stand-in for the vCloud SDK class UnauthorizedAccessException: the director refused the login.
package com.vmware.vcloud.sdk.exception;

import com.vmware.vcloud.sdk.VCloudRuntimeException;

public class UnauthorizedAccessException extends VCloudRuntimeException {

	private static final long serialVersionUID = 1L;

	public UnauthorizedAccessException(String message) {
		super(message);
	}
}
