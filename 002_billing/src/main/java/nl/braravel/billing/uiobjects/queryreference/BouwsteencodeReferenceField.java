/*
 * Reference field for bouwsteencode values. The selection window lists the code and
 * bwstBouwsteenOmschr, and on each change the base listener calls setDescription, which fetches
 * the Bouwsteen by the entered code and shows its description.
 */
package nl.braravel.billing.uiobjects.queryreference;

import nl.braravel.fak.verzorgingsgebied.db.Bouwsteen;
import nl.braravel.fak.verzorgingsgebied.db.BouwsteenManagerFactory;
import nl.quarara.vegas.meta.FieldMeta;

public class BouwsteencodeReferenceField extends BillingODBQueryReferenceField {

   private static final long serialVersionUID = 1L;

   public BouwsteencodeReferenceField(FieldMeta fieldMeta) throws Exception {
      super(BouwsteenManagerFactory.getInstance(), fieldMeta);

      setTableFields(new String[] {"bouwsteencode", "bwstBouwsteenOmschr"});
      setTableHeaderSizes(new short[] {(short) 100, (short) 250});
      setValueField("bouwsteencode");
      setDescriptionField("bwstBouwsteenOmschr");
      setLength(6);
      setMaxLength(6);
      setType("upper");
      addOnChangeListener();
      showDescription(true);
   }

   protected void setDescription() throws Exception {
      Bouwsteen bouwsteen = BouwsteenManagerFactory.getInstance().findByPrimaryKey(this.getValue());
      // A null result leaves the description empty, as the listener cleared it.
      if (bouwsteen != null) {
         setDescription(bouwsteen.getBwstBouwsteenOmschr());
      }
   }
}
