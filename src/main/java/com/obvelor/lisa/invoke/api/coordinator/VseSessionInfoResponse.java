/*
 * Binds a session's SessionId, StartTime and EndTime elements as raw text; the times are not
 * parsed, so callers must interpret them.
 */
package com.obvelor.lisa.invoke.api.coordinator;

import javax.xml.bind.annotation.XmlElement;

public class VseSessionInfoResponse {

	@XmlElement(name = "SessionId")
	private String sessionId;

	@XmlElement(name = "StartTime")
	private String startTime;

	@XmlElement(name = "EndTime")
	private String endTime;

	public String getSessionId() {
		return sessionId;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}
}
