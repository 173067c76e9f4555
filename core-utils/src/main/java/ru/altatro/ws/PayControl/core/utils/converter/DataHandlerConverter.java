/*
 * Wraps raw bytes as an activation DataHandler with the generic binary content type, so they can
 * travel as an attachment.
 */
package ru.altatro.ws.PayControl.core.utils.converter;

import javax.activation.DataHandler;
import javax.mail.util.ByteArrayDataSource;

public final class DataHandlerConverter {

	public static final DataHandler convert(byte[] content) {

		if (null != content) {
			ByteArrayDataSource ds = new ByteArrayDataSource(content,
					"application/octet-stream");
			return new DataHandler(ds);
		}
		// Null content gives null, not an empty handler.
		return null;
	}

}
