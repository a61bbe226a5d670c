// Stand-in for the vCloud SDK class Expression: one comparison of a query filter.
package com.vmware.vcloud.sdk;

import com.vmware.vcloud.sdk.constants.query.ExpressionType;
import com.vmware.vcloud.sdk.constants.query.QueryField;

import java.util.Map;

public class Expression {

	private final QueryField field;
	private final String value;

	/**
	 * The type is ignored, so every expression tests equality, unlike the SDK.
	 */
	public Expression(QueryField field, String value, ExpressionType type) {
		this.field = field;
		this.value = value;
	}

	boolean matches(Map<String, String> row) {
		return value.equals(row.get(field.value()));
	}
}
