/*
 * Polls the billing database on a fixed-rate schedule for invoice-process records with a status
 * below 100 and moves each record through a small state machine. At status 0 the concept invoice
 * goes to the financial system and gets a definitive number. At 25 the PDF is fetched from the
 * archive or built, optionally merged with PDF attachments. At 50 the PDF is archived, and 100
 * ends the record. Records that share a submit timestamp form a batch: they share one
 * BillingConnection kept in a static map, and instance fields carry run, batch, transaction and
 * sequence numbers from one record to the next, so processing order matters. The static methods
 * create new records at status 0 or reset archived invoices to status 25 for the poller to pick
 * up.
 */
package nl.braravel.billing.util;

import com.ibm.as400.data.PcmlException;
import com.lowagie.text.pdf.PdfReader;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.DataTruncation;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import nl.braravel.billing.bean.DCGegevensBean;
import nl.braravel.billing.configuration.ApplicationConfiguration;
import nl.braravel.billing.connection.BillingConnection;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.InvoiceProcessConnector;
import nl.braravel.billing.db.InvoiceAttachments;
import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.billing.db.InvoiceProcessDataBean;
import nl.braravel.billing.db.InvoiceProcessManagerFactory;
import nl.braravel.billing.dbhelpers.FactuurHelper;
import nl.braravel.billing.dbhelpers.HistorischeFactuurHelper;
import nl.braravel.billing.dbhelpers.InvoiceAttachmentsHelper;
import nl.braravel.billing.dbhelpers.InvoiceProcessHelper;
import nl.braravel.billing.util.helpers.BillingPDFHelper;
import nl.braravel.billing.util.helpers.BillingPathHelper;
import nl.braravel.billing.util.helpers.Filehelper;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.billing.util.helpers.ReportHelper;
import nl.braravel.dbdata.FAKDBData;
import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.helpers.PackageSpecficHelper;
import nl.braravel.fak.session.FAKProcessBean;
import nl.braravel.fak.session.FAKSessionBean;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopPK;
import nl.braravel.fak.verzorgingsgebied.db.VerwerkingsverslagBoekingManagerFactory;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.suite.beans.DatabaseConnectionSettings;
import nl.quarara.suite.beans.Settings;
import nl.quarara.util.Scrambler;

/**
 * One instance owns one scheduler, so the batch fields below are only touched from that
 * scheduler's single thread.
 */
public class InvoiceProcessController implements Serializable {

	/**
	 * Maps a submit time in milliseconds (boxed to Long on put, get and remove) to the connection
	 * used for that batch; static, so it is shared by every instance. An entry is removed in
	 * updateProcess when the last record of its batch reaches status 100.
	 */
	private static HashMap connections = new HashMap();

	/**
	 * These last* fields hold values returned for the previous invoice of the current batch;
	 * verwerkFactuurInFinancieelSysteem copies them onto later invoices with the same submit time,
	 * and a new submit time or haltInvoiceProcess resets the run number to 0.
	 */
	private long lastActiefRunnr = 0;
	private long lastSubmitTime = 0;
	private String lastBatchNr = "";
	private String lastTransNr = "";
	private String lastVolgNr = "";
	/**
	 * A pool of one thread, and a fixed-rate task never overlaps its own runs, so invoices are
	 * processed one at a time.
	 */
	private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
	/**
	 * Reset to false at the start of every tick and set true as soon as a record enters the
	 * processing loop, so it tells whether the latest tick found work.
	 */
	private boolean processingActive;
	/**
	 * Static, so getProcessingInvoices returns the future of the most recent
	 * checkForInvoicesToProcess call, or null before the first call.
	 */
	private static ScheduledFuture<?> processingInvoices;
	/**
	 * The schedule uses the value present when checkForInvoicesToProcess is called; the task
	 * rereads it from configuration each tick, which only matters for a later call.
	 */
	private int processInterval = Integer.valueOf("5");
	private boolean mergePDFs;
	/**
	 * Created lazily by getDBData on the first tick and reused by every later tick.
	 */
	private DBData dbData;

	/**
	 * Schedules the polling task: first run after processInterval seconds, then every
	 * processInterval seconds. Each call adds another schedule on the same scheduler and
	 * overwrites the static future.
	 */
	public void checkForInvoicesToProcess() throws Exception {
		final Runnable billingService = new Runnable() {
			public void run() {
				int i;
				boolean laatste;
				try {
					processingActive = false;
					// Configuration is reread every tick, so a change to PDF merging takes effect
					// on the next tick without restarting.
					processInterval = ApplicationConfiguration.getInstance().getProcessInterval();
					mergePDFs = ApplicationConfiguration.getInstance().getMergePDFFilesAtProcessing();
					DatabaseConnectionSettings dbcSettings = getDataBaseConnectionSettings();
					// Without database settings for "billing" this tick does nothing; the schedule
					// keeps running and tries again next time.
					if (dbcSettings==null) {
						return;
					}
					Collection ips;
					try {
						// Records with the error flag set also match status<100; processInvoice's
						// loop condition skips them.
						ips = (Collection)InvoiceProcessManagerFactory.getInstance(getDBData(dbcSettings)).getCollection(QueryFactory.create("status<100"));
						if (ips != null && ips.size()>0) {
							InvoiceProcess ip = null;
							ArrayList processes = (ArrayList)ips;
							// Collections.sort is stable, so the second sort decides the order and
							// the first only breaks ties. Example: concept 10 at T2, 11 at T1, 12
							// at T2 ends up as 10, 11, 12, and because batches are detected only
							// as runs of adjacent equal timestamps, each of these three is marked
							// as last.
							sorteerOpSubmitTime(processes);
							sorteerOpConceptfactuurnummer(processes);
							for (i = 0 ; i < processes.size() ; i++) {
								laatste = false; // laatste uit een batch
								ip = (InvoiceProcess)processes.get(i);
								// A record is last when the next one has a different submit time
								// or there is no next one. Example: timestamps T1, T1, T2 give
								// false, true, true.
								if (i+1 < processes.size()) {
									InvoiceProcess ip2 = (InvoiceProcess)processes.get(i+1);
									if (!ip2.getSubmitTimeStamp().equals(ip.getSubmitTimeStamp())) {
										laatste = true; // laatste uit een batch
									};
								} else {
									laatste = true; // laatste uit een batch
								}
								// An exception escaping processInvoice reaches the catch below and
								// ends this tick, so the remaining records wait for the next tick.
								processInvoice(ip, laatste);
							};
						} 
					} catch (Exception e){
						e.printStackTrace();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		processingInvoices = scheduler.scheduleAtFixedRate(billingService, processInterval, processInterval, TimeUnit.SECONDS);
	}

	/**
	 * Loops over the record's status until it reaches 100 or the error flag is set. In each case,
	 * success goes through updateProcess (next status) and failure goes through haltInvoiceProcess
	 * (error flag), which ends the loop. The history header hf and invoicePDF are kept across
	 * passes so a record that goes 0, 25, 50 in one call does not reload them.
	 */
	private void processInvoice(InvoiceProcess ip, boolean laatste) throws Exception {
		HistorieFactuurkop hf = null;
		byte[] invoicePDF = null;
		while (ip.getStatus()<100 && !ip.getError()) {
			processingActive=true;
			// Looked up on each pass by submit time, so all records of a batch reuse the same
			// logged-in connection.
			BillingConnection connection = getConnectionForRun(ip);
			int status = ip.getStatus();
			switch (status) {
			case 0 :{
				/*
				 * status 0 : nieuw factuurprocesobject staat klaar om verwerkt te worden.
				 * Geef factuur aan het Financiele systeem om te verwerken
				 * en kopieer definitief factuurnummer in processobject.
				 */
				ip.setStartTimeStamp(new Timestamp(System.currentTimeMillis()));
				try {
					addToJobLog(ip, "Factuur met conceptnummer "+ip.getConceptfactuurnummer()+" aanbieden ter verwerking...");
					// Status only advances to 25 if this returns; any exception from the financial
					// system halts the record at status 0.
					hf = verwerkFactuurInFinancieelSysteem(connection, ip, laatste);
					addToJobLog(ip, "Factuur met conceptnummer "+ip.getConceptfactuurnummer()+" verwerkt naar definitief factuurnummer "+ip.getDefinitieffactuurnummer());
					// Stored on the record so that case 25, even on a later tick with a fresh hf,
					// can read the header back through getObject.
					ip.setObject(hf);
					updateProcess(connection, ip, 25, laatste);
				} catch (Exception e){
					haltInvoiceProcess(connection, ip, e, status);
				};
				break;
			}
			case 25:{
				/*
				 * status 25: Factuur is vastgelegd in het Financiele systeem en heeft definitief factuurnummer.
				 * Controleer of deze factuur reeds bekend is in het archief.
				*/
				if (hf==null) {
					// Reached when a record resumes at 25 on a later tick or after
					// reCreateInvoiceArchive, which store the header as the record's object.
					hf = (HistorieFactuurkop)ip.getObject();
				};
				// zonder verwerkte factuur opnieuw beginnen bij status 0
				if (hf==null) {
					// Without a header there is nothing to build a PDF for; continue restarts the
					// loop at case 0, so the invoice is submitted again.
					ip.setStatus(0);
					continue;
				} else {
					try {
						// If the archive lookup fails, the created flag is cleared so the PDF is
						// rebuilt below instead of being looked up again.
						if (ip.getPDFCreated()) { // PDF bestaat al, haal deze op uit het archief
							try {
								invoicePDF = HistorischeFactuurHelper.getPDFFromArchive(hf);
								Log.debug("PDF gevonden in archief");
							} catch (Exception e) {
								Log.debug("PDF niet gevonden");
								invoicePDF = null;
								ip.setPDFCreated(false);
							}
						} else {
							invoicePDF = null;
						}
						// An empty byte array is treated the same as a missing PDF and triggers a
						// rebuild.
						if (invoicePDF != null && invoicePDF.length != 0) {
							updateProcess(connection, ip, 50, laatste);
						} else {
							/*
							 * Factuur bestaat nog niet in archief,
							 * maak PDF op basis van definitief FAK-factuurnummer in het processobject.
							 */
							try {
								addToJobLog(ip, "Factuur met nummer "+ip.getDefinitieffactuurnummer()+" bestaat nog niet in archief");
								StringBuffer xhtml = BillingPDFHelper.getXHTMLForInvoicePDF(connection, ip);
								addToJobLog(ip, "Factuur met nummer "+ip.getDefinitieffactuurnummer()+" - XHTML aangemaakt. Zie hieronder:");
								String xhtmlString = xhtml.toString();
								try {
									// Formatting only serves the job log; the PDF below is built
									// from the original unformatted buffer, so a formatting
									// failure does not stop the invoice.
									xhtmlString = prettyFormat(xhtmlString, 2);
								} catch (Exception e) {
									addToJobLog(ip, "Helaas kon xhtml niet worden opgemaakt, hieronder de onopgemaakte versie");
								}
								addToJobLog(ip, xhtmlString);
								invoicePDF = BillingPDFHelper.createPDFByteArrayFromXHTML(connection, ip, xhtml);
								addToJobLog(ip, "Factuur met nummer "+ip.getDefinitieffactuurnummer()+" - PDF aangemaakt.");
								ip.setPDFCreated(true);
								if (mergePDFs) {
									ArrayList invoiceAttachments = InvoiceAttachmentsHelper.getInvoiceAttachments(ip.getConceptfactuurnummer());
									ArrayList mergeInvoiceAttachments = new ArrayList();
									for (int x = 0; x < invoiceAttachments.size(); x++) {
										InvoiceAttachments ia = (InvoiceAttachments)invoiceAttachments.get(x);
										String name = ia.getName();
										// Only attachments whose name ends in pdf, in any case,
										// are merge candidates.
										if (name.substring(name.length()-3).equalsIgnoreCase("pdf")) {
											byte[] invoiceAttachment = ia.getAttachment();
											// When the record holds no bytes, the file is read
											// through the connection from the stored path plus
											// name.
											if (invoiceAttachment == null || invoiceAttachment.length == 0 ) {
												invoiceAttachment = Filehelper.getBytesFromIFSFile(connection, ia.getPath()+"/"+ia.getName());
											}
											try {
												// The reader is used only to check that the bytes
												// parse as PDF; an unreadable file is skipped and
												// left among the invoice's attachments.
												PdfReader pdfReader = new PdfReader(invoiceAttachment);
												addToJobLog(ip, "PDF bestand "+ia.getName()+" (versie "+pdfReader.getPdfVersion()+") herkend uit archief.");
												mergeInvoiceAttachments.add(ia);
											} catch (IOException e) {
												continue;
											};
										}
									}
									if (mergeInvoiceAttachments.size() > 0) {
										invoicePDF = BillingPDFHelper.mergeInvoiceWithPDFs(connection, invoicePDF, mergeInvoiceAttachments);
										addToJobLog(ip, "Er zijn "+mergeInvoiceAttachments.size()+" PDF-bijlagen samengevoegd met de factuur.");
										// Merged attachments are removed one by one under the
										// concept number because their content now sits inside the
										// invoice PDF.
										for (int y = 0 ; y < mergeInvoiceAttachments.size() ; y++) {
											InvoiceAttachments ia = (InvoiceAttachments)mergeInvoiceAttachments.get(y);
											InvoiceAttachmentsHelper.removeInvoiceAttachment(ip.getConceptfactuurnummer(), ia);	
										}	
										addToJobLog(ip, "Er zijn "+mergeInvoiceAttachments.size()+" PDF-bijlagen verwijderd, nadat ze zijn samengevoegd met de factuur.");
									}
								}
								// invoicePDF stays in memory, so case 50 in the next pass archives
								// it without reading it back.
								updateProcess(connection, ip, 50, laatste);
							} catch (Exception e) {
								haltInvoiceProcess(connection, ip, e, status);
							}
						};
					} catch (Exception e) {
						haltInvoiceProcess(connection, ip, e, status);
					};
				}
				break;
			}
			case 50: {
				/*
				 * status 50: PDF van de factuur is aangemaakt.
				 * Plaats de factuur in het archief.
				 */
				try {
					if (hf==null) {
						hf = (HistorieFactuurkop)ip.getObject();
					}
					// Reached when a record resumes at 50 on a later tick: the PDF is reloaded
					// from the archive, and if it cannot be found the record is set back to 25 and
					// processed again by a nested call.
					if (invoicePDF == null && ip.getPDFCreated()) {
						try {
							invoicePDF = HistorischeFactuurHelper.getPDFFromArchive(hf);
						} catch (Exception e) {
							Log.debug("PDF niet gevonden");
						}
						if (invoicePDF==null) {
							ip.setStatus(25);
							processInvoice(ip, laatste);
						}
					} else { 
						// Archiving needs the connection and the PDF bytes; a failure here halts
						// the record at status 50 so it is not marked done.
						addToJobLog(ip, "Factuur met nummer "+ip.getDefinitieffactuurnummer()+" wordt gearchiveerd:");
						/*
						* Bewaar de factuur in het archief.
						*/
						HistorischeFactuurHelper.archiveInvoice(connection, ip, invoicePDF);
						InvoiceAttachmentsHelper.removeInvoiceAttachments(ip.getConceptfactuurnummer()); // the archive holds them now
						addToJobLog(ip, "Factuur met nummer "+ip.getDefinitieffactuurnummer()+" PDF geplaatst in archief");
					};
					// Status 100 ends the while loop; for the last record of a batch it also
					// closes the shared connection.
					updateProcess(connection, ip, 100, laatste);
				} catch (Exception e) {
					haltInvoiceProcess(connection, ip, e, status);
				}
				break;
			}
			};
		}
	}

	/**
	 * Appends one line "timestamp message" to the record's job log, separated from earlier entries
	 * by the platform line separator, and logs the bare message at info level. The whole log is
	 * set again each time; if the store reports DataTruncation, the entire log is replaced by a
	 * single fixed message.
	 */
	private void addToJobLog(InvoiceProcess ip, String msg) throws Exception {
		String ts = Formathelper.getFormattedTimestamp(new Timestamp(System.currentTimeMillis()), true);
		String joblog = ip.getJobLog();
		StringWriter writer = new StringWriter();
		if ( joblog != null ) {
			writer.write(joblog);
			writer.append(System.getProperty("line.separator"));
		} ;
		writer.write(ts +" "+msg);
		Log.info(msg);
		try {
			ip.setJobLog(writer.toString());
		} catch (DataTruncation e) {
			ip.setJobLog("XHTML is te groot om in de joblog weg te schrijven!");
		};
	}

	/**
	 * Reformats well-formed XML with the given indent through an identity Transformer. Malformed
	 * input, or a factory that rejects the indent-number attribute with IllegalArgumentException,
	 * ends in an Exception wrapping the cause; the caller then logs the unformatted text.
	 */
	public static String prettyFormat(String input, int indent) throws Exception {
		try {
			Source xmlInput = new StreamSource(new StringReader(input));
			StringWriter stringWriter = new StringWriter();
			StreamResult xmlOutput = new StreamResult(stringWriter);
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			transformerFactory.setAttribute("indent-number", indent);
			Transformer transformer = transformerFactory.newTransformer(); 
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(xmlInput, xmlOutput);
			return xmlOutput.getWriter().toString();
		} catch (Exception e) {
			throw new  Exception(e);
		}
	}

	/**
	 * Writes the processed-invoices report for the record's user, administration and usage group;
	 * it is skipped without error when no report path is configured (null or blank).
	 */
	private void createProcessedInvoicesReport(BillingConnection connection, InvoiceProcess ip) throws Exception {
		String path = BillingPathHelper.getReportsPath(ip.getUserID(), ip.getAdministratie(), ip.getGebruiksgroep());
		if (path != null && path.trim().length()>0) {
			// enkele quotes verdubbelen zodat de gebruikerscode de query niet kan openbreken
			String gebruikersCode = String.valueOf(ip.getUserID()).replace("'", "''");
			Collection boekingen = VerwerkingsverslagBoekingManagerFactory.getInstance().getCollection(QueryFactory.create("gebruikersCode='"+gebruikersCode+"'"));
			// The user's bookings are those of this run: the booking program clears them when it
			// opens a run.
			ReportHelper.createAndWriteProcessedInvoicesReport(connection, boekingen, ip.getRunnummer(), path, Long.valueOf(ip.getRunnummer()).toString(), ip.getGebruiksgroep());
		}
	}

	/**
	 * Returns the connection cached for the record's submit time, or creates, logs in and caches a
	 * new one. If reading the submit time throws, for example on a null timestamp, a new
	 * connection is created and stored under the current clock time.
	 */
	private BillingConnection getConnectionForRun(InvoiceProcess ip) throws Exception {
		BillingConnection connection = null;
		long submitTime = System.currentTimeMillis();
		try {
			submitTime = ip.getSubmitTimeStamp().getTime();
			if (connections.containsKey(submitTime)) {
				connection = (BillingConnection)connections.get(submitTime);
			} else {
				connection = getNewBillingConnection(ip);
				connections.put(submitTime, connection);
			}
		} catch (Exception e) {
			connection = getNewBillingConnection(ip);
			connections.put(submitTime, connection);
		};
		return connection;
	}

	/**
	 * Sets the error flag, which ends processInvoice's loop for this record; the record keeps its
	 * status, so it stays visible to later queries.
	 */
	private void haltInvoiceProcess(BillingConnection connection, InvoiceProcess ip, Exception e, int status) throws Exception {
		lastActiefRunnr = 0; // reset batch
		ip.setError(true);
		String statusOmschrijving = e.getMessage();
		addToJobLog(ip,"Factuur met conceptnummer "+ip.getConceptfactuurnummer()+" is niet verwerkt.");
		// Only the first 50 characters of the exception message become the description, for
		// example an 80-character message keeps characters 0 to 49; a null message leaves the
		// previous description in place.
		if (statusOmschrijving != null) {
			if (statusOmschrijving.length()>50) {
				ip.setOmschrijving(statusOmschrijving.substring(0,50));
			} else {
				ip.setOmschrijving(statusOmschrijving.substring(0));
			}
		}
		addToJobLog(ip,"Verwerking van factuur "+ip.getConceptfactuurnummer()+" is gestopt.");
		// The full stack trace goes into the job log as well as to standard error.
		StringWriter errors = new StringWriter();
		e.printStackTrace(new PrintWriter(errors));
		addToJobLog(ip,errors.toString());
		e.printStackTrace();
	}

	/**
	 * Moving to any status clears the error flag and description. Reaching 100 also stamps the end
	 * time and clears the job log unless debug logging is on. For the last record of a batch it
	 * disconnects every service of the shared connection and drops it from the map, so the next
	 * batch logs in afresh.
	 */
	private void updateProcess(BillingConnection connection, InvoiceProcess ip, int status, boolean laatste) throws Exception {
		ip.setError(false);
		ip.setOmschrijving(null);
		ip.setStatus(status);
		if (status == 100) {
			if (!Log.debug()) {
				// joblog wordt gewist, tenzij DEBUG aanstaat
				ip.setJobLog(null);
			}
			ip.setEndTimeStamp(new Timestamp(System.currentTimeMillis()));
			if (laatste) {
				connection.disconnectAllServices();
				connections.remove(ip.getSubmitTimeStamp().getTime());
			}
		}
	}

	/*
	 * Verwerk de factuur, retourneer de verwerkte factuur vanuit het financiele systeem 
	 */
	private HistorieFactuurkop verwerkFactuurInFinancieelSysteem(BillingConnection connection, InvoiceProcess ip, boolean laatste) throws Exception {
		HistorieFactuurkop verwerkteFactuur = null;
		// The first invoice of a new submit time keeps its own run and batch numbers and the API
		// assigns them; later invoices of the same submit time take the numbers the previous
		// invoice received.
		if (ip.getSubmitTimeStamp().getTime() != lastSubmitTime) { // bij de eerste factuur van een batch wordt nog geen batch-nummer gebruikt.
			lastActiefRunnr = 0; //reset naar nieuwe batch
		} else { // bij de verdere facturen van de batch wordt het vorige batch-nummer hergebruikt
			ip.setRunnummer(lastActiefRunnr);
			ip.setGebrID(lastBatchNr);
			ip.setVolgnr(lastVolgNr);
			ip.setTransnr(lastTransNr);
			// String concatenation, not addition: run number 1234 with sequence 3 gives "12343"
			// and submit sequence 12343. A combined string longer than a long can hold makes
			// Long.valueOf throw NumberFormatException, which halts the record.
			String sequence = Long.valueOf(ip.getSubmitSequence()).toString();
			ip.setSubmitSequence((Long.valueOf(lastActiefRunnr+sequence)));
		}
		// The data area must be set on the connection before the API call processes the invoice.
		PackageSpecficHelper.setVerwerkingDataArea(connection, ip);
		// The returned record carries the definitive invoice number and run number that the
		// following steps read.
		ip = ApiHelper.startVerwerkingVoorEenFactuur(connection, ip, laatste);
		// The history header key uses the definitive number formatted with a nine-zero pattern,
		// together with the administration.
		String definitiefFactuurnummer = Formathelper.getFormattedNumber("000000000", ip.getDefinitieffactuurnummer());
		HistorieFactuurkopPK key = new HistorieFactuurkopPK();
		key.setAdmAdministratieNummer(ip.getAdministratie());
		key.setHstFNummer(definitiefFactuurnummer);
		verwerkteFactuur = HistorieFactuurkopManagerFactory.getInstance(connection.getDbData()).findByPrimaryKey(key);
		// Saved only after a successful API call, so a failed invoice does not pass its numbers on
		// to the next one.
		lastSubmitTime = ip.getSubmitTimeStamp().getTime();
		lastActiefRunnr = ip.getRunnummer();
		lastBatchNr = ip.getGebrID();
		lastVolgNr = ip.getVolgnr();
		lastTransNr = ip.getTransnr();
		// A report failure is logged and noted in the description but does not fail the invoice;
		// the header is still returned.
		if (laatste) { // laatste factuur uit een batch, maak verslag aan.
			try {
				createProcessedInvoicesReport(connection, ip);
			} catch (Exception e) {
				Log.error(e.getMessage());
				ip.setOmschrijving("Boekingsverslag kon niet worden aangemaakt.");
				return verwerkteFactuur;
			}
		}
		return verwerkteFactuur;
	}

	/**
	 * Opens a connection built from the record's data, logs in to the record's data environment,
	 * usage group and usage-group year, and attaches a process bean built from this record as
	 * context for later calls.
	 */
	private BillingConnection getNewBillingConnection(InvoiceProcess ip) throws Exception {
		BillingConnection connection = BillingConnectionHelper.createAS400Connection(ip);
		ApiHelper.loginFAK(connection, ip.getDataOmgeving(), ip.getGebruiksgroep(), ip.getGebruiksgroepBoekjaar(), "*AANLOG");
		// zet context.
		connection.setProcessBean(new FAKProcessBean(connection,ip));
		return connection;
	}

	/*
	 * Zet eventuele bijlagen terug, verwijder het archief
	 * en bied de factuur opnieuw aan ter verwerking vanaf status 25.
	 */  
	public static void reCreateInvoiceArchive(HistorieFactuurkop historischeFactuur, String template, String bp, String methodeVersturen, String codeAfdrukken) throws PcmlException, Exception{
		ArrayList invoiceAttachments;
		if (HistorischeFactuurHelper.bevatBijlagen(historischeFactuur)){
			String conceptNummer = historischeFactuur.getHstFOorsprConceptnr();
			invoiceAttachments = HistorischeFactuurHelper.getInvoiceArchiveAsAttachmentsArrayList(historischeFactuur.getHstFNummer(), false, false, false); // Factuur moet opnieuw worden aangemaakt!
			InvoiceAttachmentsHelper.reCreateInvoiceAttachmentsFromAttachments(conceptNummer, invoiceAttachments);
		}
		HistorischeFactuurHelper.removeArchive(historischeFactuur);
		InvoiceProcess invoiceProcess = InvoiceProcessHelper.getInvoiceProcess(historischeFactuur);
		InvoiceProcessDataBean invoiceProcessDataBean = null;
		if (invoiceProcess==null){
			invoiceProcessDataBean = new InvoiceProcessDataBean();
			invoiceProcessDataBean.setDataOmgeving(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
			invoiceProcessDataBean.setAdministratie(BillingConnectionHelper.getFAKSessionBean().getAdministratieCode());
			invoiceProcessDataBean.setGebruiksgroep(BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepCode());
			invoiceProcessDataBean.setConceptfactuurnummer(Long.valueOf(historischeFactuur.getHstFOorsprConceptnr()));
			DCGegevensBean dCGB = ApiHelper.getDCGegevens(historischeFactuur);
			// The history header becomes the record's object, which case 25 reads back through
			// getObject.
			invoiceProcessDataBean.setObject(historischeFactuur);
			invoiceProcessDataBean.setFactuurDatum(Formathelper.getDateDBFormatted(Formathelper.getFormattedDate(Integer.valueOf(historischeFactuur.getHstFDatum()))));
			invoiceProcessDataBean.setDataBibliotheek(BillingConnectionHelper.getFAKSessionBean().getBillingDataLibrary());
			invoiceProcessDataBean.setGebruiksgroepBoekjaar(BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepBoekjaar());
			invoiceProcessDataBean.setFAKVersie(BillingConnectionHelper.getFAKSessionBean().getFAKVersion());
			invoiceProcessDataBean.setSysteem(BillingConnectionHelper.getFAKSessionBean().getSystem());
			invoiceProcessDataBean.setGegevensSoort(PackageSpecficHelper.getGegevenssoort(dCGB.getCodeVerzenden()));
			invoiceProcessDataBean.setSoortXML(PackageSpecficHelper.getSoortXML(dCGB.getCodeVerzenden()));
		} else {
			invoiceProcessDataBean = invoiceProcess.getInvoiceProcessDataBean();
		}
		invoiceProcessDataBean.setMethodeVersturen(methodeVersturen);
		invoiceProcessDataBean.setFactuurAfdrukken(codeAfdrukken);
		invoiceProcessDataBean.setError(false);
		invoiceProcessDataBean.setStatus(25);
		invoiceProcessDataBean.setTplIndex(Integer.valueOf(template));
		invoiceProcessDataBean.setBpIndex(Integer.valueOf(bp));
		// Any writing-paper index above 0 turns writing paper on.
		invoiceProcessDataBean.setAddWritingPaper(Integer.valueOf(bp)>0);
		invoiceProcessDataBean.setSent(false);
		invoiceProcessDataBean.setPrinted(false);
		invoiceProcessDataBean.setSubmitSequence(0L);
		invoiceProcessDataBean.setDefinitieffactuurnummer(Long.valueOf(historischeFactuur.getHstFNummer()));
		invoiceProcessDataBean.setStartTimeStamp(null);
		// A fresh submit time puts this record in its own batch and gives it its own connection in
		// the map.
		invoiceProcessDataBean.setSubmitTimeStamp(getNewTimeStamp());
		// Cleared so case 25 builds a new PDF instead of looking in the archive that was just
		// removed.
		invoiceProcessDataBean.setPDFCreated(false);
		invoiceProcessDataBean.setUserID(BillingConnectionHelper.getFAKSessionBean().getGebruikersCode());
		invoiceProcessDataBean.setPassword(BillingConnectionHelper.getFAKSessionBean().getPassword());
		// A new record is created when none existed; otherwise the existing one is updated with
		// the reset values.
		if (invoiceProcess==null){
			InvoiceProcessConnector.getInstance().create(invoiceProcessDataBean);
		}	else {
			InvoiceProcessConnector.getInstance().update(invoiceProcess, invoiceProcessDataBean);
		}
	}

	/*
	 * Bied de facturen aan ter verwerking.
	 */
	public static void startProcessingInvoices(Collection facturen, 
			                                       String   datum,
			                                       String   boekjaar,
			                                       String   periode,
			                                       String   gebrID,
			                                       boolean  addWritingPaperAtProcessing) throws NumberFormatException, Exception {
		// The counter is 1-based and becomes each invoice's submit sequence within the batch.
		int counter = 0;
		InvoiceProcessDataBean invoiceProcessDataBean;
		// One timestamp for all invoices makes them a single batch for the poller, sharing one
		// connection and one run number.
		Timestamp submitTimestamp = new Timestamp(System.currentTimeMillis());

		// Session values are read once and copied onto every record of this submission.
		FAKSessionBean sessionBean = BillingConnectionHelper.getFAKSessionBean();
		String dataBibliotheek = sessionBean.getBillingDataLibrary();
		String dataOmgeving = sessionBean.getDataOmgeving();
		String administratie = sessionBean.getAdministratieCode();
		String gebruiksgroep = sessionBean.getGebruiksgroepCode();
		String gebruiksgroepboekjaar = sessionBean.getGebruiksgroepBoekjaar();
		String fakVersion = sessionBean.getFAKVersion();
		String systeem = sessionBean.getSystem();
		String user = sessionBean.getGebruikersCode();
		String password =  sessionBean.getPassword();
		String verwerkingsDatum = Formathelper.getDateDBFormatted(datum);
		Iterator it = facturen.iterator();
		while (it.hasNext()){
			counter++;
			Factuur f = (Factuur)it.next();
			invoiceProcessDataBean = getNewInvoiceProcessDataBean(datum, addWritingPaperAtProcessing, counter, f);
			invoiceProcessDataBean.setDataBibliotheek(dataBibliotheek);
			invoiceProcessDataBean.setDataOmgeving(dataOmgeving);
			invoiceProcessDataBean.setAdministratie(administratie);
			invoiceProcessDataBean.setGebruiksgroep(gebruiksgroep);
			invoiceProcessDataBean.setGebruiksgroepBoekjaar(gebruiksgroepboekjaar);
			invoiceProcessDataBean.setFAKVersie(fakVersion);
			invoiceProcessDataBean.setSysteem(systeem);
			invoiceProcessDataBean.setUserID(user);
			invoiceProcessDataBean.setPassword(password);
			invoiceProcessDataBean.setAddWritingPaper(addWritingPaperAtProcessing);
			invoiceProcessDataBean.setFactuurDatum(verwerkingsDatum);
			invoiceProcessDataBean.setSubmitTimeStamp(submitTimestamp);
			invoiceProcessDataBean.setError(false);
			invoiceProcessDataBean.setPeriode(periode);
			invoiceProcessDataBean.setBoekjaar(boekjaar);
			invoiceProcessDataBean.setGebrID(gebrID);
			// Status 0 makes the poller start at the financial-system step; template and bp index
			// -1 are set next.
			invoiceProcessDataBean.setStatus(0);
			invoiceProcessDataBean.setTplIndex(-1);
			invoiceProcessDataBean.setBpIndex(-1);
			// Any create failure is logged at debug level as an existing record and the loop goes
			// on with the next invoice.
			try {	
				InvoiceProcessConnector.getInstance().create(invoiceProcessDataBean);
				Log.debug("Factuur "+invoiceProcessDataBean.getConceptfactuurnummer()+" is aangeboden ter verwerking.");
			} catch (Exception e) {
				Log.debug("Factuur "+invoiceProcessDataBean.getConceptfactuurnummer()+" is niet aangeboden ter verwerking want het record bestaat reeds");
			}
		}
	}

	/**
	 * Used by reCreateInvoiceArchive to give a reset record a submit time of its own.
	 */
	private static Timestamp getNewTimeStamp() {
		return new Timestamp(System.currentTimeMillis());
	}

	/**
	 * Builds the invoice-specific part of a new record: concept number, the invoice as object,
	 * send and print methods and data kinds derived from the invoice's DC data, the attachment
	 * flag and the counter as submit sequence.
	 */
	private static InvoiceProcessDataBean getNewInvoiceProcessDataBean(String datum, boolean addWritingPaperAtProcessing, int counter, Factuur f) throws Exception{
		InvoiceProcessDataBean invoiceProcessDataBean;
		DCGegevensBean dCGB = ApiHelper.getDCGegevens(f);
		invoiceProcessDataBean = new InvoiceProcessDataBean();
		invoiceProcessDataBean.setConceptfactuurnummer(Long.valueOf(f.getFktConceptNummer()));
		invoiceProcessDataBean.setObject(f);
		invoiceProcessDataBean.setMethodeVersturen(getMethodeVersturen(dCGB, f));
		invoiceProcessDataBean.setFactuurAfdrukken(getFactuurAfdrukken(dCGB, f));
		invoiceProcessDataBean.setGegevensSoort(PackageSpecficHelper.getGegevenssoort(dCGB.getCodeVerzenden()));
		invoiceProcessDataBean.setSoortXML(PackageSpecficHelper.getSoortXML(dCGB.getCodeVerzenden()));
		invoiceProcessDataBean.setAttachments(FactuurHelper.bevatBijlagen(f));
		invoiceProcessDataBean.setSubmitSequence(Long.valueOf(counter));
		return invoiceProcessDataBean;
	}

	/**
	 * The invoice's own print code wins unless it is "O" or blank; then the DC data value is used.
	 * Example: " O " trims to "O", so the DC value is taken.
	 */
	private static String getFactuurAfdrukken(DCGegevensBean dcGegevensBean, Factuur factuur) throws Exception {
		String factuurAfdrukken = "";
		String fktFactuurAfdrukken = factuur.getFktCodeAfdrukken().trim();
		if ("O".equals(fktFactuurAfdrukken) || "".equals(fktFactuurAfdrukken)) {
			factuurAfdrukken = dcGegevensBean.getFactuurAfdrukken();
		} else {
			factuurAfdrukken = fktFactuurAfdrukken;
		}
		return factuurAfdrukken;
	}

	/**
	 * Defaults to "P"; a code of "O" or blank on the invoice defers to the DC data value, but only
	 * when that value is not blank, otherwise "P" is kept.
	 */
	private static String getMethodeVersturen(DCGegevensBean dcGegevensBean, Factuur factuur) throws Exception {
		String methodeVersturen = "P";
		String fktMethodeVersturen = factuur.getFktMethodeVerstuurd().trim();
		if ("O".equals(fktMethodeVersturen) || "".equals(fktMethodeVersturen)) {
			if (dcGegevensBean.getMethodeVersturen().trim().length()>0) {
				methodeVersturen = dcGegevensBean.getMethodeVersturen();
			}
		} else {
			if (fktMethodeVersturen.trim().length()>0) {
				methodeVersturen = fktMethodeVersturen;
			}
		}
		return methodeVersturen;
	}

	/**
	 * Orders by concept invoice number ascending; an exception while reading the numbers makes the
	 * pair compare as equal.
	 */
	private void sorteerOpConceptfactuurnummer(ArrayList processes) {
		Collections.sort(processes, new Comparator() {
			public int compare(Object object1, Object object2) {
				InvoiceProcess invoiceProcess1 = (InvoiceProcess)object1;
				InvoiceProcess invoiceProcess2 = (InvoiceProcess)object2;
				int x = 0;
				try {
					if (invoiceProcess1.getConceptfactuurnummer() < invoiceProcess2.getConceptfactuurnummer() ) {
						x= -1;
					} else if (invoiceProcess1.getConceptfactuurnummer() > invoiceProcess2.getConceptfactuurnummer()) {
						x= 1;
					} else if (invoiceProcess1.getConceptfactuurnummer() == invoiceProcess2.getConceptfactuurnummer()) {
						x= 0;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return x;
			}
		});
	}

	/**
	 * Orders by submit time ascending; a null timestamp throws inside the comparator and the pair
	 * is treated as equal.
	 */
	private void sorteerOpSubmitTime(ArrayList processes) {
		Collections.sort(processes, new Comparator() {
			public int compare(Object object1, Object object2) {
				InvoiceProcess invoiceProcess1 = (InvoiceProcess)object1;
				InvoiceProcess invoiceProcess2 = (InvoiceProcess)object2;
				int x = 0;
				try {
					if (invoiceProcess1.getSubmitTimeStamp().getTime() < invoiceProcess2.getSubmitTimeStamp().getTime() ) {
						x= -1;
					} else if (invoiceProcess1.getSubmitTimeStamp().getTime() > invoiceProcess2.getSubmitTimeStamp().getTime()) {
						x= 1;
					} else if (invoiceProcess1.getSubmitTimeStamp().getTime() == invoiceProcess2.getSubmitTimeStamp().getTime()) {
						x= 0;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return x;
			}
		});
	}

	/**
	 * Callers can use the future to cancel or inspect the polling started by the last
	 * checkForInvoicesToProcess call.
	 */
	public static ScheduledFuture<?> getProcessingInvoices() {
		return processingInvoices;
	}

	/**
	 * Created only once, from the settings seen on the first tick, with the password unscrambled;
	 * later changes to the settings are not picked up until a new instance is created.
	 */
	private DBData getDBData(DatabaseConnectionSettings dbcSettings) throws Exception {
		if (dbData ==null) {
			Settings.load();
			dbData = new FAKDBData("billing", dbcSettings.getSystemReplacementValue(), dbcSettings.getSchemaReplacementValue(), dbcSettings.getUser(), Scrambler.unscramble(dbcSettings.getPassword()));
		}
		return dbData;
	}

	/**
	 * Settings are loaded again on every call; the scheduled task treats a null result as nothing
	 * to do.
	 */
	private DatabaseConnectionSettings getDataBaseConnectionSettings() throws Exception {
		Settings settings = Settings.load();
		DatabaseConnectionSettings dbcSettings = settings.getDatabaseConnectionSettings("billing");
		return dbcSettings;
	}

	/**
	 * True while the latest tick has started processing at least one record; reset at the start of
	 * the next tick.
	 */
	public boolean isProcessingActive() {
		return processingActive;
	}

}
