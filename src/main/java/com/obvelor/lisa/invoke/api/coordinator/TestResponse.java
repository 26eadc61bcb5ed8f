/*
 * Binds one test's TestId, Name and Status elements as text. JAXB fills the fields directly, as
 * the package declares, so no setters are needed.
 */
package com.obvelor.lisa.invoke.api.coordinator;

import javax.xml.bind.annotation.XmlElement;

public class TestResponse {

	@XmlElement(name = "TestId")
	private String testId;

	@XmlElement(name = "Name")
	private String name;

	@XmlElement(name = "Status")
	private String status;

	public String getTestId() {
		return testId;
	}

	public String getName() {
		return name;
	}

	public String getStatus() {
		return status;
	}
}
