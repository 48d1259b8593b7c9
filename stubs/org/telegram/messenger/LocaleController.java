/*
 * Stand-in for the messenger framework's translations: the app's string resource.
 */
package org.telegram.messenger;

public class LocaleController {

    /**
     * The key is ignored here, unlike the framework, which looks it up in the loaded language
     * first.
     */
    public static String getString(String key, int res) {
        return ApplicationLoader.applicationContext.getString(res);
    }
}
