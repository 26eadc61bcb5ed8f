/*
 * Collects repeated SimulatorServer elements into a list of SimulatorResponse objects; the list
 * starts empty and is returned without copying.
 */
package com.obvelor.lisa.invoke.api.coordinator;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class SimulatorServerList {

	@XmlElement(name = "SimulatorServer")
	private List<SimulatorResponse> simulatorServer = new ArrayList<SimulatorResponse>();

	public List<SimulatorResponse> getSimulatorServer() {
		return simulatorServer;
	}
}
