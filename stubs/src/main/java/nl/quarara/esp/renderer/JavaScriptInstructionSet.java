/* Stand-in for the in-house web UI framework (not available here): script for the browser; plain HTML pages run no script, so it is logged only. */
package nl.quarara.esp.renderer;

import nl.quarara.jeelog.Log;

public class JavaScriptInstructionSet {
    public static void addInstruction(String instruction) {
        Log.info("script not run (plain HTML): " + instruction);
    }
}
