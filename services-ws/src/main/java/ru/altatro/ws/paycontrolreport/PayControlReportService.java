/*
 * JAX-WS contract for the PayControlReport SOAP service, with two operations: generating a report
 * and closing billing periods. The BARE parameter style makes each request and response bean the
 * whole SOAP body element instead of wrapping it in an operation element, so the beans get their
 * element names from the ObjectFactory declarations. @XmlSeeAlso registers this package's factory
 * together with the common and request factories, so the JAXB context knows every type that the
 * messages and the PCError fault use.
 */
package ru.altatro.ws.paycontrolreport;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://ws.altatro.ru/PayControlReport/", name = "PayControlReportService")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({ru.altatro.ws.paycontrol.services.ws.common.ObjectFactory.class, ObjectFactory.class, ru.altatro.ws.paycontrol.services.ws.request.ObjectFactory.class})
public interface PayControlReportService {


	/**
	 * Генерация отчета
	 * 
	 * @param generateReportRequest
	 * @return returns GenerateReportResponse
	 * @throws PCError
	 */
	@WebMethod(action = "generateReport")
	@WebResult(name = "generateReportResponse", targetNamespace = "http://ws.altatro.ru/PayControlReport/", partName = "generateReportResponse")
	public GenerateReportResponse generateReport(
	    @WebParam(name = "generateReportRequest", targetNamespace = "http://ws.altatro.ru/PayControlReport/", partName = "generateReportRequest")
	    GenerateReportRequest generateReportRequest)
	    throws PCError
	;

	/**
	 * Закрытие билинговых периодов в платежной системе
	 * 
	 * @param closeBillPeriodRequest
	 * @return
	 * returns CloseBillPeriodResponse
	 * @throws PCError
	 */
	@WebMethod(action = "closeBillPeriod")
	@WebResult(name = "closeBillPeriodResponse", targetNamespace = "http://ws.altatro.ru/PayControlReport/", partName = "closeBillPeriodResponse")
	public CloseBillPeriodResponse closeBillPeriod(
	    @WebParam(name = "closeBillPeriodRequest", targetNamespace = "http://ws.altatro.ru/PayControlReport/", partName = "closeBillPeriodRequest")
	    CloseBillPeriodRequest closeBillPeriodRequest)
	    throws PCError
	;

}
