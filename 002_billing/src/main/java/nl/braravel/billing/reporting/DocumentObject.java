package nl.braravel.billing.reporting;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A node in a document tree: plain attributes (id, units, inline content), style attributes
 * rendered as styles, child nodes and margin box placements by child id. Setters return this for
 * chaining.
 */
public class DocumentObject {
	
	 	//Margin Boxes
	    public static final String TOP_LEFT_CORNER = "top-left-corner";
	    public static final String TOP_LEFT = "top-left";
	    public static final String TOP_CENTER = "top-center";
	    public static final String TOP_RIGHT = "top-right";
	    public static final String TOP_RIGHT_CORNER = "top-right-corner";
	    public static final String RIGHT_TOP = "right-top";
	    public static final String RIGHT_MIDDLE = "right-middle";
	    public static final String RIGHT_BOTTOM = "right-bottom";
	    public static final String LEFT_TOP = "left-top";
	    public static final String LEFT_MIDDLE = "left-middle";
	    public static final String LEFT_BOTTOM = "left-bottom";
	    public static final String BOTTOM_LEFT_CORNER = "bottom-left-corner";
	    public static final String BOTTOM_LEFT = "bottom-left";
	    public static final String BOTTOM_CENTER = "bottom-center";
	    public static final String BOTTOM_RIGHT = "bottom-right";
	    public static final String BOTTOM_RIGHT_CORNER = "bottom-right-corner";
	    
	    //Size
	    public static final String ATTRIBUTE_DOCUMENTSIZE = "size";
	    
	    //Orientation
	    public static final String ATTRIBUTE_DOCUMENTORIENTATION = "size"; //this puts landscape or portrait behind the size attribute
	    
	    public static final String ATTRIBUTE_LANDSCAPE = "landscape";
	    public static final String ATTRIBUTE_PORTRAIT = "portrait";
	    protected HashMap marginBoxes = null;
	
    public static final String ATTRIBUTE_ID = "id";
    public static final String ATTRIBUTE_RUNNING = "running";
    public static final String ATTRIBUTE_INLINE_CONTENT = "inline-content";
    public static final String ATTRIBUTE_MEASURE_UNIT = "measure-unit";
    public static final String ATTRIBUTE_MARGIN_MEASURE_UNIT = "margin-measure-unit";
    public static final String ATTRIBUTE_PADDING_MEASURE_UNIT = "padding-measure-unit";
    public static final String ATTRIBUTE_BORDER_MEASURE_UNIT = "border-measure-unit";
    
	// invisibles
    protected ArrayList documentObjects= null; //children
    protected HashMap attributes; // the attributes of this object
    protected HashMap styleAttributes = null; //the style attributes of this object
    
    
    public DocumentObject(String id) {
		setAttribute(ATTRIBUTE_ID, id);
		setAttribute(ATTRIBUTE_MEASURE_UNIT, "mm");
		setAttribute(ATTRIBUTE_PADDING_MEASURE_UNIT, "mm");
		setAttribute(ATTRIBUTE_MARGIN_MEASURE_UNIT, "mm");
		// Both calls write the same key, so the plain attribute ends up as "portrait" and "A4" is
		// overwritten. The style attribute for size is left unset.
		setAttribute(ATTRIBUTE_DOCUMENTSIZE,"A4");
		
		
		//default to portrait view
		setAttribute(ATTRIBUTE_DOCUMENTSIZE,ATTRIBUTE_PORTRAIT);
		
	}

	public DocumentObject() {
		this(null);
	} 
    
    /**
	 * Returns the child document objects, creating the list when needed
	 * 
	 * @return Returns the documentObjects. --> arraylist with documentObjects
	 */
	public ArrayList getDocumentObjects() {
		if (documentObjects == null)
			documentObjects = new ArrayList();

		return documentObjects;
	}

	/**
	 * Adds a child document object
	 * 
	 * @param documentObject
	 * @return
	 */
	public DocumentObject addDocumentObject(DocumentObject documentObject) {
		getDocumentObjects().add(documentObject);
		return this;
	}
    
	/**
	 * configures padding -> order top right bottom left
	 * 
	 * @param int[]
	 *            e.g. {2,2,2,2} the first number is for top, the second for
	 *            right, third bottom and fourth left
	 * @return
	 */
	public DocumentObject setPadding(int padding[]) {
		// Expects at least four entries in top, right, bottom, left order; a shorter array throws
		// ArrayIndexOutOfBoundsException.
		this.setPaddingTop(padding[0]);
		this.setPaddingRight(padding[1]);
		this.setPaddingBottom(padding[2]);
		this.setPaddingLeft(padding[3]);
		return this;

	}

	/**
	 * Set padding top
	 * 
	 * @param int
	 * @return
	 */
	public DocumentObject setPaddingTop(int paddingTop) {
		// The value is the number followed by the current padding unit, e.g. 2 with "mm" gives
		// "2mm". Changing the unit afterwards does not update values already set.
		return this.setStyleAttribute(DocumentStyleAttributes.ATTRIBUTE_PADDING_TOP,
				paddingTop + this.getAttribute(ATTRIBUTE_PADDING_MEASURE_UNIT));
	}

	/**
	 * Set padding right
	 * 
	 * @param int
	 * @return
	 */
	public DocumentObject setPaddingRight(int paddingRight) {
		return this.setStyleAttribute(DocumentStyleAttributes.ATTRIBUTE_PADDING_RIGHT,
				paddingRight + this.getAttribute(ATTRIBUTE_PADDING_MEASURE_UNIT));
	}

	/**
	 * Set padding bottom
	 * 
	 * @param int
	 * @return
	 */
	public DocumentObject setPaddingBottom(int paddingBottom) {
		return this.setStyleAttribute(DocumentStyleAttributes.ATTRIBUTE_PADDING_BOTTOM,
				paddingBottom + this.getAttribute(ATTRIBUTE_PADDING_MEASURE_UNIT));
	}

	/**
	 * Set padding left
	 * 
	 * @param int
	 * @return
	 */
	public DocumentObject setPaddingLeft(int paddingLeft) {
		return this.setStyleAttribute(DocumentStyleAttributes.ATTRIBUTE_PADDING_LEFT,
				paddingLeft + this.getAttribute(ATTRIBUTE_PADDING_MEASURE_UNIT));
	}
	
	/**
	 * configures margins --> order: top right bottom left
	 * 
	 * @param int[]
	 *            int[] e.g. {2,2,2,2} the first number is for top, the second
	 *            for right, third bottom and fourth left
	 * @return
	 */
	public DocumentObject setMargin(int margin[]) {
		this.setMarginTop(margin[0]);
		this.setMarginRight(margin[1]);
		this.setMarginBottom(margin[2]);
		this.setMarginLeft(margin[3]);
		return this;

	}

	/**
	 * Set margin top
	 * 
	 * @param int
	 * @return
	 */
	public DocumentObject setMarginTop(int marginTop) {
		return this.setStyleAttribute(
				DocumentStyleAttributes.ATTRIBUTE_MARGIN_TOP, marginTop
						+ this.getAttribute(ATTRIBUTE_MARGIN_MEASURE_UNIT));
	}

	/**
	 * set margin right
	 * 
	 * @param int
	 * @return
	 */
	public DocumentObject setMarginRight(int marginRight) {
		return this.setStyleAttribute(
				DocumentStyleAttributes.ATTRIBUTE_MARGIN_RIGHT, marginRight
						+ this.getAttribute(ATTRIBUTE_MARGIN_MEASURE_UNIT));
	}

	/**
	 * set margin bottom
	 * 
	 * @param int
	 * @return
	 */
	public DocumentObject setMarginBottom(int marginBottom) {
		return this.setStyleAttribute(
				DocumentStyleAttributes.ATTRIBUTE_MARGIN_BOTTOM, marginBottom
						+ this.getAttribute(ATTRIBUTE_MARGIN_MEASURE_UNIT));
	}

	/**
	 * set margin left
	 * 
	 * @param int
	 * @return
	 */
	public DocumentObject setMarginLeft(int marginLeft) {
		return this.setStyleAttribute(
				DocumentStyleAttributes.ATTRIBUTE_MARGIN_LEFT, marginLeft
						+ this.getAttribute(ATTRIBUTE_MARGIN_MEASURE_UNIT));
	}

	/**
	 * configures borders --> order: top right bottom left
	 * @param int[]
	 *            widths of top, right, bottom and left border e.g. {2,2,2,2} =
	 *            2 border measure units for each border
	 * @return
	 */
	public DocumentObject setBorderWidth(int borderWidth[]) {
		// The border unit attribute is never given a default in the constructor, so widths get an
		// empty unit suffix, e.g. "1", unless that plain attribute is set.
		this.setBorderTopWidth(borderWidth[0]);
		this.setBorderRightWidth(borderWidth[1]);
		this.setBorderBottomWidth(borderWidth[2]);
		this.setBorderLeftWidth(borderWidth[3]);
		return this;

	}

	/**
	 * configures borders --> 1 width for each border
	 * 
	 * @param int
	 *            width for border
	 * @return
	 */
	public DocumentObject setBorderWidth(int borderWidths) {
		return this.setBorderWidth(new int[] { borderWidths, borderWidths,
				borderWidths, borderWidths });
	}

	/**
	 * Set border top width
	 * 
	 * @param int
	 * @return
	 */
	public DocumentObject setBorderTopWidth(int borderWidthTop) {
		return this.setStyleAttribute(
				DocumentStyleAttributes.ATTRIBUTE_BORDER_TOP_WIDTH,
				borderWidthTop
						+ this.getAttribute(ATTRIBUTE_BORDER_MEASURE_UNIT));
	}

	/**
	 * Set border right width
	 * 
	 * @param int
	 * @return
	 */
	public DocumentObject setBorderRightWidth(int borderWidthRight) {
		return this.setStyleAttribute(
				DocumentStyleAttributes.ATTRIBUTE_BORDER_RIGHT_WIDTH,
				borderWidthRight
						+ this.getAttribute(ATTRIBUTE_BORDER_MEASURE_UNIT));
	}

	/**
	 * Set border bottom width
	 * 
	 * @param int
	 * @return
	 */
	public DocumentObject setBorderBottomWidth(int borderWidthBottom) {
		return this.setStyleAttribute(
				DocumentStyleAttributes.ATTRIBUTE_BORDER_BOTTOM_WIDTH,
				borderWidthBottom
						+ this.getAttribute(ATTRIBUTE_BORDER_MEASURE_UNIT));
	}
	

	/**
	 * Set border left width
	 * 
	 * @param int
	 * @return
	 */
	public DocumentObject setBorderLeftWidth(int borderWidthLeft) {
		return this.setStyleAttribute(
				DocumentStyleAttributes.ATTRIBUTE_BORDER_LEFT_WIDTH,
				borderWidthLeft
						+ this.getAttribute(ATTRIBUTE_BORDER_MEASURE_UNIT));
	}

	/**
	 * configures border colors --> top right bottom left
	 * 
	 * @param String[]
	 *            colors of top, right, bottom and left border e.g. "{blue, red,
	 *            green, yellow}
	 * @return
	 */
	public DocumentObject setBorderColor(String borderColors[]) {
		this.setBorderTopColor(borderColors[0]);
		this.setBorderRightColor(borderColors[1]);
		this.setBorderBottomColor(borderColors[2]);
		this.setBorderLeftColor(borderColors[3]);
		return this;

	}

	/**
	 * configures border color for each side
	 * 
	 * @param String
	 * @return
	 */
	public DocumentObject setBorderColor(String borderColors) {
		return this.setBorderColor(new String[] { borderColors, borderColors,
				borderColors, borderColors });
	}

	/**
	 * Set border top color
	 * 
	 * @param String
	 * @return
	 */
	public DocumentObject setBorderTopColor(String borderColorTop) {
		return this.setStyleAttribute(
				DocumentStyleAttributes.ATTRIBUTE_BORDER_TOP_COLOR,
				borderColorTop);
	}

	/**
	 * Set border right color;
	 * 
	 * @param String
	 * @return
	 */
	public DocumentObject setBorderRightColor(String borderColorRight) {
		return this.setStyleAttribute(
				DocumentStyleAttributes.ATTRIBUTE_BORDER_RIGHT_COLOR,
				borderColorRight);
	}

	/**
	 * Set border bottom color
	 * 
	 * @param String
	 * @return
	 */
	public DocumentObject setBorderBottomColor(String borderColorBottom) {
		return this.setStyleAttribute(
				DocumentStyleAttributes.ATTRIBUTE_BORDER_BOTTOM_COLOR,
				borderColorBottom);
	}

	/**
	 * Set border left color
	 * 
	 * @param String
	 * @return
	 */
	public DocumentObject setBorderLeftColor(String borderColorLeft) {
		return this.setStyleAttribute(
				DocumentStyleAttributes.ATTRIBUTE_BORDER_LEFT_COLOR,
				borderColorLeft);
	}

	/**
	 * configures border style (e.g. dotted, solid)
	 * 
	 * @param String
	 *            style for border e.g. solid
	 * @return
	 */
	public DocumentObject setBorderStyle(String borderStyle) {
		return this.setStyleAttribute(
				DocumentStyleAttributes.ATTRIBUTE_BORDER_STYLE, borderStyle);
	}

	/**
	 * Set width
	 * 
	 * @param int
	 */
	public DocumentObject setWidth(int width) {
		return this.setStyleAttribute(DocumentStyleAttributes.ATTRIBUTE_WIDTH,
				width + this.getAttribute(ATTRIBUTE_MEASURE_UNIT));
	}

	/**
	 * set height
	 * 
	 * @param int
	 */
	public DocumentObject setHeight(int height) {
		return this.setStyleAttribute(DocumentStyleAttributes.ATTRIBUTE_HEIGHT,
				height + this.getAttribute(ATTRIBUTE_MEASURE_UNIT));
	}

	/**
	 * sets background color
	 * 
	 * @param String
	 * @return
	 */
	public DocumentObject setBackgroundColor(String color) {
		return this.setStyleAttribute(
				DocumentStyleAttributes.ATTRIBUTE_BACKGROUNDCOLOR, color);
	}

	/**
	 * sets font color
	 * 
	 * @param String
	 * @return
	 */
	public DocumentObject setColor(String color) {
		return this.setStyleAttribute(DocumentStyleAttributes.ATTRIBUTE_COLOR,
				color);
	}
	
	
	public DocumentObject setBorderMeasureUnit(String measureUnit){
		// Writes the unit into the plain attributes, where the border width setters read it.
		return this.setAttribute(ATTRIBUTE_BORDER_MEASURE_UNIT, measureUnit);
	}
	
	/**
	 * Sets document size (e.g. A4, letter)
	 * 
	 * @param String
	 * @return
	 */
	public DocumentObject setDocumentSize(String documentSize){
		return this.setStyleAttribute(ATTRIBUTE_DOCUMENTSIZE, documentSize);
	}
	
	/**
	 * changes the document orientation
	 * @param String landscape / portrait
	 * @return
	 */
	public DocumentObject setDocumentOrientation(String documentOrientation){
		// Appends to any existing size, e.g. "A4" plus "landscape" gives "A4 landscape"; calling
		// it twice appends the orientation twice.
		String size = this.getStyleAttribute(ATTRIBUTE_DOCUMENTSIZE);
		return setStyleAttribute(ATTRIBUTE_DOCUMENTSIZE, size!=null?size+ " " + documentOrientation: documentOrientation);
	}
	
	/**
	 * Sets running
	 * @param boolean running true/false
	 * @return
	 */
	public DocumentObject setRunning(boolean running){
		//clear any previous value
		if(getStyleAttribute(ATTRIBUTE_RUNNING) != null) styleAttributes.remove(ATTRIBUTE_RUNNING);
		
		// Only true is stored; false leaves the running style absent.
		if(running == true){
			return this.setStyleAttribute(ATTRIBUTE_RUNNING, Boolean.toString(running));
		}else{
			return this;
		}
		
	}
	
	/**
	 * Sets content
	 * @param String	
	 * @return DocumentObject
	 */
	public DocumentObject setInlineContent(String inlineContent){
		this.setAttribute(ATTRIBUTE_INLINE_CONTENT, inlineContent);
		return this;
	}
	
	/**
	 * gets inlined content
	 * @return inline content
	 */
	public String getInlineContent(){
		return this.getAttribute(ATTRIBUTE_INLINE_CONTENT);
	}
	
	/**
	 * adds document at marginBox position (top-left, top-right e.g.)
	 * @param position
	 * @param element
	 * @return
	 */
	public DocumentObject addDocumentObjectAtPosition(String position,
			DocumentObject element) {
		if (element != null) {
			// A child is added only once even when placed in several margin boxes.
			if (!this.getDocumentObjects().contains(element))
				this.getDocumentObjects().add(element);
			if (marginBoxes != null) {
				marginBoxes.remove(position);
			}
			
			// The box maps to the child's id, so children sharing an id become indistinguishable
			// here; a null id is stored as the empty string.
			this.getMarginBoxes().put(position, element.getAttribute(DocumentObject.ATTRIBUTE_ID));
		}
		return this;
	}

	
	
	//////////////internal methods////////////
	/**
	 * returns id (empty string when there is no id)
	 * 
	 * @return Id of the documentobject
	 */
	public String getId() {
		return this.getAttribute(ATTRIBUTE_ID);
	}

	/**
	 * Returns attributes (all default attributes such as measure units,
	 * id, inline content)
	 * 
	 * @return the attributes
	 */
	public HashMap getAttributes() {
		if (attributes == null)
			attributes = new HashMap();
		return attributes;
	}

	/**
	 * gets regular attribute (empty string when not set)
	 * @param String
	 * @return
	 */
	public String getAttribute(String name) {
		// Missing attributes read as "", never null, so string concatenation with units never
		// yields "null".
		return (String) this.getAttributes().get(name) == null ? "" : (String)attributes.get(name);
	}

	/**
	 * sets regular Attribute
	 * @param String name
	 * @param String value
	 * @return
	 */
	public DocumentObject setAttribute(String name, String value) {
		this.setAttributeAsObject(name, value);
		return this;
	}

	/**
	 * sets regular Attribute Object
	 * @param String name
	 * @param Object value
	 */
	protected void setAttributeAsObject(String name, Object value) {

		// A null value removes the attribute instead of storing null.
		if (value == null) { //remove
			if (attributes != null)
				attributes.remove(name);
			
		} else {
			this.getAttributes().put(name, value); //put		
		}
	}

	/**
	 * gets style attributes (styles such as border widths, margins, colors)
	 * 
	 * @return the attributeStyles
	 */
	public HashMap getStyleAttributes() {
		if (styleAttributes == null)
			styleAttributes = new HashMap();
		return styleAttributes;
	}

	/**
	 * Get style Attribute	
	 * @param String name
	 * @return String value
	 */
	public String getStyleAttribute(String name) {
		// Unlike getAttribute, this returns null when the style is not set.
		return (String) this.getStyleAttributes().get(name);
	}

	/**
	 * Set style Attribute	
	 * @param String attribute
	 * @param String value
	 * @return DocumentObject
	 */
	public DocumentObject setStyleAttribute(String name, String value) {
		setStyleAttributeAsObject(name, value);
		return this;
	}

	/**
	 * Sets the given style attribute, or removes it when the value is null.
	 * 
	 */
	protected void setStyleAttributeAsObject(String name, Object value) {
		if (value == null) { //remove
		if (styleAttributes != null)
				styleAttributes.remove(name);
		} else { //put
		this.getStyleAttributes().put(name, value);
		}
	}
	
    public HashMap getMarginBoxes(){
    	if (marginBoxes == null)
    		marginBoxes = new HashMap();
    	return marginBoxes;
    }
	
    public boolean hasStyleAttributes()
    {
    	// Checks the field directly so the map is not created just by asking.
    	return this.styleAttributes != null && !this.styleAttributes.isEmpty() ;
    }
}
