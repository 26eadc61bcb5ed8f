/*
 * A stand-in for the LISA Invoke server, the REST API of a LISA registry (DCM), which cannot be had here.
 * It answers the URLs that the client calls from a registry it keeps in memory, and writes its XML
 * itself; it uses the JDK only. It starts holding the lab LISA:Default, the coordinator Coordinator, the
 * simulator Simulator and the VSE VSE; everything else comes from the calls it receives.
 *
 * Start it with: java stubs/LisaInvokeServer.java [port]   (port 1505 by default)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LisaInvokeServer {

	private static final String NAMESPACE = "http://www.ca.com/lisa/invoke/v2.0";
	private static final Pattern REQUEST_LINE = Pattern.compile("[A-Z]+ \\S+ HTTP/\\d\\.\\d");
	private static final Pattern STATUS_LINE = Pattern.compile("HTTP/\\d\\.\\d \\d{3}( .*)?");

	private final HttpServer server;
	private final List<String> protocols = List.of("http", "https", "jms");
	private final Map<String, Lab> labs = new LinkedHashMap<>();
	private final Map<String, Coordinator> coordinators = new LinkedHashMap<>();
	private final Map<String, String> simulators = new LinkedHashMap<>();
	private final Map<String, Vse> vses = new LinkedHashMap<>();

	public static void main(String[] args) throws IOException {
		LisaInvokeServer stub = new LisaInvokeServer(args.length > 0 ? Integer.parseInt(args[0]) : 1505);
		System.out.println("LISA Invoke stand-in listening on port " + stub.getPort());
	}

	public LisaInvokeServer(int port) throws IOException {
		Lab lab = new Lab();
		lab.key = "LISA:Default";
		lab.name = "Default";
		lab.fullyQualifiedName = "Default";
		labs.put(lab.key, lab);
		coordinators.put("Coordinator", new Coordinator());
		simulators.put("Simulator", "Running");
		vses.put("VSE", new Vse("VSE"));
		server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/api/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Request r = new Request(exchange);
		try {
			route(r);
		} catch (Failure f) {
			r.send(f.status, document("Error", element("Id", f.id) + element("Message", f.getMessage())
					+ element("AddInfo", r.method + " " + exchange.getRequestURI())));
		}
		exchange.close();
	}

	private void route(Request r) throws IOException {
		if (r.is("GET Dcm")) {
			r.send(200, document("Dcm", element("Name", "Registry") + link("Labs", r.base + "/Labs")
					+ link("CoordinatorServers", r.base + "/CoordinatorServers")
					+ link("SimulatorServers", r.base + "/SimulatorServers") + link("VSEs", r.base + "/VSEs")
					+ link("actions", r.base + "/actions")));
		} else if (r.is("GET Dcm/actions")) {
			r.send(200, document("Actions", link("getDiagnostics", r.base + "/actions/getDiagnostics")));
		} else if (r.is("GET Dcm/actions/getDiagnostics")) {
			r.exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename = lisa-diagnostics.txt");
			r.send(200, "text/plain", diagnostics());
		} else if (r.is("GET Dcm/Labs")) {
			r.send(200, labList(false));
		} else if (r.is("GET Dcm/Labs/runnable")) {
			r.send(200, labList(true));
		} else if (r.is("POST Dcm/Labs")) {
			String body = new String(r.body, StandardCharsets.UTF_8);
			String key = text(body, "Key");
			if (key.isEmpty()) {
				throw new Failure(400, "BadRequest", "The lab has no Key");
			}
			Lab lab = labs.computeIfAbsent(key, k -> new Lab());
			lab.key = key;
			lab.name = text(body, "Name");
			lab.fullyQualifiedName = text(body, "FullyQualifiedName");
			lab.runBy = r.user;
			lab.startTime = now();
			lab.status = "Running";
			r.send(201, document("Lab", lab.xml()));
		} else if (r.is("GET Dcm/Labs/*")) {
			r.send(200, document("Lab", find(labs, "lab", r.arg(0)).xml()));
		} else if (r.is("DELETE Dcm/Labs/*")) {
			find(labs, "lab", r.arg(0)).status = "Stopped";
			r.send(204, null);
		} else if (r.is("GET Dcm/CoordinatorServers")) {
			StringBuilder list = new StringBuilder();
			coordinators.forEach((name, c) -> list.append(wrap("CoordinatorServer", nameAndStatus(name, c.status))));
			r.send(200, document("CoordinatorServerList", list));
		} else if (r.is("GET Dcm/CoordinatorServers/*")) {
			r.send(200, document("CoordinatorServer", nameAndStatus(r.arg(0), find(coordinators, "coordinator", r.arg(0)).status)));
		} else if (r.is("DELETE Dcm/CoordinatorServers/*")) {
			find(coordinators, "coordinator", r.arg(0));
			coordinators.remove(r.arg(0));
			r.send(204, null);
		} else if (r.is("GET Dcm/CoordinatorServers/*/actions")) {
			find(coordinators, "coordinator", r.arg(0));
			String href = r.base + "/CoordinatorServers/" + escapeUrl(r.arg(0));
			r.send(200, document("Actions", link("deployMar", href + "/actions/deployMar") + link("Tests", href + "/Tests")));
		} else if (r.is("POST Dcm/CoordinatorServers/*/actions/deployMar")) {
			Coordinator coordinator = find(coordinators, "coordinator", r.arg(0));
			TestRun test = new TestRun();
			test.name = baseName(upload(r)[0]);
			coordinator.tests.put(test.id, test);
			r.send(201, document("Test", test.xml()));
		} else if (r.is("GET Dcm/CoordinatorServers/*/Tests")) {
			StringBuilder list = new StringBuilder();
			find(coordinators, "coordinator", r.arg(0)).tests.values().forEach(test -> list.append(wrap("Test", test.xml())));
			r.send(200, document("TestList", list));
		} else if (r.is("GET Dcm/CoordinatorServers/*/Tests/*")) {
			r.send(200, document("Test", test(r).xml()));
		} else if (r.is("DELETE Dcm/CoordinatorServers/*/Tests/*")) {
			coordinators.get(r.arg(0)).tests.remove(test(r).id);
			r.send(204, null);
		} else if (r.is("GET Dcm/CoordinatorServers/*/Tests/*/actions")) {
			String href = r.base + "/CoordinatorServers/" + escapeUrl(r.arg(0)) + "/Tests/" + test(r).id;
			r.send(200, document("Actions", link("start", href + "/actions/start") + link("stop", href + "/actions/stop")
					+ link("report", href + "/report") + link("metrics", href + "/metrics/status")));
		} else if (r.is("POST Dcm/CoordinatorServers/*/Tests/*/actions/start")) {
			TestRun test = test(r);
			test.status = "Running";
			test.starts++;
			r.send(200, document("Test", test.xml()));
		} else if (r.is("POST Dcm/CoordinatorServers/*/Tests/*/actions/stop")) {
			TestRun test = test(r);
			test.status = "Stopped";
			test.stops++;
			r.send(200, document("Test", test.xml()));
		} else if (r.is("GET Dcm/CoordinatorServers/*/Tests/*/report")) {
			TestRun test = test(r);
			r.send(200, "text/plain", "http://" + r.host + "/reports/" + test.id + "/" + escapeUrl(test.name));
		} else if (r.is("GET Dcm/CoordinatorServers/*/Tests/*/metrics/status")) {
			StringBuilder list = new StringBuilder();
			test(r).metrics().forEach((name, value) -> list.append(wrap("MetricStatus", metric(name, value))));
			r.send(200, document("MetricStatusList", list));
		} else if (r.is("GET Dcm/CoordinatorServers/*/Tests/*/metrics/status/*")) {
			int value = find(test(r).metrics(), "metric", r.arg(2));
			r.send(200, document("MetricStatus", metric(r.arg(2), value)));
		} else if (r.is("GET Dcm/SimulatorServers")) {
			StringBuilder list = new StringBuilder();
			simulators.forEach((name, status) -> list.append(wrap("SimulatorServer", nameAndStatus(name, status))));
			r.send(200, document("SimulatorServerList", list));
		} else if (r.is("GET Dcm/SimulatorServers/*")) {
			r.send(200, document("SimulatorServer", nameAndStatus(r.arg(0), find(simulators, "simulator", r.arg(0)))));
		} else if (r.is("DELETE Dcm/SimulatorServers/*")) {
			find(simulators, "simulator", r.arg(0));
			simulators.remove(r.arg(0));
			r.send(204, null);
		} else if (r.is("GET Dcm/VSEs") || r.is("GET Dcm/virtual_service_environments")) {
			StringBuilder list = new StringBuilder();
			vses.values().forEach(vse -> list.append(wrap("Vse", vse.xml())));
			r.send(200, document("VseList", list));
		} else if (r.is("GET Dcm/virtual_service_environments/transport_protocols")) {
			r.send(200, protocolList());
		} else if (r.is("GET Dcm/VSEs/*") || r.is("GET Dcm/virtual_service_environments/*")
				|| r.is("GET Dcm/virtual_service_environments/*/virtual_services")) {
			r.send(200, document("Vse", find(vses, "VSE", r.arg(0)).xml()));
		} else if (r.is("DELETE Dcm/VSEs/*")) {
			find(vses, "VSE", r.arg(0));
			vses.remove(r.arg(0));
			r.send(204, null);
		} else if (r.is("GET Dcm/VSEs/*/actions")) {
			find(vses, "VSE", r.arg(0));
			String href = r.base + "/VSEs/" + escapeUrl(r.arg(0)) + "/actions/";
			r.send(200, document("Actions", link("deployMar", href + "deployMar") + link("createService", href + "createService")));
		} else if (r.is("POST Dcm/VSEs/*/actions/deployMar") || r.is("POST Dcm/VSEs/*/actions/createService")) {
			Vse vse = find(vses, "VSE", r.arg(0));
			Service service = new Service(baseName(upload(r)[0]));
			vse.services.put(service.name, service);
			r.send(201, document(service.tag(), service.xml(r)));
		} else if (r.is("GET Dcm/VSEs/*/*") || r.is("GET Dcm/virtual_service_environments/*/virtual_services/*")) {
			r.send(200, document(service(r).tag(), service(r).xml(r)));
		} else if (r.is("PUT Dcm/VSEs/*/*")) {
			Service service = service(r);
			service.record(() -> {
				String mode = text(new String(r.body, StandardCharsets.UTF_8), "ExecutionMode");
				if (mode.isEmpty()) {
					throw new Failure(400, "BadRequest", "The virtual service has no ExecutionMode");
				}
				service.executionMode = mode;
			});
			r.send(200, document(service.tag(), service.xml(r)));
		} else if (r.is("DELETE Dcm/VSEs/*/*")) {
			vses.get(r.arg(0)).services.remove(service(r).name);
			r.send(204, null);
		} else if (r.is("GET Dcm/VSEs/*/*/actions")) {
			String href = service(r).href(r) + "/actions/";
			r.send(200, document("Actions", link("start", href + "start") + link("stop", href + "stop")
					+ link("resetCounts", href + "resetCounts")));
		} else if (r.is("POST Dcm/VSEs/*/*/actions/*")) {
			Service service = service(r);
			service.record(() -> service.perform(r.arg(2)));
			r.send(200, document(service.tag(), service.xml(r)));
		} else if (r.is("GET Dcm/VSEs/*/*/sessions")) {
			StringBuilder list = new StringBuilder();
			service(r).sessions.forEach(session -> list.append(wrap("SessionInfo", session.xml())));
			r.send(200, document("SessionInfoList", list));
		} else if (r.is("GET Dcm/VSEs/*/*/sessions/*")) {
			Session session = service(r).sessions.stream().filter(each -> each.id.equals(r.arg(2))).findFirst()
					.orElseThrow(() -> new Failure(404, "NotFound", "No session " + r.arg(2)));
			r.send(200, document("SessionInfo", session.xml()));
		} else if (r.is("GET Dcm/VSEs/*/*/events")) {
			String href = service(r).href(r) + "/events/";
			r.send(200, document("Actions", link("matching", href + "matching") + link("request", href + "request")
					+ link("error", href + "error")));
		} else if (r.is("GET Dcm/VSEs/*/*/events/matching")) {
			r.send(200, document("TestEventList", events(service(r).events, null, false)));
		} else if (r.is("GET Dcm/VSEs/*/*/events/request") || r.is("GET Dcm/VSEs/*/*/events/error")) {
			Service service = service(r);
			StringBuilder lists = new StringBuilder();
			for (Session session : service.sessions) {
				lists.append(wrap("TestEventList", events(service.events, session, r.path.get(5).equals("error"))));
			}
			r.send(200, document("TestEventNestedList", lists));
		} else if (r.is("GET Dcm/virtual_service_environments/*/transport_protocols")) {
			find(vses, "VSE", r.arg(0));
			r.send(200, protocolList());
		} else if (r.is("GET Dcm/virtual_service_environments/*/transport_protocols/*")) {
			find(vses, "VSE", r.arg(0));
			if (!protocols.contains(r.arg(1))) {
				throw new Failure(404, "NotFound", "No transport protocol " + r.arg(1));
			}
			r.send(200, document("TransportProtocol", element("Name", r.arg(1))));
		} else if (r.is("POST Pathfinder/convertTransaction")) {
			String protocol = r.query("Protocol");
			if (!protocols.contains(protocol)) {
				throw new Failure(400, "BadRequest", "Unknown protocol " + protocol);
			}
			StringBuilder ids = new StringBuilder();
			boolean request = false;
			for (String line : upload(r)[1].split("\r?\n")) {
				if (REQUEST_LINE.matcher(line).matches()) {
					request = true;
				} else if (request && STATUS_LINE.matcher(line).matches()) {
					ids.append(element("TransactionID", newId()));
					request = false;
				}
			}
			r.send(200, document("TransactionIDList", ids));
		} else {
			throw new Failure(404, "NotFound", "No resource " + r.method + " " + String.join("/", r.path));
		}
	}

	private TestRun test(Request r) {
		return find(find(coordinators, "coordinator", r.arg(0)).tests, "test", r.arg(1));
	}

	private Service service(Request r) {
		return find(find(vses, "VSE", r.arg(0)).services, "virtual service", r.arg(1));
	}

	// the events of one session, or all of them when session is null; only the failed ones if failedOnly
	private static String events(List<Event> events, Session session, boolean failedOnly) {
		StringBuilder list = new StringBuilder();
		for (Event event : events) {
			if ((session == null || event.session == session) && (!failedOnly || event.failed)) {
				list.append(wrap("TestEvent", element("EventId", event.id) + element("Timestamp", event.timestamp)));
			}
		}
		return list.toString();
	}

	private String protocolList() {
		StringBuilder list = new StringBuilder();
		protocols.forEach(protocol -> list.append(wrap("TransportProtocol", element("Name", protocol))));
		return document("TransportProtocolList", list);
	}

	private String labList(boolean runnableOnly) {
		StringBuilder list = new StringBuilder();
		for (Lab lab : labs.values()) {
			if (!runnableOnly || !lab.status.equals("Running")) {
				list.append(wrap("Lab", lab.xml()));
			}
		}
		return document("LabList", list);
	}

	private String diagnostics() {
		StringBuilder text = new StringBuilder("LISA registry diagnostics, " + now() + "\n");
		labs.values().forEach(lab -> text.append("Lab ").append(lab.key).append(": ").append(lab.status).append('\n'));
		coordinators.forEach((name, c) -> {
			text.append("Coordinator ").append(name).append(": ").append(c.status).append('\n');
			c.tests.values().forEach(test -> text.append("  Test ").append(test.name).append(": ").append(test.status).append('\n'));
		});
		simulators.forEach((name, status) -> text.append("Simulator ").append(name).append(": ").append(status).append('\n'));
		vses.values().forEach(vse -> {
			text.append("VSE ").append(vse.name).append(": ").append(vse.status).append('\n');
			vse.services.values().forEach(service -> text.append("  Virtual service ").append(service.name).append(": ")
					.append(service.status).append('\n'));
		});
		return text.toString();
	}

	// the file part of a multipart upload: its file name without folders, and its content
	private static String[] upload(Request r) {
		String type = r.exchange.getRequestHeaders().getFirst("Content-Type");
		String boundary = type == null || !type.contains("boundary=") ? null
				: "--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0];
		String body = new String(r.body, StandardCharsets.ISO_8859_1);
		for (String part : boundary == null ? new String[0] : body.split(Pattern.quote(boundary))) {
			int headerEnd = part.indexOf("\r\n\r\n");
			Matcher fileName = Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"").matcher(part);
			if (headerEnd >= 0 && fileName.find() && fileName.start() < headerEnd) {
				String name = fileName.group(1);
				name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
				return new String[] {name, part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2))};
			}
		}
		throw new Failure(400, "BadRequest", "The request holds no file part");
	}

	private static <T> T find(Map<String, T> map, String what, String name) {
		T value = map.get(name);
		if (value == null) {
			throw new Failure(404, "NotFound", "No " + what + " " + name);
		}
		return value;
	}

	private static String nameAndStatus(String name, String status) {
		return element("Name", name) + element("Status", status);
	}

	private static String metric(String name, int value) {
		return element("Name", name) + element("Value", value);
	}

	// a file name without its extension: kioskV5.mar gives kioskV5
	private static String baseName(String fileName) {
		return fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;
	}

	private static String text(String xml, String tag) {
		Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(xml);
		return m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&") : "";
	}

	private static String document(String root, CharSequence content) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>" + wrap(root + " xmlns=\"" + NAMESPACE + "\"", content);
	}

	private static String element(String name, Object value) {
		return wrap(name, escape(String.valueOf(value)));
	}

	// name may carry attributes: "VirtualService name=\"kioskV5\""
	private static String wrap(String name, CharSequence xml) {
		return "<" + name + ">" + xml + "</" + name.split(" ")[0] + ">";
	}

	private static String link(String rel, String href) {
		return "<Link rel=\"" + escape(rel) + "\" href=\"" + escape(href) + "\"/>";
	}

	private static String escapeUrl(String name) {
		return URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String now() {
		return new SimpleDateFormat("yyyy MM dd HH:mm:ss").format(new Date());
	}

	private static String newId() {
		return UUID.randomUUID().toString().replace("-", "").toUpperCase();
	}

	private static class Lab {
		String key;
		String name;
		String fullyQualifiedName;
		String runBy = "";
		String startTime = "";
		String status = "Stopped";

		String xml() {
			return element("Key", key) + element("Name", name) + element("FullyQualifiedName", fullyQualifiedName)
					+ element("RunBy", runBy) + element("StartTime", startTime) + element("Status", status);
		}
	}

	private static class Coordinator {
		String status = "Running";
		Map<String, TestRun> tests = new LinkedHashMap<>();
	}

	// a test deployed to a coordinator; deploying it runs it
	private static class TestRun {
		String id = newId();
		String name;
		String status = "Running";
		int starts = 1;
		int stops;

		String xml() {
			return element("TestId", id) + element("Name", name) + element("Status", status);
		}

		// a cycle stopped before its end counts as failed
		Map<String, Integer> metrics() {
			Map<String, Integer> metrics = new LinkedHashMap<>();
			metrics.put("Event: Cycle started/*", starts);
			metrics.put("Event: Cycle failed/*", stops);
			return metrics;
		}
	}

	private static class Vse {
		final String name;
		String status = "Running";
		Map<String, Service> services = new LinkedHashMap<>();

		Vse(String name) {
			this.name = name;
		}

		String xml() {
			StringBuilder xml = new StringBuilder(nameAndStatus(name, status));
			services.values().forEach(service -> xml.append(wrap(service.tag(), service.brief())));
			return xml.toString();
		}
	}

	// a virtual service; each action taken on it is a transaction and an event of its latest session
	private static class Service {
		final String name;
		String status = "Stopped";
		String executionMode = "Most Efficient";
		int transactionCount;
		List<Session> sessions = new ArrayList<>();
		List<Event> events = new ArrayList<>();

		Service(String name) {
			this.name = name;
		}

		void perform(String action) {
			if (action.equals("start")) {
				if (status.equals("Running")) {
					throw new Failure(409, "Conflict", "The virtual service " + name + " is running already");
				}
				status = "Running";
				sessions.add(new Session());
			} else if (action.equals("stop")) {
				if (!status.equals("Running")) {
					throw new Failure(409, "Conflict", "The virtual service " + name + " is not running");
				}
				status = "Stopped";
				sessions.get(sessions.size() - 1).endTime = now();
			} else if (action.equals("resetCounts")) {
				transactionCount = 0;
			} else {
				throw new Failure(404, "NotFound", "No action " + action);
			}
		}

		void record(Runnable action) {
			transactionCount++;
			Event event = new Event();
			try {
				action.run();
			} catch (Failure f) {
				event.failed = true;
				throw f;
			} finally {
				event.session = sessions.isEmpty() ? null : sessions.get(sessions.size() - 1);
				events.add(event);
			}
		}

		String tag() {
			return "VirtualService name=\"" + escape(name) + "\"";
		}

		String brief() {
			return element("ModelName", name) + element("Status", status);
		}

		String href(Request r) {
			return r.base + "/VSEs/" + escapeUrl(r.arg(0)) + "/" + escapeUrl(name);
		}

		String xml(Request r) {
			String href = href(r) + "/actions";
			return brief() + element("ExecutionMode", executionMode) + element("TransactionCount", transactionCount)
					+ link("down", href) + link("start", href + "/start") + link("stop", href + "/stop")
					+ link("resetCounts", href + "/resetCounts");
		}
	}

	private static class Session {
		String id = newId();
		String startTime = now();
		String endTime = "";

		String xml() {
			return element("SessionId", id) + element("StartTime", startTime) + element("EndTime", endTime);
		}
	}

	private static class Event {
		String id = newId();
		String timestamp = now();
		Session session;
		boolean failed;
	}

	private static class Failure extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int status;
		final String id;

		Failure(int status, String id, String message) {
			super(message);
			this.status = status;
			this.id = id;
		}
	}

	// one call: its method, its path after /api split into decoded segments, the caller and the body
	private static class Request {
		final HttpExchange exchange;
		final String method;
		final List<String> path = new ArrayList<>();
		final List<String> args = new ArrayList<>();
		final String host;
		final String base;
		final String user;
		final byte[] body;

		Request(HttpExchange exchange) throws IOException {
			this.exchange = exchange;
			method = exchange.getRequestMethod();
			String[] raw = exchange.getRequestURI().getRawPath().split("/");
			for (int i = 2; i < raw.length; i++) {
				path.add(URLDecoder.decode(raw[i].replace("+", "%2B"), StandardCharsets.UTF_8));
			}
			host = exchange.getRequestHeaders().getFirst("Host");
			base = "http://" + host + "/api/Dcm";
			String authorization = exchange.getRequestHeaders().getFirst("Authorization");
			user = authorization == null || !authorization.startsWith("Basic ") ? ""
					: new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8)
							.split(":", 2)[0];
			body = exchange.getRequestBody().readAllBytes();
		}

		// matches "METHOD seg/seg/*", a * taking any one segment into args
		boolean is(String pattern) {
			String[] parts = pattern.split(" ");
			String[] segments = parts[1].split("/");
			if (!parts[0].equals(method) || segments.length != path.size()) {
				return false;
			}
			args.clear();
			for (int i = 0; i < segments.length; i++) {
				if (segments[i].equals("*")) {
					args.add(path.get(i));
				} else if (!segments[i].equals(path.get(i))) {
					return false;
				}
			}
			return true;
		}

		String arg(int i) {
			return args.get(i);
		}

		String query(String name) {
			String query = exchange.getRequestURI().getRawQuery();
			for (String pair : query == null ? new String[0] : query.split("&")) {
				String[] nameValue = pair.split("=", 2);
				if (nameValue[0].equals(name) && nameValue.length == 2) {
					return URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8);
				}
			}
			return "";
		}

		void send(int status, String xml) throws IOException {
			send(status, "application/xml", xml);
		}

		void send(int status, String contentType, String content) throws IOException {
			if (content == null) {
				exchange.sendResponseHeaders(status, -1);
				return;
			}
			byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=UTF-8");
			exchange.sendResponseHeaders(status, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		}
	}
}
