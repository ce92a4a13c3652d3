package nl.braravel.fak.helpers;

import nl.braravel.billing.util.helpers.KeySetExcludeHelper;

/**
 * The key sets left out of the FAK invoice, invoice line, history, standard invoice and standard
 * closing text screens: those of KeySetExcludeHelper.
 */
public class KeySetExcludeSpecificHelper extends KeySetExcludeHelper {
}
