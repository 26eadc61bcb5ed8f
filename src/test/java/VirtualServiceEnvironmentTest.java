/*
 * Checks VirtualServiceEnvironment alongside VirtualServiceEnv. A service deployed through
 * VirtualServiceEnv is expected to appear in the environment's service list, stopped until
 * something starts it. Transport protocols are the server's fixed http, https and jms list, both
 * server-wide and per VSE. Unknown environments and protocols must surface the server's NotFound
 * errors.
 */
import static org.junit.Assert.assertEquals;

import com.obvelor.lisa.invoke.api.coordinator.TransportProtocolResponse;
import com.obvelor.lisa.invoke.api.coordinator.VseResponse;
import com.obvelor.lisa.invoke.api.coordinator.VseVirtualService;
import com.obvelor.lisa.invoke.client.VirtualServiceEnv;
import com.obvelor.lisa.invoke.client.VirtualServiceEnvironment;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class VirtualServiceEnvironmentTest extends StandInTestCase {

	private final VirtualServiceEnvironment environment = new VirtualServiceEnvironment();

	@Test
	public void environmentsShowTheServicesDeployedToThem() throws Exception {
		new VirtualServiceEnv().deployService(client, folder.newFile("kioskV5.mar").getPath(), "VSE");
		List<String> vseNames = environment.listVirtualServiceEnvironments(client).stream().map(VseResponse::getName)
				.collect(Collectors.toList());
		// VSE is the only environment the server starts with.
		assertEquals(List.of("VSE"), vseNames);
		assertEquals("Running", environment.getVirtualServiceEnvironment(client, "VSE").getStatus());
		List<String> serviceNames = environment.listVirtualServices(client, "VSE").stream().map(VseVirtualService::getName)
				.collect(Collectors.toList());
		assertEquals(List.of("kioskV5"), serviceNames);
		// Nothing started kioskV5, so it is still Stopped.
		assertEquals("Stopped", environment.getVirtualService(client, "VSE", "kioskV5").getStatus());
	}

	@Test
	public void transportProtocolsAreThoseTheServerStartedWith() throws Exception {
		assertEquals(List.of("http", "https", "jms"), names(environment.listTransportProtocols(client)));
		// The per-VSE list matches the server-wide one but also requires the VSE to exist.
		assertEquals(List.of("http", "https", "jms"), names(environment.listTransportProtocols(client, "VSE")));
		assertEquals("https", environment.getTransportProtocol(client, "VSE", "https").getName());
	}

	@Test
	public void missingEnvironmentOrProtocolGivesTheServersError() throws Exception {
		// An unknown VSE fails before any service lookup is made.
		assertServerError("NotFound", "No VSE Other VSE", () -> environment.listVirtualServices(client, "Other VSE"));
		// A known VSE with an unknown protocol gives the protocol-specific message.
		assertServerError("NotFound", "No transport protocol gopher",
				() -> environment.getTransportProtocol(client, "VSE", "gopher"));
	}

	private static List<String> names(Collection<TransportProtocolResponse> protocols) {
		// Protocol names in the order the server lists them.
		return protocols.stream().map(TransportProtocolResponse::getName).collect(Collectors.toList());
	}
}
