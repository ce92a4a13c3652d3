/*
 * On a change of the stamcode combo box, finds which invoice screen the adapter's invoice
 * maintenance panel is showing. It then has the dialogs object show and fill the relation
 * reference field on that screen for the selected stamcode.
 */
package nl.braravel.billing.adapters.gebruiker;

import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.UIObject;

/**
 * Listener voor stamcode.
 */
class StamcodeChangeListener implements EventListener {

  final ConceptFacturenDialogs dialogs;

  /**
   * Constructor.
   */
  StamcodeChangeListener(final ConceptFacturenDialogs pDialogs) {
    dialogs = pDialogs;
  }

  public void event(UIObject inInputComp, String inEvent) throws Exception {

    ComboBox stamcodeComboBox = (ComboBox) inInputComp;
    stamcodeComboBox.getSelectedOptionValue();
    UIObject factuurScreen = null;

    // The panel's current screen name picks the target: "create", "update" or "copy". For any
    // other name, factuurScreen stays null and the event has no effect.
    if ("create".equals(dialogs.adapter.factuurMaintenancePanel.getCurrentScreen())) {
      factuurScreen = dialogs.adapter.createFactuurScreen;
    } else if ("update".equals(dialogs.adapter.factuurMaintenancePanel.getCurrentScreen())) {
      factuurScreen = dialogs.adapter.updateFactuurScreen;
    } else if ("copy".equals(dialogs.adapter.factuurMaintenancePanel.getCurrentScreen())) {
      factuurScreen = dialogs.adapter.copyFactuurScreen;
    }

    if (factuurScreen != null) {
      // ReferenceField relatienummer tonen en invullen.
      dialogs.showRelationReferenceField(factuurScreen, dialogs.getGeselecteerdeStamcode(), true);
      // The screen is only marked modified when a matching screen was found above.
      factuurScreen.setModified();
    }
  }
}
