package md;

import android.content.Context;

import org.telegram.messenger.ApplicationLoader;

/**
 * The context that outlives any screen.
 */
public class Contexts {

    public static Context current() {
        // Null until ApplicationLoader.onCreate has set it.
        return ApplicationLoader.applicationContext;
    }
}
