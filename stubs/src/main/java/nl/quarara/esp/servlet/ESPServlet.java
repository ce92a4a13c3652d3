/*
 * Stand-in for the in-house web UI framework (not available here): the one dispatcher servlet.
 * It shows the login adapter until the session is signed on, then the main adapter; every page
 * is one plain HTML form. A POST carries the input values (named after their fields) and
 * action=<id or name of the pressed action>; row picks and row actions are actions too.
 * Init parameters: loginAdapter, mainAdapter, menuBar, eventListenerFactory, renderer,
 * applicationName, textCodesPath, webAppURL, helpEnabled, helpPrefix.
 */
package nl.quarara.esp.servlet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import nl.quarara.esp.adapter.AbstractLoginAdapter;
import nl.quarara.esp.adapter.Adapter;
import nl.quarara.esp.dataobject.BinaryObject;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.renderer.Html;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.UserMessageCollection;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.esp.util.TranslationHelper;
import nl.quarara.jeelog.Log;

public class ESPServlet extends HttpServlet {
    private static final long serialVersionUID = 1L;
    private Configuration configuration;
    private ESPEventListenerFactory listenerFactory;

    public void init() throws ServletException {
        Map<String, String> values = new HashMap<>();
        Enumeration names = getInitParameterNames();
        while (names.hasMoreElements()) {
            String n = (String) names.nextElement();
            values.put(n, getInitParameter(n));
        }
        configuration = new Configuration(values);
        TranslationHelper.addBasePath(configuration.getTextCodesPath());
        try {
            if (configuration.getEventListenerFactory() != null) {
                listenerFactory = (ESPEventListenerFactory) Class.forName(configuration.getEventListenerFactory())
                        .getConstructor().newInstance();
            }
            if (configuration.getRenderer() != null) {
                Class.forName(configuration.getRenderer()).getConstructor(Configuration.class,
                        nl.quarara.esp.uiobjects.Screen.class).newInstance(configuration, null);
            }
        } catch (Exception e) {
            throw new ServletException(e);
        }
    }

    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        handle(req, resp, false);
    }

    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        handle(req, resp, true);
    }

    private void handle(HttpServletRequest req, HttpServletResponse resp, boolean post) throws IOException {
        req.setCharacterEncoding("UTF-8");
        HttpSession session = req.getSession(true);
        ESPSessionContext.setSession(session);
        ESPTranslationContext.setLocale(new Locale("nl", "NL"));
        Dispatcher.bind(req, resp);
        ESPEventListener listener = listenerFactory == null ? null : listenerFactory.createESPEventListener();
        ESPState state = ESPSessionContext.getState();
        state.configuration = configuration;
        session.setAttribute("esp_config", configuration);
        BinaryObject binary = null;
        try {
            if (listener != null) listener.onInitRequest(req, resp);
            DataObject dataObject = readRequest(req);
            try {
                dispatch(state, dataObject, post);
                binary = Dispatcher.takeBinary();
            } catch (Exception e) {
                showException(state, e);
                if (listener != null) listener.onException(req, resp);
            }
            if (binary != null) {
                resp.setContentType(binary.getMimeType());
                String file = binary.getName() == null ? "download" : binary.getName();
                resp.setHeader("Content-Disposition", (binary.isInline() ? "inline" : "attachment") + "; filename=\"" + file + "\"");
                if (binary.getContent() != null) resp.getOutputStream().write(binary.getContent());
            } else {
                String page = render(state, req);
                resp.setContentType("text/html; charset=UTF-8");
                resp.getWriter().write(page);
            }
        } catch (Exception e) {
            Log.error(e);
            if (listener != null) listener.onException(req, resp);
            resp.sendError(500, e.toString());
        } finally {
            if (listener != null) listener.onExitRequest(req, resp);
            Dispatcher.bind(null, null);
            ESPSessionContext.setSession(null);
        }
    }

    private static boolean authenticated() {
        return ESPSessionContext.getSessionAttribute("esp_authenticated") != null;
    }

    private void dispatch(ESPState state, DataObject dataObject, boolean post) throws Exception {
        boolean before = authenticated();
        if (!before && state.loginAdapter == null) {
            state.screen.removeAllUIObjects();
            state.processes.clear();
            try {
                state.loginAdapter = (AbstractLoginAdapter) Class.forName(configuration.getLoginAdapter())
                        .getConstructor(DataObject.class).newInstance(dataObject);
            } catch (java.lang.reflect.InvocationTargetException e) {
                throw Dispatcher.unwrap(e);
            }
            Dispatcher.call(state.loginAdapter, "main", dataObject);
        } else {
            Action pressed = post ? applyPost(state, dataObject) : null;
            if (pressed != null) {
                try {
                    Dispatcher.perform(pressed, dataObject);
                } catch (Exception e) {
                    showException(state, e);
                }
            } else if (!before) {
                Dispatcher.call(state.loginAdapter, "main", dataObject);
            } else if (state.processes.current() == null) {
                Dispatcher.showMain(dataObject);
            }
        }
        Dispatcher.runRedirects(dataObject);
        if (!before && authenticated()) {
            state.loginAdapter = null;
            state.screen.removeAllUIObjects();
            Dispatcher.showMain(dataObject);
            Dispatcher.runRedirects(dataObject);
        } else if (before && !authenticated()) {
            state.processes.clear();
            state.screen.removeAllUIObjects();
            state.loginAdapter = null;
            dispatch(state, dataObject, false);
        }
    }

    /**
     * Puts the posted values into the inputs of the last page in page order and returns the pressed action.
     * As in the browser, where a field's change is sent when the user leaves it, a changed input fires its
     * change listeners before the inputs after it take their values; an input a listener has already
     * changed keeps that value (the page still showed the old one).
     */
    private static Action applyPost(ESPState state, DataObject dataObject) throws Exception {
        Map<InputComponent, String> shown = new HashMap<>();
        for (InputComponent ic : state.inputs.values()) shown.put(ic, ic.getValue());
        for (Map.Entry<String, InputComponent> e : state.inputs.entrySet()) {
            InputComponent ic = e.getValue();
            String before = shown.get(ic);
            if (ic.isReadonlyOnPage() || !java.util.Objects.equals(before, ic.getValue())) continue;
            ic.applyPosted(dataObject, e.getKey());
            if (!java.util.Objects.equals(before, ic.getValue())) ic.fireChange();
        }
        for (Map.Entry<String, nl.quarara.esp.uiobjects.CommonTable> t : state.tables.entrySet()) {
            t.getValue().applySelection(dataObject.getStrings("sel_" + t.getKey()));
        }
        String a = dataObject.getString("action");
        return a == null ? null : state.actions.get(a);
    }

    private static void showException(ESPState state, Exception e) {
        if (e instanceof UserMessageCollection) {
            state.screen.addUIObject(new Message(e.getMessage(), "error"));
            for (Object t : ((UserMessageCollection) e).getThrowables()) {
                state.screen.addUIObject(new Message(((Throwable) t).getMessage(), "error"));
            }
        } else if (e instanceof UserMessageException) {
            state.screen.addUIObject(new Message(e.getMessage(), "error"));
        } else {
            Log.error(e);
            state.screen.addUIObject(new Message("msg-error", "error", e.toString(), false));
        }
    }

    private static String render(ESPState state, HttpServletRequest req) throws Exception {
        state.startPage();
        Html h = new Html(state);
        boolean multipart = !state.screen.getUIObjects(nl.quarara.esp.uiobjects.FileSelectionField.class, true).isEmpty();
        h.raw("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>")
                .plain(state.configuration.getApplicationName()).raw("</title></head><body>\n");
        h.raw("<form method=\"post\" action=\"" + Html.esc(req.getRequestURI()) + "\"")
                .raw(multipart ? " enctype=\"multipart/form-data\">\n" : ">\n");
        if (authenticated()) {
            Object bar = ESPSessionContext.getSessionAttribute("esp_shared_menuBar");
            if (bar instanceof UIObject) ((UIObject) bar).renderTo(h);
            h.open("div", "taskbar");
            for (Object o : state.processes.elements()) h.button(((Adapter) o).getTaskBarAction());
            h.close("div");
        }
        state.screen.renderTo(h);
        h.raw("</form>\n</body></html>\n");
        return h.toString();
    }

    private static DataObject readRequest(HttpServletRequest req) throws IOException {
        Map<String, String[]> params = new HashMap<>();
        Map<String, Object> files = new HashMap<>();
        String type = req.getContentType();
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(req, type, params, files);
        } else {
            for (Object k : req.getParameterMap().keySet()) params.put((String) k, req.getParameterValues((String) k));
        }
        return new DataObject(params, files);
    }

    /** Reads a multipart/form-data body: text parts become parameters, file parts {name, bytes}. */
    private static void parseMultipart(HttpServletRequest req, String type, Map<String, String[]> params, Map<String, Object> files) throws IOException {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        InputStream in = req.getInputStream();
        in.transferTo(bo);
        byte[] body = bo.toByteArray();
        byte[] b = boundary.getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, b, 0);
        while (pos >= 0) {
            int start = pos + b.length + 2;
            int next = indexOf(body, b, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attr(headers, "name");
            String fileName = attr(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    files.put(name, new Object[] {fileName, content});
                } else {
                    String[] old = params.get(name);
                    String v = new String(content, StandardCharsets.UTF_8);
                    if (old == null) params.put(name, new String[] {v});
                    else {
                        String[] n = java.util.Arrays.copyOf(old, old.length + 1);
                        n[old.length] = v;
                        params.put(name, n);
                    }
                }
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) i = headers.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return headers.substring(s, headers.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
