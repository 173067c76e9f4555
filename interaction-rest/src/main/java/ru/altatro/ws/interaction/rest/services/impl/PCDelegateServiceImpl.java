/*
 * Forwards each PayControl V3 operation from the REST layer to a SOAP port that is built on first
 * use and then reused. getService creates the port once. It first tries the generated service
 * class's default constructor, and if that throws, it loads the WSDL from the api jar found by
 * walking up from the location of this class file. The target address comes from the
 * pcservice.endpoint system property, or a localhost default if it is unset. Every delegating
 * method goes through getService, so the first request pays the setup cost.
 */
package ru.altatro.ws.interaction.rest.services.impl;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import ru.altatro.ws.interaction.rest.services.PCV3Service;
import ru.altatro.ws.paycontrolv3.ConfirmTransactionRequest;
import ru.altatro.ws.paycontrolv3.DeclineTransactionRequest;
import ru.altatro.ws.paycontrolv3.GetTransactionDataRequest;
import ru.altatro.ws.paycontrolv3.GetTransactionDataResponse;
import ru.altatro.ws.paycontrolv3.GetTransactionListRequest;
import ru.altatro.ws.paycontrolv3.GetTransactionListResponse;
import ru.altatro.ws.paycontrolv3.PCError;
import ru.altatro.ws.paycontrolv3.PayControlServiceV3;
import ru.altatro.ws.paycontrolv3.PayControlServiceV3_Service;
import ru.altatro.ws.paycontrolv3.RegisterEventRequest;
import ru.altatro.ws.paycontrolv3.RegisterPUSHRequest;
import ru.altatro.ws.paycontrolv3.RegisterPublicKeyRequest;
import ru.altatro.ws.paycontrolv3.SaveFingerPrintRequest;
import ru.altatro.ws.paycontrolv3.SaveFingerPrintResponse;

@Component
public class PCDelegateServiceImpl implements PCV3Service {
	private static final Logger logger = LoggerFactory.getLogger(PCDelegateServiceImpl.class);

	private static final String ServiceVersion = "3.9_initial.450-mssql";

	private static final String JAR_SOURCE_PREFIX = "jar:file:";
	/**
	 * The upward search matches this file name exactly, so changing ServiceVersion changes which
	 * jar can be found.
	 */
	private static final String JAR_ARTEFACT_NAME = "PayControl-services-api-" + ServiceVersion + ".jar";

	/**
	 * Holds the cached port, which stays null until a setup attempt succeeds.
	 */
	private PayControlServiceV3 v3Service;

	public PayControlServiceV3 getService() {
		if (v3Service == null) {
			try {
				v3Service = initPayControlServiceV3_Service();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
		return v3Service;
	}

	private PayControlServiceV3 initPayControlServiceV3_Service() throws MalformedURLException {
		// The search starts from this class file's own location, so the api jar is expected in
		// that file's directory or in one of the directories above it.
		URL resource = getClass().getResource(getClass().getSimpleName() + ".class");
		String path = resource.getPath();

		// The path is found before the embedded WSDL is tried, so the directory walk runs even
		// when the fallback is never used.
		String apiPath = findApiPath(path);

		String endpoint = System.getProperties().getProperty("pcservice.endpoint");
		if (null == endpoint) {
			endpoint = "http://localhost:8080/ws/PayControlServiceV3?wsdl";
			logger.debug("\"pcservice.endpoint\" property not set in JAVA_OPTS. Using " + endpoint);
		}

		PayControlServiceV3_Service service;
		// Trying to get embedded wsdl from service interface
		try {
			service = new PayControlServiceV3_Service();
			// Fallback - load the wsdl from the api jar
		} catch (Exception e) {
			service = new PayControlServiceV3_Service(new URL(JAR_SOURCE_PREFIX + apiPath + "!/META-INF/wsdl/PayControlServiceV3.wsdl"),
					new QName("http://ws.altatro.ru/PayControlV3/", "PayControlServiceV3"));
		}
		// The port is cast to BindingProvider so the endpoint set below replaces the address given
		// in the WSDL.
		PayControlServiceV3 exchangePortType = service.getPort(PayControlServiceV3.class);
		// provide the endpoint
		((BindingProvider) exchangePortType).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, endpoint);

		return exchangePortType;
	}

	// Walks up from the given path looking for the api jar; returns "" if none is found
	private String findApiPath(String path) {
		if (path == null) {
			return "";
		}

		File currentDirectory = new File(path);
		// The first path is the class file itself, which is not a directory, so the search really
		// begins at its parent.
		if (currentDirectory.isDirectory()) {
			File[] files = currentDirectory.listFiles();
			// An ancestor that can't be read lists no files and is passed over.
			for (File file : files == null ? new File[0] : files) {
				String name = file.getName();
				if (name.equals(JAR_ARTEFACT_NAME)) {
					return file.getAbsolutePath();
				}
			}
		}
		// Recursion stops at the filesystem root, where getParent returns null and the search
		// yields "".
		return findApiPath(currentDirectory.getParent());
	}

	/**
	 * This method and the ones after it pass the request unchanged to the port, and a PCError from
	 * the service reaches the caller as is.
	 */
	public GetTransactionListResponse getTransactionList(GetTransactionListRequest getTransactionListRequest) throws PCError {
		return getService().getTransactionList(getTransactionListRequest);
	}

	public GetTransactionDataResponse getTransactionData(GetTransactionDataRequest getTransactionDataRequest) throws PCError {
		return getService().getTransactionData(getTransactionDataRequest);
	}

	public void confirmTransaction(ConfirmTransactionRequest confirmTransactionRequest) throws PCError {
		getService().confirmTransaction(confirmTransactionRequest);
	}

	public SaveFingerPrintResponse saveFingerPrint(SaveFingerPrintRequest saveFingerPrintRequest) throws PCError {
		return getService().saveFingerPrint(saveFingerPrintRequest);
	}

	public void registerPUSH(RegisterPUSHRequest registerPUSHRequest) throws PCError {
		getService().registerPUSH(registerPUSHRequest);
	}

	public void declineTransaction(DeclineTransactionRequest declineTransactionRequest) throws PCError {
		getService().declineTransaction(declineTransactionRequest);
	}

	@Override
	public void registerPublicKey(RegisterPublicKeyRequest registerPublicKeyRequest) throws PCError {
		getService().registerPublicKey(registerPublicKeyRequest);
	}

	@Override
	public void registerEvent(RegisterEventRequest registerEventRequest) throws PCError {
		getService().registerEvent(registerEventRequest);
	}

}
