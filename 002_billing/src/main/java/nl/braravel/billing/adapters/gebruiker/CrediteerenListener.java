/*
 * Reacts to a change of the crediting J/N field by enabling or disabling the reason-for-crediting
 * field.
 */
package nl.braravel.billing.adapters.gebruiker;

import nl.braravel.billing.configuration.ApplicationConfiguration;
import nl.braravel.billing.uiobjects.combobox.JNField;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.UIObject;

/**
 * Listener voor crediteren.
 */
class CrediteerenListener implements EventListener {

  final Field redeCrediteren;

  final ConceptFacturenDialogs dialogs;

  /**
   * Constructor.
   */
  CrediteerenListener(final ConceptFacturenDialogs pDialogs, final Field pRedeCrediteren) {
    dialogs = pDialogs;
    redeCrediteren = pRedeCrediteren;
  }

  public void event(UIObject inInputComp, String inEvent) throws Exception {

    JNField reden = (JNField) inInputComp;

    if ("J".equals(reden.getValue())) {
      redeCrediteren.setDisabled(false);
      // With "J", the reason becomes mandatory only when the application configuration requires
      // it; otherwise its mandatory flag is left unchanged.
      if (ApplicationConfiguration.getInstance().getReasonCreditingRequired()) {
        redeCrediteren.setMandatory(true);
      }
    } else {
      // Any value other than "J", including null, disables the reason field and clears its
      // mandatory flag, so it is no longer required.
      redeCrediteren.setDisabled(true);
      redeCrediteren.setMandatory(false);
    }
  }
}
