// Stand-in for the vCloud SDK enum QueryRecordType: the record queries the director answers.
package com.vmware.vcloud.sdk.constants.query;

public enum QueryRecordType {
	/**
	 * The SDK enum has many more record types.
	 */
	ADMINVAPP, ADMINORGVDCSTORAGEPROFILE, HOST, ADMINORGVDC, ADMINUSER
}
