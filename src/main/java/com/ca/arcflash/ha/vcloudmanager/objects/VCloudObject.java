package com.ca.arcflash.ha.vcloudmanager.objects;

import javax.xml.bind.annotation.XmlTransient;

/**
 * Base of the vCloud entities: keeps the short id and builds the full URN from it.
 */
public abstract class VCloudObject {

	private String id;
	private String name;
	private String href;
	private String description;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		// Only the text after the last ':' is kept, so a full URN and a short id store the same
		// value.
		if (id != null) {
			// With no ':' lastIndexOf gives -1, so the whole string is kept. A trailing ':' leaves
			// an empty id.
			id = id.substring(id.lastIndexOf(':') + 1);
		}
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@XmlTransient
	public String getVCloudId() {
		// A VM with id "1234" gives "urn:vcloud:vm:1234".
		return "urn:vcloud:" + getKind() + ":" + id;
	}

	protected abstract String getKind();
}
