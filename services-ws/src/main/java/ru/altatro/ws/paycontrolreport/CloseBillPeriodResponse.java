/*
 * Empty JAXB type for the closeBillPeriod reply; the reply element carries no data.
 */
package ru.altatro.ws.paycontrolreport;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "closeBillPeriodResponse")
public class CloseBillPeriodResponse {

}
