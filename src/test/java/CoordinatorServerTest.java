/*
 * Exercises CoordinatorServer against a LisaInvokeServer that each test starts anew, holding one
 * running coordinator named Coordinator and no tests. A deployed MAR file becomes a running test
 * named after the file without its extension, with a new random id. The tests then read back the
 * statuses, action links, metrics and report URL that follow from the calls made. Each test gets
 * its own server, so the deletes and kills in one test never reach another.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.obvelor.lisa.invoke.api.coordinator.Link;
import com.obvelor.lisa.invoke.api.coordinator.MetricStatus;
import com.obvelor.lisa.invoke.api.coordinator.TestResponse;
import com.obvelor.lisa.invoke.client.CoordinatorServer;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class CoordinatorServerTest extends StandInTestCase {

	private final CoordinatorServer coordinator = new CoordinatorServer();

	@Test
	public void coordinatorIsListedReadAndDeleted() throws Exception {
		assertEquals("Coordinator", coordinator.getCoordinators(client).getCoordinatorServer().get(0).getName());
		assertEquals("Running", coordinator.getCoordinator(client, "Coordinator").getStatus());
		assertEquals("deployMar", coordinator.getActions(client, "Coordinator").getLink().get(0).getRel());
		// After the delete the coordinator list must be empty, because the server held only this
		// one coordinator.
		assertTrue(coordinator.stopAndDeleteCoordinator(client, "Coordinator"));
		assertTrue(coordinator.getCoordinators(client).getCoordinatorServer().isEmpty());
	}

	@Test
	public void deployedTestsRunStopAndAreKilled() throws Exception {
		TestResponse raw = deploy("rawSoap.mar");
		TestResponse other = deploy("other.mar");
		assertEquals("rawSoap", raw.getName());
		// Two deployments give two tests with distinct random ids, even on the same coordinator.
		assertNotEquals(raw.getTestId(), other.getTestId());
		// The server keeps tests in insertion order, so the ids must come back in deployment
		// order.
		assertEquals(List.of(raw.getTestId(), other.getTestId()), testIds());

		assertEquals("Stopped", coordinator.stopTestActions(client, "Coordinator", raw.getTestId()).getStatus());
		assertEquals("Stopped", coordinator.getRunningTest(client, "Coordinator", raw.getTestId()).getStatus());
		// Stopping one test must leave the other one running.
		assertEquals("Running", coordinator.getRunningTest(client, "Coordinator", other.getTestId()).getStatus());
		// Starting the stopped test turns it back to Running.
		assertEquals("Running", coordinator.startTestActions(client, "Coordinator", raw.getTestId()).getStatus());
		List<String> rels = coordinator.getTestActions(client, "Coordinator", raw.getTestId()).getLink().stream()
				.map(Link::getRel).collect(Collectors.toList());
		assertEquals(List.of("start", "stop", "report", "metrics"), rels);

		// Killing removes the test, so only the other id should be listed afterwards.
		assertTrue(coordinator.killRunningTest(client, "Coordinator", raw.getTestId()));
		assertEquals(List.of(other.getTestId()), testIds());
	}

	@Test
	public void resultsFollowTheTestsHistory() throws Exception {
		String id = deploy("rawSoap.mar").getTestId();
		coordinator.stopTestActions(client, "Coordinator", id);
		coordinator.startTestActions(client, "Coordinator", id);

		// Deploying counts as the first cycle start and the explicit start as the second, so the
		// started metric is 2. The single stop counts as one failed cycle, so the failed metric is
		// 1.
		List<MetricStatus> metrics = coordinator.getMetricStatusInfoList(client, "Coordinator", id).getMetricStatus();
		assertEquals("Event: Cycle started/*", metrics.get(0).getName());
		assertEquals("2", metrics.get(0).getValue());
		MetricStatus failed = coordinator.getMetricStatusInfo(client, "Coordinator", id, "Event: Cycle failed/*");
		assertEquals("1", failed.getValue());
		// The report URL ends with the test id and the test name, which is rawSoap from
		// rawSoap.mar.
		assertTrue(coordinator.getTestReportUrl(client, "Coordinator", id).endsWith("/reports/" + id + "/rawSoap"));
	}

	@Test
	public void missingTestOrCoordinatorGivesTheServersError() throws Exception {
		// The expected id and message are those of the server's Error document, carried by the
		// thrown LisaInvokeException.
		assertServerError("NotFound", "No test 667CEB9C863811E3B478F8B156C1A44A",
				() -> coordinator.getRunningTest(client, "Coordinator", "667CEB9C863811E3B478F8B156C1A44A"));
		assertServerError("NotFound", "No coordinator Other Coordinator",
				() -> coordinator.getRunningTests(client, "Other Coordinator"));
	}

	private TestResponse deploy(String fileName) throws Exception {
		// Creates an empty file with this name in the temporary folder. Only the name matters,
		// because the server names the test after the file.
		return coordinator.deployService(client, folder.newFile(fileName).getPath(), "Coordinator");
	}

	private List<String> testIds() throws Exception {
		// Ids of the coordinator's tests, in the order the server lists them.
		return coordinator.getRunningTests(client, "Coordinator").getTest().stream().map(TestResponse::getTestId)
				.collect(Collectors.toList());
	}
}
