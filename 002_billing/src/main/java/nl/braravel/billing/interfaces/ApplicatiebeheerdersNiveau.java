package nl.braravel.billing.interfaces;

/**
 * ApplicatiebeheerdersNiveau. <p>
 * 
 * Marker interface for the authority level
 * of an Application Administrator.
 * 
 * @see nl.braravel.billing.interfaces.GebruikersNiveau
 * 
 */
public interface ApplicatiebeheerdersNiveau {
}
