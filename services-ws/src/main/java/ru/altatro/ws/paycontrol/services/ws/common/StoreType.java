package ru.altatro.ws.paycontrol.services.ws.common;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for StoreType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="storeType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="BKS"/>
 *     &lt;enumeration value="DSS"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "storeType")
@XmlEnum
public enum StoreType {

    BKS,
    DSS;

    public String value() {
        return name();
    }

    /**
     * Delegates to valueOf. Unknown input throws IllegalArgumentException and null throws
     * NullPointerException.
     */
    public static StoreType fromValue(String v) {
        return valueOf(v);
    }

}
