package com.garralia.incognito.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garralia.incognito.R;
import com.garralia.incognito.views.dialog.AboutDialog;
import com.garralia.incognito.views.dialog.FeedbackDialog;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.garralia.incognito.Robo.click;
import static com.garralia.incognito.Robo.idle;
import static com.garralia.incognito.Robo.startMain;
import static com.garralia.incognito.Robo.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.garralia.incognito";

    @After
    public void settle() {
        idle();
    }

    /**
     * Opens the settings popup from the toolbar and clicks one of its rows.
     */
    private static void popup(MainActivity main, int row) {
        // Each row click must close the popup, so a row that leaves it open fails here rather than
        // later in the calling test.
        click(main, R.id.e8);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(row));
        assertFalse(popup.isShowing());
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity() removes the intent it returns, so a second call after a single
        // click would see null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aboutShowsTheVersionOpensTheStoreAndCloses() {
        MainActivity main = startMain();
        popup(main, R.id.jg);
        AboutDialog about = (AboutDialog) ShadowDialog.getLatestDialog();
        assertEquals("Version 1.0\nAll right copyrighted", ((TextView) about.findViewById(R.id.k3)).getText().toString());
        click(about.findViewById(R.id.jj));
        assertEquals(Uri.parse("market://details?id=com.garralia.incognito"), next(main).getData());

        // With no store app the web page opens instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Main";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), browser);
        click(about.findViewById(R.id.jj));
        assertEquals(Uri.parse(STORE_PAGE), next(main).getData());

        // Both ji and gq must dismiss the dialog; a second dialog is opened to test gq because the
        // first one is already closed.
        click(about.findViewById(R.id.ji));
        assertFalse(about.isShowing());
        popup(main, R.id.jg);
        AboutDialog again = (AboutDialog) ShadowDialog.getLatestDialog();
        click(again.findViewById(R.id.gq));
        assertFalse(again.isShowing());
    }

    @Test
    public void settingsScreenRowsDoWhatTheySay() {
        MainActivity main = startMain();
        popup(main, R.id.jz);
        Intent intent = next(main);
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // The settings screen is built from the very intent the popup started, so it sees whatever
        // extras the main screen put there.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();

        click(settings, R.id.gn);
        assertEquals(Uri.parse(STORE_PAGE), next(settings).getData());
        click(settings, R.id.gu);
        // The share row starts a chooser: the ACTION_SEND intent sits in its EXTRA_INTENT extra,
        // and its text ends with the store page.
        Intent share = next(settings).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_PAGE));
        click(settings, R.id.go);
        assertEquals(Uri.parse("market://details?id=com.garralia.incognito"), next(settings).getData());
        click(settings, R.id.gl);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AboutDialog);
        click(settings, R.id.gp);
        assertTrue(ShadowDialog.getLatestDialog() instanceof FeedbackDialog);
        click(settings, R.id.du);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void feedbackNeedsTextThenGoesToASendingApp() {
        startMain();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, R.id.gp);
        FeedbackDialog feedback = (FeedbackDialog) ShadowDialog.getLatestDialog();
        // Submitting while the comment field is empty only shows a toast and keeps the dialog
        // open.
        click(feedback.findViewById(R.id.k2));
        assertEquals("Please write your comment before submit!", toast());
        assertTrue(feedback.isShowing());

        ((EditText) feedback.findViewById(R.id.cu)).setText("Add a dark theme");
        click(feedback.findViewById(R.id.k2));
        Intent send = next(settings).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The sent text begins with the comment followed by a blank line, and further on contains
        // "Android".
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Add a dark theme\n\n"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Android"));
        // Hawk.get returns the default false when the key is missing, so this passes only if the
        // dialog stored true.
        assertTrue(Hawk.get("feedback_sent", false));
        assertFalse(feedback.isShowing());
    }

    @Test
    public void exitWipesCookiesAndFinishes() {
        MainActivity main = startMain();
        CookieManager.getInstance().setCookie("https://example.com", "id=1");
        popup(main, R.id.jn);
        // After the exit row the cookie set above must be gone and the main screen must be
        // finishing.
        assertNull(CookieManager.getInstance().getCookie("https://example.com"));
        assertTrue(main.isFinishing());
    }
}
