/*
 * Runs the login screen, authenticating the user against an AS400 system. init sets labels,
 * restores saved values from cookies and builds a hidden system field prefilled from the
 * application settings. main first tries a direct login from "user" and "password" in the request
 * data and falls back to the inherited login flow on any failure. isValidUser checks field
 * completeness, optionally changes the password, and authenticates through a fresh AS400
 * connection. completeLogin then stores the chosen system for users GebruikerHelper.isFAKSYSBEH
 * accepts, fills the session, resets the billing connection data and registers the user, while
 * customize wires a user-field listener that shows the system field only for those users.
 */
package nl.braravel.billing.adapters;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400SecurityException;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import nl.braravel.billing.Application;
import nl.braravel.billing.configuration.ApplicationConfiguration;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.dbhelpers.GebruikerHelper;
import nl.braravel.billing.uiobjects.BillingMenuBar;
import nl.braravel.billing.util.SharedMenuBarDecorator;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.quarara.esp.adapter.AbstractLoginAdapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.helpers.CookieHelper;
import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.esp.session.ActiveUsers;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.LoginPanel;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.UserErrorMessage;
import nl.quarara.esp.uiobjects.UserMessageException;

public class LoginAdapter extends AbstractLoginAdapter{
    private static final long serialVersionUID = 1L;

  /**
   * Mandatory host field, hidden by default and shown by the user-field listener only for
   * isFAKSYSBEH users; while visible it switches on the completeness checks in isValidUser.
   */
  private Field systemField;
  private Field changePasswordField_1;
  private Field changePasswordField_2;
  
  /**
   * Read by login to decide whether to clear the credentials and rerun init; init resets it to
   * false.
   */
  boolean reinit;

  private Map applicationSettings;

  public LoginAdapter(DataObject dataObject) throws Exception {
    super(dataObject);
    // Cleared here and set to the upper-case user id only once completeLogin runs.
    dataObject.setApplicationIdentifyingString(null);
    init(dataObject);
  }

  public void init(DataObject dataObject) throws Exception {
    this.reinit = false;

    // A null settings map is replaced by an empty one so the later get and put calls work.
    this.applicationSettings = Application.getApplicationSettings();
    if (this.applicationSettings == null) {
      this.applicationSettings = new HashMap();
    }
    getUserField().setLabel("user-id");
    getUserField().setType("upper");
    getPasswordField().setLabel("password");

    CookieHelper.setUseCookies(true, dataObject);
    CookieHelper.getCookies(new InputComponent[] { getUserField(), getPasswordField(), getSaveUserCheckBox(), getSavePasswordCheckBox() }, dataObject);

    String system = (String)this.applicationSettings.get("system");
    // Prefilled with the stored "system" setting so a system chosen at an earlier login is offered
    // again.
    this.systemField = ((Field)new Field(null, "text").setMandatory(true));
    this.systemField.setLabel("system");
    this.systemField.setValue(system);
    this.systemField.setHidden(true);
  }

  public DataObject main(DataObject lobject) throws Exception {
    try {
      String _username = lobject.getString("user");
      String _password = lobject.getString("password");
      // Direct login needs a non-blank user and a non-null password; the order is authenticate,
      // check custom fields, store the session, then signal completion.
      if ((_username != null) && (_username.trim().length() > 0) && (_password != null)) {
        getUserField().setValue(_username);
        getPasswordField().setValue(_password);
        if ((isValidUser(_username)) && (isValidUserPasswordCombination(_username, _password))) {
          validateCustomFields();
          completeLogin(_username);
          logonCompleted();
          return lobject;
        }
      }
    }
    catch (Exception e) {
    }
    // Reached when credentials are missing or rejected or when any step above throws, because the
    // exception is dropped; the inherited main then handles the request as a normal login.
    return super.main(lobject);
  }

  protected boolean isValidUser(String _userId)
    throws Exception
  {
    Field passwordField = getPasswordField();
    // Completeness is checked only while the system field is shown; every blank field of the three
    // is marked before one translated error is thrown.
    if ((this.systemField != null) && (!this.systemField.isHidden())) {
      getUserField().removeInvalidTag();
      getPasswordField().removeInvalidTag();
      this.systemField.removeInvalidTag();
      boolean invalid = false;
      if (getUserField().getValue().trim().length() == 0) {
        invalid = true;
        getUserField().setInvalidTag();
      }
      if (getPasswordField().getValue().trim().length() == 0) {
        invalid = true;
        getPasswordField().setInvalidTag();
      }
      if (this.systemField.getValue().trim().length() == 0) {
        invalid = true;
        this.systemField.setInvalidTag();
      }
      if (invalid) {
        throw new UserErrorMessage(translate("msg-data-incomplete"));
      }
    }
    if ((_userId == null) || (_userId.trim().length() == 0)) {
      return false;
    }
    // Normalised to upper case, matching the "upper" type set on the user field.
    String userId = _userId.trim().toUpperCase();

    if (passwordField != null) {
      // Runs only when both change-password fields exist and at least one is shown: the trimmed
      // new values must match, then the AS400 password is changed and the new one replaces the
      // typed password for the authentication below.
      if ((this.changePasswordField_1 != null) && (this.changePasswordField_2 != null) && ((!this.changePasswordField_1.isHidden()) || (!this.changePasswordField_2.isHidden()))) {
        this.changePasswordField_1.removeInvalidTag();
        this.changePasswordField_2.removeInvalidTag();
        if (!this.changePasswordField_1.getValue().trim().equals(this.changePasswordField_2.getValue().trim())) {
          this.changePasswordField_1.setInvalidTag();
          this.changePasswordField_2.setInvalidTag();
          throw new UserMessageException(translate("msg-passwords-not-equal"));
        }
        AS400 as400 = null;
        try {
          as400 = new AS400((String)this.applicationSettings.get("system"), userId);
          as400.setGuiAvailable(false);
          as400.changePassword(passwordField.getValue().trim(), this.changePasswordField_1.getValue().trim());
        }
        catch (Exception e) {
          throw new UserMessageException(e.getMessage());
        }
        finally {
          if (as400 != null) {
            as400.disconnectAllServices();
          }
        }
        passwordField.setValue(this.changePasswordField_1.getValue().trim());
      }
      String password = passwordField.getValue();

      boolean validUser = false;
      try {
        // The host comes from the system field when it exists, otherwise from
        // ApplicationConfiguration.
        if (this.systemField != null){
          if (isValidUserProfile(this.systemField.getValue(), userId, password)){
            validUser = true;
          } else
            validUser = false;
        }
        else {
          validUser = isValidUserProfile(ApplicationConfiguration.getInstance().getSystem(), userId, password);
        }
      }
      catch (UnknownHostException e)
      {
        // An unresolvable host is turned into a translated message that includes the host error
        // text.
        throw new Exception(translate("tmp-system-not-found", e.getMessage(), false));
      }
      catch (AS400SecurityException e) {
        // return code 7: password expired
        if (7 == e.getReturnCode()) {
          // Revealing and focusing the change-password fields lets the next attempt take the
          // password-change branch above.
          if ((this.changePasswordField_1 != null) && (this.changePasswordField_2 != null)) {
            this.changePasswordField_1.setHidden(false);
            this.changePasswordField_2.setHidden(false);
            this.changePasswordField_1.requestFocus(true);
          }
          throw new UserMessageException(translate("msg-password-expired"));
        }
        // Other security failures propagate unchanged.
        throw e;
      }

      if (validUser) {
        return true;
      }
    }

    return false;
  }

  /**
   * Opens a new connection for each check with GUI prompts off and the request locale, returns the
   * result of authenticate and disconnects.
   */
  private boolean isValidUserProfile(String system, String userId, String password)
    throws Exception
  {
    AS400 as400 = new AS400(system);
    as400.setGuiAvailable(false);
    as400.setLocale(ESPTranslationContext.getLocale());

    boolean valid = as400.authenticate(userId, password);

    as400.disconnectAllServices();

    return valid;
  }

  protected boolean isValidUserPasswordCombination(String username, String password)
    throws Exception
  {
    // Always true, so acceptance rests on isValidUser alone.
    return true;
  }

  public DataObject login(DataObject lobject) throws Exception
  {
    lobject = super.login(lobject);
    // For isFAKSYSBEH users the login panel is shown again through super.main, after clearing the
    // credentials and rerunning init when reinit is set.
    if (GebruikerHelper.isFAKSYSBEH(getUserField().getValue().trim())) {
      if (this.reinit) {
        getUserField().setValue();
        getPasswordField().setValue();
        init(this.dataObject);
      }
      return super.main(lobject);
    }
    return lobject;
  }

  protected void completeLogin(String _userId)
    throws Exception
  {
    String userId = _userId == null ? null : _userId.toUpperCase();
    if ((this.systemField != null) && (GebruikerHelper.isFAKSYSBEH(userId))) {
      String systemApplicationSetting = (String)this.applicationSettings.get("system");
      // Persists only a changed value: stored "SYSA" with "SYSB" in the field writes "SYSB" to the
      // settings, while equal values skip the write.
      if ((systemApplicationSetting == null) || (!equals(systemApplicationSetting, this.systemField.getValue()))) {
        this.applicationSettings.put("system", this.systemField.getValue());
        Application.setApplicationSettings(this.applicationSettings);
      }
    }
    // The system value is stored under both "system" and "as400".
    setSessionAttribute("system", this.systemField.getValue());
    setSessionAttribute("as400", this.systemField.getValue());
    setSessionAttribute("user", userId);
    setSessionAttribute("password", getPasswordField().getValue());
    setSessionAttribute("reportfile-basepath", ApplicationConfiguration.getInstance().getReportPDFStoreBasePath());
    // Clearing the connection data first makes the following calls build new connection data for
    // the credentials just stored.
    BillingConnectionHelper.setConnectionData(null);
    BillingConnectionHelper.getOrCreateConnectionData();
    BillingConnectionHelper.getOrCreateFAKSessionBean();
    ActiveUsers.addUser(userId, userId, this.dataObject);
    ((BillingMenuBar)(Object)getSharedMenuBar()).setDecorator(new SharedMenuBarDecorator());
    // Marks the session as belonging to this user.
    this.dataObject.setApplicationIdentifyingString(userId);
  }

  protected void customize(LoginPanel loginPanel)
    throws Exception
  {
    // The version label is built from a fixed number formatted by Formathelper.
    loginPanel.setVersionInfo("FAK " + Formathelper.getOpgemaaktVersienummer("201401006"));
    loginPanel.addField(this.systemField);

    // Each change of the user field decides which extra controls apply: isFAKSYSBEH users lose the
    // save-user and save-password options and see the system field, others get the opposite.
    getUserField().addOnChangeListener(new EventListener() {
      private static final long serialVersionUID = 1L;

      public void event(UIObject object, String type) throws Exception {
        Field userField = (Field)object;
        if (GebruikerHelper.isFAKSYSBEH(userField.getValue().trim().toUpperCase())) {
          LoginAdapter.this.getSaveUserCheckBox().setValue(false);
          LoginAdapter.this.getSaveUserCheckBox().setHidden(true);
          LoginAdapter.this.getSavePasswordCheckBox().setValue(false);
          LoginAdapter.this.getSavePasswordCheckBox().setHidden(true);
          LoginAdapter.this.systemField.setHidden(false);
        } else {
          LoginAdapter.this.getSaveUserCheckBox().setHidden(false);
          LoginAdapter.this.getSavePasswordCheckBox().setHidden(false);
          LoginAdapter.this.systemField.setHidden(true);
        }
        // The password is cleared on every user change, so a password restored for one user is
        // never submitted for another.
        LoginAdapter.this.getPasswordField().setValue("");
      }
    });
  }

  static boolean equals(Object first, Object second)
  {
    // Null-safe equality: two nulls are equal, and null never equals a non-null value.
    return first == null ? second == null : first.equals(second);
  }
}
