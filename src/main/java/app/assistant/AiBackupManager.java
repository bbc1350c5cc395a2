/*
 * Queues prompt backup and restore jobs with WorkManager, either to a user-chosen Uri or to the
 * cloud, and returns each request's ID so callers can observe the job. Each job is a one-time
 * request whose input Data carries a "mode" of "backup" or "restore", plus the Uri as a string for
 * local jobs. A cloud restore is chained with a local worker that starts only after the restore
 * succeeds. buildBackupFileName and getMimeType supply a timestamped name and the JSON MIME type.
 */
package app.assistant;

import android.content.Context;
import android.net.Uri;

import com.mibemex.whatsauto.Worker.AITextPromptCloudBackupRestoreWorker;
import com.mibemex.whatsauto.Worker.AITextPromptLocalBackupRestoreWorker;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class AiBackupManager {
	private Context context;
	private SimpleDateFormat dateFormat;

	public AiBackupManager(Context context) {
		this.context = context;
		// Names have minute precision, so two names built within the same minute are identical.
		// SimpleDateFormat is not thread-safe, so this shared instance should be used from one
		// thread at a time.
		this.dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm", Locale.getDefault());
	}

	public String getMimeType() {
		return "application/json";
	}

	public String buildBackupFileName() {
		String appName = context.getString(2131952698);
		return String.format("WhatsAuto_%s_%s", appName, dateFormat.format(new Date()));
	}

	public UUID enqueueLocalBackup(Uri uri) {

		Data.Builder builder = new Data.Builder();
		builder.putString("mode", "backup");
		// Data holds only primitives and strings, so the Uri travels as its string form. A null
		// uri throws here, before anything is queued.
		builder.putString("uri", uri.toString());

		WorkRequest backupPrompts = new OneTimeWorkRequest.Builder(AITextPromptLocalBackupRestoreWorker.class)
				.setInputData(builder.build())
				.build();

		WorkManager.getInstance(context).enqueue(backupPrompts);

		return backupPrompts.getId();
	}

	public UUID enqueueLocalRestore(Uri uri) {

		Data.Builder builder = new Data.Builder();
		builder.putString("mode", "restore");
		builder.putString("uri", uri.toString());

		WorkRequest restorePrompts = new OneTimeWorkRequest.Builder(AITextPromptLocalBackupRestoreWorker.class)
				.setInputData(builder.build())
				.build();

		WorkManager.getInstance(context).enqueue(restorePrompts);

		return restorePrompts.getId();
	}

	public UUID enqueueCloudBackup() {
		Data.Builder builder = new Data.Builder();
		builder.putString("mode", "backup");

		WorkRequest backupPrompts = new OneTimeWorkRequest.Builder(AITextPromptCloudBackupRestoreWorker.class)
				.setInputData(builder.build())
				.build();

		WorkManager.getInstance(context).enqueue(backupPrompts);

		return backupPrompts.getId();
	}


	public UUID enqueueCloudRestore() {
		Data.Builder builder = new Data.Builder();
		builder.putString("mode", "restore");

		OneTimeWorkRequest restorePrompts = new OneTimeWorkRequest.Builder(AITextPromptCloudBackupRestoreWorker.class)
				.setInputData(builder.build())
				.build();


		// beginWith() starts a chain, then() adds the next step, and enqueue() enqueues the whole chain.
		WorkManager.getInstance(context).beginWith(restorePrompts)
				.then(new OneTimeWorkRequest.Builder(AITextPromptLocalBackupRestoreWorker.class).build())
				.enqueue();

		// Only the restore step's ID is returned. The chained local worker has its own ID, and
		// WorkManager marks it failed or cancelled if this step fails or is cancelled.
		return restorePrompts.getId();
	}
}
