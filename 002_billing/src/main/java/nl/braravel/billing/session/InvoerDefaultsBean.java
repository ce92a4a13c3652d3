package nl.braravel.billing.session;

import java.io.Serializable;

@SuppressWarnings("serial")
public class InvoerDefaultsBean implements Serializable {
    private int periode;
    private String boekjaar;

    private int datum;
    private String standaardSluittextCode;
    
    public InvoerDefaultsBean(int periode,	String boekjaar, int datum, String standaardSluittextCode) {
    	this.periode = periode;
        this.boekjaar = boekjaar;
        this.datum = datum;
        this.standaardSluittextCode = standaardSluittextCode;        
    }

    
    /**
     * This returns the int as text, for example 0 gives "0" and never an empty string.
     */
    public String getPeriode() {
        return Integer.toString(periode);
    }

    /**
     * Sets the periode.
     * 
     * @param value the new periode
     */
    public void setPeriode(int value) {
        periode = value;
    }

    public String getBoekjaar() {
        return boekjaar;
    }

    /**
     * Sets the boekjaar.
     * 
     * @param value the new boekjaar
     */
    public void setBoekjaar(String value) {
        boekjaar = value;
    }

    /**
     * Like getPeriode, this returns text. A datum of 20140106 gives "20140106".
     */
    public String getDatum() {
        return Integer.toString(datum);
    }

    /**
     * Sets the datum.
     * 
     * @param value the new datum
     */
    public void setDatum(int value) {
        datum = value;
    }

    public String getStandaardSluittextCode() {
        return standaardSluittextCode;
    }

    /**
     * Sets the standaard sluittext code.
     * 
     * @param standaardSluittextCode the new standaard sluittext code
     */
    public void setStandaardSluittextCode(String standaardSluittextCode) {
        this.standaardSluittextCode = standaardSluittextCode;
    }
}
