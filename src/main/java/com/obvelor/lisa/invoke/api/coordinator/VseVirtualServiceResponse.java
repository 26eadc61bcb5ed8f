/*
 * Extends a virtual service with ExecutionMode, TransactionCount and Links, and inherits name,
 * ModelName and Status from the parent class.
 */
package com.obvelor.lisa.invoke.api.coordinator;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class VseVirtualServiceResponse extends VseVirtualService {

	@XmlElement(name = "ExecutionMode")
	private String executionMode;

	/**
	 * A primitive int, so a missing element leaves it at zero.
	 */
	@XmlElement(name = "TransactionCount")
	private int transactionCount;

	@XmlElement(name = "Link")
	private List<Link> link = new ArrayList<Link>();

	public String getExecutionMode() {
		return executionMode;
	}

	public int getTransactionCount() {
		return transactionCount;
	}

	public List<Link> getLink() {
		return link;
	}
}
