/*
 * Holds an HTTP status code and the response body text, and turns that body into objects via
 * JAXBUtil. RestUtil fills both fields after each request; callers check the status, then call
 * getResource to read either the expected resource or an error document.
 */
package com.obvelor.lisa.invoke.rest;

import com.obvelor.lisa.invoke.api.common.ErrorCode;
import com.obvelor.lisa.invoke.client.JAXBUtil;
import com.obvelor.lisa.invoke.client.LisaInvokeException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Response {
    private static Logger logger = Logger.getLogger("com.obvelor.lisa.invoke");

    /**
     * Body text as read by RestUtil, with line endings normalised to newline; null when the
     * response had no entity.
     */
    private String responseXml;
    /**
     * Stays 0 until the setter is called.
     */
    private int responseStatusCode;
    
    public String getResponseXml() {
        return responseXml;
    }
    
    public void setResponseXml(String responseXml) {
        this.responseXml = responseXml;
    }
    
    public int getResponseStatusCode() 
    {
        return responseStatusCode;
    }
    
    public void setResonseStatusCode(int resonseStatucCode)
    {
        this.responseStatusCode = resonseStatucCode;
    }
    
    /**
     * The result type is inferred from the caller's assignment; a body of another type surfaces
     * there as a ClassCastException. A null or empty body always throws.
     */
    public <T> T getResource() throws LisaInvokeException {
    	if(this.getResponseXml() == null || this.getResponseXml().isEmpty()){
        	throw new LisaInvokeException("an exception generated in function getResource()");
        }
    	
    	InputStream is = null;
    	try {
    		is = new ByteArrayInputStream(this.getResponseXml().getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this branch is not expected
			// to run, but the checked exception has to be handled.
			logger.log(Level.SEVERE,e.getMessage());
			throw new LisaInvokeException(e.getMessage());
		}
        return JAXBUtil.unmarshallResource(is);
    }
    
    
    /**
     * Same as the untyped form, but passes the wanted class to JAXBUtil.
     */
    public <T> T getResource(Class<T> clazz) throws LisaInvokeException {
        if(this.getResponseXml() == null || this.getResponseXml().isEmpty())	{
        	throw new LisaInvokeException("an exception generated in function getResource()");
        } 
        
	    InputStream is = null;
	    try {
	    		is = new ByteArrayInputStream(this.getResponseXml().getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			logger.log(Level.SEVERE, e.getMessage());
			throw new LisaInvokeException(e.getMessage());
		}

        return JAXBUtil.unmarshallResource(clazz, is);
    }


    /**
     * Never returns normally: an empty body throws at once, otherwise the body is parsed as an
     * ErrorCode and its code is thrown.
     */
    public void handleUnExpectedResponse() throws LisaInvokeException {
        if(this.getResponseXml() == null || this.getResponseXml().isEmpty()){
        	throw new LisaInvokeException("handleUnExpectedResponse");
        }
        
    	InputStream is = null;
    	try {
    		is = new ByteArrayInputStream(this.getResponseXml().getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			logger.log(Level.SEVERE, e.getMessage());
			throw new LisaInvokeException(e.getMessage());
		}

        ErrorCode errorType = JAXBUtil.unmarshallResource(is);

	throw new LisaInvokeException(errorType.getCode(), "handleUnExpectedResponse", "");
    }

}
