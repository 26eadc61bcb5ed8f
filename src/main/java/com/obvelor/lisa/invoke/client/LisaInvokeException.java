package com.obvelor.lisa.invoke.client;

/**
 * Thrown by the client classes when a call fails; when the server answers with an error it holds the
 * error id, message and additional information.
 */
public class LisaInvokeException extends Exception {

	private static final long serialVersionUID = 1L;

	private String id;
	private String addInfo;

	public LisaInvokeException(String message) {
		super(message);
	}

	public LisaInvokeException(Throwable cause) {
		super(cause);
	}

	public LisaInvokeException(String id, String message, String addInfo) {
		super(message);
		this.id = id;
		this.addInfo = addInfo;
	}

	public String getId() {
		return id;
	}

	public String getAddInfo() {
		return addInfo;
	}
}
