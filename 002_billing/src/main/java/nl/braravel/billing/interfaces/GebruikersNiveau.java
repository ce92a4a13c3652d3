package nl.braravel.billing.interfaces;

/**
 * GebruikersNiveau.	<p>
 * 
 * Marker interface for the authority level
 * of a User.
 * 
 * @see nl.braravel.billing.interfaces.ApplicatiebeheerdersNiveau
 * 
 */
public interface GebruikersNiveau {
}
