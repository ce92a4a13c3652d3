package nl.braravel.fak.api;

public interface Fakc695int extends FAKAPI{
	public void setFKTDF(String FKTDF) throws Exception;
	public void setBKJR(String BKJR) throws Exception;
	public void setPER(String PER) throws Exception;
	public void setGBR(String GBR) throws Exception;
	public void setFKTZ(String FKTZ) throws Exception;
	public void setCONRN(String CONRN) throws Exception;
	public void setFMSVG(String FMSVG) throws Exception;
	public void setFMSADM(String FMSADM) throws Exception;
	public void setFAKVG(String FAKVG) throws Exception;
	public void setFAKGG(String FAKGG) throws Exception;
	public void setFAKBJ(String FAKBJ) throws Exception;
	public void setRELEASE(String RELEASE) throws Exception;
	public void setCF15(String CF15) throws Exception;
}
