/*
 * Base JAXB type for report requests: one required system id plus three optional calendar dates
 * written as xsd:date, in the order that propOrder gives. @XmlSeeAlso lets JAXB recognise a
 * GenerateReportRequest wherever a ReportRequest is expected.
 */
package ru.altatro.ws.paycontrolreport;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reportRequest", propOrder = {
	"systemId",
	"genDate",
	"dateFrom",
	"dateTo"
})
@XmlSeeAlso({
	GenerateReportRequest.class
})
public class ReportRequest {

	@XmlElement(required = true)
	protected String systemId;
	// Bound to xsd:date, so only the date part is written; any of the three calendars may be null,
	// and a null field's element is left out when marshalling.
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar genDate;
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar dateFrom;
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar dateTo;
	
	public String getSystemId() {
		return systemId;
	}
	
	public void setSystemId(String value) {
		this.systemId = value;
	}

	public XMLGregorianCalendar getGenDate() {
		return genDate;
	}

	public void setGenDate(XMLGregorianCalendar value) {
		this.genDate = value;
	}

	public XMLGregorianCalendar getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(XMLGregorianCalendar value) {
		this.dateFrom = value;
	}

	public XMLGregorianCalendar getDateTo() {
		return dateTo;
	}

	public void setDateTo(XMLGregorianCalendar value) {
		this.dateTo = value;
	}

}
