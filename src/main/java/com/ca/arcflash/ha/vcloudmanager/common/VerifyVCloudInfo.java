/*
 * Plain holder for the organization, organization VDC and vApp names and ids, with a getter and
 * setter per field and no checks.
 */
package com.ca.arcflash.ha.vcloudmanager.common;

public class VerifyVCloudInfo {

	private String orgName;
	private String orgId;
	private String orgVdcName;
	private String orgVdcId;
	private String vAppName;
	private String vAppId;

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getOrgVdcId() {
		return orgVdcId;
	}

	public void setOrgVdcId(String orgVdcId) {
		this.orgVdcId = orgVdcId;
	}

	public String getOrgVdcName() {
		return orgVdcName;
	}

	public void setOrgVdcName(String orgVdcName) {
		this.orgVdcName = orgVdcName;
	}

	/**
	 * Because the name after "get" starts with two capitals, JavaBeans introspection names this
	 * property VAppId, unlike the vAppId properties of the other parameter classes.
	 */
	public String getVAppId() {
		return vAppId;
	}

	public void setVAppId(String vAppId) {
		this.vAppId = vAppId;
	}

	public String getVAppName() {
		return vAppName;
	}

	public void setVAppName(String vAppName) {
		this.vAppName = vAppName;
	}

}
