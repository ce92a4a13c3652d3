package nl.braravel.fak.api;

public interface Fakc695bil extends FAKAPI{
	public void setCONCNR(String CONCNR) throws Exception;
	public void setFKTDF(String FKTDF) throws Exception;
	public void setBKJR(String BKJR) throws Exception;
	public void setPER(String PER) throws Exception;
	public void setFMSVG(String FMSVG) throws Exception;
	public void setFMSADM(String FMSADM) throws Exception;
	public void setFAKVG(String FAKVG) throws Exception;
	public void setFAKGG(String FAKGG) throws Exception;
	public void setFAKBJ(String FAKBJ) throws Exception;
	public String getBATCHNR() throws Exception;
	public void setBATCHNR(String BATCHNR) throws Exception;
	public String getVOLGNR() throws Exception;
	public void setVOLGNR(String VOLGNR) throws Exception;
	public String getTRANSNR() throws Exception;
	public void setTRANSNR(String TRANSNR) throws Exception;
	public String getRUNNR() throws Exception;
	public void setRUNNR(String RUNNR) throws Exception;
	public void setLAATSTE(String LAATSTE) throws Exception;
	public String getDEFNR() throws Exception;
}
