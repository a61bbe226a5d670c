// Stand-in for the vCloud SDK enum QueryReferenceType: the reference queries the director answers.
package com.vmware.vcloud.sdk.constants.query;

public enum QueryReferenceType {
	ADMINORGVDCSTORAGEPROFILE, ADMINVAPP
}
