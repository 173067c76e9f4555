/*
 * One request for Poster.doPost; method defaults to POST, and a null body sends none.
 */
package ru.altatro.ws.PayControl.services.utils.poster;

public class PostTask {
	public String contentType = null;
	public String contentBody = null;
	public String url = null;
	public String method = "POST";
}
