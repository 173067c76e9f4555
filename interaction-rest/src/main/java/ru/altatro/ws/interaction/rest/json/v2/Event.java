/*
 * Jackson-mapped event part of a v2 request: event and session identifiers as strings and the
 * device's clock reading. Null fields are left out of the output.
 */
package ru.altatro.ws.interaction.rest.json.v2;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * The device's event that a request carries; device_time is in epoch milliseconds.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "event_id",
    "session_id",
    "device_time"
})
public class Event {

    // Kept as text, with no format check at this level.
    @JsonProperty("event_id")
    private String eventID;
    @JsonProperty("session_id")
    private String sessionID;
    // Boxed so that an absent device_time stays null and is omitted, rather than becoming 0, the
    // epoch itself.
    @JsonProperty("device_time")
    private Long deviceTime;

    @JsonProperty("event_id")
    public String getEventID() {
        return eventID;
    }

    @JsonProperty("event_id")
    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    @JsonProperty("session_id")
    public String getSessionID() {
        return sessionID;
    }

    @JsonProperty("session_id")
    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    @JsonProperty("device_time")
    public Long getDeviceTime() {
        return deviceTime;
    }

    @JsonProperty("device_time")
    public void setDeviceTime(Long deviceTime) {
        this.deviceTime = deviceTime;
    }
}
