package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for createUserRemoteRequest complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="createUserRemoteRequest">
 *   &lt;complexContent>
 *     &lt;extension base="createUserRequest">
 *       &lt;sequence>
 *         &lt;element name="keySPartLenght" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "createUserRemoteRequest", propOrder = {
        "keySPartLenght"
})
public class CreateUserRemoteRequest
        extends CreateUserRequest {

    // The element name is keySPartLenght, spelled exactly as the field is. It must match the
    // schema, so the spelling cannot change on one side only. This element is written after all
    // CreateUserRequest elements.
    protected Integer keySPartLenght;

    /**
     * Gets the value of the keySPartLenght property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getKeySPartLenght() {
        return keySPartLenght;
    }

    /**
     * Sets the value of the keySPartLenght property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setKeySPartLenght(Integer value) {
        this.keySPartLenght = value;
    }

}
