/*
 * Reference field for block codes: the selection window lists blokcode and blokOmschrijving, and
 * the value has type upper with at most five characters.
 */
package nl.braravel.billing.uiobjects.queryreference;

import nl.braravel.fak.verzorgingsgebied.db.BlokManagerFactory;
import nl.quarara.vegas.meta.FieldMeta;

public class BlokReferenceField extends BillingODBQueryReferenceField {

   private static final long serialVersionUID = 1L;

   public BlokReferenceField(FieldMeta fieldMeta) throws Exception {
      super(BlokManagerFactory.getInstance(), fieldMeta);

      setTableFields(new String[] {"blokcode", "blokOmschrijving"});
      setTableHeaderSizes(new short[] {(short) 100, (short) 250});
      setValueField("blokcode");
      setDescriptionField("blokOmschrijving");
      setLength(5);
      setMaxLength(5);
      setType("upper");
      addOnChangeListener();
      showDescription(true);
   }

   /**
    * With this empty lookup, the base listener leaves the description cleared and the validator
    * never raises a not-found error.
    */
   protected void setDescription() throws Exception {
      // No description lookup for this field
   }

}
