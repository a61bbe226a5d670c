// Stand-in for the vCloud SDK class VcloudClient: a session with the in-memory stand-in director.
package com.vmware.vcloud.sdk;

import com.vmware.vcloud.api.rest.schema.ReferenceType;
import com.vmware.vcloud.sdk.admin.extensions.VcloudAdminExtension;
import com.vmware.vcloud.sdk.constants.Version;

import java.net.URI;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class VcloudClient {

	private final String host;
	private int port = 443;
	private boolean loggedIn;

	public VcloudClient(String url, Version version) {
		this.host = URI.create(url).getHost();
	}

	public static void setLogLevel(Level level) {
		Logger.getLogger(VcloudClient.class.getPackage().getName()).setLevel(level);
	}

	/**
	 * The socket factory is ignored in this stub and only the port is kept. The vCloud SDK
	 * registers the scheme and factory with its HTTP client.
	 */
	public void registerScheme(String scheme, int port, SSLSocketFactory socketFactory) {
		this.port = port;
	}

	/**
	 * The user is "name@organization"; the director checks its address first, then the user.
	 */
	public void login(String user, String password) {
		StandInDirector director = StandInDirector.get();
		director.checkAddress(host, port);
		int at = user.indexOf('@');
		director.checkLogin(user.substring(0, at), user.substring(at + 1), password);
		loggedIn = true;
	}

	public void logout() {
		loggedIn = false;
	}

	public boolean extendSession() {
		return loggedIn;
	}

	public VcloudAdminExtension getVcloudAdminExtension() {
		return new VcloudAdminExtension();
	}

	public ReferenceType getOrgRefByName(String name) {
		return getOrgRefsByName().get(name);
	}

	public HashMap<String, ReferenceType> getOrgRefsByName() {
		HashMap<String, ReferenceType> result = new HashMap<String, ReferenceType>();
		for (StandInDirector.OrgEntry org : StandInDirector.get().orgs) {
			result.put(org.res.getName(), org.ref());
		}
		return result;
	}
}
