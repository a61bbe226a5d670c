// Stand-in for the vCloud SDK class RecordResult: one page of query records.
package com.vmware.vcloud.sdk;

import java.util.List;

public class RecordResult<T> {

	private final List<T> records;

	RecordResult(List<T> records) {
		this.records = records;
	}

	public List<T> getRecords() {
		return records;
	}
}
