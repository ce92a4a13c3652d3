/*
 * Renders date and time values as display strings, with the format chosen by the runtime type.
 * Timestamps go through Formathelper and Dates become dd-MM-yyyy. Seven-character numbers or
 * strings become a century-flagged date, five- or six-character ones become HH:mm:ss, and Longs
 * become a java.sql.Time string. Any other value is returned as is.
 */
package nl.braravel.billing.util.transformers;

import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

import nl.braravel.billing.util.helpers.Formathelper;
import nl.quarara.esp.util.Transformer;

public class DateAndTimeTransformer implements Transformer {

	private static final long serialVersionUID = 5604359056784337477L;

	static DateAndTimeTransformer instance;

	@SuppressWarnings("deprecation")
	public Object transform(Object object) {
		// Timestamp is tested before Date because Timestamp extends java.util.Date and would
		// otherwise fall into the date-only branch.
		if (object instanceof Timestamp) {
			return Formathelper.getFormattedTimestamp((Timestamp) object);
		} else if (object instanceof Date) {
			Date date = (Date) object;
			String returnValue = "";

			// Day and month are zero-padded to two digits. getMonth is zero-based and getYear
			// counts from 1900, so day 7 with getMonth 10 and getYear 99 gives "07-11-1999".
			String value = String.valueOf(date.getDate());
			if (value.length() == 1){
				returnValue = returnValue + "0" + String.valueOf(value);
			} else {
				returnValue = returnValue + value;
			}
			returnValue = returnValue + "-";
			value = String.valueOf(date.getMonth() + 1);
			if (value.length() == 1){
				returnValue = returnValue + "0" + String.valueOf(value);
			} else {
				returnValue = returnValue + value;
			}
			returnValue = returnValue + "-";
			value = String.valueOf(date.getYear() + 1900);
			if (value.length() == 1){
				returnValue = "";
			} else {
				returnValue = returnValue + value;
			}  

			return returnValue;
		} else if ((object instanceof BigDecimal) || (object instanceof String) || (object instanceof Integer)) {
			// The value is trimmed first, so " 93015 " still counts as five characters. Any length
			// other than 5, 6 or 7 yields an empty string.
			String date = object.toString().trim();
			int length = date.length();
			
			// A seven-digit value reads as flag, YYMMDD; "1210305" gives "05-03-2021", and a
			// flag character above '0' maps to century 20, otherwise century 19.
			if ( length == 7) {
				// Seven digits: century flag followed by a six-digit date
				char[] ca = new char[10];
				
				ca[0] = date.charAt(5); 
				ca[1] = date.charAt(6);
				
				ca[2] = "-".charAt(0);
				
				ca[3] = date.charAt(3);
				ca[4] = date.charAt(4);
				
				ca[5] = "-".charAt(0);
				
				if (date.charAt(0) > '0') {
					ca[6] = "2".charAt(0);
					ca[7] = "0".charAt(0); 
				}	
				else {	
					ca[6] = "1".charAt(0);
					ca[7] = "9".charAt(0);
				}
				
				ca[8] = date.charAt(1);
				ca[9] = date.charAt(2);
				
				return new String(ca);
			} else if (length == 5 | length == 6) {
				// Five or six digits: a time as HHMMSS
				if (length == 5) {
					// A leading zero restores the hour's tens digit, so "93015" becomes "093015"
					// and then "09:30:15".
					date = "0".concat(date);
				}
				
				char[] ca = new char[8];
				
				ca[0] = date.charAt(0); 
				ca[1] = date.charAt(1); 
				
				ca[2] = ":".charAt(0);  
				
				ca[3] = date.charAt(2); 
				ca[4] = date.charAt(3); 
				
				ca[5] = ":".charAt(0);  
				
				ca[6] = date.charAt(4); 
				ca[7] = date.charAt(5); 
				
				return new String(ca);
			} else {
				return "";
			}
			
		} else if (object instanceof Long) {
			Long time = (Long)object;

			// The Long is read as epoch milliseconds, and java.sql.Time prints it as hh:mm:ss in
			// the JVM's default time zone.
			return new Time(time.longValue()).toString();
		}  else { 
			return object;
		}
	}
}
