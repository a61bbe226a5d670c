// Stand-in for the vCloud API type MetadataType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class MetadataType {
	@XmlAttribute protected String href;
	/**
	 * This marshals as a lowercase metadataEntry element; the library maps MetadataEntry.
	 */
	protected List<MetadataEntryType> metadataEntry;
	public void setHref(String value) { this.href = value; }
	public List<MetadataEntryType> getMetadataEntry() { if (metadataEntry == null) metadataEntry = new ArrayList<>(); return metadataEntry; }
}
