/*
 * Stand-in for the in-house web UI framework (not available here): remembers login fields in
 * browser cookies. Values are kept only for the inputs whose "save" box is ticked.
 */
package nl.quarara.esp.helpers;

import javax.servlet.http.Cookie;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.Dispatcher;
import nl.quarara.esp.uiobjects.CheckBox;
import nl.quarara.esp.uiobjects.InputComponent;

public class CookieHelper {
    public static void setUseCookies(boolean use, DataObject dataObject) {
        dataObject.setSessionAttribute("esp_use_cookies", use);
    }

    /** Fills the inputs (user, password, save user, save password) from the request's cookies. */
    public static void getCookies(InputComponent[] inputs, DataObject dataObject) {
        Cookie[] cookies = Dispatcher.requestCookies();
        if (cookies == null) return;
        for (int i = 0; i < inputs.length; i++) {
            for (Cookie c : cookies) {
                if (c.getName().equals("esp_" + i)) {
                    if (inputs[i] instanceof CheckBox) ((CheckBox) inputs[i]).setValue("true".equals(c.getValue()));
                    else inputs[i].setValueAsString(c.getValue());
                }
            }
        }
    }

    /** Stores user and password (inputs 0 and 1) when their boxes (2 and 3) are ticked; clears them otherwise. */
    public static void storeCookies(InputComponent[] inputs, DataObject dataObject) {
        if (!Boolean.TRUE.equals(dataObject.getSessionAttribute("esp_use_cookies"))) return;
        for (int i = 0; i < 2; i++) {
            boolean keep = ((CheckBox) inputs[i + 2]).getValueAsBoolean() && !inputs[i + 2].isHidden();
            Dispatcher.addCookie("esp_" + i, keep ? inputs[i].getValue() : null);
            Dispatcher.addCookie("esp_" + (i + 2), keep ? "true" : null);
        }
    }
}
