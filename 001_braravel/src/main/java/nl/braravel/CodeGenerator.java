/*
 * Reads table and column metadata from an AS400 database over JDBC and merges it into an XML
 * application model, which SQLClassGenerator and SQLSupportClassGenerator then turn into sources.
 * generate() drives a run in a fixed order: it computes the model and target paths, registers a
 * default DBData built from SYSTEM, USER, PASSWORD and library, rebuilds the model file, adds new
 * text keys to Texts.properties and optionally re-sorts that file. The connection fields,
 * applicationName, applicationPackage, developmentFAKModelLibrary and the static tables map must
 * hold values before generate() runs. Column field names come from a field-data table, then from
 * fieldNameMap, then from the column name itself. All file paths resolve against a project root
 * found by walking up from this class file to a WEB-INF folder.
 */
package nl.braravel;

import com.ibm.as400.access.AS400;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.URL;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

import nl.quarara.jeelog.Log;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.ModelHelper;
import nl.quarara.jsql.SQLClassGenerator;
import nl.quarara.jsql.SQLSupportClassGenerator;
import nl.quarara.jsql.sql.ColumnDefinition;
import nl.quarara.jsql.sql.DBConnectionPool;
import nl.quarara.jsql.sql.ForeignKeyDefinition;
import nl.quarara.jsql.sql.IndexDefinition;
import nl.quarara.jsql.sql.PrimaryKeyDefinition;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class CodeGenerator 
{
    /**
     * Defaults: the model lives at model/billing.xml and sources go to src, both under the project
     * root. No backups are made, text keys are sorted, and both sources and support classes are
     * generated. The single translation turns "%" into "Percentage" for composeName.
     */
    public CodeGenerator() 
    {
    	translations.put("%", "Percentage");
    	relativePathToModelXML="model/billing.xml";
    	relativePathToTargetFolder="src";
    	createBackupFiles=false;
    	sortTextKeys=true;
    	generateSources=true;
    	generateSupportClasses=true;
    	helpBuffer=new StringBuffer();
    }
    /**
     * Keys are table names and are matched against upper-cased metadata names, so only upper-case
     * keys can match. Element 0 of each String[] value becomes the name of a newly created
     * BusinessObject. The map is static and shared by every instance.
     */
    protected static HashMap tables=new HashMap();
    /**
     * Host name and credentials used by the generate() JDBC URL, the field-data connection and the
     * AS400 object; all three default to empty.
     */
    protected String SYSTEM="";
    protected String USER="";
    protected String PASSWORD="";
	/**
	 * Attribute names are read from existing model elements and written to new ones. Renaming one
	 * would stop existing model files from supplying that value.
	 */
	private static String ATTRIBUTE_NAME="name";
	private static String ATTRIBUTE_COLUMN="column";
	private static String ATTRIBUTE_DESCRIPTION="description";
	private static String ATTRIBUTE_HIDDEN="hidden";
	private static String ATTRIBUTE_INITIALISE="initialise";
	private static String ATTRIBUTE_INITIALVALUE="initialvalue";
	private static String ATTRIBUTE_READONLY="read_only";
	private static String ATTRIBUTE_CASE="case";
	private static String ATTRIBUTE_MANDATORY="mandatory";
	private static String ATTRIBUTE_SUPRESSFORMAT="suppress-fomat";
	private static String ATTRIBUTE_NUMBERSONLY="numbers-only";   
	private static String ATTRIBUTE_TEXTKEY="textkey";   
	private static String ATTRIBUTE_TEXTKEYSHORT="textkey_short";   
	private static String ATTRIBUTE_TEXTKEYDESCRIPTION="textkey_description";  
    /**
     * Placed after "libraries=" in the JDBC URL; TableDefinition parses it back out and splits it
     * on spaces, commas or colons, so it may list several schemas.
     */
    protected String library="";
	/**
	 * Schema that qualifies the YFLDDTARFP query in getFAKFieldDataMap.
	 */
	protected String developmentFAKModelLibrary="";
	/**
	 * Filled once by getFAKFieldDataMap and keyed by getDdsName().
	 */
	protected HashMap fakFieldDataMap;
	/**
	 * Fallback names keyed by the full column name, consulted only when the field-data lookup
	 * yields no name.
	 */
	protected HashMap fieldNameMap=new HashMap();
	
	
	protected boolean debug=false;
	/**
	 * Substring replacements applied by composeName after its character replacements. A value must
	 * not contain its own key, or the replace loop there never ends.
	 */
	private HashMap translations=new HashMap();
    protected String relativePathToModelXML;
    protected  String relativePathToTargetFolder;
	boolean  createBackupFiles;
	boolean  sortTextKeys;
	boolean  generateSources;
    protected boolean generateSupportClasses;
	protected String languageCodeFilePreFix;
    /**
     * Static cache for getProjectRootFolder, so the class-file walk happens once per JVM.
     */
    static File projectFolder;
	File modelFile;
	File targetFile;
	protected String applicationName;
	protected String applicationPackage;
	/**
	 * Scratch buffer for strip. It is cleared at the start of each call and its content is copied
	 * out with toString.
	 */
	private StringBuffer helpBuffer;
	protected AS400 as400;

	/**
	 * initialise must run first because createXMLAndLanguageKeys reads modelFile. The default
	 * DBData must be registered before the model step, because TableDefinition reads the URL back
	 * through DBData.getDefaultDBData(applicationName) and the pool is fetched by the same name.
	 * The run ends with System.exit(0), so a caller regains no control afterwards.
	 */
	public void generate() throws Exception
    {
        initialise();
        // The name argument is null and the schema is empty. The four false flags turn off
        // automatic creation of tables and automatic adding, modifying and dropping of columns,
        // following the constructor parameter names.
        DBData dbData=new CodeGeneratorDBData( applicationName,
        		/*_name*/null,
                "com.ibm.as400.access.AS400JDBCDriver",
                "jdbc:as400:"+SYSTEM+";libraries="+library+";naming=system;prompt=false;sort=language;sort weight=shared;date format=iso;errors=full;lob threshold=65536;extended dynamic=false;",
                "",
                ""+USER+"",
                ""+PASSWORD+"",
                false,
                false,
           		false,
           		false);

        DBPersistenceManager.setDefaultDataBase(dbData);
        
        
        // The returned map holds one text key per attribute in three variants, each mapped to the
        // stripped column remarks.
        HashMap languageKeys=createXMLAndLanguageKeys(tables);
        updateTextKeys(languageKeys);

        // Both generators read the model file just written and write under targetFile.
        if(generateSources) new SQLClassGenerator(modelFile,targetFile).createModel();
        if(generateSupportClasses) new SQLSupportClassGenerator(modelFile, targetFile).createAll();
        System.out.println("Ready!");

        System.exit(0);
    }
    
    /**
     * The first nine arguments go to DBData's constructor. The modify and drop flags have no slot
     * there, so they are assigned straight to the inherited fields afterwards.
     */
    class CodeGeneratorDBData extends DBData{
        
        protected CodeGeneratorDBData(String application, java.lang.String _name, String _driver, String _url, String _schema, String _user, String _password, boolean _autoCreateTables, boolean _autoAddColumns,	boolean _autoModifyColumns,	boolean _autoDropColumns)
        {
            super(application,_name,_driver,_url,_schema,_user,_password,_autoCreateTables,_autoAddColumns);
            autoModifyColumns=_autoModifyColumns;
            autoDropColumns=_autoDropColumns;
        }
    }

    /**
     * Must run before the model step, since it sets modelFile and targetFile.
     */
    private void initialise()
    {
        String className=CodeGenerator.class.getName();
        if(className.lastIndexOf(".")>=0)
        {
            className=className.substring(className.lastIndexOf(".")+1);
        }

        // With a project root of /work/app and the defaults, modelFile is
        // /work/app/model/billing.xml and targetFile is /work/app/src.
        modelFile=new File(getProjectRootFolder()+"/"+relativePathToModelXML);
        targetFile=new File(getProjectRootFolder()+"/"+relativePathToTargetFolder);
    }

    /**
     * The new element comes from the node's owner document. DOM returns null for a Document node
     * itself, which is why the root element of a fresh model is created directly on the document.
     */
    public Element appendElement(Node node,String tagName)
    {
        Element element=node.getOwnerDocument().createElement(tagName);
        node.appendChild(element);
        return element;
    }

    /**
     * Scans only direct children in document order and returns the first match, or null.
     * getAttribute yields "" for a missing attribute, so an empty attributeValue also matches
     * elements that lack the attribute.
     */
    public Element getFirstChildElementWithNameAndAttributeValue(Node node, String elementName, String attributeName, String attributeValue)
    {
        NodeList list=node.getChildNodes();
        for (int i = 0; i < list.getLength(); i++)
        {
            Node childNode=list.item(i);
            if(childNode instanceof Element && elementName.equals(childNode.getNodeName()))
            {
                Element element=(Element)childNode;
                if(element.getAttribute(attributeName).equals(attributeValue))
                {
                    return element;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first direct child element with that tag, or null. Text and comment nodes are
     * skipped.
     */
    public Element getFirstChildElementWithName(Node node, String elementName)
    {
        NodeList list=node.getChildNodes();
        for (int i = 0; i < list.getLength(); i++)
        {
            Node childNode=list.item(i);
            if(childNode instanceof Element && elementName.equals(childNode.getNodeName()))
            {
                return (Element) childNode;
            }
        }
        return null;
    }

    /**
     * Repeated calls return the same element, so rerunning the generator does not duplicate
     * container elements such as Attributes.
     */
    public Element getOrCreateFirstChildElementWithName(Node node, String elementName)
    {
        Element element=getFirstChildElementWithName(node,elementName);
        if(element==null)
        {
            element=appendElement(node,elementName);
        }
        return element;
    }


    
    /**
     * Merges database columns into the model for every table that is both in the given map and
     * found in the metadata. Hand-edited attribute values on existing elements are kept, name,
     * length and decimals are refreshed, and elements for vanished columns are removed. The
     * document is then written back over modelFile.
     */
    public HashMap createXMLAndLanguageKeys(HashMap tables) throws Exception
    {
		HashMap languageKeys=new HashMap();
        Document modelDocument;
        Element businessObjects;
        // An existing model is reused so earlier manual edits survive. Otherwise a new document is
        // built with default GenerationData/ClassData settings, taking the package and application
        // name from the fields.
        if(modelFile.exists())
        {
            DocumentBuilderFactory factory=DocumentBuilderFactory.newInstance();
            // no external entities or DTDs
            factory.setFeature("http://xml.org/sax/features/external-general-entities",false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",false);
            modelDocument=factory.newDocumentBuilder().parse(modelFile);
            Element applicationModel=getOrCreateFirstChildElementWithName(modelDocument,"ApplicationModel");
            businessObjects=getOrCreateFirstChildElementWithName(applicationModel, "BusinessObjects");
        }else{
            // A fresh document is created without the entity settings because nothing is parsed.
            modelDocument=DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element applicationModel=modelDocument.createElement("ApplicationModel");
            modelDocument.appendChild(applicationModel);
            Element generationData=appendElement(applicationModel,"GenerationData");
            Element classData=appendElement(generationData,"ClassData");
            classData.setAttribute("application_name",applicationName);
            classData.setAttribute("apply_temp_fac_fix","false");
            classData.setAttribute("databeans_support","true");
            classData.setAttribute("default_textkey_prefix","");
            classData.setAttribute("general_delete_support","true");
            classData.setAttribute("general_query_support","true");
            classData.setAttribute("general_update_support","true");
            classData.setAttribute("generate_findOrCreate_methods","true");
            classData.setAttribute("implement_vegas_interfaces","true");
            classData.setAttribute("logging","jeelog");
            classData.setAttribute("optimistic_locking","off");
            classData.setAttribute("package",applicationPackage);
            classData.setAttribute("style","Standard");
            classData.setAttribute("target_IDE","Other");
            classData.setAttribute("trim_texts","after read");
            businessObjects=appendElement(applicationModel,"BusinessObjects");
        }


        // A bare TableDefinition serves only as the receiver for the lookup. The result is keyed
        // by the upper-cased table name and already holds each table's columns.
        HashMap tableDefinitons=new TableDefinition().getTableDefinitions(DBConnectionPool.getInstance(applicationName));
        System.out.println(tableDefinitons);

        Iterator iter=tables.keySet().iterator();
        while(iter.hasNext())
        {
        	String table=(String)iter.next();
        	// Requested tables that are absent from the listed libraries are skipped without any
        	// message.
        	if(!tableDefinitons.containsKey(table))continue;
	        TableDefinition tableDefinition=(TableDefinition)tableDefinitons.get(table);
            System.out.println("\n*** START NEW TABLE ***");
            System.out.println("Table "+tableDefinition.tableName+" found in "+tableDefinition.tableSchema);
            // BusinessObjects are matched on their table attribute. An existing one keeps its name
            // and other settings; only a new one takes its name from element 0 of the tables
            // entry.
            Element  businessObject=getFirstChildElementWithNameAndAttributeValue(businessObjects,"BusinessObject","table",table);
            if(businessObject==null)
            {
                businessObject=appendElement(businessObjects,"BusinessObject");
                businessObject.setAttribute("table",table);
                businessObject.setAttribute("name",((String[])tables.get(table))[0]);
                businessObject.setAttribute("trim_texts","default");
            }
            Element attributes=getOrCreateFirstChildElementWithName(businessObject,"Attributes");

            // Indexes the existing attribute elements by column. Entries are removed as columns
            // are matched with the same element type, and whatever is left is deleted after the
            // column loop. An element without a column attribute is indexed under "".
            HashMap attributeMap=new HashMap();
            NodeList list=attributes.getChildNodes();
            for (int i = 0; i < list.getLength(); i++)
            {
                if(list.item(i) instanceof Element)
                {
                    Element element=(Element)list.item(i);
                    attributeMap.put(element.getAttribute(ATTRIBUTE_COLUMN),element);
                }
            }
            HashMap columnDefinitons=tableDefinition.getColumnDefinitions();
            // Columns come in HashMap order, so new attribute elements are appended in no fixed
            // order.
            for (Iterator iterator = columnDefinitons.keySet().iterator(); iterator.hasNext();)
            {
                String key= (String) iterator.next();
                ColumnDefinition columnDefinition=(ColumnDefinition)columnDefinitons.get(key);

                Element element=(Element) attributeMap.get(columnDefinition.columnName);
                
                // Null remarks become "", and strip blanks out characters such as ':' and '=',
                // which have meaning in a properties file.
                String remarks=columnDefinition.remarks==null?"":strip(columnDefinition.remarks);//sometimes containing / ? ' etc    
                // For a known column every setting is read from its element, and a missing
                // attribute reads as "". The literal defaults apply only to columns new to the
                // model.
                String description=element!=null?element.getAttribute(ATTRIBUTE_DESCRIPTION):remarks;
                String hidden=element!=null?element.getAttribute(ATTRIBUTE_HIDDEN):"false";
                String initialise=element!=null?element.getAttribute(ATTRIBUTE_INITIALISE):"true";
                String initialvalue=element!=null?element.getAttribute(ATTRIBUTE_INITIALVALUE):"";
                String read_only=element!=null?element.getAttribute(ATTRIBUTE_READONLY):"false";
                String _case=element!=null?element.getAttribute(ATTRIBUTE_CASE):"mixed";
                String mandatory=element!=null?element.getAttribute(ATTRIBUTE_MANDATORY):"false";
                String supressFormat=element!=null?element.getAttribute(ATTRIBUTE_SUPRESSFORMAT):"false";
                String numbersOnly=element!=null?element.getAttribute(ATTRIBUTE_NUMBERSONLY):"false";
                
                // The field name is recomputed on every run and written even on existing elements,
                // so it tracks the field-data table.
                String name=getJavaFieldNameForDDSName(columnDefinition.columnName);
                
                // A new column's key comes from ModelHelper.convertToJavaFieldName of the field
                // name. The short and long keys append "-short" and "-long", so a key X yields
                // X-short and X-long.
                String textKey=element!=null?element.getAttribute(ATTRIBUTE_TEXTKEY):ModelHelper.convertToJavaFieldName(name);
                String textKeyShort=element!=null?element.getAttribute(ATTRIBUTE_TEXTKEYSHORT):textKey+"-short";
                String textKeyDescription=element!=null?element.getAttribute(ATTRIBUTE_TEXTKEYDESCRIPTION):textKey+"-long";
                // Every key variant gets the remarks as its text. updateProperties adds only keys
                // missing from the file, so existing translations are never overwritten.
                languageKeys.put(textKey,remarks);
                languageKeys.put(textKeyShort,remarks);
                languageKeys.put(textKeyDescription,remarks);
                
                
                
                // CHAR and VARCHAR map to Text and DATE, TIMESTAMP and TIME to their own element
                // types. Any other type maps to Numeric with zero decimals or Amount with more.
                // DECIMAL(9,2) becomes Amount and DECIMAL(7,0) becomes Numeric; a negative decimal
                // count keeps Text.
                String nodeName="Text";
                int type=columnDefinition.sqlType;
                if(type==java.sql.Types.CHAR || type==java.sql.Types.VARCHAR)
                {
                	nodeName="Text";
                }else if(type==java.sql.Types.DATE){
                	nodeName="Date";
                }else if(type==java.sql.Types.TIMESTAMP){
                	nodeName="Timestamp";
                }else if(type==java.sql.Types.TIME){
                	nodeName="Time";
                }else if(columnDefinition.decimalDigits==0){
                	nodeName="Numeric";
                }else if(columnDefinition.decimalDigits>0){
                	nodeName="Amount";
                }
               
                if(element!=null)//element bestaat al!
                {
                	// When the element type no longer fits, a new element is built from the values
                	// already read off the old one. The old one stays in attributeMap and is
                	// removed later. Only initialvalue is reset: to "" for character types and to
                	// "0" for NUMERIC, DECIMAL and DOUBLE. A column going from CHAR to
                	// DECIMAL(5,2) thus gets a new Amount element with initialvalue "0".
                	if(!element.getNodeName().equals(nodeName))//in xml is type niet juist!
                	{
                		element=null;//maak nieuw element aan
                		if(type==java.sql.Types.CHAR || type==java.sql.Types.VARCHAR)
                		{
                			initialvalue="";
                		}else if(type==java.sql.Types.NUMERIC || type==java.sql.Types.DECIMAL || type==java.sql.Types.DOUBLE){
                			initialvalue="0";
                		}
                	}else{
                		// Taking the matched element out of attributeMap keeps it from the
                		// deletion pass after the loop.
                		attributeMap.remove(columnDefinition.columnName);
                		element.setAttribute(ATTRIBUTE_NAME,name);
                	}
                }
                
                // A new element is appended at the end of Attributes and receives every setting
                // explicitly, so the model never relies on attribute defaults.
                if(element==null)
                {

                    element=appendElement(attributes,nodeName);
                    element.setAttribute(ATTRIBUTE_COLUMN,columnDefinition.columnName);
                    element.setAttribute(ATTRIBUTE_NAME,name);
                    element.setAttribute(ATTRIBUTE_DESCRIPTION,description);
                    element.setAttribute(ATTRIBUTE_HIDDEN,hidden);
                    element.setAttribute(ATTRIBUTE_READONLY,read_only);
                    element.setAttribute(ATTRIBUTE_MANDATORY,mandatory);
                    element.setAttribute(ATTRIBUTE_CASE,_case);
                    element.setAttribute(ATTRIBUTE_SUPRESSFORMAT,supressFormat);
                    element.setAttribute(ATTRIBUTE_NUMBERSONLY,numbersOnly);
                    element.setAttribute(ATTRIBUTE_INITIALISE,initialise);
                    element.setAttribute(ATTRIBUTE_INITIALVALUE,initialvalue);
                    element.setAttribute(ATTRIBUTE_TEXTKEY,textKey);
                    element.setAttribute(ATTRIBUTE_TEXTKEYSHORT,textKeyShort);
                    element.setAttribute(ATTRIBUTE_TEXTKEYDESCRIPTION,textKeyDescription);
                }
               // Length and decimals are refreshed on every run for both new and kept elements.
               // Decimals are written only for DECIMAL, NUMERIC and DOUBLE columns.
               element.setAttribute("length",String.valueOf(columnDefinition.columnSize));
               if(type==java.sql.Types.DECIMAL || type==java.sql.Types.NUMERIC || type==java.sql.Types.DOUBLE)
               {
                   element.setAttribute("decimals",String.valueOf(columnDefinition.decimalDigits));
               }
            }
            // What is left are elements for columns no longer in the table, plus elements replaced
            // because their type changed; each is detached from its parent.
            if(!attributeMap.isEmpty())
            {
                for (Iterator iterator = attributeMap.values().iterator(); iterator.hasNext();)
                {
                    Element attribute = (Element) iterator.next();
                    attribute.getParentNode().removeChild(attribute);
                }
            }
        }
        
        // Parent folders are created or a backup is made before FileWriter truncates the existing
        // model.
        createFileOrCreateBackup(modelFile);
        // Serializes the whole document back over modelFile with two-space indenting.
        OutputFormat format= new OutputFormat(modelDocument);
        format.setIndenting(true);
        format.setIndent(2);
		Writer output=new BufferedWriter(new FileWriter(modelFile));
        XMLSerializer serializer=new XMLSerializer(output,format);
        serializer.serialize(modelDocument);
        return languageKeys;
    }

   /**
    * Replaces each of / ? , : ! = ' # with a space, so the length stays the same. "Amount:
    * net/gross" becomes "Amount  net gross". The shared helpBuffer makes concurrent calls on one
    * instance interfere.
    */
   private String strip(String string) 
    {
    		helpBuffer.setLength(0);
			for(int i=0;i<string.length();i++)
			{
				char c=string.charAt(i);
				if(c=='/' || c=='?' || c==',' || c==':'  || c=='!' ||  c=='='  || c=='\''  || c=='#')// vunzige chars
				{
					helpBuffer.append(' ');
					continue;
				}
				helpBuffer.append(c);
			}
			return helpBuffer.toString();
	}

    /**
     * Replaces \ / * . # ) ( $ with '_', applies the translations, then splits on single spaces
     * and drops empty parts. The first part is kept as is and each later part gets an upper-case
     * first letter, so "net % due" becomes "net Percentage due" and then "netPercentageDue". The
     * first-part test uses the index, so after a leading space the first word kept is also
     * capitalised.
     */
    private String composeName(String prefix,String name) throws Exception
    {

    	name=name.replace('\\','_').replace('/','_').replace('*','_').replace('.','_').replace('#','_').replace(')','_').replace('(','_').replace('$','_');

    	for(Iterator iter=translations.keySet().iterator();iter.hasNext();)
    	{
    		String string=(String)iter.next();
    		int x;
			while((x=name.indexOf(string))>=0)//zoek string
	    	{
				name=name.substring(0,x)+translations.get(string)+name.substring(x+string.length());
	    	}
    	}
	    StringBuffer sb=new StringBuffer();
	    String[] parts=name.split(" ");
	    for(int i=0;i<parts.length;i++)
	    {
	    	if(parts[i].length()==0)continue;//laat niet-chars weg
	    	if(i==0)
	    	{
	    		sb.append(parts[i]);
	    	}else{
	    		sb.append(Character.toUpperCase(parts[i].charAt(0))+parts[i].substring(1));
	    	}
	    }
         return sb.toString();
   }



    /**
     * The properties file is fixed at <root>/src/language-support/Texts.properties, whatever
     * relativePathToTargetFolder says. Sorting runs after the store, so the sorted layout is what
     * stays on disk.
     */
    public void updateTextKeys(HashMap languageCodes) throws Exception
    {

        File language=new File(getProjectRootFolder().getPath()+"/src/language-support/Texts.properties");
        updateProperties(languageCodes,language);
        if(sortTextKeys)
        {
        	TextKeySorter.sortEntrys(language);
        }

    }

    /**
     * The file must already exist, or the FileInputStream throws. Only keys not yet present are
     * added. store rewrites the whole file with escaped entries in hash order and a leading date
     * comment, dropping earlier comments and blank lines.
     */
    void updateProperties(HashMap map, File file) throws Exception
    {
        Properties properties=new Properties();
        properties.load(new FileInputStream(file));
        for (Iterator iter = map.keySet().iterator(); iter.hasNext();)
        {
            String textKey =  (String)iter.next();
            if(!properties.containsKey(textKey))
            {
                properties.put(textKey,map.get(textKey));
            }
        }
        properties.store(new FileOutputStream(file),null);

    }

    /**
     * Each string is written as one CRLF-terminated line and echoed to the console. Backup or
     * folder creation happens before the file is truncated.
     */
    void writeFile(File file,List  list) throws Exception
    {
        createFileOrCreateBackup(file);
        FileWriter w=new FileWriter(file);
	    BufferedWriter bw=new BufferedWriter(w);
	    for(int i=0;i<list.size();i++)
	    {
	    	bw.write((String)list.get(i));
	    	bw.write("\r\n");
	    	System.out.println(list.get(i));
	    }
	    bw.flush();
	    bw.close();
	    System.out.println("Updated "+file.getName());
    }

    /**
     * A missing file is created together with its parent folders. An existing file is copied only
     * when createBackupFiles is set, to a name with "_backup_" and Date.toString (':' and ' '
     * replaced by '_') inserted before the last '.', e.g. Texts_backup_<date>.properties. The path
     * must contain a '.'.
     */
    void createFileOrCreateBackup(File file) throws Exception
    {
        if(!file.exists())
        {
            file.getParentFile().mkdirs();
            file.createNewFile();
        }else if(createBackupFiles){
            String path=file.getPath();
            int x=path.lastIndexOf('.');
            File backupFile=new File(path.substring(0,x)+"_backup_"+new Date(System.currentTimeMillis()).toString().replace(':','_').replace(' ','_')+path.substring(x));
            backupFile.createNewFile();
            InputStream in = new FileInputStream(file);
            OutputStream out = new FileOutputStream(backupFile,false);
            byte[] buf = new byte[1024];
            int len;
            // Copies in 1024-byte chunks until read reports end of stream.
            while ((len = in.read(buf)) > 0)
            {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
            System.out.println("Create backup "+backupFile.getPath());
        }
    }








    /**
     * Holds one getTables row and that table's column definitions. A bare instance also serves as
     * the factory for the lookup. Being an inner class, it reads applicationName from the
     * enclosing generator. Primary key, foreign key and index definitions are fetched on first
     * request.
     */
    class TableDefinition
    {
        public String tableCatalog;
        public String tableSchema;
        public String tableName;
        public String tableType;
        public String explanatoryComment;
        private HashMap columnDefinitions;
        private HashMap indexDefinitions;
        private HashMap foreignKeyDefinitions;
        private PrimaryKeyDefinition primaryKeyDefinition;
        private DatabaseMetaData meta;

        public HashMap getTableDefinitions(DBConnectionPool pool) throws Exception
        {
            // Lists both tables and views.
            return getTableDefinitions(new String[]{"TABLE","VIEW"},pool);
        }

        public HashMap getTableDefinitions(String[] types, DBConnectionPool pool) throws Exception
        {
            // In JDBC metadata patterns '_' matches one character and '%' any run, so "_%" matches
            // every name at least one character long.
            return getTableDefinitions("_%",types,pool);
        }

      public HashMap getColumnDefinitions()
      {
           return columnDefinitions;
      }

        /**
         * The URL is upper-cased, and the text between the first '=' after "LIBRARIES" and the
         * next ';' is taken. "...;libraries=ABC,DEF;naming=..." yields schemas ABC and DEF,
         * queried in that order. A name found in an earlier schema wins over the same name later.
         * A failure in one schema is logged and the next schema is still tried.
         */
        public HashMap getTableDefinitions(String table,String[] types,DBConnectionPool pool) throws Exception
        {
            HashMap map=new HashMap();
            DatabaseMetaData metaData=pool.getDatabaseMetaData();
            
            String key="LIBRARIES";
            String url = DBData.getDefaultDBData(applicationName).getURL().toUpperCase();
            int x=url.indexOf(key);
            x=url.indexOf("=",x);
            int y=url.indexOf(";",x);
            String libraries=url.substring(x+1,y);
            StringTokenizer tokenizer=new StringTokenizer(libraries," ,:",false);
            
            
            while(tokenizer.hasMoreElements())
            {
                String _schema=tokenizer.nextToken();
	            ResultSet rs=null;
	            System.out.println("START");
	            try
	            {
	                rs=metaData.getTables(null,_schema, table, types);
	                while(rs.next()){
	                    TableDefinition definition=new TableDefinition(rs,metaData);
	                    String name=definition.tableName.toUpperCase();
	                    if(!map.containsKey(name))
	                    {
	                        map.put(name,definition);
	                    }
	                }
	            }
	            catch (Exception e)
	            {
	                Log.error(e.getMessage());
	                e.printStackTrace();
		        }
            }
            System.out.println("KLAAR");            
            return map;
        }


        /**
         * Columns 1 to 5 are the JDBC getTables fields catalog, schema, name, type and remarks.
         * Column definitions load eagerly for every table listed, even if reading the row failed
         * and left schema and name null.
         */
        private TableDefinition(ResultSet rs,DatabaseMetaData meta)
        {
            this.meta=meta;
            try
            {
                tableCatalog=rs.getString(1);
                tableSchema=rs.getString(2);
                tableName=rs.getString(3);
                tableType=rs.getString(4);
                explanatoryComment=rs.getString(5);
            }
            catch (Exception e)
            {
                Log.error(e.getMessage());
                e.printStackTrace();
            }
            columnDefinitions=ColumnDefinition.getColumnDefinitions(tableSchema,tableName,meta);
        }

        /**
         * Fields stay null, so only the lookup methods are meaningful on such an instance.
         */
        public TableDefinition()
        {
        }

        public String getExplanatoryComment()
        {
            return explanatoryComment;
        }

        /**
         * Fetched once and cached; a null result is fetched again on the next call.
         */
        public PrimaryKeyDefinition getPrimaryKeyDefinition()
        {
            if(primaryKeyDefinition==null)
            {
                primaryKeyDefinition=PrimaryKeyDefinition.getPrimaryKeyDefinition(tableSchema,tableName,meta);
            }
            return primaryKeyDefinition;
        }

        /**
         * Cached after the first non-null result, like the primary key.
         */
        public HashMap getForeignKeyDefinitions()
        {
            if(foreignKeyDefinitions==null)
            {
                foreignKeyDefinitions=ForeignKeyDefinition.getForeignKeyDefinitions(tableSchema,tableName,meta);
            }
            return foreignKeyDefinitions;
        }

        /**
         * Cached after the first non-null result, like the primary key.
         */
        public HashMap getIndexDefinitions()
        {
            if(indexDefinitions ==null)
            {
                indexDefinitions=IndexDefinition.getIndexDefinitions(tableSchema,tableName,meta);
            }
            return indexDefinitions;
        }

        public String getTableCatalog()
        {
            return tableCatalog;
        }


        public String getTableName()
        {
            return tableName;
        }

        public String getTableSchema()
        {
            return tableSchema;
        }

        public String getTableType()
        {
            return tableType;
        }
    }



	/**
	 * Reorders .properties files into grouped, sorted blocks and writes them to the project's
	 * src/language-support folder.
	 */
	public static class TextKeySorter 
	{
		 private static String dfltEncName = System.getProperty("file.encoding");
	     private static String fileSeperator = System.getProperty("file.separator");
	    /**
	     * Sorts every .properties file in a language-support resource folder resolved relative to
	     * this class's package. The URL path is decoded with the platform file encoding.
	     */
	    public void main(String[] args) throws Exception
	    {
	        URL url = TextKeySorter.class.getResource("language-support");
	     	File file=new File(URLDecoder.decode(url.getPath(),dfltEncName));
	     	File[] files=file.listFiles(new FilenameFilter()
	     			{
	     			public boolean accept(File dir, String name) 
	     			{
	     				return name.endsWith(".properties");
	     			}
	     			});
	     	for(int i=0;i<files.length;i++)
	     	{
	     		sortEntrys(files[i]);
	     	}
	     }

	     /**
	      * Lines from "#Start ESP" through "#End ESP" are kept verbatim and in order, and written
	      * first. Other non-blank lines are sorted into header-, msg-, tmp- and remaining sets by
	      * their trimmed prefix. Each TreeSet orders whole lines as Strings and collapses exact
	      * duplicates. Blank lines are dropped and regenerated as group separators. Output order
	      * is ESP lines, remaining keys, then the header, msg and tmp groups.
	      */
	     public static void sortEntrys(File file) throws Exception
	     {
		    	FileReader r=new FileReader(file);
		    	BufferedReader br = new BufferedReader(r);
	     	    ArrayList espList=new ArrayList();
	     	    TreeSet keySet=new TreeSet();
	     	    TreeSet tmpSet=new TreeSet();
	     	    TreeSet msgSet=new TreeSet();
	     	    TreeSet headerSet=new TreeSet();
	     	    String line;
	     	    Iterator iter;
	     	    boolean sort=true;
	   		    while ((line=br.readLine()) != null) 
			      {
				        if(!sort)
				        {
			     	    	if(line.startsWith("#End ESP"))
			     	    	{
			     	    		sort=true;
			     	    	}
			     	    	espList.add(line);
			     	    	continue;
				        }
		     	  		if(line.startsWith("#Start ESP"))
		     	  		{
		     	  			sort=false;
			     	    	espList.add(line);
		     	  			continue;
		     	  		}

		     	  		if(line.trim().length()>0)//skip empty lines
		     	  		{

			     	  		if(line.trim().startsWith("header-"))
			     	  		{
			     	  			headerSet.add(line);
			     	  			continue;
			     	  		}
			     	  		if(line.trim().startsWith("msg-"))
							{
								msgSet.add(line);
			     	  			continue;
			     	  		}
			     	  		if(line.trim().startsWith("tmp-"))
			     	  		{
			     	  			tmpSet.add(line);
			     	  			continue;
			     	  		}
			     	  		keySet.add(line);
		     	  		}
		     	  	}
	    	 	
	    	 	ArrayList list=new ArrayList(espList);
	    	 	char c=' ';
	    	 	// A blank line goes in whenever the first character changes, so "amount", "apple",
	    	 	// "box" come out as blank, amount, apple, blank, box. Because c starts as a space,
	    	 	// the group also opens with a blank line.
	    	 	iter=keySet.iterator();
	    	 	while(iter.hasNext())
	    	 	{
	    	 		String txt=(String)iter.next();
	    	 		if(txt.charAt(0)!=c)
	    	 		{
	    	 			list.add("");
	    	 			c=txt.charAt(0);
		    	 	}
	    	 		list.add(txt);
				}

	    	 	 	// The header group breaks on the character after "header-", at index 7.
	    	 	 	c=' ';
	    	 	iter=headerSet.iterator();
	    	 	while(iter.hasNext())
	    	 	{
	    	 		String txt=(String)iter.next();
	    	 		if(txt.charAt(7)!=c)
	    	 		{
	    	 			list.add("");
	    	 			c=txt.charAt(7);
		    	 	}
	    	 		list.add(txt);
				}
	    	 	 	// The msg and tmp groups break on the character after their four-character
	    	 	 	// prefix, at index 4.
	    	 	 	c=' ';
	    	 	iter=msgSet.iterator();
	    	 	while(iter.hasNext())
	    	 	{
	    	 		String txt=(String)iter.next();
	    	 		if(txt.charAt(4)!=c)
	    	 		{
	    	 			list.add("");
	    	 			c=txt.charAt(4);
		    	 	}
	    	 		list.add(txt);
				}
	    	 	c=' ';
	    	 	iter=tmpSet.iterator();
	    	 	while(iter.hasNext())
	    	 	{
	    	 		String txt=(String)iter.next();
	    	 		if(txt.charAt(4)!=c)
	    	 		{
	    	 			list.add("");
	    	 			c=txt.charAt(4);
		    	 	}
	    	 		list.add(txt);
				}
	 		    // The result always goes to <root>/src/language-support under the input file's
	 		    // name, even when the input was read from elsewhere, as in main.
	 		    String path=CodeGenerator.getProjectRootFolder()+fileSeperator+"src"+File.separator+"language-support";
	 		    File srcFile = new File(path+fileSeperator+file.getName());
	    	    FileWriter w=new FileWriter(srcFile);
	    	    BufferedWriter bw=new BufferedWriter(w);
			    for(int i=0;i<list.size();i++)
			    {
			    	bw.write((String)list.get(i));
			    	bw.write("\r\n");
			    	System.out.println(list.get(i));
			    }
			    bw.flush();
			    bw.close();
	    	  	System.out.println(file.getName());

		    }

	     }

    /**
     * Finds this class file through getResource, decodes its path and walks up to the first
     * WEB-INF folder, then two levels higher. From
     * /work/app/WebRoot/WEB-INF/classes/nl/braravel/CodeGenerator.class it returns /work/app. The
     * class must therefore be loaded from a folder below WEB-INF. The result is cached statically.
     */
    private static File getProjectRootFolder()
    {
    	if(projectFolder!=null)return projectFolder;
        String className=CodeGenerator.class.getName();
        if(className.lastIndexOf(".")>=0)
        {
            className=className.substring(className.lastIndexOf(".")+1);
        }
        URL url = CodeGenerator.class.getResource(className +".class");
        File file=new File(URLDecoder.decode(url.getPath()));
        while(!file.getName().equals("WEB-INF"))
        {
            file=file.getParentFile();
        }
        file=file.getParentFile();//WebRoot
        projectFolder = file.getParentFile();
        return projectFolder;
    }
    
    /**
     * Opens its own connection with translate binary=true and reads FLD, TXT and DDSVNM from
     * YFLDDTARFP in developmentFAKModelLibrary. Rows are keyed by getDdsName, and a later row with
     * the same key replaces an earlier one. The query runs only on the first call per instance.
     */
    public HashMap getFAKFieldDataMap() throws Exception
    {
        if (fakFieldDataMap == null)
        {
            fakFieldDataMap = new HashMap();
            
            Class.forName("com.ibm.as400.access.AS400JDBCDriver");
            String url = "jdbc:as400:" + SYSTEM + ";translate binary=true;";
            Connection con = DriverManager.getConnection(url, USER, PASSWORD);
            Statement stmt = con.createStatement();
            ResultSet resultSet = stmt.executeQuery("SELECT FLD, TXT, DDSVNM  from " + developmentFAKModelLibrary + ".YFLDDTARFP");
            while (resultSet.next()) 
            {
                FAKFieldData data = new FAKFieldData(resultSet);
                fakFieldDataMap.put(data.getDdsName(), data);
                System.out.println(data);
            }

            stmt.close();
            System.out.println("Retrieved field data!");
        }
        return fakFieldDataMap;
    }
    
    
    /**
     * One AS400 object per instance, created on first use with the same system and credentials.
     */
    protected AS400 getAS400() 
    {
        if (as400 == null) 
        {
            as400 = new AS400(SYSTEM, USER, PASSWORD);
        }
        return as400;
    }
	
    /**
     * Names longer than four characters lose their first two characters before the lookup, so
     * "XYCUSNR" looks up "CUSNR" while "ABCD" is looked up whole. Without a name from the field
     * data, fieldNameMap is tried with the full column name, then the column name is used as it
     * is; debug only adds a console message.
     */
    protected String getJavaFieldNameForDDSName(String fieldName) throws Exception
    {
        HashMap fakFieldDataMap = getFAKFieldDataMap();

        String key = fieldName.length() > 4 ? fieldName.substring(2, fieldName.length()) : fieldName;
        FAKFieldData fieldData = (FAKFieldData) fakFieldDataMap.get(key);
        
        
        String name = fieldData != null ? fieldData.getName() : null;
        if (name == null)
        {
            if (fieldNameMap.containsKey(fieldName))
            {
                name=(String) fieldNameMap.get(fieldName);
            } else if (debug)
            {
                System.out.println("Field " + fieldName + " not found! Will use " + fieldName + " as base name!");
                name=fieldName;
            }else
            {
            	name=fieldName;
            }
        }

        return createJavaName(name);
    }

    /**
     * Replaces ? ' \ / * . # ) ( $ with '_' and prefixes '_' when the first character is not a
     * letter, then joins the space-separated parts, capitalising the first letter of each later
     * part. "Customer number" gives "CustomerNumber" and "2nd line" gives "_2ndLine". The name
     * must be non-empty, and '%' is not translated here.
     */
    protected String createJavaName(String name) 
    {
        name = name.replace('?', '_').replace('\'', '_').replace('\\', '_').replace('/', '_').replace('*', '_').replace('.', '_').replace('#', '_').replace(')', '_').replace('(', '_').replace('$', '_');
        StringBuffer buffer = new StringBuffer();
        boolean first = true;
        if(!Character.isLetter(name.charAt(0)))
        {
            buffer.append("_");
            first = false;
        }
        
        String[] parts = name.split(" ");
        for (int i = 0; i < parts.length; i++) 
        {
            if (parts[i].length() == 0) 
            {
                continue;
            } 
            if (i == 0)
            {
                buffer.append(parts[i]);
            } 
            else 
            {
                buffer.append(Character.toUpperCase(parts[i].charAt(0)) + parts[i].substring(1));
            }
        }
        return buffer.toString();
    }
}
