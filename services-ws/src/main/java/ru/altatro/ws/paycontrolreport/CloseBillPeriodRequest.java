/*
 * JAXB bean for the closeBillPeriod request body, holding one required string element that JAXB
 * reads and writes directly through the field.
 */
package ru.altatro.ws.paycontrolreport;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "closeBillPeriodRequest", propOrder = {
	"request"
})
public class CloseBillPeriodRequest {

	@XmlElement(required = true)
	protected String request;
	
	public String getRequest() {
		return request;
	}
	
	public void setRequest(String value) {
		this.request = value;
	}

}
