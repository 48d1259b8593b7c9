package org.telegram.ui;

import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;

/**
 * Ghost mode: announces its new state to the rest of the app.
 */
public class GhostMode {

    public static void toggle(boolean wasActive) {
        // Posts the inverse of wasActive, so callers pass the state from before the change.
        NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.ghostModeChanged, !wasActive);
    }
}
