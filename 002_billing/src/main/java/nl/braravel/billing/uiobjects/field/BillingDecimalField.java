/*
 * Abstract decimal field that holds a whole number as formatted text. Its setters turn the value
 * into a long and let the shared BillingFormatter format it, and its getters parse the text back
 * to a long through the same formatter. The digit limits come from the field metadata and the
 * formatter's decimals.
 */
package nl.braravel.billing.uiobjects.field;

import java.math.BigDecimal;
import java.math.BigInteger;

import nl.braravel.billing.util.BillingFormatter;
import nl.quarara.esp.uiobjects.DecimalField;
import nl.quarara.vegas.meta.FieldMeta;

public abstract class BillingDecimalField extends DecimalField {

   private static final long serialVersionUID = 1574499573604040680L;
   BillingFormatter formatter;

   public BillingDecimalField(FieldMeta fieldMeta, BillingFormatter formatter) {
      super(fieldMeta);
      this.formatter = formatter;
      // Integer digits are what the field length leaves after the decimals; for example, length 9
      // with 2 decimals allows 7.
      setMaxIntegerDigits(fieldMeta.getFieldLength() - formatter.getDecimals());
      setMaxFractionDigits(formatter.getDecimals());
      setMinFractionDigits(formatter.getDecimals());
      setNullable(true);
   }

   /**
    * Each wrapper setter drops any fraction through longValue, so 12.9 is stored as 12, and a null
    * argument throws a NullPointerException.
    */
   public void setValue(BigDecimal value) {
      this.setValue(value.longValue());
   }

   public void setValue(BigInteger value) {
      this.setValue(value.longValue());
   }

   public void setValue(Integer value) {
      this.setValue(value.longValue());
   }

   public void setValue(Long value) {
      this.setValue(value.longValue());
   }

   public void setValue(Short value) {
      this.setValue(value.longValue());
   }

   /**
    * All the setValue overloads end here, so the formatter decides how the long is shown.
    */
   public void setValue(long value) {
      super.setValue(formatter.format(new Long(value)));
   }

   public long getLongValue() throws Exception {
      return formatter.parse(getValue());
   }

   public Long getLong() throws Exception {
      return new Long(getLongValue());
   }

   public BigInteger getBigInteger() throws Exception {
      return new BigInteger(String.valueOf(getLongValue()));
   }

   public BigDecimal getBigDecimal() throws Exception {
      return new BigDecimal(String.valueOf(getLongValue()));
   }

   public BigDecimal getDisplayValue() throws Exception {
      return formatter.getDisplayValue(getValue());
   }

   public void setDisplayValue(BigDecimal displayValue) throws Exception {
      setValue(formatter.formatDisplayValue(displayValue));
   }

}
