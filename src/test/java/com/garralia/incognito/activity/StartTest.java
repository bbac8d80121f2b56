/*
 * Follows a cold start from the splash screen to the main screen, checking the intent the splash
 * starts, the start-ad event it logs and the state of the first page.
 */
package com.garralia.incognito.activity;

import android.app.Activity;
import android.content.Intent;

import com.garralia.incognito.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static com.garralia.incognito.Robo.idle;
import static com.garralia.incognito.Robo.shown;
import static com.garralia.incognito.Robo.tabs;
import static com.garralia.incognito.Robo.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The splash screen waits for the start ad, opens the main screen and shows the ad over it.
     */
    @Test
    public void splashReachesStartPageWithOneTab() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Matches the whole log message, including the Bundle dump of the source parameter, so a
        // change to the placement name or the log format fails here.
        assertTrue(ShadowLog.getLogsForTag("EventLogger").stream()
                .anyMatch(item -> item.msg.equals("interstitial_shown Bundle[{source=it_app_start}]")));

        // The main screen is built from the splash's own intent rather than from a new one.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        assertTrue(shown(main, R.id.et));
        assertFalse(shown(main, R.id.c8));
        assertEquals("1", text(main, R.id.jr));
        assertEquals(1, tabs(main).size());
    }
}
