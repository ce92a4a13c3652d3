/*
 * Edits the company data of one administration in two steps. On the first call to main activePanel
 * is null, so an administration picker is shown. Clicking a row builds a company-data form for
 * that administration's number and stores it in activePanel. Later calls to main add a header and
 * show the stored panel. Save copies the form into the loaded record and resumes the previous
 * process.
 */
package nl.braravel.billing.adapters.applicatiebeheer;

import nl.braravel.billing.adapters.BillingAdapter;
import nl.braravel.billing.db.CompanyData;
import nl.braravel.billing.db.CompanyDataManagerFactory;
import nl.braravel.billing.interfaces.ApplicatiebeheerdersNiveau;
import nl.braravel.billing.uiobjects.BillingCloseAction;
import nl.braravel.billing.util.helpers.ScreenHelper;
import nl.braravel.fak.verzorgingsgebied.db.Administratie;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.CommonVariableScreen;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.vegas.meta.FieldMeta;

public class CompanyDataAdapter extends BillingAdapter implements ApplicatiebeheerdersNiveau {
    public CompanyDataAdapter( DataObject dataObject ) throws Exception {
        super( dataObject );
    }

    private String administratie;

    @Override
	public DataObject main( DataObject dataObject ) throws Exception {
        clearScreen( true, false );

        // activePanel is only null before the first row click, so the picker appears once and the
        // form is shown from then on.
        if( activePanel == null ) {
            activePanel = getAdministratiePanel();
        }
        else {
            dataObject.addUIObject( new Header( "maintain-companydata", "screen_name" ) );
        }
        dataObject.addUIObject( activePanel );

        return dataObject;
    }
    
    private Panel getAdministratiePanel() throws Exception {
        Panel panel = null;
        
        // Row action for the picker: the clicked row's administration number chooses which company
        // data the form edits.
        Action action = new Action() {
		
	    	@Override
			public boolean execute( DataObject dataObject ) throws Exception {
	    		Administratie administratie = (Administratie) CommonTable.getClickedTableRowObject( dataObject );
	    		
	    		// Replaces the picker with the form in activePanel; main shows it the next time it
	    		// runs.
	    		activePanel = getCompanyDataPanel( administratie.getAdmAdministratieNummer() );
	    		
	    		return false;
	    	}
        };
        
        panel = getSelecteerAdministratiePanel( action ); 
		
        return panel;
    }
    
    private Panel getCompanyDataPanel( String administratie ) throws Exception {
    	final Panel panel = new Panel();

        // Loaded or created by administration number; this same object is later filled by the save
        // action.
        CompanyData companyData = CompanyDataManagerFactory.getInstance().findOrCreate( administratie );

        final CommonVariableScreen screen = new CommonVariableScreen( CompanyData.class, "companyData", ScreenHelper.getCompanyDataDetailLayout() ) {
            @Override
            public void updateObject( Object object ) throws Exception {
                super.updateObject( object );
            }

            // Every field is built from the attribute metadata of the same key on
            // CompanyDataManagerFactory.
            public UIObject createUIObject( String key ) throws Exception {
                Field f = new Field( (FieldMeta) CompanyDataManagerFactory.getInstance().getAttribute( key ) );

                // Five keys are mandatory; with validation enabled on save, an empty value in any
                // of them blocks saving.
                if( "companyName".equals( key ) ||
                    "name1".equals( key )       ||
                    "street".equals( key )      ||
                    "postalCode".equals( key )  ||
                    "city".equals( key ) ) {
                    f.setMandatory( true );
                }

                return f;
            }
        };
        // Fills the form from the loaded record before it is shown.
        screen.updateUI( companyData );

        FloatBar bar = new FloatBar();
        bar.addAction( new Action( "save" ) {
            @Override
            public boolean execute( DataObject dataObject ) throws Exception {
                // Copies the form values back into companyData, the object captured when the panel
                // was built.
                screen.updateObject( companyData );
                // After saving, the previous active process is resumed.
                destroyAndResumePreviousActiveProcess( dataObject );
                return true;
            }
        }.setValidationEnabled( true ).setIcon( "disk.png" ).setDefault( true ) );

        bar.addAction( new BillingCloseAction( this ) );

        panel.addUIObject( screen );
        panel.addUIObject( bar );

        return panel;
    }

    public void close() throws Exception {
    }
}
