// Stand-in for the vCloud SDK enum UndeployPowerActionType: what undeploy does to running VMs.
package com.vmware.vcloud.sdk.constants;

public enum UndeployPowerActionType {
	/**
	 * The SDK enum also has POWEROFF, SUSPEND, SHUTDOWN and FORCE.
	 */
	DEFAULT
}
