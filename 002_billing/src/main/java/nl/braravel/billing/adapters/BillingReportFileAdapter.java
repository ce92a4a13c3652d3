/*
 * Lists report files from a directory on an IBM i server's integrated file system in a sortable,
 * searchable, multi-select table, and lets the user browse subdirectories, download, print and
 * delete them. activePath names the directory shown, and level tracks how deep below basePath the
 * user has gone. Any action that changes what is shown clears table, so the next call to main
 * rebuilds it from a fresh listing of activePath. Deleting takes two steps: confirmDelete stores
 * the selection in files and shows it, then delete removes exactly those entries.
 */
package nl.braravel.billing.adapters;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.IFSFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.quarara.esp.dataobject.BinaryObject;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.helpers.TableHelper;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CollectionTable;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.ContextAction;
import nl.quarara.esp.uiobjects.ContextMenu;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.Separator;
import nl.quarara.esp.uiobjects.TableRow;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.esp.util.DateTransformer;
import nl.quarara.esp.util.FolderTransFormer;
import nl.quarara.esp.util.ReportFile;
import nl.quarara.esp.util.ReportFileHelper;
import nl.quarara.esp.util.SizeTransFormer;
import nl.quarara.esp.util.Transformer;
import nl.quarara.util.SpooledFileConverter;

public class BillingReportFileAdapter extends BillingAdapter
{
   private static final long serialVersionUID = 7305642782204471960L;
   public static final String PAGE = BillingReportFileAdapter.class.getName();

   private ContextMenu rowActions;
   private Action[] headerActions;
   private CollectionTable table = null;
   private CommonTable.SearchPanel searchPanel;

   /**
    * NAMES, LABELS, SIZES and TRANSFORMERS are parallel arrays indexed by column, so a column
    * added to one must be added at the same position in all four; the directory column has an
    * empty label.
    */
   private static final String[] NAMES = { "directory", "shortName", "date", "time", "size" };
   private static final String[] LABELS = { "", "name", "date", "time", "size" };
   private static final short[] SIZES = { 20, 530, 90, 70, 90 };
   private static final Transformer[] TRANSFORMERS = { new FolderTransFormer(), null, new DateTransformer(), null, new SizeTransFormer() };
   /**
    * Selection captured by confirmDelete and read later by createConfirmationTable and delete, so
    * it must be set before either of those runs.
    */
   private Object[] files;
   private FloatBar deleteFloatBar;
   private String activePath;
   private String basePath;
   /**
    * Zero at basePath and one lower for each subdirectory entered, so a negative value means the
    * user is below the base directory.
    */
   private int level;


   public BillingReportFileAdapter(DataObject dataObject) throws Exception
   {
      super(dataObject);
      // A missing or blank session attribute makes setBasePath throw, so the adapter cannot be
      // built without a base path.
      setBasePath((String) ESPSessionContext.getSessionAttribute("reportfile-basepath"));
   }

   public DataObject main(DataObject dataObject) throws Exception
   {
      clearScreen(true, false, true);
   
      dataObject.addUIObject(new Header("reportfiles", "screen_name"));
      dataObject.addUIObject(new Header(activePath, "sub_screen_name"));
      // The table is reused until refresh, delete, up or home clears it, which keeps sort, search
      // and paging state between plain redisplays.
      if (table == null)
      {
         createTable();
      }

      Action print = new Action("button-print", this, "print", true, "printer.png");
      Action confirmDelete = new Action("button-delete", this, "confirmDelete", "delete.png");
      Action close = new Action("button-close", this, "close", "cancel.png");
      Action up = new Action("button-up", this, "up", "arrow_up.png");
      Action home = new Action("button-home", this, "home", "house.png");
      Action refresh = new Action("button-refresh", this, "refresh", "database_refresh.png");
      headerActions = new Action[] { refresh };
      FloatBar mainFloatBar = new FloatBar();
      // Up and home are offered only below the base directory, so the user cannot navigate above
      // basePath with these buttons.
      if (level < 0)
      {
         mainFloatBar.addAction(up);
         mainFloatBar.addAction(home);
      }
      mainFloatBar.addAction(refresh);
      mainFloatBar.addAction(getDownloadAction());
      mainFloatBar.addAction(print);
      mainFloatBar.addAction(confirmDelete);
      mainFloatBar.addAction(close);

      dataObject.addUIObject(searchPanel);
      dataObject.addUIObject(table);
      dataObject.addUIObject(mainFloatBar);
      return dataObject;
   }



   private Action getDownloadAction()
   {
      Action download = new Action("button-download", this, "download", true, "database_download.png");
      return download;
   }

   private void createTable() throws Exception
   {
      // The rows are ReportFile objects for the entries of activePath, read from the server each
      // time the table is built, with 15 rows per page.
      table = new CollectionTable(ReportFile.class, ReportFileHelper.getIFSFiles(BillingConnectionHelper.getAS400Connection(), activePath), 15)
      {
         protected void postprocesCreatedRow(TableRow row) throws Exception
         {
            ReportFile reportFile = (ReportFile) row.getObject();
            // Directories cannot be selected for download, print or delete; their default row
            // actions are replaced by one that descends into the directory.
            if (reportFile.getDirectory())
            {
               row.setSelectable(false);
               Action newRowAction = new Action(BillingReportFileAdapter.this, "refresh")
               {
                  // Only moves activePath into the clicked directory and lowers level; the action
                  // is bound to refresh, which discards the table so the listing is rebuilt for
                  // the new path.
                  public boolean execute(DataObject dataObject) throws Exception
                  {
                     BillingReportFileAdapter.this.activePath = reportFile.getIFSFile().getAbsolutePath();
                     BillingReportFileAdapter.this.level--;
                     return false; 
                  }
               };
               row.removeUIObjects(Action.class, false);
               row.add(newRowAction);
            }
            row.setContextMenu(BillingReportFileAdapter.this.getRowContextMenu());
         }
      };
      table.setAddSelectAllRowsContextMenuItem(true);
      table.setAddUnSelectAllRowsContextMenuItem(true);
      table.setRowAction(getDownloadAction());
      table.setName(PAGE);
      table.setIgnoreContext(Boolean.TRUE);
      table.setColumnNames(NAMES);
      table.setColumnLabels(LABELS);
      // Newest files come first because the date column is sorted descending.
      table.orderByColumn(NAMES[2]);  // Ordered by date
      table.setDescending(true);
      table.setColumnSizes(SIZES);
      table.setDisplayTransformers(TRANSFORMERS);
      table.setSortable(true);
      table.setMultipleSelectable();
      table.setHeight(334);
      TableHelper.createMenu(table,  headerActions, null);
      searchPanel = table.createSearch(NAMES, LABELS);
      searchPanel.setCSSClass("headerpanel");
      // Reload runs last so the rows are built with every column, order and transformer setting
      // already applied.
      table.reload();
   }

   /**
    * Builds one ReportFile per entry of path; when the listing returns null the result is an empty
    * collection.
    */
   private Collection getFiles(String path) throws Exception
   {
      AS400 as400 = BillingConnectionHelper.getAS400Connection();
      List<ReportFile> result = new ArrayList<ReportFile>();

      IFSFile home = new IFSFile(as400, path);
      String[] files = home.list();
      if (files != null)
      {
         for (int i = 0; i < files.length; i++)
         {
            IFSFile file = new IFSFile(as400, home, files[i]);
            result.add(new ReportFile(file));
         }
      }
      return result;
   }

   private ContextMenu getRowContextMenu()
   {
      // The context menu is built once and shared by every row, including rows of later rebuilt
      // tables.
      if (rowActions == null)
      {
         rowActions = new ContextMenu();
         rowActions.addContextMenuItem(new ContextAction("button-download", this, "download", true, "database_download.png"));
         rowActions.addContextMenuItem(new ContextAction("button-print", this, "print", true, "printer.png"));
         rowActions.addContextMenuItem(new Separator());
         rowActions.addContextMenuItem(new ContextAction("button-delete", this, "confirmDelete", "delete.png"));
      }
      return rowActions;
   }

   public DataObject refresh(DataObject dataObject) throws Exception
   {
      table = null;
      return main(dataObject);
   }

   public DataObject print(DataObject dataObject) throws Exception
   {
      Object[] files = TableHelper.getSelectedItems(table, dataObject);
      // With no selection the page comes back unchanged and nothing is printed.
      if (files.length == 0)
      {
         return dataObject;  
      }

      byte[][] bytes = new byte[files.length][];
      String fileType = null;

      for (int i = 0; i < files.length; i++)
      {
         String reportFileName = ((ReportFile) files[i]).getName();
         bytes[i] = ReportFileHelper.getIFSBytes(BillingConnectionHelper.getAS400Connection(), activePath, reportFileName);

         // The first file fixes the type; every later file must have the same MIME type or
         // printing stops with a user message, so "a.pdf" with "b.csv" is rejected.
         if (i == 0)
         {
            fileType = getFileType(reportFileName);
         }
         if (getFileType(reportFileName).equalsIgnoreCase(fileType) == false)
         {
            throw new UserMessageException("msg-multiple-filetypes-selected-for-printing");
         }
      }
      BinaryObject binaryObject = null;

      // Only PDFs can be printed inline: their bytes are joined into one document shown without a
      // save dialog, while a CSV selection is rejected.
      if (fileType.equalsIgnoreCase("application/pdf"))
      {
         binaryObject = new BinaryObject(SpooledFileConverter.concatenatePdfs(bytes), "application/pdf", dataObject);
         binaryObject.noSaveAsDialog();
      }
      else
      {
         throw new UserMessageException("msg-filetype-not-supported-for-inline-print");
      }
      return binaryObject;
   }

   public DataObject download(DataObject dataObject) throws Exception
   {
      Object[] files = TableHelper.getSelectedItems(table, dataObject);
      if (files.length == 0)
      {
         dataObject.addUIObject(new Message("msg-nothing-selected", "error"));
      }
      else if (files.length > 1)
      {
         ZipOutputStream out = null;
         ByteArrayOutputStream bos = new ByteArrayOutputStream();
         out = new ZipOutputStream(bos);

         for (int i = 0; i < files.length; i++)
         { 
            String reportFileName = ((ReportFile) files[i]).getName();
            ByteArrayInputStream in = new ByteArrayInputStream(ReportFileHelper.getIFSBytes(BillingConnectionHelper.getAS400Connection(), activePath, reportFileName));
            out.putNextEntry(new ZipEntry(reportFileName));
            // a buffer of this download's own, so concurrent downloads do not share one
            byte[] buf = new byte[1024];

            int len;          
            while ((len = in.read(buf)) > 0)
            {
                out.write(buf, 0, len);
            }

            out.closeEntry();
            in.close();      
         }
         out.close();

         BinaryObject bobj = new BinaryObject(bos.toByteArray(), "application/octet-stream", dataObject);  

         bobj.openSaveAsDialog("files.zip");

         return bobj;
      }
      else
      {
         String fileName = ((ReportFile) files[0]).getName();
         // A single file is sent as is, with the MIME type taken from its extension and its short
         // name as the suggested save name.
         BinaryObject bobj = new BinaryObject( ReportFileHelper.getIFSBytes(BillingConnectionHelper.getAS400Connection(), activePath, fileName), getFileType(fileName) , dataObject);              
         bobj.openSaveAsDialog(((ReportFile) files[0]).getShortName());

         return bobj;
      }
      // Reached only when nothing was selected, so the error message is shown on the current page.
      return dataObject;
   }

   private String getFileType(String fileName)
   {
      String type = "application/octet-stream";
      // Adding one turns "no dot" into 0, so the check below skips names without an extension;
      // "report.PDF" gives index 7, extension "PDF" and type application/pdf.
      int index = fileName.lastIndexOf(".")+1;

      if (index > 0)
      {
         String extension = fileName.substring(index);

         // A name ending in a dot yields an empty extension and keeps the octet-stream default.
         if (extension != null && extension.trim().length() > 0)
         {
            if (extension.equalsIgnoreCase("csv"))
            {
               type = "text/csv";
            }
            else if (extension.equalsIgnoreCase("pdf"))
            {
               type = "application/pdf";
            }
         }
      }
      return type;
   }

   public DataObject confirmDelete(DataObject dataObject) throws Exception
   {
      files = TableHelper.getSelectedItems(table, dataObject);

      // The confirmation screen replaces the main screen; its back button calls main, which reuses
      // the existing table.
      clearScreen(true, false, true);

      dataObject.addUIObject(new Header("Title.DeleteReportFiles", "screen_name"));
      dataObject.addUIObject(createConfirmationTable());
      dataObject.addUIObject(createDeleteFloatBar());

      return dataObject;
   }

   private UIObject createDeleteFloatBar()
   {
      // Built once and reused for every later confirmation.
      if (deleteFloatBar == null)
      {
         deleteFloatBar = new FloatBar();
         Action deleteOK = new Action("button-ok", this, "delete", "delete.png");
         Action back = new Action("button-back", this, "main", "arrow_left.png");
         deleteFloatBar.addAction(deleteOK);
         deleteFloatBar.addAction(back);
      }
      return deleteFloatBar;
   }

   public DataObject up(DataObject dataObject) throws Exception
   {
      // Moving up raises level again, so returning to the base directory brings it back to 0 and
      // hides up and home.
      level++;
      // Cuts the last path segment: "/billing/out" becomes "/billing", and "/billing" becomes an
      // empty string that the next check turns into "/".
      activePath = activePath.substring(0, activePath.lastIndexOf(getFileSeparator()));
      if (activePath.indexOf(getFileSeparator()) == -1)  // End of path
      {
         activePath = activePath+ getFileSeparator();
      }
      return refresh(dataObject);
   }

   private String getFileSeparator()
   {
      return "/";
   }

   public DataObject home(DataObject dataObject) throws Exception
   {
      level = 0;
      activePath = basePath;
      return refresh(dataObject);
   }

   private CollectionTable createConfirmationTable() throws Exception
   {
      // Copies the stored selection into a list so the confirmation table shows exactly the files
      // that delete will remove.
      ArrayList<Object> list = new ArrayList<Object>(files.length);
      for (int i = 0; i < files.length; i++)
      {
         list.add(files[i]);
      }
      CollectionTable table = new CollectionTable(ReportFile.class, list, 15);
      table.setName(PAGE);
      table.setIgnoreContext(Boolean.TRUE);
      table.setColumnNames(NAMES);
      table.setColumnLabels(LABELS);
      table.orderByColumn(NAMES[0]);
      table.setColumnSizes(SIZES);
      table.setDisplayTransformers(TRANSFORMERS);
      table.setSortable(true);
      table.setHeight(354);
      table.reload();
      return table;
   }

   public DataObject delete(DataObject dataObject) throws Exception
   {

      for (int i = 0; i < files.length; i++)
      {
         ReportFile file = (ReportFile) files[i];
         // Null entries are skipped; each file that fails to delete adds its own error message
         // while the loop continues with the rest.
         if (file != null)
         {
            if (ReportFileHelper.deleteIFSFile(BillingConnectionHelper.getAS400Connection(), activePath, file.getName()) == false)
            {
               dataObject.addUIObject(new Message(file.getName() + " " + dataObject.translate("deletion_failed", dataObject.getLocale()), "error"));
            }
         }
      }
      // Clearing the table makes main list the directory again, so deleted files disappear from
      // the view.
      table = null;
      return main(dataObject);
   }

   public String getDescription()
   {
      return translate("Process.ReportFiles");
   }

   public String getShortDescription()
   {
      return "Process.ReportFiles.short";
   }


   public void close() throws Exception
   {
   }
   
   public DataObject close(DataObject dataObject) throws Exception
   {
      destroyAdapter(dataObject);
      return showMainPage(dataObject);
   }
   
   public void setBasePath(String basePath) throws Exception
   {
      // A null or blank path is rejected before any field changes; a valid one also resets
      // activePath, so browsing restarts at the new base.
      if (basePath == null || basePath.trim().length() == 0)
      {
         throw new UserMessageException("msg-no-reportfiles-path-specified");
      }
      this.basePath = basePath;
      activePath = basePath;
   }
   public String getBasePath()
   {
      return basePath;
   }

}
