/*
 * Stand-in for the IBM i toolbox CommandCall (the IBM i host is not available here): runs a CL
 * command in the connection's job on the stand-in host (standin.ibmi.HostJob.runCommand), which keeps
 * what the commands change (job attributes, library list, file overrides) per connection.
 */
package com.ibm.as400.access;

import java.util.List;

import standin.ibmi.HostJob;

public class CommandCall {
    private final AS400 system;
    private AS400Message[] messages = new AS400Message[0];

    public CommandCall(AS400 system) {
        this.system = system;
    }

    public boolean run(String command) throws AS400SecurityException {
        List<AS400Message> list = HostJob.of(system).runCommand(command);
        messages = list.toArray(new AS400Message[0]);
        // Any message means failure, unlike the toolbox.
        return messages.length == 0;
    }

    public AS400Message[] getMessageList() {
        return messages;
    }
}
