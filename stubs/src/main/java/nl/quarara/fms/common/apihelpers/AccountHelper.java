/*
 * Stand-in for the financial system's account helper (not available here). The real one fills
 * the dimensions bound to an account (cost centre, cost unit, activity, performance) from the
 * financial system's account set-up; the stand-in financial system binds no dimensions to
 * accounts, so the given fields keep what the user entered.
 */
package nl.quarara.fms.common.apihelpers;

import com.ibm.as400.access.AS400;

import nl.quarara.esp.uiobjects.InputComponent;

public class AccountHelper {

    public static void getAccountInformation(AS400 as400, String boekjaar, InputComponent rekening, InputComponent kostenplaats,
            InputComponent kostendrager, InputComponent activiteit, InputComponent prestatie) throws Exception {
    }
}
