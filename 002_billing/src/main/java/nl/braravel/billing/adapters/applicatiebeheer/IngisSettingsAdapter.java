/*
 * Lets an administrator pick an administration from a table and then edit that administration's
 * Ingis settings record. main shows whatever panel is active: with none, it builds the selection
 * panel, whose row action stores the administration number and replaces activePanel with the
 * settings editor. Saving rejects the input if two reference combo boxes share a value; otherwise
 * it copies the screen into the settings record and clears activePanel, so the next main call
 * starts again at the selection. Bank fields are validated against Ingis bank data for the
 * selected administration.
 */
package nl.braravel.billing.adapters.applicatiebeheer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import nl.braravel.billing.adapters.BillingAdapter;
import nl.braravel.billing.bean.IngisBankDataBean;
import nl.braravel.billing.configuration.ApplicationConfiguration;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.db.IngisSettings;
import nl.braravel.billing.db.IngisSettingsManagerFactory;
import nl.braravel.billing.db.IngisSettingsPK;
import nl.braravel.billing.interfaces.ApplicatiebeheerdersNiveau;
import nl.braravel.billing.uiobjects.BillingCancelAction;
import nl.braravel.billing.uiobjects.BillingCloseAction;
import nl.braravel.billing.util.helpers.IngisHelper;
import nl.braravel.billing.util.helpers.ScreenHelper;
import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.helpers.ReferenceFieldHelper;
import nl.braravel.fak.verzorgingsgebied.db.Administratie;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.layout.ESPGridLayout;
import nl.quarara.esp.layout.ESPGridLayoutConstraints;
import nl.quarara.esp.uiobjects.AbsoluteLayout;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CheckBox;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.CommonVariableScreen;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.esp.util.MethodInvoker;
import nl.quarara.vegas.input.Validator;
import nl.quarara.vegas.meta.FieldMeta;

/**
 * Adapter class for managing the View/Change functionalities for the Billing module.
 */

public class IngisSettingsAdapter extends BillingAdapter implements ApplicatiebeheerdersNiveau {

    /**
     * Administration number taken from the clicked row. getIngisSettingsPanel and BankIcValidator
     * both read it, so it must be set before the settings panel is built.
     */
    private String administratie;

    /**
     * Constructor
     *
     * @param hierarchie Hierarchie bean
     * @throws Exception Java Exception
     */
    public IngisSettingsAdapter(DataObject hierarchie) throws Exception {
        super(hierarchie);
    }

    @Override
    public DataObject main(DataObject dataObject) throws Exception {
        clearScreen(true, false);
        // A null activePanel means the selection step. The header is added only when an existing
        // panel is shown again, so the selection panel gets none from here.
        if (activePanel == null) {
            activePanel = getAdministratiePanel();
        } else {
            dataObject.addUIObject(new Header("maintain-ingis-settings", "screen_name"));
        }
        dataObject.addUIObject(activePanel);
        return dataObject;
    }

    /**
     * Panel for selecting the administration whose Ingis settings are maintained.
     */
    private Panel getAdministratiePanel() throws Exception {
        Action action = new Action() {
            @Override
            public boolean execute(DataObject object) throws Exception {
                // Runs when a table row is clicked: the row's administration number is stored
                // first, because building the settings panel reads it.
                IngisSettingsAdapter.this.administratie = ((Administratie) CommonTable.getClickedTableRowObject(object)).getAdmAdministratieNummer();
                IngisSettingsAdapter.this.activePanel = IngisSettingsAdapter.this.getIngisSettingsPanel();

                return false;
            }
        };

        Panel panel = getSelecteerAdministratiePanel(action);

        return panel;
    }

    /**
     * Panel for editing the Ingis settings of the selected administration.
     */
    @SuppressWarnings({"unchecked", "serial"})
    private Panel getIngisSettingsPanel() throws Exception {
        String dataOmgeving = BillingConnectionHelper.getFAKSessionBean().getDataOmgeving();
        // Records the chosen administration on the session bean before the settings record is
        // looked up.
        BillingConnectionHelper.getFAKSessionBean().setAfwAdministratie(administratie);

        Panel panel = new Panel();
        panel.addUIObject(getAdministratieHeaderPanel(administratie));
        IngisSettingsPK ingisSettingsPK = new IngisSettingsPK();
        ingisSettingsPK.setDataOmgeving(dataOmgeving);
        ingisSettingsPK.setAdministratie(administratie);
        // Settings are keyed by data environment plus administration. findOrCreate gives the
        // screen an object to show even when the administration has no stored record yet.
        IngisSettings ingisSettings = IngisSettingsManagerFactory.getInstance().findOrCreate(ingisSettingsPK);

        final CommonVariableScreen screen = new CommonVariableScreen(IngisSettings.class, "ingisSettings", ScreenHelper.getIngisSettingsDetailLayout()) {

            /**
             * Hook to add specific components
             */
            public UIObject createUIObject(String key) throws Exception {
                // The order of the tests decides the component. A key ending in "Ref" becomes a
                // combo box even if it also starts with "bank" or "user". Keys starting with
                // "bank" get the bank validator, "user"/"pass" fields are 12 long, and keys ending
                // in "URL" are 50 long.
                if (key.endsWith("Ref")) {
                    return getMatchingComboBox(key);
                } else if (key.startsWith("bank")) {
                    Field bankIc = new Field((FieldMeta) IngisSettingsManagerFactory.getInstance().getAttribute(key));
                    bankIc.addValidator(new BankIcValidator());
                    return bankIc;
                } else if (key.startsWith("user") || key.startsWith("pass")) {
                    Field userOrPassField = new Field((FieldMeta) IngisSettingsManagerFactory.getInstance().getAttribute(key));
                    userOrPassField.setLength(12);
                    return userOrPassField;
                } else if (key.endsWith("URL")) {
                    Field urlField = new Field((FieldMeta) IngisSettingsManagerFactory.getInstance().getAttribute(key));
                    urlField.setLength(50);
                    return urlField;
                } else if ("useInvoiceBankcode".equals(key)) {
                    CheckBox checkBox = new CheckBox("useInvoiceBankcode");
                    // The checkbox is built by hand, and its value is read straight from the
                    // loaded record.
                    checkBox.setValue(ingisSettings.getUseInvoiceBankcode());
                    return checkBox;
                } else {
                    return new Field((FieldMeta) IngisSettingsManagerFactory.getInstance().getAttribute(key));
                }
            }

            /**
             * Hides the purchase order number prefix when it is not in use.
             */
            @Override
            public java.util.ArrayList getUIObjects() {
                // When the configuration turns the purchase order number prefix off, the entry
                // "purchaseOrdernumberPrefix" is removed from the list. If reading the
                // configuration fails, the error is only printed and the full list is returned.
                ArrayList uiObjects = super.getUIObjects();
                try {
                    Boolean useOCRPrefix = ApplicationConfiguration.getInstance().getUsePurchaseOrdernumberPrefix();
                    if (!useOCRPrefix.booleanValue())
                        uiObjects.remove("purchaseOrdernumberPrefix");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return uiObjects;
            }

            /**
             * Combo box for choosing which address field a reference key maps to.
             */
            private ESPGridLayout getMatchingComboBox(final String key) throws Exception {
                ESPGridLayout grid = new ESPGridLayout();
                ComboBox comboBox = new ComboBox(key);
                // The grid takes the key as its name, and the combo box sits in it anchored east.
                grid.setName(key);

                // The label is the key without its "Ref" suffix. For example, "straatRef" gives
                // "straat".
                String label = key.substring(0, key.indexOf("Ref"));
                comboBox.setLabel(label);

                // The stored value is read through the getter named after the key.
                String value = (String) MethodInvoker.invokeGetter(ingisSettings, key);
                String[] fields = {"naam1", "naam2", "naam3", "naam4", "naam5", "straat", "huisnummer", "postcode", "woonplaats", "land", "telefoon", "fax", "www", "afdeling"};

                for (int i = 0; i < fields.length; i++) {
                    comboBox.addOption(fields[i], fields[i]);
                }

                comboBox.setLabelWidth(200);
                grid.add(comboBox, 0, 0, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_EAST);

                // The empty-valued "none" option is added after the fourteen field names, so it is
                // listed last.
                comboBox.addOption("&#60geen&#62", "");

                // Only naam1Ref and straatRef are mandatory. Every other reference may be left at
                // the empty option.
                if ("naam1Ref".equals(key) || "straatRef".equals(key)) comboBox.setMandatory(true);

                // A blank stored value defaults to the field of the same name. A blank straatRef
                // therefore preselects "straat".
                if (value.trim().length() == 0) {
                    value = label;
                }

                comboBox.setSelectedOptionValue(value);

                return grid;
            }
        };

        // The screen is filled from the record before it is made editable.
        screen.updateUI(ingisSettings);

        screen.setAllowedToAddOrEditScreen(true);
        screen.setEditable(true);

        FloatBar floatBar = new FloatBar();

        floatBar.addAction(new Action("save", this, getDefaultAction()) {

            @Override
            public boolean execute(DataObject data) throws Exception {
                // The screen is written to the record only when no duplicate is found. Otherwise
                // the offending combo box is tagged invalid, and the translated message carries
                // its value.
                InputComponent errorIc = getErrorInputComponent(screen);
                if (errorIc == null) {
                    screen.updateObject(ingisSettings);
                    // Clearing activePanel sends the next main call back to the administration
                    // selection.
                    IngisSettingsAdapter.this.activePanel = null;
                    return false;
                } else {
                    errorIc.setInvalidTag();
                    throw new UserMessageException(IngisSettingsAdapter.this.translate("tmp-input-error", errorIc.getValue()));
                }
            }

            /**
             * Returns the first combo box whose selected value was already chosen in another combo box, or null.
             */
            private InputComponent getErrorInputComponent(CommonVariableScreen screen) throws Exception {
                // Takes the first absolute-layout and collects every input component inside it.
                // Empty selections are skipped, so several combo boxes may stay on "none". For
                // example, with naam1Ref=naam1 and naam2Ref=naam1, the second one visited is
                // returned.
                AbsoluteLayout layout = (AbsoluteLayout) screen.getUIObjects("absolute-layout", true).get(0);
                ArrayList icList = layout.getUIObjects(InputComponent.class, true);
                HashSet selectedValues = new HashSet();
                for (Iterator iterator = icList.iterator(); iterator.hasNext(); ) {
                    InputComponent ic = (InputComponent) iterator.next();
                    if (ic instanceof ComboBox) {
                        ComboBox cb = (ComboBox) ic;
                        String value = cb.getSelectedOptionValue();
                        if (value != null && value.trim().length() > 0) {
                            boolean allowed = selectedValues.add(value);
                            if (!allowed) {
                                return cb;
                            }
                        }
                    }
                }
                return null;
            }
        }.setValidationEnabled(true).setIcon("disk.png").setDefault(true));

        // Cancel and close come from shared billing actions that receive this adapter.
        floatBar.addAction(new BillingCancelAction(this));
        floatBar.addAction(new BillingCloseAction(this));

        panel.addUIObject(screen);
        panel.addUIObject(floatBar);

        return panel;
    }

    /**
     * Header panel showing the selected administration.
     */
    private UIObject getAdministratieHeaderPanel(String administratie) throws Exception {
        Panel panel = new Panel();

        panel.setForceBorder(true);
        panel.setWidth("100%");
        panel.setCSSClass("headerPanel");

        // A disabled reference field shows the selected administration, so it cannot be changed
        // from the settings panel.
        InputComponent field = ReferenceFieldHelper.getAdministrationReferenceField("administratie");

        field.setValueAsString(administratie);
        field.setDisabled(true);
        panel.addUIObject(field);

        return panel;
    }

    /**
     * Validates that a bank is suitable for Ingis.
     */
    class BankIcValidator implements Validator {

        /**
         * Validates the input value by checking its existent in the bank.
         */
        public void validate(String value, String label) throws Exception {
            // The bank data is looked up for the current administration together with the entered
            // value. If IngisHelper rejects it, a translated message with the value appended is
            // thrown.
            IngisBankDataBean bankDataBean = ApiHelper.getIngisBankDataBean(administratie, value);
            boolean isValid = IngisHelper.isIngisBankValid(bankDataBean);
            if (!isValid) {
                String msg = translate("msg-bank-niet-geschikt-voor-ingis") + ": " + value;
                throw new UserMessageException(msg);
            }
        }
    }

    /**
     * No resources are held, so closing does nothing.
     */
    @Override
    public void close() throws Exception {
    }

    @Override
    protected String getAdapterName() {
        return "adapter-ingis-settings";
    }
}
