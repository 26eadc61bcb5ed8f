/*
 * Binds one name and value pair from Name and Value elements, both kept as text.
 */
package com.obvelor.lisa.invoke.api.coordinator;

import javax.xml.bind.annotation.XmlElement;

public class MetricStatus {

	@XmlElement(name = "Name")
	private String name;

	@XmlElement(name = "Value")
	private String value;

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
