/* Stand-in for the in-house web UI framework (not available here): a renderer's output buffer type. */
package nl.quarara.esp.renderer;

import java.io.PrintWriter;

public class Renderer {
    public interface Buffer {
        void append(String s);
        void append(int i);
        void appendln();
        void appendln(String s);
        void print(PrintWriter writer);
        int size();
        void setSize(int size);
        String substring(int from);
    }
}
