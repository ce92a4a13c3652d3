/*
 * Turns a persistent data class and a field name into a new UI input component for that field.
 * Lookup has two levels: a static cache maps each supported class to a name-to-Creator table, and
 * the Creator builds the component. Each table is built by its own factory method the first time
 * its class is requested, and is reused after that. Field metadata comes from the entity manager
 * factories' attributes, from ReferenceFieldHelper, or from the session bean, which also supplies
 * percentage formatters. An unsupported class or field name gives null, not an error.
 */
package nl.braravel.billing.util;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.db.CompanyData;
import nl.braravel.billing.db.CompanyDataManagerFactory;
import nl.braravel.billing.db.FactuurTemplate;
import nl.braravel.billing.db.GebruikerAccorderen;
import nl.braravel.billing.db.GebruikerAccorderenManagerFactory;
import nl.braravel.billing.db.MailTemplate;
import nl.braravel.billing.db.MailTemplateManagerFactory;
import nl.braravel.billing.db.RouteLocatie;
import nl.braravel.billing.db.RouteLocatieManagerFactory;
import nl.braravel.billing.db.Routetabel;
import nl.braravel.billing.db.RoutetabelManagerFactory;
import nl.braravel.billing.dbhelpers.GebruikerHelper;
import nl.braravel.billing.dbhelpers.GebruiksgroepHelper;
import nl.braravel.billing.uiobjects.BillingCheckBox;
import nl.braravel.billing.uiobjects.combobox.JNField;
import nl.braravel.billing.uiobjects.combobox.administratie.HistorieVerwijderen;
import nl.braravel.billing.uiobjects.combobox.administratie.PlaatsKlantcategorie;
import nl.braravel.billing.uiobjects.combobox.factuur.BTWSoort;
import nl.braravel.billing.uiobjects.combobox.factuur.BlokkeerAutoBetalen;
import nl.braravel.billing.uiobjects.combobox.factuur.CodeAfdrukken;
import nl.braravel.billing.uiobjects.combobox.factuur.MethodeVersturen;
import nl.braravel.billing.uiobjects.combobox.factuur.Stamcode;
import nl.braravel.billing.uiobjects.combobox.factuur.Status;
import nl.braravel.billing.uiobjects.combobox.factuurregel.SoortRegel;
import nl.braravel.billing.uiobjects.combobox.factuurtemplate.FAKImageComboBox;
import nl.braravel.billing.uiobjects.combobox.gebruiksgroep.BriefpapierComboBox;
import nl.braravel.billing.uiobjects.combobox.gebruiksgroep.FactuurTemplateComboBox;
import nl.braravel.billing.uiobjects.combobox.gebruiksgroep.MailTemplateComboBox;
import nl.braravel.billing.uiobjects.combobox.gebruiksgroepboekjaar.AantalBoeken;
import nl.braravel.billing.uiobjects.combobox.gebruiksgroepboekjaar.Betalingskenmerk;
import nl.braravel.billing.uiobjects.combobox.gebruiksgroepboekjaar.Formuliercode;
import nl.braravel.billing.uiobjects.combobox.gebruiksgroepboekjaar.KlantnummerOvernemen;
import nl.braravel.billing.uiobjects.field.BillingAmountField;
import nl.braravel.billing.uiobjects.field.BillingDateSelectionField;
import nl.braravel.billing.uiobjects.field.BillingPercentageField;
import nl.braravel.billing.uiobjects.field.BillingQuantityField;
import nl.braravel.billing.uiobjects.queryreference.AccorderingsRoutecodeReferenceField;
import nl.braravel.billing.uiobjects.queryreference.AdministratieReferenceField;
import nl.braravel.billing.uiobjects.queryreference.BillingCollectionReferenceField;
import nl.braravel.billing.uiobjects.queryreference.BouwsteencodeReferenceField;
import nl.braravel.billing.uiobjects.queryreference.GebruikerAccorderenReferenceField;
import nl.braravel.billing.uiobjects.queryreference.GebruikerReferenceField;
import nl.braravel.billing.uiobjects.queryreference.GebruiksgroepBoekjaarReferenceField;
import nl.braravel.billing.uiobjects.queryreference.GebruiksgroepReferenceField;
import nl.braravel.billing.uiobjects.queryreference.OmschrijvingBoekingReferenceField;
import nl.braravel.billing.uiobjects.queryreference.PeriodegroepReferenceField;
import nl.braravel.billing.uiobjects.queryreference.RedeCrediterenReferenceField;
import nl.braravel.billing.uiobjects.queryreference.StandaardSluittekstReferenceField;
import nl.braravel.fak.algemeen.db.GebruikerManagerFactory;
import nl.braravel.fak.helpers.ReferenceFieldHelper;
import nl.braravel.fak.verzorgingsgebied.db.Administratie;
import nl.braravel.fak.verzorgingsgebied.db.AdministratieManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.BouwsteenManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.FactuurManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Factuurregel;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Gebruiksgroep;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepBoekjaar;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepBoekjaarManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregel;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregelManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.KlantCategorie;
import nl.braravel.fak.verzorgingsgebied.db.PeriodegroepManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuur;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurregel;
import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekst;
import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekstManagerFactory;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.uiobjects.DecimalField;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.ReferenceField;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.vegas.meta.FieldMeta;

/**
 * Has only static members and is never instantiated. Callers go through getInputComponent. All
 * other methods fill or read the per-class creator tables.
 */
public class BillingInputComponentSupplier
{
	/**
	 * Cache keyed by the Class object itself, so two classes with the same simple name stay apart.
	 * Each value is a HashMap from field name to Creator, filled once by one of the getXxxCreators
	 * methods. It is read and written through the synchronized getCreatorMap. Seventeen classes
	 * are registered there, which fits under the initial capacity of 30 without a resize.
	 */
	static final HashMap creatorMaps = new HashMap(30);
	
	/**
	 * This key and the next two are hyphenated, unlike the camelCase attribute names used
	 * elsewhere. A caller asking for these GebruiksgroepBoekjaar components must pass exactly
	 * these strings.
	 */
	private static final String GEBRUIKSGROEPBOEKJAAR_KLANTNUMMER_OVERNEMEN = "gebruiksgroepboekjaar-klantnummer-overnemen";
	private static final String GEBRUIKSGROEPBOEKJAAR_AANTAL_BOEKEN = "gebruiksgroepboekjaar-aantal-boeken";
	private static final String GEBRUIKSGROEPBOEKJAAR_BETALINGSKENMERK = "gebruiksgroepboekjaar-betalingskenmerk";
	

	/**
	 * returns an InputComponent based on clss and name.
	 */
	public static InputComponent getInputComponent(Class clss, String name) throws Exception
	{
		// Builds the table for clss on the first request. Returns null for a class that has no
		// branch in getCreatorMap.
		HashMap creators = getCreatorMap(clss);
		// A null table and an unknown name both leave creator null. Either way the method answers
		// null instead of throwing.
		Creator creator = creators == null ? null : (Creator) creators.get(name);
		// The requested name is passed on so that a Creator shared by several keys, such as the
		// checkbox creators, can name its component after the key. A new component is built on
		// every call, and any exception from the Creator reaches the caller.
		return creator == null ? null : creator.createInputcomponent(name);
	}

	/**
	 * returns the map with Creators for clss 
	 */
	private static synchronized HashMap getCreatorMap(Class clss)
	{
		// The method is static synchronized, so it locks on the class object. Two threads asking
		// for the same class for the first time therefore build and store only one table.
		HashMap creators = (HashMap) creatorMaps.get(clss);
		// Only a cache miss runs the class-by-class chain below. A class with no matching branch
		// stores nothing, so each request for it runs the chain again and ends with null.
		if (creators == null)
		{
			// load creators for clss to map
			if (clss == Factuur.class)
				creatorMaps.put(Factuur.class, getFactuurCreators());
			else if (clss == Factuurregel.class)
				creatorMaps.put(Factuurregel.class, getFactuurregelCreators());
			else if (clss == StandaardFactuur.class)
				creatorMaps.put(StandaardFactuur.class, getStandaardFactuurCreators());
			else if (clss == StandaardFactuurregel.class)
				creatorMaps.put(StandaardFactuurregel.class, getStandaardFactuurregelCreators());
			else if (clss == HistorieFactuurkop.class)
				creatorMaps.put(HistorieFactuurkop.class, getHistorieFactuurkopCreators());
			else if (clss == HistorieFactuurregel.class)
				creatorMaps.put(HistorieFactuurregel.class, getHistorieFactuurregelCreators());
			else if (clss == StandaardSluittekst.class)
				creatorMaps.put(StandaardSluittekst.class, getStandaardSluittekstCreators());
			else if (clss == KlantCategorie.class)
				creatorMaps.put(KlantCategorie.class, getKlantCategorieCreators());
			else if (clss == FactuurTemplate.class)
				creatorMaps.put(FactuurTemplate.class, getFactuurTemplateCreators());
			else if (clss == MailTemplate.class)
				creatorMaps.put(MailTemplate.class, getMailTemplateCreators());
			else if (clss == Administratie.class)
				creatorMaps.put(Administratie.class, getAdministratieCreators());
			else if (clss == Gebruiksgroep.class)
				creatorMaps.put(Gebruiksgroep.class, getGebruiksgroepCreators());
			else if (clss == GebruiksgroepBoekjaar.class)
				creatorMaps.put(GebruiksgroepBoekjaar.class, getGebruiksgroepBoekjaarCreators());
			else if (clss == CompanyData.class)
				creatorMaps.put(CompanyData.class, getCompanyDataCreators());
			else if (clss == Routetabel.class)
				creatorMaps.put(Routetabel.class, getRouteTabelCreators());
			else if (clss == RouteLocatie.class)
				creatorMaps.put(RouteLocatie.class, getRouteLocatieCreators());
			else if (clss == GebruikerAccorderen.class)
				creatorMaps.put(GebruikerAccorderen.class, getGebruikerAccorderenCreators());

			// Reads the table back from the cache instead of keeping what the builder returned.
			// This works whether or not a branch matched, and it avoids casting the builders that
			// are declared to return Object.
			creators = (HashMap) creatorMaps.get(clss);
		}
		// The same cached table goes to every caller. Adding to it or removing from it would
		// change lookups for the whole application.
		return creators;
	}

	
	/**
	 * Declared to return Object, which is enough because its only use is as a value stored in
	 * creatorMaps. The map is cast back to HashMap when it is read.
	 */
	private static Object getRouteLocatieCreators()
	{
		HashMap creators = new HashMap(32);
		creators.put("locatie", new Creator(){
			public InputComponent createInputcomponent(String name) throws Exception
			{
				// The user collection is fetched each time a component is built, not once when the
				// table is filled.
				Collection locatieGebruikersCollection = GebruikerHelper.getGebruikers();
				return new GebruikerReferenceField(locatieGebruikersCollection, (FieldMeta) RouteLocatieManagerFactory.getInstance().getAttribute("locatie"));
			}});
		// An amount field that takes its metadata from the RouteLocatie attribute of the same
		// name.
		creators.put("bedragVanaf", new Creator(){
			public InputComponent createInputcomponent(String name) throws Exception
			{
				return new BillingAmountField((FieldMeta) RouteLocatieManagerFactory.getInstance().getAttribute("bedragVanaf"));
			}});
		creators.put("locatie", new Creator(){
			public InputComponent createInputcomponent(String name) throws Exception
			{
				// The metadata comes from the "gebruiker" attribute of GebruikerAccorderen, not
				// from a RouteLocatie attribute. Label and format therefore follow that attribute.
				return new GebruikerAccorderenReferenceField((FieldMeta) GebruikerAccorderenManagerFactory.getInstance().getAttribute("gebruiker"));
			}});
		return creators;
	}

	/**
	 * Routetabel has one field with a custom component: the user-group reference.
	 */
	private static Object getRouteTabelCreators()
	{
		HashMap creators = new HashMap(32);
		creators.put("gebruiksgroep", new Creator(){
			public InputComponent createInputcomponent(String name) throws Exception
			{
				// The group collection is fetched on each creation and handed to the field
				// together with the Routetabel "gebruiksgroep" metadata.
				Collection gebruiksgroepenCollection = GebruiksgroepHelper.getGebruiksgroepen();
				return new GebruiksgroepReferenceField(gebruiksgroepenCollection, (FieldMeta) RoutetabelManagerFactory.getInstance().getAttribute("gebruiksgroep"));
			}});
		return creators;
	}

	/**
	 * Builds the three components for the table of users who may approve: the user being picked, a
	 * substitute, and a read-only timestamp.
	 */
	private static Object getGebruikerAccorderenCreators()
	{
		HashMap creators = new HashMap(32);
		creators.put("gebruiker", new Creator(){
			public InputComponent createInputcomponent(String name) throws Exception
			{
				// Built with a null collection on purpose. The list to choose from is filled in by
				// the hook below each time the selection window is about to open. The metadata is
				// the "gebruikersCode" attribute of the general user manager, not an attribute of
				// GebruikerAccorderen.
				BillingCollectionReferenceField field = new GebruikerReferenceField(null, (FieldMeta) GebruikerManagerFactory.getInstance().getAttribute("gebruikersCode"))
				{// Anonymous inner class to set the data collection with gebruikers that are allowed to accord  
					// Calls super first so the base preparation still runs. It then replaces the
					// collection with the users allowed to approve in the session's current data
					// environment. Because this happens on every opening, a change of data
					// environment during the session shows up the next time the window opens.
					protected void beforeSelectWindowHook(DataObject object) throws Exception
					{
						super.beforeSelectWindowHook(object);
						setNewCollection(GebruikerHelper.getGebruikersDieMogenAccorderen(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving()));
					}};
				// Hides the description part of the reference field and sets the selectable-only
				// flag before the component is handed out.
				field.showDescription(false);
				field.setSelectableOnly(true);
				return field;
			}});
		creators.put("vervanger", new Creator(){
			public InputComponent createInputcomponent(String name) throws Exception
			{
				// Uses the same "gebruiker" metadata as the "gebruiker" entry. The label is
				// overridden afterwards so that this second user field on the same record is shown
				// as "vervanger" instead of under the attribute's own label.
				GebruikerAccorderenReferenceField field = new GebruikerAccorderenReferenceField((FieldMeta) GebruikerAccorderenManagerFactory.getInstance().getAttribute("gebruiker"));
				field.setLabel("vervanger");
				return field;
			}});
		creators.put("tijdstipLaatsteMail", new Creator(){
			public InputComponent createInputcomponent(String name) throws Exception
			{
				Field tijdstipLaatsteMail = new Field((FieldMeta) GebruikerAccorderenManagerFactory.getInstance().getAttribute("tijdstipLaatsteMail"));
				// Disabled, so the timestamp is displayed but cannot be edited.
				tijdstipLaatsteMail.setDisabled(true);
				return tijdstipLaatsteMail;
			}});
		return creators;
	}

	/**
	 * Ten identical entries, name1 to name10. Each builds a plain Field from the CompanyData
	 * attribute whose name is written out as a literal equal to its key. Renaming a key without
	 * also renaming the attribute string would mismatch the two.
	 */
	private static Object getCompanyDataCreators()
	{
		HashMap creators = new HashMap(32);
		creators.put("name1", new Creator(){
			public InputComponent createInputcomponent(String name) throws Exception
		{return new Field((FieldMeta) CompanyDataManagerFactory.getInstance().getAttribute("name1"));}});
		creators.put("name2", new Creator(){
			public InputComponent createInputcomponent(String name) throws Exception
		{return new Field((FieldMeta) CompanyDataManagerFactory.getInstance().getAttribute("name2"));}});
		creators.put("name3", new Creator(){
						   public InputComponent createInputcomponent(String name) throws Exception
							   {return new Field((FieldMeta) CompanyDataManagerFactory.getInstance().getAttribute("name3"));}});
		creators.put("name4", new Creator(){
							public InputComponent createInputcomponent(String name) throws Exception
								{return new Field((FieldMeta) CompanyDataManagerFactory.getInstance().getAttribute("name4"));}});
		creators.put("name5", new Creator(){
							public InputComponent createInputcomponent(String name) throws Exception
								{return new Field((FieldMeta) CompanyDataManagerFactory.getInstance().getAttribute("name5"));}});
		creators.put("name6", new Creator(){
								public InputComponent createInputcomponent(String name) throws Exception
									{return new Field((FieldMeta) CompanyDataManagerFactory.getInstance().getAttribute("name6"));}});
		creators.put("name7", new Creator(){
								public InputComponent createInputcomponent(String name) throws Exception
									{return new Field((FieldMeta) CompanyDataManagerFactory.getInstance().getAttribute("name7"));}});
		creators.put("name8", new Creator(){
								public InputComponent createInputcomponent(String name) throws Exception
									{return new Field((FieldMeta) CompanyDataManagerFactory.getInstance().getAttribute("name8"));}});
		creators.put("name9", new Creator(){
									public InputComponent createInputcomponent(String name) throws Exception
										{return new Field((FieldMeta) CompanyDataManagerFactory.getInstance().getAttribute("name9"));}});
		creators.put("name10", new Creator(){
								public InputComponent createInputcomponent(String name) throws Exception
									{return new Field((FieldMeta) CompanyDataManagerFactory.getInstance().getAttribute("name10"));}});
		return creators;
	}
	

	/**
	 * Components for the Administratie record: a reference field for the number, three combo or
	 * yes/no fields, a description reference and a customer-category placement combo.
	 */
	private static Object getAdministratieCreators()
	{
		HashMap creators = new HashMap(32);
		// The reference field gets the Administratie manager's own metadata for the number.
		// Compare the Gebruiksgroep table, which passes an extra true flag.
		creators.put("admAdministratieNummer", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return new  AdministratieReferenceField((FieldMeta) AdministratieManagerFactory.getInstance().getAttribute("admAdministratieNummer"));}});
		// Combo components in this file are built from the field name alone. Any choice list they
		// offer lives inside their own classes.
		creators.put("admHistorieVerwijderen", new Creator(){
									public InputComponent createInputcomponent(String name)throws Exception
									{return new HistorieVerwijderen(name);}});
		// JNField takes the name plus "J" or "N". Throughout this file each yes/no field passes
		// one of those two letters, chosen per field.
		creators.put("admAutomNumDefVerw", new Creator(){
									public InputComponent createInputcomponent(String name)throws Exception
									{return new JNField(name, "N");}});
		creators.put("admAutomNumConcept", new Creator(){
									public InputComponent createInputcomponent(String name)throws Exception
									{return new JNField(name, "N");}});
		creators.put("admGebrGrpOmsInBoek", new Creator(){
									// Builds an OmschrijvingBoekingReferenceField from the
									// Administratie metadata of the same attribute name.
									public InputComponent createInputcomponent(String name)throws Exception
									{return new OmschrijvingBoekingReferenceField((FieldMeta) AdministratieManagerFactory.getInstance().getAttribute("admGebrGrpOmsInBoek"));}});
		creators.put("admPlaatsKlantKateg", new Creator(){
									// A PlaatsKlantcategorie combo built from the field name
									// alone.
									public InputComponent createInputcomponent(String name)throws Exception
									{return new PlaatsKlantcategorie(name);}});
		return creators;
	}	
	
	/**
	 * Gebruiksgroep has the widest mix of components: reference fields, three index combos, yes/no
	 * fields, plain fields, a route-code reference and five checkboxes that share one Creator.
	 */
	private static Object getGebruiksgroepCreators()
	{
		HashMap creators = new HashMap(32);
		creators.put("admAdministratieNummer", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return new  AdministratieReferenceField((FieldMeta) GebruiksgroepManagerFactory.getInstance().getAttribute("admAdministratieNummer"), true);}});
		creators.put("gebruiksgroepcode", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{
				// Same pattern as the Routetabel group field: the collection is fetched fresh on
				// each creation and paired with this manager's "gebruiksgroepcode" metadata.
				Collection gebruiksgroepenCollection = GebruiksgroepHelper.getGebruiksgroepen();
				return new GebruiksgroepReferenceField(gebruiksgroepenCollection, (FieldMeta) GebruiksgroepManagerFactory.getInstance().getAttribute("gebruiksgroepcode"));}});
		creators.put("gbrGrpIndexBriefpap", new Creator(){
			// The three index combos receive their name as a literal equal to the key, not the
			// name parameter. Both spellings must be changed together.
			public InputComponent createInputcomponent(String name)throws Exception
			{return new BriefpapierComboBox("gbrGrpIndexBriefpap");}});
		creators.put("gbrGrpIndexFactTemp", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return new FactuurTemplateComboBox("gbrGrpIndexFactTemp");}});
		creators.put("gbrGrpIndexMailtemp", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return new MailTemplateComboBox("gbrGrpIndexMailtemp");}});
		creators.put("gebrGrpExternGeauth", new Creator(){
			// The four yes/no fields of this group all pass "N" to JNField.
			public InputComponent createInputcomponent(String name)throws Exception
			{return new JNField(name, "N");}});
		creators.put("gebrGrpFmDefVerwFkt", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return new JNField(name, "N");}});
		creators.put("gebrGrpHistOvzNJM", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return new JNField(name, "N");}});
		creators.put("koppelingCMSPRSJN", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return new JNField(name, "N");}});
		creators.put("gebrGrpFaktuurkode", new Creator(){
			// Looks up the attribute through the name parameter, so the metadata is whatever
			// attribute matches the key the caller used.
			public InputComponent createInputcomponent(String name)throws Exception
			{return new Field((FieldMeta) GebruiksgroepManagerFactory.getInstance().getAttribute(name));}});
		creators.put("gebrGrpNaarBankkode", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{
				// Built like the previous entry, through a local variable that is returned without
				// further setup.
				Field field = new Field((FieldMeta) GebruiksgroepManagerFactory.getInstance().getAttribute(name));
				return field;}});
		creators.put("gbrGrpRouteCode", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{
				// The route-code reference gets Gebruiksgroep metadata under the requested name
				// and has its description hidden, unlike the Factuur route-code field, which keeps
				// the default.
				AccorderingsRoutecodeReferenceField field = new AccorderingsRoutecodeReferenceField((FieldMeta) GebruiksgroepManagerFactory.getInstance().getAttribute(name));
				field.showDescription(false);
				return field;
			}});
		// Five keys share one stateless Creator. Each call still yields a separate box named after
		// its key. The shared static field is already set when this runs, because tables are built
		// lazily after the class has finished initialising.
		creators.put("gbrGrpIndiv1InGebr", defaultBillingCheckBoxCreatorLeftLabelled);
		creators.put("gbrGrpIndiv2InGebr", defaultBillingCheckBoxCreatorLeftLabelled);
		creators.put("gbrGrpIndiv3InGebr", defaultBillingCheckBoxCreatorLeftLabelled);
		creators.put("gbrGrpIndiv4InGebr", defaultBillingCheckBoxCreatorLeftLabelled);
		creators.put("gbrGrpIndiv5InGebr", defaultBillingCheckBoxCreatorLeftLabelled);
		return creators;
	}	

	/**
	 * Components for a user group's book year, including four combos keyed by the hyphenated
	 * constants declared at the top of the class.
	 */
	private static Object getGebruiksgroepBoekjaarCreators()
	{
		HashMap creators = new HashMap(32);
		creators.put("gebruiksgroepcode", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{
				Collection gebruiksgroepenCollection = GebruiksgroepHelper.getGebruiksgroepen();
				// The same group reference as elsewhere, with the metadata looked up under the
				// requested name in the GebruiksgroepBoekjaar manager.
				return new GebruiksgroepReferenceField(gebruiksgroepenCollection, (FieldMeta) GebruiksgroepBoekjaarManagerFactory.getInstance().getAttribute(name));
			}});
		creators.put("gbrGBoekjaar", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{
				// Casts the helper's result straight to ReferenceField, so a result of another
				// type ends in a ClassCastException before the flag is set.
				ReferenceField field = (ReferenceField) ReferenceFieldHelper.getBookyearReferenceField(name);
				field.setSelectableOnly(true);
				return field;
			}});
		creators.put("gbrGDagboek", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{
				// Unlike the book-year entry, this checks the type before casting. Going through
				// Object lets the compiler accept both the check and the cast however Field and
				// ReferenceField relate. A result that is not a ReferenceField is returned without
				// the selectable-only flag.
				Field field = (Field) ReferenceFieldHelper.getDayBookForGebruiksgroepBoekjaarReferenceField(name);
				if ((Object)field instanceof ReferenceField)
					((ReferenceField)(Object)field).setSelectableOnly(true);
				return field;
			}});
		creators.put("gbrGCreditBlancoAcc", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{
				// "N" is passed to JNField for this credit-related yes/no field.
				return new JNField(name, "N");
			}});
		creators.put("gbrGFormuliercode", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{
				// A Formuliercode combo built from the name alone.
				return new Formuliercode(name);
			}});
		creators.put(GEBRUIKSGROEPBOEKJAAR_KLANTNUMMER_OVERNEMEN, new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{
				// This entry and the next two are reached only through the hyphenated constant
				// keys, and each combo gets that hyphenated string as its name.
				return new KlantnummerOvernemen(name);
			}});
		creators.put(GEBRUIKSGROEPBOEKJAAR_AANTAL_BOEKEN, new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{
				return new AantalBoeken(name);
			}});
		creators.put(GEBRUIKSGROEPBOEKJAAR_BETALINGSKENMERK, new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{
				return new Betalingskenmerk(name);
			}});
		return creators;
	}	

	/**
	 * The template tables pair a name field with two shared checkboxes. The invoice template adds
	 * two image combos.
	 */
	private static Object getFactuurTemplateCreators()
	{
		HashMap creators = new HashMap(32);
		creators.put("naam", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return new Field((FieldMeta) MailTemplateManagerFactory.getInstance().getAttribute(name));}});
		// Both flags share the stateless default checkbox creator. Each call builds a new
		// BillingCheckBox named after the key.
		creators.put("wijzigbaar", defaultBillingCheckBoxCreator);
		creators.put("wisbaar", defaultBillingCheckBoxCreator);
		creators.put("conceptfactuurImageId", new Creator(){
			// The image combos receive literal names equal to their keys.
			public InputComponent createInputcomponent(String name)throws Exception
			{return new FAKImageComboBox("conceptfactuurImageId");}});
		creators.put("kopieFactuurImageId", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return new FAKImageComboBox("kopieFactuurImageId");}});
		return creators;
	}	

	/**
	 * Like the invoice template table without the image combos: a name field built from
	 * MailTemplate metadata and two default checkboxes.
	 */
	private static Object getMailTemplateCreators()
	{
		HashMap creators = new HashMap(32);
		creators.put("naam", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return new Field((FieldMeta) MailTemplateManagerFactory.getInstance().getAttribute(name));}});
		creators.put("wijzigbaar", defaultBillingCheckBoxCreator);
		creators.put("wisbaar", defaultBillingCheckBoxCreator);
		return creators;
	}	

	/**
	 * Only the collect flag of a customer category has a custom component, a default checkbox. Any
	 * other name of this class makes getInputComponent return null.
	 */
	private static Object getKlantCategorieCreators()
	{
		HashMap creators = new HashMap(32);
		creators.put("katVerzamelenJN", defaultBillingCheckBoxCreator);
		return creators;
	}	

	/*
	 * Specifices the creators for factuur.
	 */
	private static HashMap getFactuurCreators()
	{
		// Holds 43 entries. With the initial capacity of 32 and the default load factor of 0.75,
		// the table resizes once after 24 entries, to capacity 64 with a threshold of 48.
		HashMap creators = new HashMap(32);
		creators.put("fktStatusFactuur", new Creator(){
			// The invoice status combo, built from the field name.
			public InputComponent createInputcomponent(String name)throws Exception
			{return new Status(name);}});
		creators.put("fktDatum", new Creator(){
			// Date fields need only the name. No metadata is fetched for them here.
			public InputComponent createInputcomponent(String name)throws Exception
			{return new BillingDateSelectionField(name);}});
		creators.put("fktDebiteurnummer", new Creator(){
			// Helper-built reference fields get their key as a literal instead of the name
			// parameter. The two must stay equal for the field to be named after the key it was
			// looked up by.
			public InputComponent createInputcomponent(String name)throws Exception
			{return ReferenceFieldHelper.getDebtorReferenceField("fktDebiteurnummer");}});
		creators.put("fktValuta", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return ReferenceFieldHelper.getCurrencyReferenceField("fktValuta");}});
		creators.put("fktBankkode", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return ReferenceFieldHelper.getBankCodeReferenceField("fktBankkode");}});
		creators.put("fktVervalDatum", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return new BillingDateSelectionField(name);}});
		creators.put("fktKoersdatum", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return new BillingDateSelectionField(name);}});
		creators.put("fktBetalingskortPerct", new Creator(){
			// The percentage formatter is taken from the session bean when the component is built.
			// A field therefore keeps the formatter the session had at that moment.
			public InputComponent createInputcomponent(String name)throws Exception
			{return new BillingPercentageField((FieldMeta) FactuurManagerFactory.getInstance().getAttribute("fktBetalingskortPerct"), BillingConnectionHelper.getFAKSessionBean().getPercentageFormatter());}});
		creators.put("fktPercentageGRekening", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return new BillingPercentageField((FieldMeta) FactuurManagerFactory.getInstance().getAttribute("fktPercentageGRekening"), BillingConnectionHelper.getFAKSessionBean().getPercentageFormatter());}});
		creators.put("fktBoekjaar", new Creator(){
			// The book-year reference uses the "gbrGBoekjaar" metadata of GebruiksgroepBoekjaar,
			// not an attribute of Factuur. The history and standard-invoice tables reuse this same
			// attribute.
			public InputComponent createInputcomponent(String name)throws Exception
			{return new GebruiksgroepBoekjaarReferenceField(
					(FieldMeta) GebruiksgroepBoekjaarManagerFactory.getInstance().getAttribute("gbrGBoekjaar"));}});
		creators.put("standaardSluittxtCode", new Creator(){
			// Built from the closing-text manager's metadata, as the same key is in the
			// standard-invoice table.
			public InputComponent createInputcomponent(String name)throws Exception
			{return new StandaardSluittekstReferenceField((FieldMeta) StandaardSluittekstManagerFactory.getInstance().getAttribute("standaardSluittxtCode"));}});
		creators.put("periodegroepCode", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return new PeriodegroepReferenceField((FieldMeta) PeriodegroepManagerFactory.getInstance().getAttribute("periodegroepCode"));}});
		creators.put("fktElFactAfdrukken", new Creator(){
			// Four yes/no fields here pass "J" to JNField. The "N" group follows.
			public InputComponent createInputcomponent(String name)throws Exception
			{return new JNField(name, "J");}});
		creators.put("fktBedragInclBTWJN", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return new JNField(name, "J");}});
		creators.put("fktFaktuurWijzigbaar", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return new JNField(name, "J");}});
		creators.put("fktHistorieBewarenJN", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return new JNField(name, "J");}});
		creators.put("fktTermijnfaktuurJN", new Creator(){
			// From here on the yes/no fields pass "N" to JNField.
			public InputComponent createInputcomponent(String name)throws Exception
			{return new JNField(name, "N");}});
		creators.put("fktVerzamelenJN", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new JNField(name, "N");}});
		creators.put("fktVerzamelfaktuurJN", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return new JNField(name, "N");}});
		creators.put("fktBTWSoort", new Creator(){
			// VAT kind, master code and later the auto-pay block are combos built from the name.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new BTWSoort(name);}});
		creators.put("fktStamkode", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return new Stamcode(name);}});
		creators.put("fktKostenplaats", new Creator(){
			// The cost centre, cost unit, dimensions 4 and 5 and statistics code 3 each have a
			// dedicated helper method. The same set recurs in every invoice and invoice-line table
			// below.
			public InputComponent createInputcomponent(String name)throws Exception
			{return ReferenceFieldHelper.getCostCentreReferenceField("fktKostenplaats");}});
		creators.put("fktKostendrager", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return ReferenceFieldHelper.getCostUnitReferenceField("fktKostendrager");}});
		creators.put("fktAktiviteit", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return ReferenceFieldHelper.getDimension4ReferenceField("fktAktiviteit");}});
		creators.put("fktPrestatie", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return ReferenceFieldHelper.getDimension5ReferenceField("fktPrestatie");}});
		creators.put("fktStatistiekkode3", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return ReferenceFieldHelper.getStatistics3ReferenceField("fktStatistiekkode3");}});
		creators.put("cMSPRSHoofdproject", new Creator(){
			// The four project-link fields use helper methods of their own. Factuur and
			// Factuurregel register them under the same keys.
			public InputComponent createInputcomponent(String name)throws Exception
			{return ReferenceFieldHelper.getCMSPRSHoofdProjectReferenceField("cMSPRSHoofdproject");}});
		creators.put("cMSPRSSubproject", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return ReferenceFieldHelper.getCMSPRSSubProjectReferenceField("cMSPRSSubproject");}});
		creators.put("cMSPRSMedewerker", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return ReferenceFieldHelper.getCMSPRSMedewerkerReferenceField("cMSPRSMedewerker");}});
		creators.put("cMSPRSWerksoort", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return ReferenceFieldHelper.getCMSPRSWerksoortReferenceField("cMSPRSWerksoort");}});
		creators.put("fktKombinatiekode", new Creator(){
			// Booking-combination and discount-allocation references come from
			// ReferenceFieldHelper under literal names equal to their keys.
			public InputComponent createInputcomponent(String name)throws Exception
			{return ReferenceFieldHelper.getBookingCombinationReferenceField("fktKombinatiekode");}});
		creators.put("fktToerekeningFaktKort", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return ReferenceFieldHelper.getToerekeningFactuurkortingReferenceField("fktToerekeningFaktKort");}});
		creators.put("fktKorrektiekodeDC", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new JNField(name, "N");}});
		creators.put("fktBlokkeerAutoBet", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new BlokkeerAutoBetalen(name);}});
		creators.put("fktBlokkeerAanmaning", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new JNField(name, "N");}});
		creators.put("fktBedragGRekening", new Creator(){
			// Amount fields are built from this manager's own metadata under the same attribute
			// name.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new BillingAmountField((FieldMeta) FactuurManagerFactory.getInstance().getAttribute("fktBedragGRekening"));}});
		creators.put("fktTotaalFaktuurBedrag", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new BillingAmountField((FieldMeta) FactuurManagerFactory.getInstance().getAttribute("fktTotaalFaktuurBedrag"));}});
		creators.put("fktMethodeVerstuurd", new Creator(){
			// Send-method and print-code combos are built from the name alone.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new MethodeVersturen(name);}});
		creators.put("fktCodeAfdrukken", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new CodeAfdrukken(name);}});
		creators.put("fktRedeCrediteren", new Creator(){
			// The credit-reason reference uses the Factuur metadata of the same attribute.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new RedeCrediterenReferenceField((FieldMeta) FactuurManagerFactory.getInstance().getAttribute("fktRedeCrediteren"));}});
		creators.put("fktMandaatID", new Creator(){
			// The mandate reference is the one helper-built field in this table that receives the
			// name parameter rather than a literal.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getMandaatReferenceField(name);}});
		creators.put("fktBankVolgnrIncasso", new Creator(){
			// Whatever setLength returns is what the Creator hands back, so it must be an
			// InputComponent. The field is built from Factuur metadata with its length set to 2.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new DecimalField((FieldMeta) FactuurManagerFactory.getInstance().getAttribute("fktBankVolgnrIncasso")).setLength(2);}});
		creators.put("fktAccRouteCode", new Creator(){
			// The route-code reference here keeps its description visible, unlike the
			// Gebruiksgroep one.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new AccorderingsRoutecodeReferenceField((FieldMeta) FactuurManagerFactory.getInstance().getAttribute("fktAccRouteCode"));}});

		
		return creators;
	}
	
	/*
	 * Specifices the creators for factuurregel.
	 */
	private static HashMap getFactuurregelCreators()
	{
		// Invoice-line components. Two of them also write the chosen value into the session bean
		// whenever it changes.
		HashMap creators = new HashMap(32);
		creators.put("fktRSoortRegel", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new SoortRegel(name);}});
		creators.put("fktRKorrektiekodeDC", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new JNField(name, "N");}});
		creators.put("fktRTekstregelJN", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new JNField(name, "N");}});
		creators.put("bouwsteencode", new Creator(){
			// The building-block reference takes Factuurregel metadata. The standard-line table
			// takes it from the Bouwsteen manager instead.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new BouwsteencodeReferenceField((FieldMeta) FactuurregelManagerFactory.getInstance().getAttribute("bouwsteencode"));}});
		creators.put("fktRBoekjaarTot", new Creator(){
			// Unlike the header book year, this line field uses the Factuurregel attribute of the
			// same name as its metadata.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new GebruiksgroepBoekjaarReferenceField((FieldMeta) FactuurregelManagerFactory.getInstance().getAttribute("fktRBoekjaarTot"));}});
		creators.put("fktRDatum", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new BillingDateSelectionField(name);}});
		creators.put("fktRBTWToerekeningAtr", new Creator(){
			// The VAT allocation reference is built by ReferenceFieldHelper.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getToerekeningBTWReferenceField("fktRBTWToerekeningAtr");}});
		creators.put("fktRToerekeningKorting", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getToerekeningFactuurkortingReferenceField("fktRToerekeningKorting");}});
		creators.put("fktRAfwAdministratie", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{
				// Declared final so that the anonymous listener can read it. The listener reads
				// the field itself, not its event argument.
				final InputComponent administrationField = ReferenceFieldHelper.getAdministrationReferenceField("fktRAfwAdministratie");
				// On every change the current value is copied into the session bean. Other code
				// that reads the deviating administration from the session sees the latest choice,
				// not only what is on the stored record.
				administrationField.addOnChangeListener(new EventListener(){
					
					// The listener declares a fixed serial version of its own.
					private static final long serialVersionUID = 1L;

					public void event(UIObject object, String type)throws Exception
					{
						BillingConnectionHelper.getFAKSessionBean().setAfwAdministratie(administrationField.getValue());
					}});
				return administrationField;
			}});
		creators.put("fktRAfwBoekjaar", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{
				// Works like the administration field above. Book-year changes go into the session
				// bean's deviating book year.
				final InputComponent bookyearField = ReferenceFieldHelper.getBookyearReferenceField("fktRAfwBoekjaar");
				bookyearField.addOnChangeListener(new EventListener(){
					
					private static final long serialVersionUID = 1L;

					public void event(UIObject object, String type)throws Exception
					{
						BillingConnectionHelper.getFAKSessionBean().setAfwBoekjaar(bookyearField.getValue());
					}});
				return bookyearField;
			}});
		creators.put("fktRRekening", new Creator(){
			// Account, cost, dimension, statistics and project references follow the same helper
			// pattern as the invoice header, each with its own line-level name.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getAccountNumberReferenceField("fktRRekening");}});
		creators.put("fktRKostenplaats", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getCostCentreReferenceField("fktRKostenplaats");}});
		creators.put("fktRKostendrager", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getCostUnitReferenceField("fktRKostendrager");}});
		creators.put("fktRAktiviteit", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getDimension4ReferenceField("fktRAktiviteit");}});
		creators.put("fktRPrestatie", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getDimension5ReferenceField("fktRPrestatie");}});
		creators.put("fktRStatistiekkode3", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getStatistics3ReferenceField("fktRStatistiekkode3");}});
		creators.put("cMSPRSHoofdproject", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getCMSPRSHoofdProjectReferenceField("cMSPRSHoofdproject");}});
		creators.put("cMSPRSSubproject", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getCMSPRSSubProjectReferenceField("cMSPRSSubproject");}});
		creators.put("cMSPRSMedewerker", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getCMSPRSMedewerkerReferenceField("cMSPRSMedewerker");}});
		creators.put("cMSPRSWerksoort", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getCMSPRSWerksoortReferenceField("cMSPRSWerksoort");}});
		creators.put("fktRKombinatiekode", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getBookingCombinationReferenceField("fktRKombinatiekode");}});
		creators.put("fktRBedrag", new Creator(){
			// Each amount field on the line uses the Factuurregel metadata of its own name.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new BillingAmountField((FieldMeta) FactuurregelManagerFactory.getInstance().getAttribute("fktRBedrag"));}});
		creators.put("fktRPrijs", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new BillingAmountField((FieldMeta) FactuurregelManagerFactory.getInstance().getAttribute("fktRPrijs"));}});
		creators.put("fktRBtwBedrag", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new BillingAmountField((FieldMeta) FactuurregelManagerFactory.getInstance().getAttribute("fktRBtwBedrag"));}});
		// read as the header's percentages: a blank is 0 (FKIFXFR sets it from the VAT code)
		creators.put("fktRBTWPercentage", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return new BillingPercentageField((FieldMeta) FactuurregelManagerFactory.getInstance().getAttribute("fktRBTWPercentage"), BillingConnectionHelper.getFAKSessionBean().getPercentageFormatter());}});
		creators.put("fktRBerekendBedrag", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new BillingAmountField((FieldMeta) FactuurregelManagerFactory.getInstance().getAttribute("fktRBerekendBedrag"));}});
		creators.put("fktRGRekeningJN", new Creator(){
			// The G-account yes/no flag of the line defaults to "N", as do the other line flags.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new JNField(name, "N");}});
		
		return creators;
	}
	
	/*
	 * Specifices the creators for standaardfactuur.
	 */
	private static HashMap getStandaardFactuurCreators()
	{
		// Standard-invoice header components. Many of them borrow metadata from other managers
		// instead of StandardFactuur.
		HashMap creators = new HashMap(32);

		// The G-account percentages go onto the draft's percentage fields and are read as those (a blank is 0); an empty discount is refused.
		creators.put("stdFPctGRekening", new Creator(){
			// The metadata is looked up in the StandaardFactuur manager under the name parameter,
			// so the key and the attribute name must match.
			public InputComponent createInputcomponent(String name)throws Exception
			{return new BillingPercentageField((FieldMeta) StandaardFactuurManagerFactory.getInstance().getAttribute(name), BillingConnectionHelper.getFAKSessionBean().getPercentageFormatter());}});
		creators.put("stdFFaktPerc2GRek", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{return new BillingPercentageField((FieldMeta) StandaardFactuurManagerFactory.getInstance().getAttribute(name), BillingConnectionHelper.getFAKSessionBean().getPercentageFormatter());}});
		creators.put("stdFDebiteurnummer", new Creator(){
			// Reference fields for debtor, currency and bank code come from the same helper calls
			// the invoice header uses.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getDebtorReferenceField("stdFDebiteurnummer");}});
		creators.put("stdFValuta", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getCurrencyReferenceField("stdFValuta");}});
		creators.put("stdFBankkode", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getBankCodeReferenceField("stdFBankkode");}});
		creators.put("stdFDatum", new Creator(){
			// Date fields are built from the name only.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new BillingDateSelectionField(name);}});
		creators.put("stdFVervalDatum", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new BillingDateSelectionField(name);}});
		creators.put("stdFKoersdatum", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new BillingDateSelectionField(name);}});
		creators.put("stdFBoekjaar", new Creator(){
			// Uses the group-book-year "gbrGBoekjaar" metadata, as the invoice header book year
			// does.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new GebruiksgroepBoekjaarReferenceField((FieldMeta) GebruiksgroepBoekjaarManagerFactory.getInstance().getAttribute("gbrGBoekjaar"));}});
		creators.put("standaardSluittxtCode", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new StandaardSluittekstReferenceField((FieldMeta) StandaardSluittekstManagerFactory.getInstance().getAttribute("standaardSluittxtCode"));}});
		creators.put("stdFToerekeningFakKrt", new Creator(){
			// The discount allocation reference is built by the helper under its literal key.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getToerekeningFactuurkortingReferenceField("stdFToerekeningFakKrt");}});
		creators.put("periodegroepCode", new Creator(){
			// Built from the period-group manager's metadata, as the same key is in the Factuur
			// table.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new PeriodegroepReferenceField((FieldMeta) PeriodegroepManagerFactory.getInstance().getAttribute("periodegroepCode"));}});
		creators.put("stdFElFactuurAfdr", new Creator(){
			// Three yes/no fields here pass "J". The rest of this table passes "N".
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new JNField(name, "J");}});
		creators.put("stdFBedragInclBTWJn", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new JNField(name, "J");}});
		creators.put("stdFBtwSoort", new Creator(){
			// VAT kind uses the same combo class as the invoice header.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new BTWSoort(name);}});
		creators.put("stdFHistorieBewarenJN", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new JNField(name, "J");}});
		creators.put("stdFTermijnfaktuurJN", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new JNField(name, "N");}});
		creators.put("stdFVerzamelenJN", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new JNField(name, "N");}});
		creators.put("stdFVerzamelenJN", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new JNField(name, "N");}});
		creators.put("stdFStamkode", new Creator(){
			// The master-code combo is built from the name alone.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new Stamcode(name);}});
		creators.put("stdFKorrektiekodeDC", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new JNField(name, "N");}});
		creators.put("stdFDatum", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new BillingDateSelectionField(name);}});
		creators.put("stdFKostenplaats", new Creator(){
			// Cost and dimension references use the helper with the standard-invoice names.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getCostCentreReferenceField("stdFKostenplaats");}});
		creators.put("stdFKostendrager", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getCostUnitReferenceField("stdFKostendrager");}});
		creators.put("stdFAktiviteit", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getDimension4ReferenceField("stdFAktiviteit");}});
		creators.put("stdFPrestatie", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getDimension5ReferenceField("stdFPrestatie");}});
		creators.put("stdFStatistiek3", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getStatistics3ReferenceField("stdFStatistiek3");}});
		creators.put("stdFKombinatiekode", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getBookingCombinationReferenceField("stdFKombinatiekode");}});
		creators.put("stdFBlokkeerAutoBet", new Creator(){
			// The same auto-pay block combo as in the Factuur table.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new BlokkeerAutoBetalen(name);}});
		creators.put("stdFBlokkeerAanmaning", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new JNField(name, "N");}});
		
		return creators;
	}
	
	/*
	 * Specifices the creators for standaardfactuurregel.
	 */
	private static HashMap getStandaardFactuurregelCreators()
	{
		// Standard-line components. The metadata comes mostly from Factuurregel, Bouwsteen and
		// GebruiksgroepBoekjaar rather than from a standard-line manager.
		HashMap creators = new HashMap(32);

		creators.put("stdFrSoortRegel", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new SoortRegel(name);}});
		creators.put("stdFrKorrektiekodeDC", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new JNField(name, "N");}});
		creators.put("bouwsteencode", new Creator(){
			// The building-block reference takes Bouwsteen manager metadata.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new BouwsteencodeReferenceField((FieldMeta) BouwsteenManagerFactory.getInstance().getAttribute("bouwsteencode"));}});
		creators.put("stdFrBoekjaarTot", new Creator(){
			// Both book-year fields of the standard line use the same "gbrGBoekjaar" metadata.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new GebruiksgroepBoekjaarReferenceField((FieldMeta) GebruiksgroepBoekjaarManagerFactory.getInstance().getAttribute("gbrGBoekjaar"));}});
		creators.put("stdFrToerekeningBTW", new Creator(){
			// The VAT and discount allocation references come from the helper, as on invoice
			// lines.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getToerekeningBTWReferenceField("stdFrToerekeningBTW");}});
		creators.put("stdFrToerekeningKort", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getToerekeningFactuurkortingReferenceField("stdFrToerekeningKort");}});
		creators.put("stdFrAfwAdministratie", new Creator(){
			// Built from the Factuurregel "fktRAfwAdministratie" metadata with no change listener,
			// so choosing a value here leaves the session bean's deviating administration
			// unchanged.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new AdministratieReferenceField((FieldMeta) FactuurregelManagerFactory.getInstance().getAttribute("fktRAfwAdministratie"));}});
		creators.put("stdFrAfwBoekjaar", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new GebruiksgroepBoekjaarReferenceField((FieldMeta) GebruiksgroepBoekjaarManagerFactory.getInstance().getAttribute("gbrGBoekjaar"));}});
		creators.put("stdFrRekening", new Creator(){
			// The account and cost references use the helper with the standard-line names.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getAccountNumberReferenceField("stdFrRekening");}});
		creators.put("stdFrKostenplaats", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getCostCentreReferenceField("stdFrKostenplaats");}});
		creators.put("stdFrKostendrager", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getCostUnitReferenceField("stdFrKostendrager");}});
		creators.put("stdFrAktiviteit", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getDimension4ReferenceField("stdFrAktiviteit");}});
		creators.put("stdFrPrestatie", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getDimension5ReferenceField("stdFrPrestatie");}});
		creators.put("stdFrStatistiek3", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getStatistics3ReferenceField("stdFrStatistiek3");}});
		creators.put("stdFrHoofdproject", new Creator(){
			// The project references use standard-line keys without the "cMSPRS" prefix that the
			// invoice tables use, but call the same helper methods.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getCMSPRSHoofdProjectReferenceField("stdFrHoofdproject");}});
		creators.put("stdFrSubproject", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getCMSPRSSubProjectReferenceField("stdFrSubproject");}});
		creators.put("stdFrMedewerker", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getCMSPRSMedewerkerReferenceField("stdFrMedewerker");}});
		creators.put("stdFrWerksoort", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getCMSPRSWerksoortReferenceField("stdFrWerksoort");}});
		creators.put("stdFrKombinatiekode", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getBookingCombinationReferenceField("stdFrKombinatiekode");}});
		creators.put("stdFrBedrag", new Creator(){
			// The standard-line amount and price take the invoice-line "fktRBedrag" and
			// "fktRPrijs" metadata.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new BillingAmountField((FieldMeta) FactuurregelManagerFactory.getInstance().getAttribute("fktRBedrag"));}});
		creators.put("stdFrPrijs", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new BillingAmountField((FieldMeta) FactuurregelManagerFactory.getInstance().getAttribute("fktRPrijs"));}});
		creators.put("stdFrGRekeningJN", new Creator(){
			// The G-account yes/no flag defaults to "N".
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new JNField(name, "N");}});
		
		return creators;
	}
	
	/*
	 * Specifices the creators for historiefactuurkop.
	 */
	private static HashMap getHistorieFactuurkopCreators()
	{
		// Invoice-history header components. The metadata is mixed: from Factuur, from
		// GebruiksgroepBoekjaar, from Gebruiksgroep, and for the amounts and run number from the
		// HistorieFactuurkop manager.
		HashMap creators = new HashMap(32);

		creators.put("hstFStamkode", new Creator(){
			// The master-code combo is built from the name alone.
			public InputComponent createInputcomponent(String name)throws Exception
			{  return new Stamcode(name);}});
		creators.put("hstFDatum", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new BillingDateSelectionField(name);}});
		creators.put("hstFDebiteurnummer", new Creator(){
			// Debtor, currency and bank references follow the same helper pattern as the live
			// invoice.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getDebtorReferenceField("hstFDebiteurnummer");}});
		creators.put("hstFValuta", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getCurrencyReferenceField("hstFValuta");}});
		creators.put("hstFBankkode", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getBankCodeReferenceField("hstFBankkode");}});
		creators.put("hstFVervalDatum", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new BillingDateSelectionField(name);}});
		creators.put("hstFKoersdatum", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new BillingDateSelectionField(name);}});
		creators.put("hstFBetalingskortPct", new Creator(){
			// Uses the Factuur "fktBetalingskortPerct" metadata and the session percentage
			// formatter, the same as the live invoice discount field.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new BillingPercentageField((FieldMeta) FactuurManagerFactory.getInstance().getAttribute("fktBetalingskortPerct"), BillingConnectionHelper.getFAKSessionBean().getPercentageFormatter());}});
		creators.put("hstFPercentageGRek", new Creator(){
			// Built as a BillingQuantityField from the Factuur "fktPercentageGRekening" metadata.
			// No session formatter is passed, unlike the live invoice's percentage field.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new BillingQuantityField((FieldMeta) FactuurManagerFactory.getInstance().getAttribute("fktPercentageGRekening"));}});
		creators.put("hstFBoekjaar", new Creator(){
			// The same "gbrGBoekjaar" metadata as the other book-year fields.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new GebruiksgroepBoekjaarReferenceField((FieldMeta) GebruiksgroepBoekjaarManagerFactory.getInstance().getAttribute("gbrGBoekjaar"));}});
		creators.put("hstFBedragInclBtwJn", new Creator(){
			// Only the VAT-inclusive flag passes "J" here. The other history yes/no fields pass
			// "N".
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new JNField(name, "J");}});
		creators.put("hstFVerzamelenJN", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new JNField(name, "N");}});
		creators.put("hstFVerzamelfaktuurJN", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new JNField(name, "N");}});
		creators.put("hstFBtwSoort", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new BTWSoort(name);}});
		creators.put("hstFRekening", new Creator(){
			// An account reference on the history header, which the live invoice header table does
			// not have.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getAccountNumberReferenceField("hstFRekening");}});
		creators.put("hstFKostenplaats", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getCostCentreReferenceField("hstFKostenplaats");}});
		creators.put("hstFKostendrager", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getCostUnitReferenceField("hstFKostendrager");}});
		creators.put("hstFAktiviteit", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getDimension4ReferenceField("hstFAktiviteit");}});
		creators.put("hstFPrestatie", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getDimension5ReferenceField("hstFPrestatie");}});
		creators.put("hstFStatistiek3", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getStatistics3ReferenceField("hstFStatistiek3");}});
		creators.put("hstFCMSPRSHoofdproj", new Creator(){
			// The project references use history-specific keys but the same helper methods.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getCMSPRSHoofdProjectReferenceField("hstFCMSPRSHoofdproj");}});
		creators.put("hstFCMSPRSSubproj", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getCMSPRSSubProjectReferenceField("hstFCMSPRSSubproj");}});
		creators.put("hstFCMSPRSMedewerker", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getCMSPRSMedewerkerReferenceField("hstFCMSPRSMedewerker");}});
		creators.put("hstFCMSPRSWerksoort", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getCMSPRSWerksoortReferenceField("hstFCMSPRSWerksoort");}});
		creators.put("hstFKorrektiekodeDC", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new JNField(name, "N");}});
		creators.put("hstFFaktuurKortingOpg", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new JNField(name, "N");}});
		creators.put("eFEMailVerstJNA", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new JNField(name, "N");}});
		creators.put("hstFGebruiksgroepAtr", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{
				Collection gebruiksgroepenCollection = GebruiksgroepHelper.getGebruiksgroepen();
				// Pairs a fresh group collection with the Gebruiksgroep "gebruiksgroepcode"
				// metadata, not with a history attribute.
				return new GebruiksgroepReferenceField(gebruiksgroepenCollection, (FieldMeta) GebruiksgroepManagerFactory.getInstance().getAttribute("gebruiksgroepcode"));
			}});
		creators.put("hstFBlokkeerAutoBet", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new BlokkeerAutoBetalen(name);}});
		creators.put("hstFBlokkeerAanmaning", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new JNField(name, "N");}});
		creators.put("hstFBedragGRekening", new Creator(){
			// The amount fields and the run number use the HistorieFactuurkop manager's own
			// metadata.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new BillingAmountField((FieldMeta) HistorieFactuurkopManagerFactory.getInstance().getAttribute("hstFBedragGRekening"));}});
		creators.put("hstFTotaalFaktuurBedr", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new BillingAmountField((FieldMeta) HistorieFactuurkopManagerFactory.getInstance().getAttribute("hstFTotaalFaktuurBedr"));}});
		creators.put("hstFRunnummer", new Creator(){
			// The run number is a plain Field with no formatting or restriction added here.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new Field((FieldMeta) HistorieFactuurkopManagerFactory.getInstance().getAttribute("hstFRunnummer"));}});
		
		return creators;
	}

	/*
	 * Specifices the creators for historiefactuurregel.
	 */
	private static HashMap getHistorieFactuurregelCreators()
	{
		// Invoice-history line components, parallel to the live line table but without change
		// listeners. Amounts use the HistorieFactuurregel metadata.
		HashMap creators = new HashMap(32);

		creators.put("hstRSoortRegel", new Creator(){
			// The same line-kind combo as the live and standard lines.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new SoortRegel(name);}});
		creators.put("hstRKorrektiekodeDC", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new JNField(name, "N");}});
		creators.put("hstRTekstregelJN", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new JNField(name, "N");}});
		creators.put("hstRBoekjaarTot", new Creator(){
			// Both history-line book-year fields use the "gbrGBoekjaar" metadata.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new GebruiksgroepBoekjaarReferenceField((FieldMeta) GebruiksgroepBoekjaarManagerFactory.getInstance().getAttribute("gbrGBoekjaar"));}});
		creators.put("hstRBTWToerekening", new Creator(){
			// The VAT and discount allocation references come from the helper.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getToerekeningBTWReferenceField("hstRBTWToerekening");}});
		creators.put("hstRToerekeningKorting", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getToerekeningFactuurkortingReferenceField("hstRToerekeningKorting");}});
		creators.put("hstRAfwBoekjaar", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new GebruiksgroepBoekjaarReferenceField((FieldMeta) GebruiksgroepBoekjaarManagerFactory.getInstance().getAttribute("gbrGBoekjaar"));}});
		creators.put("hstRRekening", new Creator(){
			// The account, cost, dimension and statistics references use helper calls with
			// history-line names.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getAccountNumberReferenceField("hstRRekening");}});
		creators.put("hstRKostenplaats", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getCostCentreReferenceField("hstRKostenplaats");}});
		creators.put("hstRKostendrager", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getCostUnitReferenceField("hstRKostendrager");}});
		creators.put("hstRAktiviteit", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getDimension4ReferenceField("hstRAktiviteit");}});
		creators.put("hstRPrestatie", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getDimension5ReferenceField("hstRPrestatie");}});
		creators.put("hstRStatistiek3", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getStatistics3ReferenceField("hstRStatistiek3");}});
		creators.put("hstRHoofdproject", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getCMSPRSHoofdProjectReferenceField("hstRHoofdproject");}});
		creators.put("hstRSubproject", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getCMSPRSSubProjectReferenceField("hstRSubproject");}});
		creators.put("hstRMedewerker", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getCMSPRSMedewerkerReferenceField("hstRMedewerker");}});
		creators.put("hstRWerksoort", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return ReferenceFieldHelper.getCMSPRSWerksoortReferenceField("hstRWerksoort");}});
		creators.put("hstRBedrag", new Creator(){
			// The amount and price fields take metadata from the HistorieFactuurregel manager.
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new BillingAmountField((FieldMeta) HistorieFactuurregelManagerFactory.getInstance().getAttribute("hstRBedrag"));}});
		creators.put("hstRPrijs", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new BillingAmountField((FieldMeta) HistorieFactuurregelManagerFactory.getInstance().getAttribute("hstRPrijs"));}});
		creators.put("hstRGRekeningJN", new Creator(){
			// The history line's G-account flag defaults to "N".
			public InputComponent createInputcomponent(String name)throws Exception
			{ return new JNField(name, "N");}});
		
		return creators;
	}

	/*
	 * Specifices the creators for StandaardSluittekst.
	 */
	private static HashMap getStandaardSluittekstCreators()
	{
		// Only the closing-text code has a custom component.
		HashMap creators = new HashMap(32);

		creators.put("standaardSluittxtCode", new Creator(){
			public InputComponent createInputcomponent(String name)throws Exception
			{
				// Metadata is looked up under the requested name, so it serves only when that name
				// equals the registered key.
				Field field = new Field((FieldMeta) StandaardSluittekstManagerFactory.getInstance().getAttribute(name));
				// The field is given the type "upper" before it is returned.
				field.setType("upper");
				return field;
			}});

		return creators;
	}

	/*
	 * Specifices the creators for XXXX.
	 */
	private static HashMap getXXXXCreators()
	{
		HashMap creators = new HashMap();

		
		return creators;
	}
	
	/**
	 * Every table value implements this one method. It must build a new component on each call,
	 * because getInputComponent never reuses components. The interface extends Serializable. The
	 * anonymous implementations are created in static methods, so they hold no enclosing instance.
	 */
	interface Creator extends Serializable {
		/**
		 * creates and fills the InputComponent made for the fieldname
		 * @throws Exception 
		 */
		public InputComponent createInputcomponent(String name) throws Exception;
	}
	
	/**
	 * Shared by every key that wants a default checkbox. It holds no state and names the box after
	 * the requested key, so one instance can serve many keys.
	 */
	private static Creator defaultBillingCheckBoxCreator = new Creator(){
		public InputComponent createInputcomponent(String name) throws Exception
		{ return new BillingCheckBox(name);}};

	/**
	 * Same as the default creator, but the orientation setter is called on each box before it is
	 * returned. The five Gebruiksgroep indiv flags use it.
	 */
	private static Creator defaultBillingCheckBoxCreatorLeftLabelled = new Creator(){
			public InputComponent createInputcomponent(String name) throws Exception
			{ final BillingCheckBox box = new BillingCheckBox(name); 
				// Called on each new box, so boxes made by this creator differ from the default
				// ones only in this setting.
				box.setOrientationCheckBFirst();
				return box;}};

}
