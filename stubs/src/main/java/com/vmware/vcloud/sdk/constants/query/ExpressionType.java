// Stand-in for the vCloud SDK enum ExpressionType: how a query expression compares a field.
package com.vmware.vcloud.sdk.constants.query;

public enum ExpressionType {
	/**
	 * The SDK enum has further comparisons, such as NOTEQUALS.
	 */
	EQUALS
}
