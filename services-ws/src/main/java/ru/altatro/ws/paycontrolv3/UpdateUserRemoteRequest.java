package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for updateUserRemoteRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="updateUserRemoteRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{http://ws.altatro.ru/PayControlV3/}updateUserRequest">
 *       &lt;sequence>
 *         &lt;element name="keySPartLenght" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "updateUserRemoteRequest", propOrder = {
    "keySPartLenght"
})
public class UpdateUserRemoteRequest
    extends UpdateUserRequest
{

    // Optional, and null omits the element. It is written after all userRequest and
    // updateUserRequest elements, as the schema extension requires. The field name is also the
    // element name, so its spelling must stay as it is to match the schema.
    protected Integer keySPartLenght;

    /**
     * Gets the value of the keySPartLenght property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getKeySPartLenght() {
        return keySPartLenght;
    }

    /**
     * Sets the value of the keySPartLenght property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setKeySPartLenght(Integer value) {
        this.keySPartLenght = value;
    }

}
