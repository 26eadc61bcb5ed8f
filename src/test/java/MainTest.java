/*
 * Runs test.Test.main against a LisaInvokeServer on port 1505, after writing the Pathfinder log to
 * a fixed path. The test passes only if nothing is printed to standard output while main runs.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/**
 * test/Test.java's main converts its Pathfinder log against the stand-in on the default port.
 */
public class MainTest {

	@Test
	public void mainConvertsItsLogWithoutError() throws Exception {
		LisaInvokeServer server = new LisaInvokeServer(1505);
		// This absolute Windows path must be writable, or the test fails before main runs.
		Path log = Path.of("d:\\Lisa\\Rest-PF\\Google-request-response.log");
		Files.writeString(log, PathfinderServerTest.LOG);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			System.setOut(new PrintStream(printed, true));
			test.Test.main(new String[0]);
		} finally {
			System.setOut(out);
			server.stop();
			Files.delete(log);
		}
		assertEquals("", printed.toString());
	}
}
