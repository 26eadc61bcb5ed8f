/*
 * Wraps the coordinator's read-only REST endpoints for virtual service environments, their virtual
 * services and their transport protocols. Each method builds a URL from the client's base URL and
 * the path below, with any name passed through LisaInvokeClient.escapeSpecialChar, and sends it
 * through RestUtil.get. Any status other than 200 is read as an ErrorResponse and rethrown as a
 * LisaInvokeException carrying its id, message and additional information. On 200 the XML body is
 * unmarshalled into the expected type. The methods share no mutable state and can be called in any
 * order; they return null for a null client and, where names are taken, for a null or empty name.
 */
package com.obvelor.lisa.invoke.client;

import com.obvelor.lisa.invoke.api.coordinator.ErrorResponse;
import com.obvelor.lisa.invoke.api.coordinator.TransportProtocolList;
import com.obvelor.lisa.invoke.api.coordinator.TransportProtocolResponse;
import com.obvelor.lisa.invoke.api.coordinator.VseList;
import com.obvelor.lisa.invoke.api.coordinator.VseResponse;
import com.obvelor.lisa.invoke.api.coordinator.VseVirtualService;
import com.obvelor.lisa.invoke.rest.Response;
import com.obvelor.lisa.invoke.rest.RestUtil;

import java.util.Collection;
import java.util.logging.Logger;

public class VirtualServiceEnvironment {

  private static Logger logger = Logger.getLogger("com.obvelor.lisa.invoke.client.VirtualServiceEnv");
  /**
   * Path appended directly to client.getBaseUrl(), so a base URL ending in /api yields
   * .../api/virtual_service_environments; each method extends it with further segments.
   */
  private static String url = "/virtual_service_environments";

  /**
   * Returns the VseResponse entries from a VseList body, or null when client is null.
   */
  public Collection<VseResponse> listVirtualServiceEnvironments(LisaInvokeClient client) throws LisaInvokeException {
    logger.info("VirtualServiceEnvironment - /virtual_service_environments");
    Collection<VseResponse> vseList = null;

    if (client != null) {
      Response response = RestUtil.get(client, client.getBaseUrl() + url);
      if (response != null) {
        // Only 200 counts as success here; 201, 204 and every other code take the error branch.
        if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
          // The generic getResource infers ErrorResponse from this assignment. If the error body
          // is empty, getResource throws its own LisaInvokeException before the log lines run, so
          // the server's id and message are lost.
          ErrorResponse errorRes = response.getResource();
          logger.info("Failed to get vse list - " + errorRes.getMessage());
          logger.info("Additional information - " + errorRes.getAddInfo());
          throw new LisaInvokeException(errorRes.getId(), errorRes.getMessage(), errorRes.getAddInfo());
        }
        else {
          // The body must unmarshal to a VseList; any other root type fails this cast with a
          // ClassCastException, not a LisaInvokeException.
          vseList = ((VseList) response.getResource()).getVse();
          logger.info("Get vse list successfully.");
        }
      }
    }

    return vseList;
  }

  /**
   * Fetches one environment by name; a null or empty name returns null without any request.
   */
  public VseResponse getVirtualServiceEnvironment(LisaInvokeClient client, String vseName) throws LisaInvokeException {
    logger.info("VirtualServiceEnvironment - /virtual_service_environments/{vseName}");
    logger.info("vseName: " + vseName);
    if (vseName == null || vseName.isEmpty()) {
      logger.info("VseName is null or empty.");
      return null;
    }

    VseResponse vse = null;
    // The name becomes a path segment, so it is escaped before being concatenated into the URL.
    String realVSEName = LisaInvokeClient.escapeSpecialChar(vseName);
    if (client != null) {
      Response response = RestUtil.get(client, client.getBaseUrl() + url + "/" + realVSEName);
      if (response != null) {
        if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
          ErrorResponse errorRes = response.getResource();
          logger.info("Failed to get vse - " + errorRes.getMessage());
          logger.info("Additional information - " + errorRes.getAddInfo());
          throw new LisaInvokeException(errorRes.getId(), errorRes.getMessage(), errorRes.getAddInfo());
        }
        else {
          // Assignment to VseResponse fixes the unmarshalled type for the generic getResource.
          vse = response.getResource();
          logger.info("Get vse successfully.");
        }

      }
    }

    return vse;
  }

  /**
   * Lists the services of one environment; the endpoint returns a VseResponse, whose virtual
   * service collection is what the caller gets.
   */
  public Collection<VseVirtualService> listVirtualServices(LisaInvokeClient client, String vseName) throws LisaInvokeException {
    logger.info("VirtualServiceEnvironment - /virtual_service_environments/{vseName}/virtual_services");
    logger.info("vseName: " + vseName);
    if (vseName == null || vseName.isEmpty()) {
      logger.info("VseName is null or empty.");
      return null;
    }

    Collection<VseVirtualService> serviceList = null;
    String realVSEName = LisaInvokeClient.escapeSpecialChar(vseName);
    if (client != null) {
      Response response = RestUtil.get(client, client.getBaseUrl() + url + "/" + realVSEName + "/virtual_services");
      if (response != null) {
        if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
          ErrorResponse errorRes = response.getResource();
          logger.info("Failed to get virtual service list - " + errorRes.getMessage());
          logger.info("Additional information - " + errorRes.getAddInfo());
          throw new LisaInvokeException(errorRes.getId(), errorRes.getMessage(), errorRes.getAddInfo());
        }
        else {
          // Same representation as getVirtualServiceEnvironment's result, here reduced to its
          // service list.
          serviceList = ((VseResponse) response.getResource()).getVirtualService();
          logger.info("Get virtual service list successfully.");
        }
      }
    }

    return serviceList;
  }

  /**
   * Both names are checked before any request; the first null or empty one ends the call with
   * null.
   */
  public VseVirtualService getVirtualService(LisaInvokeClient client, String vseName, String serviceName) throws LisaInvokeException {
    logger.info("VirtualServiceEnvironment - /virtual_service_environments/{vseName}/virtual_services/{serviceName}");
    logger.info("vseName: " + vseName);
    logger.info("serviceName: " + serviceName);
    if (vseName == null || vseName.isEmpty()) {
      logger.info("VseName is null or empty.");
      return null;
    }
    if (serviceName == null || serviceName.isEmpty()) {
      logger.info("ServiceName is null or empty.");
      return null;
    }

    VseVirtualService service = null;
    String realVSEName = LisaInvokeClient.escapeSpecialChar(vseName);
    String realServiceName = LisaInvokeClient.escapeSpecialChar(serviceName);
    if (client != null) {
      // Each name is escaped separately so that each stays a single path segment.
      Response response = RestUtil.get(client, client.getBaseUrl() + url + "/" + realVSEName + "/virtual_services/" + realServiceName);
      if (response != null) {

        if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
          ErrorResponse errorRes = response.getResource();
          logger.info("Failed to get virtual service - " + errorRes.getMessage());
          logger.info("Additional information - " + errorRes.getAddInfo());
          throw new LisaInvokeException(errorRes.getId(), errorRes.getMessage(), errorRes.getAddInfo());
        }
        else {
          service = response.getResource();
          logger.info("Get virtual service successfully.");
        }
      }
    }

    return service;
  }

  /**
   * Lists transport protocols across all environments; the body must be a TransportProtocolList.
   */
  public Collection<TransportProtocolResponse> listTransportProtocols(LisaInvokeClient client) throws LisaInvokeException {
    logger.info("VirtualServiceEnvironment - /virtual_service_environments/transport_protocols");
    Collection<TransportProtocolResponse> protoList = null;

    if (client != null) {
      // The fixed segment transport_protocols sits where an environment name would go in the other
      // URLs.
      Response response = RestUtil.get(client, client.getBaseUrl() + url + "/transport_protocols");
      if (response != null) {
        if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
          ErrorResponse errorRes = response.getResource();
          logger.info("Failed to get transport protocol list - " + errorRes.getMessage());
          logger.info("Additional information - " + errorRes.getAddInfo());
          throw new LisaInvokeException(errorRes.getId(), errorRes.getMessage(), errorRes.getAddInfo());
        }
        else {
          protoList = ((TransportProtocolList) response.getResource()).getTransportProtocol();
          logger.info("Get transport protocol list successfully.");
        }
      }
    }

    return protoList;
  }

  /**
   * Overload scoped to one environment; same body type and error handling as the unscoped list.
   */
  public Collection<TransportProtocolResponse> listTransportProtocols(LisaInvokeClient client, String vseName) throws LisaInvokeException {
    logger.info("VirtualServiceEnvironment - /virtual_service_environments/{vseName}/transport_protocols");
    logger.info("vseName: " + vseName);
    if (vseName == null || vseName.isEmpty()) {
      logger.info("VseName is null or empty.");
      return null;
    }

    Collection<TransportProtocolResponse> protoList = null;
    String realVSEName = LisaInvokeClient.escapeSpecialChar(vseName);
    if (client != null) {
      Response response = RestUtil.get(client, client.getBaseUrl() + url + "/" + realVSEName + "/transport_protocols");
      if (response != null) {
        if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
          ErrorResponse errorRes = response.getResource();
          logger.info("Failed to get transport protocol list - " + errorRes.getMessage());
          logger.info("Additional information - " + errorRes.getAddInfo());
          throw new LisaInvokeException(errorRes.getId(), errorRes.getMessage(), errorRes.getAddInfo());
        }
        else {
          protoList = ((TransportProtocolList) response.getResource()).getTransportProtocol();
          logger.info("Get transport protocol list successfully.");
        }
      }
    }

    return protoList;
  }

  /**
   * Fetches one protocol's detail; returns null for a null client or a null or empty environment
   * or protocol name.
   */
  public TransportProtocolResponse getTransportProtocol(LisaInvokeClient client, String vseName, String protoName) throws LisaInvokeException {
    logger.info("VirtualServiceEnvironment - /virtual_service_environments/{vseName}/transport_protocols/{protoName}");
    logger.info("vseName: " + vseName);
    logger.info("protoName: " + protoName);
    if (vseName == null || vseName.isEmpty()) {
      logger.info("VseName is null or empty.");
      return null;
    }
    if (protoName == null || protoName.isEmpty()) {
      logger.info("Protocol Name is null or empty.");
      return null;
    }

    TransportProtocolResponse protocol = null;
    String realVSEName = LisaInvokeClient.escapeSpecialChar(vseName);
    String realProtoName = LisaInvokeClient.escapeSpecialChar(protoName);
    if (client != null) {
      // Path is environment, then transport_protocols, then the escaped protocol name.
      Response response = RestUtil.get(client, client.getBaseUrl() + url + "/" + realVSEName + "/transport_protocols/" + realProtoName);
      if (response != null) {
        if (response.getResponseStatusCode() != RestUtil.STATUS_OK) {
          ErrorResponse errorRes = response.getResource();
          logger.info("Failed to get transport protocol detail - " + errorRes.getMessage());
          logger.info("Additional information - " + errorRes.getAddInfo());
          throw new LisaInvokeException(errorRes.getId(), errorRes.getMessage(), errorRes.getAddInfo());
        }
        else {
          protocol = response.getResource();
          logger.info("Get transport protocol detail successfully.");
        }
      }
    }

    return protocol;
  }

}
