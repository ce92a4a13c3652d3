/*
 * Holds only public static final String constants that give symbolic names to tag strings, with no
 * methods or mutable state. Each value is a compile-time constant, so Java copies it into every
 * class that refers to it at compile time. A changed value therefore takes effect in those classes
 * only after they are recompiled. Most values are lowercase words joined by hyphens, and the
 * exceptions are noted at their lines.
 */
package nl.braravel.billing.uiobjects;

/** 
 *  The UIObjectTags class is used to collect all UIObject Tags.
 */

public class UIObjectTags
{
					 
	/**
	 * The constant name has no underscore, yet its value is hyphenated like most of the others.
	 */
	public final static String ABSOLUTELAYOUT			= "absolute-layout";
	public final static String ACTION                   = "action"; 
    /**
     * Camel-cased value, unlike the hyphenated ones around it; a String.equals comparison against
     * it is case-sensitive.
     */
    public final static String APPLICATION_STRING       = "appString";
	public final static String BUTTON_BAR               = "button-bar";
	public final static String CHART                    = "chart";
	public final static String CHECKBOX                 = "check-box";
	/**
	 * The value does not echo the constant name: COMBO_BOX stands for the tag "selection-field".
	 */
	public final static String COMBO_BOX                = "selection-field";
	public final static String CONTEXT_MENU             = "context-menu";
	public final static String CUSTOM_PANEL             = "custom-panel";
	public final static String DEFAULT_ACTION           = "default-action";
	public final static String DIALOG                   = "dialog";
	/**
	 * The value starts with a digit and is camel-cased, unlike its neighbours.
	 */
	public final static String EXTERNAL_COMPONENT       = "3rdParty";
	/**
	 * The value "iFrame" is camel-cased and shares no wording with the constant name.
	 */
	public final static String EXTERNAL_WEB_CONTENT_PANEL       = "iFrame";
	public final static String ESP                      = "esp";
	public final static String FIELD                    = "field";
	public final static String FIELD_GROUP              = "field-group";
	public final static String FIELD_VALIDATOR          = "validator";
	public final static String FLOAT_BAR                = "float-bar";
	public final static String GRID_LAYOUT              = "grid-layout";
	public final static String HEADER				    = "header";
    public final static String HELP_ACTION              = "help-action";
    public final static String HELP_CONTEXT             = "help-context";
    public final static String HIDEABLE_PANEL           = "hideable-panel";
	public final static String HTML_EDITOR				= "html-editor";
    public final static String HTML_PANEL			    = "html-panel";
    public final static String HTML_TEMPLATE			= "html-template";
    public final static String IMAGE                    = "image";
	public final static String IMAGE_ACTION             = "image-action";
	public final static String IMAGE_THUMBNAIL             = "image-thumbnail";
	public final static String IMAGE_SELECTION_WINDOW   = "image-selection-window";
	public final static String LABEL                    = "label";
	public final static String LOGIN_PANEL              = "login-panel";
	public final static String MAIN_BAR                 = "main-bar";
	public final static String MENU                     = "menu";
	public final static String MENU_BAR                 = "menu-bar";
	/**
	 * MENUBAR_ITEM and MENU_ITEM hold the same string, so a tag value alone cannot tell the two
	 * names apart.
	 */
	public final static String MENUBAR_ITEM             = "menu-item"; 
	public final static String MENU_ITEM                = "menu-item"; 
	public final static String MESSAGE                  = "message";
	public final static String OPTION                   = "option";
	public final static String OUTPUT_ACTION            = "output-action";
	public final static String OUTPUT_FIELD             = "output-field";
	public final static String PANEL                    = "panel";
	public final static String PORTAL                   = "portal";
	public final static String PORTLET                  = "portlet";
	public final static String PROGRESS_BAR             = "progress-bar";
	public final static String RADIO_BUTTON             = "radio-button";
	public final static String RADIO_GROUP              = "radio-group";
	public final static String REFERENCE_FIELD          = "reference-field";
	/**
	 * Camel-cased value, one of the few here without a hyphen.
	 */
	public final static String REDIRECT_ACTION          = "redirectAction";
	public final static String SEARCH_PANEL             = "search-panel";
	public final static String SCREEN                   = "screen";
	public final static String SEPARATOR                = "separator";
	public final static String SPAN                     = "span";
	public final static String TAB                      = "tab";
	public final static String TABBED_PANEL             = "tabbed-panel";
	public final static String TABLE                    = "table";
	public final static String TABLE_HEADER             = "table-header";
	public final static String TABLE_HEADER_FIELD       = "table-header-field";
	public final static String TABLE_ROW                = "table-row";
	public final static String TASK_BAR                 = "task-bar";
	public final static String TEXTAREA                 = "text-area";
	/**
	 * The constant name says button while the value says action, so search for "toggle-action"
	 * when tracing this tag.
	 */
	public final static String TOGGLE_BUTTON            = "toggle-action";
	public final static String TOGGLE_GROUP             = "toggle-group";
	public final static String TOGGLE_PANEL             = "toggle-panel";
	public final static String TOOL_BAR                 = "tool-bar";
	public final static String TREE                     = "tree";
    public final static String TREENODE                 = "tree-node";
	public final static String TREEPANEL                = "tree-panel";
	/**
	 * TREELABEL and TREEACTION have no hyphen in their values, unlike "tree-node" and "tree-panel"
	 * just above.
	 */
	public final static String TREELABEL                = "treelabel";
	public final static String TREEACTION				= "treeaction";
    public final static String VARIABLE_SCREEN          = "variable-screen";
	public final static String WEB_EXTENSION            = "web-extension";
	public final static String WINDOW                   = "window";
	public final static String WORK_PANE                = "work-pane";

}
