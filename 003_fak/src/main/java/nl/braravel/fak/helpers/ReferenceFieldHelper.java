/*
 * Builds the lookup (reference) input fields for the billing screens, each as an anonymous
 * subclass of a shared library field that takes its AS400 connection from BillingConnectionHelper
 * and its deviating administration and book year from the FAK session bean. Many of the subclasses
 * also trim incoming values before storing them. The session bean's local data is state that the
 * fields share: the debtor and creditor fields write the chosen relation under "R", which the
 * mandate field reads back, and the main-project field writes "cmsprs-project", which the
 * sub-project field reads. For those lookups to be filtered, the writing field has to change
 * before the reading field queries. Debtor rows also get a context menu that opens a read-only
 * details window built from ApiHelper data.
 */
package nl.braravel.fak.helpers;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.braravel.billing.bean.DCGegevensBean;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.uiobjects.BillingWindow;
import nl.braravel.billing.uiobjects.RowContextAction;
import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.session.FAKSessionBean;
import nl.braravel.fak.uiobjects.MandaatReferenceField;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.layout.ESPGridLayout;
import nl.quarara.esp.layout.ESPGridLayoutConstraints;
import nl.quarara.esp.uiobjects.ContextMenu;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.Label;
import nl.quarara.esp.uiobjects.OutputField;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.TableRow;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.fms.common.api.bean.InvoiceLineCRUDBean;
import nl.quarara.fms.common.uiobjects.referencefields.AdministrationReferenceField;
import nl.quarara.fms.common.uiobjects.referencefields.BookingCombinationReferenceField;
import nl.quarara.fms.common.uiobjects.referencefields.BookyearReferenceField;
import nl.quarara.fms.common.uiobjects.referencefields.CmsPrsDimensieReferenceField;
import nl.quarara.fms.common.uiobjects.referencefields.CmsPrsSubProjectReferenceField;
import nl.quarara.fms.common.uiobjects.referencefields.FMSAccountReferenceField;
import nl.quarara.fms.common.uiobjects.referencefields.FMSActivityReferenceField;
import nl.quarara.fms.common.uiobjects.referencefields.FMSAlgemeenReferenceField;
import nl.quarara.fms.common.uiobjects.referencefields.FMSBankcodeReferenceField;
import nl.quarara.fms.common.uiobjects.referencefields.FMSCostCentreReferenceField;
import nl.quarara.fms.common.uiobjects.referencefields.FMSCostUnitReferenceField;
import nl.quarara.fms.common.uiobjects.referencefields.FMSCreditorReferenceField;
import nl.quarara.fms.common.uiobjects.referencefields.FMSCurrencyReferenceField;
import nl.quarara.fms.common.uiobjects.referencefields.FMSDebtorReferenceField;
import nl.quarara.fms.common.uiobjects.referencefields.FMSPerformanceReferenceField;
import nl.quarara.fms.common.uiobjects.referencefields.FMSVATCodeReferenceField;

/**
 * Stateless factory: every static method builds and returns a new field instance on each call, so
 * no field object is shared between screens or calls.
 */
public class ReferenceFieldHelper {
	/**
	 * Relations are looked up as creditors, so a relation field also gets the creditor trimming,
	 * limits and the "R" change listener.
	 */
	public static InputComponent getRelationReferenceField(String fieldName) throws Exception {
		return getCreditorReferenceField(fieldName);
	}
	/**
	 * Debtor lookup whose result rows carry a details context menu, and whose changes publish the
	 * chosen debtor for the mandate field.
	 */
	public static InputComponent getDebtorReferenceField(String fieldName) throws Exception {
		// The chained setters cap input at 9 characters and set the display length to 10, one
		// wider than the input limit; the same pairing is repeated in most factories below.
		Field dcReferenceField = new FMSDebtorReferenceField(fieldName) {
			@Override
			protected AS400 getAS400Connection() throws Exception {
				return BillingConnectionHelper.getAS400Connection();
			}
			
			@Override
			public void setValueAsString(String value) {
				// Trims before delegating, so padded values such as "  1234 " are stored as
				// "1234"; the value must not be null because trim is called on it directly.
				super.setValueAsString(value.trim());
			}
			
			@Override
			protected String getFKRGAfwijkendeAdministratie() throws Exception {
				// Read from the session bean on every call rather than cached, so a change of
				// administration in the session is picked up by the next lookup.
				return BillingConnectionHelper.getFAKSessionBean().getAfwAdministratie();
			}
			
			@Override
			protected String getFKRGBoekjaar() throws Exception {
                return BillingConnectionHelper.getFAKSessionBean().getAfwBoekjaar();
			}
			@Override
			protected TableRow createTableRow(Object item) throws Exception {
				TableRow row = super.createTableRow(item);
				// The first OutputField of the row, searched non-recursively, is taken to hold the
				// debtor number; if the row layout puts another output column first, the menu
				// would open details for the wrong value.
				String debtornumber = ((OutputField) row.getFirstUIObject(OutputField.class, null, false)).getValue();
				// Each row gets its own menu bound to that row's number, because the number is
				// captured in the menu's action when the menu is created.
				row.setContextMenu(getContextMenuForSelectingDebtor(debtornumber));
				return row;
			}
			
		}.setMaxLength(9).setLength(10);
		
		// The listener runs after a change and copies the field's value into the session, so the
		// last debtor or creditor field changed wins.
		dcReferenceField.addOnChangeListener(new EventListener() {
			@Override
			public void event(UIObject owner, String query) throws Exception {
				// Key "R" is shared with the creditor listener and read by
				// getMandaatReferenceField's getRelatieNummer.
				BillingConnectionHelper.getFAKSessionBean().setLocalData("R", ((InputComponent) owner).getValue() );
			}
		});
		
		return dcReferenceField;
	}
	/**
	 * Same setup as the debtor field, but without the row context menu.
	 */
	public static InputComponent getCreditorReferenceField(String fieldName) throws Exception {
		Field dcReferenceField = new FMSCreditorReferenceField(fieldName) {
			@Override
			protected AS400 getAS400Connection() throws Exception {
				return BillingConnectionHelper.getAS400Connection();
			}
			
			@Override
			public void setValueAsString(String value) {
				super.setValueAsString(value.trim());
			}
			
			@Override
			protected String getFKRGAfwijkendeAdministratie() throws Exception {
				return BillingConnectionHelper.getFAKSessionBean().getAfwAdministratie();
			}
			
			@Override
			protected String getFKRGBoekjaar() throws Exception {
                return BillingConnectionHelper.getFAKSessionBean().getAfwBoekjaar();
			}
		}.setMaxLength(9).setLength(10);
		
		dcReferenceField.addOnChangeListener(new EventListener() {
			@Override
			public void event(UIObject owner, String query) throws Exception {
				// Writes the same "R" key as the debtor listener, so a debtor and a creditor field
				// on one screen overwrite each other's value.
				BillingConnectionHelper.getFAKSessionBean().setLocalData("R", ((InputComponent) owner).getValue() );
			}
		});
		
		return dcReferenceField;
	}
	
	public static InputComponent getDayBookForGebruiksgroepBoekjaarReferenceField(String fieldName) throws Exception {
		// Built on the generic lookup with fixed table code "DB" and fixed column arrays instead
		// of a dedicated field class; like the others, it is filtered by the session's
		// administration and book year.
		Field dbReferenceField = new FMSAlgemeenReferenceField("DB", "dagboek", new String[] { "1", "2"}, new String[] { "dagboek", "description"}, new String[] { "1"}, "", false) {
			@Override
			protected AS400 getAS400Connection() throws Exception {
				return BillingConnectionHelper.getAS400Connection();
			}
			@Override
			protected String getFKRGAfwijkendeAdministratie() throws Exception {
				return BillingConnectionHelper.getFAKSessionBean().getAfwAdministratie();
			}
			
			@Override
			protected String getFKRGBoekjaar() throws Exception {
                return BillingConnectionHelper.getFAKSessionBean().getAfwBoekjaar();
			}
			@Override
			public void setValueAsString(String value) {
				super.setValueAsString(value.trim());
			}
		}.setMaxLength(9).setLength(10);
		
		return dbReferenceField;
	}
	
	/**
	 * General ledger account lookup with the standard connection, session filters, trimming and
	 * 9/10 limits.
	 */
	public static InputComponent getAccountNumberReferenceField(String fieldName) throws Exception {
		Field gekoppeldReferenceField = new FMSAccountReferenceField(fieldName) {
			@Override
			protected AS400 getAS400Connection() throws Exception {
				return BillingConnectionHelper.getAS400Connection();
			}
			
			@Override
			protected String getFKRGAfwijkendeAdministratie() throws Exception {
				return BillingConnectionHelper.getFAKSessionBean().getAfwAdministratie();
			}
			
			@Override
			protected String getFKRGBoekjaar() throws Exception {
                return BillingConnectionHelper.getFAKSessionBean().getAfwBoekjaar();
			}
			
			@Override
			public void setValueAsString(String value) {
				super.setValueAsString(value.trim());
			}
		}.setMaxLength(9).setLength(10);
		
		return gekoppeldReferenceField;
	}
	
	/**
	 * Cost-centre lookup set up the same way as the account field.
	 */
	public static InputComponent getCostCentreReferenceField(String fieldName) throws Exception {
		Field gekoppeldReferenceField = new FMSCostCentreReferenceField(fieldName) {
			@Override
			protected AS400 getAS400Connection() throws Exception {
				return BillingConnectionHelper.getAS400Connection();
			}
			
			@Override
			protected String getFKRGAfwijkendeAdministratie() throws Exception {
				return BillingConnectionHelper.getFAKSessionBean().getAfwAdministratie();
			}
			
			@Override
			protected String getFKRGBoekjaar() throws Exception {
                return BillingConnectionHelper.getFAKSessionBean().getAfwBoekjaar();
			}
			@Override
			public void setValueAsString(String value) {
				super.setValueAsString(value.trim());
			}
		}.setMaxLength(9).setLength(10);
		
		return gekoppeldReferenceField;
	}
	
	/**
	 * Cost-unit lookup set up the same way as the account field.
	 */
	public static InputComponent getCostUnitReferenceField(String fieldName) throws Exception {
		Field kostenUnitReferenceField = new FMSCostUnitReferenceField(fieldName) {
			@Override
			protected AS400 getAS400Connection() throws Exception {
				return BillingConnectionHelper.getAS400Connection();
			}
			
			@Override
			protected String getFKRGAfwijkendeAdministratie() throws Exception {
				return BillingConnectionHelper.getFAKSessionBean().getAfwAdministratie();
			}
			
			@Override
			protected String getFKRGBoekjaar() throws Exception {
                return BillingConnectionHelper.getFAKSessionBean().getAfwBoekjaar();
			}
			
			@Override
			public void setValueAsString(String value) {
				super.setValueAsString(value.trim());
			}
		}.setMaxLength(9).setLength(10);
		return kostenUnitReferenceField;
	}
	
	/**
	 * Dimension 4 is served by the activity lookup and returned directly without a local variable;
	 * the overrides match the other dimension fields.
	 */
	public static InputComponent getDimension4ReferenceField(String fieldName) throws Exception {
		return new FMSActivityReferenceField(fieldName){
			@Override
			protected String getFKRGAfwijkendeAdministratie() throws Exception {
				return BillingConnectionHelper.getFAKSessionBean().getAfwAdministratie();
			}
			
			@Override
			protected String getFKRGBoekjaar() throws Exception {
                return BillingConnectionHelper.getFAKSessionBean().getAfwBoekjaar();
			}
			
			@Override
			public void setValueAsString(String value) {
				super.setValueAsString(value.trim());
			}

			@Override
			protected AS400 getAS400Connection() throws Exception {
				return BillingConnectionHelper.getAS400Connection();
			}
			
		}.setMaxLength(9).setLength(10);
	}
	
	/**
	 * Dimension 5 is served by the performance lookup, configured like dimension 4.
	 */
	public static InputComponent getDimension5ReferenceField(String fieldName) throws Exception {
		return new FMSPerformanceReferenceField(fieldName){
				@Override
				protected String getFKRGAfwijkendeAdministratie() throws Exception {
					return BillingConnectionHelper.getFAKSessionBean().getAfwAdministratie();
				}
				
				@Override
				protected String getFKRGBoekjaar() throws Exception {
	                return BillingConnectionHelper.getFAKSessionBean().getAfwBoekjaar();
				}
				@Override
				public void setValueAsString(String value) {
					super.setValueAsString(value.trim());
				}

				@Override
				protected AS400 getAS400Connection() throws Exception {
					return BillingConnectionHelper.getAS400Connection();
				}
				
			}.setMaxLength(9).setLength(10);
	}
	
	/**
	 * No lookup at all: a plain Field that is hidden, so the form still holds a component under
	 * this name but the user cannot see or edit it.
	 */
	public static InputComponent getStatistics3ReferenceField(String fieldName) throws Exception {
		Field verzorgingsgebied = new Field(fieldName);
		verzorgingsgebied.setHidden(true);
		return verzorgingsgebied;
	}
	
	/**
	 * Main-project lookup on code "HP"; project codes allow 14 characters with display length 15,
	 * and it uses no administration or book-year override.
	 */
	public static InputComponent getCMSPRSHoofdProjectReferenceField(String fieldName) throws Exception {
		Field cmsPrsHoofdProjectReferenceField = new CmsPrsDimensieReferenceField("HP", fieldName, new String[] {"1", "2"}, new String[] { fieldName, "description"}, new String[] { "1"}, new String[] { "2"},true) {
			@Override
			protected AS400 getAS400Connection() throws Exception {
				return BillingConnectionHelper.getAS400Connection();
			}
			
			@Override
			public void setValueAsString(String value) {
				super.setValueAsString(value.trim());
			}
		}.setMaxLength(14).setLength(15);
		
		// Publishing the main project lets the sub-project field restrict its choices to that
		// project.
		cmsPrsHoofdProjectReferenceField.addOnChangeListener(new EventListener() {
			
			@Override
			public void event(UIObject owner, String query) throws Exception {
				// Key "cmsprs-project" is read back in getCMSPRSSubProjectReferenceField's
				// getMainProject.
				BillingConnectionHelper.getFAKSessionBean().setLocalData("cmsprs-project", ((InputComponent) owner).getValue());
			}
		});
		
		return cmsPrsHoofdProjectReferenceField;
	}
	
	public static InputComponent getCMSPRSSubProjectReferenceField(String fieldName) throws Exception {
		// Sub-project lookup whose main project comes from the session rather than from an invoice
		// line.
		Field cmsPrsHoofdProjectReferenceField = new CmsPrsSubProjectReferenceField(null, fieldName, fieldName, new String[] {"1", "2"}, new String[] { fieldName, "description"}, new String[] { "1"}, new String[] { "2"})  {
			@Override
			protected AS400 getAS400Connection() throws Exception {
				return BillingConnectionHelper.getAS400Connection();
			}
			@Override
			public void setValueAsString(String value) {
				super.setValueAsString(value.trim());
			}
			
			// Ignores the invoiceLine argument and returns whatever the main-project listener last
			// stored; it returns "" only when reading the session throws.
			protected String getMainProject(InvoiceLineCRUDBean invoiceLine) {
				try {
					// If no main-project field has changed yet, this returns whatever the session
					// holds for the key at that moment.
					String project = (String) BillingConnectionHelper.getFAKSessionBean().getLocalData("cmsprs-project");
					return project;
				} catch (Exception e) {
					return "";
				}
			};
		}.setMaxLength(14).setLength(15);
		
		return cmsPrsHoofdProjectReferenceField;
	}
	
	/**
	 * Employee lookup on code "MW", with 8-character input and display length 9.
	 */
	public static InputComponent getCMSPRSMedewerkerReferenceField(String fieldName) throws Exception {
		Field cmsPrsHoofdProjectReferenceField = new CmsPrsDimensieReferenceField("MW", fieldName, new String[] {"1", "2"}, new String[] { fieldName, "description"}, new String[] { "1"}, new String[] { "2"},true) {
			@Override
			protected AS400 getAS400Connection() throws Exception {
				return BillingConnectionHelper.getAS400Connection();
			}
			
			@Override
			public void setValueAsString(String value) {
				super.setValueAsString(value.trim());
			}
		}.setMaxLength(8).setLength(9);
		
		return cmsPrsHoofdProjectReferenceField;
	}
	
	/**
	 * Work-type lookup on code "WS", using the same 8/9 limits as the employee field.
	 */
	public static InputComponent getCMSPRSWerksoortReferenceField(String fieldName) throws Exception {
		Field cmsPrsHoofdProjectReferenceField = new CmsPrsDimensieReferenceField("WS", fieldName, new String[] {"1", "2"}, new String[] { fieldName, "description"}, new String[] { "1"}, new String[] { "2"},true) {
			@Override
			protected AS400 getAS400Connection() throws Exception {
				return BillingConnectionHelper.getAS400Connection();
			}
			
			@Override
			public void setValueAsString(String value) {
				super.setValueAsString(value.trim());
			}
		}.setMaxLength(8).setLength(9);
		
		return cmsPrsHoofdProjectReferenceField;
	}
	
	public static InputComponent getBookingCombinationReferenceField(String fieldName) throws Exception {
		// Booking-combination lookup on code "KB"; unlike the neighbouring fields it does not
		// override setValueAsString, so values are passed on untrimmed.
		Field bookingCombinationReferenceField = new BookingCombinationReferenceField("KB", fieldName, new String[] {"1", "2"}, new String[] { fieldName, "description"}, new String[] { "1"}, "", false) {
			@Override
			protected AS400 getAS400Connection() throws Exception {
				return BillingConnectionHelper.getAS400Connection();
			}
			
			@Override
			protected String getFKRGAfwijkendeAdministratie() throws Exception {
				return BillingConnectionHelper.getFAKSessionBean().getAfwAdministratie();
			}
			
			@Override
			protected String getFKRGBoekjaar() throws Exception {
                return BillingConnectionHelper.getFAKSessionBean().getAfwBoekjaar();
			}
			
			// No panel update for this field
			protected void updatePanelFromReferenceField() throws Exception {
			}
		}.setMaxLength(9).setLength(10);
		
		return bookingCombinationReferenceField;
	}
	
	/**
	 * Currency lookup without setMaxLength or setLength calls, so the library's own size defaults
	 * apply, and without trimming.
	 */
	public static InputComponent getCurrencyReferenceField(String fieldName) throws Exception {
		Field currencyReferenceField = new FMSCurrencyReferenceField(fieldName) {
			@Override
			protected AS400 getAS400Connection() throws Exception {
				return BillingConnectionHelper.getAS400Connection();
			}
			
			@Override
			protected String getFKRGAfwijkendeAdministratie() throws Exception {
				return BillingConnectionHelper.getFAKSessionBean().getAfwAdministratie();
			}
			
			@Override
			protected String getFKRGBoekjaar() throws Exception {
                return BillingConnectionHelper.getFAKSessionBean().getAfwBoekjaar();
			}
		};
		
		return currencyReferenceField;
	}
	
	/**
	 * Bank-code lookup whose book-year filter depends on the user type held in the session.
	 */
	public static InputComponent getBankCodeReferenceField(String fieldName) throws Exception {
		Field bankCodeReferenceField = new FMSBankcodeReferenceField(fieldName) {
			
			// Initialised once, when the anonymous instance is constructed, so the type check
			// below uses the bean as it was at creation; if fetching it throws, constructing the
			// field fails and the factory rethrows.
			FAKSessionBean sessionBean = BillingConnectionHelper.getFAKSessionBean();
			@Override
			protected AS400 getAS400Connection() throws Exception {
				return BillingConnectionHelper.getAS400Connection();
			}
			
			@Override
			protected String getFKRGAfwijkendeAdministratie() throws Exception {
				return BillingConnectionHelper.getFAKSessionBean().getAfwAdministratie();
			}
			
			@Override
			protected String getFKRGBoekjaar() throws Exception {
				// Only user type "G" gets a book-year filter; for any other type, including null,
				// the method returns "". For example, type "G" with book year "2" yields "2",
				// while any other type yields "" whatever the book year is.
				if (!"G".equals(sessionBean.getTypeGebruiker())) {
					return "";
				}
                // The year itself is fetched fresh from the session, unlike the type check, which
                // uses the captured bean.
                return BillingConnectionHelper.getFAKSessionBean().getAfwBoekjaar();
			}
		};
		
		return bankCodeReferenceField;
	}
	
	/**
	 * Invoice-discount allocation uses the VAT-code lookup, with session filters but no trimming
	 * or size limits.
	 */
	public static InputComponent getToerekeningFactuurkortingReferenceField(String fieldName) throws Exception {
		Field currencyReferenceField = new FMSVATCodeReferenceField(fieldName) {
			@Override
			protected AS400 getAS400Connection() throws Exception {
				return BillingConnectionHelper.getAS400Connection();
			}
			
			@Override
			protected String getFKRGAfwijkendeAdministratie() throws Exception {
				return BillingConnectionHelper.getFAKSessionBean().getAfwAdministratie();
			}
			
			@Override
			protected String getFKRGBoekjaar() throws Exception {
                return BillingConnectionHelper.getFAKSessionBean().getAfwBoekjaar();
			}
		};
		
		return currencyReferenceField;
	}
	   
	   /**
	    * VAT allocation reuses the same VAT-code lookup, getting a separate new instance on each
	    * call.
	    */
	   public static InputComponent getToerekeningBTWReferenceField(String fieldName) throws Exception {
			return getToerekeningFactuurkortingReferenceField(fieldName);
	   }
	   
	   /**
	    * Book-year lookup that only needs the administration to list its years, so no book-year
	    * override is supplied.
	    */
	   public static InputComponent getBookyearReferenceField(String fieldName) throws Exception {
		   Field bookyearReferenceField = new BookyearReferenceField(fieldName) {
			
				@Override
				protected AS400 getAS400Connection() throws Exception {
					return BillingConnectionHelper.getAS400Connection();
				}
				
				@Override
				protected String getAdministratie() throws Exception {
					// Uses the session's deviating administration, which keeps the listed years
					// consistent with the administration used by the other fields.
					return BillingConnectionHelper.getFAKSessionBean().getAfwAdministratie();
				}
			};
		   
		   return bookyearReferenceField;
	   }
	   
	   /**
	    * Administration lookup filtered by the session's FMS service area instead of by
	    * administration and book year.
	    */
	   public static InputComponent getAdministrationReferenceField(String fieldName) throws Exception {
		   Field adminReferenceField = new AdministrationReferenceField(fieldName, new String[] { "1", "2"}, new String[] { fieldName, "description"}, new String[] { "1"}, false) {
			   	
				@Override
				protected AS400 getAS400Connection() throws Exception {
					return BillingConnectionHelper.getAS400Connection();
				}
				@Override
				protected String getVerzorgingsgebied() throws Exception {
					return BillingConnectionHelper.getFAKSessionBean().getVerzorgingsgebiedFMS();
				}
			};
			
			return adminReferenceField;
	   }
	   
	   /**
	    * Mandate lookup tied to the relation chosen in a debtor, creditor or relation field.
	    */
	   public static InputComponent getMandaatReferenceField(String fieldName) throws Exception {
		   Field mandaatReferenceField = new MandaatReferenceField(fieldName, new String[] { "1", "2"}, new String[] { fieldName, "description"}, new String[] { "1"}, false) {
			   	
				@Override
				protected AS400 getAS400Connection() throws Exception {
					return BillingConnectionHelper.getAS400Connection();
				}

				@Override
				protected String getRelatieNummer() throws Exception {
					// Reads the value the debtor or creditor change listener stored under "R", so
					// the relation field must be changed first for this lookup to be scoped; the
					// cast requires the stored value to be a String.
					return (String) BillingConnectionHelper.getFAKSessionBean().getLocalData("R");
				}

			};
			
			return mandaatReferenceField;
	   }
	   
		/**
		 * The menu holds one action, whose anonymous class captures the final debtornumber so that
		 * each row opens its own debtor.
		 */
		private static ContextMenu getContextMenuForSelectingDebtor(final String debtornumber) throws Exception {
			ContextMenu menu = new ContextMenu();
			
			// The "details" action is created with the library's second argument set to 1.
			RowContextAction infoAction = new RowContextAction("details", 1) {
				
				@Override
				public boolean executeNow(DataObject dataObject) throws Exception {
					dataObject.addUIObject(getDebtorDetailsWindow(debtornumber));
					return true;
				}


				// Builds a window with a header panel for the number and a body panel with name,
				// address and contact fields, all read-only.
				private UIObject getDebtorDetailsWindow(String debtornumber) throws PcmlException, Exception {
					BillingWindow window = new BillingWindow("window-details-debtor");
					
					// Loads the master data for type "D" and the given number; any exception from
					// the call propagates out of executeNow.
					DCGegevensBean dcGegevensBean = ApiHelper.getDCGegevens("D", debtornumber);
					
					Panel p = new Panel();
					Panel headerPanel = new Panel();
					ESPGridLayout grid = new ESPGridLayout();
					// Only the first column width is set (180), so the label column is fixed and
					// the value columns take their default widths.
					grid.setColumnWidths(new short[] {180});
					
					Label l = new Label("debiteurNummer");
					// The header shows the number passed in rather than a value from the bean,
					// with a field length of 9 to match the debtor field's input limit.
					Field f = new Field(null, "number", "debtor", debtornumber, 9);
					f.setReadonly(true);
					// The numeric arguments are row, column and a 1 by 1 span: labels go in column
					// 0 and values in column 1 of the same row.
					grid.add(l, 0, 0, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
					grid.add(f, 0, 1, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
					
					headerPanel.addUIObject(grid);
					headerPanel.setCSSClass("headerPanel");
					p.addUIObject(headerPanel);

					Panel bodyPanel = new Panel();
					// A new grid is started for the body, so its rows count from 0 again,
					// independent of the header grid.
					grid = new ESPGridLayout();
					grid.setColumnWidths(new short[] {180});

					l = new Label("naam1");
					f = new Field(null, "text", "naam1", dcGegevensBean.getNaam1(), 50);
					f.setReadonly(true);
					grid.add(l, 0, 0, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
					grid.add(f, 0, 1, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);

					l = new Label("naam2");
					f = new Field(null, "text", "naam2", dcGegevensBean.getNaam2(), 50);
					f.setReadonly(true);
					grid.add(l, 1, 0, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
					grid.add(f, 1, 1, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);

					l = new Label("naam3");
					f = new Field(null, "text", "naam3", dcGegevensBean.getNaam3(), 50);
					f.setReadonly(true);
					grid.add(l, 2, 0, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
					grid.add(f, 2, 1, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);

					l = new Label("straat / huisnr");
					f = new Field(null, "text", "straat", dcGegevensBean.getStraat(), 50);
					f.setReadonly(true);
					grid.add(l, 3, 0, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
					grid.add(f, 3, 1, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);

					// House number and its addition sit on the street row in columns 2 and 3, next
					// to the street in column 1, under one combined label.
					f = new Field(null, "text", "huisnummer", dcGegevensBean.getHuisnummer(), 5);
					f.setReadonly(true);
					grid.add(f, 3, 2, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);

					f = new Field(null, "text", "huisnummer", dcGegevensBean.getHuisnummerToevoeging(), 5);
					f.setReadonly(true);
					grid.add(f, 3, 3, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);

					l = new Label("postcode / woonplaats");
					f = new Field(null, "text", "postcode", dcGegevensBean.getPostcode(), 6);
					f.setReadonly(true);
					grid.add(l, 4, 0, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
					grid.add(f, 4, 1, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
					
					// Placed at column 3 of the postcode row, matching the column of the
					// house-number addition on the row above.
					f = new Field(null, "text", "woonplaats", dcGegevensBean.getWoonplaats(), 30);
					f.setReadonly(true);
					grid.add(f, 4, 3, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);

					l = new Label("telefoon");
					f = new Field(null, "text", "telefoon", dcGegevensBean.getTelefoon(), 12);
					f.setReadonly(true);
					grid.add(l, 5, 0, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
					grid.add(f, 5, 1, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);

					l = new Label("e-mailadres");
					f = new Field(null, "text", "telefoon", dcGegevensBean.getEmailAdres(), 50);
					f.setReadonly(true);
					grid.add(l, 6, 0, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
					grid.add(f, 6, 1, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);

					// The grid is added to the body only after all rows are placed, then the body
					// is added after the header so the header renders first.
					bodyPanel.addUIObject(grid);
					p.addUIObject(bodyPanel);
					
					window.add(p);
					
					return window;
				}
			};
			// The action is given an icon and then registered as the menu's only item.
			infoAction.setIcon("application_view_detail.png");
			
			menu.addContextMenuItem(infoAction);
			
			return menu;
		}
}
