/*
 * Carries a flat set of text and number attributes for a Sim object in JSON, bound by Jackson
 * through annotated fields and accessors. Twelve named keys map to fields, ten strings and two
 * integers. Every other key is kept in additionalProperties and written back, so unknown keys pass
 * through. Null fields are left out of output, and the remaining keys are written in the listed
 * order. equals and hashCode compare all twelve fields plus the extra map, and toString prints
 * them.
 */
package ru.altatro.ws.interaction.rest.json.v2_1;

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
 * The order list starts with the uppercase IMSI key; a Sim with only roaming and imei set writes
 * imei first, then roaming.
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

    // The JSON key is uppercase while the field is iMSI. The matching annotations on the field,
    // getter and setter pin the key to exactly IMSI, so with Jackson's default case-sensitive
    // matching an input key spelled imsi is not bound here and lands in additionalProperties.
    @JsonProperty("IMSI")
    private String iMSI;
    // The lowercase key imei differs in style from IMSI above; input must match each spelling
    // exactly.
    @JsonProperty("imei")
    private String imei;
    @JsonProperty("phoneType")
    private String phoneType;
    @JsonProperty("networkOperatorName")
    private String networkOperatorName;
    @JsonProperty("simOperatorName")
    private String simOperatorName;
    // Country codes, operator names and the serial are stored as given; nothing here validates or
    // normalizes them, so case and whitespace from the input are kept.
    @JsonProperty("simCountryIso")
    private String simCountryIso;
    @JsonProperty("networkCountryIso")
    private String networkCountryIso;
    // simCount and roaming are Integers, so a JSON number is expected, and an absent key leaves
    // them null rather than zero.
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
    // Holds every key not matched by a named property; its iteration order is HashMap order, not
    // input order.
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
        // Sets the value serialized under IMSI; as with every setter here, no format or length
        // check is applied.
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

    // Returns the live map, so entries added by callers are serialized and take part in equals and
    // hashCode.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Called by Jackson for each unmatched key; a repeated key keeps only the last value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @Override
    public String toString() {
        // Labels the first value iMSI, the field name, not the JSON key IMSI.
        return new ToStringBuilder(this).append("iMSI", iMSI).append("imei", imei).append("phoneType", phoneType).append("networkOperatorName", networkOperatorName).append("simOperatorName", simOperatorName).append("simCountryIso", simCountryIso).append("networkCountryIso", networkCountryIso).append("simCount", simCount).append("simSerial", simSerial).append("roaming", roaming).append("mmsAgent", mmsAgent).append("mmsUrl", mmsUrl).append("additionalProperties", additionalProperties).toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same thirteen values that equals compares; both lists must change together
        // when a field is added, or equal Sims could hash differently.
        return new HashCodeBuilder().append(networkCountryIso).append(phoneType).append(simCount).append(simCountryIso).append(roaming).append(mmsUrl).append(iMSI).append(simSerial).append(imei).append(simOperatorName).append(mmsAgent).append(additionalProperties).append(networkOperatorName).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Null and non-Sim arguments fail this instanceof check; subclass instances pass it.
        if ((other instanceof Sim) == false) {
            return false;
        }
        Sim rhs = ((Sim) other);
        // Each field is compared null-safely: two null roaming values count as equal, while null
        // against 0 does not.
        return new EqualsBuilder().append(networkCountryIso, rhs.networkCountryIso).append(phoneType, rhs.phoneType).append(simCount, rhs.simCount).append(simCountryIso, rhs.simCountryIso).append(roaming, rhs.roaming).append(mmsUrl, rhs.mmsUrl).append(iMSI, rhs.iMSI).append(simSerial, rhs.simSerial).append(imei, rhs.imei).append(simOperatorName, rhs.simOperatorName).append(mmsAgent, rhs.mmsAgent).append(additionalProperties, rhs.additionalProperties).append(networkOperatorName, rhs.networkOperatorName).isEquals();
    }

}
