/*
 * Stand-in for the in-house FMS bean InvoiceLineCRUDBean (not available here): an invoice line as
 * the FMS reference fields receive it; the project only names the type.
 */
package nl.quarara.fms.common.api.bean;

import java.io.Serializable;

public class InvoiceLineCRUDBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
