/*
 * Depending on input "mode", doWork either writes every prompt key from the AI DAO to the URI or
 * inserts each line read from it as a new prompt. The constructor posts an ongoing notification,
 * and success or failure replaces it with a result notification under the same id. The cloud
 * worker also calls toLine, so both kinds of backup use the same line format.
 */
package com.mibemex.whatsauto.Worker;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.ui.LogUtil;

import app.assistant.DefaultTemplates;

import model.AiMessage;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.mibemex.whatsauto.Database2;
import com.mibemex.whatsauto.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes prompt texts to, or reads them from, a content URI given as input "uri". The format is
 * one prompt per line in UTF-8.
 * A line break in a prompt is written as "\n" and a backslash as "\\", so each prompt stays on its line.
 */
public class AITextPromptLocalBackupRestoreWorker extends Worker {

    private Context context;
    private Database2 database;

    /**
     * The start notification is posted here, before doWork runs.
     */
    public AITextPromptLocalBackupRestoreWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

        this.context = context;
        this.database = Database2.getInstance(context);
        showStartNotification();
    }

    /** A prompt as one line of a backup: a line break becomes "\n" and a backslash "\\". */
    public static String toLine(String prompt) {
        return prompt.replace("\\", "\\\\").replace("\n", "\\n");
    }

    /** The prompt a backup line holds: "\n" gives back a line break and "\\" a backslash; any other character is itself. */
    private static String fromLine(String line) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int index = 0; index < line.length(); index++) {
            char character = line.charAt(index);
            if (character == '\\' && (line.startsWith("n", index + 1) || line.startsWith("\\", index + 1))) {
                character = line.charAt(++index) == 'n' ? '\n' : '\\';
            }
            stringBuilder.append(character);
        }
        return stringBuilder.toString();
    }

    /**
     * Opens the URI through the content resolver and writes each DAO key as one escaped UTF-8 line
     * ending in "\n". The writer is closed before the stream so its buffered text gets flushed.
     * Any exception is logged and shown, and the method returns failure.
     */
    private Result exportToUri() {
        try {
            Uri outputUri = Uri.parse(getInputData().getString("uri"));
            OutputStream outputStream = getApplicationContext().getContentResolver().openOutputStream(outputUri);
            OutputStreamWriter writer = new OutputStreamWriter(outputStream, StandardCharsets.UTF_8);
            for (String prompt : database.getAiDao().getKeys()) {
                prompt = toLine(prompt);
                writer.write(prompt + "\n");
            }

            writer.close();
            outputStream.close();
            showResultNotification();
        } catch (Exception e) {
            LogUtil.log(getApplicationContext(), true, e.toString());
            showNotification(context.getString(R.string.backup_failed), e.toString());
            return Result.failure();
        }

        return Result.success();
    }

    /**
     * Both the success title and the subtitle are chosen by mode.
     */
    private void showResultNotification() {
        String title = "";
        String sub_title = "";

        if (getInputData().getString("mode").equals("backup")) {
            title = context.getString(R.string.backup_added);
            sub_title = context.getString(R.string.backup_location_sub_title_success);
        } else {
            title = context.getString(R.string.restored);
            sub_title = context.getString(R.string.restore_location_sub_title_success);
        }

        showNotification(title, sub_title);
    }

    /**
     * Every line, including an empty one, becomes a prompt of type "text_prompt" with role "user"
     * and provider "chatgpt", stamped with the time it was read. readLine also splits on "\r", so
     * a CRLF ending never remains in a prompt. insertAll runs on the IO scheduler, and
     * blockingAwait keeps the worker waiting until the insert finishes or rethrows its error into
     * the catch. An empty file inserts an empty list.
     */
    private Result importFromUri() {
        try {
            Uri inputUri = Uri.parse(getInputData().getString("uri"));
            InputStream inputStream = getApplicationContext().getContentResolver().openInputStream(inputUri);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line;
            List<AiMessage> prompts = new ArrayList<>();
            while ((line = reader.readLine()) != null) {
                AiMessage prompt = new AiMessage();
                prompt.setType("text_prompt");
                line = fromLine(line);
                prompt.setText(line);
                prompt.setRole("user");
                prompt.setProvider("chatgpt");
                prompt.setTimestamp(System.currentTimeMillis());
                prompts.add(prompt);
            }

            database.getAiDao().insertAll(prompts).subscribeOn(Schedulers.io()).blockingAwait();
            reader.close();
            inputStreamReader.close();
            inputStream.close();
            showResultNotification();
        } catch (Exception e) {
            LogUtil.log(getApplicationContext(), true, e.toString());
            showNotification(context.getString(R.string.backup_failed), e.toString());
            return Result.failure();
        }

        return Result.success();
    }

    /**
     * Ongoing notification with an indeterminate progress bar, posted only when POST_NOTIFICATIONS
     * is granted.
     */
    private void showStartNotification() {
        String title;

        if (getInputData().getString("mode").equals("backup")) {
            title = context.getString(R.string.taking_backup);
        } else {
            title = context.getString(R.string.restoring_backup);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, DefaultTemplates.templateKey3);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        builder.setSmallIcon(R.mipmap.ic_launcher_round);
        builder.setContentTitle(title);
        builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        builder.setProgress(0, 0, true);
        builder.setOngoing(true);

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            NotificationManagerCompat.from(context).notify(Integer.parseInt(DefaultTemplates.templateKey3), builder.build());
        }
    }

    /**
     * Cancels the ongoing start notification first, then posts the result under the same id.
     */
    private void showNotification(String title, String title2) {
        NotificationManagerCompat.from(context).cancel(Integer.parseInt(DefaultTemplates.templateKey3));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, DefaultTemplates.templateKey3);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        builder.setSmallIcon(R.mipmap.ic_launcher_round);
        builder.setContentTitle(title);
        builder.setContentText(title2);
        builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            NotificationManagerCompat.from(context).notify(Integer.parseInt(DefaultTemplates.templateKey3), builder.build());
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        // A missing mode fails at once; any value other than "backup" runs an import.
        String mode = getInputData().getString("mode");

        if (mode == null) {
            return Result.failure();
        }

        if (mode.equals("backup")) {
            return exportToUri();
        } else {
            return importFromUri();
        }

    }
}
