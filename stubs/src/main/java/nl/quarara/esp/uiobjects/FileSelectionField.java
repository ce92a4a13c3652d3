/* Stand-in for the in-house web UI framework (not available here): a file upload input (the page is then posted as multipart). */
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.renderer.Html;

public class FileSelectionField extends Field {
    private static final long serialVersionUID = 1L;
    private String fileName;
    private byte[] content;

    public FileSelectionField(String name) { super(name); }
    public FileSelectionField(String name, int length) { super(name); this.length = length; }

    public void applyPosted(DataObject dataObject, String param) {
        Object[] f = dataObject.getFile(param);
        if (f != null && ((byte[]) f[1]).length > 0) {
            fileName = (String) f[0];
            content = (byte[]) f[1];
            setValueAsString(fileName);
        }
    }

    public byte[] getFileContent(DataObject dataObject) { return content; }
    public String getFileName() { return fileName; }

    protected String inputType() { return "file"; }

    protected void renderInput(Html h) {
        h.raw("<input type=\"file\" name=\"" + Html.esc(h.inputName(this)) + "\">");
        if (fileName != null) h.raw(" ").plain(fileName);
    }
}
