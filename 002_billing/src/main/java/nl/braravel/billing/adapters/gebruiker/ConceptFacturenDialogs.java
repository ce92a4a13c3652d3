/*
 * Forwards the concept-invoice screen's window and screen requests to the adapter's invoice
 * editor, which does all the work. Every method passes its arguments through unchanged and returns
 * the editor's result. The editor is fetched from the adapter on every call, so a replaced editor
 * is picked up.
 */
package nl.braravel.billing.adapters.gebruiker;

import nl.quarara.esp.uiobjects.UIObject;

/**
 * De vensters en schermaanpassingen van het conceptfacturenscherm voor het aanmaken van een factuur
 * vanuit een concept-, standaard- of historische factuur; het werk doet de factuureditor van de adapter.
 */
class ConceptFacturenDialogs {

  /**
   * Only read, through editor(), and never replaced after construction.
   */
  final ConceptFacturenAdapter adapter;

  ConceptFacturenDialogs(final ConceptFacturenAdapter pAdapter) {
    adapter = pAdapter;
  }

  private ConceptFacturenEditor editor() {
    // The cast expects the adapter's factuurEditor to be a ConceptFacturenEditor. Any other editor
    // type makes every method of this class throw ClassCastException.
    return (ConceptFacturenEditor) adapter.factuurEditor;
  }

  UIObject getSelecteerConceptFactuurWindow(UIObject hiddenValue) throws Exception {
    return editor().getSelecteerConceptFactuurWindow(hiddenValue);
  }

  UIObject getSelecteerStandaardFactuurWindow(UIObject hiddenValue) throws Exception {
    return editor().getSelecteerStandaardFactuurWindow(hiddenValue);
  }

  UIObject getSelecteerHistorischeFactuurWindow(UIObject hiddenValue) throws Exception {
    return editor().getSelecteerHistorischeFactuurWindow(hiddenValue);
  }

  void updateScreenAfterSelectingCopy(Object selectedObject, String crediteren, String redeCrediteren) throws Exception {
    // Passes the picked copy and both credit strings to the editor unchanged, in the same order.
    editor().updateScreenAfterSelectingCopy(selectedObject, crediteren, redeCrediteren);
  }

  void showRelationReferenceField(UIObject scherm, String geselecteerdeStamcode, boolean wisGegevens) throws Exception {
    editor().showRelationReferenceField(scherm, geselecteerdeStamcode, wisGegevens);
  }

  String getGeselecteerdeStamcode() throws Exception {
    return editor().getGeselecteerdeStamcode();
  }
}
