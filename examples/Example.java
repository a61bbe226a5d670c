/*
 * Connects to a vCloud director through V2P_Export, prints every vApp of one VDC with its VMs,
 * then saves the first vApp's information into a new temporary directory and lists the files
 * written there. Each V2P_Export call returns an int status that is printed in hex, where 0 means
 * success. connectVCloud must succeed before any other call, and disconnectVCloud ends the session
 * at the end.
 */
import com.ca.arcflash.ha.vcloudmanager.V2P_Export;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudVApp;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudVM;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the vApps of a VDC with their VMs and saves the first vApp's description into a temporary
 * directory, through V2P_Export. Arguments: [host [port [user [password [vdcId]]]]]; the defaults
 * are those of the stand-in director's inventory, stubs/vcloud-director.xml.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        String host = args.length > 0 ? args[0] : "localhost";
        // Integer.parseInt throws NumberFormatException on a port that is not a number, which ends
        // main before any connection is made.
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        String user = args.length > 2 ? args[2] : "administrator";
        String password = args.length > 3 ? args[3] : "vcloud-secret";
        String vdcId = args.length > 4 ? args[4] : "b0000000-0000-4000-8000-000000000011";

        V2P_Export export = new V2P_Export();
        int rc = export.connectVCloud(host, user, password, "https", port, true);
        System.out.println(String.format("connectVCloud(%s:%d) = 0x%08X", host, port, rc));
        // Any nonzero status stops the program here, so no listing is tried without a session;
        // %08X above prints success as 0x00000000.
        if (rc != 0) {
            return;
        }
        List<VCloudVApp> vApps = new ArrayList<VCloudVApp>();
        // getVApps fills the list passed in, and the loop below walks whatever that list holds,
        // which is nothing if the call added no vApps.
        rc = export.getVApps(vdcId, vApps);
        System.out.println(String.format("getVApps(%s) = 0x%08X", vdcId, rc));
        for (VCloudVApp vApp : vApps) {
            System.out.println(String.format("vApp %s [%s] status %d on %s", vApp.getName(), vApp.getId(),
                vApp.getStatus(), vApp.getvCenter()));
            List<VCloudVM> vms = new ArrayList<VCloudVM>();
            export.getVMs(vApp.getId(), vms);
            for (VCloudVM vm : vms) {
                System.out.println(String.format("    VM %s [%s] %s, %d CPU, %d MB, host %s, datastore %s", vm.getName(),
                    vm.getId(), vm.getVirtualSystemType(), vm.getCpuNumber(), vm.getMemoryMB(), vm.getEsxHost(),
                    vm.getDatastore()));
            }
        }
        // Only the first vApp is saved, and nothing is saved when the VDC has no vApps.
        if (!vApps.isEmpty()) {
            // Each run gets a new, uniquely named directory, so the listing below shows only what
            // saveVAppInfo wrote.
            File dir = Files.createTempDirectory("vapp-info").toFile();
            rc = export.saveVAppInfo(vApps.get(0).getId(), dir.getPath());
            System.out.println(String.format("saveVAppInfo(%s) = 0x%08X", vApps.get(0).getName(), rc));
            for (File file : dir.listFiles()) {
                System.out.println(String.format("    %s (%d bytes)", file.getPath(), file.length()));
            }
        }
        export.disconnectVCloud();
        System.out.println("disconnected");
    }
}
