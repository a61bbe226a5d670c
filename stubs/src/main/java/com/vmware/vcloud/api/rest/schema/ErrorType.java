// Stand-in for the vCloud API type ErrorType: a plain JAXB value class.
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class ErrorType {
	protected int majorErrorCode;
	protected String minorErrorCode;
	protected String message;
	public int getMajorErrorCode() { return majorErrorCode; }
	public void setMajorErrorCode(int value) { this.majorErrorCode = value; }
	/**
	 * Only a setter here; the vCloud ErrorType also has getMinorErrorCode().
	 */
	public void setMinorErrorCode(String value) { this.minorErrorCode = value; }
	public String getMessage() { return message; }
	public void setMessage(String value) { this.message = value; }
}
