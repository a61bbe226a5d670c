/*
 * A VCloudObject that adds only a full name; its kind makes getVCloudId return
 * urn:vcloud:org:<id>.
 */
package com.ca.arcflash.ha.vcloudmanager.objects;

/**
 * A vCloud organization.
 */
public class VCloudOrganization extends VCloudObject {

	private String fullName;

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	@Override
	protected String getKind() {
		return "org";
	}
}
