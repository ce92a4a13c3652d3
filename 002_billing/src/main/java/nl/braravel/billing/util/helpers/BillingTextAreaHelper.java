/*
 * Converts free text to and from a database form made of blank-padded 72-character rows, using
 * helpers that normalise line breaks and strip trailing blanks.
 */
package nl.braravel.billing.util.helpers;

import java.util.StringTokenizer;

public class BillingTextAreaHelper
{

	private static final String blanks = "                                                                          ";

	public static String toDataBase1x72(String s)
	{
		StringBuffer w = new StringBuffer(72);
		StringTokenizer st;

		// converteer evt. dos regelscheiding
		s = replace(w, s, "\r\n", "\n");
		// converteer evt. mac regelscheiding
		s = replace(w, s, "\r", "\n");
		// converteer evt. pagina scheiding
		s = replace(w, s, "\f", "\n");

		st = new StringTokenizer(s, "\n", true);

		// replace uses w as scratch space, so w is cleared before rows are built.
		w.setLength(0);
		while (st.hasMoreElements())
		{
			String token = st.nextToken();
			if ("\n".equals(token)) // het wordt een hele regel
			{
				while (st.hasMoreElements())
				{
					token = st.nextToken();
					if (!"\n".equals(token))
						break;

					// vul met blanks in geval van een lege regel
					if (st.hasMoreElements())
						w.append(blanks.substring(0, 72));
				}
			}
			if (!"\n".equals(token))
			{
				w.append(token);
				// Pads to the next multiple of 72: "ab" gets 70 blanks, and a 72-character line
				// gets a further 72.
				w.append(blanks.substring(0, 72 - (token.length() % 72)));
			}
		}

		// Only the first row is kept, so "ab\ncd" gives "ab" plus 70 blanks.
		if (w.length() > 72)
			w.setLength(72);

		return w.toString();

	}

	public static String fromDataBase20x72(String s)
	{
		StringBuffer w = new StringBuffer(128);

		String temp;
		// Each 72-character slice becomes one line ending in \n with trailing whitespace trimmed;
		// empty input gives "".
		for (int i = 0; i < s.length(); i += 72)
		{
			temp = s.substring(i, Math.min(s.length(), i + 72));
			temp = trimRight(temp);
			w.append(temp);
			w.append("\n");
		}

		return w.toString();
	}

	public static String replace(StringBuffer w, String s, String replace, String replaceWith)
	{
		// returns s if replace can not be found
		if (s.indexOf(replace) < 0)
			return s;

		w.setLength(0);
		int x = 0;
		int y = 0;

		// The length check stops an empty pattern from looping forever, and s is then copied
		// unchanged.
		while (replace.length() > 0 && (y = s.indexOf(replace, x)) >= 0)
		{
			w.append(s.substring(x, y));
			w.append(replaceWith);
			x = y + replace.length();
		}

		w.append(s.substring(x, s.length()));

		return w.toString();
	}

	public static String trimRight(String s)
	{
		char[] cha = s.toCharArray();

		int i = cha.length;

		while ((i > 0) && (cha[i - 1] <= ' '))
			i--;

		return s.substring(0, i);
	}
}
