/*
 * Builds the image-maintenance screen. main clears the screen and adds a header and the panel from
 * getFAKImagePanel. That panel shows a sortable, searchable table of stored images only when at
 * least one exists, and always shows an upload form below it. Upload, delete and rename each call
 * FAKImageConnector and then route back to main, so the screen is rebuilt with fresh data. Viewing
 * an image takes two steps: an action stores the image bytes under "file" on itself, then
 * showFAKImage reads them back from the executed action and returns them as a PNG download.
 */
package nl.braravel.billing.adapters.applicatiebeheer;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import nl.braravel.billing.adapters.BillingAdapter;
import nl.braravel.billing.connectors.FAKImageConnector;
import nl.braravel.billing.db.FAKImage;
import nl.braravel.billing.db.FAKImageDataBean;
import nl.braravel.billing.db.FAKImageManagerFactory;
import nl.braravel.billing.dbhelpers.FAKImageHelper;
import nl.braravel.billing.interfaces.ApplicatiebeheerdersNiveau;
import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.billing.uiobjects.BillingWindow;
import nl.braravel.billing.uiobjects.RowContextAction;
import nl.quarara.esp.dataobject.BinaryObject;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.layout.ESPGridLayout;
import nl.quarara.esp.layout.ESPGridLayoutConstraints;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CommonRow;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.ContextMenu;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FileSelectionField;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.Separator;
import nl.quarara.esp.uiobjects.Window;

/**
 * Beheer van FAKImage objecten (index, naam, file).
 */
public class FAKImageAdapter extends BillingAdapter implements ApplicatiebeheerdersNiveau {

	/**
	 * The panel last built by main; it is rebuilt on every call to main.
	 */
	private Panel activePanel;
	/**
	 * Locale-ordered search column names, filled by initFAKImageData before the table's search
	 * panel is created from them.
	 */
	private String[] FAKImageOrderedSearchNames;
	/**
	 * Replaced by initFAKImageData each time the panel is built.
	 */
	private HashMap FAKImageOrderedSearchInputComponents = new HashMap();

	public FAKImageAdapter(DataObject dataObject) throws Exception {
		super(dataObject);
	}

	@Override
	public DataObject main(DataObject dataObject) throws Exception {
		clearScreen(true, false);
		Header header = new Header("maintain-images", "screen_name");

		activePanel = getFAKImagePanel();

		dataObject.addUIObject(header);
		dataObject.addUIObject(activePanel);
		return dataObject;
	}

	/**
	 * Reads the inherited dataObject field rather than a parameter. initFAKImageData must run
	 * first, because FAKImageOrderedSearchNames is needed when the search panel is created.
	 */
	private Panel getFAKImagePanel() throws Exception {
		initFAKImageData(dataObject);
		Collection FAKImageCollection;

		Panel FAKImagePanel = new Panel();
		FAKImagePanel.setWidth(984);
		FAKImageCollection = FAKImageHelper.getFAKImageCollection();
		// With no stored images, the table, its search panel and its context menu are all skipped,
		// and only the upload form is shown.
		if (FAKImageCollection.size()>0) {
			BillingODBTable billingODBTable = new BillingODBTable(FAKImageManagerFactory.getInstance());
			billingODBTable.setName("FAKImage");

			billingODBTable.setColumnNames(new String[]{"naam"});
			billingODBTable.setColumnSizes(new short[]{900});
			billingODBTable.orderByColumn("naam");
			billingODBTable.setSortable(true);
			billingODBTable.setTextCodeSingleObject("image");
			billingODBTable.setTextCodeMultipleObjects("images");
			billingODBTable.addDownloadCSVContextAction("FAKImage");
			billingODBTable.addDownloadPDFContextAction("FAKImage");
			billingODBTable.setContextMenu(getContextMenu());
			billingODBTable.setRowAction(getShowFAKImageAction());
			billingODBTable.reload();
			CommonTable.SearchPanel searchPanel = billingODBTable.createSearchWithFilterPanel(FAKImageOrderedSearchNames, true);
			FAKImagePanel.addUIObject(searchPanel);
			FAKImagePanel.addUIObject(billingODBTable);
		}

		Panel uploadPanel = new Panel();
		uploadPanel.setWidth("100%");
		ESPGridLayout lay = new ESPGridLayout();

		// Both are final so that the anonymous OK action can read their values when it executes.
		final FileSelectionField uploadButton = new FileSelectionField("add-image");
		final Field nameField = new Field(null, "text", "name", null, 30);
		nameField.setMaxLength(255);
		nameField.setMandatory(true);
		// Validation is enabled and the name field is mandatory, so an empty name is rejected
		// before execute runs. The target "main" then rebuilds the screen so that the new image
		// appears in the table.
		Action action = new Action("OK", this, "main") {
			private static final long serialVersionUID = 1L;
			@Override
			public boolean execute(DataObject dataObject) throws Exception {
				// The uploaded bytes are read from the dataObject of the request that executes the
				// action.
				byte[] image = uploadButton.getFileContent(dataObject);
				FAKImageDataBean newFAKImage = new FAKImageDataBean();

				// zoek index die nog vrij is (deze kan al weg zijn vanwege een delete)
				int counter = 1;
				// Counter starts at 1 and moves up by one when an image has exactly that index;
				// the walk then starts again, so the lowest free index is found in any order. For
				// stored indexes 1, 2, 4 the new image gets 3.
				Collection c = FAKImageHelper.getFAKImageCollection();
				FAKImage existingImage;
				Iterator ii = c.iterator();
				while (ii.hasNext()) {
					existingImage = (FAKImage) ii.next();
					if (existingImage.getIndex() == counter) {
						counter = counter + 1;
						ii = c.iterator();
					}
				}

				// The index is at least 1. If no image is stored, the loop body never runs and the
				// new image gets index 1.
				newFAKImage.setIndex(counter);
				newFAKImage.setNaam(nameField.getValue());
				newFAKImage.setFile(image);

				// The new bean carries the free index, the entered name and the uploaded bytes.
				FAKImageConnector.getInstance().create(newFAKImage);
				return false;
			}
		}.setValidationEnabled(true).setDefault(true);

		lay.add(uploadButton, 0, 0, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		lay.add(nameField, 0, 1, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		lay.add(action, 0, 2, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		lay.add(getCloseAction(), 0, 3, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);

		uploadPanel.addUIObject(lay);
		FAKImagePanel.addUIObject(uploadPanel);
		return FAKImagePanel;
	}
	/**
	 * Row-click action for the table. execute stores the clicked row's image bytes under "file" on
	 * the action itself, and the target showFAKImage then reads them through
	 * getExecutedActionObject.
	 */
	private Action getShowFAKImageAction() {
		Action action = new Action("show-FAKImage", this, "showFAKImage") {
			@Override
			public boolean execute(DataObject dataObject) throws Exception {
				FAKImage fakImage = (FAKImage) CommonTable.getClickedTableRowObject(dataObject);
				putObject("file", fakImage.getFile());
				return false;
			}
		}.setIcon("image.png").setIsDownloadAction(true);
		return action;
	}

	/**
	 * The bytes are always labelled image/png, whatever was uploaded. The file name is the current
	 * clock value in milliseconds, so a clock reading of 1234 gives "1234.png".
	 */
	public DataObject showFAKImage(DataObject dataObject) throws Exception {
		byte[] image = (byte[])dataObject.getExecutedActionObject().getObject("file");
		BinaryObject bo = new BinaryObject(image,"image/png", dataObject);
		String fileName = System.currentTimeMillis()+".png";
		bo.setName(fileName);
		bo.setDescription(fileName);
		return bo;
	}

	/**
	 * The menu holds show, a separator, delete and edit-name. Show stores the bytes the same way
	 * as the row action. Delete and edit-name both route back to main.
	 */
	private ContextMenu getContextMenu() throws Exception {

		// ContextMenu creeren
		final ContextMenu contextMenu = new ContextMenu();

		contextMenu.addContextMenuItem(new RowContextAction("image.png", "show", this, "showFAKImage") {
			@Override
			public boolean execute(DataObject dataObject) throws Exception {
				CommonRow commonRow = (CommonRow)getContextedUIObject();
				FAKImage fakImage = (FAKImage) commonRow.getObject();
				putObject("file", fakImage.getFile());
				return false;
			}
		});
		contextMenu.addContextMenuItem(new Separator());
		contextMenu.addContextMenuItem(new RowContextAction("delete.png", "delete", this, "main") {
			@Override
			public boolean execute(DataObject dataObject) throws Exception {
				CommonRow commonRow = (CommonRow)getContextedUIObject();
				FAKImage fakImage = (FAKImage) commonRow.getObject();
				// The row's object is removed through the connector, and the target main then
				// redraws the table without it.
				FAKImageConnector.getInstance().delete(fakImage);
				return false;
			}
		});
		// wijzigen van naam gebeurt door verwijderen en opnieuw aanmaken met zelfde index en de nieuwe naam
		contextMenu.addContextMenuItem(new RowContextAction("pencil.png", "edit-name", this, "main") {
			@Override
			public boolean execute(DataObject dataObject) throws Exception {
				CommonRow commonRow = (CommonRow)getContextedUIObject();
				FAKImage fakImage = (FAKImage) commonRow.getObject();
				// Only opens the rename window here; the rename itself happens in that window's OK
				// action.
				dataObject.addUIObject(getChangeNameWindow(fakImage));
				return true;
			}
			//@pre fakImage moet bekend zijn
			private Window getChangeNameWindow(final FAKImage fakImage) throws Exception {
				final BillingWindow window = new BillingWindow("edit-name");

				final FAKImageDataBean myFAKImageDataBean = new FAKImageDataBean();
				myFAKImageDataBean.setIndex(fakImage.getIndex());
				myFAKImageDataBean.setFile(fakImage.getFile());
				final Field nameField = new Field(null, "text", "name", fakImage.getNaam(), 36);
				nameField.setMaxLength(255);
				nameField.setMandatory(true);

				Action okButton = new Action("OK", FAKImageAdapter.this, "main") {
					private static final long serialVersionUID = 1L;

					@Override
					public boolean execute(DataObject dataObject) throws Exception {
						// Deleting before creating means two records never carry this index at the
						// same time.
						FAKImageConnector.getInstance().delete(fakImage);
						myFAKImageDataBean.setNaam(nameField.getValue());
						FAKImageConnector.getInstance().create(myFAKImageDataBean);
						// The window is closed only after the new record has been created.
						window.closeWindow(dataObject);
						return false;
					}
				}.setValidationEnabled(true).setDefault(true);


				// Closes the window without touching the stored image.
				Action actionCancel = new Action("cancel") {
					@Override
					public boolean execute(DataObject dataObject) throws Exception {
						window.closeWindow(dataObject);
						return true;
					}
				};

				ESPGridLayout lay = new ESPGridLayout();
				lay.add(nameField,  0, 0, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
				lay.add(okButton,   0, 1, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
				lay.add(actionCancel,   0, 2, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);

				window.add(lay);

				return window;
			}
		});

		return contextMenu;
	}

	/**
	 * Only "naam" is searchable. Its input components are derived from the FAKImage class for the
	 * user's locale.
	 */
	protected void initFAKImageData(DataObject dataObject) throws Exception {
		// array met de namen
		FAKImageOrderedSearchNames = getOrderedArray(new String[]{"naam"}, dataObject.getLocale());
		// Array met inputcomponenten voor het zoekpanel
		FAKImageOrderedSearchInputComponents = getInputComponentsForSearchPanel(FAKImage.class, FAKImageOrderedSearchNames, dataObject.getLocale());
	}

	@Override
	protected String getAdapterName() {
		return "adapter-fak-images";
	}

	@Override
	public void close() throws Exception {
	}
}
