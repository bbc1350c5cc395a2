/*
 * Checks that a Drive backup removes the earlier backup only after its new upload worked. A local
 * Drive server is seeded with one file named WhatsAuto. While no exported WhatsAuto.xls exists, a
 * run leaves that file in place. Once the file is written, a second run leaves exactly one
 * WhatsAuto entry, holding the new bytes.
 */
package com.mibemex.whatsauto.services;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.DriveServer;

@RunWith(RobolectricTestRunner.class)
public class DriveServiceTest {
    @Test
    public void oldDriveBackupGoesOnlyOnceTheNewUploadSucceeded() throws Exception {
        DriveService service = Robolectric.buildService(DriveService.class).create().get();
        // The same intent is handled twice below.
        Intent backup = new Intent().putExtra(DriveService.driveModeExtra, 2);
        // the service's worker thread: the access token is awaited there
        Runnable upload = () -> service.onHandleIntent(backup);
        // Closing the server at the end stops it.
        try (DriveServer drive = new DriveServer()) {
            drive.names.put("old", "WhatsAuto");
            drive.contents.put("old", "old replies".getBytes());

            // no exported WhatsAuto.xls: the upload fails and the old backup stays
            Thread thread = new Thread(upload);
            thread.start();
            // join waits for onHandleIntent to return before the server's maps are read.
            thread.join();
            assertEquals("{old=WhatsAuto}", drive.names.toString());

            // The export file is read from the app's external Documents folder.
            File xls = new File(service.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "WhatsAuto.xls");
            Files.write(xls.toPath(), "new replies".getBytes());
            thread = new Thread(upload);
            thread.start();
            thread.join();
            // Only one entry remains and its name is WhatsAuto, so the old one was deleted after
            // the new content arrived.
            assertEquals("[WhatsAuto]", drive.names.values().toString());
            assertEquals("new replies", new String(drive.contents.values().iterator().next()));
        }
    }
}
