package config;

import android.content.Context;
import android.content.SharedPreferences;

import org.telegram.messenger.ApplicationLoader;

/**
 * Switches kept in a preferences file of their own, each under its constant's name.
 */
public class SharedConfig {

    public enum ConfigKey {
        use_dx_tabs
    }

    private static SharedPreferences preferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences("sharedconfig", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(ConfigKey key) {
        // A key never stored reads as false.
        return preferences().getBoolean(key.name(), false);
    }

    public static void setBoolean(ConfigKey key, boolean value) {
        // apply() writes to disk in the background, but the new value can be read at once.
        preferences().edit().putBoolean(key.name(), value).apply();
    }
}
