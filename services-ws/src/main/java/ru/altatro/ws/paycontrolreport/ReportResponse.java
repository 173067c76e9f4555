/*
 * Base JAXB reply for reports, holding two required binary payloads, report and ds, as
 * DataHandlers; the octet-stream MIME type lets JAX-WS send them as MTOM attachments when MTOM is
 * on, and as inline base64 otherwise.
 */
package ru.altatro.ws.paycontrolreport;

import javax.activation.DataHandler;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlMimeType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reportResponse", propOrder = {
	"report",
	"ds"
})
@XmlSeeAlso({
	GenerateReportResponse.class
})
public class ReportResponse {

	@XmlElement(required = true)
	@XmlMimeType("application/octet-stream")
	protected DataHandler report;
	@XmlElement(required = true)
	@XmlMimeType("application/octet-stream")
	protected DataHandler ds;
	
	public DataHandler getReport() {
		return report;
	}
	
	public void setReport(DataHandler value) {
		this.report = value;
	}
	
	public DataHandler getDs() {
		return ds;
	}
	
	public void setDs(DataHandler value) {
		this.ds = value;
	}

}
