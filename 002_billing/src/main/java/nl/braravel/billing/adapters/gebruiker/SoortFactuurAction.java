/*
 * Opens the selection window that matches the invoice type chosen in the combo box: "C" for
 * concept, "S" for standard and "H" for historical invoices. Each window is built on the adapter's
 * create-invoice screen and added to the data object.
 */
package nl.braravel.billing.adapters.gebruiker;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.ComboBox;

/**
 * Actie voor het selecteren van de te kopieren factuur.
 */
class SoortFactuurAction extends Action {

  private static final long serialVersionUID = 1154864013045478667L;

  final ComboBox soortFactuurBox;

  final ConceptFacturenDialogs dialogs;

  SoortFactuurAction(final ConceptFacturenDialogs pDialogs, String inLabel, ComboBox pSoortFactuurBox) {
    super(inLabel);
    dialogs = pDialogs;
    soortFactuurBox = pSoortFactuurBox;
  }

  public boolean execute(DataObject inDataObject) throws Exception {

    /*
     * Het soort factuur dat wordt gekopieerd bepaalt welk selectievenster wordt getoond.
     */
    if ("C".equals(soortFactuurBox.getSelectedOptionValue())) {
      // The combo box value is read again for each comparison; at most one of the three windows is
      // added per call.
      inDataObject.addUIObject(dialogs.getSelecteerConceptFactuurWindow(dialogs.adapter.createFactuurScreen));
    } else if ("S".equals(soortFactuurBox.getSelectedOptionValue())) {
      inDataObject.addUIObject(dialogs.getSelecteerStandaardFactuurWindow(dialogs.adapter.createFactuurScreen));
    } else if ("H".equals(soortFactuurBox.getSelectedOptionValue())) {
      inDataObject.addUIObject(dialogs.getSelecteerHistorischeFactuurWindow(dialogs.adapter.createFactuurScreen));
    }

    // Any other value, or no selection, adds no window, yet true is still returned.
    return true;
  }

}
