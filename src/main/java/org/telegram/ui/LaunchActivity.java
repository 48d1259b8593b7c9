/*
 * Hosts a fragment stack whose first screen is SettingsFragment. It passes the activity's back
 * presses, resume and pause on to that stack.
 */
package org.telegram.ui;

import android.app.Activity;
import android.os.Bundle;

import org.telegram.ui.ActionBar.ActionBarLayout;

import settings.SettingsFragment;

/**
 * The start: shows the Settings screen in a fragment stack and hands back presses and resume/pause
 * to it.
 */
public class LaunchActivity extends Activity {

    private ActionBarLayout actionBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBarLayout = new ActionBarLayout(this);
        setContentView(actionBarLayout);
        actionBarLayout.presentFragment(new SettingsFragment());
    }

    @Override
    public void onBackPressed() {
        // The activity's default back handling runs only when the stack does not consume the
        // press.
        if (!actionBarLayout.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded after super, so the stack resumes once the activity itself has resumed.
        actionBarLayout.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        actionBarLayout.onPause();
    }
}
