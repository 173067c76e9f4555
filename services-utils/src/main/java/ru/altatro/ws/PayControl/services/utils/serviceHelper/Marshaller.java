/*
 * Turns JAXB-bound request and license objects into XML byte arrays. Every method builds a new
 * JAXBContext from its argument's package and creates a marshaller. It wraps the object through
 * that package's ObjectFactory and writes it into an in-memory stream, whose bytes are returned.
 * The three request methods first pass the marshaller to addHeader, so their output begins with a
 * fixed UTF-8 standalone declaration. The two license methods keep the marshaller's default
 * declaration. marshallLicenseInformation also replaces the argument's validTo before writing, so
 * the caller's object is changed.
 */
package ru.altatro.ws.PayControl.services.utils.serviceHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import ru.altatro.ws.paycontrol.services.ws.request.CloseBillPeriodRequest;
import ru.altatro.ws.paycontrol.services.ws.request.LicenseInformation;
import ru.altatro.ws.paycontrol.services.ws.request.LicenseInformationWithSignature;
import ru.altatro.ws.paycontrol.services.ws.request.ObjectFactory;
import ru.altatro.ws.paycontrol.services.ws.request.RegisterSystemRequest;
import ru.altatro.ws.paycontrol.services.ws.request.RemoveSystemRequest;

public class Marshaller {

    public static byte[] marshallLicenseInformation(LicenseInformation licInfo) throws JAXBException, IOException, DatatypeConfigurationException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // The context is built anew on every call and covers the whole package of the argument's
        // class, not just that class.
        JAXBContext jc = JAXBContext.newInstance(licInfo.getClass().getPackage().getName());
        javax.xml.bind.Marshaller marshaller = jc.createMarshaller();
        ru.altatro.ws.paycontrol.services.ws.request.ObjectFactory objectfactory = new ru.altatro.ws.paycontrol.services.ws.request.ObjectFactory();

        // Rebuilds validTo as a fresh XMLGregorianCalendar from its own GregorianCalendar form,
        // and sets it back on the caller's object; a null validTo throws NullPointerException here
        // before anything is written.
        XMLGregorianCalendar xgc = DatatypeFactory.newInstance().newXMLGregorianCalendar(licInfo.getValidTo().toGregorianCalendar());
        licInfo.setValidTo(xgc);

        // The ObjectFactory method wraps the object in a JAXBElement, which gives the marshaller
        // the root element name.
        marshaller.marshal(objectfactory.createLicenseInformation(licInfo), out);
        byte[] res = out.toByteArray();
        // Closing a ByteArrayOutputStream has no effect, and the bytes are already copied into
        // res.
        out.close();

        return res;
    }

    /**
     * Unlike marshallLicenseInformation, the argument is written as given, with no change to its
     * fields.
     */
    public static byte[] marshallLicenseInformationWithSignature(LicenseInformationWithSignature lic) throws JAXBException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        JAXBContext jc = JAXBContext.newInstance(lic.getClass().getPackage().getName());
        javax.xml.bind.Marshaller marshaller = jc.createMarshaller();
        ru.altatro.ws.paycontrol.services.ws.request.ObjectFactory objectfactory = new ru.altatro.ws.paycontrol.services.ws.request.ObjectFactory();

        marshaller.marshal(objectfactory.createLicenseInformationWithSignature(lic), out);
        byte[] res = out.toByteArray();
        out.close();

        return res;
    }

    public static byte[] marshallRegisterSystemRequest(RegisterSystemRequest request) throws JAXBException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        JAXBContext jc = JAXBContext.newInstance(request.getClass().getPackage().getName());
        javax.xml.bind.Marshaller marshaller = jc.createMarshaller();
        // Must run before marshal, since the header properties only affect output written after
        // they are set.
        addHeader(marshaller);

        ObjectFactory objectfactory = new ObjectFactory();
        marshaller.marshal(objectfactory.createRegisterSystemRequest(request), out);

        byte[] res = out.toByteArray();
        out.close();

        return res;
    }

    public static byte[] marshallRemoveSystemRequest(RemoveSystemRequest request) throws JAXBException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        JAXBContext jc = JAXBContext.newInstance(request.getClass().getPackage().getName());
        javax.xml.bind.Marshaller marshaller = jc.createMarshaller();
        addHeader(marshaller);

        ObjectFactory objectfactory = new ObjectFactory();
        marshaller.marshal(objectfactory.createRemoveSystemRequest(request), out);

        byte[] res = out.toByteArray();
        out.close();

        return res;
    }

    public static byte[] marshallCloseBillPeriodRequest(CloseBillPeriodRequest request) throws JAXBException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        JAXBContext jc = JAXBContext.newInstance(request.getClass().getPackage().getName());
        javax.xml.bind.Marshaller marshaller = jc.createMarshaller();
        addHeader(marshaller);

        ObjectFactory objectfactory = new ObjectFactory();
        marshaller.marshal(objectfactory.createCloseBillPeriodRequest(request), out);

        byte[] res = out.toByteArray();
        out.close();

        return res;
    }

    /**
     * Turns off the marshaller's own XML declaration and writes a fixed one with standalone="yes"
     * in its place. These property names are specific to the JAXB reference implementation; a
     * provider that does not know them throws PropertyException.
     */
    private static void addHeader(javax.xml.bind.Marshaller marshaller) throws PropertyException {
        marshaller.setProperty("com.sun.xml.bind.xmlDeclaration", false);
        marshaller.setProperty("com.sun.xml.bind.xmlHeaders", "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
    }

}
