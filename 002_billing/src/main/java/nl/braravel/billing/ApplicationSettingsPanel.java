/*
 * Builds the billing settings editor as a panel of bordered field groups, with every input bound
 * to one shared settings Map. The constructor keeps a reference to the map it is given and adds
 * the groups in a fixed order: general, system, printing, reports, process, e-mail, attachments
 * and entry. It also registers a listener that logs each settings-saved event. Each group creates
 * its inputs and passes them to initialize. That method loads the stored value by component name
 * and writes later changes back into the same map, so the caller's map holds the edits. Persisting
 * the map is done separately, for example through Application.setApplicationSettings.
 */
package nl.braravel.billing;

import java.util.Map;

import nl.braravel.billing.uiobjects.combobox.MailFormats;
import nl.braravel.billing.uiobjects.combobox.PDFStorePrefix;
import nl.braravel.billing.uiobjects.combobox.ReportPDFStorePrefix;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.layout.ESPGridLayout;
import nl.quarara.esp.layout.ESPGridLayoutConstraints;
import nl.quarara.esp.uiobjects.CheckBox;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.EmailAddressField;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FieldGroup;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.Label;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.jeelog.Log;
import nl.quarara.vegas.suite.Suite;
import nl.quarara.vegas.suite.SuiteEventListener;

public class ApplicationSettingsPanel extends Panel {

	private static final long serialVersionUID = 1L;

	/**
	 * This is the instance the caller passed in. The listeners added by initialize put values into
	 * it directly.
	 */
	private Map applicationSettings;
	/**
	 * One width is shared by every group's labels and by the first column of the attachment filter
	 * grid, so all labels line up at 320.
	 */
	private short labelWidth = 320;

	/**
	 * A null map makes the first initialize call throw a NullPointerException, because every input
	 * reads its stored value from the map.
	 */
	public ApplicationSettingsPanel(final Map applicationSetting) throws Exception {
		this.applicationSettings = applicationSetting;
		addUIObject(createLanguageFieldGroup());
		addUIObject(createSystemFieldGroup());
		addUIObject(createPrintingInvoiceFieldGroup());
		addUIObject(createReportsFieldGroup());
		addUIObject(createProcessFieldGroup());
		addUIObject(createEmailFieldGroup());
		addUIObject(createAttachmentFieldGroup());
		addUIObject(createEntryFieldGroup());

		// Each panel built registers another listener with the suite. The listener only writes a
		// log line.
		Suite.addSettingsSavedListener(new SuiteEventListener() {
			public void onEvent(String eventType) {
				Log.info("Application settings saved.");
			}
		});
	}

	private FieldGroup createAttachmentFieldGroup() throws Exception {

		FieldGroup fieldGroup = new FieldGroup("settings-invoice-attachments", labelWidth, -1);
		fieldGroup.forceBorder(true);
		// Invoice attachments path
		Field invoiceAttachmentsPath = new Field("invoice-attachments-path", "text", "invoice-attachments-path", null, 50);
		initialize(invoiceAttachmentsPath);
		fieldGroup.add(invoiceAttachmentsPath);

		// Filter

		ESPGridLayout filterGrid = new ESPGridLayout();
		filterGrid.setCellPadding(0);
		filterGrid.setCellSpacing(0);
		// The grid has four columns in row 0. The first is a 320-wide label cell matching the
		// group labels. The next three are 150, 100 and 150 wide, the same widths the three combo
		// boxes are given.
		filterGrid.setColumnWidths(new short[]{labelWidth, 150, 100, 150});

		Label filterLabel = new Label("filter");
		ComboBox filterBox = new ComboBox();
		filterBox.addOption("bestandsnaam", "invoice-attachments-filter-filename", true);
		filterBox.setWidth("150px");
		ComboBox filterOperatorBox = new ComboBox("invoice-attachments-filter-operator");
		// The option labels map to the stored values "0", "1" and "2", with "1" preselected. The
		// stored string is what goes into the settings map.
		filterOperatorBox.addOption("begint met","0");
		filterOperatorBox.addOption("bevat", "1", true);
		filterOperatorBox.addOption("eindigt met", "2");
		filterOperatorBox.setLabel(null);
		filterOperatorBox.setWidth("100px");
		ComboBox filterValueBox = new ComboBox("invoice-attachments-filter-by");
		filterValueBox.addOption("fktDebiteurNummer-long", "fktDebiteurnummer", true);
		filterValueBox.addOption("fktConceptNummer-long", "fktConceptNummer");
		filterValueBox.setLabel(null);
		filterValueBox.setWidth("150px");
		filterGrid.add(filterLabel, 0, 0, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		filterGrid.add(filterBox, 0, 1, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		filterGrid.add(filterOperatorBox, 0, 2, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		filterGrid.add(filterValueBox, 0, 3, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		initialize(filterBox);
		initialize(filterOperatorBox);
		initialize(filterValueBox);
		fieldGroup.add(filterGrid);


		CheckBox showFilesAtApproving = new CheckBox("invoice-attachments-show-at-approving");
		fieldGroup.add(showFilesAtApproving);
		initialize(showFilesAtApproving);
		CheckBox enableAddFilesFromPath = new CheckBox("invoice-attachments-enable-maintain");
		fieldGroup.add(enableAddFilesFromPath);
		initialize(enableAddFilesFromPath);
		CheckBox enableAddOtherFiles = new CheckBox("invoice-attachments-enable-upload");
		fieldGroup.add(enableAddOtherFiles);
		initialize(enableAddOtherFiles);
		return fieldGroup;
	}

	private FieldGroup createEntryFieldGroup() throws Exception {
		FieldGroup fieldGroup = new FieldGroup("settings-entry", labelWidth, -1);
		fieldGroup.forceBorder(true);
		ComboBox invoiceDate = new ComboBox("invoicedate-default");
		// Initialize uses this name as the settings key, so it must match the stored key
		// "invoicedate-default".
		invoiceDate.setName("invoicedate-default");
		invoiceDate.addOption("invoicedate-default-default", "0");
		invoiceDate.addOption("invoicedate-default-today", "1");
		invoiceDate.setWidth("200");
		fieldGroup.add(invoiceDate);
		initialize(invoiceDate);
		// The default text is DEFAULT_TABLE_ROWS as "50". A non-blank stored value replaces it
		// during initialize.
		Field defaultNumberOfRowsInTable = new Field("default-table-rows", "text", "default-table-rows", String.valueOf(ApplicationConstants.DEFAULT_TABLE_ROWS), 3);
		initialize(defaultNumberOfRowsInTable);
		fieldGroup.add(defaultNumberOfRowsInTable);
		CheckBox reasonCreditRequired = new CheckBox("reason-credit-required");
		fieldGroup.add(reasonCreditRequired);
		initialize(reasonCreditRequired);
		return fieldGroup;
	}

	private FieldGroup createEmailFieldGroup() throws Exception {
		FieldGroup fieldGroup = new FieldGroup("settings-email", labelWidth, -1);
		fieldGroup.forceBorder(true);
		CheckBox includeWPatMailSending = new CheckBox("include-writingpaper-at-mailsending");
		fieldGroup.add(includeWPatMailSending);
		initialize(includeWPatMailSending);

		// Mail attachment formats
		ComboBox mailFormats = new MailFormats("mail-attachment-formats", MailFormats.DEFAULT_OPTIONVALUE);
		fieldGroup.add(mailFormats);
		initialize(mailFormats);

		// Sender e-mail address
		EmailAddressField sendAddress = new EmailAddressField("mailsender-default", "mailsender-default", null, 50);
		// Each address field gets the shared label width and has its own display-as text field.
		// Initialize stores the address and its display-as field under separate keys.
		sendAddress.setLabelWidth(labelWidth);
		Field displaySendAddressAs = new Field("mailsender-display-as", "text", "mailsender-display-as", null, 50);
		// CC e-mail address
		EmailAddressField ccAddress = new EmailAddressField("mail-cc-default", "mail-cc-default", null, 50);
		ccAddress.setLabelWidth(labelWidth);
		Field displayCcSendAddressAs = new Field("mail-cc-display-as", "text", "mail-cc-display-as", null, 50);
		fieldGroup.add(sendAddress);
		fieldGroup.add(displaySendAddressAs);
		initialize(sendAddress);
		initialize(displaySendAddressAs);
		fieldGroup.add(ccAddress);
		fieldGroup.add(displayCcSendAddressAs);
		initialize(ccAddress);
		initialize(displayCcSendAddressAs);
		return fieldGroup;
	}

	private FieldGroup createLanguageFieldGroup() throws Exception {
		FieldGroup fieldGroup = new FieldGroup("general", labelWidth, -1);
		fieldGroup.forceBorder(true);
		ComboBox language = new ComboBox("language");
		language.setName("language");
		language.addOption(ApplicationConstants.DUTCH, "nl");
		language.addOption(ApplicationConstants.ENGLISH, "en");
		language.setWidth("200");
		fieldGroup.add(language);
		initialize(language);
		Field applicationURL = new Field("application-url", "text", "application-url");
		applicationURL.setMandatory(true);
		applicationURL.setLength(50);
		fieldGroup.add(applicationURL);
		initialize(applicationURL);
		return fieldGroup;
	}

	private FieldGroup createSystemFieldGroup() throws Exception {
		FieldGroup fieldGroup = new FieldGroup("system", labelWidth, -1);
		fieldGroup.forceBorder(true);
		Field system = new Field("system", "text", "system");
		system.setMandatory(true);
		system.setLength(10);
		system.setMaxLength(10);
		fieldGroup.add(system);
		initialize(system);
		return fieldGroup;
	}

	private FieldGroup createProcessFieldGroup() throws Exception {
		FieldGroup fieldGroup = new FieldGroup("process", labelWidth, -1);
		fieldGroup.forceBorder(true);
		CheckBox includeWPatProcessing = new CheckBox("include-writingpaper-at-processing");
		fieldGroup.add(includeWPatProcessing);
		initialize(includeWPatProcessing);
		ComboBox pdfStorePrefix = new PDFStorePrefix("invoice-pdf-store-prefix", "0");
		fieldGroup.add(pdfStorePrefix);
		initialize(pdfStorePrefix);
		// The default "Factuur " keeps its trailing space. A stored value made only of spaces
		// counts as blank in initialize, so this default stays in place.
		Field filenamePrefix = new Field("invoice-pdf-filename-prefix", "text", "invoice-pdf-filename-prefix", "Factuur ");
		filenamePrefix.setLength(50);
		filenamePrefix.setMaxLength(50);
		fieldGroup.add(filenamePrefix);
		initialize(filenamePrefix);

		CheckBox mergePDFFilesAtProcessing = new CheckBox("merge-pdf-files-at-processing");
		fieldGroup.add(mergePDFFilesAtProcessing);
		initialize(mergePDFFilesAtProcessing);
		return fieldGroup;
	}

	private FieldGroup createPrintingInvoiceFieldGroup() throws Exception {
		FieldGroup fieldGroup = new FieldGroup("printing", labelWidth, -1);
		fieldGroup.forceBorder(true);
		CheckBox includeWPatPrinting = new CheckBox("include-writingpaper-at-printing-invoice");
		fieldGroup.add(includeWPatPrinting);
		initialize(includeWPatPrinting);
		return fieldGroup;
	}

	private FieldGroup createReportsFieldGroup() throws Exception {
		FieldGroup fieldGroup = new FieldGroup("reports", labelWidth, -1);
		fieldGroup.forceBorder(true);
		// These are final so the anonymous listener below can change their visibility.
		final ComboBox reportsLocationPrefix = new ReportPDFStorePrefix("reports-pdf-store-prefix", ReportPDFStorePrefix.DEFAULT_OPTIONVALUE);
		final CheckBox showBookingReportOption = new CheckBox("reports-show-booking-report-option");
		Field reportStorePath = new Field("reports-pdf-store-path", "text", "reports-pdf-store-path", null, 50);
		// On each change of the path, the store prefix and the booking-report option are shown
		// only when the path holds non-whitespace text. A path of only spaces hides both.
		reportStorePath.addOnChangeListener(new EventListener() {

			public void event(UIObject object, String type) throws Exception {
				Field reportStorePath = (Field) object;
				if (reportStorePath.getValue().trim().length() > 0) {
					reportsLocationPrefix.setHidden(false);
					showBookingReportOption.setHidden(false);
				} else {
					reportsLocationPrefix.setHidden(true);
					showBookingReportOption.setHidden(true);
				}

			}
		});
		initialize(reportStorePath);
		fieldGroup.add(reportStorePath);
		fieldGroup.add(reportsLocationPrefix);
		initialize(reportsLocationPrefix);
		fieldGroup.add(showBookingReportOption);
		initialize(showBookingReportOption);


		return fieldGroup;


	}

	/**
	 * The component's name is the map key, so a component must have its name before this call. The
	 * stored value is cast to String, so a non-String value under that key throws
	 * ClassCastException. Null or blank values leave the component's own default untouched. Every
	 * later change stores getValue() under the same name and overwrites any earlier value for that
	 * key.
	 */
	private void initialize(final InputComponent inputComponent) {

		String value = (String) applicationSettings.get(inputComponent.getName());
		if (value != null && value.trim().length() > 0) {
			inputComponent.setValueAsString(value);
		}
		inputComponent.addOnChangeListener(new EventListener() {
			private static final long serialVersionUID = 1L;

			public void event(final UIObject object, final String type) throws Exception {
				ApplicationSettingsPanel.this.applicationSettings.put(object.getName(), ((InputComponent) object).getValue());
			}
		});
	}
}
