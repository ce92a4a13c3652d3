package nl.braravel.billing.uiobjects.queryreference;

import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.esp.uiobjects.ODBQuery;
import nl.quarara.esp.uiobjects.ODBQueryReferenceField;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.UserErrorMessage;
import nl.quarara.jsql.exception.FinderException;
import nl.quarara.vegas.input.Validator;
import nl.quarara.vegas.meta.FieldMeta;
import nl.quarara.vegas.persistence.Manager;

/**
 * Query-backed lookup field. It keeps its description in step with the value and marks the field
 * invalid when the value is not found.
 */
public abstract class BillingODBQueryReferenceField extends ODBQueryReferenceField {

   private static final long serialVersionUID = 1L;
   protected boolean autoUpdateDescription = true;

   public BillingODBQueryReferenceField(Manager manager, FieldMeta fieldMeta) throws Exception {
      super(manager);
      initialise(fieldMeta);
   }

   public BillingODBQueryReferenceField(Class clazz, ODBQuery query, FieldMeta fieldMeta) throws Exception {
      super(query);
      // collectionMemberType is set by hand only in this constructor. The manager-based
      // constructor leaves it to the superclass.
      this.collectionMemberType = clazz;
      initialise(fieldMeta);
   }

   private void initialise(FieldMeta fieldMeta) {
      setLanguageCode(fieldMeta.getTextKey());
      setMaxLength(fieldMeta.getFieldLength());
      setDescriptionLength(30);
      setName(fieldMeta.getName());
   }

   /**
    * Adds listener to add description to the field on change.
    * If a FinderException is thrown (value not found) an invalid tag is added and a message is put in the tooltip and the description field.
    */
   protected void addOnChangeListener() {
      addOnChangeListener(new EventListener() {

         private static final long serialVersionUID = 1L;

         public void event(UIObject uiObject, String attribute) throws Exception {
            if (!autoUpdateDescription) {
               return;
            }
            // The old description is cleared before any lookup, so a failed or skipped lookup
            // never leaves a stale text.
            setDescription("");

            // A previous not-found state is cleared first, so a new value starts out valid.
            if (isInvalid()) {
               removeInvalidTag();
               setTooltip(null);
            }

            // A null or blank value does no lookup and just leaves the field valid with no
            // description.
            if (getValue() != null && getValue().trim().length() > 0) {
               try {
                  setDescription();
               } catch (FinderException e) {
                  setInvalidTag();
                  setTooltip(getMessageReferenceValueNotFound());
                  setDescription(getMessageReferenceValueNotFound());
               }
            }
         }
      });

      addValidator(new Validator() {
         public void validate(String obj, String language) throws Exception {
            try {
               // A lookup runs again only when there is no description yet or it still holds the
               // not-found text. This keeps a valid description from being queried again.
               if (getDescription() == null || getDescription().trim().equals("") || getMessageReferenceValueNotFound().equals(getDescription())) {
                  setDescription();
               }
            } catch (FinderException e) {
               setInvalidTag();
               setTooltip(getMessageReferenceValueNotFound());
               // Throwing here makes validation fail with the translated not-found message.
               throw new UserErrorMessage(getMessageReferenceValueNotFound());
            }
         }
      });

   }

   /**
    * Sets the description text out of the entity, queried by the value field.
    *
    * @throws Exception
    */
   abstract void setDescription() throws Exception;

   /**
    * Returns the text for a value not found message.
    *
    * @return text
    */
   public String getMessageReferenceValueNotFound() {
      return translate("msg-reference-value-not-found", getLanguageCode());
   }

   public String translate(String key, Object languageCode) {
      return ESPTranslationContext.getTranslationHelper().translate(key, languageCode);
   }

   /**
    * Overridden method to suspend the automatic description update while a value is selected.
    */
   protected void getSelectedValue(Object calledUrl) throws Exception {
      // While a value is picked from the select window, the listener skips the lookup. If the
      // super call throws, the flag stays false.
      autoUpdateDescription = false;
      super.getSelectedValue(calledUrl);
      autoUpdateDescription = true;
   }

}
