/*
 * Static helpers shared by the Robolectric tests, all built on shadowOf(main looper).idleFor,
 * which advances the test clock and runs every task due in that window. click and startMain idle
 * afterwards, so a test can assert right after them. until adds real sleeps so results from other
 * threads can reach the queue. The view helpers fail with NullPointerException or
 * ClassCastException when an id is absent or belongs to another view type.
 */
package com.garralia.incognito;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garralia.incognito.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.WebPageFragment;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: running the main thread's queue, clicks as a user makes them, and the
 * browser's screen.
 */
public final class Robo {

    private Robo() {
    }

    /**
     * Runs the main thread's queue as time passes, animations included.
     */
    public static void idle(long millis) {
        // Only the main looper moves. Background threads keep real time, which is why until also
        // sleeps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void idle() {
        // 400 ms is longer than ViewUtils' 300 ms duration, so those animations and their end
        // actions finish within one call.
        idle(400);
    }

    /**
     * Runs the main thread's queue until the condition holds, while work on other threads (a
     * network call) finishes; five seconds at the most.
     */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 20 ms and runs 20 ms of queue time, for at most 250 rounds: about five
        // seconds. The loop stops as soon as the condition holds.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(20);
        }
        // The final check reports the state after the last round; false means time ran out.
        return condition.getAsBoolean();
    }

    /**
     * A click, and the frames after it: click handlers take no second click until the queue runs.
     */
    public static void click(View view) {
        // performClick runs the listener synchronously. idle then runs what it posted, such as
        // animations and delayed enabling.
        view.performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static String text(Activity activity, int id) {
        // Throws ClassCastException if the view with this id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static boolean shown(Activity activity, int id) {
        // Only VISIBLE counts, so INVISIBLE and GONE both read false. Parents' visibility is not
        // considered.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The tab fragments the activity holds.
     */
    public static List<WebPageFragment> tabs(MainActivity activity) {
        List<WebPageFragment> tabs = new ArrayList<>();
        // getFragments lists only fragments added directly to the activity's manager, in the
        // manager's order; child fragments are not searched. The list is rebuilt on every call, so
        // it does not follow later changes.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WebPageFragment) {
                tabs.add((WebPageFragment) fragment);
            }
        }
        return tabs;
    }

    public static MainActivity startMain() {
        // setup() creates and resumes the activity. The idle that follows runs what creation
        // posted before the test starts using it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }
}
