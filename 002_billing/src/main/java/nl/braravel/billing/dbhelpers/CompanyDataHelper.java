/*
 * Reads company data for an administration. When the lookup fails it falls back to an empty data
 * bean, and the email and Ingis variants build on that result.
 */
package nl.braravel.billing.dbhelpers;

import nl.braravel.billing.db.CompanyData;
import nl.braravel.billing.db.CompanyDataDataBean;
import nl.braravel.billing.db.CompanyDataManagerFactory;

public class CompanyDataHelper {
    
    /**
     * Any exception from the lookup, not only a failed find, returns a new empty
     * CompanyDataDataBean, so callers never get null from this method.
     */
    public static CompanyDataDataBean getCompanyData(String administratie) throws Exception
    {
        CompanyData cd = null;
        try {
        	cd = CompanyDataManagerFactory.
			getInstance().findByPrimaryKey(administratie);
		} catch (Exception e) {
			return(new CompanyDataDataBean());
		}
		return(cd.getCompanyDataDataBean());
    }
    
    /**
     * Returns null when the address is null, empty or only whitespace. A non-blank address is
     * returned as stored, without trimming.
     */
    public static String getCompanyEmailAddress(String administratie) throws Exception
    {
		String emailAddress = null;
    	CompanyDataDataBean cd = getCompanyData(administratie);
		if ((cd.getEMailAddress()!=null)&&(cd.getEMailAddress().trim().length() > 0))
		{
			emailAddress = cd.getEMailAddress();
		}
		return(emailAddress);
    }
    
    // opgegeven administratie moet gevuld zijn; een lege CompanyDataDataBean als fall-back is niet zinvol.
    public static CompanyDataDataBean getCompanyDataForIngis(String administratie) throws Exception
    {
    	// Detects the empty fallback bean from getCompanyData by its blank administration and then
    	// throws a plain Exception instead of returning that bean.
    	CompanyDataDataBean cdInstance = getCompanyData(administratie);
        if(cdInstance.getAdministratie().trim().length()==0)
        {
        	throw new Exception();
        }
		return(cdInstance);
    }    
}
