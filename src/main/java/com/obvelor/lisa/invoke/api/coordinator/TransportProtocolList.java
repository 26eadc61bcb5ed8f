/*
 * Collects repeated TransportProtocol elements into a list of TransportProtocolResponse objects;
 * the list starts empty, so a document with none yields an empty list.
 */
package com.obvelor.lisa.invoke.api.coordinator;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class TransportProtocolList {

	@XmlElement(name = "TransportProtocol")
	private List<TransportProtocolResponse> transportProtocol = new ArrayList<TransportProtocolResponse>();

	public List<TransportProtocolResponse> getTransportProtocol() {
		return transportProtocol;
	}
}
