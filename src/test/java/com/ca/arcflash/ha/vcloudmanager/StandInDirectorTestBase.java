package com.ca.arcflash.ha.vcloudmanager;

import com.vmware.vcloud.sdk.StandInDirector;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;

/**
 * Tests run against the stand-in director and stubs/vcloud-director.xml, read afresh for each test.
 */
public abstract class StandInDirectorTestBase {

    protected static final String HOST = "localhost";
    protected static final int PORT = 443;
    protected static final String USER = "administrator";
    protected static final String PASSWORD = "vcloud-secret";

    /**
     * Ids that the tests pass as the VDC (ACME_PROD), VDC network, storage profile (GOLD), vApps
     * (WEB, DB), VM (WEB01) and vCenter (VC01).
     */
    protected static final String ACME = "a0000000-0000-4000-8000-000000000001";
    protected static final String ACME_PROD = "b0000000-0000-4000-8000-000000000011";
    protected static final String ACME_PROD_NET = "b2000000-0000-4000-8000-000000000111";
    protected static final String GOLD = "b1000000-0000-4000-8000-000000000111";
    protected static final String WEB = "f0000000-0000-4000-8000-000000000111";
    protected static final String DB = "f0000000-0000-4000-8000-000000000112";
    protected static final String WEB01 = "f1000000-0000-4000-8000-000000001111";
    protected static final String VC01 = "c0000000-0000-4000-8000-000000000001";

    /**
     * Each test gets a fresh list, because JUnit 4 creates a new instance for every test method.
     */
    private final List<VCloudManager> managers = new ArrayList<VCloudManager>();

    @Before
    public void readInventory() {
        // Reloading discards renames, deletions, imports and power changes made by earlier tests.
        StandInDirector.reload();
    }

    @After
    public void disconnect() {
        for (VCloudManager manager : managers) {
            manager.disconnect();
        }
    }

    protected VCloudManager connect() throws VCloudManagerException {
        VCloudManager manager = VCloudManagerFactory.connect(HOST, "https", PORT, USER, PASSWORD);
        managers.add(manager);
        return manager;
    }

    protected V2P_Export connectExport() {
        V2P_Export export = new V2P_Export();
        // Throwing here stops the test at setup, instead of letting later calls fail with less
        // clear NOT_CONNECTED codes.
        if (export.connectVCloud(HOST, USER, PASSWORD, "https", PORT, true) != 0) {
            throw new IllegalStateException("cannot connect to the stand-in director");
        }
        return export;
    }
}
