/* Stand-in for the in-house web UI framework (not available here): cell anchors and fills of the grid layout. */
package nl.quarara.esp.layout;

public class ESPGridLayoutConstraints {
    public static final int GRID_ANCHOR_CENTER = 0;
    public static final int GRID_ANCHOR_WEST = 1;
    public static final int GRID_ANCHOR_EAST = 2;
    public static final int GRID_FILL_NONE = 0;
}
