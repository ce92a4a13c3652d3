package nl.braravel.billing.servlet;

/**
 * Contains the key's that are saved during the sessions in the HttpSession.
 * 
 */
public class SessionKeys {

	/**
	 * System name.
	 */
	public static final String SYSTEM = "system";
	
	/**
	 * AS400 group.
	 */
	public static final String AS400 = "as400";
	
	/**
	 * Name of logged in user.
	 */
	public static final String USER = "user";

	/**
	 * Password of the user.
	 */
	public static final String PASSWORD = "password";

	/**
	 * If user is loged off.
	 */
	public static final String LOGOFF = "logoff";

}
