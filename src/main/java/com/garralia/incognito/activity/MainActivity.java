/*
 * Runs a tabbed browser screen in which each tab is a WebPageFragment added to the support
 * FragmentManager and kept in tabs. currentFragment points at the tab on display, and tabCounter
 * supplies each new fragment's tag and back-stack name. Typing in the search field starts a
 * SearchSuggestionTask whose results fill the suggestion list, and Enter, a suggestion or a
 * shortcut loads a URL into currentFragment. The search bar slides by animating its right margin,
 * guarded by searchShown and searchAnimating so a show and a hide cannot run at once. Emptying the
 * tab list by swipe, close-all or clear-history, and exiting from the menu or the final back
 * press, go through resetAllTabs, which wipes cookies and web storage and opens one fresh tab.
 */
package com.garralia.incognito.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebStorage;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garralia.incognito.R;
import com.garralia.incognito.adapter.ShortcutAdapter;
import com.garralia.incognito.views.dialog.AboutDialog;
import com.garralia.incognito.views.dialog.ClearDataDialog;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.orhanobut.hawk.Hawk;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

import unnamed.AdHelper;
import unnamed.AppSetup;
import unnamed.AppUtils;
import unnamed.KeyboardWatcher;
import unnamed.NetworkUtils;
import unnamed.SuggestionAdapter;
import unnamed.SuggestionParser;
import unnamed.TabAdapter;
import unnamed.TrialOfferManager;
import unnamed.ViewUtils;
import unnamed.WebPageFragment;

/**
 * Hosts one WebPageFragment per tab, a search bar that slides open and closed, a start page with
 * shortcuts, and a grid panel of open tabs.
 */
public class MainActivity extends AppCompatActivity implements SuggestionAdapter.OnSuggestionClickListener {

    /**
     * Used as the log tag when suggestion parsing fails in SearchSuggestionTask.
     */
    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Read by the native banner: when set, the custom layout replaces the rendered template.
     */
    public static boolean replaceBannerTemplate;

    /**
     * Open tabs in display order. Every TabAdapter that addNewTab builds is given this list, and
     * its size feeds the two tab-count labels.
     */
    private ArrayList<WebPageFragment> tabs = new ArrayList<>();
    /**
     * Next tag and back-stack name handed out by addNewTab. It is incremented after each add and
     * set back to 0 by resetAllTabs and by the back-press path that closes the last tab, so tags
     * restart at "0". Closing a tab never lowers it, so a tag is not a position: after tabs tagged
     * 0, 1 and 2 are opened and tag 0 is closed, the tab tagged "1" sits at index 0.
     */
    private int tabCounter = 0;
    /**
     * The tab that is shown and that search, reload and back navigation act on. It is set by
     * addNewTab, by tab clicks and by the tab-close handlers, and it is null only briefly inside
     * resetAllTabs before addNewTab fills it again.
     */
    private WebPageFragment currentFragment;
    /**
     * Assigned inside addNewTab from getSupportFragmentManager, so it is null until setupViews has
     * added the first tab.
     */
    private FragmentManager fragmentManager;
    private ShortcutAdapter shortcutAdapter;
    /**
     * Rebuilt around the tabs list by every addNewTab call. The selected position it holds decides
     * which card is highlighted and which tab the close handlers pick next.
     */
    private TabAdapter tabAdapter;

    // SearchContent
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.layout_toolbar_top)
    AppBarLayout mLayoutToolbarTop;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edt_search_content)
    AppCompatEditText mEdtSearchContent;
    @BindView(R.id.iv_clear_text)
    AppCompatImageView mIvClearText;
    @BindView(R.id.iv_settings)
    AppCompatImageView mIvSettings;
    @BindView(R.id.iv_reload)
    AppCompatImageView mIvReload;
    @BindView(R.id.tv_multi_tab)
    AppCompatTextView mTvMultiTab;
    /**
     * Its visibility also encodes the search-bar state. setSearchControlsVisible hides it while
     * the bar is open, so several handlers read GONE as meaning the search bar is expanded.
     */
    @BindView(R.id.fr_multi_tab)
    FrameLayout mFrMultiTab;

    // SearchSuggestion
    @BindView(R.id.rv_search_suggestion)
    RecyclerView mRvSearchSuggestion;
    /**
     * The suggestion lookup that is running, if any. Each text change cancels it and starts a new
     * one.
     */
    private SearchSuggestionTask suggestionTask;

    // MainContent
    @BindView(R.id.ll_main)
    LinearLayout mLlMain;
    @BindView(R.id.rv_shortcut)
    RecyclerView mRvShortcut;

    // MultiTab
    @BindView(R.id.rl_multi_tab)
    RelativeLayout mRlMultiTab;
    @BindView(R.id.tv_multi_tab1)
    AppCompatTextView mTvMultiTab1;
    @BindView(R.id.iv_settings1)
    AppCompatImageView mIvSettings1;
    @BindView(R.id.rv_multi_tab)
    SwipeRecyclerView mRvMultiTab;
    @BindView(R.id.iv_close_all_tab)
    FloatingActionButton mIvCloseAllTab;
    @BindView(R.id.iv_new_tab)
    AppCompatImageView mIvNewTab;

    // Content
    @BindView(R.id.fb_clear_history)
    FloatingActionButton mFBtnClearHistory;
    /**
     * Web content area. onBackPressed checks whether it is VISIBLE to decide whether a back press
     * may close the current tab.
     */
    @BindView(R.id.layout_content)
    FrameLayout mContentView;

    // Ads
    @BindView(R.id.layout_ad_container)
    RelativeLayout layoutAdContainer;

    /**
     * The settings menu that was opened last. While it is showing, a touch anywhere or a back
     * press only dismisses it.
     */
    private PopupWindow popupWindow;
    /**
     * Becomes true when the show animation ends and false when the hide animation ends, never at
     * the start of either.
     */
    private boolean searchShown = false;
    /**
     * True between an animation's start and stop callbacks. showSearchBar and hideSearchBar return
     * early while it is set, so a second slide cannot begin in the middle of one.
     */
    private boolean searchAnimating = false;

    /**
     * Intent received in onNewIntent. It is kept until the tab it opened reports onViewCreated and
     * loads the intent's URL.
     */
    private Intent pendingIntent = null;

    /**
     * Gaining focus opens the search bar and the keyboard, and losing focus closes both.
     */
    private View.OnFocusChangeListener focusListener = (v, hasFocus) -> onSearchFocusChanged(v, hasFocus);

    /**
     * Reacts to edits of the search field. Non-blank text shows the suggestion list and swaps the
     * reload button for the clear button. Every change, blank text included, starts a fresh
     * suggestion lookup. Code that writes a URL into the field removes this watcher first and adds
     * it back afterwards, so text set by code starts no lookup.
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // no-op
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s.toString().trim())) {
                ViewUtils.fadeIn(mRvSearchSuggestion);
                mIvReload.setVisibility(View.GONE);
                mIvClearText.setVisibility(View.VISIBLE);
            } else {
                mIvClearText.setVisibility(View.GONE);
            }
            // A cancelled AsyncTask never reaches onPostExecute, so suggestions for older text
            // cannot overwrite those for the newer text.
            if (suggestionTask != null) {
                suggestionTask.cancel(true);
            }
            suggestionTask = new SearchSuggestionTask();
            suggestionTask.execute(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            // no-op
        }
    };

    private View.OnKeyListener keyListener = (v, keyCode, event) -> onSearchKey(v, keyCode, event);

    /**
     * A tap on the page while the search bar is open (multi-tab button GONE) puts the current
     * tab's URL back into the field and drops whatever was typed.
     */
    private View.OnClickListener restoreSearchListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mFrMultiTab.getVisibility() == View.GONE) {
                mEdtSearchContent.removeTextChangedListener(searchTextWatcher);
                mEdtSearchContent.setText(currentFragment.getUrl());
                mEdtSearchContent.addTextChangedListener(searchTextWatcher);
            }
        }
    };

    /**
     * Receives events from every tab, because addNewTab gives each new fragment this same
     * instance. Apart from onPageStarted's arguments, the handlers act on currentFragment and not
     * on the tab that raised the event.
     */
    private WebPageFragment.BrowserCallbacks fragmentCallback = new WebPageFragment.BrowserCallbacks() {
        @Override
        public void onPageStarted(String url, View contentView) {
            // Attaching the listener here makes a tap on the page restore the URL in the search
            // bar.
            contentView.setOnClickListener(MainActivity.this.restoreSearchListener);
            // update the text bar with the current url
            if (mEdtSearchContent != null) {
                mEdtSearchContent.removeTextChangedListener(searchTextWatcher);
                mEdtSearchContent.setText(url);
                mEdtSearchContent.addTextChangedListener(searchTextWatcher);
                mRvSearchSuggestion.setVisibility(View.GONE);
            }
            // If the page view takes focus, the search field loses it, and the field's focus
            // listener then closes the bar and the keyboard.
            if (currentFragment != null && currentFragment.getView() != null) {
                currentFragment.getView().requestFocus();
            }
        }

        // A retry submits whatever the search field holds, which onPageStarted normally set to the
        // page URL.
        @Override
        public void onRetry() {
            submitSearch();
        }

        @Override
        public void onFullscreenShown() {
            mLayoutToolbarTop.setVisibility(View.GONE);
            ViewUtils.scaleOut(mFBtnClearHistory);
        }

        @Override
        public void onFullscreenHidden() {
            mLayoutToolbarTop.setVisibility(View.VISIBLE);
            ViewUtils.fadeIn(mFBtnClearHistory);
        }

        // Called once a tab's view exists, the first point at which loadUrl can reach the page. A
        // VIEW launch intent is handled first, then any pendingIntent left by onNewIntent.
        @Override
        public void onViewCreated() {
            Intent current = getIntent();
            if (current != null
                    && current.getData() != null
                    && TextUtils.equals(Intent.ACTION_VIEW, current.getAction())) {
                MainActivity.this.loadUrl(current.getData().toString());
                // Clearing the launch intent makes its URL load once, even if onViewCreated fires
                // again for a later tab.
                setIntent(null);
            }
            if (pendingIntent != null
                    && pendingIntent.getData() != null) {
                MainActivity.this.loadUrl(pendingIntent.getData().toString());
                // Cleared after use so that tabs created later do not load the same link again.
                pendingIntent = null;
            }
        }

        @Override
        public void onPageTouched() {
            // Touching the page collapses an open search bar and hides the keyboard.
            if (searchShown) {
                hideKeyboard();
                hideSearchBar();
            }
        }
    };

    /**
     * Opens the tapped card. It selects the card, finds the fragment through its tag, shows and
     * resumes it, and writes its URL into the field. A tab without a URL brings back the start
     * page with the field focused, and a tab with one brings back the content view.
     */
    private OnItemClickListener tabClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Negative positions are ignored.
            if (position > -1) {
                if (!tabAdapter.isSelected(position)) {
                    tabAdapter.setSelected(position);
                }
                String tag = tabAdapter.getTabs().get(position).getTag();
                WebPageFragment fragment = (WebPageFragment) fragmentManager.findFragmentByTag(tag);
                currentFragment = fragment;
                currentFragment.resumeWebView();
                fragmentManager.beginTransaction().show(fragment).commit();
                currentFragment.getView().requestFocus();
                mEdtSearchContent.removeTextChangedListener(searchTextWatcher);
                mEdtSearchContent.setText(currentFragment.getUrl());
                mEdtSearchContent.addTextChangedListener(searchTextWatcher);

                mRlMultiTab.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(currentFragment.getUrl())) {
                    toggleContentLayout(true);
                } else {
                    toggleMainLayout(true);
                    mEdtSearchContent.requestFocus();
                }
            }
        }
    };

    /**
     * Drag moves are refused, so a card can only be swiped away, never reordered.
     */
    private OnItemMoveListener tabSwipeListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            return false;
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            // Closes the swiped tab: its web view is cleared, its fragment removed, and its entry
            // dropped from the adapter's list and the grid. After that the remaining count updates
            // the labels and a new current tab may be chosen.
            WebPageFragment dismissed = tabAdapter.getTabs().get(srcHolder.getAdapterPosition());
            dismissed.clearWebView();
            fragmentManager.beginTransaction().remove(dismissed).commit();
            int srcPos = srcHolder.getAdapterPosition();
            tabAdapter.getTabs().remove(srcPos);
            tabAdapter.notifyItemRemoved(srcPos);

            // Count remain tab
            int tabCount = tabs.size();
            // Swiping away the last tab returns to the start page through resetAllTabs, which also
            // opens a fresh tab.
            if (tabCount == 0) {
                mRlMultiTab.setVisibility(View.GONE);
                toggleMainLayout(false);
                resetAllTabs();
            } else {
                String tabString = String.valueOf(tabCount);
                mTvMultiTab.setText(tabString);
                mTvMultiTab1.setText(tabString);
                // Example with tabs A, B and C: if C (position 2) is selected and swiped, the size
                // is now 2, equal to srcPos, so B at position 1 is selected. If B is selected and
                // swiped, C moves into position 1 and is selected. If C is selected and A is
                // swiped, the selection drops from 2 to 1 and stays on C.
                if (tabAdapter.isSelected(srcPos)) {
                    if (srcPos == tabAdapter.getTabs().size()) {
                        int targetPos = srcPos - 1;
                        tabAdapter.setSelected(targetPos);
                        currentFragment = tabAdapter.getTabs().get(targetPos);
                    } else {
                        tabAdapter.setSelected(srcPos);
                        currentFragment = tabAdapter.getTabs().get(srcPos);
                    }
                } else if (tabAdapter.getSelectedPosition() > srcPos) {
                    tabAdapter.setSelected(tabAdapter.getSelectedPosition() - 1);
                    currentFragment = tabAdapter.getTabs().get(tabAdapter.getSelectedPosition());
                }
            }

            // Every swipe close, the last one included, may show the tab-close interstitial.
            onTabClosed();
        }
    };

    /**
     * A tap on the start page closes an open search bar, but not while the multi-tab button is
     * showing.
     */
    private View.OnClickListener mainClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mFrMultiTab.getVisibility() == View.GONE) {
                hideKeyboard();
                hideSearchBar();
            }
        }
    };

    /**
     * Runs when close-all is confirmed in the dialog, and takes the same steps as the direct
     * branch in onIvCloseAllTabClicked.
     */
    private ClearDataDialog.ClearListener closeAllListener = new ClearDataDialog.ClearListener() {
        @Override
        public void onClear() {
            tabs.clear();
            tabAdapter.notifyDataSetChanged();
            mRlMultiTab.setVisibility(View.GONE);
            toggleMainLayout(false);
            resetAllTabs();
            onTabClosed();
        }
    };

    /**
     * Runs when clear-history is confirmed. It hides the page and the suggestions and resets
     * through resetAllTabs. Unlike close-all, it does not call onTabClosed, so no interstitial is
     * shown.
     */
    private ClearDataDialog.ConfirmListener clearHistoryListener = new ClearDataDialog.ConfirmListener() {
        @Override
        public void onConfirm() {
            tabs.clear();
            tabAdapter.notifyDataSetChanged();
            ViewUtils.animateClick(mFBtnClearHistory);
            mContentView.setVisibility(View.GONE);
            mRvSearchSuggestion.setVisibility(View.GONE);
            ViewUtils.scaleOut(mFBtnClearHistory);
            toggleMainLayout(false);
            resetAllTabs();
        }
    };

    private ShortcutAdapter.OnShortcutListener shortcutListener = new ShortcutAdapter.OnShortcutListener() {
        @Override
        public void onUrlSelected(String url) {
            loadUrl(url);
        }

        @Override
        public void onAppSelected(String packageName) {
            // An installed app that has a launch intent is started directly. Otherwise the store
            // listing for the package is opened.
            if (AppUtils.isAppInstalled(MainActivity.this, packageName)) {
                Intent intent = MainActivity.this.getPackageManager().getLaunchIntentForPackage(packageName);
                if (intent != null) {
                    startActivity(intent);
                    return;
                }
            }
            // If no activity can handle the market: URI, startActivity throws, and the same
            // listing is opened as a web page in the current tab instead.
            try {
                // Check if Google Play app installed.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + packageName + "&referrer=utm_source%3D[browser]")));
            } catch (Exception e) {
                loadUrl("https://play.google.com/store/apps/details?id=" + packageName + "&referrer=utm_source%3D[browser]");
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind has to run before setupViews, because setupViews reads the bound views
        // and creates the first tab.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a3);
        ButterKnife.bind(this);
        setupViews();

        AppSetup.init(this);

        // This is shown on every creation, including recreation, and its purchase callback does
        // nothing.
        new TrialOfferManager(this, () -> onOfferPurchased()).showOffer("offer_from_auto_show");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is stored before addNewTab so the new fragment's onViewCreated callback can
        // find it and load its data into that tab. Intents that are not ACTION_VIEW are stored too but
        // open no tab.
        this.pendingIntent = intent;
        if (pendingIntent != null && TextUtils.equals(Intent.ACTION_VIEW, pendingIntent.getAction())) {
            addNewTab();
            String tabString = String.valueOf(tabs.size());
            mTvMultiTab.setText(tabString);
            mTvMultiTab1.setText(tabString);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // An open settings popup consumes the touch that dismisses it, so that touch does not
        // reach the views underneath.
        if (popupWindow != null && popupWindow.isShowing()) {
            //if yes, simply dismiss the popupwindow
            popupWindow.dismiss();
            return true;
        }
        // Exceptions thrown while the view hierarchy handles the touch are swallowed, and the
        // event is reported as unhandled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            // no-op
        }
        return false;
    }

    /**
     * Wires the search field's listeners, creates the first tab (which also sets fragmentManager
     * and tabAdapter), and fills the shortcut grid. It then watches keyboard visibility and
     * preloads both interstitials.
     */
    private void setupViews() {
        // Init edt Search
        mEdtSearchContent.addTextChangedListener(searchTextWatcher);
        mEdtSearchContent.setOnFocusChangeListener(focusListener);
        mEdtSearchContent.setOnKeyListener(keyListener);

        mLlMain.setOnClickListener(mainClickListener);

        addNewTab();
        createShortcuts();

        // Handle keyboard event
        KeyboardWatcher.watch(this, visible -> onSearchReset(visible));

        AdHelper.preloadAd(this, "it_tab_close", null);
        AdHelper.preloadAd(this, "it_app_exit", null);
    }

    /**
     * Calls when state of focus of main search bar changes
     */
    private void onSearchFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            showSearchBar();
            // Keeps the soft input visible while the field has focus. onResume switches the mode
            // back to always hidden.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            showKeyboard();
        } else {
            hideSearchBar();
            hideKeyboard();
        }
    }

    /**
     * Calls when keyboard is visible/hide
     */
    private void onSearchReset(boolean visible) {
        // When the keyboard closes while the search bar is open, the suggestions are hidden, the
        // typed text is replaced by the page URL and the bar collapses.
        if (!visible && mFrMultiTab.getVisibility() == View.GONE) {
            mRvSearchSuggestion.setVisibility(View.GONE);
            mEdtSearchContent.removeTextChangedListener(searchTextWatcher);
            mEdtSearchContent.setText(currentFragment.getUrl());
            mEdtSearchContent.addTextChangedListener(searchTextWatcher);
            hideSearchBar();
        }
    }

    @OnClick(R.id.edt_search_content)
    public void onEdtSearchClicked() {
        // An emptied field is filled with the page URL again before the bar opens, but only if the
        // tab has a URL.
        if (TextUtils.isEmpty(mEdtSearchContent.getText().toString().trim())
                && !TextUtils.isEmpty(currentFragment.getUrl())) {
            mEdtSearchContent.removeTextChangedListener(searchTextWatcher);
            mEdtSearchContent.setText(currentFragment.getUrl());
            mEdtSearchContent.addTextChangedListener(searchTextWatcher);
        }
        showSearchBar();
    }

    /**
     * Hide search bar
     */
    private void hideSearchBar() {
        // Slides the bar's right margin from 10dp to 75dp over 300 ms, the reverse of
        // showSearchBar. The clear button hides when the animation starts, and the other controls
        // return only when it stops.
        if (searchAnimating || !searchShown) {
            return;
        }
        ViewAnimator.animate(mRlSearch)
                .custom((view, value) -> slideSearchOut(view, value), AppUtils.dpToPx(10), AppUtils.dpToPx(75))
                .duration(300)
                .onStart(() -> onHideAnimationStart())
                .onStop(() -> onHideAnimationEnd())
                .start();
    }

    /**
     * Each animation frame writes the interpolated value, in pixels, as the bar's right margin.
     * Setting the layout params again is what applies the new margin.
     */
    private void slideSearchOut(View view, float val) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                mRlSearch.getLayoutParams();
        layoutParams.rightMargin = (int) val;
        mRlSearch.setLayoutParams(layoutParams);
    }

    /**
     * Calls when hide animation start
     */
    private void onHideAnimationStart() {
        searchAnimating = true;
        mIvClearText.setVisibility(View.GONE);
    }

    /**
     * Calls when hide animation end
     */
    private void onHideAnimationEnd() {
        // searchShown changes only here, at the end of the animation. Until then both
        // showSearchBar and hideSearchBar return early.
        searchAnimating = false;
        setSearchControlsVisible(false);
        searchShown = false;
    }

    /**
     * Show search bar
     */
    private void showSearchBar() {
        // Mirror of hideSearchBar, moving the margin from 75dp to 10dp. Here the tab and settings
        // controls are hidden at the start of the animation, not at the end.
        if (searchAnimating || searchShown) {
            return;
        }
        ViewAnimator.animate(mRlSearch)
                .custom((view, value) -> slideSearchIn(view, value), AppUtils.dpToPx(75), AppUtils.dpToPx(10))
                .duration(300)
                .onStart(() -> onShowAnimationStart())
                .onStop(() -> onShowAnimationEnd())
                .start();
    }

    private void slideSearchIn(View view, float val) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                mRlSearch.getLayoutParams();
        layoutParams.rightMargin = (int) val;
        mRlSearch.setLayoutParams(layoutParams);
    }

    /**
     * Calls when show animation start
     */
    private void onShowAnimationStart() {
        searchAnimating = true;
        setSearchControlsVisible(true);
    }

    /**
     * Calls when show animation end
     */
    private void onShowAnimationEnd() {
        searchAnimating = false;
        searchShown = true;
    }

    @OnClick(R.id.iv_clear_text)
    public void onIvClearTextClicked() {
        ViewUtils.animateClick(mIvClearText);
        // The empty text passes through the watcher, which hides this button and starts a
        // suggestion lookup for empty text.
        mEdtSearchContent.setText("");
    }

    @OnClick(R.id.iv_settings)
    public void onIvSettingsClicked() {

        // No popup is built while the activity is finishing.
        if (isFinishing()) {
            return;
        }

        ViewUtils.animateClick(mIvSettings);
        popupWindow = createSettingsPopup();
        // The negative offsets shift the 158dp popup left and up from the icon's lower-left
        // corner, so it overlaps the icon.
        popupWindow.showAsDropDown(mIvSettings, -AppUtils.dpToPx(61), -AppUtils.dpToPx(42));
    }

    @OnClick(R.id.iv_settings1)
    public void onIvSettings1Clicked() {
        ViewUtils.animateClick(mIvSettings1);
        popupWindow = createSettingsPopup();
        popupWindow.showAsDropDown(mIvSettings1, -AppUtils.dpToPx(61), -AppUtils.dpToPx(42));
    }

    @OnClick(R.id.iv_reload)
    public void onIvReloadClicked() {
        ViewUtils.animateClick(mIvReload);
        if (currentFragment != null) {
            currentFragment.reloadPage();
        }
    }

    /**
     * Switches to the tab grid. It hides the start page and the toolbar, scrolls to the selected
     * card, pauses the current page and renews its thumbnail so the card shows the latest view,
     * and finally hides the fragment.
     */
    @OnClick(R.id.tv_multi_tab)
    public void onTvMultiTabClicked() {
        ViewUtils.animateClick(mTvMultiTab);
        mLlMain.setVisibility(View.GONE);
        enterMultiTabMode();
        showMultiTabPanel();
        mRvMultiTab.scrollToPosition(tabAdapter.getSelectedPosition());
        if (currentFragment != null) {
            currentFragment.pauseWebView();
            currentFragment.recycleThumbnail();
            currentFragment.updateThumbnail();
            if (tabAdapter != null) {
                // The current tab's card is refreshed. Its tag, the tabCounter value from
                // creation, is no card position once an earlier tab has been closed.
                tabAdapter.notifyItemChanged(tabs.indexOf(currentFragment));
            }
            fragmentManager.beginTransaction().hide(currentFragment).commit();
        }
    }

    /**
     * Leaves the grid for the current tab and resumes its web view. An empty URL means the tab
     * never loaded a page, so the start page comes back instead of the content view.
     */
    @OnClick(R.id.tv_multi_tab1)
    public void onTvMultiTab1Clicked() {
        ViewUtils.animateClick(mTvMultiTab1);
        hideMultiTabPanel();
        if (currentFragment != null) {
            currentFragment.resumeWebView();
            fragmentManager
                    .beginTransaction()
                    .show(currentFragment)
                    .commit();
            currentFragment.getView().requestFocus();
        }

        if (!TextUtils.isEmpty(currentFragment.getUrl())) {
            toggleContentLayout(true);
        } else {
            toggleMainLayout(true);
            mEdtSearchContent.requestFocus();
        }
    }

    @OnClick(R.id.iv_close_all_tab)
    public void onIvCloseAllTabClicked() {
        ViewUtils.animateClick(mIvCloseAllTab);
        // A confirmation dialog appears only when more than one tab is open and the stored
        // "checked" flag is false. Otherwise all tabs close at once. Both paths end in
        // resetAllTabs followed by onTabClosed.
        if (tabAdapter.getTabs().size() > 1 && !Hawk.get("checked", false)) {
            ClearDataDialog closeAllTabDialog = new ClearDataDialog(this, R.style.ea);
            closeAllTabDialog.setClearListener(closeAllListener);
            closeAllTabDialog.show();
        } else {
            tabs.clear();
            tabAdapter.notifyDataSetChanged();
            mRlMultiTab.setVisibility(View.GONE);
            toggleMainLayout(false);
            resetAllTabs();
            onTabClosed();
        }
    }

    /**
     * Shows the tab-close interstitial if one is loaded, hiding the keyboard first. It then
     * requests the next one in either case, so one can be ready for a later close.
     */
    private void onTabClosed() {
        if (AdHelper.isReady(this, "it_tab_close")) {
            hideKeyboard();
            AdHelper.showInterstitial(this, "it_tab_close");
        }
        AdHelper.preloadAd(this, "it_tab_close", null);
    }

    @OnClick(R.id.fb_clear_history)
    public void onIvClearHistoryClicked() {
        // Taps are ignored while the button's horizontal scale is 0. Otherwise the same rule as
        // close-all applies: a dialog only when more than one tab is open and the "checked" flag
        // is unset.
        if (mFBtnClearHistory.getScaleX() != 0) {
            if (tabAdapter.getTabs().size() > 1 && !Hawk.get("checked", false)) {
                ClearDataDialog clearHistoryDialog = new ClearDataDialog(this, R.style.ea);
                clearHistoryDialog.setConfirmListener(clearHistoryListener);
                clearHistoryDialog.show();
            } else {
                tabs.clear();
                tabAdapter.notifyDataSetChanged();
                ViewUtils.animateClick(mFBtnClearHistory);
                mContentView.setVisibility(View.GONE);
                mRvSearchSuggestion.setVisibility(View.GONE);
                ViewUtils.scaleOut(mFBtnClearHistory);
                toggleMainLayout(false);
                resetAllTabs();
            }
        }
    }

    /**
     * Converts the picked suggestion with AppUtils.toUrl, loads it in the current tab and fades in
     * the content area and the clear-history button. The field then shows the converted URL, not
     * the suggestion text.
     */
    @Override
    public void onSuggestionClick(String item) {
        mLlMain.setVisibility(View.GONE);
        String url = AppUtils.toUrl(item);
        if (currentFragment != null) {
            currentFragment.loadUrl(url);
            currentFragment.getView().requestFocus();
        }
        mEdtSearchContent.removeTextChangedListener(searchTextWatcher);
        mEdtSearchContent.setText(url);
        mEdtSearchContent.addTextChangedListener(searchTextWatcher);
        mRvSearchSuggestion.setVisibility(View.GONE);
        ViewUtils.fadeIn(mContentView);
        ViewUtils.fadeIn(mFBtnClearHistory);
    }

    @OnClick(R.id.tv_add_tab)
    public void onTvAddTabClicked() {
        // Without a connection, the offer screen is shown, and its callback calls this method
        // again. With a connection, the grid closes and a new empty tab opens with the search bar
        // focused.
        if (!NetworkUtils.isConnected(this)) {
            new TrialOfferManager(this, () -> onTvAddTabClicked()).showOffer("offer_from_new_tab");
        } else {
            mRlMultiTab.setVisibility(View.GONE);
            toggleMainLayout(true);
            showSearchBar();
            addNewTab();
            String tabString = String.valueOf(tabs.size());
            mTvMultiTab.setText(tabString);
            mTvMultiTab1.setText(tabString);
            // The field is cleared while the watcher is attached, so the clear button is hidden as
            // well.
            mEdtSearchContent.setText("");
            mEdtSearchContent.setFocusable(true);
            mEdtSearchContent.requestFocus();
        }
    }

    /**
     * Removes every tab's fragment, clears all cookies and web storage, then opens one fresh
     * tab tagged "0". The dismiss, close-all and clear-history paths empty tabs first, so the
     * label of 1 matches the single tab added below.
     */
    private void resetAllTabs() {
        // The other tabs' fragments go here, the current one's below.
        FragmentTransaction tabsTransaction = fragmentManager.beginTransaction();
        // Walks the manager's fragments rather than tabs, so fragments already dropped from the
        // list (close-all and clear-history empty it first) are still cleared and removed.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof WebPageFragment && fragment != currentFragment) {
                ((WebPageFragment) fragment).clearWebView();
                tabsTransaction.remove(fragment);
            }
        }
        tabsTransaction.commit();
        // Update reference
        if (currentFragment != null) {
            currentFragment.clearWebView();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(currentFragment);
            transaction.commit();
            currentFragment = null;
        }

        // reset old variables
        tabCounter = 0;

        // clear all cookies
        CookieManager cookieManager = CookieManager.getInstance();
        // API 21 and later use the asynchronous removal calls, whose callbacks ignore the result.
        // Older versions use the synchronous calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
            cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    onCookieRemoved(value);
                }

                public void onCookieRemoved(Boolean value) {
                    // no-op
                }
            });
            cookieManager.removeSessionCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    onCookieRemoved(value);
                }

                public void onCookieRemoved(Boolean value) {
                    // no-op
                }
            });
        } else {
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieManager.removeExpiredCookie();
        }
        // Also deletes data stored through the web storage APIs, for all origins.
        WebStorage.getInstance().deleteAllData();

        // Reset ui views
        mTvMultiTab.setText(String.valueOf(1));
        mTvMultiTab1.setText(String.valueOf(1));

        // The fresh tab is added after tabCounter has been reset, so it is tagged "0" and becomes
        // currentFragment.
        showSearchBar();
        addNewTab();

        mEdtSearchContent.setText("");
        mEdtSearchContent.setFocusable(true);
        mEdtSearchContent.requestFocus();
    }

    /**
     * true means the bar is open: the page controls hide and the cursor shows, with the clear
     * button only for non-blank text. false brings back the multi-tab and settings buttons, and
     * shows reload only when the field has text.
     */
    private void setSearchControlsVisible(boolean visible) {
        if (visible) {
            mIvSettings.setVisibility(View.GONE);
            mFrMultiTab.setVisibility(View.GONE);
            mIvReload.setVisibility(View.GONE);
            mEdtSearchContent.setCursorVisible(true);
            if (!TextUtils.isEmpty(mEdtSearchContent.getText().toString().trim())) {
                ViewUtils.fadeIn(mIvClearText);
            }
        } else {
            mIvClearText.setVisibility(View.GONE);
            mEdtSearchContent.setCursorVisible(false);
            if (!TextUtils.isEmpty(mEdtSearchContent.getText().toString().trim())) {
                ViewUtils.fadeIn(mIvReload);
            }
            ViewUtils.fadeIn(mFrMultiTab);
            ViewUtils.fadeIn(mIvSettings);
        }
    }

    /**
     * Adds a fragment tagged with tabCounter into the content container and onto the back stack,
     * then appends it to tabs. It then builds a new grid adapter with the new tab selected. The
     * adapter is cleared from the grid before the click listener is set and attached again
     * afterwards. Last, the counter advances and the new tab becomes current.
     */
    private void addNewTab() {
        WebPageFragment browserFragment = new WebPageFragment();
        browserFragment.setListener(fragmentCallback);
        // Fetched again on each call. The field stays null until the first tab is added.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fTransaction = fragmentManager.beginTransaction();
        fTransaction.add(R.id.c8, browserFragment, String.valueOf(tabCounter))
                .addToBackStack(String.valueOf(tabCounter));
        fTransaction.commit();
        tabs.add(browserFragment);
        tabAdapter = new TabAdapter(this, tabs);
        // Example: with two tabs already open, the new tab is at index 2 and is selected in the
        // new adapter.
        if (!tabAdapter.isSelected(tabs.indexOf(browserFragment))) {
            tabAdapter.setSelected(tabs.indexOf(browserFragment));
        }

        // The tab grid gets 4 columns in landscape and 2 in portrait. Any other orientation keeps
        // the existing layout manager.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mRvMultiTab.setLayoutManager(new GridLayoutManager(this, 4));
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mRvMultiTab.setLayoutManager(new GridLayoutManager(this, 2));
        }

        mRvMultiTab.setAdapter(null);
        mRvMultiTab.setOnItemClickListener(tabClickListener);
        mRvMultiTab.setAdapter(tabAdapter);
        mRvMultiTab.setItemViewSwipeEnabled(true);
        mRvMultiTab.setOnItemMoveListener(tabSwipeListener);
        tabCounter++;
        currentFragment = browserFragment;
    }

    /**
     * Builds a new 158dp square popup on every call, with about, settings and exit entries. Each
     * entry dismisses the popup before it acts.
     */
    @SuppressLint("InflateParams")
    private PopupWindow createSettingsPopup() {
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        View menuPopup = inflater.inflate(R.layout.b1, null);

        PopupWindow popupWindow = new PopupWindow(
                menuPopup, AppUtils.dpToPx(158), AppUtils.dpToPx(158));
        popupWindow.setOutsideTouchable(false);

        TextView tvAbout = menuPopup.findViewById(R.id.jg);
        tvAbout.setOnClickListener(view -> onAboutClicked(popupWindow, view));

        TextView tvSettings = menuPopup.findViewById(R.id.jz);
        tvSettings.setOnClickListener(view -> onSettingsClicked(popupWindow, view));

        TextView tvExit = menuPopup.findViewById(R.id.jn);
        tvExit.setOnClickListener(view -> onExitClicked(popupWindow, view));
        return popupWindow;
    }

    private void onAboutClicked(PopupWindow popupWindow, View view) {
        popupWindow.dismiss();
        AboutDialog aboutDialog = new AboutDialog(this, R.style.ea);
        aboutDialog.getWindow().setLayout(-1, -1);
        aboutDialog.show();
    }

    private void onSettingsClicked(PopupWindow popupWindow, View view) {
        popupWindow.dismiss();
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    private void onExitClicked(PopupWindow popupWindow, View view) {
        popupWindow.dismiss();
        // All tabs and browsing data are wiped before the activity finishes.
        resetAllTabs();
        finish();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEdtSearchContent.getWindowToken(), 0);
    }

    /**
     * SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which hideKeyboard does,
     * for example from onStop.
     */
    private void showKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).
                toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    private boolean onSearchKey(View view, int keyCode, KeyEvent event) {
        // Only the key-down of Enter or D-pad center submits and consumes the event. Every other
        // event, the key-up of Enter included, passes through.
        if (event.getAction() != KeyEvent.ACTION_DOWN || (keyCode != KeyEvent.KEYCODE_DPAD_CENTER
                && keyCode != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        submitSearch();
        return true;
    }

    private void submitSearch() {
        // Blank or whitespace-only text gives a toast and loads nothing. Otherwise the text is
        // converted by AppUtils.toUrl and loaded, and the field then shows whatever URL the tab
        // reports.
        if (!TextUtils.isEmpty(mEdtSearchContent.getText().toString().trim())) {
            String url = AppUtils.toUrl(
                    mEdtSearchContent.getText().toString());
            if (currentFragment != null) {
                currentFragment.loadUrl(url);
                mEdtSearchContent.removeTextChangedListener(searchTextWatcher);
                mEdtSearchContent.setText(currentFragment.getUrl());
                mEdtSearchContent.addTextChangedListener(searchTextWatcher);
                currentFragment.getView().requestFocus();
            }
            mRvSearchSuggestion.setVisibility(View.GONE);
            toggleContentLayout(false);
        } else {
            Toast.makeText(this, "Please typing key word or web address!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Also runs for launch and new intents and for shortcut taps. It checks the fragment's view
     * for null before focusing it, and it hides the suggestions and shows the content area even
     * when no tab is current.
     */
    private void loadUrl(String url) {
        if (currentFragment != null) {
            currentFragment.loadUrl(url);
            mEdtSearchContent.removeTextChangedListener(searchTextWatcher);
            mEdtSearchContent.setText(currentFragment.getUrl());
            mEdtSearchContent.addTextChangedListener(searchTextWatcher);
            if (currentFragment.getView() != null) {
                currentFragment.getView().requestFocus();
            }
        }
        mRvSearchSuggestion.setVisibility(View.GONE);
        toggleContentLayout(false);
    }

    /**
     * Both branches bring the toolbar back. show picks a zoom entrance for the start page, and
     * false picks a fade.
     */
    private void toggleMainLayout(boolean show) {
        ViewUtils.fadeIn(mLayoutToolbarTop);
        if (show) {
            ViewUtils.zoomIn(mLlMain);
        } else {
            ViewUtils.fadeIn(mLlMain);
        }
    }

    /**
     * Clears the screen for the grid: the toolbar is gone, the clear-history button shrinks and
     * the content fades out.
     */
    private void enterMultiTabMode() {
        mLayoutToolbarTop.setVisibility(View.GONE);
        ViewUtils.shrink(mFBtnClearHistory);
        ViewUtils.fadeOut(mContentView);
    }

    /**
     * Same pattern as toggleMainLayout, for the content area, and it also brings back the
     * clear-history button.
     */
    private void toggleContentLayout(boolean show) {
        ViewUtils.fadeIn(mLayoutToolbarTop);
        if (show) {
            ViewUtils.zoomIn(mContentView);
        } else {
            ViewUtils.fadeIn(mContentView);
        }
        ViewUtils.fadeIn(mFBtnClearHistory);
    }

    private void hideMultiTabPanel() {
        mRlMultiTab.setVisibility(View.GONE);
    }

    private void showMultiTabPanel() {
        ViewUtils.fadeIn(mRlMultiTab);
    }

    @Override
    public void onBackPressed() {
        // Handled by the first case that matches: close the popup, leave the tab grid, or collapse
        // an open search bar and restore the URL. Next come going back in page history and closing
        // a content tab that cannot go back. After those, the start page is brought back if
        // hidden, and otherwise everything is reset and the app exits.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else if (mRlMultiTab.getVisibility() == View.VISIBLE) {
            hideMultiTabPanel();
            if (currentFragment != null) {
                fragmentManager
                        .beginTransaction()
                        .show(currentFragment)
                        .commit();

                if (!TextUtils.isEmpty(currentFragment.getUrl())) {
                    toggleContentLayout(true);
                } else {
                    toggleMainLayout(true);
                    mEdtSearchContent.requestFocus();
                }
            }
        } else if (mFrMultiTab.getVisibility() == View.GONE) {
            // mFrMultiTab being GONE means the search bar is open.
            mRvSearchSuggestion.setVisibility(View.GONE);
            mEdtSearchContent.removeTextChangedListener(searchTextWatcher);
            mEdtSearchContent.setText(currentFragment.getUrl());
            mEdtSearchContent.addTextChangedListener(searchTextWatcher);
            hideSearchBar();
        } else if (currentFragment != null && currentFragment.canGoBack()) {
            currentFragment.goBack();
        } else {
            // Reached only when the page has no history left. A tab whose content is showing is
            // then closed the same way a swipe closes one.
            if (currentFragment != null && mContentView.getVisibility() == View.VISIBLE &&
                    !currentFragment.canGoBack()) {
                currentFragment.clearWebView();
                fragmentManager.beginTransaction().remove(currentFragment).commit();
                int currentTabPos = tabAdapter.getSelectedPosition();
                tabAdapter.getTabs().remove(currentTabPos);
                tabAdapter.notifyItemRemoved(currentTabPos);

                // Count remain tab
                int tabCount = tabs.size();
                // The last tab was closed. One empty tab is rebuilt in place, but unlike
                // resetAllTabs this path leaves cookies and web storage untouched.
                if (tabCount == 0) {
                    mRlMultiTab.setVisibility(View.GONE);

                    enterMultiTabMode();
                    toggleMainLayout(true);

                    // Update reference
                    if (currentFragment != null) {
                        currentFragment.clearWebView();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.remove(currentFragment);
                        transaction.commit();
                        currentFragment = null;
                    }

                    // Reset old variables
                    tabCounter = 0;

                    // Reset ui views
                    mTvMultiTab.setText(String.valueOf(1));
                    mTvMultiTab1.setText(String.valueOf(1));

                    showSearchBar();
                    addNewTab();

                    mEdtSearchContent.setText("");
                    mEdtSearchContent.setFocusable(true);
                    mEdtSearchContent.requestFocus();
                } else {
                    // Same choice of next tab as swipe dismissal: the tab that now holds the
                    // closed position, or the previous one when the last position was closed.
                    if (tabAdapter.isSelected(currentTabPos)) {
                        if (currentTabPos == tabAdapter.getTabs().size()) {
                            int targetPos = currentTabPos - 1;
                            tabAdapter.setSelected(targetPos);
                            currentFragment = tabAdapter.getTabs().get(targetPos);
                        } else {
                            tabAdapter.setSelected(currentTabPos);
                            currentFragment = tabAdapter.getTabs().get(currentTabPos);
                        }
                    } else if (tabAdapter.getSelectedPosition() > currentTabPos) {
                        tabAdapter.setSelected(tabAdapter.getSelectedPosition() - 1);
                        currentFragment = tabAdapter.getTabs().get(tabAdapter.getSelectedPosition());
                    }
                    String tabString = String.valueOf(tabCount);
                    mTvMultiTab.setText(tabString);
                    mTvMultiTab1.setText(tabString);
                    mEdtSearchContent.removeTextChangedListener(searchTextWatcher);
                    mEdtSearchContent.setText(currentFragment.getUrl());
                    mEdtSearchContent.addTextChangedListener(searchTextWatcher);

                    if (currentFragment.getView() != null) {
                        currentFragment.getView().requestFocus();
                    }
                    fragmentManager.beginTransaction().show(currentFragment).commit();
                }
            } else if (mLlMain.getVisibility() == View.GONE) {
                toggleMainLayout(false);
            } else {
                // The start page is already visible, so browsing data is wiped, the exit screen
                // opens and the exit interstitial is requested before the activity finishes.
                resetAllTabs();
                hideKeyboard();
                Intent intent = new Intent(this, ExitActivity.class);
                startActivity(intent);
                AdHelper.showInterstitial(this, "it_app_exit");
                finish();
            }
        }
    }

    private static void onOfferPurchased() {

    }

    @Override
    public void onResume() {
        // Resuming hides the soft keyboard by default. Focusing the search field switches the mode
        // back to always visible.
        if (getWindow() != null)
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onResume();
        refreshState();
    }

    private void refreshState() {

    }

    private void createShortcuts() {
        shortcutAdapter = new ShortcutAdapter(this);
        shortcutAdapter.setListener(shortcutListener);
        mRvShortcut.setAdapter(shortcutAdapter);
        // The shortcut grid gets 6 columns in landscape and 4 in portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mRvShortcut.setLayoutManager(new GridLayoutManager(this, 6));
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mRvShortcut.setLayoutManager(new GridLayoutManager(this, 4));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On rotation both grids get the same column counts used at creation: tabs 4 or 2,
        // shortcuts 6 or 4. If the tab grid is visible, it then scrolls back to the selected card.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mRvMultiTab.setLayoutManager(new GridLayoutManager(this, 4));
            mRvShortcut.setLayoutManager(new GridLayoutManager(this, 6));
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mRvMultiTab.setLayoutManager(new GridLayoutManager(this, 2));
            mRvShortcut.setLayoutManager(new GridLayoutManager(this, 4));
        }

        if (mRvMultiTab.getVisibility() == View.VISIBLE) {
            mRvMultiTab.scrollToPosition(tabAdapter.getSelectedPosition());
        }
    }

    @Override
    public void onStop() {
        // The keyboard is hidden before the activity stops, because showKeyboard forces it on.
        hideKeyboard();
        super.onStop();
    }

    /**
     * Fetches suggestions for one query through SuggestionParser off the main thread and shows
     * them on the main thread. Each instance runs once, for the text passed to execute.
     */
    class SearchSuggestionTask extends AsyncTask<String, Void, List<String>> {

        private SearchSuggestionTask() {
        }

        @Override
        protected List<String> doInBackground(String... strings) {
            return loadSuggestions(strings);
        }

        @Override
        protected void onPostExecute(List<String> suggestions) {
            showSuggestions(suggestions);
        }

        protected List<String> loadSuggestions(String... params) {
            // On an IOException or an XmlPullParserException, the empty list created here is
            // returned and the error is only logged.
            List<String> parsedSuggestions = new ArrayList<String>();
            try {
                parsedSuggestions = new SuggestionParser().parse(String.valueOf(params[0]));
            } catch (IOException e) {
                Log.e(TAG, "IOException: " + e.getMessage());
            } catch (XmlPullParserException e) {
                Log.e(TAG, "XmlPullParserException: " + e.getMessage());
            }
            return parsedSuggestions;
        }

        @Override
        protected void onCancelled() {
            // The field is cleared only if no newer task has already replaced this one.
            if (suggestionTask == this) {
                suggestionTask = null;
            }
        }

        protected void showSuggestions(List<String> suggestions) {
            // A null result leaves the current suggestions in place. Otherwise a new adapter and
            // layout manager replace the old ones, and clicks go to onSuggestionClick.
            if (suggestions != null) {
                SuggestionAdapter suggestionAdapter = new SuggestionAdapter(suggestions);
                suggestionAdapter.setOnSuggestionClickListener(MainActivity.this);
                mRvSearchSuggestion.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                mRvSearchSuggestion.setAdapter(suggestionAdapter);
            }
        }
    }
}
