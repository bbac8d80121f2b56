/*
 * Shows an about dialog with the installed app's version name and a control that opens the app's
 * store listing. The constructor sets the window background, inflates the layout and binds views
 * and clicks through ButterKnife, which pairs this class with AboutDialog_ViewBinding; the click
 * listeners set up there call the methods below.
 */
package com.garralia.incognito.views.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garralia.incognito.R;

public class AboutDialog extends AppCompatDialog {

    private Context context;
    @BindView(R.id.k3)
    AppCompatTextView mTvVersion;
    @BindView(R.id.jj)
    AppCompatTextView mTvCheckUpdate;

    public AboutDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // Context.getDrawable(int) exists only from API 21, so older devices keep the theme's
        // window background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setBackgroundDrawable(this.context.getDrawable(R.color.e2));
        }
        setContentView(R.layout.am);
        ButterKnife.bind(this);
        try {
            // The version name is read from the package manager for this app; if the lookup fails,
            // the text view keeps whatever the layout set.
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            mTvVersion.setText("Version " + version + "\n" + "All right copyrighted");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * No ids are given here; the view this method belongs to is wired in AboutDialog_ViewBinding.
     */
    @OnClick
    public void checkUpdate() {
        final String appPackageName = context.getPackageName();
        try {
            // Tries the store app's market URI first and falls back to the web listing when no
            // activity handles it; a failure of the fallback is not caught.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }

    }

    @OnClick
    public void onClickCancel() {
        dismiss();
    }

    @OnClick
    public void onClickOutSide() {
        dismiss();
    }
}
