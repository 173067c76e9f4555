/*
 * Bean describing a key without its material: expiry date, integer version, store type,
 * fingerprint flag and device-info params. GetUserInfoResponse nests it for both the active and
 * the delayed key. JAXB binds the fields directly in propOrder order.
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
@XmlType(name = "keyInfo", propOrder = {
    "expDate",
    "keyVersion",
    "storeType",
    "withFingerPrint",
    "collectDeviceInfoParams"
})
public class KeyInfo {

    @XmlElement(required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar expDate;
    // As primitives, keyVersion reads 0 and withFingerPrint reads false when their elements are
    // absent, so a version of 0 cannot be told from a missing one.
    protected int keyVersion;
    // The enum is typed xs:string. It is required like expDate and collectDeviceInfoParams, and
    // all three stay null if absent.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected StoreType storeType;
    protected boolean withFingerPrint;
    @XmlElement(required = true)
    protected CollectDeviceInfoParams collectDeviceInfoParams;

    public XMLGregorianCalendar getExpDate() {
        return expDate;
    }

    public void setExpDate(XMLGregorianCalendar value) {
        this.expDate = value;
    }

    public int getKeyVersion() {
        return keyVersion;
    }

    public void setKeyVersion(int value) {
        this.keyVersion = value;
    }

    public StoreType getStoreType() {
        return storeType;
    }

    public void setStoreType(StoreType value) {
        this.storeType = value;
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

}
