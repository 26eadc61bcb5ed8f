/*
 * Gathers each Lab element into a list of LabResponse objects, which stays empty when none appear.
 */
package com.obvelor.lisa.invoke.api.coordinator;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class LabList {

	@XmlElement(name = "Lab")
	private List<LabResponse> lab = new ArrayList<LabResponse>();

	public List<LabResponse> getLab() {
		return lab;
	}
}
