/*
 * Copies the value of the reference field that fired the change event into the debtor reference
 * field held by this listener.
 */
package nl.braravel.billing.adapters.gebruiker;

import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.uiobjects.ReferenceField;
import nl.quarara.esp.uiobjects.UIObject;

/**
 * Debtorfield listener.
 */
class DebtorFieldListener implements EventListener {

  final ReferenceField debtor;

  final ConceptFacturenDialogs dialogs;

  /**
   * Constructor.
   */
  DebtorFieldListener(final ConceptFacturenDialogs pDialogs, final ReferenceField pDebtor) {
    dialogs = pDialogs;
    debtor = pDebtor;
  }

  /**
   * Neemt de waarde van het gewijzigde veld over in het debiteurveld.
   */
  public void event(UIObject inInputComp, String inEvent) throws Exception {

    // The component that fires the event must be a ReferenceField, otherwise this cast throws
    // ClassCastException.
    ReferenceField ref = (ReferenceField) inInputComp;
    debtor.setValueAsString(ref.getValue());
  }
}
