/*
 * Records a vCenter's URL, user name, version and a separate short name alongside the inherited
 * name. getVCloudId yields urn:vcloud:vimserver:<id> from the trimmed id.
 */
package com.ca.arcflash.ha.vcloudmanager.objects;

/**
 * A vCenter server registered in vCloud Director; name is the host of its URL.
 */
public class VCloudVCenter extends VCloudObject {

	private String url;
	private String username;
	private String version;
	/**
	 * The browse test looks a vCenter up by this short name, while getName gives its full host
	 * name.
	 */
	private String vCenterName;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getvCenterName() {
		return vCenterName;
	}

	public void setvCenterName(String vCenterName) {
		this.vCenterName = vCenterName;
	}

	@Override
	protected String getKind() {
		return "vimserver";
	}
}
