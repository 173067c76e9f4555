package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for userRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="userRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="systemId" type="{http://www.w3.org/2001/XMLSchema}anyURI"/>
 *         &lt;element name="userId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "userRequest", propOrder = {
    "systemId",
    "userId"
})
@XmlSeeAlso({
    // Every class listed here is added to a JAXBContext built from userRequest, so each can stand
    // in for it and round-trip with xsi:type. A subtype missing from this list and from the
    // context is unknown to JAXB.
    CheckConfirmCodeRequest.class,
    GenerateTransactionQRRequest.class,
    UpdateUserRequest.class,
    UpdateUserCommitDelayedRequest.class,
    GetUserInfoRequest.class,
    SaveFingerPrintRequest.class,
    RegisterPublicKeyRequest.class,
    RegisterEventRequest.class,
    RemoveUserRequest.class,
    DownloadKeyInfoRequest.class,
    RegisterPUSHRequest.class,
    RegisterPUSHSecurityTokenRequest.class,
    CreateTransactionRequest.class,
    GetTransactionInfoResponse.class,
    GetTransactionDataResponse.class,
    KeyData.class
})
public class UserRequest {

    // systemId and userId are written first in every subtype, before the subtype's own elements.
    // systemId is an xs:anyURI held as a plain String, so its URI syntax is not checked here.
    @XmlElement(required = true)
    protected String systemId;
    @XmlElement(required = true)
    protected String userId;

    /**
     * Gets the value of the systemId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSystemId() {
        return systemId;
    }

    /**
     * Sets the value of the systemId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSystemId(String value) {
        this.systemId = value;
    }

    /**
     * Gets the value of the userId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Sets the value of the userId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUserId(String value) {
        this.userId = value;
    }

}
