/*
 * Tests the ad layer: interstitial loading, preloading and showing through AdHelper, the timeout
 * guard used while waiting for an ad, native banner fallback between networks, and the reading of
 * stored consent. InterstitialAd and NativeBannerAd expose static sets of failing ids, which tests
 * fill to force failures and settle() clears afterwards. Outcomes are read from Record callbacks
 * and from messages logged under EventLogger and under an empty tag.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.garralia.incognito.R;
import com.garralia.incognito.activity.MainActivity;
import com.garralia.incognito.activity.SplashActivity;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.garralia.incognito.Robo.click;
import static com.garralia.incognito.Robo.idle;
import static com.garralia.incognito.Robo.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    /**
     * Writes down what becomes of an ad request.
     */
    static class Record extends AdCallback {
        /**
         * Steps are appended in call order and compared as whole lists, so a callback fired twice
         * shows up as a duplicate entry.
         */
        final List<String> steps = new ArrayList<>();

        @Override
        public void onAdLoaded() {
            steps.add("loaded");
        }

        @Override
        public void onAdFailed() {
            steps.add("failed");
        }

        @Override
        public void onAdShown() {
            steps.add("shown");
        }
    }

    @After
    public void settle() {
        idle();
        // Both sets are static, so a failure forced in one test would otherwise carry into the
        // next.
        InterstitialAd.failingAdUnitIds.clear();
        NativeBannerAd.failingPlacementIds.clear();
    }

    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static boolean shown(String placement) {
        // Compares whole messages, so the source value must equal the placement exactly rather
        // than merely contain it.
        return logged("EventLogger").contains("interstitial_shown Bundle[{source=" + placement + "}]");
    }

    @Test
    public void splashGoesOnAtOnceWhenTheStartAdFailsAndOnlyOnce() {
        // Failures are keyed by ad unit id, so the it_app_start placement is made to fail through
        // "interstitial_app_start".
        InterstitialAd.failingAdUnitIds.add("interstitial_app_start");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // After a further 11000 ms no second activity has been started, and no start ad was logged
        // as shown.
        idle(11000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(shown("it_app_start"));
    }

    @Test
    public void splashGoesOnAtOnceAndShowsAStartAdLoadedBeforeIt() {
        // A null callback is accepted here; the ad is loaded before the splash exists, so the
        // splash moves on immediately and shows it.
        AdHelper.loadAd(RuntimeEnvironment.getApplication(), "it_app_start", null);
        idle();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Counting occurrences rather than checking presence catches the ad being shown twice.
        assertEquals(1, Collections.frequency(logged("EventLogger"), "interstitial_shown Bundle[{source=it_app_start}]"));
    }

    @Test
    public void timeoutRunsTheCallbackOnceWhicheverComesFirst() {
        int[] runs = {0};
        TimeoutListener late = new TimeoutListener(() -> runs[0]++);
        // The timeout fires first and the load arrives after it; runs goes from 0 to 1, not to 2.
        new TimeoutRunnable(late, late.callback).run();
        late.onAdLoaded();
        idle();
        assertEquals(1, runs[0]);

        TimeoutListener early = new TimeoutListener(() -> runs[0]++);
        // Here a failure comes first, then the timeout and a load; the callback still runs only
        // once more, taking runs from 1 to 2.
        early.onAdFailed();
        idle();
        new TimeoutRunnable(early, early.callback).run();
        early.onAdLoaded();
        idle();
        assertEquals(2, runs[0]);
    }

    @Test
    public void closingATabShowsTheReadyInterstitialAndExitShowsItsOwn() {
        MainActivity main = startMain();
        // The tab-close interstitial must be ready as soon as the main screen starts, and ready
        // again after it is shown.
        assertTrue(AdHelper.isReady(main, "it_tab_close"));
        click(main, R.id.d8);
        click(main, R.id.cz);
        assertTrue(shown("it_tab_close"));
        assertTrue(AdHelper.isReady(main, "it_tab_close"));

        // Finishing is checked after two back presses, and the exit ad must be logged under its
        // own placement, it_app_exit.
        main.onBackPressed();
        idle();
        main.onBackPressed();
        idle();
        assertTrue(main.isFinishing());
        assertTrue(shown("it_app_exit"));
    }

    @Test
    public void publicCallsLoadPreloadShowAndReportFailures() {
        Context context = startMain();
        Record fresh = new Record();
        AdHelper.loadAd(context, "it_app_exit", fresh);
        idle();
        assertTrue(AdHelper.isReady(context, "it_app_exit"));
        AdHelper.showAppOpen(context, "it_app_exit");
        idle();
        assertEquals(Arrays.asList("loaded", "shown"), fresh.steps);
        // Showing consumes the loaded ad, so the placement is no longer ready.
        assertFalse(AdHelper.isReady(context, "it_app_exit"));

        Record preloaded = new Record();
        Record again = new Record();
        AdHelper.preloadAd(context, "it_app_exit", preloaded);
        // A second preload of the same placement must leave the first callback in charge: only
        // preloaded sees loaded and shown, and again sees nothing.
        AdHelper.preloadAd(context, "it_app_exit", again);
        idle();
        AdHelper.showInterstitial(context, "it_app_exit");
        idle();
        assertEquals(Arrays.asList("loaded", "shown"), preloaded.steps);
        assertEquals(Collections.emptyList(), again.steps);

        InterstitialAd.failingAdUnitIds.add("interstitial_app_exit");
        Record failing = new Record();
        AdHelper.loadAd(context, "it_app_exit", failing);
        idle();
        assertEquals(Arrays.asList("failed"), failing.steps);
        assertFalse(AdHelper.isReady(context, "it_app_exit"));
        // Showing a placement whose load failed adds no step, so failing still holds only
        // "failed".
        AdHelper.showAppOpen(context, "it_app_exit");
        idle();
        assertEquals(Arrays.asList("failed"), failing.steps);
    }

    @Test
    public void nativeBannerFallsBackToTheNextNetworkUntilNoneIsLeft() {
        Context context = startMain();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A Wi-Fi network is marked active before the first banner request.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NativeBannerAd.failingPlacementIds.add("native_banner_main");
        FrameLayout container = new FrameLayout(context);
        Record record = new Record();
        AdHelper.loadBanner(context, "nb_main", container, 80, record);
        idle();
        // Sorted because only the set of steps is checked, not whether loaded or shown came first.
        Collections.sort(record.steps);
        assertEquals(Arrays.asList("loaded", "shown"), record.steps);
        assertTrue(container.getChildAt(0) instanceof NativeAdLayout);
        // The line logged under the empty tag names the placement, the fallback network and its
        // placement id, showing the backup was used after native_banner_main failed.
        assertTrue(logged("").contains("nb_main on facebook_backup: native_banner_main_backup"));

        // On a metered network the lighter template takes the custom layout's place.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        AdHelper.loadBanner(context, "nb_main", container, 80, new Record());
        idle();
        // One child after the second request means the old banner was replaced rather than added
        // to, and the new child is not a NativeAdLayout.
        assertEquals(1, container.getChildCount());
        assertFalse(container.getChildAt(0) instanceof NativeAdLayout);

        NativeBannerAd.failingPlacementIds.add("native_banner_main_backup");
        FrameLayout empty = new FrameLayout(context);
        Record exhausted = new Record();
        AdHelper.loadBanner(context, "nb_main", empty, 80, exhausted);
        idle();
        // With both placements failing, the callback gets only "failed" and nothing is added to
        // the container.
        assertEquals(Arrays.asList("failed"), exhausted.steps);
        assertEquals(0, empty.getChildCount());
    }

    @Test
    public void storedConsentReachesTheListenerWhenValid() {
        Context context = startMain();
        String[] answers = {
                "{\"personalized_ads\":true,\"updated_at\":1700000000000}",
                "{\"personalized_ads\":false,\"updated_at\":0}",
                "{\"personalized_ads\":false",
        };
        for (String answer : answers) {
            // Each answer is written Base64-encoded over the same key with commit(), which
            // completes the write before returning.
            context.getSharedPreferences("stack_consent_file", Context.MODE_PRIVATE).edit()
                    .putString("stack_consent_data", Base64.encodeToString(answer.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT))
                    .commit();
        }
        List<String> consents = new ArrayList<>();
        for (String message : logged("EventLogger")) {
            if (message.startsWith("consent_changed")) {
                consents.add(message);
            }
        }
        // Of the three writes only the first produces a consent_changed event; the third answer is
        // not valid JSON.
        assertEquals(Arrays.asList("consent_changed Bundle[{source=personalized}]"), consents);

        List<ConsentData> later = new ArrayList<>();
        new ConsentWatcher().registerConsentListener(context, later::add);
        context.getSharedPreferences("stack_consent_file", Context.MODE_PRIVATE).edit()
                .putString("stack_consent_data", Base64.encodeToString(answers[0].getBytes(StandardCharsets.UTF_8), Base64.DEFAULT))
                .commit();
        // A listener registered later must receive the valid answer exactly once when it is
        // written again.
        assertEquals(1, later.size());
    }
}
