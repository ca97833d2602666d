package com.pellavia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app under Robolectric from the manifest's launcher: the splash counts down, then the
 * main screen opens. Prints each activity shown and saves a PNG of it under target/screens/.
 * Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is null when the app has no launcher activity, and then nothing runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Activity activity = show(intent);
            // Cleared so that only an activity started from this screen continues the chain.
            intent = null;
            // the splash counts down on its own timer thread; Robolectric's clock follows along
            for (int s = 0; s < 10 && intent == null; s++) {
                Thread.sleep(1000);
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    private static Activity show(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();
        // The decor gets its size from the layout done in setup. A zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Files are named by simple class name, so showing the same activity twice overwrites its
        // PNG.
        File png = new File(dir, cls.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("activity shown: " + cls.getName() + " -> " + png.getPath());
        return activity;
    }
}
