/*
 * Starts a daemon thread at construction that serves one SMTP connection at a time. It replies 250
 * to every command except DATA, which gets 354, and QUIT, which gets 221. Each message body is
 * appended to messages, and close ends the accept loop.
 */
package nl.braravel.billing.servlet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.quarara.vegas.suite.Suite;

/**
 * A local SMTP receiver on a free loopback port, which the suite settings point the program's mail
 * at: answers each command and keeps each message's data (lines ending in CRLF, leading dots
 * unstuffed), in the order the messages came.
 */
public class SmtpReceiver implements AutoCloseable {
	/**
	 * Port 0 lets the system pick a free port, with a backlog of 5; binding to loopback means only
	 * local connections reach it.
	 */
	private final ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
	/**
	 * Synchronized because the serve thread adds messages while the test thread reads them.
	 */
	public final List<String> messages = Collections.synchronizedList(new ArrayList<>());

	public SmtpReceiver() throws IOException {
		// The settings are written before the thread starts, so from construction on the program's
		// mail goes to this port.
		Suite.getSettings().set("mail.smtpHost", "localhost");
		Suite.getSettings().set("mail.smtpPort", String.valueOf(server.getLocalPort()));
		Thread t = new Thread(this::serve);
		// Daemon, so a receiver that is never closed does not keep the JVM alive.
		t.setDaemon(true);
		t.start();
	}

	private void serve() {
		while (!server.isClosed()) {
			try (Socket s = server.accept()) {
				// ISO-8859-1 maps each byte to exactly one char, so message bytes pass through
				// unchanged in both directions.
				BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
				Writer out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.ISO_8859_1);
				reply(out, "220 localhost");
				for (String line; (line = in.readLine()) != null;) {
					String command = line.toUpperCase();
					if (command.startsWith("DATA")) {
						reply(out, "354 end with .");
						StringBuilder data = new StringBuilder();
						// Reads until a line that is only a dot, or until the stream ends, in
						// which case the partial message is still kept; a line "..x" is stored as
						// ".x".
						for (String l; (l = in.readLine()) != null && !l.equals(".");) {
							data.append(l.startsWith("..") ? l.substring(1) : l).append("\r\n");
						}
						messages.add(data.toString());
					} else if (command.startsWith("QUIT")) {
						reply(out, "221 bye");
						break;
					}
					// After DATA, this 250 acknowledges the end of the message; after QUIT the
					// break skips it.
					reply(out, "250 ok");
				}
			} catch (IOException e) {
				// closed
			}
		}
	}

	private static void reply(Writer out, String line) throws IOException {
		out.write(line + "\r\n");
		out.flush();
	}

	public void close() throws IOException {
		server.close();
	}
}
