package qd;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

/**
 * Restarts the app: the launcher activity in a new, cleared task, then the end of this process.
 */
public class Restarter {

    public static void restart(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // CLEAR_TASK drops the old activities, so the launcher activity starts fresh.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // Killed only after startActivity has handed the launch to the system.
        Process.killProcess(Process.myPid());
    }
}
