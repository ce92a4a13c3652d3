/*
 * Declares a settings object whose properties are read and changed through getters and setters
 * that may throw Exception. It provides one string constant per property and converts to and from
 * IngisSettingsDataBean. It is keyed by the dataOmgeving and administratie pair, the same pair
 * that IngisSettingsPK and IngisSettingsManager.create(String, String) carry. Instances come from
 * IngisSettingsManager, since this is an interface.
 */
package nl.braravel.billing.db;

import nl.quarara.jsql.BusinessObject;

public interface IngisSettings extends BusinessObject {

	/**
	 * Each constant's value is its property name in camelCase, matching both the getter suffix and
	 * the IngisSettingsDataBean field; for example, NAAM1_REF is "naam1Ref" for getNaam1Ref.
	 * Renaming a property means changing all three together.
	 */
	public String DATA_OMGEVING = "dataOmgeving";
	public String ADMINISTRATIE = "administratie";
	public String TEST_URL = "testURL";
	public String PROD_URL = "prodURL";
	public String BANK1 = "bank1";
	public String BANK2 = "bank2";
	public String USE_INVOICE_BANKCODE = "useInvoiceBankcode";
	public String NAAM1_REF = "naam1Ref";
	public String NAAM2_REF = "naam2Ref";
	public String NAAM3_REF = "naam3Ref";
	public String NAAM4_REF = "naam4Ref";
	public String NAAM5_REF = "naam5Ref";
	public String STRAAT_REF = "straatRef";
	public String HUISNUMMER_REF = "huisnummerRef";
	public String AFDELING_REF = "afdelingRef";
	public String LAND_REF = "landRef";
	public String USER_NAME_TEST = "userNameTest";
	public String PASSWORD_TEST = "passwordTest";
	public String USER_NAME_PROD = "userNameProd";
	public String PASSWORD_PROD = "passwordProd";
	public String PURCHASE_ORDERNUMBER_PREFIX = "purchaseOrdernumberPrefix";

	public String getDataOmgeving() throws Exception;
	public String getAdministratie() throws Exception;
	public String getTestURL() throws Exception;
	public String getProdURL() throws Exception;
	public String getBank1() throws Exception;
	public String getBank2() throws Exception;
	/**
	 * This is the only property that is not a String; its getter and setter use boolean.
	 */
	public boolean getUseInvoiceBankcode() throws Exception;
	public String getNaam1Ref() throws Exception;
	public String getNaam2Ref() throws Exception;
	public String getNaam3Ref() throws Exception;
	public String getNaam4Ref() throws Exception;
	public String getNaam5Ref() throws Exception;
	public String getStraatRef() throws Exception;
	public String getHuisnummerRef() throws Exception;
	public String getAfdelingRef() throws Exception;
	public String getLandRef() throws Exception;
	public String getUserNameTest() throws Exception;
	public String getPasswordTest() throws Exception;
	public String getUserNameProd() throws Exception;
	public String getPasswordProd() throws Exception;
	public String getPurchaseOrdernumberPrefix() throws Exception;
	/**
	 * The setters begin here: dataOmgeving and administratie have getters but no setters, so the
	 * two key parts cannot be changed through this interface.
	 */
	public void setTestURL(String testURL) throws Exception;
	public void setProdURL(String prodURL) throws Exception;
	public void setBank1(String bank1) throws Exception;
	public void setBank2(String bank2) throws Exception;
	public void setUseInvoiceBankcode(boolean useInvoiceBankcode) throws Exception;
	public void setNaam1Ref(String naam1Ref) throws Exception;
	public void setNaam2Ref(String naam2Ref) throws Exception;
	public void setNaam3Ref(String naam3Ref) throws Exception;
	public void setNaam4Ref(String naam4Ref) throws Exception;
	public void setNaam5Ref(String naam5Ref) throws Exception;
	public void setStraatRef(String straatRef) throws Exception;
	public void setHuisnummerRef(String huisnummerRef) throws Exception;
	public void setAfdelingRef(String afdelingRef) throws Exception;
	public void setLandRef(String landRef) throws Exception;
	public void setUserNameTest(String userNameTest) throws Exception;
	public void setPasswordTest(String passwordTest) throws Exception;
	public void setUserNameProd(String userNameProd) throws Exception;
	public void setPasswordProd(String passwordProd) throws Exception;
	public void setPurchaseOrdernumberPrefix(String purchaseOrdernumberPrefix) throws Exception;


	/**
	 * Both methods return an IngisSettingsDataBean. That bean type has setters for every field,
	 * including the two key parts.
	 */
	public IngisSettingsDataBean getDataBean() throws Exception;

	public IngisSettingsDataBean getIngisSettingsDataBean() throws Exception;

	public void delete() throws Exception;
	/**
	 * update takes a whole bean, so many values can be passed in one call instead of one setter
	 * call each.
	 */
	public void update(IngisSettingsDataBean db) throws Exception;

}
