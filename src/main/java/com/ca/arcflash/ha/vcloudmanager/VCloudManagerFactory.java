/*
 * Builds a VCloudManagerImpl and connects it before handing it out, either with server credentials
 * or from a vApp info file path. If connect throws, the exception propagates and no instance is
 * returned.
 */
package com.ca.arcflash.ha.vcloudmanager;

import com.ca.arcflash.ha.vcloudmanager.internal.VCloudManagerImpl;

public class VCloudManagerFactory {

    public static VCloudManager connect(String vCloudDirectorName, String protocol, int port,
        String username, String password) throws VCloudManagerException {

        VCloudManagerImpl vCloudManager = new VCloudManagerImpl();
        vCloudManager.connect(vCloudDirectorName, protocol, port, username, password);
        return vCloudManager;
    }

    public static VCloudManager connectToSession(String vAppInfoFilePath)
        throws VCloudManagerException {

        VCloudManagerImpl vCloudManager = new VCloudManagerImpl();
        vCloudManager.connect(vAppInfoFilePath);
        return vCloudManager;
    }

}
