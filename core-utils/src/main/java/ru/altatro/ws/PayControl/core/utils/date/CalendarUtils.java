/*
 * Converts between java.util.Date and XMLGregorianCalendar for XML date fields. Going out, only
 * year, month and day are kept, with no zone. Coming back, the calendar's own fields are turned
 * into an instant. Both directions pass null through.
 */
package ru.altatro.ws.PayControl.core.utils.date;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public final class CalendarUtils {

	/**
	 * The day of the date, for xs:date fields (no time, no zone). Null gives null.
	 */
	public static XMLGregorianCalendar getXMLGregorianCalendar(Date date) throws DatatypeConfigurationException {
		if (date == null) {
			return null;
		}
		// The calendar takes the JVM default time zone, so the day written is the local day of the
		// instant.
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		// GregorianCalendar months run 0..11 and xs:date months run 1..12, hence the +1: March has
		// MONTH 2 and is written as 3.
		return DatatypeFactory.newInstance().newXMLGregorianCalendarDate(calendar.get(GregorianCalendar.YEAR),
				calendar.get(GregorianCalendar.MONTH) + 1, calendar.get(GregorianCalendar.DAY_OF_MONTH),
				DatatypeConstants.FIELD_UNDEFINED);
	}

	/**
	 * Null gives null.
	 */
	public static Date getDate(XMLGregorianCalendar calendar) {
		if (calendar == null) {
			return null;
		}
		// The instant comes from the fields the calendar holds, so an xs:date with no time is read
		// without any time of day set.
		return calendar.toGregorianCalendar().getTime();
	}
}
