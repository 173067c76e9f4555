package ru.altatro.ws.PayControl.core.utils.date;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * DateFormats class
 * 
 */
public final class Formatters {

	/**
	 * SimpleDateFormat keeps its calendar in the instance, so the shared formats below format and
	 * parse one call at a time.
	 */
	private static final class SynchronizedDateFormat extends SimpleDateFormat {

		private static final long serialVersionUID = 1L;

		SynchronizedDateFormat(String pattern) {
			super(pattern);
		}

		@Override
		public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
			return super.format(date, toAppendTo, pos);
		}

		@Override
		public synchronized Date parse(String text, ParsePosition pos) {
			return super.parse(text, pos);
		}
	}

	/**
	 * Date representation <strong>dd.MM.yyyy</strong>
	 */
	public static final SimpleDateFormat WITHOUT_TIME = new SynchronizedDateFormat(
			"dd.MM.yyyy");

	/**
	 * Date representation <strong>ddMMyyyy</strong>
	 */
	public static final SimpleDateFormat WITHOUT_DOTS = new SynchronizedDateFormat(
			"ddMMyyyy");

	/**
	 * Date representation <strong> dd.MM.yyyy HH:mm</strong>
	 */
	public static final SimpleDateFormat WITHOUT_SECONDS = new SynchronizedDateFormat(
			"dd.MM.yyyy HH:mm");

	/**
	 * Date representation <strong>dd.MM.yyyy HH:mm:ss</strong>
	 */
	public static final SimpleDateFormat WITH_SECONDS = new SynchronizedDateFormat(
			"dd.MM.yyyy HH:mm:ss");

	/**
	 * Date representation <strong>dd.MM.yyyy HH:mm:ss z</strong>
	 */
	public static final SimpleDateFormat FULL = new SynchronizedDateFormat(
			"dd.MM.yyyy HH:mm:ss z");
}
