/*
 * Snapshot of a vApp's surroundings in vCloud, bound to XML with JAXB: the vApp, its VMs, its VDC,
 * the vCenter behind it, and the VDC's storage profiles and ESX hosts. toXml and fromXml convert
 * it to and from a string, and both log errors and return null instead of throwing. The find
 * methods search the vApp's networks and the VM list by exact, case-sensitive match and return the
 * first hit or null.
 */
package com.ca.arcflash.ha.vcloudmanager.common;

import com.ca.arcflash.ha.vcloudmanager.objects.VCloudESXHost;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudNetwork;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudStorageProfile;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudVApp;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudVCenter;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudVDC;
import com.ca.arcflash.ha.vcloudmanager.objects.VCloudVM;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.bind.JAXB;
import javax.xml.bind.annotation.XmlAccessOrder;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorOrder;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.log4j.Logger;

/**
 * Field access binds the private fields directly, so the getters and setters play no part in the
 * XML. Each list is nested under a wrapper element, such as vmList holding one vm element per
 * entry.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlAccessorOrder(XmlAccessOrder.UNDEFINED)
@XmlRootElement(name = "vAppSessionInfo")
public class VAppSessionInfo {

	private static Logger logger = Logger.getLogger(VAppSessionInfo.class);

	private VCloudVApp vApp;
	@XmlElementWrapper(name = "vmList")
	@XmlElement(name = "vm")
	private List<VCloudVM> vmList;
	private VCloudVDC vdc;
	private VCloudVCenter vCenter;
	@XmlElementWrapper(name = "storageProfileList")
	@XmlElement(name = "storageProfile")
	private List<VCloudStorageProfile> storageProfileList;
	@XmlElementWrapper(name = "esxHostList")
	@XmlElement(name = "esxHost")
	private List<VCloudESXHost> esxHostList;

	public VCloudVApp getvApp() {
		return vApp;
	}

	public void setvApp(VCloudVApp vApp) {
		this.vApp = vApp;
	}

	public List<VCloudVM> getVmList() {
		return vmList;
	}

	public void setVmList(List<VCloudVM> vmList) {
		this.vmList = vmList;
	}

	public VCloudVDC getVdc() {
		return vdc;
	}

	public void setVdc(VCloudVDC vdc) {
		this.vdc = vdc;
	}

	public VCloudVCenter getvCenter() {
		return vCenter;
	}

	public void setvCenter(VCloudVCenter vCenter) {
		this.vCenter = vCenter;
	}

	public List<VCloudStorageProfile> getStorageProfileList() {
		return storageProfileList;
	}

	public void setStorageProfileList(List<VCloudStorageProfile> storageProfileList) {
		this.storageProfileList = storageProfileList;
	}

	public List<VCloudESXHost> getEsxHostList() {
		return esxHostList;
	}

	public void setEsxHostList(List<VCloudESXHost> esxHostList) {
		this.esxHostList = esxHostList;
	}

	
	/**
	 * Returns null when marshalling fails; the error is only logged. JAXB writes UTF-8, and the
	 * bytes are decoded as UTF-8.
	 */
	public String toXml() {
		String result = null;
		ByteArrayOutputStream os;
		
		try {
			os = new ByteArrayOutputStream();
			
			JAXB.marshal(this, os);
			result = os.toString(StandardCharsets.UTF_8);
		}
		catch(Exception e) {
			logger.error(e);
		}
		
		return result;
	}

	/**
	 * Returns null for null or empty input and for any parse failure, which is logged, so a null
	 * result does not say which of these happened.
	 */
	public static VAppSessionInfo fromXml(String xml) {
		VAppSessionInfo result = null;
		
		try {
			if (xml != null && !xml.isEmpty()) {
				// Text before the XML declaration is cut off, so "abc<?xml ...>" becomes "<?xml
				// ...>". A declaration at position 0, or none at all (-1), leaves the string
				// unchanged.
				int pos = xml.indexOf("<?xml");
				if (pos > 0) {
					xml = xml.substring(pos);
				}
				
				// Encodes as UTF-8, the charset toXml decoded with and JAXB's declaration names.
				InputStream is = new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
				result = JAXB.unmarshal(is, VAppSessionInfo.class);
			}
		}
		catch (Exception e) {
			logger.error(e);
		}
		
		return result;
	}
	
	/**
	 * Looks only in the vApp's own network list. A null or empty name, a missing vApp or an empty
	 * list gives null. Names are compared with equals on the argument, so a network whose name is
	 * null never matches.
	 */
	public VCloudNetwork findVAppNetwork(String vAppNetworkName) {
		VCloudNetwork result = null;
		
		if (vAppNetworkName != null && !vAppNetworkName.isEmpty() &&
				vApp != null &&
				vApp.getvAppNetworks() != null && !vApp.getvAppNetworks().isEmpty()) {
			for (VCloudNetwork network : vApp.getvAppNetworks()) {
				if (vAppNetworkName.equals(network.getName())) {
					result = network;
					break;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Scans vmList in order and returns the first VM whose name equals vmName, so with duplicate
	 * names the earlier entry wins. Returns null when nothing matches or when the input or list is
	 * null or empty.
	 */
	public VCloudVM findVMByName(String vmName) {
		VCloudVM result = null;
		
		if (vmName != null && !vmName.isEmpty() && vmList != null && !vmList.isEmpty()) {
			for (VCloudVM vm : vmList) {
				if (vmName.equals(vm.getName())) {
					result = vm;
					break;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Same scan as findVMByName, but keyed on the VM id.
	 */
	public VCloudVM findVMById(String vmId) {
		VCloudVM result = null;
		
		if (vmId != null && !vmId.isEmpty() && vmList != null && !vmList.isEmpty()) {
			for (VCloudVM vm : vmList) {
				if (vmId.equals(vm.getId())) {
					result = vm;
					break;
				}
			}
		}
		
		return result;
	}
}
