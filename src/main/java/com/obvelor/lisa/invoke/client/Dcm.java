package com.obvelor.lisa.invoke.client;

import com.obvelor.lisa.invoke.api.coordinator.ActionResponse;
import com.obvelor.lisa.invoke.api.coordinator.DCMResponse;
import com.obvelor.lisa.invoke.api.coordinator.ErrorResponse;
import com.obvelor.lisa.invoke.rest.Response;
import com.obvelor.lisa.invoke.rest.RestUtil;

import java.io.File;
import java.util.logging.Logger;

/**
 * DCM interfaces
 *
 */
public class Dcm {
	 private static Logger logger = Logger.getLogger(Dcm.class.getName());
	 
	 /**
	  * Holds no state. The client is passed on each call.
	  */
	 public Dcm() {
	 }
	 
	 /**
		 * call API GET "{baseUrl}/" to get dcm
		 * 
		 * @param client the LISA Invoke client
		 * @return its type is DCMResponse. Contains detailed information for the DCM.
		 * @throws LisaInvokeException Thrown when the server returns an error status; it contains the error id,
		 * 	message and additional information
		 */
	    public DCMResponse getDcm(LisaInvokeClient client) throws LisaInvokeException {

	    	// A null result means the client was null or no response came back. Only a non-OK
	    	// status raises an exception.
	    	logger.info("Dcm - getDcm");
	        DCMResponse dcmResponse = null;
	        
	        if (client != null) {
	            // The DCM is the resource at the root of the base URL, so only "/" is appended.
	            Response response = RestUtil.get(client, client.getBaseUrl() + "/");
	            if (response != null)
	            {
	            	// get failure response
	        		if (response.getResponseStatusCode() !=  RestUtil.STATUS_OK) {
	        			ErrorResponse errorRes = response.getResource();
	        			logger.info("Failed to get DCM - " + errorRes.getMessage());
	        			logger.info("Additional information - " + errorRes.getAddInfo());
	        			
	        			throw new LisaInvokeException(errorRes.getId(),errorRes.getMessage(),errorRes.getAddInfo());
	        	
	            	}
	            	
	            	dcmResponse = response.getResource();
	            	logger.info("Get DCM successfully.");
	            }
	        }
	    
	    return dcmResponse;
	    }
	    
	    
	    /**
		 * call API GET "{baseUrl}/actions" to get action of DCM
		 * 
		 * @param client the LISA Invoke client
		 * @return its type is ActionResponse. contains all operations can be preformed on this DCM
		 * @throws LisaInvokeException Thrown when the server returns an error status; it contains the error id,
		 * 	message and additional information
		 */
	    public ActionResponse getDCMActions(LisaInvokeClient client) throws LisaInvokeException {
	    	
	    	logger.info("Dcm - getDCMActions");
	    	ActionResponse actionResponse = null;
	        
	        if (client != null) {
	        	// 64 is only a starting capacity. The builder grows for longer base URLs.
	        	StringBuilder stringBuilder = new StringBuilder(64);
	        	stringBuilder.append(client.getBaseUrl()).append("/actions");
	            Response response = RestUtil.get(client, stringBuilder.toString());
	            if (response != null)
	            {
	            	// get failure response
	        		if (response.getResponseStatusCode() !=  RestUtil.STATUS_OK) {
	        			ErrorResponse errorRes = response.getResource();
	        			logger.info("Failed to get DCM action - " + errorRes.getMessage());
	        			logger.info("Additional information - " + errorRes.getAddInfo());
	        			
	        			throw new LisaInvokeException(errorRes.getId(),errorRes.getMessage(),errorRes.getAddInfo());
	        	
	            	}
	            	
	        		actionResponse = response.getResource();
	        		logger.info("Get DCM action successfully.");
	            }
	        }
	    
	    return actionResponse;
	    }
	    

	    
	    /**
		 * call API GET "{baseUrl}/actions/getDiagnostics"  to get Diagnostic of DCM
		 * 
		 * @param client the LISA Invoke client
		 * @param saveDirectory the download path
		 * @return true: downloaded successfully, false: invalid directory, no client or download failed
		 * @throws LisaInvokeException declared for callers of the client API
		 */
	    public boolean getDiagnostics(LisaInvokeClient client, String saveDirectory) throws LisaInvokeException {

	    	// The result reports success as a boolean. The shown code never throws
	    	// LisaInvokeException from here.
	    	logger.info("Dcm - getDiagnostics");
	    	boolean bRet = false;
	    	
	    	// saveDirectory must not be null, because java.io.File throws NullPointerException for
	    	// a null path.
	    	File file = new File(saveDirectory);
			// The directory is checked before the client. A missing path, or one that names a
			// file, returns false without sending a request.
			if(!(file.exists()) || !(file.isDirectory()) )
			{
				logger.warning("saveDirectory is invalid");
				return bRet;
			}
	    	
	    	
	        if (client != null) {
	       
	        	// The result of downloadFile is returned as is. A failed download yields false,
	        	// not an exception, and is only logged.
	        	bRet = RestUtil.downloadFile(client, client.getBaseUrl() + "/actions/getDiagnostics", saveDirectory);
	        	if(bRet)
	        	{
	        		logger.info("Get Diagnostics successfully");
	        	}
	    		else
	    		{
	    			logger.info("Failed to get Diagnostics successfully");
	    		}
	        }
	    
	     return bRet;
	    }   

}
