/*
 * Shows a fixed test screen: main clears the screen and then adds a header and a bordered panel of
 * three label fields, built fresh on every call.
 */
package nl.braravel.billing.adapters.gebruiker;

import nl.braravel.billing.adapters.BillingAdapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.Panel;

public class TestAdapter
extends BillingAdapter
{
    private Panel activePanel;

    /******************************************************************************
    * constructor
    * @param dataObject datacontainer definition
    */
    public TestAdapter( DataObject dataObject )
    throws Exception
    {
        super( dataObject );
    }

    /******************************************************************************
    * clear screen and show the test panel
    * @param dataObject datacontainer definition
    * @return processed container
    * @throws Exception
    */
    public DataObject main( DataObject dataObject )
    throws Exception
    {
        clearScreen( true,false );
        // A new panel is built on each call, and the field keeps only the latest one.
        activePanel = getMainPanel();
        dataObject.addUIObject( new Header( "Test adapter", "screen_name" ) );
        dataObject.addUIObject( activePanel );
        return dataObject;
    }

    private Panel getMainPanel()
    throws Exception
    {
        // Each call returns a new panel holding three Field objects made from fixed label texts.
        Panel panel = new Panel();
        panel.setForceBorder( true );
        Field field1 = new Field( "dit is een label 1" );
        Field field2 = new Field( "dit is een label 2" );
        Field field3 = new Field( "dit is een label 3" );
        panel.addUIObject( field1 );
        panel.addUIObject( field2 );
        panel.addUIObject( field3 );
        return panel;
    }
    
    /**
     * Nothing to release.
     */
    public void close() throws Exception
    {
    }
}
