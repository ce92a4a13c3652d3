package nl.braravel;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * One row of the model's field dictionary YFLDDTARFP, as the generators read it: the field name
 * (FLD), its text (TXT) and its DDS name (DDSVNM). The fixed-length values are trimmed.
 */
public class FAKFieldData {

	private String name;
	private String text;
	private String ddsName;

	/**
	 * Reads the current row; getString gives null for an SQL NULL column, and that null is kept
	 * rather than trimmed.
	 */
	public FAKFieldData(ResultSet resultSet) throws SQLException {
		name = trim(resultSet.getString("FLD"));
		text = trim(resultSet.getString("TXT"));
		ddsName = trim(resultSet.getString("DDSVNM"));
	}

	public String getName() {
		return name;
	}

	public String getDdsName() {
		return ddsName;
	}

	public String toString() {
		return ddsName + " = " + name + " (" + text + ")";
	}

	/**
	 * Trims only non-null values, so an SQL NULL never throws here.
	 */
	private static String trim(String value) {
		return value == null ? null : value.trim();
	}
}
