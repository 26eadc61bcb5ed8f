/*
 * Binds rel and href XML attributes, named after the fields, with read-only getters.
 */
package com.obvelor.lisa.invoke.api.coordinator;

import javax.xml.bind.annotation.XmlAttribute;

public class Link {

	@XmlAttribute
	private String rel;

	@XmlAttribute
	private String href;

	public String getRel() {
		return rel;
	}

	public String getHref() {
		return href;
	}
}
