/*
 * A ResourceBundle.Control that builds each bundle from a .properties resource read as UTF-8 text.
 */
package ru.altatro.ws.interaction.rest.controllers;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Reads a bundle's .properties file as UTF-8.
 */
public class UTF8Controller extends ResourceBundle.Control {

    @Override
    public ResourceBundle newBundle(String baseName, Locale locale, String format, ClassLoader loader, boolean reload)
            throws IllegalAccessException, InstantiationException, IOException {
        // The format argument is ignored and a .properties name is always built: base messages
        // with locale ru gives messages_ru.properties.
        String resourceName = toResourceName(toBundleName(baseName, locale), "properties");
        InputStream stream = loader.getResourceAsStream(resourceName);
        // Returning null tells ResourceBundle that no bundle exists for this locale, so lookup
        // moves on to the next candidate.
        if (stream == null) {
            return null;
        }
        // The reader is closed after the bundle has read it, which also closes the resource
        // stream.
        try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            return new PropertyResourceBundle(reader);
        }
    }
}
