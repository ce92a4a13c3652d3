/*
 * Combo box of five two-character send codes; as the label keys show, P0 is PDF only, P1 and P2
 * add standard or INGIS XML to the PDF, and X1 and X2 are XML alone.
 */
package nl.braravel.billing.uiobjects.combobox.factuur;

import nl.braravel.billing.uiobjects.BillingComboBox;

public class CodeVerzenden extends BillingComboBox {
	public static final String PDF = "P0";
	public static final String PDF_XML_STANDAARD = "P1";
	public static final String PDF_XML_INGIS = "P2";
	public static final String XML_STANDAARD = "X1";
	public static final String XML_INGIS = "X2";

	static String[][] optionValuePair = { { PDF, 				"box-alleen-pdf" }, 
										  { PDF_XML_STANDAARD,  "box-pdf-en-standaard-xml" }, 
										  { PDF_XML_INGIS,      "box-pdf-en-ingis-xml" }, 
										  { XML_STANDAARD,      "box-standaard-xml" }, 
										  { XML_INGIS,          "box-ingis-xml"},
	};

	public CodeVerzenden(String columnName) throws Exception {
		// PDF only, P0, is the default; no width is set here.
		super(columnName, optionValuePair, PDF);
	}
}
