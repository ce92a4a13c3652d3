/*
 * Offers a combo box with an empty blank code and the two-digit codes "13", "15" and "17", each
 * paired in optionValuePair with a caption key; the pairs and the blank code go to BillingComboBox
 * and the width is set to 190.
 */
package nl.braravel.billing.uiobjects.combobox.gebruiksgroepboekjaar;

import nl.braravel.billing.uiobjects.BillingComboBox;

public class Formuliercode extends BillingComboBox {

   /**
    * Here the blank code is the empty string, not a space as in the other boxes.
    */
   public static final String BLANCO = "";
   public static final String KOSTEN_BETALEN_ZONDER_BIJLAGE = "13";
   public static final String KOSTEN_VERSPREIDEN_ZONDER_BIJLAGE = "15";
   public static final String IBAN_OLA = "17";

   // Pairs of option code and caption key
   static String[][] optionValuePair = {{BLANCO, ""},
                                        {KOSTEN_BETALEN_ZONDER_BIJLAGE, "box-kosten-betalen-zonder-bijlage"},
                                        {KOSTEN_VERSPREIDEN_ZONDER_BIJLAGE, "box-kosten-verspreiden-zonder-bijlage"},
                                        {IBAN_OLA, "box-iban-ola"}};

   public Formuliercode(String name) throws Exception {
      super(name, optionValuePair, BLANCO);
      setWidth("190");
   }
}
