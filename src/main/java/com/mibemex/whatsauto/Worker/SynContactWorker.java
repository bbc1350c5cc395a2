/*
 * Copies every phone entry from the device contacts provider into the app database. doWork queries
 * the name and number columns and builds a ContactEntry list. It then clears the contact table and
 * inserts the list inside one transaction, so the table is either replaced whole or left as it
 * was. An empty or null query result returns early without touching the table.
 */
package com.mibemex.whatsauto.Worker;

import D5.AppLogger;

import N5.ContactEntry;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.mibemex.whatsauto.Database2;

import java.util.ArrayList;

public class SynContactWorker extends Worker {

  private String tag = SynContactWorker.class.getSimpleName();
  /**
   * Filled only during doWork; each worker instance starts with an empty list.
   */
  private ArrayList<ContactEntry> contacts;
  private Context context;

  /**
   * @param appContext The application {@link Context}
   * @param workerParams Parameters to setup the internal state of this worker
   */
  public SynContactWorker(Context appContext, WorkerParameters workerParams) {
    super(appContext, workerParams);
    this.context = appContext;
    contacts = new ArrayList<>();
  }

  @Override
  public ListenableWorker.Result doWork() {

    AppLogger.log(context, false, tag, "Work started.....");
    Database2 database = Database2.getInstance(context);

    String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
    // With no selection or sort order, there is one row per phone number, so a contact with two
    // numbers yields two entries.
    Cursor phones = getApplicationContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);

    if (phones != null && phones.getCount() > 0) {

      // Both columns are in the projection, so these indexes point at real columns.
      int nameIdx = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
      int numberIdx = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

      while (phones.moveToNext()) {

        String name = phones.getString(nameIdx);
        String number = phones.getString(numberIdx);

        ContactEntry contact = new ContactEntry();
        contact.setName(name);
        contact.setNumber(number);
        contacts.add(contact);
      }
      phones.close();

      // Running the delete and the insert as one transaction means a failed insert leaves the
      // previous contacts in place.
      database.runInTransaction(new Runnable() {
        @Override
        public void run() {
          database.contactDao().deleteAll();
          database.contactDao().insertAll(contacts);
          AppLogger.log(context, false, tag, "Work Transaction ended.....");
        }
      });

    } else {
      // The stored contacts are kept as they are when the provider returns no phone rows.
      if (phones != null) {
        phones.close();
      }
      return ListenableWorker.Result.a();
    }

    AppLogger.log(context, false, tag, "Work ended.....");
    return ListenableWorker.Result.d();
  }
}
