/*
 * Builds a BTW toerekening bean, either for a whole invoice or for one BTW line, from a current
 * invoice (Factuur, BTWGegevens) or from its history records (HistorieFactuurkop, HistorieBTW).
 * Each constructor copies or sums amounts into the inherited BTWGegevensDataBean properties and
 * into its own discount fields. It then calls setOverigeToerekeningVelden as its last step.
 * Current invoices take administration and book year from the session bean in
 * BillingConnectionHelper, and historic ones take them from the history header.
 */
package nl.braravel.billing.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.helpers.PackageSpecficHelper;
import nl.braravel.fak.verzorgingsgebied.db.BTWGegevens;
import nl.braravel.fak.verzorgingsgebied.db.BTWGegevensDataBean;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.HistorieBTW;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.quarara.jsql.QueryFactory;

public class ToerekeningBean extends BTWGegevensDataBean implements Serializable
{
    /**
     * Each text property is kept twice: the unsuffixed getters and setters use the NL field, and
     * the ...EN ones use the EN field. All of them start empty.
     */
    private String btwInclExclVerlegdNL = "";

    private String btwTransactieSoortNL = "";

    private String btwTransactieObjectNL = "";

    private String btwEGCodeNL = "";

    private String btwInclExclVerlegdEN = "";

    private String btwTransactieSoortEN = "";

    private String btwTransactieObjectEN = "";

    private String btwEGCodeEN = "";

    private String btwBerekeningswijze = "";

    private String btwVerrekeningswijze = "";

    private long btwFactuurBedragVoorKorting = 0;

    /**
     * Relatiekorting is the sum over all BTW lines for a current invoice, the line's own amount
     * for a current line, or is parsed from the header text for historic invoices.
     */
    private long relatiekortingBedrag = 0;
    
    /**
     * Starts at zero, and the historic whole-invoice constructor sets it only when a
     * relatiekorting text is present.
     */
    private BigDecimal relatiekortingPercentage = new BigDecimal(0);

    /**
     * Leaves every field at its default and skips setOverigeToerekeningVelden, so the bean holds
     * only what later setter calls put in.
     */
    public ToerekeningBean() {};

    public ToerekeningBean(Factuur factuur) throws Exception
    {
        long bedragFactuurKorting = 0;
        long bedragRelatiekorting = 0;

        // Fetches the invoice's BTW lines with a fresh query, and an invoice without lines leaves
        // both totals at zero.
        Collection btwRegels = factuur.getBTWgegevensCollection(QueryFactory.create());
        Iterator iterator = btwRegels.iterator();
        while (iterator.hasNext() == true)
        {
            BTWGegevens btwRegel = (BTWGegevens) iterator.next();
            // Example: lines with factuurkorting 100 and 250 give a total of 350, and
            // relatiekorting is summed the same way.
            bedragFactuurKorting += btwRegel.getBTWBedragFaktKorting();
            bedragRelatiekorting += btwRegel.getBTWBedragRelKorting();
        }

        setBTWBedragFaktKorting(bedragFactuurKorting);
        setBTWFactuurBedragVoorKorting(factuur.getFktGoederenBedrag());
        setRelatiekortingBedrag(bedragRelatiekorting);
        // Only a positive relatiekorting total passes this bean and the invoice postcode to
        // ApiHelper.completeRelatieKorting, so zero or negative totals skip it.
        if(bedragRelatiekorting > 0) {
            nl.braravel.fak.api.ApiHelper.completeRelatieKorting(this, factuur.getFktPostcode());
        }

        // The toerekening code comes from the invoice's factuurkorting toerekening field.
        setOverigeToerekeningVelden(BillingConnectionHelper.getFAKSessionBean().getAdministratieCode(),
                                    BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepBoekjaar(),
                                    factuur.getFktToerekeningFaktKort());
    }

    /**
     * Whole-invoice bean rebuilt from a history header, whose discount amounts are stored as text
     * and converted by unmaskTheMasked.
     */
    public ToerekeningBean(HistorieFactuurkop historischeFactuur) throws Exception
    {
        String factuurKorting = historischeFactuur.getHstFFaktuurKortingOpg();
        // A null or blank text leaves factuurkorting unset. The untrimmed text is parsed, so
        // trailing spaces make Long.valueOf throw NumberFormatException.
        if(factuurKorting != null && factuurKorting.trim().length() > 0)
            setBTWBedragFaktKorting(unmaskTheMasked(factuurKorting));

        String relatieKorting = historischeFactuur.getHstFRelatieKortingOpg();
        // The percentage is copied only together with a non-blank relatiekorting amount, otherwise
        // it stays zero.
        if(relatieKorting != null && relatieKorting.trim().length() > 0) {
            setRelatiekortingBedrag(unmaskTheMasked(relatieKorting));
            setRelatiekortingPercentage(historischeFactuur.getHstFRelatiekortPerct());
        }

        setBTWFactuurBedragVoorKorting(historischeFactuur.getHstFGoederenBedrag());
        setOverigeToerekeningVelden(historischeFactuur.getAdmAdministratieNummer(),
                                    historischeFactuur.getHstFBoekjaar(),
                                    historischeFactuur.getHstFFaktuurkortingToer());
    }

    /**
     * Turns numeric text into a long, where a last character found in the table's first column
     * stands for the paired digit plus a negative sign. Example: "125}" becomes "1250" and returns
     * -1250, while "340" returns 340. Empty text fails at charAt(length - 1), and anything
     * Long.valueOf cannot parse throws NumberFormatException.
     */
    private long unmaskTheMasked(String amount)
    {
        // array with redundant chars as masked and their representation en base configuration (normal)
        final char[][] forbiddenChars = {{'}', '0'},
                                         {'J', '1'},
                                         {'K', '2'},
                                         {'L', '3'},
                                         {'M', '4'},
                                         {'N', '5'},
                                         {'O', '6'},
                                         {'P', '7'},
                                         {'Q', '8'},
                                         {'R', '9'}};

        boolean negative = false;
        // last char of string is masked?
        for(int i = 0; i < forbiddenChars.length; i++)
        {
            char forbiddenChar = forbiddenChars[i][0];
            if(amount.charAt(amount.length()-1) == forbiddenChar)
            {
                // replace the masked char by its own digit and make it negative.
                StringBuffer sb = new StringBuffer(amount);
                sb.replace(amount.length() - 1, amount.length(), String.valueOf(forbiddenChars[i][1]));
                amount = sb.toString();
                negative = true;
                break;
            }
        }
        // to long and to make it negative.
        return negative == true ? Long.valueOf(amount).longValue() * -1 : Long.valueOf(amount).longValue();
    }

    /**
     * Per-line bean that uses the line's own BTWToerekening as the code for
     * setOverigeToerekeningVelden.
     */
    public ToerekeningBean(Factuur factuur, BTWGegevens btwRegel) throws Exception
    {
        this(factuur, btwRegel, btwRegel.getBTWToerekening());
    }

    /**
     * The stored BTWToerekening always comes from the line, while toerekeningsCode is used only
     * for setOverigeToerekeningVelden. BTWFactuurBedragVoorKorting and factuurkorting are not set
     * here.
     */
    public ToerekeningBean(Factuur factuur, BTWGegevens btwRegel, String toerekeningsCode) throws Exception
    {
        setBTWBTWBedrag(btwRegel.getBTWBTWBedrag());
        setBTWGoedBedragExclBTW(btwRegel.getBTWGoedBedragExclBTW());
        setBTWGrondslag(btwRegel.getBTWGrondslag());
        setBTWNettoRegelBedrag(btwRegel.getBTWNettoRegelBedrag());
        setBTWToerekening(btwRegel.getBTWToerekening());
        setFktConceptNummer(btwRegel.getFktConceptNummer());
        setRelatiekortingBedrag(btwRegel.getBTWBedragRelKorting());
        setBTWPercentage(btwRegel.getBTWPercentage());
        setOverigeToerekeningVelden(BillingConnectionHelper.getFAKSessionBean().getAdministratieCode(),
                                    BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepBoekjaar(),
                                    toerekeningsCode);
    }

    /**
     * Historic per-line bean that uses the header's factuurkorting toerekening as its code, not
     * the line's.
     */
    public ToerekeningBean(HistorieFactuurkop historischeFactuur, HistorieBTW btwRegel) throws Exception
    {
        this(historischeFactuur, btwRegel, historischeFactuur.getHstFFaktuurkortingToer());
    }

    public ToerekeningBean(HistorieFactuurkop historischeFactuur, HistorieBTW btwRegel, String toerekeningsCode) throws Exception
    {
        setBTWBTWBedrag(btwRegel.getHstBBedrag());
        setBTWGoedBedragExclBTW(btwRegel.getHstBGoedBedrExclBTW());
        setBTWGrondslag(btwRegel.getHstBBTWGronslag());
        setBTWNettoRegelBedrag(btwRegel.getHstBNettoRegelBedrag());
        setBTWToerekening(btwRegel.getHstBBTWToerekening());
        setFktConceptNummer(btwRegel.getHstFNummer());
        // Relatiekorting is parsed from the header text with Formathelper rather than
        // unmaskTheMasked, so every line bean of one historic invoice gets the same amount.
        setRelatiekortingBedrag(Formathelper.getUnFormattedAmount(historischeFactuur.getHstFRelatieKortingOpg()));
        setBTWPercentage(btwRegel.getHstBBTWPercentage());
        setOverigeToerekeningVelden(historischeFactuur.getAdmAdministratieNummer(),
                                    historischeFactuur.getHstFBoekjaar(),
                                    toerekeningsCode);
    }

    /**
     * Every constructor except the no-argument one ends here after its amounts are set, handing
     * this bean and the three values to PackageSpecficHelper.
     */
    private void setOverigeToerekeningVelden(String administratie, String boekjaar, String toerekeningsCode) throws Exception
    {
        PackageSpecficHelper.setOverigeToerekeningVelden(this, administratie, boekjaar, toerekeningsCode);
    }

    public String getBTWInclExclVerlegd()
    {
        return btwInclExclVerlegdNL;
    }

    public String getBTWInclExclVerlegdEN()
    {
        return btwInclExclVerlegdEN;
    }

    public void setBTWInclExclVerlegd(String value)
    {
        btwInclExclVerlegdNL = value;
    }

    public void setBTWInclExclVerlegdEN(String value)
    {
        btwInclExclVerlegdEN = value;
    }

    public String getBTWTransactieSoort()
    {
        return btwTransactieSoortNL;
    }

    public String getBTWTransactieSoortEN()
    {
        return btwTransactieSoortEN;
    }

    public void setBTWTransactieSoort(String value)
    {
        btwTransactieSoortNL = value;
    }

    public void setBTWTransactieSoortEN(String value)
    {
        btwTransactieSoortEN = value;
    }

    public String getBTWTransactieObject()
    {
        return btwTransactieObjectNL;
    }

    public String getBTWTransactieObjectEN()
    {
        return btwTransactieObjectEN;
    }

    public void setBTWTransactieObject(String value)
    {
        btwTransactieObjectNL = value;
    }

    public void setBTWTransactieObjectEN(String value)
    {
        btwTransactieObjectEN = value;
    }

    public String getBTWEGCode()
    {
        return btwEGCodeNL;
    }

    public String getBTWEGCodeEN()
    {
        return btwEGCodeEN;
    }

    public void setBTWEGCode(String value)
    {
        btwEGCodeNL = value;
    }

    public void setBTWEGCodeEN(String value)
    {
        btwEGCodeEN = value;
    }

    public String getBTWBerekeningswijze()
    {
        return btwBerekeningswijze;
    }

    public void setBTWBerekeningswijze(String value)
    {
        btwBerekeningswijze = value;
    }

    public String getBTWVerrekeningswijze()
    {
        return btwVerrekeningswijze;
    }

    public void setBTWVerrekeningswijze(String value)
    {
        btwVerrekeningswijze = value;
    }

    public long getBTWFactuurBedragVoorKorting()
    {
        return btwFactuurBedragVoorKorting;
    }

    public void setBTWFactuurBedragVoorKorting(long value)
    {
        btwFactuurBedragVoorKorting = value;
    }

    public long getRelatiekortingBedrag()
    {
        return relatiekortingBedrag;
    }

    public void setRelatiekortingBedrag(long relatiekortingBedrag)
    {
        this.relatiekortingBedrag = relatiekortingBedrag;
    }

    public BigDecimal getRelatiekortingPercentage()
    {
        return relatiekortingPercentage;
    }

    public void setRelatiekortingPercentage(BigDecimal relatiekortingPercentage)
    {
        this.relatiekortingPercentage = relatiekortingPercentage;
    }

}
