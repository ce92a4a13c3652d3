/*
 * Represents one route table row, keyed by dataOmgeving, routeCode and gebruiksgroep and carrying
 * a route description, as a self-saving business object. Setters call preSet, change the field and
 * then call autoUpdate, which runs save right away unless the save is held by set(bean) or
 * deferred to an AtomicDBTransaction. save runs insert for a new object and update for a changed
 * stored one, using prepared statements cached per connection. currentDBImage keeps the key as the
 * database holds it, so update and delete find the old row. transactionImage keeps a snapshot that
 * rollback restores and commit refreshes, and the RouteLocatie navigators query child rows by this
 * key.
 */
package nl.braravel.billing.db.impl;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import nl.braravel.billing.db.RouteLocatie;
import nl.braravel.billing.db.Routetabel;
import nl.braravel.billing.db.RoutetabelDataBean;
import nl.braravel.billing.db.RoutetabelPK;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.AtomicDBTransaction;
import nl.quarara.jsql.BusinessObject;
import nl.quarara.jsql.BusinessObject_Impl;
import nl.quarara.jsql.DBConfig;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.DBTransactionListener;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.exception.CreateException;
import nl.quarara.jsql.exception.DeletedException;
import nl.quarara.jsql.exception.FinderException;
import nl.quarara.jsql.exception.InvalidStateException;
import nl.quarara.jsql.exception.JSQLException;
import nl.quarara.jsql.exception.UpdateException;
import nl.quarara.jsql.impl.ArrayListImpl;
import nl.quarara.jsql.impl.QueryImplementation;
import nl.quarara.jsql.sql.AttributeAccessor;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.DBConnection;
import nl.quarara.jsql.sql.DBMapping;
import nl.quarara.jsql.sql.PersistenceMetaData;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

/**
 * Besides the Routetabel API, the class acts as a transaction listener, so an AtomicDBTransaction
 * can call back its commit and rollback methods.
 */
public class Routetabel_Impl implements Routetabel, BusinessObject_Impl, DBTransactionListener
{
	// ****************************************************************
	// Class constant objects
	// ****************************************************************
	private static final String APPLICATION = "billing";
	
	/**
	 * Maps logical attribute names such as "RouteCode" to table and column names for the active
	 * ConnectionProvider. Both the SQL built here and loadData go through it.
	 */
	private static final PersistenceMetaData pmd = PersistenceMetaDataRoutetabel.getInstance();
	
	/**
	 * Reads and writes RouteLocatie attributes by name in addRouteLocatie, without going through
	 * that object's own setters.
	 */
	private static final AttributeAccessor generalAccessor = new AttributeAccessor();
	
	// ****************************************************************
	// Class constants
	// ****************************************************************
	protected static final boolean verbose = Log.debug();
	
	protected static final DOMImplementation domImplementation = DBConfig.getDOMImplementation();
	
	/**
	 * Because this is true, each setter saves at once unless deferUpdate() or holdUpdate stops it.
	 */
	protected static final boolean autoUpdate = true;
	
	/**
	 * When false, addCachedRelationObject hands objects back without storing them, so relation
	 * lookups always query again.
	 */
	protected static final boolean cacheRelations = DBConfig.getCacheObjectRelations();
	
	/**
	 * Enables deferUpdate, which hands the save to an AtomicDBTransaction instead of running it in
	 * autoUpdate.
	 */
	protected static final boolean deferUpdates = DBConfig.getDeferUpdates();
	
	// ****************************************************************
	// Class members
	// ****************************************************************
	protected boolean updateDefered;
	
	/**
	 * While true, autoUpdate marks the object dirty but does not save. set(bean) uses it to turn
	 * four setter calls into one save.
	 */
	protected boolean holdUpdate;
	
	/**
	 * Set by preSet and autoUpdate. For a stored object, save issues an UPDATE only while this is
	 * true.
	 */
	protected boolean dirty;
	
	/**
	 * True once the row exists in the database, either loaded from a ResultSet or inserted. It
	 * decides between insert and update in save.
	 */
	protected boolean stored;
	
	/**
	 * Once true, save and autoUpdate throw and delete does nothing. rollback can reset it from the
	 * transaction snapshot.
	 */
	protected boolean deleted;
	
	/**
	 * While true, preSet and autoUpdate return early, so constructor setters neither capture
	 * images nor save.
	 */
	protected boolean underConstruction;
	
	/**
	 * Ensures the object registers itself as a listener with a transaction only once until commit
	 * or rollback resets this flag.
	 */
	protected boolean participatingInTransaction;
	
	/**
	 * Zero means "not computed yet". See hashCode().
	 */
	protected int hashCode;
	
	/**
	 * Maps relation names such as "RouteLocatieCollection" to cached results. It is transient, so
	 * it is not serialized.
	 */
	protected transient HashMap relationalCache;
	
	/**
	 * Snapshot of key, stored and deleted flags taken at the first change inside an
	 * AtomicDBTransaction. rollback restores from it.
	 */
	private TransactionImage transactionImage;
	
	/**
	 * The key values as last written to or read from the database. The UPDATE WHERE clause and
	 * delete use these so that a changed key still locates the old row.
	 */
	private DBImage currentDBImage;
	
	// ****************************************************************
	// Data members!
	// ****************************************************************
	protected DBData dbd;
	
	protected String dataOmgeving;
	
	protected String routeCode;
	
	protected String routeOmschrijving;
	
	protected String gebruiksgroep;
	
	// ****************************************************************
	// Constructors
	// ****************************************************************
	protected Routetabel_Impl() throws Exception {
		// Uses the default DBData registered for the "billing" application.
		this(DBData.getDefaultDBData(APPLICATION));
	}
	
	protected Routetabel_Impl(DBData _dbd) throws Exception {
		dbd = _dbd;
		// Starts every attribute as "" so the setters' equality checks never compare against null.
		initializeTheImplementationClass();
	}
	
	protected Routetabel_Impl(DBData _dbd, String _dataOmgeving, String _routeCode, String _gebruiksgroep) throws Exception {
		dbd = _dbd;
		initializeTheImplementationClass();
		try {
			// The setters call getters, and the getters call assureStorage and then autoUpdate.
			// That chain returns early here, so a new object is not inserted during construction.
			underConstruction = true;
			setDataOmgeving(_dataOmgeving);
			setRouteCode(_routeCode);
			setGebruiksgroep(_gebruiksgroep);
		} finally {
			underConstruction = false;
		}
	}
	
	protected Routetabel_Impl(DBData _dbd, RoutetabelDataBean bean) throws Exception {
		dbd = _dbd;
		// DataBean type controle
		if(!bean.getClass().getName().equals("nl.braravel.billing.db.RoutetabelDataBean")) {
			throw new IllegalArgumentException("JSQL: Tried to instantiate Routetabel with "+bean.getClass().getName()+"!! Use nl.braravel.billing.db.RoutetabelDataBean instead !");
		}
		initializeTheImplementationClass();
		try {
			underConstruction = true;
			setDataOmgeving(bean.getDataOmgeving());
			setRouteCode(bean.getRouteCode());
			setRouteOmschrijving(bean.getRouteOmschrijving());
			setGebruiksgroep(bean.getGebruiksgroep());
		} finally {
			underConstruction = false;
		}
	}
	
	/**
	 * The row already exists, so the object starts as stored and not dirty. The first change then
	 * causes an UPDATE, not an INSERT.
	 */
	public Routetabel_Impl(DBData _dbd, ResultSet rs) throws Exception {
		dbd = _dbd;
		loadData(rs);
		stored = true;
	}
	
	// ****************************************************************
	// PersistenceManager for basic object!!
	// ****************************************************************
	// --------------------------------------------------------
	// loadData
	//
	// Retrieves the data from a ResultSet
	//
	/**
	 * @param rs
	 * @throws Exception
	 */
	// --------------------------------------------------------
	public void loadData(ResultSet rs) throws Exception {
		// Resets every field to "" before reading, then reads each column by the name the metadata
		// gives for this provider.
		initializeTheImplementationClass();
		ConnectionProvider provider = getConnectionProvider();
		dataOmgeving = rs.getString(pmd.getFieldName("DataOmgeving", provider));
		routeCode = rs.getString(pmd.getFieldName("RouteCode", provider));
		routeOmschrijving = rs.getString(pmd.getFieldName("RouteOmschrijving", provider));
		gebruiksgroep = rs.getString(pmd.getFieldName("Gebruiksgroep", provider));
		// The stored image is cleared, or takes the loaded key while a transaction image exists.
		if(transactionImage != null) {
			updateDBImage();
		} else {
			currentDBImage = null;
		}
	}
	
	/**
	 * Keeps null as null and strips surrounding whitespace otherwise, e.g. "R1  " becomes "R1".
	 * All getters return trimmed values, while the raw fields go to the database.
	 */
	private String trim(String in) {
		return (in == null) ? in : in.trim();
	}
	
	protected ConnectionProvider getConnectionProvider() throws Exception {
		return DBPersistenceManager.getConnectionProvider(dbd);
	}
	
	/**
	 * Built through the key getters, which call assureStorage. For an unsaved object this can
	 * insert the row first.
	 */
	public Object getPrimaryKey() throws Exception {
		RoutetabelPK key = new RoutetabelPK();
		key.setDataOmgeving(getDataOmgeving());
		key.setRouteCode(getRouteCode());
		key.setGebruiksgroep(getGebruiksgroep());
		return key;
	}
	
	// ****************************************************************
	// Attribute Getters
	// ****************************************************************
	public String getDataOmgeving() throws Exception {
		// Reading a key attribute of an object that is not stored forces an insert, unless the
		// save is deferred, so the key can safely be used as a reference.
		assureStorage();
		return trim(dataOmgeving);
	}
	
	public String getRouteCode() throws Exception {
		assureStorage();
		return trim(routeCode);
	}
	
	/**
	 * The description is not part of the key, so reading it never forces storage.
	 */
	public String getRouteOmschrijving() throws Exception {
		return trim(routeOmschrijving);
	}
	
	public String getGebruiksgroep() throws Exception {
		assureStorage();
		return trim(gebruiksgroep);
	}
	
	// ****************************************************************
	// Reference navigators
	// ****************************************************************
	public RouteLocatie getRouteLocatieObject(Query query) throws Exception {
		// Als ik niet persistent ben heb ik ook niets !!
		// Beetje dubbel maar hoort wat mij betreft zo...
		if(!stored)
			return null;
		// The ?name placeholders are bound to this object's key values by the setParameter calls
		// below.
		String relationFilter = "dataOmgeving = ?dataOmgeving AND routeCode = ?routeCode AND gebruiksgroep = ?gebruiksgroep";
		if(query == null) {
			query = QueryFactory.create();
		}
		// The cast means any Query passed in must be a QueryImplementation.
		QueryImplementation queryImpl = (QueryImplementation)query;
		queryImpl.setParameter("dataOmgeving", getDataOmgeving());
		queryImpl.setParameter("routeCode", getRouteCode());
		queryImpl.setParameter("gebruiksgroep", getGebruiksgroep());
		queryImpl.setRelationFilter(relationFilter);
		// Returns only the first RouteLocatie matching the key filter.
		return RouteLocatieManager_Impl.getInstance(dbd).getFirstObject(query);
	}
	
	public Collection getRouteLocatieCollection(Query query) throws Exception {
		// Only the unfiltered (null-query) result is cached. A caller-supplied query always hits
		// the manager.
		boolean nullQuery = (query == null);
		if(nullQuery && isCachedRelation("RouteLocatieCollection")) {
			return (Collection)getCachedRelationObject("RouteLocatieCollection");
		}
		// Als ik niet persistent ben heb ik ook niets !!
		// Beetje dubbel maar hoort wat mij betreft zo...
		if(!stored)
			return new ArrayList();
		String relationFilter = "dataOmgeving = ?dataOmgeving AND routeCode = ?routeCode AND gebruiksgroep = ?gebruiksgroep";
		if(query == null) {
			query = QueryFactory.create();
		}
		QueryImplementation queryImpl = (QueryImplementation)query;
		queryImpl.setParameter("dataOmgeving", getDataOmgeving());
		queryImpl.setParameter("routeCode", getRouteCode());
		queryImpl.setParameter("gebruiksgroep", getGebruiksgroep());
		queryImpl.setRelationFilter(relationFilter);
		if(nullQuery) {
			// addCachedRelationObject returns its argument, so this still returns the fresh
			// collection when relation caching is off.
			return (Collection)addCachedRelationObject("RouteLocatieCollection", RouteLocatieManager_Impl.getInstance(dbd).getCollection(query));
		}
		return RouteLocatieManager_Impl.getInstance(dbd).getCollection(query);
	}
	
	//------------------------------------------
	// XML
	public Document getRouteLocatieDocument(Query query) throws Exception {
		// Als ik niet persistent ben heb ik ook niets !!
		// Beetje dubbel maar hoort wat mij betreft zo...
		if(!stored)
			return domImplementation.createDocument("", "data", null);
		String relationFilter = "dataOmgeving = ?dataOmgeving AND routeCode = ?routeCode AND gebruiksgroep = ?gebruiksgroep";
		if(query == null) {
			query = QueryFactory.create();
		}
		QueryImplementation queryImpl = (QueryImplementation)query;
		queryImpl.setParameter("dataOmgeving", getDataOmgeving());
		queryImpl.setParameter("routeCode", getRouteCode());
		queryImpl.setParameter("gebruiksgroep", getGebruiksgroep());
		queryImpl.setRelationFilter(relationFilter);
		return RouteLocatieManager_Impl.getInstance(dbd).getDocument(query);
	};
	
	public DocumentFragment getRouteLocatieDocumentFragment(Query query) throws Exception {
		// Als ik niet persistent ben heb ik ook niets !!
		// Beetje dubbel maar hoort wat mij betreft zo...
		if(!stored)
			return domImplementation.createDocument("", "data", null).createDocumentFragment();
		String relationFilter = "dataOmgeving = ?dataOmgeving AND routeCode = ?routeCode AND gebruiksgroep = ?gebruiksgroep";
		if(query == null) {
			query = QueryFactory.create();
		}
		QueryImplementation queryImpl = (QueryImplementation)query;
		queryImpl.setParameter("dataOmgeving", getDataOmgeving());
		queryImpl.setParameter("routeCode", getRouteCode());
		queryImpl.setParameter("gebruiksgroep", getGebruiksgroep());
		queryImpl.setRelationFilter(relationFilter);
		return RouteLocatieManager_Impl.getInstance(dbd).getDocumentFragment(query);
	};
	
	public ArrayList getRouteLocatieDocumentFragmentArrayList(Query query) throws Exception {
		// Als ik niet persistent ben heb ik ook niets !!
		// Beetje dubbel maar hoort wat mij betreft zo...
		if(!stored)
			return new ArrayList();
		String relationFilter = "dataOmgeving = ?dataOmgeving AND routeCode = ?routeCode AND gebruiksgroep = ?gebruiksgroep";
		if(query == null) {
			query = QueryFactory.create();
		}
		QueryImplementation queryImpl = (QueryImplementation)query;
		queryImpl.setParameter("dataOmgeving", getDataOmgeving());
		queryImpl.setParameter("routeCode", getRouteCode());
		queryImpl.setParameter("gebruiksgroep", getGebruiksgroep());
		queryImpl.setRelationFilter(relationFilter);
		return RouteLocatieManager_Impl.getInstance(dbd).getDocumentFragmentArrayList(query);
	};
	
	public void setDataOmgeving(String _dataOmgeving) throws Exception {
		// null is stored as "", so a field set through this setter never holds null.
		if(_dataOmgeving == null) {
			_dataOmgeving = "";
		}
		// The comparison uses the trimmed getter value, e.g. stored "A " and new "A" count as
		// equal and cause no save. The getter may itself insert an unsaved object.
		if(_dataOmgeving.equals(getDataOmgeving())) {
			return;
		}
		// preSet must run before the assignment so currentDBImage captures the key as it was
		// before the change.
		preSet();
		dataOmgeving = _dataOmgeving;
		/* Social relations are made implicit via the use of primary keys */
		autoUpdate();
	}
	
	public void setRouteCode(String _routeCode) throws Exception {
		if(_routeCode == null) {
			_routeCode = "";
		}
		if(_routeCode.equals(getRouteCode())) {
			return;
		}
		preSet();
		routeCode = _routeCode;
		/* Social relations are made implicit via the use of primary keys */
		autoUpdate();
	}
	
	public void setRouteOmschrijving(String _routeOmschrijving) throws Exception {
		if(_routeOmschrijving == null) {
			_routeOmschrijving = "";
		}
		if(_routeOmschrijving.equals(getRouteOmschrijving())) {
			return;
		}
		preSet();
		routeOmschrijving = _routeOmschrijving;
		autoUpdate();
	}
	
	public void setGebruiksgroep(String _gebruiksgroep) throws Exception {
		if(_gebruiksgroep == null) {
			_gebruiksgroep = "";
		}
		if(_gebruiksgroep.equals(getGebruiksgroep())) {
			return;
		}
		preSet();
		gebruiksgroep = _gebruiksgroep;
		/* Social relations are made implicit via the use of primary keys */
		autoUpdate();
	}
	
	public void addRouteLocatie(Collection collection) throws Exception {
		// Each element is cast to RouteLocatie, so a foreign element throws ClassCastException
		// partway through, leaving earlier ones attached.
		for(Iterator it = collection.iterator(); it.hasNext();) {
			addRouteLocatie((RouteLocatie)it.next());
		}
	}
	
	/**
	 * A RouteLocatie counts as free only when all three reference attributes are null. It is then
	 * bound to this object's key, saved, and given a cached back reference to this object.
	 */
	public void addRouteLocatie(RouteLocatie object) throws Exception {
		if(object != null) {
			// check of wel ueberhaupt een implementatie van de RouteLocatie is meegegeven!!
			if(PersistenceMetaDataRouteLocatie.getInstance().isPersistable(object)) {
				// Is de RouteLocatie wel niet eigendom van een andere Routetabel!!
				if(	(generalAccessor.getObjectAttribute(object, "dataOmgeving") == null) &&
					(generalAccessor.getObjectAttribute(object, "routeCode") == null) &&
					(generalAccessor.getObjectAttribute(object, "gebruiksgroep") == null)) {
					// invullen verwijzingen...
					assureStorage();
					((BusinessObject)object).preSet();
					// Uses the getters, so this object is stored (assureStorage above) before
					// children point at its key.
					generalAccessor.setAttribute(object, "dataOmgeving", getDataOmgeving());
					generalAccessor.setAttribute(object, "routeCode", getRouteCode());
					generalAccessor.setAttribute(object, "gebruiksgroep", getGebruiksgroep());
					((BusinessObject_Impl)object).save();
					((BusinessObject_Impl)object).addCachedRelationObject("ownedByRoutetabelAsRouteLocatie", this);
				} else {
					throw new Exception("Tried to attach to a Routetabel a RouteLocatie that is allready owned (by a Routetabel");
				}
			} else {
				throw new Exception("Tried to attach to a Routetabel an RouteLocatie that is not valid implementation class!!");
			}
		}
		// Runs even for a null argument, so the next getRouteLocatieCollection(null) queries
		// again.
		clearCachedRelation("RouteLocatieCollection");
	}
	
	public void removeRouteLocatie(Collection collection) throws Exception {
		for(Iterator it = collection.iterator(); it.hasNext();) {
			removeRouteLocatie((RouteLocatie)it.next());
		}
	}
	
	public void removeRouteLocatie(RouteLocatie object) throws Exception {
		if(object != null) {
			((BusinessObject)object).delete();
			clearCachedRelation("RouteLocatieCollection");
			((BusinessObject_Impl)object).clearCachedRelation("ownedByRoutetabelAsRouteLocatie");
		}
	}
	
	// **************************************************************
	// Some helper method to instantiate DBObject
	// **************************************************************
	private void initializeTheImplementationClass() throws Exception {
		// Called by every constructor path and by loadData, so fields are never null before a
		// value is assigned.
		dataOmgeving = "";
		routeCode = "";
		routeOmschrijving = "";
		gebruiksgroep = "";
	}
	
	/**
	 * Copies only the key fields, because the UPDATE and DELETE only need the old key. It then
	 * lets updateTransactionImage take its first snapshot if none exists yet.
	 */
	protected void updateDBImage() throws Exception {
		if(currentDBImage == null) {
			currentDBImage = new DBImage();
		}
		currentDBImage.dataOmgeving = dataOmgeving;
		currentDBImage.routeCode = routeCode;
		currentDBImage.gebruiksgroep = gebruiksgroep;
		updateTransactionImage();
	}
	
	/**
	 * Example: with deferUpdates on and an AtomicDBTransaction provider, deferUpdate() registers
	 * the object and returns true, so the row is written later by the transaction instead of here.
	 */
	private void autoUpdate() throws Exception {
		if(underConstruction)
			return;
		if(deleted)
			throw new InvalidStateException("Routetabel is deleted!");
		dirty = true;
		// deferUpdate() is evaluated before holdUpdate, so it registers the object with the
		// transaction even while updates are held.
		if(autoUpdate && !(deferUpdate() || holdUpdate))
			save();
	}
	
	/**
	 * Does nothing once stored or already queued for a deferred save.
	 */
	public void assureStorage() throws Exception {
		// If the object was not saved to the database
		// Maybe it is a reference for a other object,
		// so force it to be save!!
		if(!stored && !updateDefered) {
			// Clears holdUpdate so the save happens even inside set(bean), then restores the
			// caller's value.
			boolean pre = holdUpdate;
			holdUpdate = false;
			autoUpdate();
			holdUpdate = pre;
		}
	}
	
	/**
	 * Deleting a never-stored object only sets the flag. A stored one is removed from the database
	 * by the key in currentDBImage.
	 */
	public void delete() throws Exception {
		if(deleted)
			return;
		//Ok, dan doe het maar
		if(stored) {
			ConnectionProvider provider = getConnectionProvider();
			// Registers before the image is taken so that a rollback of the transaction can undo
			// the delete.
			if(!participatingInTransaction && (provider instanceof AtomicDBTransaction)) {
				((AtomicDBTransaction)provider).addListener(this);
				participatingInTransaction = true;
				updateDefered = false;
			}
			// The state before the delete is captured so a rollback can restore it.
			if(currentDBImage == null) {
				updateDBImage();
			} else {
				updateTransactionImage();
			}
			//Actually delete the persistent object
			RoutetabelPK key = new RoutetabelPK();
			// The key comes from currentDBImage, not from the fields, so unsaved key edits do not
			// redirect the delete to another row.
			key.setDataOmgeving(trim(currentDBImage.dataOmgeving));
			key.setRouteCode(trim(currentDBImage.routeCode));
			key.setGebruiksgroep(trim(currentDBImage.gebruiksgroep));
			((RoutetabelManager_Impl)RoutetabelManager_Impl.getInstance(dbd)).removeByPrimaryKey(key);
		}
		// Set even if the object was never stored, so later saves throw.
		deleted = true;
		
	}
	
	/**
	 * Writes pending changes first, then drops cached relations and reloads the row by its key. A
	 * missing row becomes DeletedException.
	 */
	public void refreshData() throws Exception {
		save();
		relationalCache = null;
		ResultSet rs = null;
		try {
			rs = ((RoutetabelManager_Impl)RoutetabelManager_Impl.getInstance(dbd)).getResultSet((RoutetabelPK)getPrimaryKey());
			loadData(rs);
		} catch(FinderException e) {
			throw new DeletedException("Deleted by other user");
		} finally {
			if(rs != null) {
				try {
					rs.close();
				} catch(Exception e) {
					Log.error(e.getMessage());
				}
			}
		}
	}
	
	/**
	 * Computed once from the database id and key fields and then kept, so later key changes do not
	 * alter it. If the computed hash is 0, it is recomputed on every call.
	 */
	public int hashCode() {
		if(hashCode == 0) {
			try {
				// The fixed prefix separates these hashes from other types built the same way.
				hashCode = new String("1483663115_" + dbd.getDBId() + dataOmgeving + routeCode + gebruiksgroep).hashCode();
			} catch(Exception e) {
				throw new RuntimeException(e.getMessage());
			}
		}
		return hashCode;
	}
	
	public RoutetabelDataBean getDataBean() throws Exception {
		return getDataBean(null);
	}
	
	public RoutetabelDataBean getRoutetabelDataBean() throws Exception {
		return getDataBean(null);
	}
	
	/**
	 * Fills the bean through the getters, so key values are trimmed and an unsaved object may be
	 * inserted.
	 */
	private RoutetabelDataBean getDataBean(RoutetabelDataBean bean) throws Exception {
		if(bean == null) {
			bean = new RoutetabelDataBean();
		}
		bean.setDataOmgeving(getDataOmgeving());
		bean.setRouteCode(getRouteCode());
		bean.setRouteOmschrijving(getRouteOmschrijving());
		bean.setGebruiksgroep(getGebruiksgroep());
		return bean;
	}
	
	/**
	 * Two objects are equal when their trimmed key values, exact runtime class and database id all
	 * match. Exceptions from the getters are rethrown unchecked.
	 */
	public boolean equals(Object object) {
		try {
			if(	(object == null) ||
				!(object instanceof Routetabel_Impl))
				return false;
			Routetabel_Impl bo = (Routetabel_Impl)object;
			if(bo.getDataOmgeving() == null) {
				if(getDataOmgeving() != null)
					return false;
			} else if(!bo.getDataOmgeving().equals(getDataOmgeving())) {
				return false;
			}
			if(bo.getRouteCode() == null) {
				if(getRouteCode() != null)
					return false;
			} else if(!bo.getRouteCode().equals(getRouteCode())) {
				return false;
			}
			if(bo.getGebruiksgroep() == null) {
				if(getGebruiksgroep() != null)
					return false;
			} else if(!bo.getGebruiksgroep().equals(getGebruiksgroep())) {
				return false;
			}
			if(bo.getClass() != getClass())
				return false;
			// The same key in another database is treated as a different object.
			if(bo.getDBId() == getDBId())
				return true;
			//Another database, but the same data.
			return false;
		} catch(Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}
	
	public void update(RoutetabelDataBean bean) throws Exception {
		set(bean);
	}
	
	/**
	 * preSet runs once up front, and holdUpdate suppresses the four per-setter saves. The single
	 * autoUpdate at the end saves only after all setters succeeded.
	 */
	public void set(RoutetabelDataBean bean) throws Exception {
		preSet();
		boolean pre = holdUpdate;
		try {
			holdUpdate = true;
			setDataOmgeving(bean.getDataOmgeving());
			setRouteCode(bean.getRouteCode());
			setRouteOmschrijving(bean.getRouteOmschrijving());
			setGebruiksgroep(bean.getGebruiksgroep());
		} catch(Exception e) {
			throw e;
		} finally {
			// Restores the caller's hold state even when a setter throws, so nested holds still
			// work.
			holdUpdate = pre;
		}
		// everything went OK, so do the auto update...
		autoUpdate();
	}
	
	/**
	 * Inserts a new object, and updates a stored one only when dirty. Clearing updateDefered lets
	 * a later change be deferred again.
	 */
	public void save() throws Exception {
		if(deleted)
			throw new InvalidStateException(-1, "Routetabel is deleted!");
		if(!stored) {
			insert();
		} else {
			if(dirty) {
				update();
			}
		}
		updateDefered = false;
	}
	
	/**
	 * Writes all four fields, matching the row by the key in currentDBImage. The image is
	 * refreshed afterwards so the next update matches the new key.
	 */
	private void update() throws Exception {
		ConnectionProvider provider = getConnectionProvider();
		DBMapping mapping = provider.getDBMapping();
		DBConnection dbc;
		// Inside a transaction the connection comes from the transaction, so the UPDATE joins it.
		if(provider instanceof AtomicDBTransaction) {
			dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
		} else {
			dbc = provider.getConnection();
		}
		// Old key values are taken here, before updateDBImage replaces them after success.
		DBImage image = currentDBImage;
		// The statement is cached on the connection under this key and built only when the
		// connection has none yet.
		StringBuffer key = new StringBuffer("nl.braravel.billing.db.Routetabel.save");
		try {
			PreparedStatement prep = dbc.getPreparedStatement(key.toString());
			if(prep == null) {
				prep = dbc.getPreparedStatement(key.toString(), new StringBuilder()
				.append(" UPDATE ")
				.append(provider.getPrefix())
				.append(pmd.getTableName(provider))
				.append(" SET ")
				.append(pmd.getFieldName("DataOmgeving", provider))
				.append(" = ? ")
				.append(", ")
				.append(pmd.getFieldName("RouteCode", provider))
				.append(" = ? ")
				.append(", ")
				.append(pmd.getFieldName("RouteOmschrijving", provider))
				.append(" = ? ")
				.append(", ")
				.append(pmd.getFieldName("Gebruiksgroep", provider))
				.append(" = ? ")
				.append(" WHERE ")
				.append(pmd.getFieldName("DataOmgeving", provider))
				.append(" = ? ")
				.append(" AND  ")
				.append(pmd.getFieldName("RouteCode", provider))
				.append(" = ? ")
				.append(" AND  ")
				.append(pmd.getFieldName("Gebruiksgroep", provider))
				.append(" = ? ").toString());
			}
			// Binding order: parameters 1 to 4 are the new values (SET), and 5 to 7 are the old
			// key from the image (WHERE).
			int parmIndex = 1;
			prep.setObject(parmIndex++, dataOmgeving, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, routeCode, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, routeOmschrijving, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, gebruiksgroep, mapping.getJDBCTypeFor("String"));
			//Tweede (oude omschrijvingen in de primary key ivm veranderingen)
			prep.setObject(parmIndex++, image.dataOmgeving, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, image.routeCode, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, image.gebruiksgroep, mapping.getJDBCTypeFor("String"));
			int n = prep.executeUpdate();
			// Zero rows means no row still carries the old key. rollback(true) restores the fields
			// before the exception is thrown.
			if(n == 0) {
				rollback(true);
				throw new UpdateException("Routetabel modified by other user!", this);
			}
			updateDBImage();
			dirty = false;
			stored = true;
			if(provider instanceof AtomicDBTransaction && !participatingInTransaction) {
				((AtomicDBTransaction)provider).addListener(this);
				participatingInTransaction = true;
			}
		} catch(Exception e) {
			// JSQL exceptions pass through unlogged, and others are logged before being rethrown.
			if(!(e instanceof JSQLException))
				Log.error(e.getMessage());
			throw e;
		} finally {
			// The connection is returned on both success and failure.
			provider.returnConnection(dbc);
		}
	}
	
	/**
	 * Inserts all four fields. stored is set before the statement and reset to false on any
	 * failure, so a failed insert leaves the object new.
	 */
	private void insert() throws Exception {
		ConnectionProvider provider = getConnectionProvider();
		DBMapping mapping = provider.getDBMapping();
		DBConnection dbc;
		if(provider instanceof AtomicDBTransaction) {
			dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
		} else {
			dbc = provider.getConnection();
		}
		stored = true;
		try {
			StringBuffer key = new StringBuffer("nl.braravel.billing.db.Routetabel.insert");
			PreparedStatement prep = dbc.getPreparedStatement(key.toString());
			if(prep == null) {
				prep = dbc.getPreparedStatement(key.toString(), "INSERT INTO " + provider.getPrefix() + pmd.getTableName(provider) + " ( "
				+ pmd.getFieldName("DataOmgeving", provider) + ", "
				+ pmd.getFieldName("RouteCode", provider) + ", "
				+ pmd.getFieldName("RouteOmschrijving", provider) + ", "
				+ pmd.getFieldName("Gebruiksgroep", provider) + ") VALUES (?,?,?,?)");
			}
			prep.setObject(1, dataOmgeving, mapping.getJDBCTypeFor("String"));
			prep.setObject(2, routeCode, mapping.getJDBCTypeFor("String"));
			prep.setObject(3, routeOmschrijving, mapping.getJDBCTypeFor("String"));
			prep.setObject(4, gebruiksgroep, mapping.getJDBCTypeFor("String"));
			prep.executeUpdate();
			// The transaction image records the object as new.
			stored = false;
			// With stored briefly false, a first transaction snapshot records the object as not
			// stored, so rollback later drops it from the cache as never inserted.
			updateDBImage();
			stored = true;
			dirty = false;
			// Registers the new object in the persistence manager's cache after a successful
			// insert.
			DBPersistenceManager.cache(this);
			if(provider instanceof AtomicDBTransaction && !participatingInTransaction) {
				((AtomicDBTransaction)provider).addListener(this);
				participatingInTransaction = true;
			}
		} catch(CreateException e) {
			stored = false;
			throw e;
		} catch(Exception e) {
			stored = false;
			Log.error(e.getMessage());
			throw e;
		} finally {
			provider.returnConnection(dbc);
		}
	}
	
	/**
	 * Must precede any field change. It refuses changes under an inactive transaction and saves
	 * the pre-change key of a stored object into currentDBImage.
	 */
	public void preSet() throws Exception {
		if(underConstruction)
			return;
		validateProvider();
		//There is a State before this change
		if(currentDBImage == null && stored) {
			updateDBImage();
		}
		dirty = true;
	}
	
	/**
	 * Only checks AtomicDBTransaction providers. Other providers always pass.
	 */
	private void validateProvider() throws Exception {
		ConnectionProvider provider = getConnectionProvider();
		if(provider instanceof AtomicDBTransaction) {
			if(!((AtomicDBTransaction)provider).isActive()) {
				throw new Exception("Current transaction set but not active! Start transaction before modifying BusinessObjects!");
			}
		}
	}
	
	protected void updateTransactionImage() throws Exception {
		updateTransactionImage(false);
	}
	
	/**
	 * Without force, the snapshot is taken only once per transaction, at the first change. commit
	 * forces it, so the snapshot becomes the committed state. It reads currentDBImage, so callers
	 * fill that first.
	 */
	protected void updateTransactionImage(boolean force) throws Exception {
		ConnectionProvider provider = getConnectionProvider();
		// Non-transactional providers never get a snapshot, so rollback returns early for them.
		if((transactionImage == null || force) && (provider instanceof AtomicDBTransaction)) {
			if(transactionImage == null) {
				transactionImage = new TransactionImage();
			}
			if(transactionImage.dbImage == null) {
				transactionImage.dbImage = new DBImage();
			}
			transactionImage.dbImage.dataOmgeving = currentDBImage.dataOmgeving;
			transactionImage.dbImage.routeCode = currentDBImage.routeCode;
			transactionImage.dbImage.gebruiksgroep = currentDBImage.gebruiksgroep;
			transactionImage.stored = stored;
			transactionImage.deleted = deleted;
		}
	}
	
	//DBTransactionListener
	public void rollback(boolean includeBOFields) throws Exception {
		if(relationalCache != null) {
			// Leeg cache!
			relationalCache.clear();
		}
		updateDefered = false;
		// Without a snapshot there is nothing to restore beyond the cleared cache and deferral
		// flag.
		if(transactionImage == null) {
			return;
		}
		// Always reset the DBImage
		currentDBImage.dataOmgeving = transactionImage.dbImage.dataOmgeving;
		currentDBImage.routeCode = transactionImage.dbImage.routeCode;
		currentDBImage.gebruiksgroep = transactionImage.dbImage.gebruiksgroep;
		//Only reset BO fields when rollback was called explicity (hence not at de end of an transaction)
		if(includeBOFields) {
			dataOmgeving = transactionImage.dbImage.dataOmgeving;
			routeCode = transactionImage.dbImage.routeCode;
			gebruiksgroep = transactionImage.dbImage.gebruiksgroep;
		}
		stored = transactionImage.stored;
		deleted = transactionImage.deleted;
		participatingInTransaction = false;
		// A rolled-back insert leaves the object unstored, so it is removed from the persistence
		// cache.
		if(!stored) {
			DBPersistenceManager.removeFromCache(this);
		}
	}
	
	//DBTransactionListener
	public void commit() throws Exception {
		if(deleted) {
			DBPersistenceManager.removeFromCache(this);
		} else {
			updateTransactionImage(true);
		}
		participatingInTransaction = false;
		updateDefered = false;
	}
	
	public PersistenceMetaData getPersistenceMetaData() {
		return pmd;
	}
	
	public boolean isDeleted() {
		return deleted;
	}
	
	public int getDBId() {
		return dbd.getDBId();
	}
	
	public DBData getDBData() {
		return dbd;
	}
	
	/**
	 * Returns true only when deferral is configured and the provider is an AtomicDBTransaction.
	 * Registration happens once until save, commit or rollback clears updateDefered.
	 */
	protected boolean deferUpdate() throws Exception {
		if(!deferUpdates)
			return false;
		if(!updateDefered) {
			ConnectionProvider provider = getConnectionProvider();
			if(provider instanceof AtomicDBTransaction) {
				((AtomicDBTransaction)provider).setDeferedForUpdate(this);
				updateDefered = true;
			}
		}
		return updateDefered;
	}
	
	protected boolean isCachedRelation(String relation) {
		return (relationalCache == null) ? false : relationalCache.containsKey(relation);
	}
	
	/**
	 * Lists are fixated before caching. The stored object is returned either way.
	 */
	public Object addCachedRelationObject(String relation, Object object) {
		if(!cacheRelations)
			return object;
		if(relationalCache == null) {
			relationalCache = new HashMap();
		}
		if(object instanceof ArrayListImpl) {
			((ArrayListImpl)object).fixate();
		}
		relationalCache.put(relation, object);
		return object;
	}
	
	/**
	 * Hides deleted objects: a deleted single object reads as null, and a list comes back as a
	 * copy without its deleted entries.
	 */
	protected Object getCachedRelationObject(String relation) {
		if(relationalCache == null) {
			return null;
		}
		Object o = relationalCache.get(relation);
		if(o instanceof BusinessObject_Impl) {
			return ((BusinessObject_Impl)o).isDeleted() ? null : o;
		} else if(o instanceof ArrayListImpl) {
			ArrayList list = ((ArrayListImpl)o).getBaseCopy();
			for(int x = 0; x < list.size(); x++) {
				if(((BusinessObject_Impl)list.get(x)).isDeleted()) {
					// x-- re-checks the index after a removal, e.g. for [a, b(deleted), c],
					// removing b at index 1 then checks c at index 1.
					list.remove(x--);
				}
			}
			return list;
		} else {
			return o;
		}
	}
	
	/**
	 * Forgets one relation, so the next unfiltered lookup queries again.
	 */
	public void clearCachedRelation(String relation) {
		if(relationalCache != null) {
			relationalCache.remove(relation);
		}
	}
	
	/**
	 * The snapshot that rollback restores: the database key plus the stored and deleted flags.
	 */
	private static final class TransactionImage implements Serializable
	{
		private DBImage dbImage;
		
		boolean stored;
		
		boolean deleted;
	}
	
	/**
	 * Holds only the three key columns, because it is used only to locate the row in UPDATE and
	 * DELETE and to restore the key.
	 */
	private static final class DBImage implements Serializable
	{
		private String dataOmgeving;
		
		private String routeCode;
		
		private String gebruiksgroep;
	}
}
