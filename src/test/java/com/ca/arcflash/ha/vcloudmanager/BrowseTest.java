/*
 * Tests read-only browsing through two clients taken from the superclass. VCloudManager returns
 * objects or lists. V2P_Export fills a list or object that is passed in and returns an int status,
 * 0 on success, which the tests compare with VCloudManagerError codes. Each test connects afresh
 * and checks names, ids and figures from the sample data behind those connections. The byName
 * helper lets set comparisons ignore the order in which lists come back.
 */
package com.ca.arcflash.ha.vcloudmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.ca.arcflash.ha.vcloudmanager.common.VerifyVCloudInfo;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudDatastore;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudESXHost;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudObject;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudStorageProfile;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudVApp;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudVDC;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudVM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.junit.Test;

/**
 * connect, connectExport and the id constants such as ACME_PROD, WEB and GOLD come from the
 * superclass.
 */
public class BrowseTest extends StandInDirectorTestBase {

    /** The objects by name, so that a test does not depend on the order of a list. */
    private static <T extends VCloudObject> TreeMap<String, T> byName(List<T> objects) {
        // TreeMap sorts keys naturally, so keySet().toString() prints, for example, [db, web]
        // whatever the list order; a repeated name keeps only the last object, and a null name
        // makes put throw NullPointerException.
        TreeMap<String, T> result = new TreeMap<String, T>();
        for (T object : objects) {
            result.put(object.getName(), object);
        }
        return result;
    }

    @Test
    public void listsOrganizationsAndTheirVdcs() throws Exception {
        VCloudManager manager = connect();
        assertEquals("[acme, globex]", byName(manager.getOrganizations()).keySet().toString());

        TreeMap<String, VCloudVDC> vdcs = byName(manager.getVDCs(ACME));
        assertEquals("[acme-dev, acme-prod]", vdcs.keySet().toString());
        VCloudVDC prod = vdcs.get("acme-prod");
        assertEquals(ACME_PROD, prod.getId());
        assertEquals(48, prod.getTotalCpusLogical());
        // Compared as ordered lists rather than through byName, so this also checks that names and
        // ids stay at matching indexes.
        assertEquals(Arrays.asList("Gold", "Any"), prod.getStorageProfiles());
        assertEquals(Arrays.asList(GOLD, "b1000000-0000-4000-8000-000000000112"), prod.getStorageProfileIds());
        assertEquals("ext-corp", byName(prod.getVdcNetworks()).get("acme-prod-net").getParentNetwork());
        assertEquals("e0000000-0000-4000-8000-000000000001",
            byName(prod.getVdcNetworks()).get("acme-prod-net").getParentNetworkId());
        assertEquals("vc01.example.test", prod.getvCenter());
        // The expected value is boxed so that assertEquals compares two Long objects with equals.
        assertEquals(Long.valueOf(14336), prod.getMemoryUsed());
        // Looking VDCs up by organization name must give the same VDC names as looking them up by
        // organization id.
        assertEquals(vdcs.keySet(), byName(manager.getVDCsByName("acme")).keySet());
    }

    @Test
    public void listsVAppsAndVmsByIdAndByName() throws Exception {
        VCloudManager manager = connect();
        assertEquals("[db, web]", byName(manager.getVApps(ACME_PROD)).keySet().toString());
        // The same vApp names come back whether the vApps are found by VDC id or by organization
        // and VDC names.
        assertEquals("[db, web]", byName(manager.getVAppsByName("acme", "acme-prod")).keySet().toString());

        TreeMap<String, VCloudVM> vms = byName(manager.getVMs(WEB));
        assertEquals("[web01, web02]", vms.keySet().toString());
        VCloudVM web01 = vms.get("web01");
        assertEquals(WEB01, web01.getId());
        assertEquals(32, web01.getMaximumCPUs());
        assertEquals(4, web01.getCpuNumber());
        assertEquals(8192, web01.getMemoryMB());
        // Index 1 depends on the order in which disks and cards come back, unlike the byName
        // checks.
        assertEquals(2, web01.getVmDisks().size());
        assertEquals(102400, web01.getVmDisks().get(1).getSize());
        assertEquals("web-backup", web01.getVmNetworkCards().get(1).getParentNetwork());
        assertEquals("198.51.100.11", web01.getVmNetworkCards().get(1).getIpAddress());
        assertEquals("esx11.example.test", web01.getEsxHost());
        assertEquals("ds-gold-01", web01.getDatastore());
        assertEquals(GOLD, web01.getStorageProfileId());
        assertEquals(vms.keySet(), byName(manager.getVMsByName("acme", "acme-prod", "web")).keySet());

        // A second connection through V2P_Export must list the same VM names; its getVMs fills the
        // list passed in and returns 0.
        V2P_Export export = connectExport();
        List<VCloudVM> exported = new ArrayList<VCloudVM>();
        assertEquals(0, export.getVMs(WEB, exported));
        assertEquals(vms.keySet(), byName(exported).keySet());
        export.disconnectVCloud();
    }

    @Test
    public void listsAndLooksUpVCenters() throws Exception {
        VCloudManager manager = connect();
        // vCenters are named by the host of their URL, while getvCenterName gives a shorter name
        // that getVCenterByName also accepts.
        assertEquals("[vc01.example.test, vc02.example.test]",
            byName(manager.getVCenters()).keySet().toString());
        assertEquals("vc01", manager.getVCenter(VC01).getvCenterName());
        assertEquals(VC01, manager.getVCenterByName("vc01").getId());
    }

    @Test
    public void looksUpOneVdcVAppAndVm() throws Exception {
        VCloudManager manager = connect();
        assertEquals("acme-prod", manager.getVDC(ACME_PROD).getName());
        assertEquals("web01", manager.getVM(WEB01).getName());
        // by name in the whole organization of the VDC: "build" is in acme-dev
        assertEquals("f0000000-0000-4000-8000-000000000121", manager.getVAppInOrg(ACME_PROD, "build").getId());

        V2P_Export export = connectExport();
        VCloudVApp web = new VCloudVApp();
        // getVApp fills this existing object rather than returning one, and the same object is
        // reused for the failing lookup below.
        assertEquals(0, export.getVApp(WEB, web));
        assertEquals("web", web.getName());
        assertEquals(Integer.valueOf(4), web.getStatus());
        assertEquals(10, web.getHighestHWVersion());
        // vdcId comes back as a full URN while vCenterId is a bare id, so each is compared in its
        // own form.
        assertEquals("urn:vcloud:vdc:" + ACME_PROD, web.getVdcId());
        assertEquals(VC01, web.getvCenterId());
        // An unknown vApp id yields the NO_SUCH_VAPP code rather than an exception.
        assertEquals(VCloudManagerError.NO_SUCH_VAPP.getErrorCode(),
            export.getVApp("f0000000-0000-4000-8000-000000000999", web));
        export.disconnectVCloud();
    }

    @Test
    public void pairsStorageProfilesWithProviderProfilesAndDatastores() throws Exception {
        V2P_Export export = connectExport();
        List<VCloudStorageProfile> profiles = new ArrayList<VCloudStorageProfile>();
        assertEquals(0, export.getStorageProfiles(ACME_PROD, profiles));
        TreeMap<String, VCloudStorageProfile> byName = byName(profiles);
        assertEquals("[Any, Gold]", byName.keySet().toString());
        VCloudStorageProfile gold = byName.get("Gold");
        assertEquals(Long.valueOf(500), gold.getLimit());
        assertEquals(2, gold.getRequested()); // 3000 MB used of a limit in GB
        assertEquals(3145728, gold.getCapacityTotal());
        assertEquals("profile-gold", gold.getMoRef());
        assertEquals("[ds-gold-01, ds-gold-02]", byName(gold.getDatastores()).keySet().toString());
        // without a vCenter profile, the profile stands on every datastore of its provider VDC
        assertEquals(2, byName.get("Any").getDatastores().size());
        assertEquals(10240, byName.get("Any").getRequested());

        VCloudDatastore datastore = new VCloudDatastore();
        // Fetching a datastore by the id found through the profile must give the same moRef as the
        // profile's copy.
        assertEquals(0, export.getDatastore(gold.getDatastores().get(0).getId(), datastore));
        assertEquals(gold.getDatastores().get(0).getMoRef(), datastore.getMoRef());
        export.disconnectVCloud();

        // VCloudManager looks up a single profile by id, including its vCenter name and both
        // datastores.
        VCloudStorageProfile one = connect().getStorageProfile(GOLD);
        assertEquals("Gold", one.getName());
        assertEquals("vc01.example.test", one.getvCenter());
        assertEquals(2, one.getDatastores().size());
    }

    @Test
    public void listsEsxHostsOfAVdcAndLooksUpOne() throws Exception {
        V2P_Export export = connectExport();
        List<VCloudESXHost> hosts = new ArrayList<VCloudESXHost>();
        assertEquals(0, export.getESXHostsOfVDC(ACME_PROD, hosts));
        TreeMap<String, VCloudESXHost> byName = byName(hosts);
        assertEquals("[esx11.example.test, esx12.example.test]", byName.keySet().toString());
        assertEquals(Long.valueOf(32000), byName.get("esx11.example.test").getCpuTotal());
        export.disconnectVCloud();

        // An id taken from the V2P_Export listing works for a VCloudManager lookup, so both
        // clients use the same ids.
        VCloudESXHost host = connect().getESXHost(byName.get("esx12.example.test").getId());
        assertEquals(Integer.valueOf(16), host.getNumOfCpusLogical());
        assertEquals("vc01.example.test", host.getvCenter());
    }

    /**
     * Builds a VerifyVCloudInfo from three id and name pairs: organization, org VDC and vApp.
     */
    private static VerifyVCloudInfo info(String orgId, String orgName, String vdcId, String vdcName,
        String vAppId, String vAppName) {
        VerifyVCloudInfo info = new VerifyVCloudInfo();
        info.setOrgId(orgId);
        info.setOrgName(orgName);
        info.setOrgVdcId(vdcId);
        info.setOrgVdcName(vdcName);
        info.setVAppId(vAppId);
        info.setVAppName(vAppName);
        return info;
    }

    @Test
    public void verifiesIdsAndFallsBackFromStaleIdsToNames() throws Exception {
        VCloudManager manager = connect();
        // Only the ids are given; verifyVCloudInfo returns 0 and fills in all three names.
        VerifyVCloudInfo byId = info(ACME, "", ACME_PROD, "", WEB, "");
        assertEquals(0, manager.verifyVCloudInfo(byId));
        assertEquals(Arrays.asList("acme", "acme-prod", "web"),
            Arrays.asList(byId.getOrgName(), byId.getOrgVdcName(), byId.getVAppName()));

        // An id that matches nothing makes verification fall back to the names, after which the
        // ids are rewritten as full URNs; the organization name is given in capitals, unlike the
        // listed name, so that lookup must ignore case.
        String stale = "00000000-0000-4000-8000-000000000000";
        VerifyVCloudInfo byName = info(stale, "ACME", stale, "acme-prod", stale, "db");
        assertEquals(0, manager.verifyVCloudInfo(byName));
        assertEquals(Arrays.asList("urn:vcloud:org:" + ACME, "urn:vcloud:vdc:" + ACME_PROD, "urn:vcloud:vapp:" + DB),
            Arrays.asList(byName.getOrgId(), byName.getOrgVdcId(), byName.getVAppId()));

        V2P_Export export = connectExport();
        // An organization name that matches nothing gives NO_SUCH_ORG.
        int noSuchOrg = export.verifyVCloudInfo(info("", "initech", "", "x", "", "y"));
        assertEquals(VCloudManagerError.NO_SUCH_ORG.getErrorCode(), noSuchOrg);
        // A null output list gives INVALID_PARAMETER rather than an exception, and the check below
        // makes sure the two codes differ.
        int invalidParameter = export.getVMs(WEB, null);
        assertEquals(VCloudManagerError.INVALID_PARAMETER.getErrorCode(), invalidParameter);
        assertNotEquals(noSuchOrg, invalidParameter);
        export.disconnectVCloud();
    }
}
