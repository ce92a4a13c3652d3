/*
 * Runs a Service inside a database transaction. If the current transaction is already active, it
 * is joined and left to its owner; otherwise it is begun, committed on success and rolled back on
 * failure.
 */
package nl.braravel.billing.util;

import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.DBTransaction;

/**
 * Dbtransaction adapter to execute a service within a transaction.
 * An already active transaction is joined.
 */
public class DBTransActionAdapter {
    
    public Object execute(Service service) throws Exception {
        
        DBTransaction tx = DBPersistenceManager.getCurrentTransaction();
        if (tx.isActive()) {
        	return service.process();
        } else {
        	try {
        		tx.begin();
        		Object result = service.process();
        		tx.commit();
        		return result;
        	} catch (Exception e) {
        		try {
        			tx.rollback();
        		} catch (Exception ey) {
        			// If the rollback itself fails, the transaction is force-closed; the original
        			// exception is still rethrown.
        			tx.forceClose();
        		}                     
        		throw e;
        	}
        }
    }
}
