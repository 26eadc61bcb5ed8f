/*
 * Binds any number of Link elements into a list that starts empty, so a document without links
 * yields an empty list.
 */
package com.obvelor.lisa.invoke.api.coordinator;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class ActionResponse {

	@XmlElement(name = "Link")
	private List<Link> link = new ArrayList<Link>();

	public List<Link> getLink() {
		return link;
	}
}
