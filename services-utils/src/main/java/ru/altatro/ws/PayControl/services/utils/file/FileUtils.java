package ru.altatro.ws.PayControl.services.utils.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Static helpers that read or write a whole file in one call.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static byte[] readFromFile(String file) throws IOException {
        // Reads to the end of the file; the stream is closed on every path.
        try (FileInputStream fis = new FileInputStream(new File(file))) {
            return fis.readAllBytes();
        }
    }

    public static void writeFile(byte[] data, String file) throws IOException {
        // Creates the file, or truncates it if it exists, before writing.
        try (FileOutputStream fos = new FileOutputStream(new File(file))) {
            fos.write(data);
        }
    }
}
