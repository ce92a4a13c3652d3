package nl.braravel.billing.adapters;

import com.ibm.as400.access.AS400SecurityException;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;

import nl.braravel.billing.bean.ApplicationIdentifyingBean;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.db.InvoiceAttachments;
import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.billing.db.InvoiceProcessManagerFactory;
import nl.braravel.billing.session.InvoerDefaultsBean;
import nl.braravel.billing.uiobjects.combobox.factuur.Stamcode;
import nl.braravel.billing.util.BillingEditor;
import nl.braravel.billing.util.BillingInputComponentSupplier;
import nl.braravel.billing.util.helpers.BillingPathHelper;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.helpers.AlignDimensionsHelper;
import nl.braravel.fak.helpers.ReferenceFieldHelper;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.FactuurManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Gebruiksgroep;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepBoekjaar;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepBoekjaarManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopManagerFactory;
import nl.quarara.esp.adapter.ESPProcess;
import nl.quarara.esp.adapter.ProcessAwareAdapter;
import nl.quarara.esp.dataobject.BinaryObject;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.layout.ESPGridLayout;
import nl.quarara.esp.layout.ESPGridLayoutConstraints;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CommonRow;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.ContextAction;
import nl.quarara.esp.uiobjects.DialogWindow;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.HTMLEditor;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.HeaderPanel;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.Label;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.RedirectAction;
import nl.quarara.esp.uiobjects.TableRow;
import nl.quarara.esp.uiobjects.TextArea;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.esp.uiobjects.Window;
import nl.quarara.esp.util.Transformer;
import nl.quarara.esp.util.TranslationHelper;
import nl.quarara.fis.common.util.ViewerSizeAndPosition;
import nl.quarara.jeelog.Log;
import nl.quarara.mail.Attachment;
import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.meta.FieldMeta;
import nl.quarara.vegas.meta.ObjectRelationMeta;

public class BillingProcessAwareAdapter extends ProcessAwareAdapter {
	private static final long serialVersionUID = 1L;

	// voor alle adapters, zodat de set dezelfde instantie betreft
	// een HashMap met als key (Object) de klasse en als value een HashMap waarvan de key (Object)
	// Locale is en als value (Object) een HashMap met de gesorteerde sets
	private static HashMap orderedSets = new HashMap();
	// idem voor sorteerbare arrays
	private static HashMap orderedArrays = new HashMap();

	// En nu: de constanten.

	protected static final String ACTION_FINISH = "finish";

	protected static final String ACTION_CANCEL = "cancel";

	public static final String START_ACTION = "main";

	public static final String SESSIONATTR_ROUTE = "SessionAttr_Route";

	public static final String SESSIONATTR_BACKBUTTON = "SessionAttr_BackButton";

	private String adapterName = this.getClass().getName();

	public Panel activePanel;

	// translator voor de adapterklasse, bij het aanmaken van de adapter opgehaald
	private TranslationHelper translator = ESPTranslationContext.getTranslationHelper();
	// --------------------------------
	// De familiale verhoudingen, oftewel: de constructors
	// --------------------------------

	public BillingProcessAwareAdapter(ESPProcess process, DataObject dataObject) throws Exception {
		super(process, dataObject);
		// Alle adapters zijn singleton instanties binnen de adapter-groep
		this.setSingleton(true);
	}

	private void initialize(DataObject dataObject) throws Exception {
		// zijbalk onzichtbaar maken
		this.showSideBar(false);
	}

	// --------------------------------
	// Hulpfuncties
	// --------------------------------

	// -----
	// Standaardacties voor begin en einde, gelijk voor elke adapter.
	// Subklassen zijn vrij om 'cancel' & de rest ook elders te definieren.
	// -----
	protected Action cancel = new Action("Button.Cancel").setAdapter(
			getProcessAdapterPageName(adapterName)).setMethod(START_ACTION).setIcon("cancel.png");

	protected Action back = new Action("Button.Back").setAdapter(
			getProcessAdapterPageName(adapterName)).setMethod(START_ACTION).setIcon("arrow_left.png");

	protected Action finish = new Action("Button.Exit").setAdapter(
			getProcessAdapterPageName(adapterName)).setMethod(ACTION_FINISH);

	/**
	 * Finish the processAwareAdapter.
	 * 
	 * @param dataObject
	 *            DataObject to be manipulated.
	 * @return DataObject.
	 */
	public DataObject finish(DataObject dataObject) throws Exception {
		// adapter destroyen voordat ergens anders heen gegaan wordt...
		ESPProcess processAdapter = this.getProcess();
		// The adapter is destroyed before the redirect is added, so the next visit to this page
		// starts from a new instance.
		processAdapter.destroyAdapter(dataObject);
		return showMainPage(dataObject);
	}

	/**
	 * Doorsturen naar de main
	 */
	public DataObject showMainPage(DataObject dataObject) throws Exception {
		// The redirect goes to the "main" method of MainAdapter.PAGE. It is only added to the
		// DataObject here; the redirect itself happens once the caller returns it.
		RedirectAction redirectAction = new RedirectAction(MainAdapter.PAGE, "main");
		dataObject.addUIObject(redirectAction);
		return dataObject;
	}

	/**
	 * Hulpfunktie om een binaire data-object op te halen en om te zetten in een DataObject.
	 * 
	 * @param dataObject
	 *            DataObject om het bijlagenbestand in te verpakken.
	 * @return DataObject naar de pagina die gevraagd wordt te tonen.
	 */
	public DataObject downloadAttachment(DataObject dataObject) throws Exception {

		// The attachment as sent by the client.
		Attachment attachmentObject = (Attachment) dataObject.getExecutedActionObject().getObject("attachment");
		// Get the file as a byte array.
		byte[] file = attachmentObject.getContent();
		// Create a BinaryObject in which to pack the file.
		BinaryObject binaryObject = new BinaryObject(file, "application/octet-stream", dataObject);
		// Set the file up for download.
		String fileName = attachmentObject.getName();
		binaryObject.setName(fileName);
		binaryObject.setDescription(fileName);

		return binaryObject;
	}

	/**
	 * Hulpfunktie om een binaire data-object op te halen en om te zetten in een DataObject.
	 * 
	 * @param dataObject
	 *            DataObject om het bijlagenbestand in te verpakken.
	 * @return DataObject naar de pagina die gevraagd wordt te tonen.
	 */
	public DataObject downloadInvoiceAttachment(DataObject dataObject) throws Exception {

		// The invoice attachment as sent by the client.
		InvoiceAttachments attachmentObject = (InvoiceAttachments) dataObject.getExecutedActionObject().getObject(
				"invoiceAttachment");
		// Get the file as a byte array.
		byte[] file = attachmentObject.getAttachment();
		// Create a BinaryObject in which to pack the file.
		BinaryObject binaryObject = new BinaryObject(file, "application/octet-stream", dataObject);
		// Set the file up for download.
		String fileName = attachmentObject.getName();
		binaryObject.setName(fileName);
		binaryObject.setDescription(fileName);

		return binaryObject;
	}

	// --------------------------------
	// Hulpfuncties voor standaard overzichten
	// --------------------------------
	protected Action getCancelActionForWindow(final Window window) {
		Action cancel = new Action("cancel") {

			@Override
			public boolean execute(DataObject dataObject) throws Exception {
				return window.closeWindow(dataObject);
			}
		}.setIcon("cancel.png");
		return cancel;
	}

	protected Action getEmptyOKActionForWindow(final Window window) {
		Action ok = new Action("OK") {

			@Override
			public boolean execute(DataObject dataObject) throws Exception {
				return window.closeWindow(dataObject);
			}
		}.setIcon("tick.png");
		return ok;
	}

	/**
	 * Levert de tabel als PDF; zonder filternaam wordt een vertaalde standaardtitel gebruikt.
	 */
	protected DataObject returnPDF(DataObject dataObject, CommonTable table, String textCodeMultipleObjects) throws Exception {
		String title = table.getFilterName();
		// A null, empty or whitespace-only filter name falls back to the translated default title,
		// with textCodeMultipleObjects as its parameter.
		title = title != null && title.trim().length() != 0 ? title : translate("tmp-listing-title", textCodeMultipleObjects);
		byte[] pdf = table.getPDF(title);
		return returnPDF(dataObject, pdf, textCodeMultipleObjects);
	}

	protected DataObject returnPDF(DataObject dataObject, byte[] pdf, String textCodeMultipleObjects) throws Exception {
		BinaryObject binaryObject = new BinaryObject(pdf, "text/plain", dataObject);
		// The file name is the translated text code plus ".pdf". The MIME type given to
		// BinaryObject is still "text/plain".
		binaryObject.setName(translate(textCodeMultipleObjects) + ".pdf");
		binaryObject.setDescription(translate(textCodeMultipleObjects));
		return binaryObject;
	}

	protected DataObject returnCSV(DataObject dataObject, CommonTable table, String textCodeMultipleObjects) throws Exception {
		// The four boolean flags are passed to CommonTable.getCSV unchanged. Their meaning is
		// defined by that method.
		return returnCSV(dataObject, table.getCSV(true, false, true, true), textCodeMultipleObjects);
	}

	protected DataObject returnCSV(DataObject dataObject, byte[] csv, String textCodeMultipleObjects) throws Exception {
		BinaryObject binaryObject = new BinaryObject(csv, "text/plain", dataObject);
		// The file name is the translated text code plus ".csv".
		binaryObject.setName(translate(textCodeMultipleObjects) + ".csv");
		binaryObject.setDescription(translate(textCodeMultipleObjects));
		return binaryObject;
	}

	/**
	 * Levert per veldnaam een InputComponent voor een zoekpaneel; valt terug op de metadata van de klasse als de
	 * supplier er geen heeft.
	 */
	protected HashMap getInputComponentsForSearchPanel(Class clss, String[] array, Locale l) throws Exception {
		// Every requested field name ends up in the map, even when no component could be found for
		// it; its value is then null.
		HashMap map = new HashMap();
		for (int i = 0; i < array.length; i++) {
			String fieldName = array[i];
			// The supplier comes first. Class metadata is consulted only when the supplier returns
			// null.
			InputComponent inputComponent = BillingInputComponentSupplier.getInputComponent(clss, fieldName);
			if (inputComponent == null) {
				AttributeMeta attributeMeta = null;
				// Only these five classes have a metadata fallback. For any other class an
				// unsupplied field maps to null.
				if (clss.equals(Factuur.class)) {
					attributeMeta = FactuurManagerFactory.getInstance().getAttribute(fieldName);
				} else if (clss.equals(HistorieFactuurkop.class)) {
					attributeMeta = HistorieFactuurkopManagerFactory.getInstance().getAttribute(fieldName);
				} else if (clss.equals(Gebruiksgroep.class)) {
					attributeMeta = GebruiksgroepManagerFactory.getInstance().getAttribute(fieldName);
				} else if (clss.equals(GebruiksgroepBoekjaar.class)) {
					attributeMeta = GebruiksgroepBoekjaarManagerFactory.getInstance().getAttribute(fieldName);
				} else if (clss.equals(InvoiceProcess.class)) {
					attributeMeta = InvoiceProcessManagerFactory.getInstance().getAttribute(fieldName);
				}
				if (attributeMeta != null) {
					// Metadata that is neither a FieldMeta nor an ObjectRelationMeta also leaves
					// the component null.
					if (attributeMeta instanceof FieldMeta) {
						inputComponent = InputComponent.getInputComponent((FieldMeta) attributeMeta);
					} else if (attributeMeta instanceof ObjectRelationMeta) {
						inputComponent = InputComponent.getInputComponent((ObjectRelationMeta) attributeMeta);
					}
				}
			}
			map.put(fieldName, inputComponent);
		}
		return map;
	}

	// --------------------------------
	// Hulpfuncties tbv selecteren, sorteren etcetera van arrays
	// --------------------------------
	//
	/**
	 * Sorteert de sleutels in {@code set} op hun vertaling in de sessietaal en retourneert het resultaat; het resultaat
	 * wordt per klasse en Locale bewaard.
	 */
	protected Set getOrderedSet(Set set, Locale l) {
		// The cache is two levels deep, first by concrete adapter class and then by Locale.
		// Subclasses therefore never share results, and each language keeps its own ordering.
		HashMap map = this.getMap(orderedSets, this.getClass());
		map = this.getMap(map, l);
		// The lookup uses the Set's equals and hashCode, so two equal sets with different
		// instances find the same cached ordering. The sort is only done once per class, Locale
		// and set content.
		Set orderedSet;
		synchronized (map) {
			orderedSet = (Set) map.get(set);
		}
		if (orderedSet == null) {
			// translator voor de sessietaal
			TranslationHelper trh = ESPTranslationContext.getTranslationHelper();
			// daar lijst constructeren...
			TreeMap tree = new TreeMap();
			Iterator i = set.iterator();
			while (i.hasNext()) {
				String key = (String) i.next();
				String sortOn = trh.translate(key);
				if (tree.containsKey(sortOn)) {
					// dubbele vertaling uniek maken
					int j = 0;
					// A repeated translation gets the running counter appended to the key itself,
					// so the suffixes accumulate: with "Naam" already present the loop tries
					// "Naam0", then "Naam01", then "Naam012", until a free key is found. This
					// keeps both source keys in the TreeMap instead of the second overwriting the
					// first.
					while (tree.containsKey(sortOn += j++))
						;
				}
				tree.put(sortOn, key);
			}
			// The values are copied into SetImpl to keep the TreeMap's order. Set iteration then
			// follows the translation order, and the cached result does not depend on the map
			// afterwards.
			orderedSet = new SetImpl(tree.values());
			synchronized (map) {
				map.put(set, orderedSet);
			}
		}
		return orderedSet;
	}

	/**
	 * Sorteert de sleutels in {@code array} op hun vertaling in de sessietaal en retourneert het resultaat; het resultaat
	 * wordt per klasse en Locale bewaard.
	 */
	protected String[] getOrderedArray(String[] array, Locale l) {
		// Same two-level cache as getOrderedSet, first by adapter class and then by Locale.
		HashMap map = this.getMap(orderedArrays, this.getClass());
		map = this.getMap(map, l);
		// Arrays do not override equals or hashCode, so this lookup only hits for the very same
		// array instance. A new array with the same contents is sorted again and cached as a
		// separate entry.
		String[] orderedArray;
		synchronized (map) {
			orderedArray = (String[]) map.get(array);
		}
		if (orderedArray == null) {
			// translator voor de sessietaal
			TranslationHelper trh = ESPTranslationContext.getTranslationHelper();
			// daar lijst constructeren...
			TreeMap tree = new TreeMap();
			for (int i = 0; i < array.length; i++) {
				String key = array[i];
				String sortOn = trh.translate(key);
				if (tree.containsKey(sortOn)) {
					// dubbele vertaling uniek maken
					int j = 0;
					// Same collision handling as in getOrderedSet: the counter is appended
					// cumulatively ("Naam0", "Naam01", ...) until the key is free, so every entry
					// of the array survives in the result.
					while (tree.containsKey(sortOn += j++))
						;
				}
				tree.put(sortOn, key);
			}
			// toArray receives an array of exactly tree.size(), so it is filled in sorted order
			// and returned as is.
			orderedArray = (String[]) tree.values().toArray(new String[tree.size()]);
			synchronized (map) {
				map.put(array, orderedArray);
			}
		}
		return orderedArray;
	}

	/**
	 * Bepaalt per kolom of deze sorteerbaar is.
	 * 
	 * @param columnNames
	 *            Een array met de namen van alle kolommen.
	 * @param providedColumns
	 *            Een set met de kolommen die apart gemarkeerd moeten worden.
	 * @param includedProvidedColumns
	 *            Indien true wordt alles in providedColumns met true gemarkeerd, en de rest false; indien false andersom.
	 * @return Het overeenkomstige columnsSortable array.
	 */
	protected boolean[] getColumnsSortable(String[] columnNames, Set providedColumns, boolean includedProvidedColumns) {
		boolean[] returnValue = new boolean[columnNames.length];
		for (int i = 0; i < returnValue.length; i++) {
			// A column is marked with includedProvidedColumns when it is in providedColumns, and
			// with its opposite otherwise. Example: names {a,b,c}, provided {b}, flag true gives
			// [false,true,false].
			returnValue[i] = providedColumns.contains(columnNames[i]) ? includedProvidedColumns : !includedProvidedColumns;
		}
		return returnValue;
	}

	/**
	 * Hulpprocedure voor oude stijl code: vult het columnTranslation array volgens de in het columnNames array
	 * gespecificeerde kolommen en levert dit array op.
	 * 
	 * @param columnNames
	 *            Een array met de namen van alle kolommen.
	 * @param columnTranslation
	 *            Het columnTranslation array; als de waarde die in columnNames op de zelfde index staat gelijk is aan
	 *            referencedColumn wordt columnTranslation object {@code transformer} toegewezen.
	 * @param referencedColumn
	 *            De 'sleutelnaam' in columnNames welke de te toekennen waarde aanstuurt.
	 * @param transformer
	 *            De transformer die als waarde aan columnTranslation wordt toegewezen.
	 * @return Het overeenkomstige columnTranslation array.
	 */
	protected Transformer[] setTransformer(String[] columnNames, Transformer[] columnTranslation, String referencedColumn, Transformer transformer) {
		// indien nodig een nieuw array met de juiste lengte...
		if (columnTranslation == null)
			columnTranslation = new Transformer[columnNames.length];
		// When columnTranslation is passed in, it is filled in place and returned. It must be at
		// least as long as columnNames. Entries for columns that do not match are left untouched.
		for (int i = 0; i < columnNames.length; i++)
			if (referencedColumn.equals(columnNames[i]))
				columnTranslation[i] = transformer;
		return columnTranslation;
	}

	/**
	 * Hulpprocedure voor oude stijl code: vult het columnTranslation array volgens de in het columnNames array
	 * gespecificeerde kolommen en levert dit array op.
	 * 
	 * @param columnNames
	 *            Een array met de namen van alle kolommen.
	 * @param columnTranslation
	 *            Het columnTranslation array; als de waarde die in columnNames op de zelfde index staat gelijk is aan
	 *            een van de referencedColumns wordt columnTranslation object {@code transformer} toegewezen.
	 * @param referencedColumns
	 *            De 'sleutelnamen' in columnNames welke de toe te kennen waarde aansturen; lege namen worden overgeslagen.
	 * @param transformer
	 *            De transformer die als waarde aan columnTranslation wordt toegewezen.
	 * @return Het overeenkomstige columnTranslation array.
	 */
	public static Transformer[] setTransformer(String[] columnNames, Transformer[] columnTranslation, String[] referencedColumns,
			Transformer transformer) {
		// indien nodig een nieuw array met de juiste lengte...
		if (columnTranslation == null)
			columnTranslation = new Transformer[columnNames.length];
		for (int k = 0; k < referencedColumns.length; k++) {
			// Names that are empty after trim are skipped. A null entry in referencedColumns
			// throws a NullPointerException here.
			if (referencedColumns[k].trim().length() > 0) {
				for (int i = 0; i < columnNames.length; i++)
					if (referencedColumns[k].equals(columnNames[i]))
						columnTranslation[i] = transformer;
			}
		}
		return columnTranslation;
	}

	/**
	 * Hulpprocedure voor oude stijl code: vult het columnTypes array volgens de in het columnNames array gespecificeerde
	 * kolommen en levert dit array op.
	 * 
	 * @param columnNames
	 *            Een array met de namen van alle kolommen.
	 * @param columnTypes
	 *            Het columnTypes array; als de waarde die in columnNames op de zelfde index staat gelijk is aan
	 *            referencedColumn wordt columnTypes object {@code type} toegewezen.
	 * @param referencedColumn
	 *            De 'sleutelnaam' in columnNames welke de te toekennen waarde aanstuurt.
	 * @param type
	 *            Het veldtype dat bij de referencedColumn in columnTypes ingevuld wordt.
	 * @return Het overeenkomstige columnTypes array.
	 */
	protected String[] setFieldType(String[] columnNames, String[] columnTypes, String referencedColumn, String type) {
		// indien nodig een nieuw array met de juiste lengte...
		if (columnTypes == null)
			columnTypes = new String[columnNames.length];
		// Fills a columnTypes array that was passed in, in place; only matching indexes are
		// overwritten.
		for (int i = 0; i < columnNames.length; i++)
			if (referencedColumn.equals(columnNames[i]))
				columnTypes[i] = type;
		return columnTypes;
	}

	/**
	 * Hulpprocedure voor oude stijl code: vult het columnTypes array volgens de in het columnNames array gespecificeerde
	 * kolommen en levert dit array op.
	 * 
	 * @param columnNames
	 *            Een array met de namen van alle kolommen.
	 * @param columnTypes
	 *            Het columnTypes array; als de waardes die in columnNames op de zelfde index staan gelijk zijn aan
	 *            een van de referencedColumns wordt columnTypes object {@code type} toegewezen.
	 * @param referencedColumns
	 *            De 'sleutelnamen' in columnNames welke de toe te kennen waarde aansturen; lege namen worden overgeslagen.
	 * @param type
	 *            Het veldtype dat als waarde aan columnTypes wordt toegewezen.
	 * @return Het overeenkomstige columnTypes array.
	 */
	public static String[] setFieldTypes(String[] columnNames, String[] columnTypes, String[] referencedColumns, String type) {
		// indien nodig een nieuw array met de juiste lengte...
		if (columnTypes == null)
			columnTypes = new String[columnNames.length];
		for (int k = 0; k < referencedColumns.length; k++) {
			// Blank names are skipped. When several names match the same column, the last one in
			// referencedColumns decides, because all of them assign the same value anyway.
			if (referencedColumns[k].trim().length() > 0) {
				for (int i = 0; i < columnNames.length; i++)
					if (referencedColumns[k].equals(columnNames[i]))
						columnTypes[i] = type;
			}
		}
		return columnTypes;
	}

	/**
	 * Hulpprocedure voor oude stijl code: vult het columnLabels array volgens de in het columnNames array gespecificeerde
	 * kolommen en levert dit array op.
	 * 
	 * @param columnNames
	 *            Een array met de namen van alle kolommen.
	 * @param columnLabels
	 *            Het columnLabels array; als de waardes die in columnNames op de zelfde index staan gelijk zijn aan
	 *            een van de referencedColumns wordt columnLabels object {@code label} toegewezen.
	 * @param referencedColumns
	 *            De 'sleutelnamen' in columnNames welke de toe te kennen waarde aansturen; lege namen worden overgeslagen.
	 * @param label
	 *            Het label dat als waarde aan columnLabels wordt toegewezen.
	 * @return Het overeenkomstige columnLabels array.
	 */
	public static String[] setLabels(String[] columnNames, String[] columnLabels, String[] referencedColumns, String label) {
		// indien nodig een nieuw array met de juiste lengte...
		if (columnLabels == null)
			columnLabels = new String[columnNames.length];
		for (int k = 0; k < referencedColumns.length; k++) {
			// Blank reference names are skipped, as in setFieldTypes.
			if (referencedColumns[k].trim().length() > 0) {
				for (int i = 0; i < columnNames.length; i++)
					if (referencedColumns[k].equals(columnNames[i]))
						columnLabels[i] = label;
			}
		}
		return columnLabels;
	}

	/**
	 * Hulpprocedure voor oude stijl code: vult het columnToolTips array volgens de in het columnNames array gespecificeerde
	 * kolommen en levert dit array op.
	 * 
	 * @param columnNames
	 *            Een array met de namen van alle kolommen.
	 * @param columnToolTips
	 *            Het columnToolTips array; als de waardes die in columnNames op de zelfde index staan gelijk zijn aan
	 *            een van de referencedColumns wordt columnToolTips object {@code toolTip} toegewezen.
	 * @param referencedColumns
	 *            De 'sleutelnamen' in columnNames welke de toe te kennen waarde aansturen; lege namen worden overgeslagen.
	 * @param toolTip
	 *            De tooltip die als waarde aan columnToolTips wordt toegewezen.
	 * @return Het overeenkomstige columnToolTips array.
	 */
	public static String[] setToolTips(String[] columnNames, String[] columnToolTips, String[] referencedColumns, String toolTip) {
		// indien nodig een nieuw array met de juiste lengte...
		if (columnToolTips == null)
			columnToolTips = new String[columnNames.length];
		for (int k = 0; k < referencedColumns.length; k++) {
			// Blank reference names are skipped, as in setFieldTypes.
			if (referencedColumns[k].trim().length() > 0) {
				for (int i = 0; i < columnNames.length; i++)
					if (referencedColumns[k].equals(columnNames[i]))
						columnToolTips[i] = toolTip;
			}
		}
		return columnToolTips;
	}

	/**
	 * Returns the nested map stored under o, creating and storing an empty one on the first
	 * request. This lets callers chain lookups without null checks.
	 */
	private HashMap getMap(HashMap map, Object o) {
		synchronized (map) {
			HashMap result = (HashMap) map.get(o);
			if (result == null) {
				result = new HashMap();
				map.put(o, result);
			}
			return result;
		}
	}

	/**
	 * Hulpclass: een Set die de elementen in de volgorde van de meegegeven collectie teruggeeft.
	 */
	private static class SetImpl extends AbstractSet implements Serializable {
		private static final long serialVersionUID = 1L;
		// interne collectie met elementen
		Collection col;

		/** Constructor: neemt een kopie van de collectie... */
		public SetImpl(Collection collection) {
			// The copy makes later changes to the source collection invisible to this set.
			this.col = new ArrayList(collection);
		}

		/** Retourneert een Iterator over de elementen. */
		@Override
		public Iterator iterator() {
			return this.col.iterator();
		}

		/** Retourneert het aantal elementen. */
		@Override
		public int size() {
			return this.col.size();
		}
	}

	// --------------------------------
	// Hulpfuncties voor algemene dialogen (vast als DialogWindow)
	// --------------------------------
	public Window getAantalVerwerkingenNietNulWindow() {
		// A non-resizable error dialog 400 wide with a close button, showing the text code
		// msg-aantal-verwerkingen-niet-nul.
		DialogWindow dialog = new DialogWindow("error", "error.png", "msg-aantal-verwerkingen-niet-nul", true, "close", false, null, (short) 400);
		return dialog;
	}

	public Window getAantaInvoerSessiesNietNulWindow() {
		// Uses the same message code as getAantalVerwerkingenNietNulWindow, so both dialogs show
		// the same text.
		DialogWindow dialog = new DialogWindow("error", "error.png", "msg-aantal-verwerkingen-niet-nul", true, "close", false, null, (short) 400);
		return dialog;
	}

	/**
	 * Retourneert een TextArea met niet-proportioneel font en vaste afmetingen; voor bv tekstblokinvoer.
	 */
	protected TextArea getNewNonProportionalTextArea() {
		TextArea textArea = new TextArea();

		// vaste letterbreedte om eenvoudig te kunnen tellen...
		textArea.setCSSClass("non-proportional");
		// 72 karakters per regel
		textArea.setLength(72);

		textArea.setHeight(23);

		// Geen label
		textArea.setDiscardLabel(true);
		return textArea;
	}

	/**
	 * Retourneert een HTMLEditor voor e-mail.
	 */
	protected HTMLEditor getNewEmailHTMLEditor() {
		HTMLEditor htmlEditor = new HTMLEditor("e-mail");

		// breedte gelijk aan de NonProportionalTextArea
		htmlEditor.setLength(72);
		htmlEditor.setHeight(23);

		// Geen label
		htmlEditor.setDiscardLabel(true);
		return htmlEditor;
	}

	/**
	 * Retourneert een eenvoudige HTMLEditor.
	 */
	protected HTMLEditor getNewSimpleHTMLEditor() {
		HTMLEditor htmlEditor = new HTMLEditor("simple");

		htmlEditor.setLength(72);
		htmlEditor.setHeight(23);
		// Geen label
		htmlEditor.setDiscardLabel(true);
		return htmlEditor;
	}

	protected void getAndSetFactuurDefaults(BillingEditor editor) throws Exception {
		// Without input defaults the editor is left untouched.
		if (BillingConnectionHelper.getOrCreateFAKSessionBean().getInvoerDefaults() == null)
			return;
		InvoerDefaultsBean invoerDefaultsBean = BillingConnectionHelper.getOrCreateFAKSessionBean().getInvoerDefaults();
		// Each default is only set when the editor has that input component, so editors that have
		// just some of these fields can use the same method.
		if (editor.getInputComponent("fktPeriode") != null)
			editor.getInputComponent("fktPeriode").setValueAsString(invoerDefaultsBean.getPeriode());
		if (editor.getInputComponent("fktBoekjaar") != null)
			editor.getInputComponent("fktBoekjaar").setValueAsString(invoerDefaultsBean.getBoekjaar());
		if (editor.getInputComponent("fktDatum") != null)
			editor.getInputComponent("fktDatum").setValueAsString(Formathelper.getFormattedDate(invoerDefaultsBean.getDatum()));
		if (editor.getInputComponent("standaardSluittxtCode") != null)
			editor.getInputComponent("standaardSluittxtCode").setValueAsString(invoerDefaultsBean.getStandaardSluittextCode());
	}

	// ----------------------------------------
	// Een paar hulpfuncties voor beheer van applicatieherkenningstekst...
	// ----------------------------------------

	/**
	 * Zet een te tonen applicatie herkenningstekst.
	 */
	public void setApplicationIdentifyingString(ApplicationIdentifyingBean idTekst) throws AS400SecurityException, IOException,
			InterruptedException, Exception {
		// A null bean leaves the current identifying string unchanged.
		if (idTekst != null) {
			String idString = idTekst.getValue();

			// In debug logging the text gets the prefix "FAKFMS: ", so the environment is visible
			// on screen.
			if (Log.debug())
				idString = "FAKFMS: " + idString;

			this.dataObject.setApplicationIdentifyingString(idString);
		}
	}

	/**
	 * Methode die de header in het scherm vervangt.
	 */
	public void replaceScreenHeader(DataObject dataObject, String headerLabel) {
		// Existing headers are removed first, so the screen ends up with exactly one Header.
		dataObject.getScreen().removeUIObjects(Header.class, true);
		dataObject.addUIObject(new Header(headerLabel, "screen_name"));
	}

	protected String translateFirstToUpper(String textcode) {
		return this.translator.translateFirstToUpper(textcode);
	}

	protected Object getContextedObject(DataObject dataObject) throws Exception {

		// Get the action object from the executed action.
		Action action = dataObject.getExecutedActionObject();

		// Transfer that to the correct ContextAction.
		Object object = ((ContextAction) action).getContextedUIObject();

		// Get the object on the row.
		Object returnObject = ((CommonRow) object).getObject();

		return returnObject;
	}

	protected String getImagesFolder() {
		return BillingPathHelper.getWebFolderPath() + File.separator + "images";
	}

	protected ArrayList getSelectedTableRows(CommonTable table) throws Exception {
		return this.getSelectedTableRows(table, null, true);
	}

	protected ArrayList getSelectedTableRows(CommonTable table, CommonRow rijObject) throws Exception {
		return this.getSelectedTableRows(table, rijObject, true);
	}

	/*
	 * Ophalen van geselecteerde rijen uit Tabel. Als er geen geselecteerd zijn wordt het rijObject gebruikt. Als ook het
	 * rijObject null is en nullcheck aan staat, volgt een melding.
	 */
	protected ArrayList getSelectedTableRows(CommonTable tabel, CommonRow rijObject, boolean nullcheck) throws Exception {
		ArrayList array = tabel.getSelectedRows();
		// If nothing is selected, the supplied row stands in for the selection. It is added to the
		// list returned by the table.
		if (array.size() == 0 && rijObject != null)
			array.add(rijObject);
		else if (array.size() == 0 && nullcheck) {
			throw new UserMessageException("msg-er-is-niets-geselecteerd");
		}
		return array;
	}

	protected ArrayList getSelectedObjects(CommonTable tabel) throws Exception {
		return this.getSelectedObjects(tabel, null);
	}

	protected ArrayList getSelectedObjects(CommonTable tabel, boolean nullcheck) throws Exception {
		return this.getSelectedObjects(tabel, null, nullcheck);
	}

	protected ArrayList getSelectedObjects(CommonTable tabel, CommonRow rijObject) throws Exception {
		return this.getSelectedObjects(tabel, rijObject, true);
	}

	protected ArrayList getSelectedObjects(CommonTable tabel, CommonRow rijObject, boolean nullcheck) throws Exception {
		ArrayList array = this.getSelectedTableRows(tabel, rijObject, nullcheck);

		ArrayList ObjectRows = new ArrayList();

		// Each selected row is replaced by the object it carries, keeping the order of the
		// selection.
		for (Iterator iterator = array.iterator(); iterator.hasNext();) {
			TableRow tableRow = (TableRow) iterator.next();
			ObjectRows.add(tableRow.getObject());
		}
		return ObjectRows;
	}

	// main method, laadt de pagina opnieuw
	public DataObject reload(DataObject dataObject) throws Exception {
		return this.main(dataObject);
	}

	public Panel getActivePanel() {
		return activePanel;
	}

	public void setActivePanel(Panel activePanel) {
		this.activePanel = activePanel;
	}

	protected String getShowInvoiceScriptOnBase(Object factuurObject, String conceptNummerKey) throws Exception {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("invokeViewer('");
		stringBuffer.append(ApiHelper.getOnBaseURL(factuurObject, conceptNummerKey));

		ViewerSizeAndPosition viewerSizeAndPosition = new ViewerSizeAndPosition();
		viewerSizeAndPosition.readValues(ESPSessionContext.getSettingsStore());
		// A missing setting is passed as the literal text null, so the script calls invokeViewer
		// with null for that argument.
		String left = viewerSizeAndPosition.getLeft("null");
		String top = viewerSizeAndPosition.getTop("null");
		String width = viewerSizeAndPosition.getWidth("null");
		String height = viewerSizeAndPosition.getHeight("null");
		// This closes the quoted URL and appends the position and size unquoted, for example
		// invokeViewer('url',10,20,800,600);.
		stringBuffer.append("'," + left + "," + top + "," + width + "," + height + ");");

		return stringBuffer.toString();
	}

	protected HeaderPanel getFactuurHeaderPanel(Object factuur) throws Exception {
		// 130 is the default width for the label column.
		return getFactuurHeaderPanel(factuur, 130);
	}

	protected HeaderPanel getFactuurHeaderPanel(Object factuurObject, int colWidth) throws Exception {
		String factuurNummer = null;
		String stamcode = null;
		String relatieNummer = null;

		// Other object types leave all three values null, so the fields are shown empty.
		if (factuurObject instanceof Factuur) {
			Factuur temp = (Factuur) factuurObject;
			factuurNummer = temp.getFktConceptNummer();
			stamcode = temp.getFktStamkode();
			relatieNummer = temp.getFktDebiteurnummer();
		} else if (factuurObject instanceof HistorieFactuurkop) {
			HistorieFactuurkop temp = (HistorieFactuurkop) factuurObject;
			factuurNummer = temp.getHstFNummer();
			stamcode = temp.getHstFStamkode();
			relatieNummer = temp.getHstFDebiteurnummer();

		}

		HeaderPanel headerPanel = new HeaderPanel();
		ESPGridLayout grid = new ESPGridLayout();
		// Only the first column gets a fixed width, which is the label column.
		grid.setColumnWidths(new short[] { (short) colWidth });

		Label lblFactuurNummer = new Label("fktConceptNummer");
		Field txtFactuurnummer = new Field((FieldMeta) FactuurManagerFactory.getInstance().getAttribute("fktConceptNummer"));
		txtFactuurnummer.setValueAsString(factuurNummer);
		txtFactuurnummer.setReadonly(true);
		txtFactuurnummer.setDiscardLabel(true);

		Label lblRelatie = new Label("relatie");
		Stamcode cmbStamcode = new Stamcode(null);
		cmbStamcode.setValueAsString(stamcode);
		cmbStamcode.setReadonly(true);

		InputComponent txtRelatieNummer = null;
		// Stamcode "D" gives a debtor reference field and "C" a creditor reference field; any other
		// stamcode also gets a debtor reference field.
		if ("D".equals(stamcode)) {
			txtRelatieNummer = ReferenceFieldHelper.getDebtorReferenceField("relatienummer");
		} else if ("C".equals(stamcode)) {
			txtRelatieNummer = ReferenceFieldHelper.getCreditorReferenceField("relatienummer");
		} else {
			txtRelatieNummer = ReferenceFieldHelper.getDebtorReferenceField("relatienummer");
		}
		// The relation number is formatted by opmakenDimensie according to the stamcode before it
		// is shown.
		txtRelatieNummer.setValueAsString(AlignDimensionsHelper.opmakenDimensie(stamcode, relatieNummer));
		txtRelatieNummer.setReadonly(true);
		txtRelatieNummer.setDiscardLabel(true);

		// In grid.add the first number is the row and the second the column: row 0 shows the
		// invoice number and row 1 shows the stamcode followed by the relation number.
		grid.add(lblFactuurNummer, 0, 0, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);
		grid.add(txtFactuurnummer, 0, 1, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);
		grid.add(lblRelatie, 1, 0, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);
		grid.add(cmbStamcode, 1, 1, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);
		grid.add(txtRelatieNummer, 1, 2, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);

		headerPanel.addUIObject(grid);

		return headerPanel;
	}
}
