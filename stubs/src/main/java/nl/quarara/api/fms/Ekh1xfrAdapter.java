/*
 * Stand-in for the in-house FMS API adapter EKH1XFR (not available here): a relation's name, address
 * and contact data, from the stand-in host program EKH1XFR; P0RTN "USR0454" when it is unknown.
 */
package nl.quarara.api.fms;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import standin.ibmi.HostApi;

public class Ekh1xfrAdapter extends HostApi {
    private static final long serialVersionUID = 1L;

    public Ekh1xfrAdapter(AS400 system) {
        super(system, "EKH1XFR");
    }

    public void setP1AACD(String v) { set("P1AACD", v); }
    public void setP1TRST(String v) { set("P1TRST", v); }
    public void setP1WZCD(String v) { set("P1WZCD", v); }
    public String getP0RTN() throws PcmlException { return text("P0RTN"); }
    public String getP1DMNA() throws PcmlException { return text("P1DMNA"); }
    public String getP1DNNA() throws PcmlException { return text("P1DNNA"); }
    public String getP1DONA() throws PcmlException { return text("P1DONA"); }
    public String getP1HKCD() throws PcmlException { return text("P1HKCD"); }
    public String getP1DQNA() throws PcmlException { return text("P1DQNA"); }
    public String getP1DPNA() throws PcmlException { return text("P1DPNA"); }
    public BigDecimal getP1EONB() throws PcmlException { return number("P1EONB"); }
    public String getP1BQTX() throws PcmlException { return text("P1BQTX"); }
    public String getP1BRTX() throws PcmlException { return text("P1BRTX"); }
    public String getP1BTTX() throws PcmlException { return text("P1BTTX"); }
    public String getP1LWTK() throws PcmlException { return text("P1LWTK"); }
    public String getP1JSNA() throws PcmlException { return text("P1JSNA"); }
    public String getP1U4TK() throws PcmlException { return text("P1U4TK"); }
    public String getP1DQCD() throws PcmlException { return text("P1DQCD"); }
    public BigDecimal getP1TZNO() throws PcmlException { return number("P1TZNO"); }
    public String getP1LVTK() throws PcmlException { return text("P1LVTK"); }
    public String getP1URTS() throws PcmlException { return text("P1URTS"); }
    public String getP1HTTT() throws PcmlException { return text("P1HTTT"); }
    public BigDecimal getP1KENB() throws PcmlException { return number("P1KENB"); }
    public String getP1HVTT() throws PcmlException { return text("P1HVTT"); }
    public String getP1ISST() throws PcmlException { return text("P1ISST"); }
}
