// Stand-in for the vCloud SDK enum SortType: the sort order of a query.
package com.vmware.vcloud.sdk.constants.query;

public enum SortType {
	/**
	 * The SDK enum also has SORT_DESC.
	 */
	SORT_ASC
}
