/*
 * Issues REST calls against the /VSEs resource tree of the server that the given client connection
 * points to, covering environments, the virtual services inside them, their sessions, actions and
 * recorded events. Each public method follows one path: check any name arguments, escape names for
 * the URL, join the client's base URL with the shared url prefix and the sub-path, make one
 * RestUtil call, then return the response resource or turn the error resource into the declared
 * exception. The class keeps no per-instance state, since the logger and the path prefix are
 * static. Calls therefore need no order, and one instance can serve any client passed in.
 */
package com.obvelor.lisa.invoke.client;

import com.obvelor.lisa.invoke.api.coordinator.ActionResponse;
import com.obvelor.lisa.invoke.api.coordinator.ErrorResponse;
import com.obvelor.lisa.invoke.api.coordinator.TestEventList;
import com.obvelor.lisa.invoke.api.coordinator.TestEventNestedList;
import com.obvelor.lisa.invoke.api.coordinator.VseList;
import com.obvelor.lisa.invoke.api.coordinator.VseResponse;
import com.obvelor.lisa.invoke.api.coordinator.VseSessionInfoList;
import com.obvelor.lisa.invoke.api.coordinator.VseSessionInfoResponse;
import com.obvelor.lisa.invoke.api.coordinator.VseVirtualServiceResponse;
import com.obvelor.lisa.invoke.rest.Response;
import com.obvelor.lisa.invoke.rest.RestUtil;

import java.util.logging.Logger;

/**
 * Holds no instance fields, so each result depends only on the arguments and on what the server
 * returns; the client is passed into every call rather than stored.
 */
public class VirtualServiceEnv{
	/**
	 * Shared by all instances; every message in this class, failures included, is logged at info
	 * level, so error details reach the log only when info is enabled for this logger name.
	 */
	private static Logger logger = Logger
			.getLogger("com.obvelor.lisa.invoke.client.VirtualServiceEnv");

	/**
	 * Path prefix appended straight after client.getBaseUrl(), so every URL built here starts with
	 * base URL + /VSEs; a base URL ending in a slash would give two slashes in the joined path.
	 */
	private static String url = "/VSEs";
	
	/**
	 * Nothing to set up; instances are interchangeable because all shared data is static.
	 */
	public VirtualServiceEnv() {
	}
	
	/**
	 * Invoke Rest API (GET /VSEs) to get all VSEs.
	 * 
	 * @param client
	 *            Lisa Invoke connection.
	 * @return List of VSEs.
	 * @throws LisaInvokeException
	 */
	public VseList getVSEs(LisaInvokeClient client) throws LisaInvokeException {
		// This is the only method with no name argument, so the client is the only input that
		// gates the request.
		logger.info("VirtualServiceEnv - getVSEs");

		// Stays null when the client is null or RestUtil.get returns null; the caller gets null in
		// both cases with no exception and cannot tell them apart.
		VseList vseList = null;
		if (client != null) {
			// Targets the collection itself, base URL + /VSEs, with no further segment.
			Response response = RestUtil.get(client, client.getBaseUrl() + url);
			if (response != null) {
				// Only the exact OK code counts as success; any other code, including another 2xx
				// such as Created, takes the error branch and reads the body as an ErrorResponse.
				if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
					// The error body's id, message and additional info are copied into the thrown
					// exception, so the caller receives the server's own error details rather than
					// only the status code.
					ErrorResponse errorRes = response.getResource();
					logger.info("Failed to get vse list - "
							+ errorRes.getMessage());
					logger.info("Additional information - "
							+ errorRes.getAddInfo());
					throw new LisaInvokeException(errorRes.getId(),
							errorRes.getMessage(), errorRes.getAddInfo());
				} else {
					// On OK the response resource is returned as the list of environments.
					vseList = response.getResource();
					logger.info("Get vse list successfully.");
				}
			}
		}

		return vseList;
	}
	
	/**
	 * Invoke Rest API (GET /VSEs/{vseName}) to get vse with specified vse name.
	 * 
	 * @param client
	 *            Lisa Invoke connection.
	 * @param vseName
	 *            Name of vse.
	 * @return Vse matching the vse name.
	 * @throws LisaInvokeException
	 */
	public VseResponse getVSE(LisaInvokeClient client, String vseName)
			throws LisaInvokeException {
		logger.info("VirtualServiceEnv - getVSE");

		// Null is returned for a bad name, a null client or a null response alike; only a non-OK
		// reply throws.
		VseResponse vse = null;

		// A null or empty name returns null before any escaping or request, so escapeSpecialChar
		// never sees null or an empty string.
		if(vseName == null || vseName.isEmpty())
		{
			logger.info("Vse Name is null or empty.");
			return vse;
		}
		
		// The raw name is logged; only the escaped form goes into the URL.
		logger.info("VSE name:" + vseName);

		// The escaped value becomes the single path segment after /VSEs/, so an environment named
		// E is requested at base + /VSEs/ + the escaped E.
		String realName = LisaInvokeClient.escapeSpecialChar(vseName);

		if (client != null) {
			// Built with string concatenation instead of the StringBuilder used by the later
			// methods; the resulting base + /VSEs/{name} shape is the same.
			Response response = RestUtil.get(client, client.getBaseUrl() + url
					+ "/" + realName);
			if (response != null) {
				// Same exact-OK rule as getVSEs: a reply such as 404 for an unknown environment
				// throws rather than returning null.
				if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
					ErrorResponse errorRes = response.getResource();
					logger.info("Failed to get vse - " + errorRes.getMessage());
					logger.info("Additional information - "
							+ errorRes.getAddInfo());
					throw new LisaInvokeException(errorRes.getId(),
							errorRes.getMessage(), errorRes.getAddInfo());
				} else {
					vse = response.getResource();
					logger.info("Get vse successfully.");
				}
			}
		}

		return vse;
	}
	
	/**
	 * Invoke Rest API (/VSEs/{vseName}/actions/createService) to upload a mar
	 * file and create a virtual service.
	 * 
	 * @param client
	 *            Lisa Invoke connection.
	 * @param fileName
	 *            File of mar.
	 * @param vseName
	 *            Name of vse.
	 * @return Virtual service.
	 * @throws LisaInvokeException
	 */
	public VseVirtualServiceResponse createService(LisaInvokeClient client,
			String fileName, String vseName) throws LisaInvokeException {
		logger.info("VirtualServiceEnv - createService");

		// Stays null unless the upload reply has the Created status and a body.
		VseVirtualServiceResponse vseResponse = null;

		// The environment name is checked before the file name, so when both are missing only the
		// environment message is logged; either gap returns null without touching the client.
		if (vseName == null || vseName.isEmpty()) {
			logger.info("Vse name is null or empty");
			return vseResponse;
		}
		
		if (fileName == null || fileName.isEmpty()) {
			logger.info("File name is null or empty");
			return vseResponse;
		}

		logger.info("VSE name=" + vseName);
		logger.info("File name=" + fileName);

		// Only the environment name is escaped; fileName is a local path handed to the upload
		// call, not part of the URL.
		String realName = LisaInvokeClient.escapeSpecialChar(vseName);

		if (client != null) {
			// 128 is only the starting capacity; the StringBuilder grows when the base URL and
			// names are longer.
			StringBuilder stringBuilder = new StringBuilder(128);
			stringBuilder.append(client.getBaseUrl()).append(url).append("/")
					.append(realName).append("/")
					.append("actions/createService");
			// Passes the local file path and the URL base + /VSEs/{vse}/actions/createService to
			// RestUtil.uploadFile, which performs the upload.
			Response response = RestUtil.uploadFile(client, fileName,
					stringBuilder.toString());
			if (response != null) {
				// Creation is reported with the Created status, not OK, so a 200 reply here takes
				// the error branch and throws.
				if (response.getResponseStatusCode() != RestUtil.STATUS_CREATED) {
					ErrorResponse errorRes = response.getResource();
					logger.info("Failed to create service - "
							+ errorRes.getMessage());
					logger.info("Additional information - "
							+ errorRes.getAddInfo());
					throw new LisaInvokeException(errorRes.getId(),
							errorRes.getMessage(), errorRes.getAddInfo());
				} else {
					vseResponse = response.getResource();
					logger.info("Create service successfully.");
				}
			}
		}

		return vseResponse;
	}
	
	/**
	 * Invoke Rest API (DELETE /VSEs/{vseName}) to stop vse.
	 * 
	 * @param client
	 *            Lisa Invoke connection.
	 * @param vseName
	 *            Name of vse.
	 * @return true - success;
	 * @throws LisaInvokeException
	 */
	public boolean stopVSE(LisaInvokeClient client, String vseName)
			throws LisaInvokeException {
		logger.info("VirtualServiceEnv - stopVSE");

		// false stands for every outcome that neither succeeds nor throws: a bad name, a null
		// client or a null response.
		boolean bRet = false;
		if (vseName == null || vseName.isEmpty()) {
			logger.info("Service name is null or empty");
			return bRet;
		}

		logger.info("VSE name=" + vseName);

		String realName = LisaInvokeClient.escapeSpecialChar(vseName);

		// With a null client the method returns false without sending the DELETE, just as for an
		// empty name.
		if (client != null) {
			StringBuilder stringBuilder = new StringBuilder(128);
			// The DELETE targets the environment resource itself, base + /VSEs/{vse}, with no
			// sub-path after the name.
			stringBuilder.append(client.getBaseUrl()).append(url).append("/")
					.append(realName);
			Response response = RestUtil.delete(client,
					stringBuilder.toString());
			if (response != null) {
				// Success is the No Content status, so no resource is read on success; only the
				// error branch calls getResource.
				if (response.getResponseStatusCode() != RestUtil.STATUS_NO_CONTENT) {
					ErrorResponse errorRes = response.getResource();
					logger.info("Failed to stop service - "
							+ errorRes.getMessage());
					logger.info("Additional information - "
							+ errorRes.getAddInfo());
					throw new LisaInvokeException(errorRes.getId(),
							errorRes.getMessage(), errorRes.getAddInfo());
				} else {
					// true is returned only when the server answered with exactly No Content.
					bRet = true;
					logger.info("Stop service successfully.");
				}
			}
		}

		return bRet;
	}
	
	/**
	 * Invoke Rest API (DELETE /VSEs/{vseName}/{virtualServiceName}) to delete
	 * virtual service.
	 * 
	 * @param client
	 *            Lisa Invoke connection
	 * @param vseName
	 *            Vse name
	 * @param virtualServiceName
	 *            Virtual service name
	 * @return boolean
	 * @throws LisaInvokeException
	 */
	public boolean deleteService(LisaInvokeClient client, String vseName,
			String virtualServiceName) throws LisaInvokeException {
		logger.info("VirtualServiceEnv - deleteService");

		boolean bRet = false;

		// Both names must be non-empty; the environment name is checked first and either failure
		// returns false before any escaping or request.
		if (vseName == null || vseName.isEmpty()) {
			logger.info("Service name is null or empty");
			return bRet;
		}

		if (virtualServiceName == null || virtualServiceName.isEmpty()) {
			logger.info("Virtual service name is null or empty");
			return bRet;
		}

		logger.info("VSE name=" + vseName);
		logger.info("Virtual service name=" + virtualServiceName);

		// The two names are escaped separately so each stays its own path segment; environment E
		// and service S give base + /VSEs/E/S with both parts escaped.
		String realVSEName = LisaInvokeClient.escapeSpecialChar(vseName);
		String realVSName = LisaInvokeClient
				.escapeSpecialChar(virtualServiceName);

		if (client != null) {
			StringBuilder stringBuilder = new StringBuilder(128);
			stringBuilder.append(client.getBaseUrl()).append(url).append("/")
					.append(realVSEName).append("/").append(realVSName);
			// The same DELETE verb as stopVSE, one segment deeper, with the same No Content
			// success rule.
			Response response = RestUtil.delete(client,
					stringBuilder.toString());
			if (response != null) {
				if (response.getResponseStatusCode() != RestUtil.STATUS_NO_CONTENT) {
					ErrorResponse errorRes = response.getResource();
					logger.info("Failed to delete virutal service - "
							+ errorRes.getMessage());
					logger.info("Additional information - "
							+ errorRes.getAddInfo());
					throw new LisaInvokeException(errorRes.getId(),
							errorRes.getMessage(), errorRes.getAddInfo());
				} else {
					// As in stopVSE, true means only that the No Content reply arrived.
					bRet = true;
					logger.info("Delete vritual service successfully.");
				}
			}
		}

		return bRet;
	}
	
	/**
	 * Invoke Rest API (GET /VSEs/{vseName}/{virtualServiceName}) to get
	 * virtual service information.
	 * 
	 * @param client
	 *            Lisa Invoke connection
	 * @param vseName
	 *            Vse name
	 * @param virtualServiceName
	 *            Virtual service name
	 * @return virtual service information
	 * @throws LisaInvokeException
	 */
	public VseVirtualServiceResponse getService(LisaInvokeClient client,
			String vseName, String virtualServiceName)
			throws LisaInvokeException {
		logger.info("VirtualServiceEnv - getService");

		// Null on bad names, a null client or a null response; set only from an OK reply.
		VseVirtualServiceResponse vsResponse = null;

		if (vseName == null || vseName.isEmpty()) {
			logger.info("Service name is null or empty");
			return vsResponse;
		}

		if (virtualServiceName == null || virtualServiceName.isEmpty()) {
			logger.info("Virtual service name is null or empty");
			return vsResponse;
		}

		logger.info("VSE name=" + vseName);
		logger.info("Virtual service name=" + virtualServiceName);

		// Same two-segment URL as deleteService; only the GET verb and the expected OK status
		// differ.
		String realVSEName = LisaInvokeClient.escapeSpecialChar(vseName);
		String realVSName = LisaInvokeClient
				.escapeSpecialChar(virtualServiceName);

		if (client != null) {
			StringBuilder stringBuilder = new StringBuilder(128);
			stringBuilder.append(client.getBaseUrl()).append(url).append("/")
					.append(realVSEName).append("/").append(realVSName);
			Response response = RestUtil.get(client, stringBuilder.toString());
			if (response != null) {
				if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
					ErrorResponse errorRes = response.getResource();
					logger.info("Failed to get virutal service - "
							+ errorRes.getMessage());
					logger.info("Additional information - "
							+ errorRes.getAddInfo());
					throw new LisaInvokeException(errorRes.getId(),
							errorRes.getMessage(), errorRes.getAddInfo());
				} else {
					// On OK the reply body is returned as the virtual service description.
					vsResponse = response.getResource();
					logger.info("Get vritual service successfully.");
				}
			}
		}

		return vsResponse;
	}
	
	/**
	 * Invoke Rest API (PUT /VSEs/{vseName}/{virtualServiceName}) to modify
	 * virtual service.
	 * 
	 * @param client
	 *            Lisa Invoke connection
	 * @param vseName
	 *            Vse name
	 * @param virtualServiceName
	 *            Virtual service name
	 * @param content
	 *            Information to be modified, such as execution mode
	 * @return virtual service information
	 * @throws LisaInvokeException
	 */
	public VseVirtualServiceResponse changeServiceExecutionMode(
			LisaInvokeClient client, String vseName,
			String virtualServiceName, String content)
			throws LisaInvokeException {
		logger.info("VirtualServiceEnv - changeServiceExecutionMode");

		// Set only from the reply to a successful PUT; otherwise null or an exception.
		VseVirtualServiceResponse vsResponse = null;

		// Only the two names are checked; content is passed to RestUtil.put as given, null or
		// empty included.
		if (vseName == null || vseName.isEmpty()) {
			logger.info("Service name is null or empty");
			return vsResponse;
		}

		if (virtualServiceName == null || virtualServiceName.isEmpty()) {
			logger.info("Virtual service name is null or empty");
			return vsResponse;
		}

		logger.info("VSE name=" + vseName);
		logger.info("Virtual service name=" + virtualServiceName);

		// Escaping is applied to the names only; content is sent as the body unchanged.
		String realVSEName = LisaInvokeClient.escapeSpecialChar(vseName);
		String realVSName = LisaInvokeClient
				.escapeSpecialChar(virtualServiceName);

		if (client != null) {
			StringBuilder stringBuilder = new StringBuilder(128);
			stringBuilder.append(client.getBaseUrl()).append(url).append("/")
					.append(realVSEName).append("/").append(realVSName);
			// PUTs content to the service URL with the virtual-service XML media type and the
			// UTF-8 charset; the body carries the fields to change, such as the execution mode.
			Response response = RestUtil.put(client, stringBuilder.toString(),
					content, "application/vnd.ca.lisaInvoke.virtualService+xml",
					"UTF-8");
			if (response != null) {
				// Success is OK, and the body of that reply is returned as the updated service
				// description.
				if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
					ErrorResponse errorRes = response.getResource();
					logger.info("Failed to change virutal service execution mode - "
							+ errorRes.getMessage());
					logger.info("Additional information - "
							+ errorRes.getAddInfo());
					throw new LisaInvokeException(errorRes.getId(),
							errorRes.getMessage(), errorRes.getAddInfo());
				} else {
					vsResponse = response.getResource();
					logger.info("Change vritual service execution mode successfully.");
				}
			}
		}

		return vsResponse;
	}
	
	/**
	 * Invoke Rest API (GET /VSEs/{vseName}/{virtualServiceName}/sessions) to
	 * get virtual service session information.
	 * 
	 * @param client
	 *            Lisa Invoke connection
	 * @param vseName
	 *            Vse name
	 * @param virtualServiceName
	 *            Virtual service name
	 * @return session information list
	 * @throws LisaInvokeException
	 */
	public VseSessionInfoList getVirtualServiceSessionInfoList(
			LisaInvokeClient client, String vseName, String virtualServiceName)
			throws LisaInvokeException {
		logger.info("VirtualServiceEnv - getVirtualServiceSessionInfoList");

		// Returned null when a name is missing, the client is null or RestUtil.get returns null.
		VseSessionInfoList sessionInfoList = null;

		if (vseName == null || vseName.isEmpty()) {
			logger.info("Service name is null or empty");
			return sessionInfoList;
		}

		if (virtualServiceName == null || virtualServiceName.isEmpty()) {
			logger.info("Virtual service name is null or empty");
			return sessionInfoList;
		}

		logger.info("VSE name=" + vseName);
		logger.info("Virtual service name=" + virtualServiceName);

		String realVSEName = LisaInvokeClient.escapeSpecialChar(vseName);
		String realVSName = LisaInvokeClient
				.escapeSpecialChar(virtualServiceName);

		if (client != null) {
			StringBuilder stringBuilder = new StringBuilder(128);
			// Appends /sessions to the two-segment service path, giving base +
			// /VSEs/{vse}/{service}/sessions.
			stringBuilder.append(client.getBaseUrl()).append(url).append("/")
					.append(realVSEName).append("/").append(realVSName)
					.append("/sessions");
			Response response = RestUtil.get(client, stringBuilder.toString());
			if (response != null) {
				// A non-OK reply throws with the server's error id, message and additional info,
				// as in the other getters.
				if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
					ErrorResponse errorRes = response.getResource();
					logger.info("Failed to get virutal service session info - "
							+ errorRes.getMessage());
					logger.info("Additional information - "
							+ errorRes.getAddInfo());
					throw new LisaInvokeException(errorRes.getId(),
							errorRes.getMessage(), errorRes.getAddInfo());
				} else {
					sessionInfoList = response.getResource();
					logger.info("Get vritual service session info successfully.");
				}
			}
		}

		return sessionInfoList;
	}
	
	/**
	 * Invoke Rest API (GET /VSEs/{vseName}/{virtualServiceName}/sessions/
	 * {sessionId}) to get virtual service session information.
	 * 
	 * @param client
	 *            Lisa Invoke connection
	 * @param vseName
	 *            Vse name
	 * @param virtualServiceName
	 *            Virtual service name
	 * @param sessionId
	 *            Session id
	 * @return session information
	 * @throws LisaInvokeException
	 */
	public VseSessionInfoResponse getVirtualServiceSessionInfo(
			LisaInvokeClient client, String vseName, String virtualServiceName,
			String sessionId) throws LisaInvokeException {
		logger.info("VirtualServiceEnv - getVirtualServiceSessionInfo");

		// Null unless the single-session request succeeds with OK.
		VseSessionInfoResponse sessionInfo = null;

		if (vseName == null || vseName.isEmpty()) {
			logger.info("Service name is null or empty");
			return sessionInfo;
		}

		if (virtualServiceName == null || virtualServiceName.isEmpty()) {
			logger.info("Virtual service name is null or empty");
			return sessionInfo;
		}

		// The third required argument; the checks run in the order environment, service, session,
		// and the first one that fails decides the logged message.
		if (sessionId == null || sessionId.isEmpty()) {
			logger.info("Session id is null or empty");
			return sessionInfo;
		}

		logger.info("VSE name=" + vseName);
		logger.info("Virtual service name=" + virtualServiceName);
		logger.info("Session id=" + sessionId);

		String realVSEName = LisaInvokeClient.escapeSpecialChar(vseName);
		String realVSName = LisaInvokeClient
				.escapeSpecialChar(virtualServiceName);

		if (client != null) {
			StringBuilder stringBuilder = new StringBuilder(128);
			// sessionId is appended as given after /sessions/, while the two names pass through
			// escapeSpecialChar first.
			stringBuilder.append(client.getBaseUrl()).append(url).append("/")
					.append(realVSEName).append("/").append(realVSName)
					.append("/sessions/").append(sessionId);
			Response response = RestUtil.get(client, stringBuilder.toString());
			if (response != null) {
				if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
					ErrorResponse errorRes = response.getResource();
					logger.info("Failed to get virutal service session info - "
							+ errorRes.getMessage());
					logger.info("Additional information - "
							+ errorRes.getAddInfo());
					throw new LisaInvokeException(errorRes.getId(),
							errorRes.getMessage(), errorRes.getAddInfo());
				} else {
					sessionInfo = response.getResource();
					logger.info("Get vritual service session info successfully.");
				}
			}
		}

		return sessionInfo;
	}
	
	/**
	 * Invoke Rest API (POST /VSEs/{vseName}/{virtualServiceName}/actions/start)
	 * to start virtual service.
	 * 
	 * @param client
	 *            Lisa Invoke connection
	 * @param vseName
	 *            Vse name
	 * @param virtualServiceName
	 *            Virtual service name
	 * @return virtual service information
	 * @throws LisaInvokeException
	 */
	public VseVirtualServiceResponse startVirtualService(
			LisaInvokeClient client, String vseName, String virtualServiceName)
			throws LisaInvokeException {
		logger.info("VirtualServiceEnv - startVirtualService");

		// Null until the start action's reply is read on OK.
		VseVirtualServiceResponse vsResponse = null;

		if (vseName == null || vseName.isEmpty()) {
			logger.info("Service name is null or empty");
			return vsResponse;
		}

		if (virtualServiceName == null || virtualServiceName.isEmpty()) {
			logger.info("Virtual service name is null or empty");
			return vsResponse;
		}

		logger.info("VSE name=" + vseName);
		logger.info("Virtual service name=" + virtualServiceName);

		String realVSEName = LisaInvokeClient.escapeSpecialChar(vseName);
		String realVSName = LisaInvokeClient
				.escapeSpecialChar(virtualServiceName);

		if (client != null) {
			StringBuilder stringBuilder = new StringBuilder(128);
			// The action is chosen by the /actions/start path segment rather than by any body
			// content.
			stringBuilder.append(client.getBaseUrl()).append(url).append("/")
					.append(realVSEName).append("/").append(realVSName)
					.append("/actions/start");
			// POST with a null body, yet still declared with the virtual-service XML media type
			// and UTF-8.
			Response response = RestUtil
					.post(client, stringBuilder.toString(), null,
							"application/vnd.ca.lisaInvoke.virtualService+xml",
							"UTF-8");
			if (response != null) {
				// Expects OK rather than Created even though this is a POST, and returns the
				// service description from the reply.
				if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
					ErrorResponse errorRes = response.getResource();
					logger.info("Failed to start virutal service execution mode - "
							+ errorRes.getMessage());
					logger.info("Additional information - "
							+ errorRes.getAddInfo());
					throw new LisaInvokeException(errorRes.getId(),
							errorRes.getMessage(), errorRes.getAddInfo());
				} else {
					vsResponse = response.getResource();
					logger.info("Start vritual service successfully.");
				}
			}
		}

		return vsResponse;
	}
	
	/**
	 * Invoke Rest API (POST /VSEs/{vseName}/{virtualServiceName}/actions/
	 * resetCounts) to reset virtual service count.
	 * 
	 * @param client
	 *            Lisa Invoke connection
	 * @param vseName
	 *            Vse name
	 * @param virtualServiceName
	 *            Virtual service name
	 * @return virtual service information
	 * @throws LisaInvokeException
	 */
	public VseVirtualServiceResponse resetVirtualServiceCounts(
			LisaInvokeClient client, String vseName, String virtualServiceName)
			throws LisaInvokeException {
		logger.info("VirtualServiceEnv - resetVirtualServiceCounts");

		// Null unless the reset action returns OK.
		VseVirtualServiceResponse vsResponse = null;

		if (vseName == null || vseName.isEmpty()) {
			logger.info("Service name is null or empty");
			return vsResponse;
		}

		if (virtualServiceName == null || virtualServiceName.isEmpty()) {
			logger.info("Virtual service name is null or empty");
			return vsResponse;
		}

		logger.info("VSE name=" + vseName);
		logger.info("Virtual service name=" + virtualServiceName);

		String realVSEName = LisaInvokeClient.escapeSpecialChar(vseName);
		String realVSName = LisaInvokeClient
				.escapeSpecialChar(virtualServiceName);

		if (client != null) {
			StringBuilder stringBuilder = new StringBuilder(128);
			// Same shape as the start and stop calls, with the action segment
			// /actions/resetCounts.
			stringBuilder.append(client.getBaseUrl()).append(url).append("/")
					.append(realVSEName).append("/").append(realVSName)
					.append("/actions/resetCounts");
			// Same null body and media type as startVirtualService; only the path differs.
			Response response = RestUtil
					.post(client, stringBuilder.toString(), null,
							"application/vnd.ca.lisaInvoke.virtualService+xml",
							"UTF-8");
			if (response != null) {
				if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
					ErrorResponse errorRes = response.getResource();
					logger.info("Failed to reset virutal service count - "
							+ errorRes.getMessage());
					logger.info("Additional information - "
							+ errorRes.getAddInfo());
					throw new LisaInvokeException(errorRes.getId(),
							errorRes.getMessage(), errorRes.getAddInfo());
				} else {
					// The reply body on OK is returned as the service description.
					vsResponse = response.getResource();
					logger.info("Reset vritual service count successfully.");
				}
			}
		}

		return vsResponse;
	}
	
	/**
	 * Invoke Rest API (POST /VSEs/{vseName}/{virtualServiceName}/actions/stop)
	 * to stop virtual service.
	 * 
	 * @param client
	 *            Lisa Invoke connection
	 * @param vseName
	 *            Vse name
	 * @param virtualServiceName
	 *            Virtual service name
	 * @return virtual service information
	 * @throws LisaInvokeException
	 */
	public VseVirtualServiceResponse stopVirtualService(
			LisaInvokeClient client, String vseName, String virtualServiceName)
			throws LisaInvokeException {
		logger.info("VirtualServiceEnv - stopVirtualService");

		// Null unless the stop action returns OK.
		VseVirtualServiceResponse vsResponse = null;

		if (vseName == null || vseName.isEmpty()) {
			logger.info("Service name is null or empty");
			return vsResponse;
		}

		if (virtualServiceName == null || virtualServiceName.isEmpty()) {
			logger.info("Virtual service name is null or empty");
			return vsResponse;
		}

		logger.info("VSE name=" + vseName);
		logger.info("Virtual service name=" + virtualServiceName);

		String realVSEName = LisaInvokeClient.escapeSpecialChar(vseName);
		String realVSName = LisaInvokeClient
				.escapeSpecialChar(virtualServiceName);

		if (client != null) {
			StringBuilder stringBuilder = new StringBuilder(128);
			// Unlike stopVSE, which sends DELETE to a whole environment, this POSTs the stop
			// action to one service and expects OK.
			stringBuilder.append(client.getBaseUrl()).append(url).append("/")
					.append(realVSEName).append("/").append(realVSName)
					.append("/actions/stop");
			// Null body with the virtual-service XML media type, as for start and resetCounts.
			Response response = RestUtil
					.post(client, stringBuilder.toString(), null,
							"application/vnd.ca.lisaInvoke.virtualService+xml",
							"UTF-8");
			if (response != null) {
				if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
					ErrorResponse errorRes = response.getResource();
					logger.info("Failed to stop virutal service count - "
							+ errorRes.getMessage());
					logger.info("Additional information - "
							+ errorRes.getAddInfo());
					throw new LisaInvokeException(errorRes.getId(),
							errorRes.getMessage(), errorRes.getAddInfo());
				} else {
					// The reply body on OK is returned as the service description, as for start
					// and reset.
					vsResponse = response.getResource();
					logger.info("Stop vritual service count successfully.");
				}
			}
		}

		return vsResponse;
	}
	
	/**
	 * Invoke Rest API (GET /VSEs/{vseName}/{virtualServiceName}/actions) to
	 * get action list.
	 * 
	 * @param client
	 *            Lisa Invoke connection
	 * @param vseName
	 *            Vse name
	 * @param virtualServiceName
	 *            Virtual service name
	 * @return action list
	 * @throws LisaInvokeException
	 */
	public ActionResponse getActionList(LisaInvokeClient client,
			String vseName, String virtualServiceName)
			throws LisaInvokeException {
		logger.info("VirtualServiceEnv - getActionList");

		// Null when a name is missing, the client is null or the response is null.
		ActionResponse actionResponse = null;

		if (vseName == null || vseName.isEmpty()) {
			logger.info("Service name is null or empty");
			return actionResponse;
		}

		if (virtualServiceName == null || virtualServiceName.isEmpty()) {
			logger.info("Virtual service name is null or empty");
			return actionResponse;
		}

		logger.info("VSE name=" + vseName);
		logger.info("Virtual service name=" + virtualServiceName);

		String realVSEName = LisaInvokeClient.escapeSpecialChar(vseName);
		String realVSName = LisaInvokeClient
				.escapeSpecialChar(virtualServiceName);

		if (client != null) {
			StringBuilder stringBuilder = new StringBuilder(128);
			// Lists the actions under one service at base + /VSEs/{vse}/{service}/actions.
			stringBuilder.append(client.getBaseUrl()).append(url).append("/")
					.append(realVSEName).append("/").append(realVSName)
					.append("/actions");
			Response response = RestUtil.get(client, stringBuilder.toString());
			if (response != null) {
				if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
					ErrorResponse errorRes = response.getResource();
					logger.info("Failed to get action list - "
							+ errorRes.getMessage());
					logger.info("Additional information - "
							+ errorRes.getAddInfo());
					throw new LisaInvokeException(errorRes.getId(),
							errorRes.getMessage(), errorRes.getAddInfo());
				} else {
					// Returned as an ActionResponse, the same type that getActionListOnServerLevel
					// and getTestEventActions return from other paths.
					actionResponse = response.getResource();
					logger.info("Get action list successfully.");
				}
			}
		}

		return actionResponse;
	}
	
	/**
	 * Invoke Rest API (GET /VSEs/{vseName}/actions) to get action list.
	 * 
	 * @param client
	 *            Lisa Invoke connection
	 * @param vseName
	 *            Vse name
	 * @return action list
	 * @throws LisaInvokeException
	 */
	public ActionResponse getActionListOnServerLevel(LisaInvokeClient client,
			String vseName) throws LisaInvokeException {
		logger.info("VirtualServiceEnv - getActionListOnServerLevel");

		// Null unless the environment-level actions request succeeds.
		ActionResponse actionResponse = null;

		// Only the environment name is needed; the path stops at /VSEs/{vse}/actions with no
		// service segment.
		if (vseName == null || vseName.isEmpty()) {
			logger.info("Service name is null or empty");
			return actionResponse;
		}

		logger.info("VSE name=" + vseName);

		String realVSEName = LisaInvokeClient.escapeSpecialChar(vseName);

		if (client != null) {
			StringBuilder stringBuilder = new StringBuilder(128);
			// The only escaped segment is the environment name, followed directly by /actions.
			stringBuilder.append(client.getBaseUrl()).append(url).append("/")
					.append(realVSEName).append("/actions");
			Response response = RestUtil.get(client, stringBuilder.toString());
			if (response != null) {
				if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
					ErrorResponse errorRes = response.getResource();
					logger.info("Failed to get action list on server level - "
							+ errorRes.getMessage());
					logger.info("Additional information - "
							+ errorRes.getAddInfo());
					throw new LisaInvokeException(errorRes.getId(),
							errorRes.getMessage(), errorRes.getAddInfo());
				} else {
					actionResponse = response.getResource();
					logger.info("Get action list on server level successfully.");
				}
			}
		}

		return actionResponse;
	}
	
	/**
	 * Invoke Rest API (/VSEs/{vseName}/actions/deployMar) to upload a mar file
	 * and deploy virtual service.
	 * 
	 * @param client
	 *            Lisa Invoke connection
	 * @param fileName
	 *            mar file name, full path
	 * @param vseName
	 *            Vse name
	 * @return virtual service information
	 * @throws LisaInvokeException
	 */
	public VseVirtualServiceResponse deployService(LisaInvokeClient client,
			String fileName, String vseName) throws LisaInvokeException {
		logger.info("VirtualServiceEnv - deployService");

		// Null unless the deployment upload returns Created.
		VseVirtualServiceResponse vseResponse = null;

		// Same validation order as createService: environment name first, then file name, each
		// returning null when missing.
		if (vseName == null || vseName.isEmpty()) {
			logger.info("Service name is null or empty");
			return vseResponse;
		}

		if (fileName == null || fileName.isEmpty()) {
			logger.info("File name is null or empty");
			return vseResponse;
		}

		logger.info("VSE name=" + vseName);
		logger.info("File name=" + fileName);

		String realVSEName = LisaInvokeClient.escapeSpecialChar(vseName);

		if (client != null) {
			StringBuilder stringBuilder = new StringBuilder(128);
			// Differs from createService only in the action segment, /actions/deployMar, and the
			// log text; both upload the file and expect Created.
			stringBuilder.append(client.getBaseUrl()).append(url).append("/")
					.append(realVSEName).append("/actions/deployMar");
			// fileName is passed as the local path of the file to send, per the parameter's
			// description.
			Response response = RestUtil.uploadFile(client, fileName,
					stringBuilder.toString());
			if (response != null) {
				// A reply of OK instead of Created takes the error branch here too.
				if (response.getResponseStatusCode() != RestUtil.STATUS_CREATED) {
					ErrorResponse errorRes = response.getResource();
					logger.info("Failed to deploy service - "
							+ errorRes.getMessage());
					logger.info("Additional information - "
							+ errorRes.getAddInfo());
					throw new LisaInvokeException(errorRes.getId(),
							errorRes.getMessage(), errorRes.getAddInfo());
				} else {
					vseResponse = response.getResource();
					logger.info("Deploy service successfully.");
				}
			}
		}

		return vseResponse;
	}
	
	/**
	 * Invoke Rest API (GET /VSEs/{vseName}/{virtualServiceName}/events) to get
	 * test event actions.
	 * 
	 * @param client
	 *            Lisa Invoke connection
	 * @param vseName
	 *            Vse name
	 * @param virtualServiceName
	 *            Virtual service name
	 * @return action list
	 * @throws LisaInvokeException
	 */
	public ActionResponse getTestEventActions(LisaInvokeClient client,
			String vseName, String virtualServiceName)
			throws LisaInvokeException {
		logger.info("VirtualServiceEnv - getTestEcentActions");

		// Null when a name is missing, the client is null or the response is null.
		ActionResponse actionResponse = null;

		if (vseName == null || vseName.isEmpty()) {
			logger.info("Service name is null or empty");
			return actionResponse;
		}

		if (virtualServiceName == null || virtualServiceName.isEmpty()) {
			logger.info("Virtual service name is null or empty");
			return actionResponse;
		}

		logger.info("VSE name=" + vseName);
		logger.info("Virtual service name=" + virtualServiceName);

		String realVSEName = LisaInvokeClient.escapeSpecialChar(vseName);
		String realVSName = LisaInvokeClient
				.escapeSpecialChar(virtualServiceName);

		if (client != null) {
			StringBuilder stringBuilder = new StringBuilder(128);
			// Requests /events on the service path; the reply is read as an ActionResponse, not as
			// an event list.
			stringBuilder.append(client.getBaseUrl()).append(url).append("/")
					.append(realVSEName).append("/").append(realVSName)
					.append("/events");
			Response response = RestUtil.get(client, stringBuilder.toString());
			if (response != null) {
				if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
					ErrorResponse errorRes = response.getResource();
					logger.info("Failed to get test event actions - "
							+ errorRes.getMessage());
					logger.info("Additional information - "
							+ errorRes.getAddInfo());
					throw new LisaInvokeException(errorRes.getId(),
							errorRes.getMessage(), errorRes.getAddInfo());
				} else {
					// On OK the ActionResponse is returned, describing the event actions under
					// this service.
					actionResponse = response.getResource();
					logger.info("Get test event actions successfully.");
				}
			}
		}

		return actionResponse;
	}
	
	/**
	 * Invoke Rest API (GET /VSEs/{vseName}/{virtualServiceName}/events/
	 * matching) to get matching events.
	 * 
	 * @param client
	 *            Lisa Invoke connection
	 * @param vseName
	 *            Vse name
	 * @param virtualServiceName
	 *            Virtual service name
	 * @return matching events
	 * @throws LisaInvokeException
	 */
	public TestEventList getMatchingEvent(LisaInvokeClient client,
			String vseName, String virtualServiceName)
			throws LisaInvokeException {
		logger.info("VirtualServiceEnv - getMatchingEvent");

		// Null until an OK reply supplies the matching events.
		TestEventList eventList = null;

		if (vseName == null || vseName.isEmpty()) {
			logger.info("Service name is null or empty");
			return eventList;
		}

		if (virtualServiceName == null || virtualServiceName.isEmpty()) {
			logger.info("Virtual service name is null or empty");
			return eventList;
		}

		logger.info("VSE name=" + vseName);
		logger.info("Virtual service name=" + virtualServiceName);

		String realVSEName = LisaInvokeClient.escapeSpecialChar(vseName);
		String realVSName = LisaInvokeClient
				.escapeSpecialChar(virtualServiceName);

		if (client != null) {
			StringBuilder stringBuilder = new StringBuilder(128);
			// Requests /events/matching; the reply is read as a flat TestEventList, whereas the
			// request and error event calls read a TestEventNestedList.
			stringBuilder.append(client.getBaseUrl()).append(url).append("/")
					.append(realVSEName).append("/").append(realVSName)
					.append("/events/matching");
			Response response = RestUtil.get(client, stringBuilder.toString());
			if (response != null) {
				if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
					ErrorResponse errorRes = response.getResource();
					logger.info("Failed to get matching event - "
							+ errorRes.getMessage());
					logger.info("Additional information - "
							+ errorRes.getAddInfo());
					throw new LisaInvokeException(errorRes.getId(),
							errorRes.getMessage(), errorRes.getAddInfo());
				} else {
					eventList = response.getResource();
					logger.info("Get matching event successfully.");
				}
			}
		}

		return eventList;
	}
	
	/**
	 * Invoke Rest API (GET /VSEs/{vseName}/{virtualServiceName}/events/
	 * request) to get request event.
	 * 
	 * @param client
	 *            Lisa Invoke connection
	 * @param vseName
	 *            Vse name
	 * @param virtualServiceName
	 *            Virtual service name
	 * @return request event
	 * @throws LisaInvokeException
	 */
	public TestEventNestedList getRequestEvent(LisaInvokeClient client,
			String vseName, String virtualServiceName)
			throws LisaInvokeException {
		logger.info("VirtualServiceEnv - getRequestEvent");

		// Null when a name is missing, the client is null or the response is null.
		TestEventNestedList testEventNestedList = null;

		if (vseName == null || vseName.isEmpty()) {
			logger.info("Service name is null or empty");
			return testEventNestedList;
		}

		if (virtualServiceName == null || virtualServiceName.isEmpty()) {
			logger.info("Virtual service name is null or empty");
			return testEventNestedList;
		}

		logger.info("VSE name=" + vseName);
		logger.info("Virtual service name=" + virtualServiceName);

		String realVSEName = LisaInvokeClient.escapeSpecialChar(vseName);
		String realVSName = LisaInvokeClient
				.escapeSpecialChar(virtualServiceName);

		if (client != null) {
			StringBuilder stringBuilder = new StringBuilder(128);
			// Requests /events/request on the service path; the reply on OK is read as a nested
			// event list.
			stringBuilder.append(client.getBaseUrl()).append(url).append("/")
					.append(realVSEName).append("/").append(realVSName)
					.append("/events/request");
			Response response = RestUtil.get(client, stringBuilder.toString());
			if (response != null) {
				if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
					ErrorResponse errorRes = response.getResource();
					logger.info("Failed to get request event - "
							+ errorRes.getMessage());
					logger.info("Additional information - "
							+ errorRes.getAddInfo());
					throw new LisaInvokeException(errorRes.getId(),
							errorRes.getMessage(), errorRes.getAddInfo());
				} else {
					// The nested list from the OK reply is returned to the caller.
					testEventNestedList = response.getResource();
					logger.info("Get request event successfully.");
				}
			}
		}

		return testEventNestedList;
	}
	
	/**
	 * Invoke Rest API (GET /VSEs/{vseName}/{virtualServiceName}/events/error) to get error event.
	 * 
	 * @param client Lisa Invoke connection
	 * @param vseName Vse name
	 * @param virtualServiceName Virtual service name
	 * @return error event
	 * @throws LisaInvokeException
	 */
	public TestEventNestedList getErrorEvent(LisaInvokeClient client, String vseName, String virtualServiceName) throws LisaInvokeException {
		logger.info("VirtualServiceEnv - getErrorEvent");
		
		// Null until an OK reply supplies the error events.
		TestEventNestedList testEventNestedList = null;
		
		// Names are checked before the client, so invalid names return null even when the client
		// is null.
		if(vseName == null || vseName.isEmpty()) {
			logger.info("Service name is null or empty");
			return testEventNestedList;
		}
		
		if(virtualServiceName == null || virtualServiceName.isEmpty()) {
			logger.info("Virtual service name is null or empty");
			return testEventNestedList;
		}

		logger.info("VSE name=" + vseName);
		logger.info("Virtual service name=" + virtualServiceName);
		
		String realVSEName = LisaInvokeClient.escapeSpecialChar(vseName);
		String realVSName = LisaInvokeClient.escapeSpecialChar(virtualServiceName);


		if (client != null) {
			StringBuilder stringBuilder = new StringBuilder(128);
			// Requests /events/error; a non-OK reply throws the declared exception, which is
			// separate from the error events that a successful reply carries.
			stringBuilder.append(client.getBaseUrl()).append(url).append("/")
					.append(realVSEName).append("/").append(realVSName)
					.append("/events/error");
			Response response = RestUtil.get(client, stringBuilder.toString());
			if (response != null) {
				if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
					ErrorResponse errorRes = response.getResource();
					logger.info("Failed to get error event - "
							+ errorRes.getMessage());
					logger.info("Additional information - "
							+ errorRes.getAddInfo());
					throw new LisaInvokeException(errorRes.getId(),
							errorRes.getMessage(), errorRes.getAddInfo());
				} else {
					// On OK the nested list of error events is returned.
					testEventNestedList = response.getResource();
					logger.info("Get error event successfully.");
				}
			}
		}

		return testEventNestedList;
	}
}
