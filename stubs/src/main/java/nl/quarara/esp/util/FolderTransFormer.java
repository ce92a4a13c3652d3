/* Stand-in for the in-house web UI framework (not available here): shows a directory flag as a folder mark. */
package nl.quarara.esp.util;

public class FolderTransFormer implements Transformer {
    private static final long serialVersionUID = 1L;

    public Object transform(Object value) {
        return Boolean.TRUE.equals(value) ? "[map]" : "";
    }
}
