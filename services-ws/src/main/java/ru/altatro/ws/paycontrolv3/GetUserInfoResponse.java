/*
 * Response bean describing a user: system and user ids, active key info, fingerprint and public
 * key strings, an optional delayed key info, and a device type and id. JAXB binds the fields
 * directly and writes them in propOrder order. Both KeyInfo values become nested complex elements.
 */
package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import ru.altatro.ws.paycontrol.services.ws.common.DeviceType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getUserInfoResponse", propOrder = {
    "systemId",
    "userId",
    "activeKeyInfo",
    "fingerPrint",
    "publicKey",
    "delayedKeyInfo",
    "deviceType",
    "deviceId"
})
public class GetUserInfoResponse {

    // Every field except delayedKeyInfo is marked required only in the schema. Neither the setters
    // nor unmarshalling without schema validation check this, so a missing element leaves its
    // field null.
    @XmlElement(required = true)
    protected String systemId;
    @XmlElement(required = true)
    protected String userId;
    @XmlElement(required = true)
    protected KeyInfo activeKeyInfo;
    @XmlElement(required = true)
    protected String fingerPrint;
    @XmlElement(required = true)
    protected String publicKey;
    // This is the only optional element here; a null value leaves the element out of the XML.
    protected KeyInfo delayedKeyInfo;
    // The enum is typed xs:string in the schema and written as its XML string value.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected DeviceType deviceType;
    @XmlElement(required = true)
    protected String deviceId;

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String value) {
        this.systemId = value;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    public KeyInfo getActiveKeyInfo() {
        return activeKeyInfo;
    }

    public void setActiveKeyInfo(KeyInfo value) {
        this.activeKeyInfo = value;
    }

    public String getFingerPrint() {
        return fingerPrint;
    }

    public void setFingerPrint(String value) {
        this.fingerPrint = value;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String value) {
        this.publicKey = value;
    }

    public KeyInfo getDelayedKeyInfo() {
        return delayedKeyInfo;
    }

    public void setDelayedKeyInfo(KeyInfo value) {
        this.delayedKeyInfo = value;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType value) {
        this.deviceType = value;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String value) {
        this.deviceId = value;
    }

}
