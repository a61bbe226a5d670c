package com.ca.arcflash.ha.vcloudmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ca.arcflash.ha.vcloudmanager.common.CreateVAppParams;
import com.ca.arcflash.ha.vcloudmanager.common.CreateVAppResult;
import com.ca.arcflash.ha.vcloudmanager.common.ImportVMParams;
import com.ca.arcflash.ha.vcloudmanager.common.ImportVMResult;
import com.ca.arcflash.ha.vcloudmanager.common.VAppSessionInfo;
import com.ca.arcflash.ha.vcloudmanager.internal.VAppSessionInfoManager;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudNetwork;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudVApp;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudVM;
import com.vmware.vcloud.api.rest.schema.ovf.SectionType;
import com.vmware.vcloud.api.rest.schema.ovf.StartupSectionType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import javax.xml.bind.JAXBElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VAppTest extends StandInDirectorTestBase {

    /**
     * Gives each test its own folder, deleted afterwards, so saved sessions from different tests
     * never mix.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Saves a vApp into a new directory, the way a caller keeps it for later. */
    private File save(V2P_Export export, String vAppId) throws Exception {
        // A new subfolder per call lets one test save several vApps without one overwriting
        // another's files.
        File dir = folder.newFolder();
        assertEquals(0, export.saveVAppInfo(vAppId, dir.getPath()));
        return dir;
    }

    /** Saves a vApp and reads its saved description back with the library. */
    private VAppSessionInfoManager saveAndLoad(V2P_Export export, String vAppId) throws Exception {
        // Built as an anonymous subclass; load() runs before returning, so callers can read the
        // parsed vApp, metadata and access settings straight away.
        VAppSessionInfoManager saved = new VAppSessionInfoManager(save(export, vAppId).getPath()) {};
        saved.load();
        return saved;
    }

    /**
     * Sets only the three network fields the tests vary; every other field keeps VCloudNetwork's
     * default.
     */
    private static VCloudNetwork network(String name, String parentNetwork, String parentNetworkId) {
        VCloudNetwork network = new VCloudNetwork();
        network.setName(name);
        network.setParentNetwork(parentNetwork);
        network.setParentNetworkId(parentNetworkId);
        return network;
    }

    /**
     * Reduces networks to their names, so a whole list can be compared in one assertEquals.
     */
    private static List<String> names(List<VCloudNetwork> networks) {
        List<String> result = new ArrayList<String>();
        for (VCloudNetwork network : networks) {
            result.add(network.getName());
        }
        return result;
    }

    @Test
    public void savesIntoTheDirectoryAndLoadsTheSessionBack() throws Exception {
        V2P_Export export = connectExport();
        // a name beyond ASCII is saved and handed on intact; the tests run with a default charset that is not UTF-8
        assertEquals(0, export.renameVAppEx(WEB, "-\u00e9", true, false));
        File dir = save(export, WEB);
        // Compared as sets because File.list() gives no fixed order; the directory must hold
        // exactly these six files, the base file and five files named from it.
        assertEquals(new TreeSet<String>(Arrays.asList("VAppMetadata.XML", "VAppMetadata.XML.controlaccess",
            "VAppMetadata.XML.metadata", "VAppMetadata.XML.ovf", "VAppMetadata.XML.vAppSessionInfo",
            "VAppMetadata.XML.vdc")), new TreeSet<String>(Arrays.asList(dir.list())));

        // connectToSession reads the saved directory without any director login.
        VAppSessionInfo info = VCloudManagerFactory.connectToSession(dir.getPath()).loadVAppSessionInfo();
        assertEquals("web-\u00e9", info.getvApp().getName());
        // The name also survives the raw vApp type read by VAppSessionInfoManager and appears as
        // element text in toXml, so none of the three paths garbles it.
        assertEquals("web-\u00e9", saveAndLoad(export, WEB).getvAppType().getName());
        assertTrue(info.toXml().contains(">web-\u00e9<"));
        // Besides the vApp, the saved session records its VDC, its vCenter, two storage profiles
        // and two ESX hosts.
        assertEquals("acme-prod", info.getVdc().getName());
        assertEquals("vc01", info.getvCenter().getvCenterName());
        assertEquals(2, info.getStorageProfileList().size());
        assertEquals(2, info.getEsxHostList().size());

        // fromXml tolerates text before the XML. The copy parsed from that prefixed input can
        // still find VMs by name or by id, and vApp networks together with their parent network's
        // name and id.
        VAppSessionInfo copy = VAppSessionInfo.fromXml("garbage before " + info.toXml());
        assertEquals("web-\u00e9", copy.getvApp().getName());
        assertEquals(WEB01, copy.findVMByName("web01").getId());
        assertEquals("web02", copy.findVMById("f1000000-0000-4000-8000-000000001112").getName());
        assertEquals("acme-prod-net", copy.findVAppNetwork("web-net").getParentNetwork());
        assertEquals(ACME_PROD_NET, copy.findVAppNetwork("web-net").getParentNetworkId());
    }

    @Test
    public void loadNeedsASessionPathThatExists() throws Exception {
        try {
            // A manager from a director login has no session path, so loading gives
            // SESSION_PATH_IS_NOT_SET.
            connect().loadVAppSessionInfo();
            fail();
        }
        catch (VCloudManagerException e) {
            assertEquals(VCloudManagerError.SESSION_PATH_IS_NOT_SET, e.getError());
        }
        try {
            // A path that is set but does not exist gives the other error,
            // SESSION_PATH_IS_NOT_ACCESSIBLE.
            VCloudManagerFactory.connectToSession(new File(folder.getRoot(), "missing").getPath())
                .loadVAppSessionInfo();
            fail();
        }
        catch (VCloudManagerException e) {
            assertEquals(VCloudManagerError.SESSION_PATH_IS_NOT_ACCESSIBLE, e.getError());
        }
    }

    @Test
    public void createsAVAppFromSavedFilesWithNewNetworks() throws Exception {
        V2P_Export export = connectExport();
        File dir = save(export, WEB);
        // The override settings carry only vApp networks, each pointing at the VDC network by id
        // and giving no parent name.
        VAppSessionInfo settings = new VAppSessionInfo();
        settings.setvApp(new VCloudVApp());
        // web-net exists in the saved WEB vApp and no-saved-net does not; only the first is
        // expected to appear in the new vApp.
        settings.getvApp().setvAppNetworks(Arrays.asList(network("web-net", null, ACME_PROD_NET),
            network("no-saved-net", null, ACME_PROD_NET)));
        CreateVAppParams params = new CreateVAppParams();
        params.setVdcId(ACME_PROD);
        params.setvAppInfoFilePath(dir.getPath());
        params.setvAppName("web-restored");
        params.setvAppSessionInfoXML(settings.toXml());

        CreateVAppResult result = export.createVApp(params);
        assertEquals(0, result.getErrorCode());
        assertEquals("web-restored", result.getvApp().getName());
        // Read back through a separate manager, so the check reflects the director's state rather
        // than the result object.
        VCloudVApp created = connect().getVApp(result.getvApp().getId());
        // a bridged vApp network takes the name of its VDC network; a network the saved vApp lacks is left out
        assertEquals(Arrays.asList("acme-prod-net"), names(created.getvAppNetworks()));
        // The surviving network bridges straight to the VDC network.
        assertEquals("bridged", created.getvAppNetworks().get(0).getFenceMode());
        VAppSessionInfoManager saved = saveAndLoad(export, created.getId());
        // Saving and reloading the new vApp shows it carries two metadata entries and two access
        // settings.
        assertEquals(2, saved.getMetadataType().getMetadataEntry().size());
        assertEquals(2, saved.getControlAccessType().getAccessSettings().getAccessSetting().size());

        // the same name again is refused by the director, and its message reaches the caller
        CreateVAppResult duplicate = export.createVApp(params);
        // A director refusal maps to the generic SDK_EXCEPTION code; only the message tells which
        // name clashed.
        assertEquals(VCloudManagerError.SDK_EXCEPTION.getErrorCode(), duplicate.getErrorCode());
        assertTrue(duplicate.getErrorMessage().contains("web-restored"));

        // A missing VDC id comes back as INVALID_PARAMETER in the result object, not as a thrown
        // exception.
        params.setVdcId(null);
        assertEquals(VCloudManagerError.INVALID_PARAMETER.getErrorCode(), export.createVApp(params).getErrorCode());
        export.disconnectVCloud();
    }

    @Test
    public void importsAVCenterVmAndRestoresItsNicSettings() throws Exception {
        V2P_Export export = connectExport();
        File dir = save(export, WEB);
        VCloudVM web01 = new VCloudVM();
        web01.setName("web01");
        web01.setId(WEB01);
        web01.setVmNetworkCards(Arrays.asList(network("Network adapter 0", "db-net", null)));
        VAppSessionInfo settings = new VAppSessionInfo();
        settings.setVmList(Arrays.asList(web01));
        ImportVMParams params = new ImportVMParams();
        // Imports vCenter VM vm-901 as web01 into the DB vApp on the GOLD storage profile; WEB's
        // saved files supply web01's earlier settings.
        params.setvCenterId(VC01);
        params.setvAppId(DB);
        params.setVdcStorageProfileId(GOLD);
        params.setVmMoRef("vm-901");
        params.setVmName("web01");
        params.setvAppInfoFilePath(dir.getPath());
        params.setvAppSessionInfoXML(settings.toXml());

        ImportVMResult result = export.importVM(params);
        assertEquals(0, result.getErrorCode());
        VCloudVM imported = connect().getVM(result.getVm().getId());
        assertEquals("web01", imported.getName());
        // The storage profile was requested by id (GOLD) but is reported back by name.
        assertEquals("Gold", imported.getStorageProfile());
        // NIC 0 is on the network of the new settings with the saved web01's address; NIC 1 stays off
        VCloudNetwork nic = imported.getVmNetworkCards().get(0);
        // Checked as one list, so a failure shows all three values together.
        assertEquals(Arrays.asList("db-net", "192.0.2.11", "MANUAL"),
            Arrays.asList(nic.getParentNetwork(), nic.getIpAddress(), nic.getIpAddressingMode()));
        assertEquals("none", imported.getVmNetworkCards().get(1).getParentNetwork());
        // web01's saved startup order (1) replaces the order the import gave it (0)
        Integer order = null;
        // Reads the startup order from the DB vApp's saved StartupSection. The last item with id
        // web01 wins, and order stays null if no item matches, which fails the assertion below.
        for (JAXBElement<? extends SectionType> section : saveAndLoad(export, DB).getvAppType().getSection()) {
            if (section.getValue() instanceof StartupSectionType) {
                for (StartupSectionType.Item item : ((StartupSectionType) section.getValue()).getItem()) {
                    order = "web01".equals(item.getId()) ? item.getOrder() : order;
                }
            }
        }
        assertEquals(Integer.valueOf(1), order);

        // the VM was moved out of the vCenter, so a second import is refused by the director
        ImportVMResult again = export.importVM(params);
        // As with createVApp, the refusal surfaces as SDK_EXCEPTION, and the message names the
        // moref.
        assertEquals(VCloudManagerError.SDK_EXCEPTION.getErrorCode(), again.getErrorCode());
        assertTrue(again.getErrorMessage().contains("vm-901"));

        // An empty moref yields INVALID_PARAMETER instead of the director's SDK_EXCEPTION.
        params.setVmMoRef("");
        assertEquals(VCloudManagerError.INVALID_PARAMETER.getErrorCode(), export.importVM(params).getErrorCode());
        export.disconnectVCloud();
    }

    @Test
    public void powersOnAndOffTwice() throws Exception {
        V2P_Export export = connectExport();
        VCloudManager manager = connect();
        assertEquals(0, export.powerOnVApp(DB));
        // Status is read back through a separate manager after each call: 4 after powering on, 8
        // after powering off.
        assertEquals(Integer.valueOf(4), manager.getVApp(DB).getStatus());
        assertEquals(0, export.powerOffVApp(DB));
        assertEquals(Integer.valueOf(8), manager.getVApp(DB).getStatus());
        // the director refuses to power off a vApp that is off, and that refusal is no failure
        assertEquals(0, export.powerOffVApp(DB));
        export.disconnectVCloud();
    }

    @Test
    public void renamesAVAppAndItsVmsWithASuffixAndOneVm() throws Exception {
        V2P_Export export = connectExport();
        VCloudManager manager = connect();
        // With true, true the suffix goes onto the vApp and each of its VMs, so web becomes web-dr
        // and web01 becomes web01-dr.
        assertEquals(0, export.renameVAppEx(WEB, "-dr", true, true));
        assertEquals("web-dr", manager.getVApp(WEB).getName());
        assertEquals(Arrays.asList("web01-dr", "web02-dr"), manager.getVApp(WEB).getVms());

        // With false, false the suffix comes off the vApp name only: web-dr returns to web, while
        // the VMs keep -dr.
        assertEquals(0, export.renameVAppEx(WEB, "-dr", false, false));
        assertEquals("web", manager.getVApp(WEB).getName());
        assertEquals(Arrays.asList("web01-dr", "web02-dr"), manager.getVApp(WEB).getVms());

        // renameVM replaces the whole name rather than adding a suffix.
        manager.renameVM(WEB01, "frontend");
        assertEquals("frontend", manager.getVM(WEB01).getName());
        export.disconnectVCloud();
    }

    @Test
    public void deletesAVAppThatIsNotDeployed() throws Exception {
        V2P_Export export = connectExport();
        // The director refuses to delete WEB, returning SDK_EXCEPTION, but deletes DB. Afterwards
        // getVApp gives NO_SUCH_VAPP for DB, and WEB is still present.
        assertEquals(VCloudManagerError.SDK_EXCEPTION.getErrorCode(), export.deleteVApp(WEB));
        assertEquals(0, export.deleteVApp(DB));
        assertEquals(VCloudManagerError.NO_SUCH_VAPP.getErrorCode(), export.getVApp(DB, new VCloudVApp()));
        assertNotNull(connect().getVApp(WEB));
        export.disconnectVCloud();
    }
}
