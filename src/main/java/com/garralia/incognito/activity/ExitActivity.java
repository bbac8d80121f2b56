/*
 * Shows the R.layout.a2 screen when created and adds no other behavior of its own.
 */
package com.garralia.incognito.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garralia.incognito.R;

public class ExitActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.a2);
    }
}
