/*
 * Registers with JAXB each document root the client can receive; every annotated method ties an
 * element name in the package namespace to the class that holds its content. When a JAXB context
 * is built for this package, the unmarshaller uses these declarations to choose the class for a
 * root element. For example, an Error root becomes an ErrorResponse wrapped in a JAXBElement. The
 * methods can also be called directly to wrap an object before marshalling it. No method keeps
 * state, and each call builds a new wrapper.
 */
package com.obvelor.lisa.invoke.api.coordinator;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Declares the root elements of the LISA Invoke documents.
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Shared by every declaration and QName below, so roots and the package's qualified child
	 * elements sit in one namespace.
	 */
	private static final String NAMESPACE = "http://www.ca.com/lisa/invoke/v2.0";

	/**
	 * The unmarshaller matches on the name in the annotation, while the QName built in the body is
	 * what gets written out. Renaming one without the other makes reading and writing disagree.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "Error")
	public JAXBElement<ErrorResponse> createError(ErrorResponse value) {
		// A null scope marks the wrapper as belonging to a global element, matching the
		// annotation's default global scope.
		return new JAXBElement<ErrorResponse>(new QName(NAMESPACE, "Error"), ErrorResponse.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "Dcm")
	public JAXBElement<DCMResponse> createDcm(DCMResponse value) {
		return new JAXBElement<DCMResponse>(new QName(NAMESPACE, "Dcm"), DCMResponse.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "Actions")
	public JAXBElement<ActionResponse> createActions(ActionResponse value) {
		return new JAXBElement<ActionResponse>(new QName(NAMESPACE, "Actions"), ActionResponse.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "Lab")
	public JAXBElement<LabResponse> createLab(LabResponse value) {
		return new JAXBElement<LabResponse>(new QName(NAMESPACE, "Lab"), LabResponse.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "LabList")
	public JAXBElement<LabList> createLabList(LabList value) {
		return new JAXBElement<LabList>(new QName(NAMESPACE, "LabList"), LabList.class, null, value);
	}

	/**
	 * CoordinatorResponse holds the content of this root and also of each entry in
	 * CoordinatorServerList.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "CoordinatorServer")
	public JAXBElement<CoordinatorResponse> createCoordinatorServer(CoordinatorResponse value) {
		return new JAXBElement<CoordinatorResponse>(new QName(NAMESPACE, "CoordinatorServer"), CoordinatorResponse.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "CoordinatorServerList")
	public JAXBElement<CoordinatorServerList> createCoordinatorServerList(CoordinatorServerList value) {
		return new JAXBElement<CoordinatorServerList>(new QName(NAMESPACE, "CoordinatorServerList"), CoordinatorServerList.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "Test")
	public JAXBElement<TestResponse> createTest(TestResponse value) {
		return new JAXBElement<TestResponse>(new QName(NAMESPACE, "Test"), TestResponse.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "TestList")
	public JAXBElement<TestList> createTestList(TestList value) {
		return new JAXBElement<TestList>(new QName(NAMESPACE, "TestList"), TestList.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "MetricStatus")
	public JAXBElement<MetricStatus> createMetricStatus(MetricStatus value) {
		return new JAXBElement<MetricStatus>(new QName(NAMESPACE, "MetricStatus"), MetricStatus.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "MetricStatusList")
	public JAXBElement<MetricStatusList> createMetricStatusList(MetricStatusList value) {
		return new JAXBElement<MetricStatusList>(new QName(NAMESPACE, "MetricStatusList"), MetricStatusList.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "SimulatorServer")
	public JAXBElement<SimulatorResponse> createSimulatorServer(SimulatorResponse value) {
		return new JAXBElement<SimulatorResponse>(new QName(NAMESPACE, "SimulatorServer"), SimulatorResponse.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "SimulatorServerList")
	public JAXBElement<SimulatorServerList> createSimulatorServerList(SimulatorServerList value) {
		return new JAXBElement<SimulatorServerList>(new QName(NAMESPACE, "SimulatorServerList"), SimulatorServerList.class, null, value);
	}

	/**
	 * The content class exposes its TransactionID strings through getTestList.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "TransactionIDList")
	public JAXBElement<TransactionIDList> createTransactionIDList(TransactionIDList value) {
		return new JAXBElement<TransactionIDList>(new QName(NAMESPACE, "TransactionIDList"), TransactionIDList.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "Vse")
	public JAXBElement<VseResponse> createVse(VseResponse value) {
		return new JAXBElement<VseResponse>(new QName(NAMESPACE, "Vse"), VseResponse.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "VseList")
	public JAXBElement<VseList> createVseList(VseList value) {
		return new JAXBElement<VseList>(new QName(NAMESPACE, "VseList"), VseList.class, null, value);
	}

	/**
	 * A VirtualService root maps to VseVirtualServiceResponse, while VirtualService children
	 * inside a Vse map to the plain VseVirtualService. The same element name therefore yields the
	 * richer type only at the root.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "VirtualService")
	public JAXBElement<VseVirtualServiceResponse> createVirtualService(VseVirtualServiceResponse value) {
		return new JAXBElement<VseVirtualServiceResponse>(new QName(NAMESPACE, "VirtualService"), VseVirtualServiceResponse.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "SessionInfo")
	public JAXBElement<VseSessionInfoResponse> createSessionInfo(VseSessionInfoResponse value) {
		return new JAXBElement<VseSessionInfoResponse>(new QName(NAMESPACE, "SessionInfo"), VseSessionInfoResponse.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "SessionInfoList")
	public JAXBElement<VseSessionInfoList> createSessionInfoList(VseSessionInfoList value) {
		return new JAXBElement<VseSessionInfoList>(new QName(NAMESPACE, "SessionInfoList"), VseSessionInfoList.class, null, value);
	}

	/**
	 * TestEventList is declared both as a root here and as a repeated child of
	 * TestEventNestedList, with the same class in both places.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "TestEventList")
	public JAXBElement<TestEventList> createTestEventList(TestEventList value) {
		return new JAXBElement<TestEventList>(new QName(NAMESPACE, "TestEventList"), TestEventList.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "TestEventNestedList")
	public JAXBElement<TestEventNestedList> createTestEventNestedList(TestEventNestedList value) {
		return new JAXBElement<TestEventNestedList>(new QName(NAMESPACE, "TestEventNestedList"), TestEventNestedList.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "TransportProtocol")
	public JAXBElement<TransportProtocolResponse> createTransportProtocol(TransportProtocolResponse value) {
		return new JAXBElement<TransportProtocolResponse>(new QName(NAMESPACE, "TransportProtocol"), TransportProtocolResponse.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "TransportProtocolList")
	public JAXBElement<TransportProtocolList> createTransportProtocolList(TransportProtocolList value) {
		return new JAXBElement<TransportProtocolList>(new QName(NAMESPACE, "TransportProtocolList"), TransportProtocolList.class, null, value);
	}
}
