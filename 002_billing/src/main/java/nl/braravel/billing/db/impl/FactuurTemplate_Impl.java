/*
 * Keeps one invoice-template row (an index key, two strings, a serialized template text, two flags
 * and three ints) in a database table, as a business object that writes itself through the
 * persistence layer. Setters compare the new value with the current one, call preSet to snapshot
 * the stored key and mark the object dirty, then call autoUpdate. autoUpdate either saves at once,
 * holds the write while a bean is applied, or registers the object for a deferred update with an
 * AtomicDBTransaction. save inserts new objects and updates stored, dirty ones, matching the row
 * by the key in currentDBImage rather than the edited index. Under an AtomicDBTransaction the
 * object registers as a listener and keeps a TransactionImage, so commit and rollback can reset
 * its key and its stored and deleted flags.
 */
package nl.braravel.billing.db.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;

import nl.braravel.billing.db.FactuurTemplate;
import nl.braravel.billing.db.FactuurTemplateDataBean;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.AtomicDBTransaction;
import nl.quarara.jsql.BusinessObject_Impl;
import nl.quarara.jsql.DBConfig;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.DBTransactionListener;
import nl.quarara.jsql.exception.CreateException;
import nl.quarara.jsql.exception.DeletedException;
import nl.quarara.jsql.exception.FinderException;
import nl.quarara.jsql.exception.InvalidStateException;
import nl.quarara.jsql.exception.JSQLException;
import nl.quarara.jsql.exception.UpdateException;
import nl.quarara.jsql.impl.ArrayListImpl;
import nl.quarara.jsql.sql.AttributeAccessor;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.DBConnection;
import nl.quarara.jsql.sql.DBMapping;
import nl.quarara.jsql.sql.PersistenceMetaData;

import org.w3c.dom.DOMImplementation;

/**
 * Equality and the hash both rest on index plus the database id, so two instances loaded from the
 * same row compare equal.
 */
public class FactuurTemplate_Impl implements FactuurTemplate, BusinessObject_Impl, DBTransactionListener
{
  /**
   * Names the application whose default DBData the no-argument constructor uses.
   */
  private static final String APPLICATION = "billing";
  /**
   * Shared by all instances; turns property names such as "Index" into the table and column names
   * of the current provider.
   */
  private static final PersistenceMetaData pmd = PersistenceMetaDataFactuurTemplate.getInstance();
  private static final AttributeAccessor generalAccessor = new AttributeAccessor();
  protected final static boolean verbose = Log.debug();
  protected final static DOMImplementation domImplementation = DBConfig.getDOMImplementation();
  protected final static boolean autoUpdate = true;
  /**
   * When false, addCachedRelationObject hands the object back without storing it, so lookups
   * through the relation cache always miss.
   */
  protected final static boolean cacheRelations = DBConfig.getCacheObjectRelations();
  /**
   * Enables deferUpdate, which hands the save to the transaction instead of writing on each setter
   * call.
   */
  protected final static boolean deferUpdates = DBConfig.getDeferUpdates();

  /**
   * True once the object is registered with the transaction for a later save; save, commit,
   * rollback and delete clear it, and assureStorage treats it like stored.
   */
  protected boolean updateDefered;
  /**
   * While true, autoUpdate only marks the object dirty; set raises it so that all of a bean's
   * fields go out in one write.
   */
  protected boolean holdUpdate;
  protected boolean dirty;
  protected boolean stored;             // db representation exists?
  protected boolean deleted;
  /**
   * While true, preSet and autoUpdate return at once, so constructors can fill fields without any
   * database access.
   */
  protected boolean underConstruction;
  /**
   * Keeps the object from registering as a transaction listener twice; commit and rollback clear
   * it.
   */
  protected boolean participatingInTransaction;
  /**
   * Cached hash, where 0 means not yet computed; once set it is kept even if index changes later.
   */
  protected int hashCode;
  /**
   * Maps a relation name to a cached business object or an ArrayListImpl; transient, and dropped
   * by refreshData.
   */
  protected transient HashMap relationalCache;
  /**
   * Key and stored/deleted flags as they were at the last commit or the first change in a
   * transaction; exists only under an AtomicDBTransaction.
   */
  private TransactionImage transactionImage;
  /**
   * Index as it is in the database row. update and delete use it as the WHERE key, so an edited
   * index is written against the old row.
   */
  private DBImage currentDBImage;

  protected DBData dbd;
  protected int index;
  protected String verzorgingsgebied;
  protected String naam;
  /**
   * Holds the Java-serialized bytes of the template String, or null when there is no template.
   */
  protected byte[] template;
  protected boolean wijzigbaar;
  protected boolean wisbaar;
  protected int datumformaat;
  protected int conceptfactuurImageId;
  protected int kopieFactuurImageId;

  /**
   * Uses the default DBData of the billing application.
   */
  protected FactuurTemplate_Impl() throws Exception
  {
    this(DBData.getDefaultDBData(APPLICATION));
  }

  /**
   * Creates an unsaved object with default field values; nothing reaches the database until
   * storage is forced.
   */
  protected FactuurTemplate_Impl(DBData _dbd) throws Exception
  {
    dbd = _dbd;
    initializeTheImplementationClass();
  }

  /**
   * Under underConstruction, setIndex only assigns the field. The object stays unsaved until
   * getIndex, save or another setter writes it.
   */
  protected FactuurTemplate_Impl(DBData _dbd, int _index) throws Exception
  {
    dbd = _dbd;

    initializeTheImplementationClass();

    try
    {
      underConstruction = true;
      setIndex(_index);
    }
    finally
    {
      underConstruction = false;
    }
  }

  /**
   * The exact class-name check also rejects subclasses of the bean, which fail with
   * IllegalArgumentException.
   */
  protected FactuurTemplate_Impl(DBData _dbd, FactuurTemplateDataBean bean)
      throws Exception
  {
    dbd = _dbd;

    // Check for correct bean
    if (!bean.getClass().getName().equals("nl.braravel.billing.db.FactuurTemplateDataBean"))
      throw new IllegalArgumentException(
          "JSQL: Tried to instantiate FactuurTemplate with "
              + bean.getClass().getName()
              + "!! Use nl.braravel.billing.db.FactuurTemplateDataBean instead !");

    // Defaults come first so that each setter compares against them; for example, a null name
    // equals the default "" and leaves the field unchanged.
    initializeTheImplementationClass();
    try
    {
      underConstruction = true;
      setIndex(bean.getIndex());
      setVerzorgingsgebied(bean.getVerzorgingsgebied());
      setNaam(bean.getNaam());
      setTemplate(bean.getTemplate());
      setWijzigbaar(bean.getWijzigbaar());
      setWisbaar(bean.getWisbaar());
      setDatumformaat(bean.getDatumformaat());
      setConceptfactuurImageId(bean.getConceptfactuurImageId());
      setKopieFactuurImageId(bean.getKopieFactuurImageId());
    }
    finally
    {
      underConstruction = false;
    }
  }

  /**
   * The row is already in the database, so stored is set and a later getIndex does not insert it
   * again.
   */
  public FactuurTemplate_Impl(DBData _dbd, ResultSet rs) throws Exception
  {
    dbd = _dbd;

    loadData(rs);

    stored = true;       // It is copied from the database, so it is stored there.
  }

  /**
   * Overwrites every field with the current row, reading each column by the name the metadata
   * gives for this provider. Callers must have positioned the ResultSet on the row.
   */
  public void loadData(ResultSet rs) throws Exception
  {
    initializeTheImplementationClass();

    // Field names are looked up in the metadata using the property names.
    final ConnectionProvider provider = getConnectionProvider();
    index = rs.getInt(pmd.getFieldName("Index", provider));
    verzorgingsgebied = rs.getString(pmd.getFieldName("Verzorgingsgebied", provider));
    naam = rs.getString(pmd.getFieldName("Naam", provider));
    template = rs.getBytes(pmd.getFieldName("Template", provider));
    wijzigbaar = rs.getBoolean(pmd.getFieldName("Wijzigbaar", provider));
    wisbaar = rs.getBoolean(pmd.getFieldName("Wisbaar", provider));
    datumformaat = rs.getInt(pmd.getFieldName("Datumformaat", provider));
    conceptfactuurImageId = rs.getInt(pmd.getFieldName("ConceptfactuurImageId", provider));
    kopieFactuurImageId = rs.getInt(pmd.getFieldName("KopieFactuurImageId", provider));

    // Cleared, or reset to the freshly loaded key while a transaction image exists.
    if (transactionImage != null)
      updateDBImage();
    else
      currentDBImage = null;
  }

  /**
   * A null value passes through unchanged.
   */
  private String trim(String in)
  {
    return in == null ? in : in.trim();
  }

  protected ConnectionProvider getConnectionProvider() throws Exception
  {
    return DBPersistenceManager.getConnectionProvider(dbd);
  }

  /**
   * Goes through getIndex, so asking for the key of an unsaved object first stores it.
   */
  public Object getPrimaryKey() throws Exception
  {
    return new Integer(getIndex());
  }

  /**
   * Calls assureStorage first, so reading the key of a new object inserts it, unless it is still
   * under construction or its update is deferred.
   */
  public int getIndex() throws Exception
  {
    assureStorage();
    return index;
  }

  /**
   * Trimmed on read only; a padded column value "Noord   " is returned as "Noord", while the field
   * keeps the padding.
   */
  public String getVerzorgingsgebied() throws Exception
  {
    return trim(verzorgingsgebied);
  }

  public String getNaam() throws Exception
  {
    return trim(naam);
  }

  /**
   * Null or empty bytes give null; otherwise the bytes are deserialized afresh on each call, so
   * callers get a new String every time.
   */
  public String getTemplate() throws Exception
  {
    String obj = null;
    if (template != null && template.length > 0)
    {
      // The template is stored as a serialized String.
      ByteArrayInputStream bis = new ByteArrayInputStream(template);
      ObjectInputStream in = new ObjectInputStream(bis);
      obj = (String)in.readObject();
      in.close();
    }
    return obj;
  }

  public boolean getWijzigbaar() throws Exception
  {
    return wijzigbaar;
  }

  public boolean getWisbaar() throws Exception
  {
    return wisbaar;
  }

  public int getDatumformaat() throws Exception
  {
    return datumformaat;
  }

  public int getConceptfactuurImageId() throws Exception
  {
    return conceptfactuurImageId;
  }

  public int getKopieFactuurImageId() throws Exception
  {
    return kopieFactuurImageId;
  }

  /**
   * The comparison goes through getIndex, so on a new object it can trigger the insert before the
   * key changes.
   */
  public void setIndex(int _index) throws Exception
  {
    if (_index == getIndex())
      return;

    preSet();
    index = _index;
    autoUpdate();
  }

  /**
   * Null is stored as "". The comparison uses the trimmed getter, so setting "abc" over a stored
   * "abc  " writes nothing, while setting "abc " over a stored "abc" does write.
   */
  public void setVerzorgingsgebied(String _verzorgingsgebied) throws Exception
  {
    if (_verzorgingsgebied == null)
      _verzorgingsgebied = "";

    if (_verzorgingsgebied.equals(getVerzorgingsgebied()))
      return;

    preSet();
    verzorgingsgebied = _verzorgingsgebied;
    autoUpdate();
  }

  public void setNaam(String _naam) throws Exception
  {
    if (_naam == null)
      _naam = "";

    if (_naam.equals(getNaam()))
      return;

    preSet();
    naam = _naam;
    autoUpdate();
  }

  /**
   * Compares against the deserialized current value, so an equal text, or null over null, causes
   * no write.
   */
  public void setTemplate(String _template) throws Exception
  {
    if (_template == null ? getTemplate() == null : _template.equals(getTemplate()))
      return;

    preSet();
    if (_template == null)
      template = null;
    else
    {
      // Store the template as a serialized String.
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      // The stream writes a serialization header before the String, so the stored bytes are not
      // plain text; getTemplate reads them back the same way.
      ObjectOutputStream out = new ObjectOutputStream(bos);
      out.writeObject(_template);
      out.flush();
      out.close();

      template = bos.toByteArray();
    }

    autoUpdate();
  }

  public void setWijzigbaar(boolean _wijzigbaar) throws Exception
  {
    if (_wijzigbaar == getWijzigbaar())
      return;

    preSet();
    wijzigbaar = _wijzigbaar;
    autoUpdate();
  }

  public void setWisbaar(boolean _wisbaar) throws Exception
  {
    if (_wisbaar == getWisbaar())
      return;

    preSet();
    wisbaar = _wisbaar;
    autoUpdate();
  }

  public void setDatumformaat(int _datumformaat) throws Exception
  {
    if (_datumformaat == getDatumformaat())
      return;

    preSet();
    datumformaat = _datumformaat;
    autoUpdate();
  }

  public void setConceptfactuurImageId(int _conceptfactuurImageId) throws Exception
  {
    if (_conceptfactuurImageId == getConceptfactuurImageId())
      return;

    preSet();
    conceptfactuurImageId = _conceptfactuurImageId;
    autoUpdate();
  }

  public void setKopieFactuurImageId(int _kopieFactuurImageId) throws Exception
  {
    if (_kopieFactuurImageId == getKopieFactuurImageId())
      return;

    preSet();
    kopieFactuurImageId = _kopieFactuurImageId;
    autoUpdate();
  }

  /**
   * Snapshot of the key as it is stored in the database row.
   */
  private final static class DBImage implements Serializable
  {
    private int index;
  }

  /**
   * State to restore on rollback: the committed key and the stored and deleted flags.
   */
  private final static class TransactionImage implements Serializable
  {
    private DBImage dbImage;
    boolean stored;
    boolean deleted;
  }

  /**
   * The template field is not touched here, so a new object starts with a null template and
   * loadData then sets it from the row.
   */
  private void initializeTheImplementationClass() throws Exception
  {
    index = 0;
    verzorgingsgebied = "";
    naam = "";
    wijzigbaar = false;
    wisbaar = false;
    datumformaat = 0;
    conceptfactuurImageId = 0;
    kopieFactuurImageId = 0;
  }

  /**
   * Makes currentDBImage match the index just written or read, then refreshes the transaction
   * image, which only happens when none exists yet.
   */
  protected void updateDBImage() throws Exception
  {
    if (currentDBImage == null)
    {
      currentDBImage = new DBImage();
    }
    currentDBImage.index = index;

    updateTransactionImage();
  }

  /**
   * A deleted object throws before anything is marked dirty; otherwise the save is skipped while
   * it is deferred or held.
   */
  private void autoUpdate() throws Exception
  {
    if (underConstruction)
      return;

    if (deleted)
      throw new InvalidStateException("FactuurTemplate is deleted!");

    dirty = true;

    if (deferUpdate() || holdUpdate)
      return;

    save();
  }

  /**
   * Clears holdUpdate for one autoUpdate call so that even inside set an unsaved object gets
   * inserted, then restores the previous hold.
   */
  public void assureStorage() throws Exception
  {
    if (stored || updateDefered)
      return;

    final boolean pre = holdUpdate;
    holdUpdate = false;
    autoUpdate();
    holdUpdate = pre;
  }


  /**
   * Removes the stored object through the manager and marks it as deleted.
   *
   * @throws Exception
   */
  public void delete() throws Exception
  {
    if (deleted)
      return;

    if (stored)
    {
      final ConnectionProvider provider = getConnectionProvider();
      // Takes the database key before removing, so the row is found even if index was edited
      // without a save. For example, stored 5 edited to 9 under a hold still removes row 5.
      if (currentDBImage == null)
        updateDBImage();
      else
        updateTransactionImage();
      // Registering makes commit or rollback reach this object when the transaction ends.
      if (!participatingInTransaction && provider instanceof AtomicDBTransaction)
      {
        ((AtomicDBTransaction)provider).addListener(this);
        participatingInTransaction = true;
        updateDefered = false;
      }
      // delete from FactuurTemplate

      ((FactuurTemplateManager_Impl)FactuurTemplateManager_Impl.getInstance(dbd)).removeByPrimaryKey(currentDBImage.index);
    }

    // Set even when the object was never stored. Afterwards setters and save throw
    // InvalidStateException, and delete returns at once.
    deleted = true;

  }

  /**
   * Sets all fields to last saved 'value' in database, as if a request was
   * fired again for this object. Unsaved modifications will be saved first
   * to prevent invalid data.
   */
  public void refreshData() throws Exception
  {
    // A deleted object throws here, before any read.
    save();                         // flush modifications

    relationalCache = null;         // ..and its references

    ResultSet rs = null;

    try
    {
      // Looks the row up by the current index key.
      rs = ((FactuurTemplateManager_Impl)FactuurTemplateManager_Impl.getInstance(dbd)).getResultSet((Integer)getPrimaryKey());
      loadData(rs);
    }
    catch (FinderException e)
    {
      // A missing row means another user removed it, and is reported as DeletedException.
      throw new DeletedException("Deleted by other user");
    }
    finally
    {
      if (rs != null)
      {
        try
        {
          rs.close();
        }
        catch (Exception e)
        {
          Log.error(e.getMessage());
        }
      }
    }
  }

  /**
   * Hashes the text of a fixed prefix, the database id and the index; for example, db id 3 and
   * index 12 give the string "500141256_312".
   */
  public int hashCode()
  {
    if (hashCode == 0)
    {
      try
      {
        hashCode = (new String("500141256_" + dbd.getDBId() + index)).hashCode();
      }
      catch (Exception e)
      {
        throw new RuntimeException(e.getMessage());
      }
    }
    return hashCode;
  }

  public FactuurTemplateDataBean getDataBean() throws Exception
  {
    return getDataBean(null);
  }

  /**
   * Same result as getDataBean.
   */
  public FactuurTemplateDataBean getFactuurTemplateDataBean() throws Exception
  {
    return getDataBean(null);
  }

  /**
   * Calls getIndex, so building a bean from an unsaved object stores it first.
   */
  private FactuurTemplateDataBean getDataBean(FactuurTemplateDataBean bean) throws Exception
  {
    if (bean == null)
      bean = new FactuurTemplateDataBean();

    bean.setIndex(getIndex());
    bean.setVerzorgingsgebied(getVerzorgingsgebied());
    bean.setNaam(getNaam());
    bean.setTemplate(getTemplate());
    bean.setWijzigbaar(getWijzigbaar());
    bean.setWisbaar(getWisbaar());
    bean.setDatumformaat(getDatumformaat());
    bean.setConceptfactuurImageId(getConceptfactuurImageId());
    bean.setKopieFactuurImageId(getKopieFactuurImageId());
    return bean;
  }

  /**
   * Matches on index, exact class and database id; exceptions from getIndex are rethrown
   * unchecked.
   */
  public boolean equals(Object object)
  {
    try
    {
      if (object == null || !(object instanceof FactuurTemplate_Impl))
        return false;

      final FactuurTemplate_Impl bo = (FactuurTemplate_Impl)object;

      if (bo.getIndex() != getIndex())
        return false;

      if (bo.getClass() != this.getClass())
        return false;

      if (bo.getDBId() != getDBId())
        return false;

      return true;
    }
    catch (Exception e)
    {
      throw new RuntimeException(e.getMessage());
    }
  }

  public void update(FactuurTemplateDataBean bean) throws Exception
  {
    set(bean);
  }

  /**
   * Calls preSet once, then holds updates so that each setter only marks the object dirty. The
   * single autoUpdate after restoring the previous hold saves all fields together, unless an outer
   * hold is still active.
   */
  public void set(FactuurTemplateDataBean bean) throws Exception
  {
    preSet();
    final boolean pre = holdUpdate;
    try
    {
      holdUpdate = true;
      setIndex(bean.getIndex());
      setVerzorgingsgebied(bean.getVerzorgingsgebied());
      setNaam(bean.getNaam());
      setTemplate(bean.getTemplate());
      setWijzigbaar(bean.getWijzigbaar());
      setWisbaar(bean.getWisbaar());
      setDatumformaat(bean.getDatumformaat());
      setConceptfactuurImageId(bean.getConceptfactuurImageId());
      setKopieFactuurImageId(bean.getKopieFactuurImageId());
    }
    catch (Exception e)
    {
      throw e;
    }
    finally
    {
      holdUpdate = pre;
    }
    autoUpdate();
  }

  /**
   * Inserts when not stored, updates only when dirty; either way the pending deferral is cleared.
   */
  public void save() throws Exception
  {
    if (deleted)
      throw new InvalidStateException(-1, "FactuurTemplate is deleted!");

    if (!stored)
      insert();
    else if (dirty)
      update();

    updateDefered = false;
  }

  /**
   * Writes all columns where the key equals the last known database index, and then makes that
   * index current.
   */
  private void update() throws Exception
  {
    final ConnectionProvider provider = getConnectionProvider();
    final DBMapping mapping = provider.getDBMapping();
    final DBConnection dbc;

    // Within a transaction the connection comes from the transaction, so the write joins it.
    if (provider instanceof AtomicDBTransaction)
      dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
    else
      dbc = provider.getConnection();

    // Old key for the WHERE clause. For example, with row 5 and setIndex(9) the statement becomes
    // SET Index=9 ... WHERE Index=5, and updateDBImage afterwards records 9.
    final DBImage image = currentDBImage;

    // The prepared statement is cached on the connection under this key and built only on first
    // use.
    final StringBuffer key = new StringBuffer("nl.braravel.billing.db.FactuurTemplate.save");
    try
    {
      PreparedStatement prep = dbc.getPreparedStatement(key.toString());
      if (prep == null)
      {
        prep = dbc.getPreparedStatement(key.toString(), " UPDATE "
            + provider.getPrefix() + pmd.getTableName(provider)
            + " SET " + pmd.getFieldName("Index", provider)
            + " = ? " + ", " + pmd.getFieldName("Verzorgingsgebied", provider)
            + " = ? " + ", " + pmd.getFieldName("Naam", provider)
            + " = ? " + ", " + pmd.getFieldName("Template", provider)
            + " = ? " + ", " + pmd.getFieldName("Wijzigbaar", provider)
            + " = ? " + ", " + pmd.getFieldName("Wisbaar", provider)
            + " = ? " + ", " + pmd.getFieldName("Datumformaat", provider)
            + " = ? " + ", " + pmd.getFieldName("ConceptfactuurImageId", provider)
            + " = ? " + ", " + pmd.getFieldName("KopieFactuurImageId", provider)
            + " = ? " + " WHERE "
            + pmd.getFieldName("Index", provider)
            + " = ? ");
      }

      // Parameters follow the SET list in order; the tenth is the WHERE key.
      int parmIndex = 1;
      prep.setObject(parmIndex++, new Integer(index), mapping.getJDBCTypeFor("int"));
      prep.setObject(parmIndex++, verzorgingsgebied, mapping.getJDBCTypeFor("String"));
      prep.setObject(parmIndex++, naam, mapping.getJDBCTypeFor("String"));

      if (template == null)
        prep.setNull(parmIndex++, mapping.getJDBCTypeFor("byte[]"));
      else
        prep.setObject(parmIndex++, template, mapping.getJDBCTypeFor("byte[]"));
      prep.setObject(parmIndex++, new Boolean(wijzigbaar), mapping.getJDBCTypeFor("boolean"));
      prep.setObject(parmIndex++, new Boolean(wisbaar), mapping.getJDBCTypeFor("boolean"));
      prep.setObject(parmIndex++, new Integer(datumformaat), mapping.getJDBCTypeFor("int"));
      prep.setObject(parmIndex++, new Integer(conceptfactuurImageId), mapping.getJDBCTypeFor("int"));
      prep.setObject(parmIndex++, new Integer(kopieFactuurImageId), mapping.getJDBCTypeFor("int"));
      prep.setObject(parmIndex++, new Integer(image.index), mapping.getJDBCTypeFor("int"));
      // Zero rows means no row still has the old key, so in-transaction state is rolled back, key
      // field included, before the error is raised.
      final int n = prep.executeUpdate();
      if (n == 0)
      {
        rollback(true);
        throw new UpdateException("FactuurTemplate modified by other user!", this);
      }

      // Now we are sure that the action was atomic so:
      updateDBImage();
      dirty = false;
      stored = true;
      if (provider instanceof AtomicDBTransaction && !participatingInTransaction)
      {
        ((AtomicDBTransaction)provider).addListener(this);
        participatingInTransaction = true;
      }
    }
    catch (Exception e)
    {
      // Persistence-layer exceptions pass on unlogged; others are logged first.
      if (!(e instanceof JSQLException))
        Log.error(e.getMessage());
      throw e;
    }
    finally
    {
      // The connection is returned on success and on failure.
      provider.returnConnection(dbc);
    }
  }

  private void insert() throws Exception
  {
    final ConnectionProvider provider = getConnectionProvider();
    final DBMapping mapping = provider.getDBMapping();

    final DBConnection dbc;
    if (provider instanceof AtomicDBTransaction)
      dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
    else
      dbc = provider.getConnection();
    // Marked stored before the write and cleared again if it fails.
    stored = true;
    try
    {
      PreparedStatement prep = dbc.getPreparedStatement("nl.braravel.billing.db.FactuurTemplate.insert");
      if (prep == null)
      {
        prep = dbc.getPreparedStatement("nl.braravel.billing.db.FactuurTemplate.insert",
            "INSERT INTO " + provider.getPrefix()
            + pmd.getTableName(provider) + " ( "
            + pmd.getFieldName("Index", provider) + ", "
            + pmd.getFieldName("Verzorgingsgebied", provider) + ", "
            + pmd.getFieldName("Naam", provider) + ", "
            + pmd.getFieldName("Template", provider) + ", "
            + pmd.getFieldName("Wijzigbaar", provider) + ", "
            + pmd.getFieldName("Wisbaar", provider) + ", "
            + pmd.getFieldName("Datumformaat", provider) + ", "
            + pmd.getFieldName("ConceptfactuurImageId", provider) + ", "
            + pmd.getFieldName("KopieFactuurImageId", provider) + ") VALUES (?,?,?,?,?,?,?,?,?)");
      }

      prep.setObject(1, new Integer(index), mapping.getJDBCTypeFor("int"));
      prep.setObject(2, verzorgingsgebied, mapping.getJDBCTypeFor("String"));
      prep.setObject(3, naam, mapping.getJDBCTypeFor("String"));

      if (template == null)
        prep.setNull(4, mapping.getJDBCTypeFor("byte[]"));
      else
        prep.setObject(4, this.template, mapping.getJDBCTypeFor("byte[]"));
      prep.setObject(5, new Boolean(wijzigbaar), mapping.getJDBCTypeFor("boolean"));
      prep.setObject(6, new Boolean(wisbaar), mapping.getJDBCTypeFor("boolean"));
      prep.setObject(7, new Integer(datumformaat), mapping.getJDBCTypeFor("int"));
      prep.setObject(8, new Integer(conceptfactuurImageId), mapping.getJDBCTypeFor("int"));
      prep.setObject(9, new Integer(kopieFactuurImageId), mapping.getJDBCTypeFor("int"));

      // The returned row count is not checked.
      prep.executeUpdate();
      // The transaction image records the object as new.
      stored = false;
      updateDBImage();
      // Restored right after the image was taken, so a rollback sets stored back to false and
      // removes the object from the cache.
      stored = true;
      dirty = false;

      // Registers the new object in the persistence manager's cache.
      DBPersistenceManager.cache(this);

      if (provider instanceof AtomicDBTransaction && !participatingInTransaction)
      {
        ((AtomicDBTransaction)provider).addListener(this);
        participatingInTransaction = true;
      }
    }
    catch (CreateException e)
    {
      // Insert failures from the persistence layer pass on unlogged; others are logged.
      stored = false;
      throw e;
    }
    catch (Exception e)
    {
      stored = false;
      Log.error(e.getMessage());
      throw e;
    }
    finally
    {
      provider.returnConnection(dbc);
    }
  }

  /**
   * Under an inactive transaction this throws before any field changes. On the first change to a
   * stored object it snapshots the database key.
   */
  public void preSet() throws Exception
  {
    if (underConstruction)
      return;

    validateProvider();

    if (currentDBImage == null && stored)
      updateDBImage();

    dirty = true;
  }

  /**
   * Without a transaction any change is allowed; with one, it must have been started.
   */
  private void validateProvider() throws Exception
  {
    final ConnectionProvider provider = getConnectionProvider();
    if (!(provider instanceof AtomicDBTransaction))
      return;
    else if (!((AtomicDBTransaction)provider).isActive())
      throw new Exception(
          "Current transaction set but not active! Start transaction before modifying BusinessObjects!");
  }

  protected void updateTransactionImage() throws Exception
  {
    updateTransactionImage(false);
  }

  /**
   * A refresh is skipped when an image already exists, unless force is set. Transaction images are
   * kept only under an AtomicDBTransaction.
   */
  protected void updateTransactionImage(boolean force) throws Exception
  {
    final ConnectionProvider provider = getConnectionProvider();
    if ((transactionImage != null && !force) || !(provider instanceof AtomicDBTransaction))
      return;

    // Mirror the current DB values in the transaction image, so a rollback can restore them.
    if (transactionImage == null)
      transactionImage = new TransactionImage();
    if (transactionImage.dbImage == null)
      transactionImage.dbImage = new DBImage();
    // The key comes from the database snapshot when one exists, otherwise from the current field.
    transactionImage.dbImage.index = currentDBImage == null ? index : currentDBImage.index;
    transactionImage.stored = stored;
    transactionImage.deleted = deleted;
  }

  /**
   * Resets state to the transaction image; without one, only the cache and the deferral are
   * cleared.
   */
  public void rollback(boolean includeBOFields) throws Exception
  {
    if (relationalCache != null)
      relationalCache.clear();
    updateDefered = false;

    if (transactionImage == null)
      return;

    // Restores the key used for the next update's WHERE clause.
    currentDBImage.index = transactionImage.dbImage.index;

    // Only the index field is restored; the other columns keep their in-memory values until
    // refreshData.
    if (includeBOFields)
    {
      index = transactionImage.dbImage.index;
    }

    stored = transactionImage.stored;
    deleted = transactionImage.deleted;
// If stored, dirty is not changed.. This means that manual
// database fields can be restored with the refreshData() method.

    participatingInTransaction = false;

    // An object whose insert is undone leaves the cache, so no lookup hands it out.
    if (!stored)
      DBPersistenceManager.removeFromCache(this);
  }

  /**
   * A deleted object leaves the cache; otherwise the image is forced to the committed state so a
   * later rollback returns here.
   */
  public void commit() throws Exception
  {
    if (deleted)
    {
      DBPersistenceManager.removeFromCache(this);
    }
    else
    {
      updateTransactionImage(true);
    }
    participatingInTransaction = false;
    updateDefered = false;
  }

  public PersistenceMetaData getPersistenceMetaData()
  {
    return FactuurTemplate_Impl.pmd;
  }

  public boolean isDeleted()
  {
    return deleted;
  }

  public int getDBId()
  {
    return dbd.getDBId();
  }

  public DBData getDBData()
  {
    return this.dbd;
  }

  /**
   * Registers the object with the transaction once and reports true from then on; without a
   * transaction or with deferral off it returns false, so autoUpdate saves at once.
   */
  protected boolean deferUpdate() throws Exception
  {
    if (!deferUpdates)
      return false;

    if (!updateDefered)
    {
      final ConnectionProvider provider = getConnectionProvider();
      if (!(provider instanceof AtomicDBTransaction))
        return false;

      ((AtomicDBTransaction)provider).setDeferedForUpdate(this);
      updateDefered = true;
    }
    return updateDefered;
  }

  protected boolean isCachedRelation(String relation)
  {
    return (relationalCache == null ? false : relationalCache.containsKey(relation));
  }

  /**
   * A list is fixated before caching; the cached object is returned as passed in.
   */
  public Object addCachedRelationObject(String relation, Object object)
  {
    if (!cacheRelations)
      return object;

    if (relationalCache == null)
    {
      relationalCache = new HashMap();
    }
    if (object instanceof ArrayListImpl)
      ((ArrayListImpl)object).fixate();

    relationalCache.put(relation, object);

    return object;
  }

  /**
   * Cached single objects that were deleted read as null; cached lists come back as a copy without
   * deleted members, leaving the cached list unchanged.
   */
  protected Object getCachedRelationObject(String relation)
  {
    if (relationalCache == null)
      return null;

    Object o = relationalCache.get(relation);
    if (o instanceof BusinessObject_Impl)
      return ((BusinessObject_Impl)o).isDeleted() ? null : o;
    else if (o instanceof ArrayListImpl)
    {
      final ArrayList list = ((ArrayListImpl)o).getBaseCopy();
      // Drop deleted objects from a copy of the cached list.
      BusinessObject_Impl bo;
      for (int x = 0; x < list.size(); x++)
      {
        bo = (BusinessObject_Impl)list.get(x);
        if (bo.isDeleted())
        {
          // Stepping x back makes the next element, which shifts into slot x, get checked; for
          // example, [a deleted, b] removes a at 0, then checks b at 0.
          list.remove(x--);

        }
      }
      return list;
    }
    return o;
  }

  public void clearCachedRelation(String relation)
  {
    if (relationalCache != null)
      relationalCache.remove(relation);
  }
}
