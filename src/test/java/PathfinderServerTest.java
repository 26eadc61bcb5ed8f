/*
 * Posts a log of HTTP request/response pairs to the Pathfinder conversion and checks the
 * transaction ids that come back. An unknown protocol must be rejected with the server's error.
 */
import static org.junit.Assert.assertEquals;

import com.obvelor.lisa.invoke.client.PathfinderServer;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class PathfinderServerTest extends StandInTestCase {

	/**
	 * Three pairs in all. The server counts a pair whenever a request line is later followed by a
	 * status line, so the missing Host header and trailing blank line in the third pair do not
	 * matter.
	 */
	static final String LOG = "GET /search?q=lisa HTTP/1.1\nHost: www.google.com\n\nHTTP/1.1 200 OK\nContent-Length: 0\n\n"
			+ "POST /upload HTTP/1.1\nHost: www.google.com\n\nHTTP/1.1 201 Created\n\n"
			+ "GET /missing HTTP/1.1\n\nHTTP/1.1 404 Not Found\n";

	@Test
	public void eachRequestResponsePairGetsATransaction() throws Exception {
		File log = folder.newFile("google.log");
		Files.writeString(log.toPath(), LOG);
		List<String> ids = new PathfinderServer().convertTransaction(client, log.getPath(), "https").getTestList();
		// Collecting the ids in a set requires three distinct values, one per pair.
		assertEquals(3, new HashSet<String>(ids).size());
	}

	@Test
	public void unknownProtocolGivesTheServersError() throws Exception {
		File log = folder.newFile("google.log");
		Files.writeString(log.toPath(), LOG);
		// gopher is not one of http, https or jms, so the server answers BadRequest before reading
		// the log.
		assertServerError("BadRequest", "Unknown protocol gopher",
				() -> new PathfinderServer().convertTransaction(client, log.getPath(), "gopher"));
	}
}
