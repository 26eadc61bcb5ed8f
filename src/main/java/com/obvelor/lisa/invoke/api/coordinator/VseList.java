/*
 * Collects repeated Vse elements into VseResponse objects in document order, starting from an
 * empty list.
 */
package com.obvelor.lisa.invoke.api.coordinator;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class VseList {

	@XmlElement(name = "Vse")
	private List<VseResponse> vse = new ArrayList<VseResponse>();

	public List<VseResponse> getVse() {
		return vse;
	}
}
