/*
 * Bean extending UserRequest that carries key settings together with the encrypted key bytes. The
 * settings are an expiry date, three boolean flags, device-info params, an integer policy, a store
 * type and two URL strings. JAXB writes the superclass content first, then these ten elements in
 * propOrder order. The expDate, withFingerPrint, collectDeviceInfoParams and storeType fields are
 * bound the same way as in KeyInfo.
 */
package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

import ru.altatro.ws.paycontrol.services.ws.common.StoreType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "keyData", propOrder = {
    "expDate",
    "withFingerPrint",
    "collectDeviceInfoParams",
    "denyRenewPublicKey",
    "passPolicy",
    "denyStoreWithOSProtection",
    "storeType",
    "interactionExternalURL",
    "onlineConfirmURL",
    "encryptedKey"
})
public class KeyData
    extends UserRequest
{

    // Typed xs:date in the schema. It is required there, but it stays null when absent from
    // unmarshalled XML.
    @XmlElement(required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar expDate;
    // The booleans are primitives, so JAXB always writes them and an absent element unmarshals as
    // false.
    protected boolean withFingerPrint;
    @XmlElement(required = true)
    protected CollectDeviceInfoParams collectDeviceInfoParams;
    protected boolean denyRenewPublicKey;
    // Held as an int but typed xs:integer, which the schema leaves unbounded, so an incoming value
    // beyond int range cannot fit this field.
    @XmlSchemaType(name = "integer")
    protected int passPolicy;
    protected boolean denyStoreWithOSProtection;
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected StoreType storeType;
    // Both URLs are plain strings that nothing here validates.
    @XmlElement(required = true)
    protected String interactionExternalURL;
    @XmlElement(required = true)
    protected String onlineConfirmURL;
    // Written as base64 text. The getter and setter pass the array itself, so a caller that
    // changes it changes the bean's key bytes.
    @XmlElement(required = true)
    protected byte[] encryptedKey;

    public XMLGregorianCalendar getExpDate() {
        return expDate;
    }

    public void setExpDate(XMLGregorianCalendar value) {
        this.expDate = value;
    }

    public boolean isWithFingerPrint() {
        return withFingerPrint;
    }

    public void setWithFingerPrint(boolean value) {
        this.withFingerPrint = value;
    }

    public CollectDeviceInfoParams getCollectDeviceInfoParams() {
        return collectDeviceInfoParams;
    }

    public void setCollectDeviceInfoParams(CollectDeviceInfoParams value) {
        this.collectDeviceInfoParams = value;
    }

    public boolean isDenyRenewPublicKey() {
        return denyRenewPublicKey;
    }

    public void setDenyRenewPublicKey(boolean value) {
        this.denyRenewPublicKey = value;
    }

    public int getPassPolicy() {
        return passPolicy;
    }

    public void setPassPolicy(int value) {
        this.passPolicy = value;
    }

    public boolean isDenyStoreWithOSProtection() {
        return denyStoreWithOSProtection;
    }

    public void setDenyStoreWithOSProtection(boolean value) {
        this.denyStoreWithOSProtection = value;
    }

    public StoreType getStoreType() {
        return storeType;
    }

    public void setStoreType(StoreType value) {
        this.storeType = value;
    }

    public String getInteractionExternalURL() {
        return interactionExternalURL;
    }

    public void setInteractionExternalURL(String value) {
        this.interactionExternalURL = value;
    }

    public String getOnlineConfirmURL() {
        return onlineConfirmURL;
    }

    public void setOnlineConfirmURL(String value) {
        this.onlineConfirmURL = value;
    }

    public byte[] getEncryptedKey() {
        return encryptedKey;
    }

    public void setEncryptedKey(byte[] value) {
        this.encryptedKey = value;
    }

}
