/* Stand-in for the in-house web UI framework (not available here): the panel of the login page. */
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.renderer.Html;

public class LoginPanel extends Panel {
    private static final long serialVersionUID = 1L;
    private Object versionInfo;

    public void addField(Field field) { addUIObject(field); }
    public void setVersionInfo(Object versionInfo) { this.versionInfo = versionInfo; }

    protected void render(Html h) throws Exception {
        h.open("div", "login");
        renderChildren(h);
        if (versionInfo != null) h.text("p", versionInfo);
        h.close("div");
    }
}
