/*
 * Reference field for administration numbers whose selection window shows only
 * admAdministratieNummer, with no description column. When the field is built with afwijkend true,
 * each value change is copied to the FAK session bean as afwAdministratie. setDescription only
 * ever sets an empty description, for "*" or a found record.
 */
package nl.braravel.billing.uiobjects.queryreference;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.fak.verzorgingsgebied.db.Administratie;
import nl.braravel.fak.verzorgingsgebied.db.AdministratieManagerFactory;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.vegas.meta.FieldMeta;

public class AdministratieReferenceField extends BillingODBQueryReferenceField {

   private static final long serialVersionUID = 1L;
   private boolean afwijkend;

   public AdministratieReferenceField(FieldMeta fieldMeta) throws Exception {
      this(fieldMeta, false);
   }

   public AdministratieReferenceField(FieldMeta fieldMeta, boolean afwijkend) throws Exception {
      super(AdministratieManagerFactory.getInstance(), fieldMeta);
      this.afwijkend = afwijkend;
      setTableFields(new String[] {"admAdministratieNummer"});
      setTableHeaderSizes(new short[] {(short) 400});
      setValueField("admAdministratieNummer");
      setType("upper");
      this.showDescription(false);
      setLength(6);
      setMaxLength(5);
      addOnChangeListener();
   }

   protected void setDescription() throws Exception {
      // "*" is accepted without a lookup.
      if ("*".equals(getValue())) {
         setDescription("");
      } else {
         Administratie administratie = AdministratieManagerFactory.getInstance().findByPrimaryKey(getValue());
         if (administratie != null) {
            setDescription("");
         }
      }
   }

   /**
    * Overrides the base method, so the constructor's call registers only this listener and not the
    * base description listener and validator.
    */
   protected void addOnChangeListener() {
      addOnChangeListener(new EventListener() {

         private static final long serialVersionUID = 1L;

         public void event(UIObject uiObject, String attribute) throws Exception {
            if (afwijkend) {
               try {
                  BillingConnectionHelper.getFAKSessionBean().setAfwAdministratie(getValue());
               } catch (Exception exception) {
                  exception.printStackTrace();
               }
            }
         }
      });
   }
}
