/*
 * Holds the error id read from a namespaced Id element, which getCode returns unchanged.
 */
package com.obvelor.lisa.invoke.api.common;

import javax.xml.bind.annotation.XmlElement;

public class ErrorCode {

	@XmlElement(name = "Id", namespace = "http://www.ca.com/lisa/invoke/v2.0")
	protected String id;

	public String getCode() {
		return id;
	}
}
