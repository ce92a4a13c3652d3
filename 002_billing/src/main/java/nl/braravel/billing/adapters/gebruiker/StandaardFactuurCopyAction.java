/*
 * Handles confirmation in the standard-invoice selection window. The first selected standard
 * invoice is passed to the dialogs object as the copy source, with crediting fixed to "N" and an
 * empty reason, and then the window is closed.
 */
package nl.braravel.billing.adapters.gebruiker;

import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.billing.uiobjects.BillingWindow;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuur;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.Message;

/**
 * Action voor kopieren van standaardfactuur.
 */
class StandaardFactuurCopyAction extends Action {

  private static final long serialVersionUID = -8387686662158906681L;

  final BillingODBTable standaardFactuurTable;

  final BillingWindow window;

  final ConceptFacturenDialogs dialogs;

  StandaardFactuurCopyAction(final ConceptFacturenDialogs pDialogs, String inLabel, BillingODBTable pStandaardFactuurTable, BillingWindow pWindow) {
    super(inLabel);
    dialogs = pDialogs;
    standaardFactuurTable = pStandaardFactuurTable;
    window = pWindow;
  }

  @Override
  public boolean execute(DataObject inDataObject) throws Exception {

    try {
      // An empty selection makes get(0) throw IndexOutOfBoundsException. The catch turns this into
      // a "nothing selected" message and keeps the window open by returning true without closing
      // it.
      StandaardFactuur geselecteerdeStandaardFactuur = (StandaardFactuur) standaardFactuurTable.getSelectedObjects().get(0);
      dialogs.updateScreenAfterSelectingCopy(geselecteerdeStandaardFactuur, "N", "");
    } catch (IndexOutOfBoundsException e) {

      window.add(new Message("msg-er-is-niets-geselecteerd"));
      return true;
    }
    return window.closeWindow(inDataObject);
  }

}
