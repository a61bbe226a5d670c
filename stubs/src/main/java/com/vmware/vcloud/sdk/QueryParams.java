// Stand-in for the vCloud SDK class QueryParams: page, filter and sort order of a query.
package com.vmware.vcloud.sdk;

import com.vmware.vcloud.sdk.constants.query.QueryField;
import com.vmware.vcloud.sdk.constants.query.SortType;

import java.util.LinkedHashMap;

public class QueryParams<T extends QueryField> {

	int pageSize = 25;
	int page = 1;
	Filter filter;
	LinkedHashMap<T, SortType> sortFields = new LinkedHashMap<T, SortType>();

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setFilter(Filter filter) {
		this.filter = filter;
	}

	public void setSortFields(LinkedHashMap<T, SortType> sortFields) {
		this.sortFields = sortFields;
	}
}
