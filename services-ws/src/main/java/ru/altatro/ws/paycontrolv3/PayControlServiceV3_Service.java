/*
 * Builds client-side proxies for PayControlServiceV3 on top of javax.xml.ws.Service. Each
 * constructor passes a WSDL URL and a service QName to the superclass, and the no-URL variants use
 * WSDL_LOCATION. The static block resolves that URL once from the classpath.
 * getPayControlServiceV3SOAP then asks the superclass for a port bound to the
 * PayControlServiceV3SOAP QName, optionally configured with features.
 */
package ru.altatro.ws.paycontrolv3;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "PayControlServiceV3", wsdlLocation = "classpath:wsdl/*", targetNamespace = "http://ws.altatro.ru/PayControlV3/")
public class PayControlServiceV3_Service
    extends Service
{

    /**
     * Set only in the static block and null if the classpath lookup found nothing. The no-URL
     * constructors pass it on as is.
     */
    public final static URL WSDL_LOCATION;
    public final static QName SERVICE = new QName("http://ws.altatro.ru/PayControlV3/", "PayControlServiceV3");
    public final static QName PayControlServiceV3SOAP = new QName("http://ws.altatro.ru/PayControlV3/", "PayControlServiceV3SOAP");

    public PayControlServiceV3_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public PayControlServiceV3_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public PayControlServiceV3_Service() {
        super(WSDL_LOCATION, SERVICE);
    }

    public PayControlServiceV3_Service(WebServiceFeature... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public PayControlServiceV3_Service(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public PayControlServiceV3_Service(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns PayControlServiceV3
     */
    @WebEndpoint(name = "PayControlServiceV3SOAP")
    public PayControlServiceV3 getPayControlServiceV3SOAP() {
        // The port QName must name a port in the loaded WSDL.
        return super.getPort(PayControlServiceV3SOAP, PayControlServiceV3.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns PayControlServiceV3
     */
    @WebEndpoint(name = "PayControlServiceV3SOAP")
    public PayControlServiceV3 getPayControlServiceV3SOAP(WebServiceFeature... features) {
        return super.getPort(PayControlServiceV3SOAP, PayControlServiceV3.class, features);
    }

    static {
        WSDL_LOCATION = PayControlServiceV3_Service.class.getClassLoader().getResource("wsdl/*");
        // A missing resource is only logged at INFO and does not throw, so the class still loads.
        if (WSDL_LOCATION == null) {
            Logger.getLogger(PayControlServiceV3_Service.class.getName())
                .log(Level.INFO, "Can not initialize the default wsdl from {0}", "classpath:wsdl/*");
        }
    }

}
