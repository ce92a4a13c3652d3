/*
 * Stand-in for the in-house persistence framework (not available here): its generator of the
 * support classes (managers, metadata) from a model file. The generator itself is not stood in for:
 * createAll checks that the model file exists and then reports that generating is not available here.
 */
package nl.quarara.jsql;

import java.io.File;
import java.io.FileNotFoundException;

public class SQLSupportClassGenerator {
    private final File model;
    private final File targetDir;

    public SQLSupportClassGenerator(File model, File targetDir) {
        this.model = model;
        this.targetDir = targetDir;
    }

    public void createAll() throws Exception {
        if (!model.isFile()) {
            throw new FileNotFoundException("Model file not found: " + model);
        }
        throw new UnsupportedOperationException("Generating the support classes of " + model + " into " + targetDir
                + " is not available in the stand-in of the persistence framework");
    }
}
