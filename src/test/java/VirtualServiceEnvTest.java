/*
 * Drives VirtualServiceEnv against a fresh server holding one VSE named VSE with no services.
 * Deploying or creating from a MAR file adds a stopped service named after the file. Each start,
 * stop, reset or mode change on that service counts as a transaction and as an event of its latest
 * session, and each start opens a new session. Several tests share deployAndStartStopStart, which
 * leaves kioskV5 running with two sessions, the first of them closed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obvelor.lisa.invoke.api.coordinator.ActionResponse;
import com.obvelor.lisa.invoke.api.coordinator.Link;
import com.obvelor.lisa.invoke.api.coordinator.TestEventList;
import com.obvelor.lisa.invoke.api.coordinator.VseSessionInfoResponse;
import com.obvelor.lisa.invoke.api.coordinator.VseVirtualService;
import com.obvelor.lisa.invoke.api.coordinator.VseVirtualServiceResponse;
import com.obvelor.lisa.invoke.client.VirtualServiceEnv;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class VirtualServiceEnvTest extends StandInTestCase {

	private final VirtualServiceEnv vse = new VirtualServiceEnv();

	@Test
	public void vseIsListedReadAndStopped() throws Exception {
		assertEquals("VSE", vse.getVSEs(client).getVse().get(0).getName());
		assertEquals("Running", vse.getVSE(client, "VSE").getStatus());
		// The server lists its two server-level actions in this fixed order.
		assertEquals(List.of("deployMar", "createService"), rels(vse.getActionListOnServerLevel(client, "VSE")));
		assertTrue(vse.stopVSE(client, "VSE"));
		// The list must be empty after stopVSE, since VSE was the only environment.
		assertTrue(vse.getVSEs(client).getVse().isEmpty());
	}

	@Test
	public void marFilesBecomeServicesNamedAfterThem() throws Exception {
		// Both deployService and createService name the service after the uploaded file without
		// its .mar extension.
		assertEquals("kioskV5", vse.deployService(client, folder.newFile("kioskV5.mar").getPath(), "VSE").getName());
		assertEquals("orders", vse.createService(client, folder.newFile("orders.mar").getPath(), "VSE").getName());
		// Services are listed in the order they were added.
		assertEquals(List.of("kioskV5", "orders"), serviceNames());
		assertEquals("kioskV5", vse.getService(client, "VSE", "kioskV5").getModelName());
		assertTrue(vse.deleteService(client, "VSE", "kioskV5"));
		assertEquals(List.of("orders"), serviceNames());
	}

	@Test
	public void serviceModeStatusAndCountsChange() throws Exception {
		vse.deployService(client, folder.newFile("kioskV5.mar").getPath(), "VSE");
		test.Test.testChangeServiceExecutionMode(client);
		// The mode read back here is whatever the helper above set on kioskV5.
		assertEquals("Transaction Tracking", vse.getService(client, "VSE", "kioskV5").getExecutionMode());

		assertEquals("Running", vse.startVirtualService(client, "VSE", "kioskV5").getStatus());
		VseVirtualServiceResponse stopped = vse.stopVirtualService(client, "VSE", "kioskV5");
		assertEquals("Stopped", stopped.getStatus());
		// Three transactions are counted: the mode change, the start and this stop. Deploying does
		// not count.
		assertEquals(3, stopped.getTransactionCount());
		// The reset counts itself first and then sets the count to 0, so the reply shows 0.
		assertEquals(0, vse.resetVirtualServiceCounts(client, "VSE", "kioskV5").getTransactionCount());
		assertEquals(List.of("start", "stop", "resetCounts"), rels(vse.getActionList(client, "VSE", "kioskV5")));
	}

	@Test
	public void startOpensASessionAndStopClosesIt() throws Exception {
		deployAndStartStopStart();

		List<VseSessionInfoResponse> sessions = vse.getVirtualServiceSessionInfoList(client, "VSE", "kioskV5").getSessionInfo();
		// Each of the two starts opened a session.
		assertEquals(2, sessions.size());
		assertFalse(sessions.get(0).getEndTime().isEmpty());
		String open = sessions.get(1).getSessionId();
		// The first session was closed by the stop, so it has an end time. The second is still
		// open, so its end time is empty.
		assertEquals("", vse.getVirtualServiceSessionInfo(client, "VSE", "kioskV5", open).getEndTime());
	}

	@Test
	public void eventsAreGroupedBySessionAndErrorsHoldFailedActions() throws Exception {
		deployAndStartStopStart();
		// Starting a running service is rejected with Conflict, and the attempt is still recorded
		// as a failed event in the open session.
		assertServerError("Conflict", "The virtual service kioskV5 is running already",
				() -> vse.startVirtualService(client, "VSE", "kioskV5"));

		assertEquals(List.of("matching", "request", "error"), rels(vse.getTestEventActions(client, "VSE", "kioskV5")));
		// Four events in total: start, stop, start and the failed start.
		assertEquals(4, vse.getMatchingEvent(client, "VSE", "kioskV5").getTestEvent().size());
		// The first session holds the first start and the stop. The second holds the later start
		// and the failed one, which is also the only error.
		assertEquals(List.of(2, 2), sizes(vse.getRequestEvent(client, "VSE", "kioskV5").getTestEventList()));
		assertEquals(List.of(0, 1), sizes(vse.getErrorEvent(client, "VSE", "kioskV5").getTestEventList()));
	}

	@Test
	public void missingOrEmptyNames() throws Exception {
		assertServerError("NotFound", "No virtual service kioskV5", () -> vse.getService(client, "VSE", "kioskV5"));
		assertServerError("NotFound", "No VSE Other VSE", () -> vse.getVSE(client, "Other VSE"));
		server.stop();
		// With no server listening, the test expects null, not an exception, for an empty VSE or
		// service name.
		assertNull(vse.getVSE(client, ""));
		assertNull(vse.getService(client, "VSE", ""));
	}

	private void deployAndStartStopStart() throws Exception {
		// Leaves kioskV5 running, with a closed first session and an open second one.
		vse.deployService(client, folder.newFile("kioskV5.mar").getPath(), "VSE");
		vse.startVirtualService(client, "VSE", "kioskV5");
		vse.stopVirtualService(client, "VSE", "kioskV5");
		vse.startVirtualService(client, "VSE", "kioskV5");
	}

	private List<String> serviceNames() throws Exception {
		return vse.getVSE(client, "VSE").getVirtualService().stream().map(VseVirtualService::getName)
				.collect(Collectors.toList());
	}

	private static List<String> rels(ActionResponse actions) {
		return actions.getLink().stream().map(Link::getRel).collect(Collectors.toList());
	}

	private static List<Integer> sizes(List<TestEventList> lists) {
		// The number of events in each session's list, in session order.
		return lists.stream().map(list -> list.getTestEvent().size()).collect(Collectors.toList());
	}
}
