/*
 * Editor for billing objects that adds a validation manager and a connector to the framework's
 * CommonEditor. Create, update and delete each take a bean from the validation manager. For create
 * and update, the parent's updateObject fills that bean from the screen. Each bean is then
 * validated and only afterwards handed to the connector. Because isValid throws on any reported
 * problem, a failed validation never reaches the connector. The screen builders switch on extra
 * mandatory and read-only flags per key. The overridden updateInputComponent and updateObject
 * convert dates, amounts, percentages and numbers between components and beans.
 */
package nl.braravel.billing.util;

import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import nl.braravel.billing.configuration.ApplicationConfiguration;
import nl.braravel.billing.connectors.Connector;
import nl.braravel.billing.uiobjects.field.BillingAmountField;
import nl.braravel.billing.uiobjects.field.BillingDateSelectionField;
import nl.braravel.billing.uiobjects.field.BillingPercentageField;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.billing.validations.ValidationManager;
import nl.braravel.billing.validations.ValidationResult;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.DateSelectionField;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.NumberField;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.UserErrorMessage;
import nl.quarara.esp.uiobjects.UserMessageCollection;
import nl.quarara.esp.util.CommonEditor;
import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.meta.FieldMeta;
import nl.quarara.vegas.meta.ObjectMeta;
import nl.quarara.vegas.meta.ObjectRelationMeta;
import nl.quarara.vegas.persistence.BusinessObject;

public class BillingEditor extends CommonEditor {

	private static final long serialVersionUID = 1L;
	private Connector connector;
	private ValidationManager validationManager;
	/**
	 * Attribute name to text key, built on the first getKeyLabelPairs call and not rebuilt
	 * afterwards.
	 */
	private HashMap keyLabelPairs;
	/**
	 * Attribute names that getKeyLabelPairs includes; when null, every attribute is included.
	 */
	private Set fieldKeys;
	private ObjectMeta objectmeta;
	
	public BillingEditor(String name, ObjectMeta objectMeta, String defaultLayout, Connector connector, ValidationManager validationManager, Set fieldKeys) throws Exception {
		super(name, objectMeta, defaultLayout);
		this.connector = connector;		
		objectmeta = objectMeta;
		this.validationManager = validationManager;
		this.fieldKeys = fieldKeys; 
	}
	
	/**
	 * Rejects a BusinessObject outright. A null bean is replaced by a new one from the validation
	 * manager. The bean is filled from the screen and validated before connector.create runs, and
	 * the connector's result is returned.
	 */
	public Object getCreatedOrCopiedObject(UIObject createScreen, Object bean) throws Exception {
		if (bean instanceof BusinessObject) {
			throw new Exception("Invoked getCreatedOrCopiedObject with businessObject " + bean.getClass().getName() + "instead of DataBean with copied data");
		}
		if (bean == null) {
			bean = validationManager.getBean();
		}
		super.updateObject(bean, createScreen);
		isValid(validationManager.validateForCreate(bean));
		return connector.create(bean);
	}

	/**
	 * Hook called by getCopyScreen before the parent builds the copy screen, so any change made
	 * here to the bean appears on that screen.
	 */
	public void postCopyDataFromOriginalToCopy(Object dataBean) {
		// empty, override in specific editors if needed
	}

	/**
	 * Goes through the overridden updateObject, so currentObject is validated and passed to
	 * connector.update before being returned.
	 */
	public Object getUpdatedObject(UIObject updateScreen) throws Exception {
		updateObject(currentObject, updateScreen);
		return currentObject;
	}

	@Override
	public void updateObject(Object object, UIObject screen) throws Exception {
		// Screen values go into the bean rather than the object itself; validation and
		// connector.update both receive the object and the filled bean.
		Object bean = validationManager.getBean(object);
		// the databean is populated with the super.updateObject.
		super.updateObject(bean, screen);
		isValid(validationManager.validateForUpdate(object, bean));
		connector.update(object, bean);
	}

	public void deleteObject(Object object) throws Exception {
		// The bean is only validated here; the connector deletes the original object.
		Object bean = validationManager.getBean(object);
		isValid(validationManager.validateForDelete(bean));
		connector.delete(object);
	}

	@Override
	public UIObject getUpdateScreen(Object object) throws Exception {
		UIObject updateScreen = super.getUpdateScreen(object);
		
		// set readonly and mandatory properties having in mind the previously set properties
		Set mandatory = validationManager.getExtraMandatoryKeysForUpdate();
		Set readonly = validationManager.getExtraReadOnlyKeysForUpdate();
		Map ics = getInputComponents(updateScreen);
		Iterator it = ics.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			InputComponent ic = (InputComponent) ics.get(key);
			// Flags are only switched on, never off, so a key in neither set keeps what the parent
			// gave it. Either set may be null.
			if (mandatory != null && mandatory.contains(key)) {
				ic.setMandatory(true);
			}
			if (readonly != null && readonly.contains(key)) {
				ic.setReadonly(true);
			}
		}
		return updateScreen;
	}

	@Override
	public UIObject getCreateScreen() throws Exception {
		UIObject createScreen = super.getCreateScreen();

		// Create screens use the create sets; update and copy screens use the update sets.
		Set mandatory = validationManager.getExtraMandatoryKeysForCreate();
		Set readonly = validationManager.getExtraReadOnlyKeysForCreate();
		Map inputComponents = getInputComponents(createScreen);
		Iterator it = inputComponents.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			InputComponent ic = (InputComponent) inputComponents.get(key);
			if (mandatory != null && mandatory.contains(key)) {
				ic.setMandatory(true);
			}
			if (readonly != null && readonly.contains(key)) {
				ic.setReadonly(true);
			}
		}
		// Runs after the flags are set, blanking each attribute's component and then applying
		// configured defaults.
		setDefaultValues(inputComponents);

		return createScreen;
	}

	@Override
	public UIObject getCopyScreen(Object object) throws Exception {
		// The copy screen is built from the bean after the hook has run, not from the original
		// object.
		Object bean = validationManager.getBean(object);
		postCopyDataFromOriginalToCopy(bean);
		UIObject copyScreen = super.getCopyScreen(bean);
		
		Set mandatory = validationManager.getExtraMandatoryKeysForUpdate();
		Set readonly = validationManager.getExtraReadOnlyKeysForUpdate();
		Map ics = getInputComponents(copyScreen);
		Iterator it = ics.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			InputComponent ic = (InputComponent) ics.get(key);
			if (mandatory != null && mandatory.contains(key)) {
				ic.setMandatory(true);
			}
			if (readonly != null && readonly.contains(key)) {
				ic.setReadonly(true);
			}
		}
		return copyScreen;
	}

	// Marks the invalid input components and throws the validation messages as user errors.
	protected boolean isValid(ValidationResult result) throws Exception {		
		// A null result counts as valid and returns true. The method returns only when nothing is
		// thrown, so it never yields false.
		if (result != null){
			String[] keys = result.getKeys();
			if (keys!=null){
				// Keys without a matching component on the screen are skipped rather than failing.
				for(int i=0; i< keys.length; i++) {
					InputComponent ic = getInputComponent(keys[i]);
					if (ic != null) {
						ic.setInvalidTag();
					}
				}
			}	
			String[] messages = result.getMessages();
			// Invalid keys with no messages throw one generic message; no keys and no messages
			// fall through to true.
			if (messages == null || messages.length == 0) {
				if (keys != null && keys.length > 0) {
					throw new UserErrorMessage("Ongeldige waardes geconstateerd");
				}
			} else {
				// One message is thrown on its own; two or more are wrapped in a
				// UserMessageCollection of separate errors.
				if (messages.length == 1) {
					throw new UserErrorMessage(messages[0]);
				} else {
					ArrayList list = new ArrayList();
					for (int i = 0; i < messages.length; i++) {
						list.add(new UserErrorMessage(messages[i]));
					}
					throw new UserMessageCollection("Ongeldige waardes geconstateerd", list);
				}
			}
		}
		return true;
	}

	@Override
	protected InputComponent getNewInputComponent(AttributeMeta am) throws Exception {
		// The billing supplier, looked up by class and attribute name, takes precedence; the
		// parent builds the component only when it returns null.
		InputComponent ic = BillingInputComponentSupplier.getInputComponent(clss, am.getName());
		if (ic == null) {
			ic = super.getNewInputComponent(am);
		}
		return ic;
	}

 public Map getKeyLabelPairs() {
		try {
			// Built once; later changes to the meta or to fieldKeys are not reflected.
			if (keyLabelPairs == null) {
				keyLabelPairs = new HashMap();
				ObjectMeta meta = getMeta();
				if (meta != null) {
					AttributeMeta[] ams = meta.getAttributes();
					for (int i = 0; i < ams.length; i++) {
						if (fieldKeys == null || fieldKeys.contains(ams[i].getName())
								&& (ams[i] instanceof FieldMeta || ams[i] instanceof ObjectRelationMeta)) {
							String label = ams[i].getTextKey();
							keyLabelPairs.put(ams[i].getName(), label);
						}
					}
				} else {
					if (clss != null) {
					}
				}
			}
			return keyLabelPairs;
		} catch (Exception e) {
			// Checked exceptions are wrapped because the Map signature declares none.
			throw new RuntimeException(e);
		}
	}
	/**
	 * Sets the default values of a UIObject. All values are cleared, after which defaults from the ApplicationConfiguration are applied.
	 * @param inputComponents - a map of inputcomponents.
	 * 
	 * */
	protected void setDefaultValues(Map inputComponents) throws Exception {
		ObjectMeta objectMeta = getMeta();
		AttributeMeta[] meta = objectMeta.getAttributes();
		// set the default to blank
		for (int i=0; i<meta.length; i++) {
			String key = meta[i].getName();
			setValue(inputComponents, key, "");
		}
	}
	
	private void setDefaultValuesFromApplicationConfiguration(InputComponent ic, String key) throws Exception {
		// Only fktDatum has a configured default: the setting "1" puts today's date in the field,
		// and any other value leaves it as it is.
		if ("fktDatum".equals(key)) {
			String value = ApplicationConfiguration.getInstance().getInvoiceDateDefault();
			if (value != null && value.trim().length() > 0) {
				if ("1".equals(value)) {
					ic.setValueAsString(Formathelper.getToday());
				}
			}
			return;
		}
	}
	
	protected void setValue(Map map, String key, String value) throws Exception {
		// A ComboBox gets its default option instead of the given string. The configured default
		// is applied afterwards, so it overrides the blank.
		if (map.containsKey(key)) {
			InputComponent ic = (InputComponent)map.get(key);
			if (ic instanceof ComboBox) {
				((ComboBox)ic).setSelectedOptionValue(((ComboBox)ic).getDefaultOptionValue());
			} else {
				ic.setValueAsString(value);
			}
			setDefaultValuesFromApplicationConfiguration(ic, key);			
		}
	}

	
	/**
	 * Sets an int value on the input component with the given key, if present.
	 *  
	 * @param map
	 * @param key
	 * @param value
	 */
	protected void setValue(Map map, String key, int value) {
		// Unlike the String overload, no configured default is applied, and 0 is written as "0".
		if (map.containsKey(key)) {
			InputComponent ic = (InputComponent)map.get(key);
			ic.setValueAsString(new Integer(value).toString());
		}
	}
	
		
	/*** Billing specific formatting of input components */	
	@Override
	public void updateInputComponent(InputComponent ic, String key, Object object) throws Exception {
		// The value is read through the data mapper of the object's class; a null object gives a
		// null value.
		Object value = object == null ? null : getDataMapper(object.getClass()).getValue(object, key);
		if (ic instanceof BillingDateSelectionField) {
			// A null date leaves the component's current text unchanged.
			if (value != null) {
				((DateSelectionField)ic).setValueAsString(Formathelper.getFormattedDate(String.valueOf(value)));			
			} 
		} else if (ic instanceof BillingPercentageField) {
			// The value must be a BigDecimal. The fraction is cut off rather than rounded, so
			// 21.50 becomes "21%", and null becomes "".
			String percentage = value == null ? "" : String.valueOf((BigDecimal)value);
			int dot = percentage.indexOf(".");
			if (dot >= 0) {
				percentage = percentage.substring(0,dot);
			}
			ic.setValueAsString(percentage.length() == 0 ? "" : percentage+"%");
		} else if (ic instanceof BillingAmountField && value != null) {
			// An amount is shown by its formatter (12500 cents as "125,00"), as updateObject reads it back.
			((BillingAmountField) ic).setValue(((Number) value).longValue());
		} else if (ic instanceof NumberField) {
			String vl = value == null ? "" : String.valueOf(value).trim();
			// Only the exact text "0" is blanked; "0.00" is shown as is.
			if("0".equals(vl)){
				vl = "";
			}
			ic.setValueAsString(vl);		
		} else {
			super.updateInputComponent(ic, key, object);
		}
	}
	
	/*** Billing specific formatting of input components */	
	public void setInputOnObject(Object obj, UIObject screen) throws Exception  { 
		// Fills the object from the screen through the parent alone, skipping the validation and
		// connector steps of the overridden updateObject.
		super.updateObject(obj,screen);
	}
	/*** Billing specific formatting of input components */	
	@Override
	public void updateObject(Object obj, String key, InputComponent ic) throws IllegalAccessException, InvocationTargetException, Exception {
		if (ic instanceof BillingDateSelectionField) {
			String value = ic.getValue();
			// A blank date is stored as int 0; otherwise the converted text is stored as an
			// Integer.
			if (value!=null && value.trim().length() > 0) {
				MethodInvoker.invokeSetter(obj,key,Integer.valueOf(Formathelper.ddmmccyyTocddmmyy(value)));
			}else {
				MethodInvoker.invokeSetter(obj,key,0);
			}	
		}else if (ic instanceof BillingAmountField) {
			String value = ic.getValue();
			// A blank amount is stored as 0L.
			if(value!=null && value.trim().length() > 0){
				MethodInvoker.invokeSetter(obj,key,Formathelper.getUnFormattedAmount(value));
			}else {
				MethodInvoker.invokeSetter(obj,key,0L);
			}	
		}else if (ic instanceof BillingPercentageField) {
			// A percentage is read by its formatter, as it shows it: a blank is 0.
			MethodInvoker.invokeSetter(obj,key,((BillingPercentageField) ic).getDisplayValue());
		}else {
			super.updateObject(obj,key,ic);
		}
	}
}
