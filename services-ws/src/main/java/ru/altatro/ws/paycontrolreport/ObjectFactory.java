/*
 * JAXB registry for the PayControlReport namespace: the no-argument methods build empty beans, and
 * the one-argument methods wrap a bean in a JAXBElement under the matching element name. JAXB
 * reads it through @XmlSeeAlso on the service interface to learn which global elements map to
 * which classes. The pcError element is bound to the shared common Error type, not to a class in
 * this package, and that is where the detail of a PCError fault comes from.
 */
package ru.altatro.ws.paycontrolreport;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private final static QName _GenerateReportRequest_QNAME = new QName("http://ws.altatro.ru/PayControlReport/", "generateReportRequest");
	private final static QName _GenerateReportResponse_QNAME = new QName("http://ws.altatro.ru/PayControlReport/", "generateReportResponse");
	private final static QName _CloseBillPeriodRequest_QNAME = new QName("http://ws.altatro.ru/PayControlReport/", "closeBillPeriodRequest");
	private final static QName _CloseBillPeriodResponse_QNAME = new QName("http://ws.altatro.ru/PayControlReport/", "closeBillPeriodResponse");
	private final static QName _PcError_QNAME = new QName("http://ws.altatro.ru/PayControlReport/", "pcError");

	public ObjectFactory() {
	}

	public GenerateReportRequest createGenerateReportRequest() {
		return new GenerateReportRequest();
	}

	public GenerateReportResponse createGenerateReportResponse() {
		return new GenerateReportResponse();
	}

	public CloseBillPeriodRequest createCloseBillPeriodRequest() {
		return new CloseBillPeriodRequest();
	}

	public CloseBillPeriodResponse createCloseBillPeriodResponse() {
		return new CloseBillPeriodResponse();
	}

	public ReportRequest createReportRequest() {
		return new ReportRequest();
	}

	public ReportResponse createReportResponse() {
		return new ReportResponse();
	}

	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlReport/", name = "generateReportRequest")
	public JAXBElement<GenerateReportRequest> createGenerateReportRequest(GenerateReportRequest value) {
		// With a null scope, JAXBElement takes the global scope, so the element is treated as a
		// top-level declaration rather than one local to an enclosing type.
		return new JAXBElement<GenerateReportRequest>(_GenerateReportRequest_QNAME, GenerateReportRequest.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlReport/", name = "generateReportResponse")
	public JAXBElement<GenerateReportResponse> createGenerateReportResponse(GenerateReportResponse value) {
		return new JAXBElement<GenerateReportResponse>(_GenerateReportResponse_QNAME, GenerateReportResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlReport/", name = "closeBillPeriodRequest")
	public JAXBElement<CloseBillPeriodRequest> createCloseBillPeriodRequest(CloseBillPeriodRequest value) {
		return new JAXBElement<CloseBillPeriodRequest>(_CloseBillPeriodRequest_QNAME, CloseBillPeriodRequest.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlReport/", name = "closeBillPeriodResponse")
	public JAXBElement<CloseBillPeriodResponse> createCloseBillPeriodResponse(CloseBillPeriodResponse value) {
		return new JAXBElement<CloseBillPeriodResponse>(_CloseBillPeriodResponse_QNAME, CloseBillPeriodResponse.class, null, value);
	}

	/**
	 * Binds pcError to the common Error type, so JAXB can marshal and unmarshal the fault detail
	 * that PCError carries as faultInfo.
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlReport/", name = "pcError")
	public JAXBElement<ru.altatro.ws.paycontrol.services.ws.common.Error> createPcError(ru.altatro.ws.paycontrol.services.ws.common.Error value) {
		return new JAXBElement<ru.altatro.ws.paycontrol.services.ws.common.Error>(_PcError_QNAME, ru.altatro.ws.paycontrol.services.ws.common.Error.class, null, value);
	}

}
