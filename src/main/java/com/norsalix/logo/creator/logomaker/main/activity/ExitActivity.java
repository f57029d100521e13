/*
 * A screenless activity: as soon as it is created, it closes its task and drops it from recents,
 * so starting it shuts the app.
 */
package com.norsalix.logo.creator.logomaker.main.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Ends the app: finishes the task and removes it from the recent apps.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAndRemoveTask();
    }
}
