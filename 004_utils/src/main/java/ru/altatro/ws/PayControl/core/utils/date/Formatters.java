package ru.altatro.ws.PayControl.core.utils.date;

import java.text.SimpleDateFormat;

/**
 * DateFormats class
 * 
 */
public final class Formatters {

	/**
	 * Date representation <strong>dd.MM.yyyy</strong>
	 */
	public static final SimpleDateFormat WITHOUT_TIME = new SimpleDateFormat(
			"dd.MM.yyyy");

	/**
	 * Date representation <strong>ddMMyyyy</strong>
	 */
	public static final SimpleDateFormat WITHOUT_DOTS = new SimpleDateFormat(
			"ddMMyyyy");

	/**
	 * Date representation <strong> dd.MM.yyyy HH:mm</strong>
	 */
	public static final SimpleDateFormat WITHOUT_SECONDS = new SimpleDateFormat(
			"dd.MM.yyyy HH:mm");

	/**
	 * Date representation <strong>dd.MM.yyyy HH:mm:ss</strong>
	 */
	public static final SimpleDateFormat WITH_SECONDS = new SimpleDateFormat(
			"dd.MM.yyyy HH:mm:ss");

	/**
	 * Date representation <strong>dd.MM.yyyy HH:mm:ss z</strong>
	 */
	public static final SimpleDateFormat FULL = new SimpleDateFormat(
			"dd.MM.yyyy HH:mm:ss z");
}
