package nl.braravel.billing.as400;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.CharacterDataArea;
import com.ibm.as400.access.QSYSObjectPathName;

/**
 * A character data area on the AS400, read once when constructed; subclasses name its fields by
 * position.
 */
public class Dtaara {
	private final CharacterDataArea dataArea;
	protected String data;

	public Dtaara(AS400 system, String library, String name) throws Exception {
		dataArea = new CharacterDataArea(system, QSYSObjectPathName.toPath(library, name, "DTAARA"));
		// Read once here. Later changes on the system are not seen until setValue reads again.
		data = dataArea.read();
	}

	/**
	 * The positions from start up to and including end (1-based), cut off at the end of the data.
	 */
	public String getString(String data, int[] range) {
		// range[0] must be at least 1. For example, with "ABCDE", {2,4} gives "BCD", {4,9} gives
		// "DE" and {7,9} gives "".
		int start = Math.min(range[0] - 1, data.length());
		return data.substring(start, Math.max(start, Math.min(range[1], data.length())));
	}

	public int getLength() throws Exception {
		return dataArea.getLength();
	}

	public void setValue(String value) throws Exception {
		dataArea.write(value);
		// Reads back after writing, so data holds what the area now contains rather than the value
		// passed in.
		data = dataArea.read();
	}
}
