/*
 * Reference field for routeCode values from the Routetabel. Its selection window lists routeCode
 * and routeOmschrijving, filtered on the session's dataOmgeving and, when one is set, its
 * gebruiksgroep. On a change, the base listener calls setDescription, which looks the route up by
 * dataOmgeving, gebruiksgroep and the entered code, but only when the showdesc attribute is "true"
 * and a gebruiksgroep is present.
 */
package nl.braravel.billing.uiobjects.queryreference;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.db.Routetabel;
import nl.braravel.billing.db.RoutetabelManagerFactory;
import nl.braravel.billing.db.RoutetabelPK;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.vegas.meta.FieldMeta;

public class AccorderingsRoutecodeReferenceField extends BillingODBQueryReferenceField {

   private static final long serialVersionUID = 1L;

   public AccorderingsRoutecodeReferenceField(FieldMeta fieldMeta) throws Exception {
      super(RoutetabelManagerFactory.getInstance(), fieldMeta);

      setTableFields(new String[] {"routeCode", "routeOmschrijving"});
      setTableHeaderSizes(new short[] {(short) 150, (short) 350});
      setValueField("routeCode");
      setDescriptionField("routeOmschrijving");
      setType("upper");
      setLength(11);
      setMaxLength(10);
      // Registers the base description listener and validator, which call setDescription below.
      addOnChangeListener();
   }

   protected void setDescription() throws Exception {
      if ("true".equals(this.getAttribute("showdesc"))) {
         String gebruiksgroep = BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepCode();
         // With no gebruiksgroep no lookup happens, so the description stays as the listener
         // cleared it.
         if (gebruiksgroep != null && gebruiksgroep.trim().length() > 0) {
            RoutetabelPK routetabelPK = new RoutetabelPK();
            routetabelPK.setDataOmgeving(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
            routetabelPK.setGebruiksgroep(gebruiksgroep);
            routetabelPK.setRouteCode(this.getValue());

            Routetabel routetabel = RoutetabelManagerFactory.getInstance().findByPrimaryKey(routetabelPK);
            if (routetabel != null) {
               setDescription(routetabel.getRouteOmschrijving());
            }
         }
      }
   }

   protected void beforeSelectWindowHook(DataObject caller) throws Exception {
      String dataOmgeving = BillingConnectionHelper.getOrCreateFAKSessionBean().getDataOmgeving();
      String gebruiksgroep = BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepCode();
      if (gebruiksgroep != null && gebruiksgroep.trim().length() > 0) {
         // For dataOmgeving A and gebruiksgroep G, the filter reads dataOmgeving='A' AND
         // gebruiksgroep='G'; without a gebruiksgroep, only the first term is used.
         setFilter(
            new StringBuilder().append("dataOmgeving").append("=").append("'").append(dataOmgeving).append("'").append(" AND ")
               .append("gebruiksgroep").append("=").append("'").append(gebruiksgroep).append("'").toString());
      } else {
         setFilter(new StringBuilder().append("dataOmgeving").append("=").append("'").append(dataOmgeving).append("'").toString());
      }
      // The filter is set before the superclass hook runs.
      super.beforeSelectWindowHook(caller);
   }
}
