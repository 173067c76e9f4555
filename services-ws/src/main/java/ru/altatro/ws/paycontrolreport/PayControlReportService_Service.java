/*
 * JAX-WS client factory for the PayControlReport service: a caller builds it, optionally with its
 * own WSDL URL, service name and features, then asks it for a port proxy that implements
 * PayControlReportService over the SOAP endpoint. The static block looks up a default WSDL
 * location on the class path once, when the class is loaded, and the constructors that take no URL
 * reuse that location.
 */
package ru.altatro.ws.paycontrolreport;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "PayControlReportService", wsdlLocation = "classpath:wsdl/*", targetNamespace = "http://ws.altatro.ru/PayControlReport/")
public class PayControlReportService_Service
	extends Service
{

	public final static URL WSDL_LOCATION;
	public final static QName SERVICE = new QName("http://ws.altatro.ru/PayControlReport/", "PayControlReportService");
	/**
	 * Port name that getPort uses to select the SOAP endpoint from the service description.
	 */
	public final static QName PayControlReportServiceSOAP = new QName("http://ws.altatro.ru/PayControlReport/", "PayControlReportServiceSOAP");

	static {
		// If no class-path resource of this name is found, url is null; that is only logged at
		// INFO level, so WSDL_LOCATION can be null and the constructors without a URL then pass
		// null to Service.
		URL url = PayControlReportService_Service.class.getClassLoader().getResource("wsdl/*");
		if(url == null) {
			Logger.getLogger(PayControlReportService_Service.class.getName()).log(Level.INFO, "Can not initialize the default wsdl from {0}", "classpath:wsdl/*");
		}
		WSDL_LOCATION = url;
	}

	public PayControlReportService_Service(URL wsdlLocation) {
		super(wsdlLocation, SERVICE);
	}

	public PayControlReportService_Service(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	public PayControlReportService_Service() {
		super(WSDL_LOCATION, SERVICE);
	}

	public PayControlReportService_Service(WebServiceFeature... features) {
		super(WSDL_LOCATION, SERVICE, features);
	}

	public PayControlReportService_Service(URL wsdlLocation, WebServiceFeature... features) {
		super(wsdlLocation, SERVICE, features);
	}

	public PayControlReportService_Service(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
		super(wsdlLocation, serviceName, features);
	}

	/**
	 * 
	 * @return returns PayControlReportService
	 */
	@WebEndpoint(name = "PayControlReportServiceSOAP")
	public PayControlReportService getPayControlReportServiceSOAP() {
		// Each call asks Service.getPort for a new proxy bound to the port named
		// PayControlReportServiceSOAP.
		return super.getPort(PayControlReportServiceSOAP, PayControlReportService.class);
	}

	/**
	 * 
	 * @param features
	 *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
	 * @return returns PayControlReportService
	 */
	@WebEndpoint(name = "PayControlReportServiceSOAP")
	public PayControlReportService getPayControlReportServiceSOAP(WebServiceFeature... features) {
		return super.getPort(PayControlReportServiceSOAP, PayControlReportService.class, features);
	}

}
