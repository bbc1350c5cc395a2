package com.mibemex.whatsauto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the app as Android's launcher does: the manifest's MAIN/LAUNCHER activity, resolved through
 * the package manager. Writes the texts on the screen to target/start.txt (and the test's output) and
 * a screenshot (-Dshot=path, default target/start.png).
 * Run with: mvn -q test -Dtest=StartApp && cat target/start.txt
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Android starts the manifest's content providers with the process (the startup provider starts
        // WorkManager); Robolectric does not, so they are started here as the system would.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.mibemex.whatsauto.androidx-startup");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The test relies on the manifest declaring a MAIN/LAUNCHER activity for this package.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app, launcher.activityInfo.name);
        // asSubclass fails at once if the resolved class is not an Activity.
        Class<? extends Activity> activity = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(activity, launch).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            View screen = controller.get().getWindow().getDecorView();
            // Measuring at exactly 720 × 1280 makes the layout match the bitmap below; without
            // measure and layout the views have zero size and draw nothing.
            screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 720, 1280);
            StringBuilder texts = new StringBuilder("Started " + launcher.activityInfo.name + "; on the screen:\n");
            collectTexts(screen, texts);
            Bitmap shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            // Under the NATIVE graphics mode, draw renders real pixels into the bitmap.
            screen.draw(new Canvas(shot));
            String path = System.getProperty("shot", "target/start.png");
            try (FileOutputStream out = new FileOutputStream(path)) {
                // PNG is lossless, so the quality of 100 has no effect.
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            texts.append("Screenshot: ").append(path).append('\n');
            System.out.print(texts);
            // The path is relative to the working directory, and Files.write does not create the
            // target directory.
            Files.write(Paths.get("target/start.txt"), texts.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out; the rest are listed depth-first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }
}
