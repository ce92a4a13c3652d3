package nl.braravel.billing.db.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import nl.quarara.jsql.AtomicDBTransaction;

public class RouteLocatie_Impl
	implements nl.braravel.billing.db.RouteLocatie, nl.quarara.jsql.BusinessObject_Impl, nl.quarara.jsql.DBTransactionListener
{
	private static final String         APPLICATION   = "billing";
	private static final nl.quarara.jsql.sql.PersistenceMetaData pmd = nl.braravel.billing.db.impl.PersistenceMetaDataRouteLocatie.getInstance();
	private static final nl.quarara.jsql.sql.AttributeAccessor generalAccessor = new nl.quarara.jsql.sql.AttributeAccessor();

	/** 
	 * Whether debug logging is enabled.
	 **/
	protected static final boolean verbose = nl.quarara.jeelog.Log.debug();

	/** 
	 * The JSQL DOMImplementation that this class will use as its DOM factory.
	 **/
	protected static final org.w3c.dom.DOMImplementation domImplementation = nl.quarara.jsql.DBConfig.getDOMImplementation();

	/** 
	 * Controls whether the updates of the BusinessObject state to the underlying data source
	 * have to be done automatically ("true", default) or programmaticaly ("false").
	 **/
	protected static final boolean autoUpdate = true;

	/** 
	 * Determines whether related BusinessObjects are cached after they have been looked up.
	 **/
	protected static final boolean cacheRelations = nl.quarara.jsql.DBConfig.getCacheObjectRelations();

	/** 
	 * Indicates whether (atomic) database update statements should be firedl immediately
	 * or applied to the database only when the current transaction commits, i.e. are deferred.
	 **/
	protected static final boolean deferUpdates = nl.quarara.jsql.DBConfig.getDeferUpdates();


	/** 
	 * Tells whether an update has been deferred and jet has to be performed at DBTransaction commit
	 **/
	protected boolean updateDefered; 

	/** 
	 * Tells whether any changes are held from applying to the modelObject
	 **/
	protected boolean holdUpdate;

	/** 
	 * Tells whether this modelObject is out of sinc and needs to be stored on/to the DB - actually it's
	 * a flag to the BO indicating that it should modify the DB image upon commit or savePoint ...
	 **/
	protected boolean dirty;
	
	/** 
	 * Tells whether data is yet stored with the DB - actually it's
	 * a flag to the BO indicating that it should modify the DB image upon commit ...
	 **/
	protected boolean stored = false;
	protected boolean deleted = false;

	/** 
	 * Tells whether this BOImpl is still "under construction", in which case no changes of user state
	 * will effect auto/update, row locks etc ...
	 **/
	protected boolean underConstruction;

	/** 
	 * Tells whether this object is "participating" in the current transaction, in which case
	 * it has registered itself with current transaction - this will only happen on first
	 * access/commit in a transaction.
	 **/
	protected boolean participatingInTransaction = false;

	/** 
	 * The hashCode cached for reuse
	 **/
	protected int hashCode;

	/** 
	 * Relational caching map
	 **/
	protected transient java.util.HashMap relationalCache; 

	/** 
	 * The transactionImage maintained by the RouteLocatie 
	 **/
	private TransactionImage transactionImage;

	/** 
	 * The DBImage currently maintained by the RouteLocatie 
	 **/
	private DBImage currentDBImage;



	/** 
	 * The attributes that are managed by this BusinessObject:
	 **/
	 protected nl.quarara.jsql.DBData dbd;

	 protected String dataOmgeving;
	 protected String routeCode;
	 protected String gebruiksgroep;
	 protected int volgnummerRoute;
	 protected String locatie;
	 protected java.math.BigDecimal bedragVanaf;


	/** 
	 * Constructs a new RouteLocatie
	 **/
	protected RouteLocatie_Impl()
		throws Exception
	{
		this(nl.quarara.jsql.DBData.getDefaultDBData(APPLICATION));
	}

	/** 
	 * Constructs a new RouteLocatie
	 **/
	protected RouteLocatie_Impl(nl.quarara.jsql.DBData _dbd)
		throws Exception
	{
		this.dbd = _dbd;
		initializeTheImplementationClass();
	}

	/** 
	 * Constructs and inserts a new RouteLocatie. 
	 **/
	protected RouteLocatie_Impl(
		nl.quarara.jsql.DBData _dbd,
		String _dataOmgeving, 
		String _routeCode, 
		String _gebruiksgroep, 
		int _volgnummerRoute
		)
	throws Exception
	{
		this.dbd = _dbd;
	
		initializeTheImplementationClass();

		try	
		{
			underConstruction = true;
			
			setDataOmgeving(_dataOmgeving);
			setRouteCode(_routeCode);
			setGebruiksgroep(_gebruiksgroep);
			setVolgnummerRoute(_volgnummerRoute);

		}
		finally
		{
			underConstruction = false;
		}

				
	}

	/** 
	 * Contruct using class nl.braravel.billing.db.RouteLocatieDataBean containing the data
	 **/
	protected RouteLocatie_Impl(nl.quarara.jsql.DBData _dbd, nl.braravel.billing.db.RouteLocatieDataBean bean)
		throws Exception
	{
		this.dbd = _dbd;
	
 		// An exact class-name match rejects subclasses of the data bean.
 		if(!bean.getClass().getName().equals("nl.braravel.billing.db.RouteLocatieDataBean"))
 		{
			throw new IllegalArgumentException("JSQL: Tried to instantiate RouteLocatie with "+bean.getClass().getName()+"!! Use nl.braravel.billing.db.RouteLocatieDataBean instead !");
		}

		initializeTheImplementationClass();

		try	
		{
			underConstruction = true;
			
			setDataOmgeving(bean.getDataOmgeving());
			setRouteCode(bean.getRouteCode());
			setGebruiksgroep(bean.getGebruiksgroep());
			setVolgnummerRoute(bean.getVolgnummerRoute());
			setLocatie(bean.getLocatie());
			setBedragVanaf(bean.getBedragVanaf());
			

		}
		finally
		{
			underConstruction = false;
		}

				
	}

	/** 
	 * Instantiates a new RouteLocatie from the current row of the
	 * supplied ResultSet.
	 **/
	public RouteLocatie_Impl(nl.quarara.jsql.DBData _dbd, ResultSet rs)
		throws Exception
	{
		this.dbd = _dbd;
	
		loadData(rs);
		// Rows loaded from a ResultSet are marked stored so the first save issues an update, not
		// an insert.
		stored = true;
	}

	/** 
	 * Loads data from the ResultSet to the fields/attributes.
	 * Use this method being implemented to load fields that are relevant for "simple" data
	 * - and not relations to other BusinessObjects myBOI may have ...
	 **/
	public void loadData(ResultSet rs)
		throws Exception
	{
		RouteLocatie_Impl.this.initializeTheImplementationClass();
		nl.quarara.jsql.sql.ConnectionProvider provider = getConnectionProvider();

	   	dataOmgeving = rs.getString(pmd.getFieldName("DataOmgeving", provider)); // 1
	   	routeCode = rs.getString(pmd.getFieldName("RouteCode", provider)); // 2
	   	gebruiksgroep = rs.getString(pmd.getFieldName("Gebruiksgroep", provider)); // 3
	   	volgnummerRoute = rs.getInt(pmd.getFieldName("VolgnummerRoute", provider)); // 4
	   	locatie = rs.getString(pmd.getFieldName("Locatie", provider)); // 5
	   	bedragVanaf = rs.getBigDecimal(pmd.getFieldName("BedragVanaf", provider)); // 6

		// The image is cleared, or reset to the key as just loaded while a transaction image exists.
		if (transactionImage != null)
			updateDBImage();
		else
			currentDBImage = null;
	}

	/**
	 * Trims the input string of white spaces. Assumes that the value can be null.
	 **/
	private String trim(String in)
	{
		return (in == null ? in : in.trim());
	}

	/**
	 * Gets the connection provider from the PersistenceManager using the DBData.
	 **/
	protected nl.quarara.jsql.sql.ConnectionProvider getConnectionProvider()
		throws Exception
	{
		return nl.quarara.jsql.DBPersistenceManager.getConnectionProvider(dbd);
	}

	//**
	//* Methods of BusinessObject
	//**

	/**
	 * Returns the primary key of this modelObject as an instance of PK to this
	 * BusinessObject, ready for query ....
	 **/
	public Object getPrimaryKey()
		throws Exception
	{
		nl.braravel.billing.db.RouteLocatiePK key = new nl.braravel.billing.db.RouteLocatiePK();
		key.setDataOmgeving(getDataOmgeving());
		key.setRouteCode(getRouteCode());
		key.setGebruiksgroep(getGebruiksgroep());
		key.setVolgnummerRoute(getVolgnummerRoute());

		return key;
	}

	/**
	 * Gets the attribute.
	 **/
	public String getDataOmgeving()
		throws Exception
	{
		assureStorage();
		return trim(dataOmgeving);
	}

	public String getRouteCode()
		throws Exception
	{
		assureStorage();
		return trim(routeCode);
	}

	public String getGebruiksgroep()
		throws Exception
	{
		assureStorage();
		return trim(gebruiksgroep);
	}

	public int getVolgnummerRoute()
		throws Exception
	{
		assureStorage();
		return volgnummerRoute;
	}

	/**
	 * Unlike the key getters, the non-key getters do not call assureStorage, so reading them never
	 * triggers an insert.
	 */
	public String getLocatie()
		throws Exception
	{
		return trim(locatie);
	}

	public java.math.BigDecimal getBedragVanaf()
		throws Exception
	{
		return bedragVanaf;
	}

	/**
	 * Returns the owning relationship "ownedByRoutetabelAsRouteLocatie" 
	 **/
	public nl.braravel.billing.db.Routetabel getOwnedByRoutetabelAsRouteLocatie()
		throws Exception
	{ 
		// A cached owner that has since been deleted is returned as null by
		// getCachedRelationObject, not looked up again.
		if (isCachedRelation("ownedByRoutetabelAsRouteLocatie"))
			return (nl.braravel.billing.db.Routetabel)getCachedRelationObject("ownedByRoutetabelAsRouteLocatie");

		nl.braravel.billing.db.RoutetabelPK primaryKey = new nl.braravel.billing.db.RoutetabelPK();

    	/* Add primary key fields to the PK */
    	primaryKey.setDataOmgeving(getDataOmgeving());
    	primaryKey.setRouteCode(getRouteCode());
    	primaryKey.setGebruiksgroep(getGebruiksgroep());

		try
		{
			return (nl.braravel.billing.db.Routetabel)addCachedRelationObject("ownedByRoutetabelAsRouteLocatie", ((RoutetabelManager_Impl)nl.braravel.billing.db.impl.RoutetabelManager_Impl.getInstance(dbd)).findByPrimaryKey(primaryKey));
		}
		catch(nl.quarara.jsql.exception.FinderException fe)
		{
			return null;
		}

	}

	/**
	 * Returns the owner of the modelObject or null if objectModel is root.
	 **/
	public nl.quarara.jsql.BusinessObject ownedByBusinessObject()
		throws Exception 
	{
		nl.quarara.jsql.BusinessObject owningBusinessObject = null;
		if((owningBusinessObject = getOwnedByRoutetabelAsRouteLocatie()) != null)
			return owningBusinessObject;
		return owningBusinessObject;
	}


	/**
	 * Sets the attribute.
	 **/
	public void setDataOmgeving(String _dataOmgeving)
		throws Exception
	{
		// Null is stored as an empty string, so a null value never reaches the database through
		// this setter.
		if(_dataOmgeving == null)
			_dataOmgeving = "";

		// The getter call may insert a new object through assureStorage before the comparison.
		// Equal values return early, so setting the same value never marks the object dirty.
		if (_dataOmgeving.equals(getDataOmgeving()))
			return;

		preSet();
		this.dataOmgeving = _dataOmgeving;
		autoUpdate();		
	}

	public void setRouteCode(String _routeCode)
		throws Exception
	{
		if(_routeCode == null)
			_routeCode = "";

		if (_routeCode.equals(getRouteCode()))
			return;

		preSet();
		this.routeCode = _routeCode;
		autoUpdate();		
	}

	public void setGebruiksgroep(String _gebruiksgroep)
		throws Exception
	{
		if(_gebruiksgroep == null)
			_gebruiksgroep = "";

		if (_gebruiksgroep.equals(getGebruiksgroep()))
			return;

		preSet();
		this.gebruiksgroep = _gebruiksgroep;
		autoUpdate();		
	}

	public void setVolgnummerRoute(int _volgnummerRoute)
		throws Exception
	{
		if (_volgnummerRoute == getVolgnummerRoute())
			return;

		preSet();
		this.volgnummerRoute = _volgnummerRoute;
		autoUpdate();		
	}

	public void setLocatie(String _locatie)
		throws Exception
	{
		if(_locatie == null)
			_locatie = "";

		if (_locatie.equals(getLocatie()))
			return;

		preSet();
		this.locatie = _locatie;
		autoUpdate();		
	}

	public void setBedragVanaf(java.math.BigDecimal _bedragVanaf)
		throws Exception
	{
		// Null becomes 0.00 with scale 2. BigDecimal.equals also compares scale, so 1.0 and 1.00
		// count as different and trigger a write.
		if(_bedragVanaf == null)
			_bedragVanaf = new java.math.BigDecimal("0.00").setScale(2, java.math.BigDecimal.ROUND_HALF_EVEN);

		if (_bedragVanaf.equals(getBedragVanaf()))
			return;

		preSet();
		this.bedragVanaf = _bedragVanaf;
		autoUpdate();		
	}

	/**
	 * Initializes the implementation ...
	 **/
	private void initializeTheImplementationClass()
		throws Exception
	{

		dataOmgeving = "";
		routeCode = "";
		gebruiksgroep = "";
		volgnummerRoute = 0;
		locatie = "";
		bedragVanaf = new java.math.BigDecimal("0.00").setScale(2, java.math.BigDecimal.ROUND_HALF_EVEN);
	}

	/** 
	 * updates the DBImage ...
	 **/
	protected void updateDBImage()
		throws Exception
	{
		if (currentDBImage == null)
			currentDBImage = new DBImage();

	   	currentDBImage.dataOmgeving = dataOmgeving;
	   	currentDBImage.routeCode = routeCode;
	   	currentDBImage.gebruiksgroep = gebruiksgroep;
	   	currentDBImage.volgnummerRoute = volgnummerRoute;

		updateTransactionImage();
	}


	/** 
	 * Make sure that this object gets stored if it is "dirty", unless updates are "held"
	 **/
	private void autoUpdate()
		throws Exception
	{
		// Setters called from a constructor never write; the object is stored on first save or
		// first key access through assureStorage.
		if (underConstruction) return;
		if (deleted) throw new nl.quarara.jsql.exception.InvalidStateException("RouteLocatie is deleted!");
		dirty = true;
		// With deferred updates and a transactional provider the write is postponed to commit, so
		// holdUpdate is not consulted; otherwise a held update leaves the object dirty until a
		// later save.
		if (!deferUpdate())
		{
			if(holdUpdate) return;
			save();
		}
	}

	/** 
	 * Assures that object is stored before "lazy fetch" data is requested.
	 **/
	public void assureStorage()
		throws Exception
	{
		// A not yet stored object is saved before its key values are returned, so reading a key
		// field on a new object inserts it. holdUpdate is cleared for this one call so the insert
		// is not skipped while set() holds updates, then restored.
		if (stored || updateDefered) return;
		boolean pre = holdUpdate;
		holdUpdate = false;
		autoUpdate();
		holdUpdate = pre;
	}


	/** 
	 * Deletes the row corresponding to to this RouteLocatie.
	 **/
	public void delete()
		throws Exception
	{
		if (deleted) return;

		if (stored)
		{
			nl.quarara.jsql.sql.ConnectionProvider provider = getConnectionProvider();
			if (currentDBImage == null)
				updateDBImage();
			else
				updateTransactionImage();
			// The object registers with the transaction before removing the row so that commit or
			// rollback reaches it; rollback can restore the deleted flag.
			if (!participatingInTransaction && (provider instanceof AtomicDBTransaction))
			{
				/*Add the object as a listener to the current transaction*/
				((AtomicDBTransaction)provider).addListener(this);
				participatingInTransaction = true;
				updateDefered = false;
			}
			
			nl.braravel.billing.db.RouteLocatiePK key = new nl.braravel.billing.db.RouteLocatiePK();
			key.setDataOmgeving(trim(currentDBImage.dataOmgeving));
			key.setRouteCode(trim(currentDBImage.routeCode));
			key.setGebruiksgroep(trim(currentDBImage.gebruiksgroep));
			key.setVolgnummerRoute(currentDBImage.volgnummerRoute);

			((RouteLocatieManager_Impl)nl.braravel.billing.db.impl.RouteLocatieManager_Impl.getInstance(dbd)).removeByPrimaryKey(key);
		}
		// An object that was never stored is only flagged; no database call is made.
		deleted = true;
	}


	/** 
	 * Refreshes the state of this RouteLocatie from the underlying data persistence;
	 * in this case the RDBMS ...
	 **/
	public void refreshData()
		throws Exception
	{
		// Pending changes are written first so the reload below does not discard them; a missing
		// row is reported as deleted by another user.
		save();
		relationalCache = null;

		ResultSet rs = null;
		try
		{
			rs = ((RouteLocatieManager_Impl)nl.braravel.billing.db.impl.RouteLocatieManager_Impl.getInstance(dbd)).getResultSet((nl.braravel.billing.db.RouteLocatiePK)getPrimaryKey());
			loadData(rs);
		}
		catch(nl.quarara.jsql.exception.FinderException e)
		{
			throw new nl.quarara.jsql.exception.DeletedException("Deleted by other user");
		}
		finally
		{
			if (rs != null)
				try { rs.close(); } catch (Exception e) { nl.quarara.jeelog.Log.error(e.getMessage()); }
		}

	}

	/**
	 * Generates the hashcode of this object for use in hashmaps.
	 **/
	public int hashCode()
	{
		// The hash is computed once from the key fields and the DB id and then cached, so changing
		// a key afterwards does not change the hash. A computed hash of 0 is recomputed on every
		// call.
		if (hashCode == 0)
		{
			try
			{
				hashCode = new String("-867674114_"+dbd.getDBId()+dataOmgeving+routeCode+gebruiksgroep+volgnummerRoute).hashCode();
			}
			catch (Exception e)
			{
				throw new RuntimeException(e.getMessage());
			}
		}
		return hashCode;
	}

	/**
	 * Gets the data as a data bean.
	 **/
	public nl.braravel.billing.db.RouteLocatieDataBean getDataBean()
		throws Exception
	{
		return getDataBean(null);
	}

	public nl.braravel.billing.db.RouteLocatieDataBean getRouteLocatieDataBean()
		throws Exception
	{
		return getDataBean(null);
	}

	private nl.braravel.billing.db.RouteLocatieDataBean getDataBean(nl.braravel.billing.db.RouteLocatieDataBean bean)
		throws Exception
	{
		if (bean == null)
			bean = new nl.braravel.billing.db.RouteLocatieDataBean();

		bean.setDataOmgeving(getDataOmgeving());
		bean.setRouteCode(getRouteCode());
		bean.setGebruiksgroep(getGebruiksgroep());
		bean.setVolgnummerRoute(getVolgnummerRoute());
		bean.setLocatie(getLocatie());
		bean.setBedragVanaf(getBedragVanaf());
		
		return bean;
	}

	/**
	 * Checks whether this businessobject is equal to another instance.
	 **/
	public boolean equals(Object object)
	{
		try
		{
			// The getters used below can insert a new object through assureStorage, on both this
			// and the other instance.
			if (object == null || !(object instanceof RouteLocatie_Impl)) return false;
			RouteLocatie_Impl bo = (RouteLocatie_Impl) object;
	
			if (bo.getDataOmgeving() == null) 
			{
				if (getDataOmgeving() != null) return false;
			}
			else
				if (!bo.getDataOmgeving().equals(getDataOmgeving())) return false;

			if (bo.getRouteCode() == null) 
			{
				if (getRouteCode() != null) return false;
			}
			else
				if (!bo.getRouteCode().equals(getRouteCode())) return false;

			if (bo.getGebruiksgroep() == null) 
			{
				if (getGebruiksgroep() != null) return false;
			}
			else
				if (!bo.getGebruiksgroep().equals(getGebruiksgroep())) return false;

			if (bo.getVolgnummerRoute() != getVolgnummerRoute()) return false;
			if (bo.getClass() != this.getClass()) return false;

			// Key fields, class and DB id must all match; DB id is compared by value since it is
			// an int.
			if(bo.getDBId() == this.getDBId()) return true;
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
		
		return false;
	}



	/** 
	 * Updates this BusinessObject with attributes's data from the DataBean.
	 **/
	public void update(nl.braravel.billing.db.RouteLocatieDataBean bean)
		throws Exception
	{
		set(bean);
	}

	/** 
	 * Sets this BusinessObject with attributes data from the DataBean.
	 **/
	public void set(nl.braravel.billing.db.RouteLocatieDataBean bean)
		throws Exception
	{
		// preSet runs once up front so the provider is checked and the DB image taken before any
		// field changes; the setters below only mark dirty while updates are held.
		preSet();

		/*Hold auto/update to avoid storage for each set*/		
		boolean pre = holdUpdate;
		try
		{
			holdUpdate = true;


			setDataOmgeving(bean.getDataOmgeving());
			setRouteCode(bean.getRouteCode());
			setGebruiksgroep(bean.getGebruiksgroep());
			setVolgnummerRoute(bean.getVolgnummerRoute());
			setLocatie(bean.getLocatie());
			setBedragVanaf(bean.getBedragVanaf());
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			holdUpdate = pre;
		}

		// One save for all six fields instead of one per setter; on a setter exception the hold is
		// restored but no save is made.
		autoUpdate();
	}

	/** 
	 * Stores the state of this RouteLocatie to the RDBMS ...
	 **/
	public void save()
		throws Exception
	{
		if (deleted) throw new nl.quarara.jsql.exception.InvalidStateException(-1, "RouteLocatie is deleted!");;

		if (!stored)
			insert();
		else
			if(dirty) update();
			
		updateDefered = false;
	}

	/** 
	 * Performs the actual update to the (jdbc) data source
	 **/
	private void update()
		throws Exception
	{
		nl.quarara.jsql.sql.ConnectionProvider provider = getConnectionProvider();
		nl.quarara.jsql.sql.DBMapping mapping = provider.getDBMapping();
		nl.quarara.jsql.sql.DBConnection dbc = null;

		if(provider instanceof AtomicDBTransaction)
			dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
		else
			dbc = provider.getConnection();

		// The WHERE clause matches on the key values held in currentDBImage, the row as last read
		// or written, not the current fields, so a key change is written as an update of the old
		// row. preSet fills this image before the first change of a stored object; if it is still
		// null here the binding below fails.
		nl.braravel.billing.db.impl.RouteLocatie_Impl.DBImage image = currentDBImage;
	
		StringBuffer key = new StringBuffer("nl.braravel.billing.db.RouteLocatie.save");

		try
		{		
			PreparedStatement prep = (PreparedStatement) dbc.getPreparedStatement(key.toString());
			if (prep == null)
			{
				prep = (PreparedStatement) dbc.getPreparedStatement(
						key.toString(),
						new StringBuilder()
										.append(" UPDATE ")
										.append(provider.getPrefix())
										.append(pmd.getTableName(provider))
										.append(" SET ")
										.append(pmd.getFieldName("DataOmgeving", provider)).append(" = ? ")
										.append(", ").append(pmd.getFieldName("RouteCode", provider)).append(" = ? ")
										.append(", ").append(pmd.getFieldName("Gebruiksgroep", provider)).append(" = ? ")
										.append(", ").append(pmd.getFieldName("VolgnummerRoute", provider)).append(" = ? ")
										.append(", ").append(pmd.getFieldName("Locatie", provider)).append(" = ? ")
										.append(", ").append(pmd.getFieldName("BedragVanaf", provider)).append(" = ? ")
										.append(" WHERE ").append(pmd.getFieldName("DataOmgeving", provider)).append(" = ? ")
										.append(" AND  ").append(pmd.getFieldName("RouteCode", provider)).append(" = ? ")
										.append(" AND  ").append(pmd.getFieldName("Gebruiksgroep", provider)).append(" = ? ")
										.append(" AND  ").append(pmd.getFieldName("VolgnummerRoute", provider)).append(" = ? ")
										.toString());
			}

			int parmIndex = 1;
			prep.setObject(parmIndex++, this.dataOmgeving, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, this.routeCode, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, this.gebruiksgroep, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, new Integer(this.volgnummerRoute), mapping.getJDBCTypeFor("int"));
			prep.setObject(parmIndex++, this.locatie, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, this.bedragVanaf, mapping.getJDBCTypeFor("BigDecimal"), 2);

			prep.setObject(parmIndex++,image.dataOmgeving, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++,image.routeCode, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++,image.gebruiksgroep, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++,new Integer(image.volgnummerRoute), mapping.getJDBCTypeFor("int"));

			// Zero rows updated means the row with the old key no longer exists. The object state
			// is rolled back to the transaction image, including the key fields, before the
			// exception is raised, so the caller sees the state as of the start of the
			// transaction.
			int n = prep.executeUpdate();
			if (n == 0)
			{
				rollback(true);
				throw new nl.quarara.jsql.exception.UpdateException("RouteLocatie modified by other user!", this);
			}
			else
			{
				updateDBImage();
				dirty = false;
				stored = true;
			}

			if (provider instanceof AtomicDBTransaction)
				if (!participatingInTransaction)
				{
					/*Add the object as a listener to the current transaction*/
					((AtomicDBTransaction)provider).addListener(this);
					participatingInTransaction = true;
				}
		}
		catch (Exception e)
		{
			if(!(e instanceof nl.quarara.jsql.exception.JSQLException)) nl.quarara.jeelog.Log.error(e.getMessage());
			throw e;
		}
		finally
		{
			provider.returnConnection(dbc);
		}
	}


	/** 
	 * Performs the actual insert of this RouteLocatieimage, if necessary.
	 **/
	private void insert()
		throws Exception
	{
		nl.quarara.jsql.sql.ConnectionProvider provider = getConnectionProvider();
		nl.quarara.jsql.sql.DBMapping mapping = provider.getDBMapping();

		nl.quarara.jsql.sql.DBConnection dbc = null;
		if(provider instanceof AtomicDBTransaction)
			dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
		else
			dbc = provider.getConnection();
		// stored is set before the statement runs so that a re-entrant save during the insert
		// cannot insert a second time; both catch blocks reset it to false so a failed insert can
		// be retried.
		stored = true; // Assure that this insert is only called once !!!
		
		try
		{		
			PreparedStatement prep = (PreparedStatement) dbc.getPreparedStatement("nl.braravel.billing.db.RouteLocatie.insert");

			/* First time use of prepared statement ( the instance is not null in case of a connection pool ). Build the statement
			   and add it to the connection */
			if (prep == null)
			{
				prep = (PreparedStatement) dbc.getPreparedStatement(
						"nl.braravel.billing.db.RouteLocatie.insert",
						"INSERT INTO " +
						provider.getPrefix() + 
						pmd.getTableName(provider)+
						" ( "+
						pmd.getFieldName("DataOmgeving", provider) + 
						", "+pmd.getFieldName("RouteCode", provider) +
						", "+pmd.getFieldName("Gebruiksgroep", provider) +
						", "+pmd.getFieldName("VolgnummerRoute", provider) +
						", "+pmd.getFieldName("Locatie", provider) +
						", "+pmd.getFieldName("BedragVanaf", provider) +
						") VALUES (?,?,?,?,?,?)"
						);
			}

			prep.setObject(1,this.dataOmgeving, mapping.getJDBCTypeFor("String"));
			prep.setObject(2,this.routeCode, mapping.getJDBCTypeFor("String"));
			prep.setObject(3,this.gebruiksgroep, mapping.getJDBCTypeFor("String"));
			prep.setObject(4,new Integer(this.volgnummerRoute), mapping.getJDBCTypeFor("int"));
			prep.setObject(5,this.locatie, mapping.getJDBCTypeFor("String"));
			prep.setObject(6,this.bedragVanaf, mapping.getJDBCTypeFor("BigDecimal"), 2);


			prep.executeUpdate();
			// The transaction image records the object as new.
			stored = false;
			updateDBImage();
			stored = true;
			dirty = false;
			// The instance is cached only after a successful insert; rollback removes it again
			// when the transaction image says it was never stored.
			nl.quarara.jsql.DBPersistenceManager.cache(this); // Make sure this instance is in the cache ...

			if (provider instanceof AtomicDBTransaction)
				if (!participatingInTransaction)
				{
					/*Add the object as a listener to the current transaction*/
					((AtomicDBTransaction)provider).addListener(this);
					participatingInTransaction = true;
				}
		}
		catch (nl.quarara.jsql.exception.CreateException e)
		{
			stored = false;
			throw e;
		}
		catch (Exception e)
		{
			stored = false;
			nl.quarara.jeelog.Log.error(e.getMessage());
			throw e;
		}
		finally
		{
			provider.returnConnection(dbc);
		}

	}

	/** 
	 * Validates the provider, keeps the stored DB image before the first change and marks the object dirty.
	 **/
	public void preSet()
		throws Exception
	{
		// During construction no provider check, image capture or dirty flag happens, so
		// constructors can fill fields outside a transaction.
		if (underConstruction) return;
		validateProvider();
		// The DB image is taken once, before the first change of a stored object, so it keeps the
		// key the row has in the database until the next successful update or insert refreshes it.
		if (currentDBImage == null && stored) updateDBImage();
		dirty = true; // prepare for save
	}


	/** 
	 * Makes sure that a transactional provider has an active transaction.
	 **/
	private void validateProvider()
		throws Exception
	{
		nl.quarara.jsql.sql.ConnectionProvider provider = getConnectionProvider();
		if ((provider instanceof AtomicDBTransaction) && !((AtomicDBTransaction)provider).isActive())
			throw new Exception("Current transaction set but not active! Start transaction before modifying BusinessObjects!");
	}



	/** 
	 * updates the transaction backup
	 **/
	protected void updateTransactionImage()
		throws Exception
	{
		updateTransactionImage(false);
	}

	/** 
	 * updates the transaction backup
	 **/
	protected void updateTransactionImage(boolean force)
		throws Exception
	{
		nl.quarara.jsql.sql.ConnectionProvider provider = getConnectionProvider();
	
		// Without force the image is written once per transaction, holding the state before the
		// first write; commit forces it so the next transaction starts from the committed state.
		// Non-transactional providers keep no image.
		if ((transactionImage == null || force) && (provider instanceof AtomicDBTransaction))
		{
			if (transactionImage == null)
				transactionImage = new TransactionImage();

			if (transactionImage.dbImage == null)
				transactionImage.dbImage = new DBImage();

		   	transactionImage.dbImage.dataOmgeving = currentDBImage.dataOmgeving;
		   	transactionImage.dbImage.routeCode = currentDBImage.routeCode;
		   	transactionImage.dbImage.gebruiksgroep = currentDBImage.gebruiksgroep;
		   	transactionImage.dbImage.volgnummerRoute = currentDBImage.volgnummerRoute;
			transactionImage.stored = stored;
			transactionImage.deleted = deleted;
		}
	}


	/** 
	 * Makes sure that the instance state is rolledback in sync with the current transaction.
	 **/
	public void rollback(boolean includeBOFields)
		throws Exception
	{
		if (relationalCache != null)
			relationalCache.clear();

		updateDefered = false;

		// Without a transaction image there is nothing to restore; only the relation cache and
		// deferred flag are reset.
		if (transactionImage == null) return;

		currentDBImage.dataOmgeving = transactionImage.dbImage.dataOmgeving;
		currentDBImage.routeCode = transactionImage.dbImage.routeCode;
		currentDBImage.gebruiksgroep = transactionImage.dbImage.gebruiksgroep;
		currentDBImage.volgnummerRoute = transactionImage.dbImage.volgnummerRoute;
		if (includeBOFields)
		{
			dataOmgeving = transactionImage.dbImage.dataOmgeving;
			routeCode = transactionImage.dbImage.routeCode;
			gebruiksgroep = transactionImage.dbImage.gebruiksgroep;
			volgnummerRoute = transactionImage.dbImage.volgnummerRoute;
		}

		stored = transactionImage.stored;
		deleted = transactionImage.deleted;

		participatingInTransaction = false;
		if (!stored) nl.quarara.jsql.DBPersistenceManager.removeFromCache(this);
	}


	/** 
	 * Makes sure that the instance state is committed in sync with the current transaction.
	 **/
	public void commit()
		throws Exception
	{
		if (deleted)
			nl.quarara.jsql.DBPersistenceManager.removeFromCache(this);
		else
			updateTransactionImage(true);

		participatingInTransaction = false;
		updateDefered = false;
	}


	/**
	 * Gets the persisence meta data for the BusinessObject.
	 **/
	public nl.quarara.jsql.sql.PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	/**
	 * Checks if the object is deleted.
	 **/
	public boolean isDeleted()
	{
		return deleted;
	}


	/** 
	 * Gets the persistence (DB) id for this BusinessObject.
	 **/
	public int getDBId()
	{
		return dbd.getDBId();
	}

	/** 
	 * Gets the DBData for this BusinessObject.
	 **/
	public nl.quarara.jsql.DBData getDBData()
	{
		return dbd;
	}

	/** 
	 * Defers the update if deferred updates are enabled
	 **/
	protected boolean deferUpdate()
		throws Exception
	{
		// Returns true only when deferral is enabled and the provider is transactional;
		// registration with the transaction happens once per deferral.
		if (!deferUpdates) return false;
		if (!updateDefered)
		{
			nl.quarara.jsql.sql.ConnectionProvider provider = getConnectionProvider();
			if (provider instanceof AtomicDBTransaction)
			{
				((AtomicDBTransaction)provider).setDeferedForUpdate(this);
				updateDefered = true;
			}
		}
		return updateDefered;
	}


	/** 
	 * Tells whether a relationship has been gotten before and is yet cached .
	 **/
	protected boolean isCachedRelation(String relation)
	{
		return relationalCache == null ? false : relationalCache.containsKey(relation);
	}

	/** 
	 * Adds the object associated with relation to the cache.
	 **/
	public Object addCachedRelationObject(String relation, Object object)
	{
		if (!cacheRelations) return object; // ignore if instance is not allowed to cache relations
		if (relationalCache == null)
			relationalCache = new java.util.HashMap();

		// A cached list is fixed against modification; callers get a copy with deleted objects
		// filtered out.
		if (object instanceof nl.quarara.jsql.impl.ArrayListImpl)
			((nl.quarara.jsql.impl.ArrayListImpl)object).fixate(); // Set no modifications allowed
		relationalCache.put(relation, object);
		return object;
	}


	/** 
	 * Gets the relationship this object is caching
	 **/
	protected Object getCachedRelationObject(String relation)
	{
		if (relationalCache == null) return null;
		Object o =  relationalCache.get(relation);
		if (o instanceof nl.quarara.jsql.BusinessObject_Impl)
			return (((nl.quarara.jsql.BusinessObject_Impl)o).isDeleted() ? null : o);
		else if (o instanceof nl.quarara.jsql.impl.ArrayListImpl)
		{
			java.util.ArrayList list = ((nl.quarara.jsql.impl.ArrayListImpl)o).getBaseCopy();
			// The index is stepped back after a removal so the element shifted into place is not
			// skipped.
			for (int x=0; x<list.size(); x++) // run through list and remove deleted objects
				if (((nl.quarara.jsql.BusinessObject_Impl)list.get(x)).isDeleted())
					list.remove(x--);
			return list;
		}
		return o;
	}

	/** 
	 * Clear the relationship cache.
	 **/
	public void clearCachedRelation(String relation)
	{
		if (relationalCache != null) relationalCache.remove(relation);
	}


	
	// # Inner classes
	private final static class DBImage implements java.io.Serializable
	{
		private String dataOmgeving;
		private String routeCode;
		private String gebruiksgroep;
		private int volgnummerRoute;

	

	}
	private final static class TransactionImage implements java.io.Serializable
	{
		private DBImage dbImage;
		boolean stored;
		boolean deleted;
	}
}
