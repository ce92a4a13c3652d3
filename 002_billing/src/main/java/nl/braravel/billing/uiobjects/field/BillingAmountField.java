/*
 * A BillingDecimalField whose formatter is the amount formatter of the FAK session bean, fetched
 * when the field is built.
 */
package nl.braravel.billing.uiobjects.field;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.quarara.vegas.meta.FieldMeta;

public class BillingAmountField extends BillingDecimalField {

   private static final long serialVersionUID = 1183822839718410506L;

   public BillingAmountField(FieldMeta fieldMeta) throws Exception {
      super(fieldMeta, BillingConnectionHelper.getFAKSessionBean().getAmountFormatter());
   }

}
