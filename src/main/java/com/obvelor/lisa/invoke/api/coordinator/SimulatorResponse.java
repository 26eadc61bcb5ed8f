/*
 * Binds one simulator entry's Name and Status elements as text, exposed through read-only getters.
 */
package com.obvelor.lisa.invoke.api.coordinator;

import javax.xml.bind.annotation.XmlElement;

public class SimulatorResponse {

	@XmlElement(name = "Name")
	private String name;

	@XmlElement(name = "Status")
	private String status;

	public String getName() {
		return name;
	}

	public String getStatus() {
		return status;
	}
}
