/*
 * Gathers the SessionInfo elements of a session list document into a list that is created empty
 * along with the object.
 */
package com.obvelor.lisa.invoke.api.coordinator;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class VseSessionInfoList {

	@XmlElement(name = "SessionInfo")
	private List<VseSessionInfoResponse> sessionInfo = new ArrayList<VseSessionInfoResponse>();

	public List<VseSessionInfoResponse> getSessionInfo() {
		return sessionInfo;
	}
}
