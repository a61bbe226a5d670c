/*
 * Pools logged-in vCloud Director SDK sessions, so that callers giving the same host, protocol,
 * port, user and password share one client. The static connect method finds or creates an instance
 * while holding a lock on the shared map, and raises its reference count. Disconnect lowers the
 * count and, once it reaches zero or below, removes the entry and logs out. Each logged-in
 * instance runs a monitor thread that extends the session at intervals and logs in again when
 * extending fails.
 */
package com.ca.arcflash.ha.vcloudmanager.internal;

import com.ca.arcflash.ha.vcloudmanager.utilities.StringUtils;

import com.vmware.vcloud.sdk.VcloudClient;
import com.vmware.vcloud.sdk.admin.extensions.VcloudAdminExtension;
import com.vmware.vcloud.sdk.constants.Version;

import java.util.HashMap;
import java.util.logging.Level;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.log4j.Logger;

public class VCloudConnection {

	/**
	 * session keep alive thread
	 */
	public class ConnectionMonitor { 
		public static final long MIN_SESSION_TIMEOUT = 50 * 1000; 
		public static final long DEFAULT_SESSION_TIMEOUT = 29 * 60 * 1000; // 29 minutes
		
		private Thread monitorThread = null; 
		private VCloudConnection vCloudConnection; 
		private long time = 0;
		
		public ConnectionMonitor(VCloudConnection conn, long time) { 
			vCloudConnection = conn;
			// Intervals below the floor are raised to it: 10000 ms becomes 50000 ms, while 60000
			// ms stays.
			this.time = (time < MIN_SESSION_TIMEOUT) ? MIN_SESSION_TIMEOUT : time;
		}
		
		public void start() {
			// Calling start while a thread runs does nothing; stop nulls the field, so a later
			// start creates a new thread.
			if (monitorThread == null) { 
				logger.debug("ConnectionMonitor starts");
				
				monitorThread = new Thread(new Runnable() { 
					@Override 
					public void run() {
						while (true) {					
							try { 
								Thread.sleep(time); 
								if (vCloudConnection != null) {
									vCloudConnection.keepAlive(); 
								}
							} 
							catch (InterruptedException e) { 
								logger.debug("Thread Interrupted." + e.getMessage());
								break;
							}
							catch (Throwable t) {
								logger.error("Throwable caught: " + t.getMessage());
							}
						}
						
						logger.debug("ConnectionMonitor exits");
					}
				});
				
				monitorThread.setName(getClass().getCanonicalName()); 
				monitorThread.start(); 
			} 
		}
		
		public void stop() { 
			if (monitorThread != null) { 
				// If keepAlive is running when this happens, it finishes first; the next sleep
				// then sees the interrupt and the loop exits.
				monitorThread.interrupt(); 
				monitorThread = null; 
			} 
		} 
	}

	private static Logger logger = Logger.getLogger(VCloudConnection.class);
	
	private String vCloudDirectorHostName;
	private String protocol = "https";
	private int port = 443; // https 
	private String version = "5.5";
	private String username;
	private String password;
	private VcloudClient vCloudClient;
	private ConnectionMonitor connMonitor;
	
	/**
	 * Shared by all instances and keyed by getConnectionKey; it is read and changed only while
	 * synchronized on the map itself.
	 */
	private static HashMap<String, VCloudConnection> vCloudConnections = new HashMap<String, VCloudConnection>();
	/**
	 * Number of connect calls not yet matched by a disconnect; it is changed only inside the map
	 * lock.
	 */
	private volatile int refCount = 0;
	
	private VCloudConnection(String vCloudDirectorHostName, String protocol,
			int port, String username, String password) {
		this.vCloudDirectorHostName = vCloudDirectorHostName;
		this.protocol = protocol;
		this.port = port;
		this.username = username;
		this.password = password;
	}

	public VcloudClient getVCloudClient() {
		return vCloudClient;
	}
	
	/**
	 * Turns "admin" into "admin@System"; a null or empty name becomes "", which is then used for
	 * the key and the login.
	 */
	private static String formatUser(String username) {
		String result = "";
		if (username != null && !username.isEmpty()) {
			result = username + "@System"; // TODO consider other org
		}
		return result;
	}

	/**
	 * The password must be non-null, since isEmpty is called on it first. A failed login
	 * propagates and leaves nothing in the map, so the next call tries again. Two calls with
	 * identical arguments return the same instance, with refCount 2.
	 */
	public static VCloudConnection connect(String vCloudDirectorHostName, 
			String protocol, int port, String rawUsername, String password) throws Exception {
		VCloudConnection result = null;
		String username = formatUser(rawUsername);
		
		logger.info(String.format("vCloudDirectorHostName = %s, protocol = %s, port = %d, username = %s, password = %s",
				vCloudDirectorHostName, protocol, port, username, password.isEmpty() ? "" : "********"));

		String key = getConnectionKey(vCloudDirectorHostName, protocol, port, username, password);
		synchronized(vCloudConnections) {
			result = vCloudConnections.get(key);
			if (result == null) {
				VCloudConnection conn = new VCloudConnection(
						vCloudDirectorHostName, protocol, port, username, password);
				conn.login();
				vCloudConnections.put(key, conn);
				result = conn;
			}
			
			if (result != null) {
				result.refCount++;
			}
		}
		
		return result;
	}

	public void disconnect() throws Exception {
		logger.info(String.format("vCloudDirectorHostName = %s, protocol = %s, port = %d, username = %s, password = %s",
				vCloudDirectorHostName, protocol, port, username, password.isEmpty() ? "" : "********"));

		// The key is rebuilt from this instance's fields, which already hold the formatted user,
		// so it matches the key connect used.
		String key = getConnectionKey(this.vCloudDirectorHostName, this.protocol, this.port, this.username, this.password);
		synchronized(vCloudConnections) {
			VCloudConnection conn = vCloudConnections.get(key);
			if (conn != null) {
				conn.refCount--;
				// Only the release by the last holder ends the session; earlier calls just lower
				// the count.
				if (conn.refCount <= 0) {
					vCloudConnections.remove(key);
					logout();
				}
			}
		}
	}

	private static String getConnectionKey(String vCloudDirectorHostName, 
			String protocol, long port, String username, String password) {
		// Hashing keeps the password text out of the key, while different passwords still give
		// different keys.
		return String.format("%s://%s:%d/%s&%s", protocol, vCloudDirectorHostName, 
				port, username, StringUtils.md5(password));
	}
	
	private static String getCloudUrl(String vCloudDirectorHostName, String protocol, long port) {
		// The port is not part of the URL; it reaches the client through registerScheme.
		return String.format("%s://%s", protocol, vCloudDirectorHostName); // TODO consider port
	}
	
	private void login() throws Exception {
		try {
			VcloudClient.setLogLevel(Level.OFF);
			String cloudUrl = getCloudUrl(vCloudDirectorHostName, protocol, port);
			vCloudClient = new VcloudClient(cloudUrl, Version.fromValue(version));
			vCloudClient.registerScheme(protocol, port, SSLSocketFactory.getSocketFactory());
			logger.info("begin VcloudClient login ..." + cloudUrl);
			vCloudClient.login(username, password);
			logger.info("done VcloudClient login ..." + cloudUrl);
			
			// get to VcenterRef only to trigger session timeout exception if session is broken
			VcloudAdminExtension extension = vCloudClient.getVcloudAdminExtension();
			extension.getVMWVimServerRefsByName();
		} catch (Exception e) {
			logger.error("Failed to login. ", e);
			throw e;
		}

		// keepAlive also calls login, so this check keeps a second login from starting a second
		// monitor thread.
		if (connMonitor == null) {
			connMonitor = new ConnectionMonitor(this, ConnectionMonitor.MIN_SESSION_TIMEOUT);
			connMonitor.start();
		}
	}

	private void logout() throws Exception {
		try {
			// The monitor is stopped first, so the loop is asked to exit before the client is
			// logged out.
			if (connMonitor != null) {
				connMonitor.stop();
				connMonitor = null;
			}
			
			if (vCloudClient != null) {
				String cloudUrl = getCloudUrl(vCloudDirectorHostName, protocol, port);
				logger.info("begin VcloudClient logout ..." + cloudUrl);
				vCloudClient.logout();
				logger.info("done VcloudClient logout ..." + cloudUrl);
				vCloudClient = null;
			}
		} catch (Exception e) {
			logger.error("Failed to logout\n", e);
			throw e;
		}
	}
	
	protected void keepAlive() {
		if (vCloudClient != null) {
			// When extending fails, login builds a new client in place; a failed login is only
			// logged, and the next monitor cycle tries again.
			if (!vCloudClient.extendSession()) {
				logger.debug("Session timeout detected, login again...");
				try {
					this.login();
				} catch (Exception e) {
					logger.error("Failed to keepAlive\n", e);
				}
			}
		}
	}

}
