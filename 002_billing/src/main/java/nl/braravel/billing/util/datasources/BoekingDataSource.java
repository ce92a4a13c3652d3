package nl.braravel.billing.util.datasources;

import java.util.Collection;

import nl.braravel.billing.connection.BillingConnection;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.fak.verzorgingsgebied.db.VerslagBoeking;

/**
 * Data source for one boeking or for a collection of them. Only the collection constructors fill
 * verslagboekingen.
 */
public class BoekingDataSource extends BillingReportDataSource {
	
	private Collection verslagboekingen;
	
	/**
	 * Maakt een nieuwe data source aan voor een enkele {@link VerslagBoeking}.
	 * 
	 * @param boeking Te gebruiken boeking
	 * @throws Exception Wanneer er iets fout gaat bij het initialiseren.
	 */
	public BoekingDataSource(VerslagBoeking boeking) throws Exception {
		super(boeking);
	}
	
	/**
	 * Maakt een nieuwe data source aan op basis van de {@link BillingConnection}
	 * en een collectie van {@link VerslagBoeking}en.
	 * 
	 * @param connection Te gebruiken connection voor opvragen van AS400 
	 * 		specifieke data.
	 * @param boekingen Collectie van Boekingen
	 * @throws Exception Wanneer er iets fout gaat bij het initalizeren.
	 */
	public BoekingDataSource(BillingConnection connection, Collection boekingen) throws Exception {
		super(boekingen);
		this.connection = connection;
		this.verslagboekingen = boekingen;
	}

	/**
	 * Without a connection, lookups use the default AS400 connection.
	 */
	public BoekingDataSource(Collection boekingen) throws Exception {
		super(boekingen);
		this.verslagboekingen = boekingen;
	}
	
    /**
     * Haalt de waarde voor het veld met opgegeven naam en waarop het gegeven
     * object de eigenaar is.
     * 
     * @param object Eigenaar van method om aan te roepen.
     * @param methodName Method naam.
     */
    public Object getValue(Object object, String methodName) throws Exception {
    	if (object instanceof VerslagBoeking) {
    		VerslagBoeking boeking = (VerslagBoeking) object;
        	if ("bedrag".equals(methodName)) {
        		// The raw bedrag is formatted through the AS400 connection. An unparsable raw
        		// value throws NumberFormatException.
        		return Formathelper.getFormattedAmount(getAS400Connection(),
        				Long.valueOf(boeking.getBedragNietOpgemaakt()));
        	}
        }
    	
    	return super.getValue(object, methodName);
    }
    
    /**
     * Haalt de waarde voor het veld met opgegeven naam.
     * 
     * @param fieldName Naam van het veld.
     */
    public Object getValue(String fieldName) throws Exception {    	
    	// Every field name starting with "verslagboekingen" returns the whole collection. This is
    	// null when the single-boeking constructor was used.
    	if (fieldName.startsWith("verslagboekingen")) {
    		return verslagboekingen;
    	}
    	
    	return super.getValue(fieldName);
    }
}
