/*
 * Checks Lab against a server that starts with the lab LISA:Default stopped. Starting the lab
 * records the caller's user name and a start time. Killing keeps the lab but stops it, which moves
 * it back into the runnable list.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.obvelor.lisa.invoke.api.coordinator.LabList;
import com.obvelor.lisa.invoke.api.coordinator.LabResponse;
import com.obvelor.lisa.invoke.client.Lab;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class LabTest extends StandInTestCase {

	@Test
	public void labStartedByTheCallerRunsUntilKilled() throws Exception {
		test.Test.testStartLab(client);

		Lab lab = new Lab();
		LabResponse started = lab.getLab(client, "LISA:Default");
		assertEquals("Running", started.getStatus());
		// The server records the user name from the client's Basic credentials, which is tester
		// here.
		assertEquals("tester", started.getRunBy());
		assertFalse(started.getStartTime().isEmpty());
		assertEquals(List.of("LISA:Default"), keys(lab.getLabs(client)));
		// A running lab is not runnable, so the runnable list stays empty until the kill.
		assertEquals(List.of(), keys(lab.getRunnableLabs(client)));

		assertEquals(true, lab.killLab(client, "LISA:Default"));
		assertEquals("Stopped", lab.getLab(client, "LISA:Default").getStatus());
		// The killed lab is Stopped and therefore runnable again.
		assertEquals(List.of("LISA:Default"), keys(lab.getRunnableLabs(client)));
	}

	@Test
	public void unknownLabGivesTheServersError() throws Exception {
		assertServerError("NotFound", "No lab LISA:Missing", () -> new Lab().getLab(client, "LISA:Missing"));
	}

	private static List<String> keys(LabList labs) {
		// Keys of the listed labs, in the order the server returns them.
		return labs.getLab().stream().map(LabResponse::getKey).collect(Collectors.toList());
	}
}
