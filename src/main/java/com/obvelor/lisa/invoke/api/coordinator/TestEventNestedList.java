/*
 * Adds a second level of grouping: each TestEventList child holds its own TestEvent list, so
 * events come back in groups.
 */
package com.obvelor.lisa.invoke.api.coordinator;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class TestEventNestedList {

	@XmlElement(name = "TestEventList")
	private List<TestEventList> testEventList = new ArrayList<TestEventList>();

	public List<TestEventList> getTestEventList() {
		return testEventList;
	}
}
