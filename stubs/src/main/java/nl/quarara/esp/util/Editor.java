/* Stand-in for the in-house web UI framework (not available here): what a maintenance panel edits objects with. */
package nl.quarara.esp.util;

import java.io.Serializable;

public abstract class Editor implements Serializable {
    private static final long serialVersionUID = 1L;
}
