package nl.braravel.billing.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.as400.access.AS400JDBCDriver;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.parsers.DocumentBuilderFactory;

import nl.quarara.esp.servlet.ESPServlet;
import nl.quarara.esp.servlet.ESPState;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The program as the servlet container starts it from web.xml (listeners, then the dispatcher
 * servlet with its init parameters), once per test run, with a data folder and IBM i system name
 * of its own; and a browser that signs on and posts the pages' forms.
 */
public class Program {
	/**
	 * The IBM i system name in suite-settings and in every jdbc:as400 URL that sql and rows build.
	 */
	public static final String SYSTEM = "programtest";
	private static final List<ServletContextListener> listeners = new ArrayList<>();
	private static ServletContext context;
	private static ESPServlet servlet;

	/** Starts the program once per test run, as the servlet container does with web.xml. */
	public static synchronized void start() throws Exception {
		// Only the first call sets up. Later calls keep the data and the servlet of this JVM;
		// synchronized, so parallel callers never start twice.
		if (servlet != null) return;
		File data = new File(System.getProperty("billing.data", "target/test-data"), "program").getAbsoluteFile();
		// Emptied on every first start, so no earlier run's data is seen.
		delete(data);
		data.mkdirs();
		// Set for the rest of the JVM, before any listener runs.
		System.setProperty("billing.data", data.getPath());
		// In place before the first listener is created.
		Files.write(new File(data, "suite-settings.properties").toPath(),
				("db.billing.system=" + SYSTEM + "\napp.billing.system=" + SYSTEM + "\n").getBytes(StandardCharsets.ISO_8859_1));
		Document webXml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("src/main/webapp/WEB-INF/web.xml"));
		context = proxy(ServletContext.class, new HashMap<String, Object>());
		// Listeners are created in web.xml order. Only servlet context listeners are kept; others,
		// such as session listeners, are dropped here and created anew in endSession.
		NodeList ls = webXml.getElementsByTagName("listener-class");
		for (int i = 0; i < ls.getLength(); i++) {
			Object l = Class.forName(ls.item(i).getTextContent().trim()).getConstructor().newInstance();
			if (l instanceof ServletContextListener) {
				listeners.add((ServletContextListener) l);
				((ServletContextListener) l).contextInitialized(new ServletContextEvent(context));
			}
		}
		final Map<String, String> init = new HashMap<>();
		NodeList ps = webXml.getElementsByTagName("init-param");
		for (int i = 0; i < ps.getLength(); i++) {
			Element p = (Element) ps.item(i);
			Element servletElement = (Element) p.getParentNode();
			// Only parameters of a servlet element naming ESPServlet's class are taken. With two
			// such elements, the later value of a name wins.
			if (ESPServlet.class.getName().equals(servletElement.getElementsByTagName("servlet-class").item(0).getTextContent().trim())) {
				init.put(p.getElementsByTagName("param-name").item(0).getTextContent().trim(),
						p.getElementsByTagName("param-value").item(0).getTextContent().trim());
			}
		}
		servlet = new ESPServlet();
		// Methods other than these four return null.
		servlet.init((ServletConfig) Proxy.newProxyInstance(Program.class.getClassLoader(), new Class[] {ServletConfig.class},
				(o, m, a) -> {
					switch (m.getName()) {
					case "getInitParameter": return init.get(a[0]);
					case "getInitParameterNames": return Collections.enumeration(init.keySet());
					case "getServletContext": return context;
					case "getServletName": return "esp";
					default: return null;
					}
				}));
	}


	/** A browser that signed on with this user and password; the page it landed on is in page. */
	public static Browser signOn(String user, String password) throws Exception {
		start();
		Browser b = new Browser();
		// The first GET opens the session before the sign-on is posted.
		b.get();
		b.page = b.post("user", user, "password", password, "action", "login");
		return b;
	}

	/** Runs an SQL statement in a library of the program's IBM i. */
	public static void sql(String library, String statement, Object... values) throws Exception {
		try (Connection c = new AS400JDBCDriver().connect("jdbc:as400:" + SYSTEM + ";libraries=" + library, new Properties());
				PreparedStatement ps = c.prepareStatement(statement)) {
			for (int i = 0; i < values.length; i++) ps.setObject(i + 1, values[i]);
			ps.executeUpdate();
		}
	}

	/** One browser: its own session; every page a form posted back to "/". */
	public static class Browser {
		public final Map<String, Object> attributes = new HashMap<>();
		final HttpSession session = proxy(HttpSession.class, attributes);
		public String page;

		public String get() throws Exception {
			return send("GET", new HashMap<String, String[]>());
		}

		public String post(String... nameValues) throws Exception {
			Map<String, String[]> params = new HashMap<>();
			// Names and values come in pairs; an odd count throws. A name given twice keeps only
			// its last value.
			for (int i = 0; i < nameValues.length; i += 2) params.put(nameValues[i], new String[] {nameValues[i + 1]});
			return send("POST", params);
		}

		public ESPState state() {
			return (ESPState) attributes.get("esp_state");
		}

		/** The value of the button with this label in the table row showing this value. */
		public String rowButton(String page, String cell, String label) {
			// Rows are matched lazily, so a table nested inside a row would cut it short.
			Matcher rows = Pattern.compile("<tr[^>]*>(.*?)</tr>", Pattern.DOTALL).matcher(page);
			while (rows.find()) {
				if (!rows.group(1).contains(">" + cell + "<")) continue;
				// The label goes into the pattern unquoted and is read as a regular expression;
				// the cell must be a cell's whole text.
				Matcher m = Pattern.compile("name=\"action\" value=\"([^\"]+)\"[^>]*>" + label + "</button>").matcher(rows.group(1));
				if (m.find()) return m.group(1);
			}
			throw new AssertionError("no " + label + " button in the row of " + cell + ": " + page);
		}

		private String send(final String method, final Map<String, String[]> params) throws Exception {
			return (String) exchange(this, method, params, "POST".equals(method) ? "application/x-www-form-urlencoded" : null, null)[0];
		}
	}

	/** A servlet context or session: attributes in a map, other calls answered with defaults. */
	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, final Map<String, Object> attributes) {
		InvocationHandler h = (o, m, a) -> {
			switch (m.getName()) {
			case "getAttribute": return attributes.get(a[0]);
			// Setting null removes the attribute, as the servlet API asks.
			case "setAttribute": if (a[1] == null) attributes.remove(a[0]); else attributes.put((String) a[0], a[1]); return null;
			case "removeAttribute": attributes.remove(a[0]); return null;
			// A copy, so callers may change attributes while enumerating.
			case "getAttributeNames": return Collections.enumeration(new ArrayList<>(attributes.keySet()));
			// Stable for one browser, e.g. "HttpSession" followed by the map's identity hash.
			case "getId": return type.getSimpleName() + System.identityHashCode(attributes);
			case "getServletContext": return context;
			// Identity hashCode and equals let a proxy serve as a map key and equal only itself.
			case "hashCode": return System.identityHashCode(o);
			case "equals": return o == a[0];
			default: return defaultValue(m.getReturnType());
			}
		};
		return (T) Proxy.newProxyInstance(Program.class.getClassLoader(), new Class[] {type}, h);
	}

	private static Object defaultValue(Class<?> type) {
		// Primitive return types need a value, because unboxing null throws. Types not listed
		// here, such as double, still get null.
		if (type == boolean.class) return false;
		if (type == long.class) return 0L;
		if (type == int.class) return 0;
		return null;
	}

	public static void delete(File f) {
		File[] children = f.listFiles();
		// listFiles gives null for a plain file or a missing folder; failed deletes are ignored.
		if (children != null) for (File c : children) delete(c);
		f.delete();
	}

	/** Stops the application as the servlet container does: the context listeners of web.xml, last first. */
	public static void stopApplication() {
		// Last first, the reverse of the start order.
		for (int i = listeners.size() - 1; i >= 0; i--) listeners.get(i).contextDestroyed(new ServletContextEvent(context));
	}

	/** Starts the stopped application again: the context listeners of web.xml, in order. */
	public static void startApplication() {
		for (ServletContextListener l : listeners) l.contextInitialized(new ServletContextEvent(context));
	}

	/** Ends a browser's session as the servlet container does when it times out: the session listeners of web.xml, then its attributes unbound. */
	public static void endSession(Browser b) throws Exception {
		// Fresh listener instances, not those kept by start. Session listeners run before any
		// attribute is unbound.
		NodeList ls = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("src/main/webapp/WEB-INF/web.xml"))
				.getElementsByTagName("listener-class");
		for (int i = 0; i < ls.getLength(); i++) {
			Object l = Class.forName(ls.item(i).getTextContent().trim()).getConstructor().newInstance();
			if (l instanceof javax.servlet.http.HttpSessionListener) {
				((javax.servlet.http.HttpSessionListener) l).sessionDestroyed(new javax.servlet.http.HttpSessionEvent(b.session));
			}
		}
		// A copy, because valueUnbound may change the map.
		for (Object v : new ArrayList<>(b.attributes.values())) {
			if (v instanceof javax.servlet.http.HttpSessionBindingListener) {
				((javax.servlet.http.HttpSessionBindingListener) v).valueUnbound(new javax.servlet.http.HttpSessionBindingEvent(b.session, null, v));
			}
		}
		b.attributes.clear();
	}

	/** The browser's session, as the program sees it. */
	public static HttpSession session(Browser b) {
		return b.session;
	}

	/** Posts the browser's current form like Browser.post and returns the file the program sent back. */
	public static byte[] download(Browser b, String... nameValues) throws Exception {
		final Map<String, String[]> params = new HashMap<>();
		for (int i = 0; i < nameValues.length; i += 2) params.put(nameValues[i], new String[] {nameValues[i + 1]});
		Object[] answer = exchange(b, "POST", params, "application/x-www-form-urlencoded", null);
		byte[] file = (byte[]) answer[1];
		// An empty file means the answer went through the writer, so a page came back.
		if (file.length == 0) throw new AssertionError("a page came back, not a file: " + answer[0]);
		return file;
	}

	/**
	 * One request to the dispatcher servlet in the browser's session, with form parameters or a
	 * body of this content type; the page and the file it answers with.
	 */
	private static Object[] exchange(Browser b, final String method, final Map<String, String[]> params, final String contentType,
			byte[] body) throws Exception {
		final StringWriter page = new StringWriter();
		final java.io.ByteArrayOutputStream file = new java.io.ByteArrayOutputStream();
		// Only a multipart post has a body; otherwise the stream is empty.
		final java.io.ByteArrayInputStream in = new java.io.ByteArrayInputStream(body == null ? new byte[0] : body);
		// Stays 200 unless setStatus or sendError is called.
		final int[] status = {200};
		HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(Program.class.getClassLoader(),
				new Class[] {HttpServletRequest.class}, (o, m, a) -> {
					switch (m.getName()) {
					case "getMethod": return method;
					case "getSession": return b.session;
					case "getParameterMap": return params;
					case "getParameterValues": return params.get(a[0]);
					// Only the first value of a parameter.
					case "getParameter": return params.containsKey(a[0]) ? params.get(a[0])[0] : null;
					case "getRequestURI": return "/";
					case "getContentType": return contentType;
					case "getInputStream": return new javax.servlet.ServletInputStream() {
						public int read() { return in.read(); }
					};
					// -1 means the header is absent. The default 0L would stand for a date at the
					// epoch.
					case "getDateHeader": return -1L;
					default: return defaultValue(m.getReturnType());
					}
				});
		HttpServletResponse resp = (HttpServletResponse) Proxy.newProxyInstance(Program.class.getClassLoader(),
				new Class[] {HttpServletResponse.class}, (o, m, a) -> {
					switch (m.getName()) {
					// A PrintWriter on a Writer does not buffer, so the text reaches page without
					// a flush.
					case "getWriter": return new PrintWriter(page);
					case "getOutputStream": return new javax.servlet.ServletOutputStream() {
						public void write(int c) { file.write(c); }
					};
					case "sendError":
					case "setStatus": status[0] = (Integer) a[0]; return null;
					default: return defaultValue(m.getReturnType());
					}
				});
		servlet.service(req, resp);
		// Any status other than 200 fails, with the page as the message.
		assertEquals(page.toString(), 200, status[0]);
		return new Object[] {page.toString(), file.toByteArray()};
	}

	/** The value of the button with this label (and a count after it) on the page. */
	public static String button(String page, String label) {
		// The label is quoted literally; a count such as " (3)" after it is optional.
		Matcher m = Pattern.compile("name=\"action\" value=\"([^\"]+)\"[^>]*>" + Pattern.quote(label) + "( \\(\\d+\\))?</button>").matcher(page);
		assertTrue("no button " + label + ": " + page, m.find());
		return m.group(1);
	}

	/** The first column of the first row a query on the program's IBM i gives, as text (null without a row). */
	public static String one(String library, String query, Object... values) throws Exception {
		List<List<Object>> r = rows(library, query, values);
		// No row gives null; a null column in a row gives the text "null".
		return r.isEmpty() ? null : String.valueOf(r.get(0).get(0));
	}

	/** The text of a PDF's first page. */
	public static String pdfText(byte[] pdf) throws Exception {
		return new com.lowagie.text.pdf.parser.PdfTextExtractor(new com.lowagie.text.pdf.PdfReader(pdf)).getTextFromPage(1);
	}

	/** The rows a query on the program's IBM i gives, each row's columns in order (strings trimmed). */
	public static List<List<Object>> rows(String library, String query, Object... values) throws Exception {
		List<List<Object>> rows = new ArrayList<>();
		try (Connection c = new AS400JDBCDriver().connect("jdbc:as400:" + SYSTEM + ";libraries=" + library, new Properties());
				PreparedStatement ps = c.prepareStatement(query)) {
			for (int i = 0; i < values.length; i++) ps.setObject(i + 1, values[i]);
			try (java.sql.ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					List<Object> row = new ArrayList<>();
					for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
						Object v = rs.getObject(i);
						// Trimmed, since fixed-length character columns come back padded with
						// blanks.
						row.add(v instanceof String ? ((String) v).trim() : v);
					}
					rows.add(row);
				}
			}
		}
		return rows;
	}

	/** Runs code in this browser's session as the dispatcher runs a request: the session bound to the thread, the event listener's databases set. */
	public static <T> T inSession(Browser b, java.util.concurrent.Callable<T> code) throws Exception {
		nl.quarara.esp.servlet.ESPSessionContext.setSession(b.session);
		// The locale is not reset afterwards; only the session binding is cleared.
		nl.quarara.esp.servlet.ESPTranslationContext.setLocale(new java.util.Locale("nl", "NL"));
		try {
			new EventListener().onInitRequest((HttpServletRequest) Proxy.newProxyInstance(Program.class.getClassLoader(),
					new Class[] {HttpServletRequest.class}, (o, m, a) -> "getSession".equals(m.getName()) ? b.session : defaultValue(m.getReturnType())), null);
			return code.call();
		} finally {
			nl.quarara.esp.servlet.ESPSessionContext.setSession(null);
		}
	}

	/** As rows. */
	public static List<List<Object>> query(String library, String statement, Object... values) throws Exception {
		return rows(library, statement, values);
	}


	/**
	 * Posts the browser's current form as multipart/form-data, as a browser does for a page with a file
	 * input: the name/value pairs as text parts and one file part; b.page becomes the answer.
	 */
	public static String postFile(Browser b, String fileField, String fileName, byte[] content, String... nameValues) throws Exception {
		// nanoTime makes the boundary unlikely to occur in the content.
		final String boundary = "----programtest" + System.nanoTime();
		java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
		for (int i = 0; i < nameValues.length; i += 2) {
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + nameValues[i] + "\"\r\n\r\n" + nameValues[i + 1] + "\r\n")
					.getBytes(StandardCharsets.UTF_8));
		}
		body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\"" + fileName
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		body.write(content);
		// The CRLF before the closing boundary belongs to the delimiter, not to the file content.
		body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		return b.page = (String) exchange(b, "POST", new HashMap<String, String[]>(), "multipart/form-data; boundary=" + boundary,
				body.toByteArray())[0];
	}

	/**
	 * Posts this page's form as a browser does: every text input, text area, checked check box and
	 * selected option (the first when none is marked) with the value the page shows; the given names
	 * and values replace those of the same name (a name given more than once posts all its values).
	 * Returns the next page.
	 */
	public static String submit(Browser b, String page, String... nameValues) throws Exception {
		Map<String, List<String>> form = new java.util.LinkedHashMap<>();
		// Only inputs written with attributes in exactly this order are matched; others are not
		// posted.
		Matcher m = Pattern.compile("<input type=\"text\" name=\"([^\"]+)\" value=\"([^\"]*)\"").matcher(page);
		while (m.find()) form.put(m.group(1), new ArrayList<>(List.of(m.group(2))));
		m = Pattern.compile("<textarea name=\"([^\"]+)\"[^>]*>(.*?)</textarea>", Pattern.DOTALL).matcher(page);
		while (m.find()) form.put(m.group(1), new ArrayList<>(List.of(m.group(2))));
		// Checked boxes of one name collect all their values; unchecked boxes are never posted.
		m = Pattern.compile("<input type=\"checkbox\" name=\"([^\"]+)\" value=\"([^\"]*)\" checked>").matcher(page);
		while (m.find()) form.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(m.group(2));
		m = Pattern.compile("<select name=\"([^\"]+)\">(.*?)</select>", Pattern.DOTALL).matcher(page);
		while (m.find()) {
			// When any option is marked selected, the pattern requires " selected>"; otherwise the
			// first option is taken.
			Matcher o = Pattern.compile("<option value=\"([^\"]*)\"" + (m.group(2).contains(" selected>") ? " selected>" : "")).matcher(m.group(2));
			if (o.find()) form.put(m.group(1), new ArrayList<>(List.of(o.group(1))));
		}
		// &amp; is undone last, so "&amp;lt;" becomes "&lt;" and not "<".
		form.values().forEach(l -> l.replaceAll(v -> v.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&")));
		Map<String, List<String>> given = new java.util.LinkedHashMap<>();
		for (int i = 0; i < nameValues.length; i += 2) given.computeIfAbsent(nameValues[i], k -> new ArrayList<>()).add(nameValues[i + 1]);
		// A given name replaces the page's whole list for that name; names not on the page are
		// added.
		form.putAll(given);
		Map<String, String[]> params = new HashMap<>();
		form.forEach((k, v) -> params.put(k, v.toArray(new String[0])));
		return b.send("POST", params);
	}

	/** Posts a multipart form with these names and values and one file in this field; returns the next page. */
	public static String upload(Browser b, String field, String fileName, byte[] content, String... nameValues) throws Exception {
		return postFile(b, field, fileName, content, nameValues);
	}
}
