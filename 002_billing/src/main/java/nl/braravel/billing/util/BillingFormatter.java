/*
 * Converts between stored whole numbers and display text. With two decimals, 12500 is shown as
 * 125,00 or 125.00 depending on the separators, and parse turns that text back into 12500. The
 * constructor builds the DecimalFormat and the factor once, from the decimals count, an optional
 * mask and the system decimal sign. Zero formats as an empty string, and blank text parses as
 * zero. getDisplayValue and formatDisplayValue work on the shown value without applying the
 * factor.
 */
package nl.braravel.billing.util;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

import nl.braravel.billing.connection.BillingConnectionHelper;

public abstract class BillingFormatter implements Serializable{
	private DecimalFormat decimalFormat;
	private int decimals;
	/**
	 * Ten to the power of decimals, set only when decimals is above 0; format and parse use it
	 * only in that case.
	 */
	private BigDecimal factor;
	
	public BillingFormatter(int decimals, String mask) {
		
		this.decimals = decimals;
		char groupingSeperator = '.';
		char decimalSeperator = ',';
		if (mask == null || mask.trim().length() == 0) {
			if (decimals <= 0) {
				mask = "#,###-";
			} else {
				// For two decimals this gives "#,##0.00-". More than 14 decimals makes the
				// substring throw.
				mask = "#,##0.00000000000000".substring(0, decimals + 6) + "-";
			}
			if ('.' == BillingConnectionHelper.getSystemDecimalSign()) { 
				groupingSeperator = ',';
				decimalSeperator = '.';
			}
		} else {
			// mask examples:  ###,###,##0.00##E0   and   ###,###,##0.00##
			boolean anglo = '.' == BillingConnectionHelper.getSystemDecimalSign();
			if (decimals == 0) {
				if (mask.indexOf(46) < 0 && mask.indexOf(44) >= 0) {
					anglo = true;
				}
			} else {
				if (mask.lastIndexOf(46) > mask.lastIndexOf(44)) {
					anglo = true;
				}
			}
			if (anglo) {
				if (mask.indexOf(44) > -1) {
					groupingSeperator = ',';
				}	
				if (mask.indexOf(46) > -1) {
					decimalSeperator = '.';	
				}
			} else {
				// Swaps the two characters in the mask through a placeholder, so neither
				// replacement overwrites the other.
				mask = mask.replace(',', (char) 0xfffd);
				mask = mask.replace('.', ',');
				mask = mask.replace((char) 0xfffd, '.');
			}
		}
		DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		dfs.setGroupingSeparator(groupingSeperator);
		dfs.setDecimalSeparator(decimalSeperator);
		mask = mask.trim();
		if (mask.length() < 3 && mask.indexOf(".") < 0 && mask.indexOf(".") <0 ) {
				// A mask of "0" becomes "#,##0".
				mask = "#,###".substring(0, 5-mask.length()) + mask;			
		} 
		decimalFormat = new DecimalFormat(mask, dfs);
		//for bigDecimal
		decimalFormat.setMinimumFractionDigits(decimals);
		if (decimals > 0) {
			long f = 1;
			for (int i=0; i<decimals; i++) {
				f *= 10;
			}
			factor = new BigDecimal(new Long(f).toString());
		}
	}
	
	public String format(Object object) {
		if (decimals > 0) {
			if (object instanceof String) {		
				// For integral input the division is exact at this scale. A BigDecimal with more
				// fraction digits than decimals makes ROUND_UNNECESSARY throw ArithmeticException.
				object = new BigDecimal((String)object).divide(factor, decimals, BigDecimal.ROUND_UNNECESSARY);				
			} else if (object instanceof Long) {
				object = new BigDecimal(((Long)object).toString()).divide(factor, decimals, BigDecimal.ROUND_UNNECESSARY);
			} else if (object instanceof Integer) {						
				object = new BigDecimal(((Integer)object).toString()).divide(factor, decimals, BigDecimal.ROUND_UNNECESSARY);
			} else if (object instanceof Short) {
				object = new BigDecimal(((Short)object).toString()).divide(factor, decimals, BigDecimal.ROUND_UNNECESSARY);
			} else if (object instanceof BigInteger) {
				object = new BigDecimal(((BigInteger)object).toString()).divide(factor, decimals, BigDecimal.ROUND_UNNECESSARY);
			} else if (object instanceof BigDecimal) {
				object = ((BigDecimal)object).divide(factor, decimals, BigDecimal.ROUND_UNNECESSARY);			
			}
		}
		
		if (object instanceof BigDecimal) {
			if (((BigDecimal)object).compareTo(new BigDecimal(0))==0) return ""; //0 displays as blank
		} else if (object instanceof Number) {
			if (((Number)object).longValue() == 0) return ""; //0 displays as blank
		}
		
		return decimalFormat.format(object);
	}

	public long parse(String value) throws ParseException {
		Number number;
		
		if (value == null || value.trim().length() == 0) {
			value = "0";
		} 
		value = value.trim();
		number = decimalFormat.parse(value);
		if (decimals > 0) {
			// Goes through double, so 0,29 times 100 can land just below 29; rounding to scale 0
			// brings it back to 29.
			number = new BigDecimal(number.doubleValue()).multiply(factor);
			number = ((BigDecimal)number).setScale(0, BigDecimal.ROUND_HALF_EVEN);
		}
		
		return number.longValue();
	}
	// parses the value into a BigDecimal without applying the decimals factor
	public BigDecimal getDisplayValue(String value) throws ParseException {
		Number number;
		
		if (value == null || value.trim().length() == 0) {
			value = "0";
		} 
		value = value.trim();
		number = decimalFormat.parse(value);
		BigDecimal bigDecimal = BigDecimal.valueOf(number.doubleValue());
		// Truncates rather than rounds: 12.345 with two decimals gives 12.34.
		bigDecimal = bigDecimal.setScale(decimals, BigDecimal.ROUND_DOWN);
		return bigDecimal;
	}
	
	public String formatDisplayValue(BigDecimal object) {
		// The argument must not be null, because compareTo is called on it.
		if (object.compareTo(new BigDecimal(0))==0) return ""; //0 displays as blank
		return decimalFormat.format(object);
	}

	public int getDecimals() {
		return decimals;
	}
}
