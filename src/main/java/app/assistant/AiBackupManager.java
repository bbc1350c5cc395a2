package app.assistant;

import android.content.Context;
import android.net.Uri;

import com.mibemex.whatsauto.Worker.AITextPromptCloudBackupRestoreWorker;
import com.mibemex.whatsauto.Worker.AITextPromptLocalBackupRestoreWorker;

import g1.O_2;
import g1.P_2;
import g1.y_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class AiBackupManager {
	private Context context;
	private SimpleDateFormat dateFormat;

	public AiBackupManager(Context context) {
		this.context = context;
		// The format uses underscores in place of separators, so the timestamp can be used in a
		// file name.
		this.dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm", Locale.getDefault());
	}

	public String getMimeType() {
		return "application/json";
	}

	public String buildBackupFileName() {
		String appName = context.getString(2131952698);
		// Minute precision: two backups started in the same minute get the same name.
		return String.format("WhatsAuto_%s_%s", appName, dateFormat.format(new Date()));
	}

	public UUID enqueueLocalBackup(Uri uri) {

		androidx.work.b_2.a_2 builder = new androidx.work.b_2.a_2();
		builder.f("mode", "backup");
		builder.f("uri", uri.toString());

		P_2 backupPrompts = new y_2.a_2(AITextPromptLocalBackupRestoreWorker.class)
				.k(builder.a())
				.b();

		O_2.j(context).e(backupPrompts);

		return backupPrompts.a();
	}

	public UUID enqueueLocalRestore(Uri uri) {

		androidx.work.b_2.a_2 builder = new androidx.work.b_2.a_2();
		builder.f("mode", "restore");
		builder.f("uri", uri.toString());

		P_2 restorePrompts = new y_2.a_2(AITextPromptLocalBackupRestoreWorker.class)
				.k(builder.a())
				.b();

		O_2.j(context).e(restorePrompts);

		return restorePrompts.a();
	}

	public UUID enqueueCloudBackup() {
		androidx.work.b_2.a_2 builder = new androidx.work.b_2.a_2();
		builder.f("mode", "backup");

		P_2 backupPrompts = new y_2.a_2(AITextPromptCloudBackupRestoreWorker.class)
				.k(builder.a())
				.b();

		O_2.j(context).e(backupPrompts);

		return backupPrompts.a();
	}


	public UUID enqueueCloudRestore() {
		androidx.work.b_2.a_2 builder = new androidx.work.b_2.a_2();
		builder.f("mode", "restore");

		// The restore is chained with a follow-up local worker that has no input data, and that
		// worker runs only after the restore. The returned id is the cloud restore's, not the
		// follow-up's.
		y_2 restorePrompts = new y_2.a_2(AITextPromptCloudBackupRestoreWorker.class)
				.k(builder.a())
				.b();


		// a() starts a chain, b() adds the next step, and the last a() enqueues the whole chain.
		O_2.j(context).a(restorePrompts)
				.b(new y_2.a_2(AITextPromptLocalBackupRestoreWorker.class).b())
				.a();

		return restorePrompts.a();
	}
}
