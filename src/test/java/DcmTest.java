/*
 * Checks the Dcm client, including the registry name and its single diagnostics action link. It
 * also checks that getDiagnostics saves the text the server sends under the file name given in its
 * Content-Disposition header. The test expects false, not an exception, when the target folder is
 * missing or the server is down.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelor.lisa.invoke.api.coordinator.Link;
import com.obvelor.lisa.invoke.client.Dcm;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class DcmTest extends StandInTestCase {

	@Test
	public void dcmAndItsActions() throws Exception {
		Dcm dcm = new Dcm();
		assertEquals("Registry", dcm.getDcm(client).getName());
		Link diagnostics = dcm.getDCMActions(client).getLink().get(0);
		assertEquals("getDiagnostics", diagnostics.getRel());
		assertTrue(diagnostics.getHref().endsWith("/api/Dcm/actions/getDiagnostics"));
	}

	@Test
	public void diagnosticsAreSavedUnderTheNameTheServerGives() throws Exception {
		File dir = folder.newFolder();
		assertTrue(new Dcm().getDiagnostics(client, dir.getPath()));
		// The file name lisa-diagnostics.txt comes from the server's Content-Disposition header,
		// not from the caller.
		String text = Files.readString(new File(dir, "lisa-diagnostics.txt").toPath());
		assertTrue(text.contains("Simulator Simulator: Running"));
	}

	@Test
	public void failedDiagnosticsGiveFalse() throws Exception {
		Dcm dcm = new Dcm();
		// A folder that does not exist must give false.
		assertFalse(dcm.getDiagnostics(client, new File(folder.getRoot(), "missing").getPath()));
		// With the server stopped the call fails. The test then also requires that no file is left
		// in the folder.
		server.stop();
		File dir = folder.newFolder();
		assertFalse(dcm.getDiagnostics(client, dir.getPath()));
		assertEquals(0, dir.list().length);
	}
}
