package nl.braravel.billing.adapters.gebruiker;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import nl.braravel.billing.connectors.Connector;
import nl.braravel.billing.connectors.FactuurregelConnector;
import nl.braravel.billing.connectors.TekstblokConnector;
import nl.braravel.billing.dbhelpers.BouwsteenHelper;
import nl.braravel.billing.dbhelpers.FactuurHelper;
import nl.braravel.billing.dbhelpers.FactuurregelHelper;
import nl.braravel.billing.dbhelpers.TekstblokHelper;
import nl.braravel.billing.uiobjects.combobox.factuurregel.SoortRegel;
import nl.braravel.billing.util.BillingEditor;
import nl.braravel.billing.validations.FactuurregelValidationManager;
import nl.braravel.billing.validations.ValidationManager;
import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.helpers.ReferenceFieldHelper;
import nl.braravel.fak.verzorgingsgebied.db.Bouwsteen;
import nl.braravel.fak.verzorgingsgebied.db.BouwsteenManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Factuurregel;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelDataBean;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.ReferenceField;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.VariableScreen;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.meta.ObjectMeta;

/**
 * Editor voor factuuregels.
 */
class FactuurregelBillingEditor extends BillingEditor {

  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = -1861544583324635694L;

  /**
   * Set once at construction and returned by allowEdit for every bean, so edit rights apply to the
   * whole invoice rather than to a single line.
   */
  final boolean factuurIsWijzigbaar;

  final ConceptFacturenAdapter adapter;

  /**
   * Constructor.
   * @param pAdapter   Adapter van het aanroepende programma.
   * @param pFormName   Naam van de form.
   * @param vmo   Metadata van het object.
   * @param pDescription   Omschrijving.
   * @param pConnector   Connector.
   * @param pValidationManager   Validatiemanager.
   * @param pNoGenerateType   Set met niet te genereren typen.
   * @param pFactuurIsWijzigbaar   Geeft aan of de factuur gewijzigd mag worden.
   * @throws Exception   Bij een fout.
   */
  FactuurregelBillingEditor(final ConceptFacturenAdapter pAdapter, final String pFormName, final ObjectMeta vmo, final String pDescription, final Connector pConnector, final ValidationManager pValidationManager, final Set pNoGenerateType, final boolean pFactuurIsWijzigbaar) throws Exception {
    super(pFormName, vmo, pDescription, pConnector, pValidationManager, pNoGenerateType);
    adapter = pAdapter;
    factuurIsWijzigbaar = pFactuurIsWijzigbaar;
  }

  /**
   * Ignores the bean; every line of the invoice is editable or none is.
   */
  public boolean allowEdit(final Object pDataBean) throws Exception {

    return factuurIsWijzigbaar;
  }

  /**
   * Indien het een factuurregel betreft, dan na het maken van een invoercomponent deze nabehandelen.
   * @param attributeName   De naam van het attribuut waarvoor een invoercomponent dient te worden aangemaakt
   * @return   De aangemaakte invoercomponent.
   */
  @Override
  protected InputComponent createInputComponent(final String attributeName) {
    try {
      // The checked exception from the post-processing is wrapped, because this override cannot
      // declare it.
      return postCreateInputComponent(super.createInputComponent(attributeName));
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Indien het een factuurregel betreft, dan na het maken van een invoercomponent deze nabehandelen.
   * @param pAm   Attribuut symbolische informatie.
   * @return   De aangemaakte invoercomponent.
   */
  @Override
  protected InputComponent getNewInputComponent(final AttributeMeta pAm) throws Exception {
    return postCreateInputComponent(super.getNewInputComponent(pAm));
  }

  /**
   * Nabehandeling van een invoercomponent.
   * @param pInputComponent   De aangemaakte invoercomponent
   * @return   De nabehandelde invoercomponent.
   */
  public InputComponent postCreateInputComponent(final InputComponent pInputComponent) throws Exception {
    //Indien een invoercomponent van de factuurregel details scherm wordt aangemaakt, dan een evt. bijbehorende listener toevoegen.
    if ("fktRSoortRegel".equals(pInputComponent.getName())) {

      // Rebuilds the screen whenever the line type changes, so the enabled fields always match the
      // chosen type.
      pInputComponent.addOnChangeListener(new EventListener() {
        @Override
        public void event(UIObject inInputComp, String inEvent) throws Exception {

          SoortRegel soortregel = (SoortRegel) inInputComp;
          adjustScreenToSelectedSoortregel(soortregel.getSelectedOptionValue());
        }
      });
    } else if ("bouwsteencode".equals(pInputComponent.getName())) {

      pInputComponent.addOnChangeListener(new EventListener() {
        @Override
        public void event(UIObject inInputComp, String inEvent) throws Exception {

          InputComponent bouwSteenIC = (InputComponent) inInputComp;
          // Blank or whitespace-only codes are skipped, so clearing the field leaves the current
          // screen values alone.
          if (bouwSteenIC.getValue() != null && bouwSteenIC.getValue().trim().length() > 0) {
            //Haal de bouwsteenregel op.
            Bouwsteen bouwsteen = BouwsteenManagerFactory.getInstance().getFirstObject(QueryFactory.create("bouwsteencode='" + bouwSteenIC.getValue().replace("'", "''") + "'"));
            if (bouwsteen == null) {
              return;
            }

            //Verwerk de bouwsteen naar het scherm.
            FactuurregelHelper.kopieerVanuitBouwsteenNaarScherm(bouwsteen, adapter.factuurregelEditor);

            //Indien het een tekstblokbouwsteen betreft, dan forceer de factuurregel-soort naar '#'.
            boolean isTekstblokBouwsteen = BouwsteenHelper.isTekstblokBouwsteen(bouwsteen.getBouwsteencode());
            // The line type is forced to '#' after copying, which overrides whatever type the
            // building block put on the screen.
            if (isTekstblokBouwsteen) {
              //SoortRegel IC ophalen.
              SoortRegel soortregel = (SoortRegel) getInputComponent("fktRSoortRegel");
              if (soortregel != null) {
                soortregel.setSelectedOptionValue("#");
              }
            }
          }
        }
      });
    }

    return pInputComponent;
  }


  /**
   * Verzorgt maken van een nieuwe factuurregel.
   */
  public UIObject getCreateScreen() throws Exception {

    Panel createFactuurregelsPanel = new Panel();
    // The parent screen must be built first, because the getInputComponent calls below only find
    // the fields it creates.
    VariableScreen variableScreen = (VariableScreen) super.getCreateScreen();
    createFactuurregelsPanel.addUIObject(variableScreen);

    //Factuurregelnummer fktRNummer wordt automatisch toegekend.
    getInputComponent("fktRNummer").setValueAsString(adapter.getNieuwFactuurregelnummer(adapter.activeInvoice));

    //ConceptnNummer.
    getInputComponent("fktConceptNummer").setMandatory(false);
    // The concept number always comes from the active invoice, so the field no longer needs user
    // input.
    getInputComponent("fktConceptNummer").setValueAsString(adapter.activeInvoice.getFktConceptNummer());

    // aanmaken factuurregel vanaf factuurregelsScherm dus focus op fktrbedrag.
    if (getInputComponent("fktRBedrag") != null) {
      getInputComponent("fktRBedrag").requestFocus(true);
    }

    if (getInputComponent("bouwsteencode") != null) {
      // Cleared so that a code from an earlier line does not carry over into the new one.
      getInputComponent("bouwsteencode").setValueAsString("");
    }
    // The new line changes the numbering, so the lines panel has to be reordered.
    adapter.factuurregelsMaintenancePanel.setReorderNeeded(true);
    return createFactuurregelsPanel;
  }

  /* ***********************************************
   * Functies voor het verzorgen van overridewaarden
   * ***********************************************
   */

  /**
   * Verzorgt de update screen van een factuurregel.
   */
  public UIObject getUpdateScreen(final Object pUpdateObject) throws Exception {
    FactuurregelDataBean fr = (FactuurregelDataBean) pUpdateObject;

    //Indien de factuur niet wijzigbaar is, het detail scherm tonen.
    if (adapter.activeInvoice != null && !FactuurHelper.isWijzigbaar(adapter.activeInvoice)) {
      // A locked invoice only gets the read-only details screen, before any listeners are
      // attached.
      return getDetailsScreen(fr);
    }

    // Anders het scherm voor wijzigen openen.
    VariableScreen variableScreen = (VariableScreen) super.getUpdateScreen(fr);

    //Haal vooraf de dimensies gebonden waardes op.
    InputComponent rekeningIC = getInputComponent("fktRRekening");
    // Fills the bound dimensions once for the current account, then again on every account change.
    setDimensieGebondenValues(rekeningIC);
    rekeningIC.addOnChangeListener(new EventListener() {
      public void event(UIObject inInputComp, String inEvent) throws Exception {
        setDimensieGebondenValues(inInputComp);
      }
    });

    // Pas screen aan op de geselecteerde BTW soort.
    adjustScreenToSelectedBTW_SOORT();

    // Pas screen aan op de geselecteerde soort regel.
    SoortRegel soortregel = (SoortRegel) getInputComponent("fktRSoortRegel");
    if (soortregel != null) {
      // Applies the field enabling for the stored line type, since no change event fires when an
      // existing line is opened.
      adjustScreenToSelectedSoortregel(soortregel.getSelectedOptionValue());
    }

    if (getInputComponent("fktRBedrag") != null) {
      getInputComponent("fktRBedrag").requestFocus(true);
    }

    return variableScreen;
  }

  /**
   * Laadt de waarden voor de Financieel Dimensies die gebonden zijn aan de geselcteerde Grootboekrekening.
   * 
   * @param pRekeningIC   De Rekening invoercomponent.
   */
  final void setDimensieGebondenValues(final UIObject pRekeningIC) throws Exception {

    //Bepaal de invoercomponenten die geraakt kunnen worden
    InputComponent ic1 = (InputComponent) pRekeningIC;
    InputComponent ic2 = getInputComponent("fktRKostenplaats");
    InputComponent ic3 = getInputComponent("fktRKostendrager");
    InputComponent ic4 = getInputComponent("fktRAktiviteit");
    InputComponent ic5 = getInputComponent("fktRPrestatie");
    InputComponent ic6 = getInputComponent("fktRStatistiekkode3");

    //Laad de waardes  van de Financieel Dimensies die gebonden zijn aan de geselcteerde Grootboekrekening.
    ApiHelper.setGebondenDimensiesValues(ic1, ic2, ic3, ic4, ic5, ic6);
  }

  /**
   * Verzorgt de update van een factuurregel.
   * 
   * @param pUpdateObject   De te updaten factuurregel als DataBean
   * @param pUpdateScreen    Het scherm met de wijzigingen
   */
  public void updateObject(final Object pUpdateObject, final UIObject pUpdateScreen) throws Exception {
    Factuurregel fr = FactuurregelHelper.getFactuurregelFromDataBean((FactuurregelDataBean) pUpdateObject);
    super.updateObject(fr, pUpdateScreen);

    // The status is cleared after the parent update has stored the screen values.
    fr.setFktRStatus("");
    // Refreshes the invoice screen so it shows the changed line.
    adapter.updateFactuurScreen(adapter.dataObject, false);
  }

  /**
   * Verzorgt het verwijderen van een factuurregel.
   * 
   * @param pDeleteObject    Het te verwijderener factuurregel object.
   */
  public void deleteObject(final Object pDeleteObject) throws Exception {

    Factuurregel fr = FactuurregelHelper.getFactuurregelFromDataBean((FactuurregelDataBean) pDeleteObject);

    // Factuurregel verwijderen indien succesvolle validatie heeft plaatsgevonden
    FactuurregelValidationManager frManager = FactuurregelValidationManager.getInstance();
    if (super.isValid(frManager.validateForDelete(fr.getFactuurregelDataBean()))) {
      // The line itself is deleted before its text block rows, and only when delete validation
      // passes.
      FactuurregelConnector.getInstance().delete(fr);

      //Indien het een tekstblokregel betreft, alle onderliggende records ook verwijderen.
      if (FactuurregelHelper.isTekstblokRegel(fr)) {
        TekstblokConnector.getInstance().deleteTekstblokRegels(adapter.activeInvoice, fr.getFktRNummer());
      }
    }
    // Reordering is flagged even when validation fails and nothing was deleted.
    adapter.factuurregelsMaintenancePanel.setReorderNeeded(true);
  }

  /**
   * Verzorgt de afwikkeling van het aanmaken van een nieuwe factuurregel.
   * @param pCreateScreen   Scherm waarop wijzigingen zijn aangebracht.
   */
  public Object getCreatedObject(final UIObject pCreateScreen) throws Exception {

    // Ophalen factuurregel DataBean vanuit de factuurregel ValidationManager.
    FactuurregelDataBean frdb = (FactuurregelDataBean) FactuurregelValidationManager.getInstance().getBean();

    //Clientwaarden toekennen van het scherm naar het DataBean.
    super.setInputOnObject(frdb, pCreateScreen);

    // Factuurregel aanmaken indien succesvolle validatie heeft plaatsgevonden
    FactuurregelValidationManager frManager = FactuurregelValidationManager.getInstance();
    // On failed validation nothing is stored, but the bean is still returned with the user's
    // input.
    if (super.isValid(frManager.validateForCreate(frdb))) {

      //Reset evt. foutstatus en waarde naar ''.
      frdb = FactuurregelHelper.resetFoutstatus(frdb);
      // The text block rows are stored under the line number, so the line must exist first.
      FactuurregelConnector.getInstance().create(adapter.activeInvoice, frdb);

      //Indien het een tekstblokregel betreft, alle tekstblok teksten ook aanmaken als reeks.
      if (FactuurregelHelper.isTekstblokRegel(frdb)) {

        //Bouwsteencode ophalen
        String bouwsteencode = frdb.getBouwsteencode();
        // A text block line without a building block code gets no text rows.
        if (bouwsteencode != null && bouwsteencode.trim().length() > 0) {
          //De tekstblokregels ophalen.
          Collection tekstblokken = TekstblokHelper.getTekstblokCollectionAsDataBeans(bouwsteencode);

          //Sla de tekstblokregels reeks op.
          TekstblokConnector.getInstance().setTekstblok(adapter.activeInvoice, frdb.getFktRNummer(), tekstblokken);
        }
      }
    }
    // Flagged whether or not the create succeeded.
    adapter.factuurregelsMaintenancePanel.setReorderNeeded(true);
    return frdb;
  }

  private void adjustScreenToSelectedBTW_SOORT() throws Exception {

    // Hier het scherm herinrichten.
    // De BTW opties altijd tonen tenzij BTWsoort N (geen BTW van toepassing).
    SoortRegel soortregel = (SoortRegel) getInputComponent("fktRSoortRegel");
    if (soortregel != null) {
      //Ophalen Factuur BTW-soort (BTW of Nul tarief)
      String factuurBTWsoort = "";
      // The live value on the invoice screen is preferred over the stored invoice, so unsaved
      // changes are respected.
      InputComponent ic = adapter.factuurEditor.getInputComponent("fktBTWSoort");
      if (ic != null) {
        factuurBTWsoort = ic.getValue();
      } else {
        factuurBTWsoort = adapter.activeInvoice.getFktBTWSoort();
      }

      // BTW options are hidden only for type "N"; a null or empty type still shows them.
      soortregel.showBTWOptions("N".equals(factuurBTWsoort) ? false : true);
    }
  }

  /**
   * Herinricht het scherm bij het aanpassen van het invoervelden in de factuurregel.
   * @param pGeselecteerdeSoortregel   De geselecteerde soort factuurregel.
   */
  final void adjustScreenToSelectedSoortregel(final String pGeselecteerdeSoortregel) throws Exception {

    HashMap attributenHashMap = (HashMap) getInputComponentMap();
    Set keySet = attributenHashMap.keySet();
    Iterator attributenIterator = keySet.iterator();
    InputComponent ic;
    while (attributenIterator.hasNext()) {
      String attribuutnaam = (String) attributenIterator.next();
      // The line-type field itself is never disabled, so the user can always switch back.
      if (!("fktRSoortRegel".equals(attribuutnaam))) {
        ic = getInputComponent(attribuutnaam);

        /*
         * Bij de code '#', 'S', P' of 'T' worden alle invoercomponenten gedisabled met uitzondering van
         * de soort factuurregel en, bij 'S', de omschrijvingsvelden.
         */
        if ("#".equals(pGeselecteerdeSoortregel) || "S".equals(pGeselecteerdeSoortregel) || "P".equals(pGeselecteerdeSoortregel) || "T".equals(pGeselecteerdeSoortregel)) {

          //S = Specificatie: de omschrijvingsvelden blijven invoerbaar.
          if ("S".equals(pGeselecteerdeSoortregel) && ("fktROmschrijving1".equals(ic.getName()) || "fktROmschrijving2".equals(ic.getName()))) {
            ic.setDisabled(false);
          } else {
            ic.setDisabled(true);
          }
        } else {
          /*
           *  Bij de overige soorten worden alle invoervelden weer ingeschakeld.
           */
          ic.setDisabled(false);
        }
      }
    }

    /*
     * De rekening (Grootboekrekening) is alleen verplicht bij de soortregels 'B', 'C' en 'F'.
     */
    InputComponent IcReknr = getInputComponent("fktRRekening");

    // The account is required only for 'B', 'C' and 'F'; any other code, including null, clears
    // the requirement.
    if (IcReknr != null) {
      if ("B".equals(pGeselecteerdeSoortregel) || "C".equals(pGeselecteerdeSoortregel) || "F".equals(pGeselecteerdeSoortregel)) {
        IcReknr.setMandatory(true);
      } else {
        IcReknr.setMandatory(false);
      }
    }

    // Marks the panel as modified so the enabled and mandatory changes are redrawn.
    adapter.factuurregelsMaintenancePanel.setModified();
  }

  /**
   * Haal initilele waarde op voor een bepaald attribuut.
   * 
   * @param pAttribuutNaam   Naam v/h attribuut waarvan de waarde moet worden opgehaald
   * @return   UIObject
   */
  public UIObject getUIObject(String pAttribuutNaam) throws Exception {

    if (adapter.dcGegevensBean == null) {
      // The DC data is fetched lazily and cached on the adapter for later calls.
      adapter.dcGegevensBean = ApiHelper.getDCGegevens(adapter.activeInvoice);
    }

    if ("relatie".equals(pAttribuutNaam)) {
      ReferenceField debtor = (ReferenceField) ReferenceFieldHelper.getDebtorReferenceField("relatie");
      debtor.setLabel("relatie");
      debtor.setName("relatie");
      debtor.setValue(adapter.dcGegevensBean.getRelatienummer());
      debtor.setDescription(adapter.dcGegevensBean.getNaam1());
      // Shown for display only; the relation always comes from the invoice's DC data.
      debtor.setReadonly(true);
      return debtor;
    }

    return super.getUIObject(pAttribuutNaam);
  }

  public Map getKeyLabelPairs() {
    Map keylabelpairs = super.getKeyLabelPairs();
    // Adds the relation field with an empty label to the parent's pairs, so getUIObject is asked
    // to build it.
    keylabelpairs.put("relatie", "");
    return keylabelpairs;
  }
}
