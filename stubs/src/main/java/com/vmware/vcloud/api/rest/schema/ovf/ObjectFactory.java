// Stand-in for the vCloud API type ObjectFactory: the JAXB element factory.
package com.vmware.vcloud.api.rest.schema.ovf;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {
	@XmlElementDecl(namespace = "http://schemas.dmtf.org/ovf/envelope/1", name = "Section")
	public JAXBElement<SectionType> createSection(SectionType value) { return new JAXBElement<>(new QName("http://schemas.dmtf.org/ovf/envelope/1", "Section"), SectionType.class, null, value); }
	@XmlElementDecl(namespace = "http://schemas.dmtf.org/ovf/envelope/1", name = "VirtualHardwareSection", substitutionHeadNamespace = "http://schemas.dmtf.org/ovf/envelope/1", substitutionHeadName = "Section")
	public JAXBElement<VirtualHardwareSectionType> createVirtualHardwareSection(VirtualHardwareSectionType value) { return new JAXBElement<>(new QName("http://schemas.dmtf.org/ovf/envelope/1", "VirtualHardwareSection"), VirtualHardwareSectionType.class, null, value); }
	@XmlElementDecl(namespace = "http://schemas.dmtf.org/ovf/envelope/1", name = "OperatingSystemSection", substitutionHeadNamespace = "http://schemas.dmtf.org/ovf/envelope/1", substitutionHeadName = "Section")
	public JAXBElement<OperatingSystemSectionType> createOperatingSystemSection(OperatingSystemSectionType value) { return new JAXBElement<>(new QName("http://schemas.dmtf.org/ovf/envelope/1", "OperatingSystemSection"), OperatingSystemSectionType.class, null, value); }
	@XmlElementDecl(namespace = "http://schemas.dmtf.org/ovf/envelope/1", name = "NetworkSection", substitutionHeadNamespace = "http://schemas.dmtf.org/ovf/envelope/1", substitutionHeadName = "Section")
	public JAXBElement<NetworkSectionType> createNetworkSection(NetworkSectionType value) { return new JAXBElement<>(new QName("http://schemas.dmtf.org/ovf/envelope/1", "NetworkSection"), NetworkSectionType.class, null, value); }
	@XmlElementDecl(namespace = "http://schemas.dmtf.org/ovf/envelope/1", name = "StartupSection", substitutionHeadNamespace = "http://schemas.dmtf.org/ovf/envelope/1", substitutionHeadName = "Section")
	public JAXBElement<StartupSectionType> createStartupSection(StartupSectionType value) { return new JAXBElement<>(new QName("http://schemas.dmtf.org/ovf/envelope/1", "StartupSection"), StartupSectionType.class, null, value); }
	@XmlElementDecl(namespace = "http://schemas.dmtf.org/ovf/envelope/1", name = "ProductSection", substitutionHeadNamespace = "http://schemas.dmtf.org/ovf/envelope/1", substitutionHeadName = "Section")
	public JAXBElement<ProductSectionType> createProductSection(ProductSectionType value) { return new JAXBElement<>(new QName("http://schemas.dmtf.org/ovf/envelope/1", "ProductSection"), ProductSectionType.class, null, value); }
}
