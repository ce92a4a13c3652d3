/*
 * Stand-in for the in-house reporting framework (not available here): merges the values of a
 * DataSource into an (X)HTML template, the invoice and mail template format of the project.
 *
 * The template language (from the template editor's snippets and the data sources):
 *   ${name}              the value of field "name" (DataSource.getValue), XML-escaped; a path
 *                        a.b reads getter b of a. A field no object has gives "".
 *   ${fmt(name)}         the value formatted by the formatter variable fmt (see setVar).
 *   ${#page#} ${#pages#} page number and page count: left in place for PDFHelper.
 *   ${::forEach(name)}...${/::forEach}
 *                        repeats the body for each element of collection "name"; inside it,
 *                        fields are read from the element first. An empty name loops over the
 *                        current object itself (e.g. a data source over a list).
 *   ${::choose}${::select(cond)}...${/::select}...${::other}...${/::other}${/::choose}
 *                        the body of the first select whose condition holds, else that of other.
 *                        A select outside a choose is a plain "if".
 *   cond                 a op b with op one of == != < <= > >= (= is ==); a and b are a field
 *                        name, a number or a quoted text; numbers compare as numbers. A lone
 *                        operand holds when it is not blank, "0" or "false". Conditions may be
 *                        joined with && and ||.
 *   ${::setVar(x=value)} sets variable x: to a quoted text, to the value of a field, or to a
 *                        formatter: convertDateString(from,to) rewrites a date text from one
 *                        pattern to another by the positions of its letters (ee century, yy
 *                        year, mm month, dd day, e.g. eeyy-mm-dd to dd-mm-eeyy);
 *                        formatNumber('pattern',locale,suppressZero) formats a number with a
 *                        java.text.DecimalFormat pattern, blank for zero when suppressZero.
 *                        ${x} prints a value variable, ${x(name)} applies a formatter.
 * Statements usually sit in <p class="code"> paragraphs; the markup around them is kept.
 */
package nl.quarara.esp.reporting;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class XHTMLMerger {

	private final Map<String, Object> variables = new HashMap<String, Object>();

	/** A parsed piece of template: text, a field, or a statement with its body. */
	private static class Node {
		String text;      // text to copy
		String field;     // ${field}
		String statement; // forEach, choose, select, other, setVar
		String argument;
		List<Node> body = new ArrayList<Node>();
	}

	private interface Formatter {
		String format(String value);
	}

	public String process(DataSource dataSource, String template) throws Exception {
		variables.clear();
		int[] position = { 0 };
		List<Node> nodes = parse(tokenize(template), position, null);
		StringBuilder out = new StringBuilder();
		render(nodes, dataSource, out);
		return out.toString();
	}

	/** The value of a field as text; overridden to answer fields of the caller's own. */
	protected String getStringValue(DataSource dataSource, String key) throws Exception {
		Object value;
		try {
			value = dataSource.getValue(key);
		} catch (NoSuchFieldException e) {
			return "";
		}
		if (value == null) return "";
		if (value instanceof BigDecimal) return ((BigDecimal) value).toPlainString();
		return String.valueOf(value);
	}

	/** Escapes a value for XHTML; overridden to let markup through. */
	protected String escapeStringValue(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			default:
				if (c >= 0x20 || c == '\t' || c == '\n' || c == '\r') sb.append(c);
			}
		}
		return sb.toString();
	}

	// ------------------------------------------------------------------ parsing

	/** Splits the template into texts (String) and tags (String[] {inside of ${...}}). */
	private static List<Object> tokenize(String template) throws Exception {
		List<Object> tokens = new ArrayList<Object>();
		int pos = 0;
		while (pos < template.length()) {
			int start = template.indexOf("${", pos);
			if (start < 0) {
				tokens.add(template.substring(pos));
				break;
			}
			int end = template.indexOf('}', start);
			if (end < 0) throw new Exception("Template: no closing } for ${ at " + start);
			if (start > pos) tokens.add(template.substring(pos, start));
			tokens.add(new String[] { template.substring(start + 2, end) });
			pos = end + 1;
		}
		return tokens;
	}

	private static List<Node> parse(List<Object> tokens, int[] position, String closing) throws Exception {
		List<Node> nodes = new ArrayList<Node>();
		while (position[0] < tokens.size()) {
			Object token = tokens.get(position[0]++);
			Node node = new Node();
			if (token instanceof String) {
				node.text = (String) token;
			} else {
				String tag = unescape(((String[]) token)[0]).trim();
				if (tag.startsWith("#")) {
					node.text = "${" + tag + "}";
				} else if (tag.startsWith("/::")) {
					if (tag.substring(3).trim().equals(closing)) return nodes;
					throw new Exception("Template: ${" + tag + "} without its opening statement");
				} else if (tag.startsWith("::")) {
					String statement = tag.substring(2).trim();
					int paren = statement.indexOf('(');
					if (paren >= 0) {
						node.argument = statement.substring(paren + 1, statement.lastIndexOf(')')).trim();
						statement = statement.substring(0, paren).trim();
					}
					node.statement = statement;
					if ("forEach".equals(statement) || "choose".equals(statement) || "select".equals(statement) || "other".equals(statement)) {
						node.body = parse(tokens, position, statement);
					} else if (!"setVar".equals(statement)) {
						throw new Exception("Template: unknown statement ${::" + statement + "}");
					}
				} else {
					node.field = tag;
				}
			}
			nodes.add(node);
		}
		if (closing != null) throw new Exception("Template: ${::" + closing + "} is not closed");
		return nodes;
	}

	// ------------------------------------------------------------------ rendering

	private void render(List<Node> nodes, DataSource dataSource, StringBuilder out) throws Exception {
		for (Node node : nodes) {
			if (node.text != null) {
				out.append(node.text);
			} else if (node.field != null) {
				out.append(escapeStringValue(fieldText(dataSource, node.field)));
			} else if ("forEach".equals(node.statement)) {
				while (dataSource.hasNext(node.argument == null ? "" : node.argument)) {
					render(node.body, dataSource, out);
				}
			} else if ("choose".equals(node.statement)) {
				for (Node option : node.body) {
					if ("select".equals(option.statement) && condition(dataSource, option.argument) || "other".equals(option.statement)) {
						render(option.body, dataSource, out);
						break;
					}
				}
			} else if ("select".equals(node.statement)) {
				if (condition(dataSource, node.argument)) render(node.body, dataSource, out);
			} else if ("other".equals(node.statement)) {
				render(node.body, dataSource, out);
			} else if ("setVar".equals(node.statement)) {
				setVar(dataSource, node.argument);
			}
		}
	}

	private String fieldText(DataSource dataSource, String field) throws Exception {
		int paren = field.indexOf('(');
		if (paren > 0 && field.endsWith(")")) {
			Object formatter = variables.get(field.substring(0, paren).trim());
			if (!(formatter instanceof Formatter)) throw new Exception("Template: no formatter " + field.substring(0, paren));
			return ((Formatter) formatter).format(value(dataSource, field.substring(paren + 1, field.length() - 1).trim()));
		}
		return value(dataSource, field);
	}

	/** A field's text, a variable's value, or a quoted or numeric literal. */
	private String value(DataSource dataSource, String operand) throws Exception {
		operand = operand.trim();
		if (operand.length() >= 2 && (operand.charAt(0) == '\'' || operand.charAt(0) == '"') && operand.charAt(operand.length() - 1) == operand.charAt(0)) {
			return operand.substring(1, operand.length() - 1);
		}
		if (variables.get(operand) instanceof String) return (String) variables.get(operand);
		if (operand.matches("-?\\d+(\\.\\d+)?")) return operand;
		return getStringValue(dataSource, operand);
	}

	private boolean condition(DataSource dataSource, String condition) throws Exception {
		if (condition == null || condition.trim().length() == 0) return false;
		List<String> or = split(condition, "||");
		if (or.size() > 1) {
			for (String part : or) if (condition(dataSource, part)) return true;
			return false;
		}
		List<String> and = split(condition, "&&");
		if (and.size() > 1) {
			for (String part : and) if (!condition(dataSource, part)) return false;
			return true;
		}
		for (String op : new String[] { "==", "!=", "<=", ">=", "<", ">", "=" }) {
			List<String> sides = split(condition, op);
			if (sides.size() == 2) {
				String a = value(dataSource, sides.get(0)), b = value(dataSource, sides.get(1));
				int c;
				try {
					c = new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim()));
				} catch (NumberFormatException e) {
					c = a.compareTo(b);
				}
				switch (op) {
				case "!=": return c != 0;
				case "<=": return c <= 0;
				case ">=": return c >= 0;
				case "<": return c < 0;
				case ">": return c > 0;
				default: return c == 0;
				}
			}
		}
		String v = value(dataSource, condition).trim();
		return v.length() > 0 && !"0".equals(v) && !"false".equalsIgnoreCase(v);
	}

	private void setVar(DataSource dataSource, String argument) throws Exception {
		int eq = argument == null ? -1 : argument.indexOf('=');
		if (eq <= 0) throw new Exception("Template: setVar needs name=value, got " + argument);
		String name = argument.substring(0, eq).trim(), value = argument.substring(eq + 1).trim();
		int paren = value.indexOf('(');
		String function = paren > 0 && value.endsWith(")") ? value.substring(0, paren).trim() : null;
		if ("formatNumber".equals(function) || "convertDateString".equals(function)) {
			List<String> args = split(value.substring(paren + 1, value.length() - 1), ",");
			for (int i = 0; i < args.size(); i++) args.set(i, args.get(i).trim().replaceAll("^['\"]|['\"]$", ""));
			variables.put(name, "formatNumber".equals(function) ? numberFormatter(args) : dateFormatter(args));
		} else {
			variables.put(name, value(dataSource, value));
		}
	}

	private static Formatter numberFormatter(final List<String> args) {
		final DecimalFormat format = new DecimalFormat(args.get(0),
				DecimalFormatSymbols.getInstance(args.size() > 1 ? Locale.forLanguageTag(args.get(1)) : Locale.getDefault()));
		final boolean suppressZero = args.size() > 2 && Boolean.parseBoolean(args.get(2));
		return new Formatter() {
			public String format(String value) {
				if (value.trim().length() == 0) return "";
				BigDecimal number;
				try {
					number = new BigDecimal(value.trim());
				} catch (NumberFormatException e) {
					return value;
				}
				return suppressZero && number.signum() == 0 ? "" : format.format(number);
			}
		};
	}

	private static Formatter dateFormatter(final List<String> args) throws Exception {
		if (args.size() != 2) throw new Exception("Template: convertDateString needs (from,to)");
		final String from = args.get(0), to = args.get(1);
		return new Formatter() {
			public String format(String value) {
				value = value.trim();
				if (value.length() == 0) return "";
				while (value.matches("\\d+") && value.length() < from.length()) value = "0" + value;
				Map<Character, String> parts = new LinkedHashMap<Character, String>();
				for (int i = 0; i < from.length() && i < value.length(); i++) {
					char p = Character.toLowerCase(from.charAt(i));
					if (Character.isLetter(p)) parts.put(p, (parts.containsKey(p) ? parts.get(p) : "") + value.charAt(i));
				}
				StringBuilder out = new StringBuilder();
				for (int i = 0; i < to.length();) {
					char p = Character.toLowerCase(to.charAt(i));
					int j = i;
					while (j < to.length() && Character.toLowerCase(to.charAt(j)) == p) j++;
					if (Character.isLetter(p)) {
						String part = parts.containsKey(p) ? parts.get(p) : "";
						while (part.length() < j - i) part = "0" + part;
						out.append(part.substring(part.length() - (j - i)));
					} else {
						out.append(to, i, j);
					}
					i = j;
				}
				return out.toString();
			}
		};
	}

	/** Splits on a separator outside quotes. */
	private static List<String> split(String text, String separator) {
		List<String> parts = new ArrayList<String>();
		char quote = 0;
		int start = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (quote != 0) {
				if (c == quote) quote = 0;
			} else if (c == '\'' || c == '"') {
				quote = c;
			} else if (text.startsWith(separator, i)) {
				parts.add(text.substring(start, i));
				i += separator.length() - 1;
				start = i + 1;
			}
		}
		parts.add(text.substring(start));
		return parts;
	}

	/** Reads the entities an HTML editor puts into statement text. */
	private static String unescape(String text) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			int semi = c == '&' ? text.indexOf(';', i) : -1;
			if (semi > i && semi - i <= 10 && text.substring(i + 1, semi).matches("#\\d+|#x[0-9a-fA-F]+|[a-z]+")) {
				String entity = text.substring(i + 1, semi);
				String replacement = entity.startsWith("#x") ? String.valueOf((char) Integer.parseInt(entity.substring(2), 16))
						: entity.startsWith("#") ? String.valueOf((char) Integer.parseInt(entity.substring(1)))
						: "lt".equals(entity) ? "<" : "gt".equals(entity) ? ">" : "amp".equals(entity) ? "&"
						: "quot".equals(entity) ? "\"" : "apos".equals(entity) ? "'" : "nbsp".equals(entity) ? " " : null;
				if (replacement != null) {
					sb.append(replacement.replace('\u00a0', ' '));
					i = semi;
					continue;
				}
			}
			sb.append(c);
		}
		return sb.toString();
	}
}
