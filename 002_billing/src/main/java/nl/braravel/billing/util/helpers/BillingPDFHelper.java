/*
 * Turns invoices into PDF bytes by merging invoice data into an XHTML template and rendering the
 * result with a replaced-element factory that hides or fills blocks depending on the page they
 * land on. Current invoices (Factuur) go through the getPDF chain: a data source subclass marks
 * HTML fields with an "[html]" prefix, a merger subclass strips that prefix and skips escaping,
 * and the XHTML is rendered with an optional concept overlay. Historical invoices
 * (HistorieFactuurkop) from an InvoiceProcess are handled in two calls: getXHTMLForInvoicePDF
 * builds the merged XHTML, then createPDFByteArrayFromXHTML renders it and adds writing paper. The
 * invoice-aware factory keeps state across layout callbacks: the page list is computed once,
 * currentPage advances only at a transportAfterAmount element, and the carried-forward total
 * passes from one page to the next. Further helpers attach PDF attachments, underlay writing
 * paper, overlay a copy image and build a timestamp for file names.
 */
package nl.braravel.billing.util.helpers;

import com.ibm.as400.access.AS400;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfCopyFields;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.codec.Base64;

import java.io.ByteArrayOutputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nl.braravel.billing.bean.DCGegevensBean;
import nl.braravel.billing.connection.BillingConnection;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.db.FactuurTemplateDataBean;
import nl.braravel.billing.db.FactuurTemplateManagerFactory;
import nl.braravel.billing.db.InvoiceAttachments;
import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.billing.dbhelpers.BriefpapierHelper;
import nl.braravel.billing.dbhelpers.FAKImageHelper;
import nl.braravel.billing.dbhelpers.FactuurHelper;
import nl.braravel.billing.dbhelpers.FactuurTemplateHelper;
import nl.braravel.billing.dbhelpers.GebruiksgroepHelper;
import nl.braravel.billing.dbhelpers.HistorischeFactuurHelper;
import nl.braravel.billing.util.datasources.FactuurDataSource;
import nl.braravel.billing.util.datasources.HistorieFactuurkopDataSource;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.Factuurregel;
import nl.braravel.fak.verzorgingsgebied.db.Gebruiksgroep;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.HistorieBTW;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregel;
import nl.quarara.esp.reporting.DataSource;
import nl.quarara.esp.reporting.PDFHelper;
import nl.quarara.esp.reporting.XHTMLMerger;
import nl.quarara.jeelog.Log;

import org.w3c.dom.Element;
import org.xhtmlrenderer.extend.FSImage;
import org.xhtmlrenderer.extend.ReplacedElement;
import org.xhtmlrenderer.extend.ReplacedElementFactory;
import org.xhtmlrenderer.extend.UserAgentCallback;
import org.xhtmlrenderer.layout.LayoutContext;
import org.xhtmlrenderer.pdf.ITextFSImage;
import org.xhtmlrenderer.pdf.ITextImageElement;
import org.xhtmlrenderer.render.BlockBox;
import org.xhtmlrenderer.render.Box;
import org.xhtmlrenderer.render.InlineBox;
import org.xhtmlrenderer.simple.extend.FormSubmissionListener;

/**
 * Static helpers only; rendering and stamping are done by createPDFByteArrayfromXHTML,
 * addOverlayImageToPDF and addUnderlayToPDF, which this class inherits from PDFHelper.
 */
public class BillingPDFHelper extends PDFHelper {


    /**
     * Maakt PDF bytestream van gegeven factuur.
     * @param factuur
     * @return PDF
     */
    public static byte[] createPDFByteArrayFromInvoice(Factuur factuur) throws Exception {
        // Uses the template returned by the no-argument gebruiksgroep lookup, then takes the chain
        // with no afdruk bean and test off.
        return getPDF(factuur, GebruiksgroepHelper.getFactuurTemplateForGebruiksgroep().getFactuurTemplateDataBean());
    }

    /**
     *
     * Maakt en retourneert de PDF van de gegeven factuur.
     * @param factuur
     * @return PDF
     */
    public static byte[] getPDF(Factuur factuur, FactuurTemplateDataBean factuurTemplateDataBean) throws Exception {
        // Passing a null afdruk bean and false means nothing is printed to stdout and no logout
        // happens afterwards.
        return BillingPDFHelper.getPDF(factuur, factuurTemplateDataBean, null, false);
    }

    /**
     * Wraps the invoice in a FactuurDataSource whose getValue matches keys without regard to case.
     * It prefixes "[html]" to the sluittekst of a Factuur and to the tekstblok of a Factuurregel,
     * and passes every other key through unchanged. The merger in the five-argument getPDF strips
     * that prefix and inserts the value unescaped, so these two fields keep their markup.
     */
    public static byte[] getPDF(Factuur factuur, FactuurTemplateDataBean factuurTemplateDataBean, DCGegevensBean factuurAfdrukBean, boolean test) throws Exception {
        DataSource dataSource;
        dataSource = new FactuurDataSource(factuur, factuurAfdrukBean, factuurTemplateDataBean) {

            public Object getValue(Object object, String key) throws Exception {
                if (object instanceof Factuur) {
                    if ("sluittekst".equalsIgnoreCase(key)) {
                        // Example: if the base source returns "<b>Dank</b>", the merger receives
                        // "[html]<b>Dank</b>" and writes "<b>Dank</b>" into the XHTML as markup.
                        return "[html]" + super.getValue(object, key);
                    }
                } else if (object instanceof Factuurregel) {
                    if ("tekstblok".equalsIgnoreCase(key)) {
                        return "[html]" + super.getValue(object, key);
                    }
                }
                return super.getValue(object, key);
            }
        };

        byte[] pdf = BillingPDFHelper.getPDF(factuur, dataSource, factuurTemplateDataBean, factuurAfdrukBean, test);

        // In test mode the FAK login is ended after rendering; if getPDF throws, this line is
        // never reached.
        if (test) {
            LoginHelper.logoutFAK();
        }

        return pdf;
    }

    /**
     * Steps in order: load the template string, merge the data source into it, dump the result in
     * test mode, render it with the invoice-aware factory, and lay the concept image over the
     * pages when the template has one.
     */
    public static byte[] getPDF(Factuur factuur, DataSource dataSource, FactuurTemplateDataBean factuurTemplateDataBean, DCGegevensBean factuurAfdrukBean, boolean test) throws Exception {

        String samengevoegdeXHTML;
        String templateString;

        // voeg gegevens en het template samen
        templateString = FactuurTemplateHelper.getTemplateString(factuurTemplateDataBean);

        XHTMLMerger xhtmlMerger = new XHTMLMerger() {
            // Only values that start with the six-character "[html]" marker bypass escaping. For
            // example, "[html]<i>x</i>" becomes "<i>x</i>"; all other values go through the base
            // class escaping.
            protected String escapeStringValue(String value) {
                if (value.startsWith("[html]")) {
                    return value.substring(6);
                }
                return super.escapeStringValue(value);
            }
        };

        samengevoegdeXHTML = xhtmlMerger.process(dataSource, templateString);

        // Debug output goes straight to stdout, between start and end markers, so the merged XHTML
        // can be inspected.
        if (test) {
            System.out.println("START MERGED XHTML");
            System.out.println(samengevoegdeXHTML);
            System.out.println("END MERGED XHTML");
        }

        // The factory gets the AS400 connection so it can format carried-forward amounts, and the
        // invoice so it can decide whether the discount and excl.-VAT total blocks are shown.
        byte[] pdf = createPDFByteArrayfromXHTML(samengevoegdeXHTML, getReplacedElementFactory(BillingConnectionHelper.getAS400Connection(),
                                                                                               factuur));

        // overlay concept image
        int conceptFactuurImageID = factuurTemplateDataBean.getConceptfactuurImageId();
        // An id of zero or below means the template has no concept image, and the PDF is returned
        // as rendered.
        if (conceptFactuurImageID > 0) {
            pdf = PDFHelper.addOverlayImageToPDF(pdf, FAKImageHelper.getFAKImage(conceptFactuurImageID));
        }

        return pdf;
    }
    // -------------------------------------------------------------------- historische facturen

    public static StringBuffer getXHTMLForInvoicePDF(BillingConnection fakConnection, InvoiceProcess invoiceProcess) throws Exception {
        // The process object is cast to HistorieFactuurkop, so any other object type fails with a
        // ClassCastException. The template is chosen by the process's tplIndex.
        return getXHTML(fakConnection, getFactuurTemplate((HistorieFactuurkop)invoiceProcess.getObject(), 
                                                          invoiceProcess.getTplIndex()), 
                        (HistorieFactuurkop)invoiceProcess.getObject());
    }
    
    /**
     * The body matches getXHTMLForInvoicePDF, so the XHTML is the same; the two differ only in the
     * render method the caller uses next.
     */
    public static StringBuffer getXHTMLForInvoicePDFA1A(BillingConnection fakConnection, InvoiceProcess invoiceProcess) throws Exception {
        return getXHTML(fakConnection, getFactuurTemplate((HistorieFactuurkop)invoiceProcess.getObject(), 
                                                          invoiceProcess.getTplIndex()), 
                        (HistorieFactuurkop)invoiceProcess.getObject());
    }
    
    /**
     * Writing paper is added only when the flag is set. A negative bpIndex falls back to the
     * gebruiksgroep's writing paper, used only when that index is above zero; any bpIndex of zero
     * or more is used as given. Example: bpIndex -1 with group index 3 applies paper 3, while
     * group index 0 leaves the PDF unchanged.
     */
    private static byte[] finalizePDFProcess(HistorieFactuurkop factuur, boolean includeWritingPaperAtProcessing, byte[] pdf, int bpIndex) throws Exception {
        if (includeWritingPaperAtProcessing) {
            if ( bpIndex < 0 ) { // gebruik het briefpapier van de gebruiksgroep
                Gebruiksgroep gebruiksgroep = GebruiksgroepManagerFactory.getInstance().findByPrimaryKey(factuur.getHstFGebruiksgroepAtr());
                int index = gebruiksgroep.getGbrGrpIndexBriefpap();
                if( index > 0 ){
                     pdf = BillingPDFHelper.addWritingpaperToPDF(pdf, index);
                }
            }
            else { // er is briefpapier gedefinieerd op het invoice process
                pdf = BillingPDFHelper.addWritingpaperToPDF(pdf, bpIndex);
            }
        }
        return pdf;
    }

    /**
     * A negative tplIndex selects the invoice's gebruiksgroep template; any other value is looked
     * up as the template's primary key.
     */
    private static FactuurTemplateDataBean getFactuurTemplate(HistorieFactuurkop historischeFactuur, int tplIndex) throws Exception {
        FactuurTemplateDataBean factuurTemplateDataBean = null;
        if (tplIndex < 0) {
            factuurTemplateDataBean = GebruiksgroepHelper.getFactuurTemplateForGebruiksgroep(historischeFactuur.getHstFGebruiksgroepAtr()).getFactuurTemplateDataBean();
        }
        else {
            factuurTemplateDataBean = FactuurTemplateManagerFactory.getInstance().findByPrimaryKey(tplIndex).getFactuurTemplateDataBean();
        }
        return factuurTemplateDataBean;
    }

    /**
     * Renders with the invoice-aware factory, so page-dependent blocks and the carried-forward
     * totals are handled. It then adds writing paper according to the process's settings.
     */
    public static byte[] createPDFByteArrayFromXHTML(BillingConnection fakConnection, InvoiceProcess invoiceProcess, StringBuffer xhtmlSb) throws Exception {

        HistorieFactuurkop historischeFactuur = (HistorieFactuurkop)invoiceProcess.getObject();

        byte[] invoicePDF = createPDFByteArrayfromXHTML(xhtmlSb.toString(), getReplacedElementFactory(fakConnection, historischeFactuur));

        invoicePDF = finalizePDFProcess(historischeFactuur, invoiceProcess.getAddWritingPaper(), invoicePDF, invoiceProcess.getBpIndex());

        return invoicePDF;
    }

    /**
     * Renders through the inherited single-argument overload, without this class's
     * replaced-element factory, and adds no writing paper.
     */
    public static byte[] createPDFA1AByteArrayFromXHTML(StringBuffer xhtmlSb) throws Exception {
        return createPDFByteArrayfromXHTML(xhtmlSb.toString());
    }
    
    /**
     * Maps template keys to the names used by the historical beans. On a HistorieFactuurkop,
     * factuurregels becomes historieFactuurregels and btwregels becomes historieBtwRegels,
     * sluittekst keeps its own key but gets the "[html]" marker, and other keys go through
     * FactuurHelper's mapping. HistorieFactuurregel and HistorieBTW keys are mapped the same way,
     * and objects of any other type keep their key.
     */
    private static StringBuffer getXHTML(BillingConnection fakConnection, FactuurTemplateDataBean factuurTemplateDataBean, HistorieFactuurkop historischeFactuur) throws Exception {
        HistorieFactuurkopDataSource dataSource;

        dataSource = new HistorieFactuurkopDataSource(fakConnection, historischeFactuur) {
            public Object getValue(Object object, String key) throws Exception {
                if (object instanceof HistorieFactuurkop) {
                    if ("factuurregels".equalsIgnoreCase(key)) {
                        key = "historieFactuurregels";
                    }
                    else if ("btwregels".equalsIgnoreCase(key)) {
                        key = "historieBtwRegels";
                    }
                    else if ("sluittekst".equalsIgnoreCase(key)) {
                        // Returns before any key mapping, so sluittekst is read under its template
                        // name.
                        return "[html]" + super.getValue(object, key);
                    }
                    else {
                        key = FactuurHelper.getHistorieFactuurkopKeyMapping(key);
                    }
                } else if (object instanceof HistorieFactuurregel) {
                    if ("tekstblok".equalsIgnoreCase(key)) {
                        // Checked before the regel mapping, so tekstblok is read unmapped and
                        // marked for unescaped output.
                        return "[html]" + super.getValue(object, key);
                    }
                    key = FactuurHelper.getHistorieFactuurregelKeyMapping(key);
                } else if (object instanceof HistorieBTW) {
                    key = FactuurHelper.getHistorieBTWKeyMapping(key);
                }
                return super.getValue(object, key);
            }
        };

        // Same unescaping rule as in getPDF: values prefixed with "[html]" are inserted as markup.
        XHTMLMerger xhtmlMerger = new XHTMLMerger() {
            protected String escapeStringValue(String value) {
                if (value.startsWith("[html]")) {
                    return value.substring(6);
                }
                return super.escapeStringValue(value);
            }
        };
        
        String templateString = FactuurTemplateHelper.getTemplateString(factuurTemplateDataBean);

        StringBuffer samengevoegdeXHTMLSb = new StringBuffer(xhtmlMerger.process(dataSource, templateString));

        return samengevoegdeXHTMLSb;
    }

    /**
     * Concatenates the invoice PDF and then each attachment, in list order, into one document. An
     * attachment whose bytes are null or empty is loaded from the IFS at path + "/" + name; for
     * example, path "/dir" with name "a.pdf" reads "/dir/a.pdf".
     */
    public static byte[] mergeInvoiceWithPDFs(AS400 iSeries, byte[] factuurPDFBytes, ArrayList<InvoiceAttachments> factuurAttachmentPDFS) throws Exception {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PdfCopyFields copy = new PdfCopyFields(baos);
        PdfReader reader = new PdfReader(factuurPDFBytes);
        copy.addDocument(reader);

        for (int i = 0; i < factuurAttachmentPDFS.size(); i++) {
            InvoiceAttachments invoiceAttachments = (InvoiceAttachments)factuurAttachmentPDFS.get(i);
            byte[] attachmentBytes = (byte[])invoiceAttachments.getAttachment();
            if ( attachmentBytes == null || attachmentBytes.length == 0 ) {
                // ophalen
                attachmentBytes = nl.braravel.billing.util.helpers.Filehelper.getBytesFromIFSFile(iSeries, invoiceAttachments.getPath() + "/" + invoiceAttachments.getName());
            }
            reader = new PdfReader(attachmentBytes);
            copy.addDocument(reader);
        }
        // Closing the copier finishes writing into baos; toByteArray before this would return an
        // incomplete PDF.
        copy.close();

        return baos.toByteArray();
    }

    /**
     * A factory with no invoice that never supplies a replacement; it only collapses blocks by
     * class. The page count and current page are read when the element with id header is laid out.
     * Before that both are 0, so a firstPage or notFirstPage block is cleared and a lastPage block
     * is kept (0 == 0).
     */
    public static ReplacedElementFactory getReplacedElementFactory() {

        ReplacedElementFactory replaceElementFactory = new ReplacedElementFactory() {

            int currentPage;
            int numberOfPages;
            
            public ReplacedElement createReplacedElement(LayoutContext c, BlockBox box, UserAgentCallback uac, int cssWidth, int cssHeight) {
                Element el = (Element)box.getElement();
                if (el == null)
                    return null;

                if ("header".equals(el.getAttribute("id"))) {
                    // Page numbers from the layout are zero-based, hence the +1. Example: a header
                    // on the third of three pages gives currentPage 3, so lastPage blocks stay and
                    // notLastPage blocks are cleared.
                    this.numberOfPages = c.getRootDocumentLayer().getPages().size();
                    this.currentPage = c.getPage().getPageNo() + 1;
                }
                
                // DOM getAttribute returns an empty string for a missing attribute, so these
                // equals calls need no null check.
                if (el.getAttribute("class").equals("lastPage"))
                {
                    // Returning null leaves the block as normal content; only the clearElement
                    // call differs between the branches.
                    if (this.currentPage == this.numberOfPages)                        
                        return null; 
                    else
                    {
                       clearElement(box); 
                    }
                }
                else if (el.getAttribute("class").equals("notLastPage"))
                {
                    if (this.currentPage < this.numberOfPages)  {                       
                        return null;
                    }
                    else {
                        clearElement(box); 
                    }
                }
                else if (el.getAttribute("class").equals("firstPage"))
                {
                    if (this.currentPage == 1)                        
                        return null;
                    else {
                        clearElement(box); 
                    }
                }
                else if (el.getAttribute("class").equals("notFirstPage"))
                {
                    if (this.currentPage > 1) {                       
                        return null;
                    }
                    else {
                        clearElement(box); 
                    }
                }
                
                return null;
            }

            private void removeElement(BlockBox box) {
                box.getParent().removeChild(box);
            }

            public void reset() {
            }

            public void remove(Element e) {
            }

            public void setFormSubmissionListener(FormSubmissionListener listener) {
            }
        };

        return replaceElementFactory;

    }

    /**
     * Invoice-aware factory with shared mutable state: pages, computed once at the header;
     * currentPage, starting at 1 and advanced only after a transportAfterAmount element; and the
     * running transport total with its copy for the next page. A fresh factory is needed per
     * render, because nothing resets this state.
     */
    public static ReplacedElementFactory getReplacedElementFactory(BillingConnection fakConnection, Object factuur) {

        ReplacedElementFactory replaceElementFactory = new ReplacedElementFactory() {
            
            // Indexed by zero-based page number; an entry stays null for a page that holds no
            // amount or totalen box.
            ArrayList[] pages = null;
            int currentPage = 1;                  //start at page 1
            // Cumulative across pages: each page's amounts are added on top of the earlier pages'
            // sum, and the total returns to 0 only when the totalen box is reached.
            long transport = 0;
            long transportPreviousPage = 0;
            
            Box factuurregelsContainer;
            
            public ReplacedElement createReplacedElement(LayoutContext c, BlockBox box, UserAgentCallback uac, int cssWidth, int cssHeight) {

                Element el = (Element)box.getElement();
                if (el == null)
                    return null;

                // The page list is built on the first header layout. It relies on the id map
                // already holding the amount boxes and on the page layer being available by then.
                if ("header".equals(el.getAttribute("id"))) {
                    if (this.pages == null)
                        this.pages = this.getPages(c);
                }
                // Images come from the user agent first. If it yields no image, the part of src
                // after "base64," is decoded; if that marker is absent, indexOf gives -1 and
                // decoding starts at index 6. The decoded size is multiplied by 4 and then by 5
                // when scaling, so a 10-pixel-wide image is scaled to 200. Decoding errors are
                // printed, and layout continues with the class checks below.
                if ("img".equals(el.getNodeName())) {
                    FSImage fsImage = uac.getImageResource(el.getAttribute("src")).getImage();
                    if (fsImage != null)
                        return new ITextImageElement(fsImage);
                    else {
                        // image niet in de template.. probeer verder te kijken.
                        Image image = null; 
                        int width = 0;
                        int height =0;
                        try {
                            String content = el.getAttribute("src").substring(el.getAttribute("src").indexOf("base64,") + 7);
                            byte[] bytes = Base64.decode(content);
                            if (bytes != null) {
                                image = Image.getInstance(bytes);      
                                width = (int)image.getWidth() * 4;
                                height = (int)image.getHeight() * 4;
                            }
                            if (image != null)
                            {
                                ITextFSImage iTextFsImage = new ITextFSImage(image);
                                iTextFsImage.scale(width * 5, height * 5);
                                return new ITextImageElement(iTextFsImage);
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                
                // Relies on pages having been filled at the header; pages.length is the total
                // number of pages.
                if (el.getAttribute("class").equals("lastPage")) {
                    if (this.currentPage == this.pages.length) {                    
                        return null; 
                    }
                    else {
                       clearElement(box);  
                    }
                } else if (el.getAttribute("class").equals("notLastPage")) {                    
                    if (this.currentPage < this.pages.length) {                       
                        return null;
                    }
                    else {
                        clearElement(box);
                    }
                } else if (el.getAttribute("class").equals("firstPage")) {
                    if (this.currentPage == 1) {                       
                        return null;
                    }
                    else {
                        clearElement(box);
                    }
                } else if (el.getAttribute("class").equals("notFirstPage")) {
                    if (this.currentPage > 1) {                   
                        return null;
                    }
                    else {
                        clearElement(box);
                    }
                }

                // Hides the excl.-VAT total when the total amount equals the goods amount,
                // compared with equals on the returned objects. On an error the block stays
                // visible.
                if (el.getAttribute("id").equals("totaalExclBTW")) {
                    try {
                        if (getValue("fktTotaalFaktuurBedrag").equals(getValue("fktGoederenBedrag")))                    
                            clearElement(box);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (el.getAttribute("id").equals("factuurkorting")) {
                    try {
                        if (factuur instanceof Factuur) { 
                            if (FactuurHelper.getKortingsregelVoorAfdruk((Factuur)factuur) == null) 
                                clearElement(box);
                        }
                        else if (factuur instanceof HistorieFactuurkop) {
                            if (HistorischeFactuurHelper.getKortingsregelVoorAfdruk((HistorieFactuurkop)factuur) == null)
                                clearElement(box);
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (el.getAttribute("id").startsWith("transport")) {   

                    // Carried-forward blocks after the rows appear only on pages before the last;
                    // on the last page they are cleared.
                    if (el.getAttribute("id").startsWith("transportAfter")) {        
                        if (this.currentPage < this.pages.length) {
                            List factuurregels = this.pages[this.currentPage - 1];
                            // Adds the fktRBerekendBedrag span of each amount box on the current
                            // page to transport. Reaching the totalen box sets transport to 0 and
                            // stops the loop. Example: page 1 holds amounts 100 and 250, giving
                            // 350, and the label is shown; a page holding totalen ends at 0 and
                            // its label is cleared. The label must be laid out before the amount
                            // on each page, because the amount reads this total.
                            if ("transportAfterLabel".equals(el.getAttribute("id"))) {
                                if (factuurregels != null)
                                for (int i=0; i < factuurregels.size(); i++) {
                                  Box factuurregel = (Box)factuurregels.get(i);     
                                  Element element = factuurregel.getElement();
                                  if (element.getAttribute("id").equals("totalen")) {
                                      transport = 0;
                                      break;
                                  }
                                  Element rekenbedrag = nl.quarara.esp.xml.XMLHelper.getFirstElement(element, "span", "id", "fktRBerekendBedrag"); 
                                  if (rekenbedrag != null ) {
                                      String rekenbedragString = rekenbedrag.getTextContent();
                                      if (rekenbedragString != null && rekenbedragString.trim().length() > 0) {
                                          long bedrag = Formathelper.getUnFormattedAmount(rekenbedragString);
                                          transport = transport + bedrag;
                                      }
                                  }
                                }
                                
                               if (transport == 0) {                                   
                                    clearElement(box);
                                }
                            }
                            else if ("transportAfterAmount".equals(el.getAttribute("id"))) {
                                // Writes the formatted total into every inline box and falls back
                                // to the plain number if formatting fails. A zero total clears the
                                // block instead.
                                List content = box.getInlineContent();
                                if (transport != 0) { 
                                    Iterator iterator = content.iterator();
                                    while (iterator.hasNext()) {
                                        Object object = iterator.next();
                                        if (object instanceof InlineBox) {
                                          InlineBox box2 = (InlineBox)object;
                                          if ("transportAfterAmount".equals(el.getAttribute("id"))) {
                                            try {
                                               box2.setText(Formathelper.getFormattedAmount(fakConnection, new Long(transport))); 
                                            }
                                            catch (Exception e) {
                                                box2.setText(String.valueOf(transport));    
                                            }
                                          }
                                        }
                                    }
                                }
                                else {
                                   clearElement(box);
                                }
                                // This is the only place currentPage grows, so page-class checks
                                // laid out after this point apply to the next page. The total is
                                // handed over for the next page's transportBefore blocks.
                                this.currentPage++;
                                this.transportPreviousPage = transport;
                            }
                        }
                        else {
                           clearElement(box);
                        }
                    }
                    else if (el.getAttribute("id").startsWith("transportBefore")) {        
                        if (this.currentPage > 1 && this.transportPreviousPage != 0) { 
                            List content = box.getInlineContent();
                            Iterator iterator = content.iterator();
                            while (iterator.hasNext()) {
                                Object object = iterator.next();
                                if (object instanceof InlineBox) {
                                  InlineBox box2 = (InlineBox)object;
                                  if ("transportBeforeAmount".equals(el.getAttribute("id"))) {
                                    try {
                                       box2.setText(Formathelper.getFormattedAmount(fakConnection, new Long(transportPreviousPage))); 
                                    }
                                    catch (Exception e) {
                                        box2.setText(String.valueOf(transportPreviousPage));    
                                    }
                                  }
                                }
                            }  
                        }
                        else {
                           clearElement(box);
                        }
                    }
                }

                return null;
            }
            // Reads the named field from whichever invoice object the factory was built with, via
            // FactuurHelper.
            private Object getValue(String key) throws Exception {
                return FactuurHelper.getValueFromFactuurObject(key, factuur);
            }

            public void reset() {
            }

            public void remove(Element e) {
            }

            public void setFormSubmissionListener(FormSubmissionListener listener) {
            }

            // Collects the boxes whose id starts with factuurregelbedrag or equals totalen, takes
            // the page count from the layer containing the box with id page, and places each
            // collected box on the page at its absolute Y position.
            private ArrayList[] getPages(LayoutContext c) {
                    Map map = c.getSharedContext().getIdMap(); 

                    Set set = map.keySet();
                    ArrayList factuurregels = new ArrayList();
                    Iterator iterator = set.iterator();
                    while (iterator.hasNext()) {
                        String name = (String)iterator.next();
                        if (name.startsWith("factuurregelbedrag") || name.equals("totalen")) {
                            factuurregels.add(map.get(name));
                        }
                    }
                    
                    factuurregelsContainer = c.getSharedContext().getBoxById("page"); 
                    
                    int numberOfPages = factuurregelsContainer.getContainingLayer().getPages().size();
                    
                    ArrayList pages[] = new ArrayList[numberOfPages];
                    
                    for ( int x = 0; x < factuurregels.size(); x++) {
                        Box factuurregel = (Box)factuurregels.get(x);
                        int pageNr = factuurregel.getContainingLayer().getPage(c, factuurregel.getAbsY()).getPageNo();
                        if (pages[pageNr] == null) pages[pageNr] = new ArrayList();
                        pages[pageNr].add(factuurregel);
                    }
                    
                    return pages;           
            }
        };
        return replaceElementFactory;
    }
    
    /**
     * The block stays in the box tree but takes zero height and width, so the content after it
     * moves up.
     */
    private static void clearElement(BlockBox el) {
        el.setChildrenContentType(4); // lege inhoud
        el.setHeight(0);                
        el.setContentWidth(0);
    }
    
    /**
     * Uses the writing paper of the gebruiksgroep as returned by GebruiksgroepHelper.
     */
    public static byte[] addWritingpaperToPDF(byte[] factuurPDFBytes) throws Exception {
        byte[] briefpapier = GebruiksgroepHelper.getBriefpapier();
        return addWritingpaper(factuurPDFBytes, briefpapier);
    }

    /**
     * Uses the writing paper stored under the given index.
     */
    public static byte[] addWritingpaperToPDF(byte[] factuurPDFBytes, int bpGebruiksgroepIndex) throws Exception {
        byte[] briefpapier = BriefpapierHelper.getBriefpapier(bpGebruiksgroepIndex);
        return addWritingpaper(factuurPDFBytes, briefpapier);
    }
    
    /**
     * Places the writing paper as an underlay, so the invoice content prints on top of it.
     */
    private static byte[] addWritingpaper(byte[] factuurPDFBytes, byte[] briefpapier) throws Exception {
        factuurPDFBytes = addUnderlayToPDF(factuurPDFBytes, briefpapier);
        Log.info("Briefpapier toegevoegd");
        return factuurPDFBytes;
    }

    /**
     * The copy image is laid over the pages only when it exists and is non-empty; otherwise the
     * input bytes are returned unchanged.
     */
    public static byte[] addCopyImageToPDF(byte[] factuurPDFBytes) throws Exception {
        
        // voeg de kopie-afbeelding toe indien beschikbaar.
        byte[] copyImage = FactuurTemplateHelper.getCopyImage();
                        
        if (copyImage != null && copyImage.length > 0) {
            factuurPDFBytes = addOverlayImageToPDF(factuurPDFBytes, copyImage);
            Log.info("Kopie factuur toegevoegd");
        }   
        
        return factuurPDFBytes;
    }
    
    /**
     * Timestamp.toString gives the form yyyy-mm-dd hh:mm:ss.f. Removing the colons turns hh:mm:ss
     * into hhmmss, so the result can be used in a file name.
     */
    public static String getTimeStampForPDFFile() {
        Timestamp timeStamp = new Timestamp(Calendar.getInstance().getTimeInMillis());
        return timeStamp.toString().replaceAll(":", "");
    }
}
