/*
 * Holds one lab entry as six child elements, each bound as plain text to a private field; the
 * package binds fields directly, so only getters exist.
 */
package com.obvelor.lisa.invoke.api.coordinator;

import javax.xml.bind.annotation.XmlElement;

public class LabResponse {

	@XmlElement(name = "Key")
	private String key;

	@XmlElement(name = "Name")
	private String name;

	@XmlElement(name = "FullyQualifiedName")
	private String fullyQualifiedName;

	@XmlElement(name = "RunBy")
	private String runBy;

	/**
	 * Kept as the raw element text; no date parsing happens here.
	 */
	@XmlElement(name = "StartTime")
	private String startTime;

	@XmlElement(name = "Status")
	private String status;

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public String getFullyQualifiedName() {
		return fullyQualifiedName;
	}

	public String getRunBy() {
		return runBy;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getStatus() {
		return status;
	}
}
