/*
 * Each test gets a fresh server and client, plus a temporary folder that is removed after the
 * test. The assertServerError helper passes only when the call throws a LisaInvokeException
 * carrying the given error id and message.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.obvelor.lisa.invoke.client.LisaInvokeClient;
import com.obvelor.lisa.invoke.client.LisaInvokeException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the stand-in for the LISA server on a free port before each test, with a client for it.
 */
public abstract class StandInTestCase {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected LisaInvokeServer server;
	protected LisaInvokeClient client;

	@Before
	public void startStandIn() throws Exception {
		// Port 0 lets the system pick a free port, which getPort then hands to the client.
		server = new LisaInvokeServer(0);
		client = new LisaInvokeClient("http", "tester", "secret", "localhost", server.getPort());
	}

	@After
	public void stopStandIn() {
		server.stop();
	}

	protected interface Call {
		void run() throws Exception;
	}

	protected static void assertServerError(String id, String message, Call call) throws Exception {
		try {
			call.run();
			// fail throws an AssertionError, which the catch below does not catch, so a call that
			// returns normally fails the test.
			fail("no LisaInvokeException");
		} catch (LisaInvokeException e) {
			assertEquals(id, e.getId());
			assertEquals(message, e.getMessage());
		}
	}
}
