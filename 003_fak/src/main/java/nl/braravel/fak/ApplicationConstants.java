package nl.braravel.fak;

import java.util.Arrays;
import java.util.List;

/**
 * Holds constants only and is never instantiated.
 */
public abstract class ApplicationConstants {

	/**
	 * The user profiles of the FAK system administrators: they may name the system at login, skip
	 * the FAK version check and set a mail template as default.
	 */
	public static final List systemadministrators = Arrays.asList(new String[] {"FAKSYSBEH"});
}
