/*
 * Serves the version-3 SOAP endpoint through which an integrating system registers itself, manages
 * users and their key material, and creates, confirms, declines or queries transactions, while the
 * mobile app registers push devices, fingerprints, public keys and events. Most operations resolve
 * the system and user through PayControlServiceUtils and lazily looked-up JNDI facades, run
 * checkLicense, validate and authenticate the request, persist through the facades and turn
 * failures into SOAP faults via ErrorUtils. Operations that carry a client event post it with the
 * shared Poster and store it with the request result, both on success and in their catch blocks.
 * Facades are cached per instance; T_AUTH_CODE, the LicenseManager and the Poster are static and
 * shared.
 */
package ru.altatro.ws.PayControl.services.impl;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stream.StreamSource;

import org.apache.xml.security.utils.Base64;
import org.jboss.ws.api.annotation.WebContext;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.altatro.ws.PayControl.core.api.facade.rw.IWsConfirmAttemptFacade;
import ru.altatro.ws.PayControl.core.api.facade.rw.IWsDelayedKeyInfoFacade;
import ru.altatro.ws.PayControl.core.api.facade.rw.IWsDeviceFacade;
import ru.altatro.ws.PayControl.core.api.facade.rw.IWsEventFacade;
import ru.altatro.ws.PayControl.core.api.facade.rw.IWsKeyInfoFacade;
import ru.altatro.ws.PayControl.core.api.facade.rw.IWsPublicKeyFacade;
import ru.altatro.ws.PayControl.core.api.facade.rw.IWsSystemFacade;
import ru.altatro.ws.PayControl.core.api.facade.rw.IWsSystemPropsFacade;
import ru.altatro.ws.PayControl.core.api.facade.rw.IWsTransactionFacade;
import ru.altatro.ws.PayControl.core.api.facade.rw.IWsUserFacade;
import ru.altatro.ws.PayControl.core.model.IS.PushStatus;
import ru.altatro.ws.PayControl.core.model.WsConfirmAttempt;
import ru.altatro.ws.PayControl.core.model.WsEvent;
import ru.altatro.ws.PayControl.core.model.WsPublicKey;
import ru.altatro.ws.PayControl.core.model.WsSystem;
import ru.altatro.ws.PayControl.core.model.WsSystemProps;
import ru.altatro.ws.PayControl.core.model.WsUser;
import ru.altatro.ws.PayControl.core.model.delayedKeyInfo.WsDelayedKeyInfo;
import ru.altatro.ws.PayControl.core.model.device.WsAndroidDevice;
import ru.altatro.ws.PayControl.core.model.device.WsDevice;
import ru.altatro.ws.PayControl.core.model.device.WsHuaweiDevice;
import ru.altatro.ws.PayControl.core.model.device.WsIOSDevice;
import ru.altatro.ws.PayControl.core.model.keyInfo.WsKeyInfo;
import ru.altatro.ws.PayControl.core.model.transaction.WsTransaction;
import ru.altatro.ws.PayControl.core.model.transaction.WsTransaction.TransactionDataType;
import ru.altatro.ws.PayControl.core.utils.converter.ByteConverter;
import ru.altatro.ws.PayControl.core.utils.converter.DataHandlerConverter;
import ru.altatro.ws.PayControl.core.utils.date.CalendarUtils;
import ru.altatro.ws.PayControl.services.common.converter.WSTypesConverter;
import ru.altatro.ws.PayControl.services.common.enumerable.ServiceError;
import ru.altatro.ws.PayControl.services.common.enumerable.SysPropertyKey;
import ru.altatro.ws.PayControl.services.common.error.ErrorUtils;
import ru.altatro.ws.PayControl.services.common.exception.PCSoapFaultException;
import ru.altatro.ws.PayControl.services.utils.licenseManager.LicenseManager;
import ru.altatro.ws.PayControl.services.utils.model.KeyInfoRemote;
import ru.altatro.ws.PayControl.services.utils.poster.PostResult;
import ru.altatro.ws.PayControl.services.utils.poster.PostTask;
import ru.altatro.ws.PayControl.services.utils.poster.Poster;
import ru.altatro.ws.PayControl.services.utils.security.AESUtils;
import ru.altatro.ws.PayControl.services.utils.security.AuthUtils;
import ru.altatro.ws.PayControl.services.utils.security.DSUtils;
import ru.altatro.ws.PayControl.services.utils.security.GostImitUtils;
import ru.altatro.ws.PayControl.services.utils.security.HMACUtils;
import ru.altatro.ws.PayControl.services.utils.security.HashUtils;
import ru.altatro.ws.PayControl.services.utils.security.TLVUtils;
import ru.altatro.ws.PayControl.services.utils.serviceHelper.CheckResults;
import ru.altatro.ws.PayControl.services.utils.serviceHelper.DSVerificationException;
import ru.altatro.ws.PayControl.services.utils.serviceHelper.Marshaller;
import ru.altatro.ws.PayControl.services.utils.serviceHelper.PayControlServiceUtils;
import ru.altatro.ws.PayControl.services.utils.system.LogUtils;
import ru.altatro.ws.PayControl.services.utils.system.SystemProperties;
import ru.altatro.ws.paycontrol.services.ws.common.DeclineReason;
import ru.altatro.ws.paycontrol.services.ws.common.DeviceType;
import ru.altatro.ws.paycontrol.services.ws.common.NotificationType;
import ru.altatro.ws.paycontrol.services.ws.common.StoreType;
import ru.altatro.ws.paycontrol.services.ws.common.TransactionStatus;
import ru.altatro.ws.paycontrol.services.ws.request.RegisterSystemRequestWithSignature;
import ru.altatro.ws.paycontrol.services.ws.request.RemoveSystemRequestWithSignature;
import ru.altatro.ws.paycontrolv3.CheckConfirmCodeRequest;
import ru.altatro.ws.paycontrolv3.CheckConfirmCodeResponse;
import ru.altatro.ws.paycontrolv3.CollectDeviceInfoParams;
import ru.altatro.ws.paycontrolv3.ConfirmTransactionRequest;
import ru.altatro.ws.paycontrolv3.ConfirmTransactionResponse;
import ru.altatro.ws.paycontrolv3.CreateTransactionRequest;
import ru.altatro.ws.paycontrolv3.CreateTransactionResponse;
import ru.altatro.ws.paycontrolv3.CreateUserRemoteRequest;
import ru.altatro.ws.paycontrolv3.CreateUserRemoteResponse;
import ru.altatro.ws.paycontrolv3.CreateUserRequest;
import ru.altatro.ws.paycontrolv3.CreateUserResponse;
import ru.altatro.ws.paycontrolv3.DeclineTransactionRequest;
import ru.altatro.ws.paycontrolv3.DeclineTransactionResponse;
import ru.altatro.ws.paycontrolv3.DownloadKeyInfoRequest;
import ru.altatro.ws.paycontrolv3.DownloadKeyInfoResponse;
import ru.altatro.ws.paycontrolv3.GenerateTransactionQRRequest;
import ru.altatro.ws.paycontrolv3.GenerateTransactionQRResponse;
import ru.altatro.ws.paycontrolv3.GetTransactionDataRequest;
import ru.altatro.ws.paycontrolv3.GetTransactionDataResponse;
import ru.altatro.ws.paycontrolv3.GetTransactionInfoRequest;
import ru.altatro.ws.paycontrolv3.GetTransactionInfoResponse;
import ru.altatro.ws.paycontrolv3.GetTransactionListRequest;
import ru.altatro.ws.paycontrolv3.GetTransactionListResponse;
import ru.altatro.ws.paycontrolv3.GetUserInfoRequest;
import ru.altatro.ws.paycontrolv3.GetUserInfoResponse;
import ru.altatro.ws.paycontrolv3.KeyData;
import ru.altatro.ws.paycontrolv3.KeyInfo;
import ru.altatro.ws.paycontrolv3.PCError;
import ru.altatro.ws.paycontrolv3.PayControlServiceV3;
import ru.altatro.ws.paycontrolv3.RegisterEventRequest;
import ru.altatro.ws.paycontrolv3.RegisterEventResponse;
import ru.altatro.ws.paycontrolv3.RegisterPUSHRequest;
import ru.altatro.ws.paycontrolv3.RegisterPUSHResponse;
import ru.altatro.ws.paycontrolv3.RegisterPUSHSecurityTokenRequest;
import ru.altatro.ws.paycontrolv3.RegisterPUSHSecurityTokenResponse;
import ru.altatro.ws.paycontrolv3.RegisterPublicKeyRequest;
import ru.altatro.ws.paycontrolv3.RegisterPublicKeyResponse;
import ru.altatro.ws.paycontrolv3.RegisterSystemRequest;
import ru.altatro.ws.paycontrolv3.RegisterSystemResponse;
import ru.altatro.ws.paycontrolv3.RemoveSystemRequest;
import ru.altatro.ws.paycontrolv3.RemoveSystemResponse;
import ru.altatro.ws.paycontrolv3.RemoveUserRequest;
import ru.altatro.ws.paycontrolv3.RemoveUserResponse;
import ru.altatro.ws.paycontrolv3.SaveFingerPrintRequest;
import ru.altatro.ws.paycontrolv3.SaveFingerPrintResponse;
import ru.altatro.ws.paycontrolv3.TransactionData;
import ru.altatro.ws.paycontrolv3.UpdateUserCommitDelayedRequest;
import ru.altatro.ws.paycontrolv3.UpdateUserCommitDelayedResponse;
import ru.altatro.ws.paycontrolv3.UpdateUserRemoteRequest;
import ru.altatro.ws.paycontrolv3.UpdateUserRemoteResponse;
import ru.altatro.ws.paycontrolv3.UpdateUserRequest;
import ru.altatro.ws.paycontrolv3.UpdateUserResponse;

/**
 * Stateless bean published as the PayControlServiceV3 SOAP port under the /ws context root. The
 * container may pool several instances, so the per-instance caches (the facades and ctx) are
 * filled separately in each instance, while the static fields are shared by all of them.
 */
@WebContext(
        contextRoot = "/ws",
        urlPattern = "/PayControlServiceV3")
@WebService(
        name = "PayControlServiceV3",
        serviceName = "PayControlServiceV3",
        wsdlLocation = "/META-INF/wsdl/PayControlServiceV3.wsdl",
        portName = "PayControlServiceV3SOAP",
        targetNamespace = "http://ws.altatro.ru/PayControlV3/",
        endpointInterface = "ru.altatro.ws.paycontrolv3.PayControlServiceV3")
@Stateless(name = "ws/PayControlServiceV3")
@Local
public class PayControlServiceV3Impl implements PayControlServiceV3 {
    private static final Logger logger = LoggerFactory.getLogger(PayControlServiceV3Impl.class);

    /**
     * Tags passed as the first argument to the QR builders to mark the payload kind: KEY_INFO for
     * a full key info, KEY_INFO_REMOTE for the split variant whose QR carries only the first part
     * of the key, and TRANSACTION_DATA for transaction text.
     */
    private static final Integer QR_DATA_TYPE_KEY_INFO = 201;
    private static final Integer QR_DATA_TYPE_KEY_INFO_REMOTE = 202;
    private static final Integer QR_DATA_TYPE_TRANSACTION_DATA = 203;

    /**
     * Minimum length in characters of pinData in downloadKeyInfo: a 5-character PIN is rejected
     * with PIN_LENGTH_IS_WRONG and a 6-character one is accepted. The kdfFunc path does not apply
     * this limit.
     */
    private static final int MIN_PIN_LENGTH = 6;
    /**
     * The only system type registerSystem accepts; any other type in the signed request fails with
     * SYSTEM_TYPE_IS_WRONG.
     */
    private static final int SYSTEM_TYPE = 1;

    /**
     * Facade references start null and are filled by their getters on first use through a JNDI
     * lookup, then reused for the life of this bean instance; code normally reaches them through
     * those getters so that the lookup happens.
     */
    private IWsSystemFacade iWsSystemFacade;
    private IWsSystemPropsFacade iWsSystemPropsFacade;
    private IWsUserFacade iWsUserFacade;
    private IWsKeyInfoFacade iWsKeyInfoFacade;
    private IWsDelayedKeyInfoFacade iWsDelayedKeyInfoFacade;
    private IWsPublicKeyFacade iWsPublicKeyFacade;
    private IWsTransactionFacade iWsTransactionFacade;
    private IWsDeviceFacade iWsDeviceFacade;
    private IWsConfirmAttemptFacade iWsConfirmAttemptFacade;
    private IWsEventFacade iWsEventFacade;
    /**
     * Naming context created on the first getContext call and reused for every later facade lookup
     * made by this instance.
     */
    private Context ctx;
    /**
     * Static cache of the T_AUTH_CODE system property, read once by getT_AUTH_CODE and then shared
     * by every instance; a later change of the property does not reach this cache.
     */
    private static Long T_AUTH_CODE;
    /**
     * Created on first use by getLicenseManager and then shared by all instances.
     */
    private static LicenseManager licenseManager = null;
    /**
     * Single Poster shared by all instances and handed to postEvent, callBack and
     * checkTransactionExpiration for their outgoing HTTP posts.
     */
    private static Poster poster = new Poster();

    /**
     * Returns the cached InitialContext, creating it on the first call; if the constructor throws
     * NamingException, ctx stays null and the next call tries again.
     */
    public Context getContext() throws NamingException {
        if (ctx == null) {
            ctx = new InitialContext();
        }
        return ctx;
    }

    /**
     * Registers an integrating system from a signed, Base64-encoded request. The signature is
     * checked over the raw text before anything is decoded, the inner request is validated,
     * missing settings fall back to system properties, and a WsSystemProps and a WsSystem sharing
     * the same id are stored. Signature failures map to REQUEST_SIGNATURE_NOT_VALID, faults raised
     * inside pass through unchanged, and any other exception becomes JAVA_INTERNAL_ERROR.
     */
    @Override
    public RegisterSystemResponse registerSystem(RegisterSystemRequest request) throws PCError {
        RegisterSystemResponse response = new RegisterSystemResponse();
        // The request text is turned into UTF-8 bytes once and used both for the signature check
        // and, after Base64 decoding, for parsing, so both steps work on the same bytes.
        byte[] requestBts = request.getRequest().getBytes(StandardCharsets.UTF_8);
        try {
            PayControlServiceUtils.verifyCreateSystemRequestSignature(requestBts);
            // The decoded XML holds the request together with its signature; only the fields of
            // the inner RegisterSystemRequest are used below.
            RegisterSystemRequestWithSignature registerSystemRequestWithSignature = PayControlServiceUtils.getRegisterSystemRequest(Base64.decode(requestBts));
            ru.altatro.ws.paycontrol.services.ws.request.RegisterSystemRequest registerSystemRequest = registerSystemRequestWithSignature.getRequest();

            String id = registerSystemRequest.getId();
            // A null or whitespace-only id is rejected; throwSOAPFaultException raises a
            // PCSoapFaultException, which the catch below rethrows as is.
            if (null == id || id.trim().isEmpty()) {
                ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.SYSTEM_ID_IS_NULL, "System id is null"));
            }
            // Uniqueness is checked by looking the id up, so registering an id that already exists
            // fails with SYSTEM_ID_NOT_UNIQUE instead of overwriting the stored system.
            if (null != getIWsSystemFacade().getElem(id)) {
                ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.SYSTEM_ID_NOT_UNIQUE, "System id is not unique"));
            }
            if (registerSystemRequest.getType() != SYSTEM_TYPE) {
                ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.SYSTEM_TYPE_IS_WRONG, "System type is wrong"));
            }
            WsSystem system = new WsSystem(id);
            String name = registerSystemRequest.getName();
            if (null == name || name.trim().isEmpty()) {
                ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.SYSTEM_NAME_IS_NULL, "System name is null"));
            }
            system.setName(name);
            // Both interaction URLs and the events URL are stored as sent. The internal URL is
            // later used for pushes and for push-status polling, where a "[pc-inform]" prefix
            // switches checkPushStatusIfExists to the inform module; the events URL becomes the
            // post target of this system's events.
            system.setPcISExternalUrl(registerSystemRequest.getInteractionExternalURL());
            system.setPcISInternalUrl(registerSystemRequest.getInteractionInternalURL());
            system.setEventsPostUrl(registerSystemRequest.getEventsPostUrl());

            WsSystemProps systemProps = new WsSystemProps(id);
            // The props keep the request text as received, still Base64-encoded, not the decoded
            // XML.
            systemProps.setRegisterRequest(request.getRequest());
            systemProps.setDescription(registerSystemRequest.getDescription());
            Integer bp = registerSystemRequest.getBillPeriod();
            // A missing or zero bill period falls back to the BILL_PERIOD system property, held as
            // a Long and narrowed to int; a request with billPeriod 0 therefore stores the
            // configured default rather than 0.
            if (null == bp || bp == 0) {
                bp = ((Long) SystemProperties.getInstance().getProperties().get(SysPropertyKey.BILL_PERIOD)).intValue();
            }
            systemProps.setBillPeriod(bp);
            String path = registerSystemRequest.getReportTemplatePath();
            // A null or blank template path falls back to the REPORT_TEMPLATE system property.
            if (null == path || path.trim().isEmpty()) {
                path = (String) SystemProperties.getInstance().getProperties().get(SysPropertyKey.REPORT_TEMPLATE);
            }
            systemProps.setReportTemplatePath(path);

            Integer kilt = registerSystemRequest.getKeyInfoLifeTimeVal();
            // Key info lifetime follows the same rule: null or 0 takes KEY_INFO_LIFE_TIME from
            // system properties, and the result is stored as the user keys expiration period.
            if (null == kilt || kilt == 0) {
                kilt = ((Long) SystemProperties.getInstance().getProperties().get(SysPropertyKey.KEY_INFO_LIFE_TIME)).intValue();
            }
            systemProps.setUserKeysExpirationPeriod(kilt);

            systemProps.setFrontEndUrl(registerSystemRequest.getFrontEndURL());
            systemProps.setOnlineConfirmationUrl(registerSystemRequest.getConfirmOnlineURL());
            systemProps.setBillingType(registerSystemRequest.getBillingType());

            // Both objects are dumped as indented JSON built from their getters, for the log only,
            // before anything is stored.
            JSONObject systemPropsJson = new JSONObject(systemProps);
            LogUtils.log(logger, " -- systemProps:\n" + systemPropsJson.toString(4) );

            JSONObject systemJSON = new JSONObject(system);
            LogUtils.log(logger, " -- system:\n" + systemJSON.toString(4) );

            // The props are stored first and then the system; the response id is read from the
            // instance returned by merge rather than from the locally built object.
            getIWsSystemPropsFacade().merge(systemProps);
            system = getIWsSystemFacade().merge(system);
            response.setSystemId(system.getId());

        } catch (DSVerificationException e) {
            // A DSVerificationException from the signature check becomes
            // REQUEST_SIGNATURE_NOT_VALID; the exception's own message is not passed to the
            // client.
            ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.REQUEST_SIGNATURE_NOT_VALID, "Request signature is not valid"));
        } catch (PCSoapFaultException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            // Any other exception is printed, logged through mkError and returned as
            // JAVA_INTERNAL_ERROR with the exception's toString as the message.
            ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.JAVA_INTERNAL_ERROR, e.toString(), logger, e));
        }
        return response;
    }

    /**
     * Deletes a registered system. Unlike registerSystem, the signature travels inside the decoded
     * envelope and is verified against the inner request as re-marshalled by Marshaller. Parse
     * failures surface as REQUEST_ERROR and other unexpected exceptions as JAVA_INTERNAL_ERROR
     * carrying only their message.
     */
    @Override
    public RemoveSystemResponse removeSystem(RemoveSystemRequest rRequest) throws PCError {
        RemoveSystemResponse response = new RemoveSystemResponse();
        try {
            // No check over the raw bytes precedes decoding here; the request is decoded and
            // parsed first, and the signature is checked afterwards.
            byte[] bts = rRequest.getRequest().getBytes(StandardCharsets.UTF_8);
            RemoveSystemRequestWithSignature removeSystemRequestWithSignature = getRemoveSystemRequest(Base64.decode(bts));
            // The signature is taken from the envelope and converted to bytes with ByteConverter
            // before verification.
            byte[] signature = ByteConverter.convert(removeSystemRequestWithSignature.getSignature());
            ru.altatro.ws.paycontrol.services.ws.request.RemoveSystemRequest removeSystemRequest = removeSystemRequestWithSignature.getRequest();

            // verifySystemSign checks the signature over the bytes Marshaller produces for the
            // inner request, so the signed form has to match that marshalled output, not the XML
            // text exactly as it arrived.
            boolean verified = DSUtils.verifySystemSign(
                    Marshaller.marshallRemoveSystemRequest(removeSystemRequest),
                    signature);
            if (!verified) {
                ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.REQUEST_SIGNATURE_NOT_VALID, "Request signature is not valid"));
            }

            String systemId = removeSystemRequest.getSystemId();

            // Lookup of the system id and the handling of an unknown id are left to
            // PayControlServiceUtils.getSystem.
            WsSystem system = PayControlServiceUtils.getSystem(systemId, getIWsSystemFacade());

            getIWsSystemFacade().delete(system);
        } catch (JAXBException e) {
            // The JAXBException comes from getRemoveSystemRequest, which folds every parse problem
            // into one exception, so the client only learns that the format was wrong.
            ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.REQUEST_ERROR, "Request format is wrong",
                    logger));
        } catch (PCSoapFaultException e) {
            throw e;
        } catch (Exception e) {
            ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.JAVA_INTERNAL_ERROR, e.getMessage()));
        }

        return response;

    }

    /**
     * Parses the decoded bytes into a RemoveSystemRequestWithSignature with a StAX reader that has
     * external entities and DTDs switched off. Any failure, including a root element of another
     * type from the same package that breaks the cast, is printed and replaced by a JAXBException
     * with a fixed message.
     */
    private RemoveSystemRequestWithSignature getRemoveSystemRequest(byte[] decoded) throws JAXBException {
        try {
            // The context covers the whole package of the wrapper class, so any element from that
            // package unmarshals; the cast below is what restricts the result to the expected
            // type.
            JAXBContext jc = JAXBContext.newInstance(RemoveSystemRequestWithSignature.class.getPackage().getName());
            XMLInputFactory xif = XMLInputFactory.newFactory();
            // Both properties are set before the reader is created, so entity references and DTD
            // declarations in the document are not resolved while parsing.
            xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            XMLStreamReader xsr = xif.createXMLStreamReader(new StreamSource(new StringReader(
                    new String(decoded)
                    )
            ));
            Unmarshaller u = jc.createUnmarshaller();
            // unmarshal returns a JAXBElement wrapper here, and getValue unwraps it to the request
            // object.
            return (RemoveSystemRequestWithSignature)
                            ((JAXBElement) u.unmarshal(xsr)).getValue();
        } catch (Exception e) {
            e.printStackTrace();
            throw new JAXBException("Can not parse RemoveSystemRequest");
        }
    }

    /**
     * Creates a user with a fresh active key info and returns the user id, the key info as hex, a
     * QR code carrying it and its expiry date. The license is checked for one additional user, and
     * key flags not given in the request come from KEYFLAG_* system properties.
     */
    @Override
    public CreateUserResponse createUser(CreateUserRequest createUserRequest) throws PCError {
        CreateUserResponse createUserResponse = new CreateUserResponse();
        try {
            String systemId = createUserRequest.getSystemId();
            // createUser builds the user for the given system and id prefix; the user is written
            // by the merge further down.
            WsUser user = PayControlServiceUtils.createUser(systemId, createUserRequest.getIdPref(), getIWsSystemFacade());
            WsSystem system = user.getSystem();
            // Passing 1 makes checkLicense include the new user in its count checks; update and
            // read operations pass 0 and get only the expiry and demo-mode checks.
            checkLicense(system, 1);
            // When the system has a billed date, one deleted user that is still billed hands its
            // billed date to the new user and has its own reset to the epoch (new Date(0)), so the
            // new user takes over that billed date.
            if (system.getProperties().getBilledDate() != null) {
                WsUser to_transfer = getIWsUserFacade().findDeletedAndBilled(system);
                if (to_transfer != null) {
                    user.setBilledDate(to_transfer.getBilledDate());
                    to_transfer.setBilledDate(new Date(0));
                    getIWsUserFacade().merge(to_transfer);
                }
            }
            // The merged instance is kept because the key info, the QR and the response below use
            // its id.
            user = getIWsUserFacade().merge(user);

            // A missing params block is created and filled from the KEYFLAG_COLLECT_* properties,
            // each a Long where any value above 0 means true (0 gives false, 1 gives true). The
            // request object itself is changed, so the getters below never see null.
            if (null == createUserRequest.getCollectDeviceInfoParams()) {
                createUserRequest.setCollectDeviceInfoParams(new CollectDeviceInfoParams());
                createUserRequest.getCollectDeviceInfoParams().setCollectDeviceInfo((
                        (Long) SystemProperties.getProperty(SysPropertyKey.KEYFLAG_COLLECT_DEVICEINFO)) > 0);
                createUserRequest.getCollectDeviceInfoParams().setCollectDeviceLocation((
                        (Long) SystemProperties.getProperty(SysPropertyKey.KEYFLAG_COLLECT_LOCATION)) > 0);
                createUserRequest.getCollectDeviceInfoParams().setCollectDeviceSIMInfo((
                        (Long) SystemProperties.getProperty(SysPropertyKey.KEYFLAG_COLLECT_SIMINFO)) > 0);
                createUserRequest.getCollectDeviceInfoParams().setCollectEvent((
                        (Long) SystemProperties.getProperty(SysPropertyKey.KEYFLAG_COLLECT_EVENTS)) > 0);
            }

            // Each nullable flag in the request overrides its system property only when present;
            // passPolicy is narrowed from the property's Long. Arguments go as fingerprint,
            // collect events, device info, SIM info, location, password policy, deny OS-protected
            // store, deny public key renewal, an order that differs from the one the defaults are
            // set in above, so it has to be kept when editing.
            WsKeyInfo activeKeyInfo = PayControlServiceUtils.createKeyInfo(
                    user,
                    createUserRequest.isWithFingerPrint() == null ? ((Long) SystemProperties.getProperty(SysPropertyKey.KEYFLAG_WITH_FINGERPRINT)) > 0 : createUserRequest.isWithFingerPrint(),
                    createUserRequest.getCollectDeviceInfoParams().isCollectEvent(),
                    createUserRequest.getCollectDeviceInfoParams().isCollectDeviceInfo(),
                    createUserRequest.getCollectDeviceInfoParams().isCollectDeviceSIMInfo(),
                    createUserRequest.getCollectDeviceInfoParams().isCollectDeviceLocation(),
                    createUserRequest.getPassPolicy() == null ? ((Long)SystemProperties.getProperty(
                            SysPropertyKey.KEYFLAG_PASS_POLICY)).intValue() : createUserRequest.getPassPolicy(),
                    createUserRequest.isDenyStoreWithOSProtection() == null ? ((Long)SystemProperties.getProperty(
                            SysPropertyKey.KEYFLAG_DENY_STORE_WITH_OS_PROTECTION)) > 0 : createUserRequest.isDenyStoreWithOSProtection(),
                    createUserRequest.isDenyRenewPublicKey() == null ? ((Long)SystemProperties.getProperty(
                            SysPropertyKey.KEYFLAG_DENY_RENEW_PUBKEY)) > 0 : createUserRequest.isDenyRenewPublicKey(),
                    getiWsKeyInfoFacade());
            // The QR holds the full key info content together with the key flags, the online
            // confirmation URL and the external interaction URL of the system.
            byte[] qrCode = PayControlServiceUtils.makeKeyInfoQrCode(
                    QR_DATA_TYPE_KEY_INFO,
                    systemId,
                    user.getId(),
                    1,
                    activeKeyInfo.getExpirationDate(),
                    activeKeyInfo.getContent(),
                    activeKeyInfo.getKeyFlags(),
                    system.getProperties().getOnlineConfirmationUrl(),
                    system.getPcISExternalUrl()
            );
            createUserResponse.setQrCode(qrCode);
            createUserResponse.setUserId(user.getId());
            // The same content is also returned as hex next to the QR, and the expiry date as an
            // XML calendar.
            createUserResponse.setKeyInfo(ByteConverter.byteToHex(activeKeyInfo.getContent()));
            createUserResponse.setExpDate(CalendarUtils.getXMLGregorianCalendar(activeKeyInfo.getExpirationDate()));
        } catch (PCSoapFaultException e) {
            throw e;
        } catch (Exception e) {
            // Exceptions other than SOAP faults are printed and returned as JAVA_INTERNAL_ERROR
            // with only their message.
            e.printStackTrace();
            ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.JAVA_INTERNAL_ERROR, e.getMessage()));
        }
        return createUserResponse;
    }

    /**
     * Works like createUser, except that KeyInfoRemote splits the key info content into a first
     * and a second part. The QR (type KEY_INFO_REMOTE) carries only the first part, and the
     * response returns the first part as hex and the second as decimal digits, so the two parts
     * leave in different forms.
     */
    @Override
    public CreateUserRemoteResponse createUserRemote(CreateUserRemoteRequest createUserRemoteRequest) throws PCError {
        CreateUserRemoteResponse createUserResponse = new CreateUserRemoteResponse();
        try {
            String systemId = createUserRemoteRequest.getSystemId();
            WsUser user = PayControlServiceUtils.createUser(systemId, createUserRemoteRequest.getIdPref(), getIWsSystemFacade());
            WsSystem system = user.getSystem();
            checkLicense(system, 1);
            if (system.getProperties().getBilledDate() != null) {
                WsUser to_transfer = getIWsUserFacade().findDeletedAndBilled(system);
                if (to_transfer != null) {
                    user.setBilledDate(to_transfer.getBilledDate());
                    to_transfer.setBilledDate(new Date(0));
                    getIWsUserFacade().merge(to_transfer);
                }
            }
            user = getIWsUserFacade().merge(user);

            // The second-part length comes from the request unchecked and is passed as is, null
            // included, to KeyInfoRemote.
            Integer length = createUserRemoteRequest.getKeySPartLenght();

            if (null == createUserRemoteRequest.getCollectDeviceInfoParams()) {
                createUserRemoteRequest.setCollectDeviceInfoParams(new CollectDeviceInfoParams());
                createUserRemoteRequest.getCollectDeviceInfoParams().setCollectDeviceInfo((
                        (Long) SystemProperties.getProperty(SysPropertyKey.KEYFLAG_COLLECT_DEVICEINFO)) > 0);
                createUserRemoteRequest.getCollectDeviceInfoParams().setCollectDeviceLocation((
                        (Long) SystemProperties.getProperty(SysPropertyKey.KEYFLAG_COLLECT_LOCATION)) > 0);
                createUserRemoteRequest.getCollectDeviceInfoParams().setCollectDeviceSIMInfo((
                        (Long) SystemProperties.getProperty(SysPropertyKey.KEYFLAG_COLLECT_SIMINFO)) > 0);
                createUserRemoteRequest.getCollectDeviceInfoParams().setCollectEvent((
                        (Long) SystemProperties.getProperty(SysPropertyKey.KEYFLAG_COLLECT_EVENTS)) > 0);
            }

            WsKeyInfo activeKeyInfo = PayControlServiceUtils.createKeyInfo(
                    user,
                    createUserRemoteRequest.isWithFingerPrint() == null ? ((Long) SystemProperties.getProperty(SysPropertyKey.KEYFLAG_WITH_FINGERPRINT)) > 0 : createUserRemoteRequest.isWithFingerPrint(),
                    createUserRemoteRequest.getCollectDeviceInfoParams().isCollectEvent(),
                    createUserRemoteRequest.getCollectDeviceInfoParams().isCollectDeviceInfo(),
                    createUserRemoteRequest.getCollectDeviceInfoParams().isCollectDeviceSIMInfo(),
                    createUserRemoteRequest.getCollectDeviceInfoParams().isCollectDeviceLocation(),
                    createUserRemoteRequest.getPassPolicy() == null ? ((Long)SystemProperties.getProperty(
                    SysPropertyKey.KEYFLAG_PASS_POLICY)).intValue() : createUserRemoteRequest.getPassPolicy(),
                    createUserRemoteRequest.isDenyStoreWithOSProtection() == null ? ((Long)SystemProperties.getProperty(
                    SysPropertyKey.KEYFLAG_DENY_STORE_WITH_OS_PROTECTION)) > 0 : createUserRemoteRequest.isDenyStoreWithOSProtection(),
                    createUserRemoteRequest.isDenyRenewPublicKey() == null ? ((Long)SystemProperties.getProperty(
                    SysPropertyKey.KEYFLAG_DENY_RENEW_PUBKEY)) > 0 : createUserRemoteRequest.isDenyRenewPublicKey(),
                    getiWsKeyInfoFacade());
            // KeyInfoRemote is built from that length, the full content and the user id; how the
            // split is made is decided by that class.
            KeyInfoRemote keyInfoRemote = new KeyInfoRemote(length, activeKeyInfo.getContent(), user.getId());
            byte[] qrCode = PayControlServiceUtils.makeKeyInfoQrCode(
                    QR_DATA_TYPE_KEY_INFO_REMOTE,
                    systemId,
                    user.getId(),
                    1,
                    activeKeyInfo.getExpirationDate(),
                    keyInfoRemote.getfPart(),
                    activeKeyInfo.getKeyFlags(),
                    system.getProperties().getOnlineConfirmationUrl(),
                    system.getPcISExternalUrl()
            );
            createUserResponse.setKeyInfoFPart(ByteConverter.byteToHex(keyInfoRemote.getfPart()));
            // The second part is rendered with byteToDec, not as hex like the first part.
            createUserResponse.setKeyInfoSPart(ByteConverter.byteToDec(keyInfoRemote.getsPart()));
            createUserResponse.setQrCode(qrCode);
            createUserResponse.setUserId(user.getId());
            createUserResponse.setExpDate(CalendarUtils.getXMLGregorianCalendar(activeKeyInfo.getExpirationDate()));
        } catch (PCSoapFaultException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.JAVA_INTERNAL_ERROR, e.getMessage()));
        }
        return createUserResponse;
    }

    /**
     * Reissues a user's key. With delayed absent or false, a new active key info replaces the
     * current one at once and any pending delayed key is deleted; with delayed true, a delayed key
     * info is created and returned and becomes active only through updateUserCommitDelayed. Both
     * branches return the key as hex, a KEY_INFO QR and the expiry date.
     */
    @Override
    public UpdateUserResponse updateUser(UpdateUserRequest updateUserRequest) throws PCError {
        UpdateUserResponse updateUserResponse = new UpdateUserResponse();

        // A missing delayed flag means an immediate reissue.
        Boolean isDelayed = updateUserRequest.isDelayed();
        if (null == isDelayed) {
            isDelayed = false;
        }

        try {
            String systemId = updateUserRequest.getSystemId();
            // getUser gets false as its third argument, as in most methods here; only
            // checkConfirmCode passes true.
            WsUser user = PayControlServiceUtils.getUser(updateUserRequest.getSystemId(), updateUserRequest.getUserId(),
                    false,
                    getIWsUserFacade(), getIWsSystemFacade());
            WsSystem system = user.getSystem();
            // No user is added, so 0 is passed and only the expiry and demo-mode checks apply.
            checkLicense(system, 0);
            if (!isDelayed) {
                // Defaults for the collect flags are filled the same way as in createUser,
                // changing the request object.
                if (null == updateUserRequest.getCollectDeviceInfoParams()) {
                    updateUserRequest.setCollectDeviceInfoParams(new CollectDeviceInfoParams());
                    updateUserRequest.getCollectDeviceInfoParams().setCollectDeviceInfo((
                            (Long) SystemProperties.getProperty(SysPropertyKey.KEYFLAG_COLLECT_DEVICEINFO)) > 0);
                    updateUserRequest.getCollectDeviceInfoParams().setCollectDeviceLocation((
                            (Long) SystemProperties.getProperty(SysPropertyKey.KEYFLAG_COLLECT_LOCATION)) > 0);
                    updateUserRequest.getCollectDeviceInfoParams().setCollectDeviceSIMInfo((
                            (Long) SystemProperties.getProperty(SysPropertyKey.KEYFLAG_COLLECT_SIMINFO)) > 0);
                    updateUserRequest.getCollectDeviceInfoParams().setCollectEvent((
                            (Long) SystemProperties.getProperty(SysPropertyKey.KEYFLAG_COLLECT_EVENTS)) > 0);
                }

                WsKeyInfo activeKeyInfo = PayControlServiceUtils.createKeyInfo(
                        user,
                        updateUserRequest.isWithFingerPrint() == null ? ((Long) SystemProperties.getProperty(SysPropertyKey.KEYFLAG_WITH_FINGERPRINT)) > 0 : updateUserRequest.isWithFingerPrint(),
                        updateUserRequest.getCollectDeviceInfoParams().isCollectEvent(),
                        updateUserRequest.getCollectDeviceInfoParams().isCollectDeviceInfo(),
                        updateUserRequest.getCollectDeviceInfoParams().isCollectDeviceSIMInfo(),
                        updateUserRequest.getCollectDeviceInfoParams().isCollectDeviceLocation(),
                        updateUserRequest.getPassPolicy() == null ? ((Long)SystemProperties.getProperty(
                                SysPropertyKey.KEYFLAG_PASS_POLICY)).intValue() : updateUserRequest.getPassPolicy(),
                        updateUserRequest.isDenyStoreWithOSProtection() == null ? ((Long)SystemProperties.getProperty(
                                SysPropertyKey.KEYFLAG_DENY_STORE_WITH_OS_PROTECTION)) > 0 : updateUserRequest.isDenyStoreWithOSProtection(),
                        updateUserRequest.isDenyRenewPublicKey() == null ? ((Long)SystemProperties.getProperty(
                                SysPropertyKey.KEYFLAG_DENY_RENEW_PUBKEY)) > 0 : updateUserRequest.isDenyRenewPublicKey(),
                        getiWsKeyInfoFacade());
                byte[] qrCode = PayControlServiceUtils.makeKeyInfoQrCode(
                        QR_DATA_TYPE_KEY_INFO,
                        systemId,
                        user.getId(),
                        1,
                        activeKeyInfo.getExpirationDate(),
                        activeKeyInfo.getContent(),
                        activeKeyInfo.getKeyFlags(),
                        system.getProperties().getOnlineConfirmationUrl(),
                        system.getPcISExternalUrl()
                );
                updateUserResponse.setQrCode(qrCode);
                updateUserResponse.setKeyInfo(ByteConverter.byteToHex(activeKeyInfo.getContent()));
                updateUserResponse.setExpDate(CalendarUtils.getXMLGregorianCalendar(activeKeyInfo.getExpirationDate()));
                // The response echoes the user id from the request rather than the one from the
                // loaded user.
                updateUserResponse.setUserId(updateUserRequest.getUserId());

                // After a new active key is created, a delayed key still waiting for commit is
                // deleted, so no older pending key remains next to the new active one.
                WsDelayedKeyInfo delayedKeyInfo = PayControlServiceUtils.findActiveDelayedKeyInfo(user, getiWsDelayedKeyInfoFacade());
                if (null != delayedKeyInfo) {
                    getiWsDelayedKeyInfoFacade().delete(delayedKeyInfo);
                }
            } else {
                // Delayed branch: the same defaults apply, but the key info goes through
                // createDelayedKeyInfo and the delayed facade; nothing in this branch calls the
                // active key facade.
                if (null == updateUserRequest.getCollectDeviceInfoParams()) {
                    updateUserRequest.setCollectDeviceInfoParams(new CollectDeviceInfoParams());
                    updateUserRequest.getCollectDeviceInfoParams().setCollectDeviceInfo((
                            (Long) SystemProperties.getProperty(SysPropertyKey.KEYFLAG_COLLECT_DEVICEINFO)) > 0);
                    updateUserRequest.getCollectDeviceInfoParams().setCollectDeviceLocation((
                            (Long) SystemProperties.getProperty(SysPropertyKey.KEYFLAG_COLLECT_LOCATION)) > 0);
                    updateUserRequest.getCollectDeviceInfoParams().setCollectDeviceSIMInfo((
                            (Long) SystemProperties.getProperty(SysPropertyKey.KEYFLAG_COLLECT_SIMINFO)) > 0);
                    updateUserRequest.getCollectDeviceInfoParams().setCollectEvent((
                            (Long) SystemProperties.getProperty(SysPropertyKey.KEYFLAG_COLLECT_EVENTS)) > 0);
                }

                WsDelayedKeyInfo delayedKeyInfo = PayControlServiceUtils.createDelayedKeyInfo(
                        user,
                        updateUserRequest.isWithFingerPrint() == null ? ((Long) SystemProperties.getProperty(SysPropertyKey.KEYFLAG_WITH_FINGERPRINT)) > 0 : updateUserRequest.isWithFingerPrint(),
                        updateUserRequest.getCollectDeviceInfoParams().isCollectEvent(),
                        updateUserRequest.getCollectDeviceInfoParams().isCollectDeviceInfo(),
                        updateUserRequest.getCollectDeviceInfoParams().isCollectDeviceSIMInfo(),
                        updateUserRequest.getCollectDeviceInfoParams().isCollectDeviceLocation(),
                        updateUserRequest.getPassPolicy() == null ? ((Long)SystemProperties.getProperty(
                                SysPropertyKey.KEYFLAG_PASS_POLICY)).intValue() : updateUserRequest.getPassPolicy(),
                        updateUserRequest.isDenyStoreWithOSProtection() == null ? ((Long)SystemProperties.getProperty(
                                SysPropertyKey.KEYFLAG_DENY_STORE_WITH_OS_PROTECTION)) > 0 : updateUserRequest.isDenyStoreWithOSProtection(),
                        updateUserRequest.isDenyRenewPublicKey() == null ? ((Long)SystemProperties.getProperty(
                                SysPropertyKey.KEYFLAG_DENY_RENEW_PUBKEY)) > 0 : updateUserRequest.isDenyRenewPublicKey(),
                        getiWsDelayedKeyInfoFacade());
                // The QR uses the same KEY_INFO type as the immediate branch but carries the
                // delayed key's content, flags and expiry.
                byte[] qrCode = PayControlServiceUtils.makeKeyInfoQrCode(
                        QR_DATA_TYPE_KEY_INFO,
                        systemId,
                        user.getId(),
                        1,
                        delayedKeyInfo.getExpirationDate(),
                        delayedKeyInfo.getContent(),
                        delayedKeyInfo.getKeyFlags(),
                        system.getProperties().getOnlineConfirmationUrl(),
                        system.getPcISExternalUrl()
                );
                updateUserResponse.setQrCode(qrCode);
                updateUserResponse.setKeyInfo(ByteConverter.byteToHex(delayedKeyInfo.getContent()));
                updateUserResponse.setExpDate(CalendarUtils.getXMLGregorianCalendar(delayedKeyInfo.getExpirationDate()));
                updateUserResponse.setUserId(updateUserRequest.getUserId());
            }
        } catch (PCSoapFaultException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.JAVA_INTERNAL_ERROR, e.getMessage()));
        }
        return updateUserResponse;
    }

    /**
     * Remote variant of updateUser: both branches split the new or delayed key content with
     * KeyInfoRemote, return the first part as hex and the second as decimal, and put only the
     * first part into a KEY_INFO_REMOTE QR. Only the immediate branch deletes a pending delayed
     * key.
     */
    @Override
    public UpdateUserRemoteResponse updateUserRemote(UpdateUserRemoteRequest updateUserRemoteRequest) throws PCError {
        UpdateUserRemoteResponse updateUserResponse = new UpdateUserRemoteResponse();
        Boolean isDelayed = updateUserRemoteRequest.isDelayed();
        if (null == isDelayed) {
            isDelayed = false;
        }
        // Read before the try; its value goes unchecked into KeyInfoRemote in both branches.
        Integer length = updateUserRemoteRequest.getKeySPartLenght();

        try {
            String systemId = updateUserRemoteRequest.getSystemId();
            WsUser user = PayControlServiceUtils.getUser(systemId, updateUserRemoteRequest.getUserId(), false,
                    getIWsUserFacade(), getIWsSystemFacade());
            WsSystem system = user.getSystem();
            checkLicense(system, 0);
            if (!isDelayed) {
                if (null == updateUserRemoteRequest.getCollectDeviceInfoParams()) {
                    updateUserRemoteRequest.setCollectDeviceInfoParams(new CollectDeviceInfoParams());
                    updateUserRemoteRequest.getCollectDeviceInfoParams().setCollectDeviceInfo((
                            (Long) SystemProperties.getProperty(SysPropertyKey.KEYFLAG_COLLECT_DEVICEINFO)) > 0);
                    updateUserRemoteRequest.getCollectDeviceInfoParams().setCollectDeviceLocation((
                            (Long) SystemProperties.getProperty(SysPropertyKey.KEYFLAG_COLLECT_LOCATION)) > 0);
                    updateUserRemoteRequest.getCollectDeviceInfoParams().setCollectDeviceSIMInfo((
                            (Long) SystemProperties.getProperty(SysPropertyKey.KEYFLAG_COLLECT_SIMINFO)) > 0);
                    updateUserRemoteRequest.getCollectDeviceInfoParams().setCollectEvent((
                            (Long) SystemProperties.getProperty(SysPropertyKey.KEYFLAG_COLLECT_EVENTS)) > 0);
                }

                WsKeyInfo activeKeyInfo = PayControlServiceUtils.createKeyInfo(
                        user,
                        updateUserRemoteRequest.isWithFingerPrint() == null ? ((Long) SystemProperties.getProperty(SysPropertyKey.KEYFLAG_WITH_FINGERPRINT)) > 0 : updateUserRemoteRequest.isWithFingerPrint(),
                        updateUserRemoteRequest.getCollectDeviceInfoParams().isCollectEvent(),
                        updateUserRemoteRequest.getCollectDeviceInfoParams().isCollectDeviceInfo(),
                        updateUserRemoteRequest.getCollectDeviceInfoParams().isCollectDeviceSIMInfo(),
                        updateUserRemoteRequest.getCollectDeviceInfoParams().isCollectDeviceLocation(),
                        updateUserRemoteRequest.getPassPolicy() == null ? ((Long)SystemProperties.getProperty(
                                SysPropertyKey.KEYFLAG_PASS_POLICY)).intValue() : updateUserRemoteRequest.getPassPolicy(),
                        updateUserRemoteRequest.isDenyStoreWithOSProtection() == null ? ((Long)SystemProperties.getProperty(
                                SysPropertyKey.KEYFLAG_DENY_STORE_WITH_OS_PROTECTION)) > 0 : updateUserRemoteRequest.isDenyStoreWithOSProtection(),
                        updateUserRemoteRequest.isDenyRenewPublicKey() == null ? ((Long)SystemProperties.getProperty(
                                SysPropertyKey.KEYFLAG_DENY_RENEW_PUBKEY)) > 0 : updateUserRemoteRequest.isDenyRenewPublicKey(),
                        getiWsKeyInfoFacade());
                KeyInfoRemote keyInfoRemote = new KeyInfoRemote(length,
                        activeKeyInfo.getContent(), user.getId());
                updateUserResponse.setKeyInfoFPart(ByteConverter.byteToHex(keyInfoRemote.getfPart()));
                updateUserResponse.setKeyInfoSPart(ByteConverter.byteToDec(keyInfoRemote.getsPart()));
                updateUserResponse.setUserId(user.getId());
                byte[] qrCode = PayControlServiceUtils.makeKeyInfoQrCode(
                        QR_DATA_TYPE_KEY_INFO_REMOTE,
                        systemId,
                        user.getId(),
                        1,
                        activeKeyInfo.getExpirationDate(),
                        keyInfoRemote.getfPart(),
                        activeKeyInfo.getKeyFlags(),
                        system.getProperties().getOnlineConfirmationUrl(),
                        system.getPcISExternalUrl()
                );
                updateUserResponse.setQrCode(qrCode);
                updateUserResponse.setExpDate(CalendarUtils.getXMLGregorianCalendar(activeKeyInfo.getExpirationDate()));

                // Same clean-up as in updateUser: a pending delayed key is dropped once a new
                // active one exists.
                WsDelayedKeyInfo delayedKeyInfo = PayControlServiceUtils.findActiveDelayedKeyInfo(user, getiWsDelayedKeyInfoFacade());
                if (null != delayedKeyInfo) {
                    getiWsDelayedKeyInfoFacade().delete(delayedKeyInfo);
                }
            } else {
                if (null == updateUserRemoteRequest.getCollectDeviceInfoParams()) {
                    updateUserRemoteRequest.setCollectDeviceInfoParams(new CollectDeviceInfoParams());
                    updateUserRemoteRequest.getCollectDeviceInfoParams().setCollectDeviceInfo((
                            (Long) SystemProperties.getProperty(SysPropertyKey.KEYFLAG_COLLECT_DEVICEINFO)) > 0);
                    updateUserRemoteRequest.getCollectDeviceInfoParams().setCollectDeviceLocation((
                            (Long) SystemProperties.getProperty(SysPropertyKey.KEYFLAG_COLLECT_LOCATION)) > 0);
                    updateUserRemoteRequest.getCollectDeviceInfoParams().setCollectDeviceSIMInfo((
                            (Long) SystemProperties.getProperty(SysPropertyKey.KEYFLAG_COLLECT_SIMINFO)) > 0);
                    updateUserRemoteRequest.getCollectDeviceInfoParams().setCollectEvent((
                            (Long) SystemProperties.getProperty(SysPropertyKey.KEYFLAG_COLLECT_EVENTS)) > 0);
                }
                WsDelayedKeyInfo delayedKeyInfo = PayControlServiceUtils.createDelayedKeyInfo(
                        user,
                        updateUserRemoteRequest.isWithFingerPrint() == null ? ((Long) SystemProperties.getProperty(SysPropertyKey.KEYFLAG_WITH_FINGERPRINT)) > 0 : updateUserRemoteRequest.isWithFingerPrint(),
                        updateUserRemoteRequest.getCollectDeviceInfoParams().isCollectEvent(),
                        updateUserRemoteRequest.getCollectDeviceInfoParams().isCollectDeviceInfo(),
                        updateUserRemoteRequest.getCollectDeviceInfoParams().isCollectDeviceSIMInfo(),
                        updateUserRemoteRequest.getCollectDeviceInfoParams().isCollectDeviceLocation(),
                        updateUserRemoteRequest.getPassPolicy() == null ? ((Long)SystemProperties.getProperty(
                                SysPropertyKey.KEYFLAG_PASS_POLICY)).intValue() : updateUserRemoteRequest.getPassPolicy(),
                        updateUserRemoteRequest.isDenyStoreWithOSProtection() == null ? ((Long)SystemProperties.getProperty(
                                SysPropertyKey.KEYFLAG_DENY_STORE_WITH_OS_PROTECTION)) > 0 : updateUserRemoteRequest.isDenyStoreWithOSProtection(),
                        updateUserRemoteRequest.isDenyRenewPublicKey() == null ? ((Long)SystemProperties.getProperty(
                                SysPropertyKey.KEYFLAG_DENY_RENEW_PUBKEY)) > 0 : updateUserRemoteRequest.isDenyRenewPublicKey(),
                        getiWsDelayedKeyInfoFacade());
                // In this branch the split is made from the delayed key's content.
                KeyInfoRemote keyInfoRemote = new KeyInfoRemote(length,
                        delayedKeyInfo.getContent(), user.getId());
                updateUserResponse.setKeyInfoFPart(ByteConverter.byteToHex(keyInfoRemote.getfPart()));
                updateUserResponse.setKeyInfoSPart(ByteConverter.byteToDec(keyInfoRemote.getsPart()));
                updateUserResponse.setUserId(user.getId());
                byte[] qrCode = PayControlServiceUtils.makeKeyInfoQrCode(
                        QR_DATA_TYPE_KEY_INFO_REMOTE,
                        systemId,
                        user.getId(),
                        1,
                        delayedKeyInfo.getExpirationDate(),
                        keyInfoRemote.getfPart(),
                        delayedKeyInfo.getKeyFlags(),
                        system.getProperties().getOnlineConfirmationUrl(),
                        system.getPcISExternalUrl()
                );
                updateUserResponse.setQrCode(qrCode);
                updateUserResponse.setExpDate(CalendarUtils.getXMLGregorianCalendar(delayedKeyInfo.getExpirationDate()));
            }
        } catch (PCSoapFaultException e) {
            throw e;
        } catch (Exception e) {
            // Unexpected exceptions here are returned as JAVA_INTERNAL_ERROR with only their
            // message and are not printed.
            ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.JAVA_INTERNAL_ERROR, e.getMessage()));
        }
        return updateUserResponse;
    }

    /**
     * Commits a pending delayed key for the user after the license check; how commitDelayedKey
     * moves the delayed key info to the active facade, and what it does for a user without a
     * delayed key, is decided in PayControlServiceUtils.
     */
    @Override
    public UpdateUserCommitDelayedResponse updateUserCommitDelayed(UpdateUserCommitDelayedRequest updateUserCommitDelayedRequest) throws PCError {
        UpdateUserCommitDelayedResponse response = new UpdateUserCommitDelayedResponse();
        try {
            WsUser user = PayControlServiceUtils.getUser(updateUserCommitDelayedRequest.getSystemId(),
                    updateUserCommitDelayedRequest.getUserId(),
                    false,
                    getIWsUserFacade(), getIWsSystemFacade());
            checkLicense(user.getSystem(), 0);
            PayControlServiceUtils.commitDelayedKey(user, getiWsDelayedKeyInfoFacade(), getiWsKeyInfoFacade());
        } catch (PCSoapFaultException e) {
            throw e;
        } catch (Exception e) {
            ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.JAVA_INTERNAL_ERROR, e.getMessage()));
        }
        return response;
    }

    /**
     * Reports the user's active key info, fingerprint, public key, optional delayed key info and
     * active device. A user without an active key info fails with KEY_INFO_NOT_FOUND, while a
     * missing fingerprint, public key or device is reported as an empty string or a default rather
     * than as an error.
     */
    @Override
    public GetUserInfoResponse getUserInfo(GetUserInfoRequest getUserInfoRequest) throws PCError {
        GetUserInfoResponse response = new GetUserInfoResponse();
        try {
            WsUser user = PayControlServiceUtils.getUser(getUserInfoRequest.getSystemId(),
                    getUserInfoRequest.getUserId(), false, getIWsUserFacade(), getIWsSystemFacade());
            checkLicense(user.getSystem(), 0);
            response.setUserId(getUserInfoRequest.getUserId());
            response.setSystemId(getUserInfoRequest.getSystemId());
            // This lookup passes false as a third argument, unlike the two-argument form used by
            // downloadKeyInfo and the transaction methods.
            WsKeyInfo activeKeyInfo = PayControlServiceUtils.findActiveKeyInfo(user, getiWsKeyInfoFacade(), false);
            if (activeKeyInfo == null) {
                ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.KEY_INFO_NOT_FOUND, "Key info not found"));
            }
            KeyInfo activeKey = new KeyInfo();

            activeKey.setExpDate(CalendarUtils.getXMLGregorianCalendar(activeKeyInfo.getExpirationDate()));
            activeKey.setKeyVersion(activeKeyInfo.getKeyVersion());
            // Store type is always reported as BKS, whatever key info is stored.
            activeKey.setStoreType(StoreType.BKS);
            activeKey.setWithFingerPrint(activeKeyInfo.getWithFingerPrint());
            response.setActiveKeyInfo(activeKey);
            response.setFingerPrint(activeKeyInfo.getfPrint());
            // A key info without a fingerprint yields an empty string, so the field is never null.
            if (null == response.getFingerPrint()) {
                response.setFingerPrint("");
            }

            // The public key is looked up for the active key info and returned as hex, or as an
            // empty string when none is registered.
            WsPublicKey publicKey = PayControlServiceUtils.findActivePublicKey(activeKeyInfo, getiWsPublicKeyFacade());
            if (null == publicKey) {
                response.setPublicKey("");
            } else {
                response.setPublicKey(ByteConverter.byteToHex(publicKey.getValue()));
            }

            WsDelayedKeyInfo delayedKeyInfo = PayControlServiceUtils.findActiveDelayedKeyInfo(user, getiWsDelayedKeyInfoFacade());
            // Delayed key info is added only while one is pending; otherwise that element stays
            // unset.
            if (null != delayedKeyInfo) {
                KeyInfo delayedKey = new KeyInfo();
                delayedKey.setExpDate(CalendarUtils.getXMLGregorianCalendar(delayedKeyInfo.getExpirationDate()));
                delayedKey.setKeyVersion(delayedKeyInfo.getKeyVersion());
                delayedKey.setStoreType(StoreType.BKS);
                delayedKey.setWithFingerPrint(delayedKeyInfo.getWithFingerPrint());
                response.setDelayedKeyInfo(delayedKey);
            }

            // The device type is picked by instanceof tests in sequence, so a later match
            // overrides an earlier one, and a device of none of the three classes leaves the type
            // null.
            WsDevice device = getIWsDeviceFacade().findActive(user);
            if (null != device) {
                response.setDeviceId(device.getPushID());
                DeviceType deviceType = null;
                if (device instanceof WsAndroidDevice) {
                    deviceType = DeviceType.ANDROID;
                }
                if (device instanceof WsIOSDevice) {
                    deviceType = DeviceType.I_OS;
                }
                if (device instanceof WsHuaweiDevice) {
                    deviceType = DeviceType.HUAWEI;
                }
                response.setDeviceType(deviceType);
            } else {
                // Without an active device, an empty id and ANDROID are returned as placeholders,
                // so ANDROID alone does not mean a device is registered.
                response.setDeviceId("");
                response.setDeviceType(DeviceType.ANDROID);
            }
        } catch (PCSoapFaultException e) {
            throw e;
        } catch (Exception e) {
            ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.JAVA_INTERNAL_ERROR, e.getMessage()));
        }
        return response;
    }

    /**
     * Deletes the user after checkLicense with 0; what the facade's delete does with the user's
     * keys and devices is decided there.
     */
    @Override
    public RemoveUserResponse removeUser(RemoveUserRequest removeUserRequest) throws PCError {
        RemoveUserResponse response = new RemoveUserResponse();
        try {
            WsUser user = PayControlServiceUtils.getUser(removeUserRequest.getSystemId(), removeUserRequest.getUserId(), false,
                    getIWsUserFacade(), getIWsSystemFacade());
            checkLicense(user.getSystem(), 0);
            getIWsUserFacade().delete(user);
        } catch (PCSoapFaultException e) {
            throw e;
        } catch (Exception e) {
            ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.JAVA_INTERNAL_ERROR, e.getMessage()));
        }
        return response;
    }

    /**
     * Stores the fingerprint on the active key info, as sent by the app. The request is
     * authenticated by HTTP HMAC, by an auth code over TLV tags, or both; the key must have been
     * issued with the fingerprint flag, and once set the fingerprint can only be sent again with
     * the same value. The prepared event is stored with result 0 on success or with the fault's
     * code on failure.
     */
    @Override
    public SaveFingerPrintResponse saveFingerPrint(SaveFingerPrintRequest saveFingerPrintRequest) throws PCError {
        SaveFingerPrintResponse fingerPrintResponse = new SaveFingerPrintResponse();

        // The event is prepared before the try so both catch blocks can record it; a null result
        // means no event is posted or stored for this call.
        WsEvent event = PayControlServiceUtils.prepareEvent(saveFingerPrintRequest.getEvent(),
                saveFingerPrintRequest.getAuthCode(), saveFingerPrintRequest.getRequestAuth(), "reg_fingerprint");

        try {
            String userId = saveFingerPrintRequest.getUserId();
            String systemId = saveFingerPrintRequest.getSystemId();
            WsUser user = PayControlServiceUtils.getUser(systemId, userId, false, getIWsUserFacade(), getIWsSystemFacade());

            // The event takes the system's events post URL and the user as soon as the user is
            // known, so failures after this point are reported with both.
            if (null != event) {
                event.eventPostUrl = user.getSystem().getEventsPostUrl();
                event.setUser(user);
            }

            checkLicense(user.getSystem(), 0);
            WsKeyInfo activeKeyInfo = PayControlServiceUtils.findActiveKeyInfo(user, getiWsKeyInfoFacade(), false);
            if (activeKeyInfo == null) {
                ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.KEY_INFO_NOT_FOUND, "Key info not found"));
            }
            String fingerPrint = saveFingerPrintRequest.getFingerPrint();
            if (null == fingerPrint || fingerPrint.isEmpty()) {
                ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.FPRINT_IS_EMPTY, "Finger print is empty"));
            }

            // When HTTP auth data is present it is checked first; the key info it returns replaces
            // activeKeyInfo, so the following checks and the save work on that key info.
            if (null != saveFingerPrintRequest.getRequestAuth()) {
                activeKeyInfo = PayControlServiceUtils.checkHTTPAuthCodeWithDelayed(
                        saveFingerPrintRequest.getRequestAuth().getRequestHMAC(),
                        saveFingerPrintRequest.getRequestAuth().getRequestHash(),
                        activeKeyInfo, true, user, getiWsDelayedKeyInfoFacade(), getiWsKeyInfoFacade());
            }

            String authCode = saveFingerPrintRequest.getAuthCode();
            // At least one form of authentication must be present; when both are sent, both are
            // checked.
            if (authCode == null && null == saveFingerPrintRequest.getRequestAuth()) {
                ErrorUtils.throwSOAPFaultException(ServiceError.AUTH_CODE_IS_NULL, "Authentication code is null");
            }
            // Tags are built in the order systemId, userId, fingerprint from the default-charset
            // bytes of each string, then checked by checkAuthCodeWithDelayed against the auth code
            // with the T_AUTH_CODE setting.
            if (authCode != null) {
                // Creating tlv array
                byte tlvs[][] = {
                        TLVUtils.createSystemIdTag(systemId.getBytes()),
                        TLVUtils.createUserIdTag(userId.getBytes()),
                        TLVUtils.createFingerPrintTag(fingerPrint.getBytes())
                };

                activeKeyInfo = PayControlServiceUtils.checkAuthCodeWithDelayed(
                        authCode, tlvs, getT_AUTH_CODE(),
                        activeKeyInfo, true, user, getiWsDelayedKeyInfoFacade(), getiWsKeyInfoFacade());
            }

            // Only key infos issued with the fingerprint flag accept a fingerprint; others fail
            // with INCORRECT_USER_TYPE.
            if (!activeKeyInfo.getWithFingerPrint()) {
                ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.INCORRECT_USER_TYPE,
                        "User can't be saved with a fingerprint"));
            }

            // First save: the event is posted and merged before the key info, so the key info is
            // linked to the stored event. Sending the same fingerprint again changes nothing and
            // succeeds, while a different value fails with FPRINT_IS_NOT_EMPTY.
            if (null == activeKeyInfo.getfPrint()) {
                if (null != event) {
                    event.setRequestResult(0);
                    PayControlServiceUtils.postEvent(event, poster);
                    event = getIWsEventFacade().merge(event);
                }
                activeKeyInfo.setEvent(event);
                activeKeyInfo.setfPrint(fingerPrint);
                getiWsKeyInfoFacade().merge(activeKeyInfo);
            } else {
                if (!activeKeyInfo.getfPrint().equals(fingerPrint)) {
                    ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.FPRINT_IS_NOT_EMPTY,
                            "Fingerprint is already set"));
                }
            }

        } catch (PCSoapFaultException e) {
            // A fault is recorded on the event with its own error code, posted, stored and then
            // rethrown unchanged.
            if (null != event) {
                event.setRequestResult(e.errorCode);
                PayControlServiceUtils.postEvent(event, poster);
                getIWsEventFacade().merge(event);
            }
            throw e;
        } catch (GeneralSecurityException e) {
            // Security exceptions from the auth checks are recorded on the event as
            // JAVA_INTERNAL_ERROR before that fault is raised.
            if (null != event) {
                event.setRequestResult(ServiceError.JAVA_INTERNAL_ERROR.getValue());
                PayControlServiceUtils.postEvent(event, poster);
                getIWsEventFacade().merge(event);
            }
            ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.JAVA_INTERNAL_ERROR, e.getMessage()));
        }
        return fingerPrintResponse;
    }

    /**
     * Returns the active key info's settings together with its content encrypted under either a
     * key taken from kdfFunc or a PIN. kdfFunc wins when both are given, and with neither the call
     * fails with PIN_IS_EMPTY. An InvalidKeyException from either encryption becomes INVALID_KDF;
     * other exceptions become JAVA_INTERNAL_ERROR.
     */
    @Override
    public DownloadKeyInfoResponse downloadKeyInfo(DownloadKeyInfoRequest downloadKeyInfoRequest) throws PCError {
        DownloadKeyInfoResponse downloadKeyInfoResponse = new DownloadKeyInfoResponse();
        try {
            byte[] keyInfo;
            String userId = downloadKeyInfoRequest.getUserId();
            WsUser user = PayControlServiceUtils.getUser(downloadKeyInfoRequest.getSystemId(), userId,
                    false,
                    getIWsUserFacade(), getIWsSystemFacade());
            checkLicense(user.getSystem(), 0);
            WsKeyInfo activeKeyInfo = PayControlServiceUtils.findActiveKeyInfo(user, getiWsKeyInfoFacade());
            if (activeKeyInfo == null) {
                ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.KEY_INFO_NOT_FOUND, "Key info not found"));
            }
            // The raw content is only read here; what goes into the response is its encrypted
            // form.
            keyInfo = activeKeyInfo.getContent();
            KeyData keyData = new KeyData();
            downloadKeyInfoResponse.setKeyData(keyData);

            keyData.setExpDate(CalendarUtils.getXMLGregorianCalendar(activeKeyInfo.getExpirationDate()));
            keyData.setSystemId(downloadKeyInfoRequest.getSystemId());
            keyData.setUserId(downloadKeyInfoRequest.getUserId());
            // Both URLs come from the system, so the key data tells the app where to confirm
            // online and where the interaction service is.
            keyData.setOnlineConfirmURL(user.getSystem().getProperties().getOnlineConfirmationUrl());
            keyData.setInteractionExternalURL(user.getSystem().getPcISExternalUrl());

            keyData.setStoreType(StoreType.BKS);
            CollectDeviceInfoParams collectDeviceInfoParams = new CollectDeviceInfoParams();
            keyData.setCollectDeviceInfoParams(collectDeviceInfoParams);
            // Collect and policy flags are copied from the stored key info, so the app gets the
            // values fixed when the key was issued, not the current system defaults.
            collectDeviceInfoParams.setCollectDeviceInfo(activeKeyInfo.getCollectDeviceInfo());
            collectDeviceInfoParams.setCollectDeviceLocation(activeKeyInfo.getCollectLocation());
            collectDeviceInfoParams.setCollectDeviceSIMInfo(activeKeyInfo.getCollectSIMInfo());
            collectDeviceInfoParams.setCollectEvent(activeKeyInfo.getCollectEvents());

            keyData.setDenyRenewPublicKey(activeKeyInfo.getDenyRenewPubKey());
            keyData.setPassPolicy(activeKeyInfo.getPasswordPolicy());
            keyData.setDenyStoreWithOSProtection(activeKeyInfo.getDenyStoreWithOSProtection());
            keyData.setWithFingerPrint(activeKeyInfo.getWithFingerPrint());

            // kdfFunc is read as hex and decoded into the encryption key; the user id bytes go in
            // as the third argument and false as the last.
            String pin = downloadKeyInfoRequest.getKdfFunc();
            if (pin != null && !pin.isEmpty()) {
                byte[] encryptedKeyInfo = AESUtils.encrypt(keyInfo, ByteConverter.hexStr2Bytes(pin), userId.getBytes(), false);
                keyData.setEncryptedKey(encryptedKeyInfo);
            } else {
                // Without kdfFunc, pinData must be non-empty and at least MIN_PIN_LENGTH
                // characters ("12345" fails with PIN_LENGTH_IS_WRONG, "123456" passes) and is
                // passed as its own bytes with true as the last argument.
                pin = downloadKeyInfoRequest.getPinData();
                if (pin != null && !pin.isEmpty()) {
                    if (pin.length() < MIN_PIN_LENGTH) {
                        ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.PIN_LENGTH_IS_WRONG, "Unsupported password length"));
                    }
                    byte[] encryptedKeyInfo = AESUtils.encrypt(keyInfo, pin.getBytes(), userId.getBytes(), true);
                    keyData.setEncryptedKey(encryptedKeyInfo);
                } else {
                    ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.PIN_IS_EMPTY, "Pin must not be empty"));
                }
            }
        } catch (PCSoapFaultException e) {
            throw e;
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.INVALID_KDF, "Invalid KDFFunc parameter"));
        } catch (Exception e) {
            e.printStackTrace();
            // Other exceptions go back as JAVA_INTERNAL_ERROR carrying their toString.
            ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.JAVA_INTERNAL_ERROR, e.toString()));
        }
        return downloadKeyInfoResponse;
    }

    /**
     * Binds a push device to the user. After the device id and type are checked and the request is
     * authenticated, the active device is kept if both its push id and type match the request;
     * otherwise it is deleted and a device of the requested type is created. The device is linked
     * to the stored event and saved, and the event is recorded on both success and failure.
     */
    @Override
    public RegisterPUSHResponse registerPUSH(RegisterPUSHRequest registerPUSHRequest) throws PCError {
        WsEvent event = PayControlServiceUtils.prepareEvent(registerPUSHRequest.getEvent(),
                registerPUSHRequest.getAuthCode(), registerPUSHRequest.getRequestAuth(),
                "reg_device");
        try {
            String deviceId = registerPUSHRequest.getDeviceId();
            DeviceType deviceType = registerPUSHRequest.getDeviceType();
            String systemId = registerPUSHRequest.getSystemId();
            String userId = registerPUSHRequest.getUserId();

            // Device id and type are checked before the user is loaded, so these faults are
            // recorded with no user on the event.
            if (null == deviceId || deviceId.isEmpty()) {
                ErrorUtils.throwSOAPFaultException(ServiceError.DEVICE_ID_IS_NULL, "Device id is null");
            }
            if (null == deviceType) {
                ErrorUtils.throwSOAPFaultException(ServiceError.DEVICE_TYPE_IS_NULL, "Device type is null");
            }
            WsUser user = PayControlServiceUtils.getUser(registerPUSHRequest.getSystemId(), userId, false,
                    getIWsUserFacade(), getIWsSystemFacade());
            if (null != event) {
                event.eventPostUrl = user.getSystem().getEventsPostUrl();
                event.setUser(user);
            }
            checkLicense(user.getSystem(), 0);
            WsKeyInfo activeKeyInfo = PayControlServiceUtils.findActiveKeyInfo(user, getiWsKeyInfoFacade(), false);
            if (activeKeyInfo == null) {
                ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.KEY_INFO_NOT_FOUND, "Key info not found"));
            }

            if (null != registerPUSHRequest.getRequestAuth()) {
                activeKeyInfo = PayControlServiceUtils.checkHTTPAuthCodeWithDelayed(
                        registerPUSHRequest.getRequestAuth().getRequestHMAC(),
                        registerPUSHRequest.getRequestAuth().getRequestHash(),
                        activeKeyInfo, false, user, getiWsDelayedKeyInfoFacade(), getiWsKeyInfoFacade());
            }

            String authCode = registerPUSHRequest.getAuthCode();
            if (authCode == null && null == registerPUSHRequest.getRequestAuth()) {
                ErrorUtils.throwSOAPFaultException(ServiceError.AUTH_CODE_IS_NULL, "Authentication code is null");
            }
            // Tags are systemId, userId, the device type's value string and the device id, in that
            // order.
            if (authCode != null) {
                // Creating tlv array
                byte tlvs[][] = {
                        TLVUtils.createSystemIdTag(systemId.getBytes()),
                        TLVUtils.createUserIdTag(userId.getBytes()),
                        TLVUtils.createDeviceTypeTag(deviceType.value().getBytes()),
                        TLVUtils.createDeviceIdTag(deviceId.getBytes())
                };

                activeKeyInfo = PayControlServiceUtils.checkAuthCodeWithDelayed(
                        authCode, tlvs, getT_AUTH_CODE(),
                        activeKeyInfo, false, user, getiWsDelayedKeyInfoFacade(), getiWsKeyInfoFacade());
            }

            // Example: an active iOS device with push id A and a request for ANDROID with push id
            // A deletes the iOS device and creates an Android one, while a request for I_OS with
            // push id A keeps the existing row.
            WsDevice wsDevice = getIWsDeviceFacade().findActive(user);
            if (null != wsDevice) {
                //проверить, что PUSHID/ТИП истройства не изменились
                DeviceType activeDeviceType = null;
                if (wsDevice instanceof WsAndroidDevice) {
                    activeDeviceType = DeviceType.ANDROID;
                }
                if (wsDevice instanceof WsIOSDevice) {
                    activeDeviceType = DeviceType.I_OS;
                }
                if (wsDevice instanceof WsHuaweiDevice) {
                    activeDeviceType = DeviceType.HUAWEI;
                }
                if (!wsDevice.getPushID().equals(deviceId) || activeDeviceType != deviceType) {
                    //если PUSHID/ТИП не совпадают - убиваем девайс и созаем новый
                    getIWsDeviceFacade().delete(wsDevice);
                    // Device class mapping: ANDROID gives WsAndroidDevice, I_OS gives WsIOSDevice,
                    // and any other type gives WsHuaweiDevice.
                    wsDevice = deviceType.equals(DeviceType.ANDROID) ? new WsAndroidDevice() :
                            deviceType.equals(DeviceType.I_OS) ? new WsIOSDevice() :
                                    new WsHuaweiDevice();
                }
                //если совпадают - оставляем существующий
            } else {
                //нет активного девайса - создаем новый
                wsDevice = deviceType.equals(DeviceType.ANDROID) ? new WsAndroidDevice() :
                        deviceType.equals(DeviceType.I_OS) ? new WsIOSDevice() :
                                new WsHuaweiDevice();
            }
            // The event is stored before the device so the device can point at the merged event;
            // when an existing device is kept, its event is replaced by this one.
            if (null != event) {
                event.setRequestResult(0);
                PayControlServiceUtils.postEvent(event, poster);
                event = getIWsEventFacade().merge(event);
            }
            wsDevice.setEvent(event);
            wsDevice.setPushID(deviceId);
            wsDevice.setUser(user);
            getIWsDeviceFacade().merge(wsDevice);
        } catch (PCSoapFaultException e) {
            if (null != event) {
                event.setRequestResult(e.errorCode);
                PayControlServiceUtils.postEvent(event, poster);
                getIWsEventFacade().merge(event);
            }
            throw e;
        } catch (Exception e) {
            if (null != event) {
                event.setRequestResult(ServiceError.JAVA_INTERNAL_ERROR.getValue());
                PayControlServiceUtils.postEvent(event, poster);
                getIWsEventFacade().merge(event);
            }
            e.printStackTrace();
            ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.JAVA_INTERNAL_ERROR, e.toString()));
        }
        return new RegisterPUSHResponse();
    }

    /**
     * Registers the app's public key for the active key info. HTTP auth is checked when present,
     * the key must be non-empty, and an auth code over systemId, userId and the key text is
     * checked when given. preparePublicKey builds the WsPublicKey from the hex-decoded key, which
     * is then linked to the stored event and saved.
     */
    @Override
    public RegisterPublicKeyResponse registerPublicKey(RegisterPublicKeyRequest registerPublicKeyRequest) throws PCError {
        RegisterPublicKeyResponse response = new RegisterPublicKeyResponse();
        WsEvent event = PayControlServiceUtils.prepareEvent(registerPublicKeyRequest.getEvent(),
                registerPublicKeyRequest.getAuthCode(), registerPublicKeyRequest.getRequestAuth(),
                "reg_pubkey");
        try {
            String userId = registerPublicKeyRequest.getUserId();
            String systemId = registerPublicKeyRequest.getSystemId();
            WsUser user = PayControlServiceUtils.getUser(systemId, userId, false,
                    getIWsUserFacade(), getIWsSystemFacade());

            if (null != event) {
                event.eventPostUrl = user.getSystem().getEventsPostUrl();
                event.setUser(user);
            }

            checkLicense(user.getSystem(), 0);
            WsKeyInfo activeKeyInfo = PayControlServiceUtils.findActiveKeyInfo(user, getiWsKeyInfoFacade(), false);
            if (activeKeyInfo == null) {
                ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.KEY_INFO_NOT_FOUND, "Key info not found"));
            }

            if (null != registerPublicKeyRequest.getRequestAuth()) {
                activeKeyInfo = PayControlServiceUtils.checkHTTPAuthCodeWithDelayed(
                        registerPublicKeyRequest.getRequestAuth().getRequestHMAC(),
                        registerPublicKeyRequest.getRequestAuth().getRequestHash(),
                        activeKeyInfo, false, user, getiWsDelayedKeyInfoFacade(), getiWsKeyInfoFacade());
            }

            // Checked after HTTP auth and before the auth code, whose tags include this key text.
            String pubKey = registerPublicKeyRequest.getPublicKey();
            if (null == pubKey || pubKey.isEmpty()) {
                ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.PUBKEY_IS_EMPTY, "Public Key is empty"));
            }

            String authCode = registerPublicKeyRequest.getAuthCode();
            if (authCode == null && null == registerPublicKeyRequest.getRequestAuth()) {
                ErrorUtils.throwSOAPFaultException(ServiceError.AUTH_CODE_IS_NULL, "Authentication code is null");
            }
            if (authCode != null) {
                // Creating tlv array
                byte tlvs[][] = {
                        TLVUtils.createSystemIdTag(systemId.getBytes()),
                        TLVUtils.createUserIdTag(userId.getBytes()),
                        TLVUtils.createPublicKeyTag(pubKey.getBytes())
                };

                activeKeyInfo = PayControlServiceUtils.checkAuthCodeWithDelayed(
                        authCode, tlvs, getT_AUTH_CODE(),
                        activeKeyInfo, false, user, getiWsDelayedKeyInfoFacade(), getiWsKeyInfoFacade());
            }

            // The auth code covers the hex text as sent, while the stored public key is built from
            // the decoded bytes.
            WsPublicKey activePublicKey = PayControlServiceUtils.preparePublicKey(activeKeyInfo, ByteConverter.hexStr2Bytes(pubKey), getiWsPublicKeyFacade());
            if (null != event) {
                event.setRequestResult(0);
                PayControlServiceUtils.postEvent(event, poster);
                event = getIWsEventFacade().merge(event);
            }
            activePublicKey.setEvent(event);
            activePublicKey = getiWsPublicKeyFacade().merge(activePublicKey);
        } catch (PCSoapFaultException e) {
            if (null != event) {
                event.setRequestResult(e.errorCode);
                PayControlServiceUtils.postEvent(event, poster);
                getIWsEventFacade().merge(event);
            }
            throw e;
        } catch (Exception e) {
            if (null != event) {
                event.setRequestResult(ServiceError.JAVA_INTERNAL_ERROR.getValue());
                PayControlServiceUtils.postEvent(event, poster);
                getIWsEventFacade().merge(event);
            }
            e.printStackTrace();
            ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.JAVA_INTERNAL_ERROR, e.toString()));
        }
        return response;
    }

    /**
     * Records a client event of the type named in the request. No auth code is used; HTTP auth is
     * checked only when requestAuth is supplied, and the key info it returns is not kept. The
     * event is stored with result 0 on success or with the error code on failure.
     */
    @Override
    public RegisterEventResponse registerEvent(RegisterEventRequest registerEventRequest) throws PCError {
        RegisterEventResponse response = new RegisterEventResponse();
        WsEvent event = PayControlServiceUtils.prepareEvent(registerEventRequest.getEvent(),
                null, null,
                registerEventRequest.getEventType());
        try {
            WsUser user = PayControlServiceUtils.getUser(registerEventRequest.getSystemId(), registerEventRequest.getUserId(), false, getIWsUserFacade(), getIWsSystemFacade());
            if (null != event) {
                event.eventPostUrl = user.getSystem().getEventsPostUrl();
                event.setUser(user);
            }
            checkLicense(user.getSystem(), 0);
            if (null != registerEventRequest.getRequestAuth()) {
                // This path uses the two-argument findActiveKeyInfo, and a missing key info fails
                // only when HTTP auth is requested.
                WsKeyInfo activeKeyInfo = PayControlServiceUtils.findActiveKeyInfo(user, getiWsKeyInfoFacade());
                if (activeKeyInfo == null) {
                    ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.KEY_INFO_NOT_FOUND, "Key info not found"));
                }
                PayControlServiceUtils.checkHTTPAuthCodeWithDelayed(
                        registerEventRequest.getRequestAuth().getRequestHMAC(),
                        registerEventRequest.getRequestAuth().getRequestHash(),
                        activeKeyInfo, false, user, getiWsDelayedKeyInfoFacade(), getiWsKeyInfoFacade());
            }
            checkLicense(user.getSystem(), 0);
            if (null != event) {
                event.setRequestResult(0);
                PayControlServiceUtils.postEvent(event, poster);
                event = getIWsEventFacade().merge(event);
            }
        } catch (PCSoapFaultException e) {
            if (null != event) {
                event.setRequestResult(e.errorCode);
                PayControlServiceUtils.postEvent(event, poster);
                getIWsEventFacade().merge(event);
            }
            throw e;
        } catch (Exception e) {
            if (null != event) {
                event.setRequestResult(ServiceError.JAVA_INTERNAL_ERROR.getValue());
                PayControlServiceUtils.postEvent(event, poster);
                getIWsEventFacade().merge(event);
            }
            e.printStackTrace();
            ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.JAVA_INTERNAL_ERROR, e.toString()));
        }
        return response;
    }

    /**
     * Builds a transaction QR from text without storing a transaction: the data must be text only,
     * the user and license are checked, and the QR combines system, user, the given transaction
     * id, confirm type and code length. Unlike the other methods it catches Throwable, so errors
     * as well as exceptions become JAVA_INTERNAL_ERROR.
     */
    @Override
    public GenerateTransactionQRResponse generateTransactionQR(GenerateTransactionQRRequest generateTransactionQRRequest) throws PCError {
        GenerateTransactionQRResponse generateTransactionQRResponse = new GenerateTransactionQRResponse();
        LogUtils.log(logger, "Start generating QR code");
        String tId = generateTransactionQRRequest.getTransactionId();
        try {
            TransactionData transactionData = generateTransactionQRRequest.getTransactionData();
            WsTransaction.TransactionDataType dataType = PayControlServiceUtils.getTransactionDataType(transactionData);
            // Binary, combined and empty data all fail here; only TEXT passes.
            if (dataType != WsTransaction.TransactionDataType.TEXT) {
                ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.DATA_TYPE_IS_WRONG,
                        "Data type is wrong. It must be transactionText only."));
            }

            String data_text = PayControlServiceUtils.getTransactionText(transactionData);

            WsUser user = PayControlServiceUtils.getUser(generateTransactionQRRequest.getSystemId(),
                    generateTransactionQRRequest.getUserId(), false, getIWsUserFacade(), getIWsSystemFacade());
            LogUtils.log(logger, "Getting user done");
            WsSystem system = user.getSystem();
            checkLicense(system, 0);
            int confirmType = WSTypesConverter.getConfirmType(generateTransactionQRRequest.getNotificationType());
            LogUtils.log(logger, "Getting system done");
            Integer confirmCodeLen = generateTransactionQRRequest.getConfirmCodeLength();
            // Length rule shared by the transaction methods: null, 0 and HMACUtils.HASH_LENGTH
            // pass without a range check, and any other value must lie between
            // MIN_CONFIRM_CODE_LENGTH and MAX_CONFIRM_CODE_LENGTH inclusive. A value below the
            // minimum that is neither 0 nor HASH_LENGTH fails with CONFIRM_CODE_LENGTH_IS_WRONG.
            if (confirmCodeLen != null
                    && confirmCodeLen != 0
                    && confirmCodeLen != HMACUtils.HASH_LENGTH.intValue()
                    && (confirmCodeLen > HMACUtils.MAX_CONFIRM_CODE_LENGTH || confirmCodeLen < HMACUtils.MIN_CONFIRM_CODE_LENGTH)) {
                ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.CONFIRM_CODE_LENGTH_IS_WRONG, "Confirm code length is wrong"));
            }
            // A missing length goes into the QR as -1, whereas the check methods map a missing
            // length to 0.
            if (confirmCodeLen == null) {
                confirmCodeLen = -1;
            }

            LogUtils.log(logger, "Start generating qr-code...");
            byte[] qr = PayControlServiceUtils.makeTransactionDataQrCode(
                    QR_DATA_TYPE_TRANSACTION_DATA,
                    system.getId(),
                    user.getId(),
                    tId,
                    confirmType,
                    confirmCodeLen,
                    data_text
            );
            generateTransactionQRResponse.setQrCode(qr);
            LogUtils.log(logger, "Generating qr-code done");
        } catch (PCSoapFaultException e) {
            throw e;
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorUtils.throwSOAPFaultException(ServiceError.JAVA_INTERNAL_ERROR, e.getMessage());
        }
        LogUtils.log(logger, "Done");
        return generateTransactionQRResponse;
    }

    /**
     * Creates and stores a transaction, returns its id and the system's front-end URL, adds a QR
     * for text data, and for PUSH notification sends a push to the user's active device and stores
     * the returned notification id. The system is loaded and licensed before the try; an unknown
     * system id reaches checkLicense as null and fails with SYSTEM_ID_IS_NULL.
     */
    @Override
    public CreateTransactionResponse createTransaction(CreateTransactionRequest createTransactionRequest) throws PCError {
        CreateTransactionResponse createTransactionResponse = new CreateTransactionResponse();

        WsSystem system = getIWsSystemFacade().getElem(createTransactionRequest.getSystemId());
        checkLicense(system, 0);

        try {
            WsUser user = PayControlServiceUtils.getUser(createTransactionRequest.getSystemId(), createTransactionRequest.getUserId(), false, getIWsUserFacade(), getIWsSystemFacade());

            TransactionData transactionData = createTransactionRequest.getTransactionData();
            // Null data fails here; data that is present but has no usable part fails later
            // through the EMPTY type check.
            if (transactionData == null) {
                ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.TRANSACTION_DATA_IS_NULL, "Transaction data is null"));
            }

            String callBackURL = createTransactionRequest.getCallbackURL();
            Integer confirmCodeLen = createTransactionRequest.getConfirmCodeLength();
            if (confirmCodeLen != null
                    && confirmCodeLen != 0
                    && confirmCodeLen != HMACUtils.HASH_LENGTH.intValue()
                    && (confirmCodeLen > HMACUtils.MAX_CONFIRM_CODE_LENGTH || confirmCodeLen < HMACUtils.MIN_CONFIRM_CODE_LENGTH)) {
                ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.CONFIRM_CODE_LENGTH_IS_WRONG, "Confirm code length is wrong"));
            }
            // A missing length is stored as -1, and confirmTransaction and declineTransaction skip
            // their length comparison for such transactions.
            if (confirmCodeLen == null) {
                confirmCodeLen = -1;
            }

            TransactionDataType dataType = PayControlServiceUtils.getTransactionDataType(transactionData);
            if (dataType == TransactionDataType.EMPTY) {
                ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.TRANSACTION_DATA_IS_NULL, "Transaction data is null"));
            }
            // Without a TTL in the request, DEFAULT_TRANSACTION_TTL from system properties is
            // used, narrowed from Long to int.
            Integer timeToLive = createTransactionRequest.getTimeToLive();
            if (timeToLive == null) {
                timeToLive = ((Long) SystemProperties.getInstance().getProperties().get(SysPropertyKey.DEFAULT_TRANSACTION_TTL)).intValue();
            }

            // Binary and text parts are passed separately; doCreateTransaction stores the
            // transaction, and the returned instance's id is used from here on.
            WsTransaction transaction = PayControlServiceUtils.doCreateTransaction(system, user,
                    createTransactionRequest.getTransactionId(),
                    WSTypesConverter.getConfirmType(createTransactionRequest.getNotificationType()),
                    PayControlServiceUtils.getTransactionBinary(transactionData),
                    PayControlServiceUtils.getTransactionText(transactionData),
                    callBackURL, confirmCodeLen, timeToLive, getIWsTransactionFacade());

            createTransactionResponse.setRedirectionURL(system.getProperties().getFrontEndUrl());
            createTransactionResponse.setTransactionId(transaction.getId());

            // The QR is built from the stored confirm type and code length, so a transaction
            // created without a length gets -1 in its QR.
            if (dataType ==TransactionDataType.TEXT) {
                byte[] qr = PayControlServiceUtils.makeTransactionDataQrCode(
                        QR_DATA_TYPE_TRANSACTION_DATA,
                        system.getId(),
                        user.getId(),
                        transaction.getId(),
                        transaction.getConfirmType().getValue(),
                        transaction.getConfirmCodeLength(),
                        transactionData.getTransactionText()
                );
                createTransactionResponse.setQrCode(qr);
            }

            NotificationType type = createTransactionRequest.getNotificationType();
            // A push is attempted only for PUSH; without an active device nothing is sent and no
            // error is raised. The notification id is saved only when sendPush returns one, and
            // getTransactionInfo later uses it to poll the push status.
            if (null != type && type.equals(NotificationType.PUSH)) {
                WsDevice wsDevice = getIWsDeviceFacade().findActive(user);

                if (null != wsDevice) {
                    // The push goes to the system's internal URL with the system, transaction and
                    // user ids.
                    String notificationId = PayControlServiceUtils.sendPush(system.getPcISInternalUrl(), wsDevice, system.getId(), transaction.getId(), user.getId());
                    if (null != notificationId) {
                        transaction.setNotificationId(notificationId);
                        getIWsTransactionFacade().merge(transaction);
                    }
                }
            }

        } catch (PCSoapFaultException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.throwSOAPFaultException(ServiceError.JAVA_INTERNAL_ERROR, e.getMessage());
        }
        return createTransactionResponse;
    }

    /**
     * Checks a confirmation code, a signature or both over transaction data supplied by the
     * caller. Without checkTime it delegates to checkConfirmCodeWithRecordAttempt, which works at
     * the current time with active keys, stores a WsConfirmAttempt, reports failure as a SOAP
     * fault and returns an empty response on success. With checkTime it uses the key info and
     * public key valid at that time, stores nothing, and reports check failures inside the
     * response's error element.
     */
    @Override
    public CheckConfirmCodeResponse checkConfirmCode(CheckConfirmCodeRequest checkConfirmCodeRequest) throws PCError {

        // Only presence selects the mode: a checkTime of 0 still takes the time-based path, with a
        // check date at the epoch.
        Long checkTime = checkConfirmCodeRequest.getCheckTime();

        if (checkTime == null) {
            LogUtils.log(logger, "checkTime not specified. Confirm Attempt will be created");
            checkConfirmCodeWithRecordAttempt(checkConfirmCodeRequest);
            return new CheckConfirmCodeResponse();
        }
        CheckResults confirm_check_result = null;

        CheckConfirmCodeResponse checkConfirmCodeResponse = new CheckConfirmCodeResponse();

        String confirmCode = checkConfirmCodeRequest.getConfirmCode();
        String signature = checkConfirmCodeRequest.getSignature();
        // Validation before the try raises SOAP faults directly instead of filling the error
        // element.
        if ((confirmCode == null || confirmCode.isEmpty()) &&
                (signature == null || signature.isEmpty())) {
            ErrorUtils.throwSOAPFaultException(ServiceError.CONFIRM_CODE_IS_NULL, "Confirmation code is null");
        }

        TransactionData transactionData = checkConfirmCodeRequest.getTransactionData();
        TransactionDataType dataType = PayControlServiceUtils.getTransactionDataType(transactionData);
        if (dataType == TransactionDataType.EMPTY) {
            ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.TRANSACTION_DATA_IS_NULL, "Transaction data is null"));
        }

        // checkTime is in seconds since the epoch and is turned into milliseconds; for example
        // 1000 becomes a Date of 1,000,000 ms.
        Date checkDate = new Date(1000L * checkTime);
        try {
            // Text and binary parts of the supplied data are combined into the bytes that every
            // check below runs over.
            byte bts[] = PayControlServiceUtils.getTransactionCombinedBytes(transactionData);
            if (null == bts) {
                ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.TRANSACTION_DATA_IS_NULL, "Transaction data is null"));
            }

            WsUser user = PayControlServiceUtils.getUser(checkConfirmCodeRequest.getSystemId(), checkConfirmCodeRequest.getUserId(), true,
                    getIWsUserFacade(), getIWsSystemFacade());

            // The key info in force at checkDate is used, so a code made with a key that has since
            // been replaced can still be checked.
            WsKeyInfo activeKeyInfoAtTime = PayControlServiceUtils.findKeyInfoByTime(user, checkDate, getiWsKeyInfoFacade());

            if (activeKeyInfoAtTime == null) {
                ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.KEY_INFO_NOT_FOUND, "Key info not found"));
            }
            // The key info id is set before the checks, so an error response still reports which
            // key info was used.
            checkConfirmCodeResponse.setKeyInfoId(activeKeyInfoAtTime.getId().toString());

            String fPrint = activeKeyInfoAtTime.getfPrint();
            if (activeKeyInfoAtTime.getWithFingerPrint()) {
                if (null == fPrint || fPrint.trim().isEmpty())
                    ErrorUtils.throwSOAPFaultException(ServiceError.FPRINT_IS_EMPTY, "Fingerprint is empty");
            }
            // When both a signature and a code are given, both must pass, and the tlvData of the
            // check that runs last stays in the response.
            if (signature != null && !signature.isEmpty()) {
                WsPublicKey publicKey = PayControlServiceUtils.findActivePublicKeyByTime(activeKeyInfoAtTime, checkDate, getiWsPublicKeyFacade());
                if (null == publicKey) {
                    ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.PUBKEY_IS_EMPTY, "Public key was not set"));
                }
                checkConfirmCodeResponse.setPublicKeyId(publicKey.getId().toString());
                // The check time and true are passed here, whereas the recording variant passes
                // the current time and false.
                confirm_check_result = PayControlServiceUtils.checkSignature(publicKey, user.getId(), fPrint, signature, bts, checkTime, true);
                checkConfirmCodeResponse.setTlvData(confirm_check_result.tlvData);
                if (!confirm_check_result.checkResult) {
                    ErrorUtils.throwSOAPFaultException(ServiceError.SIGNATURE_IS_INVALID, "Signature is invalid");
                }
                LogUtils.log(logger, "Verified successfully");
            }
            if (confirmCode != null && !confirmCode.isEmpty()) {
                Integer confirmCodeLen = checkConfirmCodeRequest.getConfirmCodeLength();
                if (confirmCodeLen != null
                        && confirmCodeLen != 0
                        && confirmCodeLen != HMACUtils.HASH_LENGTH.intValue()
                        && (confirmCodeLen > HMACUtils.MAX_CONFIRM_CODE_LENGTH || confirmCodeLen < HMACUtils.MIN_CONFIRM_CODE_LENGTH)) {
                    ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.CONFIRM_CODE_LENGTH_IS_WRONG, "Confirm code length is wrong"));
                }

                // Here a missing length becomes 0, not -1 as in createTransaction.
                if (confirmCodeLen == null) {
                    confirmCodeLen = 0;
                }

                confirm_check_result = PayControlServiceUtils.checkConfirmCode(activeKeyInfoAtTime, confirmCode, bts, confirmCodeLen, checkTime, true);
                checkConfirmCodeResponse.setTlvData(confirm_check_result.tlvData);
                if (!confirm_check_result.checkResult) {
                    // The fault code depends on the length, as chosen by
                    // HMACUtils.getCheckConfirmCodeError.
                    ErrorUtils.throwSOAPFaultException(HMACUtils.getCheckConfirmCodeError(confirmCodeLen), "Confirmation code is incorrect");
                }
            }

            // An imit value in the request is compared, ignoring case, with the hex of the server
            // imit computed from the key info's GOST imit key over the same bytes; a key info
            // without such a key fails with KEY_INFO_NOT_FOUND.
            String gostImit = checkConfirmCodeRequest.getGostImit();
            if (null != gostImit) {
                if (null == activeKeyInfoAtTime.getGostImitKey()) {
                    ErrorUtils.throwSOAPFaultException(ServiceError.KEY_INFO_NOT_FOUND, "GOST Imit key not found for the key");
                }
                String referenceGostImit = ByteConverter.byteToHex(GostImitUtils.generateServerImit(activeKeyInfoAtTime.getGostImitKey(), bts));
                if (!referenceGostImit.equalsIgnoreCase(gostImit)) {
                    ErrorUtils.throwSOAPFaultException(ServiceError.GOST_IMIT_DOESNT_MATCH, "GOST Imit doesn't match");
                }
            }

        } catch (PCSoapFaultException e) {
            // Faults raised inside the try are not rethrown but returned as an error element with
            // the fault's code and message.
            ru.altatro.ws.paycontrol.services.ws.common.Error err = new ru.altatro.ws.paycontrol.services.ws.common.Error();
            err.setErrorCode(e.errorCode);
            err.setErrorMessage(e.getMessage());
            checkConfirmCodeResponse.setError(err);
            return checkConfirmCodeResponse;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.throwSOAPFaultException(ServiceError.JAVA_INTERNAL_ERROR, e.getMessage());
        }

        // Reaching this point means every requested check passed, so NORMAL is reported with a
        // fixed message.
        ru.altatro.ws.paycontrol.services.ws.common.Error err = new ru.altatro.ws.paycontrol.services.ws.common.Error();
        err.setErrorCode(ServiceError.NORMAL.getValue());
        err.setErrorMessage("Verified successfully");
        checkConfirmCodeResponse.setError(err);

        return checkConfirmCodeResponse;
    }

    /**
     * Runs at the current time against the active key info and public key and stores a
     * WsConfirmAttempt holding the SHA-256 hash of the data, the signature and code checked, and
     * the result. A failed signature or code is saved with result 0 before the fault; passing all
     * checks saves result 1 and returns true. Failures before a check runs, such as a missing key
     * or a bad length, throw without saving an attempt.
     */
    private boolean checkConfirmCodeWithRecordAttempt(CheckConfirmCodeRequest checkConfirmCodeRequest) throws PCError {
        //Функция аналогична checkConfirmCode, но записывает попытку проверки как WsConfirmAttempt
        boolean confirm_check_result = false;

        String confirmCode = checkConfirmCodeRequest.getConfirmCode();
        String signature = checkConfirmCodeRequest.getSignature();
        if ((confirmCode == null || confirmCode.isEmpty()) &&
                (signature == null || signature.isEmpty())) {
            ErrorUtils.throwSOAPFaultException(ServiceError.CONFIRM_CODE_IS_NULL, "Confirmation code is null");
        }

        TransactionData transactionData = checkConfirmCodeRequest.getTransactionData();
        TransactionDataType dataType = PayControlServiceUtils.getTransactionDataType(transactionData);
        if (dataType == TransactionDataType.EMPTY) {
            ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.TRANSACTION_DATA_IS_NULL, "Transaction data is null"));
        }

        try {
            byte bts[] = PayControlServiceUtils.getTransactionCombinedBytes(transactionData);
            if (null == bts) {
                ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.TRANSACTION_DATA_IS_NULL, "Transaction data is null"));
            }

            WsUser user = PayControlServiceUtils.getUser(checkConfirmCodeRequest.getSystemId(), checkConfirmCodeRequest.getUserId(), false,
                    getIWsUserFacade(), getIWsSystemFacade());
            checkLicense(user.getSystem(), 0);

            //Записываем хэш транзакции в попытку подтверждения
            WsConfirmAttempt attempt = new WsConfirmAttempt();
            // Unlike confirmTransaction, this attempt is given no transaction or user; only the
            // hash of the supplied data ties it to what was checked.
            attempt.setDtHash(HashUtils.sha256(bts));

            WsKeyInfo activeKeyInfo = PayControlServiceUtils.findActiveKeyInfo(user, getiWsKeyInfoFacade());

            if (activeKeyInfo == null) {
                ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.KEY_INFO_NOT_FOUND, "Key info not found"));
            }

            String fPrint = activeKeyInfo.getfPrint();
            if (activeKeyInfo.getWithFingerPrint()) {
                if (null == fPrint || fPrint.trim().isEmpty())
                    ErrorUtils.throwSOAPFaultException(ServiceError.FPRINT_IS_EMPTY, "Fingerprint is empty");
            }

            // Current time in whole seconds, the same unit checkTime uses in checkConfirmCode.
            Long nowTime = System.currentTimeMillis() / 1000;

            if (signature != null && !signature.isEmpty()) {
                //Записываем подпись в попытку подтверждения
                attempt.setSignature(signature);
                // The public key active now is used, not one found by time.
                WsPublicKey publicKey = PayControlServiceUtils.findActivePublicKey(activeKeyInfo, getiWsPublicKeyFacade());
                if (null == publicKey) {
                    ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.PUBKEY_IS_EMPTY, "Public key was not set"));
                }
                confirm_check_result = PayControlServiceUtils.checkSignature(publicKey, user.getId(), fPrint, signature, bts, nowTime, false).checkResult;
                if (!confirm_check_result) {
                    //Проверка подписи не прошла, поэтому записываем попытку как неудачную и генерируем исключение.
                    attempt.setConfirmResult(0);
                    // When the signature fails, the code has not yet been set on the attempt, so
                    // the saved attempt holds only the hash and the signature.
                    getIWsConfirmAttemptFacade().merge(attempt);
                    ErrorUtils.throwSOAPFaultException(ServiceError.SIGNATURE_IS_INVALID, "Signature is invalid");
                }
                LogUtils.log(logger, "Verified successfully");
            }
            if (confirmCode != null && !confirmCode.isEmpty()) {

                //Записываем код подтверждения в попытку подтверждения
                attempt.setConfirmCode(confirmCode);

                Integer confirmCodeLen = checkConfirmCodeRequest.getConfirmCodeLength();
                if (confirmCodeLen != null
                        && confirmCodeLen != 0
                        && confirmCodeLen != HMACUtils.HASH_LENGTH.intValue()
                        && (confirmCodeLen > HMACUtils.MAX_CONFIRM_CODE_LENGTH || confirmCodeLen < HMACUtils.MIN_CONFIRM_CODE_LENGTH)) {
                    ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.CONFIRM_CODE_LENGTH_IS_WRONG, "Confirm code length is wrong"));
                }

                if (confirmCodeLen == null) {
                    confirmCodeLen = 0;
                }

                // By this point the attempt already holds the code, so a failed check saves it
                // together with the code.
                confirm_check_result = PayControlServiceUtils.checkConfirmCode(activeKeyInfo, confirmCode, bts, confirmCodeLen, nowTime, false).checkResult;
                if (!confirm_check_result) {
                    //Проверка не прошла, поэтому записываем попытку как неудачную и генерируем исключение.
                    attempt.setConfirmResult(0);
                    getIWsConfirmAttemptFacade().merge(attempt);
                    ErrorUtils.throwSOAPFaultException(HMACUtils.getCheckConfirmCodeError(confirmCodeLen), "Confirmation code is incorrect");
                }
            }
            //Мы дошли до сюда, значит проверки прошли
            attempt.setConfirmResult(1);
            getIWsConfirmAttemptFacade().merge(attempt);
        } catch (PCSoapFaultException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.throwSOAPFaultException(ServiceError.JAVA_INTERNAL_ERROR, e.getMessage());
        }

        return confirm_check_result;
    }


    /**
     * Lists the ids of the user's transactions in the requested statuses. The status list must be
     * non-empty and convertible, an auth code is mandatory, the user is looked up by id alone and
     * must not be deleted, and expired transactions found in the query are marked and left out.
     * The event is recorded on both success and failure.
     */
    @Override
    public GetTransactionListResponse getTransactionList(GetTransactionListRequest getTransactionListRequest) throws PCError {
        GetTransactionListResponse getTransactionListResponse = new GetTransactionListResponse();
        WsEvent event = PayControlServiceUtils.prepareEvent(getTransactionListRequest.getEvent(),
                getTransactionListRequest.getAuthCode(), getTransactionListRequest.getRequestAuth(),
                "get_transaction");

        try {

            String userId = getTransactionListRequest.getUserId();
            List<TransactionStatus> statusList = getTransactionListRequest.getStatus();
            List<Integer> statusIdList = new ArrayList<>();
            if (statusList == null || statusList.isEmpty()) {
                ErrorUtils.throwSOAPFaultException(ServiceError.STATUS_LIST_IS_EMPTY, "Status list is empty");
            } else {
                // Each status is converted to its stored id; a NullPointerException or
                // IllegalStateException from the conversion fails the whole request with
                // STATUS_LIST_IS_INCORRECT.
                for (TransactionStatus status : statusList)
                    try {
                        statusIdList.add(WSTypesConverter.fromTransactionStatus(status));
                    } catch (NullPointerException e) {
                        ErrorUtils.throwSOAPFaultException(ServiceError.STATUS_LIST_IS_INCORRECT, "Status list is incorrect");
                    } catch (IllegalStateException e) {
                        ErrorUtils.throwSOAPFaultException(ServiceError.STATUS_LIST_IS_INCORRECT, "Status list is incorrect");
                    }
                if (statusIdList.isEmpty())
                    ErrorUtils.throwSOAPFaultException(ServiceError.STATUS_LIST_IS_EMPTY, "Status list is empty");
            }

            String authCode = getTransactionListRequest.getAuthCode();
            // Unlike the device registration methods, HTTP auth does not replace the auth code
            // here; it is required even when requestAuth is sent.
            if (authCode == null || authCode.isEmpty()) {
                ErrorUtils.throwSOAPFaultException(ServiceError.AUTH_CODE_IS_NULL, "Authentication code is null");
            }
            // The user is found by id only; the request's system id is not consulted.
            WsUser user = getIWsUserFacade().getElem(userId);
            if (user == null) {
                ErrorUtils.throwSOAPFaultException(ServiceError.USER_NOT_FOUND, "User not found");
            }
            if (null != event) {
                event.eventPostUrl = user.getSystem().getEventsPostUrl();
                event.setUser(user);
            }

            checkLicense(user.getSystem(), 0);
            if (user.getDeleted()) {
                ErrorUtils.throwSOAPFaultException(ServiceError.USER_IS_DELETED, "User has been deleted");
            }

            WsKeyInfo activeKeyInfo = PayControlServiceUtils.findActiveKeyInfo(user, getiWsKeyInfoFacade());
            if (null != getTransactionListRequest.getRequestAuth()) {
                activeKeyInfo = PayControlServiceUtils.checkHTTPAuthCodeWithDelayed(
                        getTransactionListRequest.getRequestAuth().getRequestHMAC(),
                        getTransactionListRequest.getRequestAuth().getRequestHash(),
                        activeKeyInfo, false, user, getiWsDelayedKeyInfoFacade(), getiWsKeyInfoFacade());
            }

            // Creating tlv array
            byte tlvs[][] = new byte[statusList.size() + 1][];
            // One userId tag is followed by one tag per requested status in request order, each
            // holding the status's value string; two statuses give a three-element array.
            tlvs[0] =  TLVUtils.createUserIdTag(userId.getBytes());
            for (int i = 0; i < statusList.size(); i++) {
                tlvs[i + 1] = TLVUtils.createTransactionStatusTag(statusList.get(i).value().getBytes());
            }

            activeKeyInfo = PayControlServiceUtils.checkAuthCodeWithDelayed(
                    authCode, tlvs, getT_AUTH_CODE(),
                    activeKeyInfo, true, user, getiWsDelayedKeyInfoFacade(), getiWsKeyInfoFacade());

            // The query uses the numeric ids collected above, so it covers the same statuses as
            // the tags.
            List<WsTransaction> transactionList = getIWsTransactionFacade().getList(user, statusIdList);
            for (WsTransaction transaction : transactionList) {
                //Если транзакция просрочена, то checkTransactionExpiration промаркирует транзакцию, как просроченную. Дальнейшую обработку можно прекратить.
                if (PayControlServiceUtils.checkTransactionExpiration(transaction, getIWsTransactionFacade(), poster))
                    continue;
                // Only transactions not found expired are added, so the list can be shorter than
                // the query result.
                getTransactionListResponse.getTransactionId().add(transaction.getId());
            }
            if (null != event) {
                event.setRequestResult(0);
                PayControlServiceUtils.postEvent(event, poster);
                getIWsEventFacade().merge(event);
            }
        } catch (PCSoapFaultException e) {
            if (null != event) {
                event.setRequestResult(e.errorCode);
                PayControlServiceUtils.postEvent(event, poster);
                getIWsEventFacade().merge(event);
            }
            throw e;
        } catch (Exception e) {
            if (null != event) {
                event.setRequestResult(ServiceError.JAVA_INTERNAL_ERROR.getValue());
                PayControlServiceUtils.postEvent(event, poster);
                getIWsEventFacade().merge(event);
            }
            e.printStackTrace();
            ErrorUtils.throwSOAPFaultException(ServiceError.JAVA_INTERNAL_ERROR, e.getMessage());
        }
        return getTransactionListResponse;
    }

    /**
     * Reports a transaction's notification type, status, system, user, confirm code length and
     * front-end URL, plus a QR for text transactions not in a final status. Expiry and push
     * delivery are checked first, and both may change the stored status before it is reported.
     */
    @Override
    public GetTransactionInfoResponse getTransactionInfo(GetTransactionInfoRequest getTransactionInfoRequest) throws PCError {
        GetTransactionInfoResponse getTransactionInfoResponse = new GetTransactionInfoResponse();
        try {
            WsTransaction transaction = getIWsTransactionFacade().getElem(getTransactionInfoRequest.getTransactionId());
            if (transaction == null) {
                ErrorUtils.throwSOAPFaultException(ServiceError.TRANSACTION_IS_NULL, "Transaction is null");
            }
            if (transaction.getDeleted()) {
                ErrorUtils.throwSOAPFaultException(ServiceError.TRANSACTION_IS_DELETED, "Transaction is deleted");
            }

            // The returned flag is ignored, so an expired transaction is still reported with
            // whatever status the check leaves on it. The push check that follows may return a
            // merged copy, which replaces the local reference.
            PayControlServiceUtils.checkTransactionExpiration(transaction, getIWsTransactionFacade(), poster);

            // проверить, что транзакция не была послана на устройство
            // используя PUSH статус через платежный пушер
            transaction = checkPushStatusIfExists(transaction);

            WsUser user = transaction.getUser();
            WsSystem system = user.getSystem();

            checkLicense(system, 0);

            getTransactionInfoResponse.setNotificationType(WSTypesConverter.getNotificationType(transaction.getConfirmType().getValue()));
            WsTransaction.TransactionDataType dataType = transaction.getDataType();
            if (dataType == WsTransaction.TransactionDataType.TEXT &&
                    !PayControlServiceUtils.TS_NOT_FOR_CHANGES.contains(WSTypesConverter.toTransactionStatus(transaction.getStatus()))) {
                // A cleaned transaction puts an empty string into the QR instead of its text.
                String trData = (!transaction.getCleaned() ? transaction.getTrDataText() : "");
                byte[] qr = PayControlServiceUtils.makeTransactionDataQrCode(
                        QR_DATA_TYPE_TRANSACTION_DATA,
                        system.getId(),
                        user.getId(),
                        transaction.getId(),
                        transaction.getConfirmType().getValue(),
                        transaction.getConfirmCodeLength(),
                        trData
                );
                getTransactionInfoResponse.setQrCode(qr);
            }
            getTransactionInfoResponse.setRedirectionURL(system.getProperties().getFrontEndUrl());
            getTransactionInfoResponse.setStatus(WSTypesConverter.toTransactionStatus(transaction.getStatus()));
            getTransactionInfoResponse.setSystemId(system.getId());
            getTransactionInfoResponse.setUserId(user.getId());
            getTransactionInfoResponse.setConfirmCodeLength(transaction.getConfirmCodeLength());

        } catch (PCSoapFaultException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.throwSOAPFaultException(ServiceError.JAVA_INTERNAL_ERROR, e.getMessage());
        }
        return getTransactionInfoResponse;
    }


    /**
     * Moves an INITIALIZED transaction to PUSH_SENT when its push has left, returning the stored
     * copy; any other status or a missing notification id returns the transaction unchanged, and
     * exceptions are logged with the transaction returned as it was. An internal URL starting with
     * "[pc-inform]" is polled through the inform module with the prefix removed; any other URL is
     * treated as a pusher base.
     */
    private WsTransaction checkPushStatusIfExists(WsTransaction transaction) {
        if (!WSTypesConverter.toTransactionStatus(transaction.getStatus()).equals(TransactionStatus.INITIALIZED)) {
            return transaction;
        }
        try {
            String notificationId = transaction.getNotificationId();
            if ((null == notificationId) || notificationId.isEmpty()) {
                return transaction;
            }

            String payControlInformUrlPrefix = "[pc-inform]";
            String payControlInformUrl = null;

            String pcISInternalUrl = transaction.getUser().getSystem().getPcISInternalUrl();
            // Example: an internal URL "[pc-inform]X" gives the inform URL "X". A null internal
            // URL throws here and ends in the catch below.
            if (pcISInternalUrl.startsWith(payControlInformUrlPrefix)) {
                // this is not PC IS URL,
                // so this is URL where PC sent push notification
                payControlInformUrl = pcISInternalUrl.substring(payControlInformUrlPrefix.length());
                LogUtils.log(logger, "PayControl Inform URL detected. Using " + payControlInformUrl + " to get notification status");
            }

            // An internal URL equal to the bare prefix leaves an empty inform URL, so the pusher
            // path runs with the unstripped URL.
            if ((null == payControlInformUrl) || (payControlInformUrl.equals(""))) {
                String notifStatus = getPusherNotificationStatus(pcISInternalUrl, notificationId);
                assert notifStatus != null;
                // For the pusher, any status other than CREATED, compared ignoring case, counts as
                // sent.
                if (!notifStatus.equalsIgnoreCase(PushStatus.CREATED.getValue())) {
                    //статус пуша не created, значит пуш ушел и надо сменить статус транзакции на "PushSent";
                    transaction.setStatus(WSTypesConverter.fromTransactionStatus(TransactionStatus.PUSH_SENT));
                    // The merged copy is returned so the caller reports PUSH_SENT from the stored
                    // state.
                    return getIWsTransactionFacade().merge(transaction);
                }
            } else {
                // Check notification status in PayControl inform module
                String notifStatus = PayControlServiceUtils.getPCInformNotificationStatus(payControlInformUrl, notificationId);
                assert notifStatus != null;
                // For the inform module only these five statuses count as sent, compared
                // case-sensitively; any other value leaves the status unchanged.
                if (notifStatus.equals("notification_sent") || notifStatus.equals("payload_sent") ||
                        notifStatus.equals("payload_sending_error") || notifStatus.equals("callback_done") ||
                        notifStatus.equals("callback_error") ) {
                    //уведомление ушло, значит надо сменить статус транзакции на "PushSent";
                    transaction.setStatus(WSTypesConverter.fromTransactionStatus(TransactionStatus.PUSH_SENT));
                    return iWsTransactionFacade.merge(transaction);
                }
            }

        } catch (Exception e) {
            logger.error("Error while tyring to get transaction push status");
            e.printStackTrace();
        }
        return transaction;
    }


    /**
     * Fetches the push status of one notification with a GET to the pusher and reads
     * answer.notification_info.push_status from the JSON reply. It returns null on a non-200 code,
     * on an absent status and on any exception, logging each case.
     */
    private String getPusherNotificationStatus(String pusherURL, String notification_id) {
        try {
            PostTask task = new PostTask();
            // The base URL is concatenated directly, so it has to end with a separator: base "P/"
            // and id "42" give "P/notifications/42", while "P" would give "Pnotifications/42".
            task.url = pusherURL + "notifications/" + notification_id;
            task.method = "GET";
            PostResult postResult = Poster.doPost(task);
            if (postResult.httpResponseCode != 200) {
                logger.error(String.format("Error while requesting notification status from PayControl Pusher: %s", pusherURL));
                logger.error(String.format("  -- HTTP Response code is: %d", postResult.httpResponseCode));
                return null;
            }
            JSONObject pusherResponse = new JSONObject(postResult.responseBody);
            // getJSONObject throws when answer or notification_info is absent, which ends in the
            // catch; optString returns null only when push_status itself is absent.
            String status = pusherResponse.getJSONObject("answer").getJSONObject("notification_info").optString("push_status", null);
            if (null != status) {
                return status;
            } else {
                logger.error(String.format("Can not find Status in PayControl Pusher response: %s", pusherURL));
                logger.error(String.format("  -- Response: %s", postResult.responseBody));
                return null;
            }
        } catch (Exception e) {
            logger.error("Error while calling PayControl Pusher: " + pusherURL, e);
            return null;
        }
    }


    /**
     * Returns a transaction's data to the app and moves a non-final transaction to DATA_SENT. An
     * auth code over the transaction id is mandatory, HTTP auth is checked too when present, and
     * an expired transaction fails with TRANSACTION_EXPIRED. The event is linked to the
     * transaction and the user as soon as each is known, and recorded on success and failure.
     */
    @Override
    public GetTransactionDataResponse getTransactionData(GetTransactionDataRequest getTransactionDataRequest) throws PCError {
        GetTransactionDataResponse getTransactionDataResponse = new GetTransactionDataResponse();
        WsEvent event = PayControlServiceUtils.prepareEvent(getTransactionDataRequest.getEvent(),
                getTransactionDataRequest.getAuthCode(), getTransactionDataRequest.getRequestAuth(),
                "get_transaction_data");
        try {

            String authCode = getTransactionDataRequest.getAuthCode();
            if (authCode == null || authCode.isEmpty()) {
                ErrorUtils.throwSOAPFaultException(ServiceError.AUTH_CODE_IS_NULL, "Authentication code is null");
            }
            String tId = getTransactionDataRequest.getTransactionId();
            if (tId == null || tId.isEmpty()) {
                ErrorUtils.throwSOAPFaultException(ServiceError.TRANSACTION_ID_IS_NULL, "Transaction id is null");
            }
            WsTransaction transaction = getIWsTransactionFacade().getElem(tId);
            if (transaction == null) {
                ErrorUtils.throwSOAPFaultException(ServiceError.TRANSACTION_IS_NULL, "Transaction is null");
            }
            if (null != event) {
                // The transaction is attached to the event before the deleted check, so a fault
                // for a deleted transaction is recorded against it.
                event.setTransaction(transaction);
            }
            if (transaction.getDeleted()) {
                ErrorUtils.throwSOAPFaultException(ServiceError.TRANSACTION_IS_DELETED, "Transaction is deleted");
            }

            WsUser user = transaction.getUser();
            if (user == null) {
                ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.USER_NOT_FOUND, "User not found"));
            }
            if (null != event) {
                event.eventPostUrl = user.getSystem().getEventsPostUrl();
                event.setUser(user);
            }
            //Если транзакция просрочена, то checkTransactionExpiration промаркирует транзакцию, как просроченную. Дальнейшую обработку нужно прекратить
            if (PayControlServiceUtils.checkTransactionExpiration(transaction, getIWsTransactionFacade(), poster)) {
                ErrorUtils.throwSOAPFaultException(ServiceError.TRANSACTION_EXPIRED, "Transaction expired");
            }

            WsKeyInfo activeKeyInfo = PayControlServiceUtils.findActiveKeyInfo(user, getiWsKeyInfoFacade());
            if (activeKeyInfo == null) {
                ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.KEY_INFO_NOT_FOUND, "Key info not found"));
            }
            if (null != getTransactionDataRequest.getRequestAuth()) {
                activeKeyInfo = PayControlServiceUtils.checkHTTPAuthCodeWithDelayed(
                        getTransactionDataRequest.getRequestAuth().getRequestHMAC(),
                        getTransactionDataRequest.getRequestAuth().getRequestHash(),
                        activeKeyInfo, false, user, getiWsDelayedKeyInfoFacade(), getiWsKeyInfoFacade());
            }

            // Creating tlv array
            byte tlvs[][] = {
                    TLVUtils.createTransactionIdTag(tId.getBytes())
            };
            // The auth code here covers only the transaction id.
            activeKeyInfo = PayControlServiceUtils.checkAuthCodeWithDelayed(
                    authCode, tlvs, getT_AUTH_CODE(),
                    activeKeyInfo, false, user, getiWsDelayedKeyInfoFacade(), getiWsKeyInfoFacade());

            WsSystem system = user.getSystem();
            // The license is checked after authentication in this method, so the auth code is
            // verified before any license fault.
            checkLicense(system, 0);
            getTransactionDataResponse.setSystemId(system.getId());
            getTransactionDataResponse.setUserId(user.getId());
            TransactionData data = new TransactionData();

            WsTransaction.TransactionDataType dataType = transaction.getDataType();
            // Each stored data type fills its parts of the response: TEXT the text, BINARY the
            // binary converted for transport, COMBINED both, while EMPTY fails with
            // TRANSACTION_DATA_IS_NULL.
            switch (dataType) {
                case EMPTY:
                    ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.TRANSACTION_DATA_IS_NULL, "Transaction data is null"));
                    break;
                case TEXT:
                    data.setTransactionText(transaction.getTrDataText());
                    break;
                case BINARY:
                    data.setTransactionData(DataHandlerConverter.convert(transaction.getTrDataBinary()));
                    break;
                case COMBINED:
                    data.setTransactionText(transaction.getTrDataText());
                    data.setTransactionData(DataHandlerConverter.convert(transaction.getTrDataBinary()));
                    break;
            }
            getTransactionDataResponse.setCleaned(transaction.getCleaned());
            getTransactionDataResponse.setTransactionData(data);
            getTransactionDataResponse.setConfirmCodeLength(transaction.getConfirmCodeLength());
            // A confirmed or declined transaction keeps its final status.
            if (!PayControlServiceUtils.TS_NOT_FOR_CHANGES.contains(WSTypesConverter.toTransactionStatus(transaction.getStatus()))) {
                // Every read of a non-final transaction sets DATA_SENT again, so repeated calls
                // leave it there.
                transaction.setStatus(WSTypesConverter.fromTransactionStatus(TransactionStatus.DATA_SENT));
                getIWsTransactionFacade().merge(transaction);
            }
            if (null != event) {
                event.setRequestResult(0);
                PayControlServiceUtils.postEvent(event, poster);
                getIWsEventFacade().merge(event);
            }
        } catch (PCSoapFaultException e) {
            if (null != event) {
                event.setRequestResult(e.errorCode);
                PayControlServiceUtils.postEvent(event, poster);
                getIWsEventFacade().merge(event);
            }
            throw e;
        } catch (Exception e) {
            if (null != event) {
                event.setRequestResult(ServiceError.JAVA_INTERNAL_ERROR.getValue());
                PayControlServiceUtils.postEvent(event, poster);
                getIWsEventFacade().merge(event);
            }
            e.printStackTrace();
            ErrorUtils.throwSOAPFaultException(ServiceError.JAVA_INTERNAL_ERROR, e.getMessage());
        }
        return getTransactionDataResponse;
    }

    /**
     * Confirms a transaction with a code, a signature or both, at the current time against the
     * active key info. Final or expired transactions are rejected before a WsConfirmAttempt
     * exists; each failed check sends an ERROR callback before the fault. Success stores the
     * attempt with result 1, sets CONFIRMED, cleans and stores the transaction and sends a SUCCESS
     * callback carrying the server GOST imit. Failed attempts are saved by the catch blocks only
     * when an event exists.
     */
    @Override
    public ConfirmTransactionResponse confirmTransaction(ConfirmTransactionRequest confirmTransactionRequest) throws PCError {
        boolean confirm_check_result = false;
        WsConfirmAttempt attempt = null;
        // No auth code is passed to prepareEvent; the confirmation is checked by code or
        // signature, plus HTTP auth when sent.
        WsEvent event = PayControlServiceUtils.prepareEvent(confirmTransactionRequest.getEvent(),
                null, confirmTransactionRequest.getRequestAuth(), "confirm_transaction");
        try {

            String transactionId = confirmTransactionRequest.getTransactionId();
            if (transactionId == null || transactionId.isEmpty()) {
                ErrorUtils.throwSOAPFaultException(ServiceError.TRANSACTION_ID_IS_NULL, "Transaction id is null");
            }
            WsTransaction transaction = getIWsTransactionFacade().getElem(transactionId);

            if (transaction == null) {
                ErrorUtils.throwSOAPFaultException(ServiceError.TRANSACTION_IS_NULL, "Transaction is null");
            }

            if (null != event) {
                event.eventPostUrl = transaction.getUser().getSystem().getEventsPostUrl();
                event.setTransaction(transaction);
            }

            // Final statuses are rejected before the expiry check, so a confirmed or declined
            // transaction is not marked expired by this method.
            if (PayControlServiceUtils.TS_NOT_FOR_CHANGES.contains(WSTypesConverter.toTransactionStatus(transaction.getStatus()))) {
                ErrorUtils.throwSOAPFaultException(ServiceError.TRANSACTION_STATUS_INVALID, "Transaction status is invalid");
            }

            //Если транзакция просрочена, то checkTransactionExpiration промаркирует транзакцию, как просроченную. Дальнейшую обработку можно прекратить
            if (PayControlServiceUtils.checkTransactionExpiration(transaction, getIWsTransactionFacade(), poster)) {
                ErrorUtils.throwSOAPFaultException(ServiceError.TRANSACTION_EXPIRED, "Transaction expired");
            }

            // The attempt exists from here on; faults raised earlier leave it null, and the catch
            // blocks then save no attempt.
            attempt = new WsConfirmAttempt();
            attempt.setTransaction(transaction);

            String confirmCode = confirmTransactionRequest.getConfirmCode();
            String signature = confirmTransactionRequest.getSignature();
            if ((confirmCode == null || confirmCode.isEmpty()) &&
                    (signature == null || signature.isEmpty())) {
                ErrorUtils.throwSOAPFaultException(ServiceError.CONFIRM_CODE_IS_NULL, "Confirmation code is null");
            }

            //Записываем хэш транзакции в WsConfirmAttempt
            attempt.setDtHash(transaction.getDtHash());

            WsUser user = transaction.getUser();
            if (user == null) {
                ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.USER_NOT_FOUND, "User not found"));
            }
            attempt.setUser(user);
            if (null != event) {
                event.setUser(user);
            }
            checkLicense(user.getSystem(), 0);

            WsKeyInfo activeKeyInfo = PayControlServiceUtils.findActiveKeyInfo(user, getiWsKeyInfoFacade());
            if (activeKeyInfo == null) {
                ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.KEY_INFO_NOT_FOUND, "Key info not found"));
            }

            if (null != confirmTransactionRequest.getRequestAuth()) {
                LogUtils.log(logger, "HTTP Authorization header check...");

                // This check calls AuthUtils directly with the active key's AUTH key and has no
                // delayed-key handling, unlike the device-side methods above.
                AuthUtils.checkHTTPAuthCode(activeKeyInfo.getKeyAUTH(),
                        confirmTransactionRequest.getRequestAuth().getRequestHMAC(),
                        confirmTransactionRequest.getRequestAuth().getRequestHash());
            }

            String fPrint = activeKeyInfo.getfPrint();
            if (activeKeyInfo.getWithFingerPrint()) {
                if (null == fPrint || fPrint.trim().isEmpty()) {
                    ErrorUtils.throwSOAPFaultException(ServiceError.FPRINT_IS_EMPTY, "Fingerprint is empty");
                }
            }

            // The stored combined data of the transaction is what the code, signature and imit are
            // computed over, not data from the request.
            byte bts[] = transaction.getCombinedData();

            Long nowTime = System.currentTimeMillis() / 1000;

            //Если GostImit ключ не установлен и провайдер - CryptoPro JCP 2.0, то устанавливаем его
            if (null == activeKeyInfo.getGostImitKey()) {
                // The provider setting is read as a String and compared ignoring case; only a
                // match generates a 32-byte random key, which is merged onto the key info so later
                // confirmations and the imit comparison in checkConfirmCode read the same key.
                String gostImitProvider = ((String) SystemProperties.getProperty(SysPropertyKey.GOST_IMIT_PROVIDER));
                if (gostImitProvider.equalsIgnoreCase("CryptoPro JCP 2.0")) {
                    byte[] gostImitKey = PayControlServiceUtils.generateRandomBytes(32);
                    activeKeyInfo.setGostImitKey(gostImitKey);
                    activeKeyInfo = getiWsKeyInfoFacade().merge(activeKeyInfo);
                }
            }
            String gostImit = null;
            // The server imit is recorded on the attempt and passed to the SUCCESS callback; the
            // failure callbacks get null in its place.
            if (null != activeKeyInfo.getGostImitKey()) {
                gostImit = ByteConverter.byteToHex(GostImitUtils.generateServerImit(activeKeyInfo.getGostImitKey(), bts));
                if (null != gostImit) {
                    //Записываем Гост имитовставку в WsConfirmAttempt
                    attempt.setGostImit(gostImit);
                    LogUtils.log(logger, "Server Imit calculated for the attempt: " + gostImit);
                }
            }


            //Получаем длину подтверждающего кода, указанную в транзакции, и длину подтверждающего кода,
            //присланную в запросе на подтверждение. Проверяем на ошибки

            Integer trConfirmCodeLen = transaction.getConfirmCodeLength();
            Integer confirmCodeLen = confirmTransactionRequest.getConfirmCodeLength();

            if (confirmCode != null && !confirmCode.isEmpty()) {
                //Записываем код подтверждения в попытку
                attempt.setConfirmCode(confirmCode);
                if (confirmCodeLen != null
                        && confirmCodeLen != 0
                        && confirmCodeLen != HMACUtils.HASH_LENGTH.intValue()
                        && (confirmCodeLen > HMACUtils.MAX_CONFIRM_CODE_LENGTH || confirmCodeLen < HMACUtils.MIN_CONFIRM_CODE_LENGTH)) {
                    ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.CONFIRM_CODE_LENGTH_IS_WRONG, "Confirm code length is wrong"));
                }

                // A missing request length and HASH_LENGTH both become 0, and a stored HASH_LENGTH
                // also becomes 0. The comparison is skipped when the transaction was stored with
                // -1 or the request gives 0. Assuming both values pass the range check: stored 6
                // with request 8 fails, stored -1 with request 8 passes, stored 6 with no request
                // length passes.
                if (confirmCodeLen == null)
                    confirmCodeLen = 0;
                if (confirmCodeLen == HMACUtils.HASH_LENGTH)
                    confirmCodeLen = 0;
                if (trConfirmCodeLen != null) {
                    if (trConfirmCodeLen == HMACUtils.HASH_LENGTH)
                        trConfirmCodeLen = 0;

                    LogUtils.log(logger, "Comparing confirm code len in transaction data and in confirm request");
                    LogUtils.log(logger, String.format(" -- transaction data code len is %d", trConfirmCodeLen));
                    LogUtils.log(logger, String.format(" -- request code len is %d", confirmCodeLen));

                    if (trConfirmCodeLen != -1 && confirmCodeLen != 0 && trConfirmCodeLen.intValue() != confirmCodeLen.intValue()) {
                        ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.CONFIRM_CODE_LENGTH_IS_WRONG, "Confirm code length for this transaction is wrong"));
                    }
                }

                // The code is checked before any signature, so a wrong code fails without the
                // signature being examined.
                confirm_check_result = PayControlServiceUtils.checkConfirmCode(activeKeyInfo, confirmCode, bts, confirmCodeLen, nowTime, false).checkResult;
                if (!confirm_check_result) {
                    //Проверка не прошла, поэтому записываем попытку как неудачную и генерируем исключение
                    attempt.setConfirmResult(0);

                    // The error callback names the reason and carries the code and signature sent;
                    // the catch below then records the attempt as failed.
                    ServiceError reason = HMACUtils.getCheckConfirmCodeError(confirmCodeLen);
                    PayControlServiceUtils.callBack(transaction, "ERROR", reason.name(), null, confirmCode, signature, null, nowTime, poster);
                    ErrorUtils.throwSOAPFaultException(reason, "Confirmation code is incorrect");
                }
            }

            // With a public key registered, a request without signature whose code length is 0
            // (none sent, or HASH_LENGTH) fails with SIGNATURE_IS_NULL; such users have to sign
            // unless a positive code length is given.
            WsPublicKey publicKey = PayControlServiceUtils.findActivePublicKey(activeKeyInfo, getiWsPublicKeyFacade());

            //Если установлен публичный ключ и длина кода подтверждения равна нулю, то в подтверждении должна быть БП
            if (null != publicKey) {
                if ((signature == null || signature.isEmpty()) && confirmCodeLen == 0) {
                    ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.SIGNATURE_IS_NULL, "Signature must be set for this user"));
                }

            }

            if (signature != null && !signature.isEmpty()) {
                //Записываем БП в попытку подтверждения
                attempt.setSignature(signature);

                if (null == publicKey) {
                    ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.PUBKEY_IS_EMPTY, "Public key was not set"));
                }
                // The signature is checked with the user id and fingerprint against the
                // transaction bytes at the current time.
                confirm_check_result = PayControlServiceUtils.checkSignature(publicKey, user.getId(), fPrint, signature, bts, nowTime, false).checkResult;
                if (!confirm_check_result) {
                    //Проверка не прошла, поэтому генерируем ошибку
                    attempt.setConfirmResult(0);
                    ServiceError reason = ServiceError.SIGNATURE_IS_INVALID;
                    PayControlServiceUtils.callBack(transaction, "ERROR", reason.name(), null, confirmCode, signature, null, nowTime, poster);
                    ErrorUtils.throwSOAPFaultException(reason, "Signature is invalid");
                }
                LogUtils.log(logger, "Verified successfully");
            }

            if (null != event) {
                event.setRequestResult(0);
                PayControlServiceUtils.postEvent(event, poster);
                event = getIWsEventFacade().merge(event);
            }
            // The attempt links to the stored event, which is null when no event was prepared.
            attempt.setEvent(event);
            //Проверка прошла нормально, записываем попытку и переходим к обновлению транзакции
            attempt.setConfirmResult(1);
            getIWsConfirmAttemptFacade().merge(attempt);

            // Status, cleaning and merge happen before the SUCCESS callback, so the stored state
            // is final when the callback goes out.
            transaction.setStatus(WSTypesConverter.fromTransactionStatus(TransactionStatus.CONFIRMED));
            PayControlServiceUtils.cleanTransaction(transaction);
            transaction = getIWsTransactionFacade().merge(transaction);

            PayControlServiceUtils.callBack(transaction, "SUCCESS", "", null, confirmCode, signature, gostImit, nowTime, poster);

        } catch (PCSoapFaultException e) {
            if (null != event) {
                event.setRequestResult(e.errorCode);
                PayControlServiceUtils.postEvent(event, poster);
                event = getIWsEventFacade().merge(event);
            }
            // A failed attempt is saved only when both the attempt and the event exist; with no
            // event prepared, a failed confirmation leaves no attempt record.
            if ((null != attempt) && (null != event)) {
                attempt.setConfirmResult(0);
                attempt.setEvent(event);
                getIWsConfirmAttemptFacade().merge(attempt);
            }
            throw e;
        } catch (Exception e) {
            if (null != event) {
                event.setRequestResult(ServiceError.JAVA_INTERNAL_ERROR.getValue());
                PayControlServiceUtils.postEvent(event, poster);
                event = getIWsEventFacade().merge(event);
            }
            if ((null != attempt) && (null != event)) {
                attempt.setConfirmResult(0);
                attempt.setEvent(event);
                getIWsConfirmAttemptFacade().merge(attempt);
            }
            e.printStackTrace();
            ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.JAVA_INTERNAL_ERROR, e.getMessage()));
        }
        return new ConfirmTransactionResponse();
    }

    /**
     * Declines a transaction with a reason and a decline code, checked like a confirmation code
     * over the stored data followed by the reason's value bytes, so the code is bound to the
     * chosen reason. Final or expired transactions are rejected, and a wrong code sends an ERROR
     * callback. Success stores the reason, sets DECLINED, cleans and stores the transaction and
     * sends a SUCCESS callback; there is no signature path here.
     */
    @Override
    public DeclineTransactionResponse declineTransaction(DeclineTransactionRequest declineTransactionRequest) throws PCError {
        DeclineTransactionResponse declineTransactionResponse = new DeclineTransactionResponse();
        WsEvent event = PayControlServiceUtils.prepareEvent(declineTransactionRequest.getEvent(),
                null, declineTransactionRequest.getRequestAuth(), "decline_transaction");
        try {

            String transactionId = declineTransactionRequest.getTransactionId();
            DeclineReason declineReason = declineTransactionRequest.getDeclineReason();
            if (transactionId == null || transactionId.isEmpty()) {
                ErrorUtils.throwSOAPFaultException(ServiceError.TRANSACTION_ID_IS_NULL, "Transaction id is null");
            }
            // The reason is required up front because its value is part of the checked bytes.
            if (declineReason == null) {
                ErrorUtils.throwSOAPFaultException(ServiceError.DECLINE_REASON_IS_NULL , "Decline reason is null");
            }

            WsTransaction transaction = getIWsTransactionFacade().getElem(transactionId);
            if (transaction == null) {
                ErrorUtils.throwSOAPFaultException(ServiceError.TRANSACTION_IS_NULL, "Transaction is null");
            }

            if (null != event) {
                event.eventPostUrl = transaction.getUser().getSystem().getEventsPostUrl();
                event.setTransaction(transaction);
            }

            if (PayControlServiceUtils.TS_NOT_FOR_CHANGES.contains(WSTypesConverter.toTransactionStatus(transaction.getStatus()))) {
                ErrorUtils.throwSOAPFaultException(ServiceError.TRANSACTION_STATUS_INVALID,
                        "Transaction status is invalid");
            }

            // The license is checked after the status check and before the expiry check.
            checkLicense(transaction.getUser().getSystem(), 0);

            //Если транзакция просрочена, то checkTransactionExpiration промаркирует транзакцию, как просроченную. Дальнейшую обработку можно прекратить
            if (PayControlServiceUtils.checkTransactionExpiration(transaction, getIWsTransactionFacade(), poster))
                ErrorUtils.throwSOAPFaultException(ServiceError.TRANSACTION_EXPIRED, "Transaction expired");

            String declineCode = declineTransactionRequest.getDeclineCode();
            Long nowTime = System.currentTimeMillis() / 1000;
            // A decline code is mandatory; without one the else branch fails with
            // CONFIRM_CODE_IS_NULL.
            if (declineCode != null && !declineCode.isEmpty()) {

                Integer declineCodeLen = declineTransactionRequest.getDeclineCodeLength();
                if (declineCodeLen != null
                        && declineCodeLen != 0
                        && declineCodeLen != HMACUtils.HASH_LENGTH.intValue()
                        && (declineCodeLen > HMACUtils.MAX_CONFIRM_CODE_LENGTH || declineCodeLen < HMACUtils.MIN_CONFIRM_CODE_LENGTH)) {
                    ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.CONFIRM_CODE_LENGTH_IS_WRONG, "Decline code length is wrong"));
                }
                if (declineCodeLen == null)
                    declineCodeLen = 0;

                Integer trConfirmCodeLen = transaction.getConfirmCodeLength();
                // A request length equal to HASH_LENGTH becomes 0 only when the transaction has a
                // stored length; the comparison is skipped for a stored -1 or a request length of
                // 0.
                if (trConfirmCodeLen != null) {
                    if (trConfirmCodeLen == HMACUtils.HASH_LENGTH)
                        trConfirmCodeLen = 0;
                    if (declineCodeLen == HMACUtils.HASH_LENGTH)
                        declineCodeLen = 0;

                    LogUtils.log(logger, "Comparing confirm code len in transaction data and in decline request");
                    LogUtils.log(logger, String.format(" -- transaction data code len is %d", trConfirmCodeLen));
                    LogUtils.log(logger, String.format(" -- request code len is %d", declineCodeLen));

                    if (trConfirmCodeLen != -1 && declineCodeLen != 0 && trConfirmCodeLen != declineCodeLen) {
                        ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.CONFIRM_CODE_LENGTH_IS_WRONG, "Decline code length for this transaction is wrong"));
                    }
                }

                WsKeyInfo activeKeyInfo = PayControlServiceUtils.findActiveKeyInfo(transaction.getUser(), getiWsKeyInfoFacade());
                if (activeKeyInfo == null) {
                    ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.KEY_INFO_NOT_FOUND, "Key info not found"));
                }
                if (null != declineTransactionRequest.getRequestAuth()) {
                    LogUtils.log(logger, "HTTP Authorization header check...");

                    AuthUtils.checkHTTPAuthCode(activeKeyInfo.getKeyAUTH(),
                            declineTransactionRequest.getRequestAuth().getRequestHMAC(),
                            declineTransactionRequest.getRequestAuth().getRequestHash());
                }

                String fPrint = activeKeyInfo.getfPrint();
                if (activeKeyInfo.getWithFingerPrint()) {
                    if (null == fPrint || fPrint.trim().isEmpty()) {
                        ErrorUtils.throwSOAPFaultException(ServiceError.FPRINT_IS_EMPTY, "Fingerprint is empty");
                    }
                }

                byte trData[] = transaction.getCombinedData();
                // Example: 10 bytes of transaction data and a reason value of 5 bytes give 15
                // bytes, with the reason at offsets 10 to 14. The reason bytes use the default
                // charset.
                byte bts[] = new byte[trData.length + declineReason.value().getBytes().length];
                System.arraycopy(trData, 0, bts, 0, trData.length);
                System.arraycopy(declineReason.value().getBytes(), 0, bts, trData.length, declineReason.value().getBytes().length);

                boolean check = PayControlServiceUtils.checkConfirmCode(activeKeyInfo, declineCode, bts, declineCodeLen, nowTime, false).checkResult;
                if (!check) {
                    ServiceError reason = HMACUtils.getCheckConfirmCodeError(declineCodeLen);
                    PayControlServiceUtils.callBack(transaction, "ERROR", reason.name(), declineReason.value(), declineCode, null, null, nowTime, poster);
                    ErrorUtils.throwSOAPFaultException(reason, "Decline code is incorrect");
                }
            } else {
                ErrorUtils.throwSOAPFaultException(ServiceError.CONFIRM_CODE_IS_NULL, "Decline code is null");
            }

            // The user is attached to the event only on this success path.
            if (null != event) {
                event.setUser(transaction.getUser());
                event.setRequestResult(0);
                PayControlServiceUtils.postEvent(event, poster);
                event = getIWsEventFacade().merge(event);
            }

            // The reason's value string is stored before cleaning and merging, and the SUCCESS
            // callback follows the merge.
            transaction.setDeclineReason(declineReason.value());
            transaction.setStatus(WSTypesConverter.fromTransactionStatus(TransactionStatus.DECLINED));
            PayControlServiceUtils.cleanTransaction(transaction);
            getIWsTransactionFacade().merge(transaction);
            PayControlServiceUtils.callBack(transaction, "SUCCESS", "", declineReason.value(), declineCode, null, null, nowTime, poster);
        } catch (PCSoapFaultException e) {
            if (null != event) {
                event.setRequestResult(e.errorCode);
                PayControlServiceUtils.postEvent(event, poster);
                getIWsEventFacade().merge(event);
            }
            throw e;
        } catch (Exception e) {
            if (null != event) {
                event.setRequestResult(ServiceError.JAVA_INTERNAL_ERROR.getValue());
                PayControlServiceUtils.postEvent(event, poster);
                getIWsEventFacade().merge(event);
            }
            e.printStackTrace();
            ErrorUtils.throwSOAPFaultException(ServiceError.JAVA_INTERNAL_ERROR, e.getMessage());
        }
        return declineTransactionResponse;
    }

    /**
     * Always fails with NOT_SUPPORTED; the null return is not reached once the fault is thrown.
     */
    @Override
    public RegisterPUSHSecurityTokenResponse registerPUSHSecurityToken(RegisterPUSHSecurityTokenRequest registerPUSHSecurityTokenRequest) throws PCError {
        ErrorUtils.throwSOAPFaultException(ServiceError.NOT_SUPPORTED, "Methond not supported");
        return null;
    }

    /**
     * Reads T_AUTH_CODE from system properties on first use and caches it statically; if the
     * property is absent the field stays null, the unboxing on return throws NullPointerException,
     * and the read is tried again on the next call.
     */
    private static long getT_AUTH_CODE() {
        if (T_AUTH_CODE == null) {
            T_AUTH_CODE = (Long) SystemProperties.getProperty(SysPropertyKey.T_AUTH_CODE);
        }
        return T_AUTH_CODE;
    }

    /**
     * Looks the facade up under the EJB prefix plus "payControl/facade/IWsSystemFacade" and caches
     * it; a NamingException is logged and null returned, and the next call tries the lookup again.
     * The other facade getters below follow the same pattern with their own names.
     */
    public IWsSystemFacade getIWsSystemFacade() {
        if (iWsSystemFacade == null)
            try {
                iWsSystemFacade = (IWsSystemFacade) getContext().lookup(SystemProperties.getEjbPrefix() + "payControl/facade/IWsSystemFacade");
            } catch (NamingException e) {
                logger.error("Facade lookup failed", e);
            }
        return iWsSystemFacade;
    }

    public IWsSystemPropsFacade getIWsSystemPropsFacade() {
        if (iWsSystemPropsFacade == null)
            try {
                iWsSystemPropsFacade = (IWsSystemPropsFacade) getContext().lookup(SystemProperties.getEjbPrefix() + "payControl/facade/IWsSystemPropsFacade");
            } catch (NamingException e) {
                logger.error("Facade lookup failed", e);
            }
        return iWsSystemPropsFacade;
    }

    public IWsKeyInfoFacade getiWsKeyInfoFacade() {
        if (iWsKeyInfoFacade == null)
            try {
                iWsKeyInfoFacade = (IWsKeyInfoFacade) getContext().lookup(SystemProperties.getEjbPrefix() + "payControl/facade/IWsKeyInfoFacade");
            } catch (NamingException e) {
                logger.error("Facade lookup failed", e);
            }
        return iWsKeyInfoFacade;
    }

    public IWsDelayedKeyInfoFacade getiWsDelayedKeyInfoFacade() {
        if (iWsDelayedKeyInfoFacade == null)
            try {
                iWsDelayedKeyInfoFacade = (IWsDelayedKeyInfoFacade) getContext().lookup(SystemProperties.getEjbPrefix() + "payControl/facade/IWsDelayedKeyInfoFacade");
            } catch (NamingException e) {
                logger.error("Facade lookup failed", e);
            }
        return iWsDelayedKeyInfoFacade;
    }


    public IWsPublicKeyFacade getiWsPublicKeyFacade() {
        if (iWsPublicKeyFacade == null)
            try {
                iWsPublicKeyFacade = (IWsPublicKeyFacade) getContext().lookup(SystemProperties.getEjbPrefix() + "payControl/facade/IWsPublicKeyFacade");
            } catch (NamingException e) {
                logger.error("Facade lookup failed", e);
            }
        return iWsPublicKeyFacade;
    }

    public IWsUserFacade getIWsUserFacade() {
        if (iWsUserFacade == null)
            try {
                iWsUserFacade = (IWsUserFacade) getContext().lookup(SystemProperties.getEjbPrefix() + "payControl/facade/IWsUserFacade");
            } catch (NamingException e) {
                logger.error("Facade lookup failed", e);
            }
        return iWsUserFacade;
    }

    public IWsTransactionFacade getIWsTransactionFacade() {
        if (iWsTransactionFacade == null)
            try {
                iWsTransactionFacade = (IWsTransactionFacade) getContext().lookup(SystemProperties.getEjbPrefix() + "payControl/facade/IWsTransactionFacade");
            } catch (NamingException e) {
                logger.error("Facade lookup failed", e);
            }
        return iWsTransactionFacade;
    }

    public IWsDeviceFacade getIWsDeviceFacade() {
        if (iWsDeviceFacade == null)
            try {
                iWsDeviceFacade = (IWsDeviceFacade) getContext().lookup(SystemProperties.getEjbPrefix() + "payControl/facade/IWsDeviceFacade");
            } catch (NamingException e) {
                logger.error("Facade lookup failed", e);
            }
        return iWsDeviceFacade;
    }

    public IWsConfirmAttemptFacade getIWsConfirmAttemptFacade() {
        if (iWsConfirmAttemptFacade == null) {
            try {
                iWsConfirmAttemptFacade = (IWsConfirmAttemptFacade) getContext().lookup(SystemProperties.getEjbPrefix() + "payControl/facade/IWsConfirmAttemptFacade");
            } catch (NamingException e) {
                logger.error("Facade lookup failed", e);
            }
        }
        return iWsConfirmAttemptFacade;
    }
    public IWsEventFacade getIWsEventFacade() {
        if (iWsEventFacade == null) {
            try {
                iWsEventFacade = (IWsEventFacade) getContext().lookup(SystemProperties.getEjbPrefix() + "payControl/facade/IWsEventFacade");
            } catch (NamingException e) {
                logger.error("Facade lookup failed", e);
            }
        }
        return iWsEventFacade;
    }
    /**
     * Creates the LicenseManager on first use; being static, it is then shared by all instances.
     */
    private LicenseManager getLicenseManager() {
        if (null == licenseManager) {
            licenseManager = new LicenseManager();
        }
        return licenseManager;
    }

    /*
     * newUsersCount - количество пользователей, которые добавятся к системе,
     * т.е. мы можем выбросить ошибку, если к текущему количеству активных пользователей
     * этот параметр делает их больше, чем разрешено
     */
    private void checkLicense(WsSystem system, int newUsersCount) {
        // Only PREPAY systems are checked. If the license cannot be loaded, the system runs in
        // demo mode limited to FREE_USERS_COUNT active users and the expiry check is skipped;
        // otherwise expiry is enforced with a grace period, and when users are added their count
        // is compared with the licensed count times an overhead factor. A null system fails with
        // SYSTEM_ID_IS_NULL.
        if (null == system) {
            ErrorUtils.throwSOAPFaultException(ServiceError.SYSTEM_ID_IS_NULL, "SystemID not found");
            return;
        }
        LogUtils.log(logger, "Start checking license for system " + system.getId());


        if (system.getProperties().getBillingType() != WsSystem.BILLING_TYPE_PREPAY) {
            LogUtils.log(logger, "   --- System " + system.getId() + " billing type is not PREPAY. Done.");
            return;
        }

        Long licensedTime = 0L;
        Long currentUserCount = 0L;

        try {
            // validTo is converted to seconds since the epoch to compare with nowTime below; any
            // exception while loading or reading the license leads into demo mode.
            licensedTime = getLicenseManager().getLicense(system.getProperties(), getIWsSystemPropsFacade()).
                    getLicenseInformation().getValidTo().toGregorianCalendar().getTimeInMillis() / 1000;
            LogUtils.log(logger, "   --- License loaded for system " + system.getId());
        } catch (Exception e) {
            LogUtils.log(logger, "   --- Error load License, cheking if free users count exceeded");
            LogUtils.log(logger, "   --- ATTENTION! LICENSE NOT FOUND! You are using unlicensed demo-only version of the service");
            // Example: with FREE_USERS_COUNT written as N, N active users pass a call adding 0 but
            // fail one adding 1, since N + 1 > N. Demo mode returns without any expiry check.
            currentUserCount = getIWsSystemFacade().getActiveUsersCount(system);
            if (currentUserCount + newUsersCount > LicenseManager.FREE_USERS_COUNT) {
                ErrorUtils.throwSOAPFaultException(ServiceError.LICENSE_USER_COUNT_EXCEEDED, "Free users count exceeded. You have 20 free users to work with");
            }
            return;
        }

        LogUtils.log(logger, "   --- Checking if license expired");
        // проверяем, истек ли период действия лицензии:
        // если истек не более 30 дней назад - рапортуем об этом в лог как об ошибке, но действуем по лицензии
        // если более 30 дней назад - кидаем Фэйл с соответствующим кодом и сообщением.

        Long nowTime = System.currentTimeMillis() / 1000;
        if (nowTime > licensedTime) {
            // EXPIRATION_EXCEEDED_OVERTIME is added to seconds, so it is a span in seconds: with
            // validTo T, a call at T plus the overtime only logs an error, and one second later it
            // fails with LICENSE_EXPIRED.
            if (nowTime > licensedTime + LicenseManager.EXPIRATION_EXCEEDED_OVERTIME){
                ErrorUtils.throwSOAPFaultException(ServiceError.LICENSE_EXPIRED, "License expired");
            } else {
                logger.error("   --- ATTENTION! LICENSE EXPIRED FOR SYSTEMID " + system.getId() + " AT " + new Date(licensedTime * 1000).toString());
            }
        }

        // Calls that add no users stop here, after the expiry check only.
        if (0 == newUsersCount) {
            return;
        }

        LogUtils.log(logger, "   --- Checking if users count exceeded");


        // Проверяем, что текущее число активных пользователей + newUsersCount меньше,
        // чем лицензированное число + 10%,
        // если в пределах 10% - рапортуем об ошибке, но возвращаем как будто все ок
        // если на больше 10% - фэйлим соответствующим сообщением.
        int licensedUserCount = getLicenseManager().getLicense(system.getProperties(), getIWsSystemPropsFacade()).
                getLicenseInformation().getUsersCount();
        // The license is fetched again above for its user count rather than kept from the first
        // call; the active count is then read fresh from the system facade.
        currentUserCount = getIWsSystemFacade().getActiveUsersCount(system);
        if (currentUserCount + newUsersCount > licensedUserCount) {
            // The overhead is a multiplier on the licensed count; assuming a factor of 1.1 and 100
            // licensed users, 106 users after the addition only log an error, while 111 fail with
            // LICENSE_USER_COUNT_EXCEEDED.
            if (currentUserCount + newUsersCount > licensedUserCount * LicenseManager.USERS_COUNT_EXCEEDED_OVERHEAD) {
                ErrorUtils.throwSOAPFaultException(ServiceError.LICENSE_USER_COUNT_EXCEEDED, "Licensed users count exceeded");
            } else {
                logger.error("ATTENTION! LICENSED USERS COUNT EXCEEDED FOR SYSTEMID " + system.getId() + ". LICENSED COUNT IS " +
                        licensedUserCount + ", CURRENT USERS COUNT IS " + (currentUserCount + newUsersCount));
            }
        }
        LogUtils.log(logger, "   --- license checking done");
    }
}
