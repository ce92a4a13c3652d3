package nl.braravel.billing.util.helpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import nl.quarara.esp.xml.DOMWriter;
import nl.quarara.jeelog.Log;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Helper voor XML Documents (javax.xml.parsers.DocumentBuilder).
 */
public class XMLHelper extends nl.quarara.esp.xml.XMLHelper {

  /**
   * 
   * Zet een DOM document om naar een zip-stream.
   * 
   * @param doc Het XML Document.
   * @param indentLevel Het indiento level indien < 0 dan worden geen line seperators toegevoegd.
   * @param asUnicode Wordt niet gebruikt.
   * @param xmlDocumentName Naam van het xml-document in de zip-file.
   * @return Een byte array met een zip-stream.
   */
  public static byte[] writeDocumentToZip(Document doc, int indentLevel, boolean asUnicode, String xmlDocumentName) {
    ByteArrayOutputStream zipByteStream = new ByteArrayOutputStream();

    try {

      // Create the ZIP file
      ZipOutputStream zipStream = new ZipOutputStream(zipByteStream);
      // A negative indent level turns off pretty printing; 0 or higher enables it with that
      // indent.
      byte[] rawData = parseToByteArray(doc, indentLevel > -1, indentLevel);

      // Bereken de checksum
      CRC32 crc = new CRC32();
      // Size and CRC are set on the entry before putNextEntry so they match the bytes written
      // after it.
      crc.update(rawData);

      // Maak een zip-entry aan met de data uit het document.
      ZipEntry zipentry = new ZipEntry(xmlDocumentName);
      zipentry.setSize(rawData.length);
      zipentry.setTime(System.currentTimeMillis());
      zipentry.setCrc(crc.getValue());
      zipStream.putNextEntry(zipentry);
      zipStream.write(rawData);

      // Do not forget to close the stream
      zipStream.close();
    } catch (Exception e) {
      // Any failure is only printed, so the caller gets whatever bytes were written so far,
      // possibly an empty array.
      e.printStackTrace();
    }

    return zipByteStream.toByteArray();
  }

  /**
   * Returns a factory from which parsers can be obtained.
   * @return javax.xml.parsers.DocumentBuilderFactory
   */

  public static DocumentBuilderFactory getDocumentBuilderFactory() {
    return DocumentBuilderFactory.newInstance();
  }


  public static DocumentBuilder getBuilder() {
    return getBuilder(false, false);
  }

  public static DocumentBuilder getBuilder(boolean validating) {
    return getBuilder(false, validating);
  }

  public static DocumentBuilder getNameSpaceAwareBuilder() {
    return getBuilder(true, false);
  }

  public static DocumentBuilder getNameSpaceAwareBuilder(boolean validating) {
    return getBuilder(true, validating);
  }

  /**
   * Creates a DocumentBuilder with the given namespace and validation settings.
   * @param namespaceAware
   * @param validating
   * @return DocumentBuilder, or null if it could not be created
   */
  public static DocumentBuilder getBuilder(boolean namespaceAware, boolean validating) {
  // Stays null when the factory rejects the configuration, so callers must check for null.
  DocumentBuilder builder = null;
  try {
  DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
  factory.setValidating(validating);
  factory.setNamespaceAware(namespaceAware);
  // Do not resolve external general entities
  factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
  builder = factory.newDocumentBuilder();
  } catch(ParserConfigurationException e) {
  Log.error("ParserConfigurationException: " + e.getMessage());
  e.printStackTrace();
  }
  return builder;
  }

  /** Get the first Element that has particular value for a particular attribute
  * @param parent Start the search from this Element
  * @param elementName name of Element to be searched
  * @param attributeName name of attribute to search for
  * @param attributeValue value of attribute to be found
  * @return The first Element satisfying the criteria or null
  */
  public static Element getFirstElement(Element parent, String elementName, String attributeName, String attributeValue) {
    // getElementsByTagName searches all descendants in document order, not only direct children.
    NodeList nl = parent.getElementsByTagName(elementName);
    Element el = null;
    for (int ii = 0; ii < nl.getLength(); ii++) {
      final Element element = (Element)nl.item(ii);
      final String idvalue = element.getAttribute(attributeName);
      // A missing attribute reads as an empty string, so an empty attributeValue also matches
      // elements without the attribute.
      if (idvalue.equals(attributeValue)) {
        el = (Element)nl.item(ii);
        break;
      }
    }
    return el;
  }

  /**
   * Get the first descendant Element with a particular name.
   * @param n start search from this Node.
   * @param ElementName name of the Element to search for.
   * @return first Element found or null if not found.
   */
  public static Element getFirstNamedDescendantElement(Node n, String ElementName) {
    Element el = null;
    if(n == null)
    return null;
    // Each child is checked first by its own name, then through its whole subtree, before the next
    // sibling is tried.
    NodeList nodeList = n.getChildNodes();
    for(int ii = 0; ii < nodeList.getLength(); ii++) {
      if(nodeList.item(ii).getNodeType() == Node.ELEMENT_NODE) {
        Element testElement = (Element)nodeList.item(ii);
        if(nodeList.item(ii).getNodeName().equals(ElementName)) {
          el = (Element)nodeList.item(ii);
          break;
        }
        else {
          NodeList nodeList2 = testElement.getElementsByTagName(ElementName);
          if(nodeList2.getLength() > 0) {
            el = (Element)nodeList2.item(0);
            break;
          }
        }
      }
    }
    return (el);
  }

  /**
   * Get the first direct child Element with a particular name.
   * @param n start search from this Node.
   * @param ElementName name of the Element to search for.
   * @return first Element found or null if not found.
   */
  public static Element getFirstNamedChildElement(Node n, String ElementName) {
    Node child = n.getFirstChild();
    while(child != null) {
      // Only direct children are checked; nested elements with the same name are ignored.
      if(child.getNodeType() == Node.ELEMENT_NODE && ElementName.equals(child.getNodeName())) {
        return (Element)child;
      }
      child = child.getNextSibling();
    }
    return null;
  }


  /**
   * Maak van een NodeList een Array met alle Elementen die een attribute met de opgegeven naam en waarde bevatten.
   * @param nl NodeList
   * @param attributeName Naam van het attribuut.
   * @param attributeValue Waarde waarop gefilterd moet worden.
   * @return Array van gevonden elementen.
   */
  public static Element[] getElementsWithAttributeValue(NodeList nl, String attributeName, String attributeValue) {
    Vector resultVector = new Vector();
    if (nl != null) {
      for (int ii = 0; ii < nl.getLength(); ii++) {
        if (nl.item(ii).getNodeType() == Node.ELEMENT_NODE) {
          Element element = (Element)nl.item(ii);
          // Non-element nodes in the list are skipped; a missing attribute compares as an empty
          // string.
          String idvalue = element.getAttribute(attributeName);
          if (idvalue.equals(attributeValue)) {
            resultVector.add((Element)nl.item(ii));
          }
        }
      }
    }
    return (Element[])resultVector.toArray(new Element[resultVector.size()]);
  }


  /**
   * Maak van een Array van Elementen een Array met alle Elementen die een attribute met de opgegeven naam en waarde bevatten.
   * @param element Array van elementen
   * @param attributeName Naam van het attribuut.
   * @param attributeValue Waarde waarop gefilterd moet worden.
   * @return Array van gevonden elementen.
   */
  public static Element[] getElementsWithAttributeValue(Element[] element, String attributeName, String attributeValue) {
    Vector resultVector = new Vector();
    if (element != null) {
      for (int ii = 0; ii < element.length; ii++) {
        // A null entry in the array throws NullPointerException.
        String idvalue = element[ii].getAttribute(attributeName);
        if (idvalue.equals(attributeValue)) {
          resultVector.add(element[ii]);
        }
      }
    }
    return (Element[])resultVector.toArray(new Element[resultVector.size()]);
  }
  /**
   * Haal alle onderliggende elementen met de opgegeven naam op van een element.
   * @param element
   * @param elementNaam
   * @return De gevonden elementen.
   */
  public static Element[] getNamedChildElements(Element element, String elementNaam) {
    Vector childElements = new Vector();
    if (element != null) {
      // Despite the method name this returns all descendants with the name, not just direct
      // children.
      NodeList nl = element.getElementsByTagName(elementNaam);
      if (nl.getLength() > 0) {
        for (int ii = 0; ii < nl.getLength(); ii++) {
          if (nl.item(ii).getNodeType() == Node.ELEMENT_NODE) {
            childElements.add((Element)(nl.item(ii)));
          }
        }
      }
    }

    return (Element[])childElements.toArray(new Element[childElements.size()]);
  }

  /**
   * 
   * @param el
   * @param name
   * @return true if el has at least one child named name or false if not.
   */
  public static boolean hasChild(Element el, String name) {
    boolean ret = false;
    NodeList nl = el.getChildNodes();
    for(int ii = 0;ii < nl.getLength();ii++) {
      // Compares node names of every child type, so a name such as "#text" matches text nodes too.
      if(nl.item(ii).getNodeName().equals(name)) {
        ret = true;
        break;
      }
    }
    return ret;
  }

  /**
   * 
   * @param el
   * @param name name of the child nodes to count.
   * @return number of child nodes named name.
   */
  public static int childCount(Element el, String name) {
    int count = 0;
    NodeList nl = el.getChildNodes();
    for(int ii = 0;ii < nl.getLength();ii++) {
      if(nl.item(ii).getNodeName().equals(name)) {
        count++;
        }
    }
    return count;
  }

  /**
   * 
   * @param rootName
   * @return A Document initialised with the root element, the ISO-8859-1 encooding, and nothing else.
   */
  public static Document newiso_8859_1Document(String rootName) throws SAXException, IOException {
    // rootName is pasted into the markup unescaped; a name that is not a valid XML name makes
    // parsing fail.
    return parseStringToDocument(
      "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?><" + rootName + "></" + rootName + ">");
  }

  /**
   * 
   * @return A Document parsed from only the ISO-8859-1 XML declaration, without a root element.
   */
  public static Document newiso_8859_1Document() throws SAXException, IOException {
    return parseStringToDocument(
      "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?>");
  }

  /**
   * 
   * @param n
   * @return The value of the node's text content, stripped of padding, tags and sub elements. Extremely
   *         dependant on the dataset containing only one text string which is NOT padded, including no
   *         entities or other weird. Use with extreme care, if at all.
   */
  public static String getText(Node n) {
    if(n == null)
      return "";
    if(n.getNodeType() == Node.ELEMENT_NODE) {
      // Only the first child is followed, so text after a nested element or split across nodes is
      // lost.
      return getText(n.getFirstChild());
    }
    else if(n.getNodeType() == Node.TEXT_NODE) {
      return n.getNodeValue();
    }
    else if(n.getNodeType() == Node.CDATA_SECTION_NODE) {
      return n.getNodeValue();
    }
    return "";
  }

  public static NodeList getDescendentElements(Node root, String path) {
    return getDescendentElements(root, new NodeListImpl(), path);
  }

  protected static NodeList getDescendentElements(Node root, NodeListImpl branches, String path) {
    // The path string is split on commas and spaces, so "a/b, c" gives two patterns, "a/b" and
    // "c".
    String[] pathDepths = getStringArray(new StringTokenizer(path, ", "));
    NodeListImpl nli = addDescendentElements(root, branches, pathDepths);
    return nli;
  }

  private static NodeListImpl addDescendentElements(Node n, NodeListImpl branches, String[] nameArray) {
    Node child = n.getFirstChild();
    while(child != null) {
      if(child.getNodeType() == Node.ELEMENT_NODE) {
        if(match(nameArray, child)) {
          // A parent is added before its matching descendants, giving document order.
          branches.add(child);
        }
        addDescendentElements(child, branches, nameArray);
      }
      child = child.getNextSibling();
    }
    return branches;
  }

  private static boolean match(String[] paths, Node n) {
    for(int ii = 0;ii < paths.length;ii++) {
      if(match(paths[ii], n)) {
        return true;
      }
    }
    return false;
  }

  private static boolean match(String path, Node n) {
    if(n == null || path == null) {
      return false;
    }
    String name = n.getNodeName();
    path = path.trim();
    // A pattern with slashes is matched right to left: the last segment against this node, the
    // rest against its ancestors.
    int x = path.indexOf('/');
    if(x >= 0) {
      // Leading and trailing slashes are dropped, so "/a/b/" behaves like "a/b".
      while(path.endsWith("/")) {
        path = path.substring(0, path.length() - 1);
      }
      while(path.startsWith("/")) {
        path = path.substring(1);
      }
      x = path.lastIndexOf('/');
      String post = path.substring(x + 1);
      // For "a/b", post is "b" and pre is "a"; the parent must then match "a", and "*" matches any
      // name.
      String pre = path.substring(0, x);
      if(name.equals(post) || post.equals("*")) {
        return match(pre, n.getParentNode());
      }
      return false;
    }
    else {
      return path.equals("*") || name.equals(path);
    }
  }

  private static String[] getStringArray(StringTokenizer st) {
    String[] sa = new String[st.countTokens()];
    int y = 0;
    while(st.hasMoreTokens()) {
      sa[y++] = st.nextToken();
    }
    return sa;
  }

  // Class to create NodeList.
  protected static class NodeListImpl implements NodeList {
    /**
     * Backs the NodeList with a list that only grows; items keep the order they were added.
     */
    private ArrayList list = new ArrayList(); 

    public boolean add(Node node) {
    return list.add(node);
    }

    public int getLength() {
    return list.size();
    }

    public Node item(int index) {
    return (Node)list.get(index);
    }

  }

  public static String getXMLAsString(Document document){
    return getXMLAsString(document,true);
  }

  public static String getXMLAsString(Document document, boolean readable){
    try {
      // The writer encodes as UTF8 and the bytes are decoded as UTF8.
      return getXMLByteArrayOutputStream(document, readable).toString("UTF8");
    } catch(Exception e){
      e.printStackTrace();
      // On failure the exception message is returned as if it were the XML.
      return e.getMessage();
    }
  }

  public static byte[] getXMLAsByteArray(Document document){
    return getXMLAsByteArray(document,true);
  }

  public static byte[] getXMLAsByteArray(Document document, boolean readable){
    try {
      return getXMLByteArrayOutputStream(document, readable).toByteArray();
    } catch(Exception e){
      e.printStackTrace();
      // On failure the message bytes are returned instead of XML; a null message throws
      // NullPointerException here.
      return e.getMessage().getBytes();
    }
  }
  
  private static ByteArrayOutputStream getXMLByteArrayOutputStream(Document document, boolean readable) throws Exception{
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DOMWriter domWriter = null;
    if(readable) domWriter = new DOMWriter(bos,true,true,1,"UTF8");
    else domWriter = new DOMWriter(bos,true,false,0,"UTF8");
    domWriter.print(document);
    return bos;
  }
}
