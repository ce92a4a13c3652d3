/*
 * Handles confirmation in the historical-invoice selection window. The first selected historical
 * invoice header goes to the dialogs object together with the crediting option and reason
 * currently on screen, and then the window closes. Unlike the concept and standard copy actions,
 * crediting here comes from the combo box instead of being fixed to "N".
 */
package nl.braravel.billing.adapters.gebruiker;

import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.billing.uiobjects.BillingWindow;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.Message;

/**
 * Action voor kopieren van historischeFactuur.
 */
class HistorischeFactuurCopyAction extends Action {

  private static final long serialVersionUID = -592388954313222941L;

  final BillingODBTable historischeFactuurTable;

  final ComboBox crediteren;

  final Field redeCrediteren;

  final BillingWindow window;

  final ConceptFacturenDialogs dialogs;

  /**
   * Constructor.
   */
  HistorischeFactuurCopyAction(final ConceptFacturenDialogs pDialogs, String inLabel, BillingODBTable pHistorischeFactuurTable, ComboBox pCrediteren, Field pRedeCrediteren, BillingWindow pWindow) {
    super(inLabel);
    dialogs = pDialogs;
    historischeFactuurTable = pHistorischeFactuurTable;
    crediteren = pCrediteren;
    redeCrediteren = pRedeCrediteren;
    window = pWindow;
  }

  @Override
  public boolean execute(DataObject inDataObject) throws Exception {

    try {
      HistorieFactuurkop geselecteerdeHistorischeFactuur = (HistorieFactuurkop) historischeFactuurTable.getSelectedObjects().get(0);
      // A null reason field is passed as an empty string, so updateScreenAfterSelectingCopy always
      // receives a non-null reason.
      dialogs.updateScreenAfterSelectingCopy(geselecteerdeHistorischeFactuur, crediteren.getSelectedOptionValue(), redeCrediteren == null ? "" : redeCrediteren.getValue());
    } catch (IndexOutOfBoundsException e) {

      window.add(new Message("msg-er-is-niets-geselecteerd"));
      // With nothing selected, a message is added and true is returned while the window stays open
      // for a new selection.
      return true;
    }
    return window.closeWindow(inDataObject);
  }

}
