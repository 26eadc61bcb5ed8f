/*
 * Client-side calls on the coordinator's lab resource: list all or runnable labs, read one by key,
 * start one from XML and kill one by key. Each method appends a path to client.getBaseUrl(), sends
 * it through RestUtil, and compares the status with the one that signals success for that call. A
 * mismatch reads the body as ErrorResponse and throws LisaInvokeException with its id, message and
 * extra info; otherwise the body is read into the result type. A null client or empty argument
 * returns null or false before any request, and a null response also yields null or false.
 */
package com.obvelor.lisa.invoke.client;

import com.obvelor.lisa.invoke.api.coordinator.ErrorResponse;
import com.obvelor.lisa.invoke.api.coordinator.LabList;
import com.obvelor.lisa.invoke.api.coordinator.LabResponse;
import com.obvelor.lisa.invoke.rest.Response;
import com.obvelor.lisa.invoke.rest.RestUtil;

import java.util.logging.Logger;

public class Lab 
{
    private static Logger logger  = Logger.getLogger("com.obvelor.lisa.invoke.client.Lab");
    
    /**
     * Collection path shared by every method; with base B, list calls go to B/Labs and per-lab
     * calls go to B/Labs/<key>.
     */
    private static String url = "/Labs";
    
    public LabList getLabs(LisaInvokeClient client) throws LisaInvokeException
    {
    	logger.info("Lab - getLabs");
    	// Stays null when client is null or RestUtil returns no response, so a null result does
    	// not mean the server reported an error.
    	LabList labList = null;
    	
    	if (client != null)
    	{
	    	Response response= RestUtil.get(client, client.getBaseUrl() + url);    	    	
	    	if (response != null) 
	    	{
	    		if (response.getResponseStatusCode() != RestUtil.STATUS_OK)
	    		{
	    			// Any status other than OK is treated as failure, and its body is expected to
	    			// parse as ErrorResponse.
	    			ErrorResponse errorRes = response.getResource();
	    			logger.info("Failed to get labs - " + errorRes.getMessage());
	    			logger.info("Additional information - " + errorRes.getAddInfo());
	    			
	    			throw new LisaInvokeException(errorRes.getId(), errorRes.getMessage(), errorRes.getAddInfo());
	    		}
	    		else
	    		{
	    			labList = response.getResource();
	    			logger.info("Get lab list successfully.");
	    		}
	    	}    	    	
    	}	
    	
    	return labList;
    }
    
    public LabResponse startLab(LisaInvokeClient client, String labObjXml) throws LisaInvokeException
    {
    	logger.info("Lab - StartLab");
    	
    	LabResponse labResponse = null;
    	
    	// Null or empty XML returns null before the client is checked, so no request is sent.
    	if (labObjXml == null || labObjXml.isEmpty())
    	{
    		logger.info("Lab object is null");
    		return labResponse;
    	}
    	
    	if (client != null)
    	{
    		logger.info("Lab Object XML Content=" + labObjXml);
    		
	    	StringBuilder stringBuilder = new StringBuilder(128);
	    	stringBuilder.append(client.getBaseUrl())
	    				 .append(url);
	    	
	    	// The XML string is sent unchanged as the body, labelled with the lab media type and
	    	// UTF-8 charset.
	    	Response response = RestUtil.post(client, stringBuilder.toString(), labObjXml, 
					 								  "application/vnd.ca.lisaInvoke.lab+xml", "UTF-8");
	    	if (response != null) 
	    	{
	    		// Starting a lab succeeds only on CREATED; an OK reply would be treated as an
	    		// error.
	    		if (response.getResponseStatusCode() != RestUtil.STATUS_CREATED)
	    		{
	    			ErrorResponse errorRes = response.getResource();
	    			logger.info("Failed to start lab - " + errorRes.getMessage());
	    			logger.info("Additional information - " + errorRes.getAddInfo());
	    			
	    			throw new LisaInvokeException(errorRes.getId(), errorRes.getMessage(), errorRes.getAddInfo());
	    		}
	    		else
	    		{
	    			labResponse = response.getResource();
	    			logger.info("Start lab successfully.");
	    		}
	    	}  
    	}
    	
    	return labResponse;
    }
    
    public boolean killLab(LisaInvokeClient client, String labKey) throws LisaInvokeException
    {
    	logger.info("Lab - killLab");
    	
    	boolean bRet = false;
    	
    	// Validation happens before the client check, so an empty key returns false even with a
    	// valid client.
    	if (labKey == null || labKey.isEmpty())
    	{
    		logger.info("Lab key is null or empty");
    		return bRet;
    	}
    	
    	logger.info("Lab key=" + labKey);
    	
    	if (client != null)
    	{
    		logger.info("Lab Key=" + labKey);
    		
    		StringBuilder stringBuilder = new StringBuilder(128);
	    	// The key is appended as given, with no escaping; key k1 gives B/Labs/k1.
	    	stringBuilder.append(client.getBaseUrl())
	    				 .append(url)
	    				 .append("/")
	    				 .append(labKey);
	    	Response response= RestUtil.delete(client, stringBuilder.toString());    	    	
	    	if (response != null) 
	    	{
	    		// Kill succeeds only on NO_CONTENT, and true is returned only on that path.
	    		if (response.getResponseStatusCode() != RestUtil.STATUS_NO_CONTENT)
	    		{
	    			ErrorResponse errorRes = response.getResource();
	    			logger.info("Failed to kill lab - " + errorRes.getMessage());
	    			logger.info("Additional information - " + errorRes.getAddInfo());
	    			
	    			throw new LisaInvokeException(errorRes.getId(), errorRes.getMessage(), errorRes.getAddInfo());
	    		}
	    		else
	    		{
	    			bRet = true;
	    			logger.info("Kill lab successfully.");
	    		}
	    	} 
    	}
    	
    	// false means either no request was made (empty key, null client) or RestUtil returned no
    	// response; server errors throw instead.
    	return bRet; 
    }
    
    public LabResponse getLab(LisaInvokeClient client, String labKey) throws LisaInvokeException
    {
    	logger.info("Lab - getLab");
    	
    	LabResponse lab = null;
    	if (labKey == null || labKey.isEmpty())
    	{
    		logger.info("Lab key is null or empty");
    		return lab;
    	}
    	
    	logger.info("Lab key=" + labKey);
    	
    	if (client != null) 
    	{
    		logger.info("Lab Key=" + labKey);
    		
	    	StringBuilder stringBuilder = new StringBuilder(128);
	    	// Same per-lab URL as killLab, read with GET instead of DELETE.
	    	stringBuilder.append(client.getBaseUrl())
	    				 .append(url)
	    				 .append("/")
	    				 .append(labKey);
	    	Response response= RestUtil.get(client, stringBuilder.toString());    	    	
	    	if (response != null) 
	    	{
	    		if (response.getResponseStatusCode() != RestUtil.STATUS_OK)
	    		{
	    			ErrorResponse errorRes = response.getResource();
	    			logger.info("Failed to get lab - " + errorRes.getMessage());
	    			logger.info("Additional information - " + errorRes.getAddInfo());

	    			throw new LisaInvokeException(errorRes.getId(), errorRes.getMessage(), errorRes.getAddInfo());
	    		}
	    		else
	    		{
	    			lab = response.getResource();
	    			logger.info("Get lab successfully.");
	    		}
	    	}  
    	}
    	
    	return lab;  
    }
    
    public LabList getRunnableLabs(LisaInvokeClient client) throws LisaInvokeException
    {
    	logger.info("Lab - getRunnableLabs");
    	LabList labList = null;
    	
    	if (client != null)
    	{
	    	// Runnable labs live at a subpath, so with base B the request goes to B/Labs/runnable.
	    	Response response= RestUtil.get(client, client.getBaseUrl() + url + "/runnable");    	    	
	    	if (response != null) 
	    	{
	    		if (response.getResponseStatusCode() != RestUtil.STATUS_OK)
	    		{
	    			ErrorResponse errorRes = response.getResource();
	    			logger.info("Failed to get runnable labs- " + errorRes.getMessage());
	    			logger.info("Additional information - " + errorRes.getAddInfo());
	    			
	    			throw new LisaInvokeException(errorRes.getId(), errorRes.getMessage(), errorRes.getAddInfo());
	    		}
	    		else
	    		{
	    			labList = response.getResource();
	    			logger.info("Get runnable labs successfully.");
	    		}
	    	}    	    	
    	}	
    	
    	return labList;
    }
    
}
