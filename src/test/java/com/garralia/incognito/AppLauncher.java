/*
 * A single Robolectric test that walks the app's activity chain from the launcher intent. Each
 * activity is built and resumed, the main looper is run forward, and the next activity the
 * previous one started is taken. Once nothing more is started, the last activity's decor view is
 * drawn with native graphics, so the PNG contains real pixels. The walk relies on every started
 * intent naming its component explicitly.
 */
package com.garralia.incognito;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does, from the launcher activity its manifest names, follows it to the
 * screen it reaches, prints that activity's name and saves a picture of the screen as
 * target/screen.png. Run with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws IOException, InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // If the manifest names no launcher activity, this is null. The loop then never runs, and
        // the later activity.getClass() throws NullPointerException.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        // Each activity that starts another is followed in turn. The loop ends on the first
        // activity that started nothing while its queue ran.
        while (intent != null) {
            activity = start(intent);
            // Advances the main looper's clock by 11 seconds and runs every task due in that
            // window, so delayed starts of the next activity happen before it is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            // getNextStartedActivity consumes the intent it returns and gives null when none is
            // left.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // The main loop goes on while images load on other threads.
        for (int i = 0; i < 20; i++) {
            // 20 rounds of 50 ms give other threads about a second to deliver results. Each round
            // then runs whatever those threads have posted to the main queue.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // activity holds the last one built, which is the screen the chain settled on.
        System.out.println("Reached " + activity.getClass().getName());
        View screen = activity.getWindow().getDecorView();
        // The decor view's size comes from the layout that setup() performed. A size of 0 would
        // make createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target directory must already exist, because FileOutputStream creates no directories
        // and throws FileNotFoundException otherwise.
        try (FileOutputStream out = new FileOutputStream(new File("target", "screen.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            // The class comes from the intent's explicit component. An intent without one would
            // throw NullPointerException here.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() drives the activity through create, start, post-create, resume and becoming
            // visible before returning it.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
