/*
 * Stand-in for the IBM i toolbox ProgramCall (the IBM i host is not available here): calls a program
 * of the stand-in host by its object path with byte parameters (standin.ibmi.HostPrograms.callRaw).
 */
package com.ibm.as400.access;

import java.util.List;

import standin.ibmi.HostJob;
import standin.ibmi.HostPrograms;

public class ProgramCall {
    private final AS400 system;
    private final String program;
    private final ProgramParameter[] parameters;
    private AS400Message[] messages = new AS400Message[0];

    public ProgramCall(AS400 system, String program, ProgramParameter[] parameters) {
        this.system = system;
        this.program = program;
        this.parameters = parameters;
    }

    public boolean run() throws Exception {
        // Ignores the library, unlike the toolbox: calls by object name.
        List<AS400Message> list = HostPrograms.callRaw(HostJob.of(system),
                new QSYSObjectPathName(program).getObjectName(), parameters);
        messages = list.toArray(new AS400Message[0]);
        return messages.length == 0;
    }

    public AS400Message[] getMessageList() {
        return messages;
    }
}
