/*
 * Holds SIM and phone network details as a JSON object. Jackson binds its camelCase keys, plus the
 * upper-case IMSI key, through annotated fields and accessors. Every declared property starts null
 * and is omitted from output until set. Input keys that match no property go into a map: the
 * any-setter fills it and the any-getter writes it back. equals and hashCode use the same set of
 * fields plus that map, and toString lists them all.
 */
package ru.altatro.ws.interaction.rest.json.v2;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Null properties are omitted when writing, so a freshly built Sim serializes to {} plus any extra
 * properties it holds.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "IMSI",
    "imei",
    "phoneType",
    "networkOperatorName",
    "simOperatorName",
    "simCountryIso",
    "networkCountryIso",
    "simCount",
    "simSerial",
    "roaming",
    "mmsAgent",
    "mmsUrl"
})
public class Sim {

    // The key is exactly "IMSI" in upper case. The same annotation on the field, getter and setter
    // keeps them one property under that key, while the field and toString use the name iMSI.
    @JsonProperty("IMSI")
    private String iMSI;
    @JsonProperty("imei")
    private String imei;
    @JsonProperty("phoneType")
    private String phoneType;
    @JsonProperty("networkOperatorName")
    private String networkOperatorName;
    @JsonProperty("simOperatorName")
    private String simOperatorName;
    @JsonProperty("simCountryIso")
    private String simCountryIso;
    @JsonProperty("networkCountryIso")
    private String networkCountryIso;
    // Boxed Integer, so a missing key stays null and is left out under NON_NULL instead of
    // becoming 0. roaming below works the same way.
    @JsonProperty("simCount")
    private Integer simCount;
    @JsonProperty("simSerial")
    private String simSerial;
    @JsonProperty("roaming")
    private Integer roaming;
    @JsonProperty("mmsAgent")
    private String mmsAgent;
    @JsonProperty("mmsUrl")
    private String mmsUrl;
    // Receives every input key not bound to one of the twelve declared properties. @JsonIgnore
    // keeps it out of normal binding, so it is reached only through the any-getter and any-setter.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The iMSI
     */
    @JsonProperty("IMSI")
    public String getIMSI() {
        return iMSI;
    }

    /**
     * 
     * @param iMSI
     *     The IMSI
     */
    @JsonProperty("IMSI")
    public void setIMSI(String iMSI) {
        this.iMSI = iMSI;
    }

    /**
     * 
     * @return
     *     The imei
     */
    @JsonProperty("imei")
    public String getImei() {
        return imei;
    }

    /**
     * 
     * @param imei
     *     The imei
     */
    @JsonProperty("imei")
    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * 
     * @return
     *     The phoneType
     */
    @JsonProperty("phoneType")
    public String getPhoneType() {
        return phoneType;
    }

    /**
     * 
     * @param phoneType
     *     The phoneType
     */
    @JsonProperty("phoneType")
    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    /**
     * 
     * @return
     *     The networkOperatorName
     */
    @JsonProperty("networkOperatorName")
    public String getNetworkOperatorName() {
        return networkOperatorName;
    }

    /**
     * 
     * @param networkOperatorName
     *     The networkOperatorName
     */
    @JsonProperty("networkOperatorName")
    public void setNetworkOperatorName(String networkOperatorName) {
        this.networkOperatorName = networkOperatorName;
    }

    /**
     * 
     * @return
     *     The simOperatorName
     */
    @JsonProperty("simOperatorName")
    public String getSimOperatorName() {
        return simOperatorName;
    }

    /**
     * 
     * @param simOperatorName
     *     The simOperatorName
     */
    @JsonProperty("simOperatorName")
    public void setSimOperatorName(String simOperatorName) {
        this.simOperatorName = simOperatorName;
    }

    /**
     * 
     * @return
     *     The simCountryIso
     */
    @JsonProperty("simCountryIso")
    public String getSimCountryIso() {
        return simCountryIso;
    }

    /**
     * 
     * @param simCountryIso
     *     The simCountryIso
     */
    @JsonProperty("simCountryIso")
    public void setSimCountryIso(String simCountryIso) {
        this.simCountryIso = simCountryIso;
    }

    /**
     * 
     * @return
     *     The networkCountryIso
     */
    @JsonProperty("networkCountryIso")
    public String getNetworkCountryIso() {
        return networkCountryIso;
    }

    /**
     * 
     * @param networkCountryIso
     *     The networkCountryIso
     */
    @JsonProperty("networkCountryIso")
    public void setNetworkCountryIso(String networkCountryIso) {
        this.networkCountryIso = networkCountryIso;
    }

    /**
     * 
     * @return
     *     The simCount
     */
    @JsonProperty("simCount")
    public Integer getSimCount() {
        return simCount;
    }

    /**
     * 
     * @param simCount
     *     The simCount
     */
    @JsonProperty("simCount")
    public void setSimCount(Integer simCount) {
        this.simCount = simCount;
    }

    /**
     * 
     * @return
     *     The simSerial
     */
    @JsonProperty("simSerial")
    public String getSimSerial() {
        return simSerial;
    }

    /**
     * 
     * @param simSerial
     *     The simSerial
     */
    @JsonProperty("simSerial")
    public void setSimSerial(String simSerial) {
        this.simSerial = simSerial;
    }

    /**
     * 
     * @return
     *     The roaming
     */
    @JsonProperty("roaming")
    public Integer getRoaming() {
        return roaming;
    }

    /**
     * 
     * @param roaming
     *     The roaming
     */
    @JsonProperty("roaming")
    public void setRoaming(Integer roaming) {
        this.roaming = roaming;
    }

    /**
     * 
     * @return
     *     The mmsAgent
     */
    @JsonProperty("mmsAgent")
    public String getMmsAgent() {
        return mmsAgent;
    }

    /**
     * 
     * @param mmsAgent
     *     The mmsAgent
     */
    @JsonProperty("mmsAgent")
    public void setMmsAgent(String mmsAgent) {
        this.mmsAgent = mmsAgent;
    }

    /**
     * 
     * @return
     *     The mmsUrl
     */
    @JsonProperty("mmsUrl")
    public String getMmsUrl() {
        return mmsUrl;
    }

    /**
     * 
     * @param mmsUrl
     *     The mmsUrl
     */
    @JsonProperty("mmsUrl")
    public void setMmsUrl(String mmsUrl) {
        this.mmsUrl = mmsUrl;
    }

    // Jackson writes each entry as a top-level key beside the declared ones. The live map is
    // returned, so edits to it change later output and equality.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this once per unrecognized key while reading. A repeated key overwrites the
    // earlier value, so the last one wins.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @Override
    public String toString() {
        // Prints every field, including nulls and the extra-property map, labelling the IMSI value
        // as iMSI.
        return new ToStringBuilder(this).append("iMSI", iMSI).append("imei", imei).append("phoneType", phoneType).append("networkOperatorName", networkOperatorName).append("simOperatorName", simOperatorName).append("simCountryIso", simCountryIso).append("networkCountryIso", networkCountryIso).append("simCount", simCount).append("simSerial", simSerial).append("roaming", roaming).append("mmsAgent", mmsAgent).append("mmsUrl", mmsUrl).append("additionalProperties", additionalProperties).toString();
    }

    @Override
    public int hashCode() {
        // Covers all twelve declared fields plus additionalProperties, the same set equals
        // compares, so equal objects hash alike. The append order differs from declaration order;
        // reordering changes hash values but not their agreement with equals.
        return new HashCodeBuilder().append(networkCountryIso).append(phoneType).append(simCount).append(simCountryIso).append(roaming).append(mmsUrl).append(iMSI).append(simSerial).append(imei).append(simOperatorName).append(mmsAgent).append(additionalProperties).append(networkOperatorName).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Also returns false for null, since null is never an instance of Sim.
        if ((other instanceof Sim) == false) {
            return false;
        }
        Sim rhs = ((Sim) other);
        // Compares each field with null-aware equality, so two objects that both leave a property
        // null match on it. The extra-property maps must hold equal entries too.
        return new EqualsBuilder().append(networkCountryIso, rhs.networkCountryIso).append(phoneType, rhs.phoneType).append(simCount, rhs.simCount).append(simCountryIso, rhs.simCountryIso).append(roaming, rhs.roaming).append(mmsUrl, rhs.mmsUrl).append(iMSI, rhs.iMSI).append(simSerial, rhs.simSerial).append(imei, rhs.imei).append(simOperatorName, rhs.simOperatorName).append(mmsAgent, rhs.mmsAgent).append(additionalProperties, rhs.additionalProperties).append(networkOperatorName, rhs.networkOperatorName).isEquals();
    }

}
