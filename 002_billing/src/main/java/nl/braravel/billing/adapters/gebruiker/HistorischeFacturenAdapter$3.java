package nl.braravel.billing.adapters.gebruiker;

import nl.braravel.billing.dbhelpers.HistorischeFactuurHelper;
import nl.braravel.billing.uiobjects.BillingMaintenancePanel;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.util.Editor;

/**
 * Maintenance panel for historic invoices; each screen switch replaces the screen header through
 * the owning adapter, and the details bar gets invoice-specific actions.
 */
class HistorischeFacturenAdapter$3
extends BillingMaintenancePanel
{
    private static final long serialVersionUID = 546930770667800407L;
    final HistorischeFacturenAdapter adapter;
    
    HistorischeFacturenAdapter$3( HistorischeFacturenAdapter historischeFacturenAdapter, Class c, String name, String pluralName, CommonTable table, UIObject search,
                                Editor editor, Action backAction )
    throws Exception
    {
        super( c, name, pluralName, table, search, editor, backAction );
        adapter = historischeFacturenAdapter;
    }

    protected void displayMainScreen()
    throws Exception
    {
        super.displayMainScreen();
        // Clears the invoice line table the adapter kept for the previous details view, so
        // returning to the list never shows lines of an earlier invoice.
        adapter.factuurregelsCollectionTable = null;
        adapter.replaceScreenHeader("afbeelden-historische-facturen" );
    }

    protected void displayEditOrDetailsScreen( boolean createOrCopy )
    throws Exception
    {
        super.displayEditOrDetailsScreen( createOrCopy );
        adapter.replaceScreenHeader( "afbeelden-historische-factuur" );
    }

    public void updateHTMLScreenState(DataObject dataObject, String updateScreenArea )
    {
        super.updateHTMLScreenState( dataObject, updateScreenArea );
        // Only a partial refresh of the details area resets the header; other areas keep the
        // header they have.
        if ( "details".equals( updateScreenArea ) )
           adapter.replaceScreenHeader( "afbeelden-historische-factuur" );
    }  

    protected FloatBar getDetailsBar()
    throws Exception
    {
        // Read before the bar is built so the mail, PDF and regenerate actions below capture this
        // invoice; they act on it even if the active object changes later.
        final HistorieFactuurkop historischeFactuur = (HistorieFactuurkop) getActiveObject();
        
        FloatBar fb = super.getDetailsBar();

        // The bar may be reused between invoices, so a mail action from an earlier invoice could
        // still be there under the other name.
        Action sendInvoiceEmailAction = (Action)fb.getUIOBjectByName(Action.class, "send-invoice-email" );
        Action resendInvoiceAction = (Action)fb.getUIOBjectByName(Action.class, "resend-invoice" );
        // only one of these may be present; remove both, the right one is added below
        if ( sendInvoiceEmailAction != null )
        	fb.removeAction( "send-invoice-email" );
        if ( resendInvoiceAction != null )
        	fb.removeAction( "resend-invoice" );
        
        Action action = (Action)fb.getUIOBjectByName(Action.class, "show-invoice-closingtext" );
        // Added only when absent, so repeated calls never create duplicate buttons.
        if ( action == null )
        {
	        action = new Action( "show-invoice-closingtext" )
	        {
	            public boolean execute(DataObject dataObject)
	            throws Exception
	            {
	            	// Looks up the active object at execution time, unlike the other actions,
	            	// which use the invoice captured when the bar was built.
	            	dataObject.addUIObject( adapter.getAfbeeldenSluittekstWindow( (HistorieFactuurkop)HistorischeFacturenAdapter$3.this.getActiveObject() ) );
	                return true;
	            }
            }.setIcon( "page_white_put.png" );
            fb.addAction( action );
        }
        
        // An invoice whose mail was already sent gets the resend action; otherwise it gets the
        // first-send action.
        String sendEmailAction = HistorischeFactuurHelper.isMailVerstuurd( historischeFactuur )
        		? "resend-invoice"
        		: "send-invoice-email";

        action = (Action)fb.getUIOBjectByName(Action.class, sendEmailAction );
        if ( action == null )
        {
            action = new Action( sendEmailAction )
            {
                public boolean execute( DataObject dataObject )
                throws Exception
                {
                    return adapter.executeMailAction( this, dataObject, historischeFactuur );
                }
            }.setIcon( "email.png" );
            fb.addAction( action );
        }
        action = (Action)fb.getUIOBjectByName(Action.class, "show-invoice-pdf" );
        if ( action == null )
        {
            // Download action bound to the adapter's downloadInvoices handler; the invoice is
            // passed as a one-element array.
            action = new Action( "show-invoice-pdf", adapter, "downloadInvoices" )
            {
                public boolean executeNow( DataObject dataObject )
                throws Exception
                {
                    return adapter.executeShowInvoicePDFAction( this, dataObject, new Object[]{historischeFactuur} );
                }
            }.setIcon( "page_white_acrobat.png" ).setIsDownloadAction( true );
            fb.addAction( action );
        }
        action = (Action)fb.getUIOBjectByName(Action.class, "regenerate-invoice-pdf" );
        if ( action == null )
        {
            action = new Action( "regenerate-invoice-pdf" )
            {
                public boolean executeNow( DataObject dataObject )
                throws Exception
                {
                    return adapter.executeRegenerateInvoicePDFAction( dataObject, historischeFactuur );
                }
            }.setIcon( "page_white_acrobat_add.png" );
            fb.addAction( action );
        }
        return fb;
    }
}
