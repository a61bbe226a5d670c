// Stand-in for the vCloud API type StartupSectionType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema.ovf;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class StartupSectionType extends SectionType {
	protected List<StartupSectionType.Item> item;
	public List<StartupSectionType.Item> getItem() { if (item == null) item = new ArrayList<>(); return item; }
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class Item {
		@XmlAttribute protected String id;
		@XmlAttribute protected Integer order;
		@XmlAttribute protected String startAction;
		@XmlAttribute protected String stopAction;
		public String getId() { return id; }
		public void setId(String value) { this.id = value; }
		public Integer getOrder() { return order; }
		public void setOrder(Integer value) { this.order = value; }
		public void setStartAction(String value) { this.startAction = value; }
		public void setStopAction(String value) { this.stopAction = value; }
	}
}
