/*
 * A BillingDecimalField whose formatter is the quantity formatter of the FAK session bean, fetched
 * once when the field is constructed.
 */
package nl.braravel.billing.uiobjects.field;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.quarara.vegas.meta.FieldMeta;

public class BillingQuantityField extends BillingDecimalField {

   private static final long serialVersionUID = 4870678561908320705L;

   public BillingQuantityField(FieldMeta fieldMeta) throws Exception {
      super(fieldMeta, BillingConnectionHelper.getFAKSessionBean().getQuantityFormatter());
   }

}
