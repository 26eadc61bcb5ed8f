/*
 * Uploads a file to the Pathfinder service for conversion under a given protocol and returns the
 * transaction IDs it reports, using the same check-status-then-read pattern as the coordinator
 * calls.
 */
package com.obvelor.lisa.invoke.client;

import com.obvelor.lisa.invoke.api.coordinator.ErrorResponse;
import com.obvelor.lisa.invoke.api.coordinator.TransactionIDList;
import com.obvelor.lisa.invoke.rest.Response;
import com.obvelor.lisa.invoke.rest.RestUtil;

import java.util.logging.Logger;

public class PathfinderServer {

	private static Logger logger  = Logger.getLogger("com.obvelor.lisa.invoke.client.CoordinatorServer");
	
	public TransactionIDList convertTransaction(LisaInvokeClient client, String fileName, String protocol) throws LisaInvokeException
	{
		logger.info("VirtualServiceEnv - createService");
		TransactionIDList transactionIDs = null;
		
		// Only protocol is checked; fileName goes to RestUtil.uploadFile as given, even if null.
		if (protocol == null || protocol.isEmpty())
    	{
    		logger.info("Protocol is null or empty");
    		return transactionIDs;
    	}
    	
    	logger.info("Protocol=" + protocol);
    	logger.info("File name=" + fileName);
		
    	if (client != null)
    	{
    		StringBuilder stringBuilder = new StringBuilder(128);
	    	// Uses the Pathfinder base URL rather than getBaseUrl, with the protocol appended
	    	// unescaped as a query value; protocol P gives <PF>/convertTransaction?Protocol=P.
	    	stringBuilder.append(client.getPFBaseUrl())	    				
	    				 .append("/convertTransaction?Protocol=")
	    				 .append(protocol);
	    	
	    	Response response = RestUtil.uploadFile(client, fileName, stringBuilder.toString());
	    	
	    	if (response != null) 
	    	{
	    		// Both NO_CONTENT and OK count as success, so the result may carry no IDs; the log
	    		// below reports 0 when the list or its test list is null.
	    		if (response.getResponseStatusCode() != RestUtil.STATUS_NO_CONTENT &&
	    		        response.getResponseStatusCode() != RestUtil.STATUS_OK)
	    		{
	    			ErrorResponse errorRes = response.getResource();
	    			logger.info("Failed to create service - " + errorRes.getMessage());
	    			logger.info("Additional information - " + errorRes.getAddInfo());
	    			
	    			throw new LisaInvokeException(errorRes.getId(), errorRes.getMessage(), errorRes.getAddInfo());
	    		}
	    		else
	    		{
	    			transactionIDs = response.getResource();
	    			logger.info("Create service successfully. " + "Transaction ID count = " + (transactionIDs != null && transactionIDs.getTestList() != null ? transactionIDs.getTestList().size(): 0));
	    		}
	    	} 
    	}
		
		return transactionIDs;
	}
	
	
}
