// Stand-in for the vCloud SDK query fields: what the field enums share, the field's name in a query.
package com.vmware.vcloud.sdk.constants.query;

public interface QueryField {
	String value();
}
