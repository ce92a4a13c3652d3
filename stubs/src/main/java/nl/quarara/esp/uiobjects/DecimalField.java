/* Stand-in for the in-house web UI framework (not available here): a decimal number input with digit limits; a "%" after the number (as a percentage is shown) is no part of it. */
package nl.quarara.esp.uiobjects;

import java.math.BigDecimal;

import nl.quarara.vegas.meta.FieldMeta;

public class DecimalField extends NumberField {
    private static final long serialVersionUID = 1L;
    int maxIntegerDigits = 15;
    int maxFractionDigits = 2;
    int minFractionDigits;
    BigDecimal minValue;
    BigDecimal maxValue;
    boolean nullable;

    public DecimalField(FieldMeta meta) { super(meta); type = "decimal"; }

    public void setMaxIntegerDigits(int n) { maxIntegerDigits = n; }
    public void setMaxFractionDigits(int n) { maxFractionDigits = n; }
    public void setMinFractionDigits(int n) { minFractionDigits = n; }
    public void setMinValue(BigDecimal v, boolean inclusive) { minValue = v; }
    public void setMaxValue(BigDecimal v, boolean inclusive) { maxValue = v; }
    public void setNullable(boolean nullable) { this.nullable = nullable; }

    public String validate() {
        String m = super.validate();
        if (m != null || getValue().trim().isEmpty()) return m;
        try {
            BigDecimal d = new BigDecimal(number().replace(".", "").replace(',', '.'));
            if ((minValue != null && d.compareTo(minValue) < 0) || (maxValue != null && d.compareTo(maxValue) > 0)) throw new NumberFormatException();
        } catch (NumberFormatException e) {
            invalid = true;
            return nl.quarara.esp.renderer.Html.tr("msg-invalid-number") + ": " + nl.quarara.esp.renderer.Html.tr(label != null ? label : name);
        }
        return null;
    }

    /** The number shown, without the "%" a percentage is shown with. */
    private String number() { return getValue().trim().replace("%", "").trim(); }

    public Object getWrappedValue() { return number(); }
}
