/*
 * Supplies report fields for a collection of processed invoice bookings. Row lookups return
 * formatted amounts or name and place lines, and add each amount to running totals that the
 * report-level lookup returns. The totals only count rows whose amount fields were already
 * requested, so row lookups must come first, and asking for the same row twice counts it twice.
 * Terms not handled here go to the superclass.
 */
package nl.braravel.billing.util.datasources;

import java.util.Collection;

import nl.braravel.billing.connection.BillingConnection;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.fak.verzorgingsgebied.db.VerwerkingsverslagBoeking;

public class VerslagVerwerkteFacturenDataSource extends BillingReportDataSource {
	
	private Collection verslagVerwerkteFacturen;
	/**
	 * Sums of the unformatted amounts, built up by getValue(row, term) and starting at zero.
	 */
	private long totaalExclBTW;
	private long totaalInclBTW;
	private long runnr;

	
	/**
	 * Leaves the collection null and runnr zero, so "verwerkteFactuur…" returns null and
	 * "reportFactuurrun" returns 0.
	 */
	public VerslagVerwerkteFacturenDataSource(VerwerkingsverslagBoeking verslagVerwerkteFactuur) throws Exception {
		super(verslagVerwerkteFactuur);
	}
	
	
	public VerslagVerwerkteFacturenDataSource(BillingConnection conn, Collection verslagVerwerkteFacturen, long runnr) throws Exception{
		super(verslagVerwerkteFacturen);
		
		this.connection = conn;
		this.verslagVerwerkteFacturen = verslagVerwerkteFacturen;
		this.runnr = runnr;

	}
	
	
	public VerslagVerwerkteFacturenDataSource(Collection verslagVerwerkteFacturen)throws Exception{
		super(verslagVerwerkteFacturen);
		
		this.verslagVerwerkteFacturen = verslagVerwerkteFacturen;
	}

	
	public Object getValue(Object row, String term) throws Exception {
		if (row instanceof VerwerkingsverslagBoeking) {
			VerwerkingsverslagBoeking verslagVerwerkteFactuur = (VerwerkingsverslagBoeking) row;
			
			if ("bedragExclBTW".equals(term)) {
				long bedrag = verslagVerwerkteFactuur.getGoedBedragExclBTWNo();
				
				// Adds on every call, not once per row.
				totaalExclBTW += bedrag;
				
				return Formathelper.getFormattedAmount(connection, new Long(bedrag));
			
			} else if ("bedragInclBTW".equals(term)) {
				long bedrag = verslagVerwerkteFactuur.getFaktuurBedragNietOpg();
				
				totaalInclBTW += bedrag;
				
				return Formathelper.getFormattedAmount(connection, new Long(bedrag));
			
			} else if ("relatieNaam".equals(term)) {
				return verslagVerwerkteFactuur.getNawRegel1();
			
			} else if ("relatieWoonplaats".equals(term)) {
				return verslagVerwerkteFactuur.getNawRegel5();
			}
			
		}
		return super.getValue(row, term);
	}
	
	
	public Object getValue(String term) throws Exception {
		// Uses a prefix match, so any term starting with "verwerkteFactuur" returns the whole
		// collection.
		if (term.startsWith("verwerkteFactuur")) {
			return this.verslagVerwerkteFacturen;
		
		} else if ("totaalBedragExclBTW".equals(term)) {
			return Formathelper.getFormattedAmount(connection, new Long(totaalExclBTW));
		
		} else if ("totaalBedragInclBTW".equals(term)) {
			return Formathelper.getFormattedAmount(connection, new Long(totaalInclBTW));
		
		} else if ("reportFactuurrun".equals(term)){
			// The long is boxed to a Long and left unformatted.
			return this.runnr;
		}
		
		return super.getValue(term);
	}
	
}
