package nl.braravel.billing.uiobjects;

import nl.quarara.esp.adapter.Adapter;
import nl.quarara.esp.uiobjects.CommonRow;
import nl.quarara.esp.uiobjects.ContextAction;

public class RowContextAction extends ContextAction {
	
	/** serialVersionUID */
	private static final long serialVersionUID = -5136817805699751491L;
	
	// ==========================================================================

	/**
	 * Case 1: use input parameters to make a ContextAction
	 *
	 * @param label               Label of the Action.
	 * @param contextTarget       Target of the Action.
	 * @exception Exception       When the Action can not be created.
	 */
	public RowContextAction(String label, int contextTarget) throws Exception {
		// The contextTarget argument is passed to the superclass but then overridden, so every
		// RowContextAction targets the table row (1) whatever value is given.
		super( label, contextTarget );
		// context target 1: the table row
		setContextTarget( 1 );
	}
	
	// ==========================================================================

	/**
	 * Case 2: ContextAction with an empty label
	 *
	 * @param adapter             Adapterclass of target.
	 * @param defaultAction       Method of target.
	 * @exception Exception       When the Action can not be created.
	 */
	public RowContextAction(Adapter adapter, String defaultAction)
		throws Exception
	{
		super("", adapter, defaultAction);
		setContextTarget( 1 );
	}

	// ==========================================================================

	/**
	 * Case 3: use label, adapter and action to make a ContextAction
	 *
	 * @param label               Label of the Action.
	 * @param adapter             Adapterclass of target.
	 * @param defaultAction       Method of target.
	 * @exception Exception       When the Action can not be created.
	 */
	public RowContextAction(
		String label,
		Adapter adapter,
		String defaultAction)
		throws Exception
	{
		super(label, adapter, defaultAction);
		setContextTarget( 1 );
	}

	// ==========================================================================

	/**
	 * Case 4: Make ContextAction without adapter (only shows text!).
	 *
	 * @param icon                Icon for the Action.
	 * @param label               Label of the Action.
	 * @exception Exception       When the Action can not be created.
	 */
	public RowContextAction(String icon, String label) throws Exception {
		// No adapter or method is set, so this action only shows its icon and label.
		super(label);
		setIcon(icon);
		setContextTarget( 1 );
	}

	// ==========================================================================

	/**
	 * Case 5: use input parameters to make an icon-ContextAction
	 *
	 * @param icon                Icon for the Action.
	 * @param label               Label of the Action.
	 * @param adapter             Adapterclass of target.
	 * @param defaultAction       Method of target.
	 * @exception Exception       When the Action can not be created.
	 */
	public RowContextAction(
			String icon,
			String label,
			Adapter adapter,
			String defaultAction)
			throws Exception
	{
		// The icon is set after the superclass constructor so it applies on top of the label,
		// adapter and action given.
		super(label, adapter, defaultAction);
		setIcon(icon);
		setContextTarget( 1 );
	}

	/**
	 * Only valid when the action is attached to a CommonRow; any other contexted object causes a
	 * ClassCastException.
	 */
	public Object getObject() {
		return ((CommonRow) getContextedUIObject()).getObject(); 
	}
	
	/**
	 * Same cast rule as getObject: the contexted UI object must be a CommonRow.
	 */
	public CommonRow getTableRow() {
		return (CommonRow) getContextedUIObject();		
	}
	
}
