/*
 * Holds the CSS property names that DocumentObject uses as keys in its style attribute map,
 * grouped into size, border, padding, margin and colour.
 */
package nl.braravel.billing.reporting;

public class DocumentStyleAttributes {

	// size
    public static String ATTRIBUTE_WIDTH="width";
    /**
     * setWidth and setHeight append the general measure unit, so setHeight(30) stores "30mm".
     */
    public static String ATTRIBUTE_HEIGHT="height";
    
    // border
    public static String ATTRIBUTE_BORDER_TOP_WIDTH="border-top-width";
    /**
     * The border unit has no default, so setBorderWidth(1) stores just "1" unless
     * setBorderMeasureUnit is called first.
     */
    public static String ATTRIBUTE_BORDER_RIGHT_WIDTH="border-right-width";
    public static String ATTRIBUTE_BORDER_BOTTOM_WIDTH="border-bottom-width";
    public static String ATTRIBUTE_BORDER_LEFT_WIDTH="border-left-width";
    
    /**
     * Colour values are stored exactly as given, with no unit appended.
     */
    public static String ATTRIBUTE_BORDER_TOP_COLOR="border-top-color";
    public static String ATTRIBUTE_BORDER_RIGHT_COLOR="border-right-color";
    public static String ATTRIBUTE_BORDER_BOTTOM_COLOR="border-bottom-color";
    public static String ATTRIBUTE_BORDER_LEFT_COLOR="border-left-color";
    
    /**
     * A single key for all four sides, written by setBorderStyle.
     */
    public static String ATTRIBUTE_BORDER_STYLE="border-style";
    
     // padding
    public static String ATTRIBUTE_PADDING_TOP="padding-top";
    /**
     * Padding values carry the padding measure unit, which defaults to mm.
     */
    public static String ATTRIBUTE_PADDING_RIGHT="padding-right";
    public static String ATTRIBUTE_PADDING_BOTTOM="padding-bottom";
    public static String ATTRIBUTE_PADDING_LEFT="padding-left";
    
    // margin
    public static String ATTRIBUTE_MARGIN_TOP="margin-top";
    /**
     * Margins carry the margin unit, so setMarginTop(50) stores "50mm".
     */
    public static String ATTRIBUTE_MARGIN_RIGHT="margin-right";
    public static String ATTRIBUTE_MARGIN_BOTTOM="margin-bottom";
    public static String ATTRIBUTE_MARGIN_LEFT="margin-left";
    
    //background & color
    public static String ATTRIBUTE_BACKGROUNDCOLOR="background-color";
    public static String ATTRIBUTE_COLOR="color";
    
	
}
