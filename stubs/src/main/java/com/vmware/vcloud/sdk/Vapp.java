// Stand-in for the vCloud SDK class Vapp: a vApp of the stand-in director and its operations.
package com.vmware.vcloud.sdk;

import com.vmware.vcloud.api.rest.schema.ControlAccessParamsType;
import com.vmware.vcloud.api.rest.schema.NetworkConfigSectionType;
import com.vmware.vcloud.api.rest.schema.RecomposeVAppParamsType;
import com.vmware.vcloud.api.rest.schema.ReferenceType;
import com.vmware.vcloud.api.rest.schema.VAppNetworkConfigurationType;
import com.vmware.vcloud.api.rest.schema.VAppType;
import com.vmware.vcloud.api.rest.schema.ovf.SectionType;
import com.vmware.vcloud.api.rest.schema.ovf.StartupSectionType;
import com.vmware.vcloud.sdk.constants.UndeployPowerActionType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class Vapp extends ResourceWrapper<VAppType> {

	private final StandInDirector.VAppEntry entry;

	private Vapp(VcloudClient client, StandInDirector.VAppEntry entry) {
		super(client, entry.res);
		this.entry = entry;
	}

	static Vapp of(VcloudClient client, StandInDirector.VAppEntry entry) {
		return entry == null ? null : new Vapp(client, entry);
	}

	public static Vapp getVappByReference(VcloudClient client, ReferenceType ref) throws VCloudException {
		return of(client, StandInDirector.get().find("vapp", ref));
	}

	public static Vapp getVappById(VcloudClient client, String id) throws VCloudException {
		return of(client, StandInDirector.get().find("vapp", id));
	}

	public List<VM> getChildrenVms() throws VCloudException {
		List<VM> result = new ArrayList<VM>();
		for (StandInDirector.VmEntry vm : entry.vms) {
			result.add(new VM(client, vm));
		}
		return result;
	}

	public ReferenceType getVdcReference() {
		return entry.vdc.ref();
	}

	public ReferenceType getReference() {
		return entry.ref();
	}

	public Collection<VAppNetworkConfigurationType> getVappNetworkConfigurations() throws VCloudException {
		for (JAXBElement<? extends SectionType> section : getResource().getSection()) {
			if (section.getValue() instanceof NetworkConfigSectionType) {
				return ((NetworkConfigSectionType) section.getValue()).getNetworkConfig();
			}
		}
		return new ArrayList<VAppNetworkConfigurationType>();
	}

	/**
	 * The vApp's description under the OVF envelope element.
	 */
	public String getOvfAsString() throws VCloudException {
		return JAXBUtil.marshal(new JAXBElement<VAppType>(
				new QName("http://schemas.dmtf.org/ovf/envelope/1", "Envelope"), VAppType.class, getResource()));
	}

	public Metadata getMetadata() throws VCloudException {
		return new Metadata(client, entry);
	}

	public ControlAccessParamsType getControlAccess() throws VCloudException {
		return JAXBUtil.copy(entry.access);
	}

	public ControlAccessParamsType updateControlAccess(ControlAccessParamsType params) throws VCloudException {
		return JAXBUtil.copy(StandInDirector.get().updateControlAccess(entry, params));
	}

	public StartupSectionType getStartUpSection() throws VCloudException {
		return JAXBUtil.copy(StandInDirector.get().startup(entry));
	}

	public Task updateSection(StartupSectionType section) throws VCloudException {
		StandInDirector.get().updateStartup(entry, section);
		return new Task();
	}

	public Task delete() throws VCloudException {
		StandInDirector.get().delete(entry);
		return new Task();
	}

	public Task powerOn() throws VCloudException {
		StandInDirector.get().powerOn(entry);
		return new Task();
	}

	public Task powerOff() throws VCloudException {
		StandInDirector.get().powerOff(entry);
		return new Task();
	}

	/**
	 * The power action is ignored in this stub, so every undeploy behaves the same; the vCloud SDK
	 * sends the action to the director, which uses it to decide how the VMs are stopped.
	 */
	public Task undeploy(UndeployPowerActionType action) throws VCloudException {
		StandInDirector.get().undeploy(entry);
		return new Task();
	}

	/**
	 * Only the name from the parameters is applied here. The vCloud SDK sends the whole recompose
	 * request, which can also add or remove VMs.
	 */
	public Task recomposeVapp(RecomposeVAppParamsType params) throws VCloudException {
		StandInDirector.get().rename(entry, params.getName());
		return new Task();
	}
}
