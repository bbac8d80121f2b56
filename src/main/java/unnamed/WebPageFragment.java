/*
 * Shows one web page in a NestedWebView and reports what happens to it through an optional
 * BrowserCallbacks listener. onCreateView builds the view, sets the WebView settings and attaches
 * ChromeClient, which drives the progress bar and full-screen video, and PageViewClient, which
 * resets or shows the error layouts, strips :visited styling and decides where each clicked link
 * goes. A thumbnail bitmap owned by the fragment is made on view creation and after every finished
 * page, then scaled and cropped. Most public methods check the WebView for null so they can be
 * called before the view exists.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.garralia.incognito.R;
import com.garralia.incognito.views.custom.NestedWebView;

import java.net.URISyntaxException;

public class WebPageFragment extends Fragment implements View.OnClickListener {

    private ProgressBar progressBar;
    private LinearLayout errorLayout, noNetworkLayout, retryLayout, reloadLayout;
    private ViewGroup container;
    private NestedWebView webView;
    private WebSettings webSettings;
    /**
     * Owned by the fragment: recycled and replaced when a page finishes and overwritten on
     * main-frame load errors.
     */
    private Bitmap thumbnail;
    /**
     * May be null; setListener must run before onCreateView for onViewCreated to be delivered.
     */
    private BrowserCallbacks listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.as, container, false);
        errorLayout = view.findViewById(R.id.eu);
        retryLayout = view.findViewById(R.id.bp);
        retryLayout.setOnClickListener(this);
        noNetworkLayout = view.findViewById(R.id.ev);
        reloadLayout = view.findViewById(R.id.bq);
        reloadLayout.setOnClickListener(this);
        progressBar = view.findViewById(R.id.g2);
        this.container = view.findViewById(R.id.ef);
        webView = view.findViewById(R.id.kk);

        webView.setDownCallBack(() -> {
            onDownTouched();
        });

        webView.setDrawingCacheEnabled(true);
        webSettings = webView.getSettings();
        // JavaScript and DOM storage stay on for ordinary pages, while file and content access,
        // database storage, automatic window opening, geolocation and saved form data or passwords
        // are turned off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDatabaseEnabled(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setGeolocationEnabled(false);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webView.setWebChromeClient(new ChromeClient());
        webView.setWebViewClient(new PageViewClient());
        webView.getSettings()
                .setGeolocationDatabasePath(getContext().getFilesDir().getPath());

        // The listener hears onViewCreated before the first thumbnail exists.
        if (listener != null) {
            listener.onViewCreated();
        }

        // No page has loaded yet, so getUrl is empty and the placeholder drawable becomes the
        // thumbnail.
        updateThumbnail();
        initPlaceholder();
        return view;
    }

    private void onDownTouched() {
        listener.onPageTouched();
    }

    /**
     * Only silences audio elements through injected script; the WebView itself keeps running until
     * pauseWebView is called.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Pause any audio still playing on the page
        webView.loadUrl("javascript:(function(){var sounds = document.getElementsByTagName('audio');\n" +
                "  for(i=0; i<sounds.length; i++) sounds[i].pause();})()");
    }

    public void pauseWebView() {
        // Pause any audio still playing on the page
        webView.loadUrl("javascript:(function(){var sounds = document.getElementsByTagName('audio');\n" +
                "  for(i=0; i<sounds.length; i++) sounds[i].pause();})()");
        // Unlike onPause, this also pauses the WebView; resumeWebView undoes only this step, so
        // audio stays paused.
        webView.onPause();
    }

    public void resumeWebView() {
        webView.onResume();
    }

    /**
     * Keeps the full-screen view the page supplied, its callback, and the window's orientation and
     * system UI flags saved before entering full screen, so hiding can restore them.
     */
    class ChromeClient extends WebChromeClient {
        private View customView;
        private WebChromeClient.CustomViewCallback customViewCallback;
        private int savedOrientation;
        private int savedUiVisibility;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar is shown whenever a value below 100 arrives while it is hidden, and hidden
            // again at 100; for example 30 shows it at 30, and 100 fills it then hides it.
            if (newProgress < 100 && progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(newProgress);
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            Bitmap ret;
            // A poster is supplied only while a full-screen view is showing and the fragment is
            // attached; otherwise null is returned.
            if (customView != null && getContext() != null) {
                ret = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.video_player);
            } else {
                ret = null;
            }

            return ret;
        }

        @Override
        public void onHideCustomView() {
            // Removes the full-screen view from the decor view, then restores the flags and
            // orientation saved in onShowCustomView and tells the WebView through its callback
            // that full screen has ended.
            if (getActivity() != null && getActivity().getWindow() != null &&
                    getActivity().getWindow().getDecorView() != null) {
                ((FrameLayout) getActivity().getWindow().getDecorView()).removeView(customView);
            }
            customView = null;
            getActivity().getWindow().getDecorView().setSystemUiVisibility(savedUiVisibility);
            getActivity().setRequestedOrientation(savedOrientation);
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
            if (listener != null)
                listener.onFullscreenHidden();
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second show request while one is active hides the current view and does not show
            // the new one.
            if (customView != null) {
                onHideCustomView();
                return;
            }
            customView = view;
            // Saved before the flags below replace them, so onHideCustomView can put them back.
            savedUiVisibility = getActivity().getWindow().getDecorView()
                    .getSystemUiVisibility();
            savedOrientation = getActivity().getRequestedOrientation();
            customViewCallback = callback;
            ((FrameLayout) getActivity().getWindow().getDecorView())
                    .addView(customView, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
            // Immersive full screen: status and navigation bars are hidden and the layout is kept
            // stable beneath them.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);

            if (listener != null) listener.onFullscreenShown();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants every origin's request without remembering it, so the page is asked about
            // again next time.
            callback.invoke(origin, true, false);
        }
    }

    class PageViewClient extends WebViewClient {
        private PageViewClient() {
            super();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A new load hides both error layouts and shows the WebView again, since the error
            // path in onReceivedError hides it.
            errorLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.onPageStarted(url, view);
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The old bitmap is freed before a new capture of the finished page replaces it.
            recycleThumbnail();
            updateThumbnail();

            //Code to make all visited links on page be non-coloured by removing :visited rules
            String script = "(function() {" +
                    "var nSheets = document.styleSheets.length;" +
                    "for (s=0; s < nSheets; s++) {" +
                    "  var stylesheet = document.styleSheets[s];" +
                    "  var nRules = stylesheet.cssRules ? stylesheet.cssRules.length : 0;" +
                    "  for (let i = nRules - 1; i >= 0; i--) {" +
                    "    var cssRule = stylesheet.cssRules[i];" +
                    "    if (cssRule.selectorText && cssRule.selectorText.includes(':visited')) {" +
                    "      var tokens = cssRule.selectorText.split(',');" +
                    "      var j = tokens.length;" +
                    "      while (j--) {" +
                    "        if (tokens[j].includes(':visited')) {" +
                    "          tokens.splice(j, 1);" +
                    "        }" +
                    "      }" +
                    "      if (tokens.length == 0) {" +
                    "        stylesheet.deleteRule(i);" +
                    "      } else {" +
                    "        cssRule.selectorText = tokens.join(',');" +
                    "      }" +
                    "    }" +
                    "  }" +
                    "}" +
                    "})();";
            view.evaluateJavascript(script, null);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // A failed image or script leaves the page that loaded as it is.
            if (error != null && request.isForMainFrame()) {
                // getErrorCode and getDescription need API 23, so older versions show no error
                // layout.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.e("ContentValues", "onReceivedError: " + error.getDescription());
                    // Each failure picks a layout and a drawable to serve as the thumbnail: the
                    // three codes listed here show the no-network layout, a failed host lookup
                    // shows the general error layout, and any other code changes nothing.
                    if (error.getErrorCode() == -8 || error.getErrorCode() == -12 ||
                            error.getErrorCode() == -6) {
                        webView.stopLoading();
                        webView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.GONE);
                        noNetworkLayout.setVisibility(View.VISIBLE);
                        if (getContext() != null) {
                            thumbnail = BitmapFactory.decodeResource(getContext().getResources(),
                                    R.drawable.e0);
                        }
                    } else if (error.getErrorCode() == ERROR_HOST_LOOKUP) {
                        webView.stopLoading();
                        webView.setVisibility(View.GONE);
                        noNetworkLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        if (getContext() != null) {
                            thumbnail = BitmapFactory.decodeResource(getContext().getResources(),
                                    R.drawable.dt);
                        }
                    }
                }
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // request.getUrl needs API 21, so older versions fall back to the default handling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return handleUri(view, request.getUrl());
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        /**
         * Returns true whenever the WebView should not load the link itself: any URL starting with
         * http is reloaded here through loadUrl, other schemes go to an app that can view them,
         * intent: URIs are opened, sent to their fallback URL or to the market page for their
         * package, and anything left is dropped.
         */
        private boolean handleUri(WebView view, Uri uri) {
            Log.i("ContentValues", "Uri =" + uri);

            String url = uri.toString();
            if (url.startsWith("http")) {
                loadUrl(url);
                return true;
            }

            final Uri parsedUri = Uri.parse(url);

            // Without an activity no app can be started, so the link is dropped.
            if (getActivity() == null) {
                return true;
            }

            PackageManager packageManager = getActivity().getPackageManager();
            // Checks if any apps are able to handle the intent as a browsable link, for instance app store market:// or youtube, twitter...
            Intent browseIntent = new Intent(Intent.ACTION_VIEW).setData(parsedUri)
                    .addCategory(Intent.CATEGORY_BROWSABLE);

            if (browseIntent.resolveActivity(packageManager) != null) {
                getActivity().startActivity(browseIntent);
                return true;
            }
            if (url.startsWith("intent:")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    // Pages may only open browsable activities, never an explicit component
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        try {
                            getActivity().startActivity(intent);
                        } catch (Exception e) {
                            Log.e("ContentValues", "handleUri: " + e.getStackTrace().toString());
                        }
                        // True even if starting the activity threw, so the page never loads the
                        // intent: URI itself.
                        return true;
                    }
                    String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                    // Only an http or https fallback is loaded, and it loads into this WebView.
                    if (fallbackUrl != null && URLUtil.isNetworkUrl(fallbackUrl)) {
                        view.loadUrl(fallbackUrl);
                        return true;
                    }
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW).setData(
                            Uri.parse("market://details?id=" + intent.getPackage()));
                    if (marketIntent.resolveActivity(packageManager) != null) {
                        getActivity().startActivity(marketIntent);
                        return true;
                    }
                } catch (URISyntaxException e) {
                    // A malformed intent: URI returns false, leaving the WebView to load it on its
                    // own.
                    return false;
                }
            }
            // Schemes no app can handle end here and are ignored.
            return true;


        }
    }

    public void setListener(BrowserCallbacks listener) {
        this.listener = listener;
    }

    public void reloadPage() {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * Starts a new navigation in the WebView, which is how handleUri keeps http links inside this
     * page.
     */
    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Returns an empty string before the view exists; afterwards it returns what the WebView
     * reports, which can be null before any page loads.
     */
    public String getUrl() {
        if (webView != null) {
            return webView.getUrl();
        } else
            return "";
    }

    public void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }

    public boolean canGoBack() {
        if (webView != null) {
            return webView.canGoBack();
        }
        return false;
    }

    /**
     * Implemented by the host: onRetry comes from both retryLayout and reloadLayout, onPageStarted
     * from every page start, and the full-screen pair brackets custom video views.
     */
    public interface BrowserCallbacks {
        void onRetry();

        void onPageStarted(String url, View v);

        void onFullscreenShown();

        void onFullscreenHidden();

        void onViewCreated();

        void onPageTouched();
    }

    /**
     * The same instance the fragment later recycles at the next finished page, so a caller that
     * keeps it must copy it.
     */
    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void recycleThumbnail() {
        try {
            if (thumbnail != null) {
                thumbnail.recycle();
                thumbnail = null;
            }
        } catch (Exception exception) {

        }
    }

    /**
     * Takes the WebView through ViewCapture, or the placeholder drawable when no URL is set, then
     * scales and crops it in both orientations; a failure is printed and leaves thumbnail as it
     * was, which after onPageFinished means null.
     */
    public void updateThumbnail() {
        if (webView != null) {
            try {
                if (!TextUtils.isEmpty(getUrl())) {
                    thumbnail = ViewCapture.getInstance().capture(webView);
                } else {
                    thumbnail = BitmapFactory.decodeResource(getResources(), R.drawable.di);
                }
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    thumbnail = scaleThumbnail(thumbnail);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    thumbnail = scaleThumbnail(thumbnail);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Shrinks to 40% and crops the top-left corner, recycling the input, so callers must use only
     * the returned bitmap; a 1080 by 1920 capture scales to 432 by 768, px is 1080*4/10 = 432, and
     * the crop is 432 by min(518, 768) = 518.
     */
    private Bitmap scaleThumbnail(Bitmap resource) {
        int width = resource.getWidth();
        int height = resource.getHeight();
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(0.4f, 0.4f);

        Bitmap resizedBitmap = Bitmap.createBitmap(
                resource, 0, 0, width, height, matrix, false);
        // px comes from the original width with the same 0.4 factor, so the crop spans the scaled
        // width.
        Bitmap reusedBitmap = cropThumbnail(resizedBitmap, width * 4 / 10);

        resource.recycle();

        return reusedBitmap;
    }

    private Bitmap cropThumbnail(Bitmap resource, int px) {
        // Height is capped at 6/5 of the width and at the bitmap's own height, so a short capture
        // keeps all of its height.
        Bitmap reusedBitmap = Bitmap.createBitmap(resource, 0, 0, px, Math.min(px * 6 / 5, resource.getHeight()));
        resource.recycle();
        return reusedBitmap;
    }

    public void stopLoading() {
        webView.stopLoading();
    }

    /**
     * Drops what the page's WebView keeps: its history, cache and form data.
     */
    public void clearWebView() {
        if (webView != null) {
            webView.stopLoading();
            webView.clearHistory();
            webView.clearCache(true);
            webView.clearFormData();
        }
    }

    @Override
    public void onClick(View v) {
        // retryLayout checks connectivity through NetworkUtils before hiding the error layout and
        // asking the host to retry, and shows a toast otherwise; reloadLayout asks the host to
        // retry without any check.
        switch (v.getId()) {
            case R.id.bp:
                if (getContext() != null) {
                    if (NetworkUtils.isConnected(getContext()) && NetworkUtils.isInternetAvailable()) {
                        errorLayout.setVisibility(View.GONE);
                        if (listener != null) {
                            listener.onRetry();
                        }
                    } else {
                        Toast.makeText(getContext(), "No internet, please check your internet connection!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.bq:
                if (listener != null) {
                    listener.onRetry();
                }
                break;
            default:
                break;
        }
    }

    private void initPlaceholder() {

    }
}
