package ru.altatro.ws.PayControl.services.utils.serviceHelper;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.zxing.WriterException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.activation.DataHandler;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stream.StreamSource;

import org.apache.xml.security.Init;
import org.apache.xml.security.utils.Base64;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.altatro.ws.PayControl.core.api.exception.NonUniqueActiveElementException;
import ru.altatro.ws.PayControl.core.api.facade.rw.IWsDelayedKeyInfoFacade;
import ru.altatro.ws.PayControl.core.api.facade.rw.IWsKeyInfoFacade;
import ru.altatro.ws.PayControl.core.api.facade.rw.IWsPublicKeyFacade;
import ru.altatro.ws.PayControl.core.api.facade.rw.IWsSystemFacade;
import ru.altatro.ws.PayControl.core.api.facade.rw.IWsTransactionFacade;
import ru.altatro.ws.PayControl.core.api.facade.rw.IWsUserFacade;
import ru.altatro.ws.PayControl.core.model.WsEvent;
import ru.altatro.ws.PayControl.core.model.WsPublicKey;
import ru.altatro.ws.PayControl.core.model.WsSystem;
import ru.altatro.ws.PayControl.core.model.WsUser;
import ru.altatro.ws.PayControl.core.model.delayedKeyInfo.WsDelayedKeyInfo;
import ru.altatro.ws.PayControl.core.model.device.WsAndroidDevice;
import ru.altatro.ws.PayControl.core.model.device.WsDevice;
import ru.altatro.ws.PayControl.core.model.device.WsHuaweiDevice;
import ru.altatro.ws.PayControl.core.model.device.WsIOSDevice;
import ru.altatro.ws.PayControl.core.model.keyInfo.WsKeyInfo;
import ru.altatro.ws.PayControl.core.model.transaction.ConfirmType;
import ru.altatro.ws.PayControl.core.model.transaction.WsTransaction;
import ru.altatro.ws.PayControl.core.model.transaction.WsTransaction.TransactionDataType;
import ru.altatro.ws.PayControl.core.utils.converter.ByteConverter;
import ru.altatro.ws.PayControl.core.utils.date.Formatters;
import ru.altatro.ws.PayControl.core.utils.exception.CorruptedDataException;
import ru.altatro.ws.PayControl.services.common.converter.WSTypesConverter;
import ru.altatro.ws.PayControl.services.common.enumerable.ServiceError;
import ru.altatro.ws.PayControl.services.common.enumerable.SysPropertyKey;
import ru.altatro.ws.PayControl.services.common.error.ErrorUtils;
import ru.altatro.ws.PayControl.services.common.exception.PCSoapFaultException;
import ru.altatro.ws.PayControl.services.utils.generator.QRGenerator;
import ru.altatro.ws.PayControl.services.utils.model.TransactionData;
import ru.altatro.ws.PayControl.services.utils.poster.EventToPost;
import ru.altatro.ws.PayControl.services.utils.poster.PostResult;
import ru.altatro.ws.PayControl.services.utils.poster.PostTask;
import ru.altatro.ws.PayControl.services.utils.poster.Poster;
import ru.altatro.ws.PayControl.services.utils.security.AuthUtils;
import ru.altatro.ws.PayControl.services.utils.security.DSUtils;
import ru.altatro.ws.PayControl.services.utils.security.HMACUtils;
import ru.altatro.ws.PayControl.services.utils.security.HashUtils;
import ru.altatro.ws.PayControl.services.utils.security.TLVUtils;
import ru.altatro.ws.PayControl.services.utils.system.LogUtils;
import ru.altatro.ws.PayControl.services.utils.system.SystemProperties;
import ru.altatro.ws.paycontrol.services.ws.common.DeclineReason;
import ru.altatro.ws.paycontrol.services.ws.common.TransactionStatus;
import ru.altatro.ws.paycontrol.services.ws.request.LicenseInformationWithSignature;
import ru.altatro.ws.paycontrol.services.ws.request.RegisterSystemRequest;
import ru.altatro.ws.paycontrol.services.ws.request.RegisterSystemRequestWithSignature;
import ru.altatro.ws.paycontrolv3.EventInfo;
import ru.altatro.ws.paycontrolv3.PCError;
import ru.altatro.ws.paycontrolv3.RequestAuth;

/**
 * Утилиты для сервисов
 */
public final class PayControlServiceUtils {

	/**
	 * Логгер
	 */
	private static final Logger logger = LoggerFactory.getLogger(PayControlServiceUtils.class);
	
	/** Количество мс в сутках */
	private static final Long msInDay = 24L*60L*60L*1000L;
	
	/**
	 * Статусы транзакций, для которых недопустимы изменения
	 */
	public static final List<TransactionStatus> TS_NOT_FOR_CHANGES = Arrays.asList(
		TransactionStatus.CONFIRMED, 
		TransactionStatus.DECLINED
	);
	
	static {
	    Init.init();
	}
	
	/**
	 * Создание QR-кода для ключа
	 * 
	 * @param version Версия формата данных
	 * @param systemId Идентификатор системы
	 * @param userId Идентификатор пользователя
	 * @param keyVersion Версия ключа
	 * @param expirationDate Дата окончания действия
	 * @param keyContent Содержимое ключа
	 * @param keyFlags Флаги ключа
	 * @param onlineConfirmationUrl URL онлайн-подтверждения
	 * @param interactionExternalUrl Внешний URL сервера взаимодействия
	 * @return Оцифрованное изображение QR-кода
	 */
	public static byte[] makeKeyInfoQrCode(
		Integer version, 
		String systemId, 
		String userId, 
		Integer keyVersion,
		Date expirationDate, 
		byte[] keyContent, 
		Integer keyFlags,
		String onlineConfirmationUrl,
		String interactionExternalUrl
	) throws IOException, WriterException {
		
		String data = "";
	    data += version + "\n";
	    data += systemId + "\n";
	    data += userId + "\n";
	    data += keyVersion + "\n";
	    data += ByteConverter.byteToHex(keyContent) + "\n";
	    data += Formatters.WITHOUT_TIME.format(expirationDate) + "\n";
	    data += keyFlags + "\n";
	    data += (onlineConfirmationUrl != null ? onlineConfirmationUrl : "") + "\n";
	    data += interactionExternalUrl != null ? interactionExternalUrl : "";
	    
	    
		return QRGenerator.generateCode(
			data, 
			((Long)SystemProperties.getProperty(SysPropertyKey.KEY_QR_SIZE)).intValue(), 
			((Long)SystemProperties.getProperty(SysPropertyKey.KEY_QR_SIZE)).intValue()
		);
		
	}
	
	
	/**
	 * Создание QR-кода для заказа
	 * 
	 * @param version Версия формата данных
	 * @param systemId Идентификатор системы
	 * @param userId Идентификатор пользователя
	 * @param transactionId Идентификатор транзакции
	 * @param confirmType Тип подтверждения
	 * @param confirmCodeLen Длина кода подтверждения
	 * @param transactionData Данные транзакции
	 * @return Оцифрованное изображение QR-кода
	 */
	public static byte[] makeTransactionDataQrCode(
		Integer version, 
		String systemId, 
		String userId, 
		String transactionId, 
		int confirmType,
		int confirmCodeLen,
		String transactionData
	) throws IOException, WriterException {

		String data = "";
		
		data += version + "\n";
		data += systemId + "\n";
		data += userId + "\n";
		data += (transactionId != null ? transactionId : "") + "\n";
		data += confirmType + "\n";
		data += confirmCodeLen + "\n";
		data += transactionData;

		return QRGenerator.generateCode(
			data, 
			((Long)SystemProperties.getProperty(SysPropertyKey.TRANSACTION_QR_SIZE)).intValue(), 
			((Long)SystemProperties.getProperty(SysPropertyKey.TRANSACTION_QR_SIZE)).intValue()
		);
		
	}
	
	
	/**
	 * Разбор полученных данных транзакции
	 * 
	 * @param transactionData Данные транзакции в виде строки
	 * @return Контейнер с разобранными данными
	 * @exception CorruptedDataException - На случай когда данные некорректны (неверное количество строк)
	 */
	public static TransactionData getTransactionData(String transactionData) 
		throws CorruptedDataException {
		
		if(transactionData != null) {
			try (BufferedReader br = new BufferedReader(new StringReader(transactionData));) {
			
				TransactionData result = new TransactionData();
				
				String line;
				List<String> rows = new ArrayList<>();
				
				while ((line = br.readLine()) != null) {
					rows.add(line.trim());
				}
				
				// Нужно хотя бы 3 строки (info, dsPrefix, ds)
				int len = rows.size();
				
				if(rows.size() >= 3) {
					String info = rows.get(0) + "\n";
					for(int i = 1; i < len - 2; i++) {
						info += rows.get(i) + "\n";
					}
					result.setInfo(info.substring(0, info.length() - 1));
					result.setDsPrefix(rows.get(len - 2));
					result.setDs(rows.get(len - 1));
				} else {
					throw new CorruptedDataException("Transaction data must have four rows or more");
				}

				return result;
				
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * Проверка ЭП со значениями T и T-1
	 * 
	 * @param wsPublicKey Открытый ключ
	 * @param userId Идентификатор пользователя
	 * @param fingerPrint Отпечаток устройства
	 * @param signature Полученная ЭП
	 * @param transactionData Данные транзакции
	 * @param checkTime Время проверки
	 * @param includeTlvData Включать ли TLV-данные в результат
	 * @return Результат проверки; tlvData заполняется только при includeTlvData = true
	 */
	public static CheckResults checkSignature(
			WsPublicKey wsPublicKey, 
			String userId,
			String fingerPrint,
			String signature,
			byte[] transactionData,
			Long checkTime,
			boolean includeTlvData
	){
		
		LogUtils.log(logger, "Trying to verify transaction signature");
		LogUtils.log(logger, "User id: " + userId);
		LogUtils.log(logger, "Signature to verify: " + signature);
		
		if(wsPublicKey.getValue().length == 0) {
			ErrorUtils.throwSOAPFaultException(
				ErrorUtils.mkError(ServiceError.PUBKEY_IS_EMPTY, "Public key was not set")
			);
		}
		
		LogUtils.log(logger, "PublicKey: " + ByteConverter.byteToHex(wsPublicKey.getValue(), false));
		
		StringBuilder sb = new StringBuilder();
		
		sb.append(
			ByteConverter.byteToHex(
				TLVUtils.createTransactionDataTag(transactionData)
			)
		);

		sb.append(
			ByteConverter.byteToHex(
				TLVUtils.createUserIdTag(userId.getBytes())
			)
		);
		
		if(fingerPrint != null) {
			LogUtils.log(logger, "Fingerprint: " + fingerPrint);
			byte[] fingerPrintTag = TLVUtils.createFingerPrintTag(fingerPrint.getBytes());
			if(fingerPrintTag != null) {
				sb.append(
					ByteConverter.byteToHex(
						fingerPrintTag
					)
				);
			}
			
		}
		
		StringBuilder tlvWithoutT = new StringBuilder(sb);
		
		long t = checkTime / (Long)SystemProperties.getProperty(SysPropertyKey.T_CONFIRM_CODE);
		LogUtils.log(logger, "T: " + t);

		sb.append(
			ByteConverter.byteToHex(
				TLVUtils.createTTag(
					ByteConverter.longToByteArray(t)
				)
			)
		);
		
		String strTlvData = sb.toString();
		LogUtils.log(logger, "TLV data: " + strTlvData);
		
		byte[] tlvData = ByteConverter.hexStr2Bytes(strTlvData);
		
		CheckResults checkResult = new CheckResults();

		if(includeTlvData) {
			checkResult.tlvData = strTlvData;
		}
		
		checkResult.checkResult = 
			DSUtils.verifySign(
				wsPublicKey.getValue(),
				tlvData,
				ByteConverter.hexStr2Bytes(signature),
				"SHA256withECDSA",
				"ECDSA"
			);
			
		if(checkResult.checkResult) {
			
			LogUtils.log(logger, "  -- Success with T value");
			return checkResult;
			
		} else { // Проверим с T - 1

			LogUtils.log(logger, "  -- Signature invalid with T value");
			
			LogUtils.log(logger, "  -- Verify signature with (T-1) value");
			
			sb = new StringBuilder(tlvWithoutT);
	
			long t2 = t-1;
			
			LogUtils.log(logger, "    T: " + t2);
			
			sb.append(
				ByteConverter.byteToHex(
					TLVUtils.createTTag(
						ByteConverter.longToByteArray(t2)
					)
				)
			);
	
			strTlvData = sb.toString();
			
			LogUtils.log(logger, "    TLV data: " + strTlvData);
			
			tlvData = ByteConverter.hexStr2Bytes(strTlvData);
			
			checkResult = new CheckResults();
			
			if(includeTlvData) {
				checkResult.tlvData = strTlvData;
			}
			
			checkResult.checkResult = DSUtils.verifySign(
				wsPublicKey.getValue(),
				tlvData,
				ByteConverter.hexStr2Bytes(signature),
				"SHA256withECDSA",
				"ECDSA"
			);
			
			if(checkResult.checkResult) {
				
				LogUtils.log(logger, "  -- Success with (T-1) value");
				return checkResult;
				
			} else {
				
				LogUtils.log(logger, "  -- Signature invalid with (T-1) value");
				return checkResult;
				
			}
			
		}
		
	}
	
	
	/**
	 * Проверка кода подтверждения со значениями T и T-1
	 * 
	 * @param wsKeyInfo Информация о ключе
	 * @param confirmCode Полученный код подтверждения
	 * @param transactionData Данные транзакции
	 * @param confirmCodeLen Длина кода подтверждения
	 * @param checkTime Время проверки
	 * @param includeTlvData Включать ли TLV-данные в результат
	 * @return Результат проверки; tlvData заполняется только при includeTlvData = true
	 */
	public static CheckResults checkConfirmCode(
			WsKeyInfo wsKeyInfo,
			String confirmCode, 
			byte[] transactionData,
			Integer confirmCodeLen,
			Long checkTime,
			boolean includeTlvData
	)
	{
		
		byte[] kHMAC = wsKeyInfo.getKeyHMAC();
		
		String userId = wsKeyInfo.getUser().getId();
		LogUtils.log(logger, "User id: " + userId);

		/* Длина кода подтверждения */
		LogUtils.log(logger, "D: " + confirmCodeLen);
		
		String fingerPrint = wsKeyInfo.getWithFingerPrint() ? wsKeyInfo.getfPrint() : "";
			
		CheckResults checkResult = checkConfirmCode(
			kHMAC,
			userId,
			fingerPrint,
			confirmCode,
			transactionData,
			confirmCodeLen,
			0,
			checkTime,
			includeTlvData
		);
			
		if(!checkResult.checkResult) { 
			
			checkResult = checkConfirmCode(
				kHMAC,
				userId,
				fingerPrint,
				confirmCode,
				transactionData,
				confirmCodeLen,
				1,
				checkTime,
				includeTlvData
			);

		}
		
		return checkResult;
		
	}
	
	
	/**
	 * Генерация кода подтверждения и сравнение с полученным
	 * 
	 * @param kHMAC Ключ kHMAC из ключа пользователя
	 * @param userId Идентификатор пользователя
	 * @param fingerPrint Отпечаток устройства
	 * @param confirmCode Полученный код подтверждения
	 * @param transactionData Данные транзакции
	 * @param confirmCodeLen Длина кода подтверждения
	 * @param shiftT Сдвиг интервала T
	 * @param checkTime Время проверки
	 * @param includeTlvData Включать ли TLV-данные в результат
	 * @return Результат проверки
	 */
	public static CheckResults checkConfirmCode(
			byte[] kHMAC,
			String userId,
			String fingerPrint,
			String confirmCode, 
			byte[] transactionData,
			Integer confirmCodeLen, 
			int shiftT,
			long checkTime,
			boolean includeTlvData
	) {
		
		CheckResults checkResult = new CheckResults();
		checkResult.checkResult = false;
		
		
		try {
			
			LogUtils.log(logger, "----------------------------------------------");
			LogUtils.log(logger, "Generating check code");
			
			long t = checkTime / (Long)SystemProperties.getProperty(SysPropertyKey.T_CONFIRM_CODE) - shiftT;

			LogUtils.log(logger, "T: " + t);
			
			StringBuilder tlvData = new StringBuilder();
			
			tlvData.append(
				ByteConverter.byteToHex(
					TLVUtils.createTransactionDataTag(transactionData)
				)
			);

			tlvData.append(
				ByteConverter.byteToHex(
					TLVUtils.createUserIdTag(userId.getBytes())
				)
			);
			
			if(fingerPrint != null) {
				byte[] fingerPrintTag = TLVUtils.createFingerPrintTag(fingerPrint.getBytes());
				if(fingerPrintTag != null) {
					tlvData.append(
						ByteConverter.byteToHex(
							fingerPrintTag
						)
					);
				}
			}
			
			tlvData.append(
				ByteConverter.byteToHex(
					TLVUtils.createTTag(
						ByteConverter.longToByteArray(t)
					)
				)
			);
			
			String strTlvData = tlvData.toString();
			LogUtils.log(logger, "TLV data: " + strTlvData);
			
			String checkCode = 
				HMACUtils.generateConfirmTransactionMessage(
					kHMAC, 
					ByteConverter.hexStr2Bytes(strTlvData),
					confirmCodeLen
			);
			
			LogUtils.log(logger, "Generated check (confirm) code: " + checkCode);
			
			if(includeTlvData) {
				checkResult.tlvData = strTlvData;
			}
			
			checkResult.checkResult = confirmCode.equalsIgnoreCase(checkCode);

			return checkResult;
			
		} catch (GeneralSecurityException e) {
			ErrorUtils.throwSOAPFaultException(
				ServiceError.JAVA_INTERNAL_ERROR, logger, e
			);
		}

		return checkResult;
		
	}
	
	
	/**
	 * Генерация массива случайных байт
	 * 
	 * @param count Количество байт
	 * @param byteBound Верхняя граница значения байта (не включительно)
	 * @return Массив байт
	 */
	public static byte[] generateRandomBytes(int count, int byteBound) {
		try {
			byte[] rnd = new byte[count];
			SecureRandom sr = new SecureRandom();
			for(int i = 0; i < rnd.length; i++) {
				rnd[i] = (byte)sr.nextInt(byteBound);
			}
			return rnd;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Генерация массива случайных байт
	 * 
	 * @param count Количество байт
	 * @return Массив байт
	 */
	public static byte[] generateRandomBytes(int count) {
	    SecureRandom srn = new SecureRandom();
	    byte[] bytes = new byte[count];
	    srn.nextBytes(bytes);
	    return bytes;
	}
	
	
	/**
	 * Создание пользователя
	 * 
	 * @param systemId Идентификатор системы
	 * @param idPref Префикс идентификатора пользователя
	 * @param iWsSystemFacade Фасад менеджер систем
	 * @return Пользователь
	 * @throws Exception 
	 */
	public static WsUser createUser(
			String systemId,
			String idPref,
			IWsSystemFacade iWsSystemFacade
	) throws Exception {
		
		WsSystem wsSystem = getSystem(systemId, iWsSystemFacade);
		
		if(idPref != null && idPref.length() > 28) {
			ErrorUtils.throwSOAPFaultException(
				ErrorUtils.mkError(ServiceError.USER_ID_PREF_TOO_LONG, "User prefix is too long")
			);
		}
		
		WsUser wsUser = new WsUser(idPref);
		wsUser.setSystem(wsSystem);
		
		return wsUser;
		
	}
	
	
	
	/**
	 * Проверка подписи полученной информации о системе
	 * 
	 * @param registerSystemRequestWithSignature Контейнер с необходимой информацией
	 * @throws Exception Ошибка из-за которой не удалось проверить подпись
	 * @return Подпись в виде массива байт
	 */
	public static byte[] verifyCreateSystemRequestSignature(byte[] registerSystemRequestWithSignature) 
		throws Exception {
		
		RegisterSystemRequestWithSignature parsedRequest 
			= getRegisterSystemRequest(Base64.decode(registerSystemRequestWithSignature));
		
		RegisterSystemRequest registerSystemRequest 
			= parsedRequest.getRequest();
		
		byte[] signature = getCreateSystemRequestSignature(registerSystemRequestWithSignature);
		
		byte[] registerSystemRequestBytes =
				Marshaller.marshallRegisterSystemRequest(registerSystemRequest);
		
		boolean dsCheck = DSUtils.verifySystemSign(registerSystemRequestBytes, signature);
		if(!dsCheck) {
			throw new DSVerificationException();
		}

		return signature;
		
	}
	
	
	/**
	 * Проверка подписи полученной информации о лицензии
	 * 
	 * @param licenseInformationWithSignature Контейнер с необходимой информацией
	 * @throws Exception Ошибка из-за которой не удалось проверить подпись
	 * @return Подпись в виде массива байт
	 */
	public static byte[] verifyLicenseInformationSignature(LicenseInformationWithSignature licenseInformationWithSignature)
		throws Exception {
		
		byte[] signature = 
				ByteConverter.convert(licenseInformationWithSignature.getSignature());
	
		byte[] licenseInformationBytes =
				Marshaller.marshallLicenseInformation(
					licenseInformationWithSignature.getLicenseInformation()
				);

		boolean dsCheck = DSUtils.verifySystemSign(licenseInformationBytes, signature);
		
		if(!dsCheck) {
			throw new DSVerificationException();
		}

		return signature;
		
	}

	
	/**
	 * Получение подписи, проверки не происходит
	 * 	
	 * @param registerSystemRequestWithSignature Контейнер с необходимой информацией
	 * @return Подпись в виде массива байт
	 */
	private static byte[] getCreateSystemRequestSignature(byte[] registerSystemRequestWithSignature) 
		throws Exception {
		
		RegisterSystemRequestWithSignature parsedRequest = 
				getRegisterSystemRequest(Base64.decode(registerSystemRequestWithSignature));
		
		return ByteConverter.convert(parsedRequest.getSignature());
		
	}

	
	/**
	 * Разбор запроса регистрации системы
	 * 
	 * @param createSystemRequest XML запроса в виде массива байт
	 * @return Контейнер с информацией о системе
	 */
	@SuppressWarnings("unchecked")
	public static RegisterSystemRequestWithSignature getRegisterSystemRequest(byte[] createSystemRequest) {
		
		try {


			JAXBContext jaxbContext = JAXBContext.newInstance(
				RegisterSystemRequestWithSignature.class.getPackage().getName()
			);
			
			/* Отключаем возможность чтения внешних сущностей */ 
			XMLInputFactory xif = XMLInputFactory.newFactory();
			xif.setProperty(
				XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES,
			    Boolean.FALSE
			);
			xif.setProperty(
				XMLInputFactory.SUPPORT_DTD,
			    Boolean.FALSE
			);

			StreamSource ss = 
				new StreamSource(
					new StringReader(
						new String(createSystemRequest, StandardCharsets.UTF_8)
					)
				);
			
			XMLStreamReader xmlStreamReader = xif.createXMLStreamReader(ss);
				
			return ((JAXBElement<RegisterSystemRequestWithSignature>)
						jaxbContext.createUnmarshaller().unmarshal(xmlStreamReader)
					).getValue();
			
		} catch (Exception e) {
			
			ErrorUtils.throwSOAPFaultException(
					ServiceError.ERROR_PARSE_REGISTER_SYSTEM_INFO, 
					"Can't parse register system info"
				);
			
		}
		
		return null;
		
	}
	
	
	/**
	 * Расчет даты окончания действия пользовательских ключей
	 * 
	 * @param creationDate Время создания
	 * @param billPeriod Продолжительность в днях
	 * @return Дата окончания действия ключей
	 */
	public static Date newValidDate(Date creationDate, Integer billPeriod) {
		
		Integer period = billPeriod;
		
		if(period == null) {
			
			Long lifeTime = 
				(Long)SystemProperties.getProperty(
					SysPropertyKey.KEY_INFO_LIFE_TIME
				);
			
			if(lifeTime != null) {
				period = lifeTime.intValue();
			}
			
		}
		
		if(period == null) {
			ErrorUtils.throwSOAPFaultException(
				ServiceError.SYSTEM_PROPERTY_ERROR, 
				"There's no property " + SysPropertyKey.KEY_INFO_LIFE_TIME + 
				" (code = " + SysPropertyKey.KEY_INFO_LIFE_TIME.getValue() + 
				") with long value"
			);
		}
		
		return new Date(creationDate.getTime() + period * msInDay);
		
	}
	
	
	/**
	 * Аккуратное получение пользователя по системе и идентификатору
	 * 
	 * @param systemId Для какой системы используется пользователь
	 * @param userId Идентификатор пользователя
	 * @param includeDeleted Искать удаленных
	 * @param iUserFacade Фасад менеджер пользователей
	 * @param iWsSystemFacade Фасад менеджер систем
	 * @return Пользователь
	 */
	public static WsUser getUser(
		String systemId, 
		String userId, 
		boolean includeDeleted, 
		IWsUserFacade iUserFacade,
		IWsSystemFacade iWsSystemFacade
	) {
		
		if(userId == null || userId.trim().isEmpty()) {
			ErrorUtils.throwSOAPFaultException(
				ServiceError.USER_ID_IS_NULL, "User id is null"
			);
		} else if(systemId == null || systemId.trim().isEmpty()) {
			ErrorUtils.throwSOAPFaultException(
				ServiceError.SYSTEM_ID_IS_NULL, "System id is null"
			);
		} else {
			
			/* Кидает исключение, если системы не существует */
			getSystem(systemId, iWsSystemFacade);
			
			WsUser wsUser = iUserFacade.getElem(userId); 
			
			if(wsUser == null) {
				ErrorUtils.throwSOAPFaultException(
					ServiceError.USER_NOT_FOUND, "User is null"
				);
			} else if(!wsUser.getSystem().getId().equals(systemId)){
				ErrorUtils.throwSOAPFaultException(
					ServiceError.SYSTEM_ID_IS_WRONG, "System id is wrong"
				);
			} else if(wsUser.getDeleted() && !includeDeleted) {
				ErrorUtils.throwSOAPFaultException(
					ServiceError.USER_IS_DELETED, "User has been deleted" 
				);
			} else {
				return wsUser;
			}
			
		}
		
		return null;
		
	}
	
	
	/**
	 * Аккуратное получение системы по идентификатору
	 * 
	 * @param systemId Идентификатор системы
	 * @param iWsSystemFacade Фасад менеджер систем
	 * @return Система
	 */
	public static WsSystem getSystem(String systemId, IWsSystemFacade iWsSystemFacade) {
		if(systemId == null || systemId.trim().isEmpty()) {
			ErrorUtils.throwSOAPFaultException(
				ServiceError.SYSTEM_ID_IS_NULL, "System id is null");
		} else {
			
			WsSystem wsSystem = iWsSystemFacade.getElem(systemId);
			
			if(wsSystem == null) {
				ErrorUtils.throwSOAPFaultException(
					ServiceError.SYSTEM_NOT_FOUND, 
					"There is no system with id " + systemId);
			} else if(wsSystem.getDeleted()) {
				ErrorUtils.throwSOAPFaultException(
					ServiceError.SYSTEM_IS_DELETED, "System has been deleted");
			}
			
			return wsSystem;
			
		}
		return null;
	}
	
	
	/**
	 * Получение периода действия ключа; если не установлен в системе, используется общесистемное значение
	 * 
	 * @param system Система
	 * @return Период в днях
	 */
	public static Integer getBillPeriod(WsSystem system) {
		
		Integer ret = system.getProperties().getBillPeriod();
		if(ret == null) {
			ret = ((Long)SystemProperties.getInstance().getProperties().get(SysPropertyKey.BILL_PERIOD)).intValue();
		}
		if(ret == null) {
			ErrorUtils.throwSOAPFaultException(
				ServiceError.SYSTEM_PROPERTY_ERROR, 
				"There's no property " + SysPropertyKey.BILL_PERIOD + 
				" (code = " + SysPropertyKey.BILL_PERIOD.getValue() + 
				") with long value"
			);
		}
		
		return ret;
	}
	
	
	/**
	 * Формирование пользовательского ключа
	 * 
	 * @param wsUser Пользователь
	 * @param withFingerPrint Возможно ли использование fingerPrint
	 * @param iWsKeyInfoFacade Фасад менеджер пользовательских ключей
	 * @return Сформированный пользовательский ключ
	 */
	public static WsKeyInfo createKeyInfo(
		WsUser wsUser,
		Boolean withFingerPrint,
		Boolean collectEvents,
		Boolean collectDeviceInfo,
		Boolean collectSIMInfo,
		Boolean collectLocation,
		Integer passwordPolicy,
		Boolean denyStoreWithOSProtection,
		Boolean denyRenewPubKey,
		IWsKeyInfoFacade iWsKeyInfoFacade
	) {
		
		WsKeyInfo wsKeyInfo = findActiveKeyInfo(wsUser, iWsKeyInfoFacade, false);
		
		if(wsKeyInfo != null) {
			iWsKeyInfoFacade.delete(wsKeyInfo);
		}
		
		byte[] keyContent = generateRandomBytes(64);
		byte[] gostImitKey = generateRandomBytes(32);
		
		wsKeyInfo = iWsKeyInfoFacade.createNew(
			wsUser, 
			null, 
			keyContent, 
			newValidDate(new Date(), wsUser.getSystem().getProperties().getUserKeysExpirationPeriod()),
			withFingerPrint, 
			collectEvents,
			collectDeviceInfo,
			collectSIMInfo,
			collectLocation,
			passwordPolicy,
			denyStoreWithOSProtection,
			denyRenewPubKey,
			gostImitKey
		);
		
		return wsKeyInfo;
		
	}
	
	/**
	 * Формирование отложенного ключа
	 * @param wsUser Пользователь
	 * @param withFingerPrint Возможно ли использование fingerPrint
	 * @param collectEvents Собирать события
	 * @param collectDeviceInfo Собирать информацию об устройстве
	 * @param collectSIMInfo Собирать информацию об SIM-карте
	 * @param collectLocation Собирать информацию о местоположении устройства
	 * @param passwordPolicy Политика защиты пинкода
	 * @param denyStoreWithOSProtection Запретить хранилище на основе средств ОС
	 * @param denyRenewPubKey Запретить замену открытого ключа
	 * @param iWsDelayedKeyInfoFacade Фасад отложенных ключей
	 * @return Сформированный пользовательский ключ
	 */
	public static WsDelayedKeyInfo createDelayedKeyInfo(
		WsUser wsUser,
		Boolean withFingerPrint,
		Boolean collectEvents,
		Boolean collectDeviceInfo,
		Boolean collectSIMInfo,
		Boolean collectLocation,
		Integer passwordPolicy,
		Boolean denyStoreWithOSProtection,
		Boolean denyRenewPubKey,
		IWsDelayedKeyInfoFacade iWsDelayedKeyInfoFacade
	) {
		
		WsDelayedKeyInfo wsDelayedKeyInfo = findActiveDelayedKeyInfo(wsUser, iWsDelayedKeyInfoFacade);
		if (wsDelayedKeyInfo != null) {
			iWsDelayedKeyInfoFacade.delete(wsDelayedKeyInfo);
		}
		
		byte[] keyContent = generateRandomBytes(64);
		
		wsDelayedKeyInfo = iWsDelayedKeyInfoFacade.createNew(
			wsUser, 
			null, 
			keyContent, 
			newValidDate(new Date(), wsUser.getSystem().getProperties().getUserKeysExpirationPeriod()),
			withFingerPrint, 
			collectEvents,
			collectDeviceInfo,
			collectSIMInfo,
			collectLocation,
			passwordPolicy,
			denyStoreWithOSProtection,
			denyRenewPubKey
		);
		
		return wsDelayedKeyInfo;
		
	}
	
	/**
	 * Подготовка нового открытого ключа с удалением прежнего
	 * 
	 * @param wsKeyInfo Пользовательский ключ
	 * @param publicKeyValue Открытый ключ
	 * @param iWsPublicKeyFacade Фасад открытых ключей
	 * @return Сформированный открытый ключ
	 */
	public static WsPublicKey preparePublicKey(WsKeyInfo wsKeyInfo, byte[] publicKeyValue, IWsPublicKeyFacade iWsPublicKeyFacade) {
		
		if(publicKeyValue == null || publicKeyValue.length == 0) {
			ErrorUtils.throwSOAPFaultException(
				ErrorUtils.mkError(ServiceError.PUBKEY_IS_EMPTY, 
				"Public key value is empty"));
		}
		WsPublicKey wsPublicKey = findActivePublicKey(
			wsKeyInfo,
			iWsPublicKeyFacade
		);
		
		if(wsPublicKey != null) {
			if (wsKeyInfo.getDenyRenewPubKey() && !Arrays.equals(wsPublicKey.getValue(), publicKeyValue)){
				ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(
					ServiceError.PUBKEY_IS_NOT_EMPTY, "Public key already set"
				));
			}
			iWsPublicKeyFacade.delete(wsPublicKey);
		}
		
		wsPublicKey = new WsPublicKey();
		wsPublicKey.setKeyInfo(wsKeyInfo);
		wsPublicKey.setValue(publicKeyValue);
		
		return wsPublicKey;
		
	}
	
	
	/**
	 * Поиск активной версии пользовательского ключа
	 * 
	 * @param user Пользователь
	 * @param facade Фасад менеджер пользовательских ключей
	 * @return Пользовательский ключ
	 */
	public static WsKeyInfo findActiveKeyInfo(WsUser user, IWsKeyInfoFacade facade){
		
		return  findActiveKeyInfo(user, facade, true);
		
	}
	
	/**
	 * Поиск активной версии пользовательского ключа с условием контроля даты его действия
	 * 
	 * @param user Пользователь
	 * @param facade Фасад менеджер пользовательских ключей
	 * @param checkDate Следует ли контролировать дату окончания действия ключа
	 * @return Пользовательский ключ
	 */
	public static WsKeyInfo findActiveKeyInfo(
		WsUser user,
		IWsKeyInfoFacade facade,
		boolean checkDate
	){
		
		WsKeyInfo wsKeyInfo = null;
		
		try {
			
			wsKeyInfo = facade.findActive(user);

			if(checkDate && wsKeyInfo != null && wsKeyInfo.getExpirationDate().before(new Date())) {
				ErrorUtils.throwSOAPFaultException(
					ErrorUtils.mkError(ServiceError.KEY_EXPIRED, "The key has been expired")
				);
			}
			
		} catch (NonUniqueActiveElementException e) {
			ErrorUtils.throwSOAPFaultException(
				ErrorUtils.mkError(ServiceError.KEY_INFO_NOT_FOUND, "more then one active key info for this user. "
				+ "Have you broken the database?!!!"));
		}
		
		return wsKeyInfo;
		
	}
	
	
	/**
	 * Поиск пользовательского ключа на момент времени
	 * 
	 * @param wsUser Пользователь
	 * @param checkDate Дата в прошлом
	 * @param iKeyInfoFacade Фасад менеджер пользовательских ключей
	 * @return Найденный пользовательский ключ
	 */
	public static WsKeyInfo findKeyInfoByTime(
		WsUser wsUser,
		Date checkDate,
		IWsKeyInfoFacade iKeyInfoFacade
	){
		return iKeyInfoFacade.findActiveByTime(wsUser, checkDate);
	}
	
	
	/**
	 * Поиск активной версии отложенного пользовательского ключа
	 * 
	 * @param user Пользователь
	 * @param facade Фасад менеджер отложенных пользовательских ключей
	 * @return Отложенный пользовательский ключ
	 */
	public static WsDelayedKeyInfo findActiveDelayedKeyInfo(
		WsUser user,
		IWsDelayedKeyInfoFacade facade
	){
		
		WsDelayedKeyInfo wsDelayedKeyInfo = null;
		
		try {
			
			wsDelayedKeyInfo = facade.findActive(user);
			
		} catch (NonUniqueActiveElementException e) {
			ErrorUtils.throwSOAPFaultException(
				ErrorUtils.mkError(ServiceError.KEY_INFO_NOT_FOUND, "There's no active delayed key info for this user"));
		}
		
		return wsDelayedKeyInfo;
		
	}
	
	
	/**
	 * Поиск активной версии открытого ключа
	 * 
	 * @param wsKeyInfo Пользовательский ключ
	 * @param iWsPublicKeyFacade Фасад открытых ключей
	 * @return Открытый ключ
	 */
	public static WsPublicKey findActivePublicKey(
		WsKeyInfo wsKeyInfo,
		IWsPublicKeyFacade iWsPublicKeyFacade
	){

		WsPublicKey wsPublicKey = null;
		
		try {

			if(iWsPublicKeyFacade == null) {
				LogUtils.log(logger, " !!!!!!! iWsPublicKeyFacade is null");
			}
			wsPublicKey = iWsPublicKeyFacade.findActive(wsKeyInfo);
			
		} catch (NonUniqueActiveElementException e) {
			
		}
		
		return wsPublicKey;
		
	}
	
	
	/**
	 * Поиск версии открытого ключа на момент времени
	 * 
	 * @param wsKeyInfo Пользовательский ключ 
	 * @param checkDate Дата в прошлом
	 * @param iWsPublicKeyFacade Фасад менеджер открытых ключей
	 * @return Открытый ключ
	 */
	public static WsPublicKey findActivePublicKeyByTime(
		WsKeyInfo wsKeyInfo,
		Date checkDate,
		IWsPublicKeyFacade iWsPublicKeyFacade
	){

		WsPublicKey wsPublicKey = null;
		
		try {
			
			wsPublicKey = iWsPublicKeyFacade.findActiveByTime(wsKeyInfo, checkDate);
			
		} catch (NonUniqueActiveElementException e) {
			
		}
		
		return wsPublicKey;
		
	}
	
	
	/**
	 * Создание транзакции с указанными параметрами
	 * 
	 * @param wsSystem Система
	 * @param wsUser Пользователь
	 * @param transactionId Идентификатор транзакции
	 * @param confirmType Тип подтверждения
	 * @param transactionDataBinary Данные транзакции в сыром формате
	 * @param transactionDataText Данные транзакции в текстовом формате
	 * @param callbackUrl Callback url
	 * @param confirmCodeLength Длина кода подтверждения
	 * @param transactionTimeToLive Время жизни транзакции в секундах
	 * @param iWsTransactionFacade Фасад менеджер транзакций
	 * @return Транзакция
	 * @throws NoSuchAlgorithmException 
	 * @throws UnsupportedEncodingException 
	 */
	public static WsTransaction doCreateTransaction(
		WsSystem wsSystem,
		WsUser wsUser,
		String transactionId,
		int confirmType,
		byte[] transactionDataBinary,
		String transactionDataText,
		String callbackUrl,
		Integer confirmCodeLength,
		Integer transactionTimeToLive,
		IWsTransactionFacade iWsTransactionFacade
	) throws NoSuchAlgorithmException, UnsupportedEncodingException {
		
		if(transactionId == null || transactionId.isEmpty()) {
			transactionId = UUID.randomUUID().toString();
		} else {
			if(iWsTransactionFacade.getElem(transactionId) != null) {
				ErrorUtils.throwSOAPFaultException(
					ServiceError.TRANSACTION_IS_NOT_UNIQUE, "Transaction is not unique");
			}
		}
		
		WsTransaction wsTransaction = new WsTransaction();
		wsTransaction.setId(transactionId);
		
		if(callbackUrl != null && callbackUrl.isEmpty()) {
			callbackUrl = null;
		}
		
		wsTransaction.setCallbackUrl(callbackUrl);

		wsTransaction.setUser(wsUser);
		
		wsTransaction.setConfirmType(ConfirmType.getByValue(confirmType));
		
		/* Данные новой транзакции ещё не очищены */
		wsTransaction.setCleaned(Boolean.FALSE);
		
		wsTransaction.setTrDataBinary(transactionDataBinary);
		wsTransaction.setTrDataText(transactionDataText);
		wsTransaction.setDtHash(HashUtils.sha256(wsTransaction.getCombinedData()));
		
		wsTransaction.setStatus(
			WSTypesConverter.fromTransactionStatus(TransactionStatus.INITIALIZED)
		);

		wsTransaction.setConfirmCodeLength(confirmCodeLength);
		
		wsTransaction.setTTL(transactionTimeToLive);
		
		return iWsTransactionFacade.merge(wsTransaction);
		
	}
	
	
	
	/**
	 * Получаем тип транзакции для того, чтобы проверить, какие данные
	 * в ней содержатся
	 * 
	 * @param transactionData Объект данных транзакции из WSDL документа
	 * @return Тип данных
	 */
	public static WsTransaction.TransactionDataType getTransactionDataType(
		ru.altatro.ws.paycontrolv3.TransactionData transactionData
	) {

		if(transactionData == null) {
			return WsTransaction.TransactionDataType.EMPTY;
		}

		DataHandler binaryData = transactionData.getTransactionData();
		
		String text = transactionData.getTransactionText();
		
		if(text != null && text.length() == 0) {
			text = null;
		}

		if(binaryData == null && text == null) {
			return TransactionDataType.EMPTY;
		}
		
		if(binaryData != null && text != null) {
			return TransactionDataType.COMBINED;
		}
		
		if(binaryData == null && text != null) {
			return TransactionDataType.TEXT;
		}
		
		if(binaryData != null && text == null) {
			return TransactionDataType.BINARY;
		}

		return WsTransaction.TransactionDataType.EMPTY;
		
	}
	
	
	/**
	 * Извлечение текста транзакции из контейнера
	 * 
	 * @param transactionData Объект данных транзакции из WSDL документа
	 * @return Текст транзакции
	 */
	public static String getTransactionText(
		ru.altatro.ws.paycontrolv3.TransactionData transactionData
	) {
		
		WsTransaction.TransactionDataType type = getTransactionDataType(transactionData);
		
		if(
			type == TransactionDataType.TEXT 
			|| type == TransactionDataType.COMBINED
		) {
			return transactionData.getTransactionText();
		}
		
		return null;
		
	}
	
	
	/**
	 * Извлечение двоичных данных транзакции из контейнера
	 * 
	 * @param transactionData Объект данных транзакции из WSDL документа
	 * @return Двоичные данные транзакции
	 */
	public static byte[] getTransactionBinary(
		ru.altatro.ws.paycontrolv3.TransactionData transactionData
	) {
		
		WsTransaction.TransactionDataType type = getTransactionDataType(transactionData);
		if(
			type == TransactionDataType.BINARY 
			|| type == TransactionDataType.COMBINED
		) {
			return ByteConverter.convert(transactionData.getTransactionData());
		}
		return null;
		
	}
	
	/**
	 * Извлечение сцепки данных транзакции
	 * 
	 * @param transactionData Объект данных транзакции из WSDL документа
	 * @return Сцепка текста транзакции и двоичных данных транзакции
	 * @throws UnsupportedEncodingException 
	 */
	public static byte[] getTransactionCombinedBytes(
		ru.altatro.ws.paycontrolv3.TransactionData transactionData
	) throws UnsupportedEncodingException {
		
		WsTransaction.TransactionDataType type = getTransactionDataType(transactionData);
		if(type == TransactionDataType.EMPTY) {
			return null;
		}
		
		DataHandler binaryData = transactionData.getTransactionData();
		String text = transactionData.getTransactionText();
		
		byte[] textBytes;
		byte[] binaryBytes;
		
		if(binaryData == null) {
			binaryBytes = new byte[0];
		} else {
			binaryBytes = ByteConverter.convert(binaryData);
		}
		
		if(text == null || text.isEmpty()) {
			textBytes = new byte[0];
		} else {
			textBytes = text.getBytes("UTF-8");
		}
		
		byte[] combined = new byte[textBytes.length + binaryBytes.length];
		
	    System.arraycopy(textBytes, 0, combined, 0, textBytes.length);
	    System.arraycopy(binaryBytes, 0, combined, textBytes.length, binaryBytes.length);
	    
	    return combined;
		
	}
	
	
	/**
	 * Исправляет между-строчные разделители на LF
	 * 
	 * @param transactionData Текстовые данные транзакции
	 * @return Текстовые данные транзакции с разделителями LF
	 */
	public static String correctCRLF(String transactionData) throws IOException {
		
		String res = "";
		
		BufferedReader br = new BufferedReader(new StringReader(transactionData));
	    
		String line;
	    while ((line = br.readLine()) != null) {
	    	res += line + "\n";
	    }
	    
		return res.isEmpty() ? res : res.substring(0, res.length() - 1);
		
	}
	
	
	/**
	 * Добавление сообщения callback в очередь сообщений
	 * 
	 * 
	 * @param wsTransaction Транзакция
	 * @param confirmResult Результат подтверждения (или отклонения)
	 * @param resultDescription Описание результата
	 * @param declineResult Причина отклонения (null, если транзакция подтверждена)
	 * @param confirmCode Код подтверждения (или отклонения)
	 * @param signature Сгенерированная цифровая подпись пользователя 
	 * @param gostImit Сгенерированная имитовставка ГОСТ 28147-89 
	 * @param checkTime Время проверки (время расчета цифровой подписи)
	 * @param poster Очередь задач для отправки сообщения
	 */
	public static void callBack(
		WsTransaction wsTransaction,
		String confirmResult,
		String resultDescription,
		String declineResult,
		String confirmCode,
		String signature, 
		String gostImit,
		Long checkTime,
		Poster poster
	){
		
		String callbackURL = wsTransaction.getCallbackUrl();
		
		if(callbackURL == null || callbackURL.trim().isEmpty()) {
			return;
		}
		
		if(poster == null) {
			return;
		}
		
		try {
			
			PostTask postTask = new PostTask();
            postTask.contentType = "application/x-www-form-urlencoded";
            postTask.method = "POST";
            postTask.contentBody = "";
            postTask.url = callbackURL;

            postTask.contentBody += URLEncoder.encode("transaction_id", "UTF-8") + "=" + URLEncoder.encode(wsTransaction.getId(), "UTF-8");
               
            postTask.contentBody += "&" + URLEncoder.encode("result_description", "UTF-8") + "=" + URLEncoder.encode(resultDescription, "UTF-8");

            postTask.contentBody += "&" + URLEncoder.encode("check_time", "UTF-8") + "=" + URLEncoder.encode(checkTime + "", "UTF-8");

            if(declineResult == null) {
            	
            	postTask.contentBody += "&" + URLEncoder.encode("confirm_result", "UTF-8") + "=" + URLEncoder.encode(confirmResult, "UTF-8");
            	
    			if(confirmCode != null && !confirmCode.isEmpty()) {
    				postTask.contentBody += "&" + URLEncoder.encode("confirm_code", "UTF-8") + "=" + URLEncoder.encode(confirmCode, "UTF-8");
    			}
    			
                if(signature != null && !signature.isEmpty()) {
                    postTask.contentBody += "&" + URLEncoder.encode("signature", "UTF-8") + "=" + URLEncoder.encode(signature, "UTF-8");
                }
                
                if(gostImit != null && !gostImit.isEmpty()) {
                    postTask.contentBody += "&" + URLEncoder.encode("gost_imit", "UTF-8") + "=" + URLEncoder.encode(gostImit, "UTF-8");
                }

            }else {
            
            	postTask.contentBody += "&" + URLEncoder.encode("decline_result", "UTF-8") + "=" + URLEncoder.encode(confirmResult, "UTF-8");
            	
            	postTask.contentBody += "&" + URLEncoder.encode("decline_reason", "UTF-8") + "=" + URLEncoder.encode(declineResult, "UTF-8");

            	if(confirmCode != null && !confirmCode.isEmpty()) {
            		postTask.contentBody += "&" + URLEncoder.encode("decline_code", "UTF-8") + "=" + URLEncoder.encode(confirmCode, "UTF-8");
            	}
            	
            }
            
            poster.addTask(postTask);

		} catch(Exception e) {
			logger.error(String.format("Error while calling back %s", callbackURL));
			e.printStackTrace();
		}

	}
	
	/**
	 * Выполнение запроса в сервис PayControlInform к определенному URL с определенным телом запроса
	 * @param url - Url API PayControlInform
	 * @param contentBody - Тело запроса
	 * @return - Идентификатор оповещения, созданный в PayControlInform. /Null если возникла ошибка
	 */
	public static String createPCInformRequest(String url, String contentBody) {
		
		try {
			
			PostTask postTask = new PostTask();
			
            postTask.url = url;
            postTask.method = "POST";
            postTask.contentType = "application/json";

            postTask.contentBody = contentBody;
            
            PostResult postResult = Poster.doPost(postTask);
        
            if (postResult.httpResponseCode == 201) {
               
            	Pattern pattern = Pattern.compile("\"uuid\"\\s*:\\s*\"([^\"]*)\"");
            	Matcher matcher = pattern.matcher(postResult.responseBody);
            	
            	if (matcher.find())
            	{
            	    return matcher.group(1);
            	}
            	else{
            		logger.error(String.format("Can not find Notifiaction UUID in PayControlInform response: %s", url));
            		logger.error(String.format("  -- Response: %s", postResult.responseBody));
            		return null;
            	}
            	
            } else {
            	logger.error(String.format("Error while creating notification with PayControlInform: %s",  url));
                logger.error(String.format("  -- HTTP Response code is: %d", postResult.httpResponseCode));
                return null;
            }
            
		} catch(Exception e) {
			logger.error(String.format("Error while calling PayControlInform: %s", url), e);
			return null;
		}
		
	}
	
	/**
	 * Запрос статуса оповещения в сервисе PayControlInform
	 * @param baseUrl - Базовый Url API PayControlInform
	 * @param notificationID - Идентификатор оповещения <uuid>
	 * @return - Статус оповещения /Null если возникла ошибка
	 */
	public static String getPCInformNotificationStatus(String baseUrl, String notificationID) {
		
		try {
			
            URL url = new URL(baseUrl + notificationID);
            
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
        
            int responseCode = connection.getResponseCode();
            if (responseCode == 200) {
               
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(connection.getInputStream()));
                String inputLine;
                StringBuffer content = new StringBuffer();
                while ((inputLine = in.readLine()) != null) {
                    content.append(inputLine);
                }
                in.close();
 
                String jsonResponse = content.toString();
                
            	Pattern pattern = Pattern.compile("\"status\"\\s*:\\s*\"([^\"]*)\"");
            	Matcher matcher = pattern.matcher(jsonResponse);
            	
            	if (matcher.find())
            	{
            	    return matcher.group(1);
            	}
            	else{
            		logger.error(String.format("Can not find Notifiaction Status for %s in PayControlInform response: %s", notificationID, baseUrl));
            		logger.error(String.format("  -- Response: %s", jsonResponse));
            		return null;
            	}
            	
            } else {
            	logger.error(String.format("Error while requesting notification status from PayControlInform: %s",  baseUrl));
                logger.error(String.format("  -- HTTP Response code is: %d", responseCode));
                return null;
            }
            
		} catch(Exception e) {
			logger.error(String.format("Error while calling PayControlInform: %s", baseUrl), e);
			return null;
		}
		
	}
	
	/**
	 * Применение отложенного ключа
	 * @param wsUser Пользователь
	 * @param iWsDelayedKeyInfoFacade Фасад менеджер отложенных пользовательских ключей
	 * @param iWsKeyInfoFacade Фасад менеджер пользовательских ключей
	 * @throws PCError
	 */
	public static void commitDelayedKey(
		WsUser wsUser,
		IWsDelayedKeyInfoFacade iWsDelayedKeyInfoFacade,
		IWsKeyInfoFacade iWsKeyInfoFacade
	) throws PCError {
		
		WsDelayedKeyInfo wsDelayedKeyInfo = findActiveDelayedKeyInfo(wsUser, iWsDelayedKeyInfoFacade);
		if(wsDelayedKeyInfo == null){
			ErrorUtils.throwSOAPFaultException(
				ErrorUtils.mkError(ServiceError.KEY_INFO_NOT_FOUND, "Delayed key not found")
			);
		}
		
		WsKeyInfo wsKeyInfo = findActiveKeyInfo(wsUser, iWsKeyInfoFacade, false);
		if(wsKeyInfo == null) {
			ErrorUtils.throwSOAPFaultException(
				ErrorUtils.mkError(ServiceError.KEY_INFO_NOT_FOUND, "Key not found for the user")
			);
		}
		
		try{
			
			if (wsKeyInfo.getKeyVersion() >= wsDelayedKeyInfo.getKeyVersion()){
				ErrorUtils.throwSOAPFaultException(
					ErrorUtils.mkError(ServiceError.KEY_INFO_NOT_FOUND, "Delayed key is out of date")
				);
			}
			iWsKeyInfoFacade.delete(wsKeyInfo);
			byte[] gostImitKey = generateRandomBytes(32);
			
			iWsKeyInfoFacade.createNew(
				wsUser, 
				null, 
				wsDelayedKeyInfo.getContent(),
				wsDelayedKeyInfo.getExpirationDate(),
				wsDelayedKeyInfo.getWithFingerPrint(),
				wsDelayedKeyInfo.getCollectEvents(),
				wsDelayedKeyInfo.getCollectDeviceInfo(),
				wsDelayedKeyInfo.getCollectSIMInfo(),
				wsDelayedKeyInfo.getCollectLocation(),
				wsDelayedKeyInfo.getPasswordPolicy(),
				wsDelayedKeyInfo.getDenyStoreWithOSProtection(),
				wsDelayedKeyInfo.getDenyRenewPubKey(),
				gostImitKey
			);
			iWsDelayedKeyInfoFacade.delete(wsDelayedKeyInfo);
			
		} catch (PCSoapFaultException e){
			throw e;
		} catch (Exception e) {
			ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.JAVA_INTERNAL_ERROR, e.getMessage()));
		}
		
	}
	
	/**
	 * Очистка транзакции
	 * 
	 * @param transaction Транзакция 
	 */
	public static void cleanTransaction(WsTransaction transaction) {
		
		Long cleanTransaction = (Long)SystemProperties.getProperty(SysPropertyKey.CLEAN_TRANSACTION);
		
		if (cleanTransaction.intValue() > 0){
			
			transaction.setTrDataBinary(null);
			transaction.setTrDataText(null);
			
			transaction.setCleaned(true);
		}
		
	}
	
	/**
	 * Проверка транзакции на просроченность
	 * @param transaction
	 * @param iWsTransactionFacade
	 * @param poster
	 */
	public static Boolean checkTransactionExpiration(WsTransaction transaction, 
		IWsTransactionFacade iWsTransactionFacade,
		Poster poster
	) {

		try {
			
			// Время жизни не задано - транзакция не истекает
			if (transaction.getTTL() == null) return false;
			if (transaction.getTTL() == 0) return false;
			
			// Подтверждённые и отклонённые транзакции не меняем
			if (TS_NOT_FOR_CHANGES.contains(WSTypesConverter.toTransactionStatus(transaction.getStatus())))
				return false;
			
			// Удалённые транзакции не проверяем
			if (transaction.getDeleted())
				return false;
			
			Calendar C = Calendar.getInstance();
			C.setTime(transaction.getCreationDate());
			C.add(Calendar.SECOND, transaction.getTTL());
			
			if (C.getTime().before(new Date())) {
				
				LogUtils.log(logger, "Transaction " + transaction.getId() + " expired. Changing status and sending callback");
				
				transaction.setDeclineReason(DeclineReason.TIMEOUT.value());
				transaction.setStatus(WSTypesConverter.fromTransactionStatus(TransactionStatus.DECLINED));
				
				cleanTransaction(transaction);
				
				// Сохраняем изменения
				iWsTransactionFacade.merge(transaction);
				
				// Отправляем callBack
				Long checkTime = new Date().getTime() / 1000;
				
				callBack(transaction, "SUCCESS", "", transaction.getDeclineReason(), null, null, null, checkTime, poster);
				
				return true;
				
			}
			
			return false;
			
		} catch(PCSoapFaultException e) {
			throw e;
		} catch(Exception e) {
			ErrorUtils.throwSOAPFaultException(
				ErrorUtils.mkError(ServiceError.JAVA_INTERNAL_ERROR, e.getMessage())
			);
		}

		return false;
		
	}
	
	/**
	 * Заменяет в строке каждое вхождение ключа соответствующим значением.
	 * Ключ имеет вид "%KEY%"
	 * @param str Строка в которой следует заменить все ключи
	 * @param map Хэш мап, содержащий все необходимые ключи и значения которыми следует их заменить
	 * @return Строка со всеми заменёнными ключами
	 */
	public static String replaceEach(String str, HashMap<String, String> map) {
		
		String pattern = "(";
		
		int i = 1;
		for (String key : map.keySet()) {
			if (i <= map.keySet().size() && i > 1) 
				pattern += "|";
			i++;
			pattern += key;
		}
		
		pattern += ")";
		
		Pattern p = Pattern.compile(pattern);
		
		Matcher m = p.matcher(str);
		
		StringBuffer sb = new StringBuffer();
		while(m.find()) {
			m.appendReplacement(sb, Matcher.quoteReplacement(map.get(m.group(1))));
		}
		
		m.appendTail(sb);
		
		return sb.toString();
		
	}
	
	/**
	 * Подготовить сущность события аутентификации/проверки подтверждения устройством
	 * для сохранения. Сама запись в базу ещё не происходит!
	 * @param eventInfo - Информация о событии
	 * @param authCode - HTTP код аутентификации
	 * @param requestAuth - Данные аутентификации запроса из SOAP сообщения
	 * @param requestType - Тип запроса
	 * @return Сущность события или null, если события не собираются
	 */
	public static WsEvent prepareEvent(EventInfo eventInfo, String authCode, RequestAuth requestAuth, String requestType) {
		
		// Если события не должны собираться, то возвращаем null
		if (0 == (long)SystemProperties.getProperty(SysPropertyKey.COLLECT_EVENTS)) {
    		return null;
    	}
		
		WsEvent event = new WsEvent();
		
		event.setRequestType(requestType);
		
		if (eventInfo != null) {
			
			event.setSessionId(eventInfo.getSessionId());
			event.setDeviceEventId(eventInfo.getEventId());
			event.setRequesterIpAddress(eventInfo.getRequesterIpAddress());
			event.setDeviceTime(eventInfo.getDeviceTime() == null ? null : new Date(eventInfo.getDeviceTime().longValue()));
			
			// Если необходимо собирать информацию об устройстве
	    	if (0 != (long)SystemProperties.getProperty(SysPropertyKey.COLLECT_DEVICE_INFORMATION)) {
	    		event.setDeviceInfo(eventInfo.getDeviceInfo());
	    	}
		
		}
		
		if (authCode != null) {
			event.setAuthCode(authCode);
		}
		
		if (requestAuth != null) {
			
			event.setRequestHash(requestAuth.getRequestHash());
	    	event.setRequestHMAC(requestAuth.getRequestHMAC());
		
		}

		// Возвращаем сущность события
		return event;

	}
	
	
	/**
	 * Создать вызов API для записи события
	 * @param event - Информация о событии
	 * @param poster - Очередь задач
	 */
	public static void postEvent(WsEvent event, Poster poster) {
		
		// Проверяем, не является ли событие null
		if (event == null) {
			LogUtils.log(logger, "Event is null, nothing to post");
			return;
		}
		
		if (poster == null) {
			LogUtils.log(logger, "Poster not initialized, can not post event");
			return;
		}
		
		if (event.eventPostUrl == null) {
			LogUtils.log(logger, "URL to post event not set, can not post event");
			return;
		}
		
		if (event.eventPostUrl.trim().isEmpty()) {
			LogUtils.log(logger, "URL to post event is empty, can not post event");
			return;
		}
		
		// Сокращённый класс для передачи на сервис записи событий
		EventToPost eventToPost = new EventToPost();
		
		eventToPost.eventId = event.getId();
		eventToPost.sessionId = event.getSessionId();
		eventToPost.deviceEventId = event.getDeviceEventId();
		eventToPost.deviceTime = event.getDeviceTime();
		eventToPost.authCode = event.getAuthCode();
		eventToPost.requestHash = event.getRequestHash();
		eventToPost.requestHMAC = event.getRequestHMAC();
		eventToPost.requestType = event.getRequestType();
		eventToPost.deviceInfo = event.getDeviceInfo();
		eventToPost.requestResult = event.getRequestResult();
		eventToPost.requesterIpAddress = event.getRequesterIpAddress();
		if (null != event.getUser())
			eventToPost.userId = event.getUser().getId();
		if (null != event.getTransaction())
			eventToPost.transactionId = event.getTransaction().getId();

		try {
			
			PostTask postTask = new PostTask();
			
    		postTask.url = event.eventPostUrl;
    		
    		postTask.contentType = "application/json";
    		
    		ObjectMapper mapper = new ObjectMapper();
    		
    		mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
            
    		postTask.contentBody = mapper.writeValueAsString(eventToPost);
              
    		poster.addTask(postTask);

		} catch(Exception e) {
			logger.error("Error during build post task");
			e.printStackTrace();
		}
		
	}

	/**
	 * Проверка HTTP кода аутентификации; если код не подошёл, проверяется отложенный ключ
	 * и при успехе он применяется
	 * @param authCode 
	 * @param authData 
	 * @param wsKeyInfo
	 * @param withFingerPrint
	 * @param wsUser
	 * @param wsDelayedKeyFacade Фасад менеджер отложенных пользовательских ключей
	 * @param keyFacade Фасад пользовательских ключей
	 * @return Обновлённая информация о ключе, если применен отложенный ключ
	 */
	public static WsKeyInfo checkHTTPAuthCodeWithDelayed(String authCode, String authData, WsKeyInfo wsKeyInfo, Boolean withFingerPrint, 
			WsUser wsUser, IWsDelayedKeyInfoFacade wsDelayedKeyFacade, IWsKeyInfoFacade keyFacade 
	)throws GeneralSecurityException, PCError{
		LogUtils.log(logger, "HTTP Authorization header check...");
		try {
			
			if(wsKeyInfo.getExpirationDate().before(new Date())) {
				ErrorUtils.throwSOAPFaultException(
					ErrorUtils.mkError(ServiceError.KEY_EXPIRED, "The key has been expired")
				);
			}
			
			AuthUtils.checkHTTPAuthCode(wsKeyInfo.getKeyAUTH(), authCode, authData);
			
		} catch(Exception e){
			LogUtils.log(logger, "   --- Check failed. Tryind with delayed key");
			WsDelayedKeyInfo wsDelayedKeyInfo = findActiveDelayedKeyInfo(
					wsUser,
					wsDelayedKeyFacade
				);
			if (wsDelayedKeyInfo == null){
				LogUtils.log(logger, "   --- No delayed key found");
				if (e instanceof PCSoapFaultException && ((PCSoapFaultException)e).errorCode == ServiceError.KEY_EXPIRED.getValue()) {
					ErrorUtils.throwSOAPFaultException(
							ErrorUtils.mkError(ServiceError.KEY_EXPIRED, "The key has been expired")
					);
				}
				ErrorUtils.throwSOAPFaultException(
						ErrorUtils.mkError(ServiceError.HTTP_AUTH_CODE_INVALID, "Wrong HTTP Authorization code")
					);
			}
			AuthUtils.checkHTTPAuthCode(wsDelayedKeyInfo.getKeyAUTH(), authCode, authData);
			LogUtils.log(logger, "   --- Delayed key check ok");

			if(wsDelayedKeyInfo.getWithFingerPrint() != true && 
					withFingerPrint == true) {
				ErrorUtils.throwSOAPFaultException(
					ErrorUtils.mkError(
						ServiceError.INCORRECT_USER_TYPE, "User can't be saved with a fingerprint"
					)
				);
			}
			commitDelayedKey(wsUser, wsDelayedKeyFacade, keyFacade);
			LogUtils.log(logger, "   --- Delayed key commited. Old key version is " + wsKeyInfo.getKeyVersion());
			wsKeyInfo = findActiveKeyInfo(
				wsUser,
				keyFacade
			);
			if(wsKeyInfo == null) {
				ErrorUtils.throwSOAPFaultException(
					ErrorUtils.mkError(ServiceError.KEY_INFO_NOT_FOUND, "Key info not found AFTER commit delayed key")
				);
			}
			LogUtils.log(logger, "   --- Active key info renewed. Key version is " + wsKeyInfo.getKeyVersion());
		}
		return wsKeyInfo;
	}
	
	/**
	 * Проверка кода аутентификации; если код не подошёл, проверяется отложенный ключ
	 * и при успехе он применяется
	 * @param authCode 
	 * @param authData 
	 * @param checkTime 
	 * @param wsKeyInfo
	 * @param withFingerPrint
	 * @param wsUser
	 * @param wsDelayedKeyFacade Фасад менеджер отложенных пользовательских ключей
	 * @param keyFacade Фасад пользовательских ключей
	 * @return Обновлённая информация о ключе, если применен отложенный ключ
	 */
	public static WsKeyInfo checkAuthCodeWithDelayed(String authCode, byte[][] authData, long checkTime, WsKeyInfo wsKeyInfo, Boolean withFingerPrint, 
			WsUser wsUser, IWsDelayedKeyInfoFacade wsDelayedKeyFacade, IWsKeyInfoFacade keyFacade 
	)throws GeneralSecurityException, PCError{
		LogUtils.log(logger, "Auth code check...");
		try {
			
			if(wsKeyInfo.getExpirationDate().before(new Date())) {
				ErrorUtils.throwSOAPFaultException(
					ErrorUtils.mkError(ServiceError.KEY_EXPIRED, "The key has been expired")
				);
			}
			
			AuthUtils.checkAuthCode(wsKeyInfo.getKeyAUTH(), authCode, checkTime, authData);
			
		} catch(Exception e){
			LogUtils.log(logger, "   --- Check failed. Tryind with delayed key");
			WsDelayedKeyInfo wsDelayedKeyInfo = findActiveDelayedKeyInfo(
					wsUser,
					wsDelayedKeyFacade
				);
			if (wsDelayedKeyInfo == null){
				LogUtils.log(logger, "   --- No delayed key found");
				if (e instanceof PCSoapFaultException && ((PCSoapFaultException)e).errorCode == ServiceError.KEY_EXPIRED.getValue()) {
					ErrorUtils.throwSOAPFaultException(
							ErrorUtils.mkError(ServiceError.KEY_EXPIRED, "The key has been expired")
					);
				}
				ErrorUtils.throwSOAPFaultException(
						ErrorUtils.mkError(ServiceError.WRONG_AUTH_CODE, "Wrong authentication code")
					);
			}
			AuthUtils.checkAuthCode(wsDelayedKeyInfo.getKeyAUTH(), authCode, checkTime, authData);
			LogUtils.log(logger, "   --- Delayed key check ok");

			if(wsDelayedKeyInfo.getWithFingerPrint() != true && 
					withFingerPrint == true) {
				ErrorUtils.throwSOAPFaultException(
					ErrorUtils.mkError(
						ServiceError.INCORRECT_USER_TYPE, "User can't be saved with a fingerprint"
					)
				);
			}
			commitDelayedKey(wsUser, wsDelayedKeyFacade, keyFacade);
			LogUtils.log(logger, "   --- Delayed key commited. Old key version is " + wsKeyInfo.getKeyVersion());
			wsKeyInfo = findActiveKeyInfo(
				wsUser,
				keyFacade
			);
			if(wsKeyInfo == null) {
				ErrorUtils.throwSOAPFaultException(
					ErrorUtils.mkError(ServiceError.KEY_INFO_NOT_FOUND, "Key info not found AFTER commit delayed key")
				);
			}
			LogUtils.log(logger, "   --- Active key info renewed. Key version is " + wsKeyInfo.getKeyVersion());
		}
		return wsKeyInfo;
	}
	
	/**
	 * Отправляет PUSH-уведомление через PayControl Inform сервис используя API
	 * @param url - Url API PayControlInform
	 * @param wsDevice - Устройство пользователя, на которое будет отправлено сообщение (содержит его токен)
	 * @param systemId - Идентификатор системы
	 * @param transactionId - Идентификатор транзакции
	 * @param userId - Идентификатор пользователя
	 * @return - Идентификатор созданного уведомления
	 * @throws JsonMappingException 
	 * @throws JsonParseException 
	 * @throws PCError 
	 * @throws IOException 
	 */
	private static String sendPushWithPCInform(String url, WsDevice wsDevice, String systemId,  
										String transactionId, String userId ) throws PCError,  JsonParseException, JsonMappingException, IOException {
		
		HashMap<String, String> hmap = new HashMap<>();
		
		String pcInformJSON = null;
		ObjectMapper mapper = new ObjectMapper();
		
		String deviceType = null;
		if (wsDevice instanceof WsAndroidDevice) { 
			pcInformJSON = (String)SystemProperties.getInstance().getProperties().get(SysPropertyKey.ANDROID_PUSH_PAYLOAD_TEMPLATE);
			if ( pcInformJSON == null || pcInformJSON.trim().isEmpty() ) {
				LogUtils.log(logger, "ANDROID_PUSH_PAYLOAD_TEMPLATE not found in system properties, using default value");
				pcInformJSON = "{\"messages\":[{\"data\":{\"type\":\"PayControl\",\"userid\":\"%USER_ID%\"}}]}";
			}
			deviceType = "google";
		}
		
		if (wsDevice instanceof WsIOSDevice) {
			pcInformJSON = (String)SystemProperties.getInstance().getProperties().get(SysPropertyKey.IOS_PUSH_PAYLOAD_TEMPLATE);
			if ( pcInformJSON == null || pcInformJSON.trim().isEmpty() ) {
				LogUtils.log(logger, "IOS_PUSH_PAYLOAD_TEMPLATE not found in system properties, using default value");
				pcInformJSON = "{\"messages\":[{\"aps\":{\"alert\":\"%PUSH_TEXT%\",\"sound\":\"%PUSH_SOUND%\",\"badge\":%PUSH_IOS_BADGE%},\"type\":\"%PUSH_TYPE%\",\"userid\":\"%USER_ID%\"}]}";
			}
			deviceType = "apple";
		}
		
		if(deviceType == null) {
			LogUtils.log(logger, "Device type is unknown");
			ErrorUtils.throwSOAPFaultException(
					ErrorUtils.mkError(ServiceError.DEVICE_TYPE_IS_INCORRECT, "Device type is unknown")
			);
		}

		// Подготовка шаблона.
		hmap.put("%PUSH_TEXT%","Необходимо подтверждение транзакций");
		hmap.put("%PUSH_SOUND%", "default");
		hmap.put("%PUSH_IOS_BADGE%", "1");
		hmap.put("%PUSH_ICON%", "paycontrol_push");
		hmap.put("%PUSH_TYPE%", "PayControl"); 
		hmap.put("%USER_ID%", userId); 
		hmap.put("%SYSTEM_ID%", systemId); 
		hmap.put("%TRANSACTION_ID%", transactionId); 
		hmap.put("%DEVICE_TOKEN%", wsDevice.getPushID()); 
		
		pcInformJSON = replaceEach (pcInformJSON, hmap);
		PushTemplates pt = mapper.readValue(pcInformJSON,PushTemplates.class );
		
		String notificationId = null;
		for (int i = 0; i < pt.getMessages().size(); i++) { 
		
			pcInformJSON = "{\"device_token\": \"%s\", \"device_type\": \"%s\", \"time_to_live\": 30, \"message\": %s}";
			pcInformJSON = String.format(pcInformJSON, wsDevice.getPushID(), deviceType, mapper.writeValueAsString((pt.getMessages().get(i)))); 
			LogUtils.log(logger, "pcInformJSON: " + pcInformJSON);
		
			notificationId = createPCInformRequest(url, pcInformJSON);
			
		}
		return notificationId;
		
	}
	
	/**
	 * Метод, занимающийся отправкой PUSH-уведомления
	 * @param url - URL для отправки сообщения (с префиксом [pc-inform] для PayControl Inform)
	 * @param wsDevice - Устройство пользователя, на которое будет отправлено сообщение (содержит его токен)
	 * @param systemId - Идентификатор системы
	 * @param transactionId - Идентификатор транзакции
	 * @param userId - Идентификатор пользователя
	 * @return - Идентификатор созданного уведомления
	 */
	public static String sendPush(String url, WsDevice wsDevice, String systemId, String transactionId, String userId ){
		
		// Узнаем тип URL для отправки Push-а
		String informUrl = null;
		
		try {
			
			if (url.startsWith("[pc-inform]")) {
				informUrl = url.substring(11);
				LogUtils.log(logger, "PayControl Inform URL detected. Using " + informUrl + " to send push-notification");
			}
			
			// Если URL не содержит типа отправки, передаём отправку в старый Pusher
			if (informUrl == null || informUrl.equals("")) {
				return sendPushWithPCIS(url, wsDevice, systemId, transactionId, userId);
			} else {
				return sendPushWithPCInform(informUrl, wsDevice, systemId, transactionId, userId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.log(logger, "Error sending push");
			return null;
		}
		
		
	}

	/**
	 * Отправляет PUSH-уведомление через PayControl Pusher сервис используя API
	 * @param url - Url API PayControlPusher
	 * @param wsDevice - Устройство пользователя, на которое будет отправлено сообщение (содержит его токен)
	 * @param systemId - Идентификатор системы
	 * @param transactionId - Идентификатор транзакции
	 * @param userId - Идентификатор пользователя
	 * @return - Идентификатор созданного уведомления
	 */
	private static String sendPushWithPCIS(String url, WsDevice wsDevice, String systemId, 
			String transactionId, String userId) {
		
		// Определяем тип устройства
		String deviceType = null;
		
		if (wsDevice instanceof WsAndroidDevice) {
			deviceType = "Android";
		}
		
		if (wsDevice instanceof WsIOSDevice) {
			deviceType = "iOS";
		}

		if (wsDevice instanceof WsHuaweiDevice) {
			deviceType = "Huawei";
		}
		
		String pushId = wsDevice.getPushID();

		// pushId может содержать appId через разделитель "####"
		String []pushIdArr = pushId.split("####");

		LogUtils.log(logger, pushId);
		LogUtils.log(logger, Arrays.toString(pushIdArr));

		String deviceId = pushIdArr[0];
		String appId;

		if (pushIdArr.length > 1) {
			appId = pushIdArr[1];
		} else  {
			JSONObject jsonObject = new JSONObject((String)SystemProperties.getProperty(SysPropertyKey.APP_ID_FOR_PUSHER));
			assert deviceType != null;
			appId = jsonObject.optString(deviceType);
		}

		LogUtils.log(logger, (String) SystemProperties.getProperty(SysPropertyKey.APP_ID_FOR_PUSHER));

		JSONObject jsonParam = new JSONObject();
		jsonParam.put("system_id", systemId);
		jsonParam.put("user_id", userId);
		jsonParam.put("transaction_id", transactionId);
		jsonParam.put("device_id", deviceId);
		jsonParam.put("appId", appId);
		jsonParam.put("device_type", deviceType);
		
		try {
			
			PostTask postTask = new PostTask();
			
    		postTask.url = url + "send_push";
    		
    		postTask.method = "POST";
              
    		postTask.contentType = "application/json";

    		postTask.contentBody = jsonParam.toString();

    		LogUtils.log(logger, postTask.contentBody);

            PostResult postResult = Poster.doPost(postTask);
        
            if (postResult.httpResponseCode == 201) {
               
            	JSONObject jsonResponse = new JSONObject(postResult.responseBody);

            	long notificationID = jsonResponse.getJSONObject("answer").getJSONObject("notification_info").optLong("notification_id", -300);
            	
            	if (-300 != notificationID)
            	{
            	    return Long.toString(notificationID);
            	}
            	else{
            		logger.error("Can not find Notification ID in PC Pusher response: " + postTask.url);
            		logger.error("  -- Response: " + postResult.responseBody);
            		return null;
            	}
            	
            } else {
            	logger.error("Error while creating notification with PayControl Pusher: " + postTask.url);
                logger.error("  -- HTTP Response code is: " + postResult.httpResponseCode);
                return null;
            }
            
		} catch(Exception e) {
			logger.error("Error while calling PayControl Pusher: " + url, e);
			return null;
		}
		
	}
	
	
}
