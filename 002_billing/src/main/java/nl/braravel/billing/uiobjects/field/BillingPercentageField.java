/*
 * Percentage field built like BillingDecimalField but extending DecimalField directly. Its setters
 * turn the value into a long and format it with the given BillingFormatter, and its getters parse
 * it back, with getBigDecimal dividing the parsed long by 100. The value is bounded to 0 and 100,
 * and the integer digits use the full field length.
 */
package nl.braravel.billing.uiobjects.field;

import java.math.BigDecimal;
import java.math.BigInteger;

import nl.braravel.billing.util.BillingFormatter;
import nl.quarara.esp.uiobjects.DecimalField;
import nl.quarara.vegas.meta.FieldMeta;

public class BillingPercentageField extends DecimalField {

   private static final long serialVersionUID = 6345295172187064134L;
   BillingFormatter formatter;

   public BillingPercentageField(FieldMeta fieldMeta, BillingFormatter formatter) {
      super(fieldMeta);
      this.formatter = formatter;
      // Unlike BillingDecimalField, the decimals are not subtracted from the field length here.
      setMaxIntegerDigits(fieldMeta.getFieldLength());
      setMaxFractionDigits(formatter.getDecimals());
      setMinFractionDigits(formatter.getDecimals());
      setMaxValue(new BigDecimal("100"), true);
      setMinValue(new BigDecimal("0"), true);
      setNullable(true);
   }

   /**
    * As in the other overloads, longValue truncates toward zero, so 7.8 becomes 7.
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

   public void setValue(long value) {
      super.setValue(formatter.format(new Long(value)));
   }

   /**
    * Parses the displayed text to the long that getBigDecimal then divides by 100.
    */
   public long getLongValue() throws Exception {
      return formatter.parse(getValue());
   }

   public Long getLong() throws Exception {
      return new Long(getLongValue());
   }

   public BigInteger getBigInteger() throws Exception {
      return new BigInteger(String.valueOf(getLongValue()));
   }

   /**
    * Divides by 100 exactly, keeping the fraction. For example, 1250 gives 12.5.
    */
   public BigDecimal getBigDecimal() throws Exception {
      return new BigDecimal(String.valueOf(getLongValue())).divide(new BigDecimal("100"));
   }

   public BigDecimal getDisplayValue() throws Exception {
      return formatter.getDisplayValue(getValue());
   }

   public void setDisplayValue(BigDecimal displayValue) throws Exception {
      setValue(formatter.formatDisplayValue(displayValue));
   }

}
