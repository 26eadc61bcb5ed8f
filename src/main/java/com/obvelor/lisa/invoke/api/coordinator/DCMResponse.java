/*
 * Binds a Name element and any number of Link elements; the link list stays empty when the
 * document has none.
 */
package com.obvelor.lisa.invoke.api.coordinator;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class DCMResponse {

	@XmlElement(name = "Name")
	private String name;

	@XmlElement(name = "Link")
	private List<Link> link = new ArrayList<Link>();

	public String getName() {
		return name;
	}

	public List<Link> getLink() {
		return link;
	}
}
