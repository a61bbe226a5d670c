package com.ca.arcflash.ha.vcloudmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.ca.arcflash.ha.vcloudmanager.objects.VCloudVApp;

import java.util.ArrayList;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.Test;

public class ConnectionTest extends StandInDirectorTestBase {

    /**
     * Runs the call and passes only if it throws VCloudManagerException carrying exactly the
     * expected error. If the call returns normally, fail() throws an AssertionError, which this
     * catch does not swallow; any other exception type propagates and errors the test.
     */
    private static void assertError(VCloudManagerError expected, Call call) {
        try {
            call.run();
            fail("expected " + expected);
        }
        catch (VCloudManagerException e) {
            assertEquals(expected, e.getError());
        }
    }

    /**
     * Unlike Runnable, this lets a lambda throw the checked VCloudManagerException, so director
     * calls can be passed straight to assertError.
     */
    interface Call {
        void run() throws VCloudManagerException;
    }

    @Test
    public void connectsAndDisconnectsThroughV2PExport() {
        V2P_Export export = new V2P_Export();
        // V2P_Export's int-returning calls give 0 on success and a VCloudManagerError code on
        // failure.
        assertEquals(0, export.connectVCloud(HOST, USER, PASSWORD, "https", PORT, true));
        ArrayList<VCloudVApp> vApps = new ArrayList<VCloudVApp>();
        assertEquals(0, export.getVApps(ACME_PROD, vApps));
        assertEquals(2, vApps.size());

        export.disconnectVCloud();
        // After disconnectVCloud the same export does not reconnect by itself; it reports
        // NOT_CONNECTED.
        assertEquals(VCloudManagerError.NOT_CONNECTED.getErrorCode(), export.getVApps(ACME_PROD, vApps));
    }

    @Test
    public void connectReportsBadArgumentsCredentialsAndHosts() {
        V2P_Export export = new V2P_Export();
        // The three failure kinds map to distinct codes: an empty host is INVALID_PARAMETER, a
        // wrong password is ACCESS_DENIED, and a host under the reserved .invalid domain, which
        // cannot resolve, is CONNECTION_FAILED.
        assertEquals(VCloudManagerError.INVALID_PARAMETER.getErrorCode(),
            export.connectVCloud("", USER, PASSWORD, "https", PORT, true));
        assertEquals(VCloudManagerError.ACCESS_DENIED.getErrorCode(),
            export.connectVCloud(HOST, USER, "wrong-password", "https", PORT, true));
        assertEquals(VCloudManagerError.CONNECTION_FAILED.getErrorCode(),
            export.connectVCloud("no-such-host.invalid", USER, PASSWORD, "https", PORT, true));
    }

    @Test
    public void connectToAnotherPortIsNotHandedTheOpenSession() throws Exception {
        // Opens a live session on PORT first, so the connect to 8443 below has a same-host,
        // same-user session that it could wrongly be handed.
        connect().getOrganizations();
        assertError(VCloudManagerError.CONNECTION_FAILED,
            () -> VCloudManagerFactory.connect(HOST, "https", 8443, USER, PASSWORD));
    }

    @Test
    public void sharedSessionOutlivesAnotherHoldersSecondDisconnect() throws Exception {
        VCloudManager first = connect();
        VCloudManager second = connect();
        // A second disconnect by the same holder must not close the session that the other holder
        // still uses.
        first.disconnect();
        first.disconnect();

        assertEquals(2, second.getOrganizations().size());
        assertError(VCloudManagerError.NOT_CONNECTED, () -> first.getOrganizations());
    }

    @Test
    public void managerWithoutSessionIsNotConnected() throws Exception {
        // A manager built from a session path has no director login, so director calls fail with
        // NOT_CONNECTED.
        VCloudManager manager = VCloudManagerFactory.connectToSession("/tmp");
        assertError(VCloudManagerError.NOT_CONNECTED, () -> manager.getOrganizations());
    }

    @Test
    public void cacheHandsOutOneManagerPerCredentials() throws Exception {
        VCloudManager manager =
            VcloudManagerConnectionCache.getVcloudManagerConnection(HOST, USER, PASSWORD, "https", PORT);
        // The same host, user, password, protocol and port give back the identical object, not
        // just an equal one.
        assertSame(manager,
            VcloudManagerConnectionCache.getVcloudManagerConnection(HOST, USER, PASSWORD, "https", PORT));
        assertEquals(2, manager.getOrganizations().size());

        // the same characters split differently around '-' are another user, who must log in
        assertError(VCloudManagerError.ACCESS_DENIED, () -> VcloudManagerConnectionCache
            .getVcloudManagerConnection(HOST, USER + "-vcloud", "secret", "https", PORT));
    }

    @Test
    public void v2pExportSetsUpLogging() {
        // Clearing the appenders and turning the root logger off first proves that the constructor
        // itself sets level INFO and adds a ConsoleAppender named stdout.
        Logger.getRootLogger().removeAllAppenders();
        Logger.getRootLogger().setLevel(Level.OFF);
        new V2P_Export();
        assertEquals(Level.INFO, Logger.getRootLogger().getLevel());
        assertEquals(ConsoleAppender.class, Logger.getRootLogger().getAppender("stdout").getClass());
    }
}
