/*
 * Lets a user pick an administration and then one of its relations, and edit that relation's
 * e-invoicing settings. The first main call shows the administration list. Clicking a row stores
 * the administration number and builds the maintenance panel, which logs in to that
 * administration. Choosing a relation loads a DCGegevensBean through ApiHelper and builds editable
 * detail fields from it. save copies those fields back into the same bean and writes it, so
 * administratie, dcGegevens and the detail field members are shared between the listeners,
 * showDetails and save.
 */
package nl.braravel.billing.adapters.applicatiebeheer;

import nl.braravel.billing.adapters.BillingAdapter;
import nl.braravel.billing.bean.DCGegevensBean;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.interfaces.ApplicatiebeheerdersNiveau;
import nl.braravel.billing.uiobjects.BillingCancelAction;
import nl.braravel.billing.uiobjects.BillingCloseAction;
import nl.braravel.billing.uiobjects.combobox.factuur.CodeVerzenden;
import nl.braravel.billing.uiobjects.combobox.factuur.MethodeVersturen;
import nl.braravel.billing.uiobjects.combobox.factuur.Stamcode;
import nl.braravel.billing.uiobjects.queryreference.AccorderingsRoutecodeReferenceField;
import nl.braravel.billing.util.helpers.LoginHelper;
import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.helpers.ReferenceFieldHelper;
import nl.braravel.fak.verzorgingsgebied.db.Administratie;
import nl.braravel.fak.verzorgingsgebied.db.FactuurManagerFactory;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.layout.ESPGridLayout;
import nl.quarara.esp.layout.ESPGridLayoutConstraints;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CheckBox;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.EmailAddressField;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.Label;
import nl.quarara.esp.uiobjects.Option;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.ReferenceField;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.vegas.meta.FieldMeta;

public class RelatieAdapter extends BillingAdapter implements ApplicatiebeheerdersNiveau {
    /**
     * Emptied and hidden by clearDetails and refilled by showDetails, so it only has children
     * while a relation's data is on screen.
     */
    private Panel detailPanel;
    /**
     * Current relation input in keyPanel; the stamcode listener replaces it and save resets its
     * value.
     */
    private ReferenceField relationReferenceField;
    private ReferenceField newRelationReferenceField;
    private Stamcode stamcodeComboBox;
    /**
     * Bean from the last successful lookup; save edits and writes this same instance.
     */
    private DCGegevensBean dcGegevens;
    private MethodeVersturen methodeVersturen;
    private CodeVerzenden codeVerzenden;
    private EmailAddressField emailAddress;
    private AccorderingsRoutecodeReferenceField accorderingsRoutecodeReferenceField;
    /**
     * Administration number from the clicked row; it stays null until a row is chosen, which close
     * relies on.
     */
    private String administratie;
    private CheckBox factuurAfdrukken;

    public RelatieAdapter(DataObject dataObject) throws Exception {
        super(dataObject);
    }

    @Override
    public DataObject main(DataObject dataObject) throws Exception {
        clearScreen(true, false);

        // activePanel is null only before the first call, so the list is shown once; later calls
        // show whatever panel the row action put there, with a header.
        if (activePanel == null) {
            activePanel = getAdministratiePanel();
        } else {
            dataObject.addUIObject(new Header("onderhouden-relatiegegevens-efacturatie", "screen_name"));
        }

        dataObject.addUIObject(activePanel);

        return dataObject;
    }

    private Panel getAdministratiePanel() throws Exception {
        Action typeAction = new Action() {
            @Override
            public boolean execute(DataObject dataObject) throws Exception {
                // The clicked row object is cast to Administratie, so the table built by
                // getSelecteerAdministratiePanel has to list Administratie rows.
                Administratie administratie = (Administratie)CommonTable.getClickedTableRowObject(dataObject);

                RelatieAdapter.this.administratie = administratie.getAdmAdministratieNummer();

                // The next main call adds this new panel instead of the list.
                activePanel = getOnderhoudenRelatiegegevensPanel();

                return false;
            }
        };

        Panel panel = getSelecteerAdministratiePanel(typeAction);

        return panel;
    }

    private Panel getOnderhoudenRelatiegegevensPanel() throws Exception {
        // The chosen administration is made active for ApiHelper and the FAK session bean before
        // any relation field or lookup is built, and the booking year is set to an empty string.
        ApiHelper.loginAdministratie(this.administratie);
        BillingConnectionHelper.getFAKSessionBean().setAfwAdministratie(this.administratie);
        BillingConnectionHelper.getFAKSessionBean().setAfwBoekjaar("");

        Panel panel = new Panel();
        panel.setWidth(980);

        final Panel keyPanel = new Panel();
        keyPanel.setForceBorder(true);
        keyPanel.setLabel("selecteer-relatie");

        // The starting field is the debtor lookup, the same field getRelationReferenceField builds
        // for stamcode "D".
        relationReferenceField = (ReferenceField)ReferenceFieldHelper.getDebtorReferenceField("relatienummer");
        relationReferenceField.setSelectableOnly(true);
        addChangeListenerToReferenceField(relationReferenceField);

        stamcodeComboBox = new Stamcode("D");
        stamcodeComboBox.setLabel("stamcode");
        stamcodeComboBox.addOnChangeListener(new EventListener() {
            @Override
            public void event(UIObject uiObject, String s) throws Exception {
                String stamcode = ((Stamcode)uiObject).getValue();

                // The field is swapped in keyPanel while relationReferenceField still points at
                // the old field, and only then is the member reassigned. Doing it the other way
                // round would leave nothing to replace. getRelationReferenceField does not set
                // selectable-only, so that is done here.
                newRelationReferenceField = (ReferenceField)getRelationReferenceField(stamcode);

                keyPanel.replaceUIObject(relationReferenceField, newRelationReferenceField);

                // Details of a relation of the other type must not stay visible after the switch.
                clearDetails();

                relationReferenceField = newRelationReferenceField;
                relationReferenceField.setSelectableOnly(true);
            }
        });
        keyPanel.addUIObject(stamcodeComboBox);
        keyPanel.addUIObject(relationReferenceField);

        detailPanel = new Panel();
        detailPanel.setForceBorder(true);
        detailPanel.setLabel("details");

        // Until a relation is picked, the detail panel starts empty and hidden.
        clearDetails();

        FloatBar floatBar = new FloatBar();

        // The default save action runs validation first and then delegates to save.
        floatBar.addAction(new Action("save") {
            @Override
            public boolean execute(DataObject dataObject) throws Exception {
                return save();
            }
        }.setIcon("disk.png").setValidationEnabled(true).setDefault(true));
        floatBar.addAction(new BillingCancelAction(this));
        floatBar.addAction(new BillingCloseAction(this));

        panel.addUIObject(keyPanel);
        panel.addUIObject(detailPanel);
        panel.addUIObject(floatBar);

        return panel;
    }

    private UIObject getRelationReferenceField(String stamcode) throws Exception {
        InputComponent inputComponent = null;

        // "D" gives the debtor lookup and "C" the creditor lookup; both get the same change
        // listener.
        if ("D".equals(stamcode)) {
            inputComponent = ReferenceFieldHelper.getDebtorReferenceField("relatienummer");
        } else if ("C".equals(stamcode)) {
            inputComponent = ReferenceFieldHelper.getCreditorReferenceField("relatienummer");
        }
        addChangeListenerToReferenceField(inputComponent);

        return inputComponent;
    }

    private void clearDetails() {
        detailPanel.removeAllChildUIObjects();
        detailPanel.setHidden(true);
    }

    private void addChangeListenerToReferenceField(InputComponent inputComponent) {
        inputComponent.addOnChangeListener(new EventListener() {
            @Override
            public void event(UIObject uiObject, String s) throws Exception {
                // A non-blank number triggers a lookup for this administration, the current
                // stamcode and that number. Blank input, or a null bean, hides the details. For
                // example, "  " trims to an empty string and only clears the panel.
                final String relatienummer = ((InputComponent)uiObject).getValue();

                if (relatienummer != null && relatienummer.trim().length() > 0) {
                    dcGegevens = ApiHelper.getDCGegevensEfacturatie(administratie, stamcodeComboBox.getValue(), relatienummer);

                    if (dcGegevens != null) {
                        showDetails(dcGegevens);
                    } else {
                        clearDetails();
                    }
                } else {
                    clearDetails();
                }
            }
        });

    }

    /**
     * Every field is rebuilt from the bean on each call and kept in a member, so save reads the
     * fields of the relation shown last.
     */
    private void showDetails(DCGegevensBean dcGegevens) throws Exception {
        detailPanel.removeAllChildUIObjects();

        accorderingsRoutecodeReferenceField = new AccorderingsRoutecodeReferenceField((FieldMeta)FactuurManagerFactory.getInstance().getAttribute("fktAccRouteCode"));
        accorderingsRoutecodeReferenceField.setValueAsString(dcGegevens.getAccRouteCode());
        accorderingsRoutecodeReferenceField.setLabel("routecode");
        accorderingsRoutecodeReferenceField.showDescription(false);

        // Only "J" ticks the checkbox; any other value, including null, leaves it unticked.
        boolean factuurAfdrukkenValue = "J".equals(dcGegevens.getFactuurAfdrukken());
        final ESPGridLayout factuurAfdrukkenGrid = new ESPGridLayout();
        factuurAfdrukkenGrid.setCellSpacing(0);
        factuurAfdrukkenGrid.setColumnWidths(new short[] { 200 });
        Label factuurAfdrukkenLabel = new Label("factuur ook afdrukken");
        factuurAfdrukken = new CheckBox(factuurAfdrukkenValue);
        factuurAfdrukkenGrid.add(factuurAfdrukkenLabel, 0, 0, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_WEST);
        factuurAfdrukkenGrid.add(factuurAfdrukken, 0, 1, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_WEST);

        methodeVersturen = new MethodeVersturen("Verwerkingswijze");
        // Methods "A" and "E" show the print checkbox. Any other method hides it and unticks it,
        // so save then stores "N".
        methodeVersturen.addOnChangeListener(new EventListener() {
            @Override
            public void event(UIObject uiObject, String s) throws Exception {
                ComboBox comboBox = (ComboBox)uiObject;

                if ("A".equals(comboBox.getValue()) || "E".equals(comboBox.getValue())) {
                    factuurAfdrukkenGrid.setHidden(false);
                } else {
                    factuurAfdrukkenGrid.setHidden(true);
                    factuurAfdrukken.setValue(false);
                }
            }
        });
        // Option "O" is removed before the bean's value is applied, so it cannot be chosen here.
        Option overnemenUitRelatie = methodeVersturen.getOptionByValue("O");
        methodeVersturen.removeOption(overnemenUitRelatie);
        methodeVersturen.setValueAsString(dcGegevens.getMethodeVersturen());

        codeVerzenden = new CodeVerzenden("Verzendformaat");
        codeVerzenden.setValueAsString(dcGegevens.getCodeVerzenden());

        emailAddress = new EmailAddressField("E-mailadres", dcGegevens.getEmailAdres());

        detailPanel.addUIObject(accorderingsRoutecodeReferenceField);
        detailPanel.addUIObject(methodeVersturen);
        detailPanel.addUIObject(factuurAfdrukkenGrid);
        detailPanel.addUIObject(codeVerzenden);
        detailPanel.addUIObject(emailAddress);

        detailPanel.setHidden(false);
    }

    private boolean save() throws Exception {
        // dcGegevens and the detail fields are only set once showDetails has run. Without a
        // selected relation there is nothing to save.
        if (dcGegevens == null) {
            return false;
        }
        // Field values go back into the loaded bean, mirroring showDetails. The checkbox becomes
        // "J" or "N", the reverse of the mapping used when reading.
        dcGegevens.setAccRouteCode(accorderingsRoutecodeReferenceField.getValue());
        dcGegevens.setMethodeVersturen(methodeVersturen.getValue());
        dcGegevens.setCodeVerzenden(codeVerzenden.getValue());
        dcGegevens.setFactuurAfdrukken(factuurAfdrukken.getValueAsBoolean() ? "J" : "N");
        dcGegevens.setEmailadres(emailAddress.getValue());

        // The whole bean is written back for the administration chosen earlier.
        ApiHelper.setDCGegevensEfacturatie(this.administratie, dcGegevens);

        messages.add("msg-relatiegegevens-efacturatie-aangepast");

        // After saving, the relation field is reset and the details are hidden, so the next edit
        // starts with a new relation choice.
        relationReferenceField.setValue();
        clearDetails();

        return false;
    }

    @Override
    public DataObject reload() throws Exception {
        // Nothing is rebuilt; the adapter's stored dataObject is returned as is.
        return dataObject;
    }

    @Override
    protected String getAdapterName() {
        return "adapter-relations";
    }

    @Override
    public void close() throws Exception {
        // The administration login is only cleared when a row was actually chosen.
        if (this.administratie != null) {
            LoginHelper.clearAdministratie(dataObject);
        }
    }

}
