// Stand-in for the vCloud SDK class Filter: the expressions a query result must all satisfy.
package com.vmware.vcloud.sdk;

import com.vmware.vcloud.sdk.constants.query.FilterType;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Filter {

	private final List<Expression> expressions;

	public Filter(Expression expression) {
		this(FilterType.AND, Collections.singletonList(expression));
	}

	/**
	 * The type is ignored and all expressions must match, unlike an SDK OR filter.
	 */
	public Filter(FilterType type, List<Expression> expressions) {
		this.expressions = expressions;
	}

	boolean matches(Map<String, String> row) {
		for (Expression e : expressions) {
			if (!e.matches(row)) {
				return false;
			}
		}
		return true;
	}
}
