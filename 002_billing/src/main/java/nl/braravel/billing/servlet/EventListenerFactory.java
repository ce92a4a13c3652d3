/*
 * Creates the application's ESPEventListener; each call returns a new EventListener, which has no
 * fields.
 */
package nl.braravel.billing.servlet;

import nl.quarara.esp.servlet.ESPEventListener;
import nl.quarara.esp.servlet.ESPEventListenerFactory;

/**
 * ESPEventListenerFactory implementation.
 * 
 * @see nl.quarara.esp.servlet.ESPEventListenerFactory
 * 
 */
public class EventListenerFactory implements ESPEventListenerFactory {

	/**
	 * {@inheritDoc}
	 */
	public ESPEventListener createESPEventListener() {
		return new EventListener();
	}

}
