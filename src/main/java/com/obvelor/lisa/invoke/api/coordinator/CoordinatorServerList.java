/*
 * Collects repeated CoordinatorServer elements into a list of CoordinatorResponse objects; the
 * list starts empty and the getter returns it without copying.
 */
package com.obvelor.lisa.invoke.api.coordinator;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class CoordinatorServerList {

	@XmlElement(name = "CoordinatorServer")
	private List<CoordinatorResponse> coordinatorServer = new ArrayList<CoordinatorResponse>();

	public List<CoordinatorResponse> getCoordinatorServer() {
		return coordinatorServer;
	}
}
