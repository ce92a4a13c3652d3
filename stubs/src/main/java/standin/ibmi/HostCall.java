/*
 * Stand-in for the IBM i host (not available here): the parameters of one program call as the
 * stand-in host program sees them — the values the caller passed (and which of them it set) and the
 * outputs and return code the program sets.
 */
package standin.ibmi;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class HostCall {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Set<String> given = new HashSet<>();

    public void declare(String name, Object value, boolean set) {
        values.put(name, value);
        if (set) {
            given.add(name);
        }
    }

    public Object get(String name) {
        return values.get(name);
    }

    /** A text parameter, without trailing blanks ("" when absent). */
    public String str(String name) {
        Object v = values.get(name);
        return v == null ? "" : v.toString().replaceAll("\\s+$", "");
    }

    public BigDecimal dec(String name) {
        Object v = values.get(name);
        if (v == null || v.toString().trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        return v instanceof BigDecimal ? (BigDecimal) v : new BigDecimal(v.toString().trim());
    }

    public void put(String name, Object value) {
        values.put(name, value);
    }

    /** The parameters the caller set, by name. */
    public Map<String, Object> given() {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            if (given.contains(e.getKey())) {
                m.put(e.getKey(), e.getValue());
            }
        }
        return m;
    }

    /** Ends the call with a return code (a message id) in the program's return-code parameter. */
    public void fail(String code) {
        values.put("ReturnCode", code);
        values.put("P0RTN", code);
    }

    public String returnCode() {
        String rc = str("ReturnCode");
        return rc.isEmpty() ? str("P0RTN") : rc;
    }
}
