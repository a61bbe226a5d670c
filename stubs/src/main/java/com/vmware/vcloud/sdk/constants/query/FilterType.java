// Stand-in for the vCloud SDK enum FilterType: how a query filter joins its expressions.
package com.vmware.vcloud.sdk.constants.query;

public enum FilterType {
	/**
	 * The SDK enum also has OR.
	 */
	AND
}
