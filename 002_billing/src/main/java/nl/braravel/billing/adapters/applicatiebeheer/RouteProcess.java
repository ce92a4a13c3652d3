/*
 * Groups the route table adapter and the route location adapter into one single-instance process.
 * It starts on the route table page with the "main" action and uses the "mnu-routetabellen" key
 * for its description.
 */
package nl.braravel.billing.adapters.applicatiebeheer;

import nl.braravel.billing.interfaces.ApplicatiebeheerdersNiveau;
import nl.quarara.esp.adapter.ESPProcess;
import nl.quarara.esp.dataobject.DataObject;

public class RouteProcess extends ESPProcess implements ApplicatiebeheerdersNiveau {
    private static final long serialVersionUID = 3127750791968268255L;
    public final static String PAGE = RouteProcess.class.getName();
    /**
     * The process opens on the route table adapter.
     */
    public final static String START_PAGE = RoutetabelAdapter.PAGE;
    public final static String START_ACTION = "main";


    public RouteProcess(DataObject dataObject) throws Exception {
        super(dataObject);

        // Only one instance of this process is used at a time.
        setSingleton(true);

        addAdapter(new RoutetabelAdapter(this, dataObject));
        addAdapter(new RouteLocatieAdapter(this, dataObject));
    }

    public static String getStartPage() {
        return ESPProcess.getProcessAdapterName(PAGE, START_PAGE);
    }

    public String getProcessPageName() {
        return PAGE;
    }

    public String getDefaultAction() {
        return START_ACTION;
    }

    public String getDescription() {
        return  translate("mnu-routetabellen");
    }

    public String getShortDescription() {
        return "mnu-routetabellen";
    }

    @Override
    public String getProcessIconUrl() {
        // No icon is given for this process.
        return null;
    }
}
