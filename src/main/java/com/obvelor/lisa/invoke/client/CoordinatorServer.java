package com.obvelor.lisa.invoke.client;

import com.obvelor.lisa.invoke.api.coordinator.ActionResponse;
import com.obvelor.lisa.invoke.api.coordinator.CoordinatorResponse;
import com.obvelor.lisa.invoke.api.coordinator.CoordinatorServerList;
import com.obvelor.lisa.invoke.api.coordinator.ErrorResponse;
import com.obvelor.lisa.invoke.api.coordinator.MetricStatus;
import com.obvelor.lisa.invoke.api.coordinator.MetricStatusList;
import com.obvelor.lisa.invoke.api.coordinator.TestList;
import com.obvelor.lisa.invoke.api.coordinator.TestResponse;
import com.obvelor.lisa.invoke.rest.Response;
import com.obvelor.lisa.invoke.rest.RestUtil;

import java.util.logging.Logger;

/**
 * List Coordinator servers, get coordinator's tests, start/stop tests
 *
 */
public class CoordinatorServer {
	
    /**
     * Shared by every method in this class. It is static and not final, so reassigning it changes
     * the path for all instances.
     */
    private static Logger logger = Logger.getLogger(CoordinatorServer.class.getName());
    /**
     * Collection path under the client's base URL. Every request here is built as baseUrl + url +
     * "/" + escaped service name + a sub-path.
     */
    private static String url="/CoordinatorServers";
    
	/**
	 * Holds no state. The client and all identifiers are passed on each call, so one instance can
	 * serve several clients.
	 */
	public CoordinatorServer() {
	}
	
	/**
	 * call API GET "{baseUrl}/CoordinatorServers" to list all the coordinators
	 * 
	 * @param client the LISA Invoke client
	 * @return its type is CoordinatorServerList. A collection of coordinator server info on LISA Invoke
     * @throws LisaInvokeException Thrown when the server returns an error status; it contains the error id,
     * 	message and additional information
	 */
	public CoordinatorServerList getCoordinators(LisaInvokeClient client) throws LisaInvokeException {
		
		// A null result means either the client was null or RestUtil.get returned no response. No
		// exception is thrown in those cases, so callers must check for null.
		logger.info("CoordinatorServer - getCoordinators");
	    CoordinatorServerList coordinatorList = null;
	    
	    if (client != null) {
	    	
	        // This listing has no service name, so nothing is escaped. The URL is simply the base
	        // URL plus "/CoordinatorServers".
	        Response response = RestUtil.get(client, client.getBaseUrl() + url);
	        if (response != null)
	        {
	        	// get failure response
	    		if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
	    			// On any status other than STATUS_OK, the body is read as an ErrorResponse.
	    			// getResource takes its type from the assignment target, so a body of another
	    			// type here would fail on the cast rather than produce this exception.
	    			ErrorResponse errorRes = response.getResource();
	    			logger.info("Failed to get coordinator servers - " + errorRes.getMessage());
	    			logger.info("Additional information - " + errorRes.getAddInfo());
	    			
	    			// This is the only exception path. It carries the server's error id, message
	    			// and additional information unchanged.
	    			throw new LisaInvokeException(errorRes.getId(),errorRes.getMessage(),errorRes.getAddInfo());
	    
	        	}
	        	// Reached only with STATUS_OK. The body is read as a CoordinatorServerList.
	        	coordinatorList = response.getResource();
	        	logger.info("Get coordinator server list successfully.");
	        }
	    }

    return coordinatorList;
	}
	
	/**
	 * call API GET "{baseUrl}/CoordinatorServers/{vsName}" to get the specific Coordinator information
	 * 
	 * @param client the LISA Invoke client
	 * @param serviceName it is unique id of each lisa build service.
	 * @return its type is CoordinatorResponse. Contains detailed information for the coordinator;
	 * 	null when serviceName is null or empty
     * @throws LisaInvokeException Thrown when the server returns an error status; it contains the error id,
     * 	message and additional information
	 */	
	public CoordinatorResponse getCoordinator(LisaInvokeClient client, String serviceName) throws LisaInvokeException {
    
		logger.info("CoordinatorServer - getCoordinator");
		CoordinatorResponse coordinator = null;
	    
	    // Validation runs before the client null check. An empty name therefore returns null
	    // without sending any request, even when the client is valid.
	    if (null == serviceName || serviceName.isEmpty()) {
	    	logger.info("Service name is null or empty");
	        return coordinator;
	    }
	    logger.info("Service name="+serviceName);
	    // Only the service name goes through escapeSpecialChar. The unescaped value is what
	    // appears in the log line above.
	    String realName = LisaInvokeClient.escapeSpecialChar(serviceName);
	    
	    if (client != null) {
	    	
	        // For service name "vs1" this requests {baseUrl}/CoordinatorServers/vs1 with the
	        // escaped name as the last path segment.
	        Response response = RestUtil.get(client, client.getBaseUrl() + url + "/" + realName);
	        if (response != null)
	        {
	        	// get failure response
	    		if (response.getResponseStatusCode() !=  RestUtil.STATUS_OK) {
	    			ErrorResponse errorRes = response.getResource();
	    			logger.info("Failed to get coordinator server - " + errorRes.getMessage());
	    			logger.info("Additional information - " + errorRes.getAddInfo());
	    			
	    			throw new LisaInvokeException(errorRes.getId(),errorRes.getMessage(),errorRes.getAddInfo());
	    
	        	}
	    		
	    		coordinator = response.getResource();
	    		logger.info("Get coordinator server list successfully.");
	        }
	    }
	    
		return coordinator;
	}
	
	/**
	 * call API DELETE "{baseUrl}/CoordinatorServers/{vsName}" to stop and delete the specific coordinator
	 * 
	 * @param client the LISA Invoke client
	 * @param serviceName it is unique id of each lisa build service.
	 * @return true: stopped and deleted successfully. false: not done
     * @throws LisaInvokeException Thrown when the server returns an error status; it contains the error id,
     * 	message and additional information
	 */	
	public boolean stopAndDeleteCoordinator(LisaInvokeClient client, String serviceName) throws LisaInvokeException {
		
    logger.info("Coordinator - stopAndDeleteCoordinator");
    boolean bResult = false;
    
    if (null == serviceName || serviceName.isEmpty()) {
    	logger.info("Service name is null or empty");
        return bResult;
    }
    logger.info("Service name="+serviceName);
    String realName = LisaInvokeClient.escapeSpecialChar(serviceName);
    
    if (client != null) {
        // For this DELETE, success is STATUS_NO_CONTENT. Any other status, including STATUS_OK, is
        // handled as an error, and its body is read as an ErrorResponse.
        Response response = RestUtil.delete(client, client.getBaseUrl() + url + "/" + realName);
        if (response != null)
        {
        	// get failure response
    		if (response.getResponseStatusCode() !=  RestUtil.STATUS_NO_CONTENT) {
    			ErrorResponse errorRes = response.getResource();
    			logger.info("Failed to stop and delete coordinator server - " + errorRes.getMessage());
    			logger.info("Additional information - " + errorRes.getAddInfo());
    			
    			throw new LisaInvokeException(errorRes.getId(),errorRes.getMessage(),errorRes.getAddInfo());
        	}
    		// True only after a STATUS_NO_CONTENT reply. False covers an invalid name, a null
    		// client and a null response, and these cannot be told apart.
    		bResult = true;
    		logger.info("Stop and delete coordinator server successfully.");
        }
    }

    return bResult;		
	}
	
	/**
	 * call API GET "{baseUrl}/CoordinatorServers/{vsName}/Tests" to get running test list
	 * 
	 * @param client the LISA Invoke client
	 * @param serviceName it is unique id of each lisa build service.
	 * @return its type is TestList. Its content is a list of tests that are running on the coordinator
     * @throws LisaInvokeException Thrown when the server returns an error status; it contains the error id,
     * 	message and additional information
	 */	
	public TestList getRunningTests(LisaInvokeClient client, String serviceName)
			throws LisaInvokeException {

		logger.info("CoordinatorServer - getRunningTests");
		TestList testList = null;

		if (null == serviceName || serviceName.isEmpty()) {
			logger.info("Service name is null or empty");
			return testList;
		}
		logger.info("Service name=" + serviceName);
		String realName = LisaInvokeClient.escapeSpecialChar(serviceName);
		
		if (client != null) {

			// 128 is only the starting capacity. Longer base URLs or names make the builder grow,
			// so the URL is never truncated.
			StringBuilder stringBuilder = new StringBuilder(128);
			stringBuilder.append(client.getBaseUrl()).append(url).append("/")
					.append(realName).append("/Tests");
			// The URL has the form {baseUrl}/CoordinatorServers/{escaped name}/Tests.
			Response response = RestUtil.get(client, stringBuilder.toString());
			if (response != null) {

				// get failure response
				if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
					ErrorResponse errorRes = response.getResource();
					logger.info("Failed to get test list - "
							+ errorRes.getMessage());
					logger.info("Additional information - "
							+ errorRes.getAddInfo());

					throw new LisaInvokeException(errorRes.getId(),
							errorRes.getMessage(), errorRes.getAddInfo());

				}
				
				// On STATUS_OK the body is read as a TestList.
				testList = response.getResource();
				logger.info("Get Test list successfully.");

			}
		}

		return testList;
	}	
	
	/**
	 * call API GET "{baseUrl}/CoordinatorServers/{vsName}/Tests/{testId}" to get the running test by testId
	 * 
	 * @param client the LISA Invoke client
	 * @param serviceName it is unique id of each lisa build service.
	 * @param testId the running test id
	 * @return its type is TestResponse
     * @throws LisaInvokeException Thrown when the server returns an error status; it contains the error id,
     * 	message and additional information
	 */	
	public TestResponse getRunningTest(LisaInvokeClient client, String serviceName, String testId)
			throws LisaInvokeException {

		logger.info("CoordinatorServer - getRunningTests");
		TestResponse test = null;

	    if (null == serviceName || serviceName.isEmpty()) {
	    	logger.info("Service name is null or empty");
	        return test;
	    }
		// Both identifiers are required, and serviceName is checked first. Either being null or
		// empty returns null without a request.
		if (null == testId || testId.isEmpty()) {
			logger.info("Test id is null or empty");
			return test;
		}

	    logger.info("Service name="+serviceName);
	    logger.info("Test id="+testId);
	    String realName = LisaInvokeClient.escapeSpecialChar(serviceName);
	    
		if (client != null) {

			StringBuilder stringBuilder = new StringBuilder(128);
			// testId is appended as given, without escapeSpecialChar. It must already be usable as
			// a path segment.
			stringBuilder.append(client.getBaseUrl()).append(url).append("/")
					.append(realName).append("/Tests/").append(testId);
			Response response = RestUtil.get(client, stringBuilder.toString());
			if (response != null) {

				// get failure response
				if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
					ErrorResponse errorRes = response.getResource();
					logger.info("Failed to get running test list - "
							+ errorRes.getMessage());
					logger.info("Additional information - "
							+ errorRes.getAddInfo());

					throw new LisaInvokeException(errorRes.getId(),
							errorRes.getMessage(), errorRes.getAddInfo());

				}
				
				// On STATUS_OK the body is read as a single TestResponse.
				test = response.getResource();
				logger.info("Get running test list successfully.");

			}
		}

		return test;
	}	
	
	/**
	 * call API DELETE "{baseUrl}/CoordinatorServers/{vsName}/Tests/{testId}" to stop running test
	 * 
	 * @param client the LISA Invoke client
	 * @param serviceName it is unique id of each lisa build service.
	 * @param testId the running test id
	 * @return true: kill test successfully. false: not done
     * @throws LisaInvokeException Thrown when the server returns an error status; it contains the error id,
     * 	message and additional information
	 */	
	public boolean killRunningTest(LisaInvokeClient client, String serviceName, String testId)
			throws LisaInvokeException {

		logger.info("CoordinatorServer - killRunningTest");
		boolean bResult = false;

	    if (null == serviceName || serviceName.isEmpty()) {
	    	logger.info("Service name is null or empty");
	        return bResult;
	    }
		// A missing testId returns false, the same value as a failed call. No exception is raised
		// for bad input.
		if (null == testId || testId.isEmpty()) {
			logger.info("Test id is null or empty");
			return bResult;
		}

	    logger.info("Service name="+serviceName);
	    logger.info("Test id="+testId);
	    String realName = LisaInvokeClient.escapeSpecialChar(serviceName);
	    
		if (client != null) {

			StringBuilder stringBuilder = new StringBuilder(128);
			stringBuilder.append(client.getBaseUrl()).append(url).append("/")
					.append(realName).append("/Tests/").append(testId);
			// Same URL as getRunningTest, sent as a DELETE. Success here is STATUS_NO_CONTENT, not
			// STATUS_OK.
			Response response = RestUtil.delete(client, stringBuilder.toString());
			if (response != null) {

				// get failure response
				if (response.getResponseStatusCode() != RestUtil.STATUS_NO_CONTENT) {
					ErrorResponse errorRes = response.getResource();
					logger.info("Failed to kill running test - "
							+ errorRes.getMessage());
					logger.info("Additional information - "
							+ errorRes.getAddInfo());

					throw new LisaInvokeException(errorRes.getId(),
							errorRes.getMessage(), errorRes.getAddInfo());

				}
				
				// Set only when the server answered STATUS_NO_CONTENT. No response body is read on
				// success.
				bResult = true;
				logger.info("Get kill running test successfully.");

			}
		}

		return bResult;
	}	
	
	/**
	 * call API GET "{baseUrl}/CoordinatorServers/{vsName}/Tests/{testId}/actions" to get action of specific test
	 * 
	 * @param client the LISA Invoke client
	 * @param serviceName it is unique id of each lisa build service.
	 * @param testId the running test id
	 * @return the action supported for specific running test
     * @throws LisaInvokeException Thrown when the server returns an error status; it contains the error id,
     * 	message and additional information
	 */	
	public ActionResponse getTestActions(LisaInvokeClient client, String serviceName, String testId)
			throws LisaInvokeException {

		logger.info("CoordinatorServer - getTestActions");
		ActionResponse action = null;

	    if (null == serviceName || serviceName.isEmpty()) {
	    	logger.info("Service name is null or empty");
	        return action;
	    }
		if (null == testId || testId.isEmpty()) {
			logger.info("Test id is null or empty");
			return action;
		}

	    logger.info("Service name="+serviceName);
	    logger.info("Test id="+testId);
	    String realName = LisaInvokeClient.escapeSpecialChar(serviceName);
	    
		if (client != null) {

			StringBuilder stringBuilder = new StringBuilder(128);
			stringBuilder.append(client.getBaseUrl()).append(url).append("/")
					.append(realName).append("/Tests/").append(testId).append("/actions");
			// The URL has the form {baseUrl}/CoordinatorServers/{escaped
			// name}/Tests/{testId}/actions.
			Response response = RestUtil.get(client, stringBuilder.toString());
			if (response != null) {

				// get failure response
				if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
					ErrorResponse errorRes = response.getResource();
					logger.info("Failed to get test actions - "
							+ errorRes.getMessage());
					logger.info("Additional information - "
							+ errorRes.getAddInfo());

					throw new LisaInvokeException(errorRes.getId(),
							errorRes.getMessage(), errorRes.getAddInfo());

				}
				
				action = response.getResource();
				logger.info("Get Test actions successfully.");

			}
		}

		return action;
	}	
	
	/**
	 * call API POST "{baseUrl}/CoordinatorServers/{vsName}/Tests/{testId}/actions/start" to start test
	 * 
	 * @param client the LISA Invoke client
	 * @param serviceName it is unique id of each lisa build service.
	 * @param testId the running test id
	 * @return the test response info
     * @throws LisaInvokeException Thrown when the server returns an error status; it contains the error id,
     * 	message and additional information
	 */		
	public TestResponse startTestActions(LisaInvokeClient client, String serviceName, String testId)
			throws LisaInvokeException {

		logger.info("CoordinatorServer - startTestActions");
		TestResponse test = null;

	    if (null == serviceName || serviceName.isEmpty()) {
	    	logger.info("Service name is null or empty");
	        return test;
	    }
		if (null == testId || testId.isEmpty()) {
			logger.info("Test id is null or empty");
			return test;
		}

	    logger.info("Service name="+serviceName);
	    logger.info("Test id="+testId);
	    String realName = LisaInvokeClient.escapeSpecialChar(serviceName);
	    
		if (client != null) {

			   // the request has no body
				StringBuilder stringBuilder = new StringBuilder(128);
				stringBuilder.append(client.getBaseUrl()).append(url).append("/")
						.append(realName).append("/Tests/").append(testId).append("/actions/start");
				// Sent as a POST with a null body, the test media type and the UTF-8 charset.
				// Success is STATUS_OK, and the reply body is read as a TestResponse.
				Response response = RestUtil.post(client, stringBuilder.toString(),
						null, "application/vnd.ca.lisaInvoke.test+xml", "UTF-8");
				if (response != null) {

					// get failure response
					if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
						ErrorResponse errorRes = response.getResource();
						logger.info("Failed to start test actions - "
								+ errorRes.getMessage());
						logger.info("Additional information - "
								+ errorRes.getAddInfo());

						throw new LisaInvokeException(errorRes.getId(),
								errorRes.getMessage(), errorRes.getAddInfo());

					}
					
					test = response.getResource();
					logger.info("Start test actions successfully.");

				}
		}


		return test;
	}	
	
	/**
	 * call API POST "{baseUrl}/CoordinatorServers/{vsName}/Tests/{testId}/actions/stop" to stop test
	 * 
	 * @param client the LISA Invoke client
	 * @param serviceName it is unique id of each lisa build service.
	 * @param testId the running test id
	 * @return the test response info
     * @throws LisaInvokeException Thrown when the server returns an error status; it contains the error id,
     * 	message and additional information
	 */		
	public TestResponse stopTestActions(LisaInvokeClient client, String serviceName, String testId)
			throws LisaInvokeException {

		logger.info("CoordinatorServer - stopTestActions");
		TestResponse test = null;

	    if (null == serviceName || serviceName.isEmpty()) {
	    	logger.info("Service name is null or empty");
	        return test;
	    }
		if (null == testId || testId.isEmpty()) {
			logger.info("Test id is null or empty");
			return test;
		}

	    logger.info("Service name="+serviceName);
	    logger.info("Test id="+testId);
	    String realName = LisaInvokeClient.escapeSpecialChar(serviceName);
	    
		if (client != null) {

				StringBuilder stringBuilder = new StringBuilder(128);
				stringBuilder.append(client.getBaseUrl()).append(url).append("/")
						.append(realName).append("/Tests/").append(testId).append("/actions/stop");
				// Same request as startTestActions except for the final "/actions/stop" segment.
				// Success is also STATUS_OK.
				Response response = RestUtil.post(client, stringBuilder.toString(),
						null, "application/vnd.ca.lisaInvoke.test+xml", "UTF-8");
				if (response != null) {

					// get failure response
					if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
						ErrorResponse errorRes = response.getResource();
						logger.info("Failed to stop test actions - "
								+ errorRes.getMessage());
						logger.info("Additional information - "
								+ errorRes.getAddInfo());

						throw new LisaInvokeException(errorRes.getId(),
								errorRes.getMessage(), errorRes.getAddInfo());

					}
					
					test = response.getResource();
					logger.info("Stop test actions successfully.");

				}
		}


		return test;
	}		

	/**
	 * call API GET "{baseUrl}/CoordinatorServers/{vsName}/actions" to get action of the coordinator
	 * 
	 * @param client the LISA Invoke client
	 * @param serviceName it is unique id of each lisa build service.
	 * @return the actions supported by the coordinator
     * @throws LisaInvokeException Thrown when the server returns an error status; it contains the error id,
     * 	message and additional information
	 */	
	public ActionResponse getActions(LisaInvokeClient client, String serviceName)
			throws LisaInvokeException {

		logger.info("CoordinatorServer - getTestActions");
		ActionResponse action = null;

	    if (null == serviceName || serviceName.isEmpty()) {
	    	logger.info("Service name is null or empty");
	        return action;
	    }

	    logger.info("Service name="+serviceName);
	    String realName = LisaInvokeClient.escapeSpecialChar(serviceName);
	    
		if (client != null) {

			StringBuilder stringBuilder = new StringBuilder(128);
			// Appending "/" and then "actions" gives the same path as appending "/actions":
			// {baseUrl}/CoordinatorServers/{escaped name}/actions.
			stringBuilder.append(client.getBaseUrl()).append(url).append("/")
					.append(realName).append("/").append("actions");
			Response response = RestUtil.get(client, stringBuilder.toString());
			if (response != null) {

				// get failure response
				if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
					ErrorResponse errorRes = response.getResource();
					logger.info("Failed to get actions - "
							+ errorRes.getMessage());
					logger.info("Additional information - "
							+ errorRes.getAddInfo());

					throw new LisaInvokeException(errorRes.getId(),
							errorRes.getMessage(), errorRes.getAddInfo());

				}
				
				action = response.getResource();
				logger.info("Get actions successfully.");

			}
		}

		return action;
	}	
	
	/**
	 * call API POST "{baseUrl}/CoordinatorServers/{vsName}/actions/deployMar" to deploy a new mar
	 * 
	 * @param client the LISA Invoke client
	 * @param fileName the full mar file path
	 * @param serviceName it is unique id of each lisa build service.
	 * @return its type is TestResponse. Its content is a TestId
     * @throws LisaInvokeException Thrown when the server returns an error status; it contains the error id,
     * 	message and additional information
     * 
	 */	
	public TestResponse deployService(LisaInvokeClient client, String fileName,
			String serviceName) throws LisaInvokeException{
		
		logger.info("CoordinatorServer - deployService");
		TestResponse test = null;

	    if (null == serviceName || serviceName.isEmpty()) {
	    	logger.info("Service name is null or empty");
	        return test;
	    }
		// fileName is a local file path handed to uploadFile. It is never placed in the URL, so it
		// is not escaped.
		if (null == fileName || fileName.isEmpty()) {
			logger.info("File name is null or empty");
			return test;
		}

	    logger.info("Service name="+serviceName);
	    logger.info("File name="+fileName);
	    String realName = LisaInvokeClient.escapeSpecialChar(serviceName);
	    
		if (client != null) {

			StringBuilder stringBuilder = new StringBuilder(128);
			stringBuilder.append(client.getBaseUrl()).append(url).append("/")
					.append(realName).append("/").append("actions/deployMar");
			// The file is uploaded to {baseUrl}/CoordinatorServers/{escaped
			// name}/actions/deployMar.
			Response response = RestUtil.uploadFile(client, fileName, stringBuilder.toString());
			if (response != null) {

				// get failure response
				if (response.getResponseStatusCode() != RestUtil.STATUS_CREATED) {
					ErrorResponse errorRes = response.getResource();
					logger.info("Failed to deploy service - "
							+ errorRes.getMessage());
					logger.info("Additional information - "
							+ errorRes.getAddInfo());

					throw new LisaInvokeException(errorRes.getId(),
							errorRes.getMessage(), errorRes.getAddInfo());

				}
				
				// On STATUS_CREATED the body is read as a TestResponse, which carries the new
				// test's id.
				test = response.getResource();
				logger.info("Deploy service successfully.");

			}
		}

		return test;
	}		
	
	/**
	 * call API GET "{baseUrl}/CoordinatorServers/{vsName}/Tests/{testId}
	 * /report" to get test generate result
	 * 
	 * @param client the LISA Invoke client
	 * @param serviceName it is unique id of each lisa build service.
	 * @param testId the running test id
	 * @return its type is String. The response body holding the url of the test report
     * @throws LisaInvokeException Thrown when the server returns an error status; it contains the error id,
     * 	message and additional information
	 */	
	public String getTestReportUrl(LisaInvokeClient client, String serviceName, String testId) 
			throws LisaInvokeException {

		logger.info("CoordinatorServer - getTestReportUrl");
		String reportUrl = null;

	    if (null == serviceName || serviceName.isEmpty()) {
	    	logger.info("Service name is null or empty");
	        return reportUrl;
	    }
		if (null == testId || testId.isEmpty()) {
			logger.info("Test id is null or empty");
			return reportUrl;
		}

	    logger.info("Service name="+serviceName);
	    logger.info("Test id="+testId);
	    String realName = LisaInvokeClient.escapeSpecialChar(serviceName);
	    
		if (client != null) {

			StringBuilder stringBuilder = new StringBuilder(128);
			stringBuilder.append(client.getBaseUrl()).append(url).append("/")
					.append(realName).append("/Tests/").append(testId).append("/report");
			// The URL has the form {baseUrl}/CoordinatorServers/{escaped
			// name}/Tests/{testId}/report.
			Response response = RestUtil.get(client, stringBuilder.toString());
			if (response != null) {

				// get failure response
				if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
					ErrorResponse errorRes = response.getResource();
					logger.info("Failed to get report URL - "
							+ errorRes.getMessage());
					logger.info("Additional information - "
							+ errorRes.getAddInfo());

					throw new LisaInvokeException(errorRes.getId(),
							errorRes.getMessage(), errorRes.getAddInfo());

				}
				
				//get a url in responsed xml string from reponse
				reportUrl = response.getResponseXml();
				// The returned string is the whole response body as XML. No URL is extracted from
				// it, so callers must parse it themselves.
				logger.info("Get report URL successfully.");

			}
		}


		return reportUrl;
	}	
	
	/**
	 * 
	 * call API GET "{baseUrl}/CoordinatorServers/{vsName}/Tests/{testId}
	 * /metrics/status" to get metric status list for running test
	 * 
	 * @param client the LISA Invoke client
	 * @param serviceName it is unique id of each lisa build service.
	 * @param testId the running test id
	 * @return all metric status list of specific test on coordinator server
     * @throws LisaInvokeException Thrown when the server returns an error status; it contains the error id,
     * 	message and additional information
     * 
	 */	
	public MetricStatusList getMetricStatusInfoList(LisaInvokeClient client, String serviceName, String testId) 
	throws LisaInvokeException{
		
		logger.info("CoordinatorServer - getMetricStatusInfoList");
		MetricStatusList metricStatusList = null;

	    if (null == serviceName || serviceName.isEmpty()) {
	    	logger.info("Service name is null or empty");
	        return metricStatusList;
	    }
		if (null == testId || testId.isEmpty()) {
			logger.info("Test id is null or empty");
			return metricStatusList;
		}

	    logger.info("Service name="+serviceName);
	    logger.info("Test id="+testId);
	    String realName = LisaInvokeClient.escapeSpecialChar(serviceName);
	    
		if (client != null) {

			StringBuilder stringBuilder = new StringBuilder(128);
			// The URL has the form {baseUrl}/CoordinatorServers/{escaped
			// name}/Tests/{testId}/metrics/status.
			stringBuilder.append(client.getBaseUrl()).append(url).append("/")
					.append(realName).append("/Tests/").append(testId).append("/metrics/status");
			Response response = RestUtil.get(client, stringBuilder.toString());
			if (response != null) {

				// get failure response
				if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
					ErrorResponse errorRes = response.getResource();
					logger.info("Failed to get report metric status list - "
							+ errorRes.getMessage());
					logger.info("Additional information - "
							+ errorRes.getAddInfo());

					throw new LisaInvokeException(errorRes.getId(),
							errorRes.getMessage(), errorRes.getAddInfo());

				}
				
				metricStatusList = response.getResource();
				logger.info("Get metric status list successfully.");

			}
		}


		return metricStatusList;
		
	}
	
	/**
	 * call API GET "{baseUrl}/CoordinatorServers/{vsName}/Tests/{testId}
	 * /metrics/status/{metricName}" to get metric status by metric name
	 * 
	 * @param client the LISA Invoke client
	 * @param serviceName it is unique id of each lisa build service.
	 * @param testId the running test id
	 * @param metricName  the metric name
	 * @return the metric status information of specific test and metricname
     * @throws LisaInvokeException Thrown when the server returns an error status; it contains the error id,
     * 	message and additional information
     * 
	 */	
	public MetricStatus getMetricStatusInfo(LisaInvokeClient client, String serviceName, String testId, String metricName)
			throws LisaInvokeException{

		logger.info("CoordinatorServer - getMetricStatusInfo");
		MetricStatus metricStatus = null;

	    if (null == serviceName || serviceName.isEmpty()) {
	    	logger.info("Service name is null or empty");
	        return metricStatus;
	    }
		if (null == testId || testId.isEmpty()) {
			logger.info("Test id is null or empty");
			return metricStatus;
		}
		// All three identifiers are required and are checked in the order service name, test id,
		// metric name. The first missing one is the one logged.
		if (null == metricName || metricName.isEmpty()) {
			logger.info("Metric name is null or empty");
			return metricStatus;
		}

	    logger.info("Service name="+serviceName);
	    logger.info("Test id="+testId);
	    logger.info("Metric name="+metricName);
	    String realVSName = LisaInvokeClient.escapeSpecialChar(serviceName);
	    // The metric name is escaped like the service name, while testId is still appended raw.
	    // For metric "m1" the path ends in /Tests/{testId}/metrics/status/m1.
	    String realMetricName = LisaInvokeClient.escapeSpecialChar(metricName);
	    
		if (client != null) {

			StringBuilder stringBuilder = new StringBuilder(128);
			stringBuilder.append(client.getBaseUrl()).append(url).append("/")
					.append(realVSName).append("/Tests/").append(testId).append("/metrics/status/")
					.append(realMetricName);
			Response response = RestUtil.get(client, stringBuilder.toString());
			if (response != null) {

				// get failure response
				if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
					ErrorResponse errorRes = response.getResource();
					logger.info("Failed to get report metric status - "
							+ errorRes.getMessage());
					logger.info("Additional information - "
							+ errorRes.getAddInfo());

					throw new LisaInvokeException(errorRes.getId(),
							errorRes.getMessage(), errorRes.getAddInfo());

				}
				
				// On STATUS_OK the body is read as a single MetricStatus.
				metricStatus = response.getResource();
				logger.info("Get metric status successfully.");

			}
		}


		return metricStatus;
		
	}	
	
	
}
