/*
 * Client-side calls on the coordinator's simulator servers: list them all, read one by service
 * name, and delete one. Each builds a URL from client.getBaseUrl() plus /SimulatorServers, sends
 * it via RestUtil, and on a status other than the expected one reads an ErrorResponse and throws
 * LisaInvokeException carrying its id, message and extra info. A null client, empty name or null
 * response gives null or false instead.
 */
package com.obvelor.lisa.invoke.client;

import com.obvelor.lisa.invoke.api.coordinator.ErrorResponse;
import com.obvelor.lisa.invoke.api.coordinator.SimulatorResponse;
import com.obvelor.lisa.invoke.api.coordinator.SimulatorServerList;
import com.obvelor.lisa.invoke.rest.Response;
import com.obvelor.lisa.invoke.rest.RestUtil;

import java.util.logging.Logger;

public class SimulatorServer 
{
    private static Logger logger  = Logger.getLogger("com.obvelor.lisa.invoke.client.SimulatorServer");
    
    private static String url = "/SimulatorServers";
    
    public SimulatorServerList getSimulators(LisaInvokeClient client) throws LisaInvokeException
    {
    	logger.info("Simulator - getSimulators");
    	
    	// Null is returned both for a null client and when RestUtil gives no response.
    	SimulatorServerList simulatorList = null;
    	
    	if (client != null)
    	{
	    	Response response = RestUtil.get(client, client.getBaseUrl() + url);
	    	if (response != null) 
	    	{
	    		if (response.getResponseStatusCode() != RestUtil.STATUS_OK)
	    		{
	    			ErrorResponse errorRes = response.getResource();
	    			logger.info("Failed to get simulator servers - " + errorRes.getMessage());
	    			logger.info("Additional information - " + errorRes.getAddInfo());
	    			
	    			throw new LisaInvokeException(errorRes.getId(), errorRes.getMessage(), errorRes.getAddInfo());
	    		}
	    		else
	    		{
	    			simulatorList = response.getResource();
	    			logger.info("Get simulator server list successfully.");
	    		}
	    	}     	
    	}	
    	
    	return simulatorList;
    }
    
    public SimulatorResponse getSimulator(LisaInvokeClient client, String serviceName) throws LisaInvokeException
    {
    	logger.info("Simulator - getSimulator");
    	SimulatorResponse simulator = null;
    	
    	// Checked before the client, so an empty name returns null without any request.
    	if (serviceName == null || serviceName.isEmpty())
    	{
    		logger.info("Service name is null or empty");
    		return null;
    	}
    	
    	logger.info("Service name=" + serviceName);
    	// Unlike lab keys, the name goes through LisaInvokeClient.escapeSpecialChar before being
    	// placed in the path, so name N maps to B/SimulatorServers/<escaped N>.
    	String realName = LisaInvokeClient.escapeSpecialChar(serviceName);
    	
    	if (client != null)
    	{
	    	Response response = RestUtil.get(client, client.getBaseUrl() + url + "/" + realName);
	    	if (response != null) 
	    	{
	    		// Only OK counts as success; any other status is expected to carry an
	    		// ErrorResponse body.
	    		if (response.getResponseStatusCode() != RestUtil.STATUS_OK)
	    		{
	    			ErrorResponse errorRes = response.getResource();
	    			logger.info("Failed to get simulator server - " + errorRes.getMessage());
	    			logger.info("Additional information - " + errorRes.getAddInfo());
	    			
	    			throw new LisaInvokeException(errorRes.getId(), errorRes.getMessage(), errorRes.getAddInfo());
	    		}
	    		else
	    		{
	    			simulator = response.getResource();
	    			logger.info("Get simulator server list successfully.");
	    		}
	    	}   
    	}
    	
    	return simulator;
    }
    
    public boolean deleteSimulator(LisaInvokeClient client, String serviceName) throws LisaInvokeException
    {
    	logger.info("Simulator - getSimulator");
    	boolean bResult = false;
    	
    	if (serviceName == null || serviceName.isEmpty())
    	{
    		logger.info("Service name is null or empty");
    		return bResult;
    	}
    	
    	logger.info("Service name=" + serviceName);
    	// Escaped the same way as in getSimulator so both address the same resource path.
    	String realName = LisaInvokeClient.escapeSpecialChar(serviceName);
    	
    	if (client != null)
    	{
	    	Response response = RestUtil.delete(client, client.getBaseUrl() + url + "/" + realName);
	    	if (response != null) 
	    	{
	    		// Deletion succeeds only on NO_CONTENT; an OK reply is thrown as an error.
	    		if (response.getResponseStatusCode() != RestUtil.STATUS_NO_CONTENT)
	    		{
	    			ErrorResponse errorRes = response.getResource();
	    			logger.info("Failed to delete simulator server - " + errorRes.getMessage());
	    			logger.info("Additional information - " + errorRes.getAddInfo());
	    			
	    			throw new LisaInvokeException(errorRes.getId(), errorRes.getMessage(), errorRes.getAddInfo());
	    		}
	    		else
	    		{
	    			bResult = true;
	    			logger.info("delete simulator server successfully.");
	    		}
	    	}   
    	}
    	
    	// false covers a request never made or no response, never a server-reported failure, which
    	// throws.
    	return bResult;
    }
    
}
