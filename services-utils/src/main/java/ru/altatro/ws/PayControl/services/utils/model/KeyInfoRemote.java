/*
 * Encrypts a key under a freshly generated random part together with a password, and keeps the
 * encrypted key and that random part side by side.
 */
package ru.altatro.ws.PayControl.services.utils.model;

import java.security.GeneralSecurityException;

import ru.altatro.ws.PayControl.core.utils.converter.ByteConverter;
import ru.altatro.ws.PayControl.services.common.enumerable.ServiceError;
import ru.altatro.ws.PayControl.services.common.error.ErrorUtils;
import ru.altatro.ws.PayControl.services.utils.security.AESUtils;
import ru.altatro.ws.PayControl.services.utils.serviceHelper.PayControlServiceUtils;

/**
 * Обертка данных зашифрованного ключа и пароля, необходимая при передачи такого ключа и пароля для дешифрации
 *
 */
public class KeyInfoRemote {
    private final static Integer MIN_KEYINFO_SPART_LENGTH = 6;

    private final byte[] fPart;
    private final byte[] sPart;

    /**
     * A null length falls back to the minimum of 6; a length below 6 is passed to ErrorUtils as a
     * SPART_LENGTH_IS_WRONG SOAP fault.
     */
    public KeyInfoRemote(Integer sPartLength, byte[] key, String keyPass) throws GeneralSecurityException {
        if (sPartLength == null) {
            sPartLength = MIN_KEYINFO_SPART_LENGTH;
        }
        if (sPartLength < MIN_KEYINFO_SPART_LENGTH) {
            ErrorUtils.throwSOAPFaultException(
                    ErrorUtils.mkError(ServiceError.SPART_LENGTH_IS_WRONG, "Unsupported password length"));
        }
        byte[] randomPart = PayControlServiceUtils.generateRandomBytes(sPartLength, 9);
        // The random bytes are not used raw: ByteConverter.byteToDec turns them into a string, and
        // that string's bytes go to AES along with the password bytes.
        byte[] encryptedKey = AESUtils.encrypt(key, ByteConverter.byteToDec(randomPart).getBytes(), keyPass.getBytes(), true);
        this.fPart = encryptedKey;
        this.sPart = randomPart;
    }

    public byte[] getfPart() {
        return this.fPart;
    }

    public byte[] getsPart() {
        return this.sPart;
    }

}
