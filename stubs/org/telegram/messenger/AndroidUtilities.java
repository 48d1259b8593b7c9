/*
 * Stand-in for the messenger framework's utilities: posting to the main thread, the restart flag and
 * the cursor of an edit box.
 */
package org.telegram.messenger;

import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

public class AndroidUtilities {

    public static boolean needRestart;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    public static void runOnUIThread(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    public static void clearCursorDrawable(EditText editText) {
        editText.setTextCursorDrawable(null);
    }
}
