/*
 * Supplies the abstract base that the billing screen adapters extend. It covers attachment, PDF
 * and CSV downloads, column ordering by translated label with static caches, helpers that fill
 * per-column arrays, and the invoice approval, rejection, routing and attachment windows. Most
 * user flows run as a chain: a row context action calls an execute...Action method, which opens a
 * window whose buttons do the work, deselect the row and re-enter the execute method while rows
 * stay selected. Print and download choices travel as named objects put on the executed action and
 * are read back by printInvoices and downloadInvoices. Subclasses must implement close, which runs
 * when the adapter is destroyed.
 */
package nl.braravel.billing.adapters;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.IFSFile;
import com.lowagie.text.pdf.PdfCopyFields;
import com.lowagie.text.pdf.PdfReader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;

import nl.braravel.billing.adapters.gebruiker.AccorderenFacturenAdapter;
import nl.braravel.billing.adapters.gebruiker.ConceptFacturenAdapter;
import nl.braravel.billing.adapters.gebruiker.HistorischeFacturenAdapter;
import nl.braravel.billing.bean.ApplicationIdentifyingBean;
import nl.braravel.billing.bean.DCGegevensBean;
import nl.braravel.billing.configuration.ApplicationConfiguration;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.FactuurConnector;
import nl.braravel.billing.connectors.InvoiceAttachmentsConnector;
import nl.braravel.billing.db.AccorderingInfo;
import nl.braravel.billing.db.AccorderingInfoDataBean;
import nl.braravel.billing.db.GebruikerAccorderen;
import nl.braravel.billing.db.InvoiceAttachments;
import nl.braravel.billing.db.InvoiceAttachmentsDataBean;
import nl.braravel.billing.db.InvoiceAttachmentsManagerFactory;
import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.billing.db.InvoiceProcessManagerFactory;
import nl.braravel.billing.db.MailAgentSettings;
import nl.braravel.billing.db.MailTemplate;
import nl.braravel.billing.db.RedenManagerFactory;
import nl.braravel.billing.db.RouteLocatie;
import nl.braravel.billing.db.Routetabel;
import nl.braravel.billing.db.RoutetabelFactuur;
import nl.braravel.billing.db.RoutetabelFactuurDataBean;
import nl.braravel.billing.db.impl.AccorderingInfoManager_Impl;
import nl.braravel.billing.db.impl.RoutetabelFactuurManager_Impl;
import nl.braravel.billing.dbhelpers.AccorderingInfoHelper;
import nl.braravel.billing.dbhelpers.BriefpapierHelper;
import nl.braravel.billing.dbhelpers.FactuurHelper;
import nl.braravel.billing.dbhelpers.GebruikerAccorderenHelper;
import nl.braravel.billing.dbhelpers.GebruikerHelper;
import nl.braravel.billing.dbhelpers.GebruiksgroepHelper;
import nl.braravel.billing.dbhelpers.HistorischeFactuurHelper;
import nl.braravel.billing.dbhelpers.InvoiceAttachmentsHelper;
import nl.braravel.billing.dbhelpers.MailAgentSettingsHelper;
import nl.braravel.billing.dbhelpers.MailTemplateHelper;
import nl.braravel.billing.dbhelpers.RouteLocatieHelper;
import nl.braravel.billing.dbhelpers.RoutetabelFactuurHelper;
import nl.braravel.billing.dbhelpers.RoutetabelHelper;
import nl.braravel.billing.session.InvoerDefaultsBean;
import nl.braravel.billing.uiobjects.BillingCancelAction;
import nl.braravel.billing.uiobjects.BillingCheckBox;
import nl.braravel.billing.uiobjects.BillingCloseWindowAction;
import nl.braravel.billing.uiobjects.BillingCollectionTable;
import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.billing.uiobjects.BillingWindow;
import nl.braravel.billing.uiobjects.RowContextAction;
import nl.braravel.billing.uiobjects.combobox.factuur.Stamcode;
import nl.braravel.billing.uiobjects.queryreference.RedenAfkeurenReferenceField;
import nl.braravel.billing.util.BillingEditor;
import nl.braravel.billing.util.BillingInputComponentSupplier;
import nl.braravel.billing.util.helpers.BillingPDFHelper;
import nl.braravel.billing.util.helpers.BillingPathHelper;
import nl.braravel.billing.util.helpers.Filehelper;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.billing.util.transformers.IndicatieLocatieTransFormer;
import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.helpers.AlignDimensionsHelper;
import nl.braravel.fak.helpers.ReferenceFieldHelper;
import nl.braravel.fak.verzorgingsgebied.db.AdministratieManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.FactuurManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Gebruiksgroep;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepBoekjaar;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepBoekjaarManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopManagerFactory;
import nl.quarara.esp.adapter.Adapter;
import nl.quarara.esp.dataobject.BinaryObject;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.layout.ESPGridLayout;
import nl.quarara.esp.layout.ESPGridLayoutConstraints;
import nl.quarara.esp.reporting.DataSource;
import nl.quarara.esp.reporting.ObjectDataSource;
import nl.quarara.esp.reporting.PDFHelper;
import nl.quarara.esp.reporting.XHTMLMerger;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CollectionTable;
import nl.quarara.esp.uiobjects.CommonRow;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.ConfirmationWindow;
import nl.quarara.esp.uiobjects.ContextAction;
import nl.quarara.esp.uiobjects.ContextMenu;
import nl.quarara.esp.uiobjects.DialogWindow;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FileSelectionField;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.HTMLEditor;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.HeaderPanel;
import nl.quarara.esp.uiobjects.Image;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.Label;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.ODBTable;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.Paragraph;
import nl.quarara.esp.uiobjects.RadioButton;
import nl.quarara.esp.uiobjects.RadioGroup;
import nl.quarara.esp.uiobjects.Screen;
import nl.quarara.esp.uiobjects.Span;
import nl.quarara.esp.uiobjects.TableRow;
import nl.quarara.esp.uiobjects.TextArea;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.esp.uiobjects.Window;
import nl.quarara.esp.util.Transformer;
import nl.quarara.esp.util.TranslationHelper;
import nl.quarara.fis.common.util.ViewerSizeAndPosition;
import nl.quarara.jeelog.Log;
import nl.quarara.mail.Attachment;
import nl.quarara.mail.MailHelper;
import nl.quarara.spoolfilemanager.service.beans.ArchiveDocument;
import nl.quarara.util.SpooledFileConverter;
import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.meta.FieldMeta;
import nl.quarara.vegas.meta.ObjectRelationMeta;

/**
 * Every instance is marked singleton in its constructor. reload re-runs main with the same data
 * object, and close is the subclass cleanup hook called from the two destroy paths at the end of
 * the class.
 */
public abstract class BillingAdapter extends nl.quarara.esp.adapter.Adapter {

	private static final long serialVersionUID = 1L;
	/**
	 * Static caches shared by all adapter instances and sessions. They are keyed first by adapter
	 * class, then by locale, then by the unordered input. They are plain HashMaps; every access
	 * is synchronised on the map concerned.
	 */
	private static HashMap orderedSets = new HashMap();
	/**
	 * Cache behind getOrderedArray. Its innermost key is the String[] instance the caller passes,
	 * and Java arrays hash and compare by identity, so a later call only hits the cache when it
	 * passes the very same array object. An equal but separately built array computes and stores a
	 * new entry.
	 */
	private static HashMap orderedArrays = new HashMap();
	/**
	 * Panel a subclass can remember through getActivePanel and setActivePanel.
	 */
	public Panel 	  activePanel;

	/**
	 * Fetched once when the adapter is built and used only by translateFirstToUpper.
	 * getOrderedArray and getOrderedSet fetch their own helper on every call.
	 */
	private TranslationHelper translator = ESPTranslationContext
			.getTranslationHelper();

	/**
	 * Receives the Message objects that executeKeurenAction builds: the period-invoice error, the
	 * processed counts, the faulty or blocked counts and the per-invoice errors. The code in this
	 * class only adds to the list.
	 */
	protected ArrayList messages = new ArrayList(1);

	/**
	 * The data object goes straight to the Adapter constructor, and setSingleton(true) is applied
	 * to every subclass instance.
	 */
	public BillingAdapter(DataObject dataObject) throws Exception {
		super(dataObject);
		setSingleton(true);
	};

	/**
	 * Reads the mail Attachment stored under "attachment" on the executed action and returns its
	 * bytes as an application/octet-stream download, named and described by the attachment name. A
	 * missing key yields a null attachment, and getContent then throws a NullPointerException.
	 */
	public DataObject downloadAttachment(DataObject dataObject) throws Exception {
		
		Attachment attachment = (Attachment) dataObject.getExecutedActionObject().getObject("attachment");

		byte[] bytes = attachment.getContent();
		
		BinaryObject bo = new BinaryObject(bytes, "application/octet-stream", dataObject);
			
		String fileName = attachment.getName();
		
		bo.setName(fileName);
		
		bo.setDescription(fileName);
		
		return bo;
	}

	/**
	 * Like downloadAttachment, but for an InvoiceAttachments record stored under
	 * "invoiceAttachment". The record's own bytes are used when present.
	 */
	public DataObject downloadInvoiceAttachment(DataObject dataObject) throws Exception {
		
		InvoiceAttachments attachment = (InvoiceAttachments) dataObject.getExecutedActionObject().getObject("invoiceAttachment");

		byte[] bytes = attachment.getAttachment();
		
		// A null or zero-length attachment column makes the bytes come from the IFS file instead.
		// The file path is built as path + "/" + name, so path /data/att and name a.pdf read
		// /data/att/a.pdf.
		if ( bytes == null || bytes.length == 0 ) {
			
			String ifsFilePath = attachment.getPath() + "/" + attachment.getName();
			
			bytes = Filehelper.getBytesFromIFSFile(ifsFilePath);
		}
		
		BinaryObject bo = new BinaryObject(bytes, "application/octet-stream", dataObject);
			
		String fileName = attachment.getName();
		
		bo.setName(fileName);
		
		bo.setDescription(fileName);
		
		return bo;
	}
	
	/**
	 * Builds a "cancel" action with the cancel icon. Its result is whatever closeWindow returns
	 * for the captured window, and nothing else is undone or saved.
	 */
	protected Action getCancelActionForWindow(final Window window) {	
		
		Action action = (new Action("cancel") {
			public boolean execute(DataObject dataObject) throws Exception {
				return window.closeWindow(dataObject);
			}
		}).setIcon("cancel.png");	
		return action;
	}
	
	/**
	 * Same as the cancel action but labelled "OK" with the tick icon. It only closes the window
	 * and stores nothing.
	 */
	protected Action getEmptyOKActionForWindow(final Window window) {	
		Action action = (new Action("OK") {
			public boolean execute(DataObject dataObject) throws Exception {
				return window.closeWindow(dataObject);
			};
		}).setIcon("tick.png");	
		
		return action;
	}
	/**
	 * The PDF title is the table's filter name when that has non-blank text. Otherwise it is the
	 * translation of tmp-listing-title filled with the plural text code, so an unfiltered table
	 * still gets a generic listing title.
	 */
	protected DataObject returnPDF(DataObject dataObject, CommonTable tabel, String textCodeMultipleObjects) throws Exception {
		String titel = tabel.getFilterName();
		titel = titel != null && titel.trim().length() != 0 ? titel : translate("tmp-listing-title", textCodeMultipleObjects);
		
		byte[] pdf = tabel.getPDF(titel);
		return returnPDF(dataObject, pdf, textCodeMultipleObjects);
	}	

	/**
	 * Wraps the bytes as a download named after the translated plural text code plus ".pdf". The
	 * same translation is used as description. The content type passed is "text/plain", as in
	 * returnCSV.
	 */
	protected DataObject returnPDF(DataObject dataObject, byte[] pdf, String textCodeMultipleObjects) throws Exception {
				
		BinaryObject bo = new BinaryObject(pdf, "text/plain", dataObject);
		
		bo.setName(translate(textCodeMultipleObjects) + ".pdf");
		
		bo.setDescription(translate(textCodeMultipleObjects));
		
		return bo;
	}	


	/**
	 * Exports the table through getCSV with the fixed flags true, false, true, true. The
	 * byte-array overload then names the result.
	 */
	protected DataObject returnCSV(DataObject dataObject,
			CommonTable table, String textCodeMultipleObjects) throws Exception {

		return returnCSV(dataObject,  table.getCSV(true, false, true, true), textCodeMultipleObjects); 

	}
	
	/**
	 * The file name is the translated plural text code with ".csv" appended, and the description
	 * is that same translation without extension.
	 */
	protected DataObject returnCSV(DataObject dataObject, byte[] csv, String textCodeMultipleObjects)
			throws Exception {
		
		BinaryObject bo = new BinaryObject(csv, "text/plain", dataObject);
		
		bo.setName(translate(textCodeMultipleObjects) + ".csv");
		
		bo.setDescription(translate(textCodeMultipleObjects));
		
		return bo;
	}
	
	/**
	 * Builds a column-name to input-component map for a search panel.
	 * BillingInputComponentSupplier is asked first. Only when it returns null does the code fall
	 * back to the attribute metadata of one of five known persistent classes. An unknown class, an
	 * unknown attribute, or metadata that is neither FieldMeta nor ObjectRelationMeta leaves a
	 * null component. Every column name still becomes a key.
	 */
	protected HashMap getInputComponentsForSearchPanel(Class clss, String[] columnNames, Locale locale) throws Exception {
		HashMap map = new HashMap();
		AttributeMeta am;
		InputComponent ic;
		String columnName;
		for (int columnNr = 0; columnNr < columnNames.length; columnNr++) {
			columnName = columnNames[columnNr];

			ic = BillingInputComponentSupplier.getInputComponent(clss, columnName);
			if (ic == null) {
				// Reset for each column so metadata found for an earlier column is never reused
				// for this one.
				am = null;				
				if ( clss.equals(Factuur.class)) {
					am = (AttributeMeta) FactuurManagerFactory.getInstance().getAttribute(columnName);
				} else if ( clss.equals(HistorieFactuurkop.class)) {
					am = (AttributeMeta) HistorieFactuurkopManagerFactory.getInstance().getAttribute(columnName);
				} else if ( clss.equals(Gebruiksgroep.class)) {
					am = (AttributeMeta) GebruiksgroepManagerFactory.getInstance().getAttribute(columnName);
				} else if ( clss.equals(GebruiksgroepBoekjaar.class)) {
					am = (AttributeMeta) GebruiksgroepBoekjaarManagerFactory.getInstance().getAttribute(columnName);
				} else if ( clss.equals(InvoiceProcess.class)) {
					am = (AttributeMeta) InvoiceProcessManagerFactory.getInstance().getAttribute(columnName);
				} 
				// FieldMeta and ObjectRelationMeta are the only metadata kinds turned into
				// components; other AttributeMeta subclasses keep ic null.
				if (am != null) {
					if (am instanceof FieldMeta) {
						ic = InputComponent.getInputComponent((FieldMeta) am);
					} else if (am instanceof ObjectRelationMeta) {
						ic = InputComponent
								.getInputComponent((ObjectRelationMeta) am);
					}
				}
				
			}
			// Stored even when ic is null. A column listed twice overwrites its first entry with
			// the component built the second time.
			map.put(columnName, ic);
			
		}
		return map;
	}

	/**
	 * Geeft een geordend array van kolomnamen. Ordening is gelijk aan de ordening op de getransleerde
	 * kolomnamen
	 * @param unordered
	 * @param locale
	 * @return
	 */
	protected String[] getOrderedArray(String[] unordered, Locale locale) {
		// Two cache levels: one map per concrete adapter class, then one per locale. The same
		// column list is therefore ordered and cached separately for each subclass and each
		// language.
		HashMap map = getMap(orderedArrays, getClass());
		map = getMap(map, locale);
		String[] ordered;
		// Only the lookup and the store hold the lock. The ordering is computed outside it, so two
		// threads may compute the same result and the later put replaces the earlier one with an
		// equal array.
		synchronized (map) {
			ordered = (String[]) ((map).get(unordered));
		}

		if (ordered == null) {
			// Translation uses the current translation context. The locale argument only selects
			// the cache slot and is not passed to translate.
			TranslationHelper translator = ESPTranslationContext
					.getTranslationHelper();

			// Geordende set
			TreeMap treeMap = new TreeMap();
			String columnName;
			String key;
			// Each column is keyed by its translated label, so the TreeMap yields columns in the
			// natural String order of those labels. That order is case-sensitive, with uppercase
			// letters before lowercase.
			for (int colNum = 0; colNum < unordered.length; colNum++) {
				columnName = unordered[colNum];
				key = translator.translate(columnName);
				// Equal translations would overwrite each other in the TreeMap, so a counter is
				// appended until the key is free. The suffixes accumulate: three columns all
				// translated "Datum" are stored under "Datum", "Datum0" and "Datum01". They
				// therefore sort next to each other in encounter order.
				if ( treeMap.containsKey(key))  {
					int i = 0;
					while (treeMap.containsKey(key = key + i++)) {
					}
				}
				treeMap.put(key, columnName);
			}

			// values() returns the original column names in the key order, which is the sorted
			// order of their translated labels.
			ordered = (String[]) treeMap.values().toArray(new String[treeMap.size()]);

			// Stored under the caller's array instance, which is the key the next lookup must
			// present.
			synchronized (map) {
				map.put(unordered, ordered);
			}
		}
		return ordered;
	}

	/**
	 * Geeft een geordende set.
	 * Ordening is gelijk aan de ordening op de getransleerde waarden
	 * @param unordered
	 * @return
	 */
	protected Set getOrderedSet(Set unordered, Locale locale) {
		// Same per-class and per-locale cache levels as getOrderedArray. The innermost key is the
		// Set itself, so lookups follow that set's own equals and hashCode.
		HashMap map = getMap(orderedSets, getClass());
		map = getMap(map, locale);
		Set ordered;
		synchronized (map) {
			ordered = (Set) ((map).get(unordered));
		}

		if (ordered == null) {
			// As in getOrderedArray, the translation context decides the language and the locale
			// only selects the cache slot.
			TranslationHelper translator = ESPTranslationContext.getTranslationHelper();

			// Geordende set
			TreeMap treeMap = new TreeMap();
			String key;
			// The set must contain Strings. Any other element fails the cast with a
			// ClassCastException before anything is cached.
			for (Iterator iter = unordered.iterator(); iter.hasNext();) {
				String value = (String) iter.next();
				key = translator.translate(value);
				// Same accumulating-suffix scheme as getOrderedArray, so duplicate translations
				// keep every value.
				if ( treeMap.containsKey(key))  {
					int i = 0;
					while (treeMap.containsKey(key = key + i++)) {
					}
				}
				
				treeMap.put(key, value);				
			}
			// Wrapping the sorted values in SetImpl keeps the translated order when the set is
			// iterated. A HashSet or TreeSet of the raw values would reorder them.
			ordered = new SetImpl(treeMap.values());
			synchronized (map) {
				map.put(unordered, ordered);
			}
		}
		return ordered;
	}

	/**
	 * Returns one flag per column: true when the column's membership in set equals included. For
	 * columns [a, b] and set {a}, included=true gives [true, false] and included=false gives
	 * [false, true]. The set can therefore list either the sortable or the unsortable columns.
	 */
	protected boolean[] getColumnsSortable(String[] orderedColumnNames, Set set,
			boolean included) {
		boolean[] colSortable = new boolean[orderedColumnNames.length];

		for (int i = 0; i < colSortable.length; i++) {
			colSortable[i] = set.contains(orderedColumnNames[i]) ? included : !included;
		}
		return colSortable;
	}
	

	/**
	 * Fills an array parallel to cols, creating an all-null one on the first call so that several
	 * calls can be chained on the result. Every position whose name equals keyCol gets the
	 * transformer, so a repeated column name is set at each occurrence. keyCol must not be null.
	 */
	protected Transformer[] setTransformer(String[] cols,
			Transformer[] transformers, String keyCol, Transformer transformer) {
		if (transformers == null) {
			transformers = new Transformer[cols.length];
		}
		for (int i = 0; i < cols.length; i++) {
			if (keyCol.equals(cols[i])) {
				transformers[i] = transformer;
			}
		}
		return transformers;
	}
	
	/**
	 * Multi-key form of setTransformer. Blank or whitespace-only entries in keyCols are skipped,
	 * so keys {"fktDatum", " "} only affect the fktDatum column. All matched positions share the
	 * same transformer instance.
	 */
	public static Transformer[] setTransformer(String[] cols,
			Transformer[] transformers, String[] keyCols, Transformer transformer) {
		if (transformers == null) {
			transformers = new Transformer[cols.length];
		}
		for (int fld = 0; fld < keyCols.length; fld++) {
			if (keyCols[fld].trim().length() > 0) {
				for (int i = 0; i < cols.length; i++) {
					if (keyCols[fld].equals(cols[i])) {
						transformers[i] = transformer;
					}
				}
			}
		}
		return transformers;
	}	

	/**
	 * Same pattern as setTransformer for the column type strings. A null array is created with
	 * cols.length entries, and the matching positions receive fieldType.
	 */
	protected String[] setFieldType(String[] cols,
			String[] fieldTypes, String keyCol,String fieldType) {
		if (fieldTypes == null) {
			fieldTypes = new String[cols.length];
		}
		for (int i = 0; i < cols.length; i++) {
			if (keyCol.equals(cols[i])) {
				fieldTypes[i] = fieldType;
			}
		}
		return fieldTypes;
	}
	
	/**
	 * Multi-key form of setFieldType. Blank names in fieldNames are ignored, and each matching
	 * column of columnNames receives the same fieldType.
	 */
	public static String[] setFieldTypes(String[] columnNames,
			String[] fieldTypes, String[] fieldNames, String fieldType) {
		if (fieldTypes == null) {
			fieldTypes = new String[columnNames.length];
		}
		for (int fld = 0; fld < fieldNames.length; fld++) {
			if (fieldNames[fld].trim().length() > 0) {
				for (int i = 0; i < columnNames.length; i++) {
					if (fieldNames[fld].equals(columnNames[i])) {
						fieldTypes[i] = fieldType;
					}
				}
			}
		}
		return fieldTypes;
	}	
	
	/**
	 * Writes str into the given array at each position of cols whose name is listed in keyCols.
	 * The array is created at cols.length when null. Blank key entries are skipped.
	 */
	public static String[] setLabels(String[] cols,
			String[] d, String[] keyCols, String str) {
		if (d == null) {
			d = new String[cols.length];
		}
		for (int fld = 0; fld < keyCols.length; fld++) {
			if (keyCols[fld].trim().length() > 0) {
				for (int i = 0; i < cols.length; i++) {
					if (keyCols[fld].equals(cols[i])) {
						d[i] = str;
					}
				}
			}
		}
		return d;
	}	
	
	/**
	 * Same pattern as setLabels, writing str into the given array for every matching column.
	 */
	public static String[] setToolTips(String[] cols,
			String[] tt, String[] keyCols, String str) {
		if (tt == null) {
			tt = new String[cols.length];
		}
		for (int fld = 0; fld < keyCols.length; fld++) {
			if (keyCols[fld].trim().length() > 0) {
				for (int i = 0; i < cols.length; i++) {
					if (keyCols[fld].equals(cols[i])) {
						tt[i] = str;
					}
				}
			}
		}
		return tt;
	}	
	
	/**
	 * Geeft HashMap met meegestuurde HashMap afhankelijk van gstuurde key
	 * 
	 * @param mapMap
	 * @param key
	 * @return
	 */
	private HashMap getMap(HashMap mapMap, Object key) {
		// Get-or-create under the outer map's lock. Two threads asking for the same key therefore
		// always receive the same inner map, and their later synchronized blocks lock the same
		// object.
		synchronized (mapMap) {
			HashMap map = (HashMap) mapMap.get(key);

			if (map == null) {
				map = new HashMap();
				mapMap.put(key, map);
			}
			return map;
		}
	}

	/**
	 * Minimal ordered Set over a list copy. AbstractSet derives contains, equals and hashCode from
	 * iterator and size. add is inherited from AbstractCollection and throws
	 * UnsupportedOperationException, while removal through iterator() reaches the underlying
	 * ArrayList.
	 */
	private static class SetImpl extends AbstractSet implements Serializable {

		private static final long serialVersionUID = 1L;

		Collection col;

		public SetImpl(Collection collection) {
			// Copies the collection once into its own list, keeping the order in which the
			// collection iterates.
			col = new ArrayList(collection);
		}

		public Iterator iterator() {
			return col.iterator();
		}

		public int size() {
			return col.size();
		}
	}

	/**
	 * Error dialog, 400 wide, showing the text code msg-aantal-verwerkingen-niet-nul with a
	 * "close" button.
	 */
	public Window getAantalVerwerkingenNietNulWindow() {
		DialogWindow window = new DialogWindow("error",
				"error.png", "msg-aantal-verwerkingen-niet-nul", true, "close",
				false, null, (short) 400);
		return window;
	}
	
	/**
	 * Builds a dialog identical to getAantalVerwerkingenNietNulWindow, with the same message key.
	 */
	public Window getAantaInvoerSessiesNietNulWindow() {
		DialogWindow window = new DialogWindow("error",
				"error.png", "msg-aantal-verwerkingen-niet-nul", true, "close",
				false, null, (short) 400);
		return window;
	}
	
	/**
	 * Text area 72 long and 23 high with the non-proportional CSS class and no label. The two
	 * editor factories below use the same size.
	 */
	protected TextArea getNewNonProportionalTextArea() {
		TextArea tekstblokArea = new TextArea();
		tekstblokArea.setCSSClass("non-proportional");
		tekstblokArea.setLength(72);
		tekstblokArea.setHeight(23);
		tekstblokArea.setDiscardLabel(true);	
		return tekstblokArea;
	}
	
	/**
	 * Editor with the "e-mail" configuration. The reject, approve and forwarded-invoice windows
	 * use it for the free text that goes into the accordering info.
	 */
	protected HTMLEditor getNewEmailHTMLEditor() {
		HTMLEditor editor = new HTMLEditor("e-mail");
		editor.setLength(72);
		editor.setHeight(23);
		editor.setDiscardLabel(true);
		return editor;
	}	
	
	/**
	 * Same size and label handling as the e-mail editor, but with the "simple" configuration.
	 */
	protected HTMLEditor getNewSimpleHTMLEditor() {
		HTMLEditor editor = new HTMLEditor("simple");
		editor.setLength(72);
		editor.setHeight(23);
		editor.setDiscardLabel(true);
		return editor;
	}	
	
	/**
	 * Copies the session's entry defaults into whichever of the four fields the editor contains.
	 * No defaults in the session means no change, and an absent field is skipped rather than
	 * failing. The date is formatted by Formathelper before it is set as text. The other three
	 * values are set as they are.
	 */
	public void getAndSetFactuurDefaults(BillingEditor editor) throws Exception {
		if(BillingConnectionHelper.getOrCreateFAKSessionBean().getInvoerDefaults() != null){
			InvoerDefaultsBean invoerDefaultsBean = BillingConnectionHelper.getOrCreateFAKSessionBean().getInvoerDefaults();
			if (editor.getInputComponent("fktPeriode") != null) {
				editor.getInputComponent("fktPeriode").setValueAsString(invoerDefaultsBean.getPeriode());
			}
			if (editor.getInputComponent("fktBoekjaar") != null) {
				editor.getInputComponent("fktBoekjaar").setValueAsString(invoerDefaultsBean.getBoekjaar());
			}
			if (editor.getInputComponent("fktDatum") != null) {
				editor.getInputComponent("fktDatum").setValueAsString(Formathelper.getFormattedDate(invoerDefaultsBean.getDatum()));
			}
			if (editor.getInputComponent("standaardSluittxtCode") != null) {
				editor.getInputComponent("standaardSluittxtCode").setValueAsString(invoerDefaultsBean.getStandaardSluittextCode());
			}			
		}
	}

	/**
	 * In debug logging the identifying string gets the prefix "FAKFMS: ". A null bean leaves the
	 * data object's identifying string unchanged.
	 */
	public void setApplicationIdentifyingString(ApplicationIdentifyingBean applicationIdentifyingBean) throws AS400SecurityException, IOException, InterruptedException, Exception {
		
		if (applicationIdentifyingBean != null) {
			String applicationIdentifyingString = applicationIdentifyingBean.getValue();
			if ( Log.debug() ) {
				applicationIdentifyingString = "FAKFMS: " + applicationIdentifyingString;
			}
			dataObject.setApplicationIdentifyingString(applicationIdentifyingString);
		}
	}
	
	/**
	 * Removes the Header objects from the current screen before adding the new one, so repeated
	 * calls do not stack headers. The new header uses the screen_name style.
	 */
	public void replaceScreenHeader(String newHeader) {
		Screen screen = ESPSessionContext.getScreen();
		screen.removeUIObjects(Header.class, true);
		screen.addObject(new Header(newHeader, "screen_name"));
	}
	
	/**
	 * Upper-cases the first letter through the helper captured when the adapter was built.
	 */
	protected String translateFirstToUpper(String txtkey) {

		return translator.translateFirstToUpper(txtkey);
	}	
	
	/**
	 * Assumes the executed action is a ContextAction whose contexted UI object is a CommonRow, and
	 * returns that row's domain object. Any other action or object type fails with a
	 * ClassCastException.
	 */
	protected Object getContextedObject(DataObject dataObject) throws Exception {
		
		Action action = dataObject.getExecutedActionObject();
				
		Object ob = ((ContextAction)action).getContextedUIObject();
		
		Object obCommonRow = ((CommonRow)ob).getObject();
		
		return obCommonRow;
	}

	/**
	 * Fills the caller's radio group with the template and writing-paper choices. The
	 * writing-paper choice is preselected only when the configured setting converts to
	 * Boolean.TRUE. The group itself comes from the caller because the OK action later reads the
	 * selected value from it.
	 */
	protected Panel getPrintOrMailPanel(RadioGroup briefpapierRadioGroup,
			BillingCheckBox printAsCopyCheckBox, Adapter adapter) throws Exception {
		
		Panel panel = new Panel().setForceBorder(true);
	
		briefpapierRadioGroup.add(new RadioButton("pdf-print-as-template", "pdf-print-as-template"));
		briefpapierRadioGroup.add(new RadioButton("pdf-print-with-writingpaper", "pdf-print-with-writingpaper"));
		briefpapierRadioGroup.setSelectedValue(Boolean.TRUE.equals(Boolean.valueOf(ApplicationConfiguration.getInstance().getIncludeWritingPaperAtPrinting())) ? "pdf-print-with-writingpaper"
				: "pdf-print-as-template");

		// without configured writing paper the choice is disabled
		if (!GebruiksgroepHelper.isBriefpapierIngesteld()) {
			briefpapierRadioGroup.setDisabled(true);
		}
		
		panel.addUIObject(briefpapierRadioGroup);

		// The print-as-copy checkbox is shown only for historical invoices. For other adapters the
		// caller still creates it, but it never appears.
		if ( adapter instanceof HistorischeFacturenAdapter ) {
			panel.addUIObject(printAsCopyCheckBox);
		}
		
		return panel;
	}	
	
	/**
	 * Single-object convenience: wraps the object in a one-element array and uses this adapter
	 * with no invoice processes.
	 */
	protected BillingWindow getCustomizeInvoiceOutputWindow(Object object, final String action) throws Exception {
		
		return getCustomizeInvoiceOutputWindow(new Object[] {object}, this, null, action);			

	}	
	
	/**
	 * Array convenience with this adapter and no invoice processes. Without processes, the "print"
	 * path has nothing for printInvoices to read.
	 */
	protected BillingWindow getCustomizeInvoiceOutputWindow(Object[] objectArray, final String action) throws Exception {
		
		return getCustomizeInvoiceOutputWindow(objectArray, this, null, action);			

	}	
	
	/**
	 * Builds the print or download choice window. The OK action is created with this adapter and
	 * the method name action + "Invoices", so "download" pairs it with downloadInvoices and
	 * "print" with printInvoices. It is flagged as a download action. Its execute stores the
	 * choices under exactly the keys those two methods read, closes the window and returns false.
	 */
	protected BillingWindow getCustomizeInvoiceOutputWindow(final Object[] objectArray, final BillingAdapter adapter,
			final Object[] invoiceProcessArray, final String action) throws Exception {
		
		final BillingWindow printWindow = new BillingWindow("print");

		final RadioGroup briefpapierRadioGroup  = new RadioGroup("printwijze");
		
		final BillingCheckBox printAsCopyCheckBox = new BillingCheckBox("pdf-use-copyimage");

		Panel panel = getPrintOrMailPanel(briefpapierRadioGroup, printAsCopyCheckBox,adapter);
		
		printWindow.add(panel);
		
		FloatBar floatBar = new FloatBar();
		
		Action okAction = new Action("OK", this, action + "Invoices") {

			public boolean execute(DataObject dataObject) throws Exception {

				// When writing paper is chosen, the user group's writing paper is checked through
				// BriefpapierHelper before any choice is stored.
				if ( "pdf-print-with-writingpaper".equals(briefpapierRadioGroup.getSelectedValue())) {
					Gebruiksgroep gebruiksgroep = GebruiksgroepManagerFactory.getInstance().findByPrimaryKey(BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepCode());
    			
					BriefpapierHelper.checkAndPromptIfNotExists(gebruiksgroep);
				}
				
				putObject("table-rows",
						objectArray);
				
				putObject("adapter",
						adapter.getAdapterName());
				
				// The adapter type decides what is stored. Concept and approval adapters always
				// store print-as-copy false. Historical ones take the checkbox value. The
				// invoice-process adapter stores no copy preference and passes the processes only
				// for "print". Any other adapter stores only the rows and the adapter name, and
				// readers then fall back to false for both preferences.
				if ( adapter instanceof ConceptFacturenAdapter) {
					
					putObject("print-as-copy-preference",
							Boolean.FALSE);				
					
					putObject("print-preference",
							briefpapierRadioGroup.getSelectedValue());					
				} else if ( adapter instanceof AccorderenFacturenAdapter) {
					
					putObject("print-as-copy-preference",
							Boolean.FALSE);				
					
					putObject("print-preference",
							briefpapierRadioGroup.getSelectedValue());					
				} else if ( adapter instanceof HistorischeFacturenAdapter ) {	
					
					putObject("print-as-copy-preference",
							printAsCopyCheckBox.getValueAsBoolean());				
					
					putObject("print-preference",
							briefpapierRadioGroup.getSelectedValue());				
				} else if ( adapter instanceof InvoiceProcessAdapter ) {
					
					putObject("print-preference",
							briefpapierRadioGroup.getSelectedValue());				
				
					if ("print".equals(action)) {
						putObject("invoice-processes", invoiceProcessArray);
					}
				}

				printWindow.closeWindow(dataObject);
				
				return false;
				
			}
		}.setIcon("tick.png")
		.setIsDownloadAction(true);
		
		floatBar.addAction(okAction);
		
		floatBar.addAction(new BillingCloseWindowAction(printWindow));
		
		printWindow.add(floatBar);

				
		return printWindow;
		
	}
	
	/**
	 * Prints the invoice processes chosen in the output window. Each process's historical header
	 * is fetched as an archived PDF with the chosen options, and all PDFs are joined into one
	 * application/pdf object shown without a save-as dialog. Without invoice-processes on the
	 * action, the method returns null. Only when the stored adapter name is
	 * adapter-invoice-processes are the processes flagged printed.
	 */
	public DataObject printInvoices(DataObject dataObject)
	throws Exception {
			
		String adapterName = (String) dataObject.getExecutedActionObject().getObject("adapter");
		
		boolean includeWritingPaper = false;
		
		boolean printAsCopy = false;
		
		// A missing preference means template output without writing paper. equals compares the
		// stored value with the exact string "pdf-print-with-writingpaper".
		if (dataObject.getExecutedActionObject().getObject("print-preference") != null) {
			includeWritingPaper = dataObject.getExecutedActionObject().getObject("print-preference").equals("pdf-print-with-writingpaper");
		}
		
		// Only a stored Boolean.TRUE turns on copy printing. A missing value, as stored by the
		// invoice-process adapter, keeps it false.
		if (dataObject.getExecutedActionObject().getObject("print-as-copy-preference") != null) {
			printAsCopy = dataObject.getExecutedActionObject().getObject("print-as-copy-preference").equals(Boolean.TRUE);
		}
		
		BinaryObject bo = null;
		
		Object[] selectedInvoiceProcesses = (Object [])dataObject.getExecutedActionObject().getObject("invoice-processes");
		
		if ( selectedInvoiceProcesses != null) {
					
			// Starts empty and grows by one element per process through concatArray, so n
			// processes lead to n array copies. The PDFs keep the selection order when
			// concatenated.
			byte[][] bytesArray = new byte[0][];

			for (int i = 0; i < selectedInvoiceProcesses.length; i++) {
				
				InvoiceProcess invoiceProcess = (InvoiceProcess) selectedInvoiceProcesses[i];				
				
				bytesArray = concatArray(bytesArray,  new byte[][] {HistorischeFactuurHelper.getPDFFromArchive((HistorieFactuurkop) invoiceProcess.getObject(), includeWritingPaper, printAsCopy)});
			}
					
			bo = new BinaryObject(SpooledFileConverter.concatenatePdfs(bytesArray), "application/pdf", dataObject);
					
			bo.noSaveAsDialog();
			
			// The adapter name comes from the executed action object, so only the invoice-process
			// screen marks processes as printed.
			if ("adapter-invoice-processes".equals(adapterName)) {
				setInvoiceProcessPrinted(dataObject);			
			}
		}
	
		return bo;
	}	
	
	/**
	 * Downloads the invoices stored under table-rows. Rows may be TableRow wrappers or bare
	 * objects. A Factuur gets a freshly built PDF from FactuurHelper.constructPDF. Anything else
	 * is resolved through getArchiveDocument. More than one row is merged into one PDF named after
	 * the translated "invoices", while a single row keeps its own file name. Null table-rows
	 * returns null, and an empty array throws an ArrayIndexOutOfBoundsException at
	 * selectedTableRows[0].
	 */
	public DataObject downloadInvoices(DataObject dataObject)
			throws Exception {
		
		boolean includeWritingPaper = false;
		
		boolean printAsCopy = false;
		
		if (dataObject.getExecutedActionObject().getObject("print-preference") != null) {
			includeWritingPaper = dataObject.getExecutedActionObject().getObject("print-preference").equals("pdf-print-with-writingpaper");
		}
		
		if (dataObject.getExecutedActionObject().getObject("print-as-copy-preference") != null) {
			printAsCopy = dataObject.getExecutedActionObject().getObject("print-as-copy-preference").equals(Boolean.TRUE);
		}
		
		BinaryObject bo = null;
		
		ByteArrayOutputStream baosPDF = new ByteArrayOutputStream();
		
		// Only the multi-row branch adds documents to this copier and closes it.
		PdfCopyFields pdfCopyFields = PDFHelper.getNewPDFCopyFields(baosPDF);
		
		Object[] selectedTableRows = (Object []) dataObject.getExecutedActionObject().getObject("table-rows");
		
		if ( selectedTableRows != null) {

			Object factuurObject = null;
	
			if ( selectedTableRows.length > 1) {
					
				for (int i = 0; i < selectedTableRows.length; i++) {

					byte[] pdfBytes = null;
					
					if ( selectedTableRows[i] instanceof TableRow ) {
						TableRow tableRow = (TableRow) selectedTableRows[i];
						factuurObject = tableRow.getObject();
					} else {
						factuurObject = selectedTableRows[i];
					}
					
					if ( factuurObject instanceof Factuur) {
						pdfBytes = FactuurHelper.constructPDF((Factuur) factuurObject, includeWritingPaper, printAsCopy);
					} else {						
						ArchiveDocument archiveDocument = getArchiveDocument(factuurObject);				
					
						// FACTAT archive documents need HistorischeFactuurHelper.getPDFFromArchive
						// to produce PDF bytes, while other types use their stored content as it
						// is. Both then pass through finalizePDFByteArray with the same
						// writing-paper and copy choices.
						if ( "FACTAT".equals(archiveDocument.getType() )) {
							pdfBytes = HistorischeFactuurHelper.getPDFFromArchive(archiveDocument);
						} else {
							pdfBytes = archiveDocument.getContent();
						}		
						pdfBytes = HistorischeFactuurHelper.finalizePDFByteArray(pdfBytes, includeWritingPaper, printAsCopy);			
					}

					pdfCopyFields.addDocument(new PdfReader(pdfBytes));
				}
			
				// close completes the merged document into baosPDF, so the bytes must be taken
				// after this call.
				pdfCopyFields.close();
		
				bo = new BinaryObject(baosPDF.toByteArray(), "application/pdf", dataObject);
				
				bo.setName(translate("invoices"));
				
				bo.setDescription(translate("invoices"));
	
			} else {
								
				// A single row is unwrapped the same way as in the loop above. The download name
				// comes from getPDFFileName for a concept invoice and from the archive document
				// for a historical one.
				if ( selectedTableRows[0] instanceof TableRow ) {
					TableRow tableRow = (TableRow) selectedTableRows[0];
					factuurObject = tableRow.getObject();
				} else {
					factuurObject = selectedTableRows[0];
				}
				
				byte[] pdfBytes = null;
				String naamPDF = null;
				if ( factuurObject instanceof Factuur) {
					pdfBytes = FactuurHelper.constructPDF((Factuur) factuurObject, includeWritingPaper, printAsCopy);
					naamPDF = getPDFFileName((Factuur) factuurObject);
				} else {						
					ArchiveDocument archiveDocument = getArchiveDocument(factuurObject);				
				
					if ( "FACTAT".equals(archiveDocument.getType() )) {
						pdfBytes = HistorischeFactuurHelper.getPDFFromArchive(archiveDocument);
					} else {
						pdfBytes = archiveDocument.getContent();
					}		
					pdfBytes = HistorischeFactuurHelper.finalizePDFByteArray(pdfBytes, includeWritingPaper, printAsCopy);
					naamPDF = HistorischeFactuurHelper.getPDFName(archiveDocument);
				}
				
				bo = new BinaryObject(pdfBytes, "application/pdf", dataObject);
				
				bo.setName(naamPDF);
				
				bo.setDescription(naamPDF);
			}
		}
		
		return bo;
	}	
	
	private void setInvoiceProcessPrinted(DataObject dataObject) throws Exception {
		// markeer alle objecten als zijnde geprint		
		
		Object[] selectedInvoiceProcesses = (Object [])dataObject.getExecutedActionObject().getObject("invoice-processes");
		
		// Reads the same invoice-processes array as printInvoices, which calls this only after
		// finding that array non-null.
		for (int i = 0; i < selectedInvoiceProcesses.length; i++) {
			
			InvoiceProcess invoiceProcess = (InvoiceProcess) selectedInvoiceProcesses[i];	
			
			invoiceProcess.setPrinted(true);

		}
	}

	/**
	 * The result's runtime type follows first's component type, byte[] here, so the unchecked T[]
	 * is really a byte[][]. Lengths 2 and 1 give a three-element array with second's entry last.
	 */
	public static <T> T[] concatArray (byte[][] first, byte[][] second) {
	
		int firstlength = first.length;
		int secondlength = second.length;
		
		T[] result = (T[]) Array.newInstance(first.getClass().getComponentType(), firstlength + secondlength);
		
		System.arraycopy(first, 0, result, 0, firstlength);
		System.arraycopy(second, 0, result, firstlength, secondlength);
		
		return result;
	}
	
	/**
	 * Joins the configured prefix, the concept number parsed as long, a space, a timestamp and
	 * ".pdf". Prefix "F" with number "000123" gives "F123 <timestamp>.pdf", because the parse
	 * drops the leading zeros. A non-numeric number throws a NumberFormatException.
	 */
	protected String getPDFFileName(Factuur selectedFactuur) throws Exception {
		
		String factuurNummer = selectedFactuur.getFktConceptNummer();

		String pdfFileName = ApplicationConfiguration.getInstance().getPdfFilenamePrefix()
			+ Long.valueOf(factuurNummer).toString()
			+ " "
			+  BillingPDFHelper.getTimeStampForPDFFile()
			+  ".pdf";
		
		return pdfFileName;
	}	
	
	/**
	 * Accepts a historical header, or an invoice process whose getObject is one. Any other object
	 * passes null on to HistorischeFactuurHelper.getArchiveDocument.
	 */
	protected ArchiveDocument getArchiveDocument(Object object) throws Exception {
		
		HistorieFactuurkop historischeFactuur = null;
		
		if ( object instanceof HistorieFactuurkop) {
			historischeFactuur = (HistorieFactuurkop) object;
		} else if ( object instanceof InvoiceProcess) {
			historischeFactuur = (HistorieFactuurkop) ((InvoiceProcess) object).getObject();
		}
		
		return HistorischeFactuurHelper.getArchiveDocument(historischeFactuur);	
	}	

	protected String getImagesFolder() {
		
		// Builds the path from the web folder plus an "images" subfolder, joined with the
		// platform's file separator.
		String imgFolder = BillingPathHelper.getWebFolderPath() + File.separator + "images";
		
		return imgFolder;
	}	
	
	/**
	 * Returns only the explicitly selected objects. The -IncludingActive variants below also take
	 * the active row into account.
	 */
	protected ArrayList getSelectedTableRows(CommonTable table) throws Exception {
		
		return table.getSelectedObjects();
	}	
	
	protected ArrayList getSelectedTableRowsIncludingActive(CommonTable table) throws Exception {
		
		return getSelectedTableRowsIncludingActive(table, true);
	}
	
	/**
	 * Selected rows plus the active row. With nullCheck, an empty result raises the user message
	 * msg-er-is-niets-geselecteerd, which stops the calling action before it changes anything. The
	 * one-argument overload always checks.
	 */
	protected ArrayList getSelectedTableRowsIncludingActive(CommonTable table, boolean nullCheck) throws Exception {
		
		ArrayList selectedTableRows = table.getSelectedRowsIncludingActiveRow();
		
		if ( selectedTableRows.size() == 0 && nullCheck) {
				throw new UserMessageException("msg-er-is-niets-geselecteerd");
		}
		
		return selectedTableRows;
	}
	
	protected ArrayList getSelectedObjectsIncludingActive(CommonTable table)
			throws Exception {
		
		return getSelectedObjectsIncludingActive(table, null);
	}	
	
	protected ArrayList getSelectedObjectsIncludingActive(CommonTable table, boolean nullcheck)
			throws Exception {
		
		return getSelectedObjectsIncludingActive(table, null, nullcheck);
	}	
	
	/**
	 * Delegates with the nothing-selected check switched on.
	 */
	protected ArrayList getSelectedObjectsIncludingActive(CommonTable table, CommonRow storedTableRow)
			throws Exception {
		
		return getSelectedObjectsIncludingActive(table, storedTableRow, true);
	}	
	
	/**
	 * Unwraps each selected or active TableRow into its domain object, keeping the order the table
	 * returns. With nullcheck false, an empty selection gives an empty list.
	 */
	protected ArrayList getSelectedObjectsIncludingActive(CommonTable table,
			CommonRow storedTableRow, boolean nullcheck) throws Exception {

		ArrayList selectedTableRows = getSelectedTableRowsIncludingActive(table, nullcheck);

		ArrayList objects = new ArrayList();

		TableRow tableRow;
		for (Iterator iter = selectedTableRows.iterator(); iter.hasNext();) {
			tableRow = (TableRow) iter.next();

			objects.add(tableRow.getObject());
		}
		return objects;
	}	
	
	public DataObject reload(DataObject dataObject) throws Exception {
		
		return main(dataObject);
	}		
	
	public Panel getActivePanel() {
		
		return this.activePanel;
	}
	
	public void setActivePanel(Panel activePanel) {
		
		this.activePanel = activePanel;
	}	
	
	/**
	 * Builds a JavaScript call invokeViewer('<url>',left,top,width,height); with the viewer
	 * geometry read from the session settings store. The "null" defaults are inserted unquoted.
	 * Without stored values the script is invokeViewer('<url>',null,null,null,null); and the
	 * viewer receives JavaScript nulls.
	 */
	protected String getShowInvoiceScriptOnBase(Object object, String URLSoort) throws Exception {
		
		StringBuffer sb = new StringBuffer();

		sb.append("invokeViewer('");

		sb.append(ApiHelper.getOnBaseURL(object, URLSoort));
		
		ViewerSizeAndPosition viewerSizeAndPosition = new ViewerSizeAndPosition();			
		
		viewerSizeAndPosition.readValues(ESPSessionContext.getSettingsStore());
				
		String left = viewerSizeAndPosition.getLeft("null");
		
		String top = viewerSizeAndPosition.getTop("null");
		
		String width = viewerSizeAndPosition.getWidth("null");

		String height = viewerSizeAndPosition.getHeight("null");
		
		sb.append("'," + left + "," + top + "," + width + "," + height + ");");
		
		return sb.toString();
	}	
	
	/**
	 * Uses 130 as the width of the first grid column.
	 */
	protected HeaderPanel getFactuurHeaderPanel(Object object) throws Exception{
		return getFactuurHeaderPanel(object, 130);
	}
	
	/**
	 * Reads number, stamcode and relation number from a concept Factuur, a HistorieFactuurkop, or
	 * the header inside an InvoiceProcess. Any other object leaves all three null and gives empty
	 * read-only fields. Five components are placed in a grid: the number label and field, then the
	 * relation label, the stamcode box and the relation field. Only the first column gets an
	 * explicit width.
	 */
	protected HeaderPanel getFactuurHeaderPanel(Object object, int columnWidth) throws Exception{
		
		String factuurNummer = null;
		
		String stamcode = null;
		
		String relatienummer  = null;
		
		int labelWidth = columnWidth;
		
		if ( object instanceof Factuur ) {
		
			Factuur factuur = (Factuur) object;
			
			factuurNummer = factuur.getFktConceptNummer();
			
			stamcode = factuur.getFktStamkode();
			
			relatienummer = factuur.getFktDebiteurnummer();
			
		} else if ( object instanceof HistorieFactuurkop ) {
			
			HistorieFactuurkop historischeFactuur = (HistorieFactuurkop) object;
					
			factuurNummer = historischeFactuur.getHstFNummer();
			
			stamcode = historischeFactuur.getHstFStamkode();
			
			relatienummer = historischeFactuur.getHstFDebiteurnummer();
			
		} else if ( object instanceof InvoiceProcess ) {
			
			InvoiceProcess invoiceProcess = (InvoiceProcess) object;
			
			HistorieFactuurkop historischeFactuur = (HistorieFactuurkop) invoiceProcess.getObject();
			
			factuurNummer = historischeFactuur.getHstFNummer();
			
			stamcode = historischeFactuur.getHstFStamkode();
			
			relatienummer = historischeFactuur.getHstFDebiteurnummer();
			
		}		
		
		HeaderPanel header = new HeaderPanel();
		ESPGridLayout headerGrid = new ESPGridLayout();
		
		headerGrid.setColumnWidths(new short []{(short)labelWidth});
		
		Label factuurNummerLabel = new Label("fktConceptNummer");
		
		// The number field always uses the concept-number metadata of Factuur, also when a
		// historical number is shown.
		Field factuurNummerField = new Field((FieldMeta) FactuurManagerFactory.getInstance().getAttribute("fktConceptNummer"));
		
		factuurNummerField.setValueAsString(factuurNummer);
		
		factuurNummerField.setReadonly(true);
		
		factuurNummerField.setDiscardLabel(true);
		
		Label relatienummerLabel = new Label("relatie");
		
		Stamcode stamcodeCB = new Stamcode(null);
		
		stamcodeCB.setValueAsString(stamcode);
		
		stamcodeCB.setReadonly(true);
		
		InputComponent relatienummerField = null;
		
		// Stamcode "C" (creditor) gives a creditor relation field; "D" (debtor) and any other
		// stamcode a debtor relation field.
		if ( "D".equals(stamcode) ) {
			
			relatienummerField = ReferenceFieldHelper.getDebtorReferenceField("relatienummer");
			
		} else if ( "C".equals(stamcode) ) {
			
			relatienummerField = ReferenceFieldHelper.getCreditorReferenceField("relatienummer");
		} else {
			relatienummerField = ReferenceFieldHelper.getDebtorReferenceField("relatienummer");
		}
		
		// The relation number is shown together with its stamcode, formatted by
		// AlignDimensionsHelper.opmakenDimensie.
		relatienummerField.setValueAsString(
				AlignDimensionsHelper.opmakenDimensie(stamcode, relatienummer));
		
		relatienummerField.setReadonly(true);
		
		relatienummerField.setDiscardLabel(true);
		
		headerGrid.add(factuurNummerLabel, 0, 0, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);
		
		headerGrid.add(factuurNummerField, 0, 1, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);
		
		headerGrid.add(relatienummerLabel, 1, 0, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);
		
		headerGrid.add(stamcodeCB, 1, 1, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);
		
		headerGrid.add(relatienummerField, 1, 2, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE);		
		
		header.addUIObject(headerGrid);
		
		return header;
	}
	
	/**
	 * Lists only the administrations whose admSoortAdm equals 'B', in one sortable number column.
	 * Rows are not selectable, and clicking a row runs redirectAction. reload runs before the
	 * panel is returned, so the table arrives filled. The float bar only carries the close action.
	 */
	protected Panel getSelecteerAdministratiePanel(Action redirectAction) throws Exception {
		
		Panel panel = new Panel();
		
		panel.addUIObject(new Header("hdr-selecteer-administratie", null, true, "screen_name"));

		BillingODBTable table = new BillingODBTable(AdministratieManagerFactory.getInstance());
		table.setName("administraties");	
		
		table.setFilter("admSoortAdm=='B'", null);
	
		table.setColumnNames(new String [] {"admAdministratieNummer"});
		table.setColumnTypes(new String [] {"text"});
		table.setColumnSizes(new short [] {190});
		table.setColumnLabels(new String [] {"admAdministratieNummer"});
		table.setColumnSortable(new boolean [] {true});
		table.orderByColumn("admAdministratieNummer");
		table.setTextCodeSingleObject("administratie");
		table.setTextCodeMultipleObjects("administraties");

		table.setSortable(true);
		table.setSelectable(false);
		table.setRowAction(redirectAction);
		
		table.reload();
		FloatBar floatBar = new FloatBar();
		
		floatBar.addAction(getCloseAction());
		
		panel.addUIObject(table);
		
		panel.addUIObject(floatBar);		
		
		return panel;
	}

	/**
	 * After each page reload, the row context actions are appended again through the two-argument
	 * appendTableRowContextActions hook.
	 */
	protected void reloadPage(BillingODBTable table) throws Exception {
	
		table.reloadPage();
		
		resetContextMenusForTableRows(table);		
	}
	
	/**
	 * Adds the action only when the menu holds no action of that name yet, so repeated resets of
	 * the same row do not duplicate menu items.
	 */
	protected void setContextAction(	
			ContextMenu contextMenu,
			ContextAction contextAction) {
		
		if ( contextMenu.getAction(contextAction.getName(), false) == null )
		contextMenu.addContextMenuItem(contextAction);
	}
	
	/**
	 * An exception for one row is printed and skipped, so the remaining rows still get their
	 * context actions.
	 */
	protected void resetContextMenusForTableRows(BillingODBTable table) {
					
		ArrayList rows = table.getRows();

		for ( int i=0; i<rows.size(); i++) {
			TableRow tableRow = (TableRow) rows.get(i);
			try {
				
				appendTableRowContextActions(table, tableRow);
				
			} catch (Exception e) {
				
				e.printStackTrace();
			}
		}			
	}
	
	/**
	 * Drops every ContextMenu on the row before the one-argument hook re-adds actions. Failures
	 * are only printed.
	 */
	protected void resetContextMenusForTableRow(TableRow tableRow) {
		
		try {
			
		tableRow.removeUIObjects(ContextMenu.class, true);
		
		appendTableRowContextActions(tableRow);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Default hook does nothing. Subclasses override it to put their row actions on a single row.
	 */
	protected void appendTableRowContextActions(TableRow tableRow) throws Exception {
		
		// do nothing
	}
	
	/**
	 * Default hook does nothing. Subclasses override it to put actions on each row after a page
	 * reload.
	 */
	protected void appendTableRowContextActions(BillingODBTable table, TableRow tableRow) throws Exception {
		// do nothing
	}
	
	protected boolean executeAfhandelenDoorgestuurdeFactuurAction(DataObject dataObject,
			final BillingODBTable table) throws Exception {
	
		// An empty selection already stops here with the nothing-selected message, so the loop
		// below always has a first row.
		ArrayList selectedTableRows = getSelectedTableRowsIncludingActive(table);
		
		TableRow tableRow;

		// only the first selected row is handled; the window continues with the rest
		for (int rowNumber = 0; rowNumber < selectedTableRows.size(); rowNumber++) {

			tableRow = (TableRow) selectedTableRows.get(rowNumber);

			dataObject.addUIObject(getAfhandelenFactuurWindow(table, tableRow));
			
			return true;
		}
		
		return false;
	}
	
	protected boolean executeAccordeerFactuurAction(DataObject dataObject,
			final BillingODBTable table) throws Exception {
		
		ArrayList selectedTableRows = getSelectedTableRowsIncludingActive(table);
		
		TableRow tableRow;

		// As in the forwarded-invoice handler, only the first selected row is handled. A forwarded
		// invoice (isDoorgestuurd) opens no window, yet the method still returns true.
		for (int rowNumber = 0; rowNumber < selectedTableRows.size(); rowNumber++) {

			tableRow = (TableRow) selectedTableRows.get(rowNumber);

			Factuur factuur = (Factuur) tableRow.getObject();
			
			if ( ! FactuurHelper.isDoorgestuurd(factuur)) {
				
				dataObject.addUIObject(getAccordeerFactuurWindow(table, tableRow));
			}
			
			return true;
		}
		
		return false;
	}		

	
	protected boolean executeAfkeurenAction(DataObject dataObject,
			final BillingODBTable table) throws Exception {

		return executeKeurenAction(dataObject, table, false);
	}

	
	protected boolean executeGoedkeurenAction(DataObject dataObject,
			final BillingODBTable table) throws Exception {
		
		return executeKeurenAction(dataObject, table, true);

	}


	/**
	 * Approves or rejects the selected invoices row by row, counting outcomes and queueing
	 * Messages in messages. It can hand off mid-loop, to the attachments window on approval or to
	 * the reject window for routed invoices in the approval adapter. Those hand-offs return true
	 * at once and re-enter this method later while rows stay selected. A false return means the
	 * loop ran to the end and its messages are queued.
	 */
	protected boolean executeKeurenAction(DataObject dataObject,
			final BillingODBTable table, final boolean doGoedkeuren) throws Exception {

		// Checked before the selection is read, so an unauthorised user gets this message even
		// when nothing is selected.
		if ( ! GebruikerHelper.isGeautoriseerdVoorAccorderen( BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiker())) {
			throw new UserMessageException("msg-niet-geautoriseerd-voor-accorderen");			
		}
			
		Message message = null;
		
		int periodeFacturen = 0;
		int geblokkeerdeFacturen = 0;
		int fouteFacturen = 0;		
		int aantalGekeurdeFacturen = 0;
				
		ArrayList foutenPerFactuur = new ArrayList();
		
		ArrayList selectedTableRows = getSelectedTableRowsIncludingActive(table);
		
		TableRow tableRow;

		for (int rowNumber = 0; rowNumber < selectedTableRows.size(); rowNumber++) {

			tableRow = (TableRow) selectedTableRows.get(rowNumber);

			final Factuur factuur = (Factuur) tableRow.getObject();
		
			if (doGoedkeuren) { 			

				// Invoices that are already approved or already in a route are skipped without
				// being counted or deselected.
				if ( ! FactuurHelper.isGoedgekeurd(factuur) ) {
					
					if ( ! FactuurHelper.isInRoute(factuur) ) {
											
						// Checks run in order: errors first, then blocked, then period invoice. An
						// invoice with errors is given status "F" and counted as faulty instead of
						// being approved.
						if ( !FactuurHelper.bevatEenOfMeerFouten(factuur)) {
							
							if (! FactuurHelper.isGeblokkeerd(factuur)) {
								
								if ( ! FactuurHelper.isPeriodefactuur(factuur) ) {
									
									// The API check runs first, and the invoice is re-read before
									// its fields and DC details are inspected below.
									String returnCode = ApiHelper.controleerFactuur(factuur.getFactuurDataBean());
									
									factuur.refreshData();
									
									DCGegevensBean dcGegevens = ApiHelper.getDCGegevens(factuur);
															
									// The first failing rule wins for each invoice: a non-blank
									// API return code (translated), then a missing crediting
									// reason on a credit invoice when that reason is configured as
									// required, then dispatch method "E" with no e-mail address on
									// the relation. Such invoices stay selected and are not
									// counted.
									if ( returnCode != null && returnCode.trim().length() > 0 ) {
										
										foutenPerFactuur.add(new Message(translate(returnCode), "error"));
										
									} else if ( ApplicationConfiguration.getInstance().getReasonCreditingRequired()
											&& FactuurHelper.isCreditFactuur(factuur)
											&& factuur.getFktRedeCrediteren().trim().length() == 0) {
										
										foutenPerFactuur.add(new Message("msg-reason-crediting-required", "error"));
										
									} else if ( "E".equals(factuur.getFktMethodeVerstuurd())
											&& (dcGegevens.getEmailAdres() == null 
											 || dcGegevens.getEmailAdres().trim().length() == 0)) {
										
										StringBuffer msg = new StringBuffer();
										msg.append(translate("msg-error-in-relation") + " " + factuur.getFktDebiteurnummer());
										msg.append(": ");
										msg.append(translate("msg-no-email-provided"));
										foutenPerFactuur.add(new Message(msg.toString(), "error"));
										
									} else {
							
										// Invoices sent through the two channels tested here must
										// also pass getIngisFouten. Any errors are queued, and
										// continue skips the approval, deselection and count for
										// that invoice.
										if ( FactuurHelper.isVersturenNaarAnachron(dcGegevens, factuur) || FactuurHelper.isVerstuurIngisXML(dcGegevens)) {
											
											ArrayList ingisFouten = FactuurHelper.getIngisFouten(factuur);
											
											if (ingisFouten != null && ingisFouten.size() > 0) {
												
												foutenPerFactuur.addAll(ingisFouten);
												
												continue;
											}
										}

										boolean hasAttachments = false;
										
										// Attachments are suggested only when that option is on,
										// an attachment path is configured and suggestions exist
										// for the invoice.
										if ( InvoiceAttachmentsHelper.getShowInvoiceAttachmentsAtGoedkeuren() ) {
											
											String invoiceAttachmentPath = InvoiceAttachmentsHelper.getInvoiceAttachmentsPath();
											
											if ( invoiceAttachmentPath != null && InvoiceAttachmentsHelper.hasSuggestedInvoiceAttachments(factuur)) {
										
												hasAttachments = true;
											}									
										}
										
										if ( hasAttachments) {
											
											// Returns at once. Counts and messages gathered so far
											// in this pass are not queued, and the window's
											// approve button approves this invoice and restarts
											// the pass.
											return executeSelecteerBijlagenBijGoedkeurenAction(dataObject, table, tableRow, factuur);
										} else if (ApiHelper.isLicensedForACCModule() && FactuurHelper.heeftRouteCode(factuur)) {
				
											brengFactuurInRoute(factuur);
											
										} else {							
								
											goedkeurenDefinitief(factuur);
										}
										
										// Deselecting processed rows lets follow-up windows and
										// re-entered passes see only the rows still to do.
										tableRow.setSelected(false);
										
										aantalGekeurdeFacturen++;
									}
								} else {
									periodeFacturen++;
								}
							} else {
								geblokkeerdeFacturen++;
							}						
						} else {
							
							/*
							 * keuren alle FOUTE facturen af
							 */					
								
							factuur.setFktStatusFactuur("F");
							
							fouteFacturen++;				
						}					
					}	
				}
			} else {

				/* 
				 * keuren de facturen af
				 */					
				
				if ( ! FactuurHelper.isAfgekeurd(factuur) 
						&&			
					! FactuurHelper.isDoorgestuurd(factuur)
						) {
					
					if ( FactuurHelper.heeftRouteCode(factuur) 
							&& "adapter-te-accorderen-facturen".equals(getAdapterName())) {
						
						dataObject.addUIObject(getAfkeurenWindow(table, tableRow));
						
						return true;
					} else {

				    	FactuurConnector.getInstance().afkeuren(factuur);
				    	
				    	table.resetTableRow(tableRow);

						aantalGekeurdeFacturen++;	
					}
				}
			}
		}
		
		// One error message covers any number of period invoices.
		if ( periodeFacturen > 0) {

			message = new Message("msg-periodefacturen-kunnen-niet-worden-goedgekeurd", "error");
			
			messages.add(message);
		}
		
		if ( aantalGekeurdeFacturen > 0) {

			if ( doGoedkeuren ) {
					
				// Singular and plural keys. The plural messages carry the count as their argument,
				// so three approvals yield msg-er-zijn-facturen-goedgekeurd with 3.
				if ( aantalGekeurdeFacturen > 1 ) {
					
					message = new Message("msg-er-zijn-facturen-goedgekeurd", "confirm", Integer.valueOf(aantalGekeurdeFacturen), true);
					
				} else if ( aantalGekeurdeFacturen == 1 ) {
					
					message = new Message("msg-er-is-een-factuur-goedgekeurd", "confirm");
				}				
					
			} else if ( ! doGoedkeuren ) {
			
				if ( aantalGekeurdeFacturen > 1 ) {
					
					message = new Message("msg-er-zijn-facturen-afgekeurd", "confirm", Integer.valueOf(aantalGekeurdeFacturen), true);
					
				} else if ( aantalGekeurdeFacturen == 1 ) {
					
					message = new Message("msg-er-is-een-factuur-afgekeurd", "confirm");
				}
			}
				
			// The table reloads after successful processing so the changed statuses show.
			table.reload();
			
			messages.add(message);
		}		
	
		if ( fouteFacturen > 0 || geblokkeerdeFacturen > 0 ) {
			
			// Faulty invoices take precedence: when both the faulty and the blocked counts are
			// non-zero, only the faulty message is queued.
			if ( fouteFacturen > 0 ) {
	
				if ( fouteFacturen > 1 ) {
					
					message = new Message("msg-er-zijn-foute-facturen-geselecteerd", "alert", Integer.valueOf(fouteFacturen), true);
					
				} else if ( fouteFacturen == 1 ) {
					
					message = new Message("msg-er-is-een-foute-factuur-geselecteerd", "alert", true);
				}
			} else if ( geblokkeerdeFacturen > 0 ) {
				
				if ( geblokkeerdeFacturen > 1 ) {
					
					message = new Message("msg-er-zijn-geblokkeerde-facturen-geselecteerd", "alert", Integer.valueOf(geblokkeerdeFacturen), true);
					
				} else if ( geblokkeerdeFacturen == 1 ) {
					
					message = new Message("msg-er-is-een-geblokkeerde-factuur-geselecteerd", "alert", true);
				}
			}	
			
			table.reload();
			
			messages.add(message);
		} 
		
		// Per-invoice errors are queued last, after the count messages.
		if ( foutenPerFactuur.size() > 0 ) {
			
			messages.addAll(foutenPerFactuur);
		}		
		
		return false;
		
	}
		
	/**
	 * Reject window for one routed invoice, holding the header, a reason reference field and an
	 * e-mail editor for free text. A next button appears only when more than one row is selected.
	 * It deselects this row, closes the window, reloads the page and re-enters
	 * executeAfkeurenAction for the next row.
	 */
	private UIObject getAfkeurenWindow(final BillingODBTable table, final TableRow tableRow) throws Exception {
		
		final BillingWindow window = new BillingWindow("afkeuren");

		final Factuur factuur = (Factuur) tableRow.getObject();
		
		Panel mainPanel = new Panel();
		
		mainPanel.addUIObject(getFactuurHeaderPanel(factuur));
		
		final RedenAfkeurenReferenceField redenAfkeurenField = new RedenAfkeurenReferenceField((FieldMeta) RedenManagerFactory.getInstance().getAttribute("codeReden"));
		
		mainPanel.addUIObject(redenAfkeurenField);
		
		final HTMLEditor htmlEditor = getNewEmailHTMLEditor();
		
		mainPanel.addUIObject(htmlEditor);
		
		FloatBar floatBar = new FloatBar();
		
		if ( getSelectedTableRows(table).size() > 1 ) {
		
			floatBar.addAction(new Action("next") {
	
				public boolean execute(DataObject dataObject) throws Exception {
	
					tableRow.setSelected(false);
					
					window.closeWindow(dataObject);
					
					reloadPage(table);
				
					return executeAfkeurenAction(dataObject, table);
				}
			}.setIcon("building_go.png"));
		}
		
		floatBar.addAction(new Action("afkeuren") {
			
			public boolean execute(DataObject dataObject) throws Exception {
				
				// Rejection works on the invoice's current route step. Without one, the user gets
				// msg-routetabel-leeg-of-bestaat-niet before anything is written.
				RoutetabelFactuur routeTabelFactuur = RoutetabelFactuurHelper.getHuidigeLocatie(factuur);
				
				if ( routeTabelFactuur == null ) {
					throw new UserMessageException("msg-routetabel-leeg-of-bestaat-niet");
				}
				
				routeTabelFactuur.setTimestampAfgehandeld(new Timestamp(System.currentTimeMillis()));
				
				routeTabelFactuur.setAfgekeurd(1);
				
				routeTabelFactuur.setGebruikerGeaccordeerd(BillingConnectionHelper.getFAKSessionBean().getGebruikersCode());
				
				String redenAfkeuren = redenAfkeurenField.getValue();
				
				// A blank reason leaves the step's existing reason untouched.
				if (redenAfkeuren != null && redenAfkeuren.trim().length() > 0 ) {
					routeTabelFactuur.setRedenAfkeuren(redenAfkeuren);
				}
				
				// Records the rejection as accordering info of kind "5", which
				// getToonAccorderingsInfoWindow shows as rejected, with the editor text as info.
				AccorderingInfoDataBean accorderingsInfoBean 
					= AccorderingInfoHelper.getNieuwAccorderingInfoBeanVoorFactuur(factuur, "5");
				
				accorderingsInfoBean.setInfotekst(htmlEditor.getValue());
				
				AccorderingInfoHelper.createAccorderingsInfoBean(accorderingsInfoBean);
				
				factuur.setFktStatusAccorderen(String.valueOf(5));
				
				FactuurConnector.getInstance().afkeuren(factuur);
				
				// The sender is the approving user's address and name, and the recipient is the
				// configured rejection address. The body merges the rejection template over the
				// route step, with the placeholders that getAccorderenXHTMLMerger supplies.
				GebruikerAccorderen gebruikerAccorderen = GebruikerAccorderenHelper.getGebruikerAccorderen(BillingConnectionHelper.getFAKSessionBean().getGebruikersCode());
				
				MailAgentSettings mailAgentSettings = MailAgentSettingsHelper.getMailAgentSettings(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
				
				MailTemplate mailTemplate = MailTemplateHelper.getMailTemplate(mailAgentSettings.getDataOmgeving(), mailAgentSettings.getMailTemplateAfgekeurd());
				
				DCGegevensBean dcGegevens = ApiHelper.getDCGegevens(factuur);
				
				ObjectDataSource objectDataSource = new ObjectDataSource(routeTabelFactuur);
				
				XHTMLMerger xhtmlMerger = getAccorderenXHTMLMerger(factuur, dcGegevens, mailAgentSettings, htmlEditor);
				
				String body = xhtmlMerger.process(objectDataSource

						, mailTemplate.getTemplate()
						);
								
				// Parsed as long so the subject drops leading zeros: concept number "000456" gives
				// "Afgekeurd: Factuur 456".
				long factuurnummer = Long.valueOf(factuur.getFktConceptNummer()).longValue();
				
				// The body and number are built even when sending on rejection is switched off.
				// Only the send itself is conditional.
				if ( mailAgentSettings.getVerzendenBijAfgekeurd()) {
				
					MailHelper mailHelper = new MailHelper();
					
					mailHelper.sendMessage(
						Formathelper.getEmailAddress(gebruikerAccorderen.getEMailadres(), gebruikerAccorderen.getGebruikerNaam())
						, mailAgentSettings.getMailadresAfgekeurd()
						, null
						, null
						, "Afgekeurd: Factuur " + factuurnummer
						, body
						, null
						, null);

				}
				
				tableRow.setSelected(false);
				
				// Only the approval adapter removes the row from the table. Elsewhere the row just
				// stays deselected.
				if ( "adapter-te-accorderen-facturen".equals(BillingAdapter.this.getAdapterName())) {
					table.removeUIObject(tableRow, true);	
				}
				
				window.closeWindow(dataObject);
				
				dataObject.addUIObject(new Message("tpl-factuur-is-afgekeurd", "alert", factuur.getFktConceptNummer(), true));
					
				// Continues with the next selected row, so several invoices are rejected one
				// window at a time.
				if ( getSelectedTableRows(table).size() > 0 ) {
						
					return executeAfkeurenAction(dataObject, table);
				}
				
	
				return true;
			}
		}.setIcon("thumb_down.png"));
		
		floatBar.addAction(new BillingCloseWindowAction(window));

		mainPanel.addUIObject(floatBar);
		
		window.add(mainPanel);
		
		return window;
	}

	
	/**
	 * Template merger whose placeholder lookup answers seven keys from the invoice, the relation
	 * details, the mail settings, the session user, the editor text and the configured application
	 * URL. Any other key falls back to the standard lookup on the data source.
	 */
	protected XHTMLMerger getAccorderenXHTMLMerger(final Factuur factuur,
			final DCGegevensBean dcGegevens,
			final MailAgentSettings mailAgentSettings, final HTMLEditor htmlEditor) {
		
		XHTMLMerger xhtmlMerger = new nl.quarara.esp.reporting.XHTMLMerger() {

			@Override
			protected String getStringValue(DataSource dataSource, String key)
					throws Exception {
				
				if ( "debiteurnummer".equals(key) ) {
					return dcGegevens.getRelatienummer();
					
				} else if ( "debiteurnaam".equals(key) ) {
					
					return dcGegevens.getNaam1();
					
				} else if ( "factuurnummer".equals(key) ) {
					
					return String.valueOf(Long.valueOf(factuur.getFktConceptNummer()));
					
				} else if ( "ontvanger_naam".equals(key) ) {
					
					return mailAgentSettings.getMailadresVerzenderWeergave();
					
				} else if ( "verzender_naam".equals(key) ) {
					
					// The sender name is looked up each time the placeholder is merged, from the
					// user in the current session.
					return GebruikerAccorderenHelper.getGebruikerAccorderen(BillingConnectionHelper.getFAKSessionBean().getGebruikersCode()).getGebruikerNaam();
					
				} else if ( "eigen_tekst".equals(key)) {
					return htmlEditor.getValue();
				} else if ("url".equals(key)) {
					return ApplicationConfiguration.getInstance().getApplicationURL();
				}
				
				return super.getStringValue(dataSource, key);
			}
			
			@Override
			protected String escapeStringValue(String sX) {
				
				// A value containing both "<" and "/>" is inserted unescaped. For example
				// "a<br/>b" is kept as it is, while "<p>x</p>" has no "/>" and is escaped like
				// plain text such as "a < b".
				if ( (sX.contains("<") && sX.contains("/>"))) {
					return sX;
				}
						
				return super.escapeStringValue(sX);
			}
			
		}
		;
		return xhtmlMerger;
	}
	
	/**
	 * Creates one RoutetabelFactuur row per route location whose amount threshold the invoice
	 * reaches. The first created step becomes current, with indicatie 1 and a received timestamp,
	 * and later steps get 0. If at least one step was made, the invoice gets status "R",
	 * accorderen status 1, the current location and an info record of kind "0", shown as brought
	 * into route. With every location skipped, or none defined, the invoice is approved directly.
	 */
	protected void brengFactuurInRoute(Factuur factuur) throws Exception {
		
		// Already routed invoices return at once, so repeated calls do not add steps twice.
		if (FactuurHelper.isInRoute(factuur)) {
			return;
		}
		
		boolean eersteStapInRoutetabel = true;
		
		Routetabel route = RoutetabelHelper.getRouteTabel(factuur.getFktAccRouteCode());
				
		if (route == null) {
			
			throw new UserMessageException("msg-routetabel-niet-gevonden");
		}
		
		Collection routeLocatieCollection =	RouteLocatieHelper.getRouteLocaties(route);
		
		if (routeLocatieCollection != null && routeLocatieCollection.size() > 0) {
			
			RouteLocatie routeLocatie;
			
			String huidigeLocatie = "";
			
			for (Iterator iter2 = routeLocatieCollection.iterator(); iter2.hasNext();) {
				
				routeLocatie = (RouteLocatie) iter2.next();
				
				// Skipped locations do not count as the first step, so the first location the
				// invoice qualifies for becomes current.
				if (bedragVanafRouteLocatieIsGroterDanFactuurTotaal(routeLocatie, factuur)) {
					continue;
				}

				RoutetabelFactuurDataBean routetabelFactuurDataBean = new RoutetabelFactuurDataBean();
				
				routetabelFactuurDataBean.setDataOmgeving(routeLocatie.getDataOmgeving());
				routetabelFactuurDataBean.setConceptnummer(Long.valueOf(factuur.getFktConceptNummer()));
				routetabelFactuurDataBean.setVolgnummerRoute(routeLocatie.getVolgnummerRoute());
				routetabelFactuurDataBean.setGebruiksgroep(routeLocatie.getGebruiksgroep());
				routetabelFactuurDataBean.setLocatie(routeLocatie.getLocatie());
				routetabelFactuurDataBean.setRouteCode(routeLocatie.getRouteCode());

				if (eersteStapInRoutetabel) {
					routetabelFactuurDataBean.setIndicatieLocatie(1);
					routetabelFactuurDataBean.setTimestampOntvangen(new Timestamp(System.currentTimeMillis()));
					huidigeLocatie = routeLocatie.getLocatie();
					eersteStapInRoutetabel = false;
				} else {
					routetabelFactuurDataBean.setIndicatieLocatie(0);
				}
				
				try {
					// A step that fails with SQLException stops the method, so the invoice is
					// not marked as in route.
					RoutetabelFactuurManager_Impl.getInstance().create(routetabelFactuurDataBean);
				} catch (SQLException e) {
					// the steps made so far are removed again, so a retry starts without them
					RoutetabelFactuurHelper.verwijderRouteStappen(factuur);
					throw e;
				}
			}			
			
			// eersteStapInRoutetabel still true means no step was written, which leads to final
			// approval instead.
			if (!eersteStapInRoutetabel) {
			
				factuur.setFktStatusFactuur("R");
				
				factuur.setFktStatusAccorderen(String.valueOf(1));
				
				factuur.setFktHuidigeLocatie(huidigeLocatie);
				
				AccorderingInfoDataBean accorderingInfoDataBean 
							= AccorderingInfoHelper.getNieuwAccorderingInfoBeanVoorFactuur(factuur, "0");
												
				// The info record names the session user as sender, and the invoice takes the
				// session's user group code.
				accorderingInfoDataBean.setGebruikervan(BillingConnectionHelper.getFAKSessionBean().getGebruikersCode());
				
				AccorderingInfoManager_Impl.getInstance().create(accorderingInfoDataBean);
				
				factuur.setFktGebruiksgroepcode(BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepCode());
	
			} else {
				goedkeurenDefinitief(factuur);
			}
			
			// The address is filled from the relation's DC details only when the invoice has none,
			// so an existing address is kept.
			if (FactuurHelper.getFactuurAdres(factuur) == null) {

				FactuurHelper.setFactuurAdres(factuur, ApiHelper.getDCGegevens(factuur));
			}
				
		} else {

			goedkeurenDefinitief(factuur);

		}				
	}

	private boolean bedragVanafRouteLocatieIsGroterDanFactuurTotaal(
			RouteLocatie routeLocatie, Factuur factuur)
			throws Exception {
		
		boolean groter = false;
		
		// A threshold of 0 never skips. Threshold 1000 skips an invoice totalling 999 and keeps
		// one totalling 1000 or more.
		long bedragVanaf = routeLocatie.getBedragVanaf().longValue();
		
		if (bedragVanaf != 0 && bedragVanaf > factuur.getFktTotaalFaktuurBedrag()) {
			groter = true;
		}
		return groter;
	}	

	/**
	 * Final approval goes through FactuurConnector first. The address is then filled from the DC
	 * details only when the invoice has none.
	 */
	protected void goedkeurenDefinitief(Factuur factuur) throws Exception {
		
		FactuurConnector.getInstance().goedkeuren(factuur);
		
		if (FactuurHelper.getFactuurAdres(factuur) == null) {
			
			FactuurHelper.setFactuurAdres(factuur, ApiHelper.getDCGegevens(factuur));
		}
	}
	
	
	/**
	 * Opens the suggested-attachments window during approval. Its approve button hands the chosen
	 * rows to handleSelectedAttachments, or approves directly when none are chosen. Cancel only
	 * closes the window, leaving this invoice unapproved and the rest of the selection
	 * unprocessed. The method returns true so the caller stops its pass.
	 */
	protected boolean executeSelecteerBijlagenBijGoedkeurenAction(DataObject dataObject, final BillingODBTable factuurTable, final TableRow factuurTableRow, final Factuur factuur) throws Exception {	
		
		final BillingWindow window = new BillingWindow("attachments");
		
		final BillingCollectionTable suggestedAttachmentsTable = InvoiceAttachmentsHelper.getSuggestedAttachmentsTable(factuur);

		FloatBar floatBar = new FloatBar();
		
		floatBar.addAction((new Action("goedkeuren-factuur") {
			public boolean execute(DataObject dataObject) throws Exception {
				
				// nullCheck is off, so approving with no attachment chosen is allowed and goes
				// straight to approval.
				ArrayList selectedTableRows = getSelectedTableRowsIncludingActive(suggestedAttachmentsTable, false);
				
				if ( selectedTableRows.size() > 0) {			
					return handleSelectedAttachments(factuurTable, factuurTableRow, window, factuur, dataObject, selectedTableRows);
				} else {
					return goedkeurenAndCloseAttachmentsWindow(factuurTable, factuurTableRow, window, factuur, dataObject);						
				}
			}
		}).setIcon("thumb_up.png"));
		
		floatBar.addAction(new BillingCancelAction(this) {
			public boolean execute(DataObject dataObject) throws Exception {
				
					window.closeWindow(dataObject);
					
					return true;

				}
		});
		
		window.add(getFactuurHeaderPanel(factuur));

		window.add(suggestedAttachmentsTable);

		window.add(floatBar);

		dataObject.addUIObject(window);
				
		return true;
	}
	
	/**
	 * Processes the chosen attachments one at a time from the head of the list, recursing on the
	 * shortened list. An attachment already on the invoice opens a confirmation window and
	 * returns. Its action deletes the existing record by concept number and name, adds the new one
	 * and resumes with the rest. An empty list approves the invoice and closes the window.
	 */
	private boolean handleSelectedAttachments(BillingODBTable factuurTable, TableRow factuurTableRow, Window window, final Factuur factuur, DataObject dataObject, final ArrayList selectedAttachments) throws Exception {
		
		if ( selectedAttachments.size() > 0 ) {
			
			Iterator iter = selectedAttachments.iterator();
			
			final TableRow tableRow = (TableRow) iter.next();
				
			final InvoiceAttachmentsDataBean attachment = (InvoiceAttachmentsDataBean) tableRow.getObject();
			
			if (InvoiceAttachmentsHelper.isAttachedToInvoice(factuur, attachment)) {
				
				dataObject.addUIObject(new ConfirmationWindow(attachment.getName() + " overschrijven?", new Action() {
					
					public boolean execute(DataObject dataObject) throws Exception {
						
						// Single quotes in the name are doubled so that a name such as it's.pdf
						// stays inside its quoted literal.
						InvoiceAttachmentsManagerFactory.getInstance().generalDelete("conceptfactuurnummer='" + attachment.getConceptfactuurnummer() + "' AND " + "name" + "='" + String.valueOf(attachment.getName()).replace("'", "''") + "'");
						
						InvoiceAttachmentsHelper.addInvoiceAttachmentToInvoice(factuur, attachment);
						
						tableRow.setSelected(false);
						
						// Removing index 0 matches iter.next() above, which always takes the first
						// element. The recursion then works on the remaining attachments.
						selectedAttachments.remove(0);
						
						return handleSelectedAttachments(factuurTable, factuurTableRow, window, factuur, dataObject, selectedAttachments);							
					}
				}));
				
				return true;
			} else {
			
				InvoiceAttachmentsHelper.addInvoiceAttachmentToInvoice(factuur, attachment);
				
				tableRow.setSelected(false);
				
				selectedAttachments.remove(0);
				
				if ( selectedAttachments.size() > 0) {
					return handleSelectedAttachments(factuurTable, factuurTableRow, window, factuur, dataObject, selectedAttachments);
				}
				else {
					return goedkeurenAndCloseAttachmentsWindow(factuurTable, factuurTableRow, window, factuur, dataObject);
				}
			}
		} else {
			return goedkeurenAndCloseAttachmentsWindow(factuurTable, factuurTableRow, window, factuur, dataObject);
		}	
	}
	
	/**
	 * Makes the same approve-or-route choice as executeKeurenAction, then deselects the row and
	 * closes the window. Remaining selected rows restart the whole approval pass, which skips
	 * invoices already approved through isGoedgekeurd.
	 */
	private boolean goedkeurenAndCloseAttachmentsWindow(BillingODBTable table, TableRow tableRow, Window window, Factuur factuur, DataObject dataObject) throws Exception {
		
		if (ApiHelper.isLicensedForACCModule() && FactuurHelper.heeftRouteCode(factuur)) {

			brengFactuurInRoute(factuur);
			
		} else {							

			goedkeurenDefinitief(factuur);
		}
		
		tableRow.setSelected(false);
		
		window.closeWindow(dataObject);
		
		if ( getSelectedTableRows(table).size() > 0 ) {
					
			return executeKeurenAction(dataObject, table, true);
		}

		return false;
			
	}
	

	/**
	 * Window for picking extra attachments for a concept invoice. OK attaches every selected row,
	 * where an empty selection raises the nothing-selected message. It then closes the window and
	 * reopens the maintenance window for factuurInRow.
	 */
	protected boolean executeSelecteerBijlagenAction(DataObject dataObject, final Factuur factuur, final BillingODBTable table, final Factuur factuurInRow
			) throws Exception {
				
		final BillingWindow window = new BillingWindow("window-select-attachments-to-add");

		window.setLeft("20%");
		
		window.setTop("20%");
		
		Panel panel = new Panel();
		
		final BillingCollectionTable suggestedAttachmentsTable = InvoiceAttachmentsHelper.getSuggestedAttachmentsTable(factuur);

		FloatBar floatBar = new FloatBar();
		
		floatBar.addAction((new Action("OK") {
			public boolean execute(DataObject dataObject) throws Exception {
				
				ArrayList selectedTableRows = getSelectedTableRowsIncludingActive(suggestedAttachmentsTable);
				
				for (Iterator iter = selectedTableRows.iterator(); iter.hasNext();) {
					TableRow row = (TableRow) iter.next();

					InvoiceAttachmentsDataBean attachment = (InvoiceAttachmentsDataBean) row.getObject();
					
				    InvoiceAttachmentsHelper.addInvoiceAttachmentToInvoice(factuur, attachment);
				}
				
				window.closeWindow(dataObject);
				
				return executeOnderhoudenBijlagenAction(dataObject, table, factuurInRow);
			}
		}).setDefault(true));
		
		floatBar.addAction(new BillingCloseWindowAction(window,"close",  null));
		
		Paragraph paragraphFound = new Paragraph(null,
				"msg-attachments-found-select-to-add",
				true);

		paragraphFound.setBorder(true);

		paragraphFound.setBackgroundColor("#efefef");

		Paragraph paragraphNotFound = new Paragraph(null,
				"msg-no-attachments-found",
				true);

		paragraphNotFound.setBorder(true);

		paragraphNotFound.setBackgroundColor("#efefef");

		panel.addUIObject(getFactuurHeaderPanel(factuur));

		// Which explanatory paragraph is shown depends on whether the suggestion table has any
		// rows.
		if (suggestedAttachmentsTable != null && suggestedAttachmentsTable.getCollection().size() > 0 ) {
			
			panel.addUIObject(paragraphFound);
		} else {
			
			panel.addUIObject(paragraphNotFound);
		}
		
		panel.addUIObject(suggestedAttachmentsTable);

		panel.addUIObject(floatBar);

		window.add(panel);

		dataObject.addUIObject(window);
				
		return true;
	}	
	
	
	/**
	 * Maintenance window for the attachments of one invoice. Every open Window is removed from the
	 * screen first, so the chain of close-and-reopen calls never stacks windows. Closing the
	 * window also reloads the table page.
	 */
	protected boolean executeOnderhoudenBijlagenAction(DataObject dataObject, final BillingODBTable table, final Object object) throws Exception {
		
		dataObject.getScreen().removeUIObjects(Window.class, true);

		
		BillingWindow window = new BillingWindow("invoice-attachments-attached-to-invoice") {

			@Override
			public boolean closeWindow(DataObject dataObject) {
				try {
					if ( table != null ) {
						table.reloadPage();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				return super.closeWindow(dataObject);
			}
		};
		
		BillingCollectionTable attachedAttachmentsTable;
		
		ArrayList listOfInvoices = new ArrayList();
		
		if ( table != null) {
			
			listOfInvoices.addAll(getSelectedObjectsIncludingActive(table, false));
		}
		
		// The list holds the selected objects followed by object. The entry displayed is the first
		// one: the first selected row when any, otherwise object itself.
		listOfInvoices.add(object);
		
		if (listOfInvoices.size() > 0 ) {
						
			Iterator iter = listOfInvoices.iterator();
				
			Object firstInvoice = iter.next();
			
			Panel newPanel = new Panel().setForceBorder(true);

			attachedAttachmentsTable = null;
			
			// object's type decides the table kind, while the data comes from firstInvoice.
			// Concept invoices are looked up by concept number, and other objects go through
			// getAttachmentsTable.
			if ( object instanceof Factuur ) {
			
				attachedAttachmentsTable = InvoiceAttachmentsHelper.getAttachedInvoiceAttachmentsTable(Long.valueOf(((Factuur) firstInvoice).getFktConceptNummer()));
				
			} else {
				
				attachedAttachmentsTable = InvoiceAttachmentsHelper.getAttachmentsTable(firstInvoice);
			}
			
			newPanel.addUIObject(attachedAttachmentsTable);
			
			window.add(getFactuurHeaderPanel(firstInvoice));

			window.add(newPanel);
				
			window.add(getBijlagenFloatBar(table, object, window, firstInvoice, attachedAttachmentsTable));
		
			dataObject.addUIObject(window);
		
			return true;
		}
		
		return false;			
	}	
	
	
	/**
	 * Which buttons appear depends on object: add only for concept invoices, then delete and
	 * close, plus an upload panel when uploads are allowed. Each changing action closes the window
	 * and calls executeOnderhoudenBijlagenAction again, so the list is rebuilt from storage.
	 */
	private FloatBar getBijlagenFloatBar(final BillingODBTable table, final Object object, final BillingWindow window, final Object selectedInvoice, final BillingCollectionTable attachedAttachmentsTable) throws Exception {
		
		FloatBar floatBar = new FloatBar();
		
		if ( object instanceof Factuur ) {
			floatBar.addAction(new Action("add", this, "main") {
	
				public boolean execute(DataObject dataObject) throws Exception {
					
					return executeSelecteerBijlagenAction(dataObject, (Factuur) selectedInvoice, table, (Factuur) object);
				}
			}.setIcon("add.png"));
		}
				
		
		floatBar.addAction(new Action("delete", this, "main") {

			public boolean execute(DataObject dataObject) throws Exception {
				
				// An empty selection stops delete with the nothing-selected message before
				// anything is removed.
				ArrayList selectedTableRows = getSelectedTableRowsIncludingActive(attachedAttachmentsTable);
				
				// Concept invoices delete their attachment records one by one. Historical invoices
				// and invoice processes have their archive rewritten with the attachments that
				// remain.
				if ( object instanceof Factuur ) {

					Factuur factuur = (Factuur) object;
					
					TableRow row;
					
					for (Iterator iter = selectedTableRows.iterator(); iter.hasNext();) {
	
						row = (TableRow) iter.next();
	
						InvoiceAttachments invoiceAttachments = (InvoiceAttachments) row.getObject();
	
						long conceptfactuurnummer = Long.valueOf(((Factuur) selectedInvoice).getFktConceptNummer());
						
						InvoiceAttachmentsHelper.removeInvoiceAttachment(conceptfactuurnummer, invoiceAttachments);
					}
					
					factuur.refreshData();
					
				} else if ( object instanceof HistorieFactuurkop || object instanceof InvoiceProcess) {
					
				  	// Starts from the visible, selectable rows, keyed by file name, so two
				  	// attachments with the same name collapse into one entry.
				  	ArrayList visibleRows = attachedAttachmentsTable.getRowsNotHidden();
			
				  	ArrayList attachmentsArrayList = new ArrayList();
				  	
			  		Iterator iterator = visibleRows.iterator();
			  		
			  		while (iterator.hasNext()) {
						TableRow row = (TableRow) iterator.next();
						if ( row.isSelectable()) {
							attachmentsArrayList.add((Attachment) row.getObject());
						}
					}			  		 
				  	
				  	HashMap hashMap = new HashMap();

				  	Attachment existingAttachment;
				  	
				  	for (int i = 0; i < attachmentsArrayList.size(); i++) {
				  		
				  		existingAttachment = (Attachment) attachmentsArrayList.get(i);
				  		
				  		hashMap.put(existingAttachment.getName(), existingAttachment);
				  	}
				  	
				  	TableRow row;
				  	
				  	// Selected names are removed from the map, and the whole archive is then
				  	// replaced with what remains. Deleting every attachment writes an empty list.
				  	for (Iterator iter = selectedTableRows.iterator(); iter.hasNext();) {
	
						row = (TableRow) iter.next();
	
						Attachment attachment = (Attachment) row.getObject();
							
						hashMap.remove(attachment.getName());
					}
				  	
					replaceInvoiceArchive(object, hashMap);			

					// Re-reads the changed object so the reopened window shows the new archive
					// state.
					if ( object instanceof HistorieFactuurkop ) {
						HistorieFactuurkop factuur = (HistorieFactuurkop) object;
						factuur.refreshData();
					} else if ( object instanceof InvoiceProcess ) {
						InvoiceProcess invoiceProcess = (InvoiceProcess) object;
						invoiceProcess.refreshData();
					}
				}
				
				window.closeWindow(dataObject);
				
				return executeOnderhoudenBijlagenAction(dataObject, table, object);
				
			}
		}.setIcon("delete.png"));
		
		floatBar.addAction(new BillingCloseWindowAction(window,"close",  null));
		
		
		if ( InvoiceAttachmentsHelper.isAllowedToUploadInvoiceAttachments()) {

			Panel uploadAttachmentPanel = new Panel().setForceBorder(true);
			
			ESPGridLayout ESPGridLayout = new ESPGridLayout();
					
			final FileSelectionField uploadField = new FileSelectionField("upload-new-attachment");
			
			Action uploadAction = new Action("OK") {

				private static final long serialVersionUID = 1L;
				
				public boolean execute(DataObject dataObject) throws Exception {
					
					if ( object instanceof Factuur) {
					
						// A concept upload writes the file into the configured IFS folder under
						// its base name and also stores the bytes in the attachment record. The
						// invoice's bijlage indicator is then set to "J".
						String path = InvoiceAttachmentsHelper.getInvoiceAttachmentsPath();

						byte[] bytes = uploadField.getFileContent(dataObject);
						
						// getBaseFileName strips any client-side folder, so only the last path
						// segment names the IFS file.
						String fileName = getBaseFileName(uploadField.getFileName());

						AS400 as400 = BillingConnectionHelper.getAS400Connection();
						
						IFSFile attachmentFile = new IFSFile(as400, path, fileName);
						
						Filehelper.writeIFSFile(as400, attachmentFile, bytes);
						
						InvoiceAttachmentsDataBean bean = new InvoiceAttachmentsDataBean();
						
						bean.setConceptfactuurnummer(Long.valueOf(((Factuur) selectedInvoice).getFktConceptNummer()));
						
						bean.setAttachment(bytes);
						
						bean.setName(fileName);
						
						bean.setFilesize((int)uploadField.getFileContent(dataObject).length);
						
						bean.setPath(path);
						
						InvoiceAttachmentsConnector.getInstance().create(bean);
	
						((Factuur) selectedInvoice).setFktIndicatieBijlage("J");
					
					} else if ( object instanceof HistorieFactuurkop || object instanceof InvoiceProcess) {
						
						// For historical objects the archive is rebuilt from all visible rows
						// keyed by name, plus the new file. A new file with an existing name
						// replaces that attachment.
						ArrayList attachmentsArrayList = attachedAttachmentsTable.getRowsNotHidden();
										
						byte[] content = uploadField.getFileContent(dataObject);
						
						String fileName = uploadField.getFileName();
						
						// Historical uploads keep the file name as received from the upload field.
						Attachment newAttachment = new Attachment(fileName, "application/octet-stream", content );
						
				  		HashMap hashMap = new HashMap();

				  		Attachment existingAttachment;
				  		
				  		for (int i = 0; i < attachmentsArrayList.size(); i++) {
				  			
				  			TableRow row = (TableRow) attachmentsArrayList.get(i);
				  			
				  			existingAttachment = (Attachment) row.getObject();
				  			
				  			hashMap.put(existingAttachment.getName(), existingAttachment);
				  		}
					
						addUploadedAttachmentAndReplaceInvoiceArchive(object, hashMap, newAttachment);
					}

					window.closeWindow(dataObject);
					
					return executeOnderhoudenBijlagenAction(dataObject, table, object);
				}
			}.setValidationEnabled(true).setDefault(true);
			
			ESPGridLayout.add(uploadField, 0, 0, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER); 
			
			ESPGridLayout.add(uploadAction, 0, 1, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER); 
			
			uploadAttachmentPanel.addUIObject(ESPGridLayout);
			
			window.add(uploadAttachmentPanel);
		}
		
		return floatBar;
	}	
	

	/**
	 * Keeps the text after the last '/' or '\', so both slash styles are handled: "C:\docs\a.pdf"
	 * gives "a.pdf". Null passes through unchanged. An empty result, ".", or ".." throws an
	 * IOException, so "dir/" is refused.
	 */
	private static String getBaseFileName(String fileName) throws IOException {
		if (fileName == null) {
			return fileName;
		}
		String name = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
		if (name.length() == 0 || ".".equals(name) || "..".equals(name)) {
			throw new IOException("Invalid file name: " + fileName);
		}
		return name;
	}

	/**
	 * Adds a file to an invoice process's archive without the window. It reads the existing
	 * archived attachments by definitive invoice number, treating null as none, keys them by name
	 * and rewrites the archive with the new file added.
	 */
	protected void addUploadedAttachment(InvoiceProcess invoiceProcess, Attachment newAttachment) throws Exception {

  		ArrayList existingArchivedAttachmentArrayList = HistorischeFactuurHelper.getInvoiceArchiveAsAttachmentsArrayList(String.valueOf(invoiceProcess.getDefinitieffactuurnummer()), false, false);
		if (existingArchivedAttachmentArrayList == null) existingArchivedAttachmentArrayList = new ArrayList();
					
		HashMap attachmentsByName = new HashMap();
		
		for (Iterator iter = existingArchivedAttachmentArrayList.iterator(); iter
				.hasNext();) {
			Attachment existingAttachment = (Attachment) iter.next();
			
			attachmentsByName.put(existingAttachment.getName(), existingAttachment);
		}				  	
		
		addUploadedAttachmentAndReplaceInvoiceArchive(invoiceProcess, attachmentsByName, newAttachment);	  		
	}
	
	
	private void addUploadedAttachmentAndReplaceInvoiceArchive(Object object,
			HashMap hashMap, Attachment newAttachment) throws Exception {
		// The new attachment is put last, so it replaces any existing entry with the same name.
		hashMap.put(newAttachment.getName(), newAttachment);
		
		replaceInvoiceArchive(object, hashMap);
	}

	private void replaceInvoiceArchive(Object object, HashMap hashMap)
			throws Exception {
		// A historical header only has its archive replaced. For an invoice process the
		// attachments flag follows the final count, false when the map is empty and true
		// otherwise. Other objects are left unchanged.
		if ( object instanceof HistorieFactuurkop ) {
	  		HistorischeFactuurHelper.replaceInvoiceArchive((HistorieFactuurkop) object, new ArrayList(hashMap.values()));
	  	} else if ( object instanceof InvoiceProcess ) {
	  		InvoiceProcess invoiceProcess = (InvoiceProcess) object;
	  		HistorieFactuurkop historischeFactuur =  (HistorieFactuurkop) invoiceProcess.getObject();
	  		HistorischeFactuurHelper.replaceInvoiceArchive(invoiceProcess, historischeFactuur, new ArrayList(hashMap.values()));
	  		if ( hashMap.size() <= 0) {
	  			invoiceProcess.setAttachments(false);
	  		} else {
	  			invoiceProcess.setAttachments(true);
	  		}
	  	}
	}
	

	protected ContextAction getTonenFactuurContextAction(final BillingODBTable table) throws Exception {
				
		// Row action tied to downloadInvoices and flagged as a download. Its execute stores the
		// rows and opens the output-choice window.
		ContextAction contextAction = (ContextAction)(new RowContextAction(
				"page_white_acrobat.png", "show-invoice-pdf", this,
				"downloadInvoices") {

			public boolean execute(DataObject dataObject) throws Exception {
				return executeShowInvoicePDFAction(this, dataObject, table);
			}
		}).setIsDownloadAction(true);
		
		contextAction.setContextTarget(1);
		
		return contextAction;
	}
	
	/**
	 * The selection helper's nothing-selected check applies before anything is stored.
	 */
	protected boolean executeShowInvoicePDFAction(final Action action, DataObject dataObject, ODBTable table) throws Exception {
		
		ArrayList selectedTableRows = (ArrayList) getSelectedTableRowsIncludingActive(table);

		return executeShowInvoicePDFAction(action, dataObject, selectedTableRows.toArray());
		
	}
	
	
	/**
	 * Rows are stored on the action before the writing-paper check, so downloadInvoices finds them
	 * whether or not the choice window opens. Without configured writing paper the method returns
	 * false and shows no window.
	 */
	protected boolean executeShowInvoicePDFAction(final Action action, DataObject dataObject, Object[] selectedTableRows) throws Exception {
	
		action.putObject("table-rows",
				selectedTableRows);

		if (GebruiksgroepHelper.isBriefpapierIngesteld()) {
							
			BillingWindow printWindow = getCustomizeInvoiceOutputWindow(selectedTableRows, "download");
			
			dataObject.addUIObject(printWindow);
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Collects the InvoiceProcess objects of the selected rows. It stores them, the adapter name
	 * and the table on the action for printInvoices. The helper already throws on an empty
	 * selection, so the check below only adds a guard against null.
	 */
	protected boolean executePrintPDFAction(final Action action, DataObject dataObject, ODBTable table, final CommonRow row) throws Exception {
		ArrayList selectedInvoiceProcessRows = (ArrayList) getSelectedTableRowsIncludingActive(table);

		if ( selectedInvoiceProcessRows == null || selectedInvoiceProcessRows.size() == 0) {
			throw new UserMessageException("msg-nothing-selected");
		}

		ArrayList selectedInvoiceProcesses = new ArrayList();
		
		for (int rowNumber = 0; rowNumber < selectedInvoiceProcessRows.size(); rowNumber++) {

			TableRow tableRow =  (TableRow) selectedInvoiceProcessRows.get(rowNumber);
			
			InvoiceProcess invoiceProcess = (InvoiceProcess) tableRow.getObject();
			
			selectedInvoiceProcesses.add(invoiceProcess);			
		}
		
		action.putObject("adapter", getAdapterName());
		
		action.putObject("invoice-processes", selectedInvoiceProcesses.toArray());
		
		action.putObject("table", table);

		if (GebruiksgroepHelper.isBriefpapierIngesteld()) {			

			// Passes both the rows and the processes. The window's OK action then puts
			// invoice-processes when the adapter is an InvoiceProcessAdapter and the action is
			// "print".
			BillingWindow printWindow = getCustomizeInvoiceOutputWindow(selectedInvoiceProcessRows.toArray(), this, selectedInvoiceProcesses.toArray(), "print");
			
			dataObject.addUIObject(printWindow);
			
			return true;
		
		}
		
		return false;
		
	}	
	
	
	protected ContextAction getGoedkeurenContextAction(final BillingODBTable table) throws Exception {
			
		// Row context action bound to the adapter's default action. Executing it runs
		// executeGoedkeurenAction on the given table.
		ContextAction contextAction = 
			new RowContextAction(
				"thumb_up.png",
				"approve-invoice", this, getDefaultAction()) {
				
				private static final long serialVersionUID = 8243723440433188624L;

				public boolean execute(DataObject dataObject) throws Exception {
					
					return executeGoedkeurenAction(dataObject, table);
				}
		};
			
		contextAction.setContextTarget(1);
		
		return contextAction;
	}
	
		
	protected ContextAction getAfkeurenContextAction(final BillingODBTable table) throws Exception {
		
		// Row context action bound to the default action. It runs executeAfkeurenAction, which
		// rejects directly or opens the reject window.
		ContextAction contextAction = 
			new RowContextAction(
				"thumb_down.png",
				"afkeuren", this, getDefaultAction()) {
		
				private static final long serialVersionUID = 8243723440433188624L;
		
				public boolean execute(DataObject dataObject) throws Exception {
					
					return executeAfkeurenAction(dataObject, table);
				}
		};
		
		contextAction.setContextTarget(1);
		
		return contextAction;
	}
	
	protected ContextAction getBijlagenContextAction(final BillingODBTable table) throws Exception {
		
		// Row context action that opens the attachment maintenance window for the object of the
		// row it belongs to.
		ContextAction contextAction = 
			new RowContextAction(
				"attach.png",
				"attachments...", this, getDefaultAction()) {
		
				private static final long serialVersionUID = 8243723440433188624L;
		
				public boolean execute(DataObject dataObject) throws Exception {
					
					return executeOnderhoudenBijlagenAction(dataObject, table, ((TableRow) getTableRow()).getObject());
				}
			}
		;
		
		contextAction.setContextTarget(1);
		
		return contextAction;
	}	
	
	
	protected ContextAction getAccordeerFactuurContextAction(final BillingAdapter adapter, final BillingODBTable table) throws Exception {
		
		// The explicit adapter is used only for the action binding. The execute body runs
		// executeAccordeerFactuurAction on this instance.
		ContextAction contextAction = 
			new RowContextAction(
				"thumb_up.png",
				"goedkeuren-factuur", adapter, getDefaultAction()) {
		
				private static final long serialVersionUID = 8243723440433188624L;
		
				public boolean execute(DataObject dataObject) throws Exception {
					
					return executeAccordeerFactuurAction(dataObject, table);
				}
		};
		
		contextAction.setContextTarget(1);
		
		return contextAction;
	}	
	
	protected ContextAction getAfhandelenDoorgestuurdeFactuurContextAction(final BillingAdapter adapter, final BillingODBTable table) throws Exception {
		
		// Row context action that opens the forwarded-invoice window for the first selected row.
		ContextAction contextAction = 
			new RowContextAction(
				"cog_go.png",
				"afhandelen-doorgestuurde-factuur", adapter, getDefaultAction()) {
		
				private static final long serialVersionUID = 8243723440433188624L;
		
				public boolean execute(DataObject dataObject) throws Exception {
					
					return executeAfhandelenDoorgestuurdeFactuurAction(dataObject, table);
				}
		};
		
		contextAction.setContextTarget(1);
		
		return contextAction;
	}	
	
	protected ContextAction getTonenRouteTabelFactuurContextAction(final BillingAdapter adapter, final BillingODBTable table) throws Exception {
		
		// Row context action that shows the invoice's route steps.
		ContextAction contextAction = 
			new RowContextAction(
				"arrow_out.png",
				"toon-routetabel-factuur", adapter, getDefaultAction()) {
		
				private static final long serialVersionUID = -1588563369969357471L;
		
				public boolean execute(DataObject dataObject) throws Exception {
					
					return executeToonRouteFactuurAction(dataObject, table);
				}
		};
		
		contextAction.setContextTarget(1);
		
		return contextAction;
	}	
	
	protected ContextAction getTonenAccorderingsInfoContextAction(final BillingAdapter adapter, final BillingODBTable table) throws Exception {
		
		// Row context action that shows the invoice's accordering history.
		ContextAction contextAction = 
			new RowContextAction(
				"information.png",
				"toon-accorderingsinfo", adapter, getDefaultAction()) {
		
				private static final long serialVersionUID = -1588563369969357471L;
		
				public boolean execute(DataObject dataObject) throws Exception {
					
					return executeToonAccorderingsInfoAction(dataObject, table);
				}
		};
		
		contextAction.setContextTarget(1);
		
		return contextAction;
	}

	protected boolean executeToonRouteFactuurAction(DataObject dataObject,
			final BillingODBTable table) throws Exception {
	
		ArrayList selectedTableRows = getSelectedTableRowsIncludingActive(table);
		
		TableRow tableRow;

		// Like the other execute...Action methods, this shows a window for the first selected row
		// only. The window's next button walks the rest.
		for (int rowNumber = 0; rowNumber < selectedTableRows.size(); rowNumber++) {

			tableRow = (TableRow) selectedTableRows.get(rowNumber);

			dataObject.addUIObject(getToonRouteFactuurWindow(table, tableRow));
			
			return true;
		}

		return false;
		
	}		
	
	protected boolean executeToonAccorderingsInfoAction(DataObject dataObject,
			final BillingODBTable table) throws Exception {
	
		ArrayList selectedTableRows = getSelectedTableRowsIncludingActive(table);
		
		TableRow tableRow;

		// Same first-row-only pattern. The history window's next button moves on to the following
		// selected row.
		for (int rowNumber = 0; rowNumber < selectedTableRows.size(); rowNumber++) {

			tableRow = (TableRow) selectedTableRows.get(rowNumber);

			dataObject.addUIObject(getToonAccorderingsInfoWindow(table, tableRow));
			
			return true;
		}
		
		return false;
		
	}		
	
	/**
	 * Approval window for the invoice's current route step. It repeats the authorisation check,
	 * then offers next (when several rows are selected), approve and close.
	 */
	public BillingWindow getAccordeerFactuurWindow(final BillingODBTable table, final TableRow tableRow)
			throws Exception {

		if ( ! GebruikerHelper.isGeautoriseerdVoorAccorderen( BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiker())) {
			throw new UserMessageException("msg-niet-geautoriseerd-voor-accorderen");			
		}
		
		final BillingWindow window = new BillingWindow("goedkeuren-factuur");

		final Factuur factuur = (Factuur) tableRow.getObject();

		int labelWidth = 130;
		
		Panel mainPanel = new Panel();
		
		mainPanel.addUIObject(getFactuurHeaderPanel(factuur, labelWidth));

		final HTMLEditor accInfoTekst = getNewEmailHTMLEditor();
		
		FloatBar floatBar = new FloatBar();

		accInfoTekst.setValueAsString("");

		
		if ( getSelectedTableRows(table).size() > 1 ) {
			
		    floatBar.addAction(new Action("next") {
	
			public boolean execute(DataObject dataObject) throws Exception {
	
				tableRow.setSelected(false);
				
				window.closeWindow(dataObject);
				
				reloadPage(table);
				
				return executeAccordeerFactuurAction(dataObject, table);
			}
		    }.setIcon("building_go.png"));
		}

		floatBar.addAction(
				(new Action("goedkeuren-factuur") {
					public boolean execute(DataObject dataObject) throws Exception {
						
						String oudeLocatie;
						
						String nieuweLocatie = null;
						
						oudeLocatie = factuur.getFktHuidigeLocatie(); 
						
						// The current step is closed with indicatie 2 and a handled timestamp. The
						// invoice's old location is recorded as the approving user.
						RoutetabelFactuur routeTabelFactuur = RoutetabelFactuurHelper.getHuidigeLocatie(factuur);					

						routeTabelFactuur.setIndicatieLocatie(2);
						
						routeTabelFactuur.setTimestampAfgehandeld(new Timestamp(System.currentTimeMillis()));
						
						routeTabelFactuur.setGebruikerGeaccordeerd(oudeLocatie);
					
					// zoek volgende locatie
						
						RoutetabelFactuur routeTabelFactuurNieuweLocatie = RoutetabelFactuurHelper.getVolgendeLocatie(factuur);

						// When a next step exists, it becomes current with indicatie 1 and a
						// received timestamp, and the invoice moves there. When none exists the
						// route is finished: the location is cleared, accorderen status becomes 4,
						// the invoice is approved finally and all route steps are removed.
						if ( routeTabelFactuurNieuweLocatie != null ) {
														
							routeTabelFactuurNieuweLocatie.setIndicatieLocatie(1);
							
							routeTabelFactuurNieuweLocatie.setTimestampOntvangen(new Timestamp(System.currentTimeMillis()));
							
							nieuweLocatie = routeTabelFactuurNieuweLocatie.getLocatie();
							
							factuur.setFktHuidigeLocatie(nieuweLocatie);
						
						} else {
							
							factuur.setFktHuidigeLocatie("");
							
							factuur.setFktStatusAccorderen(String.valueOf(4));
							
							goedkeurenDefinitief(factuur);
							
							RoutetabelFactuurHelper.verwijderRouteStappen(factuur);
						}

						// Every approval writes info of kind "3", which the history shows as
						// approved, from the old to the new location. nieuweLocatie stays null
						// when the route ended.
						AccorderingInfoDataBean accorderingInfoDataBean 
						= AccorderingInfoHelper.getNieuwAccorderingInfoBeanVoorFactuur(factuur, "3");

						accorderingInfoDataBean.setInfotekst(accInfoTekst.getValue());
	
						accorderingInfoDataBean.setGebruikervan(oudeLocatie);
						
						accorderingInfoDataBean.setGebruikernaar(nieuweLocatie);

						AccorderingInfoManager_Impl.getInstance().create(accorderingInfoDataBean);
												
						tableRow.setSelected(false);
						
						// In this window the row leaves the table in every adapter, unlike in the
						// reject window.
						table.removeUIObject(tableRow, true);
								
						window.closeWindow(dataObject);
						
						dataObject.addUIObject(new Message("tpl-factuur-is-goedgekeurd", "alert", factuur.getFktConceptNummer(), true));
						
						if ( getSelectedTableRows(table).size() > 0 ) {
							return executeAccordeerFactuurAction(dataObject, table);
						}
						return true;
					}
				})
				.setIcon("thumb_up.png")
			);

		floatBar.addAction(new BillingCloseWindowAction(window));
		
		mainPanel.addUIObject(accInfoTekst);
		
		mainPanel.addUIObject(floatBar);
		
		window.add(mainPanel);

		return window;
	}
	
	/**
	 * Window for a forwarded invoice with two return buttons, one with and one without agreement.
	 * Both are handled by terugsturenDoorgestuurdeFactuur with the matching flag.
	 */
	public BillingWindow getAfhandelenFactuurWindow(final BillingODBTable table, final TableRow tableRow)
		throws Exception {
				
		final BillingWindow window = new BillingWindow("afhandelen-doorgestuurde-factuur");
		
		final Factuur factuur = (Factuur) tableRow.getObject();
		
		int labelWidth = 130;
		
		Panel mainPanel = new Panel();
		
		mainPanel.addUIObject(getFactuurHeaderPanel(factuur, labelWidth));

		final HTMLEditor accInfoTekst = getNewEmailHTMLEditor();
		
		FloatBar floatBar = new FloatBar();
		
		accInfoTekst.setValueAsString("");
		
		if ( getSelectedTableRows(table).size() > 1 ) {
			
		    floatBar.addAction(new Action("next") {
	
			public boolean execute(DataObject dataObject) throws Exception {
	
				tableRow.setSelected(false);
				
				window.closeWindow(dataObject);
				
				reloadPage(table);
				
				return executeAfhandelenDoorgestuurdeFactuurAction(dataObject, table);
			}
		    }.setIcon("building_go.png"));
		}
		
		floatBar.addAction(new Action("terugsturen-factuur-accoord") {
			public boolean execute(DataObject dataObject) throws Exception {
				
				return terugsturenDoorgestuurdeFactuur(table, tableRow,
						window, factuur, accInfoTekst, dataObject, true);
			}
		}.setIcon("thumb_up.png"));
		
		floatBar.addAction(new Action("terugsturen-factuur-niet-accoord") {
			public boolean execute(DataObject dataObject) throws Exception {
				
				return terugsturenDoorgestuurdeFactuur(table, tableRow, window,
						factuur, accInfoTekst, dataObject, false);
			}
		}.setIcon("thumb_down.png"));
			
		floatBar.addAction(new BillingCloseWindowAction(window));
						
		mainPanel.addUIObject(accInfoTekst);
		
		mainPanel.addUIObject(floatBar);
		
		window.add(mainPanel);
		
		return window;
	}	

	/**
	 * Returns a forwarded invoice to its route location. The current step gets a handled timestamp
	 * and doorgestuurd 3 or 4 for with or without agreement, its forward fields are cleared and
	 * indicatie goes back to 1. Info of kind "8" or "7" records the return from the forwarding
	 * user to the location, and accorderen status becomes 1. The row is then removed and the next
	 * selected row handled.
	 */
	private boolean terugsturenDoorgestuurdeFactuur(
			final BillingODBTable table, final TableRow tableRow,
			final BillingWindow window, final Factuur factuur,
			final HTMLEditor accInfoTekst, DataObject dataObject, boolean wordtGeaccordeerd)
			throws Exception {
		
		String gebruikerVan;
		
		String gebruikerNaar;
		
		RoutetabelFactuur routeTabelFactuur = RoutetabelFactuurHelper.getHuidigeLocatie(factuur);					
		
		// Read before the setters below clear the forward fields, so the info record still names
		// who forwarded it.
		gebruikerVan = routeTabelFactuur.getGebruikerDoorgestuurd();
		
		gebruikerNaar = routeTabelFactuur.getLocatie();

		routeTabelFactuur.setTimestampAfgehandeld(new Timestamp(System.currentTimeMillis()));
		
		routeTabelFactuur.setDoorgestuurd(wordtGeaccordeerd ? 3 : 4);					
		
		routeTabelFactuur.setTmestampDoorgestuurd(null);
		
		routeTabelFactuur.setGebruikerDoorgestuurd(null);
		
		routeTabelFactuur.setIndicatieLocatie(1);
		
  		AccorderingInfoDataBean accorderingsInfoBean 
        = AccorderingInfoHelper.getNieuwAccorderingInfoBeanVoorFactuur(factuur, wordtGeaccordeerd ? "8" : "7");
        accorderingsInfoBean.setInfotekst(accInfoTekst.getValue());
        accorderingsInfoBean.setGebruikervan(gebruikerVan);
        accorderingsInfoBean.setGebruikernaar(gebruikerNaar);
        AccorderingInfoManager_Impl.getInstance().create(accorderingsInfoBean);
        
        factuur.setFktStatusAccorderen(String.valueOf(1));

		tableRow.setSelected(false);
		
		table.removeUIObject(tableRow, true);

		window.closeWindow(dataObject);

		dataObject.addUIObject(new Message("tpl-factuur-is-teruggestuurd", "alert", new Object [] {factuur.getFktConceptNummer(), gebruikerNaar}, true));
		
		if ( getSelectedTableRows(table).size() > 0 ) {
			return executeAfhandelenDoorgestuurdeFactuurAction(dataObject, table);
		}
	
		return true;
	}
	
	/**
	 * Read-only window listing the invoice's route steps ordered by volgnummerRoute. A missing
	 * route table raises msg-routetabel-niet-gevonden before any UI is built.
	 */
	protected BillingWindow getToonRouteFactuurWindow(final BillingODBTable table, final TableRow tableRow)
		throws Exception {
		
		final BillingWindow window = new BillingWindow("toon-routetabel-factuur");

		final Factuur factuur = (Factuur) tableRow.getObject();
		
		if (RoutetabelHelper.getRouteTabel(factuur.getFktAccRouteCode()) == null) {
			
			throw new UserMessageException("msg-routetabel-niet-gevonden");	
		}
		
		Panel mainPanel = new Panel();
		
		mainPanel.setForceBorder(true);
		
		mainPanel.addUIObject(getFactuurHeaderPanel(factuur, 130));
		
		CollectionTable routeTable 
		= new CollectionTable(RoutetabelFactuur.class, RoutetabelFactuurHelper.getRouteTabelFactuurCollection(factuur), 12);
		
		routeTable.setColumnNames(new String [] {"volgnummerRoute", "locatie", "indicatieLocatie", "timestampOntvangen", "timestampAfgehandeld", "gebruikerGeaccordeerd"});
		routeTable.setColumnSizes(new short [] {90, 120, 120, 100, 100, 120});
		routeTable.setColumnTypes(new String [] {"number", "text", "text", "timestamp", "timestamp", "text"});
		
		// Only the third column, indicatieLocatie, gets a display transformer.
		routeTable.setDisplayTransformers(new Transformer [] {null, null, new IndicatieLocatieTransFormer()});
		
		routeTable.setSortable(true);
		
		routeTable.setHeight(285);
		
		routeTable.setName("factuurRouteTable");
			
		routeTable.setTextCodeMultipleObjects("locaties");
		
		routeTable.setTextCodeSingleObject("locatie");
		
		routeTable.orderByColumn("volgnummerRoute");
		
		routeTable.reload();
		
		mainPanel.addUIObject(routeTable);
		
		
		FloatBar floatBar = new FloatBar();
		
		if ( getSelectedTableRows(table).size() > 1 ) {
			
		    floatBar.addAction(new Action("next") {
	
			public boolean execute(DataObject dataObject) throws Exception {
	
				tableRow.setSelected(false);
				
				window.closeWindow(dataObject);
				
				reloadPage(table);
				
				return executeToonRouteFactuurAction(dataObject, table);
			}
		    }.setIcon("building_go.png"));
		}		
		
		floatBar.addAction(new BillingCloseWindowAction(window, "close"));
		
		mainPanel.addUIObject(floatBar);
		
		window.add(mainPanel);		
		
		return window;
	}	
	
	/**
	 * History window with one bordered panel per accordering info record. Each panel holds an
	 * icon, a sentence chosen by soortinfo, and a details button when the record has text. It
	 * works for concept and historical invoices. Any other row object, or an empty history, raises
	 * msg-geen-accorderingsinfo-gevonden.
	 */
	protected BillingWindow getToonAccorderingsInfoWindow(final BillingODBTable table, final TableRow tableRow)
	throws Exception {
		
		final BillingWindow window = new BillingWindow("toon-accorderingsinfo");

		Object object = tableRow.getObject();
		
		Panel bodyPanel = new Panel();
				
		Collection accorderingsInfoCollection = null;
		
		if (object instanceof Factuur) {
			final Factuur factuur = (Factuur) object;

			bodyPanel.addUIObject(getFactuurHeaderPanel(factuur, 130));
			
			accorderingsInfoCollection = AccorderingInfoHelper.getAccordingsInfoCollection(factuur);
		
		} else if (object instanceof HistorieFactuurkop) {
			
			final HistorieFactuurkop historischeFactuur = (HistorieFactuurkop) object;
			
			bodyPanel.addUIObject(getFactuurHeaderPanel(historischeFactuur, 130));
			
			accorderingsInfoCollection = AccorderingInfoHelper.getAccordingsInfoCollection(historischeFactuur);
		}
		
		if (accorderingsInfoCollection == null || accorderingsInfoCollection.size() == 0) {
			
			throw new UserMessageException("msg-geen-accorderingsinfo-gevonden");
		}
		
		Panel infoPanel = new Panel();
		
		infoPanel.setHeight(240);
		
		if (accorderingsInfoCollection != null && accorderingsInfoCollection.size() > 0) {
			

			Iterator iter;
			
			ArrayList textInfoGridArrayList = new ArrayList();
						
			Panel panel;
			
			for (iter = accorderingsInfoCollection.iterator(); iter.hasNext();) {
	
				panel = new Panel();
				
				panel.setForceBorder(true);
				
				final AccorderingInfo accorderingInfo = (AccorderingInfo) iter.next();
				
				// The target shown is gebruikernaar, or the e-mail address when that is empty.
				String gebruikerNaar = accorderingInfo.getGebruikernaar().length() > 0 ? accorderingInfo.getGebruikernaar() : accorderingInfo.getEmailadres();
				
				final ESPGridLayout panelBodyGridLayout = new ESPGridLayout();
					
				panelBodyGridLayout.setWidth("100%");
				
				String timestamp = Formathelper.getFormattedTimestamp(accorderingInfo.getTimestampAccinfo());
				
				Label infoHeader = new Label("");

				Image image = new Image("");
				
				// Kinds "1" and "6" produce the same sentence and icon. An unlisted kind keeps the
				// empty label and empty image.
				if ("4".equals(accorderingInfo.getSoortinfo())) {
					infoHeader = new Label("Op " + timestamp + " werd deze factuur in de wacht gezet door "
							+ accorderingInfo.getGebruikervan() + ".");
					image = new Image("wait", "clock.png");
				}  else if ("9".equals(accorderingInfo.getSoortinfo())) {
					infoHeader = new Label("Op " + timestamp + " heeft "
							+ accorderingInfo.getGebruikervan() + " deze factuur terug in bezit genomen.");
					image = new Image("algemeen", "information.png");
				} else if ("1".equals(accorderingInfo.getSoortinfo())) {
					infoHeader = new Label("Op " + timestamp + " stuurde "
							+ accorderingInfo.getGebruikervan() + " deze factuur naar "
							+ gebruikerNaar + ".");
					image = new Image("relayed", "arrow_right.png");
				} else if ("6".equals(accorderingInfo.getSoortinfo())) {
					infoHeader = new Label("Op " + timestamp + " stuurde "
							+ accorderingInfo.getGebruikervan() + " deze factuur naar "
							+ gebruikerNaar + ".");
					image = new Image("relayed", "arrow_right.png");
				} else if ("3".equals(accorderingInfo.getSoortinfo())) {
					infoHeader = new Label("Op " + timestamp + " werd deze factuur geaccordeerd door "
							+ accorderingInfo.getGebruikervan() + ".");
					image = new Image("approved", "thumb_up.png");
				} else if ("5".equals(accorderingInfo.getSoortinfo())) {
					infoHeader = new Label("Op " + timestamp + " werd deze factuur afgekeurd door "
							+ accorderingInfo.getGebruikervan() + ".");
					image = new Image("afgekeurd", "thumb_down.png");
				} else if ("8".equals(accorderingInfo.getSoortinfo())) {
					infoHeader = new Label("Op " + timestamp + " werd deze factuur met accoord teruggestuurd door "
							+ accorderingInfo.getGebruikervan() + ".");
					image = new Image("approved", "thumb_up_back.png");
				} else if ("7".equals(accorderingInfo.getSoortinfo())) {
					infoHeader = new Label("Op " + timestamp + " werd deze factuur teruggestuurd door "
							+ accorderingInfo.getGebruikervan() + ".");
					image = new Image("afgekeurd", "thumb_down_back.png");
				} else if ("0".equals(accorderingInfo.getSoortinfo())) {
					infoHeader = new Label("Op " + timestamp + " werd deze factuur in route gebracht door "
							+ accorderingInfo.getGebruikervan() + ".");
					image = new Image(null, "star.png");
				} 

				Span span = new Span(infoHeader, "smallText");
				
				// Clicking details adds a disabled editor with the record's text to this record's
				// own grid. Each action captures its own grid and record.
				Action details = new Action("details") {
					@Override
					public boolean execute(DataObject dataObject) throws Exception {
						HTMLEditor details = getAccorderingInfoDetailsHTMLEditor(accorderingInfo);
						panelBodyGridLayout.add(details, 1, 1, 1, 1, ESPGridLayoutConstraints.GRID_FILL_NONE, ESPGridLayoutConstraints.GRID_ANCHOR_WEST);
						return true;
					}
				};

				// Three columns: the icon, the sentence, and the details button.
				panelBodyGridLayout.setColumnWidths(new short []{20, 540, 40});
				panelBodyGridLayout.add(image, 0, 0, 1, 1,ESPGridLayoutConstraints.GRID_FILL_NONE, ESPGridLayoutConstraints.GRID_ANCHOR_WEST);
				panelBodyGridLayout.add(span, 0, 1, 1, 1,ESPGridLayoutConstraints.GRID_FILL_NONE, ESPGridLayoutConstraints.GRID_ANCHOR_WEST);
				
			    if (accorderingInfo.getInfotekst() != null && accorderingInfo.getInfotekst().length() > 0) {
			    	panelBodyGridLayout.add(details, 0, 2, 1, 1,ESPGridLayoutConstraints.GRID_FILL_NONE, ESPGridLayoutConstraints.GRID_ANCHOR_EAST);
			    }

			    panel.addUIObject(panelBodyGridLayout);	
				
			    textInfoGridArrayList.add(panel);
			}
			
			// Panels are collected first and then added in the order the collection returned the
			// records.
			for (iter = textInfoGridArrayList.iterator(); iter.hasNext();) {
				
				infoPanel.addUIObject((Panel) iter.next());
			}
		}
		
		bodyPanel.addUIObject(infoPanel);
		
		FloatBar floatBar = new FloatBar();
		
		if ( getSelectedTableRows(table).size() > 1 ) {
			
		    floatBar.addAction(new Action("next") {
	
			public boolean execute(DataObject dataObject) throws Exception {
	
				tableRow.setSelected(false);
				
				window.closeWindow(dataObject);
				
				reloadPage(table);
				
				return executeToonAccorderingsInfoAction(dataObject, table);
			}
		    }.setIcon("building_go.png"));
		}		
		
		floatBar.addAction(new BillingCloseWindowAction(window, "close"));
		
		bodyPanel.addUIObject(floatBar);					
		
		window.add(bodyPanel);		
		
		return window;
	}
	
	/**
	 * Geeft een HTML Editor met de gestuurde opmerking.
	 *  
	 * @param accorderingInfo
	 * @return  HTMLEditor
	 * @throws Exception
	 */
	private HTMLEditor getAccorderingInfoDetailsHTMLEditor(AccorderingInfo accorderingInfo) throws Exception {
		// Disabled so the stored text is shown only, and 520 wide inside the 540 text column of
		// the history grid.
		HTMLEditor infoTekst = new HTMLEditor("simple");
		infoTekst.setDiscardLabel(true);
		infoTekst.setDisabled(true);
		infoTekst.setValueAsString(accorderingInfo.getInfotekst());
		infoTekst.setWidth(520);
		infoTekst.setHeight(6);
		return infoTekst;
	}

	/**
	 * Resumes the previous process through the base class, then calls close. An exception from
	 * close propagates here, unlike in destroyAdapter.
	 */
	public DataObject destroyAndResumePreviousActiveProcess(final DataObject _dataObject) throws Exception {
		DataObject dataObject = super.destroyAndResumePreviousActiveProcess(_dataObject);
		close();
		
		return dataObject;
	}

	/**
	 * close failures are logged at info level, and only when they carry a message, so destroying
	 * the adapter never throws.
	 */
	public void destroyAdapter(DataObject _dataObject) {
		super.destroyAdapter(_dataObject);
		try {
			close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.info(e.getMessage());
			}
		}
	}
	
	/**
	 * Subclass cleanup, called from destroyAndResumePreviousActiveProcess and destroyAdapter.
	 */
	public abstract void close() throws Exception;
	

	/**
	 * Prints the incremented counter and the elapsed milliseconds to standard out and returns the
	 * new counter for chaining. With documentNumber 4 and a start 1500 ms ago it prints "5 1500"
	 * and returns 5.
	 */
	protected int logTimestamp(int documentNumber, long startTime) {

		System.out.println(++documentNumber + " "
				+ (System.currentTimeMillis() - startTime));		
		
		return documentNumber;
	}

}
