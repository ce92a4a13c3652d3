/*
 * Carries the IngisSettings properties as a serializable bean with one plain getter and setter per
 * field. It is the type passed to IngisSettingsManager's create and add and to
 * IngisSettings.update, and the type returned by IngisSettings' getDataBean methods. Unlike
 * IngisSettings, it has setters for dataOmgeving and administratie, so a bean is how those two are
 * supplied together with all the other values. No setter checks or changes its argument.
 */
package nl.braravel.billing.db;

import java.io.Serializable;

public class IngisSettingsDataBean implements Serializable {

	/**
	 * dataOmgeving and administratie together match the two fields of IngisSettingsPK and the two
	 * arguments of IngisSettingsManager.create(String, String).
	 */
	protected String dataOmgeving = "";
	protected String administratie = "";
	/**
	 * Every String field starts as "" and the boolean as false, so a bean from the no-argument
	 * constructor holds no nulls until a setter is called with null.
	 */
	protected String testURL = "";
	protected String prodURL = "";
	protected String bank1 = "";
	protected String bank2 = "";
	/**
	 * This is the only boolean field; its getter is named getUseInvoiceBankcode rather than
	 * isUseInvoiceBankcode, matching the IngisSettings interface.
	 */
	protected boolean useInvoiceBankcode = false;
	protected String naam1Ref = "";
	protected String naam2Ref = "";
	protected String naam3Ref = "";
	protected String naam4Ref = "";
	protected String naam5Ref = "";
	protected String straatRef = "";
	protected String huisnummerRef = "";
	protected String afdelingRef = "";
	protected String landRef = "";
	protected String userNameTest = "";
	protected String passwordTest = "";
	protected String userNameProd = "";
	protected String passwordProd = "";
	protected String purchaseOrdernumberPrefix = "";

	public IngisSettingsDataBean() {
	}
	public String getDataOmgeving() {
		return dataOmgeving;
	}
	public String getAdministratie() {
		return administratie;
	}
	public String getTestURL() {
		return testURL;
	}
	public String getProdURL() {
		return prodURL;
	}
	public String getBank1() {
		return bank1;
	}
	public String getBank2() {
		return bank2;
	}
	public boolean getUseInvoiceBankcode() {
		return useInvoiceBankcode;
	}
	public String getNaam1Ref() {
		return naam1Ref;
	}
	public String getNaam2Ref() {
		return naam2Ref;
	}
	public String getNaam3Ref() {
		return naam3Ref;
	}
	public String getNaam4Ref() {
		return naam4Ref;
	}
	public String getNaam5Ref() {
		return naam5Ref;
	}
	public String getStraatRef() {
		return straatRef;
	}
	public String getHuisnummerRef() {
		return huisnummerRef;
	}
	public String getAfdelingRef() {
		return afdelingRef;
	}
	public String getLandRef() {
		return landRef;
	}
	public String getUserNameTest() {
		return userNameTest;
	}
	public String getPasswordTest() {
		return passwordTest;
	}
	public String getUserNameProd() {
		return userNameProd;
	}
	public String getPasswordProd() {
		return passwordProd;
	}
	public String getPurchaseOrdernumberPrefix() {
		return purchaseOrdernumberPrefix;
	}
	/**
	 * These key setters exist only on the bean. Setting them changes nothing stored until the bean
	 * is passed to a manager or to update.
	 */
	public void setDataOmgeving(String _dataOmgeving) {
		dataOmgeving = _dataOmgeving;
	}
	public void setAdministratie(String _administratie) {
		administratie = _administratie;
	}
	public void setTestURL(String _testURL) {
		testURL = _testURL;
	}
	public void setProdURL(String _prodURL) {
		prodURL = _prodURL;
	}
	public void setBank1(String _bank1) {
		bank1 = _bank1;
	}
	public void setBank2(String _bank2) {
		bank2 = _bank2;
	}
	public void setUseInvoiceBankcode(boolean _useInvoiceBankcode) {
		useInvoiceBankcode = _useInvoiceBankcode;
	}
	public void setNaam1Ref(String _naam1Ref) {
		naam1Ref = _naam1Ref;
	}
	public void setNaam2Ref(String _naam2Ref) {
		naam2Ref = _naam2Ref;
	}
	public void setNaam3Ref(String _naam3Ref) {
		naam3Ref = _naam3Ref;
	}
	public void setNaam4Ref(String _naam4Ref) {
		naam4Ref = _naam4Ref;
	}
	public void setNaam5Ref(String _naam5Ref) {
		naam5Ref = _naam5Ref;
	}
	public void setStraatRef(String _straatRef) {
		straatRef = _straatRef;
	}
	public void setHuisnummerRef(String _huisnummerRef) {
		huisnummerRef = _huisnummerRef;
	}
	public void setAfdelingRef(String _afdelingRef) {
		afdelingRef = _afdelingRef;
	}
	public void setLandRef(String _landRef) {
		landRef = _landRef;
	}
	public void setUserNameTest(String _userNameTest) {
		userNameTest = _userNameTest;
	}
	public void setPasswordTest(String _passwordTest) {
		passwordTest = _passwordTest;
	}
	public void setUserNameProd(String _userNameProd) {
		userNameProd = _userNameProd;
	}
	public void setPasswordProd(String _passwordProd) {
		passwordProd = _passwordProd;
	}
	public void setPurchaseOrdernumberPrefix(String _purchaseOrdernumberPrefix) {
		purchaseOrdernumberPrefix = _purchaseOrdernumberPrefix;
	}
}
