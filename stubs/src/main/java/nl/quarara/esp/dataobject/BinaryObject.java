/* Stand-in for the in-house web UI framework (not available here): a file answer; the dispatcher streams its bytes instead of a page. */
package nl.quarara.esp.dataobject;

public class BinaryObject extends DataObject {
    private static final long serialVersionUID = 1L;
    private final byte[] content;
    private final String mimeType;
    private String name;
    private String description;
    private boolean inline;

    public BinaryObject(byte[] content, String mimeType, DataObject dataObject) {
        super(dataObject);
        this.content = content;
        this.mimeType = mimeType;
    }

    public void setName(String name) { this.name = name; }
    public String getName() { return name; }
    public void setDescription(String description) { this.description = description; }
    public String getDescription() { return description; }
    public void noSaveAsDialog() { inline = true; }
    public void openSaveAsDialog(String fileName) { inline = false; name = fileName; }
    public boolean isInline() { return inline; }
    public byte[] getContent() { return content; }
    public String getMimeType() { return mimeType; }
}
