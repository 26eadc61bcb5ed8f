/*
 * Collects repeated Test elements into TestResponse objects; the list stays empty when the
 * document has none.
 */
package com.obvelor.lisa.invoke.api.coordinator;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class TestList {

	@XmlElement(name = "Test")
	private List<TestResponse> test = new ArrayList<TestResponse>();

	public List<TestResponse> getTest() {
		return test;
	}
}
