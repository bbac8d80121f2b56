/*
 * Robolectric tests that drive MainActivity the way a user does, covering tabs, the card grid,
 * error views, link handling, data clearing and back navigation. Pages are never really loaded.
 * Tests call the WebViewClient and WebChromeClient callbacks by hand through the shadows, with
 * request and fail building what a load would report. Results are read back from the shadow's last
 * loaded URL, goBack count and clearHistory flag. Views are found by their generated ids, which
 * the tests use as they stand.
 */
package com.garralia.incognito.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garralia.incognito.R;
import com.garralia.incognito.views.dialog.ClearDataDialog;
import com.garralia.incognito.views.dialog.ProDialog;
import com.orhanobut.hawk.Hawk;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.DefaultItemTouchHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import unnamed.TabAdapter;
import unnamed.WebPageFragment;

import static com.garralia.incognito.Robo.click;
import static com.garralia.incognito.Robo.idle;
import static com.garralia.incognito.Robo.shown;
import static com.garralia.incognito.Robo.startMain;
import static com.garralia.incognito.Robo.tabs;
import static com.garralia.incognito.Robo.text;
import static com.garralia.incognito.Robo.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {

    @After
    public void settle() {
        // Runs what the last step posted so that animations and delayed tasks finish inside the
        // test that caused them.
        idle();
    }

    private static WebView web(WebPageFragment tab) {
        // The lookup is scoped to the tab's own view, so each fragment's kk view is found
        // separately. The fragment's view must already exist.
        return tab.getView().findViewById(R.id.kk);
    }

    private static void submit(MainActivity main, String text) {
        EditText bar = main.findViewById(R.id.cp);
        bar.setText(text);
        // Only an ACTION_DOWN Enter is dispatched, so the bar must react to the key-down alone.
        // idle then runs what that posts.
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    private static WebResourceRequest request(String url) {
        return request(url, true);
    }

    private static WebResourceRequest request(String url, boolean mainFrame) {
        // Every request answers GET, no redirect, a user gesture and no headers; only the URL and
        // the main-frame flag vary.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return mainFrame;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    private static void fail(WebView web, int code) {
        fail(web, code, request("http://example.com/"));
    }

    private static void fail(WebView web, int code, WebResourceRequest request) {
        shadowOf(web).getWebViewClient().onReceivedError(web, request, new WebResourceError() {
            public int getErrorCode() {
                return code;
            }

            public CharSequence getDescription() {
                return "error " + code;
            }
        });
    }

    private static SwipeRecyclerView grid(MainActivity main) {
        return main.findViewById(R.id.df);
    }

    private static TabAdapter cards(MainActivity main) {
        // The grid wraps the adapter it was given, and getOriginAdapter returns that inner
        // TabAdapter. The cast fails if the grid holds another type.
        return (TabAdapter) grid(main).getOriginAdapter();
    }

    private static View card(MainActivity main, int position) {
        // findViewHolderForAdapterPosition returns null for a card that is not laid out, so this
        // throws NullPointerException if that position has no view.
        return grid(main).findViewHolderForAdapterPosition(position).itemView;
    }

    private static ResolveInfo app(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        // Only a package name and an activity name of package plus ".Main" are filled in, which is
        // enough for the package manager shadow to resolve an intent to this app.
        info.activityInfo.name = packageName + ".Main";
        return info;
    }

    private static void offline(MainActivity main) {
        // Code that asks ConnectivityManager for the active network afterwards gets null.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * A swipe of the card at position, as SwipeRecyclerView's touch helper reports it.
     */
    private static void swipe(MainActivity main, int position) {
        SwipeRecyclerView grid = grid(main);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        try {
            // The private mItemTouchHelper field is read by reflection. If it is renamed, the
            // ReflectiveOperationException becomes an AssertionError that fails the test.
            Field helper = SwipeRecyclerView.class.getDeclaredField("mItemTouchHelper");
            helper.setAccessible(true);
            ((DefaultItemTouchHelper) helper.get(grid)).getOnItemMoveListener().onItemDismiss(holder);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    private static MainActivity withTabs(int count) {
        MainActivity main = startMain();
        // Each round clicks d8 and then jt. A count of 3 runs two rounds on top of the tab
        // startMain already holds, and 0 or 1 runs none.
        for (int i = 1; i < count; i++) {
            click(main, R.id.d8);
            click(main, R.id.jt);
        }
        return main;
    }

    @Test
    public void addressLoadsInCurrentTabWithProgress() {
        MainActivity main = startMain();
        submit(main, "example.com");
        WebView web = web(tabs(main).get(0));
        assertEquals("http://example.com", shadowOf(web).getLastLoadedUrl());
        assertEquals("http://example.com", text(main, R.id.cp));
        assertTrue(shown(main, R.id.c8));

        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // Progress 40 is expected to show the tab's g2 view, and progress 100 to hide it.
        chrome.onProgressChanged(web, 40);
        assertTrue(tabs(main).get(0).getView().findViewById(R.id.g2).getVisibility() == View.VISIBLE);
        chrome.onProgressChanged(web, 100);
        assertFalse(tabs(main).get(0).getView().findViewById(R.id.g2).getVisibility() == View.VISIBLE);
    }

    @Test
    public void failedPagesShowTheirScreenAndThumbnail() {
        MainActivity main = startMain();
        submit(main, "example.com");
        WebPageFragment tab = tabs(main).get(0);
        View page = tab.getView();
        // A failed sub-resource (isForMainFrame false) must leave the page and eu as they were.
        // Only the main-frame failure after it brings up eu in place of the WebView.
        fail(web(tab), WebViewClient.ERROR_HOST_LOOKUP, request("http://example.com/logo.png", false));
        assertEquals(View.VISIBLE, web(tab).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.eu).getVisibility());
        fail(web(tab), WebViewClient.ERROR_HOST_LOOKUP);
        assertEquals(View.VISIBLE, page.findViewById(R.id.eu).getVisibility());
        assertEquals(View.GONE, web(tab).getVisibility());
        assertEquals(96, tab.getThumbnail().getHeight());

        // A second, different error replaces the first: ev shows, eu hides, and the thumbnail
        // height changes with it.
        fail(web(tab), WebViewClient.ERROR_CONNECT);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ev).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.eu).getVisibility());
        assertEquals(80, tab.getThumbnail().getHeight());

        // After onPageStarted, an ERROR_UNKNOWN failure is expected to show neither error view and
        // to keep the WebView visible.
        shadowOf(web(tab)).getWebViewClient().onPageStarted(web(tab), "http://example.com/", null);
        fail(web(tab), WebViewClient.ERROR_UNKNOWN);
        assertEquals(View.GONE, page.findViewById(R.id.ev).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.eu).getVisibility());
        assertEquals(View.VISIBLE, web(tab).getVisibility());
    }

    @Test
    public void reloadSubmitsTheBarAgainAndRetryWaitsForTheNetwork() {
        MainActivity main = startMain();
        submit(main, "example.com");
        WebPageFragment tab = tabs(main).get(0);
        fail(web(tab), WebViewClient.ERROR_CONNECT);
        ((EditText) main.findViewById(R.id.cp)).setText("example.org");
        // cp was edited without submitting. Clicking bq is expected to load cp's current text,
        // example.org, rather than the URL that failed.
        click(tab.getView().findViewById(R.id.bq));
        assertEquals("http://example.org", shadowOf(web(tab)).getLastLoadedUrl());

        // Offline, clicking bp after a host-lookup failure is expected to toast and to keep eu on
        // screen instead of reloading.
        offline(main);
        fail(web(tab), WebViewClient.ERROR_HOST_LOOKUP);
        click(tab.getView().findViewById(R.id.bp));
        assertEquals("No internet, please check your internet connection!", toast());
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.eu).getVisibility());
    }

    @Test
    public void linksOpenInTheTabInTheirAppOrAtTheirFallback() {
        MainActivity main = startMain();
        submit(main, "example.com");
        WebView web = web(tabs(main).get(0));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The client takes over an http(s) link (returns true) and loads it into the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://example.org/next")));
        assertEquals("https://example.org/next", shadowOf(web).getLastLoadedUrl());

        // Only an app registered for a VIEW intent with the BROWSABLE category is started. The
        // started intent is matched by its data URI.
        Intent mail = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:someone@example.com"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(mail, app("com.example.mail"));
        assertTrue(client.shouldOverrideUrlLoading(web, request("mailto:someone@example.com")));
        assertEquals(mail.getData(), shadowOf(main).getNextStartedActivity().getData());
        // An app that doesn't open links from a browser isn't started by a page.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("notes:today")),
                app("com.example.notes"));
        assertTrue(client.shouldOverrideUrlLoading(web, request("notes:today")));
        assertNull(shadowOf(main).getNextStartedActivity());

        client.shouldOverrideUrlLoading(web, request("intent://scan/#Intent;scheme=zxing;package=com.example.scanner;"
                + "S.browser_fallback_url=https%3A%2F%2Fexample.net%2F;end"));
        assertEquals("https://example.net/", shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, request("intent://scan/#Intent;scheme=zxing;package=com.example.scanner;"
                + "S.browser_fallback_url=file%3A%2F%2F%2Fsdcard%2Fpage.html;end"));
        assertEquals("https://example.net/", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void tabGridShowsSelectsAndAddsTabs() {
        MainActivity main = startMain();
        submit(main, "example.com");
        click(main, R.id.d8);
        assertTrue(shown(main, R.id.gm));
        assertFalse(shown(main, R.id.ej));
        // The grid is expected to hold one card, the current tab, already marked selected.
        assertEquals(1, cards(main).getItemCount());
        assertTrue(cards(main).isSelected(0));

        // jt is expected to close the grid and add a tab, and jr and js both show the new count.
        click(main, R.id.jt);
        assertFalse(shown(main, R.id.gm));
        assertTrue(shown(main, R.id.et));
        assertEquals("2", text(main, R.id.jr));
        assertEquals("2", text(main, R.id.js));

        click(main, R.id.d8);
        assertEquals(2, cards(main).getItemCount());
        // The added tab is the selected card. Clicking card 0 closes the grid, selects it, and
        // unhides that tab's fragment.
        assertTrue(cards(main).isSelected(1));
        click(card(main, 0));
        assertFalse(shown(main, R.id.gm));
        assertTrue(cards(main).isSelected(0));
        assertTrue(shown(main, R.id.c8));
        assertFalse(tabs(main).get(0).isHidden());
    }

    @Test
    public void newTabOfflineShowsTheOfferInstead() {
        MainActivity main = startMain();
        // startMain leaves a ProDialog as the latest dialog. It is dismissed here so that a second
        // one can be told apart by identity.
        ProDialog first = (ProDialog) ShadowDialog.getLatestDialog();
        first.dismiss();
        offline(main);
        click(main, R.id.d8);
        click(main, R.id.jt);
        // Offline, jt is expected to show a fresh ProDialog instead of adding a tab, so jr stays
        // at 1.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProDialog);
        assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1", text(main, R.id.jr));
    }

    @Test
    public void swipedCardsCloseAndTheLastOneResets() {
        MainActivity main = withTabs(3);
        click(main, R.id.d8);
        // Swiping away the last of three cards selects the new last card, position 1, and jr drops
        // to 2.
        swipe(main, 2);
        assertEquals(2, cards(main).getItemCount());
        assertTrue(cards(main).isSelected(1));
        assertEquals("2", text(main, R.id.jr));

        // The WebViews are captured before the swipe because tabs() is rebuilt from the fragment
        // manager on each call.
        WebView swiped = web(tabs(main).get(0));
        WebView kept = web(tabs(main).get(1));
        swipe(main, 0);
        assertTrue(cards(main).isSelected(0));
        // Only the closed tab's WebView is expected to have its history cleared.
        assertTrue(shadowOf(swiped).wasClearHistoryCalled());
        assertFalse(shadowOf(kept).wasClearHistoryCalled());
        assertEquals(1, tabs(main).size());

        // Swiping the only remaining card is expected to clear cookies, keep one card and close
        // the grid.
        CookieManager.getInstance().setCookie("https://example.com", "id=1");
        swipe(main, 0);
        assertNull(CookieManager.getInstance().getCookie("https://example.com"));
        assertEquals(1, cards(main).getItemCount());
        assertEquals("1", text(main, R.id.jr));
        assertFalse(shown(main, R.id.gm));
    }

    @Test
    public void clearingAsksOnlyWithSeveralTabsUntilToldNotTo() {
        MainActivity main = withTabs(2);
        click(main, R.id.d8);
        // With two tabs, cz is expected to open ClearDataDialog instead of clearing at once.
        click(main, R.id.cz);
        ClearDataDialog dialog = (ClearDataDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("2", text(main, R.id.jr));

        // d7 shows eb and stores true under the Hawk key "checked". jk then clears down to one tab
        // and closes the dialog.
        click(dialog.findViewById(R.id.d7));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.eb).getVisibility());
        assertTrue(Hawk.get("checked", false));
        click(dialog.findViewById(R.id.jk));
        assertFalse(dialog.isShowing());
        assertEquals("1", text(main, R.id.jr));
        assertEquals(1, tabs(main).size());

        click(main, R.id.d8);
        click(main, R.id.jt);
        // With the choice stored, the latest dialog is expected to stay the old one while the
        // count returns to 1. The tab just added by jt is therefore cleared without asking.
        main.findViewById(R.id.cy).setScaleX(1f);
        click(main, R.id.cy);
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
        assertEquals("1", text(main, R.id.jr));
    }

    @Test
    public void backLeavesGridBarHistoryTabThenExits() {
        MainActivity main = startMain();
        submit(main, "example.com");
        WebView web = web(tabs(main).get(0));
        click(main, R.id.d8);
        // The first back only closes the grid.
        main.onBackPressed();
        assertFalse(shown(main, R.id.gm));

        // Clicking cp hides d8, and the back after it is expected to bring d8 back.
        click(main, R.id.cp);
        assertFalse(shown(main, R.id.d8));
        main.onBackPressed();
        idle();
        assertTrue(shown(main, R.id.d8));

        // While the WebView reports history, back calls goBack exactly once instead of closing
        // anything.
        shadowOf(web).setCanGoBack(true);
        main.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());

        // With no history, back on the only tab is expected to keep one tab and show et. The next
        // back does not finish, and the third starts ExitActivity, finishes and clears the cookie
        // set here.
        shadowOf(web).setCanGoBack(false);
        CookieManager.getInstance().setCookie("https://example.com", "id=1");
        main.onBackPressed();
        idle();
        assertTrue(shown(main, R.id.et));
        assertEquals("1", text(main, R.id.jr));
        main.onBackPressed();
        idle();
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNull(CookieManager.getInstance().getCookie("https://example.com"));
    }

    @Test
    public void backClosesATabAndDropsItsPageWhileOthersRemain() {
        MainActivity main = withTabs(2);
        submit(main, "example.com");
        // The tab at position 1 is the one expected to be closed after the submit.
        WebPageFragment closed = tabs(main).get(1);
        WebView web = web(closed);
        // The first back folds the search bar, the second closes the tab.
        main.onBackPressed();
        idle();
        main.onBackPressed();
        idle();
        assertEquals("1", text(main, R.id.jr));
        // isAdded false means the fragment has left the manager, and its WebView's history was
        // cleared with it.
        assertFalse(closed.isAdded());
        assertTrue(shadowOf(web).wasClearHistoryCalled());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeCardsShowTheScaledPage() {
        MainActivity main = startMain();
        submit(main, "example.com");
        WebPageFragment tab = tabs(main).get(0);
        // A WebView here takes no frame from layout(), so its size is set as its edges.
        web(tab).setRight(800);
        // With the WebView at 800×400, the expected 320×160 thumbnail is both sides scaled by 0.4,
        // keeping the 2:1 shape.
        web(tab).setBottom(400);
        click(main, R.id.d8);
        assertEquals(320, tab.getThumbnail().getWidth());
        assertEquals(160, tab.getThumbnail().getHeight());
    }

    @Test
    public void fullScreenVideoHidesTheToolbarUntilItEnds() {
        MainActivity main = startMain();
        WebChromeClient chrome = shadowOf(web(tabs(main).get(0))).getWebChromeClient();
        // An empty view and a no-op callback are enough: onShowCustomView is expected to hide ej,
        // and onHideCustomView to show it again.
        chrome.onShowCustomView(new View(main), () -> { });
        assertFalse(shown(main, R.id.ej));
        chrome.onHideCustomView();
        assertTrue(shown(main, R.id.ej));
    }

    @Test
    public void viewIntentsOpenInATabAtLaunchAndLater() {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/"));
        // The VIEW intent is given at build time, so the launch path itself loads example.org into
        // the first tab.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        idle();
        MainActivity main = controller.get();
        assertEquals("https://example.org/", shadowOf(web(tabs(main).get(0))).getLastLoadedUrl());
        fail(web(tabs(main).get(0)), WebViewClient.ERROR_HOST_LOOKUP);

        // newIntent delivers a second VIEW intent to the running activity, which is expected to
        // open a second tab rather than reuse the first.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.net/")));
        idle();
        assertEquals("2", text(main, R.id.jr));
        assertEquals("https://example.net/", shadowOf(web(tabs(main).get(1))).getLastLoadedUrl());

        // The grid's cards show the tabs' thumbnails: the first tab's is its error picture.
        click(main, R.id.d8);
        ImageView thumbnail = card(main, 0).findViewById(R.id.tab_thumbnail);
        assertEquals(96, tabs(main).get(0).getThumbnail().getHeight());
        // The card's drawable must hold the same bitmap the first tab's getThumbnail returns,
        // while the second card remains selected.
        assertEquals(tabs(main).get(0).getThumbnail(), ((BitmapDrawable) thumbnail.getDrawable()).getBitmap());
        assertTrue(cards(main).isSelected(1));
    }
}
