/*
 * Offers a combo box whose codes are a one-space blank and the digits "1" to "4", each paired in
 * optionValuePair with a caption key; the constructor passes the pairs and the blank code to
 * BillingComboBox and sets the width to 280.
 */
package nl.braravel.billing.uiobjects.combobox.gebruiksgroepboekjaar;

import nl.braravel.billing.uiobjects.BillingComboBox;

public class Betalingskenmerk extends BillingComboBox {

   public static final String BLANCO = " ";
   /**
    * Every code, the blank included, is one character long.
    */
   public static final String DEB6_FACT9 = "1";
   public static final String DEB9_FACT6 = "2";
   public static final String VERZ6_FACT9 = "3";
   public static final String VERZ9_FACT6 = "4";

   // Pairs of option code and caption key
   static String[][] optionValuePair = {{BLANCO, ""},
                                        {DEB6_FACT9, "box-debiteurnummer-6-en-factuurnummer-9"},
                                        {DEB9_FACT6, "box-debiteurnummer-9-en-factuurnummer-6"},
                                        {VERZ6_FACT9, "box-verzendnummer-6-en-factuurnummer-9"},
                                        {VERZ9_FACT6, "box-verzendnummer-9-en-factuurnummer-6"}};

   public Betalingskenmerk(String name) throws Exception {
      super(name, optionValuePair, BLANCO);
      setWidth("280");
   }

}
