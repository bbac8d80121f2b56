package com.garralia.incognito.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garralia.incognito.R;

import unnamed.AdHelper;

public class SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a5);
        // Navigation to the main screen happens only when AdHelper runs this callback.
        AdHelper.showWithTimeout(this, "it_app_start", () -> navigateToMain());
    }

    /**
     * Starts main before finish, so the splash leaves the back stack. The start ad is shown
     * here.
     */
    private void navigateToMain() {
        startActivity(new Intent(this, MainActivity.class));
        AdHelper.showAppOpen(this, "it_app_start");
        finish();
    }
}
