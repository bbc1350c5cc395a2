/*
 * Exports the stored custom replies to a one-sheet Excel workbook and imports replies back from
 * such a workbook, using JExcelApi for the file format. Each operation does its file and database
 * work in an AsyncTask's background method, then reports on the UI thread with a toast, an alert
 * or the ExportImportCallback. Both operations share the one ProgressDialog made in the
 * constructor, and each onPostExecute cancels it when it was shown. Each sheet row holds a
 * keyword, a reply, a default-reply flag and a first-reply-only flag, with row 0 as headers that
 * import skips.
 */
package com.mibemex.whatsauto;

import app.ui.LogUtil;
import app.ui.PrefsStore;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import jxl.biff.XFRecord;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import app.model.CustomReply;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExportImportManager {

   Context context;
   /**
    * Built once in the constructor from the given context, so that context must be able to host a
    * dialog; exports and imports both reuse it.
    */
   ProgressDialog progressDialog;
   private Database2 database;
   /**
    * Gets onExportComplete only after a successful export run without the dialog, and
    * onImportComplete after an import whose parsing did not throw.
    */
   ExportImportCallback callback;

   public ExportImportManager(Context context, Database2 databaseGPT, ExportImportCallback callback) {
      this.context = context;
      this.database = databaseGPT;
      this.callback = callback;
      progressDialog = new ProgressDialog(this.context);
   }

   /**
    * The dialog is made non-cancelable, so it stays up until an onPostExecute calls cancel.
    */
   private void showProgress(String title, String msg) {
      progressDialog.setTitle(title);
      progressDialog.setMessage(msg);
      progressDialog.setCancelable(false);
      progressDialog.show();
   }

   /**
    * Writes every stored reply to the document at uri. With showDialog true the progress dialog
    * and a success alert are shown; with false the work runs silently and success is reported only
    * through callback.onExportComplete. A failure shows a toast in both modes.
    */
   @SuppressLint("StaticFieldLeak")
   public void exportData(final Uri uri, final boolean showDialog){
      if (showDialog) {
         showProgress(context.getString(R.string.export_data), context.getString(R.string.please_wait));
      }

      @SuppressLint("StaticFieldLeak") AsyncTask<Integer, Integer, Integer> task = new AsyncTask<Integer, Integer, Integer>() {

         // Returns 0 on success and -1 if any step throws, such as opening the output stream or
         // adding a cell; the exception is not logged.
         @Override
         protected Integer doInBackground(Integer... integers) {
            try {
               WritableWorkbook workbook = Workbook.createWorkbook(context.getContentResolver().openOutputStream(uri));
               WritableSheet sheet = workbook.createSheet("WhatsAuto", 0);
               List<CustomReply> replies2s = database.getChatGptDao().getAll();
               // One bold 10-point Arial format is shared by the four header labels.
               XFRecord headerFormat = new WritableCellFormat();
               WritableFont headerFont = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
               headerFormat.setFont(headerFont);

               // Row 0 holds the column headers
               Label cell1 = new Label(0, 0, context.getString(R.string.keyword), headerFormat);
               Label cell2 = new Label(1, 0, context.getString(R.string.smartreply), headerFormat);
               Label cell3 = new Label(2, 0, context.getString(R.string.default_reply), headerFormat);
               Label cell4 = new Label(3, 0, context.getString(R.string.first_reply_only), headerFormat);
               sheet.addCell(cell1);
               sheet.addCell(cell2);
               sheet.addCell(cell3);
               sheet.addCell(cell4);

               // Sheet row i holds list element i - 1 because row 0 has the headers; with 3
               // replies, rows 1 to 3 are written.
               for (int i = 1; i <= replies2s.size(); i++) {
                  CustomReply replies2 = replies2s.get(i - 1);
                  for (int j = 0; j <= 3; j++) {
                     String data = "";
                     switch (j) {
                        case 0:
                           data = replies2.getKeyword();
                           break;
                        case 1:
                           data = replies2.getReply();
                           break;
                        case 2:
                           // Concatenating with "" writes the flag's string form, for example "1",
                           // which is the exact text importData tests for.
                           data = replies2.getDefaultReply() + "";
                           break;
                        case 3:
                           data = replies2.getFirstReplyOnly() + "";
                           break;
                     }
                     sheet.addCell(new Label(j, i, data));
                  }
               }

               // The cells reach the output only on write(), and close() releases the stream; the
               // export time is saved only after both succeed.
               workbook.write();
               workbook.close();
               PrefsStore.putLong(context, "last_export_time", System.currentTimeMillis());

            } catch (Exception e) {
               return -1;
            }
            return 0;
         }

         @Override
         protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // A failure shows the toast whether or not the dialog was requested.
            if (integer == -1) {
               Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
            }
            if (showDialog) {
               if (integer != -1) {
                  final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                  builder.setTitle(R.string.success);
                  builder.setMessage(R.string.data_exported_successfully);
                  builder.setNegativeButton(R.string.export_done, null);
                  builder.show();
               }
               // Cancelled only in this branch, because the dialog was shown only when showDialog
               // is true.
               progressDialog.cancel();
            } else if (integer != -1) {
               callback.onExportComplete();
            }

         }
      };
      task.execute();
   }

   /**
    * Reads the first sheet of the workbook at uri, builds one CustomReply per data row and passes
    * the list to the DAO's insertAll. The progress dialog is always shown here.
    */
   @SuppressLint("StaticFieldLeak")
   public void importData(final Uri uri){
      LogUtil.log(context, true,"Uri Data", uri.toString());
      showProgress(context.getString(R.string.import_data), context.getString(R.string.please_wait));
      @SuppressLint("StaticFieldLeak") AsyncTask<Integer, Integer, Integer> task = new AsyncTask<Integer, Integer, Integer>() {
         @Override
         protected Integer doInBackground(Integer... integers) {
            try {
               Workbook workbook = null;
               String uriString = uri.toString();
               if(uriString.startsWith("content://")){
                  workbook = Workbook.getWorkbook(context.getContentResolver().openInputStream(uri));
               } else if(uriString.startsWith("file://")){
                  File file = null;
                  if(uriString.startsWith("file:///")){
                     // file:/// URIs read the export from the app's documents folder
                     file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "WhatsAuto.xls");
                  } else {
                     file = new File(uri.toString());
                  }
                  workbook = Workbook.getWorkbook(file);
               }

               ArrayList<CustomReply> replies2s = new ArrayList<>();
               Sheet sheet = workbook.getSheet(0);
               // Only columns 0 to 3 are handled and extra columns are ignored; when the sheet has
               // fewer columns, the missing fields keep whatever a new CustomReply holds.
               for (int row = 1; row < sheet.getRows(); row++) {
                  CustomReply replies2 = new CustomReply();
               for (int i = 0; i < sheet.getColumns(); i++) {
               switch (i) {
               case 0:
                  Cell cell0 = sheet.getCell(i, row);
                  if (cell0 != null) {
                     replies2.setKeyword(cell0.getContents());
                     // The normalized form drops all whitespace and lowercases, so "Good Morning "
                     // becomes "goodmorning".
                     replies2.setNormalizedKeyword(cell0.getContents().replaceAll("\\s+", "").toLowerCase());
                  }
                  break;
               case 1:
                  Cell cell1 = sheet.getCell(i, row);
                  if (cell1 != null) {
                     replies2.setReply(cell1.getContents());
                  }break;
               case 2:
                  Cell cell2 = sheet.getCell(i, row);
                  if (cell2 != null) {
                     // Only the exact text "1" turns the flag on; "0", "true" or an empty cell all
                     // give DEFAULT_REPLY_OFF.
                     if (cell2.getContents().equals("1")) {
                        replies2.setDefaultReply(CustomReply.DEFAULT_REPLY_ON);
                     } else {
                        replies2.setDefaultReply(CustomReply.DEFAULT_REPLY_OFF);
                     }
                  } else {
                     replies2.setDefaultReply(CustomReply.DEFAULT_REPLY_OFF);
                  }
                  break;
               case 3:
                  Cell cell3 = sheet.getCell(i, row);
                  if (cell3 != null) {
                     replies2.setFirstReplyOnly(cell3.getContents().equals("1") ? 1 : 0);
                  } else {
                     replies2.setFirstReplyOnly(0);
                  }
                  break;
               }
            }
               // Rows whose keyword cell is empty are skipped, so blank rows in the sheet add
               // nothing.
               if (!replies2.getKeyword().isEmpty()) {
                  replies2s.add(replies2);
               }
            }
               // The insert is subscribed on the IO scheduler and this method returns 0 without
               // waiting, so onImportComplete can run before the rows are stored. An insert error
               // is only logged through onRestoreError and does not lead to the failure toast.
               database.getChatGptDao().insertAll(replies2s).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                       .subscribe(this::done, t -> onRestoreError(t));
            } catch (Exception e) {
               LogUtil.log(context, true,"ExportImport restore error", e.toString());
               return -1;
            }
            return 0;
         }

         private void onRestoreError(Throwable t) {
            LogUtil.log(context, true,"custtom reply restore from phone error", t.getMessage());
         }

         // Nothing to do once the replies have been stored
         private void done() {

         }

         @Override
         protected void onPostExecute(Integer s) {
            super.onPostExecute(s);
            progressDialog.cancel();
            // The dialog is always cancelled first, since importData always shows it.
            if (s == -1) {
               Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
            } else {
               callback.onImportComplete();
            }
         }
      };
      task.execute();
   }

   /**
    * The caller implements this; both methods are called on the UI thread from onPostExecute.
    */
   public interface ExportImportCallback{
      void onExportComplete();
      void onImportComplete();
   }
}
