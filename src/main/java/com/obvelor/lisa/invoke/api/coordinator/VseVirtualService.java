/*
 * Binds one virtual service whose name comes from an attribute on its own tag, while ModelName and
 * Status come from child elements.
 */
package com.obvelor.lisa.invoke.api.coordinator;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class VseVirtualService {

	@XmlAttribute
	private String name;

	@XmlElement(name = "ModelName")
	private String modelName;

	@XmlElement(name = "Status")
	private String status;

	public String getName() {
		return name;
	}

	public String getModelName() {
		return modelName;
	}

	public String getStatus() {
		return status;
	}
}
