/*
 * Reuses one connected VCloudManager for each distinct combination of host, user, password,
 * protocol and port, creating it through VCloudManagerFactory.connect on the first request. A
 * single static lock covers lookup, connect and insert, so concurrent callers with the same key
 * get the same instance, but a slow connect blocks every other caller. This class never removes an
 * entry.
 */
package com.ca.arcflash.ha.vcloudmanager;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class VcloudManagerConnectionCache {
    
    private static Map<String, VCloudManager> CONNECTION_MAP = 
        new Hashtable<String, VCloudManager>();
    
    private static Lock LOCK = new ReentrantLock();
    
    public static VCloudManager getVcloudManagerConnection(
            String vCloudDirectorHost, String userName, String password, String protocol, int port) throws VCloudManagerException {
        
        VCloudManager con = null;
        LOCK.lock();
        try {
            String key = getKey(vCloudDirectorHost, userName, password, protocol, port);
            con = CONNECTION_MAP.get(key);
            if (con == null) {
                // If connect throws, nothing is stored and the exception reaches the caller, so
                // the next request for that key tries again.
                con = VCloudManagerFactory.connect(
                        vCloudDirectorHost, protocol, port, userName, password);
                if (con != null) {
                    CONNECTION_MAP.put(key, con);
                }
            }
            return con;
        } finally {
            LOCK.unlock();
        }
        
    }
    
    /**
     * Parts are joined with "-"; a "-" or "\\" inside a part is escaped with "\\", so different
     * inputs, e.g. "a-b","c" and "a","b-c" for host and user, give different keys.
     */
    public static String getKey(String vCloudDirectorHost, String userName, String password,
            String protocol, int port) {
        StringBuffer strBuf = new StringBuffer ();
        strBuf.append(escape(vCloudDirectorHost)).append("-")
              .append(escape(userName)).append("-")
              .append(escape(password)).append("-")
              .append(escape(protocol)).append("-")
              .append(port);
        return strBuf.toString();
    }

    private static String escape(String part) {
        // Backslashes are doubled before dashes are escaped; otherwise the backslash added for a
        // dash would itself be doubled. A null part becomes the text "null" through
        // String.valueOf.
        return String.valueOf(part).replace("\\", "\\\\").replace("-", "\\-");
    }

}
