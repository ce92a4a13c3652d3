package nl.braravel.fak.uiobjects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nl.quarara.fms.common.uiobjects.referencefields.FMSReferenceField;

/**
 * Lookup of the direct-debit mandates of the relation in the session: the FMS mandates (kind MDT)
 * whose code is the relation number, a slash and the mandate's sequence number.
 */
public class MandaatReferenceField extends FMSReferenceField {

	private static final long serialVersionUID = 1L;

	public MandaatReferenceField(String fieldName, String[] tableFields, String[] headerLabels, String[] searchFields, boolean mandatory) {
		super("MDT", fieldName, tableFields, headerLabels, searchFields);
		setMandatory(mandatory);
	}

	/** The relation whose mandates are listed. */
	protected String getRelatieNummer() throws Exception {
		// Subclasses give the relation. With "" only codes that start with "/" pass the filter.
		return "";
	}

	protected List<Map<String, String>> getRows() throws Exception {
		String relatie = getRelatieNummer() == null ? "" : getRelatieNummer().trim();
		// A copy, so the base class's list is left unchanged.
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>(super.getRows());
		for (Iterator<Map<String, String>> i = rows.iterator(); i.hasNext();) {
			// The slash stops a longer number from matching: relation "1234" keeps "1234/1" but
			// drops "12345/1". A row without column "1" throws NullPointerException.
			if (!i.next().get("1").startsWith(relatie + "/")) {
				i.remove();
			}
		}
		return rows;
	}
}
