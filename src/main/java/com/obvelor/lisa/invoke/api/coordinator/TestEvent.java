/*
 * Binds an EventId and a Timestamp element, both kept as raw text without parsing or validation.
 */
package com.obvelor.lisa.invoke.api.coordinator;

import javax.xml.bind.annotation.XmlElement;

public class TestEvent {

	@XmlElement(name = "EventId")
	private String eventId;

	@XmlElement(name = "Timestamp")
	private String timestamp;

	public String getEventId() {
		return eventId;
	}

	public String getTimestamp() {
		return timestamp;
	}
}
