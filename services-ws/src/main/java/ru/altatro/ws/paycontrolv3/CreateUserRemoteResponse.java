package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for createUserRemoteResponse complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="createUserRemoteResponse">
 *   &lt;complexContent>
 *     &lt;extension base="userResponse">
 *       &lt;sequence>
 *         &lt;element name="keyInfoFPart" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="keyInfoSPart" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "createUserRemoteResponse", propOrder = {
        "keyInfoFPart",
        "keyInfoSPart"
})
public class CreateUserRemoteResponse
        extends UserResponse {

    // Both parts are required and follow the elements inherited from UserResponse. This type
    // extends UserResponse directly and carries keyInfoFPart and keyInfoSPart instead of the
    // single keyInfo of CreateUserResponse.
    @XmlElement(required = true)
    protected String keyInfoFPart;
    @XmlElement(required = true)
    protected String keyInfoSPart;

    /**
     * Gets the value of the keyInfoFPart property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getKeyInfoFPart() {
        return keyInfoFPart;
    }

    /**
     * Sets the value of the keyInfoFPart property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setKeyInfoFPart(String value) {
        this.keyInfoFPart = value;
    }

    /**
     * Gets the value of the keyInfoSPart property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getKeyInfoSPart() {
        return keyInfoSPart;
    }

    /**
     * Sets the value of the keyInfoSPart property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setKeyInfoSPart(String value) {
        this.keyInfoSPart = value;
    }

}
