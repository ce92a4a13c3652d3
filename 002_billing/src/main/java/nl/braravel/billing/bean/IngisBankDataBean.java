package nl.braravel.billing.bean;

import java.io.Serializable;

/**
 * Bank details of an administration as the Ingis upload needs them: name, account number, city,
 * country, IBAN and BIC (clearing number).
 */
public class IngisBankDataBean implements Serializable {

	private final String name;
	private final String number;
	private final String city;
	private final String country;
	private final String iban;
	private final String bic;

	/**
	 * All fields are fixed at construction; nothing is checked, and any of them may be null.
	 */
	public IngisBankDataBean(String name, String number, String city, String country, String iban, String bic) {
		this.name = name;
		this.number = number;
		this.city = city;
		this.country = country;
		this.iban = iban;
		this.bic = bic;
	}

	public String getName() {
		return name;
	}
	public String getNumber() {
		return number;
	}
	public String getCity() {
		return city;
	}
	public String getCountry() {
		return country;
	}
	public String getIban() {
		return iban;
	}
	public String getBic() {
		return bic;
	}
}
