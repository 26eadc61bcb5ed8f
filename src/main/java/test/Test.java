/*
 * Drives an invoke client against one server through a set of static test methods, each of which
 * builds a fresh helper object (lab, coordinator, simulator, virtual service environment,
 * pathfinder or dcm) and calls one or a few of its operations with hard-coded arguments. All the
 * tests share the single client created in main, and only the one main calls actually runs. Every
 * test catches any exception and prints its stack trace to standard output, so nothing is returned
 * or asserted and a failing call does not end the program.
 */
package test;

import com.obvelor.lisa.invoke.client.CoordinatorServer;
import com.obvelor.lisa.invoke.client.Dcm;
import com.obvelor.lisa.invoke.client.Lab;
import com.obvelor.lisa.invoke.client.LisaInvokeClient;
import com.obvelor.lisa.invoke.client.PathfinderServer;
import com.obvelor.lisa.invoke.client.SimulatorServer;
import com.obvelor.lisa.invoke.client.VirtualServiceEnv;

public class Test {

	public static void main(String[] args) {
		// Scheme, two credential strings, host and port are fixed literals, so aiming the tests at
		// another server means editing this call.
		LisaInvokeClient client = new LisaInvokeClient("http", "admin", "admin",
				"localhost", 1505);
		// To run a different test, change this call; exceptions raised inside the test never reach
		// main because each test catches its own.
		testConvertTransaction(client);
	}

	public static void testGetLab(LisaInvokeClient client) {
		try {
			Lab lab = new Lab();
			// The same key string appears inside the XML body of testStartLab, so changing the lab
			// here means changing it there too.
			lab.getLab(client, "LISA:Default");
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}

	public static void testStartLab(LisaInvokeClient client) {
		try {
			Lab lab = new Lab();
			// The whole XML document is passed as one string with escaped quotes; its Key element
			// must name the same lab as testGetLab uses.
			String requestBody = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><Lab xmlns=\"http://www.ca.com/lisa/invoke/v2.0\" type=\"application/vnd.ca.lisaInvoke.lab+xml\" href=\"http://localhost:1505/api/Dcm/Labs/LISA%3ADefault\" xsi:schemaLocation=\"http://www.ca.com/lisa/invoke/v2.0 Lab.xsd\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><Key>LISA:Default</Key><Name>Default</Name><FullyQualifiedName>Default</FullyQualifiedName><RunBy></RunBy><StartTime></StartTime><Status>Initializing</Status></Lab>";
			lab.startLab(client, requestBody);
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}
	
	public static void testUploadFile(LisaInvokeClient client) {
		try {
			CoordinatorServer coordinator = new CoordinatorServer();
			// Backslashes are doubled for Java string escaping, so the file read is a
			// single-backslash Windows path that must exist on the machine running the test.
			coordinator.deployService(client, "d:\\rawSoap.mar", "Coordinator");
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}

	public static void testGetDiagnostics(LisaInvokeClient client) {
		try {
			Dcm dcm = new Dcm();
			// Unlike the other paths, this argument uses forward slashes and names a directory
			// rather than a file.
			dcm.getDiagnostics(client, "D://");
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}

	public static void testGetSimulator(LisaInvokeClient client) {
		try {
			SimulatorServer simulator = new SimulatorServer();
			// All three calls share one try block, so if the get or the delete throws, the later
			// calls are skipped; getting before deleting lets the get still find the named
			// simulator.
			simulator.getSimulator(client, "Simulator");
			simulator.deleteSimulator(client, "Simulator");
			simulator.getSimulators(client);
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}

	public static void testGetAction(LisaInvokeClient client) {
		try {
			CoordinatorServer coordinator = new CoordinatorServer();
			coordinator.getActions(client, "Coordinator");
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}

	public static void testGetReportUrl(LisaInvokeClient client) {
		try {
			CoordinatorServer coordinator = new CoordinatorServer();
			// This id also appears in testGetMetricStatusInfo, while testGetMetricStatusInfoList
			// uses a different one; each only works against a server holding a matching record.
			coordinator.getTestReportUrl(client, "Coordinator",
					"667CEB9C863811E3B478F8B156C1A44A");
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}

	public static void testGetMetricStatusInfoList(LisaInvokeClient client) {
		try {
			CoordinatorServer coordinator = new CoordinatorServer();
			coordinator.getMetricStatusInfoList(client, "Coordinator",
					"B4FFBAB484CC11E3AC25F8B156C1A44A");
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}

	public static void testGetMetricStatusInfo(LisaInvokeClient client) {
		try {
			CoordinatorServer coordinator = new CoordinatorServer();
			// The third argument is passed through unchanged, including its slash and asterisk.
			coordinator.getMetricStatusInfo(client, "Coordinator",
					"667CEB9C863811E3B478F8B156C1A44A",
					"Event: Cycle failed/*");
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}

	public static void testDeployService(LisaInvokeClient client) {
		try {
			VirtualServiceEnv vse = new VirtualServiceEnv();
			vse.deployService(client, "d:\\kioskV5.mar", "VSE");
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}

	public static void testChangeServiceExecutionMode(LisaInvokeClient client) {
		try {
			VirtualServiceEnv vse = new VirtualServiceEnv();
			// The service and environment names inside this body also appear as separate arguments
			// below, so the two must be kept consistent when either changes.
			String requestBody = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><VirtualService xmlns=\"http://www.ca.com/lisa/invoke/v2.0\" name=\"kioskV5\" type=\"application/vnd.ca.lisaInvoke.virtualService+xml\" href=\"http://localhost:1505/api/Dcm/VSEs/VSE/kioskV5\" xsi:schemaLocation=\"http://www.ca.com/lisa/invoke/v2.0 VirtualService.xsd\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><ModelName>kioskV5</ModelName><EndTime>1970 01 01 08:00:00</EndTime><Capacity>1</Capacity><UpTime>2:08:33</UpTime><TransactionsPerSecond>0</TransactionsPerSecond><TransactionCount>3</TransactionCount><PeakTransactionsPerSecond>1</PeakTransactionsPerSecond><ThinkScale>100</ThinkScale><ErrorCount>0</ErrorCount><AutoRestartEnabled>true</AutoRestartEnabled><Status>2</Status><StartTime>2014 01 13 14:33:34</StartTime><ExecutionMode>Transaction Tracking</ExecutionMode><ConfigurationName>D:\\Workspace\\Lisa\\sampleuser_0000\\main\\lisa\\dist\\lisatmp\\lads\\8EE271437C1C11E38DBFF8B156C1A44A\\examples\\Configs\\project.config</ConfigurationName><Link rel=\"down\" href=\"http://localhost:1505/api/Dcm/VSEs/VSE/kioskV5/actions\"/><Link rel=\"start\" href=\"http://localhost:1505/api/Dcm/VSEs/VSE/kioskV5/actions/start\"/><Link rel=\"stop\" href=\"http://localhost:1505/api/Dcm/VSEs/VSE/kioskV5/actions/stop\"/><Link rel=\"resetCounts\" href=\"http://localhost:1505/api/Dcm/VSEs/VSE/kioskV5/actions/resetCounts\"/></VirtualService>";
			vse.changeServiceExecutionMode(client,"VSE", "kioskV5", requestBody);
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}
	
	public static void testConvertTransaction(LisaInvokeClient client) {
		try {
			PathfinderServer pf = new PathfinderServer();
			// The second argument is a plain string next to a local log file path; the path
			// follows the same escaped-backslash rule as the other Windows paths.
			pf.convertTransaction(client, "d:\\Lisa\\Rest-PF\\Google-request-response.log", "https");
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}
}
