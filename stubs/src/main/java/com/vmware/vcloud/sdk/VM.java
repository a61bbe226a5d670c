// Stand-in for the vCloud SDK class VM: a VM of the stand-in director; its hardware is read from the
// sections of its resource.
package com.vmware.vcloud.sdk;

import com.vmware.vcloud.api.rest.schema.NetworkConnectionSectionType;
import com.vmware.vcloud.api.rest.schema.VmType;
import com.vmware.vcloud.api.rest.schema.extension.VimObjectRefType;
import com.vmware.vcloud.api.rest.schema.ovf.OperatingSystemSectionType;
import com.vmware.vcloud.api.rest.schema.ovf.RASDType;
import com.vmware.vcloud.api.rest.schema.ovf.SectionType;
import com.vmware.vcloud.api.rest.schema.ovf.VirtualHardwareSectionType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.bind.JAXBElement;

public class VM extends ResourceWrapper<VmType> {

	private final StandInDirector.VmEntry entry;

	VM(VcloudClient client, StandInDirector.VmEntry entry) {
		super(client, entry.res);
		this.entry = entry;
	}

	public static VM getVMById(VcloudClient client, String id) throws VCloudException {
		StandInDirector.VmEntry entry = StandInDirector.get().find("vm", id);
		return entry == null ? null : new VM(client, entry);
	}

	private <T extends SectionType> T section(Class<T> type) {
		for (JAXBElement<? extends SectionType> section : getResource().getSection()) {
			if (type.isInstance(section.getValue())) {
				return type.cast(section.getValue());
			}
		}
		return null;
	}

	/**
	 * The virtual hardware items of the given OVF resource types ("3" CPU, "4" memory, "6" SCSI
	 * controller, "10" NIC, "17" disk).
	 */
	private List<RASDType> items(String... resourceTypes) {
		List<RASDType> result = new ArrayList<RASDType>();
		if (getVirtualHardwareSection() != null) {
			for (RASDType item : getVirtualHardwareSection().getItem()) {
				if (Arrays.asList(resourceTypes).contains(item.getResourceType().getValue())) {
					result.add(item);
				}
			}
		}
		return result;
	}

	public OperatingSystemSectionType getOperatingSystemSection() throws VCloudException {
		return section(OperatingSystemSectionType.class);
	}

	public VirtualHardwareSectionType getVirtualHardwareSection() {
		return section(VirtualHardwareSectionType.class);
	}

	public NetworkConnectionSectionType getNetworkConnectionSection() throws VCloudException {
		return section(NetworkConnectionSectionType.class);
	}

	public VirtualCpu getCpu() throws VCloudException {
		List<RASDType> cpu = items("3");
		return cpu.isEmpty() ? null : new VirtualCpu(cpu.get(0));
	}

	public VirtualMemory getMemory() throws VCloudException {
		List<RASDType> memory = items("4");
		return memory.isEmpty() ? null : new VirtualMemory(memory.get(0));
	}

	public List<VirtualDisk> getDisks() throws VCloudException {
		List<VirtualDisk> result = new ArrayList<VirtualDisk>();
		for (RASDType item : items("6", "17")) {
			result.add(new VirtualDisk(item));
		}
		return result;
	}

	public List<VirtualNetworkCard> getNetworkCards() throws VCloudException {
		List<VirtualNetworkCard> result = new ArrayList<VirtualNetworkCard>();
		for (RASDType item : items("10")) {
			result.add(new VirtualNetworkCard(item));
		}
		return result;
	}

	public boolean isVMwareToolsInstalled() throws VCloudException {
		return entry.tools;
	}

	public VimObjectRefType getVMVimRef() throws VCloudException {
		return StandInDirector.vimRef(entry.vc.ref(), entry.moRef, "VIRTUAL_MACHINE");
	}

	public VimObjectRefType getVMHostVimRef() throws VCloudException {
		return StandInDirector.vimRef(entry.vc.ref(), entry.hostMoRef, "HOST");
	}

	public VimObjectRefType getVMDatastoreVimRef() throws VCloudException {
		return StandInDirector.vimRef(entry.vc.ref(), entry.datastoreMoRef, "DATASTORE");
	}

	public Task updateSection(SectionType section) throws VCloudException {
		StandInDirector.get().updateSection(entry, section);
		return new Task();
	}

	public Task reconfigureVM(VmType vm) throws VCloudException {
		StandInDirector.get().reconfigure(entry, vm);
		return new Task();
	}
}
