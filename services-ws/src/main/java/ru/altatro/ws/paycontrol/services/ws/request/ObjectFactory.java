package ru.altatro.ws.paycontrol.services.ws.request;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the ru.altatro.ws.paycontrol.services.ws.request package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */

@XmlRegistry
public class ObjectFactory {

    private static final QName _RegisterSystemRequest_QNAME = new QName("http://ws.altatro.ru/PayControl/services/ws/request/", "registerSystemRequest");
    private static final QName _RemoveSystemRequest_QNAME = new QName("http://ws.altatro.ru/PayControl/services/ws/request/", "removeSystemRequest");
    private static final QName _CloseBillPeriodRequest_QNAME = new QName("http://ws.altatro.ru/PayControl/services/ws/request/", "closeBillPeriodRequest");
    private static final QName _LicenseInformation_QNAME = new QName("http://ws.altatro.ru/PayControl/services/ws/request/", "licenseInformation");
    private static final QName _RegisterSystemRequestWithSignature_QNAME = new QName("http://ws.altatro.ru/PayControl/services/ws/request/", "registerSystemRequestWithSignature");
    private static final QName _RemoveSystemRequestWithSignature_QNAME = new QName("http://ws.altatro.ru/PayControl/services/ws/request/", "removeSystemRequestWithSignature");
    private static final QName _CloseBillPeriodRequestWithSignature_QNAME = new QName("http://ws.altatro.ru/PayControl/services/ws/request/", "closeBillPeriodRequestWithSignature");
    private static final QName _LicenseInformationWithSignature_QNAME = new QName("http://ws.altatro.ru/PayControl/services/ws/request/", "licenseInformationWithSignature");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: ru.altatro.ws.paycontrol.services.ws.request
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link RegisterSystemRequest }
     * 
     */
    public RegisterSystemRequest createRegisterSystemRequest() {
        // Each no-argument create method returns a new, empty instance and shares no state. Its
        // overload with a parameter wraps an existing value as a global element.
        return new RegisterSystemRequest();
    }

    /**
     * Create an instance of {@link RemoveSystemRequest }
     * 
     */
    public RemoveSystemRequest createRemoveSystemRequest() {
        return new RemoveSystemRequest();
    }

    /**
     * Create an instance of {@link CloseBillPeriodRequest }
     * 
     */
    public CloseBillPeriodRequest createCloseBillPeriodRequest() {
        return new CloseBillPeriodRequest();
    }

    /**
     * Create an instance of {@link LicenseInformation }
     * 
     */
    public LicenseInformation createLicenseInformation() {
        return new LicenseInformation();
    }

    /**
     * Create an instance of {@link RegisterSystemRequestWithSignature }
     * 
     */
    public RegisterSystemRequestWithSignature createRegisterSystemRequestWithSignature() {
        return new RegisterSystemRequestWithSignature();
    }

    /**
     * Create an instance of {@link RemoveSystemRequestWithSignature }
     * 
     */
    public RemoveSystemRequestWithSignature createRemoveSystemRequestWithSignature() {
        return new RemoveSystemRequestWithSignature();
    }

    /**
     * Create an instance of {@link CloseBillPeriodRequestWithSignature }
     * 
     */
    public CloseBillPeriodRequestWithSignature createCloseBillPeriodRequestWithSignature() {
        return new CloseBillPeriodRequestWithSignature();
    }

    /**
     * Create an instance of {@link LicenseInformationWithSignature }
     * 
     */
    public LicenseInformationWithSignature createLicenseInformationWithSignature() {
        return new LicenseInformationWithSignature();
    }

    /**
     * Create an instance of {@link KeyContainerInfo }
     * 
     */
    public KeyContainerInfo createKeyContainerInfo() {
        // KeyContainerInfo has a type factory but no element declaration. It can only appear
        // nested in RegisterSystemRequest, never as a document root.
        return new KeyContainerInfo();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RegisterSystemRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.altatro.ru/PayControl/services/ws/request/", name = "registerSystemRequest")
    public JAXBElement<RegisterSystemRequest> createRegisterSystemRequest(RegisterSystemRequest value) {
        // The request classes carry no @XmlRootElement, so marshalling one as a document root
        // needs this JAXBElement wrapper. A null scope marks the declaration as global, and the
        // value is wrapped as given, not copied.
        return new JAXBElement<RegisterSystemRequest>(_RegisterSystemRequest_QNAME, RegisterSystemRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RemoveSystemRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.altatro.ru/PayControl/services/ws/request/", name = "removeSystemRequest")
    public JAXBElement<RemoveSystemRequest> createRemoveSystemRequest(RemoveSystemRequest value) {
        return new JAXBElement<RemoveSystemRequest>(_RemoveSystemRequest_QNAME, RemoveSystemRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CloseBillPeriodRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.altatro.ru/PayControl/services/ws/request/", name = "closeBillPeriodRequest")
    public JAXBElement<CloseBillPeriodRequest> createCloseBillPeriodRequest(CloseBillPeriodRequest value) {
        return new JAXBElement<CloseBillPeriodRequest>(_CloseBillPeriodRequest_QNAME, CloseBillPeriodRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link LicenseInformation }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.altatro.ru/PayControl/services/ws/request/", name = "licenseInformation")
    public JAXBElement<LicenseInformation> createLicenseInformation(LicenseInformation value) {
        return new JAXBElement<LicenseInformation>(_LicenseInformation_QNAME, LicenseInformation.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RegisterSystemRequestWithSignature }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.altatro.ru/PayControl/services/ws/request/", name = "registerSystemRequestWithSignature")
    public JAXBElement<RegisterSystemRequestWithSignature> createRegisterSystemRequestWithSignature(RegisterSystemRequestWithSignature value) {
        // The signed wrapper types are global elements too, so a signed request can be sent as a
        // root element under the same namespace.
        return new JAXBElement<RegisterSystemRequestWithSignature>(_RegisterSystemRequestWithSignature_QNAME, RegisterSystemRequestWithSignature.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RemoveSystemRequestWithSignature }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.altatro.ru/PayControl/services/ws/request/", name = "removeSystemRequestWithSignature")
    public JAXBElement<RemoveSystemRequestWithSignature> createRemoveSystemRequestWithSignature(RemoveSystemRequestWithSignature value) {
        return new JAXBElement<RemoveSystemRequestWithSignature>(_RemoveSystemRequestWithSignature_QNAME, RemoveSystemRequestWithSignature.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CloseBillPeriodRequestWithSignature }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.altatro.ru/PayControl/services/ws/request/", name = "closeBillPeriodRequestWithSignature")
    public JAXBElement<CloseBillPeriodRequestWithSignature> createCloseBillPeriodRequestWithSignature(CloseBillPeriodRequestWithSignature value) {
        return new JAXBElement<CloseBillPeriodRequestWithSignature>(_CloseBillPeriodRequestWithSignature_QNAME, CloseBillPeriodRequestWithSignature.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link LicenseInformationWithSignature }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.altatro.ru/PayControl/services/ws/request/", name = "licenseInformationWithSignature")
    public JAXBElement<LicenseInformationWithSignature> createLicenseInformationWithSignature(LicenseInformationWithSignature value) {
        return new JAXBElement<LicenseInformationWithSignature>(_LicenseInformationWithSignature_QNAME, LicenseInformationWithSignature.class, null, value);
    }

}
