/*
 * Names the generateReport reply type; the report and ds binary payloads come unchanged from
 * ReportResponse.
 */
package ru.altatro.ws.paycontrolreport;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "generateReportResponse")
public class GenerateReportResponse
	extends ReportResponse
{

}
