/*
 * Forwards the closing-text action to the adapter held by the dialogs object, together with that
 * adapter's currently active invoice. The adapter's result is returned as the action's own result.
 */
package nl.braravel.billing.adapters.gebruiker;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;

/**
 * Actie voor de sluittekst.
 */
class SluittekstAction extends Action {

  private static final long serialVersionUID = 1154864013045478667L;

  final ConceptFacturenDialogs dialogs;

  SluittekstAction(final ConceptFacturenDialogs pDialogs, String inLabel) {
    super(inLabel);
    dialogs = pDialogs;
  }

  public boolean execute(DataObject pDataObject) throws Exception {

    return dialogs.adapter.executeSluittekstAction(pDataObject, dialogs.adapter.getActiveInvoice());
  }

}
