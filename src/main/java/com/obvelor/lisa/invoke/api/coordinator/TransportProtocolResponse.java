/*
 * Binds the single Name element of one transport protocol entry.
 */
package com.obvelor.lisa.invoke.api.coordinator;

import javax.xml.bind.annotation.XmlElement;

public class TransportProtocolResponse {

	@XmlElement(name = "Name")
	private String name;

	public String getName() {
		return name;
	}
}
