package nl.braravel.billing.uiobjects;

import java.util.Collection;

import nl.braravel.billing.ApplicationConstants;
import nl.quarara.esp.uiobjects.CollectionTable;
import nl.quarara.esp.util.CommonObjectDataReader;
import nl.quarara.vegas.meta.ObjectMeta;

/**
 * <h1>Description</h1> <code><p>Extends the functionality of <code>CollectionTable</code>.</p></code>
 */

public class BillingCollectionTable
		extends CollectionTable {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new <f>BillingCollectionTable</f> instance.
	 * @param dataObjectClass
	 * @param collection
	 * @param maxRows
	 * @throws Exception
	 */
	public BillingCollectionTable(Class dataObjectClass, Collection collection, int maxRows)
			throws Exception {

		super(dataObjectClass, collection, maxRows);

		initialise();
	}

	public BillingCollectionTable(ObjectMeta dom, Class dataObjectClass, Collection collection, int maxRows)
			throws Exception {

		super(dataObjectClass, collection, maxRows);

		setVegasObjectMetaData(dom);

		initialise();
	}

	public BillingCollectionTable(ObjectMeta dom, Collection collection, int maxRows)
			throws Exception {

		super(dom, collection, maxRows);

		initialise();
	}

	public BillingCollectionTable(CommonObjectDataReader dor, Collection collection, int maxRows)
			throws Exception {

		super(dor, collection, maxRows);

		initialise();
	}

	/**
	 * Every constructor calls this after super, so every table gets these three context menu
	 * items.
	 */
	private void initialise() {

		setAddNumberOfRowsContextMenuItem(true);
		setAddSelectAllRowsContextMenuItem(true);
		setAddUnSelectAllRowsContextMenuItem(true);
	}

	/**
	 * Set the default layoutsettings. Width and height are taken from the settings, or default to 980 and 339.
	 * @param layoutSettings the location/size/sort settings
	 */
	public void setDefaultSettingsAndReplaceTableDimensionsWithDefaultDimensions(String layoutSettings)
			throws Exception {
		int defaultTableWidth = ApplicationConstants.DEFAULT_TABLE_WIDTH;
		int defaultTableHeight = ApplicationConstants.DEFAULT_TABLE_HEIGHT;

		// "a|tableWidth=500|tableHeight=200" gives 500 and 200. A value that is not a number
		// throws NumberFormatException, and a null layoutSettings throws.
		if (layoutSettings.indexOf("tableWidth=") > -1) {
			// Set start position to start of "tableWidth=" and end position to the end of "tableWidth=[some string]".
			int posTableWidthStart = layoutSettings.indexOf("tableWidth=");
			int posTableWidthEnd = layoutSettings.indexOf("|", posTableWidthStart);
			if (posTableWidthEnd < 0) {
				posTableWidthEnd = layoutSettings.length();
			}

			// Set defaultTableWidth to [some string] when present, otherwise set to 980,
			defaultTableWidth = Integer.valueOf(layoutSettings.substring(posTableWidthStart + 11, posTableWidthEnd));
		}

		if (layoutSettings.indexOf("tableHeight=") > -1) {
			// Set start position to start of "tableHeight=" and end position to the end of "tableHeight=[some string]".
			int posTableHeightStart = layoutSettings.indexOf("tableHeight=");
			int posTableHeightEnd = layoutSettings.indexOf("|", posTableHeightStart);
			if (posTableHeightEnd < 0) {
				posTableHeightEnd = layoutSettings.length();
			}

			// Set defaultTableHeight to [some string] when present, otherwise set to 339
			defaultTableHeight = Integer.valueOf(layoutSettings.substring(posTableHeightStart + 12, posTableHeightEnd));
		}

		// Replace the table dimensions with the defaults
		setDefaultSettingsAndReplaceTableDimensions(layoutSettings, defaultTableWidth, defaultTableHeight);
	}

	/**
	 * Set the default layoutsettings. Replaces width and height with the given dimensions.
	 * @param layoutSettings the location/size/sort settings
	 */
	public void setDefaultSettingsAndReplaceTableDimensions(String layoutSettings, int defaultTableWidth, int defaultTableHeight)
			throws Exception {
		// Each dimension is either replaced where it appears or appended when it is missing.
		layoutSettings = replaceDimension(layoutSettings, "tableWidth=", defaultTableWidth);
		layoutSettings = replaceDimension(layoutSettings, "tableHeight=", defaultTableHeight);

		super.setDefaultSettings(layoutSettings);
	}

	/**
	 * Replace the dimension, which is represented by a certain start key, with a new dimension value. If the key is not present, it will be added. <br/>
	 * <br/>
	 * If the new dimension value is equal to the old value, no replacement will be done.
	 * @param currentSetting the current setting string
	 * @param startKey the start key with the text behind it representing the dimension
	 * @param newDimension the new value
	 * @return the <code>String</code> with the replaced dimension
	 */
	private String replaceDimension(String currentSetting, String startKey, int newDimension) {
		int startPos = currentSetting.indexOf(startKey);

		// If startkey present, replace value behind startkey
		if (startPos >= 0) {
			// Get end position of value (either find | or end of string).
			int endPos = currentSetting.indexOf("|", startPos);
			if (endPos < 0) {
				endPos = currentSetting.length();
			}

			// Add length of parameter name to startposition
			startPos += startKey.length();

			// Set modified setting String.
			String oldDimension = currentSetting.substring(startPos, endPos);
			// Values are compared as text, so "0500" against 500 still counts as a change and is
			// rewritten as "500".
			if (!oldDimension.equals(String.valueOf(newDimension))) {
				currentSetting = currentSetting.substring(0, startPos) + newDimension + currentSetting.substring(endPos);
			}

			return currentSetting;
		} // If startkey not present, the key and value can be added to settingString
		else {
			// For example, "x" with tableWidth 980 becomes "x|tableWidth=980|", and "x|" becomes
			// "x|tableWidth=980|".
			if (currentSetting.endsWith("|")) {
				return currentSetting + startKey + newDimension + "|";
			} else {
				return currentSetting + "|" + startKey + newDimension + "|";
			}
		}
	}

}
