/*
 * Robolectric tests of the backup and restore rows on the Settings screen, driven through a
 * launched LaunchActivity and the Screens helpers. Backups go to a Telegram folder under external
 * storage, and the database lives at the app's tg_table path. Each test seeds files or
 * "plusconfig" entries, taps rows and answers dialogs. It then checks files, stored preferences,
 * toasts and whether a restart was started.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import com.stargram.alpha.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.telegram.ui.LaunchActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zb.FilePickerFragment;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {

    /**
     * The same folder that FilePickerFragment lists.
     */
    private static File folder() {
        return new File(Environment.getExternalStorageDirectory(), "Telegram");
    }

    /**
     * The same path that RestoreConfirmListener overwrites.
     */
    private static File database() {
        return RuntimeEnvironment.getApplication().getDatabasePath("tg_table");
    }

    /**
     * Creates parent folders first, so a test can seed a backup before the folder exists.
     */
    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()));
    }

    /** Taps a save row, enters the name and confirms. */
    private static void save(LaunchActivity activity, String row, String name) {
        Screens.tap(activity, row);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editTextDialogUserInput)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    private static ViewGroup pickerList(LaunchActivity activity) {
        return (ViewGroup) Screens.find(activity.getWindow().getDecorView(), ScrollView.class).getChildAt(0);
    }

    private static List<String> pickerRows(LaunchActivity activity) {
        ViewGroup list = pickerList(activity);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Drops " | " from each description so that a picker row compares equal to its bare
            // file name.
            rows.add(Screens.describe(list.getChildAt(i)).replace(" | ", ""));
        }
        return rows;
    }

    /** Opens Restore, picks the file and answers the restore dialog. */
    private static void restore(LaunchActivity activity, String name, int button) {
        Screens.tap(activity, "Restore");
        // Finds the row by its name, so the test does not depend on the row's position.
        pickerList(activity).getChildAt(pickerRows(activity).indexOf(name)).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The restore dialog's message is the picked file's name.
        assertEquals(name, shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        Screens.idle();
    }

    @Test
    public void saveSettingsRejectsAnEmptyNameAndSavesOnlySettings() throws Exception {
        write(database(), "tables");
        LaunchActivity activity = Screens.launch();
        save(activity, "Save settings", "");
        // An empty name is refused with a toast before any folder is made.
        assertEquals("Name is too short", ShadowToast.getTextOfLatestToast());
        assertFalse(folder().exists());

        // Turns deleteCheck on, and the saved file must then contain it.
        Screens.tap(activity, "Avoid double-sided removal");
        save(activity, "Save settings", "work");
        assertTrue(read(new File(folder(), "work.xml")).contains("<boolean name=\"deleteCheck\" value=\"true\" />"));
        // Saving settings alone must not copy the database, even though one exists.
        assertFalse(new File(folder(), "tg_table.db").exists());
    }

    @Test
    public void saveDatabaseReportsAMissingDatabase() throws Exception {
        LaunchActivity activity = Screens.launch();
        save(activity, "Save database", "");
        assertEquals("Name is too short", ShadowToast.getTextOfLatestToast());
        assertFalse(folder().exists());

        save(activity, "Save database", "db");
        // The folder exists but holds nothing, since there was no database to copy.
        assertEquals(0, folder().list().length);
        // The failure text names the missing database path.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(database().getPath()));
    }

    @Test
    public void saveAllSavesSettingsAndDatabase() throws Exception {
        write(database(), "tables");
        // Stored before launch, so the saved file must hold 444 rather than the default 300.
        Screens.plusconfig().edit().putInt("tvSize", 444).apply();
        LaunchActivity activity = Screens.launch();
        save(activity, "Save all", "");
        assertEquals("Name is too short", ShadowToast.getTextOfLatestToast());
        assertFalse(folder().exists());

        save(activity, "Save all", "all");
        assertTrue(read(new File(folder(), "all.xml")).contains("<int name=\"tvSize\" value=\"444\" />"));
        // The database copy is named tg_table.db, not after the entered name.
        assertEquals("tables", read(new File(folder(), "tg_table.db")));
    }

    @Test
    public void restoreListsTheBackupsAndPutsBackSettingsAndTheDatabaseBesideThem() throws Exception {
        write(new File(folder(), "a.xml"), "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
                + "    <boolean name=\"editCheck\" value=\"true\" />\n    <int name=\"tvSize\" value=\"250\" />\n"
                + "    <string name=\"note\">saved &amp; kept</string>\n</map>\n");
        write(new File(folder(), "tg_table.db"), "saved tables");
        // This file must be left out of the picker list.
        write(new File(folder(), "notes.txt"), "not a backup");
        write(database(), "current tables");
        Screens.plusconfig().edit().putBoolean("deleteCheck", true).commit();
        LaunchActivity activity = Screens.launch();

        Screens.tap(activity, "Restore");
        assertSame(FilePickerFragment.class, Screens.top(activity).getClass());
        // notes.txt is left out, and the rest come in name order.
        assertEquals(Arrays.asList("a.xml", "tg_table.db"), pickerRows(activity));
        activity.onBackPressed();

        // Cancel must change nothing: the settings, the database and the started activities all
        // stay as before.
        restore(activity, "a.xml", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Settings", Screens.title(activity));
        assertTrue(Screens.plusconfig().getBoolean("deleteCheck", false));
        assertEquals("current tables", read(database()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        restore(activity, "a.xml", DialogInterface.BUTTON_POSITIVE);
        // Three entries means clear() removed deleteCheck and only the file's entries remain.
        assertEquals(3, Screens.plusconfig().getAll().size());
        assertTrue(Screens.plusconfig().getBoolean("editCheck", false));
        assertEquals(250, Screens.plusconfig().getInt("tvSize", 0));
        assertEquals("saved & kept", Screens.plusconfig().getString("note", null));
        // The tg_table.db beside the settings file is restored along with them.
        assertEquals("saved tables", read(database()));
        Screens.assertRestarted();
    }

    @Test
    public void restoreOfTheDatabaseFilePutsBackOnlyTheDatabase() throws Exception {
        write(new File(folder(), "tg_table.db"), "saved tables");
        Screens.plusconfig().edit().putBoolean("deleteCheck", true).commit();
        LaunchActivity activity = Screens.launch();
        // A database-only restore must leave the stored settings alone.
        restore(activity, "tg_table.db", DialogInterface.BUTTON_POSITIVE);
        assertEquals("saved tables", read(database()));
        assertTrue(Screens.plusconfig().getBoolean("deleteCheck", false));
        Screens.assertRestarted();
    }

    @Test
    public void aBrokenSettingsFileIsReportedAndChangesNothing() throws Exception {
        // The file has no XML declaration, and its int value "big" cannot be parsed.
        write(new File(folder(), "broken.xml"), "<map><int name=\"tvSize\" value=\"big\" /></map>");
        Screens.plusconfig().edit().putBoolean("deleteCheck", true).commit();
        LaunchActivity activity = Screens.launch();
        restore(activity, "broken.xml", DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("NumberFormatException"));
        // Only the seeded entry remains, because the editor is never committed after the
        // exception.
        assertEquals(1, Screens.plusconfig().getAll().size());
        // A failure starts no restart.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void leavingThePickerWithoutAChoiceCallsOnCancel() {
        LaunchActivity activity = Screens.launch();
        Screens.tap(activity, "Restore");
        List<String> calls = new ArrayList<>();
        ((FilePickerFragment) Screens.top(activity)).setDelegate(new FilePickerFragment.Delegate() {
            @Override
            public void onFilesSelected(FilePickerFragment fragment, ArrayList<String> files) {
                calls.add("selected");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        });
        activity.onBackPressed();
        // Going back without a tap reports a cancel and nothing else.
        assertEquals(Arrays.asList("cancel"), calls);
        assertEquals("Settings", Screens.title(activity));
        // No restore dialog appears after a cancel.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void restoredSettingsShowAfterTheRestart() {
        LaunchActivity activity = Screens.launch();
        // Saves a backup with the first switch and the chat pin turned on, then flips three
        // switches after saving, so the restore has to undo each of them.
        Screens.tap(activity, "Avoid double-sided removal");
        Screens.tap(activity, "Chat settings");
        Screens.tap(activity, "Show pin in chat");
        activity.onBackPressed();
        save(activity, "Save settings", "a");
        Screens.tap(activity, "Avoid double-sided removal");
        Screens.tap(activity, "Show edited messages");
        Screens.tap(activity, "Chat settings");
        Screens.tap(activity, "Show pin in chat");
        activity.onBackPressed();

        // After the restart the rows must show the restored values, not the ones toggled last.
        restore(activity, "a.xml", DialogInterface.BUTTON_POSITIVE);
        Screens.assertRestarted();
        LaunchActivity restarted = Screens.restart();
        String[] rows = Screens.rows(restarted);
        assertTrue(rows[23], rows[23].endsWith("[on]"));
        assertTrue(rows[24], rows[24].endsWith("[off]"));
        Screens.tap(restarted, "Chat settings");
        // Inside Chat settings the pin row is back on, as it was saved.
        assertEquals("Show pin in chat [on]", Screens.rows(restarted)[1]);
    }
}
