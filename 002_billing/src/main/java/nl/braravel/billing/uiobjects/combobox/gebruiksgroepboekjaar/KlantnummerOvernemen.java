/*
 * Offers a combo box of eight entries, a blank plus seven two-letter codes, each paired in
 * optionValuePair with a caption key. The constructor passes the pairs and the blank code to
 * BillingComboBox and sets the width to 280. Each code constant appears once in the table, so
 * adding an option means adding both a constant and a row.
 */
package nl.braravel.billing.uiobjects.combobox.gebruiksgroepboekjaar;

import nl.braravel.billing.uiobjects.BillingComboBox;

public class KlantnummerOvernemen extends BillingComboBox {

   /**
    * The blank is two spaces, the same length as every two-letter code below.
    */
   public static final String BLANCO = "  ";
   public static final String DEBITEURNUMMER_NAAR_STATISTIEK1 = "AK";
   public static final String DEBITEURNUMMER_NAAR_FISINDIVIDUEEL3 = "I3";
   public static final String DEBITEURNUMMER_NAAR_FISINDIVIDUEEL4 = "I4";
   public static final String DEBITEURNUMMER_NAAR_KOSTENDRAGER = "KD";
   public static final String DEBITEURNUMMER_NAAR_KOSTENPLAATS = "KP";
   public static final String DEBITEURNUMMER_NAAR_STATISTIEK2 = "PR";
   public static final String DEBITEURNUMMER_NAAR_REKENING = "RK";

   // Pairs of option code and caption key
   static String[][] optionValuePair = {{BLANCO, ""},
                                        {DEBITEURNUMMER_NAAR_STATISTIEK1, "box-debiteurnummer-naar-statistiek1"},
                                        {DEBITEURNUMMER_NAAR_FISINDIVIDUEEL3, "box-debiteurnummer-naar-FISindividueel3"},
                                        {DEBITEURNUMMER_NAAR_FISINDIVIDUEEL4, "box-debiteurnummer-naar-FISindividueel4"},
                                        {DEBITEURNUMMER_NAAR_KOSTENDRAGER, "box-debiteurnummer-naar-kostendrager"},
                                        {DEBITEURNUMMER_NAAR_KOSTENPLAATS, "box-debiteurnummer-naar-kostenplaats"},
                                        {DEBITEURNUMMER_NAAR_STATISTIEK2, "box-debiteurnummer-naar-statistiek2"},
                                        {DEBITEURNUMMER_NAAR_REKENING, "box-debiteurnummer-naar-rekening"}};

   public KlantnummerOvernemen(String name) throws Exception {
      super(name, optionValuePair, BLANCO);
      setWidth("280");
   }

}
