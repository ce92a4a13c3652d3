/*
 * Stand-in for the in-house web UI framework (not available here): the login page. main shows
 * the login panel; the login button checks the fields through the hooks of the subclass and
 * completes the login, after which the dispatcher shows the main adapter.
 */
package nl.quarara.esp.adapter;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.helpers.CookieHelper;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CheckBox;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.LoginPanel;
import nl.quarara.esp.uiobjects.UserErrorMessage;

public abstract class AbstractLoginAdapter extends Adapter {
    private static final long serialVersionUID = 1L;
    private final Field userField = new Field("user-id", "text", "user");
    private final Field passwordField = new Field("password", "password", "password");
    private final CheckBox saveUserCheckBox = new CheckBox("save-user");
    private final CheckBox savePasswordCheckBox = new CheckBox("save-password");

    public AbstractLoginAdapter(DataObject dataObject) throws Exception {
        super(dataObject);
        saveUserCheckBox.setName("saveUser");
        savePasswordCheckBox.setName("savePassword");
    }

    public Field getUserField() { return userField; }
    public Field getPasswordField() { return passwordField; }
    public CheckBox getSaveUserCheckBox() { return saveUserCheckBox; }
    public CheckBox getSavePasswordCheckBox() { return savePasswordCheckBox; }

    public DataObject main(DataObject dataObject) throws Exception {
        this.dataObject = dataObject;
        clearScreen(true, true);
        LoginPanel panel = new LoginPanel();
        panel.addField(userField);
        panel.addField(passwordField);
        panel.addUIObject(saveUserCheckBox);
        panel.addUIObject(savePasswordCheckBox);
        customize(panel);
        Action login = new Action("login", this, "login");
        login.setName("login");
        login.setDefault(true);
        panel.addUIObject(login);
        dataObject.addUIObject(panel);
        return dataObject;
    }

    public DataObject login(DataObject dataObject) throws Exception {
        this.dataObject = dataObject;
        userField.removeInvalidTag();
        passwordField.removeInvalidTag();
        String user = userField.getValue().trim();
        if (user.isEmpty()) {
            userField.setInvalidTag();
            throw new UserErrorMessage("msg-data-incomplete");
        }
        validateCustomFields();
        if (isValidUser(user) && isValidUserPasswordCombination(user, passwordField.getValue())) {
            completeLogin(user);
            logonCompleted();
            CookieHelper.storeCookies(new nl.quarara.esp.uiobjects.InputComponent[] {userField, passwordField, saveUserCheckBox, savePasswordCheckBox}, dataObject);
            return dataObject;
        }
        passwordField.setValue("");
        throw new UserErrorMessage("msg-invalid-user-or-password");
    }

    /** Checks the mandatory fields the subclass added to the login panel. */
    public void validateCustomFields() throws Exception {
        boolean incomplete = false;
        for (Object o : dataObject.getScreen().getUIObjects(Field.class, true)) {
            Field f = (Field) o;
            if (f.isMandatory() && !f.isHidden() && f.getValue().trim().isEmpty()) {
                f.setInvalidTag();
                incomplete = true;
            }
        }
        if (incomplete) throw new UserErrorMessage("msg-data-incomplete");
    }

    public void logonCompleted() {
        setSessionAttribute("esp_authenticated", Boolean.TRUE);
        if (getSessionAttribute("esp_remote_user") == null) setSessionAttribute("esp_remote_user", userField.getValue().trim().toUpperCase());
    }

    protected void customize(LoginPanel loginPanel) throws Exception { }
    protected boolean isValidUser(String userId) throws Exception { return false; }
    protected boolean isValidUserPasswordCombination(String userId, String password) throws Exception { return false; }
    protected void completeLogin(String userId) throws Exception { }
}
