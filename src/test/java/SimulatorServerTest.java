/*
 * Reads the one running simulator the server starts with, deletes it, and then expects the
 * simulator list to be empty.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvelor.lisa.invoke.client.SimulatorServer;

import org.junit.Test;

public class SimulatorServerTest extends StandInTestCase {

	@Test
	public void simulatorIsReadThenDeleted() throws Exception {
		SimulatorServer simulator = new SimulatorServer();
		assertEquals("Running", simulator.getSimulator(client, "Simulator").getStatus());
		assertEquals("Simulator", simulator.getSimulators(client).getSimulatorServer().get(0).getName());
		assertTrue(simulator.deleteSimulator(client, "Simulator"));
		// Empty because Simulator was the only simulator the server held.
		assertTrue(simulator.getSimulators(client).getSimulatorServer().isEmpty());
	}
}
