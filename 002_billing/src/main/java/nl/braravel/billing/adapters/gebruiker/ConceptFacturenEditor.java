package nl.braravel.billing.adapters.gebruiker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.Connector;
import nl.braravel.billing.connectors.FactuurConnector;
import nl.braravel.billing.dbhelpers.FactuurHelper;
import nl.braravel.billing.dbhelpers.FactuurregelHelper;
import nl.braravel.billing.dbhelpers.GebruiksgroepHelper;
import nl.braravel.billing.dbhelpers.HistorischeFactuurHelper;
import nl.braravel.billing.dbhelpers.InvoiceAttachmentsHelper;
import nl.braravel.billing.dbhelpers.SluittekstregelHelper;
import nl.braravel.billing.uiobjects.BillingCollectionTable;
import nl.braravel.billing.uiobjects.BillingCloseWindowAction;
import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.billing.uiobjects.BillingWindow;
import nl.braravel.billing.uiobjects.combobox.JNField;
import nl.braravel.billing.uiobjects.combobox.factuur.KopierenVanuit;
import nl.braravel.billing.uiobjects.queryreference.RedeCrediterenReferenceField;
import nl.braravel.billing.util.BillingEditor;
import nl.braravel.billing.util.BillingInputComponentSupplier;
import nl.braravel.billing.util.helpers.DataBeanHelper;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.billing.util.transformers.DateAndTimeTransformer;
import nl.braravel.billing.validations.FactuurValidationManager;
import nl.braravel.billing.validations.ValidationManager;
import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.helpers.ReferenceFieldHelper;
import nl.braravel.fak.verzorgingsgebied.db.AdministratieManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.FactuurDataBean;
import nl.braravel.fak.verzorgingsgebied.db.FactuurManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.SluittekstregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuur;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurManagerFactory;
import nl.quarara.esp.layout.ESPGridLayout;
import nl.quarara.esp.layout.ESPGridLayoutConstraints;
import nl.quarara.esp.uiobjects.AbsoluteLayout;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.Image;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.Label;
import nl.quarara.esp.uiobjects.OnChangeListener;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.ReferenceField;
import nl.quarara.esp.uiobjects.TextArea;
import nl.quarara.esp.uiobjects.TextField;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.VariableScreen;
import nl.quarara.esp.uiobjects.Window;
import nl.quarara.esp.util.Transformer;
import nl.quarara.jeelog.Log;
import nl.quarara.vegas.meta.FieldMeta;
import nl.quarara.vegas.meta.ObjectMeta;

class ConceptFacturenEditor extends BillingEditor {

  private static final long serialVersionUID = -1120794582377633844L;

  final ConceptFacturenAdapter adapter;

  private Map keyMap;

  /** geselecteerde StandaardFactuur voor een nieuwe factuur. **/
  private StandaardFactuur standaardFactuur;

  /** geselecteerde HistorischeFactuur voor een nieuwe factuur. **/
  private HistorieFactuurkop historischeFactuur;

  /** geselecteerde Factuur voor een nieuwe factuur. **/
  private Factuur nieuweFactuur;

  private ReferenceField relatieReferenceField =
    null;


  private String stamcode = "D";

  /** InputComponent voor het kiezen van een Debiteur. **/
  InputComponent
    debtor
    =
    ReferenceFieldHelper.getDebtorReferenceField("fktDebiteurnummer");


  /** InputComponent voor het kiezen van een Crediteur. **/
  InputComponent
    creditor
    =
    ReferenceFieldHelper.getCreditorReferenceField("fktCrediteurnummer");

  /**
   * Boolean voor het onthouden of een redecrediteren referencefield
   * op het aanmaakscherm aanwezig is of niet.
   */
  private boolean redeCrediterenAanwezigOpScherm = false;


  ConceptFacturenEditor(ConceptFacturenAdapter parentAdapter, String editorName, ObjectMeta meta,
      String displayString, Connector connector, ValidationManager validationManager, Set pks)
    throws Exception {
    super(editorName, meta, displayString, connector, validationManager, pks);
    adapter = parentAdapter;
  }

  /**
   * Overriding to add m\:1 associations.
   * @throws Exception exception
   */
  @Override
  protected Map getInputComponentMap() throws Exception {
    Map inputComponentMap = super.getInputComponentMap();
    // The debtor component is added only when the map does not already hold it, so an existing
    // entry is kept.
    if (!inputComponentMap.containsKey("fktDebiteurnummer")) {
      inputComponentMap.put("fktDebiteurnummer", debtor);
      initializeInputComponent("fktDebiteurnummer");
    }
    return inputComponentMap;
  }

  /**
   * Toont het debiteur- of crediteur-referencefield, dit afhankelijk
   * van de gekozen stamcode.
   *
   * @param scherm factuurscherm
   * @param geselecteerdeStamcode selected stam code
   * @param wisGegevens clear data
   *
   * @throws Exception exception
   */
  final void showRelationReferenceField(UIObject scherm, String geselecteerdeStamcode,
      boolean wisGegevens)
    throws Exception {
    try {
      final ReferenceField detailDebiteurReferenceField = (ReferenceField) scherm.getUIOBjectByName(
          ReferenceField.class, "fktDebiteurnummer", true);
      final ReferenceField detailCrediteurReferenceField =
        (ReferenceField) scherm.getUIOBjectByName(
            ReferenceField.class, "fktCrediteurnummer", true);

      // A changed creditor is mirrored into the debtor field, so the debtor number always holds
      // the chosen relation whichever field is shown.
      detailCrediteurReferenceField.addOnChangeListener(new OnChangeListener() {
        public void onChange(UIObject source) {
          try {
            detailDebiteurReferenceField.setValueAsString(((ReferenceField) source).getValue());
          } catch (Exception e) {
            Log.error("msg-debiteur-setting-failed");
          }
        }

      });

      // With wisGegevens both fields are emptied; otherwise the creditor field starts from the
      // debtor value so both show the same relation.
      if (wisGegevens) {
        detailDebiteurReferenceField.setValue();
        detailCrediteurReferenceField.setValue();
      } else {
        detailCrediteurReferenceField.setValueAsString(detailDebiteurReferenceField.getValue());
      }

      // "C" shows the creditor field and makes it mandatory, "D" shows only the debtor field, and
      // any other code hides both.
      if ("C".equals(geselecteerdeStamcode)) {
        detailCrediteurReferenceField.setHidden(false);
        detailCrediteurReferenceField.setMandatory(true);
        detailDebiteurReferenceField.setHidden(true);
      } else if ("D".equals(geselecteerdeStamcode)) {
        detailCrediteurReferenceField.setHidden(true);
        detailDebiteurReferenceField.setHidden(false);
      } else {
        detailCrediteurReferenceField.setHidden(true);
        detailDebiteurReferenceField.setHidden(true);
      }
    } catch (Exception e) {
      Log.error("msg-relation-field-not-found");
    }
  }

  /**
   * Deze methode wordt gebruikt om er voor te zorgen dat niet-wijzigbare facturen niet gewijzigd
   * kunnen worden.
   *
   * @param object het te wijzigen object
   * @return true als de factuur wijzigbaar is
   * @throws Exception alle exceptions
   */
  public boolean allowEdit(Object object) throws Exception {
    return FactuurHelper.isWijzigbaar((Factuur) object);
  }

  /**
   * Return all pairs that return a label for the key of the UIObject
   * that will be part of the screen for this adapter.
   * @return a Map with key-labels pairs
   */
  @Override
  public Map getKeyLabelPairs() {
    // The map is built once per editor and reused on later calls.
    if (keyMap == null) {
      keyMap = new HashMap();
      keyMap.putAll(super.getKeyLabelPairs());

      // The extra keys get empty labels because getUIObject builds their components itself.
      keyMap.put("admStartconceptnummer", "");
      keyMap.put("box-kopieren-vanuit", "");
      keyMap.put("btn-handmatige-sluittekst", "");
    }

    return keyMap;
  }

  /**
   * updateUIObject die tevens de plaatjes voor status, blokkade en bijlagen bijwerkt.
   *
   * @param object te updaten object.
   * @param uIObject scherm.
   * @throws Exception database exception
   */
  @Override
  public void updateUIObject(Object object, UIObject uIObject) throws Exception {
    super.updateUIObject(object, uIObject);
    updateImages(object, uIObject);
  }

  /**
   * updating all image fields in grid.
   *
   * @param object   het te wijzigen object.
   * @param uIObject het scherm waarin het object gewijzigd moet worden.
   * @throws Exception database axception
   */
  private void updateImages(Object object, UIObject uIObject) throws Exception {
    Image statusFactuurImage = (Image) uIObject.getUIOBjectByName(Image.class,
        "fktStatusFactuur", true);
    if (statusFactuurImage != null) {
      uIObject.replaceUIObject(statusFactuurImage, FactuurHelper.getFactuurStatusImage(object));
    }
    Image geselecteerdVoorRunImage = (Image) uIObject.getUIOBjectByName(Image.class,
        "fktGeselekteerdVRun", true);
    if (geselecteerdVoorRunImage != null) {
      // A blocked invoice shows the blocked image in the run column; otherwise it shows a blank
      // image under the same name.
      if (FactuurHelper.isGeblokkeerd(object)) {
        uIObject.replaceUIObject(geselecteerdVoorRunImage, adapter.getGeblokkeerdeFactuurImage());
      } else {
        uIObject.replaceUIObject(geselecteerdVoorRunImage,
            FactuurHelper.getBlankImage("fktGeselekteerdVRun"));
      }
    }

    Image bijlagenImage = (Image) uIObject.getUIOBjectByName(Image.class,
        "fktIndicatieBijlage", true);
    // The attachment image is only updated when the object really is a Factuur.
    if (bijlagenImage != null && object instanceof Factuur) {
      if (FactuurHelper.bevatBijlagen((Factuur) object)) {
        uIObject.replaceUIObject(bijlagenImage, FactuurHelper.getFactuurBijlageImage());
      } else {
        uIObject.replaceUIObject(bijlagenImage, FactuurHelper.getBlankImage("fktIndicatieBijlage"));
      }
    }
  }

  /**
   * Retourneer een InputComponent op basis van de parameter key.
   * Nodig voor de combinatie creditor en debtor.
   *
   * @param key naam van het inputcomponent.
   * @return InputComponent het gevonden inputcomponent.
   * @throws Exception database exception.
   */
  @Override
  public InputComponent getInputComponent(String key) throws Exception {
    if ("fktDebiteurnummer".equals(key)) {
      return debtor;
    } else if ("fktCrediteurnummer".equals(key)) {
      return creditor;
    } else {
      return super.getInputComponent(key);
    }
  }

  /**
   * Return the UIObject which will be part of the screen for this adapter with the key.
   * @param key FAK-key
   * @throws Exception exception
   * @return a UIObject
   */
  @Override
  public UIObject getUIObject(String key) throws Exception {
    Object result = null;

    // The active invoice may be null, for example on a new invoice; each image branch below then
    // falls back to the blank image.
    Factuur factuur = (Factuur) adapter.factuurMaintenancePanel.getActiveObject();

    if (getMeta().getAttribute(key) != null) {
      if ("fktStatusFactuur".equals(key)) {
        result = FactuurHelper.getFactuurStatusImage(factuur);
      } else if ("fktIndicatieBijlage".equals(key)) {
        if (factuur == null || !FactuurHelper.bevatBijlagen(factuur)) {
          result = FactuurHelper.getBlankImage("fktIndicatieBijlage");
        } else {
          result = FactuurHelper.getFactuurBijlageImage();
        }
      } else if ("fktStamkode".equals(key)) {
        ComboBox box = (ComboBox) super.getUIObject(key);
        // The warning next to the stamcode, shown while it is "C".
        adapter.creditorWarningIcon = new Image("msg-stamcode-crediteur", "error.png");
        adapter.creditorWarningIcon.setHidden(!"C".equals(box.getValue()));
        AbsoluteLayout stamkodeLayout = new AbsoluteLayout(false);
        stamkodeLayout.addUIObject(box, 0, 0);
        stamkodeLayout.addUIObject(adapter.creditorWarningIcon);

        box.addOnChangeListener(new OnChangeListener() {

          // When the relation I.e. debtor or creditor should be shown
          public void onChange(UIObject source) {
            try {
              // Selecting stamcode "C" shows the creditor warning icon; any other value hides it
              // and relays out its container.
              if ("C".equals(((ComboBox) source).getValue())) {
                adapter.creditorWarningIcon.setHidden(false);
                adapter.creditorWarningIcon.getUIObjectContainer().layout();
              } else {
                adapter.creditorWarningIcon.setHidden(true);
                adapter.creditorWarningIcon.getUIObjectContainer().layout();
              }
            } catch (Exception e) {
              ; // doen niets als het niet hidden kan worden
            }
          }

        });

        result = stamkodeLayout;
      } else if ("fktDebiteurnummer".equals(key)) {
        AbsoluteLayout layout = new AbsoluteLayout(true);
        layout.setName("relationInputComponentlayout");
        layout.setBorder(false);
        debtor.setDiscardLabel(true);
        debtor.setName("fktDebiteurnummer");
        creditor.setDiscardLabel(true);
        creditor.setName("fktCrediteurnummer");

        // Both fields sit at position 0,0 of one layout, so only the one left visible by
        // showRelationReferenceField is seen.
        layout.addUIObject(creditor, 0, 0);
        layout.addUIObject(debtor, 0, 0);

        result = layout;
      } else if ("fktGeselekteerdVRun".equals(key)) {
        if (factuur == null || !FactuurHelper.isGeblokkeerd(factuur)) {
          result = FactuurHelper.getBlankImage("fktGeselekteerdVRun");
        } else {
          result = adapter.getGeblokkeerdeFactuurImage();
        }
      } else {
        result = super.getUIObject(key);
      }
    } else {

      // Keys without a meta attribute are components outside the invoice object; an unknown key
      // yields null.
      if ("admStartconceptnummer".equals(key)) {
        InputComponent ic = new Field(
            (FieldMeta) AdministratieManagerFactory.getInstance()
              .getAttribute("admStartconceptnummer"));
        ic.setValueAsString(
            String.valueOf(FactuurHelper.getLaatstUitgegevenConceptFactuurnummer()));
        ic.setReadonly(true);

        return ic;

      } else if ("box-kopieren-vanuit".equals(key)) {
        result = getKopierenLayout();

      } else if ("btn-handmatige-sluittekst".equals(key)) {
        // The closing-text lines of the invoice on this screen, which the manual text is added to.
        adapter.sluittekstregelCollectionTable = new BillingCollectionTable(SluittekstregelDataBean.class, adapter.sluittekstCollection != null ? adapter.sluittekstCollection : new ArrayList(), 50);

        // The manual closing text button is disabled for a blocked invoice and enabled when there
        // is no active invoice.
        result = getHandmatigeStandaardSluittekstAction(factuur != null ?
            !FactuurHelper.isGeblokkeerd(factuur) :
            true);
      }
    }

    return (UIObject) result;
  }

  @Override
  public Object getCreatedOrCopiedObject(UIObject createScreen, Object selectedObject)
    throws Exception {
    FactuurDataBean origineleFactuurDataBean = (FactuurDataBean) selectedObject;
    boolean kopieFactuur = false;

    // When an invoice is already active, creating means saving that invoice through updateObject
    // on whichever create or copy screen exists, and it is returned without building a new one.
    if (adapter.activeInvoice != null) {
      updateObject(adapter.activeInvoice,
          (adapter.createFactuurScreen != null) ? adapter.createFactuurScreen :
          adapter.copyFactuurScreen);
      return adapter.activeInvoice;
    }

    Factuur newFactuur = null;
    FactuurDataBean bean = null;

    if (origineleFactuurDataBean != null) {
      bean = (FactuurDataBean) DataBeanHelper.copy(origineleFactuurDataBean,
          new FactuurDataBean());
      kopieFactuur = true;
    } else {
      bean = (FactuurDataBean) FactuurValidationManager.getInstance().getBean();
    }

    super.setInputOnObject(bean, createScreen);

    if (GebruiksgroepHelper.getAutomatischNummerenConceptFacturen()) {
      // lege velden automatisch vullen als nummering automatisch mag
      if ((bean.getFktConceptNummer()).trim().length() == 0) {
        bean.setFktConceptNummer(FactuurHelper.getNieuwConceptFactuurnummer());
      }
    } else {

      // Conceptfactuurnummer aanvullen tot 9 cijfers
      String nieuwFactuurNummer = bean.getFktConceptNummer();
      if (null == nieuwFactuurNummer || nieuwFactuurNummer.trim().length() == 0) {
        // Er is niks ingegeven
        nieuwFactuurNummer = FactuurHelper.getNieuwConceptFactuurnummer();
      }
      // Without automatic numbering the entered or newly issued concept number is left-padded to
      // nine digits, e.g. "42" becomes "000000042"; input that is not a whole number makes
      // Integer.parseInt throw before validation runs.
      String formattedNumber = Formathelper.getFormattedNumber("000000000",
          Integer.parseInt(nieuwFactuurNummer));
      bean.setFktConceptNummer(formattedNumber);

    }

    // Nothing is created when validation fails; the method then returns null.
    if (isValid(FactuurValidationManager.getInstance().validateForCreate(bean))) {
      bean.setFktStatusFactuur("");

      if (origineleFactuurDataBean != null) {
        if (!origineleFactuurDataBean.getFktDebiteurnummer().trim().equals(
            bean.getFktDebiteurnummer().trim())) {
          // A copy that switches to another debtor drops the name and address data taken from the
          // original, so the create call gets null instead of the old debtor's details.
          adapter.nawGegevens = null;
          adapter.nawExtendGegevens = null;
        }
      }

      // A copy passes null for the extended name and address data, so only a newly entered invoice
      // carries it over from the create screen.
      newFactuur = (Factuur) FactuurConnector.getInstance().create(bean,
          adapter.factuurregelCollectionTable.getCollection(), adapter.tekstBlokMap,
          adapter.nawGegevens, (kopieFactuur) ? null : adapter.nawExtendGegevens,
          adapter.sluittekstCollection, adapter.dcGegevensBean);

      getInputComponent("fktConceptNummer").setValueAsString(bean.getFktConceptNummer());

      // bijlagen van de originele factuur overnemen
      if (origineleFactuurDataBean != null) {
        if (FactuurHelper.bevatBijlagen(origineleFactuurDataBean)) {
          // Attachments are looked up by the original's concept number parsed as a long, so that
          // number must be numeric for an original that has attachments.
          ArrayList invoiceAttachments =
            InvoiceAttachmentsHelper.getInvoiceAttachments(Long.valueOf(origineleFactuurDataBean
                  .getFktConceptNummer()).longValue());

          if (invoiceAttachments != null && invoiceAttachments.size() > 0) {
            InvoiceAttachmentsHelper.setInvoiceAttachments(newFactuur, invoiceAttachments);
            ((Factuur) newFactuur).setFktIndicatieBijlage("J");
          } else {
            ((Factuur) newFactuur).setFktIndicatieBijlage("");
          }
        }
      }

      // Status "" and collective flag "N" are set before closing and saving through ApiHelper,
      // whose returned instance replaces the local one.
      newFactuur.setFktVerzamelfaktuurJN("N");
      newFactuur = ApiHelper.afsluitenEnUpdatenFactuur(newFactuur);
    }

    return newFactuur;
  }

  /**
   * Get the Screen that can be used to create a new object. Overridden to add factuurregels table
   * below the screen.
   * @throws Exception non-existing field or du problem.
   * @return the Screen
   */
  @Override
  public UIObject getCreateScreen() throws Exception {
    Panel parentPanel = new Panel();
    parentPanel.setName("createPanel");
    adapter.createFactuurScreen = (VariableScreen) super.getCreateScreen();
    // Earlier selections are cleared so a new create screen never reuses a previous copy source.
    nieuweFactuur = null;
    standaardFactuur = null;
    historischeFactuur = null;

    showRelationReferenceField(adapter.createFactuurScreen, getGeselecteerdeStamcode(),
        false);

    InputComponent ic = (InputComponent) adapter.createFactuurScreen.getUIOBjectByName(
        InputComponent.class, "admStartconceptnummer", true);

    // The start concept number field, when present, shows the last issued number padded to nine
    // digits.
    if (ic != null) {
      ic.setValueAsString(
          Formathelper.getFormattedNumber("000000000",
            FactuurHelper.getLaatstUitgegevenConceptFactuurnummer()));
    }

    ic = getInputComponent("fktConceptNummer");
    ic.setMandatory(adapter.isConceptNummerVerplichtVeld());

    // The crediting-reason field starts hidden on the create screen, and its presence is recorded for
    // the historical-invoice window.
    InputComponent redenCrediterenField = (InputComponent) adapter.createFactuurScreen
      .getUIOBjectByName(InputComponent.class, "fktRedeCrediteren", true);
    if (redenCrediterenField != null) {
      redenCrediterenField.setHidden(true);
      redeCrediterenAanwezigOpScherm = true;
    } else {
      redeCrediterenAanwezigOpScherm = false;
    }

    adapter.getAndSetFactuurDefaults(adapter.factuurEditor);

    // layout
    parentPanel.addUIObject(adapter.createFactuurScreen);
    parentPanel.addUIObject(adapter.getFactuurregelsPanel(true, true));

    // standaardfactuur *STND als uitgangspunt gebruiken, indien aanwezig
    StandaardFactuur stnd = null;
    try {
      stnd = (StandaardFactuur) StandaardFactuurManagerFactory.getInstance().findByPrimaryKey(
          "*STND");
    } catch (Exception e) {
      Log.error("msg-stnd-factuur-niet-gevonden");
    }

    if (stnd != null) {
      updateScreenAfterSelectingCopy(stnd, "N", null);
    }

    resetKopierenVanuitBoxStatus(parentPanel);
    // The name, address and closing text lists start empty for a new invoice.
    adapter.nawGegevens = new ArrayList();
    adapter.nawExtendGegevens = new ArrayList();
    adapter.sluittekstCollection = new ArrayList();

    return parentPanel;
  }

  /**
   *
   * @param selectedObject de te kopieren factuur.
   * @return UIObject
   * @throws Exception bij exception
   */
  @Override
  public UIObject getCopyScreen(Object selectedObject) throws Exception {
    Factuur factuur = (Factuur) selectedObject;

    Panel panel = new Panel();

    adapter.copyFactuurScreen = (VariableScreen) super.getCopyScreen(factuur);
    panel.addUIObject(adapter.copyFactuurScreen);

    InputComponent ic = getInputComponent("fktConceptNummer");
    ic.setMandatory(adapter.isConceptNummerVerplichtVeld());

    // The concept number is emptied so the copy gets a number of its own.
    ic.setValueAsString("");

    showRelationReferenceField(adapter.copyFactuurScreen, getGeselecteerdeStamcode(),
        false);

    panel.addUIObject(adapter.getFactuurregelsPanel(true, false,
        FactuurHelper.getFactuurregelsAsBeans(factuur)));
    resetKopierenVanuitBoxStatus(panel);

    // Name, address, text block and closing text data of the source are taken over for the copy.
    adapter.nawGegevens = FactuurHelper.getNAWgegevens(factuur);
    adapter.nawExtendGegevens = FactuurHelper.getNAWExtendgegevens(factuur);
    adapter.tekstBlokMap = FactuurHelper.getTekstblokMap(factuur);
    adapter.sluittekstCollection = SluittekstregelHelper.getSluittekstregelsCollection(factuur);

    InputComponent firstFocussedInputComponent = getInputComponent("fktDebiteurnummer");

    if (firstFocussedInputComponent != null) {
      firstFocussedInputComponent.requestFocus(true);
    }

    return panel;
  }

  /**
   * Box voor selectie van kopie functie met een ComboBox in factuurEditor.
   *
   * @return UIObject
   * @throws Exception bij een fout.
   */
  private ESPGridLayout getKopierenLayout() throws Exception {
    ESPGridLayout layout = new ESPGridLayout();

    layout.setCellPadding(0);
    layout.setCellSpacing(0);
    layout.setPaddingBottom(0);
    layout.setPaddingTop(0);
    layout.setName("box-kopieren-vanuit");

    short[] kleur = { 235, 160, 130 };
    layout.setColumnWidths(kleur);

    Label soortFactuurBoxLabel = new Label("box-kopieren-vanuit");
    ComboBox soortFactuurBox = new KopierenVanuit("");
    soortFactuurBox.setDiscardLabel(true);

    layout.add(soortFactuurBoxLabel, 0, 0, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
    layout.add(soortFactuurBox, 0, 1, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);

    Action selectAction = new Action("btn-select", soortFactuurBox) {

      public UIObject execute(Object obj) throws Exception {
        Object wrappedValue = ((ComboBox) getUIObject()).getWrappedValue();
        if (wrappedValue != null) {
          // The combo value must match one of the adapter's copy types; any other value returns
          // null and opens no window.
          String kopieerVanuitValue = (String) wrappedValue;

          switch (kopieerVanuitValue) {
            case ConceptFacturenAdapter.HISTORISCHE_FACTUUR :
              return getSelecteerHistorischeFactuurWindow(null);

            case ConceptFacturenAdapter.STANDAARD_FACTUUR :
              return getSelecteerStandaardFactuurWindow(null);

            case ConceptFacturenAdapter.CONCEPT_FACTUUR :
              return getSelecteerConceptFactuurWindow(null);

          }
        }
        return null;
      }

    };
    // The copy choice only works while a create screen exists.
    selectAction.setEnabled(adapter.createFactuurScreen != null);
    selectAction.setName("factuur-kopieren-vanuit");

    layout.add(selectAction, 0, 2);

    return layout;
  }

  /**
   *
   * @param enable enablen of niet.
   * @return Action
   * @throws Exception database exception.
   */
  private Action getHandmatigeStandaardSluittekstAction(boolean enable) throws Exception {
    Factuur factuur = (Factuur) adapter.factuurMaintenancePanel.getActiveObject();
    Action action = new Action("btn-handmatige-sluittekst") {

      public UIObject execute(Object obj) throws Exception {
        BillingWindow window = new BillingWindow();
        window.setLabel("handmatige-sluittekst");

        Panel panel = new Panel();

        final TextArea sluittekstTextArea = new TextArea("", 8, 70);
        panel.addUIObject(sluittekstTextArea);

        final TextField documentNaamTextField = new TextField("", 70);
        documentNaamTextField.setLabel("handmatige-sluittekst-documentnaam");
        panel.addUIObject(documentNaamTextField);

        FloatBar floatBar = new FloatBar();

        floatBar.addAction(new Action("_ok_") {

          public UIObject execute(Object obj) throws Exception {
            String invoerVeld = (String) sluittekstTextArea.getWrappedValue();
            // An empty closing text adds nothing and keeps the window open.
            if (invoerVeld == null || invoerVeld.equals("")) {
              return null;
            }

            Factuur actieveFactuur = (Factuur) adapter.factuurMaintenancePanel.getActiveObject();
            Object sluittekstBean = SluittekstregelHelper.getHandmatigeStandaardSluittekstBean(
                actieveFactuur, invoerVeld, (String) documentNaamTextField.getWrappedValue());
            // Only a non-null bean is added; the table is reloaded either way.
            if (sluittekstBean != null) {
              adapter.sluittekstCollection.add(sluittekstBean);
              // As the closing-text window does: code "*" keeps the invoice's own text when it is saved.
              getInputComponent("standaardSluittxtCode").setValueAsString("*");
            }
            adapter.sluittekstregelCollectionTable.reload();
            return Window.DISPOSE_ACTION;
          }

        }.setIcon("tick.png"));
        floatBar.addAction(new BillingCloseWindowAction(window));

        panel.addUIObject(floatBar);

        window.add(panel);
        return window;
      }

    }.setIcon("page_white_put.png");
    action.setName("btn-handmatige-sluittekst");

    action.setEnabled(enable);

    return action;
  }

  /**
   * Venster waaruit een bestaande conceptfactuur kan worden geselecteerd.
   *
   * @param hiddenValue niet gebruikt.
   * @return UIObject.
   * @throws Exception database exception.
   */
  final Window getSelecteerConceptFactuurWindow(UIObject hiddenValue) throws Exception {
    BillingWindow window = new BillingWindow();
    window.setLabel("selecteer-concept-factuur");

    Panel panel = new Panel();

    // --- TABLE
    BillingODBTable table = new BillingODBTable(
        FactuurManagerFactory.getInstance());

    final String[] colNames = new String[] {
      "fktConceptNummer", "fktDatum", "fktStamkode", "fktDebiteurnummer", "fktReferentieOmschr"
    };

    table.setColumnNames(colNames);
    table.setColumnLabels(new String[] {
      "fktConceptNummer", "fktDatum", "", "fktDebiteurnummer", "fktReferentieOmschr"
    });
    table.setColumnSizes(new short[] { 100, 90, 20, 90, 300 });
    table.setDisplayTransformers(new Transformer[] { null, new DateAndTimeTransformer() });
    table.orderByColumn("fktConceptNummer");
    table.setColumnTypes(new String[] { "decimal" });
    table.setSortable(true);
    table.setSingleSelectable();
    table.setWidth(700);
    table.setHeight(247);
    table.reload();
    // --- EINDE TABLE

    // --- FILTERPANEL

    final CommonTable.SearchPanel filter = table.createSearchWithFilterPanel(colNames, true);

    final Map inputMap = getKopierenVanuitSearchPanelInputComponents(Factuur.class, colNames);

    table.setInputComponents(inputMap);
    // --- EINDE FILTERPANEL
    panel.addUIObject(filter);

    panel.addUIObject(table);

    FloatBar floatBar = new FloatBar();
    floatBar.addAction(new Action("OK", table) {

      public UIObject execute(Object observer) throws Exception {
        Factuur selectedObject = (Factuur) ((CommonTable) getUIObject()).getSelectedObject();
        updateScreenAfterSelectingCopy(selectedObject, "N", null);
        return Window.DISPOSE_ACTION;
      }

    }.setIcon("tick.png").setValidationEnabled(true));

    floatBar.addAction(new BillingCloseWindowAction(window));

    panel.addUIObject(floatBar);
    window.add(panel);
    return window;
  }

  /**
   * Venster waaruit data van een standaardfactuur gekopieerd kan worden om bij te werken voor een nieuwe factuur.
   *
   * @param hiddenValue niet gebruikt.
   * @throws Exception bij database exception.
   *
   * @return het window
   */
  final UIObject getSelecteerStandaardFactuurWindow(UIObject hiddenValue) throws Exception {
    BillingWindow window = new BillingWindow();
    window.setLabel("selecteer-standaard-factuur");

    Panel panel = new Panel();

    // --- TABLE
    BillingODBTable table = new BillingODBTable(
        StandaardFactuurManagerFactory.getInstance());

    final String[] colNames = new String[] {
      "stdFNummer", "stdFReferentieOmschr", "standaardSluittxtCode"
    };

    table.setColumnNames(colNames);
    table.setColumnSizes(new short[] { 100, 300, 90 });
    table.orderByColumn("stdFNummer");
    table.setColumnTypes(new String[] { "decimal" });
    table.setSortable(true);
    table.setSingleSelectable();
    table.setWidth(600);
    table.setHeight(247);
    table.reload();
    // --- EINDE TABLE

    // --- FILTERPANEL

    final CommonTable.SearchPanel filter = table.createSearchWithFilterPanel(colNames, true);

    final Map inputMap = getKopierenVanuitSearchPanelInputComponents(StandaardFactuur.class,
        colNames);

    table.setInputComponents(inputMap);
    // --- EINDE FILTERPANEL

    panel.addUIObject(filter);
    panel.addUIObject(table);

    FloatBar floatBar = new FloatBar();
    floatBar.addAction(new Action("OK", table) {

      public UIObject execute(Object observer) throws Exception {
        StandaardFactuur selectedStandaardFactuur = (StandaardFactuur) ((CommonTable) getUIObject())
          .getSelectedObject();
        updateScreenAfterSelectingCopy(selectedStandaardFactuur, "N", null);
        return Window.DISPOSE_ACTION;
      }

    }.setIcon("tick.png"));
    floatBar.addAction(new BillingCloseWindowAction(window));

    panel.addUIObject(floatBar);
    window.add(panel);
    return window;
  }

  /**
   * Venster waaruit data van een historische factuur gekopieerd kan worden om bij te werken voor een nieuwe factuur.
   *
   * @param hiddenValue niet gebruikt.
   * @return UIObject
   * @throws Exception bij database exception.
   */
  final UIObject getSelecteerHistorischeFactuurWindow(UIObject hiddenValue) throws Exception {
    BillingWindow window = new BillingWindow();
    window.setLabel("selecteer-historische-factuur");

    Panel panel = new Panel();

    // --- TABLE
    BillingODBTable table = new BillingODBTable(
        HistorieFactuurkopManagerFactory.getInstance());

    final String[] colNames = new String[] {
      "hstFNummer", "hstFDatum", "hstFStamkode", "hstFDebiteurnummer", "hstFDebiteurnaam",
      "hstFReferentieOmschr"
    };

    table.setColumnNames(colNames);
    table.setColumnLabels(new String[] {
      "hstFNummer", "hstFDatum", "", "hstFDebiteurnummer", "hstFDebiteurnaam"
    });
    table.setColumnSizes(new short[] { 100, 90, 20, 90, 220, 250 });
    table.setDisplayTransformers(new Transformer[] { null, new DateAndTimeTransformer() });

    table.orderByColumn("hstFNummer");
    table.setColumnTypes(new String[] { "decimal" });

    // Historical invoices are limited to the session's user group code.
    table.setFilter(
        "hstFGebruiksgroepAtr='" + BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepCode()
          + "'", null);

    table.setSortable(true);
    table.setSingleSelectable();
    table.setWidth(800);
    table.setHeight(247);
    table.reload();
    // --- EINDE TABLE

    // --- FILTERPANEL
    final CommonTable.SearchPanel filter = table.createSearchWithFilterPanel(colNames, true);

    final Map inputMap = getKopierenVanuitSearchPanelInputComponents(HistorieFactuurkop.class,
        colNames);

    table.setInputComponents(inputMap);

    // --- EINDE FILTERPANEL

    panel.addUIObject(filter);
    panel.addUIObject(table);

    final ComboBox crediteren = new JNField("", "N");

    // The crediting-reason field is only offered when the create screen itself showed one, as recorded
    // by getCreateScreen.
    final Field redeCrediteren = redeCrediterenAanwezigOpScherm ?
      new RedeCrediterenReferenceField(
        (FieldMeta) FactuurManagerFactory.getInstance().getAttribute("fktRedeCrediteren")) :
      null;

    if (redeCrediteren != null) {
      redeCrediteren.setDisabled(true);
      crediteren.addOnChangeListener(new OnChangeListener() {

        public void onChange(UIObject source) {
          try {
            // The reason is asked only when crediting: "nee" (index 1 of the J/N box) keeps the
            // field disabled, "ja" enables it.
            if (((ComboBox) source).getSelectedIndex() == 1) {
              redeCrediteren.setDisabled(true);
            } else {
              redeCrediteren.setDisabled(false);
            }
          } catch (Exception e) {
            ;
          }
        }

      });
    }

    panel.addUIObject(adapter.getCrediterenGrid(crediteren, redeCrediteren));

    FloatBar floatBar = new FloatBar();
    floatBar.addAction(new Action("OK", table) {

      public UIObject execute(Object observer) throws Exception {
        HistorieFactuurkop selectedhistorischeFactuur = (HistorieFactuurkop) ((CommonTable) getUIObject())
          .getSelectedObject();
        // redeCrediteren is null when the create screen had no crediting-reason field; an empty text is
        // then passed instead.
        updateScreenAfterSelectingCopy(selectedhistorischeFactuur, (String) crediteren.getWrappedValue(),
            (redeCrediteren != null) ? (String) redeCrediteren.getWrappedValue() : "");
        return Window.DISPOSE_ACTION;
      }

    }.setIcon("tick.png").setValidationEnabled(true));

    floatBar.addAction(new BillingCloseWindowAction(window));

    panel.addUIObject(floatBar);
    window.add(panel);
    return window;
  }

  /**
   * InputComponents in filterpanel bij kopieren vanuit bestaande facturen.
   * @param objectClass Het betreffende domeinobject als Class
   * @param colNames De te opnemen kolommen
   * @return Map
   * @throws Exception FAKException als er geen inputcomponent gevonden kan worden
   */
  private Map getKopierenVanuitSearchPanelInputComponents(Class objectClass,
      String[] colNames) throws Exception {
    Map map = new HashMap();

    // Columns without a matching input component are left out of the filter map.
    for (int i = 0; i < colNames.length; i++) {
      InputComponent ic = BillingInputComponentSupplier.getInputComponent(objectClass,
          colNames[i]);
      if (ic != null) {
        map.put(colNames[i], ic);
      }
    }
    return map;
  }

  /**
   * Werkt het aanmaakscherm bij met de gegevens van het geselecteerde object (bv een standaardfactuur).
   * Het conceptnummer wordt geleegd.
   * @param selectedObject het te kopieren factuur-object
   * @param crediteren J/N for creditfactuur
   * @param redeCrediteren redeCrediteren
   * @throws Exception bij een fout
   */
  protected void updateScreenAfterSelectingCopy(Object selectedObject, String crediteren,
      String redeCrediteren)
    throws Exception {
    ArrayList nieuweFactuurregels = new ArrayList();
    boolean credit = "J".equals(crediteren);
    FactuurDataBean fdb = new FactuurDataBean(); // nodig voor updateScreen

    // The object type selects the copy source; the last chosen source is kept in its field, and an
    // unrecognized type copies no lines.
    if (selectedObject instanceof HistorieFactuurkop) {
      historischeFactuur = (HistorieFactuurkop) selectedObject;
      fdb = FactuurHelper.copy(historischeFactuur, fdb);
      nieuweFactuurregels = FactuurHelper.kopieerFactuurregelsVanuitHistorie(historischeFactuur,
          fdb, credit);

      adapter.tekstBlokMap =
        HistorischeFactuurHelper.getTekstblokMapVoorNieuweFactuur(historischeFactuur);
      adapter.sluittekstCollection =
        HistorischeFactuurHelper.getHistorieSluittekstregelsCollectionVoorNieuweFactuur(
            historischeFactuur);

      // Zijn er sluittekstregels overgenomen, dan de sluittekstcode op "*" zetten
      if (adapter.sluittekstCollection != null && adapter.sluittekstCollection.size() > 0) {
        fdb.setStandaardSluittxtCode("*");
      }
    } else if (selectedObject instanceof StandaardFactuur) {
      standaardFactuur = (StandaardFactuur) selectedObject;
      fdb = FactuurHelper.copy(standaardFactuur, fdb);
      nieuweFactuurregels = FactuurHelper.kopieerFactuurregelsVanuitStandaardFactuur(
          standaardFactuur, fdb, credit);
    } else if (selectedObject instanceof Factuur) {
      nieuweFactuur = (Factuur) selectedObject;
      fdb = FactuurHelper.copy(nieuweFactuur, fdb);
      nieuweFactuurregels = FactuurHelper.kopieerFactuurregelsVanuitFactuur(nieuweFactuur,
          fdb, credit);

      adapter.tekstBlokMap = FactuurHelper.getTekstblokMap(nieuweFactuur);
      adapter.sluittekstCollection = SluittekstregelHelper.getSluittekstregelsCollection(
          nieuweFactuur);
    }

    // The invoice line table is only refilled when it exists; the new lines replace all current
    // ones.
    if (adapter.factuurregelCollectionTable != null) {
      adapter.factuurregelCollectionTable.clear();
      adapter.factuurregelCollectionTable.addObjects(nieuweFactuurregels);
      adapter.factuurregelCollectionTable.reload();
    }

    // A crediting reason is only applied for a credit copy ("J"); redeCrediteren must then be
    // non-null, otherwise trim throws.
    if (credit && redeCrediteren.trim().length() > 0) {
      fdb.setFktRedeCrediteren(redeCrediteren);
      InputComponent redenCrediterenField = (InputComponent) adapter.createFactuurScreen
        .getUIOBjectByName(InputComponent.class, "fktRedeCrediteren", true);
      if (redenCrediterenField != null) {
        redenCrediterenField.setHidden(false);
      }
      adapter.createFactuurScreen.setModified();
    }

    // The concept number is always cleared, so a copy never inherits the number of its source.
    fdb.setFktConceptNummer("");
    updateScreen(fdb, adapter.createFactuurScreen);
  }

  /**
   * Bij verwijderen de gekozen verwijderwijze in de sessie opslaan.
   * @param object Factuur-object dat verwijderd moet worden
   * @throws Exception database exception
   */
  @Override
  public void deleteObject(Object object) throws Exception {
    // The chosen kind of deletion is stored in the session before the delete runs.
    BillingConnectionHelper.getFAKSessionBean().setLocalData("soort-verwijdering",
        adapter.soortVerwijdering.getSelectedValue());
    super.deleteObject(object);
  }

  @Override
  public void updateObject(Object object, UIObject uiObject) throws Exception {
    Factuur factuur = (Factuur) object; // nodig voor object-attributen die niet op het scherm staan, bvb fktStatusFactuur

    FactuurDataBean bean = (FactuurDataBean) FactuurValidationManager.getInstance().getBean(
        object);

    super.setInputOnObject(bean, uiObject);

    if (isValid(FactuurValidationManager.getInstance().validateForUpdate(factuur, bean))) {

      // A changed debtor number discards the cached name and address data, so the update call gets
      // null for it rather than the previous debtor's details.
      if (!factuur.getFktDebiteurnummer().trim().equals(bean.getFktDebiteurnummer().trim())) {
        adapter.nawGegevens = null;
        adapter.nawExtendGegevens = null;
      }

      FactuurConnector.getInstance().update(factuur, bean,
          adapter.factuurregelCollectionTable.getCollection(), adapter.nawGegevens,
          adapter.nawExtendGegevens, FactuurHelper.getTekstblokMap(factuur),
          adapter.sluittekstCollection, adapter.dcGegevensBean);

      // Any faulty invoice line leaves the invoice in status "F" and skips the close-and-save
      // step; only a fault-free invoice gets status "" and is saved.
      if (FactuurregelHelper.bevatEenOfMeerFouten(adapter.factuurregelCollectionTable
          .getCollection())) {
        factuur.setFktStatusFactuur("F");
      } else {
        factuur.setFktStatusFactuur("");
        ApiHelper.afsluitenEnUpdatenFactuur(factuur);
      }
    }
  }

  /**
   * Geeft het detailscherm en houd de bijbehorende factuurregels bij.
   *
   * @param selectedObject geselecteerde factuur.
   * @return detailscherm.
   * @throws Exception alle database exceptions.
   */
  @Override
  public UIObject getDetailsScreen(Object selectedObject) throws Exception {
    adapter.activeInvoice = (Factuur) selectedObject;
    Panel parentPanel = new Panel();
    adapter.detailsFactuurScreen = (VariableScreen) super.getDetailsScreen(adapter.activeInvoice);
    parentPanel.addUIObject(adapter.detailsFactuurScreen);
    parentPanel.addUIObject(
        adapter.getFactuurregelsPanel(FactuurHelper.isWijzigbaar(adapter.activeInvoice), false));

    adapter.nawGegevens = FactuurHelper.getNAWgegevens(adapter.activeInvoice);
    adapter.nawExtendGegevens = FactuurHelper.getNAWExtendgegevens(adapter.activeInvoice);
    adapter.sluittekstCollection = SluittekstregelHelper.getSluittekstregelsCollection(
        adapter.activeInvoice);

    resetKopierenVanuitBoxStatus(parentPanel);

    return parentPanel;
  }

  /**
   * Overriding because of the individual layout of factuurregelCollectionTable.
   * @param selectedObject  selectedObject
   * @return the Screen
   * @throws Exception als er iets niet klopt in de update-construction
   */
  @Override
  public UIObject getUpdateScreen(Object selectedObject) throws Exception {
    adapter.activeInvoice = (Factuur) selectedObject;
    // als factuur niet wijzigbaar is, alleen het detailscherm tonen
    if (!FactuurHelper.isWijzigbaar(adapter.activeInvoice)) {
      return getDetailsScreen(adapter.activeInvoice);
    }

    adapter.updateFactuurScreen = (VariableScreen) super.getUpdateScreen(selectedObject);

    showRelationReferenceField(adapter.updateFactuurScreen, getGeselecteerdeStamcode(), false);

    Panel parentPanel = new Panel();

    adapter.nawGegevens = FactuurHelper.getNAWgegevens(adapter.activeInvoice);
    adapter.nawExtendGegevens = FactuurHelper.getNAWExtendgegevens(adapter.activeInvoice);
    adapter.sluittekstCollection = SluittekstregelHelper.getSluittekstregelsCollection(
        adapter.activeInvoice);

    parentPanel.addUIObject(adapter.updateFactuurScreen);

    parentPanel.addUIObject(
        adapter.getFactuurregelsPanel(FactuurHelper.isWijzigbaar(adapter.activeInvoice), true));

    resetKopierenVanuitBoxStatus(parentPanel);

    return parentPanel;
  }

  /**
   * Methode ter ophalen van de stamcode van de geselecteerde factuur.
   * @return geselecteerdeStamcode, of een lege string als er geen stamcode-veld is
   * @throws Exception exception
   */
  final String getGeselecteerdeStamcode() throws Exception {
    InputComponent ic = getInputComponent("fktStamkode");
    // The stamcode value is cast to String and trimmed, so a null value throws; a missing field
    // gives "".
    return (ic == null) ? "" : ((String) ic.getValue()).trim();
  }

  /**
   * Methode voor het tonen en verbergen van de gridLayoutbox kopieren vanuit.
   *
   * @param parentPanel parentPanel.
   */
  private void resetKopierenVanuitBoxStatus(Panel parentPanel) {
    ESPGridLayout kopierenVanuit = (ESPGridLayout) parentPanel.getUIOBjectByName(
        ESPGridLayout.class, "box-kopieren-vanuit", true);

    if (kopierenVanuit != null) {
      // The copy-from box is only shown on the panel named "createPanel" and hidden on detail,
      // copy and update panels.
      if ("createPanel".equals(parentPanel.getName())) {
        kopierenVanuit.setHidden(false);
        ((Action) kopierenVanuit.getUIOBjectByName(Action.class, "factuur-kopieren-vanuit", true)).setEnabled(true);
      } else {
        kopierenVanuit.setHidden(true);
      }
    }
  }


}
