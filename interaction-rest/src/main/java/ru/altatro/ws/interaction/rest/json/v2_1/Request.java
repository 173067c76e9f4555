package ru.altatro.ws.interaction.rest.json.v2_1;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;

/**
 * Request body of JSON v2.1: the v2 body plus the free-text type of an EVENT request.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Request extends ru.altatro.ws.interaction.rest.json.v2.Request {

    @JsonProperty("event_type")
    @JsonPropertyDescription("event type of an event request")
    private String eventType;

    @JsonProperty("event_type")
    public String getEventType() {
        return eventType;
    }

    @JsonProperty("event_type")
    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
