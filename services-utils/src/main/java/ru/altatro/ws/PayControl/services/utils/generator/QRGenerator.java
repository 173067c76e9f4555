/*
 * Encodes a string as a QR code and returns it as GIF image bytes. All three overloads end in the
 * Charset version, which sets the character set and a zero margin as encoder hints, encodes to a
 * bit matrix of the requested width and height, and writes that matrix to an in-memory stream.
 */
package ru.altatro.ws.PayControl.services.utils.generator;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.EnumMap;
import java.util.Map;

import org.apache.commons.codec.Charsets;
import org.apache.commons.io.output.ByteArrayOutputStream;

/**
 * QR код генератор
 *
 */
public final class QRGenerator {
    /**
     * Default character set, used by the overload that takes no encoding.
     */
    private static final Charset charset = Charsets.UTF_8;

    private static final String imgType = "GIF";


    private QRGenerator() {
    }

    public static byte[] generateCode(String data, Charset charset, int width,
                                      int height) throws IOException,
            WriterException {
        Writer encoder = new MultiFormatWriter();
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(
                EncodeHintType.class);

        hints.put(EncodeHintType.CHARACTER_SET, charset.name());
        // A margin of zero leaves no extra blank border around the symbol inside the requested
        // width and height.
        hints.put(EncodeHintType.MARGIN, 0);

        BitMatrix bitMatrix = encoder.encode(data, BarcodeFormat.QR_CODE, width, height, hints);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        MatrixToImageWriter.writeToStream(bitMatrix, imgType, baos);
        return baos.toByteArray();
    }

    public static byte[] generateCode(String data, String encoding, int width,
                                      int height) throws IOException, WriterException {

        // Charset.forName throws an unchecked exception for an unknown or malformed name, before
        // any encoding is attempted.
        return generateCode(data, Charset.forName(encoding), width, height);
    }

    public static byte[] generateCode(String data, int width, int height)
            throws IOException, WriterException {
        return generateCode(data, charset, width, height);
    }

}
