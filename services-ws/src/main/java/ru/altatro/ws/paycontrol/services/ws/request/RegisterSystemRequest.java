package ru.altatro.ws.paycontrol.services.ws.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for registerSystemRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="registerSystemRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="type" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="keyContainerInfo" type="{http://ws.altatro.ru/PayControl/services/ws/request/}keyContainerInfo" minOccurs="0"/>
 *         &lt;element name="billingType" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="reportTemplatePath" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="billPeriod" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="keyInfoLifeTimeVal" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="frontEndURL" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="interactionExternalURL" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="interactionInternalURL" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="confirmOnlineURL" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="eventsPostUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "registerSystemRequest", propOrder = {
    "id",
    "name",
    "type",
    "description",
    "keyContainerInfo",
    "billingType",
    "reportTemplatePath",
    "billPeriod",
    "keyInfoLifeTimeVal",
    "frontEndURL",
    "interactionExternalURL",
    "interactionInternalURL",
    "confirmOnlineURL",
    "eventsPostUrl"
})
public class RegisterSystemRequest {

    // id, name, description, interactionExternalURL and interactionInternalURL are the required
    // strings. The XML element order comes from propOrder, not from field order.
    @XmlElement(required = true)
    protected String id;
    @XmlElement(required = true)
    protected String name;
    // A primitive int, so it is always written, even when never set. An absent element unmarshals
    // as 0, so 0 is indistinguishable from unset.
    protected int type;
    @XmlElement(required = true)
    protected String description;
    // Optional; when null the whole nested keyContainerInfo element is omitted.
    protected KeyContainerInfo keyContainerInfo;
    // billingType, billPeriod and keyInfoLifeTimeVal are Integer, not int, because they are
    // optional. Null omits the element, while an int would always be written.
    protected Integer billingType;
    protected String reportTemplatePath;
    protected Integer billPeriod;
    protected Integer keyInfoLifeTimeVal;
    // The URL fields are plain strings. No URL format is checked here, and a null optional one is
    // omitted.
    protected String frontEndURL;
    // propOrder places the two required interaction URLs after the optional frontEndURL. Editing
    // propOrder changes the element sequence the schema expects.
    @XmlElement(required = true)
    protected String interactionExternalURL;
    @XmlElement(required = true)
    protected String interactionInternalURL;
    protected String confirmOnlineURL;
    // The name is spelled "Url", unlike the other "URL" fields. The element name follows the field
    // name exactly, so this casing is what appears on the wire.
    protected String eventsPostUrl;

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the type property.
     * 
     */
    public int getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     */
    public void setType(int value) {
        this.type = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the keyContainerInfo property.
     * 
     * @return
     *     possible object is
     *     {@link KeyContainerInfo }
     *     
     */
    public KeyContainerInfo getKeyContainerInfo() {
        return keyContainerInfo;
    }

    /**
     * Sets the value of the keyContainerInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link KeyContainerInfo }
     *     
     */
    public void setKeyContainerInfo(KeyContainerInfo value) {
        this.keyContainerInfo = value;
    }

    /**
     * Gets the value of the billingType property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getBillingType() {
        return billingType;
    }

    /**
     * Sets the value of the billingType property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setBillingType(Integer value) {
        this.billingType = value;
    }

    /**
     * Gets the value of the reportTemplatePath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReportTemplatePath() {
        return reportTemplatePath;
    }

    /**
     * Sets the value of the reportTemplatePath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReportTemplatePath(String value) {
        this.reportTemplatePath = value;
    }

    /**
     * Gets the value of the billPeriod property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getBillPeriod() {
        return billPeriod;
    }

    /**
     * Sets the value of the billPeriod property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setBillPeriod(Integer value) {
        this.billPeriod = value;
    }

    /**
     * Gets the value of the keyInfoLifeTimeVal property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getKeyInfoLifeTimeVal() {
        return keyInfoLifeTimeVal;
    }

    /**
     * Sets the value of the keyInfoLifeTimeVal property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setKeyInfoLifeTimeVal(Integer value) {
        this.keyInfoLifeTimeVal = value;
    }

    /**
     * Gets the value of the frontEndURL property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFrontEndURL() {
        return frontEndURL;
    }

    /**
     * Sets the value of the frontEndURL property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFrontEndURL(String value) {
        this.frontEndURL = value;
    }

    /**
     * Gets the value of the interactionExternalURL property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInteractionExternalURL() {
        return interactionExternalURL;
    }

    /**
     * Sets the value of the interactionExternalURL property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInteractionExternalURL(String value) {
        this.interactionExternalURL = value;
    }

    /**
     * Gets the value of the interactionInternalURL property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInteractionInternalURL() {
        return interactionInternalURL;
    }

    /**
     * Sets the value of the interactionInternalURL property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInteractionInternalURL(String value) {
        this.interactionInternalURL = value;
    }

    /**
     * Gets the value of the confirmOnlineURL property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConfirmOnlineURL() {
        return confirmOnlineURL;
    }

    /**
     * Sets the value of the confirmOnlineURL property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConfirmOnlineURL(String value) {
        this.confirmOnlineURL = value;
    }

    /**
     * Gets the value of the eventsPostUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEventsPostUrl() {
        return eventsPostUrl;
    }

    /**
     * Sets the value of the eventsPostUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEventsPostUrl(String value) {
        this.eventsPostUrl = value;
    }

}
