/* Stand-in for the in-house object framework (not available here): checks an input's value; throwing marks it invalid. */
package nl.quarara.vegas.input;

import java.io.Serializable;

public interface Validator extends Serializable {
    void validate(String value, String label) throws Exception;
}
