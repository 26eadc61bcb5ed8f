/*
 * Collects repeated TestEvent elements into a list that starts empty and is returned directly.
 */
package com.obvelor.lisa.invoke.api.coordinator;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class TestEventList {

	@XmlElement(name = "TestEvent")
	private List<TestEvent> testEvent = new ArrayList<TestEvent>();

	public List<TestEvent> getTestEvent() {
		return testEvent;
	}
}
