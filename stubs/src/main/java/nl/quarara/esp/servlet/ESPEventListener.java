/* Stand-in for the in-house web UI framework (not available here): the application's hook around each request. */
package nl.quarara.esp.servlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface ESPEventListener {
    void onInitRequest(HttpServletRequest request, HttpServletResponse response);
    void onExitRequest(HttpServletRequest request, HttpServletResponse response);
    void onException(HttpServletRequest request, HttpServletResponse response);
}
