// Stand-in for the vCloud SDK class VCloudException: an error the director answered with.
package com.vmware.vcloud.sdk;

import com.vmware.vcloud.api.rest.schema.ErrorType;

public class VCloudException extends Exception {

	private static final long serialVersionUID = 1L;
	private final ErrorType vcloudError;

	public VCloudException(ErrorType vcloudError) {
		super(vcloudError.getMessage());
		this.vcloudError = vcloudError;
	}

	public ErrorType getVcloudError() {
		return vcloudError;
	}
}
