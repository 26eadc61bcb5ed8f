/*
 * Binds one Vse entry's Name and Status along with its nested VirtualService children. Those
 * children map to VseVirtualService, not to the richer root-level response type.
 */
package com.obvelor.lisa.invoke.api.coordinator;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class VseResponse {

	@XmlElement(name = "Name")
	private String name;

	@XmlElement(name = "Status")
	private String status;

	@XmlElement(name = "VirtualService")
	private List<VseVirtualService> virtualService = new ArrayList<VseVirtualService>();

	public String getName() {
		return name;
	}

	public String getStatus() {
		return status;
	}

	public List<VseVirtualService> getVirtualService() {
		return virtualService;
	}
}
