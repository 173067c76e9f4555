/*
 * Serves a SOAP endpoint as a stateless EJB with two operations: building a signed DOCX report for
 * a system, and closing a system's bill period from a Base64-encoded, signed XML request. Both
 * operations look up the system through a facade that is fetched lazily over JNDI and cached in an
 * instance field. Both re-verify the close request stored on the system and require its close date
 * to equal the stored billed date before they do any work. Closing a period then records the new
 * date and the new request together, so that later calls can check them again. Known failures are
 * turned into SOAP faults with service error codes.
 */
package ru.altatro.ws.PayControl.services.impl;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.jws.WebService;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.codec.binary.Base64;
import org.apache.poi.ooxml.POIXMLException;
import org.jboss.ws.api.annotation.WebContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.altatro.ws.PayControl.core.api.exception.UserBillDateCorruptedException;
import ru.altatro.ws.PayControl.core.api.facade.rw.IWsSystemFacade;
import ru.altatro.ws.PayControl.core.api.facade.rw.IWsSystemPropsFacade;
import ru.altatro.ws.PayControl.core.model.WsSystem;
import ru.altatro.ws.PayControl.core.utils.converter.ByteConverter;
import ru.altatro.ws.PayControl.core.utils.converter.DataHandlerConverter;
import ru.altatro.ws.PayControl.core.utils.date.CalendarUtils;
import ru.altatro.ws.PayControl.core.utils.date.Formatters;
import ru.altatro.ws.PayControl.services.common.enumerable.ServiceError;
import ru.altatro.ws.PayControl.services.common.enumerable.SysPropertyKey;
import ru.altatro.ws.PayControl.services.common.error.ErrorUtils;
import ru.altatro.ws.PayControl.services.common.exception.PCSoapFaultException;
import ru.altatro.ws.PayControl.services.utils.report.DocxUtils;
import ru.altatro.ws.PayControl.services.utils.security.DSUtils;
import ru.altatro.ws.PayControl.services.utils.serviceHelper.Marshaller;
import ru.altatro.ws.PayControl.services.utils.serviceHelper.PayControlServiceUtils;
import ru.altatro.ws.PayControl.services.utils.system.SystemProperties;
import ru.altatro.ws.paycontrol.services.ws.request.CloseBillPeriodRequest;
import ru.altatro.ws.paycontrol.services.ws.request.CloseBillPeriodRequestWithSignature;
import ru.altatro.ws.paycontrolreport.CloseBillPeriodResponse;
import ru.altatro.ws.paycontrolreport.GenerateReportRequest;
import ru.altatro.ws.paycontrolreport.GenerateReportResponse;
import ru.altatro.ws.paycontrolreport.PayControlReportService;

/**
 * PayControlReportService impl
 */
@WebContext(
        contextRoot = "/ws",
        urlPattern = "/PayControlReportService"
)
@WebService(name = "PayControlReportService", serviceName = "PayControlReportService",
        wsdlLocation = "/META-INF/wsdl/PayControlReportService.wsdl",
        portName = "PayControlReportServiceSOAP",
        targetNamespace = "http://ws.altatro.ru/PayControlReport/",
        endpointInterface = "ru.altatro.ws.paycontrolreport.PayControlReportService")
@Stateless(name = "ws/PayControlReportService")
@Local
public class PayControlReportServiceImpl implements PayControlReportService {
    /**
     * Passed to ErrorUtils.mkError when an unexpected exception is turned into an internal-error
     * fault.
     */
    public static final Logger logger = LoggerFactory.getLogger(PayControlReportServiceImpl.class);

    /**
     * Start date used when the request gives no start and the system has no billed date. It is set
     * once in the static block and stays null if parsing fails.
     */
    private static Date DEFAULT_DATE_FROM;

    /**
     * Null until the first JNDI lookup succeeds, then reused by the later calls on this bean
     * instance.
     */
    private IWsSystemFacade iWsSystemFacade;

    /**
     * On NamingException the trace is printed and null is returned, and the field stays null, so
     * the next call tries the lookup again.
     */
    private IWsSystemFacade getIWsSystemFacade () {
        if (iWsSystemFacade == null) {
            try {
                Context ctx = new InitialContext();
                iWsSystemFacade = (IWsSystemFacade) ctx.lookup(SystemProperties.getEjbPrefix() + "payControl/facade/IWsSystemFacade");
            } catch (NamingException e) {
                e.printStackTrace();
            }
        }
        return iWsSystemFacade;
    }

    static {
        try {
            // Any ParseException is ignored here, which leaves DEFAULT_DATE_FROM null.
            DEFAULT_DATE_FROM = Formatters.WITHOUT_TIME.parse("01.01.1970");
        } catch (ParseException ignored) { }
    }

    /**
     * Resolves the date range, checks the stored close request, collects the template data from
     * the facade, fills the template and signs the result. The report bytes and their signature
     * are returned as two attachments.
     */
    @Override
    public GenerateReportResponse generateReport(GenerateReportRequest generateReportRequest) {
        GenerateReportResponse response = new GenerateReportResponse();
        try {
            final WsSystem system = PayControlServiceUtils.getSystem(generateReportRequest.getSystemId(), getIWsSystemFacade());
            final Date nowDate = new Date();

            // A start given with no time of day is moved to 00:00:00.001. A missing start falls
            // back to the system's billed date, or to DEFAULT_DATE_FROM when there is none.
            Date dateFrom = CalendarUtils.getDate(correct(generateReportRequest.getDateFrom(), 0));
            dateFrom = dateFrom == null ? (system.getProperties().getBilledDate() == null ? DEFAULT_DATE_FROM : system.getProperties().getBilledDate()) : dateFrom;
            // Date-only end and generation dates are pushed to 23:59:59.999 of that day, so the
            // whole day is included. Missing values become the current time.
            Date dateTo = CalendarUtils.getDate(correct(generateReportRequest.getDateTo(), 1));
            dateTo = dateTo == null ? nowDate : dateTo;
            Date genDate = CalendarUtils.getDate(correct(generateReportRequest.getGenDate(), 1));
            genDate = genDate == null ? nowDate : genDate;

            String base64Request = system.getProperties().getBdRequest();
            // A system with no stored request skips this check. A stored request whose signature
            // fails, or whose close date differs from the billed date, stops the report. Here a
            // stored request that will not parse is reported as an internal error, because no
            // JAXBException branch exists below.
            if (base64Request != null && !base64Request.isEmpty()) {
                CloseBillPeriodRequest request = getVerifiedReportRequest(base64Request);
                Date systemBilledDate = CalendarUtils.getDate(request.getCloseDate());

                if (system.getProperties().getBilledDate() == null || !systemBilledDate.equals(system.getProperties().getBilledDate())) {
                    ErrorUtils.throwSOAPFaultException(ServiceError.BILL_DATE_CORRUPTED, "Bill date is corrupted");
                }
            }

            final Integer billPeriod = PayControlServiceUtils.getBillPeriod(system);

            final Map<String, Object> binds = getIWsSystemFacade().getReportData(system, dateFrom, dateTo, genDate, billPeriod);

            // The system's own template path wins. If it is empty, the global REPORT_TEMPLATE
            // property is used. If both are missing, opening the file fails and the generic catch
            // reports an internal error.
            String path = system.getProperties().getReportTemplatePath();
            if (path == null || path.isEmpty()) {
                 path = (String) SystemProperties.getInstance().getProperties().get(SysPropertyKey.REPORT_TEMPLATE);
            }

            byte[] tpl;
            // The whole template is read into memory, and try-with-resources closes the stream
            // even when the read fails.
            try (FileInputStream is = new FileInputStream(path)) {
                tpl = is.readAllBytes();
            }

            // A template that POI cannot read raises POIXMLException, which is mapped below to the
            // "template is corrupted" fault.
            final byte[] report = DocxUtils.generateReport(tpl, binds);

            // The signature is computed over the exact report bytes that are returned next to it.
            final byte[] ds = DSUtils.paycontrolSign(report, false);

            response.setDs(DataHandlerConverter.convert(ds));

            response.setReport(DataHandlerConverter.convert(report));
        } catch (POIXMLException e) {
            ErrorUtils.throwSOAPFaultException(ServiceError.JAVA_INTERNAL_ERROR, "Report template is corrupted");
        } catch (UserBillDateCorruptedException e) {
            ErrorUtils.throwSOAPFaultException(ServiceError.USER_BILL_DATE_CORRUPTED, "User bill date is corrupted");
        } catch (PCSoapFaultException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            // Any other failure becomes JAVA_INTERNAL_ERROR carrying the exception message, and is
            // logged through logger.
            ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.JAVA_INTERNAL_ERROR, e.getMessage(), logger, e));
        }

        return response;
    }

    /**
     * The system id is taken from inside the verified signed request, not from the outer SOAP
     * message. The Base64 text is kept because it is stored later as the system's current request.
     */
    @Override
    public CloseBillPeriodResponse closeBillPeriod(ru.altatro.ws.paycontrolreport.CloseBillPeriodRequest closeBillPeriodRequest) {
        CloseBillPeriodResponse response = new CloseBillPeriodResponse();
        try {
            final String base64Request = closeBillPeriodRequest.getRequest();
            final CloseBillPeriodRequest request = getVerifiedReportRequest(base64Request);
            final WsSystem system = PayControlServiceUtils.getSystem(request.getSystemId(), getIWsSystemFacade());
            final Integer billPeriod = PayControlServiceUtils.getBillPeriod(system);
            // Unlike the report dates, the close date is not adjusted by correct, so any time it
            // carries counts in the comparison below.
            final Date closeDate = CalendarUtils.getDate(request.getCloseDate());

            String base64PresentRequest = system.getProperties().getBdRequest();
            // When nothing is stored yet, neither the consistency check nor the ordering check
            // runs, so the first close accepts any date.
            if (base64PresentRequest != null && !base64PresentRequest.isEmpty()) {
                CloseBillPeriodRequest presentRequest = getVerifiedReportRequest(base64PresentRequest);
                Date systemBilledDate = CalendarUtils.getDate(presentRequest.getCloseDate());

                if (system.getProperties().getBilledDate() == null || !systemBilledDate.equals(system.getProperties().getBilledDate())) {
                    ErrorUtils.throwSOAPFaultException(ServiceError.BILL_DATE_CORRUPTED, "Bill date is corrupted");
                }

                // Closing again with the date already stored, or with an earlier one, is rejected, so
                // a repeated or older request is not applied and the billed date never moves back.
                if (!closeDate.after(systemBilledDate)) {
                    ErrorUtils.throwSOAPFaultException(ServiceError.BILL_REQUEST_ALREADY_PROCESSED, "This bill date already processed");
                }
            }

            // The facade does the close before any property changes. If it throws, the billed date
            // and the stored request are left as they were.
            getIWsSystemFacade().closeBillPeriod(system, billPeriod, closeDate);

            // The billed date and the request are replaced together, so the next call finds the
            // stored request's close date equal to the billed date.
            system.getProperties().setBilledDate(closeDate);
            system.getProperties().setBdRequest(base64Request);

            getIWsSystemFacade().merge(system);
            // The properties do not cascade from the system, so they are stored through their own facade.
            ((IWsSystemPropsFacade) new InitialContext().lookup(SystemProperties.getEjbPrefix() + IWsSystemPropsFacade.MAPPED_NAME))
                    .merge(system.getProperties());
        } catch (JAXBException e) {
            // Parse failures from getCloseBillPeriodRequest arrive here as JAXBException and are
            // reported as a malformed request.
            ErrorUtils.throwSOAPFaultException(ServiceError.REQUEST_ERROR, "Request format is wrong");
        } catch (UserBillDateCorruptedException e) {
            ErrorUtils.throwSOAPFaultException(ServiceError.USER_BILL_DATE_CORRUPTED, "User bill date is corrupted");
        } catch (PCSoapFaultException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.JAVA_INTERNAL_ERROR, e.getMessage(), logger, e));
        }

        return response;
    }

    /**
     * Decodes the Base64 text, unmarshals the wrapper, then marshals the inner request again and
     * checks the system signature against those bytes. The check therefore runs on the
     * re-marshalled form, not on the received text. A null argument fails at getBytes.
     */
    private CloseBillPeriodRequest getVerifiedReportRequest (String base64Request)
            throws JAXBException, IOException, Exception {
        final byte[] decoded = Base64.decodeBase64(base64Request.getBytes(StandardCharsets.UTF_8));
        final CloseBillPeriodRequestWithSignature billPeriodRequest = getCloseBillPeriodRequest(decoded);

        // The wrapper carries the signature next to the request it covers.
        final byte[] signature = ByteConverter.convert(billPeriodRequest.getSignature());
        CloseBillPeriodRequest request = billPeriodRequest.getRequest();
        final byte[] requestBytes = Marshaller.marshallCloseBillPeriodRequest(request);

        final boolean verified = DSUtils.verifySystemSign(requestBytes, signature);
        // A signature that does not match raises REQUEST_SIGNATURE_NOT_VALID, and the request is
        // not returned.
        if (!verified) {
            ErrorUtils.throwSOAPFaultException(ServiceError.REQUEST_SIGNATURE_NOT_VALID, "Request signature is not valid");
        }

        return request;
    }

    /**
     * Builds the JAXB context from the wrapper class's package on every call. It reads the XML
     * through a StAX reader with external entities and DTD support switched off. Any failure,
     * including a root element of another type, is rethrown as a JAXBException with a fixed
     * message.
     */
    private CloseBillPeriodRequestWithSignature getCloseBillPeriodRequest (byte[] decoded) throws JAXBException {
        try {
            JAXBContext jc = JAXBContext.newInstance(CloseBillPeriodRequestWithSignature.class.getPackage().getName());
            XMLInputFactory xif = XMLInputFactory.newFactory();
            xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);

            // The decoded bytes are read as UTF-8 text.
            XMLStreamReader xsr = xif.createXMLStreamReader(new StreamSource(new StringReader(new String(decoded, StandardCharsets.UTF_8))));

            Unmarshaller u = jc.createUnmarshaller();
            @SuppressWarnings("unchecked")
            CloseBillPeriodRequestWithSignature closeBillPeriodRequestWithSignature = ((JAXBElement<CloseBillPeriodRequestWithSignature>)u.unmarshal(xsr)).getValue();

            return closeBillPeriodRequestWithSignature;
        } catch (Exception e) {
            e.printStackTrace();
            throw new JAXBException("Can not parse CloseBillPeriodRequest");
        }
    }

    /**
     * Sets a time of day on a date that has none. If hour, minute, second and millisecond are each
     * 0 or undefined, mode 0 sets 00:00:00.001 and mode 1 sets 23:59:59.999. Any other mode leaves
     * the value unchanged. The given calendar is changed in place and returned.
     */
    private XMLGregorianCalendar correct (XMLGregorianCalendar calendar, int mode) {
        if (calendar == null) return null;

        boolean needCorrection = true;
        // Integer.MIN_VALUE is DatatypeConstants.FIELD_UNDEFINED, which is how a date-only xs:date
        // value reports its missing time fields.
        final List<Integer> zVals = Arrays.asList(0, Integer.MIN_VALUE);
        final int[] fields = new int[]
                {calendar.getHour(), calendar.getMinute(),
                 calendar.getSecond(), calendar.getMillisecond()};

        // One nonzero field is enough to keep the time. For example, 12:00 has hour 12, so it is
        // left as given, while an exact midnight is still adjusted.
        for (int field : fields) {
            if (!zVals.contains(field)) {
                needCorrection = false;
                break;
            }
        }

        if (needCorrection) {
            switch (mode) {
                case 0:
                    calendar.setHour(0);
                    calendar.setMinute(0);
                    calendar.setSecond(0);
                    calendar.setMillisecond(1);
                    break;
                case 1:
                    calendar.setHour(23);
                    calendar.setMinute(59);
                    calendar.setSecond(59);
                    calendar.setMillisecond(999);
                    break;
            }
        }

        return calendar;
    }
}
