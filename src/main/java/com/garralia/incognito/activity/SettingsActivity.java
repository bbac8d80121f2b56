/*
 * Lays out the settings screen and binds its rows with ButterKnife, so each row's click handler
 * runs on a tap. The back arrow finishes the screen, and the policy row opens the address in the
 * privacy_policy_url string. The share row sends text with the store's web page through a chooser.
 * The rate row prefers the store app and falls back to the web page, and the recommend and about
 * rows open dialogs. storePage builds both store links from a prefix and this app's package name.
 */
package com.garralia.incognito.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garralia.incognito.R;
import com.garralia.incognito.views.dialog.AboutDialog;
import com.garralia.incognito.views.dialog.FeedbackDialog;

/**
 * Settings screen: privacy policy, sharing, rating, recommendations (feedback) and about.
 */
public class SettingsActivity extends AppCompatActivity {

    private static final String WEB_STORE = "https://play.google.com/store/apps/details?id=";

    @BindView(R.id.du)
    AppCompatImageView mIvBack;
    @BindView(R.id.gn)
    RelativeLayout mRlPrivacyPolicy;
    @BindView(R.id.gu)
    RelativeLayout mRlShareToFriend;
    @BindView(R.id.go)
    RelativeLayout mRlRateUs;
    @BindView(R.id.gp)
    RelativeLayout mRlRecommend;
    @BindView(R.id.gl)
    RelativeLayout mRlAbout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Binding must follow setContentView, because the bound views and click handlers are
        // looked up in the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.du)
    public void onIvBackClicked() {
        finish();
    }

    @OnClick(R.id.gn)
    public void onRlPolicyClicked() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url))));
    }

    @OnClick(R.id.gu)
    public void onRlShareClicked() {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + " "
                        + storePage(WEB_STORE));
        // The chooser lets the user pick the sending app each time, under the share_title heading.
        startActivity(Intent.createChooser(intent, getString(R.string.share_title)));
    }

    /**
     * The store app's page for this app, or its web page when no store app is installed.
     */
    @OnClick(R.id.go)
    public void onRlRateClicked() {
        try {
            // The market: link opens the store app; with none installed, startActivity throws
            // ActivityNotFoundException and the web page is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage("market://details?id="))));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage(WEB_STORE))));
        }
    }

    @OnClick(R.id.gp)
    public void onRlRecommendClicked() {
        new FeedbackDialog(this, R.style.ea).show();
    }

    @OnClick(R.id.gl)
    public void onRlAboutClicked() {
        AboutDialog aboutDialog = new AboutDialog(this, R.style.ea);
        // -1 is MATCH_PARENT, so the about dialog's window fills the screen's width and height;
        // the layout is set before show.
        aboutDialog.getWindow().setLayout(-1, -1);
        aboutDialog.show();
    }

    private String storePage(String prefix) {
        return prefix + getPackageName();
    }
}
