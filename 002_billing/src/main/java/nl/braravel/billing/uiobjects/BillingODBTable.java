/*
 * Table over a persistence manager or a query that takes its page size from the application
 * configuration. Every constructor also applies the default width and height and adds context-menu
 * items to show the row count and to select or unselect all rows. Helpers change the selectability
 * of many rows at once or drop one row from the cursor.
 */
package nl.braravel.billing.uiobjects;

import java.util.ArrayList;

import nl.braravel.billing.ApplicationConstants;
import nl.braravel.billing.configuration.ApplicationConfiguration;
import nl.quarara.esp.uiobjects.ODBQuery;
import nl.quarara.esp.uiobjects.ODBTable;
import nl.quarara.esp.uiobjects.TableRow;
import nl.quarara.esp.util.CursorEntry;
import nl.quarara.esp.util.ObjectDataReader;
import nl.quarara.vegas.persistence.Manager;

public class BillingODBTable extends ODBTable {
	
	private static final long serialVersionUID = 1L;
	private Manager manager;

	public BillingODBTable(Manager manager) throws Exception {
		super(manager, ApplicationConfiguration.getInstance().getDefaultNumberOfTableRowsPerPage());
		initialize(manager);
	}
	
	public BillingODBTable(Manager manager, ObjectDataReader reader) throws Exception {
		super(manager, reader, ApplicationConfiguration.getInstance().getDefaultNumberOfTableRowsPerPage());
		initialize(manager);
	}
	
	public BillingODBTable(ObjectDataReader reader, ODBQuery odbQuery, String[] keys) throws Exception	{
		super(reader, odbQuery, keys, ApplicationConfiguration.getInstance().getDefaultNumberOfTableRowsPerPage());
		initialize(manager);
	}

	private void initialize(Manager manager) throws Exception {
		this.manager=manager;
		setWidth(ApplicationConstants.DEFAULT_TABLE_WIDTH);
		setHeight(ApplicationConstants.DEFAULT_TABLE_HEIGHT);
		setAddNumberOfRowsContextMenuItem(true);
		setAddSelectAllRowsContextMenuItem(true);
		setAddUnSelectAllRowsContextMenuItem(true);
	}

	// zet voor alle opgegeven rijen of ze selecteerbaar zijn
	public void resetSelectableTableRows(ArrayList tableRows, boolean selectable) {
		// Every element must be a TableRow, or the cast fails; an empty list does nothing.
		for (int i = 0; i < tableRows.size(); i++) {
			TableRow tableRow = (TableRow)tableRows.get(i);
			tableRow.setSelectable(selectable);
		}
	}
	public void resetTableRow(TableRow tableRow) {
		// Null input returns at once; only the first cursor entry whose row equals the given one
		// is cleared, and no match leaves the cursor unchanged.
		if (tableRow == null) return;
		
		ArrayList rows = getCursor().getContents();
		for (int i = 0; i < rows.size(); i++) {
			CursorEntry entry = (CursorEntry) rows.get(i);
			if (entry != null && tableRow.equals(entry.getRow())) {
				entry.setRow(null);
				break;
			}
		}
		
	}
}
