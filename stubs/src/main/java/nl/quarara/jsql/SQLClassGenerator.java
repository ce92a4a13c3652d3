/*
 * Stand-in for the in-house persistence framework (not available here): its generator of the
 * persistence classes from a model file. The generator itself is not stood in for: createModel
 * checks that the model file exists and then reports that generating is not available here.
 */
package nl.quarara.jsql;

import java.io.File;
import java.io.FileNotFoundException;

public class SQLClassGenerator {
    private final File model;
    private final File targetDir;

    public SQLClassGenerator(File model, File targetDir) {
        this.model = model;
        this.targetDir = targetDir;
    }

    public void createModel() throws Exception {
        if (!model.isFile()) {
            throw new FileNotFoundException("Model file not found: " + model);
        }
        throw new UnsupportedOperationException("Generating the persistence classes of " + model + " into " + targetDir
                + " is not available in the stand-in of the persistence framework");
    }
}
