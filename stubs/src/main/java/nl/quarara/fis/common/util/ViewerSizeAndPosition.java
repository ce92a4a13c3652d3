/*
 * Stand-in for the in-house document viewer's window settings (not available here): the left,
 * top, width and height the viewer window opens with, kept in the user's settings store. The
 * settings store of this stand-in holds no viewer window values (nothing in the project writes
 * them), so each getter answers the default its caller gives and the viewer opens at its own size.
 */
package nl.quarara.fis.common.util;

public class ViewerSizeAndPosition {

	private String left, top, width, height;

	/** Reads the viewer window values of the settings store; this store holds none. */
	public void readValues(Object settingsStore) {
		left = top = width = height = null;
	}

	public String getLeft(String defaultValue) {
		return left != null ? left : defaultValue;
	}

	public String getTop(String defaultValue) {
		return top != null ? top : defaultValue;
	}

	public String getWidth(String defaultValue) {
		return width != null ? width : defaultValue;
	}

	public String getHeight(String defaultValue) {
		return height != null ? height : defaultValue;
	}
}
