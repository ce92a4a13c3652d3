/* Stand-in for the in-house web UI framework (not available here): makes the application's request listener. */
package nl.quarara.esp.servlet;

public interface ESPEventListenerFactory {
    ESPEventListener createESPEventListener();
}
