// Stand-in for the vCloud SDK class Task: the stand-in director carries out every operation at once,
// so a task is finished when it is returned.
package com.vmware.vcloud.sdk;

public class Task {

	Task() {
	}

	/**
	 * Returns at once here; the SDK's waitForTask blocks until the task ends or times out.
	 */
	public void waitForTask(long timeout) {
	}
}
