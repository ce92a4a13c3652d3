/*
 * Gives DateSelectionField a billing-side type, passing only the field name to it and adding no
 * behaviour.
 */
package nl.braravel.billing.uiobjects.field;

import nl.quarara.esp.uiobjects.DateSelectionField;

public class BillingDateSelectionField extends DateSelectionField {

   private static final long serialVersionUID = -682977637894158093L;

   public BillingDateSelectionField(String name) {
      super(name);
   }

}
