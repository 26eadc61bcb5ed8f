/*
 * Adds Message and AddInfo elements to the inherited Id; getId and the inherited getCode both
 * return that same id field.
 */
package com.obvelor.lisa.invoke.api.coordinator;

import com.obvelor.lisa.invoke.api.common.ErrorCode;

import javax.xml.bind.annotation.XmlElement;

public class ErrorResponse extends ErrorCode {

	@XmlElement(name = "Message")
	private String message;

	@XmlElement(name = "AddInfo")
	private String addInfo;

	public String getId() {
		return id;
	}

	public String getMessage() {
		return message;
	}

	public String getAddInfo() {
		return addInfo;
	}
}
