package nl.braravel.billing.util.helpers;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import nl.braravel.billing.connection.BillingConnection;
import nl.braravel.billing.connection.BillingConnectionHelper;

/**
 * Formatting of numbers, amounts, dates and times for screens, files and XML. FAK stores a date as
 * the number cyymmdd (c is the century: 0 for 19xx, 1 for 20xx; see DateAndTimeTransformer) and an
 * amount as a whole number of cents; screens show dates as dd-mm-ccyy.
 */
public class Formathelper {

	/**
	 * Each use builds a new SimpleDateFormat, because one instance is not safe to share between
	 * threads.
	 */
	private static final String DATE_PATTERN = "dd-MM-yyyy";

	/** The number with the DecimalFormat pattern, e.g. ("00000", 12) gives "00012". */
	public static String getFormattedNumber(String pattern, long number) {
		return new DecimalFormat(pattern).format(number);
	}

	/** The value right-aligned in a field of the given length, padded with blanks on the left. */
	public static String getRightAlignedValue(String value, int length) {
		// Null gives blanks only. A value longer than length comes back whole, not cut.
		String trimmed = value == null ? "" : value.trim();
		StringBuilder sb = new StringBuilder();
		for (int i = trimmed.length(); i < length; i++) {
			sb.append(' ');
		}
		return sb.append(trimmed).toString();
	}

	public static String trimLeadingZeroes(String value) {
		String trimmed = value == null ? "" : value.trim();
		int i = 0;
		// The loop stops one character before the end, so "000" gives "0" and "" stays "".
		while (i < trimmed.length() - 1 && trimmed.charAt(i) == '0') {
			i++;
		}
		return trimmed.substring(i);
	}

	/** The version as shown to users: "201401006" gives "2014.01.006". */
	public static String getOpgemaaktVersienummer(String versie) {
		String v = versie == null ? "" : versie.trim();
		// Any other length comes back trimmed and otherwise unchanged.
		if (v.length() != 9) {
			return v;
		}
		return v.substring(0, 4) + "." + v.substring(4, 6) + "." + v.substring(6);
	}

	/** A mail address with its display name: "Name <address>", or the address alone. */
	public static String getEmailAddress(String emailAddress, String displayAs) {
		String address = emailAddress == null ? "" : emailAddress.trim();
		if (displayAs == null || displayAs.trim().length() == 0) {
			return address;
		}
		// Double quotes inside the name become single quotes, so the quoted display name stays one
		// token.
		return "\"" + displayAs.trim().replace("\"", "'") + "\" <" + address + ">";
	}

	/**
	 * Turns a FAK edit mask into a DecimalFormat pattern: a blank is a digit that is left out when
	 * it is a leading zero, a 9 or 0 is a digit that is always shown; separators stay. A trailing
	 * minus marks negative amounts only: " .  9,99-" gives "#.##0,00;#.##0,00-".
	 */
	public static String convertMask(String mask) {
		StringBuilder sb = new StringBuilder();
		for (char c : mask.toCharArray()) {
			sb.append(c == ' ' ? '#' : c == '9' ? '0' : c);
		}
		String pattern = sb.toString();
		if (pattern.endsWith("-")) {
			String positive = pattern.substring(0, pattern.length() - 1);
			// In DecimalFormat, the part after ';' is the negative subpattern. Without it,
			// negatives get a leading minus.
			return positive + ";" + positive + "-";
		}
		return pattern;
	}

	// ---- amounts (whole cents) ----

	public static String getFormattedAmount(BillingConnection connection, Long amount) throws Exception {
		return connection.getAmountFormatter().format(amount);
	}

	public static String getFormattedAmount(Long amount) throws Exception {
		return getFormattedAmount(BillingConnectionHelper.getAS400Connection(), amount);
	}

	public static String getFormattedAmount(long amount) throws Exception {
		return getFormattedAmount(Long.valueOf(amount));
	}

	public static String getFormattedAmount(BigDecimal amount) throws Exception {
		return BillingConnectionHelper.getAS400Connection().getAmountFormatter().format(amount);
	}

	/**
	 * A shown amount back to whole cents: "1.234,56" and "1,234.56" give 123456, "12,5-" gives
	 * -1250, "12" gives 1200. The last '.' or ',' is the decimal sign when one or two digits follow
	 * it.
	 */
	public static long getUnFormattedAmount(String value) {
		String v = value == null ? "" : value.trim();
		// A '-' anywhere makes the amount negative, whether it leads or trails.
		boolean negative = v.indexOf('-') >= 0;
		int sep = Math.max(v.lastIndexOf(','), v.lastIndexOf('.'));
		int decimals = 0;
		if (sep >= 0) {
			String tail = v.substring(sep + 1).replaceAll("[^0-9]", "");
			// Three or more digits after the last separator mark it as a thousands separator:
			// "1.234" gives 123400.
			if (tail.length() >= 1 && tail.length() <= 2) {
				decimals = tail.length();
			}
		}
		// All separators are dropped. "12,5" gives digits 125 with one decimal, so 1250 after
		// scaling.
		String digits = v.replaceAll("[^0-9]", "");
		// No digits gives 0. More digits than a long holds throw NumberFormatException.
		long cents = digits.length() == 0 ? 0 : Long.parseLong(digits);
		for (int i = decimals; i < 2; i++) {
			cents *= 10;
		}
		return negative ? -cents : cents;
	}

	/**
	 * A zoned amount as FAK stores it in text: the last character carries the sign, '}' and 'J' to
	 * 'R' for a negative last digit 0 to 9, '{' and 'A' to 'I' for a positive one.
	 */
	public static long getLongFromAlphabeticAmount(String value) {
		String v = value == null ? "" : value.trim();
		if (v.length() == 0) {
			return 0;
		}
		char last = v.charAt(v.length() - 1);
		String body = v.substring(0, v.length() - 1);
		if (last == '}') {
			// "12}" gives -120.
			return -Long.parseLong(body + "0");
		} else if (last >= 'J' && last <= 'R') {
			// 'J' stands for 1: "12J" gives -121, and "12R" gives -129.
			return -Long.parseLong(body + (char) ('1' + last - 'J'));
		} else if (last == '{') {
			return Long.parseLong(body + "0");
		} else if (last >= 'A' && last <= 'I') {
			// 'A' stands for 1: "12A" gives 121.
			return Long.parseLong(body + (char) ('1' + last - 'A'));
		}
		// Without a sign character the text is parsed as it is, so a letter elsewhere throws
		// NumberFormatException.
		return Long.parseLong(v);
	}

	/** Whole cents as an XML Schema decimal: 123456 gives "1234.56". */
	public static String getXSDDecimal(Long cents) {
		// Scale 2 shifts two places: 5 gives "0.05", and -1250 gives "-12.50". A null throws
		// NullPointerException.
		return BigDecimal.valueOf(cents.longValue(), 2).toPlainString();
	}

	/** An amount text as an XML Schema decimal; a masked (zoned) amount is whole cents. */
	public static String getXSDDecimal(String value, boolean masked) {
		return masked ? getXSDDecimal(Long.valueOf(getLongFromAlphabeticAmount(value))) : getXSDDecimal(value);
	}

	public static String getXSDDecimal(BigDecimal value) {
		return value.toPlainString();
	}

	/** A decimal text as an XML Schema decimal: "21,00" gives "21.00". */
	public static String getXSDDecimal(String value) {
		// The text may hold one decimal sign and no grouping. Otherwise BigDecimal throws
		// NumberFormatException.
		return new BigDecimal(value.trim().replace(',', '.')).toPlainString();
	}

	// ---- dates and times ----

	public static String getToday() {
		return new SimpleDateFormat(DATE_PATTERN).format(new Date());
	}

	/** A FAK date (cyymmdd) as dd-mm-ccyy; 0 gives "". */
	public static String getFormattedDate(int cyymmdd) {
		// Zero and negative numbers give "".
		if (cyymmdd <= 0) {
			return "";
		}
		// Padding to seven digits puts the century digit at index 0: 991231 becomes "0991231",
		// which gives "31-12-1999". 1240315 gives "15-03-2024".
		String s = getFormattedNumber("0000000", cyymmdd);
		int century = 19 + (s.charAt(0) - '0');
		return s.substring(5, 7) + "-" + s.substring(3, 5) + "-" + century + s.substring(1, 3);
	}

	/** A FAK date (cyymmdd) in text as dd-mm-ccyy; blank gives "". */
	public static String getFormattedDate(String cyymmdd) {
		String v = cyymmdd == null ? "" : cyymmdd.trim();
		// Text that is not a number throws NumberFormatException.
		return v.length() == 0 ? "" : getFormattedDate(Integer.parseInt(v));
	}

	/** A date of any kind the beans hold: a FAK date number or text, a Date or a Calendar. */
	public static String getFormattedDate(Object value) {
		if (value instanceof Number) {
			// Any Number is cut to an int first.
			return getFormattedDate(((Number) value).intValue());
		} else if (value instanceof Date) {
			return getFormattedDate((Date) value);
		} else if (value instanceof Calendar) {
			return getFormattedDate((Calendar) value);
		}
		// Null goes the text way and gives "".
		return getFormattedDate(value == null ? null : String.valueOf(value));
	}

	public static String getFormattedDate(Date date) {
		return new SimpleDateFormat(DATE_PATTERN).format(date);
	}

	public static String getFormattedDate(Calendar calendar) {
		return getFormattedDate(calendar.getTime());
	}

	/** dd-mm-ccyy (separators optional) as the FAK date number cyymmdd in text. */
	public static String ddmmccyyTocddmmyy(String ddmmccyy) {
		// Eight digits must remain, or substring throws. "15-03-2024" becomes "15032024", which
		// gives "1240315".
		String d = ddmmccyy.replaceAll("[^0-9]", "");
		// 19xx gives century 0, and concatenation keeps the "0": "31-12-1999" gives "0991231".
		int century = Integer.parseInt(d.substring(4, 6)) - 19;
		return century + d.substring(6, 8) + d.substring(2, 4) + d.substring(0, 2);
	}

	/** A date shown as dd-mm-ccyy as the FAK date text cyymmdd, as the host takes it. */
	public static String getDateDBFormatted(String ddmmccyy) {
		return ddmmccyyTocddmmyy(ddmmccyy);
	}

	public static Date getDateFromString(String ddmmccyy) throws Exception {
		// SimpleDateFormat is lenient by default: "32-01-2024" parses as 1 February 2024.
		return new SimpleDateFormat(DATE_PATTERN).parse(ddmmccyy);
	}

	/** A FAK date (cyymmdd) as an XML Schema date ccyy-mm-dd. */
	public static String getXSDDate(int cyymmdd) {
		String d = getFormattedDate(cyymmdd);
		// dd-mm-ccyy is reordered: 1240315 gives "2024-03-15", and 0 gives "".
		return d.length() == 0 ? "" : d.substring(6) + "-" + d.substring(3, 5) + "-" + d.substring(0, 2);
	}

	public static String getFormattedTime(Date time) {
		return time == null ? "" : new SimpleDateFormat("HH:mm").format(time);
	}

	public static String getFormattedTimestamp(Timestamp timestamp) {
		return getFormattedTimestamp(timestamp, false);
	}

	/** dd-mm-ccyy hh:mm, with the seconds and milliseconds when precise. */
	public static String getFormattedTimestamp(Timestamp timestamp, boolean precise) {
		if (timestamp == null) {
			return "";
		}
		return new SimpleDateFormat(precise ? DATE_PATTERN + " HH:mm:ss.SSS" : DATE_PATTERN + " HH:mm").format(timestamp);
	}
}
