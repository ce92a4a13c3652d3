/*
 * Declares a class that has no fields or methods.
 */
package nl.braravel.billing.processes;

public class Processes {
	
}
