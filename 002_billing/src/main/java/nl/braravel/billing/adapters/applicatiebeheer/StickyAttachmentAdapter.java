/*
 * Maintains stored attachments that are served as PDF downloads. `main` clears the screen and adds
 * a header plus a panel. The panel shows a name-sorted table with a search panel only when
 * attachments exist, and always shows an upload form. Uploading picks the lowest free index and
 * creates a record. Showing an attachment is done in two steps: a row click or the "show" context
 * action puts the file bytes on the action under "file", and `showStickyAttachment` wraps them as
 * a PDF. Delete removes the record. Edit-name opens a window that deletes the record and recreates
 * it with the same index and file under the new name.
 */
package nl.braravel.billing.adapters.applicatiebeheer;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import nl.braravel.billing.adapters.BillingAdapter;
import nl.braravel.billing.connectors.StickyAttachmentConnector;
import nl.braravel.billing.db.StickyAttachment;
import nl.braravel.billing.db.StickyAttachmentDataBean;
import nl.braravel.billing.db.StickyAttachmentManagerFactory;
import nl.braravel.billing.dbhelpers.StickyAttachmentHelper.StickyAttachmentHelper;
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

public class StickyAttachmentAdapter extends BillingAdapter implements ApplicatiebeheerdersNiveau {

    /**
     * Replaced on every `main` call.
     */
    private Panel activePanel;
    private String[]                     attachmentOrderedSearchNames;
    private HashMap             attachmentOrderedSearchInputComponents = new HashMap();

    /**
     * @param aDataObject the {@link DataObject}
     * @throws Exception if something goes wrong
     */
    public StickyAttachmentAdapter(DataObject aDataObject) throws Exception {
        super(aDataObject);
    }

    @Override
    public DataObject main(DataObject dataObject) throws Exception {
        clearScreen(true,false);
        // Screen header built from text codes.
        Header scrhead = new Header("maintain-writing-paper", "screen_name"); //$NON-NLS-1$ //$NON-NLS-2$
        activePanel = getStickyAttachmentPanel();

        dataObject.addUIObject(scrhead);
        dataObject.addUIObject(activePanel);
        return dataObject;
    }

    private Panel getStickyAttachmentPanel() throws Exception {
        // The search names must be set before `createSearchWithFilterPanel` reads them further
        // down.
        initStickyAttachmentData(dataObject);
        Panel aPanel = new Panel();
        aPanel.setWidth(984);

        // Fetched only to decide whether to show the table. With an empty collection the table and
        // search panel are left out and only the upload form appears.
        Collection attachmentCollection = StickyAttachmentHelper.getStickyAttachmentCollection();
        if (attachmentCollection.size() > 0) {
            BillingODBTable attachmentTable = new BillingODBTable(StickyAttachmentManagerFactory.getInstance());
            attachmentTable.setName("attachment");
            attachmentTable.setColumnNames(new String[] {"naam"});
            attachmentTable.setColumnSizes(new short[] { 900 });
            attachmentTable.orderByColumn("naam");
            attachmentTable.setTextCodeSingleObject("attachment");
            attachmentTable.setTextCodeMultipleObjects("attachment");

            attachmentTable.addDownloadCSVContextAction("attachment"); //$NON-NLS-1$
            attachmentTable.addDownloadPDFContextAction("attachment"); //$NON-NLS-1$
            attachmentTable.setContextMenu(getContextMenu());
            // Clicking a row runs the show action, which downloads that row's file.
            attachmentTable.setRowAction(getShowStickyAttachmentAction());

            // Loaded before the search panel is created from this table.
            attachmentTable.reload();
            CommonTable.SearchPanel searchPanel = attachmentTable.createSearchWithFilterPanel(attachmentOrderedSearchNames, true);

            aPanel.addUIObject(searchPanel);
            aPanel.addUIObject(attachmentTable);
        }

        Panel uploadPanel = new Panel();
        uploadPanel.setWidth("100%");

        ESPGridLayout uploadGrid = new ESPGridLayout();
        // Declared final so the anonymous OK action can read the chosen file and the typed name
        // when it executes.
        final FileSelectionField uploadButton = new FileSelectionField("add-writing-paper"); 
        final Field nameField = new Field(null, "text","name",null, 30);
        // Names are capped at 255 characters and are mandatory; validation is enabled on the OK
        // action so this check applies.
        nameField.setMaxLength(255);
        nameField.setMandatory(true);
        Action okAction = new Action("OK", this, "main") { //$NON-NLS-1$  //$NON-NLS-2$

            private static final long serialVersionUID = 1L;
            
            @Override
            public boolean execute(DataObject aDataObject) throws Exception {
                // The uploaded file's bytes, read from the request that triggered this action.
                byte[] bytes = uploadButton.getFileContent(aDataObject);
                StickyAttachmentDataBean bean = new StickyAttachmentDataBean();
                // The scan bumps the candidate each time it meets an equal index and then starts
                // again, so any order gives the lowest free index. For example, indexes 1, 2, 3
                // give 4; an empty collection gives 1.
                int index = 1;
                Collection coll = StickyAttachmentHelper.getStickyAttachmentCollection();
                Iterator iterator = coll.iterator();
                while (iterator.hasNext()){
                    StickyAttachment bp = (StickyAttachment)iterator.next();
                    if (bp.getIndex()==index){
                        index++;
                        iterator = coll.iterator();
                    }
                }
                bean.setIndex(index);
                bean.setNaam(nameField.getValue());
                bean.setFile(bytes);
                // Stores the new record with the computed index, the entered name and the uploaded
                // bytes.
                StickyAttachmentConnector.getInstance().create(bean);
                return false;
            }
        } .setValidationEnabled(true).setDefault(true);

        // All four controls sit in column 0, stacked in rows 0 to 3: file chooser, name, OK,
        // close.
        uploadGrid.add(uploadButton,0,0,0,0,ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
        uploadGrid.add(nameField,0,1,0,0,ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
        uploadGrid.add(okAction,0,2,0,0,ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
        uploadGrid.add(getCloseAction(),0,3,0,0,ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
        uploadPanel.addUIObject(uploadGrid);
        aPanel.addUIObject(uploadPanel);
        return aPanel;
    }

    /**
     * A download action: `execute` stores the clicked row's bytes on the action under "file", and
     * the target method `showStickyAttachment` reads them back.
     */
    private Action getShowStickyAttachmentAction() {
        Action action = new Action("show-attachment", this, "showStickyAttachment") { //$NON-NLS-1$  //$NON-NLS-2$
            @Override
            public boolean execute(DataObject aDataObject) throws Exception {
                // The clicked row's object is assumed to be a `StickyAttachment`; the cast fails
                // otherwise.
                StickyAttachment attachment = (StickyAttachment)CommonTable.getClickedTableRowObject(aDataObject);
                putObject("file", attachment.getFile());
                return false;
            }
        }.setIcon("page_white_acrobat.png").setIsDownloadAction(true); //$NON-NLS-1$
        return action;
    }

    public DataObject showStickyAttachment(DataObject aDataObject) throws Exception{
        // The key "file" must match the one used by `putObject` in both the row action and the
        // "show" context action.
        byte[] bytes = (byte[])aDataObject.getExecutedActionObject().getObject("file");
        // Content type is always set to PDF, whatever bytes were uploaded.
        BinaryObject bo = new BinaryObject(bytes, "application/pdf",aDataObject); //$NON-NLS-1$
        // The name is the current epoch milliseconds plus ".pdf", for example "12345.pdf", so each
        // download gets a time-based name.
        String fileName = System.currentTimeMillis()+".pdf";
        bo.setName(fileName);
        bo.setDescription(fileName);
        return bo;
    }

    private ContextMenu getContextMenu() throws Exception {
        ContextMenu menu = new ContextMenu();
        // Same behaviour as the row click action: the row's bytes go on the action and
        // `showStickyAttachment` returns them.
        menu.addContextMenuItem(new RowContextAction("page_white_acrobat.png", "show", this, "showStickyAttachment") { //$NON-NLS-1$  //$NON-NLS-2$              
            @Override
            public boolean execute(DataObject aDataObject) throws Exception {
                CommonRow row = (CommonRow) getContextedUIObject();
                StickyAttachment attachment = (StickyAttachment) row.getObject();
                putObject("file", attachment.getFile());
                return false;
            }
        });

        menu.addContextMenuItem(new Separator());
        menu.addContextMenuItem(new RowContextAction("delete.png", "delete", this, "main") { //$NON-NLS-1$  //$NON-NLS-2$              
            @Override
            public boolean execute(DataObject aDataObject) throws Exception {
                CommonRow row = (CommonRow) getContextedUIObject();
                StickyAttachment attachment = (StickyAttachment) row.getObject();
                // Deletes the record behind the right-clicked row; the action's target is `main`.
                StickyAttachmentConnector.getInstance().delete(attachment);
                return false;
            }
        });

        // Unlike the other context actions, this one adds a window to the data object and returns
        // true.
        menu.addContextMenuItem(new RowContextAction("pencil.png", "edit-name", this, "main") { //$NON-NLS-1$  //$NON-NLS-2$              
            @Override
            public boolean execute(DataObject aDataObject) throws Exception {
                CommonRow row = (CommonRow) getContextedUIObject();
                StickyAttachment attachment = (StickyAttachment) row.getObject();
                aDataObject.addUIObject(getChangeNameWindow(attachment));
                return true;
            }

            private Window getChangeNameWindow(final StickyAttachment attachment) throws Exception {
                final BillingWindow window = new BillingWindow("edit-name");
                // The new bean copies the index and file, so the recreated record keeps both and
                // only the name changes.
                final StickyAttachmentDataBean attachmentDataBean = new StickyAttachmentDataBean();
                attachmentDataBean.setIndex(attachment.getIndex());
                attachmentDataBean.setFile(attachment.getFile());
                // Prefilled with the current name and bound by the same 255-character, mandatory
                // rules as the upload form.
                final Field nameField = new Field(null, "text","name",attachment.getNaam(), 36);
                nameField.setMaxLength(255);
                nameField.setMandatory(true);

                Action okAction = new Action("OK", StickyAttachmentAdapter.this, "main") { //$NON-NLS-1$  //$NON-NLS-2$

                    private static final long serialVersionUID = 1L;

                    @Override
                    public boolean execute(DataObject aDataObject) throws Exception {
                        // Renaming works as a replacement: the old record is deleted first, then
                        // the bean is created with the new name, and the window is closed.
                        StickyAttachmentConnector.getInstance().delete(attachment);
                        attachmentDataBean.setNaam(nameField.getValue());
                        StickyAttachmentConnector.getInstance().create(attachmentDataBean);
                        window.closeWindow(aDataObject);
                        return false;
                    }
                } .setValidationEnabled(true).setDefault(true);

                // Only closes the window and stores nothing.
                Action cancelAction = new Action("cancel") {
                    @Override
                    public boolean execute(DataObject aDataObject) throws Exception {
                        window.closeWindow(aDataObject);
                        return true;
                    }
                };

                ESPGridLayout grid = new ESPGridLayout();
                grid.add(nameField,0,0,0,0,ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
                grid.add(okAction,0,1,0,0,ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
                grid.add(cancelAction,0,2,0,0,ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
                window.add(grid);
                return window;
            }
        });

        return menu;
    }

    protected void initStickyAttachmentData(DataObject aDataObject) throws Exception {
        // Only the `naam` field is offered for searching.
        attachmentOrderedSearchNames = getOrderedArray(new String[] {"naam"}, aDataObject.getLocale());
        attachmentOrderedSearchInputComponents = getInputComponentsForSearchPanel(StickyAttachment.class, attachmentOrderedSearchNames, aDataObject.getLocale());
    }

    @Override
    public void close() throws Exception {
    }

}
