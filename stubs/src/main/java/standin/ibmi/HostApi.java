/*
 * Stand-in for the in-house program APIs of the financial system (not available here): the common
 * part of the FMS/FAKFMS adapters, which hand their call to the stand-in host program of that name
 * on the connection's job, with the parameters set on the adapter.
 */
package standin.ibmi;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.data.PcmlException;

public class HostApi implements Serializable {
    private static final long serialVersionUID = 1L;
    private final transient AS400 system;
    private final String program;
    private final transient HostCall call = new HostCall();

    protected HostApi(AS400 system, String program) {
        this.system = system;
        this.program = program;
    }

    protected void set(String name, Object value) {
        call.declare(name, value, true);
    }

    protected String text(String name) {
        return call.str(name);
    }

    protected BigDecimal number(String name) {
        return call.dec(name);
    }

    /** Calls the program; the return code is not judged. */
    public void execute() throws Exception {
        List<AS400Message> messages = HostPrograms.call(HostJob.of(system), program, call);
        if (!messages.isEmpty()) {
            throw new PcmlException(program + ": " + messages.get(0).getText());
        }
    }

    /** Calls the program; a return code other than blank or *OK throws. */
    public void invoke() throws Exception {
        execute();
        String rc = call.returnCode().trim();
        if (!rc.isEmpty() && !rc.equals("*OK")) {
            throw new PcmlException(rc);
        }
    }
}
