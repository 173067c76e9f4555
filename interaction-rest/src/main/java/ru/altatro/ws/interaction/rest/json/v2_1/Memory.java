/*
 * Holds memory figures from a JSON object, bound to and from JSON by Jackson through the annotated
 * fields and accessors. Known keys map to four fields. Any other key is stored in
 * additionalProperties by the any-setter and written back beside them by the any-getter, so
 * unknown keys survive a read-then-write round trip. equals, hashCode and toString cover all four
 * fields plus that map.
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
 * Fields left null are dropped from output, and the order list fixes the key order when writing;
 * for example, a Memory with only totalRAM set serializes to an object with that single key.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "hasExternalSDCard",
    "totalRAM",
    "totalInternalMemorySize",
    "totalExternalMemorySize"
})
public class Memory {

    // Kept as an Integer rather than a boolean, so the JSON must carry a number here; the three
    // size fields are plain strings and are never parsed.
    @JsonProperty("hasExternalSDCard")
    private Integer hasExternalSDCard;
    @JsonProperty("totalRAM")
    private String totalRAM;
    @JsonProperty("totalInternalMemorySize")
    private String totalInternalMemorySize;
    @JsonProperty("totalExternalMemorySize")
    private String totalExternalMemorySize;
    // Filled by setAdditionalProperty during parsing, or through the map returned by
    // getAdditionalProperties, which is this same instance.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The hasExternalSDCard
     */
    @JsonProperty("hasExternalSDCard")
    public Integer getHasExternalSDCard() {
        return hasExternalSDCard;
    }

    /**
     * 
     * @param hasExternalSDCard
     *     The hasExternalSDCard
     */
    @JsonProperty("hasExternalSDCard")
    public void setHasExternalSDCard(Integer hasExternalSDCard) {
        this.hasExternalSDCard = hasExternalSDCard;
    }

    /**
     * 
     * @return
     *     The totalRAM
     */
    @JsonProperty("totalRAM")
    public String getTotalRAM() {
        return totalRAM;
    }

    /**
     * 
     * @param totalRAM
     *     The totalRAM
     */
    @JsonProperty("totalRAM")
    public void setTotalRAM(String totalRAM) {
        this.totalRAM = totalRAM;
    }

    /**
     * 
     * @return
     *     The totalInternalMemorySize
     */
    @JsonProperty("totalInternalMemorySize")
    public String getTotalInternalMemorySize() {
        return totalInternalMemorySize;
    }

    /**
     * 
     * @param totalInternalMemorySize
     *     The totalInternalMemorySize
     */
    @JsonProperty("totalInternalMemorySize")
    public void setTotalInternalMemorySize(String totalInternalMemorySize) {
        this.totalInternalMemorySize = totalInternalMemorySize;
    }

    /**
     * 
     * @return
     *     The totalExternalMemorySize
     */
    @JsonProperty("totalExternalMemorySize")
    public String getTotalExternalMemorySize() {
        return totalExternalMemorySize;
    }

    /**
     * 
     * @param totalExternalMemorySize
     *     The totalExternalMemorySize
     */
    @JsonProperty("totalExternalMemorySize")
    public void setTotalExternalMemorySize(String totalExternalMemorySize) {
        this.totalExternalMemorySize = totalExternalMemorySize;
    }

    // Returns the map itself, not a copy, so changes made by callers show up in the next
    // serialization and in equals and hashCode.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this once per unrecognized key; a repeated key overwrites the earlier value,
    // since this is a plain HashMap put.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("hasExternalSDCard", hasExternalSDCard).append("totalRAM", totalRAM).append("totalInternalMemorySize", totalInternalMemorySize).append("totalExternalMemorySize", totalExternalMemorySize).append("additionalProperties", additionalProperties).toString();
    }

    @Override
    public int hashCode() {
        // Hashes every field including the extra-properties map, so changing a Memory while it is
        // a key in a hash-based collection leaves it stored under the old hash.
        return new HashCodeBuilder().append(totalExternalMemorySize).append(additionalProperties).append(totalInternalMemorySize).append(hasExternalSDCard).append(totalRAM).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // The instanceof check rejects null and other types, and admits subclasses.
        if ((other instanceof Memory) == false) {
            return false;
        }
        Memory rhs = ((Memory) other);
        return new EqualsBuilder().append(totalExternalMemorySize, rhs.totalExternalMemorySize).append(additionalProperties, rhs.additionalProperties).append(totalInternalMemorySize, rhs.totalInternalMemorySize).append(hasExternalSDCard, rhs.hasExternalSDCard).append(totalRAM, rhs.totalRAM).isEquals();
    }

}
