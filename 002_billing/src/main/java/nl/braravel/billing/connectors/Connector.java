package nl.braravel.billing.connectors;

import java.io.Serializable;

/**
 * Writes the objects of one kind: the editor creates, updates and deletes through it after
 * validation.
 */
public interface Connector extends Serializable {

	/**
	 * Stores a new object built from bean and returns it.
	 */
	Object create(Object bean) throws Exception;

	/**
	 * Writes the values of dataBean onto object.
	 */
	void update(Object object, Object dataBean) throws Exception;

	void delete(Object object) throws Exception;
}
