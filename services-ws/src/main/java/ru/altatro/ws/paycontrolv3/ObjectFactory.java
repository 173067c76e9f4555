package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import ru.altatro.ws.paycontrol.services.ws.common.Error;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the ru.altatro.ws.paycontrolv3 package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _CheckConfirmCodeRequest_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"checkConfirmCodeRequest");
	/**
	 * The local part starts in lower case while the Java class starts in upper case, for example
	 * checkConfirmCodeResponse against CheckConfirmCodeResponse. The lower-case form is what
	 * appears on the wire, so renaming the class must not touch this string.
	 */
	private final static QName _CheckConfirmCodeResponse_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"checkConfirmCodeResponse");
	/**
	 * QNames are immutable and these fields are static final, so the factory has no mutable state.
	 * One instance can be shared between threads, and JAXB can create it through the public
	 * no-argument constructor.
	 */
	private final static QName _GenerateTransactionQRRequest_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"generateTransactionQRRequest");
	private final static QName _GenerateTransactionQRResponse_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"generateTransactionQRResponse");
	/**
	 * The element here is createUserRequest, the request that creates a user. It is wrapped by
	 * createCreateUserRequest(CreateUserRequest) and is unrelated to createUserRequest(), which
	 * builds a UserRequest.
	 */
	private final static QName _CreateUserRequest_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"createUserRequest");
	private final static QName _CreateUserResponse_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"createUserResponse");
	private final static QName _CreateUserRemoteRequest_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"createUserRemoteRequest");
	private final static QName _CreateUserRemoteResponse_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"createUserRemoteResponse");
	private final static QName _RegisterSystemRequest_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"registerSystemRequest");
	private final static QName _RegisterSystemResponse_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"registerSystemResponse");
	private final static QName _UpdateUserRequest_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"updateUserRequest");
	private final static QName _UpdateUserResponse_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"updateUserResponse");
	private final static QName _UpdateUserRemoteRequest_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"updateUserRemoteRequest");
	private final static QName _UpdateUserRemoteResponse_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"updateUserRemoteResponse");
	/**
	 * The request and response elements come in pairs named by operation plus Request or Response.
	 * There are 23 pairs, plus pcError, for 47 constants. Adding an operation means adding both
	 * constants, both no-argument factories and both wrapping methods, keeping the annotations
	 * equal to the constants.
	 */
	private final static QName _UpdateUserCommitDelayedRequest_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"updateUserCommitDelayedRequest");
	private final static QName _UpdateUserCommitDelayedResponse_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"updateUserCommitDelayedResponse");
	private final static QName _GetUserInfoRequest_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"getUserInfoRequest");
	private final static QName _GetUserInfoResponse_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"getUserInfoResponse");
	private final static QName _SaveFingerPrintRequest_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"saveFingerPrintRequest");
	private final static QName _SaveFingerPrintResponse_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"saveFingerPrintResponse");
	private final static QName _RegisterPublicKeyRequest_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"registerPublicKeyRequest");
	private final static QName _RegisterPublicKeyResponse_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"registerPublicKeyResponse");
	private final static QName _RegisterEventRequest_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"registerEventRequest");
	private final static QName _RegisterEventResponse_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"registerEventResponse");
	private final static QName _RemoveUserRequest_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"removeUserRequest");
	private final static QName _RemoveUserResponse_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"removeUserResponse");
	private final static QName _RemoveSystemRequest_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"removeSystemRequest");
	private final static QName _RemoveSystemResponse_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"removeSystemResponse");
	private final static QName _DownloadKeyInfoRequest_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"downloadKeyInfoRequest");
	private final static QName _DownloadKeyInfoResponse_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"downloadKeyInfoResponse");
	/**
	 * The PUSH part is upper case on the wire, so registerPUSHRequest and registerPushRequest are
	 * different elements.
	 */
	private final static QName _RegisterPUSHRequest_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"registerPUSHRequest");
	private final static QName _RegisterPUSHResponse_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"registerPUSHResponse");
	/**
	 * This element differs from registerPUSHRequest only by the SecurityToken part. Pairing these
	 * constants with the wrong wrapping method would label one message with the other's element
	 * name.
	 */
	private final static QName _RegisterPUSHSecurityTokenRequest_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"registerPUSHSecurityTokenRequest");
	private final static QName _RegisterPUSHSecurityTokenResponse_QNAME = new QName(
			"http://ws.altatro.ru/PayControlV3/", "registerPUSHSecurityTokenResponse");
	private final static QName _CreateTransactionRequest_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"createTransactionRequest");
	private final static QName _CreateTransactionResponse_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"createTransactionResponse");
	private final static QName _GetTransactionListRequest_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"getTransactionListRequest");
	private final static QName _GetTransactionListResponse_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"getTransactionListResponse");
	private final static QName _GetTransactionInfoRequest_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"getTransactionInfoRequest");
	private final static QName _GetTransactionInfoResponse_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"getTransactionInfoResponse");
	private final static QName _GetTransactionDataRequest_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"getTransactionDataRequest");
	private final static QName _GetTransactionDataResponse_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"getTransactionDataResponse");
	private final static QName _ConfirmTransactionRequest_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"confirmTransactionRequest");
	private final static QName _ConfirmTransactionResponse_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"confirmTransactionResponse");
	private final static QName _DeclineTransactionRequest_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"declineTransactionRequest");
	private final static QName _DeclineTransactionResponse_QNAME = new QName("http://ws.altatro.ru/PayControlV3/",
			"declineTransactionResponse");
	/**
	 * pcError is the only element with no Request or Response partner. Its type comes from the
	 * imported common Error class, while the element itself stays in this factory's namespace.
	 */
	private final static QName _PcError_QNAME = new QName("http://ws.altatro.ru/PayControlV3/", "pcError");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema
	 * derived classes for package: ru.altatro.ws.paycontrolv3
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link CheckConfirmCodeRequest }
	 * 
	 */
	public CheckConfirmCodeRequest createCheckConfirmCodeRequest() {
		// Each no-argument factory returns a new object on every call with its fields at their
		// defaults. Nothing is cached or shared, so changes to one result never show up in
		// another.
		return new CheckConfirmCodeRequest();
	}

	/**
	 * Create an instance of {@link CheckConfirmCodeResponse }
	 * 
	 */
	public CheckConfirmCodeResponse createCheckConfirmCodeResponse() {
		return new CheckConfirmCodeResponse();
	}

	/**
	 * Create an instance of {@link GenerateTransactionQRRequest }
	 * 
	 */
	public GenerateTransactionQRRequest createGenerateTransactionQRRequest() {
		return new GenerateTransactionQRRequest();
	}

	/**
	 * Create an instance of {@link GenerateTransactionQRResponse }
	 * 
	 */
	public GenerateTransactionQRResponse createGenerateTransactionQRResponse() {
		return new GenerateTransactionQRResponse();
	}

	/**
	 * Create an instance of {@link CreateUserRequest }
	 * 
	 */
	public CreateUserRequest createCreateUserRequest() {
		// The doubled prefix comes from putting "create" in front of the class name
		// CreateUserRequest. The shorter createUserRequest() is a different method that builds
		// UserRequest, so the two names must not be merged.
		return new CreateUserRequest();
	}

	/**
	 * Create an instance of {@link CreateUserResponse }
	 * 
	 */
	public CreateUserResponse createCreateUserResponse() {
		return new CreateUserResponse();
	}

	/**
	 * Create an instance of {@link CreateUserRemoteRequest }
	 * 
	 */
	public CreateUserRemoteRequest createCreateUserRemoteRequest() {
		return new CreateUserRemoteRequest();
	}

	/**
	 * Create an instance of {@link CreateUserRemoteResponse }
	 * 
	 */
	public CreateUserRemoteResponse createCreateUserRemoteResponse() {
		return new CreateUserRemoteResponse();
	}

	/**
	 * Create an instance of {@link RegisterSystemRequest }
	 * 
	 */
	public RegisterSystemRequest createRegisterSystemRequest() {
		return new RegisterSystemRequest();
	}

	/**
	 * Create an instance of {@link RegisterSystemResponse }
	 * 
	 */
	public RegisterSystemResponse createRegisterSystemResponse() {
		return new RegisterSystemResponse();
	}

	/**
	 * Create an instance of {@link UpdateUserRequest }
	 * 
	 */
	public UpdateUserRequest createUpdateUserRequest() {
		return new UpdateUserRequest();
	}

	/**
	 * Create an instance of {@link UpdateUserResponse }
	 * 
	 */
	public UpdateUserResponse createUpdateUserResponse() {
		return new UpdateUserResponse();
	}

	/**
	 * Create an instance of {@link UpdateUserRemoteRequest }
	 * 
	 */
	public UpdateUserRemoteRequest createUpdateUserRemoteRequest() {
		return new UpdateUserRemoteRequest();
	}

	/**
	 * Create an instance of {@link UpdateUserRemoteResponse }
	 * 
	 */
	public UpdateUserRemoteResponse createUpdateUserRemoteResponse() {
		return new UpdateUserRemoteResponse();
	}

	/**
	 * Create an instance of {@link UpdateUserCommitDelayedRequest }
	 * 
	 */
	public UpdateUserCommitDelayedRequest createUpdateUserCommitDelayedRequest() {
		// This builds only the object. To send it as a root element, wrap it with the one-argument
		// overload so it gets the updateUserCommitDelayedRequest element name.
		return new UpdateUserCommitDelayedRequest();
	}

	/**
	 * Create an instance of {@link UpdateUserCommitDelayedResponse }
	 * 
	 */
	public UpdateUserCommitDelayedResponse createUpdateUserCommitDelayedResponse() {
		return new UpdateUserCommitDelayedResponse();
	}

	/**
	 * Create an instance of {@link GetUserInfoRequest }
	 * 
	 */
	public GetUserInfoRequest createGetUserInfoRequest() {
		return new GetUserInfoRequest();
	}

	/**
	 * Create an instance of {@link GetUserInfoResponse }
	 * 
	 */
	public GetUserInfoResponse createGetUserInfoResponse() {
		return new GetUserInfoResponse();
	}

	/**
	 * Create an instance of {@link SaveFingerPrintRequest }
	 * 
	 */
	public SaveFingerPrintRequest createSaveFingerPrintRequest() {
		return new SaveFingerPrintRequest();
	}

	/**
	 * Create an instance of {@link SaveFingerPrintResponse }
	 * 
	 */
	public SaveFingerPrintResponse createSaveFingerPrintResponse() {
		return new SaveFingerPrintResponse();
	}

	/**
	 * Create an instance of {@link RegisterPublicKeyRequest }
	 * 
	 */
	public RegisterPublicKeyRequest createRegisterPublicKeyRequest() {
		return new RegisterPublicKeyRequest();
	}

	/**
	 * Create an instance of {@link RegisterPublicKeyResponse }
	 * 
	 */
	public RegisterPublicKeyResponse createRegisterPublicKeyResponse() {
		return new RegisterPublicKeyResponse();
	}

	/**
	 * Create an instance of {@link RegisterEventRequest }
	 * 
	 */
	public RegisterEventRequest createRegisterEventRequest() {
		return new RegisterEventRequest();
	}

	/**
	 * Create an instance of {@link RegisterEventResponse }
	 * 
	 */
	public RegisterEventResponse createRegisterEventResponse() {
		return new RegisterEventResponse();
	}

	/**
	 * Create an instance of {@link RemoveUserRequest }
	 * 
	 */
	public RemoveUserRequest createRemoveUserRequest() {
		return new RemoveUserRequest();
	}

	/**
	 * Create an instance of {@link RemoveUserResponse }
	 * 
	 */
	public RemoveUserResponse createRemoveUserResponse() {
		return new RemoveUserResponse();
	}

	/**
	 * Create an instance of {@link RemoveSystemRequest }
	 * 
	 */
	public RemoveSystemRequest createRemoveSystemRequest() {
		return new RemoveSystemRequest();
	}

	/**
	 * Create an instance of {@link RemoveSystemResponse }
	 * 
	 */
	public RemoveSystemResponse createRemoveSystemResponse() {
		return new RemoveSystemResponse();
	}

	/**
	 * Create an instance of {@link DownloadKeyInfoRequest }
	 * 
	 */
	public DownloadKeyInfoRequest createDownloadKeyInfoRequest() {
		return new DownloadKeyInfoRequest();
	}

	/**
	 * Create an instance of {@link DownloadKeyInfoResponse }
	 * 
	 */
	public DownloadKeyInfoResponse createDownloadKeyInfoResponse() {
		return new DownloadKeyInfoResponse();
	}

	/**
	 * Create an instance of {@link RegisterPUSHRequest }
	 * 
	 */
	public RegisterPUSHRequest createRegisterPUSHRequest() {
		// The class name keeps the upper-case PUSH, so the factory name does too. A search for
		// "Push" will not find it.
		return new RegisterPUSHRequest();
	}

	/**
	 * Create an instance of {@link RegisterPUSHResponse }
	 * 
	 */
	public RegisterPUSHResponse createRegisterPUSHResponse() {
		return new RegisterPUSHResponse();
	}

	/**
	 * Create an instance of {@link RegisterPUSHSecurityTokenRequest }
	 * 
	 */
	public RegisterPUSHSecurityTokenRequest createRegisterPUSHSecurityTokenRequest() {
		return new RegisterPUSHSecurityTokenRequest();
	}

	/**
	 * Create an instance of {@link RegisterPUSHSecurityTokenResponse }
	 * 
	 */
	public RegisterPUSHSecurityTokenResponse createRegisterPUSHSecurityTokenResponse() {
		return new RegisterPUSHSecurityTokenResponse();
	}

	/**
	 * Create an instance of {@link CreateTransactionRequest }
	 * 
	 */
	public CreateTransactionRequest createCreateTransactionRequest() {
		return new CreateTransactionRequest();
	}

	/**
	 * Create an instance of {@link CreateTransactionResponse }
	 * 
	 */
	public CreateTransactionResponse createCreateTransactionResponse() {
		return new CreateTransactionResponse();
	}

	/**
	 * Create an instance of {@link GetTransactionListRequest }
	 * 
	 */
	public GetTransactionListRequest createGetTransactionListRequest() {
		return new GetTransactionListRequest();
	}

	/**
	 * Create an instance of {@link GetTransactionListResponse }
	 * 
	 */
	public GetTransactionListResponse createGetTransactionListResponse() {
		return new GetTransactionListResponse();
	}

	/**
	 * Create an instance of {@link GetTransactionInfoRequest }
	 * 
	 */
	public GetTransactionInfoRequest createGetTransactionInfoRequest() {
		return new GetTransactionInfoRequest();
	}

	/**
	 * Create an instance of {@link GetTransactionInfoResponse }
	 * 
	 */
	public GetTransactionInfoResponse createGetTransactionInfoResponse() {
		return new GetTransactionInfoResponse();
	}

	/**
	 * Create an instance of {@link GetTransactionDataRequest }
	 * 
	 */
	public GetTransactionDataRequest createGetTransactionDataRequest() {
		return new GetTransactionDataRequest();
	}

	/**
	 * Create an instance of {@link GetTransactionDataResponse }
	 * 
	 */
	public GetTransactionDataResponse createGetTransactionDataResponse() {
		return new GetTransactionDataResponse();
	}

	/**
	 * Create an instance of {@link ConfirmTransactionRequest }
	 * 
	 */
	public ConfirmTransactionRequest createConfirmTransactionRequest() {
		return new ConfirmTransactionRequest();
	}

	/**
	 * Create an instance of {@link ConfirmTransactionResponse }
	 * 
	 */
	public ConfirmTransactionResponse createConfirmTransactionResponse() {
		return new ConfirmTransactionResponse();
	}

	/**
	 * Create an instance of {@link DeclineTransactionRequest }
	 * 
	 */
	public DeclineTransactionRequest createDeclineTransactionRequest() {
		return new DeclineTransactionRequest();
	}

	/**
	 * Create an instance of {@link DeclineTransactionResponse }
	 * 
	 */
	public DeclineTransactionResponse createDeclineTransactionResponse() {
		return new DeclineTransactionResponse();
	}

	/**
	 * Create an instance of {@link CollectDeviceInfoParams }
	 * 
	 */
	public CollectDeviceInfoParams createCollectDeviceInfoParams() {
		// From here to createTransactionData there is no QName constant and no @XmlElementDecl.
		// These types are only declared here as types, so this factory cannot wrap them as root
		// elements.
		return new CollectDeviceInfoParams();
	}

	/**
	 * Create an instance of {@link UserRequest }
	 * 
	 */
	public UserRequest createUserRequest() {
		// This returns UserRequest, not CreateUserRequest. It shares its name with the
		// createUserRequest element, but that element is built by createCreateUserRequest.
		return new UserRequest();
	}

	/**
	 * Create an instance of {@link UserResponse }
	 * 
	 */
	public UserResponse createUserResponse() {
		return new UserResponse();
	}

	/**
	 * Create an instance of {@link KeyInfo }
	 * 
	 */
	public KeyInfo createKeyInfo() {
		// KeyInfo is the type built here. The downloadKeyInfoRequest and downloadKeyInfoResponse
		// elements use the DownloadKeyInfo classes instead.
		return new KeyInfo();
	}

	/**
	 * Create an instance of {@link RequestAuth }
	 * 
	 */
	public RequestAuth createRequestAuth() {
		return new RequestAuth();
	}

	/**
	 * Create an instance of {@link EventInfo }
	 * 
	 */
	public EventInfo createEventInfo() {
		return new EventInfo();
	}

	/**
	 * Create an instance of {@link KeyData }
	 * 
	 */
	public KeyData createKeyData() {
		return new KeyData();
	}

	/**
	 * Create an instance of {@link TransactionData }
	 * 
	 */
	public TransactionData createTransactionData() {
		return new TransactionData();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CheckConfirmCodeRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "checkConfirmCodeRequest")
	public JAXBElement<CheckConfirmCodeRequest> createCheckConfirmCodeRequest(CheckConfirmCodeRequest value) {
		// The arguments are the element name, the declared type, the scope and the value. A null
		// scope makes JAXBElement use its global scope, which matches an @XmlElementDecl with no
		// scope attribute. A null value is allowed, and JAXBElement then reports itself as nil.
		return new JAXBElement<CheckConfirmCodeRequest>(_CheckConfirmCodeRequest_QNAME, CheckConfirmCodeRequest.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CheckConfirmCodeResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "checkConfirmCodeResponse")
	public JAXBElement<CheckConfirmCodeResponse> createCheckConfirmCodeResponse(CheckConfirmCodeResponse value) {
		// The declared type must be the class named in the method signature. If the value's
		// runtime class is a subclass of it, the marshaller adds an xsi:type attribute to the
		// element.
		return new JAXBElement<CheckConfirmCodeResponse>(_CheckConfirmCodeResponse_QNAME,
				CheckConfirmCodeResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GenerateTransactionQRRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "generateTransactionQRRequest")
	public JAXBElement<GenerateTransactionQRRequest> createGenerateTransactionQRRequest(
			GenerateTransactionQRRequest value) {
		// This overload and the no-argument createGenerateTransactionQRRequest share a name and
		// differ only in the parameter. Passing a null literal still resolves here, because only
		// one one-argument version exists.
		return new JAXBElement<GenerateTransactionQRRequest>(_GenerateTransactionQRRequest_QNAME,
				GenerateTransactionQRRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GenerateTransactionQRResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "generateTransactionQRResponse")
	public JAXBElement<GenerateTransactionQRResponse> createGenerateTransactionQRResponse(
			GenerateTransactionQRResponse value) {
		return new JAXBElement<GenerateTransactionQRResponse>(_GenerateTransactionQRResponse_QNAME,
				GenerateTransactionQRResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CreateUserRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "createUserRequest")
	public JAXBElement<CreateUserRequest> createCreateUserRequest(CreateUserRequest value) {
		// Swapping in _CreateUserResponse_QNAME here would still compile. It would then write a
		// CreateUserRequest under the createUserResponse element name, so constant and class must
		// stay paired by hand.
		return new JAXBElement<CreateUserRequest>(_CreateUserRequest_QNAME, CreateUserRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CreateUserResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "createUserResponse")
	public JAXBElement<CreateUserResponse> createCreateUserResponse(CreateUserResponse value) {
		return new JAXBElement<CreateUserResponse>(_CreateUserResponse_QNAME, CreateUserResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CreateUserRemoteRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "createUserRemoteRequest")
	public JAXBElement<CreateUserRemoteRequest> createCreateUserRemoteRequest(CreateUserRemoteRequest value) {
		// The Remote request has its own element and class. Wrapping a CreateUserRemoteRequest
		// with the createUserRequest method does not compile, because the parameter types differ.
		return new JAXBElement<CreateUserRemoteRequest>(_CreateUserRemoteRequest_QNAME, CreateUserRemoteRequest.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CreateUserRemoteResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "createUserRemoteResponse")
	public JAXBElement<CreateUserRemoteResponse> createCreateUserRemoteResponse(CreateUserRemoteResponse value) {
		return new JAXBElement<CreateUserRemoteResponse>(_CreateUserRemoteResponse_QNAME,
				CreateUserRemoteResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RegisterSystemRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "registerSystemRequest")
	public JAXBElement<RegisterSystemRequest> createRegisterSystemRequest(RegisterSystemRequest value) {
		return new JAXBElement<RegisterSystemRequest>(_RegisterSystemRequest_QNAME, RegisterSystemRequest.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RegisterSystemResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "registerSystemResponse")
	public JAXBElement<RegisterSystemResponse> createRegisterSystemResponse(RegisterSystemResponse value) {
		return new JAXBElement<RegisterSystemResponse>(_RegisterSystemResponse_QNAME, RegisterSystemResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link UpdateUserRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "updateUserRequest")
	public JAXBElement<UpdateUserRequest> createUpdateUserRequest(UpdateUserRequest value) {
		// updateUserRequest, updateUserRemoteRequest and updateUserCommitDelayedRequest are three
		// separate elements. Each needs the method whose annotation names it.
		return new JAXBElement<UpdateUserRequest>(_UpdateUserRequest_QNAME, UpdateUserRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link UpdateUserResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "updateUserResponse")
	public JAXBElement<UpdateUserResponse> createUpdateUserResponse(UpdateUserResponse value) {
		return new JAXBElement<UpdateUserResponse>(_UpdateUserResponse_QNAME, UpdateUserResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link UpdateUserRemoteRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "updateUserRemoteRequest")
	public JAXBElement<UpdateUserRemoteRequest> createUpdateUserRemoteRequest(UpdateUserRemoteRequest value) {
		return new JAXBElement<UpdateUserRemoteRequest>(_UpdateUserRemoteRequest_QNAME, UpdateUserRemoteRequest.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link UpdateUserRemoteResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "updateUserRemoteResponse")
	public JAXBElement<UpdateUserRemoteResponse> createUpdateUserRemoteResponse(UpdateUserRemoteResponse value) {
		return new JAXBElement<UpdateUserRemoteResponse>(_UpdateUserRemoteResponse_QNAME,
				UpdateUserRemoteResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link UpdateUserCommitDelayedRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "updateUserCommitDelayedRequest")
	public JAXBElement<UpdateUserCommitDelayedRequest> createUpdateUserCommitDelayedRequest(
			UpdateUserCommitDelayedRequest value) {
		// The annotation name and the constant both read updateUserCommitDelayedRequest. Changing
		// one without the other breaks the match between writing and reading.
		return new JAXBElement<UpdateUserCommitDelayedRequest>(_UpdateUserCommitDelayedRequest_QNAME,
				UpdateUserCommitDelayedRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link UpdateUserCommitDelayedResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "updateUserCommitDelayedResponse")
	public JAXBElement<UpdateUserCommitDelayedResponse> createUpdateUserCommitDelayedResponse(
			UpdateUserCommitDelayedResponse value) {
		return new JAXBElement<UpdateUserCommitDelayedResponse>(_UpdateUserCommitDelayedResponse_QNAME,
				UpdateUserCommitDelayedResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetUserInfoRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "getUserInfoRequest")
	public JAXBElement<GetUserInfoRequest> createGetUserInfoRequest(GetUserInfoRequest value) {
		return new JAXBElement<GetUserInfoRequest>(_GetUserInfoRequest_QNAME, GetUserInfoRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetUserInfoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "getUserInfoResponse")
	public JAXBElement<GetUserInfoResponse> createGetUserInfoResponse(GetUserInfoResponse value) {
		// Response wrappers follow the same rule as requests. The element name comes from the
		// QName passed here, not from the class of the value.
		return new JAXBElement<GetUserInfoResponse>(_GetUserInfoResponse_QNAME, GetUserInfoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link SaveFingerPrintRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "saveFingerPrintRequest")
	public JAXBElement<SaveFingerPrintRequest> createSaveFingerPrintRequest(SaveFingerPrintRequest value) {
		return new JAXBElement<SaveFingerPrintRequest>(_SaveFingerPrintRequest_QNAME, SaveFingerPrintRequest.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link SaveFingerPrintResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "saveFingerPrintResponse")
	public JAXBElement<SaveFingerPrintResponse> createSaveFingerPrintResponse(SaveFingerPrintResponse value) {
		return new JAXBElement<SaveFingerPrintResponse>(_SaveFingerPrintResponse_QNAME, SaveFingerPrintResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RegisterPublicKeyRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "registerPublicKeyRequest")
	public JAXBElement<RegisterPublicKeyRequest> createRegisterPublicKeyRequest(RegisterPublicKeyRequest value) {
		// registerPublicKeyRequest is wrapped under the V3 namespace like every other element in
		// this factory, whatever package the value's own fields point into.
		return new JAXBElement<RegisterPublicKeyRequest>(_RegisterPublicKeyRequest_QNAME, RegisterPublicKeyRequest.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RegisterPublicKeyResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "registerPublicKeyResponse")
	public JAXBElement<RegisterPublicKeyResponse> createRegisterPublicKeyResponse(RegisterPublicKeyResponse value) {
		return new JAXBElement<RegisterPublicKeyResponse>(_RegisterPublicKeyResponse_QNAME,
				RegisterPublicKeyResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RegisterEventRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "registerEventRequest")
	public JAXBElement<RegisterEventRequest> createRegisterEventRequest(RegisterEventRequest value) {
		return new JAXBElement<RegisterEventRequest>(_RegisterEventRequest_QNAME, RegisterEventRequest.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RegisterEventResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "registerEventResponse")
	public JAXBElement<RegisterEventResponse> createRegisterEventResponse(RegisterEventResponse value) {
		return new JAXBElement<RegisterEventResponse>(_RegisterEventResponse_QNAME, RegisterEventResponse.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RemoveUserRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "removeUserRequest")
	public JAXBElement<RemoveUserRequest> createRemoveUserRequest(RemoveUserRequest value) {
		// A new JAXBElement is built on every call around the given value. The value itself is not
		// copied here, so later changes to it are visible through the wrapper.
		return new JAXBElement<RemoveUserRequest>(_RemoveUserRequest_QNAME, RemoveUserRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RemoveUserResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "removeUserResponse")
	public JAXBElement<RemoveUserResponse> createRemoveUserResponse(RemoveUserResponse value) {
		return new JAXBElement<RemoveUserResponse>(_RemoveUserResponse_QNAME, RemoveUserResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RemoveSystemRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "removeSystemRequest")
	public JAXBElement<RemoveSystemRequest> createRemoveSystemRequest(RemoveSystemRequest value) {
		return new JAXBElement<RemoveSystemRequest>(_RemoveSystemRequest_QNAME, RemoveSystemRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RemoveSystemResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "removeSystemResponse")
	public JAXBElement<RemoveSystemResponse> createRemoveSystemResponse(RemoveSystemResponse value) {
		return new JAXBElement<RemoveSystemResponse>(_RemoveSystemResponse_QNAME, RemoveSystemResponse.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link DownloadKeyInfoRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "downloadKeyInfoRequest")
	public JAXBElement<DownloadKeyInfoRequest> createDownloadKeyInfoRequest(DownloadKeyInfoRequest value) {
		return new JAXBElement<DownloadKeyInfoRequest>(_DownloadKeyInfoRequest_QNAME, DownloadKeyInfoRequest.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link DownloadKeyInfoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "downloadKeyInfoResponse")
	public JAXBElement<DownloadKeyInfoResponse> createDownloadKeyInfoResponse(DownloadKeyInfoResponse value) {
		return new JAXBElement<DownloadKeyInfoResponse>(_DownloadKeyInfoResponse_QNAME, DownloadKeyInfoResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RegisterPUSHRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "registerPUSHRequest")
	public JAXBElement<RegisterPUSHRequest> createRegisterPUSHRequest(RegisterPUSHRequest value) {
		// The QName local part and the annotation name both spell PUSH in upper case, and they
		// must keep the same spelling.
		return new JAXBElement<RegisterPUSHRequest>(_RegisterPUSHRequest_QNAME, RegisterPUSHRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RegisterPUSHResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "registerPUSHResponse")
	public JAXBElement<RegisterPUSHResponse> createRegisterPUSHResponse(RegisterPUSHResponse value) {
		return new JAXBElement<RegisterPUSHResponse>(_RegisterPUSHResponse_QNAME, RegisterPUSHResponse.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RegisterPUSHSecurityTokenRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "registerPUSHSecurityTokenRequest")
	public JAXBElement<RegisterPUSHSecurityTokenRequest> createRegisterPUSHSecurityTokenRequest(
			RegisterPUSHSecurityTokenRequest value) {
		// This is the longest element name here, and it must match the annotation character for
		// character, including PUSH.
		return new JAXBElement<RegisterPUSHSecurityTokenRequest>(_RegisterPUSHSecurityTokenRequest_QNAME,
				RegisterPUSHSecurityTokenRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RegisterPUSHSecurityTokenResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "registerPUSHSecurityTokenResponse")
	public JAXBElement<RegisterPUSHSecurityTokenResponse> createRegisterPUSHSecurityTokenResponse(
			RegisterPUSHSecurityTokenResponse value) {
		return new JAXBElement<RegisterPUSHSecurityTokenResponse>(_RegisterPUSHSecurityTokenResponse_QNAME,
				RegisterPUSHSecurityTokenResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CreateTransactionRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "createTransactionRequest")
	public JAXBElement<CreateTransactionRequest> createCreateTransactionRequest(CreateTransactionRequest value) {
		// Transaction operations follow the same pattern. The class passed as the declared type
		// must be the one for this element, not the Response class.
		return new JAXBElement<CreateTransactionRequest>(_CreateTransactionRequest_QNAME,
				CreateTransactionRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CreateTransactionResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "createTransactionResponse")
	public JAXBElement<CreateTransactionResponse> createCreateTransactionResponse(CreateTransactionResponse value) {
		return new JAXBElement<CreateTransactionResponse>(_CreateTransactionResponse_QNAME,
				CreateTransactionResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetTransactionListRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "getTransactionListRequest")
	public JAXBElement<GetTransactionListRequest> createGetTransactionListRequest(GetTransactionListRequest value) {
		// The List, Info and Data request elements differ only in that one word, so the constant
		// used here must be the List one.
		return new JAXBElement<GetTransactionListRequest>(_GetTransactionListRequest_QNAME,
				GetTransactionListRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetTransactionListResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "getTransactionListResponse")
	public JAXBElement<GetTransactionListResponse> createGetTransactionListResponse(GetTransactionListResponse value) {
		return new JAXBElement<GetTransactionListResponse>(_GetTransactionListResponse_QNAME,
				GetTransactionListResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetTransactionInfoRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "getTransactionInfoRequest")
	public JAXBElement<GetTransactionInfoRequest> createGetTransactionInfoRequest(GetTransactionInfoRequest value) {
		return new JAXBElement<GetTransactionInfoRequest>(_GetTransactionInfoRequest_QNAME,
				GetTransactionInfoRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetTransactionInfoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "getTransactionInfoResponse")
	public JAXBElement<GetTransactionInfoResponse> createGetTransactionInfoResponse(GetTransactionInfoResponse value) {
		return new JAXBElement<GetTransactionInfoResponse>(_GetTransactionInfoResponse_QNAME,
				GetTransactionInfoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetTransactionDataRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "getTransactionDataRequest")
	public JAXBElement<GetTransactionDataRequest> createGetTransactionDataRequest(GetTransactionDataRequest value) {
		return new JAXBElement<GetTransactionDataRequest>(_GetTransactionDataRequest_QNAME,
				GetTransactionDataRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetTransactionDataResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "getTransactionDataResponse")
	public JAXBElement<GetTransactionDataResponse> createGetTransactionDataResponse(GetTransactionDataResponse value) {
		return new JAXBElement<GetTransactionDataResponse>(_GetTransactionDataResponse_QNAME,
				GetTransactionDataResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConfirmTransactionRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "confirmTransactionRequest")
	public JAXBElement<ConfirmTransactionRequest> createConfirmTransactionRequest(ConfirmTransactionRequest value) {
		// confirmTransactionRequest and declineTransactionRequest are separate elements. Each
		// value is labelled by whichever of the two constants its method passes.
		return new JAXBElement<ConfirmTransactionRequest>(_ConfirmTransactionRequest_QNAME,
				ConfirmTransactionRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConfirmTransactionResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "confirmTransactionResponse")
	public JAXBElement<ConfirmTransactionResponse> createConfirmTransactionResponse(ConfirmTransactionResponse value) {
		return new JAXBElement<ConfirmTransactionResponse>(_ConfirmTransactionResponse_QNAME,
				ConfirmTransactionResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link DeclineTransactionRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "declineTransactionRequest")
	public JAXBElement<DeclineTransactionRequest> createDeclineTransactionRequest(DeclineTransactionRequest value) {
		return new JAXBElement<DeclineTransactionRequest>(_DeclineTransactionRequest_QNAME,
				DeclineTransactionRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link DeclineTransactionResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "declineTransactionResponse")
	public JAXBElement<DeclineTransactionResponse> createDeclineTransactionResponse(DeclineTransactionResponse value) {
		// This is the last request and response pair. pcError follows with a type from another
		// package.
		return new JAXBElement<DeclineTransactionResponse>(_DeclineTransactionResponse_QNAME,
				DeclineTransactionResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Error }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.altatro.ru/PayControlV3/", name = "pcError")
	public JAXBElement<Error> createPcError(Error value) {
		// Error here is the class imported from the common package. A single-type import overrides
		// the implicit java.lang.Error, so this is not the JVM error class. Renaming or removing
		// the import would make the name silently refer to java.lang.Error.
		return new JAXBElement<Error>(_PcError_QNAME, Error.class, null, value);
	}

}
