/*
 * Offers a combo box of three codes, a blank and the signs "+" and "-", each paired in
 * optionValuePair with a caption key; the constructor passes the pairs and the blank code to
 * BillingComboBox and sets the width to 190.
 */
package nl.braravel.billing.uiobjects.combobox.gebruiksgroepboekjaar;

import nl.braravel.billing.uiobjects.BillingComboBox;

public class AantalBoeken extends BillingComboBox {

   /**
    * The blank code is a single space rather than an empty string.
    */
   public static final String BLANCO = " ";
   public static final String AANTAL_POSITIEF_BOEKEN = "+";
   public static final String AANTAL_NEGATIEF_BOEKEN = "-";

   // Pairs of option code and caption key
   static String[][] optionValuePair = {{BLANCO, ""},
                                        {AANTAL_POSITIEF_BOEKEN, "box-aantal-positief-boeken"},
                                        {AANTAL_NEGATIEF_BOEKEN, "box-aantal-negatief-boeken"}};

   public AantalBoeken(String name) throws Exception {
      super(name, optionValuePair, BLANCO);
      setWidth("190");
   }

}
