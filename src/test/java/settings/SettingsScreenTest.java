/*
 * Checks the main Settings screen through Screens. Each entry must open its own fragment class,
 * and back must return to Settings. Lock and Hidden chats must sit behind a password dialog
 * governed by the static Theme.lockPassword. The two bottom toggles must update plusconfig and
 * Theme, and their state must survive a restart. Reset must ask first, then clear plusconfig and
 * restart the process. Static Theme fields are set directly before launch wherever a test depends
 * on them.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.stargram.alpha.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.LaunchActivity;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import zb.LockSettingsFragment;
import zb.SortMenuFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    @Test
    public void eachEntryOpensItsScreenAndBackReturnsToSettings() {
        // A LinkedHashMap keeps insertion order, so entries are tapped top to bottom, and each key
        // is the assertion message that names a failing entry.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("Tabs settings", TabsSettingsFragment.class);
        screens.put("Profile design", ProfileDesignFragment.class);
        screens.put("Sort menu", SortMenuFragment.class);
        screens.put("Tools bar", ToolbarSettingsFragment.class);
        screens.put("View settings", ViewSettingsFragment.class);
        screens.put("Quick bar", VerticalBarFragment.class);
        screens.put("Chat settings", ChatSettingsFragment.class);
        screens.put("Proxy settings", ProxySettingsFragment.class);
        screens.put("TV settings", TvSettingsFragment.class);
        screens.put("Voice changer", VoiceChangerFragment.class);
        screens.put("Nice writer", NiceWriterFragment.class);
        screens.put("Secretary", SecretaryFragment.class);
        screens.put("App privacy", PrivacySettingsFragment.class);
        screens.put("Ghost mode settings", GhostSettingsFragment.class);
        LaunchActivity activity = Screens.launch();
        for (Map.Entry<String, Class<?>> screen : screens.entrySet()) {
            Screens.tap(activity, screen.getKey());
            // assertSame on the class requires the exact fragment type, not a subclass.
            assertSame(screen.getKey(), screen.getValue(), Screens.top(activity).getClass());
            // Settings must be showing again before the next tap, because tap searches the list of
            // whichever screen is on top.
            activity.onBackPressed();
            assertEquals("Settings", Screens.title(activity));
        }
    }

    private static Dialog enterPassword(Dialog dialog, String password) {
        ((EditText) dialog.findViewById(R.id.ed)).setText(password);
        dialog.findViewById(R.id.btnX).performClick();
        return dialog;
    }

    @Test
    public void lockAndHiddenOpenBehindThePassword() {
        // 1234 makes both gated rows show the dialog. The value 2348 has its own test below.
        Theme.lockPassword = "1234";
        LaunchActivity activity = Screens.launch();

        Screens.tap(activity, "Lock");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Enter password", ((TextView) dialog.findViewById(R.id.enter_pass)).getText().toString());
        assertEquals("OK", ((TextView) dialog.findViewById(R.id.btnX)).getText().toString());
        // A wrong password must leave the same dialog open with a toast and keep Settings on top,
        // so the dialog can be reused for the correct entry.
        enterPassword(dialog, "4321");
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertSame(SettingsFragment.class, Screens.top(activity).getClass());
        // Only the correct password closes the dialog and pushes LockSettingsFragment.
        enterPassword(dialog, "1234");
        assertFalse(dialog.isShowing());
        assertSame(LockSettingsFragment.class, Screens.top(activity).getClass());
        activity.onBackPressed();

        Screens.tap(activity, "Hidden chats");
        // Each gated tap shows a new dialog, so getLatestDialog now returns the Hidden chats one,
        // not the Lock one.
        enterPassword(ShadowDialog.getLatestDialog(), "1234");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertSame(HiddenSettingsFragment.class, Screens.top(activity).getClass());
    }

    @Test
    public void password2348OpensLockAndHiddenWithoutADialog() {
        // With this value both gated rows open at once. assertNull on getLatestDialog proves no
        // dialog was shown at any point in this test.
        Theme.lockPassword = "2348";
        LaunchActivity activity = Screens.launch();
        Screens.tap(activity, "Lock");
        assertSame(LockSettingsFragment.class, Screens.top(activity).getClass());
        activity.onBackPressed();
        Screens.tap(activity, "Hidden chats");
        assertSame(HiddenSettingsFragment.class, Screens.top(activity).getClass());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void togglesStoreTheirValuesAndAFreshStartShowsThem() {
        LaunchActivity activity = Screens.launch();
        // The returned row is described after the click, so the check sees the state the row
        // itself shows and not only the stored key.
        String delete = Screens.describe(Screens.tap(activity, "Avoid double-sided removal"));
        assertTrue(delete, delete.endsWith("[on]"));
        // A toggle must update three things: the row, its plusconfig key and the matching static
        // Theme field.
        assertTrue(Screens.plusconfig().getBoolean("deleteCheck", false));
        assertTrue(Theme.disableDeleteMessage);
        String edit = Screens.describe(Screens.tap(activity, "Show edited messages"));
        assertTrue(edit, edit.endsWith("[on]"));
        assertTrue(Screens.plusconfig().getBoolean("editCheck", false));
        assertTrue(Theme.disableEditMessage);
        Screens.tap(activity, "Show edited messages");
        // The default here is true, so a missing key fails the check; only a stored false passes.
        assertFalse(Screens.plusconfig().getBoolean("editCheck", true));
        assertFalse(Theme.disableEditMessage);

        // Clearing the static field first means an [on] after the restart can only come from the
        // stored deleteCheck key.
        Theme.disableDeleteMessage = false;
        String[] rows = Screens.rows(Screens.restart());
        // Rows 23 and 24 are "Avoid double-sided removal" (left on) and "Show edited messages"
        // (turned back off).
        assertTrue(rows[23], rows[23].endsWith("[on]"));
        assertTrue(rows[24], rows[24].endsWith("[off]"));
    }

    @Test
    public void resetAsksThenClearsTheSettingsAndRestarts() {
        // commit writes synchronously. With two keys seeded, a cancelled reset must leave size 2
        // and a confirmed one must leave the file empty.
        Screens.plusconfig().edit().putBoolean("deleteCheck", true).putInt("tvSize", 400).commit();
        LaunchActivity activity = Screens.launch();

        Screens.tap(activity, "Reset settings");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // idleFor moves the looper clock forward one second, so tasks posted with a delay up to
        // that long also run. A plain idle would run only the tasks due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, Screens.plusconfig().getAll().size());

        Screens.tap(activity, "Reset settings");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Screens.plusconfig().getAll().isEmpty());
        assertEquals("The app will restart", ShadowToast.getTextOfLatestToast());
        Screens.assertRestarted();
    }
}
