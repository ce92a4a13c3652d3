/*
 * Generates Java program-call sources from PCML files. It copies .pcml files from the development
 * folder into the project source tree and rewrites their data names into Java-style names. Those
 * names come from a field table on the development system, from the RPG entry parameter lists, or
 * from a local map. It then serializes each PCML and writes adapter, extended adapter, factory,
 * API interface, bean and bean-meta sources for its program elements. generate() fixes the order,
 * because each later step parses the files the earlier steps rewrote. A subclass supplies the
 * connection settings, the src folder and the name maps through the protected fields.
 */
package nl.braravel;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400FileRecordDescription;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.CharacterFieldDescription;
import com.ibm.as400.access.QSYSObjectPathName;
import com.ibm.as400.access.Record;
import com.ibm.as400.access.RecordFormat;
import com.ibm.as400.access.SequentialFile;
import com.ibm.as400.data.ProgramCallDocument;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import nl.quarara.esp.xml.XPathHelper;
import nl.quarara.pjg.JavaPCMLAdapterWriter;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class APIGenerator {

	/**
	 * Host name used both in the JDBC URL of getFAKFieldDataMap and in the AS400 connection of
	 * getAS400. These development settings must be filled in before the first name lookup runs
	 * inside update().
	 */
	protected String developmentSystem;
	protected String developmentUserProfile;
	protected String developmentUserProfilePassword;
	/**
	 * Library holding the table YFLDDTARFP that getFAKFieldDataMap reads into fakFieldDataMap.
	 */
	protected String developmentFAKModelLibrary;
	/**
	 * Library and source file read by findAltKeys. The member read is the upper-cased PCML file
	 * name without its extension.
	 */
	protected String developmentFAKSourceLibrary;
	protected String developmentFAKRPGSourceFile = "QRPGLESRC";

	/**
	 * Folder listed by getPCMLFilesFromDevelopmentSystem. Only files whose names end in ".pcml"
	 * (case-sensitive) are taken from it.
	 */
	protected String developmentSystemPcmlFolder;
	/**
	 * Package of the generated API interfaces and factories. generateAdapter also puts it in the
	 * "implements" clause of each adapter.
	 */
	protected String apiPackage = "nl.braravel.fak.api";
	protected String beanPackage = "nl.braravel.fak.api.bean";
	protected String metaPackage = "nl.braravel.fak.api.meta";
	protected String fullQualifiedBeanMeta = "nl.braravel.fak.api.meta.BeanMeta";
	protected String fullQualifiedBeanFieldMeta = "nl.braravel.fak.api.meta.BeanFieldMeta";
	
	protected String adapterPackage = "nl.braravel.fak.api.as400.adapter";
	/**
	 * Slash-separated path below src where the copied PCMLs land. serializePCML later turns this
	 * same path into a dotted resource name.
	 */
	protected String pcmlFolder = "nl/braravel/fak/api/as400/adapter/pcml";

	/**
	 * Source folder relative to projectRootPath. serializePCML also looks for it as a path
	 * segment, and fms()/fis() test its suffix to choose the interface family.
	 */
	protected String src;

	/**
	 * Charset used to decode the class-file URL in the constructor.
	 */
	protected String dfltEncName = System.getProperty("file.encoding");
	/**
	 * Used only for the bean source path; all other generated paths are joined with "/".
	 */
	protected String fileSeperator = System.getProperty("file.separator");
	
	protected XPathHelper xpathHelper = new XPathHelper();
	
	protected boolean debug = false;

	/**
	 * Cache from DDS name to FAKFieldData. It stays null until getFAKFieldDataMap first runs, and
	 * is then reused for every field of every file.
	 */
	protected HashMap fakFieldDataMap;
	/**
	 * Overrides keyed by upper-case program name, read by getAPIBaseName. Without an entry the
	 * capitalized program name is used.
	 */
	protected HashMap apiNameMap = new HashMap();
	/**
	 * Last-resort DDS-to-name map, consulted only when neither the field table nor the RPG source
	 * gives a name.
	 */
	protected HashMap fieldNameMap = new HashMap();
	/**
	 * Programs listed here in lower case keep their raw DDS names. getJavaFieldNameForDDSName
	 * returns these names before any database or source lookup.
	 */
	protected ArrayList<String> noSynonAPIs = new ArrayList<String>(10);

	/**
	 * When false, struct names become a prefix of the getter and setter names in generated
	 * interfaces. The value is also handed to JavaPCMLAdapterWriter.
	 */
	protected boolean shortNames = true;
	/**
	 * Because this is false, filesNewOrChanged always returns true, so every PCML in the
	 * development folder is copied on each run.
	 */
	final protected boolean addSourceCreationDate = false; 
	protected String projectRootPath;

	/**
	 * Derives projectRootPath from the location of this class file, which must be a directory
	 * path. Five getParentFile calls plus getParent climb six levels. Example:
	 * /ws/proj/target/x/classes/nl/braravel/APIGenerator.class climbs to /ws/proj.
	 */
	public APIGenerator(){
		// Seeds the fallback map. A P0RTN field that no other lookup names becomes ReturnCode,
		// which the API, bean and bean-meta filters then drop.
		fieldNameMap.put("P0RTN", "ReturnCode");
		URL url = APIGenerator.class.getResource("APIGenerator.class");
		File file;
		try {
			// URL paths escape characters such as spaces as %20. Decoding is needed before the
			// path can be used as a file name.
			file = new File(URLDecoder.decode(url.getPath(),this.dfltEncName));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();			
			throw new RuntimeException(e);
		}
		projectRootPath = file.getParentFile().getParentFile().getParentFile().getParentFile().getParentFile().getParent();
	}

	/**
	 * The pipeline only works in this order. copyPCMLs deletes stale .ser files and update renames
	 * data in place. Serialization reads the renamed PCML, and every generator parses the same
	 * renamed .pcml files, since serializePCMLs returns its input. Only files copied in this run
	 * flow through the later steps.
	 */
	protected void generate() throws Exception{
		System.out.println("Start ...");
		File[] copiedFiles = copyPCMLs();
		File[] updatedPCMLFiles = updatePCMLs(copiedFiles);
		File[] serializedPcmlFiles = serializePCMLs(updatedPCMLFiles);
		generateAdapters(serializedPcmlFiles);
		// Extensions are written after all adapters, because each extension subclasses the adapter
		// generated for the same file.
		for (int i=0; i < serializedPcmlFiles.length; i++) {
			generateAdapterExtensions(parse(serializedPcmlFiles[i]));
		}
		generateAPIs(serializedPcmlFiles);
		generateBeans(serializedPcmlFiles);
		generateBeanMeta(serializedPcmlFiles);
		System.out.println("... Ready !");
	}
	
	/**
	 * Counts copies across calls to copyPCMLs and is never reset, so a second call reports a
	 * running total.
	 */
	int fileCounter=0;

	/**
	 * Returns only the files copied in this run, and creates the project PCML folder when it is
	 * absent.
	 */
	protected File[] copyPCMLs() throws Exception{
		File[] pcmls = getPCMLFilesFromDevelopmentSystem();
		File pcmlFolderFile = getProjectPCMLFolderFile();
		ArrayList files = new ArrayList();
		if (!pcmlFolderFile.exists()){
			pcmlFolderFile.mkdirs();
		}
		for (int i=0; i < pcmls.length; i++) {
			File src = pcmls[i];
			// The destination keeps the source file name, so an existing project file with that
			// name is overwritten.
			File dst = new File(pcmlFolderFile + "/" + src.getName());
			if (filesNewOrChanged(src,dst)) {
				copy(src,dst);
				files.add(dst);
				// The old .ser no longer matches the fresh PCML, so it is removed. serializePCMLs
				// writes a new one.
				deleteSerializedPCML(dst);
				fileCounter++;
			}
		}
		System.out.println("Copied " + fileCounter + " PCML('s) from " + this.developmentSystemPcmlFolder);
		return (File[])files.toArray(new File[files.size()]);
	}

	/**
	 * The serialized file sits next to the PCML with ".ser" appended (Foo.pcml → Foo.pcml.ser),
	 * which is the same naming serializePCML uses.
	 */
	private void deleteSerializedPCML(File copiedPCMLFile) {
		File serializedPCML = new File(copiedPCMLFile.getAbsolutePath() + ".ser");
		if (serializedPCML.exists()){
			serializedPCML.delete();
		}
	}

	/**
	 * default implementation for now ignores dst file
	 */
	protected boolean filesNewOrChanged(File src, File dst) throws Exception {
		// Compares the "created:" lines of both files only when addSourceCreationDate is on. Equal
		// lines mean the PCML is unchanged.
		if (!addSourceCreationDate){
			return true;
		}else{
			String srcDateLine = getDateLine(src);
			String dstDateLine = getDateLine(dst);
			return !srcDateLine.equals(dstDateLine);
		}
	}

	/**
	 * Returns the first line containing "created:" at a position past 0, or "" when no such line
	 * exists. Two files without such a line therefore compare as equal.
	 */
	protected String getDateLine(File file) throws Exception {
		BufferedReader reader = new BufferedReader(new FileReader(file));
		String line = reader.readLine();
		while (line != null){
			if (line.indexOf("created:") > 0 )
				return line;
			line = reader.readLine();
		}
		return "";
	}

	/**
	 * Copies in 1 KB chunks. read returns -1 at end of file, and the loop stops at any
	 * non-positive count.
	 */
	void copy(File src, File dst) throws IOException {
		dst.createNewFile();
		InputStream in = new FileInputStream(src);
		OutputStream out = new FileOutputStream(dst);

		byte[] buf = new byte[1024];
		int len;
		while ((len = in.read(buf)) > 0){
			out.write(buf, 0, len);
		}
		in.close();
		out.close();
	}

	/**
	 * Rewrites each file in place and returns the same files in the same order. The reported count
	 * always equals the input length.
	 */
	protected File[] updatePCMLs(File[] copiedFiles) throws Exception{
		ArrayList files = new ArrayList();
		int counter= 0;
		for (int i=0; i < copiedFiles.length;i++) {
			update(copiedFiles[i]);
			files.add(copiedFiles[i]);
			counter++;
		}
		System.out.println("Updated " + counter + " PCML('s)");
		return (File[])files.toArray(new File[files.size()]);
	}
		
	/**
	 * Rewrites one PCML in place, line by line. It tracks whether the current line is inside a
	 * program or struct element. Data names inside those elements are replaced with the looked-up
	 * Java names, and array usages at program level are forced to output. It inserts an "updated"
	 * marker after the "created" marker. A file that already holds the marker is left untouched,
	 * so rerunning the method is harmless.
	 */
	protected void update(File file) throws Exception{
	    StringBuffer output = new StringBuffer(1024);
	    BufferedReader reader = new BufferedReader(new FileReader(file));
	    String line = reader.readLine();
	    boolean withinProgramElement = false;
	    boolean withinStructElement = false;
	    String fileName = file.getName();
	    while (line != null){
	        // The created marker must not start at column 0, because indexOf has to be greater
	        // than 0.
	        if (line.indexOf("  <!-- created: ") > 0){
	            output.append(line);
	            output.append("\r\n");
	            // The three leading spaces make "  <!-- updated: " match at index 1 on a later
	            // run, which triggers the early return below.
	            output.append("   <!-- updated: " + new Date() + " -->\r\n");
	            line = reader.readLine();
            }else if (line.indexOf("  <!-- updated: ") > 0){
                // Returns before writing, so an already-updated file keeps its current content.
                // The reader is not closed on this path.
                return;
            }else{
		    	// An opening <program line sets the flag. Once set, it stays set until a line
		    	// containing </program clears it.
		    	if(!withinProgramElement){
		    		withinProgramElement = line.indexOf("<program ") > -1;
		    	}else{
		    		withinProgramElement = line.indexOf("</program") == -1;
		    	}
		    	
		    	// Same start/end tracking for struct elements, keyed on "<struct " and "</struct".
		    	if(!withinStructElement){
		    		withinStructElement = line.indexOf("<struct ") > -1;
		    	}else{
		    		withinStructElement = line.indexOf("</struct") == -1;
		    	}
		    	
		    	// Renames every data line inside a struct. Inside a program it renames only data
		    	// lines without a struct= attribute, so struct references keep their names.
		    	if ((withinStructElement && line.indexOf("<data") > -1) ||
		    		(withinProgramElement && line.indexOf("<data") > -1 && line.indexOf("struct=") == -1) ){

		    		int nameStart = line.indexOf("name=\"");
		    		if (nameStart < 0){
				        output.append(line);    			
		    		}else{
			    		int nameEnd = line.indexOf("\"",nameStart+7);
			    		// The key is the text between name=" and the next quote, for example P0RTN
			    		// in name="P0RTN".
			    		String key = line.substring(nameStart+6,nameEnd);
			    		if (debug){
			    			System.out.println(key);
			    		}
				        // Example: fmsabc.pcml gives program FMSABC. That name selects the RPG
				        // member in findAltKeys and is checked against noSynonAPIs.
				        String javaName = getJavaFieldNameForDDSName(fileName.substring(0,fileName.lastIndexOf('.')).toUpperCase(), key);
				        output.append(line.substring(0,nameStart+6));
				        output.append(javaName);
			    		// Program-level arrays get usage="output". Example: name="X" type="char"
			    		// usage="input" count="5" becomes name="<java>" type="char" usage="output"
			    		// count="5". The text from usageEnd starts with the closing quote, which
			    		// completes the new value.
			    		if (withinProgramElement && line.indexOf("usage=") > 0 &&  line.indexOf("count=") > 0){
				    		int usageStart = line.indexOf("usage=\"",nameStart);
				    		int usageEnd = line.indexOf("\"",usageStart+7);
				    		output.append(line.substring(nameEnd,usageStart));
				    		output.append("usage=\"output");
				    		output.append(line.substring(usageEnd));
			    		}else{
				    		output.append(line.substring(nameEnd));    			
			    		}
		    		}
		    	}else if (withinProgramElement && line.indexOf("usage=") > 0 &&  line.indexOf("count=") > 0 && line.indexOf("struct=") > 0){
		    		int usageStart = line.indexOf("usage=\"");
		    		int usageEnd = line.indexOf("\"",usageStart+7);
		    		output.append(line.substring(0, usageStart));
		    		output.append("usage=\"output");
		    		output.append(line.substring(usageEnd));
		    	}else{
		    		output.append(line);
		    	}
		    	// Rewritten lines end in "\n", while the marker lines written above end in "\r\n".
		    	output.append("\n");
	        	line = reader.readLine();
            }
	    }
	    reader.close();
	    FileWriter writer = new FileWriter(file);
	    writer.write(output.toString());
	    writer.close();
	}
	
	
	/**
	 * Parses each file once and writes the interface and the factory from the same Document.
	 */
	public void generateAPIs(File[] files) throws Exception {
	    int counter = 0;
		for (int i=0; i < files.length; i++) {
			Document doc = parse(files[i]);
			generateAPI(doc);
			generateAPIFactory(doc);
			counter++;
		}
		System.out.println("Generated " + counter + " API('s) and APIFactory('s)");
	}	

	
	/**
	 * Writes, for collection programs (see isCollectionAdapter), a subclass of the generated
	 * adapter. The subclass implements BillingCollectionApi and builds one bean per record, using
	 * getAantalRecords() as the count. The method returns at the first program element that is not
	 * a collection program, so later elements in that document get no extension.
	 */
	protected void generateAdapterExtensions(Document doc)throws Exception{
		 NodeList programNodes = (NodeList) doc.getElementsByTagName("program");
		 for(int i = 0; i < programNodes.getLength();i++){
			 Node api = programNodes.item(i);
			 String programName =  xpathHelper.getString(api, "./@name");
			 AttributeData[] attributeData = getAttributeDataArray(programName,doc,api,null);
			 if (!getExtendAdapter(attributeData)){
				 return;
			 }
			 String apiBaseName = getAPIBaseName(programName);
			 String apiName = apiBaseName;
			 String beanName = apiBaseName + "Bean";
			 String adapterBaseName = getAdapterBaseName(programName);
			 String adapterName = adapterBaseName + "Adapter";
			 String extendedAdapterName = adapterBaseName + "ExtendedAdapter";
			 String factoryName = apiBaseName + "Factory";
				
	         File srcFile = new File(projectRootPath + "/" +  this.src + "/" + this.adapterPackage.replace('.','/') + "/" + extendedAdapterName + ".java");
			 BufferedWriter bw = new BufferedWriter(srcFile);

	         bw.writePackage(this.adapterPackage);
	         bw.write("import java.io.Serializable;\r\n");
	         bw.write("import java.util.ArrayList;\r\n");
	         bw.write("import java.util.Collection;\r\n");
	         bw.write("import com.ibm.as400.access.AS400;\r\n");
	         bw.write("import com.ibm.as400.data.PcmlException;\r\n");
	         bw.write("import nl.braravel.billing.api.BillingCollectionApi;\r\n");
	         bw.write("import ", this.beanPackage,".",beanName,";\r\n");
	         bw.write("\r\n");
	         // generateAdapter marks the base adapter abstract in exactly these cases, so this
	         // subclass is the class that can be instantiated.
	         bw.write("public class ",extendedAdapterName ," extends ",adapterName," implements BillingCollectionApi {\r\n\r\n");
	         bw.write("\tpublic ", extendedAdapterName , "(AS400 asCon) throws PcmlException {\r\n");
	         bw.write("\t\tsuper(asCon);\r\n");
	         bw.write("\t}\r\n\r\n");
	         bw.write("\tpublic java.util.Collection getBeanCollection() throws Exception{\r\n");
	         bw.write("\t\tArrayList list = new ArrayList();\r\n");
	         bw.write("\t\tint resultSize = getAantalRecords().intValue();\r\n");
	         bw.write("\t\tfor (int i = 0; i < resultSize; i++) {\r\n");
	         // The (adapter, index) bean constructor exists here because a collection program has
	         // a field with count > 0, which makes generateBean emit the indexed constructor.
	         bw.write("\t\t\tlist.add(new ",beanName,"(this,i));\r\n");
	         bw.write("\t\t}\r\n");
	         bw.write("\t\treturn list;\r\n");
	         bw.write("\t}\r\n");

	         bw.write("}\r\n");
			 bw.close();
			 if (debug){
				 System.out.println("Generated " + srcFile.getPath());
			 }		 
			
		 }
		
	}
	
	/**
	 * Writes <Base>Factory, whose getInstance() creates the adapter on the connection from
	 * BillingConnectionHelper. Collection programs get the Extended adapter, because their plain
	 * adapter is generated abstract.
	 */
	protected void generateAPIFactory(Document doc) throws Exception {
		 NodeList programNodes = (NodeList) doc.getElementsByTagName("program");
		 for(int i = 0; i < programNodes.getLength();i++){
			 Node api = programNodes.item(i);
			 String programName =  xpathHelper.getString(api, "./@name");
			 AttributeData[] attributeData = getAttributeDataArray(programName,doc,api,null);
			 boolean extended = getExtendAdapter(attributeData);
			 String apiBaseName = getAPIBaseName(programName);
			 String apiName = apiBaseName;
			 String beanName = apiBaseName + "Bean";
			 String adapterBaseName = getAdapterBaseName(programName);
			 String adapterName = adapterBaseName + (extended ? "Extended" : "") + "Adapter";
			 String factoryName = apiBaseName + "Factory";
					 
					 
			 xpathHelper.getNodeList(api,"pcml/struct/data");
				
	         File srcFile = new File(projectRootPath + "/" +  this.src + "/" + this.apiPackage.replace('.','/') + "/" + factoryName + ".java");
			 BufferedWriter bw = new BufferedWriter(srcFile);

	         bw.writePackage(this.apiPackage);
	         bw.write("import java.io.Serializable;\r\n");
	         bw.write("import ",apiPackage,".",apiName,";\r\n");
	         bw.write("import ",fullQualifiedBeanMeta,";\r\n");
	         bw.write("import ",fullQualifiedBeanFieldMeta,";\r\n");
	         bw.write("import ","nl.braravel.billing.connection.BillingConnectionHelper",";\r\n");
	         bw.write("\r\n");
	         bw.write("public class ",factoryName ," implements Serializable {\r\n\r\n");
	         bw.write("\tpublic  ", apiName ," getInstance() throws Exception{\r\n\r\n");
	         // The adapter is named with its full package, so the factory needs no import for it.
	         bw.write("\t\treturn new ", adapterPackage,".",adapterName,"(BillingConnectionHelper.getAS400Connection());\r\n\r\n");

	         bw.write("\t};\r\n\r\n");
	         bw.write("}\r\n");
			 bw.close();
			 if (debug){
				 System.out.println("Generated " + srcFile.getPath());
			 }		 
			
		 }
	}	

	/**
	 * generate API
	 */
	protected void generateAPI(Document doc) throws Exception {
		 // Writes one API interface per program element: a getter for each output field and a
		 // setter for each input field, with an int index for repeated fields.
		 NodeList programNodes = (NodeList) doc.getElementsByTagName("program");
		 for(int i = 0; i < programNodes.getLength();i++){
			 Node api = programNodes.item(i);
			 String programName =  xpathHelper.getString(api, "./@name");
			 String baseName = getAPIBaseName(programName);
			 String apiName = baseName;
			 String beanName = baseName + "Bean";
			 
			 // ReturnCode is left out of the interface. It is the name the fallback map gives to
			 // P0RTN.
			 AttributeDataFilter filter = new AttributeDataFilter() {
					public boolean include(AttributeData data){
						if ("ReturnCode".equals(data.getName()))
							return false;
						return true;
					}
				};
			 AttributeData[] attributeData = getAttributeDataArray(programName,doc,api,filter);				
			 // A collection program gets the java.util.Collection import and the extra
			 // CollectionApi supertype below.
			 boolean collectionAdapter = isCollectionAdapter(attributeData);
			 
	         File srcFile = new File(projectRootPath + "/" +  this.src + "/" + this.apiPackage.replace('.','/') + "/" + apiName + ".java");
			 BufferedWriter bw = new BufferedWriter(srcFile);

	         bw.writePackage(this.apiPackage);
	         bw.write("import java.io.Serializable;\r\n");
	         bw.write("import java.math.BigDecimal;\r\n");
	         if (collectionAdapter)
	        	 bw.write("import java.util.Collection;\r\n");
	         bw.write("import ",this.beanPackage,".",beanName,";\r\n");
	         bw.write("import ",fullQualifiedBeanMeta,";\r\n");
	         bw.write("import ",fullQualifiedBeanFieldMeta,";\r\n");
	         bw.write("\r\n");
	         boolean screenApi = false;
			 boolean apiFoutRubriek = false;

			 // Any name containing "Foutkode" sets screenApi. Any name containing
			 // "RubriekOmschrijving" sets apiFoutRubriek. When both occur, screenApi wins in the
			 // branch below.
			 for (int j=0; j < attributeData.length;j++){
				 AttributeData attribute = attributeData[j];
				 String name = attribute.getName();
				 if (name != null  && name.indexOf("Foutkode") >= 0){
					 screenApi = true;
				 }
				 if (name != null  && name.indexOf("RubriekOmschrijving") >= 0){
					 apiFoutRubriek = true;
				 }
			 }			
		
	         // The supertype depends on these flags and on the src suffix. The interface header is
	         // emitted only when src ends in FIS or FMS.
	         if (screenApi){
	        	 if (this.fis()){
	        		 bw.write("public interface ",apiName," extends FKFSCHERMAPI",collectionAdapter?", FKFCollectionApi":"","{\r\n\r\n");			         
				 }else if (this.fms()){
			         bw.write("public interface ",apiName," extends FAKSCHERMAPI",collectionAdapter?", FAKCollectionApi":"","{\r\n\r\n");			         
				 }	        	 
	         }else if (apiFoutRubriek){
	        	 if (this.fis()){
		              bw.write("public interface ",apiName," extends FKFAPIFOUTRUBRIEK",collectionAdapter?", FKFCollectionApi":"","{\r\n\r\n");		
				 }else if (this.fms()){
					  bw.write("public interface ",apiName," extends FAKAPIFOUTRUBRIEK",collectionAdapter?", FAKCollectionApi":"","{\r\n\r\n");		
				 }		            
			 }else{
				 if (this.fis()){
					 bw.write("public interface ",apiName," extends FKFAPI",collectionAdapter?", FKFCollectionApi":"","{\r\n\r\n");					 
				 }else if (this.fms()){
					 bw.write("public interface ",apiName," extends FAKAPI",collectionAdapter?", FAKCollectionApi":"","{\r\n\r\n");					 
				 }
	         }
			
			
			for (int j=0; j < attributeData.length;j++){
				 AttributeData attribute = attributeData[j];
				 String usage = attribute.getUsage();
				 int count = attribute.getCount();
				 String returnType = attribute.getJavaType();
				 String structName = attribute.getStructName();
				 String name = attribute.getName();
				 // With shortNames the prefix is null, and BufferedWriter drops null parts.
				 // Example: output field Naam in struct S with count 3 gives "getNaam(int index)",
				 // or "getSNaam(int index)" when shortNames is false.
				 String prefix = !this.shortNames && structName != null?structName:null;
				 
				 // "inputoutput" contains both "input" and "output", so such fields get both a
				 // getter and a setter.
				 if (usage != null && usage.indexOf("output") >= 0){
						bw.write("\tpublic ",returnType.trim()," get",prefix,name.trim(),"(", count > 0?"int index":null,") throws Exception;\r\n\r\n");
				 }
				 if (usage != null  && usage.indexOf("input") >= 0){
						bw.write("\tpublic void set",prefix,name.trim(),"(",returnType.trim()," ",name.trim(),count > 0?", int index":null,") throws Exception",";\r\n\r\n");
				 }
			}			
			
			
	         bw.write("\r\n");
	         bw.write("}\r\n");
			 bw.close();
			 if (debug){
				 System.out.println("Generated " + srcFile.getPath());
			 }		 
		 }	
	}

	public void generateBeans(File[] files) throws Exception {
	    int counter = 0;
	    for (int i=0; i < files.length; i++) {
			generateBean(parse(files[i]));
			counter++;
		}
		System.out.println("Generated " + counter + " Bean(s)");
	}	

	/**
	 * Writes a serializable bean per program element that copies every output field from the API
	 * in its constructor. Its update() writes the inputoutput fields back, and it compares beans
	 * field by field in equals.
	 */
	protected void generateBean(Document doc) throws Exception {
		 NodeList programNodes = (NodeList) doc.getElementsByTagName("program");
		 for(int i = 0; i < programNodes.getLength();i++){
			 Node api = programNodes.item(i);
			 String programName =  xpathHelper.getString(api, "./@name");
			 String apiBaseName = getAPIBaseName(programName);
			 String apiName = apiBaseName;
			 String beanName = apiBaseName + "Bean";

			 AttributeDataFilter filter = new AttributeDataFilter() {
					public boolean include(AttributeData data){
						// ReturnCode and NumberOfRecords are excluded from beans.
						if ("ReturnCode".equals(data.getName()) || "NumberOfRecords".equals(data.getName()) )
							return false;
						return true;
					}
				};
				
				AttributeData[] attributeData =  getAttributeDataArray(programName,doc,api,filter);
				// A single field with count > 0 gives the whole bean an index parameter.
				// returnTypes gathers the distinct Java types needed for imports.
				boolean multipleOccurence = false;	
				HashSet returnTypes = new HashSet(32);
				for (int j=0; j < attributeData.length;j++){
					returnTypes.add(attributeData[j].getJavaType());
					if (attributeData[j].getCount() > 0){
							multipleOccurence = true;
					}
				}
	         
		         File srcFile = new File(  	projectRootPath
		                     				+ fileSeperator
		       				 				+ this.src 
		       				 				+ fileSeperator 
		       				 				+ this.beanPackage.replace('.',fileSeperator.charAt(0))
		       				 				+ fileSeperator 
		       				 				+ beanName 
                                            + ".java"
		                                );
				 BufferedWriter bw = new BufferedWriter(srcFile);
				 
		         bw.writePackage(this.beanPackage);
		         bw.write("import java.io.Serializable;\r\n");
		         bw.write("import ",apiPackage,".",apiName,";\r\n");
		         Iterator iter = returnTypes.iterator();
		         while (iter.hasNext()) {
		             String type = (String) iter.next();
		             // Only these types need an import; String, the wrappers and byte[] need none.
		             if (type.equals("BigDecimal") ||type.equals("BigNumber")){
		                    bw.write("import java.math.",type,";\r\n");
		             }
		         }
		         
		         bw.write("\r\n");
		         bw.write("public class ",beanName," implements Serializable {\r\n\r\n");
				 for (int j=0; j < attributeData.length;j++){
						 if (attributeData[j].getUsage().indexOf("output") >= 0 ){
								String name = attributeData[j].getName();
								// Example: field Naam gives the constant NAAM = "naam", the same
								// lower-first name used for the private field.
								bw.write("\tpublic final static String ",name.toUpperCase()," = \"",firstToLower(name),"\";\r\n");
						 }
				 }
				 bw.write("\r\n");
				 
				 for (int j=0; j < attributeData.length;j++){
						 if (attributeData[j].getUsage().indexOf("output") >= 0){
							 bw.write("\tprivate ",attributeData[j].getJavaType()," ",firstToLower(attributeData[j].getName()),";\r\n");
						 }
				 }			
				 bw.write("\r\n");
				 // Fields without a count call api.getX(), because the null index part is skipped;
				 // indexed fields call api.getX(index).
				 bw.write("\tpublic ",beanName,"(",apiName," api",multipleOccurence?", int index":null,") throws Exception{\r\n\r\n");
				 
				 for (int j=0; j < attributeData.length;j++){
						 if (attributeData[j].getUsage().indexOf("output") >= 0){
							 bw.write("\t\t",firstToLower(attributeData[j].getName())," = api.get",firstToUpper(attributeData[j].getName()),"(",attributeData[j].getCount() > 0?"index":null,");\r\n");
						 }
				 }
				 bw.write("\r\n");
		         bw.write("\t}\r\n\r\n");
		         bw.write("\tpublic void update(",apiName," api",multipleOccurence?", int index":null,") throws Exception{\r\n\r\n");
				 for (int j=0; j < attributeData.length;j++){
					 // Only inputoutput fields are pushed back. Pure output fields stay read-only
					 // on the API side.
					 if (attributeData[j].getUsage().indexOf("inputoutput") >= 0){
						 bw.write("\t\tapi.set",firstToUpper(attributeData[j].getName()),"(",firstToLower(attributeData[j].getName()),attributeData[j].getCount() > 0?", index":null,");\r\n");
					 }
				 }	
				 bw.write("\r\n");
		         bw.write("\t}\r\n\r\n");
				 
				
				 for (int j=0; j < attributeData.length;j++){
						 if (attributeData[j].getUsage().indexOf("output") >= 0 ){
								 bw.write("\tpublic final ",attributeData[j].getJavaType()," get",firstToUpper(attributeData[j].getName()),"(){\r\n");
								 bw.write("\t\treturn ",firstToLower(attributeData[j].getName()),";\r\n");
								 bw.write("\t}\r\n");
						 }
				 }
				 bw.write("\r\n");
				 for (int j=0; j < attributeData.length;j++){
						 if (attributeData[j].getUsage().indexOf("output") >= 0 ){
								bw.write("\tpublic final void set",firstToUpper(attributeData[j].getName()),"(",attributeData[j].getJavaType()," ",firstToLower(attributeData[j].getName()),"){\r\n");
								bw.write("\t\tthis.",firstToLower(attributeData[j].getName())," = ",firstToLower(attributeData[j].getName()),";\r\n");
								bw.write("\t}\r\n");
						 }
				 }			
				 bw.write("\r\n");
				 // equals compares every output field with the null-tolerant helper below, so two
				 // null values count as equal.
				 bw.write("\tpublic boolean equals(Object obj) {\r\n");
				 bw.write("\t\tif (obj == this)\r\n");
				 bw.write("\t\t\treturn true;\r\n");
				 bw.write("\t\tif (!(obj instanceof ",beanName,"))\r\n");
				 bw.write("\t\t\treturn false;\r\n");
				 bw.write("\t\t",beanName," bean = (",beanName,")obj;\r\n");

				 for (int j=0; j < attributeData.length;j++){
						 if (attributeData[j].getUsage().indexOf("output") >= 0 ){
								bw.write("\t\tif (!equals(",firstToLower(attributeData[j].getName()),",bean.get",firstToUpper(attributeData[j].getName()),"()))\r\n");
								bw.write("\t\t\treturn false;\r\n");
						 }
				 }	
				 bw.write("\t\treturn true;\r\n");
				 bw.write("\t}\r\n");
				 bw.write("\r\n");
				 bw.write("\tprivate boolean equals(Object a, Object b){\r\n");
				 bw.write("\t\treturn a == null?b==null:a.equals(b);\r\n");
				 bw.write("\t}\r\n");
				 bw.write("\r\n");
				 
		         bw.write("}\r\n");
				 bw.close();
				 if (debug){
					 System.out.println("Generated " + srcFile.getPath());
				 }		 
		 }	
	}

	public void generateBeanMeta(File[] files) throws Exception {
		int counter = 0;
		for (int i=0; i < files.length; i++) {
			generateBeanMeta(parse(files[i]));
			counter++;
		}
		System.out.println("Generated " + counter + " BeanMeta('s)");
	}	

	/**
	 * Writes a BeanMeta class per program element. It holds constants that alias the bean
	 * constants and a BeanFieldMeta array describing each output field's name, field type, Java
	 * class, length and precision.
	 */
	protected void generateBeanMeta(Document doc) throws Exception {
		 NodeList programNodes = (NodeList) doc.getElementsByTagName("program");
		 for(int i = 0; i < programNodes.getLength();i++){
			 Node api = programNodes.item(i);
			 String programName =  xpathHelper.getString(api, "./@name");
			 String apiBaseName = getAPIBaseName(programName);
			 String beanName = apiBaseName + "Bean";
			 String metaName = apiBaseName + "BeanMeta";
		         
		     // Same exclusions as the bean, so the metadata lines up with the bean's fields.
		     AttributeDataFilter filter = new AttributeDataFilter() {
				public boolean include(AttributeData data){
					if (!("ReturnCode".equals(data.getName()) || "NumberOfRecords".equals(data.getName())))
						return true;
					return false;
				}
			};
			AttributeData[] attributeData = getAttributeDataArray(programName,doc,api,filter);			
		         
		         File srcFile = new File(  	projectRootPath + "/" 
		       				 				+ this.src 
		       				 				+ "/" 
		       				 				+ this.metaPackage.replace('.','/')
		       				 				+ "/" 
		       				 				+ metaName 
                                            + ".java"
		                                );
				 BufferedWriter bw = new BufferedWriter(srcFile);
				 
		         bw.writePackage(this.metaPackage);

		         bw.write("import java.io.Serializable;\r\n");
		         bw.write("import java.math.BigDecimal;\r\n");
		         bw.write("import ",this.beanPackage,".",beanName,";\r\n");
		         bw.write("import ",this.fullQualifiedBeanMeta,";\r\n");
		         bw.write("import ",this.fullQualifiedBeanFieldMeta,";\r\n");
	         
		         bw.write("\r\n");
		         bw.write("public class ",metaName," implements BeanMeta, Serializable {\r\n\r\n");
				 for (int j=0; j < attributeData.length;j++){
						 if (attributeData[j].getUsage().indexOf("output") >= 0 ){
								AttributeData attribute = attributeData[j];
								String usage = attribute.getUsage();
								int count = attribute.getCount();
								String returnType = attribute.getJavaType();
								String structName = attribute.getStructName();
								String name = attribute.getName();
								// Elements with a blank name produce no constant.
								if (name == null || name.trim().length() == 0){
									continue;
								}
								
								String prefix = !this.shortNames && structName != null?structName:null;
								// Example: KlantBean field Naam gives NAAM = KlantBean.NAAM, so
								// both classes share one string.
								bw.write("\tpublic final static String ",name.toUpperCase()," = ",beanName,".",name.toUpperCase(),";\r\n");

						 }
				 }
				 bw.write("\r\n");
				 
				 bw.write("\tfinal static BeanFieldMeta[] beanFieldMeta = new BeanFieldMeta[] {\r\n");
						
					// The first flag places a comma between entries only, with none before the
					// first entry or after the last.
					boolean first = true;
					for (int j=0; j < attributeData.length;j++){
							 if (attributeData[j].getUsage().indexOf("output") >= 0 ){
									AttributeData attribute = attributeData[j];
									String usage = attribute.getUsage();
									int count = attribute.getCount();
									int precision = attribute.getPrecision();
									String javaType = attribute.getJavaType();
									String fieldType = attribute.getFieldType();
									String structName = attribute.getStructName();
									String name = attribute.getName();
									String length = attribute.getLength();
									if (name == null || name.trim().length() == 0){
										continue;
									}
									if (first){
										first = false;
									}else{
										bw.write(",");
									}
									// Example: char Naam length 30 gives new
									// BeanFieldMeta("naam","text",String.class,30,0,""). int
									// precision 31 length 4 gives
									// ("x","number",Integer.class,4,31,""). Precision is non-zero
									// only for int fields.
									bw.write("\r\n\t\tnew BeanFieldMeta(\""
											, firstToLower(name)
											, "\","
											, "\"" , fieldType , "\","
											, javaType , ".class"
											, "," , length
											, "," , String.valueOf(precision)
											, ",\"\")"
									);
							 }
					}
					
					
					bw.write("\r\n");			
					bw.write("\t};\r\n");
					bw.write("\tpublic BeanFieldMeta[] getBeanFieldMeta() {\r\n");
					bw.write("\t\treturn beanFieldMeta;\r\n");
					bw.write("\t}\r\n");
					bw.write("\r\n");
					// The generated lookup scans the array linearly by the lower-first field name
					// and returns null when nothing matches.
					bw.write("\tpublic BeanFieldMeta getBeanFieldMeta(String name) {\r\n");
					bw.write("\t\tif (beanFieldMeta == null || name == null)\r\n");
					bw.write("\t\t\treturn null;\r\n");
					bw.write("\t\tfor (int i = 0; i < beanFieldMeta.length; i++)\r\n");
					bw.write("\t\t\tif (name.equals(beanFieldMeta[i].getName()))\r\n");
					bw.write("\t\t\t\treturn beanFieldMeta[i];\r\n");
					bw.write("\t\treturn null;\r\n");
					bw.write("\t}\r\n");
					bw.write("\r\n");
					bw.write("}\r\n");				

				 bw.close();
				 if (debug){
					 System.out.println("Generated " + srcFile.getPath());
				 }		 
		 }	
	}
	
	/**
	 * Writes one adapter per PCML file and passes the parsed Document along with the file itself.
	 */
	public void generateAdapters(File[] files) throws Exception {
		int counter = 0;
		for (int i=0; i < files.length; i++) {
			generateAdapter(files[i],parse(files[i]));
			counter++;
		}

		System.out.println("Generated " + counter + " adapter(s)");
	}
	
	
	/**
	 * Drives JavaPCMLAdapterWriter and redirects every line it writes into this class's
	 * BufferedWriter. The file hooks are overridden to do nothing, so only bw produces the output.
	 * Whether the adapter is extended is decided from the document's first program element only.
	 */
	protected void generateAdapter(final File pcmlFile,Document pcmlDocument) throws Exception{
		final boolean extended = getExtendAdapter(pcmlDocument);
		String name = pcmlFile.getName();
		// Example: fmsabc.pcml gives Fmsabc, producing FmsabcAdapter.java. The file name must
		// contain a dot.
		name = name.substring(0,name.lastIndexOf('.'));//-- remove extension;
		name = firstToUpper(name);
        File srcFile = new File(projectRootPath + "/" + this.src + "/" + this.adapterPackage.replace('.','/') + "/" + name + "Adapter.java");
        
		final BufferedWriter bw = new BufferedWriter(srcFile);
		JavaPCMLAdapterWriter adapterWriter = new JavaPCMLAdapterWriter(shortNames){
			public void writeLine(String line) throws IOException{
				// Drops the creation-date line, so an unchanged PCML produces identical text and
				// BufferedWriter.close can skip the write.
				if (line.startsWith("// This source was created on")){
					return;
				}
				
				// Rewrites the class header. Example: "public class X extends PcmlAdapter {"
				// becomes "abstract class X extends PcmlAdapter  implements <apiPackage>.<Base>{"
				// when extended. Otherwise the modifiers are kept and the implements clause is
				// inserted before the brace.
				if (line.indexOf("extends PcmlAdapter") > -1){
					StringBuffer buffer = new StringBuffer();
					if (extended){
						buffer.append("abstract ");
						buffer.append(line.substring(line.indexOf("class"),line.lastIndexOf("{")));
					}else{
						buffer.append(line.substring(0,line.lastIndexOf("{")));
					}
					
					buffer.append(" implements ");
					buffer.append(apiPackage);
					buffer.append(".");
					// The implemented API is named from the PCML file name rather than the program
					// attribute, so the two must agree for the types to match.
					buffer.append(getAPIBaseName(pcmlFile.getName().substring(0,pcmlFile.getName().lastIndexOf('.'))));
					
					buffer.append(line.substring(line.lastIndexOf("{")));
					line = buffer.toString();
				}
				
				try{
					// writeLine may only throw IOException, so the writer's checked Exception is
					// wrapped.
					bw.write(line , "\r\n" );
				}catch(Exception e){
					throw new RuntimeException(e);
				}
			}	

			public void closeOutputFile(boolean keepBackup) throws IOException{

			}

			public void createOutputFile(String outputRoot, String pathOrPackageName, String argFileName, String fileExtension) throws IOException{

			}
		};
		adapterWriter.initialize(pcmlFile.getPath(),pcmlDocument);
		adapterWriter.writeCode(projectRootPath + "/" + this.src + "/",this.adapterPackage,"","",true);
		// The adapter file is written only here, after writeCode has delivered all of its lines.
		bw.close();
	}	

	/**
	 * Returns its input unchanged, so later steps parse the .pcml files, not the .ser files.
	 */
	public File[] serializePCMLs(File[] files) throws Exception{
		int counter = 0;
		for (int i=0; i < files.length; i++) {
			serializePCML(files[i]);
			counter++;
		}
		System.out.println("Serialized " + counter + " PCML('s)");
		return files;
	}

	public void serializePCML(File file) throws Exception {
		String qualifiedFileName = file.getPath();
		// resource name of the pcml file relative to the source folder
		String temp = qualifiedFileName.replace('\\','/');
		temp = temp.replace('/','.');
		temp = temp.substring(temp.indexOf("."+this.src+".") + this.src.length()+2);
		// No AS400 object is passed, because the document is only loaded and serialized here.
		ProgramCallDocument pcml = new ProgramCallDocument(null, temp);
		File outputFile = new File(qualifiedFileName + ".ser");
		// Any existing .ser is deleted first, so the output always comes from the current PCML.
		if (outputFile.exists()) {
			outputFile.delete();
		}
		OutputStream output = new FileOutputStream(outputFile);
		pcml.serialize(output);
		if (debug){
			System.out.println("Generated " + outputFile.getPath());
		}
	}
	
	////////////////////////////////////////////////////////////////////////////
	// utility methods
	////////////////////////////////////////////////////////////////////////////

	protected String getAPIBaseName(String programName){
		// Example: with no entry for "FMSABC", the result is "Fmsabc".
		if (apiNameMap.containsKey(programName.toUpperCase()) ){
			return (String) apiNameMap.get(programName.toUpperCase());
		}else{
			return getAdapterBaseName(programName);
		}
	}	

	protected String getAdapterBaseName(String programName){
		// Upper-cases the first character and lower-cases the rest, for example KLANTINFO →
		// Klantinfo. An empty name fails at charAt(0).
		return Character.toUpperCase(programName.charAt(0)) + programName.substring(1).toLowerCase();
	}	
	
	
	protected AttributeData[] getAttributeDataArray(String program,Document doc, Node api) throws Exception {
		return getAttributeDataArray(program, doc, api, null);
	}
	
	protected boolean getExtendAdapter(Document pcmlDocument) throws Exception{
		// Only the first program element is examined. A document without one never gets an
		// extended adapter.
		NodeList programNodes = (NodeList) pcmlDocument.getElementsByTagName("program");
		if (programNodes.getLength() <= 0){
			return false;
		}
		
		Node api = programNodes.item(0);			
		String programName =  xpathHelper.getString(api, "./@name");
		return getExtendAdapter(getAttributeDataArray(programName,pcmlDocument,api));
		 
	}
	
	protected boolean getExtendAdapter(AttributeData[] attributeData){
		// An adapter is extended exactly when its program is a collection program.
		return isCollectionAdapter(attributeData);
	}
	
	/**
	 * True only when some field repeats (count > 0, possibly inherited from a struct reference)
	 * and some field is named AantalGevondenRecords, ignoring case. Example: [X count 0,
	 * aantalgevondenrecords, Y count 10] is true after the third element. The loop stops early
	 * once both have been seen.
	 */
	protected boolean isCollectionAdapter(AttributeData[] attributeData){
		boolean numberofrecords = false;
		boolean multidimension = false;
		for (int i = 0; !numberofrecords || !multidimension ; i++) {
			if (i >= attributeData.length){
				break;
			}			
			if (attributeData[i].getCount() > 0){
				multidimension = true;
 			}			
			if ("AantalGevondenRecords".equalsIgnoreCase(attributeData[i].getName())){
				numberofrecords = true;
 			}
		}
		return numberofrecords && multidimension;
	}

	protected AttributeData[] getAttributeDataArray(String program,Document doc, Node api, AttributeDataFilter filter) throws Exception {
		ArrayList list = new ArrayList();
		// Starts the depth-first walk at the program node with no struct context and count 0.
		gatherAttributeData(program,list, doc, api, null, null,filter, 0);
		return (AttributeData[]) list.toArray(new AttributeData[list.size()]);
	}
	
	/**
	 * Walks the element children of a program or struct. A struct-typed data element is resolved
	 * by name and walked recursively, with its usage, name and count as context. Other named
	 * elements become AttributeData entries in document order. Example: a field without count
	 * inside a struct referenced with count="5" gets count 5.
	 */
	protected void gatherAttributeData(String program,ArrayList list,Document doc, Node api,String structUsage,String structName,AttributeDataFilter filter,int countSuper) throws Exception{
		Node attributeNode;
		NamedNodeMap attributes;
		NodeList parameters =  api.getChildNodes();
		String name;
		for (int j = 0;j < parameters.getLength(); j++ ){
			attributeNode = parameters.item(j);
			// 1 is the DOM ELEMENT_NODE type, so text and comment nodes are skipped.
			if (attributeNode.getNodeType() != 1){
				continue;
			}
			attributes = attributeNode.getAttributes();
			Node nameNode = attributes.getNamedItem("name");
			if (nameNode != null){
				name = nameNode.getNodeValue();
				Node countNode = attributes.getNamedItem("count");
				int count;
				if (countNode == null){
					count = countSuper;
				}else{
					count = Integer.parseInt(countNode.getNodeValue());
				}
									
				if(attributes.getNamedItem("type").getNodeValue().equals("struct")){
					try{
						// Looks up the first struct with that name anywhere in the document. If
						// the lookup fails, the stack trace is printed and that struct contributes
						// no fields.
						Node struct = xpathHelper.getNode(doc,"//struct[@name='" + attributes.getNamedItem("struct").getNodeValue() + "']");
						String usage = attributes.getNamedItem("usage").getNodeValue();
						// For nested structs the inner reference's name replaces the outer one, so
						// structName is always the innermost struct.
						gatherAttributeData(program,list, doc, struct, usage,name, filter, count);
					}catch(Exception e){
						e.printStackTrace();
					}
				}else{
					addAttributeData(program,list,attributes,count,structUsage,structName,filter);
				}
			}
		}	
	}
	
	/**
	 * Maps a PCML data element to a Java type and a field type. char → String/text, byte →
	 * byte[]/object, packed and zoned → BigDecimal/amount. int and float map by precision. Any
	 * other type leaves the Java type null.
	 */
	protected void addAttributeData(String program,ArrayList list,NamedNodeMap attributes,int count,String structUsage,String structName,AttributeDataFilter filter) throws Exception{
		String returnType = null;
		String fieldType = "text";
		if (attributes.getNamedItem("name") == null)
			return;
		String name =  attributes.getNamedItem("name").getNodeValue();
		String type = attributes.getNamedItem("type").getNodeValue();
		String length = attributes.getNamedItem("length").getNodeValue();
		String usage = attributes.getNamedItem("usage").getNodeValue();

		// -- inherit usage from struct if needed
		if ("inherit".compareTo(usage) == 0){
			usage = structUsage;
		}
		
		String progstruc = null;
		if (structName == null){
			progstruc = program.trim();
		}else{
			progstruc = program.trim() + "." +structName.trim();
		}

		int precision=0;
		if ( type.equals("char")){
			returnType = "String";
								
		} else if(type.equals("byte")){
			returnType = "byte[]";
			fieldType = "object";
		}else if(type.equals("packed")){
			returnType = "BigDecimal";
			fieldType = "amount";
									
		}else if(type.equals("zoned")){
			returnType = "BigDecimal";
			fieldType = "amount";
									
		}else if(type.equals("int")){
			// Example: precision 16 gives Integer. Above 63 no Java type is set, and the field
			// type remains "text".
			precision = Integer.parseInt(attributes.getNamedItem("precision").getNodeValue());
			if(precision <= 15){
				returnType = "Short";
				fieldType = "number";
			}else if(precision <= 31){
					returnType = "Integer";
					fieldType = "number";
			}else if(precision <= 63){
					returnType = "Long";
					fieldType = "number";
			}
		}	else if(type.equals("float")){
			fieldType = "amount";
			// The float's length is replaced by its precision: 4 gives Float, any other value
			// gives Double.
			length = attributes.getNamedItem("precision").getNodeValue();   //-- float length is taken from the precision attribute
			
			if(Integer.parseInt(length) == 4){
				returnType = "Float";
					}else{
				returnType = "Double";
					}
		}

		AttributeData data = new AttributeData();
		data.setCount(count);
		data.setDataType(type);
		data.setFieldType(fieldType);
		data.setJavaType(returnType);
		data.setLength(length);
		data.setName(name);
		data.setStructName(structName);
		data.setUsage(usage);
		data.setPrecision(precision);

		// The filter runs on the fully built entry, so it can test any property; a null filter
		// keeps everything.
		if (filter == null || filter.include(data)){
			list.add(data);
		}
	}

	

	
	final String getAttributeName(Node attributeNode) throws Exception{
		return xpathHelper.getString(attributeNode, "./@name");
	}
	
	final String getAttributeNameFirstToLower(Node attributeNode) throws Exception{
		return firstToLower(getAttributeName(attributeNode));
	}
	
	final String getAttributeNameFirstToUpper(Node attributeNode) throws Exception{
		return firstToUpper(getAttributeName(attributeNode));
	}	
	
	final String firstToLower(String name) throws Exception{
		// Example: Naam → naam. An empty string fails at charAt(0), and firstToUpper behaves the
		// same way.
		return Character.toLowerCase(name.charAt(0)) + name.substring(1);
	}	
	
	final String firstToUpper(String name) throws Exception{
		return Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}	
	
	protected File[] getPCMLFilesFromDevelopmentSystem() throws UnsupportedEncodingException{
		File pcmlFolderFile = new File(this.developmentSystemPcmlFolder);
		// The suffix match is case-sensitive, so Foo.PCML is not picked up.
		File[] files = pcmlFolderFile.listFiles( 
				new FilenameFilter() {
					public boolean accept(File dir, String name) {
						return name.endsWith(".pcml");
					}
				}
		);
		return files;
	}
	
	protected File getProjectPCMLFolderFile() throws UnsupportedEncodingException{
		return new File(projectRootPath + "/" +  this.src + "/" + this.pcmlFolder);
	}
	
	protected Document parse(File pcmlFile) throws Exception{
		// A new factory is built for every parse, with external general and parameter entities
		// switched off.
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
		return documentBuilder.parse(pcmlFile);
	}    
	
	/**
	 * Lookup order: the last four characters of the DDS name in the field table, then the full
	 * name, then the first two alternate keys from the RPG entry list. Next come the PARM comment
	 * used as the name, then fieldNameMap, then the raw name. The winner is passed through
	 * createJavaName.
	 */
	protected String getJavaFieldNameForDDSName(String program,String fieldName) throws Exception{
		String name;
		if (noSynonAPIs.contains(program.toLowerCase())) return fieldName;
		
		HashMap fakFieldDataMap = this.getFAKFieldDataMap();
		// Example: XYKLNR is first looked up as KLNR. Names of four characters or fewer are used
		// whole.
		String key = (fieldName.length() > 4) ? fieldName.substring(fieldName.length()-4,fieldName.length()):fieldName;
		FAKFieldData fieldData =   (FAKFieldData) fakFieldDataMap.get(key);
		if (fieldData == null){
			fieldData = (FAKFieldData) fakFieldDataMap.get(fieldName);
		}
		name = null;
		if (fieldData == null){
			String[] altKeys = findAltKeys(program,fieldName);
			// Only the first two alternate keys are table keys. The third is the PARM comment and
			// is used directly as the name.
			for(int i = 0; fieldData == null && i < 2;i++){
			 if (altKeys[i].length() > 0){
				fieldData = (FAKFieldData) fakFieldDataMap.get(altKeys[i]);
			 }
			}

			if (fieldData != null){
				name =  fieldData.getName();
			}else if (altKeys[2].length() > 0){
				name = altKeys[2];
			}
		}else{
			name =  fieldData.getName();
		}
		
		if (name == null){
			if (fieldNameMap.containsKey(fieldName)){
				name = (String) fieldNameMap.get(fieldName);
			}else{
				if (debug){
					System.out.println("Field " + fieldName + " not found! Will use " + fieldName + " as base name!" );
				}
				name = fieldName;
			}
		}
		return createJavaName(name);
	}

	/**
	 * Drops separator characters and upper-cases the character after each one. A leading
	 * non-letter gets a "_" prefix and keeps its case. Example: "klant nr." → KlantNr, and "1e
	 * adres" → _1eAdres.
	 */
	protected String createJavaName(String name){
		char c;
		StringBuffer buffer = new StringBuffer();
		boolean first = true;
		if (!Character.isLetter(name.charAt(0))){
			buffer.append("_");
			first = false;
		}	
		
		for (int i = 0; i < name.length(); i++) {
			c = name.charAt(i);
			if (c == ' ' || c == '.' || c == '-' || c == '/' || c == '#' || c == '&' || c == '(' || c == ')' || c == '\'' || c == '"' || c == '?'){
				first = true;
			}else{
				buffer.append(first?Character.toUpperCase(c):c);
				first = false;
			}
		}
		return buffer.toString();
	}
	
	
	
	
	public HashMap getFAKFieldDataMap() throws Exception{
		// The field table is loaded once per generator. Rows are keyed by FAKFieldData's DDS name,
		// so a later duplicate replaces an earlier one.
		if(fakFieldDataMap == null){
			fakFieldDataMap = new HashMap();
			Class.forName("com.ibm.as400.access.AS400JDBCDriver");
			String url = "jdbc:as400:" + developmentSystem + ";translate binary=true;";
			Connection con = DriverManager.getConnection(url, developmentUserProfile, developmentUserProfilePassword);
			Statement stmt = con.createStatement();
			ResultSet resultSet = stmt.executeQuery("SELECT FLD, TXT, DDSVNM  from " + developmentFAKModelLibrary + ".YFLDDTARFP");
			FAKFieldData data;
			while(resultSet.next()){
				data = new FAKFieldData(resultSet);
				fakFieldDataMap.put(data.getDdsName(), data);
				
			}
			stmt.close();
			System.out.println("Retrieved field data!");
		}
		return fakFieldDataMap;
	}
	
	/**
	 * In-memory writer for one generated source, unrelated to java.io.BufferedWriter. Text
	 * accumulates until close(). The overloads taking two parts or four or more parts skip null
	 * parts, which lets callers pass null to omit optional pieces.
	 */
	protected class BufferedWriter {

		StringBuffer stringbuffer = new StringBuffer(2056);
		File srcFile;
		public BufferedWriter(File srcFile) throws Exception{
			
			this.srcFile = srcFile;
		}
		public void write(String[] parts) throws Exception {
			for (int i = 0; i < parts.length; i++) {
				if (parts[i] != null) {
					this.write(parts[i]);
				}
			}
		}

		public void write(String string) {
			stringbuffer.append(string);
		}

		public void write(String first, String second) throws Exception {
			if (first != null) {
				write(first);
			}

			if (second != null) {
				write(second);
			}

		}

		public void write(String first, String second, String third)
				throws Exception {
			write(first, second);
			write(third);
		}

		public void write(String first, String second, String third,
				String fourth) throws Exception {
			write(new String[] { first, second, third, fourth });
		}

		public void write(String first, String second, String third,
				String fourth, String fifth) throws Exception {
			write(new String[] { first, second, third, fourth, fifth });
		}

		public void write(String first, String second, String third,
				String fourth, String fifth, String sixth) throws Exception {
			write(new String[] { first, second, third, fourth, fifth, sixth });
		}
		public void write(String first, String second, String third,
				String fourth, String fifth, String sixth,String seventh) throws Exception {
			write(new String[] { first, second, third, fourth, fifth, sixth, seventh });
		}
		
		public void write(String first, String second, String third,
				String fourth, String fifth, String sixth,String seventh,String eighth)
				throws Exception {
			write(new String[] { first, second, third, fourth, fifth, sixth, seventh, eighth });
		}
		public void write(String first, String second, String third,
				String fourth, String fifth, String sixth,String seventh,String eighth,String ninth)
				throws Exception {
			write(new String[] { first, second, third, fourth, fifth, sixth, seventh, eighth,ninth });
		}
		public void write(String first, String second, String third,
				String fourth, String fifth, String sixth,String seventh,String eighth,String ninth,String tenth)
				throws Exception {
			write(new String[] { first, second, third, fourth, fifth, sixth, seventh, eighth,ninth,tenth });
		}
		public void write(String first, String second, String third,
				String fourth, String fifth, String sixth,String seventh,String eighth,String ninth,String tenth,String eleventh)
				throws Exception {
			write(new String[] { first, second, third, fourth, fifth, sixth, seventh, eighth,ninth,tenth,eleventh });
		}
		public void write(String first, String second, String third,
				String fourth, String fifth, String sixth,String seventh,String eighth,String ninth,String tenth,String eleventh,String twelfth)
				throws Exception {
			write(new String[] { first, second, third, fourth, fifth, sixth, seventh, eighth,ninth,tenth,eleventh,twelfth });
		}
		public void write(String first, String second, String third,
				String fourth, String fifth, String sixth,String seventh,String eighth,String ninth,String tenth,String eleventh,String twelfth,String thirteenth)
				throws Exception {
			write(new String[] { first, second, third, fourth, fifth, sixth, seventh, eighth,ninth,tenth,eleventh,twelfth,thirteenth });
		}

		/**
		 * Every generated file starts with its package line followed by one blank line.
		 */
		protected void writePackage(String _package) throws Exception{
				write("package ");
				write(_package);
				write(";\r\n\r\n");
		}

		/**
		 * Creates parent folders for a new file. An existing file is rewritten only when its
		 * content differs from the new text, so unchanged sources keep their timestamps. Lines are
		 * re-joined with "\r\n" for the comparison, which matches the "\r\n" endings the
		 * generators write.
		 */
		public void close() throws Exception {
			
			String newContent = stringbuffer.toString();
			
			if (!this.srcFile.exists()) {
				this.srcFile.getParentFile().mkdirs();
				this.srcFile.createNewFile();
			}else{
				FileReader fileReader = new FileReader(this.srcFile);
				BufferedReader reader = new BufferedReader(fileReader);
				StringBuffer currentContents = new StringBuffer(stringbuffer.length());

				String line = reader.readLine();

				// a leading creation date line is ignored in the comparison
				if (line != null && !line.startsWith("// This source was created on ")){
					currentContents.append(line);
					currentContents.append("\r\n");
					line = reader.readLine();
				}
				while (line != null){
					currentContents.append(line);
					currentContents.append("\r\n");
					line = reader.readLine();
				}
				
				if (currentContents.toString().equals(newContent)){
					return;
				}
			}
			// FileWriter writes with the platform default encoding.
			FileWriter writer = new FileWriter(this.srcFile);
			java.io.BufferedWriter bw = new java.io.BufferedWriter(writer);
			bw.write(newContent);
			bw.close();
		}
		
	}
	
	/**
	 * Returning false drops an entry from the list built by getAttributeDataArray.
	 */
	protected interface AttributeDataFilter{
		public boolean include(AttributeData data) throws Exception ;
	}
		
	/**
	 * One flattened PCML data element. count > 0 marks a repeated field, possibly with the count
	 * inherited from a struct reference. structName is the innermost struct reference, and usage
	 * has already been resolved from inherit. length is the PCML text, or the precision for
	 * floats.
	 */
	protected class AttributeData{
		protected String name;
		protected String dataType;
		protected String fieldType;
		protected String javaType;
		protected String length;
		protected int precision;
		protected String usage;
		protected String structName;
		protected int count;
		public String getDataType() {
			return dataType;
		}
		public String getJavaType() {
			return javaType;
		}
		public String getLength() {
			return length;
		}
		public String getName() {
			return name;
		}
		public String getStructName() {
			return structName;
		}
		public String getUsage() {
			return usage;
		}
		public void setDataType(String dataType) {
			this.dataType = dataType;
		}
		public void setJavaType(String javaType) {
			this.javaType = javaType;
		}
		public void setLength(String length) {
			this.length = length;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setStructName(String structName) {
			this.structName = structName;
		}
		public void setUsage(String usage) {
			this.usage = usage;
		}
		public int getCount() {
			return count;
		}
		public void setCount(int count) {
			this.count = count;
		}
		public int getPrecision() {
			return precision;
		}
		public void setPrecision(int precision) {
			this.precision = precision;
		}
		public String getFieldType() {
			return fieldType;
		}
		public void setFieldType(String fieldType) {
			this.fieldType = fieldType;
		}
		
		
	}
	
	
	protected AS400 as400;

	/**
	 * Creates the connection lazily and reuses it. findAltKeys calls this first and then reads the
	 * as400 field directly.
	 */
	protected AS400 getAS400() {
		if (as400 == null) {
			as400 = new AS400(developmentSystem,developmentUserProfile,developmentUserProfilePassword);
		}
		return as400;
	}	
	

	
	/**
	 * Reads the RPG source member as fixed-column records and finds a C *ENTRY PLIST. It then
	 * scans the PARM lines that follow for one whose result field equals key. It returns [factor 1
	 * minus its first two characters, factor 2 likewise, comment], with "" for anything not found.
	 * Example: a FACTOR1 of P1KLNR gives KLNR.
	 */
	protected String[] findAltKeys(String member,String key) throws Exception {
        SequentialFile inputFile = null;
        String[] result = new String[] {"","",""};
		try {
			// These two members are not searched and yield three empty keys.
			if ("FMSOAINIT".equals(member) || "FMSRTVMSG".equals(member)) return result;
			QSYSObjectPathName filePathName;
			
            filePathName = new QSYSObjectPathName(developmentFAKSourceLibrary,developmentFAKRPGSourceFile,member,"MBR");
            inputFile = new SequentialFile(this.getAS400(), filePathName.getPath());
            AS400FileRecordDescription recordDescription = new AS400FileRecordDescription(as400,inputFile.getPath());
            // The hand-built layout spans 106 characters (17+1+5+14+10+14+14+17+14). It reuses the
            // name of the file's first record format.
            RecordFormat cSpec = new RecordFormat(recordDescription.retrieveRecordFormat()[0].getName());
            cSpec.addFieldDescription(new CharacterFieldDescription(new AS400Text(17,as400), "filler"));                    //-- pos 1
            cSpec.addFieldDescription(new CharacterFieldDescription(new AS400Text(1,as400), "FORMTYPE"));                   //-- pos 18
            cSpec.addFieldDescription(new CharacterFieldDescription(new AS400Text(5,as400), "filler2"));                     //-- pos 19
            cSpec.addFieldDescription(new CharacterFieldDescription(new AS400Text(14,as400), "FACTOR1"));                    //-- pos 24
            cSpec.addFieldDescription(new CharacterFieldDescription(new AS400Text(10,as400), "OPER"));                   //-- pos 38
            cSpec.addFieldDescription(new CharacterFieldDescription(new AS400Text(14,as400), "FACTOR2"));                    //-- pos 48
            cSpec.addFieldDescription(new CharacterFieldDescription(new AS400Text(14,as400), "RESULT"));                     //-- pos 62
            cSpec.addFieldDescription(new CharacterFieldDescription(new AS400Text(17,as400), "filler3"));                    //-- pos 76
            cSpec.addFieldDescription(new CharacterFieldDescription(new AS400Text(14,as400), "COMMENT"));                    //-- pos 93
            inputFile.setRecordFormat(cSpec);


            inputFile.open(0, 100, 3);
            inputFile.positionCursorToFirst();
            Record record = inputFile.readNext();
            while(record != null){
            	// skip to the next "C *ENTRY PLIST" specification
            	while(record != null && !(equalsIgnoreCase("C", record.getField("FORMTYPE")) && equalsIgnoreCase("*ENTRY", record.getField("FACTOR1")) && equalsIgnoreCase("PLIST", record.getField("OPER")))){
            		record = inputFile.readNext();
            	}
            	if (record == null){
            		break;
            	}
            	record = inputFile.readNext();	
                // Only the PARM lines directly after the PLIST are scanned; the first line with
                // another operation ends the list.
                while(record != null && equalsIgnoreCase("PARM", record.getField("OPER"))){
                	if (equalsIgnoreCase(key, record.getField("RESULT"))){
                		String factor1 = ((String) record.getField("FACTOR1")).trim();
                		String factor2 = ((String) record.getField("FACTOR2")).trim();
                		String comment = ((String) record.getField("COMMENT")).trim(); 
                		// A factor equal to the key itself, or of two characters or fewer, gives
                		// no alternate key.
                		if (factor1.length() > 2 && !factor1.equalsIgnoreCase(key)){
                			result[0] = factor1.substring(2);
                		}
                		if (factor2.length() > 2 && !factor2.equalsIgnoreCase(key)){
                			result[1] = factor2.substring(2);
                		}
                		if (comment.length() > 0){
                			result[2] = comment;
                		}
                		// The first matching PARM ends the inner loop.
                		break;
                	}
                	if (result[0].length() > 0 || result[2].length() > 0){
                		break;
                	}
                	record = inputFile.readNext();	
                }
            }
        } catch (Exception ex) {
        	// lookup failures yield the keys found so far
        }finally{
            // Any failure inside the lookup is swallowed, so the keys found so far are returned
            // and the file is closed here.
            if (inputFile != null)
			inputFile.close();
        }
        return result;
	}
	
	/**
	 * A null expected value matches only null, and a non-String value never matches. Otherwise
	 * both sides are trimmed, so "PLIST" equals "plist     ".
	 */
	protected boolean equalsIgnoreCase(String expected,Object value){
		if (expected == null){
			return value == null?true:false;
		}
		if ( !(value instanceof String)){
			return false;
		}else{
			return expected.trim().equalsIgnoreCase(value == null?null:((String)value).trim());
		}
	}

	/**
	 * A src ending in FMS selects the FAK supertypes in generateAPI, and one ending in FIS selects
	 * the FKF supertypes.
	 */
	private boolean fms() {
		return this.src.endsWith("FMS"); //$NON-NLS-1$
	}

	private boolean fis() {
		return this.src.endsWith("FIS"); //$NON-NLS-1$
	}    	

}
