/*
 * Supplies fixed screen definitions for the billing module: one factory builds the mandatory
 * user-ID input field, and each other method returns a constant layout string for one detail
 * screen. Every layout string opens with a canvas of width 982 and height 483, then the marker
 * <--|| and semicolon-terminated entries of the form name=fieldName followed by quoted attributes
 * such as top, left, width, height, labelwidth and tabindex. Entries whose name starts with $ wrap
 * child entries in parentheses and give their own box attributes after the closing parenthesis.
 * All members are static, so no state is shared and no call order matters.
 */
package nl.braravel.billing.util.helpers;

import java.io.Serializable;

import nl.quarara.esp.uiobjects.Field;

public class ScreenHelper implements Serializable {

    /**
     * Builds a new Field on every call, so screens that use it never share one instance. The field
     * is bound to the name gebruikersID with the option upper, and both its display length and its
     * maximum input length are 5 characters.
     */
    public static Field getGebrIdField () {
        Field gebrIDField = new Field ("gebruikersID", "upper").setLength(5).setMaxLength(5);
        // Mandatory is applied to the same object the chained setters returned, so the caller
        // receives one field with all three settings.
        gebrIDField.setMandatory(true);
        return gebrIDField;
    }


    /**
     * Layout for the administration detail screen. The header panel $2 holds only
     * admAdministratieNummer, with tabindex -1 instead of a place in the numbered sequence. Group
     * $1, labelled Automatisch nummeren, sits at top 72 with its four fields in two columns at
     * left 8 and left 490. Tabindex runs across the rows, so admAutomNumDefVerw (1) is followed by
     * admStartfaktuurnummer (2) before the concept pair (3, 4). The loose fields below continue
     * with tabindex 5 to 9, from top 172 down to 303.
     */
    public static String getAdministratieDetailScreenLayout () {
        return "width:982;height:483;<--||name=admGebrGrpOmsInBoek,tabindex='5',top='172',width='534',height='22',left='7',labelwidth='268';name=admPlaatsKlantKateg,tabindex='6',top='224',width='478',height='20',left='8',labelwidth='268';name=admKlantKatVanaf,tabindex='7',top='249',width='309',height='24',left='8',labelwidth='268';name=admAantalPosKlantKat,tabindex='8',top='276',width='309',height='24',left='8',labelwidth='268';name=$1(name=admAutomNumConcept,tabindex='3',top='39',width='288',height='19',left='8',labelwidth='268';name=admAutomNumDefVerw,tabindex='1',top='13',width='288',height='19',left='8',labelwidth='268';name=admStartconceptnummer,tabindex='4',top='37',width='368',height='22',left='490',labelwidth='268';name=admStartfaktuurnummer,tabindex='2',top='12',width='368',height='22',left='490',labelwidth='268';),top='72',width='980',height='72',label='Automatisch nummeren',left='-1',labelwidth='268';name=$2(name=admAdministratieNummer,tabindex='-1',top='11',width='569',height='24',left='8',labelwidth='268';),width='980',top='-1',height='44',cssClass='headerPanel',left='-1',labelwidth='268';name=admLaatsteFaktRunNr,width='337',top='303',tabindex='9',height='24',left='8',labelwidth='268';";
    }

    /**
     * Layout for the user-group detail screen, on two label columns: left 9 with labelwidth 230
     * and left 554 with labelwidth 227. The order of entries in the string is not the tab order.
     * gbrGrpRouteCode comes last in the text but has tabindex 10, right after koppelingCMSPRSJN
     * (9) on the same row at top 170. In group $1, Mutatie individueel, each description field is
     * followed by its InGebr field, and the numbers walk across the rows: Indiv1 11-12, Indiv4
     * 13-14, Indiv2 15-16, Indiv5 17-18, Indiv3 19-20. Groups $3 (Factuurnummers, 21-26) and $4
     * (27-29) finish the sequence.
     */
    public static String getGebruiksgroepDetailScreenLayout () {
        return "width:982;height:483;<--||name=admAdministratieNummer,labelwidth='230',height='26',width='324',tabindex='1',left='9',top='62';name=$2(name=gebruiksgroepcode,labelwidth='230',height='22',width='316',tabindex='-1',left='9',top='11';),labelwidth='230',height='41',width='966',left='-1',cssClass='headerPanel',top='-1';name=gebrGrpExternGeauth,labelwidth='227',height='26',width='287',tabindex='2',left='554',top='62';name=gebrGrpFormsnoFaktuur,labelwidth='230',height='26',width='324',tabindex='3',left='9',top='89';name=gebrGrpFmDefVerwFkt,labelwidth='227',height='26',width='287',tabindex='4',left='554',top='89';name=gebrGrpNaarBankkode,labelwidth='230',height='26',width='535',tabindex='5',left='9',top='116';name=gebrGrpHistOvzNJM,labelwidth='227',height='26',width='287',tabindex='6',left='554',top='116';name=standVerzendadrestype,labelwidth='230',height='26',width='276',tabindex='7',left='9',top='143';name=standGoederenadrestype,labelwidth='227',height='26',width='273',tabindex='8',left='554',top='143';name=koppelingCMSPRSJN,labelwidth='230',height='26',width='290',tabindex='9',left='9',top='170';name=$1(name=gbrGrpIndiv1Omschr,labelwidth='230',height='26',width='324',tabindex='11',left='9',top='12';name=gbrGrpIndiv2Omschr,labelwidth='230',height='26',width='324',tabindex='15',left='9',top='39';name=gbrGrpIndiv3Omschr,labelwidth='230',height='26',width='324',tabindex='19',left='9',top='66';name=gbrGrpIndiv4Omschr,labelwidth='227',height='26',width='321',tabindex='13',left='554',top='12';name=gbrGrpIndiv5Omschr,labelwidth='227',height='26',width='321',tabindex='17',left='554',top='39';name=gbrGrpIndiv1InGebr,labelwidth='68',height='21',width='85',tabindex='12',left='349',top='14';name=gbrGrpIndiv2InGebr,labelwidth='68',height='21',width='85',tabindex='16',left='349',top='39';name=gbrGrpIndiv3InGebr,labelwidth='68',height='21',width='85',tabindex='20',left='349',top='64';name=gbrGrpIndiv4InGebr,labelwidth='68',height='21',width='85',tabindex='14',left='886',top='15';name=gbrGrpIndiv5InGebr,labelwidth='68',height='21',width='85',tabindex='18',left='886',top='42';),labelwidth='230',height='94',width='966',left='0',label='Mutatie individueel',top='209';name=$3(name=gbrGrpConceptVan,labelwidth='230',height='26',width='336',tabindex='21',left='9',top='9';name=gbrGrpConceptTM,labelwidth='27',height='24',width='131',tabindex='22',left='349',label='t/m',top='9';name=gbrGrpLaatstUitgConc,labelwidth='281',height='26',width='387',tabindex='23',left='554',top='9';name=gbrGrpFaktuurVan,labelwidth='230',height='24',width='334',tabindex='24',left='9',top='34';name=gbrGrpFaktuurTM,labelwidth='27',height='24',width='131',tabindex='25',left='349',label='t/m',top='34';name=gbrGrpLaatstUitgFakt,labelwidth='281',height='26',width='387',tabindex='26',left='554',top='34';),labelwidth='230',height='59',width='966',label='Factuurnummers',left='-1',top='319';name=$4(name=gbrGrpIndexBriefpap,labelwidth='230',height='20',width='490',tabindex='27',left='9',top='10';name=gbrGrpIndexMailtemp,labelwidth='138',height='26',width='398',tabindex='28',left='554',top='11';name=gbrGrpIndexFactTemp,labelwidth='230',height='20',width='490',tabindex='29',left='9',top='37';),labelwidth='230',height='67',width='966',left='-1',top='397';name=gbrGrpRouteCode,labelwidth='227',height='26',width='345',tabindex='10',left='554',top='170';";
    }

    /**
     * Layout for the user-group financial-year screen. Header $1 carries the two key fields,
     * gebruiksgroepcode (tabindex 1) and gbrGBoekjaar (2). The six remaining fields are listed out
     * of order but placed 27 pixels apart. They run from gbrGDagboek at top 76 with tabindex 3 to
     * gbrGFormuliercode at top 211 with tabindex 8, so tab order follows their vertical order on
     * screen.
     */
    public static String getGebruiksgroepBoekjaarDetailScreenLayout () {
        return "width:982;height:483;<--||name=gebruiksgroepboekjaar-klantnummer-overnemen,labelwidth='289',height='26',width='569',tabindex='5',left='9',top='130';name=gebruiksgroepboekjaar-betalingskenmerk,labelwidth='289',height='26',width='569',tabindex='7',left='9',top='184';name=gebruiksgroepboekjaar-aantal-boeken,labelwidth='289',height='26',width='479',tabindex='6',left='9',top='157';name=gbrGCreditBlancoAcc,labelwidth='289',height='26',width='349',tabindex='4',left='9',top='103';name=gbrGDagboek,labelwidth='289',height='26',width='588',tabindex='3',left='9',top='76';name=gbrGFormuliercode,labelwidth='289',height='26',width='479',tabindex='8',left='9',top='211';name=$1(name=gebruiksgroepcode,labelwidth='289',height='22',width='583',tabindex='1',left='9',top='9';name=gbrGBoekjaar,labelwidth='289',height='22',width='333',tabindex='2',left='9',top='34';),labelwidth='289',height='62',width='980',left='-1',cssClass='headerPanel',top='-1';";
    }

    /**
     * Layout with a single entry, html-editor, sized 955 by 461 so it nearly fills the 982 by 483
     * canvas; it sets no label width and no tabindex.
     */
    public static String getFactuurTemplateDetailScreenLayout () {
        return "width:982;height:483;<--||name=html-editor,width='955',top='0',height='461',left='1';";
    }

    /**
     * Layout for the company data screen. companyName sits alone in header $1 with tabindex 1, and
     * the other fields form two columns at left 8 and left 488. Tab order runs across each row,
     * for example name1 (2) then name2 (3). The contact rows go telephone 13, fax 14, eMailAddress
     * 15, website 16. Only the entries for E-mail adres, Telefoon and Fax set an explicit label.
     */
    public static String getCompanyDataDetailLayout () {
        return "width:982;height:483;<--||name=name1,labelwidth='103',height='26',width='432',tabindex='2',left='8',top='65';name=name2,labelwidth='103',height='26',width='432',tabindex='3',left='488',top='65';name=name3,labelwidth='103',height='26',width='432',tabindex='4',left='8',top='92';name=name4,labelwidth='103',height='26',width='432',tabindex='5',left='488',top='92';name=name5,labelwidth='103',height='26',width='432',tabindex='6',left='8',top='119';name=street,labelwidth='103',height='26',width='432',tabindex='7',left='8',top='180';name=houseNumber,labelwidth='112',height='26',width='213',tabindex='8',left='488',top='180';name=postalCode,labelwidth='103',height='26',width='174',tabindex='9',left='8',top='207';name=city,labelwidth='112',height='26',width='441',tabindex='10',left='488',top='207';name=country,labelwidth='103',height='26',width='432',tabindex='11',left='8',top='234';name=iSOCountry,labelwidth='112',height='26',width='153',tabindex='12',left='488',top='234';name=department,labelwidth='103',height='26',width='432',tabindex='19',left='8',top='376';name=contactPerson,labelwidth='112',height='26',width='441',tabindex='20',left='488',top='376';name=chamberOfCommerceNo,labelwidth='103',height='26',width='180',tabindex='17',left='8',top='349';name=chamberOfCommerceLocation,labelwidth='112',height='26',width='441',tabindex='18',left='488',top='349';name=vATNumber,labelwidth='103',height='26',width='234',tabindex='21',left='8',top='403';name=$1(name=companyName,labelwidth='103',height='26',width='478',tabindex='1',left='8',top='11';),labelwidth='118',height='45',width='980',cssClass='headerPanel',left='-1',top='0';name=eMailAddress,labelwidth='103',height='26',width='432',tabindex='15',label='E-mail adres',left='8',top='322';name=telephone,labelwidth='103',height='26',width='312',tabindex='13',left='8',label='Telefoon',top='295';name=website,tabindex='16',labelwidth='112',left='488',height='26',top='322',width='441';name=fax,tabindex='14',label='Fax',labelwidth='112',left='488',height='26',top='295',width='321';";
    }

    /**
     * Layout for the connection settings screen. The production row at top 14 takes tabindex 1 to
     * 3 for URL, user and password, and the test row at top 41 takes 4 to 6. Below them,
     * $tabbedPanel1 holds $tab1, labelled Verzender, and $tab2, labelled Ontvanger, each written
     * as $tabN(children),label=...; both tabs start again at tabindex 7. useInvoiceBankcode sets
     * no tabindex, and the Ontvanger fields set no labelwidth of their own.
     */
    public static String getIngisSettingsDetailLayout () {
        return "width:982;height:483;<--||name=prodURL,labelwidth='203',height='24',width='612',tabindex='1',left='-1',label='URL productieomgeving',top='14';name=testURL,labelwidth='203',height='24',width='612',tabindex='4',left='-1',label='URL testomgeving',top='41';name=userNameProd,labelwidth='63',height='26',width='172',tabindex='2',left='591',label='Gebruiker',top='14';name=passwordTest,labelwidth='83',height='26',width='192',tabindex='6',left='777',label='Wachtwoord',top='41';name=passwordProd,labelwidth='83',height='26',width='192',tabindex='3',left='777',label='Wachtwoord',top='14';name=userNameTest,labelwidth='63',height='26',width='172',tabindex='5',left='591',label='Gebruiker',top='41';name=$tabbedPanel1($tab1(name=bank2,labelwidth='201',height='24',width='448',tabindex='8',left='2',top='57';name=bank1,labelwidth='201',height='26',width='507',tabindex='7',left='2',top='30';name=useInvoiceBankcode,labelwidth='320',height='21',width='337',left='550',top='35';),label='Verzender';$tab2(name=naam1Ref,height='24',width='404',tabindex='7',left='2',top='30';name=naam2Ref,height='24',width='404',tabindex='9',left='2',top='57';name=naam3Ref,height='24',width='404',tabindex='11',left='2',top='84';name=naam4Ref,height='24',width='404',tabindex='13',left='2',top='111';name=naam5Ref,height='24',width='404',tabindex='15',left='2',top='138';name=afdelingRef,height='24',width='434',tabindex='8',left='492',top='32';name=straatRef,height='24',width='434',tabindex='10',left='492',top='59';name=huisnummerRef,height='24',width='434',tabindex='12',left='492',top='86';name=landRef,height='24',width='434',tabindex='14',left='492',top='113';),label='Ontvanger';),labelwidth='201',height='317',width='982',left='-1',top='71';";
    }

    /**
     * Layout for the route table screen: three fields in one column at left -1, placed 27 pixels
     * apart from top -1, with tabindex 1 to 3 in that same order.
     */
    public static String getRouteTabelDetailScreen () {
        return "width:982;height:483;<--||name=routeCode,labelwidth='155',height='26',width='244',tabindex='1',label='Route code',left='-1',top='-1';name=gebruiksgroep,labelwidth='155',height='26',width='439',tabindex='2',left='-1',top='26';name=routeOmschrijving,labelwidth='155',height='26',width='364',tabindex='3',label='Route omschrijving',left='-1',top='53';";
    }

    /**
     * Layout for the route location screen, with no tabindex on any entry. Header $2 holds
     * routeCode and gebruiksgroep. Group $4 lists locatie first, but its top of 63 places it below
     * volgnummerRoute (top 9) and bedragVanaf (top 36).
     */
    public static String getRouteLocatieDetailScreen () {
        return "width:982;height:483;<--||name=$2(name=routeCode,labelwidth='155',height='26',width='244',left='12',top='8';name=gebruiksgroep,labelwidth='155',height='26',width='244',left='12',top='35';),labelwidth='155',height='66',width='968',left='-1',cssClass='headerPanel',top='-1';name=$4(name=locatie,labelwidth='155',height='26',width='490',left='10',top='63';name=volgnummerRoute,labelwidth='155',height='26',width='231',left='10',top='9';name=bedragVanaf,labelwidth='155',height='26',width='315',left='10',top='36';),labelwidth='155',height='94',width='968',left='-1',top='80';";
    }

    /**
     * Layout for the user approval screen. Group $3, Mail versturen op, places seven day fields 81
     * pixels apart, with labels on top and tabindex 5 to 11. Group $1, Data afwezig, holds ten
     * date fields in two rows of five from left 14 to 514 in steps of 125, with tabindex 12 to 21.
     * The period pair in $2 takes 22 and 23, vervanger 24 and tijdstipLaatsteMail 26.
     * gebruikerNaam has no tabindex and an empty label of width 1, and sits on the gebruiker row
     * at left 257.
     */
    public static String getGebruikerAccorderenDetailScreen () {
        return "width:982;height:483;<--||name=gebruiker,labelwidth='137',height='26',width='226',tabindex='3',left='1',top='1';name=eMailadres,labelwidth='137',height='26',width='463',tabindex='4',left='1',top='28';name=vervanger,labelwidth='137',height='26',width='472',tabindex='24',left='1',top='331';name=$1(name=datumAfwezig01,labelwidth='118',height='42',width='118',tabindex='12',labelOnTop='true',left='14',label='Datum afwezig 1',top='11';name=datumAfwezig02,labelwidth='118',height='42',width='118',tabindex='13',labelOnTop='true',label='Datum afwezig 2',left='139',top='11';name=datumAfwezig03,labelwidth='118',height='42',width='118',tabindex='14',labelOnTop='true',label='Datum afwezig 3',left='264',top='11';name=datumAfwezig04,labelwidth='118',height='42',width='118',tabindex='15',labelOnTop='true',label='Datum afwezig 4',left='389',top='11';name=datumAfwezig05,labelwidth='118',height='42',width='118',tabindex='16',labelOnTop='true',label='Datum afwezig 5',left='514',top='11';name=datumAfwezig06,labelwidth='118',height='42',width='118',tabindex='17',labelOnTop='true',label='Datum afwezig 6',left='14',top='54';name=datumAfwezig07,labelwidth='118',height='42',width='118',tabindex='18',labelOnTop='true',label='Datum afwezig 7',left='139',top='54';name=datumAfwezig08,labelwidth='118',height='42',width='118',tabindex='19',labelOnTop='true',label='Datum afwezig 8',left='264',top='54';name=datumAfwezig09,labelwidth='118',height='42',width='118',tabindex='20',labelOnTop='true',label='Datum afwezig 9',left='389',top='54';name=datumAfwezig10,labelwidth='118',height='42',width='118',tabindex='21',labelOnTop='true',label='Datum afwezig 10',left='514',top='54';),labelwidth='118',height='96',width='968',label='Data afwezig',left='-1',top='143';name=$2(name=periodeAfwezigVanaf,labelwidth='71',height='26',width='189',tabindex='22',label='Vanaf',left='18',top='11';name=periodeAfwezigTm,labelwidth='71',height='26',width='189',tabindex='23',label='T/m',left='214',top='11';),labelwidth='71',height='38',width='968',label='Periode afwezig',left='-1',top='265';name=$3(name=mailVerstMaandag,labelwidth='52',height='37',width='52',labelOnTop='true',tabindex='5',left='10',label='Maandag',top='13';name=mailVerstDinsdag,labelwidth='45',height='37',width='45',labelOnTop='true',tabindex='6',label='Dinsdag',left='91',top='13';name=mailVerstWoensdag,labelwidth='60',height='37',width='60',labelOnTop='true',tabindex='7',label='Woensdag',left='172',top='13';name=mailVerstDonderdag,labelwidth='62',height='37',width='62',labelOnTop='true',tabindex='8',label='Donderdag',left='253',top='13';name=mailVerstVrijdag,labelwidth='41',height='37',width='41',labelOnTop='true',tabindex='9',label='Vrijdag',left='334',top='13';name=mailVerstZaterdag,labelwidth='51',height='37',width='51',labelOnTop='true',tabindex='10',label='Zaterdag',left='415',top='13';name=mailVerstZondag,labelwidth='42',height='37',width='42',labelOnTop='true',tabindex='11',label='Zondag',left='496',top='13';),labelwidth='52',height='53',width='968',left='-1',label='Mail versturen op',top='67';name=tijdstipLaatsteMail,labelwidth='137',height='26',width='291',tabindex='26',left='1',top='358';name=gebruikerNaam,labelwidth='1',height='26',width='210',label='',left='257',top='1';";
    }

    /**
     * Layout for the reason screen: codeReden and omschrijving stacked 27 pixels apart at left -1
     * with labelwidth 146, neither with a tabindex.
     */
    public static String getRedenDetailScreenLayout () {
        return "width:982;height:483;<--||name=codeReden,labelwidth='146',height='26',width='235',left='-1',top='-1';name=omschrijving,labelwidth='146',height='26',width='355',left='-1',top='26';";
    }
}
