/*
 * Builds the administrators' mail-template maintenance screen: a sortable, searchable table of
 * templates, an editor whose "template" field is swapped for an HTML editor showing only the
 * editable body, per-row context actions, and a file upload flow. main first calls fillKeyMaps to
 * collect field names from the manager's attribute metadata, and getMailTemplatesPanel then calls
 * initMailTemplateData to order them by locale before the table and editor use them. The tinyMCE
 * field is shared: each editor screen build assigns it, and each save reads its value back and
 * splices it into the stored template after TEMPLATE_START. Setting activePanel to null makes the
 * next main call rebuild the panel.
 */
package nl.braravel.billing.adapters.applicatiebeheer;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.MailTemplateConnector;
import nl.braravel.billing.db.MailTemplate;
import nl.braravel.billing.db.MailTemplateDataBean;
import nl.braravel.billing.db.MailTemplateManagerFactory;
import nl.braravel.billing.dbhelpers.GebruikerHelper;
import nl.braravel.billing.dbhelpers.MailTemplateHelper;
import nl.braravel.billing.interfaces.ApplicatiebeheerdersNiveau;
import nl.braravel.billing.uiobjects.BillingCollectionTable;
import nl.braravel.billing.uiobjects.BillingMaintenancePanel;
import nl.braravel.billing.uiobjects.BillingWindow;
import nl.braravel.billing.uiobjects.RowContextAction;
import nl.braravel.billing.util.BillingEditor;
import nl.braravel.billing.util.helpers.GeneralHelper;
import nl.braravel.billing.validations.MailTemplateValidationManager;
import nl.quarara.esp.dataobject.BinaryObject;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.helpers.BeanHelper;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CommonRow;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.ContextAction;
import nl.quarara.esp.uiobjects.ContextMenu;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FileSelectionField;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.HTMLEditor;
import nl.quarara.esp.uiobjects.Label;
import nl.quarara.esp.uiobjects.MaintenancePanel;
import nl.quarara.esp.uiobjects.Option;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.TableRow;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.esp.uiobjects.VariableScreen;
import nl.quarara.vegas.meta.AttributeMeta;

public class MailTemplatesAdapter extends TemplatesAdapter implements ApplicatiebeheerdersNiveau {

	/**
	 * Detail screen layout handed to the editor; it places the template panel and the naam field.
	 */
	private static String defaultMailTemplateDetailScreenLayout = 
			"<--||name=template,top='55',width='290',height='380',left='-1';name=naam,top='0',width='402',labelwidth='36',height='22',left='-1';";
	
	/**
	 * Default column widths and table size, with naam, gebruiksgroepcode, wijzigbaar and wisbaar
	 * as the columns shown at first.
	 */
	private static final String defaultMailTemplateTableSettings = "selectColumn=22|gebruiksgroepcode=115|naam=420|template=120|verzorgingsgebied=240|wijzigbaar=111|wisbaar=101|tableWidth=980|tableHeight=376|columnsToDisplay=naam;gebruiksgroepcode;wijzigbaar;wisbaar";
	
	// Begin van het bewerkbare deel van een template
	protected final static String TEMPLATE_START = "<div id=\"page\">";
	
	// De velden
	private Set mailTemplateFieldKeySet = new HashSet();
	/**
	 * Filled by fillKeyMaps from the set of attribute names, so its order follows the HashSet and
	 * is not fixed.
	 */
	private String[] mailTemplateColumnNames;
	/**
	 * Fixed by fillKeyMaps to three search fields: naam, wijzigbaar and wisbaar.
	 */
	private String[] mailTemplateSearchNames;
	/**
	 * Nothing is added to this set in this class; it is only passed to getColumnsSortable.
	 */
	private Set nonSortableMailTemplateColumnNames = new HashSet();

	// Geordende versies van de velden
	private Set mailTemplateOrderedFieldKeyMap;
	/**
	 * This array and the types, labels and sortability arrays below are built by
	 * initMailTemplateData from the same ordered names, so their entries line up index for index.
	 */
	private String[] mailTemplateOrderedColumnNames;
	private String[] mailTemplateOrderedSearchNames;
	private String[] mailTemplateOrderedFieldTypes;
	private String[] mailTemplateOrderedColumnLabels;
	/**
	 * Replaced by initMailTemplateData before the table reads it.
	 */
	private HashMap mailTemplateOrderedSearchInputComponents = new HashMap();
	private boolean[] mailTemplateColumnsSortable;

	/**
	 * The HTML editor from the most recent getTinyMCEPanel call; the editor's save paths read its
	 * value, so it must belong to the screen being saved.
	 */
	private HTMLEditor tinyMCE;
	private String fileContents;

	/**
	 * Kept as a field so the row context actions can reload it after toggling a flag.
	 */
	private BillingCollectionTable mailTemplateTable;
	private Option[] gebruiksgroepCodeOptions;

	public MailTemplatesAdapter(DataObject inputDataObject) throws Exception {
		super(inputDataObject);
	}

	/**
	 * Clears the screen and refills the key sets on every call; the built panel is reused until
	 * activePanel is set back to null.
	 */
	public DataObject main(DataObject inputDataObject) throws Exception {
		this.clearScreen(true, false);

		// Adding names again is harmless because mailTemplateFieldKeySet is a HashSet and ignores
		// duplicates.
		fillKeyMaps();

		if (activePanel == null) {
			activePanel = this.getMailTemplatesPanel();
		}
		inputDataObject.addUIObject(activePanel);
		return inputDataObject;
	}

	/**
	 * Hier wordt het mailtemplate maintenance panel gemaakt. Eerst wordt
	 * de mailtemplate tabel gemaakt, vervolgens de editor screen, daarna des search panel,
	 * en uiteindelijk het mailtemplate maintenance panel.
	 * 
	 * @return , het gemaakte panel.
	 * @throws Exception
	 */
	private MaintenancePanel getMailTemplatesPanel()
			throws Exception {
		// Depends on fillKeyMaps having run, since it orders the set and arrays that method fills.
		this.initMailTemplateData(this.dataObject);

		// Collectietabel aanmaken
		mailTemplateTable = new BillingCollectionTable(MailTemplate.class,
				MailTemplateHelper.getMailTemplates(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving()), 50) {

			// Hook run for each row the table creates, so every row gets its context menu.
			protected void postprocesCreatedRow(TableRow row) throws Exception {
				appendTableRowContextActions(this, row);
			}
		};

		mailTemplateTable.setColumnNames(mailTemplateColumnNames);
		mailTemplateTable.setName("mailTemplates");
		// The locale-ordered names set here are the ones the column types, labels and sortability
		// below were computed from.
		mailTemplateTable.setColumnNames(mailTemplateOrderedColumnNames);
		mailTemplateTable
				.setDefaultSettingsAndReplaceTableDimensionsWithDefaultDimensions(MailTemplatesAdapter.defaultMailTemplateTableSettings);
		mailTemplateTable
				.setColumnTypes(mailTemplateOrderedFieldTypes);
		mailTemplateTable.setColumnLabels(mailTemplateOrderedColumnLabels);
		mailTemplateTable.setColumnSortable(mailTemplateColumnsSortable);
		// Rows start sorted by template name.
		mailTemplateTable.orderByColumn("naam");
		mailTemplateTable.setSortable(true);
		mailTemplateTable.setMultipleSelectable();
		mailTemplateTable.setInputComponents(this.mailTemplateOrderedSearchInputComponents);

		mailTemplateTable.addDownloadCSVContextAction("mailTemplates");
		mailTemplateTable.addDownloadPDFContextAction("mailTemplates");
		// Loads the rows only after all column, sort and search settings are in place.
		mailTemplateTable.reload();

		// Editor aanmaken
		BillingEditor editor = new BillingEditor("mailtemplates", MailTemplateManagerFactory
				.getInstance(), MailTemplatesAdapter.defaultMailTemplateDetailScreenLayout,
				MailTemplateConnector.getInstance(), MailTemplateValidationManager
						.getInstance(), mailTemplateOrderedFieldKeyMap) {
			
			// The template of the last screen built by getModifiedScreenAndInitialiseAttributes.
			private MailTemplate currentMailTemplate;

			/**
			 * (non-Javadoc)
			 *
			 * @see nl.braravel.billing.util.BillingEditor#allowEdit(java.lang.Object)
			 */
			public boolean allowEdit(Object bean) throws Exception {
				// Edit rights come straight from the template's own wijzigbaar flag.
				return ((MailTemplate) bean).getWijzigbaar();
			}

			/**
			 * (non-Javadoc)
			 *
			 * @see nl.braravel.billing.util.BillingEditor#allowDelete(java.lang.Object)
			 */
			public boolean allowDelete(Object bean) throws Exception {
				// Delete rights come from the template's wisbaar flag.
				return ((MailTemplate) bean).getWisbaar();
			}

			// Adds a "template" key with a null label so the generated screens get an entry for
			// it, which getUIObject turns into the HTML editor panel.
			public Map getKeyLabelPairs() {
				Map keyMap = super.getKeyLabelPairs();
				keyMap.put("template", null);
				return keyMap;
			}

			/**
			 * (non-Javadoc)
			 *
			 * @see nl.braravel.billing.util.BillingEditor#getUIObject(java.lang.String)
			 */
			public UIObject getUIObject(String key) throws Exception {
				// Returns an empty editor here; getModifiedScreenAndInitialiseAttributes swaps in
				// a filled one once the bean is known.
				if ("template".equals(key)) {
					return getHTMLEditorPanel(null, false);
				} else {
					return super.getUIObject(key);
				}
			}

			/**
			 * (non-Javadoc)
			 *
			 * @see nl.braravel.billing.util.BillingEditor#getCreateScreen()
			 */
			public UIObject getCreateScreen() throws Exception {
				VariableScreen screen = (VariableScreen) super.getCreateScreen();
				return getModifiedScreenAndInitialiseAttributes(screen, null);
			}

			/**
			 * (non-Javadoc)
			 *
			 * @see nl.braravel.billing.util.BillingEditor#getDetailsScreen(java.lang.Object)
			 */
			public UIObject getDetailsScreen(Object bean) throws Exception {
				VariableScreen screen = (VariableScreen) super.getDetailsScreen(bean);
				return getModifiedScreenAndInitialiseAttributes(screen, bean);
			}

			/**
			 * (non-Javadoc)
			 *
			 * @see nl.braravel.billing.util.BillingEditor#getUpdateScreen(java.lang.Object)
			 */
			public UIObject getUpdateScreen(Object bean) throws Exception {
				VariableScreen screen = (VariableScreen) super.getUpdateScreen(bean);
				return getModifiedScreenAndInitialiseAttributes(screen, bean);
			}

			/**
			 * (non-Javadoc)
			 *
			 * @see nl.braravel.billing.util.BillingEditor#getCopyScreen(java.lang.Object)
			 */
			public UIObject getCopyScreen(Object bean) throws Exception {
				VariableScreen screen = (VariableScreen) super.getCopyScreen(bean);
				return getModifiedScreenAndInitialiseAttributes(screen, bean);
			}

			// Shared by the create, details, update and copy screens: finds the placeholder panel
			// named "template" and replaces it with an editor holding the bean's body, disabled
			// when allowEdit is false.
			private VariableScreen getModifiedScreenAndInitialiseAttributes(
					VariableScreen screen, Object bean) throws Exception, IOException {
				currentMailTemplate = (MailTemplate) bean;
				Panel htmlEditorPanel = (Panel) screen.getUIOBjectByName(Panel.class, "template", true);
				screen.replaceUIObject(htmlEditorPanel, getHTMLEditorPanel(currentMailTemplate.getMailTemplateDataBean(), !allowEdit(bean)));
				return screen;
			}

			/**
			 * (non-Javadoc)
			 * @see nl.braravel.billing.util.BillingEditor#getCreatedOrCopiedObject(nl.quarara.esp.uiobjects.UIObject, java.lang.Object)
			 */
			public Object getCreatedOrCopiedObject(UIObject createScreen,
					Object bean) throws Exception {
				// Builds the new template from the original: copies all properties, applies the
				// screen input over them, rejects default names, then assigns a new index, the
				// current data environment, the edited body and the flags.
				MailTemplateDataBean originalTemplate = (MailTemplateDataBean)bean;
				boolean copyingFromDefaultTemplate = MailTemplateHelper.isDefaultTemplate(originalTemplate);
				
				MailTemplateDataBean newTemplateDataBean = (MailTemplateDataBean)MailTemplateValidationManager.getInstance().getBean();
				BeanHelper.copy(originalTemplate, newTemplateDataBean);
				
				// Runs after the copy so values typed on the screen override the copied ones.
				super.setInputOnObject(newTemplateDataBean, createScreen); 
				
				// You can't create a default MailTemplate
				if (MailTemplateHelper.isDefaultTemplateName(newTemplateDataBean.getNaam()))
					throw new UserMessageException(translate("tmp-input-error", newTemplateDataBean.getNaam(), true));
				
				// A fresh index keeps the copy from sharing the original's index.
				newTemplateDataBean.setIndex(MailTemplateHelper.getNewIndexNumber());
				// The copy always belongs to the session's current data environment, even when the
				// original has none.
				newTemplateDataBean.setVerzorgingsgebied(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
				
				// The original's wrapper is kept and only its body is replaced with the editor
				// text.
				newTemplateDataBean.setTemplate(replaceTemplateString(originalTemplate, newTemplateDataBean));
				
				// Example: copying a default template yields wijzigbaar=true and wisbaar=true;
				// copying any other template keeps the original's two flags.
				if (copyingFromDefaultTemplate) {
					newTemplateDataBean.setWijzigbaar(true);
					newTemplateDataBean.setWisbaar(true);
				}
				else {
					newTemplateDataBean.setWijzigbaar(originalTemplate.getWijzigbaar());
					newTemplateDataBean.setWisbaar(originalTemplate.getWisbaar());
				}
				
				return super.getCreatedOrCopiedObject(createScreen, newTemplateDataBean);
			}			

			/**
			 * (non-Javadoc)
			 * @see nl.braravel.billing.util.BillingEditor#updateObject(java.lang.Object, nl.quarara.esp.uiobjects.UIObject)
			 */
			public void updateObject(Object bean, UIObject inputScreen) throws Exception {
				// Sets the new template text on the bean before super.updateObject, so the saved
				// object carries the edited body.
				MailTemplate mailTemplate = (MailTemplate)bean;
				MailTemplateDataBean mailTemplateDataBean = (MailTemplateDataBean)MailTemplateValidationManager.getInstance().getBean(bean);
			
				mailTemplate.setTemplate(replaceTemplateString(mailTemplateDataBean, ((MailTemplate)bean).getMailTemplateDataBean()));
				
				super.updateObject(mailTemplate, inputScreen); 
			}

			private String replaceTemplateString(MailTemplateDataBean mailTemplateDataBean, MailTemplateDataBean mailTemplate)
					throws Exception {
				// Example: for "<html><div id="page">old</div></html>" the marker sits at index 6,
				// start is 6+15=21, the next "</div>" is at 24, so "old" is replaced by the editor
				// value and the rest is kept.
				StringBuffer templateString = new StringBuffer(mailTemplateDataBean.getTemplate());
				// Skips past the opening marker so only the body inside it is replaced. If the
				// marker is absent, the whole template is treated as the body.
				int marker = templateString.indexOf(MailTemplatesAdapter.TEMPLATE_START);
				int start = marker < 0 ? 0 : marker + MailTemplatesAdapter.TEMPLATE_START.length();
				int end = marker < 0 ? templateString.length() : templateString.indexOf("</div>", start);
				templateString.replace(start, end, tinyMCE.getValue());
				return templateString.toString();
			}
		};
		editor.setEditable(false);
		editor.setAllowedToAddOrEditScreen(false);

		// Zoekpaneel aanmaken
		CommonTable.SearchPanel searchPanel = mailTemplateTable.createSearchWithFilterPanel(
				mailTemplateOrderedSearchNames, true);

		// Mailtemplate maintenance panel aanmaken
		BillingMaintenancePanel mailTemplatesMaintenancePanel = new BillingMaintenancePanel(
				MailTemplate.class, "mailtemplate", "mailtemplates", mailTemplateTable,
				searchPanel, editor, getCloseAction()) {

			/**
			 * (non-Javadoc)
			 *
			 * @see nl.braravel.billing.uiobjects.BillingMaintenancePanel#handleAction(nl.quarara.esp.dataobject.DataObject,
			 *      int)
			 */
			public void handleAction(DataObject inputDataObject, int action)
					throws Exception {
				// Een niet-wijzigbare template wordt in het detailscherm geopend
				if (5 == action) {
					// Only action 5 is rerouted; every other action code passes through unchanged.
					MailTemplate template = (MailTemplate) getActiveObject();
					action = (template.getWijzigbaar() ? 5 : 6);
				}
				super.handleAction(inputDataObject, action);
			}
		};
		// The upload action sits on the main button bar next to the standard actions.
		mailTemplatesMaintenancePanel.addActionForMainButtonBar(getUploadAction());
		mailTemplatesMaintenancePanel.setEditEnabled(true);
		mailTemplatesMaintenancePanel.setDetailsEnabled(true);
		mailTemplatesMaintenancePanel.setCopyEnabled(true);
		// The panel's own create action is turned off; new templates come from the copy action or
		// the upload flow.
		mailTemplatesMaintenancePanel.setCreateEnabled(false);
		mailTemplatesMaintenancePanel.setShowLastPageAfterCreate(true);

		return mailTemplatesMaintenancePanel;
	}

	/**
	 * Context menu voor de verschillende acties (contextactions) d.m.v. rechtsklik.
	 */
	public void appendTableRowContextActions(final BillingCollectionTable table, TableRow row)
			throws Exception {
		// Reuses a menu the row already has, so actions added by the table, such as downloads, are
		// kept.
		ContextMenu menu = row.getContextMenu();
		if (menu == null) {
			menu = new ContextMenu();
			row.setContextMenu(menu);
		}

		// Read once here to choose which toggle actions and labels the row gets.
		MailTemplate tpl = (MailTemplate) row.getObject();

		// The set-as-default action is offered only when isFAKSYSBEH returns true for the
		// logged-in user's code.
		if (GebruikerHelper.isFAKSYSBEH(BillingConnectionHelper.getFAKSessionBean().getGebruikersCode())) {
			ContextAction setAsDefaultContextAction = new RowContextAction("set-as-default", this, "setTemplateAsDefault");
			setContextAction(menu, setAsDefaultContextAction);
		}	
		
		// Download is offered on every row, default templates included.
		setContextAction(menu, (ContextAction) new RowContextAction("database_download.png",
				"download", this, "downloadTemplate").setIsDownloadAction(true));
		
		// Default templates get no toggles, so their flags cannot be changed from this menu.
		if (!MailTemplateHelper.isDefaultTemplate(tpl.getMailTemplateDataBean())) {
			// The label names the state the click produces: a changeable template shows
			// "niet-wijzigbaar".
			setContextAction(menu, new RowContextAction("pencil.png", (tpl.getWijzigbaar() ? "niet-wijzigbaar": "wijzigbaar"), this, getDefaultAction()) {

				public boolean execute(DataObject inputDataObject)
						throws Exception {

					// Reads the row at click time rather than using the template captured when the
					// menu was built.
					CommonRow row = (CommonRow) this.getContextedUIObject();
					MailTemplate tpl = (MailTemplate) row.getObject();

					tpl.setWijzigbaar(!tpl.getWijzigbaar());

					// Reloading rebuilds the rows, so the columns and this menu's label show the
					// new flag.
					table.reload();

					return false;
				}
			});
	
			// Same toggle pattern as above, for the wisbaar flag.
			setContextAction(menu, new RowContextAction("delete.png", (tpl.getWisbaar() ? "niet-wisbaar": "wisbaar"), this, getDefaultAction()) {

				public boolean execute(DataObject inputDataObject)
						throws Exception {

					CommonRow row = (CommonRow) this.getContextedUIObject();
					MailTemplate tpl = (MailTemplate) row.getObject();

					tpl.setWisbaar(!tpl.getWisbaar());

					table.reload();

					return false;
				}
			});
		}
	}

	/**
	 * Returns the "importeren" action that opens the upload window; the nested actions below chain
	 * file choice, XHTML check, naming and an overwrite prompt.
	 */
	public Action getUploadAction() {
		Action action = new Action("importeren") {

			/**
			 * (non-Javadoc)
			 *
			 * @see nl.quarara.esp.uiobjects.Action#execute(nl.quarara.esp.dataobject.DataObject)
			 */
			public boolean execute(
					DataObject inputDataObject)
					throws Exception {
				inputDataObject.addUIObject(this.getUploadWindow());
				return true;
			}
			
			/**
			 * Retourneert het uploadwindow waarin een bestand geselecteerd kan worden.
			 * Indien op ok wordt geklikt dan wordt er gecontroleerd of er wel succesvol
			 * geupload is en of de inhoud van de file geldig XHTML is.
			 * 
			 * Daarna volgt een venster waarin de Template een naam krijgt. Bestaat er al
			 * een template met deze naam, dan wordt eerst om bevestiging gevraagd en
			 * wordt de bestaande template vervangen.
			 * 
			 * @return Het uploadwindow.
			 */
			private UIObject getUploadWindow() {
				// Final so the nested ok and cancel actions can close this window.
				final BillingWindow window = new BillingWindow("importeren");
				
				final FileSelectionField selectionField = new FileSelectionField(
						"file", 40);
				// The file field is mandatory, and the ok action has validation on.
				selectionField.setMandatory(true);

				FloatBar buttonBar = new FloatBar();
				buttonBar.addAction(new Action("button-ok") {

					private static final long serialVersionUID = 1L;
					// Holds the uploaded text between execute and the naming step;
					// createMailTemplate reads this field.
					String fileContents;

					/**
					 * (non-Javadoc)
					 *
					 * @see nl.quarara.esp.uiobjects.Action#execute(nl.quarara.esp.dataobject.DataObject)
					 */
					public boolean execute(DataObject inputDataObject)
							throws Exception {
						byte[] bytes = selectionField
								.getFileContent(inputDataObject);
						// Both a missing upload and an empty file stop here with the same message
						// key.
						if (bytes == null || bytes.length == 0) {
							throw new UserMessageException("msg-no-data-uploaded");
						}
						
						fileContents = MailTemplateHelper.getStringFromByteArray(bytes);
						
						// The check runs before any window is closed or the naming window is
						// added.
						GeneralHelper.validateXHTML(fileContents);
						
						window.closeWindow(inputDataObject);
						
						// Maak het geavanceerde windows.
						inputDataObject.addUIObject(this.getAddUploadedTemplateWindow());
						
						window.closeWindow(inputDataObject);
						
						return true;
					}
					
					/**
					 * Creeer het windows waarin de Template een naam gegeven wordt
					 * en uiteindelijk wordt geupload.
					 * 
					 * @return Het geavanceerde uploadwindow.
					 */
					private UIObject getAddUploadedTemplateWindow() {
						// This local window shadows the upload window; the nested actions below
						// close this naming window.
						BillingWindow window = new BillingWindow("importeren");
						
						Label label = new Label("new-template-name");
						// Names are limited to 30 characters and are mandatory.
						final Field name = (Field) new Field("name", "text", "naam")
								.setLength(30).setMaxLength(30).setMandatory(true);
						
						window.add(label);
						window.add(name);
						
						// The action is bound to the adapter's main method, so it can return to
						// the template panel.
						Action action = new Action("OK", MailTemplatesAdapter.this, "main") {
							public boolean execute(DataObject inputDataObject)
									throws Exception {
								// You can't create a default MailTemplate
								if (MailTemplateHelper.isDefaultTemplateName(name.getValue()))
									throw new UserMessageException(translate("tmp-input-error", name.getValue(), true));
								
								// An existing name leads to the confirmation window instead of an
								// immediate create.
								if (MailTemplateHelper.getAlreadyExists(name.getValue())) {
									// Eerst om bevestiging vragen
									inputDataObject.addUIObject(getConfirmationWindow(inputDataObject));
									return true;
								} 
								else {
									createMailTemplate(name);
									// Clearing activePanel makes main rebuild the table so the new
									// template appears.
									activePanel = null;
									window.closeWindow(inputDataObject);

									return false;								
								}
							}

							// Creates and stores the uploaded template with a fresh index, the
							// chosen name, the uploaded text, the session's data environment, and
							// both flags true.
							final void createMailTemplate(Field name)
									throws Exception {
								// Hier wordt de nieuwe Template zelf geupload.
								MailTemplateDataBean mailTemplate = new MailTemplateDataBean();
								mailTemplate.setIndex(MailTemplateHelper.getNewIndexNumber());
								mailTemplate.setNaam(name.getValue()); 
								mailTemplate.setTemplate(fileContents);
								mailTemplate.setVerzorgingsgebied(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
								mailTemplate.setWijzigbaar(true);
								mailTemplate.setWisbaar(true);
								MailTemplateConnector.getInstance().create(mailTemplate);
							}

							// "ja" deletes the existing template with that name and then creates
							// the new one; "nee" only closes both windows.
							private UIObject getConfirmationWindow(DataObject inputDataObject) {
								final BillingWindow confirm = new BillingWindow("are-you-sure");
								Action action = new Action("ja", MailTemplatesAdapter.this, "main") {
									public boolean execute(DataObject inputDataObject) throws Exception {
										// The delete runs before the create, so the new template
										// replaces the old one by name.
										MailTemplateHelper.deleteTemplate(name.getValue());
										createMailTemplate(name);
										activePanel = null;
										confirm.closeWindow(inputDataObject);
										window.closeWindow(inputDataObject);

										return false;
									}
								}.setDefault(true);

								Panel panel = new Panel();
								panel.addUIObject(new Label("msg-existing-template-will-be-overwritten"));

								FloatBar bar = new FloatBar();
								bar.addAction(action);
								bar.addAction(new Action("nee", MailTemplatesAdapter.this, "main") {

									/**
									 * (non-Javadoc)
									 *
									 * @see nl.quarara.esp.uiobjects.Action#execute(nl.quarara.esp.dataobject.DataObject)
									 */
									public boolean execute(
											DataObject inputDataObject)
											throws Exception {
										activePanel = null;
										confirm.closeWindow(inputDataObject);
										window.closeWindow(inputDataObject);
										return false;
									}

								});
								confirm.add(panel);
								confirm.add(bar);

								return confirm;
							}
						}.setIcon("tick.png").setDefault(true).setValidationEnabled(true);
						
						window.add(action);
						
						return window;
					}
				}.setIcon("tick.png").setDefault(true).setValidationEnabled(
						true));

				// Cancel closes only the file window; nothing has been stored at that point.
				buttonBar.addAction(new Action("button-cancel") {

					private static final long serialVersionUID = 1L;

					/**
					 * (non-Javadoc)
					 *
					 * @see nl.quarara.esp.uiobjects.Action#execute(nl.quarara.esp.dataobject.DataObject)
					 */
					public boolean execute(DataObject inputDataObject)
							throws Exception {
						window.closeWindow(inputDataObject);
						return true;
					}
				}.setIcon("cancel.png").setValidationEnabled(false));
				
				window.add(selectionField);
				window.add(buttonBar);

				return window;
			}
		};
		action.setIcon("database_upload.png");
		return action;
	}
	/**
	 * Makes the template of the row a default one: like the shipped defaults, it gets no data
	 * environment, so it serves every data environment.
	 */
	public DataObject setTemplateAsDefault(DataObject inputDataObject) throws Exception {
		MailTemplate template = (MailTemplate) this.getContextedObject(inputDataObject);
		template.setVerzorgingsgebied("");
		activePanel = null; // main rebuilds the panel
		return main(inputDataObject);
	}

	public DataObject downloadTemplate(DataObject inputDataObject)
			throws Exception {
		MailTemplate template = (MailTemplate) this.getContextedObject(inputDataObject);
		// Uses the full template string from the helper, not only the body, encoded with the
		// platform's default charset.
		byte[] bytes = MailTemplateHelper.getTemplateString(template.getMailTemplateDataBean()).getBytes();
		BinaryObject bo = new BinaryObject(bytes, "text/plain", inputDataObject);
		// The file name is the template name plus ".html", though the content type is text/plain.
		bo.setName(template.getNaam() + ".html");
		bo.setDescription(template.getNaam() + ".html");
		return bo;
	}

	/**
	 * The wrapper is named "template" so getModifiedScreenAndInitialiseAttributes can find it by
	 * that name and replace it.
	 */
	private Panel getHTMLEditorPanel(MailTemplateDataBean templateDataBean, boolean disabled) throws Exception,
			IOException {
		Panel panel = new Panel();
		panel.setName("template");
		panel.addUIObject(this.getTinyMCEPanel(templateDataBean, disabled));
		return panel;
	}

	/**
	 * Each call assigns the shared tinyMCE field; with a null bean the editor is left empty.
	 */
	private Panel getTinyMCEPanel(MailTemplateDataBean templateDataBean, boolean disabled) throws Exception {
	    Panel panel = new Panel();
		tinyMCE = new HTMLEditor("e-mail");
		tinyMCE.setLength(130);
		tinyMCE.setHeight(23);
		if (templateDataBean != null) {
			tinyMCE.setValueAsString(getMailBodyText(templateDataBean));
		}
		tinyMCE.setDisabled(disabled);
	    panel.addUIObject(tinyMCE); 
		return panel;
	}
		
	/**
	 * Retourneert de body text van de Template die via de Bean wordt meegegeven.
	 * 
	 * @return De body text van de meegegeven Template.
	 */
	private String getMailBodyText(MailTemplateDataBean templateDataBean) throws Exception {
		// Uses the same start and end rules as replaceTemplateString, so what is shown is exactly
		// the span a save replaces.
		StringBuffer templateString = new StringBuffer(templateDataBean.getTemplate());
		int marker = templateString.indexOf(MailTemplatesAdapter.TEMPLATE_START);
		int start = marker < 0 ? 0 : marker + MailTemplatesAdapter.TEMPLATE_START.length();
		int end = marker < 0 ? templateString.length() : templateString.indexOf("</div>", start);
		// Example: for "<html><div id="page">old</div></html>", start=21 and end=24, so this
		// returns "old"; without the marker the whole template is returned.
		return templateString.substring(start, end);
	}
	
	/**
	 * Zorgt dat alle velden bekend zijn, en dat het zoekpaneel bekend is, dit
	 * aan de hand van de attribuuthouder die bij de MailTemplateManager hoort.
	 */
	private void fillKeyMaps() throws Exception {

		// Alle velden
		AttributeMeta[] meta = MailTemplateManagerFactory.getInstance().getAttributes();
		// Every attribute the manager reports becomes a field key.
		for (int i = 0; i < meta.length; i++) {
			mailTemplateFieldKeySet.add(meta[i].getName());
		}
		mailTemplateSearchNames = new String[] { "naam",
				"wijzigbaar", "wisbaar" };

		// Column names are the field keys in HashSet order; initMailTemplateData provides the
		// ordered version.
		mailTemplateColumnNames = (String[]) mailTemplateFieldKeySet.toArray(new String[mailTemplateFieldKeySet.size()]);
		
		// Passes the collected keys to the connector as the fields in use.
		MailTemplateConnector.setUsedFieldKeys(mailTemplateFieldKeySet);
	}

	/**
	 * Initialiseert de geordende velden, kolommen en zoekvelden, de
	 * sorteerbaarheid van de kolommen en de veldtypes van de mailtemplate tabel.
	 * 
	 * @param inputDataObject
	 * @throws Exception
	 */
	protected void initMailTemplateData(DataObject inputDataObject) throws Exception {
		// Each ordered array is built for the request's locale, so ordering can differ between
		// users.
		mailTemplateOrderedFieldKeyMap = this
				.getOrderedSet(mailTemplateFieldKeySet, inputDataObject.getLocale());
		mailTemplateOrderedColumnNames = this.getOrderedArray(mailTemplateColumnNames,
				inputDataObject.getLocale());

		mailTemplateOrderedSearchNames = this.getOrderedArray(mailTemplateSearchNames,
				inputDataObject.getLocale());
		// Search inputs are built only for the three ordered search names.
		mailTemplateOrderedSearchInputComponents = this
				.getInputComponentsForSearchPanel(MailTemplate.class,
						mailTemplateOrderedSearchNames, inputDataObject.getLocale());
		// Computed from the ordered column names so the flags match the columns set on the table.
		mailTemplateColumnsSortable = this.getColumnsSortable(
				mailTemplateOrderedColumnNames, nonSortableMailTemplateColumnNames, false);

		mailTemplateOrderedFieldTypes = this
				.setFieldTypes(
						mailTemplateOrderedColumnNames,
						mailTemplateOrderedFieldTypes,
						new String[] {},
						"decimal");
	}

	/**
	 * Returns the name of the configuration of this adapter.
	 */
	protected String getAdapterName() {
		return "adapter-mail-templates";
	}
}
