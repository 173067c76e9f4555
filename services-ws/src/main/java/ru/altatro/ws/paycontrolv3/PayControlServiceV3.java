/*
 * Declares the SOAP contract (JAX-WS) that clients call and servers implement for user, device,
 * key, system and transaction operations. Each operation takes a single request bean and returns a
 * single response bean, and every one declares PCError as its fault. Because the binding is BARE,
 * each request bean is itself the SOAP body element, named by its @WebParam, and each response
 * bean is the body element named by its @WebResult. All of these names sit in one shared target
 * namespace. The action value on each @WebMethod is the SOAP action string used to pick the
 * operation.
 */
package ru.altatro.ws.paycontrolv3;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://ws.altatro.ru/PayControlV3/", name = "PayControlServiceV3")
@XmlSeeAlso({
    // These factories pull the types from the common and request packages into the JAXB context
    // built for this interface. An example is DeviceType, which the push registration requests
    // use. Removing a factory can leave such types unknown when messages are marshalled or
    // unmarshalled.
    ru.altatro.ws.paycontrol.services.ws.common.ObjectFactory.class,
    ru.altatro.ws.paycontrol.services.ws.request.ObjectFactory.class,
    ObjectFactory.class
})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface PayControlServiceV3 {


    /**
     * 
     * @param request
     * @return
     *     returns ru.altatro.ws.paycontrolv3.UpdateUserRemoteResponse
     * @throws PCError
     */
    @WebMethod(action = "updateUserRemote")
    @WebResult(name = "updateUserRemoteResponse", targetNamespace = "http://ws.altatro.ru/PayControlV3/", partName = "updateUserRemoteResponse")
    public UpdateUserRemoteResponse updateUserRemote(
        @WebParam(partName = "updateUserRemoteRequest", name = "updateUserRemoteRequest", targetNamespace = "http://ws.altatro.ru/PayControlV3/")
        UpdateUserRemoteRequest request)
        throws PCError
    ;

    /**
     * 
     * @param request
     * @return
     *     returns ru.altatro.ws.paycontrolv3.RegisterEventResponse
     * @throws PCError
     */
    @WebMethod(action = "registerEvent")
    @WebResult(name = "registerEventResponse", targetNamespace = "http://ws.altatro.ru/PayControlV3/", partName = "registerEventResponse")
    public RegisterEventResponse registerEvent(
        @WebParam(partName = "registerEventRequest", name = "registerEventRequest", targetNamespace = "http://ws.altatro.ru/PayControlV3/")
        RegisterEventRequest request)
        throws PCError
    ;

    /**
     *
     * @param request
     * @return
     *     returns ru.altatro.ws.paycontrolv3.RegisterPUSHResponse
     * @throws PCError
     */
    @WebMethod(action = "registerPUSH")
    @WebResult(name = "registerPUSHResponse", targetNamespace = "http://ws.altatro.ru/PayControlV3/", partName = "registerPUSHResponse")
    public RegisterPUSHResponse registerPUSH(
        @WebParam(partName = "registerPUSHRequest", name = "registerPUSHRequest", targetNamespace = "http://ws.altatro.ru/PayControlV3/")
        RegisterPUSHRequest request)
        throws PCError
    ;

    /**
     * 
     * @param request
     * @return
     *     returns ru.altatro.ws.paycontrolv3.UpdateUserResponse
     * @throws PCError
     */
    @WebMethod(action = "updateUser")
    @WebResult(name = "updateUserResponse", targetNamespace = "http://ws.altatro.ru/PayControlV3/", partName = "updateUserResponse")
    public UpdateUserResponse updateUser(
        @WebParam(partName = "updateUserRequest", name = "updateUserRequest", targetNamespace = "http://ws.altatro.ru/PayControlV3/")
        UpdateUserRequest request)
        throws PCError
    ;

    /**
     *
     * @param request
     * @return
     *     returns ru.altatro.ws.paycontrolv3.DownloadKeyInfoResponse
     * @throws PCError
     */
    @WebMethod(action = "downloadKeyInfo")
    @WebResult(name = "downloadKeyInfoResponse", targetNamespace = "http://ws.altatro.ru/PayControlV3/", partName = "downloadKeyInfoResponse")
    public DownloadKeyInfoResponse downloadKeyInfo(
        @WebParam(partName = "downloadKeyInfoRequest", name = "downloadKeyInfoRequest", targetNamespace = "http://ws.altatro.ru/PayControlV3/")
        DownloadKeyInfoRequest request)
        throws PCError
    ;

    /**
     *
     * @param request
     * @return
     *     returns ru.altatro.ws.paycontrolv3.RegisterSystemResponse
     * @throws PCError
     */
    @WebMethod(action = "registerSystem")
    @WebResult(name = "registerSystemResponse", targetNamespace = "http://ws.altatro.ru/PayControlV3/", partName = "registerSystemResponse")
    public RegisterSystemResponse registerSystem(
        @WebParam(partName = "registerSystemRequest", name = "registerSystemRequest", targetNamespace = "http://ws.altatro.ru/PayControlV3/")
        RegisterSystemRequest request)
        throws PCError
    ;

    /**
     *
     * @param request
     * @return
     *     returns ru.altatro.ws.paycontrolv3.RegisterPUSHSecurityTokenResponse
     * @throws PCError
     */
    @WebMethod(action = "registerPUSHSecurityToken")
    @WebResult(name = "registerPUSHSecurityTokenResponse", targetNamespace = "http://ws.altatro.ru/PayControlV3/", partName = "registerPUSHSecurityTokenResponse")
    public RegisterPUSHSecurityTokenResponse registerPUSHSecurityToken(
        @WebParam(partName = "registerPUSHSecurityTokenRequest", name = "registerPUSHSecurityTokenRequest", targetNamespace = "http://ws.altatro.ru/PayControlV3/")
        RegisterPUSHSecurityTokenRequest request)
        throws PCError
    ;

    /**
     *
     * @param request
     * @return
     *     returns ru.altatro.ws.paycontrolv3.CheckConfirmCodeResponse
     */
    @WebMethod(action = "checkConfirmCode")
    @WebResult(name = "checkConfirmCodeResponse", targetNamespace = "http://ws.altatro.ru/PayControlV3/", partName = "checkConfirmCodeResponse")
    public CheckConfirmCodeResponse checkConfirmCode(
        @WebParam(partName = "checkConfirmCodeRequest", name = "checkConfirmCodeRequest", targetNamespace = "http://ws.altatro.ru/PayControlV3/")
        CheckConfirmCodeRequest request)
        throws PCError
    ;

    /**
     * 
     * @param request
     * @return
     *     returns ru.altatro.ws.paycontrolv3.CreateUserRemoteResponse
     * @throws PCError
     */
    @WebMethod(action = "createUserRemote")
    @WebResult(name = "createUserRemoteResponse", targetNamespace = "http://ws.altatro.ru/PayControlV3/", partName = "createUserRemoteResponse")
    public CreateUserRemoteResponse createUserRemote(
        @WebParam(partName = "createUserRemoteRequest", name = "createUserRemoteRequest", targetNamespace = "http://ws.altatro.ru/PayControlV3/")
        CreateUserRemoteRequest request)
        throws PCError
    ;

    /**
     *
     * @param request
     * @return
     *     returns ru.altatro.ws.paycontrolv3.GetTransactionListResponse
     * @throws PCError
     */
    @WebMethod(action = "getTransactionList")
    @WebResult(name = "getTransactionListResponse", targetNamespace = "http://ws.altatro.ru/PayControlV3/", partName = "getTransactionListResponse")
    public GetTransactionListResponse getTransactionList(
        @WebParam(partName = "getTransactionListRequest", name = "getTransactionListRequest", targetNamespace = "http://ws.altatro.ru/PayControlV3/")
        GetTransactionListRequest request)
        throws PCError
    ;

    /**
     *
     * @param request
     * @return
     *     returns ru.altatro.ws.paycontrolv3.UpdateUserCommitDelayedResponse
     * @throws PCError
     */
    @WebMethod(action = "updateUserCommitDelayed")
    @WebResult(name = "updateUserCommitDelayedResponse", targetNamespace = "http://ws.altatro.ru/PayControlV3/", partName = "updateUserCommitDelayedResponse")
    public UpdateUserCommitDelayedResponse updateUserCommitDelayed(
        @WebParam(partName = "updateUserCommitDelayedRequest", name = "updateUserCommitDelayedRequest", targetNamespace = "http://ws.altatro.ru/PayControlV3/")
        UpdateUserCommitDelayedRequest request)
        throws PCError
    ;

    /**
     *
     * @param request
     * @return
     *     returns ru.altatro.ws.paycontrolv3.CreateTransactionResponse
     * @throws PCError
     */
    @WebMethod(action = "createTransaction")
    @WebResult(name = "createTransactionResponse", targetNamespace = "http://ws.altatro.ru/PayControlV3/", partName = "createTransactionResponse")
    public CreateTransactionResponse createTransaction(
        @WebParam(partName = "createTransactionRequest", name = "createTransactionRequest", targetNamespace = "http://ws.altatro.ru/PayControlV3/")
        CreateTransactionRequest request)
        throws PCError
    ;

    /**
     * 
     * @param request
     * @return
     *     returns ru.altatro.ws.paycontrolv3.GetUserInfoResponse
     * @throws PCError
     */
    @WebMethod(action = "getUserInfo")
    @WebResult(name = "getUserInfoResponse", targetNamespace = "http://ws.altatro.ru/PayControlV3/", partName = "getUserInfoResponse")
    public GetUserInfoResponse getUserInfo(
        @WebParam(partName = "getUserInfoRequest", name = "getUserInfoRequest", targetNamespace = "http://ws.altatro.ru/PayControlV3/")
        GetUserInfoRequest request)
        throws PCError
    ;

    /**
     *
     * @param request
     * @return
     *     returns ru.altatro.ws.paycontrolv3.GenerateTransactionQRResponse
     * @throws PCError
     */
    @WebMethod(action = "generateTransactionQR")
    @WebResult(name = "generateTransactionQRResponse", targetNamespace = "http://ws.altatro.ru/PayControlV3/", partName = "generateTransactionQRResponse")
    public GenerateTransactionQRResponse generateTransactionQR(
        @WebParam(partName = "generateTransactionQRRequest", name = "generateTransactionQRRequest", targetNamespace = "http://ws.altatro.ru/PayControlV3/")
        GenerateTransactionQRRequest request)
        throws PCError
    ;

    /**
     *
     * @param request
     * @return
     *     returns ru.altatro.ws.paycontrolv3.SaveFingerPrintResponse
     * @throws PCError
     */
    @WebMethod(action = "saveFingerPrint")
    @WebResult(name = "saveFingerPrintResponse", targetNamespace = "http://ws.altatro.ru/PayControlV3/", partName = "saveFingerPrintResponse")
    public SaveFingerPrintResponse saveFingerPrint(
        @WebParam(partName = "saveFingerPrintRequest", name = "saveFingerPrintRequest", targetNamespace = "http://ws.altatro.ru/PayControlV3/")
        SaveFingerPrintRequest request)
        throws PCError
    ;

    /**
     *
     * @param request
     * @return
     *     returns ru.altatro.ws.paycontrolv3.RegisterPublicKeyResponse
     * @throws PCError
     */
    @WebMethod(action = "registerPublicKey")
    @WebResult(name = "registerPublicKeyResponse", targetNamespace = "http://ws.altatro.ru/PayControlV3/", partName = "registerPublicKeyResponse")
    public RegisterPublicKeyResponse registerPublicKey(
        @WebParam(partName = "registerPublicKeyRequest", name = "registerPublicKeyRequest", targetNamespace = "http://ws.altatro.ru/PayControlV3/")
        RegisterPublicKeyRequest request)
        throws PCError
    ;


    /**
     *
     * @param request
     * @return
     *     returns ru.altatro.ws.paycontrolv3.RemoveSystemResponse
     * @throws PCError
     */
    @WebMethod(action = "removeSystem")
    @WebResult(name = "removeSystemResponse", targetNamespace = "http://ws.altatro.ru/PayControlV3/", partName = "removeSystemResponse")
    public RemoveSystemResponse removeSystem(
        @WebParam(partName = "removeSystemRequest", name = "removeSystemRequest", targetNamespace = "http://ws.altatro.ru/PayControlV3/")
        RemoveSystemRequest request)
        throws PCError
    ;


    /**
     * 
     * @param request
     * @return
     *     returns ru.altatro.ws.paycontrolv3.CreateUserResponse
     * @throws PCError
     */
    @WebMethod(action = "createUser")
    @WebResult(name = "createUserResponse", targetNamespace = "http://ws.altatro.ru/PayControlV3/", partName = "createUserResponse")
    public CreateUserResponse createUser(
        @WebParam(partName = "createUserRequest", name = "createUserRequest", targetNamespace = "http://ws.altatro.ru/PayControlV3/")
        CreateUserRequest request)
        throws PCError
    ;

    /**
     * 
     * @param request
     * @return
     *     returns ru.altatro.ws.paycontrolv3.RemoveUserResponse
     * @throws PCError
     */
    @WebMethod(action = "removeUser")
    @WebResult(name = "removeUserResponse", targetNamespace = "http://ws.altatro.ru/PayControlV3/", partName = "removeUserResponse")
    public RemoveUserResponse removeUser(
            @WebParam(partName = "removeUserRequest", name = "removeUserRequest", targetNamespace = "http://ws.altatro.ru/PayControlV3/")
            RemoveUserRequest request)
            throws PCError
    ;


    /**
     *
     * @param request
     * @return
     *     returns ru.altatro.ws.paycontrolv3.ConfirmTransactionResponse
     * @throws PCError
     */
    @WebMethod(action = "confirmTransaction")
    @WebResult(name = "confirmTransactionResponse", targetNamespace = "http://ws.altatro.ru/PayControlV3/", partName = "confirmTransactionResponse")
    public ConfirmTransactionResponse confirmTransaction(
        @WebParam(partName = "confirmTransactionRequest", name = "confirmTransactionRequest", targetNamespace = "http://ws.altatro.ru/PayControlV3/")
        ConfirmTransactionRequest request)
        throws PCError
    ;

    /**
     *
     * @param request
     * @return
     *     returns ru.altatro.ws.paycontrolv3.DeclineTransactionResponse
     * @throws PCError
     */
    @WebMethod(action = "declineTransaction")
    @WebResult(name = "declineTransactionResponse", targetNamespace = "http://ws.altatro.ru/PayControlV3/", partName = "declineTransactionResponse")
    public DeclineTransactionResponse declineTransaction(
        @WebParam(partName = "declineTransactionRequest", name = "declineTransactionRequest", targetNamespace = "http://ws.altatro.ru/PayControlV3/")
        DeclineTransactionRequest request)
        throws PCError
    ;

    /**
     *
     * @param request
     * @return
     *     returns ru.altatro.ws.paycontrolv3.GetTransactionDataResponse
     * @throws PCError
     */
    @WebMethod(action = "getTransactionData")
    @WebResult(name = "getTransactionDataResponse", targetNamespace = "http://ws.altatro.ru/PayControlV3/", partName = "getTransactionDataResponse")
    public GetTransactionDataResponse getTransactionData(
        @WebParam(partName = "getTransactionDataRequest", name = "getTransactionDataRequest", targetNamespace = "http://ws.altatro.ru/PayControlV3/")
        GetTransactionDataRequest request)
        throws PCError
    ;

    /**
     *
     * @param request
     * @return
     *     returns ru.altatro.ws.paycontrolv3.GetTransactionInfoResponse
     * @throws PCError
     */
    @WebMethod(action = "getTransactionInfo")
    @WebResult(name = "getTransactionInfoResponse", targetNamespace = "http://ws.altatro.ru/PayControlV3/", partName = "getTransactionInfoResponse")
    public GetTransactionInfoResponse getTransactionInfo(
        @WebParam(partName = "getTransactionInfoRequest", name = "getTransactionInfoRequest", targetNamespace = "http://ws.altatro.ru/PayControlV3/")
        GetTransactionInfoRequest request)
        throws PCError
    ;

}
