/*
 * Handles confirmation in the concept-invoice selection window. It hands the first selected
 * concept invoice to the dialogs object as the copy source, with crediting fixed to "N" and an
 * empty reason, and then closes the window.
 */
package nl.braravel.billing.adapters.gebruiker;

import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.billing.uiobjects.BillingWindow;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.Message;

/**
 * Action voor kopieren concept-factuur.
 */
class ConceptFactuurCopyAction extends Action {

  private static final long serialVersionUID = -6909461321043057849L;

  final BillingODBTable conceptFactuurTable;

  final BillingWindow window;

  final ConceptFacturenDialogs dialogs;

  /**
   * Constructor.
   */
  ConceptFactuurCopyAction(final ConceptFacturenDialogs pDialogs, String inLabel, BillingODBTable pConceptFactuurTable, BillingWindow pWindow) {
    super(inLabel);
    dialogs = pDialogs;
    conceptFactuurTable = pConceptFactuurTable;
    window = pWindow;
  }

  @Override
  public boolean execute(DataObject inDataObject) throws Exception {

    try {
      // Only the first selected row is used. With no selection, get(0) throws
      // IndexOutOfBoundsException, which is caught below.
      Factuur geselecteerdeConceptFactuur = (Factuur) conceptFactuurTable.getSelectedObjects().get(0);
      dialogs.updateScreenAfterSelectingCopy(geselecteerdeConceptFactuur, "N", "");
    } catch (IndexOutOfBoundsException e) {

      window.add(new Message("msg-er-is-niets-geselecteerd"));
      // Returning true without calling closeWindow keeps the window open so the user can still
      // select a row.
      return true;
    }
    return window.closeWindow(inDataObject);
  }
}
