/*
 * Stand-in for the IBM i toolbox PCML document model (the IBM i host is not available here): the
 * programs of a PCML file and their parameters, with the current value of each, by qualified name
 * ("program.parameter") in m_hash.
 */
package com.ibm.as400.data;

import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class PcmlDocument implements Serializable {
    private static final long serialVersionUID = 1L;
    final Hashtable<String, PcmlData> m_hash = new Hashtable<>();
    final Map<String, List<PcmlData>> programs = new LinkedHashMap<>();
    final Map<String, String> paths = new LinkedHashMap<>();

    PcmlDocument(InputStream in, String docName) throws PcmlException {
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            NodeList programList = root.getElementsByTagName("program");
            for (int i = 0; i < programList.getLength(); i++) {
                Element program = (Element) programList.item(i);
                String name = program.getAttribute("name");
                List<PcmlData> data = new ArrayList<>();
                for (Node n = program.getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (n instanceof Element && n.getNodeName().equals("data")) {
                        // Only data elements lying directly under a program are read, so struct
                        // types and the count attribute for arrays have no effect here, unlike the
                        // toolbox, which supports both.
                        PcmlData d = new PcmlData(name, (Element) n);
                        data.add(d);
                        m_hash.put(d.qualifiedName, d);
                    }
                }
                programs.put(name, data);
                paths.put(name, program.getAttribute("path"));
            }
        } catch (Exception e) {
            throw new PcmlException("PCML document " + docName + " cannot be read: " + e.getMessage(), e);
        }
    }

    PcmlData data(String qualifiedName) throws PcmlException {
        Object d = m_hash.get(qualifiedName);
        if (!(d instanceof PcmlData)) {
            throw new PcmlException("Element not found in PCML document: " + qualifiedName);
        }
        return (PcmlData) d;
    }

    static class PcmlData implements Serializable {
        private static final long serialVersionUID = 1L;
        final String name;
        final String qualifiedName;
        final String type;
        final int length;
        final int precision;
        final String usage;
        Object value;
        boolean set;

        PcmlData(String program, Element e) {
            name = e.getAttribute("name");
            qualifiedName = program + "." + name;
            type = e.getAttribute("type");
            length = Integer.parseInt(e.getAttribute("length"));
            precision = e.getAttribute("precision").isEmpty() ? 0 : Integer.parseInt(e.getAttribute("precision"));
            usage = e.getAttribute("usage").isEmpty() ? "inherit" : e.getAttribute("usage");
            value = e.hasAttribute("init") ? convert(e.getAttribute("init")) : convert(null);
        }

        boolean isText() {
            return type.equals("char");
        }

        /** The value in the parameter's host form: text cut to its length, numbers to their precision. */
        Object convert(Object v) {
            if (isText()) {
                String s = v == null ? "" : v instanceof BigDecimal ? ((BigDecimal) v).toPlainString() : v.toString();
                s = s.replaceAll("\\s+$", "");
                return s.length() > length ? s.substring(0, length) : s;
            }
            BigDecimal d;
            if (v == null || v.toString().trim().isEmpty()) {
                d = BigDecimal.ZERO;
            } else if (v instanceof BigDecimal) {
                d = (BigDecimal) v;
            } else if (v instanceof Number) {
                d = new BigDecimal(v.toString());
            } else {
                d = new BigDecimal(v.toString().trim());
            }
            if (type.equals("int")) {
                return length > 4 ? (Object) d.longValue() : (Object) d.intValue();
            }
            // A float parameter also ends up here as a BigDecimal, unlike the toolbox, which gives
            // a Float or a Double.
            return d.setScale(precision, RoundingMode.HALF_UP);
        }

        Object getValue() {
            return value;
        }
    }
}
