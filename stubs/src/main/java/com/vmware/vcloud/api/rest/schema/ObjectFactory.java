// Stand-in for the vCloud API type ObjectFactory: the JAXB element factory.
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Only seven element factories are here; the library's factory also has a no-argument create
 * method for each type.
 */
@XmlRegistry
public class ObjectFactory {
	@XmlElementDecl(namespace = "http://www.vmware.com/vcloud/v1.5", name = "VApp")
	public JAXBElement<VAppType> createVApp(VAppType value) { return new JAXBElement<>(new QName("http://www.vmware.com/vcloud/v1.5", "VApp"), VAppType.class, null, value); }
	@XmlElementDecl(namespace = "http://www.vmware.com/vcloud/v1.5", name = "Vdc")
	public JAXBElement<VdcType> createVdc(VdcType value) { return new JAXBElement<>(new QName("http://www.vmware.com/vcloud/v1.5", "Vdc"), VdcType.class, null, value); }
	@XmlElementDecl(namespace = "http://www.vmware.com/vcloud/v1.5", name = "Metadata")
	public JAXBElement<MetadataType> createMetadata(MetadataType value) { return new JAXBElement<>(new QName("http://www.vmware.com/vcloud/v1.5", "Metadata"), MetadataType.class, null, value); }
	@XmlElementDecl(namespace = "http://www.vmware.com/vcloud/v1.5", name = "ControlAccessParams")
	public JAXBElement<ControlAccessParamsType> createControlAccessParams(ControlAccessParamsType value) { return new JAXBElement<>(new QName("http://www.vmware.com/vcloud/v1.5", "ControlAccessParams"), ControlAccessParamsType.class, null, value); }
	@XmlElementDecl(namespace = "http://www.vmware.com/vcloud/v1.5", name = "NetworkConfigSection", substitutionHeadNamespace = "http://schemas.dmtf.org/ovf/envelope/1", substitutionHeadName = "Section")
	public JAXBElement<NetworkConfigSectionType> createNetworkConfigSection(NetworkConfigSectionType value) { return new JAXBElement<>(new QName("http://www.vmware.com/vcloud/v1.5", "NetworkConfigSection"), NetworkConfigSectionType.class, null, value); }
	@XmlElementDecl(namespace = "http://www.vmware.com/vcloud/v1.5", name = "NetworkConnectionSection", substitutionHeadNamespace = "http://schemas.dmtf.org/ovf/envelope/1", substitutionHeadName = "Section")
	public JAXBElement<NetworkConnectionSectionType> createNetworkConnectionSection(NetworkConnectionSectionType value) { return new JAXBElement<>(new QName("http://www.vmware.com/vcloud/v1.5", "NetworkConnectionSection"), NetworkConnectionSectionType.class, null, value); }
	@XmlElementDecl(namespace = "http://www.vmware.com/vcloud/v1.5", name = "LeaseSettingsSection", substitutionHeadNamespace = "http://schemas.dmtf.org/ovf/envelope/1", substitutionHeadName = "Section")
	public JAXBElement<LeaseSettingsSectionType> createLeaseSettingsSection(LeaseSettingsSectionType value) { return new JAXBElement<>(new QName("http://www.vmware.com/vcloud/v1.5", "LeaseSettingsSection"), LeaseSettingsSectionType.class, null, value); }
}
