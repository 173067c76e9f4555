package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for createUserResponse complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="createUserResponse">
 *   &lt;complexContent>
 *     &lt;extension base="userResponse">
 *       &lt;sequence>
 *         &lt;element name="keyInfo" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "createUserResponse", propOrder = {
        "keyInfo"
})
@XmlSeeAlso({
        // Registers UpdateUserResponse with the JAXB context. An instance of it can stand in for
        // this type and is told apart by xsi:type on unmarshal.
        UpdateUserResponse.class
})
public class CreateUserResponse
        extends UserResponse {

    // keyInfo is required and is written after the UserResponse elements.
    @XmlElement(required = true)
    protected String keyInfo;

    /**
     * Gets the value of the keyInfo property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getKeyInfo() {
        return keyInfo;
    }

    /**
     * Sets the value of the keyInfo property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setKeyInfo(String value) {
        this.keyInfo = value;
    }

}
