/*
 * Stand-in for the IBM i toolbox ProgramCallDocument (the IBM i host is not available here): reads a
 * PCML document from the class path, keeps the parameter values the caller sets and hands
 * callProgram to the stand-in host program of that name (standin.ibmi.HostPrograms), which reads the
 * inputs and sets the outputs and the return code.
 */
package com.ibm.as400.data;

import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.QSYSObjectPathName;

import standin.ibmi.HostCall;
import standin.ibmi.HostJob;
import standin.ibmi.HostPrograms;

public class ProgramCallDocument implements Serializable {
    private static final long serialVersionUID = 1L;
    private transient AS400 system;
    private final PcmlDocument m_pcmlDoc;
    private final Map<String, AS400Message[]> messages = new LinkedHashMap<>();

    public ProgramCallDocument(AS400 system, String docName) throws PcmlException {
        this(system, docName, ProgramCallDocument.class.getClassLoader());
    }

    public ProgramCallDocument(AS400 system, String docName, ClassLoader loader) throws PcmlException {
        this.system = system;
        String base = docName.endsWith(".pcml") ? docName.substring(0, docName.length() - 5) : docName;
        String resource = base.replace('.', '/') + ".pcml";
        InputStream in = loader.getResourceAsStream(resource);
        if (in == null) {
            throw new PcmlException("PCML document " + docName + " not found.");
        }
        try (InputStream is = in) {
            m_pcmlDoc = new PcmlDocument(is, docName);
        } catch (java.io.IOException e) {
            throw new PcmlException(e.getMessage(), e);
        }
    }

    public void setSystem(AS400 system) {
        this.system = system;
    }

    public AS400 getSystem() {
        return system;
    }

    public void setValue(String name, Object value) throws PcmlException {
        PcmlDocument.PcmlData d = m_pcmlDoc.data(name);
        try {
            d.value = d.convert(value);
        } catch (NumberFormatException e) {
            throw new PcmlException("Value " + value + " does not fit " + name, e);
        }
        d.set = true;
    }

    public Object getValue(String name) throws PcmlException {
        return m_pcmlDoc.data(name).value;
    }

    public String getStringValue(String name) throws PcmlException {
        return String.valueOf(getValue(name));
    }

    public int getIntValue(String name) throws PcmlException {
        Object v = getValue(name);
        return v instanceof Number ? ((Number) v).intValue() : Integer.parseInt(v.toString().trim());
    }

    /** Calls the program on the connection's job; false with messages when the program failed. */
    public boolean callProgram(String program) throws PcmlException {
        List<PcmlDocument.PcmlData> data = m_pcmlDoc.programs.get(program);
        if (data == null) {
            throw new PcmlException("Program not found in PCML document: " + program);
        }
        HostCall call = new HostCall();
        for (PcmlDocument.PcmlData d : data) {
            call.declare(d.name, d.value, d.set);
        }
        String path = m_pcmlDoc.paths.get(program);
        // Only the object name is taken from the path, so the library is ignored, unlike the
        // toolbox, which calls the program in the library the path names.
        String object = path.isEmpty() ? program : new QSYSObjectPathName(path).getObjectName();
        List<AS400Message> failed;
        try {
            failed = HostPrograms.call(HostJob.of(system), object.toUpperCase(), call);
        } catch (Exception e) {
            throw new PcmlException(e.getMessage(), e);
        }
        messages.put(program, failed.toArray(new AS400Message[0]));
        if (!failed.isEmpty()) {
            return false;
        }
        for (PcmlDocument.PcmlData d : data) {
            if (d.usage.contains("output") || d.usage.equals("inherit")) {
                d.value = d.convert(call.get(d.name));
            }
        }
        return true;
    }

    public AS400Message[] getMessageList(String program) {
        AS400Message[] list = messages.get(program);
        return list == null ? new AS400Message[0] : list;
    }

    public void serialize(OutputStream out) throws java.io.IOException {
        ObjectOutputStream o = new ObjectOutputStream(out);
        o.writeObject(this);
        o.flush();
    }
}
