package ru.altatro.ws.PayControl.services.utils.poster;

public class PostResult {
	/** Http response code. 200 by default **/
	public Integer httpResponseCode = 200; 
	public String responseBody = null;
}
