/*
 * Builds the screen that lists invoice processes and offers the actions on them. main reads
 * niveau, dataOmgeving and gebruiksgroepCode from the session and fills the field-key arrays.
 * getProcessPanel then builds either one selectable table (niveau "S") or four tabs whose tables
 * filter the same InvoiceProcess data by status and send method. All tables share the
 * locale-ordered column arrays from initProcessData, so fillKeyMaps must run before
 * getProcessPanel. Most actions record activeTabNr so the rebuilt screen reopens that tab. The
 * mail and upload flows pass through a writing-paper dialog, coordinated by the
 * addWritingPaperValueSelected flag.
 */
package nl.braravel.billing.adapters;

import java.sql.Time;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import nl.braravel.billing.ApplicationConstants;
import nl.braravel.billing.configuration.ApplicationConfiguration;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.InvoiceProcessConnector;
import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.billing.db.InvoiceProcessDataBean;
import nl.braravel.billing.db.InvoiceProcessManagerFactory;
import nl.braravel.billing.db.StickyAttachment;
import nl.braravel.billing.dbhelpers.FactuurHelper;
import nl.braravel.billing.dbhelpers.GebruiksgroepHelper;
import nl.braravel.billing.dbhelpers.HistorischeFactuurHelper;
import nl.braravel.billing.dbhelpers.InvoiceProcessHelper;
import nl.braravel.billing.dbhelpers.MailHistoryHelper;
import nl.braravel.billing.dbhelpers.StickyAttachmentHelper.StickyAttachmentHelper;
import nl.braravel.billing.uiobjects.BillingCloseWindowAction;
import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.billing.uiobjects.BillingWindow;
import nl.braravel.billing.uiobjects.RowContextAction;
import nl.braravel.billing.util.BillingInputComponentSupplier;
import nl.braravel.billing.util.helpers.BillingXMLHelper;
import nl.braravel.billing.util.helpers.IngisHelper;
import nl.braravel.billing.util.transformers.DateAndTimeTransformer;
import nl.braravel.billing.util.transformers.ImageTransFormer;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.quarara.esp.dataobject.BinaryObject;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CommonRow;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.ConfirmationWindow;
import nl.quarara.esp.uiobjects.ContextAction;
import nl.quarara.esp.uiobjects.ContextMenu;
import nl.quarara.esp.uiobjects.EmailWindow;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.Image;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.ODBTable;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.Paragraph;
import nl.quarara.esp.uiobjects.ProgressBar;
import nl.quarara.esp.uiobjects.RadioButton;
import nl.quarara.esp.uiobjects.RadioGroup;
import nl.quarara.esp.uiobjects.Separator;
import nl.quarara.esp.uiobjects.Tab;
import nl.quarara.esp.uiobjects.TabActivateAction;
import nl.quarara.esp.uiobjects.TabbedPanel;
import nl.quarara.esp.uiobjects.TableRow;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.esp.uiobjects.Window;
import nl.quarara.esp.util.CommonObjectDataReader;
import nl.quarara.esp.util.CursorEntry;
import nl.quarara.esp.util.Transformer;
import nl.quarara.jeelog.Log;
import nl.quarara.mail.Attachment;

public class InvoiceProcessAdapter extends BillingAdapter
{
	// Standaard tabelinstellingen voor niveau 'S'
	private static final String defaultTableSettingsSYS = "selectColumn=22|administratie=102|attachments=50|boekjaar=40|conceptfactuurnummer=101|dataOmgeving=90|definitieffactuurnummer=94|endTime=70|factuurAfdrukken=10|factuurDatum=323|error=16|gebrID=72|gebruiksgroep=94|gebruiksgroepBoekjaar=40|gegevensSoort=10|jobLog=120|omschrijving=240|pDFCreated=29|periode=20|printed=50|runnummer=81|startTime=70|status=79|submitDate=80|submitTime=78|userID=100|sent=50|tableWidth=980|tableHeight=339" +
											    "|columnsToDisplay=error;dataOmgeving;administratie;gebruiksgroep;conceptfactuurnummer;status;definitieffactuurnummer;startTime;endTime;omschrijving|sortedColumn=runnummer|desc=true";
	
	// Standaard tabelinstellingen voor niveau 'A' (per dataomgeving)
	private static final String defaultTableSettingsAPL = "selectColumn=22|addWritingPaper=50|addWritingPaperAtSendMail=50|administratie=50|boekjaar=40|conceptfactuurnummer=101|dataBibliotheek=100|dataOmgeving=30|definitieffactuurnummer=94|endTime=70|fAKVersie=90|factuurDatum=323|error=16|gebrID=72|gebruiksgroep=100|gebruiksgroepBoekjaar=40" +
												"|mailSent=29|object=120|omschrijving=287|pDFCreated=29|periode=20|runnummer=81|sendMail=50|startTime=70|status=71|submitTime=78|systeem=240|transnr=50|userID=100|volgnr=50|password=240|tableWidth=980|tableHeight=339" +
												"|columnsToDisplay=error;dataOmgeving;conceptfactuurnummer;status;definitieffactuurnummer;startTime;endTime;gebrID;runnummer;omschrijving;mailSent;pDFCreated|sortedColumn=runnummer|desc=true";
	
	// Standaard tabelinstellingen voor niveau 'G' (per dataomgeving en gebruiksgroep)
	private static final String defaultTableSettingsGBR = "selectColumn=22|administratie=50|attachments=20|boekjaar=40|conceptfactuurnummer=100|dataOmgeving=30|definitieffactuurnummer=105|endTimeStamp=127|factuurAfdrukken=10|factuurDatum=323|error=16|gebrID=63|gebruiksgroep=100|gebruiksgroepBoekjaar=40" +
												"|gegevensSoort=10|jobLog=120|omschrijving=261|pDFCreated=20|periode=20|printed=50|runnummer=72|sessionNumber=150|startTimeStamp=126|status=71|submitTimeStamp=160|userID=100|sent=50|tableWidth=980|tableHeight=339" +
												"|columnsToDisplay=error;conceptfactuurnummer;status;definitieffactuurnummer;startTimeStamp;gebrID;runnummer;omschrijving;pDFCreated;attachments|pageSize=25|sortedColumn=endTimeStamp|desc=false";

	/**
	 * Keys of the InvoiceProcess fields as returned by InvoiceProcessHelper. fillKeyMaps copies
	 * this set into both processSearchNames and processColumnNames, so both arrays start with the
	 * same names in the set's iteration order.
	 */
	private HashSet processFieldKeySet;
	private String[] processSearchNames;
	private String[] processColumnNames;
	/**
	 * Search input components per column name. It starts empty and is replaced in initProcessData
	 * by the map from getInputComponentsForSearchPanel, which runs before getProcessTable hands it
	 * to a table.
	 */
	private HashMap processOrderedSearchInputComponents = new HashMap();

	/**
	 * Locale-ordered column data computed by initProcessData from processOrderedColumnNames. All
	 * four table builders pass these same arrays to their table, so the tables share one column
	 * layout and differ only in order, filter, selection and row handling.
	 */
	private String[] processOrderedColumnNames;
    private String[] processOrderedSearchNames;
    private String[] processOrderedFieldTypes;
	private String[] processOrderedColumnLabels;
	private String[] processOrderedToolTips;
	private boolean[] processColumnsSortable;
	private Transformer[] processDisplayTransFormers;
	
	private Set processOrderedFieldKeyMap;
	private Set nonSortableProcessColumnNames = new HashSet();
    
	
	/**
	 * Panel built by getProcessPanel during main and added to the response.
	 */
	private Panel activePanel;
	/**
	 * Session values read at the start of main. They feed the row filters of each table and the
	 * choice of actions, so they must be set before getProcessPanel runs.
	 */
	private String dataOmgeving;
	private String gebruiksgroepCode;
	/**
	 * Branches in this class test it against "S", "A" and "G". For any other value the tables get
	 * no default settings, name or filter, and the process float bar keeps only refresh and close.
	 */
	private String niveau;
	/**
	 * Tab to open when the panel is rebuilt. Actions write it before the screen is rebuilt through
	 * main, and getProcessPanel passes it to setActiveTab; it starts at 0, the process tab.
	 */
	private int activeTabNr = 0;

	/**
	 * One table per tab; at niveau "S" only processTable is built. updateOtherTabs swaps in fresh
	 * mailTable, printTable and anachronTable instances, and the tab activate actions pick them up
	 * because they read these fields at the moment they run.
	 */
	private BillingODBTable processTable;
	private BillingODBTable mailTable;
	private BillingODBTable printTable;
	private BillingODBTable anachronTable;
	
	/**
	 * Only created when niveau is not "S". updateOtherTabs reads it and is called from
	 * processTable's postAutoReload, and getProcessTable switches auto reload on only outside "S".
	 */
	private TabbedPanel tabbedPanel;
	/**
	 * Tab positions that match the order in which getProcessPanel adds the tabs, so getTab and
	 * setActiveTab find each tab by these numbers.
	 */
	private static final int TAB_PROCESS = 0;
	private static final int TAB_MAIL    = 1;
	private static final int TAB_PRINT   = 2;
	private static final int TAB_ANACHRON   = 3;

	/**
	 * One-shot flag shared by getSendInvoiceWindow and the writing-paper dialog. Callers clear it,
	 * so getSendInvoiceWindow first returns the dialog. The dialog's OK sets the flag and calls
	 * getSendInvoiceWindow again, which clears it and builds the e-mail window.
	 */
	private boolean addWritingPaperValueSelected;
	/**
	 * Read only in handleAttachmentsAndWritingPaperAndCopyImage. While it is false, no sticky
	 * attachment is looked up or added to a mail.
	 */
	private boolean useStickyAttachments = false;
	
	public InvoiceProcessAdapter(DataObject dataObj) throws Exception
	{
		super(dataObj);
	}

	/**
	 * Rebuilds the whole screen; reload delegates here too. fillKeyMaps must come before
	 * getProcessPanel because initProcessData orders the arrays it fills. The session values are
	 * read before the panel is built because the table filters and float bars depend on them.
	 */
	public DataObject main(DataObject dataObj) throws Exception
	{
		clearScreen(true, false);
		
		fillKeyMaps();
		
		niveau = BillingConnectionHelper.getFAKSessionBean().getNiveau();
		dataOmgeving = BillingConnectionHelper.getFAKSessionBean().getDataOmgeving();
		gebruiksgroepCode = BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepCode();
		
		activePanel = getProcessPanel();
		
		dataObj.addUIObject(activePanel);
		// Confirmation messages queued by addMessageForUpdatedAdapter, for example after an
		// upload, are attached to this response and the list is then cleared.
		if(messages != null)
		{
			dataObj.addUIObject(messages);
			messages.clear();
		}

		return dataObj;
	}
	
	private Panel getProcessPanel() throws Exception
	{
		// Must run first: every table builder below reads the ordered column arrays, labels,
		// tooltips and transformers that this call computes for the request's locale.
		initProcessData(dataObject);
		
		Panel panel = new Panel();
		panel.addUIObject(new Header("facturen-in-verwerking", "screen_name"));
			
		// At niveau "S" the screen is a single table with a filter search panel and multiple
		// selection. Every other niveau gets four tabs over the same InvoiceProcess data, each
		// with its own filter.
		if("S".equals(niveau)) //$NON-NLS-1$
		{
			processTable = getProcessTable();
			processTable.reload();
			panel.addUIObject(createSearchPanel(processTable));
			panel.addUIObject(processTable);
			panel.addUIObject(getProcessFloatBar(processTable));
		}
		else
		{
			tabbedPanel = new TabbedPanel();

			// Eerste tabblad: te verwerken facturen
			{
				processTable = getProcessTable();
				// The tab is built after processTable is assigned because its label reads
				// processTable.getCount(). The same order holds for the mail, print and
				// TAB_ANACHRON tabs below.
				final Tab tab = getProcessTab();
				tabbedPanel.add(tab, new TabActivateAction(tab, tabbedPanel)
				{
					// Each activation drops the tab's old content panel, reloads the table and
					// builds a new panel, so the rows, counts and float bar match current data.
					// Without the removal the tab would hold two panels.
					public boolean execute(DataObject dataObj) throws Exception
					{
						tab.removeUIObjects(Panel.class, true);
						processTable.reload();
						tab.add(getProcessTabPanel());
						return super.execute(dataObj);
					}
				});
			}
			
			// Tweede tabblad: te mailen facturen
			{
				mailTable = getMailTable();
				final Tab tab = getMailTab();
				tabbedPanel.add(tab, new TabActivateAction(tab, tabbedPanel)
				{
					public boolean execute(DataObject dataObj) throws Exception
					{
						tab.removeUIObjects(Panel.class, true);
						mailTable.reload();
						tab.add(getMailTabPanel());
						return super.execute(dataObj);
					}
				});
			}
			
			// Derde tabblad: te printen facturen
			{
				printTable = getPrintTable();
				final Tab tab = getPrintTab();
				tabbedPanel.add(tab, new TabActivateAction(tab, tabbedPanel)
				{
					public boolean execute(DataObject dataObj) throws Exception
					{
						tab.removeUIObjects(Panel.class, true);
						printTable.reload();
						tab.add(getPrintTabPanel());
						return super.execute(dataObj);
					}
				});
			}
			
			// Vierde tabblad: te Anachron verzenden facturen
			{
				anachronTable = getAnachronTable();
				final Tab tab = getAnachronTab();
				tabbedPanel.add(tab, new TabActivateAction(tab, tabbedPanel)
				{
					public boolean execute(DataObject dataObj) throws Exception
					{
						tab.removeUIObjects(Panel.class, true);
						anachronTable.reload();
						tab.add(getAnachronTabPanel());
						return super.execute(dataObj);
					}
				});
			}
			
			// Actief tabblad
			tabbedPanel.setActiveTab(activeTabNr);
			
			panel.addUIObject(tabbedPanel);
		}

		return panel;  
    }

	/**
	 * Used only at niveau "S". The search panel is built over the locale-ordered search names, and
	 * the table's input components are then replaced by those BillingInputComponentSupplier gives
	 * for the same names.
	 */
	private UIObject createSearchPanel(BillingODBTable table) throws Exception
	{
		CommonTable.SearchPanel searchPanel = table.createSearchWithFilterPanel(processOrderedSearchNames, true);
		table.setInputComponents(getSearchPanelInputComponents(InvoiceProcess.class, processOrderedSearchNames));
		return searchPanel;
	}
	
	/**
	 * Names for which the supplier returns null are left out, so the map may hold fewer entries
	 * than columnNames has. An empty array gives an empty map.
	 */
	private Map getSearchPanelInputComponents(Class<InvoiceProcess> clazz, String[] columnNames) throws Exception
	{
		HashMap map = new HashMap();
		for(int i = 0; i < columnNames.length; i++)
		{
			InputComponent ic = BillingInputComponentSupplier.getInputComponent(clazz, columnNames[i]);
			if(ic != null)
			{
				map.put(columnNames[i], ic);
			}
		}
		return map;
	}
	
	
	/**
	 * Tabblad met de facturen in verwerking.
	 */
	private Tab getProcessTab () throws Exception
	{
		Tab tab = new Tab(getTabLabel(TAB_PROCESS, processTable.getCount()));
		tab.setName( "process" );		
		tab.add(getProcessTabPanel());
		return tab;
	}
	
	private Panel getProcessTabPanel() throws Exception
	{
		Panel panel = new Panel();
		// The process tab uses createSearch with the unordered processSearchNames. The other three
		// tabs use createSearchWithFilterPanel with the same names.
		panel.addUIObject(processTable.createSearch(processSearchNames, true, true, true));
		panel.addUIObject(processTable);
		panel.addUIObject(getProcessFloatBar(processTable));
		return panel;
	}

	/**
	 * Tabblad met de te mailen facturen.
	 */
	private Tab getMailTab () throws Exception
	{
		Tab tab = new Tab(getTabLabel(TAB_MAIL, mailTable.getCount()));
		tab.setName( "mail" );		
		tab.add(getMailTabPanel());
		return tab;
	}

	private Panel getMailTabPanel() throws Exception
	{
		Panel panel = new Panel();
		panel.addUIObject(mailTable.createSearchWithFilterPanel(processSearchNames, false));
		panel.addUIObject(mailTable);
		panel.addUIObject(getMailFloatBar(mailTable));
		return panel;
	}

	/**
	 * Tabblad met de te printen facturen.
	 */
	private Tab getPrintTab () throws Exception
	{
		Tab tab = new Tab(getTabLabel(TAB_PRINT, printTable.getCount()));
		tab.setName( "print" );		
		tab.add(getPrintTabPanel());
		return tab;
	}

	private Panel getPrintTabPanel() throws Exception
	{
		Panel panel = new Panel();
		panel.addUIObject(printTable.createSearchWithFilterPanel(processSearchNames, false));
		panel.addUIObject(printTable);
		panel.addUIObject(getPrintFloatBar(printTable));
		return panel;
	}
	
	/**
	 * Tabblad met de naar Anachron te versturen facturen.
	 */
	private Tab getAnachronTab () throws Exception
	{
		Tab tab = new Tab(getTabLabel(TAB_ANACHRON, anachronTable.getCount()));
		tab.setName( "anachron" );		
		tab.add(getAnachronTabPanel());
		return tab;
	}

	private Panel getAnachronTabPanel() throws Exception
	{
		Panel panel = new Panel();
		panel.addUIObject(anachronTable.createSearchWithFilterPanel(processSearchNames, false));
		panel.addUIObject(anachronTable);
		panel.addUIObject(getAnachronFloatBar(anachronTable));
		return panel;
	}
	
	/**
	 * Example: TAB_MAIL with counter 3 gives the translation of "facturen-te-mailen" followed by "
	 * (3)". With counter 0 the label is the bare translation, so empty tabs show no count.
	 */
	private String getTabLabel(int tabnr, long counter) throws Exception
	{
		String label = null;
		switch (tabnr)
		{
			case TAB_PROCESS: label = translate("facturen-in-verwerking"); break;
			case TAB_MAIL:    label = translate("facturen-te-mailen"); break;
			case TAB_PRINT:   label = translate("facturen-te-printen"); break;
			case TAB_ANACHRON:   label = translate("facturen-te-versturen-naar-anachron"); break;
		}
		if (counter>0) label += " ("+counter+")";
		return label;
	}
	
	/**
	 * Actions by niveau: "S" gets delete and clear-all, "A" gets retry and clear-all, and "G" gets
	 * retry only. Refresh comes first and close last for every niveau.
	 */
	private FloatBar getProcessFloatBar(ODBTable table) throws Exception
	{
		FloatBar bar = new FloatBar();
		bar.addAction(getRefreshAction(table, TAB_PROCESS));
		if(niveau.equals("S")) //$NON-NLS-1$
		{
			bar.addAction(getDeleteAction(table, TAB_PROCESS));
			bar.addAction(getClearAllProcessedAction(table));
		}
		else if(niveau.equals("A")) //$NON-NLS-1$
		{
			bar.addAction(getRetryAction(table));
			bar.addAction(getClearAllProcessedAction(table));
		}
		else if(niveau.equals("G")) //$NON-NLS-1$
		{
			bar.addAction(getRetryAction(table));
		}
		bar.addAction(getCloseAction());
		return bar;
	}
	
	/**
	 * Refresh, delete and close are offered at every niveau. Only "G" can start a mail or show the
	 * invoice PDF from this tab.
	 */
	private FloatBar getMailFloatBar(ODBTable table)
	{
		FloatBar bar = new FloatBar();
		bar.addAction(getRefreshAction(table, TAB_MAIL));
		bar.addAction(getDeleteAction(table, TAB_MAIL));
		if(niveau.equals("G")) //$NON-NLS-1$
		{
			bar.addAction(getEmailAction(table));
			bar.addAction(getShowInvoicePDFAction(table));
		}
		bar.addAction(getCloseAction());
		return bar;
	}
	
	/**
	 * Refresh, delete and close are offered at every niveau. Only "G" can print or show the
	 * invoice PDF from this tab.
	 */
	private FloatBar getPrintFloatBar(ODBTable table)
	{
		FloatBar bar = new FloatBar();
		bar.addAction(getRefreshAction(table, TAB_PRINT));
		bar.addAction(getDeleteAction(table, TAB_PRINT));
		if(niveau.equals("G")) //$NON-NLS-1$
		{
			bar.addAction(getPrintPDFAction(table));
			bar.addAction(getShowInvoicePDFAction(table));
		}
		bar.addAction(getCloseAction());
		return bar;
	}
	
	private FloatBar getAnachronFloatBar(ODBTable table)
	{
		FloatBar bar = new FloatBar();
		bar.addAction(getRefreshAction(table, TAB_ANACHRON));
		bar.addAction(getDeleteAction(table, TAB_ANACHRON));
		if(niveau.equals("G")) //$NON-NLS-1$
		{
			bar.addAction(getUploadAction(table));
			// The test upload button appears only when debug logging is on, next to the regular
			// upload.
			if(Log.debug())
				bar.addAction(getTestUploadAction(table));
			
			bar.addAction(getShowInvoicePDFAction(table));
		}
		bar.addAction(getCloseAction());
		return bar;
	}

	
	/**
	 * Laadt de overige tabellen opnieuw en werkt de labels van alle tabbladen bij.
	 * @param table
	 * @throws Exception
	 */
	private void updateOtherTabs(ODBTable table) throws Exception
	{
		// Called from processTable's postAutoReload. Each builder call makes and reloads a new
		// table, so the counts on all four labels are current. processTable is not rebuilt here;
		// its count comes from its own latest reload. The new tables reach the screen when their
		// tab is next activated.
		mailTable = getMailTable();
		printTable = getPrintTable();
		anachronTable = getAnachronTable();
		
		Tab tabProcess = tabbedPanel.getTab(TAB_PROCESS);
		Tab tabMail = tabbedPanel.getTab(TAB_MAIL);
		Tab tabPrint = tabbedPanel.getTab(TAB_PRINT);
		Tab tabAnachron = tabbedPanel.getTab(TAB_ANACHRON);
		
		tabProcess.setLabel(getTabLabel(TAB_PROCESS, processTable.getCount()));
		tabMail.setLabel(getTabLabel(TAB_MAIL, mailTable.getCount()));
		tabPrint.setLabel(getTabLabel(TAB_PRINT, printTable.getCount()));
		tabAnachron.setLabel(getTabLabel(TAB_ANACHRON, anachronTable.getCount()));
	}
	
	
	/**
	 * Retourneer de getProcessTable 
	 * @return BillingODBTable Tabel met te verwerken facturen
	 * @exception Exception General
	 */
	private BillingODBTable getProcessTable() throws Exception
	{		
		// Anonymous subclass, so that every auto reload of the process table also refreshes the
		// other tabs and decides whether polling continues.
		BillingODBTable table = new BillingODBTable(InvoiceProcessManagerFactory.getInstance(), getTableReader()) 
		{
			public void postAutoReload() throws Exception
			{
				// Refresh alle tabs.
				updateOtherTabs(this);
				
				// Bepaal voor de tab Te verwerken facturen of er auto reload moet staan
				boolean autoReload = true;
				long ni = getCount(); // aantal facturen in de tabel
				long ne = 0; // aantal facturen in fout
				if(ni == 0) // Geen te verwerken facturen meer
				{
					autoReload = false;
					clearTable();
				}
				else
				{
					// Counts the loaded rows in error. Example: 4 rows, all in error, means ne
					// equals ni, so polling stops and one final reload is done. 4 rows with 1 in
					// error keep polling. 0 rows clear the table and stop polling.
					Collection cursorEntrys = getCursorEntrys();
					for (Iterator iterator = cursorEntrys.iterator(); iterator.hasNext();)
					{
						InvoiceProcess tip = (InvoiceProcess) ((CursorEntry)iterator.next()).getObject();
						if(tip.getError()) ++ne;
					}
					
					// Alleen nog facturen in fout: niet meer automatisch verversen
					if(ne == ni)
					{
						autoReload = false;
					}
				}
				
				if(autoReload)
				{
					setAutoReload(true);
				}
				else
				{
					setAutoReload(false);
					reload();
				}
			}
		};

		// Column setup is the same in all four table builders; only sort order, height, selection,
		// filter, context menu and row action differ.
		table.setColumnNames(processOrderedColumnNames);
		table.setColumnTypes(processOrderedFieldTypes);
		table.setColumnLabels(processOrderedColumnLabels);
		table.setColumnTooltipCodes(processOrderedToolTips);
		table.setColumnSortable(processColumnsSortable);
        // Oldest submission first, by submitSequence ascending. The other tabs sort by
        // definitieffactuurnummer descending.
        table.orderByColumn("submitSequence"); //$NON-NLS-1$
        table.setDescending(false);
        table.setDisplayTransformers(processDisplayTransFormers);
        table.setHeight(ApplicationConstants.DEFAULT_TABLE_HEIGHT_WITHOUT_FILTERPANEL);
		table.setSortable(true);
		// Outside "S" the process float bar has no delete, and rows are not selectable. At "S"
		// several rows can be selected for delete.
		if(!"S".equals(niveau)) table.setSelectable(false);
		else table.setMultipleSelect(true);
        table.setInputComponents(processOrderedSearchInputComponents);
        
		table.setTextCodeSingleObject("invoice");
		table.setTextCodeMultipleObjects("invoices");
        
		// Rows with status below 100 are still in processing. Finished rows (status 100) are
		// picked up by the mail, print and TAB_ANACHRON tables instead.
		String processFilter = "status<'100'";
		if(niveau.equals("G")) //$NON-NLS-1$
		{
			table.setDefaultSettings(defaultTableSettingsGBR);
			// "G" narrows the rows to the session's dataOmgeving and gebruiksgroep, "A" to the
			// dataOmgeving only, and "S" sets no filter, so every process is listed. All four
			// builders use these same table names and default settings per niveau.
			table.setFilter( processFilter + " AND dataOmgeving='" + dataOmgeving + "' AND gebruiksgroep='" + gebruiksgroepCode + "'", null);
			table.setName("invoice-processes-gbr");
		}
		else if(niveau.equals("A")) //$NON-NLS-1$
		{
			table.setDefaultSettings(defaultTableSettingsAPL);
			table.setFilter( processFilter + " AND dataOmgeving='" + dataOmgeving + "'", null);
			table.setName("invoice-processes-apl");
		}
		else if(niveau.equals("S")) //$NON-NLS-1$
		{
			table.setDefaultSettings(defaultTableSettingsSYS);
			table.setName("invoice-processes-sys");
		}
		// Right-clicking a row offers the joblog download for that process.
		table.setContextMenu(getJoblogContextMenu());
		table.reload();
		
		// Alleen buiten niveau 'S' automatisch verversen.
		if(!"S".equals(niveau)) table.setAutoReload(true, 1500); 

		return table;
	}
	
	/**
	 * Creeert een contextmenu in de tabel waarmee je de joblog van een rij kunt downloaden
	 * @return
	 * @throws Exception couldn't create contextWindow
	 */
	private ContextMenu getJoblogContextMenu()throws Exception
	{
		ContextMenu menu = new ContextMenu();
		menu.addContextMenuItem(getJobLogContextAction());
		return menu;
	}
	
	/**
	 * Download de joblog van een factuurverwerking
	 * @return
	 * @throws Exception couldn't create contextWindow
	 */
	private ContextAction getJobLogContextAction() throws Exception 
	{
		// The action only stores the row's object under "invoice-process" and returns false.
		// getJoblogFromInvoiceProcess, named as the target method, reads it back through
		// getExecutedActionObject and serves the file as a download.
		ContextAction action =  (ContextAction)new RowContextAction("joblog", InvoiceProcessAdapter.this, "getJoblogFromInvoiceProcess") {
			public boolean execute(DataObject dataObj) throws Exception 
			{
				CommonRow row = (CommonRow) getContextedUIObject();
			    putObject("invoice-process", row.getObject());
				return false;
			}
		}
		.setIsDownloadAction(true)
			.setIcon("application_xp_terminal.png");
		return action;
	}

	/**
	 * Retourneer de getMailTable 
	 * @return BillingODBTable Tabel met te mailen facturen
	 * @exception Exception General
	 */
	private BillingODBTable getMailTable() throws Exception
	{
		BillingODBTable table = new BillingODBTable(InvoiceProcessManagerFactory.getInstance(), getTableReader())
		{
			protected void postprocesCreatedRow(TableRow row) throws Exception
			{
				// Called for each created row, so every row gets the mail context menu built for
				// the current niveau.
				appendMailTableRowContextActions(this, row);
			}
		};
		table.setColumnNames(processOrderedColumnNames);
		table.setColumnTypes(processOrderedFieldTypes);
		table.setColumnLabels(processOrderedColumnLabels);
		table.setColumnTooltipCodes(processOrderedToolTips);
		table.setColumnSortable(processColumnsSortable);
		table.orderByColumn("definitieffactuurnummer"); 
		table.setDescending(true);
        table.setDisplayTransformers(processDisplayTransFormers);
        table.setSortable(true);
        table.setHeight(ApplicationConstants.DEFAULT_TABLE_HEIGHT);
        table.setMultipleSelectable();
		table.setTextCodeSingleObject("invoice");
		table.setTextCodeMultipleObjects("invoices");
		
		// Verstuur 1 factuur per mail via de rij-actie
		if(niveau.equals("G")) //$NON-NLS-1$
		{
			// At "G", clicking a row starts the send flow for that one invoice. Clearing the flag
			// first makes getSendInvoiceWindow show the writing-paper dialog before the e-mail
			// window.
			table.setRowAction(new Action()
			{
				public boolean execute(DataObject dataObj) throws Exception
				{
					InvoiceProcess invoiceProcess = (InvoiceProcess)CommonTable.getClickedTableRowObject(dataObj);
					addWritingPaperValueSelected = false;
					dataObj.addUIObject(getSendInvoiceWindow(new InvoiceProcess[]{invoiceProcess}));
					return true;
				}
			});
		}
		else
			addDummyRowAction(table);
			
		// Finished invoices (status 100) with send method 'E' that are not yet sent. An invoice
		// with 'E' and factuurAfdrukken 'J' matches this filter and the print filter, so it shows
		// on both tabs until it is both sent and printed.
		String mailFilter = "methodeVersturen='E' AND status='100' AND sent=false";
		if(niveau.equals("G")) //$NON-NLS-1$
		{
			table.setDefaultSettings(defaultTableSettingsGBR);
			table.setFilter( mailFilter + " AND dataOmgeving='" + dataOmgeving + "' AND gebruiksgroep='" + gebruiksgroepCode + "'", null);
			table.setName("invoice-processes-gbr");
		}
		else if(niveau.equals("A")) //$NON-NLS-1$
		{
			table.setDefaultSettings(defaultTableSettingsAPL);
			table.setFilter( mailFilter + " AND dataOmgeving='" + dataOmgeving + "'", null);
			table.setName("invoice-processes-apl");
		}
		else if(niveau.equals("S")) //$NON-NLS-1$
		{
			table.setDefaultSettings(defaultTableSettingsSYS);
			table.setName("invoice-processes-sys");
		}
		table.reload();

		return table;
	}
	
	/**
	 * Retourneer de getPrintTable 
	 * @return BillingODBTable Tabel met te printen facturen
	 * @exception Exception General
	 */
	private BillingODBTable getPrintTable() throws Exception
	{
		BillingODBTable table = new BillingODBTable(InvoiceProcessManagerFactory.getInstance(), getTableReader())
		{
			protected void postprocesCreatedRow(TableRow row) throws Exception
			{
				appendPrintTableRowContextActions(this, row);
			}
		};
		table.setColumnNames(processOrderedColumnNames);
		table.setColumnTypes(processOrderedFieldTypes);
		table.setColumnLabels(processOrderedColumnLabels);
		table.setColumnTooltipCodes(processOrderedToolTips);
		table.setColumnSortable(processColumnsSortable);
		table.orderByColumn("definitieffactuurnummer"); 
		table.setDescending(true);
		table.setHeight(ApplicationConstants.DEFAULT_TABLE_HEIGHT);
		table.setDisplayTransformers(processDisplayTransFormers);
        table.setSortable(true);
        table.setMultipleSelectable();
		table.setTextCodeSingleObject("invoice");
		table.setTextCodeMultipleObjects("invoices");
		addDummyRowAction(table);

		// Finished invoices sent by method 'P', or by any method with factuurAfdrukken 'J', that
		// have not been printed yet.
		String printFilter = "(methodeVersturen='P' OR factuurAfdrukken='J') AND status='100' AND printed=false";
		if(niveau.equals("G")) //$NON-NLS-1$
		{
			table.setDefaultSettings(defaultTableSettingsGBR);
			table.setFilter(printFilter + " AND dataOmgeving='" + dataOmgeving + "' AND gebruiksgroep='" + gebruiksgroepCode + "'", null);
			table.setName("invoice-processes-gbr");
		}
		else if(niveau.equals("A")) //$NON-NLS-1$
		{
			table.setDefaultSettings(defaultTableSettingsAPL);
			table.setFilter(printFilter + " AND dataOmgeving='" + dataOmgeving + "'", null);
			table.setName("invoice-processes-apl");
		}
		else if(niveau.equals("S")) //$NON-NLS-1$
		{
			table.setDefaultSettings(defaultTableSettingsSYS);
			table.setName("invoice-processes-sys");
		}
		table.reload();

		return table;
	}
	
	/**
	 * Retourneer de getAnachronTable 
	 * @return BillingODBTable Tabel met te Anachron verzenden facturen
	 * @exception Exception General
	 */
	private BillingODBTable getAnachronTable() throws Exception
	{
		BillingODBTable table = new BillingODBTable(InvoiceProcessManagerFactory.getInstance(), getTableReader())
		{
			protected void postprocesCreatedRow(TableRow row) throws Exception
			{
				appendAnachronTableRowContextActions(this, row);
			}
		};
		table.setColumnNames(processOrderedColumnNames);
		table.setColumnTypes(processOrderedFieldTypes);
		table.setColumnLabels(processOrderedColumnLabels);
		table.setColumnTooltipCodes(processOrderedToolTips);
		table.setColumnSortable(processColumnsSortable);
        table.orderByColumn("definitieffactuurnummer"); 
        table.setDescending(true);
		table.setHeight(ApplicationConstants.DEFAULT_TABLE_HEIGHT);
		table.setDisplayTransformers(processDisplayTransFormers);
        table.setSortable(true);
        table.setMultipleSelectable();
		table.setTextCodeSingleObject("invoice");
		table.setTextCodeMultipleObjects("invoices");
		addDummyRowAction(table);

		// Finished invoices with send method 'A' or 'D' that are not yet sent. This is the same
		// sent flag the mail filter tests.
		String anachronFilter = "(methodeVersturen='A' OR methodeVersturen='D') AND status='100' AND sent=false";
		if(niveau.equals("G")) //$NON-NLS-1$
		{
			table.setDefaultSettings(defaultTableSettingsGBR);
			table.setFilter(anachronFilter + " AND dataOmgeving='" + dataOmgeving + "' AND gebruiksgroep='" + gebruiksgroepCode + "'", null);
			table.setName("invoice-processes-gbr");
		}
		else if(niveau.equals("A")) //$NON-NLS-1$
		{
			table.setDefaultSettings(defaultTableSettingsAPL);
			table.setFilter(anachronFilter + " AND dataOmgeving='" + dataOmgeving + "'", null);
			table.setName("invoice-processes-apl");
		}
		else if(niveau.equals("S")) //$NON-NLS-1$
		{
			table.setDefaultSettings(defaultTableSettingsSYS);
			table.setName("invoice-processes-sys");
		}
		table.reload();

		return table;
	}
	
	private Action getRefreshAction(ODBTable table, final int tabnr)
	{
		// Only records the tab to reopen and returns false. getDefaultAction is passed to the
		// constructor as the action to run.
		return(new Action("refresh", InvoiceProcessAdapter.class, getDefaultAction()) //$NON-NLS-1$
		{
			public boolean execute(DataObject dataObj) throws Exception
			{
				activeTabNr = tabnr;
				return false;
			}
		}.setIcon("arrow_refresh.png"));
	}

	private Action getShowInvoicePDFAction(final ODBTable table)
	{
		// executeShowInvoicePDFAction handles the selection when the button is pressed. The file
		// itself is served by downloadInvoices, named as the target method, and the action is
		// marked as a download.
		Action action = new Action("show-invoice-pdf", this, "downloadInvoices") { //$NON-NLS-1$ //$NON-NLS-2$
				public boolean executeNow(DataObject dataObj) throws Exception
				{
					return(executeShowInvoicePDFAction(this, dataObj, table));
				}
            }.setIcon("page_white_acrobat.png") //$NON-NLS-1$
             .setIsDownloadAction(true);
		return action;
	}
	
	private Action getPrintPDFAction(final ODBTable table)
	{
		Action action = new Action("print", this, "printInvoices") { //$NON-NLS-1$ //$NON-NLS-2$
				public boolean executeNow(DataObject dataObj) throws Exception
				{
					// Passes null as row, whereas the per-row context item passes the clicked row
					// to executePrintPDFAction.
					return(executePrintPDFAction(this, dataObj, table, null));
				}
            }.setIcon("printer.png") //$NON-NLS-1$
             .setIsDownloadAction(true);
		return action;
	}
	
	private Action getEmailAction(final ODBTable table)
	{
		Action action = new Action("e-mail") //$NON-NLS-1$
		{
			public boolean executeNow(DataObject dataObj) throws Exception
			{
				// Starts one send flow for the selected rows plus the active one.
				// getSendInvoiceWindow rejects invoices from different gebruiksgroepen with a
				// UserMessageException.
				ArrayList invoiceProcesses = getSelectedObjectsIncludingActive(table);
				addWritingPaperValueSelected = false;
				dataObj.addUIObject(getSendInvoiceWindow((InvoiceProcess[]) invoiceProcesses.toArray(new InvoiceProcess[invoiceProcesses.size()])));
				activeTabNr = TAB_MAIL;
				return true;
			}
		}.setIcon("email.png"); //$NON-NLS-1$
		return action;
	}

	private Action getDeleteAction(final ODBTable table, final int tabnr)
	{
		Action action = new Action("delete", this, "main") //$NON-NLS-1$ //$NON-NLS-2$
		{
			public boolean executeNow(DataObject dataObj) throws Exception
			{
				// Records the tab first, so the screen returns to it after the delete or after its
				// confirmation.
				activeTabNr = tabnr;
				return(executeDeleteAction(dataObj, table, tabnr));
			}
		}.setIcon("delete.png"); //$NON-NLS-1$
		return action;
	}

	private Action getUploadAction(final ODBTable table)
	{
		Action action = new Action("upload", this, "main") //$NON-NLS-1$ //$NON-NLS-2$
		{
			public boolean executeNow(DataObject dataObj) throws Exception
			{
				return(executeUploadAction(dataObj, table, null));
			}
		}.setIcon("database_upload.png"); //$NON-NLS-1$
		return action;
	}

	private Action getTestUploadAction(final ODBTable table)
	{
		Action action = new Action("upload TEST", this, "main") //$NON-NLS-1$ //$NON-NLS-2$
		{
			public boolean executeNow(DataObject dataObj) throws Exception
			{
				return(executeTestUploadAction(dataObj, table, null));
			}
		}.setIcon("database_upload.png"); //$NON-NLS-1$
		return action;
	}
	
	private Action getRetryAction(ODBTable table) throws Exception
	{
		Action action = new Action("retry", this, "main") //$NON-NLS-1$ //$NON-NLS-2$
		{
			public boolean execute(DataObject dataObj) throws Exception
			{
				// The processes to retry are fetched afresh rather than taken from the table: per
				// dataOmgeving at "A", per dataOmgeving and gebruiksgroep at "G", and every
				// process in error otherwise.
				Collection invoiceProcesses = null;
				if(niveau.equals("A"))
				{ 
					invoiceProcesses = InvoiceProcessHelper.getInvoiceProcessesInError(dataOmgeving);
				}
				else if(niveau.equals("G"))
				{
					invoiceProcesses = InvoiceProcessHelper.getInvoiceProcessesInError(dataOmgeving, gebruiksgroepCode);
				}
				else
				{
					invoiceProcesses = InvoiceProcessHelper.getInvoiceProcessesInError();
				}
				
				InvoiceProcess invoiceProcess;
				InvoiceProcessDataBean invoiceProcessDataBean;
				for (Iterator iterator = invoiceProcesses.iterator(); iterator.hasNext();)
				{
					invoiceProcess  = (InvoiceProcess) iterator.next();
					invoiceProcessDataBean = invoiceProcess.getInvoiceProcessDataBean();
					// Each process is reset before being stored again: error cleared and
					// omschrijving emptied. Below status 25 the runnummer also goes back to 0, so
					// a process at status 20 loses its runnummer while one at status 30 keeps it.
					invoiceProcessDataBean.setError(false);
					invoiceProcessDataBean.setOmschrijving("");
					if(invoiceProcessDataBean.getStatus() < 25)
					{
						invoiceProcessDataBean.setRunnummer(0L);
					}
					
					// The current session user's code and password are written onto the process
					// before the connector update stores it.
					invoiceProcessDataBean.setUserID(BillingConnectionHelper.getFAKSessionBean().getGebruikersCode());
					invoiceProcessDataBean.setPassword(BillingConnectionHelper.getFAKSessionBean().getPassword());
					InvoiceProcessConnector.getInstance().update(invoiceProcess, invoiceProcessDataBean);
				}
				
				activeTabNr = TAB_PROCESS;
				return false;
			}
		}.setIcon("arrow_rotate_clockwise.png"); //$NON-NLS-1$
		return action;
	}
	
	private Action getClearAllProcessedAction(final ODBTable table) throws Exception
	{
		Action action = new Action("opschonen niet verwerkt", this, "main") //$NON-NLS-1$ //$NON-NLS-2$
		{
			public boolean execute(DataObject dataObj) throws Exception
			{
				dataObj.addUIObject(getConfirmationWindow(dataObj));
				return true;
			}
		}.setIcon("delete.png"); //$NON-NLS-1$
		return action;
	}
	
	/**
	 * The "ja" button clears non-processed processes for the session's dataOmgeving at "A" and all
	 * of them at "S"; at other niveaus it clears nothing. Both buttons return to the process tab
	 * and close the window.
	 */
	private UIObject getConfirmationWindow(DataObject dataObj)
	{
		final BillingWindow window = new BillingWindow("are-you-sure");
		Action action;
		action = new Action("ja", this, "main") //$NON-NLS-1$ //$NON-NLS-2$
		{
			public boolean execute(DataObject dataObj) throws Exception
			{
				if ("A".equals(niveau))
					InvoiceProcessHelper.clearAllNonProcessedInvoiceProcesses (BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
				else
					if ("S".equals(niveau))
						InvoiceProcessHelper.clearAllNonProcessedInvoiceProcesses ();

				activeTabNr = TAB_PROCESS;
				window.closeWindow(dataObj);
				return false;
			}
		}
		.setDefault(true);

		Panel panel = new Panel();
		panel.addUIObject(new Paragraph(null, "msg-all-non-processed-invoiceprocesses-will-be-deleted", true));
		
		FloatBar bar = new FloatBar();
		bar.addAction(action);
		bar.addAction(new Action("nee", this, "main") //$NON-NLS-1$ //$NON-NLS-2$
		{
			public boolean execute(DataObject dataObj) throws Exception
			{
				activeTabNr = TAB_PROCESS;
				window.closeWindow(dataObj);
				return false;
			}
		});
		
		window.add(panel);
		window.add(bar);
		
		return window;
	}
	
	private void appendMailTableRowContextActions(BillingODBTable table, TableRow row) throws Exception
	{
		// Only "G" adds items: mail and bijlagen, then the PDF view after a separator. With debug
		// logging a joblog item follows another separator.
		ContextMenu menu = getContextMenu(row);
		
		if(niveau.equals("G")) //$NON-NLS-1$
		{
			// Versturen van dit record per mail
			menu.addContextMenuItem(getMailContextAction(table));
			menu.addContextMenuItem(getBijlagenContextAction(table));
			
			menu.addContextMenuItem(new Separator());
			menu.addContextMenuItem(getShowInvoicePDFContextAction(table));
			
			if (Log.debug())
			{
				menu.addContextMenuItem(new Separator());
				menu.addContextMenuItem(getJobLogContextAction());
			}
		}
	}
	
	private void appendPrintTableRowContextActions(BillingODBTable table, TableRow row) throws Exception
	{
		ContextMenu menu = getContextMenu(row);
		
		if(niveau.equals("G")) //$NON-NLS-1$
		{
			menu.addContextMenuItem(getPrintPDFContextAction(table));
			menu.addContextMenuItem(getBijlagenContextAction(table));
			menu.addContextMenuItem(new Separator());
			menu.addContextMenuItem(getShowInvoicePDFContextAction(table));
			
			if (Log.debug())
			{
				menu.addContextMenuItem(new Separator());
				menu.addContextMenuItem(getJobLogContextAction());
			}
		}
	}
	
	private void appendAnachronTableRowContextActions(BillingODBTable table, TableRow row) throws Exception
	{
		ContextMenu menu = getContextMenu(row);
		
		// The row's object is read before the niveau check. The upload item is added only when
		// IngisHelper reports settings for this row's administratie.
		InvoiceProcess invoiceProcess = (InvoiceProcess) row.getObject();
		if(niveau.equals("G")) //$NON-NLS-1$
		{
			if(IngisHelper.settingsProvided(invoiceProcess.getAdministratie()))
				menu.addContextMenuItem(getUploadToAnachronContextAction(table));
			
			menu.addContextMenuItem(getBijlagenContextAction(table));
			menu.addContextMenuItem(new Separator());
			menu.addContextMenuItem(getShowInvoicePDFContextAction(table));
			
			if (Log.debug())
			{
				menu.addContextMenuItem(new Separator());
				menu.addContextMenuItem(getJobLogContextAction());
			}
		}
	}
	
	/**
	 * Reuses the row's menu and creates one only when it is missing, so items added by several
	 * calls end up in one menu.
	 */
	private ContextMenu getContextMenu(TableRow row)
	{
		ContextMenu menu = row.getContextMenu();
		
		if(menu == null)
		{
			menu = new ContextMenu();
			row.setContextMenu(menu);
		}
		return menu;
	}

	private ContextAction getPrintPDFContextAction(final BillingODBTable table) throws Exception
	{
		ContextAction action = (ContextAction) new RowContextAction("printer.png", "print", this, "printInvoices")
			{
				public boolean execute(DataObject dataObj) throws Exception
				{
					CommonRow row = (CommonRow) getContextedUIObject();
					// Passes the right-clicked row to executePrintPDFAction, unlike the float bar
					// action, which passes null.
					return(executePrintPDFAction(this, dataObj, table, row));
				}
			}.setIsDownloadAction(true);
		
		action.setContextTarget(1);
		return action;
	}
	
	private ContextAction getShowInvoicePDFContextAction(final BillingODBTable table) throws Exception
	{
		ContextAction action = (ContextAction) new RowContextAction("page_white_acrobat.png", "tonen-factuur", this, "downloadInvoices") //$NON-NLS-1$ //$NON-NLS-2$
			{
				public boolean execute(DataObject dataObj) throws Exception
				{
				    return(executeShowInvoicePDFAction(this, dataObj, table));
				}
			}.setIsDownloadAction(true);
		
		action.setContextTarget(1);
		return action;
	}
	
	private ContextAction getMailContextAction(final BillingODBTable table) throws Exception
	{
		ContextAction action = new RowContextAction("email.png", "send-invoice-email") //$NON-NLS-1$
		{
			public boolean execute(DataObject dataObj) throws Exception
			{
				// Same send flow as the row click, for the right-clicked row: the flag is cleared
				// so the writing-paper dialog comes first.
				CommonRow row = (CommonRow) getContextedUIObject();

				InvoiceProcess invoiceProcess = (InvoiceProcess) row.getObject();
				addWritingPaperValueSelected = false;
				dataObj.addUIObject(getSendInvoiceWindow(new InvoiceProcess[]{invoiceProcess}));
				return true;
			}
		};
		
		action.setContextTarget(1);
		return action;
	}
	
	private ContextAction getUploadToAnachronContextAction(final BillingODBTable table) throws Exception
	{
		ContextAction action = new RowContextAction("database_upload.png", "send-invoice-anachron", this, "main") //$NON-NLS-1$
		{
			public boolean execute(DataObject dataObj) throws Exception
			{
				CommonRow row = (CommonRow) getContextedUIObject();
				// Goes through executeUploadAction with the right-clicked row, so the
				// writing-paper dialog appears when briefpapier is set.
				return(executeUploadAction(dataObj, table, row));
			}
		};
		
		action.setContextTarget(1);
		return action;
	}
	
	private ContextAction getShowIngisXMLContextAction(final BillingODBTable table) throws Exception
	{
		// Same store-and-download pattern as the joblog item: the row object goes under
		// "invoice-process" for showIngisXML to read back.
		ContextAction action = (ContextAction) new RowContextAction("page_white_code.png", "show-invoice-xml", this, "showIngisXML") //$NON-NLS-1$ //$NON-NLS-2$
			{
				public boolean execute(DataObject dataObj) throws Exception
				{
				    CommonRow row = (CommonRow) getContextedUIObject();				
				    putObject("invoice-process", row.getObject()); //$NON-NLS-1$
					return false;
				}
			}.setIsDownloadAction(true);
		
		action.setContextTarget(1);
		return action;
	}
	
	private boolean executeDeleteAction(DataObject dataObj, ODBTable table, int tabnr) throws Exception
	{
		// The selected objects are captured by the confirmation action below, so a later
		// confirmation deletes exactly this selection.
		ArrayList invoiceProcesses = table.getSelectedObjects();
        
        Action deleteAction = new Action()
        {
			public boolean execute(DataObject dataObj) throws Exception
			{
				deleteInvoiceProcesses(invoiceProcesses);
				return false;
			}
        };
		
        int selected = 0;
        int notToBeDeleted = 0;
		InvoiceProcess invoiceProcess;
		for (Iterator iterator = invoiceProcesses.iterator(); iterator.hasNext();)
		{
			invoiceProcess = (InvoiceProcess) iterator.next();
			// Counts rows whose sent flag is false. On every tab, including print, this flag
			// decides whether confirmation is asked.
			if(!invoiceProcess.getSent()) ++notToBeDeleted;
			++selected;
		}
		
		// Example on the mail tab: 3 selected and 2 not sent gives the
		// "tpl-confirm-delete-invoiceprocesses-not-sent" text with 2. On the process tab the
		// template gets the full selection count instead. Deletion then waits for the confirmation
		// window's action.
		if(notToBeDeleted > 0)
		{
			String confirmMessage = null;
			if(tabnr == TAB_ANACHRON || tabnr == TAB_MAIL)
			{
				if(notToBeDeleted == 1) confirmMessage = translate("msg-confirm-delete-invoiceprocess-not-sent", false);
				else confirmMessage = translate("tpl-confirm-delete-invoiceprocesses-not-sent", new Object[] { notToBeDeleted }, false);
			}
			else if(tabnr == TAB_PRINT)
			{
				if(notToBeDeleted == 1) confirmMessage = translate("msg-confirm-delete-invoiceprocess-not-printed", false);
				else confirmMessage = translate("tpl-confirm-delete-invoiceprocesses-not-printed", new Object[] { notToBeDeleted }, false);
			}
			else if(tabnr == TAB_PROCESS)
			{
				if(notToBeDeleted == 1) confirmMessage = translate("msg-confirm-delete-invoiceprocess", false);
				else confirmMessage = translate("tpl-confirm-delete-invoiceprocesses", new Object[] { selected }, false);
			}
			
			dataObj.addUIObject(new ConfirmationWindow(confirmMessage, deleteAction));
			return true;
		}
		else 
		{
			// Every selected row is sent, or nothing is selected: delete right away without
			// asking. An empty selection deletes nothing.
			deleteInvoiceProcesses(invoiceProcesses);
			return false;
		}
	}

	private void deleteInvoiceProcesses(ArrayList invoiceProcesses) throws Exception
	{
		InvoiceProcess invoiceProcess;
		// Removes each process through InvoiceProcessHelper in turn. An exception stops the loop
		// and leaves the remaining processes in place.
		for (Iterator iterator = invoiceProcesses.iterator(); iterator.hasNext();)
		{
			invoiceProcess = (InvoiceProcess) iterator.next();
			InvoiceProcessHelper.removeInvoiceProcess(invoiceProcess);
		}
	}
	
	private boolean executeUploadAction(DataObject dataObj, ODBTable table, CommonRow row) throws Exception
	{
		// The selection, including the row when one is given, becomes an array that the
		// writing-paper dialog keeps until OK is pressed.
		ArrayList selectedInvoiceProcesses = getSelectedObjectsIncludingActive(table, row);
		InvoiceProcess[] invoiceProcesses = (InvoiceProcess[]) selectedInvoiceProcesses.toArray(new InvoiceProcess[selectedInvoiceProcesses.size()]);
		activeTabNr = TAB_ANACHRON;
		if(GebruiksgroepHelper.isBriefpapierIngesteld()) // Briefpapier instelling is gevuld, dan vragen
		{
			dataObj.addUIObject(getAddWritingPaperDialogWindow(invoiceProcesses, "send-invoice-anachron"));
			return true;
		}
		else // Geen briefpapier ingesteld, dan overslaan
		{
			adjustAddWritingpaperOptionToInvoiceProcesses(invoiceProcesses, false); // nooit briefpapier/voorbedrukt papier gebruiken
			uploadInvoices(invoiceProcesses);
			return false;
		}
	}

	private boolean executeTestUploadAction(DataObject dataObj, ODBTable table, CommonRow row) throws Exception
	{
		// Skips the writing-paper dialog. Each process keeps whatever addWritingPaperAtSending it
		// already has, and the upload runs in test mode.
		ArrayList selectedInvoiceProcesses = getSelectedObjectsIncludingActive(table, row);
		InvoiceProcess[] invoiceProcesses = (InvoiceProcess[]) selectedInvoiceProcesses.toArray(new InvoiceProcess[selectedInvoiceProcesses.size()]);
		uploadInvoices(invoiceProcesses, true);
		activeTabNr = TAB_ANACHRON;
		return false;
	}
	
	public DataObject showIngisXML(DataObject dataObj) throws Exception
	{
		// Serves the download for the show-invoice-xml context item. Example:
		// definitieffactuurnummer 2041 gives the file "Factuur 2041.xml", sent as text/xml without
		// a save-as dialog.
		InvoiceProcess invoiceProcess = (InvoiceProcess) dataObj.getExecutedActionObject().getObject("invoice-process");
		
		IngisHelper ingisHelper = new IngisHelper();
		BinaryObject bo = new BinaryObject(ingisHelper.getXMLAsByteArray((HistorieFactuurkop)invoiceProcess.getObject()), "text/xml", dataObj);
		String fileName = "Factuur " + invoiceProcess.getDefinitieffactuurnummer() + ".xml";
		
		bo.noSaveAsDialog();
		bo.setName(fileName);
		bo.setDescription(fileName);
		
		return bo;
	}

	public DataObject getJoblogFromInvoiceProcess(DataObject dataObj) throws Exception
	{
		InvoiceProcess invoiceProcess = (InvoiceProcess) dataObj.getExecutedActionObject().getObject("invoice-process");
		
		String joblog = invoiceProcess.getJobLog();
		if(joblog != null)
		{
			// The log text is turned into bytes with the platform default charset. Example:
			// concept 17 and definitief 2041 give the file name "Joblog c17 f2041.log".
			BinaryObject bo = new BinaryObject(joblog.getBytes(), "application/vnd.ms-excel", dataObj);

			String fileName = "Joblog c" + invoiceProcess.getConceptfactuurnummer() + " f" + invoiceProcess.getDefinitieffactuurnummer() + ".log";
			bo.setName(fileName);
			bo.setDescription(fileName);
			
			return bo;
		}
		else
		{
			// A process without a joblog gives a user message instead of a file.
			throw new UserMessageException("msg-geen-joblog-aanwezig");
		}
	}

	
	private void uploadInvoices(InvoiceProcess[] invoiceProcesses) throws Exception, UserMessageException
	{
		// Regular upload, used by the upload button, the per-row upload item and the dialog's OK.
		uploadInvoices(invoiceProcesses, false);
	}

	private void uploadInvoices(InvoiceProcess[] invoiceProcesses, boolean test) throws Exception, UserMessageException
	{
		// Uploads each invoice in turn and marks those reported sent. Example: 3 invoices with 2
		// successes queue "tmp-invoices-sent-anachron" with 2. One success queues
		// "tmp-invoice-sent-anachron" with that invoice's number as int. Zero successes throw a
		// plain Exception and queue nothing.
		int succesFullUploaded = 0;
		InvoiceProcess lastUploaded = null;
		
		for (int i = 0; i < invoiceProcesses.length; i++)
		{
			InvoiceProcess invoiceProcess = invoiceProcesses[i];
			boolean sent = uploadInvoice(invoiceProcess, test);
			if(sent)
			{
				invoiceProcess.setSent(sent);
				lastUploaded = invoiceProcess;
				++succesFullUploaded;
			}
		}
		
		if(succesFullUploaded == 0) throw new Exception();
		else if(succesFullUploaded == 1) addMessageForUpdatedAdapter("tmp-invoice-sent-anachron", Long.valueOf(lastUploaded.getDefinitieffactuurnummer()).intValue());
		else if(succesFullUploaded > 1) addMessageForUpdatedAdapter("tmp-invoices-sent-anachron", succesFullUploaded);
	}
	
	private boolean uploadInvoice(InvoiceProcess invoiceProcess, boolean test) throws Exception
	{
		// Takes the archived PDF, with or without writing paper according to the process's
		// addWritingPaperAtSending, plus the XML of the historical invoice. IngisHelper.upload
		// receives both, with the process's administratie and the invoice number as text; its
		// result says whether the invoice was sent.
		HistorieFactuurkop historischeFactuur = (HistorieFactuurkop)invoiceProcess.getObject();

		IngisHelper ingisHelper = new IngisHelper(historischeFactuur.getAdmAdministratieNummer());
		byte[] pdf = HistorischeFactuurHelper.getPDFFromArchive(historischeFactuur, invoiceProcess.getAddWritingPaperAtSending(), false);
		byte[] xml = ingisHelper.getXMLAsByteArray(historischeFactuur.getAdmAdministratieNummer(), historischeFactuur.getHstFNummer()); 
		boolean sent = ingisHelper.upload(invoiceProcess.getAdministratie(), Long.valueOf(invoiceProcess.getDefinitieffactuurnummer()).toString(), pdf, xml, test);
		
		return sent;
	}

	/**
	 * Maak window met dialoog: "met of zonder briefpapier"
	 * @return BillingWindow dialoog
	 * @throws Exception
	 */
	protected BillingWindow getAddWritingPaperDialogWindow(final InvoiceProcess[] invoiceProcesses, final String forAction) throws Exception
	{
		// The window title is the forAction code, which also decides what OK does next.
		BillingWindow writingPaperDialogWindow = new BillingWindow(forAction);
		final RadioGroup briefpapierRadioGroup = new RadioGroup("printwijze");
		Panel panel = new Panel().setForceBorder(true);
		
		briefpapierRadioGroup.add(new RadioButton("pdf-print-as-template", "pdf-print-as-template"));
		briefpapierRadioGroup.add(new RadioButton("pdf-print-with-writingpaper", "pdf-print-with-writingpaper"));
		// With writing paper is preselected, so pressing OK unchanged includes it.
		briefpapierRadioGroup.setSelectedValue("pdf-print-with-writingpaper");
		
		panel.addUIObject(briefpapierRadioGroup);
		
		writingPaperDialogWindow.add(panel);

		FloatBar bar = new FloatBar();
		
		Action okAction = new Action("OK")
		{
			public boolean execute(DataObject dataObj) throws Exception
			{
				// Stamps the choice on every invoice, then sets the flag so the next
				// getSendInvoiceWindow call goes straight to the e-mail window. An unknown
				// forAction only closes the dialog.
				boolean includeWritingPaper = "pdf-print-with-writingpaper".equals(briefpapierRadioGroup.getSelectedValue());
				adjustAddWritingpaperOptionToInvoiceProcesses(invoiceProcesses, includeWritingPaper);
				writingPaperDialogWindow.closeWindow(dataObj);
				
				addWritingPaperValueSelected = true;
				
				if("send-invoice-email".equals(forAction))
				{
					dataObj.addUIObject(getSendInvoiceWindow(invoiceProcesses));
					return true;
				}
				else if("send-invoice-anachron".equals(forAction))
				{
					uploadInvoices(invoiceProcesses);
					return false;
				}
					
				return true;
			}
		}.setIcon("tick.png");

		bar.addAction(okAction);
		bar.addAction(new BillingCloseWindowAction(writingPaperDialogWindow));
		writingPaperDialogWindow.add(bar);
        
		return writingPaperDialogWindow;
	}
	
	
	private void adjustAddWritingpaperOptionToInvoiceProcesses(InvoiceProcess[] invoiceProcesses, boolean includeWritingPaper) throws Exception
	{
		// Sets the same addWritingPaperAtSending value on every process; uploadInvoice and the
		// mail attachments read it later.
		for (int i = 0; i < invoiceProcesses.length; i++)
		{
			InvoiceProcess invoiceProcess = invoiceProcesses[i];

			invoiceProcess.setAddWritingPaperAtSending(includeWritingPaper);
		}
	}
	
	private UIObject getSendInvoiceWindow(InvoiceProcess[] invoiceProcesses) throws Exception
	{
		String gebruiksgroepCode = null;
		// The first invoice's gebruiksgroep is the reference for the rest. Example: groups [X, X,
		// Y] throw at the third invoice; a single invoice always passes.
		for (int i = 0; i < invoiceProcesses.length; i++)
		{
			InvoiceProcess invoiceProcess = invoiceProcesses[i];

			if(i > 0)
			{
				if(!gebruiksgroepCode.equals(invoiceProcess.getGebruiksgroep()))
				{
					throw new UserMessageException("msg-alleen-facturen-uit-dezelfde-gebruiksgroep-tegelijk-versturen");
				}
			}
			else
			{
				gebruiksgroepCode = invoiceProcess.getGebruiksgroep();
			}
		}
		
		// On the first call this returns the writing-paper dialog. The dialog's OK calls back with
		// the flag set, and it is cleared here so the next send starts with the dialog again.
		if(!addWritingPaperValueSelected) return getAddWritingPaperDialogWindow(invoiceProcesses, "send-invoice-email");
		else addWritingPaperValueSelected = false;
		
		// The from address is taken from the first invoice, also for a batch.
		HistorieFactuurkop historischeFactuur = (HistorieFactuurkop)invoiceProcesses[0].getObject();
		String fromAddress = HistorischeFactuurHelper.getEmailFromAddress(historischeFactuur);
		// One invoice: addresses, subject, body and attachments come from its historical invoice.
		// A blank cc falls back to the configured CC address, and cc is flagged only when the
		// result is non-blank.
		if(invoiceProcesses.length == 1)
		{
			InvoiceProcess invoiceProcess = invoiceProcesses[0];
			String toAddress = historischeFactuur.getEFEmailAdresA();
			String ccAddress = historischeFactuur.getEFEmailAdresCcA();
			if(ccAddress == null || ccAddress.trim().length() == 0) ccAddress = ApplicationConfiguration.getInstance().getMailCCEmailAddress();
			
			String bccAddress = historischeFactuur.getEFEmailAdresBccA();
			boolean cc = ccAddress != null && ccAddress.trim().length() > 0;
			boolean bcc = bccAddress != null && bccAddress.trim().length() > 0;
	
			String body = GebruiksgroepHelper.getMailTemplate(historischeFactuur);
			String subject = HistorischeFactuurHelper.getMailSubject(historischeFactuur);
			
			ArrayList attachmentsList = handleAttachmentsAndWritingPaperAndCopyImage(invoiceProcess);
		
			return getEmailWindow(invoiceProcesses, fromAddress, toAddress, ccAddress, bccAddress, cc, bcc, subject, body, (Attachment[]) attachmentsList.toArray(new Attachment[attachmentsList.size()]));
		}
		else
		{
			// Several invoices: placeholder recipient and subject, the configured CC, no
			// attachments, and the template of the first invoice's gebruiksgroep as body.
			String toAddress = "&lt;multiple recipients&gt;";
			String subject = "&lt;multiple invoices&gt;";
			String body = GebruiksgroepHelper.getMailTemplate(GebruiksgroepHelper.getGebruiksgroep(invoiceProcesses[0].getGebruiksgroep()));
			
			return getEmailWindow(invoiceProcesses, fromAddress, "&lt;multiple recipients&gt;", ApplicationConfiguration.getInstance().getMailCCEmailAddress(), null, false, false, subject, body, null);
		}
	}
	
	/**
	 * Bepaalt of de kopie-afbeelding wordt toegevoegd (alleen bij gegevenssoort 'K').
	 * @param invoiceProcess
	 * @return boolean
	 * @throws Exception 
	 */
	private boolean addOrOmitCopyImage(InvoiceProcess invoiceProcess) throws Exception
	{
		return "K".equals(invoiceProcess.getGegevensSoort());
	}
	
	private Window getEmailWindow(final InvoiceProcess[] invoiceProcesses, final String fromAddress, String toAddress, final String ccAddress, String bccAddress, boolean cc, boolean bcc, final String subject, final String body, final Attachment[] attachments) throws Exception
	{
		// Mail settings and the mail template are checked first; the window is only built after
		// both calls return.
		FactuurHelper.validateMailSettings();
		FactuurHelper.validateMailTemplate();
		
		EmailWindow emailWindow = new EmailWindow(fromAddress, toAddress, cc, false, subject, attachments, body)
		{
			{
				// Instance initializer: the cc address is set on the window as soon as it is
				// constructed.
				setCcAddress(ccAddress);
			}

			// After super.send returns, every invoice in the window is stamped with its e-mail
			// address and the send date and time, gets a mail history entry, and its process is
			// marked as sent. This happens for the whole batch, whatever send returned.
			public boolean send(DataObject dataObj) throws Exception
			{
				boolean result = super.send(dataObj);
				// Markeer de facturen als verstuurd
				for (int i = 0; i < invoiceProcesses.length; i++)
				{
					HistorieFactuurkop historischeFactuur = (HistorieFactuurkop)invoiceProcesses[i].getObject();
					// In a batch each invoice keeps its own stored address, since the To field
					// holds only the placeholder. For a single invoice the To field's value,
					// possibly edited, is written back.
					handleHistorischeFactuurAfterMailSent(historischeFactuur, invoiceProcesses.length > 1 ? historischeFactuur.getEFEmailAdresA() : getToAddressField().getValue());
					MailHistoryHelper.createMailHistoryEntry(historischeFactuur, fromAddress, subject, getUrgentCheckBox().getValueAsBoolean(), System.currentTimeMillis(), getMailBodyUIObject().getValue());
					invoiceProcesses[i].setSent(true);
				}
				return result;
			}
		};
		
		// A batch window allows no attachment uploads.
		if(invoiceProcesses.length > 1) 
		{
			emailWindow.setUploadAttachmentsEnabled(false);
			emailWindow.setValidation(false); // geen controle op verplichte velden
		}

		return emailWindow;
	}

	final ArrayList handleAttachmentsAndWritingPaperAndCopyImage(InvoiceProcess invoiceProcess) throws Exception
	{
		HistorieFactuurkop historischeFactuur = (HistorieFactuurkop)invoiceProcess.getObject();
		boolean includeWritingPaper = invoiceProcess.getAddWritingPaperAtSending();
		boolean useCopyImage = addOrOmitCopyImage(invoiceProcess);
		// A blank soortXML adds no XML. "I" adds XML built by IngisHelper and "S" XML built by
		// BillingXMLHelper; any other non-blank value adds none. Both XML variants are named with
		// the archive file name plus ".xml".
		boolean sendXML = invoiceProcess.getSoortXML().trim().length() > 0;
	
		// Haal het factuurarchief op als bijlagen
		ArrayList<Attachment> attachmentsList = HistorischeFactuurHelper.getInvoiceArchiveAsAttachmentsArrayList(Long.valueOf(invoiceProcess.getDefinitieffactuurnummer()).toString(), useCopyImage, includeWritingPaper);
		// A null archive result becomes an empty list, so XML and sticky attachments can still be
		// added.
		if (attachmentsList == null) attachmentsList = new ArrayList<Attachment>();
	
		if (sendXML) 
		{
			byte[] xml = null; 
			if ("I".equals(invoiceProcess.getSoortXML())) 
			{
				IngisHelper ih = new IngisHelper();
				xml = ih.getXMLAsByteArray(invoiceProcess.getAdministratie(), historischeFactuur.getHstFNummer()); 
				attachmentsList.add(new Attachment(HistorischeFactuurHelper.getFactuurArchiefNaam(historischeFactuur.getHstFNummer(), ".xml"), "text/xml", xml));
			}
			else if ("S".equals(invoiceProcess.getSoortXML())) 
			{
				BillingXMLHelper xmlHelper = new BillingXMLHelper();
				xml = xmlHelper.getXMLAsByteArray(invoiceProcess.getAdministratie(), historischeFactuur.getHstFNummer());
				attachmentsList.add(new Attachment(HistorischeFactuurHelper.getFactuurArchiefNaam(historischeFactuur.getHstFNummer(), ".xml"), "text/xml", xml));
			}
		}
		
		// Optionele vaste bijlage ('sticky attachment') per gebruiksgroepattribuut
		if  (useStickyAttachments)
		{
			StickyAttachment sa = StickyAttachmentHelper.getStickyAttachment(historischeFactuur.getHstFGebruiksgroepAtr());
			if (sa!=null)
			{
				// The sticky attachment is added as a PDF named after its naam with ".pdf"
				// appended.
				Attachment attachment = new Attachment(sa.getNaam()+".pdf", "application/pdf", sa.getFile(),true);
				attachmentsList.add(attachment);
			}
		}
		
		return attachmentsList;
	}
		
	final void addMessageForUpdatedAdapter(String msg, Object invoicesSent)
	{
		// The queued message is shown when main next builds the screen; the value fills the
		// message template, for example the number of uploaded invoices.
		messages.add(new Message(msg, "confirm", invoicesSent, true));
	}
	
	final void handleHistorischeFactuurAfterMailSent(HistorieFactuurkop historischeFactuur, String toAddress) throws Exception
	{
		// Marks the historical invoice as e-mailed: the address used, "J" as sent flag, and the
		// current time and date in separate fields.
		historischeFactuur.setEFEmailAdresA(toAddress);
		historischeFactuur.setEFEMailVerstJNA("J");
		historischeFactuur.setEFTijdEMailVerstA(new Time(System.currentTimeMillis()));
		Calendar cal = Calendar.getInstance();
		historischeFactuur.setEFDatumEMailVerstA(cal.getTime());
	}
	
	public void close() throws Exception
	{
	}
	
	public DataObject reload(DataObject dataObj) throws Exception
	{
		// A reload is a full rebuild through main, including the key maps and all tables.
		return(main(dataObj));
	}



	protected String getAdapterName()
	{
		return("adapter-invoice-processes"); //$NON-NLS-1$
	}


	private CommonObjectDataReader getTableReader()
	{
		CommonObjectDataReader reader = new CommonObjectDataReader(InvoiceProcess.class)
		{
			// Every column except status is read the default way. Example: status 40 shows a
			// progress bar at 40, while status 100 or above shows the completed tick image.
			public Object getValue(Object object, String key) throws Exception
			{
				InvoiceProcess invoiceProcess = (InvoiceProcess) object;

				if("status".equals(key))
				{
					int status = invoiceProcess.getStatus(); 
					if(status < 100)
					{
						ProgressBar progressBar = new ProgressBar(false, false);
						progressBar.setCSSClass("progressBarInTableRow"); //$NON-NLS-1$
						progressBar.setProgressFromTo(status, status);
						return progressBar;
					}
					else
					{
						Image img = new Image("completed", "tick.png");
						return img;
					}
				}
				else
				{
					return super.getValue(object, key);					
				}
			}
		};
		
		return reader;  
	}
	
	private void fillKeyMaps() throws Exception
	{
		processFieldKeySet = InvoiceProcessHelper.getInvoiceProcessFieldKeySet();
		// Both arrays come from the same set, so they hold the same names in the same order.
		// initProcessData derives the locale-ordered versions from them.
		processSearchNames = (String[]) processFieldKeySet.toArray(new String[processFieldKeySet.size()]);

		processColumnNames = (String[]) processFieldKeySet.toArray(new String[processFieldKeySet.size()]);
	}

	private void initProcessData(DataObject dataObj) throws Exception
	{
		// Each setLabels, setToolTips and setTransformer call takes the previous array and returns
		// an updated one, so later calls add to earlier ones. Example: "conceptfactuurnummer" gets
		// the label "conceptnummer", and the icon columns pDFCreated, sent, error and attachments
		// get an empty label.
		processOrderedFieldKeyMap = getOrderedSet(processFieldKeySet, dataObj.getLocale());
		processOrderedColumnNames = getOrderedArray(processColumnNames, dataObj.getLocale());
		processOrderedSearchNames = getOrderedArray(processSearchNames, dataObj.getLocale());
		processOrderedSearchInputComponents = getInputComponentsForSearchPanel(InvoiceProcess.class, processOrderedSearchNames, dataObj.getLocale());
		processColumnsSortable = getColumnsSortable(processOrderedColumnNames, nonSortableProcessColumnNames, false);
		processOrderedColumnLabels = setLabels(processOrderedColumnNames, processOrderedColumnLabels, new String[] {
				"pDFCreated",
				"sent",
				"error", 
				"attachments"}, ""); //$NON-NLS-1$
		processOrderedColumnLabels = setLabels(processOrderedColumnNames, processOrderedColumnLabels, new String[] {
				"conceptfactuurnummer"}, "conceptnummer");
		processOrderedColumnLabels = setLabels(processOrderedColumnNames, processOrderedColumnLabels, new String[] {
				"definitieffactuurnummer"}, "definitief nummer");
		processOrderedColumnLabels = setLabels(processOrderedColumnNames, processOrderedColumnLabels, new String[] {
				"dataOmgeving",
				"gebruiksgroep"}, ""); //$NON-NLS-1$
		processOrderedColumnLabels = setLabels(processOrderedColumnNames, processOrderedColumnLabels, new String[] {
				"submitTimeStamp"}, "submittijd");
		processOrderedColumnLabels = setLabels(processOrderedColumnNames, processOrderedColumnLabels, new String[] {
				"startTimeStamp"}, "starttijd");
		processOrderedColumnLabels = setLabels(processOrderedColumnNames, processOrderedColumnLabels, new String[] {
				"endTimeStamp"}, "eindtijd");

		processOrderedToolTips = setToolTips(processOrderedColumnNames, processOrderedToolTips, new String[] {"sent"}, "mail-sent");
		processOrderedToolTips = setToolTips(processOrderedColumnNames, processOrderedToolTips, new String[] {"pDFCreated"}, "pdf-created");
		processOrderedToolTips = setToolTips(processOrderedColumnNames, processOrderedToolTips, new String[] {"attachments"}, "attachments");
		processOrderedToolTips = setToolTips(processOrderedColumnNames, processOrderedToolTips, new String[] {"dataOmgeving"}, "dataomgeving");
		processOrderedToolTips = setToolTips(processOrderedColumnNames, processOrderedToolTips, new String[] {"gebruiksgroep"}, "gebruiksgroep");
		processOrderedToolTips = setToolTips(processOrderedColumnNames, processOrderedToolTips, new String[] {"error"}, "fout");

		// Timestamp columns are formatted by DateAndTimeTransformer. The attachments, error, sent
		// and pDFCreated columns are shown as icons by ImageTransFormer.
		processDisplayTransFormers = setTransformer(processOrderedColumnNames, processDisplayTransFormers, new String[] {
			"startTimeStamp",
			"endTimeStamp",
			"submitTimeStamp"}, new DateAndTimeTransformer());
		processDisplayTransFormers = setTransformer(processOrderedColumnNames, processDisplayTransFormers, new String[] {
			"attachments"}, new ImageTransFormer("attachments", "attach.png"));
		processDisplayTransFormers = setTransformer(processOrderedColumnNames, processDisplayTransFormers, new String[] {
			"error"}, new ImageTransFormer("error", "exclamation.png"));
		processDisplayTransFormers = setTransformer(processOrderedColumnNames, processDisplayTransFormers, new String[] {
			"sent"}, new ImageTransFormer("sent", "tick.png"));
		processDisplayTransFormers = setTransformer(processOrderedColumnNames, processDisplayTransFormers, new String[] {
			"pDFCreated"}, new ImageTransFormer("pDFCreated", "page_white_acrobat.png"));
	}
	
	private void addDummyRowAction(BillingODBTable table)
	{
		// A row action that does nothing and returns true, set on tables whose rows have no click
		// behaviour of their own.
		table.setRowAction(new Action()
		{
			public boolean execute(DataObject dataObj) throws Exception
			{
				return(true);
			}
		});
	}
}
