/*
 * Opens each sub-screen from Settings and checks what its controls change: the row's [on] or
 * [off], the plusconfig key, the matching static field, and for some screens a NotificationCenter
 * post, a rebuilt list or a dialog. Parallel arrays pair a row position or index with its key and
 * field, so they must follow the screen's row order. Notifications are captured by observers added
 * to the selected account's centre before launch.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.TabsSortAlert;
import org.telegram.ui.CustomSortFragment;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PhotoViewer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import config.SharedConfig;

@RunWith(RobolectricTestRunner.class)
public class SubScreensTest {

    /**
     * Adds one observer per id and returns the single list they all append to. Entries read "id
     * [args]" in posting order, so posts of different ids can be compared in sequence.
     */
    private static List<String> notifications(int... ids) {
        List<String> received = new ArrayList<>();
        for (int id : ids) {
            NotificationCenter.getInstance(UserConfig.selectedAccount).addObserver(
                    (posted, account, args) -> received.add(posted + " " + Arrays.toString(args)), id);
        }
        return received;
    }

    private static void assertOn(String row) {
        assertTrue(row, row.endsWith("[on]"));
    }

    @Test
    public void chatTogglesStoreTheirKeysAndShowAgainWhenReopened() {
        // positions[i] is the row of keys[i] and fields[i], and the three arrays must stay the
        // same length. Rows 0, 5 and 6 are left out of this check.
        int[] positions = {1, 2, 3, 4, 7, 8, 9, 10, 11, 12, 13};
        String[] keys = {"row_show_pen", "row_show_star", "row_show_clod", "row_show_menu", "disableMusicStop",
                "plusChatSetCustomDateAndTime", "showBottomOverlayChat", "keepOriginalFilename", "show_gif_as_video",
                "ConfirmGif", "copyNameRow"};
        // Suppliers read each static field when it is checked, after the tap, rather than when the
        // array is built.
        BooleanSupplier[] fields = {() -> Theme.showPinInChat, () -> Theme.showStarInChat, () -> Theme.showCloudInChat,
                () -> Theme.showMenuInChat, () -> Theme.disableMusicStop, () -> Theme.chatCustomDateAndTime,
                () -> Theme.hideBottomLayout, () -> ApplicationLoader.KEEP_ORIGINAL_FILENAME, () -> Theme.showGifAsVideo,
                () -> Theme.confirmGif, () -> Theme.copyName};
        LaunchActivity activity = Screens.launch();
        Screens.tap(activity, "Chat settings");
        for (int i = 0; i < keys.length; i++) {
            // Each tap must leave its row [on], which holds only if every one of these toggles
            // starts off.
            assertOn(Screens.describe(Screens.tap(activity, positions[i])));
            assertTrue(keys[i], Screens.plusconfig().getBoolean(keys[i], false));
            assertTrue(keys[i], fields[i].getAsBoolean());
        }
        activity.onBackPressed();
        // Reopening builds a fresh screen, so the rows reread below show what the screen loads,
        // not the cells that were just clicked.
        Screens.tap(activity, "Chat settings");
        String[] rows = Screens.rows(activity);
        for (int position : positions) {
            assertOn(rows[position]);
        }
    }

    @Test
    public void ghostTogglesStoreFlipAndAnnounceGhostMode() {
        // Registered before launch so that no post from the screen is missed.
        List<String> received = notifications(NotificationCenter.ghostModeChanged);
        LaunchActivity activity = Screens.launch();
        Screens.tap(activity, "Ghost mode settings");
        assertEquals("Ghost mode settings", Screens.title(activity));

        assertOn(Screens.describe(Screens.tap(activity, "Ghost mode")));
        assertTrue(Screens.plusconfig().getBoolean("activeGhost", false) && Theme.activeGhost);
        // Switching ghost mode on must post ghostModeChanged exactly once, with true as its only
        // argument; the next tap must add a post with false.
        assertEquals(Arrays.asList(NotificationCenter.ghostModeChanged + " [true]"), received);
        Screens.tap(activity, "Ghost mode");
        assertEquals(NotificationCenter.ghostModeChanged + " [false]", received.get(1));

        assertOn(Screens.describe(Screens.tap(activity, "Show large ghost icon")));
        assertTrue(Screens.plusconfig().getBoolean("iconLargeGhost", false) && Theme.iconLargeGhost);
        assertOn(Screens.describe(Screens.tap(activity, "Do not read messages in ghost mode")));
        assertTrue(Screens.plusconfig().getBoolean("readMessage", false) && Theme.readMessageGhost);
    }

    @Test
    public void toolbarTogglesStoreTheirKeysRebuildTheScreenAndHandOnTheActivity() {
        // keys[i] and fields[i] belong to the row at index i, so the toolbar rows are tapped by
        // index starting at 0.
        String[] keys = {"pain_ic_tools", "nice_ic_tools", "bold_ic_tools", "italic_ic_tools", "center_line_ic_tools",
                "under_line_ic_tools", "voice_ic_tools", "note_ic_tools", "select_all_ic_tools", "copy_ic_tools",
                "cursor_ic_tools", "cursor_right_ic_tools", "paste_ic_tools", "setting_ic_tools"};
        BooleanSupplier[] fields = {() -> Theme.paintToolIcon, () -> Theme.niceWriteToolIcon, () -> Theme.boldToolIcon,
                () -> Theme.italicToolIcon, () -> Theme.centerLineToolIcon, () -> Theme.underLineToolIcon,
                () -> Theme.voiceToolIcon, () -> Theme.noteToolIcon, () -> Theme.selectAllToolIcon,
                () -> Theme.copyToolIcon, () -> Theme.cursorToolIcon, () -> Theme.cursorRightToolIcon,
                () -> Theme.pasteToolIcon, () -> Theme.settingToolIcon};
        LaunchActivity activity = Screens.launch();
        Screens.tap(activity, "Tools bar");
        for (int i = 0; i < keys.length; i++) {
            // The current list is kept so the check after the tap can prove the screen was rebuilt
            // with a new RecyclerView.
            View list = Screens.list(activity);
            // Clearing the parent first proves that the toggle itself sets PhotoViewer's parent
            // back to this activity.
            PhotoViewer.getInstance().setParentActivity(null);
            assertOn(Screens.describe(Screens.tap(activity, i)));
            assertTrue(keys[i], Screens.plusconfig().getBoolean(keys[i], false));
            assertTrue(keys[i], fields[i].getAsBoolean());
            assertNotSame(list, Screens.list(activity));
            // Reading the rows after the rebuild checks that the new list also shows the toggle
            // on.
            assertOn(Screens.rows(activity)[i]);
            assertSame(activity, PhotoViewer.getInstance().getParentActivity());
        }
    }

    @Test
    public void tvAutoPlayTogglesAndTheSizePickerStoresTheChosenSize() {
        LaunchActivity activity = Screens.launch();
        Screens.tap(activity, "TV settings");
        assertOn(Screens.describe(Screens.tap(activity, "Auto-play TV")));
        assertTrue(Screens.plusconfig().getBoolean("autoPlay", false) && Theme.autoPlayTv);

        // The row view is kept so its text can be checked after the dialog stores the new size.
        View row = Screens.tap(activity, "TV size");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker picker = Screens.find(dialog.getWindow().getDecorView(), NumberPicker.class);
        // With no tvSize stored in this test, the picker opens at 300 within a range of 200 to
        // 600.
        assertEquals(Arrays.asList(200, 600, 300), Arrays.asList(picker.getMinValue(), picker.getMaxValue(), picker.getValue()));
        picker.setValue(420);
        // In this dialog the negative button saves the choice. idle then runs any posted refresh
        // of the row before the text "TV size | 420" is checked.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertEquals(420, Screens.plusconfig().getInt("tvSize", 0));
        assertEquals(420, Theme.tvSize);
        assertEquals("TV size | 420", Screens.describe(row));
    }

    @Test
    public void tabsSortRowsOpenTheSortDialogAndScreen() {
        LaunchActivity activity = Screens.launch();
        Screens.tap(activity, "Tabs settings");
        Screens.tap(activity, "Default tabs sort");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog must be a TabsSortAlert and already showing. Its positive button closes it
        // before the next row is tapped.
        assertTrue(dialog instanceof TabsSortAlert && dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        Screens.tap(activity, "Custom tabs sort");
        assertSame(CustomSortFragment.class, Screens.top(activity).getClass());
    }

    @Test
    public void tabsTogglesFlipTheirSettingsAndRefreshTheTabs() {
        // Both ids feed one list, so the final assertion also checks the order of their posts.
        List<String> received = notifications(NotificationCenter.refreshTabs, NotificationCenter.dialogSuperFiltersUpdated);
        LaunchActivity activity = Screens.launch();
        Screens.tap(activity, "Tabs settings");
        assertOn(Screens.describe(Screens.tap(activity, "Icon tabs")));
        // Icon tabs is stored through SharedConfig under use_dx_tabs, not in plusconfig, and posts
        // refreshTabs with 10 as its argument.
        assertTrue(SharedConfig.getBoolean(SharedConfig.ConfigKey.use_dx_tabs));
        assertEquals(Arrays.asList(NotificationCenter.refreshTabs + " [10]"), received);

        // Row 6 must already read [on] after the Icon tabs tap.
        assertOn(Screens.rows(activity)[6]);
        String counter = Screens.describe(Screens.tap(activity, "Show tab counter"));
        assertTrue(counter, counter.endsWith("[off]"));
        // Show tab counter starts on, so one tap stores false. The default of true means a missing
        // key fails the check.
        assertFalse(Screens.plusconfig().getBoolean("FilterTabCounterShow", true));
        // Turning the counter off posts refreshTabs(10) again and then dialogSuperFiltersUpdated
        // with no arguments, after the first refresh from Icon tabs.
        assertEquals(Arrays.asList(NotificationCenter.refreshTabs + " [10]", NotificationCenter.refreshTabs + " [10]",
                NotificationCenter.dialogSuperFiltersUpdated + " []"), received);
    }
}
