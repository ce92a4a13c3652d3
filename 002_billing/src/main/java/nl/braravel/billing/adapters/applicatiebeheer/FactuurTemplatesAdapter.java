/*
 * Builds the maintenance screen for invoice templates. It shows a searchable table of templates
 * and an editor whose screens embed three rich HTML editors for header, body and footer, plus
 * separate windows for CSS, code and settings. When a screen opens, the stored template text is
 * split into these parts. cssStyle and code are kept in inherited fields, and the three editors
 * are kept in fields of this class. On save, getTemplateXHTML joins the code field and the editor
 * contents back into one XHTML document. main must run fillKeyMaps before the panel is built,
 * because initFactuurTemplateData orders the arrays that method fills. Other paths import an
 * uploaded file as a new template, preview a template as a PDF against an invoice the user picks,
 * and render every template against every invoice into files.
 */
package nl.braravel.billing.adapters.applicatiebeheer;

import com.ibm.as400.access.IFSFile;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.FactuurTemplateConnector;
import nl.braravel.billing.db.FactuurTemplate;
import nl.braravel.billing.db.FactuurTemplateDataBean;
import nl.braravel.billing.db.FactuurTemplateManagerFactory;
import nl.braravel.billing.dbhelpers.FactuurHelper;
import nl.braravel.billing.dbhelpers.FactuurTemplateHelper;
import nl.braravel.billing.dbhelpers.FactuurregelHelper;
import nl.braravel.billing.dbhelpers.GebruiksgroepBoekjaarHelper;
import nl.braravel.billing.dbhelpers.GebruiksgroepHelper;
import nl.braravel.billing.interfaces.ApplicatiebeheerdersNiveau;
import nl.braravel.billing.uiobjects.BillingCollectionTable;
import nl.braravel.billing.uiobjects.BillingMaintenancePanel;
import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.billing.uiobjects.BillingWindow;
import nl.braravel.billing.uiobjects.RowContextAction;
import nl.braravel.billing.uiobjects.combobox.factuurtemplate.FAKImageComboBox;
import nl.braravel.billing.util.BillingEditor;
import nl.braravel.billing.util.helpers.BillingPDFHelper;
import nl.braravel.billing.util.helpers.BillingPathHelper;
import nl.braravel.billing.util.helpers.Filehelper;
import nl.braravel.billing.util.helpers.GeneralHelper;
import nl.braravel.billing.util.helpers.LoginHelper;
import nl.braravel.billing.util.transformers.AmountTransFormer;
import nl.braravel.billing.validations.FactuurTemplateValidationManager;
import nl.braravel.fak.helpers.ScreenHelper;
import nl.braravel.fak.session.FAKSessionBean;
import nl.braravel.fak.verzorgingsgebied.db.AutorisatieGebruiksgroepDataBean;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.FactuurManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepBoekjaarDataBean;
import nl.quarara.esp.dataobject.BinaryObject;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.layout.ESPGridLayout;
import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CheckBox;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.CommonRow;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.ContextAction;
import nl.quarara.esp.uiobjects.ContextMenu;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FileSelectionField;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.HTMLEditor;
import nl.quarara.esp.uiobjects.HTMLTemplateContent;
import nl.quarara.esp.uiobjects.Label;
import nl.quarara.esp.uiobjects.MaintenancePanel;
import nl.quarara.esp.uiobjects.ODBTable;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.Tab;
import nl.quarara.esp.uiobjects.TabbedPanel;
import nl.quarara.esp.uiobjects.TableRow;
import nl.quarara.esp.uiobjects.TextArea;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.esp.uiobjects.VariableScreen;
import nl.quarara.esp.util.Transformer;
import nl.quarara.esp.util.TranslationHelper;
import nl.quarara.esp.xml.XMLHelper;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.vegas.meta.AttributeMeta;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

@SuppressWarnings("serial")
public class FactuurTemplatesAdapter extends TemplatesAdapter implements ApplicatiebeheerdersNiveau
{
	/**
	 * Label prefixes for the insertable field snippets in the editors, e.g. relatie field "naam1"
	 * appears in the menu as "Relatie - naam1".
	 */
	private static final String FACTUURREGEL_PREFIX = "Factuurregel - ";
	private static final String FACTUUR_PREFIX = "Factuur - ";
	private static final String RELATIE_PREFIX = "Relatie - ";

	/**
	 * Pipe-separated key=value table defaults: a width per column, the table size, and a semicolon
	 * list of the columns shown at first; applied to the template table when it is built.
	 */
	private static final String defaultFactuurTemplateTableSettings = "selectColumn=22|gebruiksgroepcode=100|naam=520|template=120|wijzigbaar=90|wisbaar=90|tableWidth=980|tableHeight=376|columnsToDisplay=naam;gebruiksgroepcode;wijzigbaar;wisbaar";

	/**
	 * Attribute names of the template entity, filled by fillKeyMaps from the manager's metadata; a
	 * HashSet drops duplicates when main runs again but has no order, so initFactuurTemplateData
	 * builds ordered copies.
	 */
	private Set factuurTemplateFieldKeySet = new HashSet();
	private String[] factuurTemplateColumnNames;
	private String[] factuurTemplateSearchNames;
	/**
	 * Nothing is added to this set here; it is passed to getColumnsSortable as the set of columns
	 * that may not be sorted.
	 */
	private Set nonSortableFactuurTemplateColumnNames = new HashSet();
	/**
	 * This field and the ordered arrays below are the locale-ordered forms of the key set and name
	 * arrays, all written by initFactuurTemplateData before the table and editor read them.
	 */
	private Set factuurTemplateOrderedFieldKeyMap;
	private String[] factuurTemplateOrderedColumnNames;
	private String[] factuurTemplateOrderedSearchNames;
	private String[] factuurTemplateOrderedFieldTypes;
	private String[] factuurTemplateOrderedColumnLabels;
	private HashMap factuurTemplateOrderedSearchInputComponents = new HashMap();
	private boolean[] factuurTemplateColumnsSortable;

	/**
	 * Recreated each time a header, body or footer tab panel is built, so they always point at the
	 * editors of the most recently built screen; getTemplateXHTML reads their values when a
	 * template is saved.
	 */
	private HTMLEditor headerTinyMCE;
	private HTMLEditor bodyTinyMCE;
	private HTMLEditor footerTinyMCE;
	
	private BillingCollectionTable factuurTemplateTable;
	private TranslationHelper translator = ESPTranslationContext.getTranslationHelper();

	/**
	 * Collects one line per attempted test PDF for testAllTemplates; created on first use by log.
	 */
	private StringBuilder log; 
	
	public FactuurTemplatesAdapter(DataObject properties) throws Exception 
	{
		super(properties);
	}

	/**
	 * Reuses the panel stored in activePanel across calls; the import actions set it to null so
	 * the next call here builds a fresh panel with the new template in the table.
	 */
	public DataObject main(DataObject dataObject) throws Exception 
	{
		clearScreen(true, false);
		
		// Must run before the panel is built: initFactuurTemplateData orders
		// factuurTemplateFieldKeySet, factuurTemplateColumnNames and factuurTemplateSearchNames,
		// which are filled here.
		fillKeyMaps();

		if(activePanel == null)
		{
			activePanel = getFactuurTemplatesPanel();
		}
		dataObject.addUIObject(activePanel);
		return dataObject;
	}

	/**
	 * Builds the template table, an editor that embeds the HTML editors, and a maintenance panel
	 * that ties them together with extra buttons for CSS, code, settings, preview and import.
	 */
	private MaintenancePanel getFactuurTemplatesPanel() throws Exception 
	{
		// Uses the dataObject field inherited from the base adapter, not main's parameter, to get
		// the locale for ordering names and labels.
		initFactuurTemplateData(dataObject);
		// Loads the templates of the session's data environment. The anonymous subclass hooks row
		// creation so every row gets the download, toggle and preview context menu.
		factuurTemplateTable =new BillingCollectionTable(FactuurTemplate.class, FactuurTemplateHelper.getFactuurTemplates(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving()), 50)
		{
			protected void postprocesCreatedRow(TableRow row) throws Exception 
			{
				appendTableRowContextActions(this, row);
			}
			
		};
		factuurTemplateTable.setName("factuurTemplates");
		factuurTemplateTable.setColumnNames(factuurTemplateOrderedColumnNames);
		factuurTemplateTable.setDefaultSettingsAndReplaceTableDimensionsWithDefaultDimensions(defaultFactuurTemplateTableSettings);
		factuurTemplateTable.setColumnTypes(factuurTemplateOrderedFieldTypes);
		factuurTemplateTable.setColumnLabels(factuurTemplateOrderedColumnLabels);
		factuurTemplateTable.setColumnSortable(factuurTemplateColumnsSortable);
		// Rows start sorted by template name; the other columns may be sorted according to
		// factuurTemplateColumnsSortable.
		factuurTemplateTable.orderByColumn("naam");
		factuurTemplateTable.setSortable(true);
		factuurTemplateTable.setMultipleSelectable();
		factuurTemplateTable.setInputComponents(factuurTemplateOrderedSearchInputComponents);
		factuurTemplateTable.addDownloadCSVContextAction("factuurTemplates");
		factuurTemplateTable.addDownloadPDFContextAction("factuurTemplates");
		factuurTemplateTable.reload();
		
		// The detail layout comes from ScreenHelper and contains a panel named "html-editor";
		// every screen override below replaces that panel with editors filled from the chosen
		// template.
		BillingEditor editor = new BillingEditor("factuurtemplates", FactuurTemplateManagerFactory.getInstance(), ScreenHelper.getFactuurTemplateDetailScreenLayout(), FactuurTemplateConnector.getInstance(), FactuurTemplateValidationManager.getInstance(), factuurTemplateOrderedFieldKeyMap)
		{
			private FactuurTemplate currentFactuurTemplate;
			
			// Edit and delete are allowed per template by its own wijzigbaar and wisbaar flags,
			// which the row context menu can flip.
			public boolean allowEdit(Object object) throws Exception 
			{
			    return ((FactuurTemplate)object).getWijzigbaar();
			}
			
			public boolean allowDelete(Object object) throws Exception 
			{
				return ((FactuurTemplate)object).getWisbaar();
			}
			
			// Used while the layout is being built: without a bean the editors are empty and
			// editable, and getModifiedScreenAndInitialiseAttributes swaps this placeholder out
			// afterwards.
			public UIObject getUIObject(String key) throws Exception 
			{
				if("html-editor".equals(key))
				{
					return getHTMLEditorPanel(null,false);
				}
				return super.getUIObject(key);
			}

			// The create, details, update and copy screens all pass through
			// getModifiedScreenAndInitialiseAttributes; create passes null because there is no
			// template yet.
			public UIObject getCreateScreen() throws Exception 
			{
				VariableScreen screen = (VariableScreen)super.getCreateScreen();
				return getModifiedScreenAndInitialiseAttributes(screen, null);
			}
			
			public UIObject getDetailsScreen(Object object) throws Exception
			{
				VariableScreen screen = (VariableScreen)super.getDetailsScreen(object);
				return getModifiedScreenAndInitialiseAttributes(screen, object);
			}
			
			public UIObject getUpdateScreen(Object object) throws Exception
			{
				VariableScreen screen = (VariableScreen)super.getUpdateScreen(object);
				return getModifiedScreenAndInitialiseAttributes(screen, object);
			}

			public UIObject getCopyScreen(Object object) throws Exception
			{
				FactuurTemplate factuurTemplate = (FactuurTemplate)object;
				VariableScreen screen = (VariableScreen)super.getCopyScreen(factuurTemplate);
				
				
				// The copy gets a distinct name, e.g. "Basis" becomes "Basis - kopie", and both
				// flags are forced on, so the copy can be edited and deleted even when the
				// original cannot.
				getInputComponent("naam").setValueAsString(String.valueOf(factuurTemplate.getNaam() + " - kopie"));
				((CheckBox)getInputComponent("wijzigbaar")).setValue(true);
				((CheckBox)getInputComponent("wisbaar")).setValue(true);
				// The date format and the two image ids are copied into the form as strings, so
				// the copy keeps the original's settings unless the user changes them.
				getInputComponent("datumformaat").setValueAsString(String.valueOf(factuurTemplate.getDatumformaat()));
				getInputComponent("conceptfactuurImageId").setValueAsString(String.valueOf(factuurTemplate.getConceptfactuurImageId()));
				getInputComponent("kopieFactuurImageId").setValueAsString(String.valueOf(factuurTemplate.getKopieFactuurImageId()));
				
				return getModifiedScreenAndInitialiseAttributes(screen, object);
			}

			// Replaces the placeholder editor panel with editors holding this template's header,
			// body and footer, read-only when allowEdit is false. It also loads the template's CSS
			// and code into the shared fields, so the CSS and code windows and the later save
			// start from the stored values. For null both fields become empty buffers.
			private VariableScreen getModifiedScreenAndInitialiseAttributes(VariableScreen screen, Object object) throws Exception, IOException 
			{
				this.currentFactuurTemplate = (FactuurTemplate)object;
				Panel htmlEditorPanel = (Panel)screen.getUIOBjectByName(Panel.class, "html-editor", true);
				screen.replaceUIObject(htmlEditorPanel, getHTMLEditorPanel(currentFactuurTemplate.getFactuurTemplateDataBean(),!allowEdit(object)));
				
				if(object != null)
				{
					FactuurTemplatesAdapter.this.cssStyle = getCSSStringBuffer(currentFactuurTemplate.getFactuurTemplateDataBean());
					FactuurTemplatesAdapter.this.code = getCodeStringBuffer(currentFactuurTemplate.getFactuurTemplateDataBean());
				}
				else
				{
					FactuurTemplatesAdapter.this.cssStyle = new StringBuffer();
					FactuurTemplatesAdapter.this.code = new StringBuffer();
				}
				return screen;
			}

			// Builds the bean to create. The original is copied, the screen input is laid over it,
			// and names reserved for default templates are refused with a translated message. The
			// bean then gets a new index and the session's data environment, and its template text
			// is rebuilt from the current editors before the base class stores it.
			public Object getCreatedOrCopiedObject(UIObject createScreen, Object bean) throws Exception
			{
			    FactuurTemplateDataBean originalFactuurTemplate = (FactuurTemplateDataBean)bean;
			    
			    FactuurTemplateDataBean newTemplateDataBean = (FactuurTemplateDataBean)FactuurTemplateValidationManager.getInstance().getBean();
			    nl.quarara.esp.helpers.BeanHelper.copy(originalFactuurTemplate, newTemplateDataBean);
			    super.setInputOnObject(newTemplateDataBean, createScreen);
			    
			    if(FactuurTemplateHelper.isDefaultTemplateName(newTemplateDataBean.getNaam()))throw new UserMessageException(FactuurTemplatesAdapter.this.translate("tmp-input-error", newTemplateDataBean.getNaam(), true));
			    newTemplateDataBean.setIndex(FactuurTemplateHelper.getNewIndexNumber());
			    newTemplateDataBean.setVerzorgingsgebied(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
			    
			    newTemplateDataBean.setTemplate(getTemplateXHTML(newTemplateDataBean));
			    return super.getCreatedOrCopiedObject(createScreen, newTemplateDataBean);
			}
			
			// Before the base class stores the change, the template text is regenerated from the
			// three editors and the code field, so edits made in the HTML tabs and the code window
			// are written together.
			public void updateObject(Object object, UIObject screen) throws Exception
			{
			    FactuurTemplateValidationManager manager = FactuurTemplateValidationManager.getInstance();
			    FactuurTemplateDataBean factuurTemplateDataBean = (FactuurTemplateDataBean) manager.getBean(object);
			    FactuurTemplate factuurTemplate = (FactuurTemplate) object;
				factuurTemplate.setTemplate(getTemplateXHTML(factuurTemplateDataBean));
			    super.updateObject(object, screen);
			}
		};
		
		// One entry per copy-screen field, separated by semicolons, giving name, top, width, label
		// width, height and left for that field.
		editor.setDefaultCopyLayout(
		        "name=naam,top='-1',width='641',labelwidth='271',height='24',left='-1';" + 
		        "name=conceptfactuurImageId,top='99',width='571',labelwidth='271',height='20',left='-1';" + 
		        "name=kopieFactuurImageId,top='76',width='571',labelwidth='271',height='20',left='-1';" + 
		        "name=datumformaat,top='53',width='491',labelwidth='271',height='20',left='-1';" + 
		        "name=wijzigbaar,top='149',width='291',labelwidth='271',height='19',left='-1';" + 
		        "name=wisbaar,top='172',width='291',labelwidth='271',height='19',left='-1';"
		        );
		
		editor.setEditable(false);
		editor.setAllowedToAddOrEditScreen(false);
		
		//Create Search Panel
		CommonTable.SearchPanel searchPanel = factuurTemplateTable.createSearchWithFilterPanel(factuurTemplateOrderedSearchNames, true);

		
		BillingMaintenancePanel factuurTemplatesMaintenancePanel = new BillingMaintenancePanel(FactuurTemplate.class,"factuurtemplate", "factuurtemplates",factuurTemplateTable, searchPanel, editor, getCloseAction())
		{
			// Action codes 5 and 6 are both replaced by a choice based on the active template's
			// wijzigbaar flag: 5 when it is editable, otherwise 6. Which of the two the user
			// triggered makes no difference; e.g. a non-editable template asked for 5 is handled
			// as 6. Other codes pass through unchanged.
			public void handleAction(DataObject object, int action) throws Exception
			{
			    if(5 == action)
			    {
			        FactuurTemplate factuurTemplate = (FactuurTemplate)getActiveObject();
			        action = factuurTemplate.getWijzigbaar() ? 5 : 6;
			    }
				else if(6 == action)
				{
					FactuurTemplate factuurTemplate = (FactuurTemplate)getActiveObject();
			        action = factuurTemplate.getWijzigbaar() ? 5 : 6;
				}

				super.handleAction(object, action);
			}
			
		};
		
		factuurTemplatesMaintenancePanel.addActionForMainButtonBar(getUploadAction());
		
		// Each edit-bar action opens its window for the panel's active template; the CSS and code
		// windows only change the shared fields, which the next save writes.
		factuurTemplatesMaintenancePanel.addActionForEditButtonBar(new Action("CSS")
		{
			private static final long serialVersionUID = 3834502992705693142L;
			@Override
			public boolean execute(DataObject object) throws Exception
			{
				object.addUIObject(getCSSWindow(((FactuurTemplate)factuurTemplatesMaintenancePanel.getActiveObject()).getFactuurTemplateDataBean()));
				return true;
			}
		}.setIcon("css.png"));
		
		factuurTemplatesMaintenancePanel.addActionForEditButtonBar(new Action("code")
		{
			private static final long serialVersionUID = 3834502992705693142L;
			@Override
			public boolean execute(DataObject object) throws Exception
			{
				object.addUIObject(getCodeWindow(((FactuurTemplate)factuurTemplatesMaintenancePanel.getActiveObject()).getFactuurTemplateDataBean()));
				return true;
			}
		}.setIcon("application_xp_terminal.png"));
		
		factuurTemplatesMaintenancePanel.addActionForEditButtonBar(new Action("settings")
		{
			private static final long serialVersionUID = 3834502992705693142L;
			@Override
			public boolean execute(DataObject object) throws Exception
			{
				object.addUIObject(getSettingsWindow((FactuurTemplate)factuurTemplatesMaintenancePanel.getActiveObject()));
				return true;
			}
		}.setIcon("cog_edit.png"));
		
		// The action is bound to getSamplePDF. execute stores the active template's bean under
		// "template", and getSamplePDF reads it back through
		// getExecutedActionObject().getObject("template").
		Action action = new Action("voorbeeld", this, "getSamplePDF")
		{
			public boolean execute(DataObject object) throws Exception 
			{
				FactuurTemplateDataBean currentFactuurTemplate = ((FactuurTemplate)factuurTemplatesMaintenancePanel.getActiveObject()).getFactuurTemplateDataBean();
				putObject("template",currentFactuurTemplate);
				return false;	
			}
		};
		
	
	action.setIcon("page_white_acrobat.png");

	factuurTemplatesMaintenancePanel.addActionForEditButtonBar(action);
	
	// Create is switched off, so new templates come only from copying an existing one or from the
	// import action.
	factuurTemplatesMaintenancePanel.setEditEnabled(true);
	factuurTemplatesMaintenancePanel.setDetailsEnabled(true);
	factuurTemplatesMaintenancePanel.setCopyEnabled(true);
	factuurTemplatesMaintenancePanel.setCreateEnabled(false);
	factuurTemplatesMaintenancePanel.setShowLastPageAfterCreate(true);
	
	return factuurTemplatesMaintenancePanel;
}

	/**
	 * Builds the three editor tabs for the given bean, with null for an empty form. As a side
	 * effect it replaces the headerTinyMCE, bodyTinyMCE and footerTinyMCE fields, and
	 * getTemplateXHTML reads those fields.
	 */
	private Panel getHTMLEditorPanel(FactuurTemplateDataBean factuurTemplateDataBean, boolean readOnly) throws Exception, IOException
	{
		Panel panel = new Panel();
		panel.setName("html-editor");
		
		TabbedPanel tabbedPanel = new TabbedPanel();
		
		Tab headerTab = new Tab("header");
		headerTab.add(getHeaderTabPanel(factuurTemplateDataBean, readOnly));
		tabbedPanel.add(headerTab);
		
		Tab bodyTab = new Tab("body");
		bodyTab.add(getBodyTabPanel(factuurTemplateDataBean, readOnly));
		tabbedPanel.add(headerTab);
		
		Tab footerTab = new Tab("footer");
		footerTab.add(getFooterTabPanel(factuurTemplateDataBean, readOnly));
		tabbedPanel.add(headerTab);	
		
		tabbedPanel.add(headerTab);
		tabbedPanel.add(bodyTab);
		tabbedPanel.add(footerTab);
		panel.addUIObject(tabbedPanel);
		
		return panel;
	}

	private Panel getHeaderTabPanel(FactuurTemplateDataBean factuurTemplateDataBean, boolean readOnly) throws Exception
	{
		Panel panel = new Panel();
		// Relative URLs in the editor resolve against the current page's folder plus
		// "/invoice-template/", e.g. a page at .../app/screen resolves images from
		// .../app/invoice-template/.
		headerTinyMCE = new HTMLEditor("advanced");
		addHTMLCodeTemplates(headerTinyMCE);
		headerTinyMCE.setCustomParameters(",relative_urls : true,document_base_url : location.href.substr(0,location.href.lastIndexOf('/'))+'/invoice-template/'");
		
		// The header offers relatie fields and invoice fields; the footer offers only invoice
		// fields and the body only invoice-line fields.
		addRelatieFieldTemplates(headerTinyMCE, RELATIE_PREFIX, getRelatieGegevensVelden());
		addFieldTemplates(headerTinyMCE, FACTUUR_PREFIX, FactuurHelper.getFactuurFieldKeySet().toArray());
	
		headerTinyMCE.setLength(130);
		headerTinyMCE.setHeight(25);
		// With a null bean (the create screen) the editor stays empty and has no stylesheet, but
		// it is still disabled when readOnly is true.
		if(factuurTemplateDataBean != null)
			headerTinyMCE.setValueAsString(getHeaderHTML(factuurTemplateDataBean));
		headerTinyMCE.setDisabled(readOnly);
		if(factuurTemplateDataBean != null)
			headerTinyMCE.setStylesheet(getCSSStringBuffer(factuurTemplateDataBean).toString());
		panel.addUIObject(headerTinyMCE);
		return panel;
	}

	private String[] getRelatieGegevensVelden()
	{
		// Fixed relatie field names; addRelatieFieldTemplates joins each to "relatie" with no
		// separator, e.g. "postcode" becomes the placeholder ${relatiepostcode}.
		String[] array = {"naam1","naam2","naam3","postcode","woonplaats","BTWnummer","e-mailadres"};
		return array;
	}

	private Panel getBodyTabPanel(FactuurTemplateDataBean factuurTemplateDataBean, boolean readOnly) throws Exception
	{
		Panel panel = new Panel();
		bodyTinyMCE = new HTMLEditor("advanced");
		addHTMLCodeTemplates(bodyTinyMCE);
		bodyTinyMCE.setCustomParameters(",relative_urls : true,document_base_url : location.href.substr(0,location.href.lastIndexOf('/'))+'/invoice-template/'");
		// Body snippets come from the invoice-line field keys, so the body tab is where per-line
		// placeholders are inserted.
		addFieldTemplates(bodyTinyMCE, FACTUURREGEL_PREFIX, FactuurregelHelper.getFactuurregelFieldKeySet().toArray());
		bodyTinyMCE.setLength(130);
		bodyTinyMCE.setHeight(25);
		if(factuurTemplateDataBean != null)bodyTinyMCE.setValueAsString(getBodyHTML(factuurTemplateDataBean));
		
		bodyTinyMCE.setDisabled(readOnly);
		if(factuurTemplateDataBean != null)bodyTinyMCE.setStylesheet(getCSSStringBuffer(factuurTemplateDataBean).toString());
		
		panel.addUIObject(bodyTinyMCE);
		return panel;
	}

	private Panel getFooterTabPanel(FactuurTemplateDataBean factuurTemplateDataBean, boolean readOnly) throws Exception
	{
		Panel panel = new Panel();
		footerTinyMCE = new HTMLEditor("advanced");
		addHTMLCodeTemplates(footerTinyMCE);
		footerTinyMCE.setCustomParameters(",relative_urls : true,document_base_url : location.href.substr(0,location.href.lastIndexOf('/'))+'/invoice-template/'");
		addFieldTemplates(footerTinyMCE, FACTUUR_PREFIX, FactuurHelper.getFactuurFieldKeySet().toArray());
		footerTinyMCE.setLength(130);
		footerTinyMCE.setHeight(25);
		if(factuurTemplateDataBean != null)footerTinyMCE.setValueAsString(getFooterHTML(factuurTemplateDataBean));
		footerTinyMCE.setDisabled(readOnly);
		if(factuurTemplateDataBean != null) footerTinyMCE.setStylesheet(getCSSStringBuffer(factuurTemplateDataBean).toString());
		panel.addUIObject(footerTinyMCE);
		return panel;
	}

	/**
	 * Labels use the raw names, not translations, while the inserted content uses "relatie" plus
	 * the name, e.g. menu "Relatie - naam1" inserts "<span>${relatienaam1}</span>".
	 */
	private void addRelatieFieldTemplates(HTMLEditor editor, String prefix, String[] arr) throws Exception
	{
		for(int i = 0 ; i < arr.length ; i++)
		{
			editor.addTemplates(new HTMLTemplateContent(prefix + arr[i], arr[i]).setContent(getFieldHTML("relatie" + arr[i])));
		}
	}

	/**
	 * Sorts the given array in place, then pairs each key with its translated form. The menu label
	 * uses the translation, but the inserted placeholder keeps the raw key, so a translated label
	 * still produces a ${key} the renderer knows. Every element must be a String, or the cast
	 * fails.
	 */
	private void addFieldTemplates(HTMLEditor editor, String prefix, Object[] arr) throws Exception 
	{
		Arrays.sort(arr);
		String[][] keyAndTranslatedKeys = new String[arr.length][2];
		for(int i = 0 ; i < arr.length ; i++)
		{
			keyAndTranslatedKeys[i][0] = (String)arr[i];
			keyAndTranslatedKeys[i][1] = translator.translateFirstToUpper((String)arr[i]);
		}
		
		for(int i = 0 ; i < keyAndTranslatedKeys.length ; i++)
		{
			String key = keyAndTranslatedKeys[i][0];
			String translatedKey = keyAndTranslatedKeys[i][1];  
			editor.addTemplates(new HTMLTemplateContent(prefix + translatedKey, translatedKey).setContent(getFieldHTML(key)));
		}
	}

	/**
	 * Writes the XHTML header, then divs with ids code, header, footer and page in that order.
	 * getHeaderHTML, getBodyHTML, getFooterHTML and getCodeStringBuffer later find these same ids,
	 * so renaming one breaks reloading. The contents come from the editor fields and the code
	 * field, so the editors must belong to the screen being saved.
	 */
	private String getTemplateXHTML(FactuurTemplateDataBean factuurTemplate) throws Exception, IOException 
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append(getNewXHTMLfileHeader());
		buffer.append("<body>");
		
		buffer.append("<div id=\"code\">");
		buffer.append(getCode());
		buffer.append("</div>");
		buffer.append("\n");
		buffer.append("<div id=\"header\">");
		buffer.append(headerTinyMCE.getValue()+"\n");
		buffer.append("</div>");
		buffer.append("\n");
		buffer.append("<div id=\"footer\">");
		buffer.append(footerTinyMCE.getValue()+"\n");
		buffer.append("</div>");
		buffer.append("\n");
		buffer.append("<div id=\"page\">");
		String page = bodyTinyMCE.getValue();
		buffer.append(page);
		buffer.append("\n");
		buffer.append("</div>");
		buffer.append("\n");
		buffer.append("</body>");
		buffer.append("</html>");
		return buffer.toString();
	}

	/**
	 * A null or blank code buffer gives an empty string, e.g. "  " gives ""; otherwise the full
	 * text is returned untrimmed.
	 */
	private String getCode()
	{
		if(code != null && code.toString().trim().length() > 0)
		{
			String output = code.toString();
			return output;
		}	
		return "";
	}

	/**
	 * Adds seven fixed snippets to the editor's template menu: page number, page count, forEach
	 * blocks, a choose/select/other block, date and amount formatting, and setVar. Code blocks get
	 * the "code" class.
	 */
	private void addHTMLCodeTemplates(HTMLEditor htmlEditor)
	{
		htmlEditor.addTemplates(new HTMLTemplateContent("#page#","pagenumber").setContent("<p>${#page#}</p>"));
		htmlEditor.addTemplates(new HTMLTemplateContent("#pages#","number-of-pages").setContent("<p>${#pages#}</p>"));
		htmlEditor.addTemplates(new HTMLTemplateContent("forEach","forEach").setContent("<p class=\"code\">${::forEach()}</p><br/>geef code in<br/><p class=\"code\">${/::forEach}</p>"));
		htmlEditor.addTemplates(new HTMLTemplateContent("forEach with choose-select-other","forEach").setContent("<p class=\"code\">${::forEach()}<br/>${::choose}<br/>${::select()}<br/>${/::select}<br/>${::other}<br/>${/::other}<br/>${/::choose}<br/>${/::forEach}</p>"));
		htmlEditor.addTemplates(new HTMLTemplateContent("dateFormatter","Formats dates with given pattern").setContent("<p class=\"code\">${::setVar(date=convertDateString(eeyy-mm-dd,dd-mm-eeyy))}</p>"));
		htmlEditor.addTemplates(new HTMLTemplateContent("amountFormatter","Formats amounts with given pattern, suppress zeroes").setContent("<p class=\"code\">${::setVar(amount=formatNumber('#,##0.00',nl,true))}</p>"));
		htmlEditor.addTemplates(new HTMLTemplateContent("setVar","Sets variable").setContent("<p class=\"code\">${::setVar()}</p>"));
	}

	private StringBuffer getCSSStringBuffer(FactuurTemplateDataBean currentFactuurTemplate) throws Exception
	{
			String code = getStyleNodeAsString(currentFactuurTemplate);
			// This keeps the text between the end of the first tag and the first "</style>" after
			// it. For example, "<style x>a{}&#10;b{}</style>" gives "a{}", a newline, then "b{}".
			// The serialised node encodes newlines as "&#10;", so they are turned back into real
			// line breaks here.
			int start = code.indexOf(">") + 1;
			// When no "</style>" follows the first '>', end is -1 and substring throws, so a style
			// element that serialises without a closing tag makes opening the screen fail.
			int end = code.indexOf("</style>",start);
			String css = code.substring(start, end);
			return new StringBuffer(css.replace("&#10;", "\n"));
	}

	
	
	/**
	 * The header, body and footer getters each fetch the div with the matching id and strip its
	 * wrapper tags with getHTMLString.
	 */
	private String getHeaderHTML(FactuurTemplateDataBean factuurTemplateDataBean) throws Exception
	{
		StringBuffer html = new StringBuffer(getDivElementById(factuurTemplateDataBean, "header"));
		return getHTMLString(html);
	}
	
	protected String getBodyHTML(FactuurTemplateDataBean currentFactuurTemplate) throws Exception
	{
		StringBuffer html = new StringBuffer(getDivElementById(currentFactuurTemplate, "page"));
		return getHTMLString(html);
	}

	protected String getFooterHTML(FactuurTemplateDataBean currentFactuurTemplate) throws Exception
	{
		StringBuffer html = new StringBuffer(getDivElementById(currentFactuurTemplate, "footer"));
		return getHTMLString(html);
	}

	/**
	 * Strips the enclosing div start and end tags.
	 */
	private String getHTMLString(StringBuffer html) 
	{
		// Deletes the last six characters first, which is the length of "</div>", so the start
		// index stays valid for the second delete. E.g. "<div id=\"header\"><p>x</p></div>" gives
		// "<p>x</p>". Input shorter than six characters makes delete throw.
		if(html != null && html.length() > 0)
		{
			int start = html.indexOf(">") + 1;
			int end = html.length();
			html.delete(end - 6, end);
			html.delete(0, start);
			return html.toString();
		}
		return "";
	}

	/**
	 * Wraps a field key in the ${...} placeholder syntax inside a span, e.g. "naam" gives
	 * "<span>${naam}</span>".
	 */
	protected String getFieldHTML(String name) 
	{
		return "<span>${" + name + "}</span>";
	}

	/**
	 * Shows the shared cssStyle buffer, so a details or update screen must have been opened first
	 * to fill it. OK only replaces that field; nothing is stored until the editor saves the
	 * template. The text area is read-only for templates that are not editable.
	 */
	UIObject getCSSWindow(final FactuurTemplateDataBean currentFactuurTemplate) throws Exception
	{
		final BillingWindow window = new BillingWindow("onderhouden-css-style");
		Panel panel = new Panel();
		panel.setForceBorder(true);
		final TextArea area = getNewNonProportionalTextArea();
		area.setValueAsString(cssStyle.toString());
		area.setReadOnly(!currentFactuurTemplate.getWijzigbaar());
		panel.addUIObject(area);
		FloatBar bar = new FloatBar();
		bar.addAction(new Action("OK")
		{
			public boolean execute(DataObject object) throws Exception
			{
				FactuurTemplatesAdapter.this.cssStyle = new StringBuffer(area.getValue());
				return window.closeWindow(object);
			}
		}.setIcon("disk.png"));
		bar.addAction(getCancelActionForWindow(window));
		
		window.add(panel);
		window.add(bar);
		return window;
	}
	/**
	 * Works like the CSS window but on the shared code buffer, which getTemplateXHTML writes into
	 * the code div on the next save.
	 */
	UIObject getCodeWindow(final FactuurTemplateDataBean currentFactuurTemplate) throws Exception
	{
		final BillingWindow window = new BillingWindow("onderhouden-code");
		Panel panel = new Panel();
		panel.setForceBorder(true);
		final TextArea area = getNewNonProportionalTextArea();
		area.setReadOnly(!currentFactuurTemplate.getWijzigbaar());
		area.setValueAsString(code.toString());
		panel.addUIObject(area);
		FloatBar bar = new FloatBar();
		bar.addAction(new Action("OK")
		{
			public boolean execute(DataObject object) throws Exception
			{
				FactuurTemplatesAdapter.this.code = new StringBuffer(area.getValue());
				return window.closeWindow(object);
			}
		}.setIcon("disk.png"));
		bar.addAction(getCancelActionForWindow(window));
		
		window.add(panel);
		window.add(bar);
		return window;
	}

	/**
	 * Edits the name and the two image ids. Unlike the CSS and code windows, OK writes them to the
	 * bean and stores them at once through FactuurTemplateConnector.update.
	 */
	UIObject getSettingsWindow(final FactuurTemplate currentFactuurTemplate) throws Exception
	{
		final BillingWindow window = new BillingWindow("settings");
		Panel panel = new Panel();
		panel.setForceBorder(true);
		ESPGridLayout grid = new ESPGridLayout();
		// Two columns of 300; each row below holds a label at column index 0 and its input at
		// index 1.
		grid.setColumnWidths(new short[]{300,300});
		
		Label nameLabel = new Label("name");
		final Field nameField = new Field("name","text","name", currentFactuurTemplate.getNaam());
		nameField.setLength(50);
		// Shows 50 characters but accepts up to 255.
		nameField.setMaxLength(255);
		nameField.setDiscardLabel(true);
		Label imageCopyInvoiceComboBoxLabel = new Label("image kopie factuur vanuit historie");
		final ComboBox imageCopyInvoiceComboBox = new FAKImageComboBox("image kopie factuur vanuit historie");
		imageCopyInvoiceComboBox.setSelectedOptionValue(String.valueOf(((FactuurTemplate)currentFactuurTemplate).getKopieFactuurImageId()));
		imageCopyInvoiceComboBox.setDiscardLabel(true);
		Label imageConceptInvoiceComboBoxLabel = new Label("image conceptfactuur");
		final ComboBox imageConceptInvoiceComboBox = new FAKImageComboBox("image conceptfactuur");
		imageConceptInvoiceComboBox.setSelectedOptionValue(String.valueOf(currentFactuurTemplate.getConceptfactuurImageId()));
		imageConceptInvoiceComboBox.setDiscardLabel(true);
		grid.add(nameLabel, 0, 0);
		grid.add(nameField, 0, 1);
		grid.add(imageConceptInvoiceComboBoxLabel, 1, 0);
		grid.add(imageConceptInvoiceComboBox, 1, 1);
		grid.add(imageCopyInvoiceComboBoxLabel, 2, 0);
		grid.add(imageCopyInvoiceComboBox, 2, 1);
		
		panel.addUIObject(grid);
		
		FloatBar bar = new FloatBar();
		bar.addAction(new Action("OK")
		{
			public boolean execute(DataObject object) throws Exception
			{
				FactuurTemplateDataBean factuurTemplateDataBean = currentFactuurTemplate.getFactuurTemplateDataBean();
				factuurTemplateDataBean.setNaam(nameField.getValue());
				// Integer.parseInt throws NumberFormatException when a combo box has no numeric
				// option selected, and then the window stays open.
				factuurTemplateDataBean.setKopieFactuurImageId(Integer.parseInt(imageCopyInvoiceComboBox.getSelectedOptionValue()));
				factuurTemplateDataBean.setConceptfactuurImageId(Integer.parseInt(imageConceptInvoiceComboBox.getSelectedOptionValue()));
				FactuurTemplateConnector.getInstance().update(currentFactuurTemplate, factuurTemplateDataBean);
				return window.closeWindow(object);
			}
		}.setIcon("disk.png"));
		bar.addAction(getCancelActionForWindow(window));
		
		window.add(panel);
		window.add(bar);
		return window;
	}
	
	/**
	 * Strips the code div's wrapper the same way as getHTMLString. Any exception, e.g. from a
	 * template without a code div, gives an empty buffer, so older templates still open.
	 */
	private StringBuffer getCodeStringBuffer(FactuurTemplateDataBean currentFactuurTemplate) throws Exception
	{
		try
		{
			StringBuffer code = new StringBuffer(getDivElementById(currentFactuurTemplate,"code"));
			int start = code.indexOf(">") + 1;
			int end = code.length();
			code.delete(end - 6, end);
			code.delete(0, start);
			return code;
		}
		catch(Exception e)
		{
			return new StringBuffer();
		}
	}
	
	private String getStyleNodeAsString(FactuurTemplateDataBean currentFactuurTemplate) throws Exception
	{
		return XMLHelper.parseToString(getStyleNode(currentFactuurTemplate), false, 0);
	}

	/**
	 * Takes the first child element named "style" of the document's root element;
	 * getCSSStringBuffer serialises it and cuts out its text.
	 */
	private Node getStyleNode(FactuurTemplateDataBean currentFactuurTemplate) throws Exception
	{
		Document document = getXHTMLDocument(currentFactuurTemplate);
		Node node = XMLHelper.getFirstNamedChildElement(document.getDocumentElement(), "style");
		return node;
	}
	
	/**
	 * Serves the clicked row's stored template text as "<naam>.html" with type text/plain.
	 * getBytes uses the platform default charset.
	 */
	public DataObject downloadTemplate(DataObject object) throws Exception
	{
		FactuurTemplate factuurTemplate = (FactuurTemplate)getContextedObject(object);
		byte[] bytes = FactuurTemplateHelper.getTemplateString(factuurTemplate.getFactuurTemplateDataBean()).getBytes();
		BinaryObject bo = new BinaryObject(bytes, "text/plain", object);
		bo.setName(factuurTemplate.getNaam() + ".html");
		bo.setDescription(factuurTemplate.getNaam() + ".html");
		return bo;
	}

	/**
	 * Lists the user groups the user may use and takes the first as the default; with none, a user
	 * message is thrown. The invoice table is built for the default group, and changing the combo
	 * box builds a new table for the chosen group and swaps it for the first ODBTable found in the
	 * window.
	 */
	public DataObject getSamplePDF(DataObject object) throws Exception
	{
		final FactuurTemplateDataBean factuurTemplateDataBean = (FactuurTemplateDataBean)object.getExecutedActionObject().getObject("template");
		
		final BillingWindow window = new BillingWindow("selecteer-factuur");
		Panel panel = new Panel();
		final ComboBox combobox = new ComboBox("gebruiksgroepcode");
		
		Collection gebruiksgroepCollection = GebruiksgroepHelper.getGeautoriseerdeGebruiksgroepen();
		String defaultGebruiksgroep = null;
		for(Iterator iterator = gebruiksgroepCollection.iterator() ; iterator.hasNext() ;)
		{
			AutorisatieGebruiksgroepDataBean gebruiksgroep = (AutorisatieGebruiksgroepDataBean)iterator.next();
			if(defaultGebruiksgroep == null)
				defaultGebruiksgroep = gebruiksgroep.getGebruiksgroepcode();
			
			combobox.addOption(gebruiksgroep.getGebruiksgroepcode(),gebruiksgroep.getGebruiksgroepcode());
		}
		if(defaultGebruiksgroep == null)
			throw new UserMessageException("msg-geen-gebruiksgroepautorisatie-aanwezig");
		
		// Building the table also switches the session's user group and book year, so picking a
		// group in the combo box changes the session too.
		final BillingODBTable table = getFactuurTable(defaultGebruiksgroep, factuurTemplateDataBean, window);
		table.reload();
	
		combobox.addOnChangeListener(new EventListener()
		{
			public void event(UIObject object, String type) throws Exception 
			{
				String gebruiksgroep = ((ComboBox)object).getSelectedOptionValue();
				ODBTable newtable = getFactuurTable(gebruiksgroep, factuurTemplateDataBean, window);
				newtable.reload();
				window.replaceUIObject((UIObject)window.getUIObjects(ODBTable.class,true).get(0),newtable);
			}
		});
		
		combobox.setSelectedOptionValue(defaultGebruiksgroep);
		panel.addUIObject(combobox);
		panel.addUIObject(table);
		
		window.add(panel);
		object.addUIObject(window);
		return object;
	}

	/**
	 * Points the session at the given user group and its first book year, then logs in again
	 * before querying invoices, so the table shows that group's invoices. Clicking a row stores
	 * the invoice and template, closes the window and runs getPDFFromInvoice as a download.
	 */
	private BillingODBTable getFactuurTable(String gebruiksgroepCode, final FactuurTemplateDataBean factuurTemplateDataBean, final BillingWindow window) throws Exception 
	{
		//set gebruiksgroepcode en boekjaar
		FAKSessionBean sessionBean = BillingConnectionHelper.getFAKSessionBean();
		sessionBean.setGebruiksgroepCode(gebruiksgroepCode);
		Collection boekjaren = GebruiksgroepBoekjaarHelper.getGebruiksgroepBoekjaren();
		// Only the first book year in the collection is used; with an empty collection the session
		// keeps its previous book year.
		for(Iterator iterator = boekjaren.iterator() ; iterator.hasNext() ;)
		{
			GebruiksgroepBoekjaarDataBean gebruiksgroepBoekjaar = (GebruiksgroepBoekjaarDataBean)iterator.next();
			sessionBean.setGebruiksgroepBoekjaar(gebruiksgroepBoekjaar.getGbrGBoekjaar());
			break;
		}
		
		LoginHelper.loginFAK("G");
		
		BillingODBTable table  = new BillingODBTable(FactuurManagerFactory.getInstance());
		table.setHeight(400);
		// Column arrays line up by position: the second column has an empty label and width 20,
		// and only the last (total amount) column gets a display transformer.
		table.setColumnNames(new String[]{"fktConceptNummer", "fktStamkode", "fktDebiteurnummer", "fktReferentieOmschr", "fktHoogsteFaktuurregel", "fktTotaalFaktuurBedrag"});
		table.setColumnLabels(new String[]{"fktConceptNummer", "", "fktDebiteurnummer", "fktReferentieOmschr", "fktHoogsteFaktuurregel", "fktTotaalFaktuurBedrag"});
		table.setColumnSizes(new short[]{120, 20, 100, 300, 120, 120});
		table.setColumnTypes(new String[]{"decimal", "text", "text", "text", "decimal", "decimal"});
		table.setWidth(800);
		table.setTextCodeMultipleObjects("facturen");
		table.setTextCodeSingleObject("factuur");
		table.orderByColumn("fktConceptNummer");
		// Newest concept numbers come first, because the ordering is descending on
		// fktConceptNummer.
		table.setDescending(true);
		table.setDisplayTransformers(new Transformer[]{null,null,null,null,null,new AmountTransFormer()});
		
		table.setRowAction(new Action(this, "getPDFFromInvoice")
			{
				public boolean execute(DataObject object) throws Exception 
				{
					Factuur factuur = (Factuur)CommonTable.getClickedTableRowObject(object);
					putObject("invoice", factuur);
					putObject("template", factuurTemplateDataBean);
					
					window.closeWindow(object);
					return false;	
				}
			}.setIsDownloadAction(true));
		return table;
	}

	/**
	 * Reads the invoice and template that the row action stored, and names the PDF after the
	 * current time in milliseconds, e.g. "<millis>.pdf".
	 */
	public DataObject getPDFFromInvoice(DataObject object) throws Exception
	{
		FactuurTemplateDataBean factuurTemplateDataBean = (FactuurTemplateDataBean)object.getExecutedActionObject().getObject("template");
		
		Factuur factuur = (Factuur)object.getExecutedActionObject().getObject("invoice");
		byte[] bytes = BillingPDFHelper.getPDF(factuur, factuurTemplateDataBean);
		BinaryObject bo = new BinaryObject(bytes, "application/pdf", object);
		String fileName = System.currentTimeMillis() + ".pdf";
		bo.setName(fileName);
		bo.setDescription(fileName);
		return bo;
	}

	/**
	 * Creates the row's context menu if it has none. Every row gets download and preview; the
	 * editable and deletable toggles are left out for default templates.
	 */
	public void appendTableRowContextActions(final BillingCollectionTable table, TableRow row) throws Exception 
	{
		ContextMenu menu = row.getContextMenu();
		if(menu == null)
		{
			menu = new ContextMenu();
			row.setContextMenu(menu);
		}
		FactuurTemplate factuurTemplate = (FactuurTemplate)row.getObject();
		
		setContextAction(menu, 
				(ContextAction)new RowContextAction("database_download.png","download", this, "downloadTemplate").setIsDownloadAction(true));
		
				if(!FactuurTemplateHelper.isDefaultTemplate(factuurTemplate.getFactuurTemplateDataBean()))
				{
					 // The label names the state the click will switch to: an editable template
					 // shows "niet-wijzigbaar". The flag is flipped on the row object and the
					 // table reloads so the labels update.
					 setContextAction(menu, new RowContextAction("pencil.png", factuurTemplate.getWijzigbaar() ? "niet-wijzigbaar" : "wijzigbaar", this, getDefaultAction())
						{
					  		public boolean execute(DataObject object) throws Exception 
							{
					  			// Takes the template from the clicked row, not from the variable
					  			// captured when the menu was built.
					  			CommonRow row = (CommonRow)getContextedUIObject();
								FactuurTemplate factuurTemplate = (FactuurTemplate)row.getObject();
								factuurTemplate.setWijzigbaar(!factuurTemplate.getWijzigbaar());
								table.reload();
								return false;	
							}
						});
					 
					setContextAction(menu, new RowContextAction("delete.png", factuurTemplate.getWisbaar() ? "niet-wisbaar" : "wisbaar", this, getDefaultAction())
						{
							public boolean execute(DataObject object) throws Exception 
							{
								CommonRow row = (CommonRow)getContextedUIObject();
								FactuurTemplate factuurTemplate = (FactuurTemplate)row.getObject();
								factuurTemplate.setWisbaar(!factuurTemplate.getWisbaar());
								table.reload();
								return false;	
							}
						});
				}
							
				// Stores the row's template and calls getSamplePDF with the same DataObject, which
				// reads "template" back from the executed action and adds the invoice picker
				// window.
				setContextAction(menu, new RowContextAction("page_white_acrobat.png", "voorbeeld")
							{
								public boolean execute(DataObject object) throws Exception
								{
									CommonRow row = (CommonRow)getContextedUIObject();
									FactuurTemplateDataBean factuurTemplateDataBean = ((FactuurTemplate)row.getObject()).getFactuurTemplateDataBean();
									putObject("template",factuurTemplateDataBean);
									getSamplePDF(object);
									return true;
								}
							});
				
	}
		 
	/**
	 * Import runs in steps: pick a file, check that it is non-empty and valid XHTML, enter a name,
	 * then create the template, or confirm overwriting when the name already exists.
	 */
	public Action getUploadAction()
	{
		Action action = new Action("importeren")
		{
			public boolean execute(DataObject object) throws Exception 
			{
				object.addUIObject(getUploadWindow());
				return true;	
			}

			private UIObject getUploadWindow() 
			{
				final BillingWindow window = new BillingWindow("importeren");
				final FileSelectionField selectionField = new FileSelectionField("file", 40);
				selectionField.setMandatory(true);
				FloatBar buttonBar = new FloatBar();
				
				buttonBar.addAction(new Action("button-ok")
						{
					private static final long serialVersionUID = 1L;
					// Holds the decoded upload between the file window and the name window, where
					// createFactuurTemplate stores it as the template text.
					String fileContents;
							public boolean execute(DataObject dataObject) throws Exception 
							{
								byte[] bytes = selectionField.getFileContent(dataObject);
								// A missing or empty upload stops the import with a user message
								// before any decoding.
								if(bytes == null || bytes.length == 0)throw new UserMessageException("msg-no-data-uploaded");
								fileContents = FactuurTemplateHelper.getStringFromByteArray(bytes);					
								GeneralHelper.validateXHTML(fileContents);
								window.closeWindow(dataObject);
								dataObject.addUIObject(getAddUploadedTemplateWindow());
								window.closeWindow(dataObject);
								return true;
							}

							private UIObject getAddUploadedTemplateWindow()
							{
								final BillingWindow window = new BillingWindow("importeren");
								Label label = new Label("new-template-name");
								// The new name is mandatory and at most 30 characters.
								final Field name =  (Field) new Field("name","text","naam").setLength(30).setMaxLength(30).setMandatory(true);
								window.add(label);
								window.add(name);
								window.add(new Action("OK", FactuurTemplatesAdapter.this, "main")
								{
									public boolean execute(DataObject object) throws Exception 
									{
										// Default template names are refused. An existing name
										// opens the overwrite confirmation and returns true;
										// otherwise the template is created at once.
										if(FactuurTemplateHelper.isDefaultTemplateName(name.getValue()))throw new UserMessageException(FactuurTemplatesAdapter.this.translate("tmp-input-error", name.getValue(), true));
										if(FactuurTemplateHelper.getAlreadyExists(name.getValue()))
										{
											object.addUIObject(getConfirmationWindow(object));
											return true;
										}
										createFactuurTemplate(name);
										activePanel = null; // main rebuilds the panel
										window.closeWindow(object);
										return false;	
									}

									// Imported templates get a new index, the session's data
									// environment, the uploaded text, and both flags switched on.
									final void createFactuurTemplate(final Field name) throws Exception 
									{
										FactuurTemplateDataBean bean = new FactuurTemplateDataBean();
										bean.setIndex(FactuurTemplateHelper.getNewIndexNumber());
										bean.setNaam(name.getValue());
										bean.setTemplate(fileContents);
										bean.setVerzorgingsgebied(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
										bean.setWijzigbaar(true);
										bean.setWisbaar(true);
										FactuurTemplateConnector.getInstance().create(bean );
									}

									private UIObject getConfirmationWindow(DataObject object) 
									{
										final BillingWindow confirm = new BillingWindow("are-you-sure");
										Action action = new Action("ja",FactuurTemplatesAdapter.this, "main")
										{
											public boolean execute(DataObject object) throws Exception 
											{
												// The existing template is deleted by name before
												// the new one is created, so only one template with
												// that name remains.
												FactuurTemplateHelper.deleteTemplate(name.getValue());
												createFactuurTemplate(name);
												activePanel = null; // main rebuilds the panel
												confirm.closeWindow(object);
												window.closeWindow(object);
												return false;	
											}
										}.setDefault(true);
										
										Panel panel = new Panel();
										panel.addUIObject(new Label("msg-existing-template-will-be-overwritten"));
										
										FloatBar bar = new FloatBar();
										bar.addAction(action);
										// "nee" creates nothing; it only closes both windows and
										// lets main rebuild the panel.
										bar.addAction(new Action("nee",FactuurTemplatesAdapter.this, "main")
										{
											public boolean execute(DataObject object) throws Exception 
											{
												activePanel = null; // main rebuilds the panel
												confirm.closeWindow(object);
												window.closeWindow(object);
												return false;	
											}

										});
										
										
										confirm.add(panel);
										confirm.add(bar);
										return confirm;
									}
								}.setIcon("tick.png").setDefault(true).setValidationEnabled(true) );
								return window;
							}
						}
					.setIcon("tick.png").setDefault(true).setValidationEnabled(true));
				buttonBar.addAction(new Action("button-cancel")
				{
					private static final long serialVersionUID = 1L;

					 public boolean execute(DataObject dataObject) throws Exception 
					 {
						 window.closeWindow(dataObject);
						 return true;
						
					 }
				}.setIcon("cancel.png").setValidationEnabled(false));
				
				window.add(selectionField);
				window.add(buttonBar);
				return window;
			}
		};
		action = (Action)action.setIcon("database_upload.png");
		return action;
	}
	
	  /**
	   * Collects the manager's attribute names as the column set and fixes the searchable names to
	   * naam, wijzigbaar and wisbaar. The column array copies the set in hash order; ordering
	   * happens in initFactuurTemplateData. The same set is passed to
	   * FactuurTemplateConnector.setUsedFieldKeys.
	   */
	  private void fillKeyMaps() throws Exception
	  {
		  AttributeMeta[] meta = FactuurTemplateManagerFactory.getInstance().getAttributes();
		  for(int i=0;i < meta.length;i++)
		  {
			  factuurTemplateFieldKeySet.add(meta[i].getName());
		  }
		  factuurTemplateSearchNames = new String[] 
		  	{"naam", "wijzigbaar", "wisbaar"};
		  factuurTemplateColumnNames = (String[]) factuurTemplateFieldKeySet.toArray(new String[factuurTemplateFieldKeySet.size()]);
		  FactuurTemplateConnector.setUsedFieldKeys(factuurTemplateFieldKeySet);
	  }
	  
	  /**
	   * Orders keys, columns and search names for the request's locale and derives the search
	   * inputs, the sortable flags and the column types from them; it needs fillKeyMaps to have
	   * run first.
	   */
	  protected void initFactuurTemplateData(DataObject dataObject) throws Exception
	  {
		  factuurTemplateOrderedFieldKeyMap = getOrderedSet(factuurTemplateFieldKeySet, dataObject.getLocale());
		  factuurTemplateOrderedColumnNames = getOrderedArray(factuurTemplateColumnNames, dataObject.getLocale());
		  factuurTemplateOrderedSearchNames = getOrderedArray(factuurTemplateSearchNames, dataObject.getLocale());
		  factuurTemplateOrderedSearchInputComponents = getInputComponentsForSearchPanel(FactuurTemplate.class,factuurTemplateOrderedSearchNames,dataObject.getLocale());
		  factuurTemplateColumnsSortable = getColumnsSortable(factuurTemplateOrderedColumnNames, nonSortableFactuurTemplateColumnNames, false);
		  factuurTemplateOrderedFieldTypes = setFieldTypes(factuurTemplateOrderedColumnNames, factuurTemplateOrderedFieldTypes, new String[]{},"decimal");
		 
	  }
	  
	  
	 
	  /**
	   * Adds one line per attempt with the invoice's concept number and the template name, marked
	   * as a success or as an error.
	   */
	  private void log(Factuur factuur, FactuurTemplate factuurtemplate, boolean success) throws Exception
		{
		  if(log == null)log = new StringBuilder();
		  if(success)
		  {
			  log.append("Factuur " + factuur.getFktConceptNummer() + " succesvol aangemaakt met template " +factuurtemplate.getNaam() +  "." );
			  log.append("\n");
		  }
		  else
		  {
			  log.append("FOUT: factuur " + factuur.getFktConceptNummer()  + " NIET aangemaakt met template " +factuurtemplate.getNaam() + "." );
			  log.append("\n");
		  }
		}
	  
	  /**
	   * Renders every template against every invoice of a fixed user group and book year, e.g. 3
	   * templates and 4 invoices give 12 attempts. The PDFs and a log file are written to a new
	   * folder under the test path named with the current time in milliseconds.
	   */
	  public DataObject testAllTemplates(DataObject dataObject) throws Exception
	  {
		  clearScreen(true, false);
		  
		  	Collection facturen, factuurTemplates;
			factuurTemplates = FactuurTemplateHelper.getFactuurTemplates(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
			FAKSessionBean sessionBean = BillingConnectionHelper.getFAKSessionBean();
			sessionBean.setGebruiksgroepCode("#BIL");
			sessionBean.setGebruiksgroepBoekjaar("2002");
			LoginHelper.loginFAK("G");
			// An empty query from QueryFactory.create loads the whole invoice collection for the
			// session set above.
			facturen = FactuurManagerFactory.getInstance().getCollection(QueryFactory.create());
			
			String folderName  = BillingPathHelper.getTestPath() + "/"  + "testrun " + System.currentTimeMillis(); 
			new IFSFile(BillingConnectionHelper.getAS400Connection(), folderName).mkdir();
			
			for(Iterator iterator = factuurTemplates.iterator() ; iterator.hasNext() ;)
			{
				FactuurTemplate factuurTemplate = (FactuurTemplate)iterator.next();
				for(Iterator it = facturen.iterator() ; it.hasNext() ;)
				{
					Factuur factuur = (Factuur)it.next();
					createTestInvoice(factuurTemplate, factuur, folderName);
				}
			}
			
			Filehelper.writeIFSFile(BillingConnectionHelper.getAS400Connection(), folderName + "/" + "facturen naar pdf verslag.log", log.toString().getBytes());
		  
		  return dataObject;
	  }

	  /**
	   * Success is logged before the file is written, so when the write fails the catch adds an
	   * error line after the success line. Exceptions are swallowed so the loop continues; two
	   * PDFs made in the same millisecond get the same file name.
	   */
	  public void createTestInvoice(FactuurTemplate factuurTemplate, Factuur factuur, String path) throws Exception
		{
			try
			{
				byte[] bytes = BillingPDFHelper.getPDF(factuur, factuurTemplate.getFactuurTemplateDataBean());
				String pdfFileName = System.currentTimeMillis() + ".pdf";
				log(factuur, factuurTemplate, true);
				Filehelper.writeIFSFile(BillingConnectionHelper.getAS400Connection(), path + "/" + pdfFileName, bytes);
			}
			catch (Exception e)
			{
				log(factuur, factuurTemplate, false);
			}
		}
	  
	  
	  @Override
	protected String getAdapterName()
	{
		return "adapter-factuur-templates";
	}
}
