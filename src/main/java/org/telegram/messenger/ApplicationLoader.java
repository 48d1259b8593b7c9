/*
 * Sets up process-wide state when the app starts: the application context, a light typeface and
 * one flag from the "plusconfig" preferences. Theme.reloadSettings() then reads the rest of the
 * settings.
 */
package org.telegram.messenger;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import org.telegram.ui.ActionBar.Theme;

/**
 * The app: holds its context and typeface and loads the settings when it starts.
 */
public class ApplicationLoader extends Application {

    public static volatile Context applicationContext;
    public static Typeface typeFaceLight;
    public static boolean KEEP_ORIGINAL_FILENAME;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
        typeFaceLight = Typeface.create("sans-serif-light", Typeface.NORMAL);
        KEEP_ORIGINAL_FILENAME = getSharedPreferences("plusconfig", Activity.MODE_PRIVATE).getBoolean("keepOriginalFilename", false);
        // Must come after applicationContext is set, since reloadSettings reads the preferences
        // through it.
        Theme.reloadSettings();
    }
}
