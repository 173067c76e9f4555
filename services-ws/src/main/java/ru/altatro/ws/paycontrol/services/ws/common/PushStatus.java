package ru.altatro.ws.paycontrol.services.ws.common;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PushStatus.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="pushStatus">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="created"/>
 *     &lt;enumeration value="sent"/>
 *     &lt;enumeration value="sendError"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "pushStatus")
@XmlEnum
public enum PushStatus {

    @XmlEnumValue("created")
    CREATED("created"),
    @XmlEnumValue("sent")
    SENT("sent"),
    /**
     * The XML form is camel case "sendError", while the constant is SEND_ERROR. Convert from XML
     * with fromValue, not valueOf.
     */
    @XmlEnumValue("sendError")
    SEND_ERROR("sendError");
    private final String value;

    PushStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Looks up the XML string with an exact, case-sensitive match. Unknown or null input throws
     * IllegalArgumentException.
     */
    public static PushStatus fromValue(String v) {
        for (PushStatus c: PushStatus.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
