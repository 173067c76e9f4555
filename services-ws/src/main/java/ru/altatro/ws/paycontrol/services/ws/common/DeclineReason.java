package ru.altatro.ws.paycontrol.services.ws.common;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DeclineReason.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="declineReason">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="wrong data"/>
 *     &lt;enumeration value="not authorized"/>
 *     &lt;enumeration value="canceled"/>
 *     &lt;enumeration value="timeout"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "declineReason")
@XmlEnum
public enum DeclineReason {

    @XmlEnumValue("wrong data")
    WRONG_DATA("wrong data"),
    @XmlEnumValue("not authorized")
    NOT_AUTHORIZED("not authorized"),
    @XmlEnumValue("canceled")
    CANCELED("canceled"),
    @XmlEnumValue("timeout")
    TIMEOUT("timeout");
    private final String value;

    DeclineReason(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Looks up the XML string with an exact, case-sensitive match. An unknown value throws
     * IllegalArgumentException carrying that value. Null also throws it, because equals(null) is
     * false for every constant.
     */
    public static DeclineReason fromValue(String v) {
        for (DeclineReason c: DeclineReason.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
