/*
 * Builds a Response by hand with a 404 status and a LISA Error document. It checks that
 * getResource parses the document into an ErrorResponse with its id, message and additional
 * information. It also checks that handleUnExpectedResponse throws that error as a
 * LisaInvokeException.
 */
package com.obvelor.lisa.invoke.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.obvelor.lisa.invoke.api.coordinator.ErrorResponse;
import com.obvelor.lisa.invoke.client.LisaInvokeException;

import org.junit.Test;

public class ResponseTest {

	@Test
	public void errorDocumentIsReadAndThrownWithItsId() throws Exception {
		Response response = new Response();
		response.setResonseStatusCode(404);
		response.setResponseXml("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<Error xmlns=\"http://www.ca.com/lisa/invoke/v2.0\"><Id>NotFound</Id>"
				+ "<Message>No lab LISA:Missing</Message><AddInfo>/api/Dcm/Labs/LISA:Missing</AddInfo></Error>");

		ErrorResponse error = response.getResource();
		assertEquals("NotFound", error.getId());
		assertEquals("No lab LISA:Missing", error.getMessage());
		assertEquals("/api/Dcm/Labs/LISA:Missing", error.getAddInfo());

		try {
			response.handleUnExpectedResponse();
			fail("handleUnExpectedResponse returned");
		} catch (LisaInvokeException e) {
			// The exception carries the Id element of the document.
			assertEquals("NotFound", e.getId());
		}
	}
}
