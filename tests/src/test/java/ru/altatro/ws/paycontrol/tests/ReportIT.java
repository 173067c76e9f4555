package ru.altatro.ws.paycontrol.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static ru.altatro.ws.paycontrol.tests.ServerSupport.*;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.activation.DataHandler;
import javax.mail.util.ByteArrayDataSource;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.ws.soap.SOAPFaultException;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignerDigestMismatchException;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.junit.Test;
import org.w3c.dom.Element;

import ru.altatro.ws.PayControl.services.common.enumerable.ServiceError;
import ru.altatro.ws.paycontrol.services.ws.request.CloseBillPeriodRequestWithSignature;
import ru.altatro.ws.paycontrol.services.ws.request.ObjectFactory;
import ru.altatro.ws.paycontrolreport.CloseBillPeriodRequest;
import ru.altatro.ws.paycontrolreport.GenerateReportRequest;
import ru.altatro.ws.paycontrolreport.GenerateReportResponse;

/**
 * PayControlReportService: the signed report and the refused close of a bill period.
 */
public class ReportIT {

    private static byte[] read(DataHandler handler) throws Exception {
        try (InputStream in = handler.getInputStream()) {
            return readAll(in);
        }
    }

    @Test
    public void generateReportCountsUsersAndAttemptsAndIsSignedByTheServer() throws Exception {
        String systemId = ServerSupport.system(1, "http://localhost:1/", null);
        AppUser first = user(systemId, null);
        user(systemId, null);
        user(systemId, null);
        for (int result : new int[] {1, 1, 0}) {
            sql("insert into pc_confirm_attempt (confirm_attempt_id, userid, confirm_result, deleted, creation_date) "
                    + "values (nextval('pc_attempt_seq'), ?, ?, 0, now())", first.userId, result);
        }

        GenerateReportRequest request = new GenerateReportRequest();
        request.setSystemId(systemId);
        GenerateReportResponse response = report().generateReport(request);
        byte[] docx = read(response.getReport());

        Map<String, String> values = new HashMap<>();
        try (XWPFDocument document = new XWPFDocument(new ByteArrayInputStream(docx))) {
            for (XWPFTableRow row : document.getTables().get(0).getRows()) {
                values.put(row.getCell(0).getText(), row.getCell(1).getText());
            }
        }
        assertEquals("3", values.get("Users"));
        assertEquals("3", values.get("New users"));
        assertEquals("3", values.get("Transactions"));
        assertEquals("1", values.get("Transactions declined"));
        assertEquals("3", values.get("Users to bill"));

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("paycontrol.keystore", "../run/paycontrol.p12"))) {
            keyStore.load(in, "paycontrol".toCharArray());
        }
        X509Certificate certificate = (X509Certificate) keyStore.getCertificate("paycontrol");
        CMSSignedData signed = new CMSSignedData(new CMSProcessableByteArray(docx), read(response.getDs()));
        SignerInformation signer = signed.getSignerInfos().getSigners().iterator().next();
        assertTrue(signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(certificate)));
        CMSSignedData tampered = new CMSSignedData(new CMSProcessableByteArray(new byte[] {1}), read(response.getDs()));
        try {
            tampered.getSignerInfos().getSigners().iterator().next().verify(new JcaSimpleSignerInfoVerifierBuilder().build(certificate));
            fail("the signature holds for other data");
        } catch (CMSSignerDigestMismatchException expected) {
            // other data, other digest
        }
    }

    @Test
    public void closeBillPeriodIsRefusedByTheMakerSignatureCheck() throws Exception {
        String systemId = ServerSupport.system(1, "http://localhost:1/", null);
        ObjectFactory factory = new ObjectFactory();
        CloseBillPeriodRequestWithSignature signed = factory.createCloseBillPeriodRequestWithSignature();
        ru.altatro.ws.paycontrol.services.ws.request.CloseBillPeriodRequest inner = factory.createCloseBillPeriodRequest();
        inner.setSystemId(systemId);
        inner.setCloseDate(DatatypeFactory.newInstance().newXMLGregorianCalendar("2026-01-01"));
        signed.setRequest(inner);
        signed.setSignature(new DataHandler(new ByteArrayDataSource(new byte[64], "application/octet-stream")));
        CloseBillPeriodRequest request = new CloseBillPeriodRequest();
        request.setRequest(makerRequest(factory.createCloseBillPeriodRequestWithSignature(signed)));
        try {
            report().closeBillPeriod(request);
            fail("an unsigned close was accepted");
        } catch (SOAPFaultException e) {
            // The fault detail is the V3 pcError element (ErrorUtils), which the report client does not map.
            Element pcError = (Element) e.getFault().getDetail().getFirstChild();
            assertEquals(String.valueOf(ServiceError.REQUEST_SIGNATURE_NOT_VALID.getValue()),
                    pcError.getElementsByTagNameNS("*", "errorCode").item(0).getTextContent());
        }
    }
}
