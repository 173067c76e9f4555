package ru.altatro.ws.PayControl.services.utils.security;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.altatro.ws.PayControl.core.utils.converter.ByteConverter;
import ru.altatro.ws.PayControl.services.common.enumerable.ServiceError;
import ru.altatro.ws.PayControl.services.common.enumerable.SysPropertyKey;
import ru.altatro.ws.PayControl.services.common.error.ErrorUtils;
import ru.altatro.ws.PayControl.services.utils.system.LogUtils;
import ru.altatro.ws.PayControl.services.utils.system.SystemProperties;

public class AuthUtils {
	private static final Logger logger = LoggerFactory.getLogger(AuthUtils.class);
	
	/**
	 * See checkAuthCode. 
	 */
	public static void checkAuthCode(byte[] kauth, String authCode, long C, byte[]... tags) throws GeneralSecurityException {
		if(checkAuthCode(kauth, authCode, 0, C, tags)) return;
		if(checkAuthCode(kauth, authCode, 1, C, tags)) return;
		
		// Считаем неверным, если ни для одного из уровней проверка не прошла
		ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.WRONG_AUTH_CODE, "Wrong authentication code"));
	}
	
	/**
	 * Check HTTP Authorization header with HMAC(Kauth, requestHash)
	 * 
	 * @param kauth - shared auth key
	 * @param authHeader - data in HTTP Authorization header
	 * @param requestHash - hex-encoded request hash
	 * @throws GeneralSecurityException
	 */
	public static void checkHTTPAuthCode(byte[] kauth, String authHeader, String requestHash) throws GeneralSecurityException {
		/** Check system properties whether we can check HTTP Authorization header **/
		if(0 == (Long) SystemProperties.getProperty(SysPropertyKey.CHECK_HTTP_AUTH_HEADER)) {
			LogUtils.log(logger, "!!!! Skipping HTTP Authorization check");
			return;
		}

		String generatedHMAC = ByteConverter.byteToHex(
				HMACUtils.generateHMACMessage(kauth, ByteConverter.hexStr2Bytes(requestHash)));
		
		if(authHeader == null || generatedHMAC == null || !generatedHMAC.equalsIgnoreCase(authHeader)) {
			LogUtils.log(logger, "requestHMAC does not match. Given code: " + authHeader);
			LogUtils.log(logger, "   --- used Kauth: <hidden>");
			LogUtils.log(logger, "   --- used requestHash: " + requestHash);
			LogUtils.log(logger, "   --- generatedHMAC: " + generatedHMAC);
			
			ErrorUtils.throwSOAPFaultException(ErrorUtils.mkError(ServiceError.HTTP_AUTH_CODE_INVALID, "Wrong HTTP Authorization code"));
		}
		
		LogUtils.log(logger, "HTTP Authorization successfull");
	}
	
	/**
	 * Проверка кода аутентификации.
	 * Параметры
	 * kauth - Kauth
	 * authCode - authentication data. Как authCode передается в запросе 
	 * previousLevelMinus - Необходимо для проверки кода аутентификации на предыдущем уровне, в качестве чего передается 1.
	 * C - Временное окно длительностью в секунду
	 * tags - [T1, T2, .... , Tn] -- список TLV, по которым проверяется аутентичность
	 */
	private static boolean checkAuthCode(byte[] kauth, String authCode, int previousLevelMinus, long C, byte[]... tags) throws GeneralSecurityException {
		long time = System.currentTimeMillis()/1000/C - previousLevelMinus;
		byte[] tT = TLVUtils.createTTag(ByteConverter.longToByteArray(time));
		
		byte[][] newArr = new byte[tags.length+1][];
		System.arraycopy(tags, 0, newArr, 0, tags.length);
		newArr[newArr.length - 1] = tT;
		
		String code = generateAuthCode(kauth, newArr);
		if(code == null || authCode == null || !authCode.equalsIgnoreCase(code)) {
			LogUtils.log(logger, "Auth code does not match. Given code: " + authCode);
			return false;
		}
		
		return true;
	}
	
	private static String generateAuthCode(byte[] kauth, byte[]... tlvs) throws GeneralSecurityException {
		LogUtils.log(logger, "Generating auth code...");
		LogUtils.log(logger, "Key info: " + ByteConverter.byteToHex(kauth, true));
		
		List<Byte> bytesData = new ArrayList<Byte>();
		// Склеивает все TLV-объекты
		for(byte[] tlv: tlvs) {
			for(byte b: tlv) {
				bytesData.add(b);
			}
		}
		
		byte[] finalData = new byte[bytesData.size()];
		for(int i=0;i<bytesData.size(); i++) {
			finalData[i] = bytesData.get(i);
		}
		
		String tlvData = ByteConverter.byteToHex(finalData);
		LogUtils.log(logger, "TLV Data: " + tlvData);
		
		String generatedCode = ByteConverter.byteToHex(HMACUtils.generateHMACMessage(kauth, finalData));
		LogUtils.log(logger, "Auth code (HMACMessage) generated: " + generatedCode);
		
		return generatedCode;
	}
}
