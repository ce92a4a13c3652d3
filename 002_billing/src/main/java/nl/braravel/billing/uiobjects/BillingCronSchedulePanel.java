package nl.braravel.billing.uiobjects;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.CronSchedulePanel;

public class BillingCronSchedulePanel
		extends CronSchedulePanel {

	private static final long serialVersionUID = -2423756401752855168L;

	/**
	 * Creates a new <f>BillingCronSchedulePanel</f> instance.
	 * @param dataObject
	 * @throws Exception
	 */
	public BillingCronSchedulePanel(DataObject dataObject)
			throws Exception {
	}

}
