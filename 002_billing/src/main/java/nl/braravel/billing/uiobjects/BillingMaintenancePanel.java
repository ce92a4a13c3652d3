/*
 * Maintenance panel that caps the main bar at twelve buttons per row and drops the close action
 * from the details, edit and create bars. It sends create requests for FactuurregelDataBean
 * objects straight to create, bypassing the inherited action handling. Each constructor keeps the
 * object type so handleAction can pick out that case.
 */
package nl.braravel.billing.uiobjects;

import nl.braravel.fak.verzorgingsgebied.db.FactuurregelDataBean;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.MaintenancePanel;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.util.Editor;
import nl.quarara.esp.util.TranslationHelper;

public class BillingMaintenancePanel extends MaintenancePanel {
	private static final long serialVersionUID = 3950294522821893257L;
	private Class clss;
	private TranslationHelper translator=ESPTranslationContext.getTranslationHelper();

	public BillingMaintenancePanel(Class objectType, String label, String name, CommonTable odbTable,
			UIObject topPart, Editor editor, Action close) throws Exception {
		super(objectType, label, name, odbTable, topPart, editor, close);
		// Stored for handleAction, which compares its class name with FactuurregelDataBean.
		this.clss=objectType;
	}
	
	public BillingMaintenancePanel(Class objectType, String label, String name, CommonTable odbTable,
			Editor editor, Action close) throws Exception {
		this(objectType, label, name, odbTable, null, editor, close);
	}
	
	public BillingMaintenancePanel(Class objectType, String label, String name, Object parent,
			boolean recursive, Editor editor, Action close) throws Exception {
		super(objectType, label, name, parent, recursive, editor, close);
		this.clss=objectType;
	}
	
	@Override
	protected FloatBar getMainBar() {
		FloatBar mainBar = super.getMainBar();
		if (mainBar!=null) {
			mainBar.setMaximumButtonsPerRow(12);
		}
		return mainBar;
	}
	@Override
	protected FloatBar getDetailsBar() throws Exception {
		return removeCloseAction(super.getDetailsBar());
	}

	@Override
	protected FloatBar getEditBar() throws Exception {
		return removeCloseAction(super.getEditBar());
	}

	@Override
	protected FloatBar getCreateBar() {
		return removeCloseAction(super.getCreateBar());
	}
	
	/**
	 * Expects a non-null bar; only the action named "close" is removed, and the rest of the bar
	 * stays as it was.
	 */
	private FloatBar removeCloseAction(FloatBar bar){
		bar.removeAction("close"); 
		return bar;
	}
	
	@Override
	public void handleAction(DataObject dataObject, int action) throws Exception {
		// 3 = create
		if (action == 3) {
			// Compares exact class names, so a subclass of FactuurregelDataBean takes the
			// inherited path.
			if (clss.getName().equals(FactuurregelDataBean.class.getName())) {
				super.create("create");
			} else {
				super.handleAction(dataObject, action);
			}
		} else {
			super.handleAction(dataObject, action);
		}
	}
	
	/**
	 * Lets subclasses that override handleAction reach the MaintenancePanel behaviour directly,
	 * skipping the create special case above.
	 */
	protected void skipHandleAction(DataObject dataObject, int action) throws Exception {
		super.handleAction(dataObject, action);
	}

}
