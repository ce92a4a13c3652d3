/*
 * Lists the stored writing-paper PDFs and lets the user add, show, rename and delete them. main
 * puts a header and a panel on the screen. The panel holds a searchable table only when at least
 * one record exists, and always holds an upload form whose OK action stores the file under the
 * first free index. Showing a file takes two steps: the row action or context item puts the file
 * bytes on the action under "file", and showBriefpapier reads them back from the executed action
 * and returns them as a PDF download. Renaming deletes the record and creates a new one with the
 * same index and file.
 */
package nl.braravel.billing.adapters.applicatiebeheer;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import nl.braravel.billing.adapters.BillingAdapter;
import nl.braravel.billing.connectors.BriefpapierConnector;
import nl.braravel.billing.db.Briefpapier;
import nl.braravel.billing.db.BriefpapierDataBean;
import nl.braravel.billing.db.BriefpapierManagerFactory;
import nl.braravel.billing.dbhelpers.BriefpapierHelper;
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

public class BriefpapierAdapter extends BillingAdapter implements ApplicatiebeheerdersNiveau 
{
    public BriefpapierAdapter( DataObject dataObject ) throws Exception 
    {
        super( dataObject );
    }

    private Panel activePanel;
    private String[] briefpapierOrderedSearchNames;
	private HashMap briefpapierOrderedSearchInputComponents = new HashMap();

    @Override
    public DataObject main( DataObject dataObject ) throws Exception 
    {    	
    	// Clears the screen before a fresh header and panel are built, so every call to main shows
    	// the records as they are stored at that moment.
    	clearScreen( true, false );    
    	
        // Created before the panel but added to the data object first, so the header appears above
        // the table and the form.
        Header header = new Header( "maintain-writing-paper", "screen_name" );
        activePanel = getBriefpapierPanel();
        
        dataObject.addUIObject( header );
        dataObject.addUIObject( activePanel );
        
        return dataObject;
    }

	@Override
    public void close() throws Exception {
    }    
        
    private Panel getBriefpapierPanel() throws Exception 
    {
		// Fills briefpapierOrderedSearchNames, which the search panel below needs; it must come
		// before createSearchWithFilterPanel.
		initBriefpapierData( dataObject );		
		
		Panel mainLayoutPanel = new Panel();
		mainLayoutPanel.setWidth(984);
		// Read only to decide whether to show the table. With no records, neither the table nor
		// the search panel is added, and only the upload form appears.
		Collection briefpapierCollection = BriefpapierHelper.getBriefpapierCollection();
        if (briefpapierCollection.size() > 0) {
        	BillingODBTable briefpapierTable = new BillingODBTable(BriefpapierManagerFactory.getInstance());
        	briefpapierTable.setName("briefpapier");
        	briefpapierTable.setColumnNames(new String[] { "naam" });
        	// A single column of 900 fits inside the 984 wide main panel.
        	briefpapierTable.setColumnSizes(new short[] { 900 });        	
        	briefpapierTable.orderByColumn("naam");
        	briefpapierTable.setTextCodeSingleObject("briefpapier");
        	briefpapierTable.setTextCodeMultipleObjects("briefpapier");
        	briefpapierTable.addDownloadCSVContextAction("briefpapier");
        	briefpapierTable.addDownloadPDFContextAction("briefpapier");
		    		    		
            briefpapierTable.setContextMenu(getContextMenu());
            // Clicking a row runs the same download path as the "show" context item.
            briefpapierTable.setRowAction(getShowBriefpapierAction());
            briefpapierTable.reload(); 
            

            // Search input is limited to the locale-ordered "naam" key, the only searchable field.
            CommonTable.SearchPanel s 
            = briefpapierTable.createSearchWithFilterPanel( briefpapierOrderedSearchNames, true );
    		mainLayoutPanel.addUIObject( s );			
    		mainLayoutPanel.addUIObject( briefpapierTable );    		
        }

		Panel addPanel = new Panel();
		addPanel.setWidth( "100%" );
		ESPGridLayout addPanelGrid;

        addPanelGrid = new ESPGridLayout();
        // Declared final so the anonymous OK action can read the uploaded file when it runs.
        final FileSelectionField uploadButton = new FileSelectionField( "add-writing-paper" );

        // Mandatory and capped at 255 characters. Because validation is enabled on the OK action,
        // an empty name stops the upload.
        final Field nameField = new Field( null, "text", "name", null, 30 );
        nameField.setMaxLength( 255 );
        nameField.setMandatory( true );

        
        // The target is main on this adapter, which rebuilds the panel from the stored records, so
        // a new record shows up in the table.
        Action okAction = new Action( "OK",this, "main" ) {

			private static final long serialVersionUID = 1L;

			@Override
			public boolean execute( DataObject dataObject ) throws Exception 
			{
                byte[] bytes = uploadButton.getFileContent(dataObject);

    			BriefpapierDataBean briefpapierDataBean = new BriefpapierDataBean();
    			
    			// Picks the first index not in use. Because iteration order is not guaranteed, the
    			// pass starts again whenever the candidate index is taken, so any order gives a free
    			// index. Example: stored indexes 1, 2, 4 give 3.
    			int index = 1;    			
    			// Read again at click time rather than reused from panel build, so indexes added
    			// since the screen was drawn are taken into account.
    			Collection c = BriefpapierHelper.getBriefpapierCollection();
				Iterator i = c.iterator();
				while( i.hasNext() ) {
					Briefpapier bp 
					= (Briefpapier) i.next();	
					if( bp.getIndex() == index ) {
						index++;
						// Restarting the iterator after each hit makes the search quadratic in the
						// worst case. For example, stored indexes 1, 2, 3 make three restarts and
						// give index 4.
						i = c.iterator();
					}
				}		
    			
    			briefpapierDataBean.setIndex( index );    			
    			briefpapierDataBean.setNaam( nameField.getValue() );
                briefpapierDataBean.setFile(bytes);    			
                
                // The record is stored with the chosen index, the typed name and the raw uploaded
                // bytes.
                BriefpapierConnector.getInstance().create( briefpapierDataBean );               
                
				return false;
			}

		}.setValidationEnabled( true ).setDefault( true );

        // The upload field, name, OK and close are stacked in one column, rows 0 to 3.
        addPanelGrid.add( uploadButton, 0, 0, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER );
        addPanelGrid.add( nameField, 0, 1, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER );
        addPanelGrid.add( okAction, 0, 2, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER );    
        addPanelGrid.add( getCloseAction(), 0, 3, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER );

        addPanel.addUIObject( addPanelGrid );
        
        mainLayoutPanel.addUIObject( addPanel );    

		return mainLayoutPanel;	
    }
    

    private Action getShowBriefpapierAction() {
        // Its target method is showBriefpapier. setIsDownloadAction marks the result of that
        // method as a file to download rather than a screen.
        Action action = new Action( "show-briefpapier", this, "showBriefpapier" ) {
        	
            @Override
			public boolean execute( DataObject dataObject ) throws Exception {
				Briefpapier briefpapier 
				= (Briefpapier) CommonTable.getClickedTableRowObject( dataObject );
                // Stored under "file", the key showBriefpapier reads from the executed action.
                putObject("file", briefpapier.getFile());
                return false;
            }
        }.setIcon("page_white_acrobat.png").setIsDownloadAction(true);

        return action;
    }
    

    /**
     * Returns the writing paper as a PDF {@link BinaryObject}.
     */
	public DataObject showBriefpapier( DataObject dataObject ) throws Exception 
    {
        // Works for both the row action and the "show" context item, since both store the bytes
        // under the same "file" key.
        byte[] bytes = (byte[])dataObject.getExecutedActionObject().getObject( "file" );
        // The MIME type is always application/pdf, whatever the stored bytes contain.
        BinaryObject bo = new BinaryObject( bytes, "application/pdf", dataObject );
        
        // The file name comes from the current time in milliseconds, not from the record's name,
        // and serves as both name and description.
        String fileName = System.currentTimeMillis() + ".pdf";
        bo.setName( fileName );
        bo.setDescription( fileName );
        
        return bo;
    }

    private ContextMenu getContextMenu() throws Exception {
        // Holds four items in order: show, separator, delete and edit-name. Each item reads its
        // record from the row the menu was opened on.
        ContextMenu menu = new ContextMenu();

        menu.addContextMenuItem( new RowContextAction("page_white_acrobat.png", "show", this, "showBriefpapier") {            

        	@Override
			public boolean execute( DataObject dataObject ) throws Exception {
                CommonRow row = (CommonRow) getContextedUIObject();
                Briefpapier briefpapier = (Briefpapier) row.getObject();
                putObject( "file", briefpapier.getFile() );
                return false;
            }
        });

        menu.addContextMenuItem( new Separator() );

        // Deletes the record as soon as the item is chosen; the target main then rebuilds the
        // screen without it.
        menu.addContextMenuItem( new RowContextAction("delete.png", "delete", this, "main") {            
        	
        	@Override
			public boolean execute( DataObject dataObject ) throws Exception {
                CommonRow row = (CommonRow) getContextedUIObject();
                Briefpapier briefpapier = (Briefpapier) row.getObject();
                BriefpapierConnector.getInstance().delete( briefpapier );                
                return false;
            }
        });

        menu.addContextMenuItem( new RowContextAction("pencil.png", "edit-name", this, "main" ) {            

        	@Override
            public boolean execute( DataObject dataObject ) throws Exception {

                CommonRow row      = (CommonRow) getContextedUIObject();
                final Briefpapier briefpapier = (Briefpapier) row.getObject();

                // Returns true, unlike the other items, after adding the rename window to the data
                // object.
                dataObject.addUIObject( getChangeNameWindow(briefpapier) );

                return true;
            }

            private Window getChangeNameWindow( final Briefpapier briefpapier ) throws Exception {
                final BillingWindow window = new BillingWindow( "edit-name" );                
                
                final BriefpapierDataBean briefpapierDataBean 
				= new BriefpapierDataBean();
                
                // Index and file are copied when the window opens, so the replacement record keeps
                // the original index and content.
                briefpapierDataBean.setIndex( briefpapier.getIndex() );
                briefpapierDataBean.setFile( briefpapier.getFile() );
                
                final Field nameField;              
                
                // Prefilled with the current name, 36 wide, and held to the same 255 and mandatory
                // rules as the upload form.
                nameField = new Field( null, "text", "name", briefpapier.getNaam(), 36 );
                nameField.setMaxLength( 255 );
                nameField.setMandatory( true );

                Action okAction = new Action( "OK", BriefpapierAdapter.this, "main" ) {

					private static final long serialVersionUID = 1L;

					@Override
                    public boolean execute( DataObject dataObject ) throws Exception {
        				
        				// Renaming replaces the record rather than updating it: the old record is
        				// deleted first, then a new one is created with the new name and the
        				// copied index and file.
        				BriefpapierConnector.getInstance().delete(briefpapier);        				
        				briefpapierDataBean.setNaam( nameField.getValue() );
        				BriefpapierConnector.getInstance().create(briefpapierDataBean);                    	
                    	
                    	// The window is closed only after both the delete and the create have
                    	// returned.
                    	window.closeWindow( dataObject );
                    	return false;
                    }

                }.setValidationEnabled( true ).setDefault( true );

                // Has no target method and only closes the window, so nothing is stored.
                Action cancelAction = new Action( "cancel" ) {

                    @Override
                    public boolean execute( DataObject dataObject ) throws Exception {
                        window.closeWindow( dataObject );
                        return true;
                    }
                };

                ESPGridLayout grid = new ESPGridLayout();                
                grid.add( nameField, 0,0,0,0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
                grid.add( okAction, 0,1,0,0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
                grid.add( cancelAction, 0,2,0,0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);

                window.add( grid );

                return window;
            }
        });

        return menu;
    }
    
    
    protected void initBriefpapierData( DataObject dataObject ) throws Exception {

		// Only "naam" is searchable; the one-element array is ordered for the user's locale.
		briefpapierOrderedSearchNames = 
			getOrderedArray( new String[] {"naam"}, dataObject.getLocale() );
		
		briefpapierOrderedSearchInputComponents = 	
			getInputComponentsForSearchPanel(Briefpapier.class, briefpapierOrderedSearchNames, dataObject.getLocale());    	
    }
}
