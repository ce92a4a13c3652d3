/* Stand-in for the in-house web UI framework (not available here): a query an ODB table gets its objects from. */
package nl.quarara.esp.uiobjects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class ODBQuery implements Serializable {
    private static final long serialVersionUID = 1L;

    public Collection fetchData(String filter, String orderBy, Map parameters, int maxObjects) throws Exception {
        return new ArrayList();
    }
}
