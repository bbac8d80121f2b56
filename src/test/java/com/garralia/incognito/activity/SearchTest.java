/*
 * Exercises the address bar, the suggestion list, the shortcuts and URL building of the main
 * screen against two local HTTP servers started once per class. The working SuggestionServer
 * answers from stubs/suggest/words.txt, and its address goes into the suggest.url system property
 * that SuggestionParser reads. The second server always returns a truncated XML body so the
 * parser's error path can be reached. Most assertions read the last URL that the Robolectric
 * WebView shadow of the first tab was asked to load.
 */
package com.garralia.incognito.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garralia.incognito.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import suggest.SuggestionServer;
import unnamed.AppUtils;
import unnamed.SuggestionParser;

import static com.garralia.incognito.Robo.click;
import static com.garralia.incognito.Robo.idle;
import static com.garralia.incognito.Robo.shown;
import static com.garralia.incognito.Robo.startMain;
import static com.garralia.incognito.Robo.tabs;
import static com.garralia.incognito.Robo.text;
import static com.garralia.incognito.Robo.toast;
import static com.garralia.incognito.Robo.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Shared by every test and created in startServices(); suggestUrl is kept so the parse test
     * can restore the property after pointing it at the broken server.
     */
    private static SuggestionServer server;
    private static String suggestUrl;
    private static HttpServer broken;

    @BeforeClass
    public static void startServices() throws IOException {
        // Port 0 lets the system pick a free port; start() gives back the port actually bound,
        // which is built into the URL.
        server = new SuggestionServer(0, SuggestionServer.readWords("stubs/suggest/words.txt"));
        suggestUrl = "http://localhost:" + server.start() + "/complete/search?q=";
        System.setProperty("suggest.url", suggestUrl);
        broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        broken.createContext("/", exchange -> {
            // The body stops inside an attribute value, so parsing hits end of input inside an
            // open element; the declared length matches the bytes sent, so the failure comes from
            // the XML, not the transfer.
            byte[] body = "<toplevel><CompleteSuggestion><suggestion data=\"a".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        broken.start();
    }

    @AfterClass
    public static void stopServices() {
        // Clearing the property keeps the local address from reaching later test classes run in
        // the same JVM.
        System.clearProperty("suggest.url");
        server.stop();
        broken.stop(0);
    }

    private static WebView web(MainActivity main) {
        return tabs(main).get(0).getView().findViewById(R.id.kk);
    }

    /**
     * Reads only the children the RecyclerView has laid out, not the adapter's items, so the rows
     * compared are those on screen.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    private static void submit(MainActivity main, String text) {
        EditText bar = main.findViewById(R.id.cp);
        bar.setText(text);
        // Only ACTION_DOWN is sent, so submitting must happen on the key press without waiting for
        // a release.
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    @Test
    public void typedQueriesShowServedSuggestionsAndAClickLoadsOne() throws InterruptedException {
        MainActivity main = startMain();
        EditText bar = main.findViewById(R.id.cp);
        RecyclerView list = main.findViewById(R.id.gx);
        bar.setText("wea");
        // The expected rows come from the served word list, so editing words.txt changes them;
        // "wea" matches two entries and "news t" matches one.
        assertTrue(until(() -> rows(list).equals(Arrays.asList("weather", "weather tomorrow"))));
        assertTrue(shown(main, R.id.gx));
        bar.setText("news t");
        assertTrue(until(() -> rows(list).equals(Arrays.asList("news today"))));

        click(list.getChildAt(0));
        // A clicked suggestion becomes a search URL with its space encoded as +, and that URL
        // replaces the typed text in the bar.
        assertEquals("https://www.google.com/search?q=news+today", shadowOf(web(main)).getLastLoadedUrl());
        assertEquals("https://www.google.com/search?q=news+today", text(main, R.id.cp));
        assertFalse(shown(main, R.id.gx));
    }

    @Test
    public void submittedAddressesLoadWordsSearchAndBlankTextWarns() {
        MainActivity main = startMain();
        submit(main, "example.com/page");
        assertEquals("http://example.com/page", shadowOf(web(main)).getLastLoadedUrl());
        submit(main, "private browsing");
        assertEquals("https://www.google.com/search?q=private+browsing", shadowOf(web(main)).getLastLoadedUrl());

        // A fresh activity is used so that a null last-loaded URL proves the blank submit loaded
        // nothing, instead of showing an earlier load.
        MainActivity fresh = startMain();
        submit(fresh, "   ");
        assertEquals("Please typing key word or web address!", toast());
        assertNull(shadowOf(web(fresh)).getLastLoadedUrl());
    }

    @Test
    public void barOpensClearsReloadsAndClosesWithTheKeyboard() {
        MainActivity main = startMain();
        submit(main, "example.com");
        click(main, R.id.e6);
        assertEquals(1, shadowOf(web(main)).getReloadInvocations());

        click(main, R.id.cp);
        assertFalse(shown(main, R.id.d8));
        ((EditText) main.findViewById(R.id.cp)).setText("other words");
        assertTrue(shown(main, R.id.dw));
        click(main, R.id.dw);
        assertEquals("", text(main, R.id.cp));

        View content = main.findViewById(android.R.id.content);
        int width = content.getWidth();
        int height = content.getHeight();
        // Halving and then restoring the content height, each followed by a global layout
        // dispatch, mimics a soft keyboard opening and closing; afterwards the bar must show the
        // loaded address again and d8 must be visible.
        content.layout(0, 0, width, height / 2);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        content.layout(0, 0, width, height);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        idle();
        assertTrue(shown(main, R.id.d8));
        assertEquals("http://example.com", text(main, R.id.cp));
    }

    @Test
    public void shortcutsShowAndLoadTheirAddress() {
        MainActivity main = startMain();
        RecyclerView shortcuts = main.findViewById(R.id.gy);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < shortcuts.getChildCount(); i++) {
            names.add(((TextView) shortcuts.getChildAt(i).findViewById(R.id.k0)).getText().toString());
        }
        // Order matters: index 1 below is expected to be the Facebook shortcut.
        assertEquals(Arrays.asList("Google", "Facebook", "Youtube", "Twitter"), names);
        click(shortcuts.getChildAt(1));
        assertEquals("https://www.facebook.com/", shadowOf(web(main)).getLastLoadedUrl());
        assertTrue(shown(main, R.id.c8));
    }

    @Test
    public void addressesStayAddressesAndOtherTextIsSearched() {
        assertEquals("https://example.com/a?b=c", AppUtils.toUrl(" https://example.com/a?b=c "));
        assertEquals("ftp://files.example.com", AppUtils.toUrl("ftp://files.example.com"));
        assertEquals("http://example.com", AppUtils.toUrl("example.com"));
        assertEquals("https://www.google.com/search?q=weather", AppUtils.toUrl("weather"));
        // Text with a space is searched even when it contains a host; search text is form-encoded,
        // so a space becomes +, ? becomes %3F, + becomes %2B and & becomes %26.
        assertEquals("https://www.google.com/search?q=what+is+example.com%3F", AppUtils.toUrl("what is example.com?"));
        assertEquals("https://www.google.com/search?q=c%2B%2B+%26+java", AppUtils.toUrl("c++ & java"));
    }

    @Test
    public void parserReadsTheServedAnswerAndRejectsABrokenOne() throws IOException, XmlPullParserException {
        assertEquals(Arrays.asList("movies", "movie times"), new SuggestionParser().parse("mov"));
        // An empty query yields an empty list rather than an error.
        assertEquals(new ArrayList<String>(), new SuggestionParser().parse(""));
        System.setProperty("suggest.url", "http://localhost:" + broken.getAddress().getPort() + "/?q=");
        try {
            new SuggestionParser().parse("a");
            fail("a broken answer must not parse");
        } catch (XmlPullParserException expected) {
            // the answer ends inside an element
        } finally {
            // Restored in finally so that a failing assertion does not leave later tests pointed
            // at the broken server.
            System.setProperty("suggest.url", suggestUrl);
        }
    }
}
