package ru.altatro.ws.PayControl.services.utils.serviceHelper;

import java.util.List;
import java.util.Map;

/**
 * Push payload templates of the form {"messages":[...]}; each message stays as its JSON object.
 */
public class PushTemplates {

	private List<Map<String, Object>> messages;

	public List<Map<String, Object>> getMessages() {
		return messages;
	}

	public void setMessages(List<Map<String, Object>> messages) {
		this.messages = messages;
	}
}
