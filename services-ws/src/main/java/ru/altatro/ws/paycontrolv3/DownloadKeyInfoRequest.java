package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for downloadKeyInfoRequest complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="downloadKeyInfoRequest">
 *   &lt;complexContent>
 *     &lt;extension base="userRequest">
 *       &lt;sequence>
 *         &lt;element name="pinData" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="kdfFunc" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "downloadKeyInfoRequest", propOrder = {
        "pinData",
        "kdfFunc"
})
public class DownloadKeyInfoRequest
        extends UserRequest {

    // Both elements are optional and follow the elements of UserRequest. With neither set, the
    // request carries only the inherited elements. This class passes the values as plain strings
    // and does no encoding or checking.
    protected String pinData;
    protected String kdfFunc;

    /**
     * Gets the value of the pinData property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPinData() {
        return pinData;
    }

    /**
     * Sets the value of the pinData property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPinData(String value) {
        this.pinData = value;
    }

    /**
     * Gets the value of the kdfFunc property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getKdfFunc() {
        return kdfFunc;
    }

    /**
     * Sets the value of the kdfFunc property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setKdfFunc(String value) {
        this.kdfFunc = value;
    }

}
