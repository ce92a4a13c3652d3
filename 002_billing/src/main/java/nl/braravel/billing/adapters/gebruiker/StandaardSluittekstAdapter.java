/*
 * Builds a maintenance screen for standaard sluittekst records. It combines a sortable,
 * multi-select table, a search-and-filter panel and an editor whose create and update screens add
 * an HTML text area for the text's lines. main first refreshes the static field-name set and name
 * arrays from the record manager's attribute metadata, then builds the panel through init once per
 * adapter instance. initStandaardSluittekstData reads the arrays that fillKeyMaps fills, so
 * fillKeyMaps must run first. Lines are converted and stored through StandaardSluittekstHelper,
 * and a text of more than 100 lines is refused with a user message.
 */
package nl.braravel.billing.adapters.gebruiker;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import nl.braravel.billing.adapters.BillingAdapter;
import nl.braravel.billing.connectors.StandaardSluittekstConnector;
import nl.braravel.billing.dbhelpers.StandaardSluittekstHelper;
import nl.braravel.billing.interfaces.GebruikersNiveau;
import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.billing.util.BillingEditor;
import nl.braravel.billing.validations.StandaardSluittekstValidationManager;
import nl.braravel.fak.helpers.KeySetExcludeSpecificHelper;
import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekst;
import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekstManagerFactory;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.HTMLEditor;
import nl.quarara.esp.uiobjects.MaintenancePanel;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.esp.uiobjects.VariableScreen;
import nl.quarara.esp.util.Transformer;
import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.meta.FieldMeta;

public class StandaardSluittekstAdapter
extends BillingAdapter
implements GebruikersNiveau
{
    /**
     * The HTML editor built in getStandaardSluittekstregelsPanel and the lookup in
     * getSluittekstCollectionFromScreen both use this name, so the two must stay the same.
     */
    private final static String STANDAARD_SLUITTEKST= "standaardSluittekst";

    private static final long serialVersionUID = 1L;

    /**
     * Table defaults as pipe-separated key=value pairs: a width for each column, the table width
     * and height, and under columnsToDisplay a semicolon-separated list of the two columns shown.
     */
    private static final String defaultStandaardSluittekstTableSettings =
        "selectColumn=22|standaardSluittxtCode=141|standaardSluittxtOmsch=345|standaardSluittxtReftel=204|timDatum=70|timGebruiker=100|timTijd=60|timWerkstation=100|tableWidth=980|tableHeight=339|columnsToDisplay=standaardSluittxtCode;standaardSluittxtOmsch";

    /**
     * Static, so every instance of this adapter shares it. It starts with the code and description
     * keys, and fillKeyMaps adds further attribute names; as a set it gains no duplicates when
     * main runs repeatedly.
     */
    private static final Set standaardSluittekstFieldKeySet =
        new HashSet( Arrays.asList( new String[] { "standaardSluittxtCode", "standaardSluittxtOmsch", } ) );

    /**
     * Left empty, so getColumnsSortable receives no column names to exclude.
     */
    private static final Set nonSortableStandaardSluittekstColumnNames = new HashSet();

    /**
     * Filled by fillKeyMaps from the field key set; null until main has run it once.
     */
    private static String[] standaardSluittekstColumnNames;
    private static String[] standaardSluittekstSearchNames;

    /**
     * Detail layout of a 982 by 85 area holding the code and description fields, each with its
     * width, top, height, left and label width; the description sits 25 below the code (top 31
     * against 6).
     */
    private static String defaultStandaardSluittekstDetailScreenLayout =
        "width:982;height:85;<--||name=standaardSluittxtCode,width='294',top='6',height='22',"
        + "left='2',labelwidth='236';name=standaardSluittxtOmsch,width='357',top='31',height='22',left='2',labelwidth='236';";

    /**
     * Locale-ordered versions of the static key set and name arrays, set by
     * initStandaardSluittekstData each time the panel is built.
     */
    private Set standaardSluittekstOrderedFieldKeyMap;
    private String[] standaardSluittekstOrderedColumnNames;
    private String[] standaardSluittekstOrderedSearchNames;
    private String[] standaardSluittekstOrderedFieldTypes;
    private boolean[] standaardSluittekstColumnsSortable;
    private Transformer[] standaardSluittekstDisplayTransFormers;

    private MaintenancePanel standaardSluittekstMaintenancePanel;
    /**
     * Built by init and then reused by every later call to main.
     */
    protected UIObject activePanel;
    private BillingODBTable standaardSluittekstenTable;
    
    /******************************************************************************
     * constructor
     * @param dataObject datacontainer definition
     */
    public StandaardSluittekstAdapter( DataObject dataObject )
    throws Exception
    {
        super( dataObject );
    }

    /******************************************************************************
     * init screen
     * @param data datacontainer definition
     * @throws Exception
     */
    public void init( DataObject data )
    throws Exception
    {
        // Builds a new maintenance panel and replaces any earlier one.
        activePanel = getStandaardSluittekstenPanel();
    }

    /******************************************************************************
     * creates main screen
     * @return UIObject Panel with standaard sluitteksten details
     * @throws Exception
     */
    private UIObject getStandaardSluittekstenPanel()
    throws Exception
    {
        // Has to come first, because the table and editor below take the ordered arrays and set
        // that this call fills.
        initStandaardSluittekstData( dataObject );

        standaardSluittekstenTable = new BillingODBTable( StandaardSluittekstManagerFactory.getInstance() );
        standaardSluittekstenTable.setName( "standaard sluitteksten" );
        standaardSluittekstenTable.setColumnNames( standaardSluittekstOrderedColumnNames );
        standaardSluittekstenTable.setDefaultSettings( defaultStandaardSluittekstTableSettings );
        standaardSluittekstenTable.setColumnTypes( standaardSluittekstOrderedFieldTypes );
        standaardSluittekstenTable.setColumnSortable( standaardSluittekstColumnsSortable );
        // Rows start sorted on the code column.
        standaardSluittekstenTable.orderByColumn( "standaardSluittxtCode" );
        standaardSluittekstenTable.setDisplayTransformers( standaardSluittekstDisplayTransFormers );
        standaardSluittekstenTable.setSortable( true );
        standaardSluittekstenTable.setMultipleSelectable();
        // The anonymous subclass adds the line editor to the create and update screens, stores the
        // lines together with the header record, and deletes through the connector.
        BillingEditor e = new BillingEditor( "standaardSluitteksten",
                                             StandaardSluittekstManagerFactory.getInstance(),
                                             defaultStandaardSluittekstDetailScreenLayout,
                                             StandaardSluittekstConnector.getInstance(),
                                             StandaardSluittekstValidationManager.getInstance(),
                                             standaardSluittekstOrderedFieldKeyMap )

        {
            public UIObject getCreateScreen()
            throws Exception
            {
                Panel createStandaardSluittekstPanel = new Panel();
                // The cast requires the base create screen to be a VariableScreen; any other type
                // throws ClassCastException.
                VariableScreen createStandaardSluittekstScreen = (VariableScreen) super.getCreateScreen();
                createStandaardSluittekstPanel.addUIObject( createStandaardSluittekstScreen );
                // Passing null gives an empty text area for a new record.
                createStandaardSluittekstPanel.addUIObject( getStandaardSluittekstregelsPanel( null ) );
                return createStandaardSluittekstPanel;
            }

            public Object getCreatedOrCopiedObject( UIObject createScreen, Object originalObject )
            throws Exception
            {
                // A text of more than 100 lines is refused before the header is stored.
                getSluittekstCollectionFromScreen( createScreen, null );
                StandaardSluittekst standaardSluittekst = (StandaardSluittekst)super.getCreatedOrCopiedObject( createScreen, originalObject );
                // The lines to store are read from the editor after the base class has built the
                // object, because converting them needs that object.
                StandaardSluittekstHelper.setOrResetStandaardSluittekstRegels( standaardSluittekst, getSluittekstCollectionFromScreen( createScreen, standaardSluittekst ) );
                return standaardSluittekst;
            }

            // Returns the converted lines or throws when there are more than 100; for example, 101
            // lines throw msg-sluittekst-te-groot while exactly 100 pass. Called with a null
            // record, it serves only as the size check.
            private Collection getSluittekstCollectionFromScreen( UIObject screen, StandaardSluittekst standaardSluittekst )
            throws Exception, UserMessageException
            {

                // read the sluittekst from the editor and convert it to a Collection
                HTMLEditor area1 = (HTMLEditor) screen.getUIOBjectByName( HTMLEditor.class, STANDAARD_SLUITTEKST, true );
                Collection sluittekstCollection = StandaardSluittekstHelper.getSluittekstAsCollection( standaardSluittekst, area1.getValue(), false);

                // A text that converts to a null collection passes without a size test.
                if (((null != sluittekstCollection) && (sluittekstCollection.size() > 100)))
                    throw new UserMessageException("msg-sluittekst-te-groot");

                return sluittekstCollection;
            }

            // Same layout as the create screen, but the text area is filled with the record's
            // stored lines.
            public UIObject getUpdateScreen(Object object)
            throws Exception
            {
                Panel updateStandaardSluittekstPanel = new Panel();
                VariableScreen variableScreen = (VariableScreen) super.getUpdateScreen(object);
                updateStandaardSluittekstPanel.addUIObject( variableScreen );
                updateStandaardSluittekstPanel.addUIObject( getStandaardSluittekstregelsPanel( (StandaardSluittekst)object ) );
                return updateStandaardSluittekstPanel;
            }

            public void updateObject( Object object, UIObject screen )
            throws Exception
            {
                StandaardSluittekst standaardSluittekst = (StandaardSluittekst)object;
                // The base update runs first; the lines are then read from the editor and replace
                // the record's lines as a whole.
                super.updateObject( standaardSluittekst, screen );
                StandaardSluittekstHelper.setOrResetStandaardSluittekstRegels( standaardSluittekst, getSluittekstCollectionFromScreen( screen, standaardSluittekst ) );
            }

            public void deleteObject(Object object)
            throws Exception
            {
                // Deletes through the connector rather than through the base editor's delete.
                StandaardSluittekstConnector.getInstance().delete( object );
            }

        };
        e.setEditable( true );
        e.setAllowedToAddOrEditScreen( true );

        // The search and filter fields come from the static name array that fillKeyMaps fills.
        CommonTable.SearchPanel sp = standaardSluittekstenTable.createSearchWithFilterPanel
                        (standaardSluittekstSearchNames,
                          true);

        // Joins the table, search panel and editor into one screen with singular and plural titles
        // and the adapter's close action.
        standaardSluittekstMaintenancePanel = new MaintenancePanel( StandaardSluittekst.class
                                               , "standaard sluittekst"
                                               , "standaard sluitteksten"
                                               , standaardSluittekstenTable
                                               , sp
                                               , e
                                               , getCloseAction()
                                               );
        return standaardSluittekstMaintenancePanel;
    }

    /******************************************************************************
     * creates HTML editor for "sluittekst"
     * @param sluittekst standaard sluittekst
     * @return Panel used on editor screens
     * @throws Exception
     */
    private Panel getStandaardSluittekstregelsPanel( StandaardSluittekst sluittekst )
    throws Exception
    {
        // With a null record the area stays empty; otherwise it shows the stored lines, joined
        // into one string by the helper.
        Panel standaardSluittekstregelsPanel = new Panel();
        HTMLEditor standaardSluittekstregelsArea = new HTMLEditor( "simple" );
        standaardSluittekstregelsArea.setLength( 140 );
        standaardSluittekstregelsArea.setHeight( 23 );
        standaardSluittekstregelsArea.setName( STANDAARD_SLUITTEKST );
        if ( sluittekst != null )
            standaardSluittekstregelsArea.setValueAsString( StandaardSluittekstHelper.getSluittekstregelsAsString( sluittekst ) );
        standaardSluittekstregelsPanel.addUIObject( standaardSluittekstregelsArea );
        return standaardSluittekstregelsPanel;
    }

    /******************************************************************************
     * clear screen and show the main panel
     * @param dataObject datacontainer definition
     * @return processed container
     * @throws Exception
     */
    public DataObject main( DataObject dataObject )
    throws Exception
    {
        // The key maps are refreshed on every call, although the panel built from them is kept
        // after the first call.
        clearScreen(true, false);
        fillKeyMaps();

        // Only the first call builds the panel, and by then fillKeyMaps has filled the name arrays
        // that the panel uses.
        if ( activePanel == null )
            init( dataObject );

        dataObject.addUIObject( activePanel );
        return dataObject;
    }

    /******************************************************************************
     * @return String adaptername
     */
    protected String getAdapterName()
    {
        return "standaardsluitteksten";
    }

    /******************************************************************************
     * init ordered field, column and search data
     * @param dataObject datacontainer definition
     */
    protected void initStandaardSluittekstData( DataObject dataObject )
    {
        // Each call reorders its input for the container's locale; the sortable flags are then
        // derived from the ordered column names and the empty non-sortable set.
        standaardSluittekstOrderedFieldKeyMap = getOrderedSet( standaardSluittekstFieldKeySet, dataObject.getLocale() );
        standaardSluittekstOrderedColumnNames = getOrderedArray( standaardSluittekstColumnNames, dataObject.getLocale() );
        standaardSluittekstOrderedSearchNames = getOrderedArray( standaardSluittekstSearchNames, dataObject.getLocale() );
        standaardSluittekstColumnsSortable =
            getColumnsSortable( standaardSluittekstOrderedColumnNames, nonSortableStandaardSluittekstColumnNames, false );
    }

    /******************************************************************************
     * fill keymaps
     */
    private void fillKeyMaps()
    throws Exception
    {
        // Reads the manager's attribute metadata; only FieldMeta attributes whose names are not in
        // the exclude set are added to the shared static key set.
        AttributeMeta[] meta = StandaardSluittekstManagerFactory.getInstance().getAttributes();
        for ( int i = 0; i < meta.length; i++ )
        {
            if (meta[i] instanceof FieldMeta)
            {
                if (!KeySetExcludeSpecificHelper.getStandaardSluittekstExcludeKeySet().contains( meta[i].getName() ))
                    standaardSluittekstFieldKeySet.add( meta[i].getName() );
            }
        }

        // Both arrays copy the same set in its iteration order, which a HashSet does not fix;
        // initStandaardSluittekstData orders them by locale later.
        standaardSluittekstSearchNames = (String[]) standaardSluittekstFieldKeySet.toArray( new String[standaardSluittekstFieldKeySet.size()] );

        standaardSluittekstColumnNames = (String[]) standaardSluittekstFieldKeySet.toArray( new String[standaardSluittekstFieldKeySet.size()] );
    }

    public DataObject reload( ) throws Exception
    {
        // Returns the held container unchanged; nothing is reloaded.
        return dataObject;
    }

    /**
     * Nothing to release.
     */
    public void close() throws Exception
    {
    }

}
