/*
 * Gathers the text of each TransactionID element into a list of strings, which getTestList returns
 * without copying.
 */
package com.obvelor.lisa.invoke.api.coordinator;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class TransactionIDList {

	@XmlElement(name = "TransactionID")
	private List<String> transactionID = new ArrayList<String>();

	public List<String> getTestList() {
		return transactionID;
	}
}
