/*
 * Launches the app and checks its first screen: the Settings title, every row's text in order as
 * Screens.rows renders it, and a left-hand icon on each of the 16 rows whose adapter view type is
 * 8.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.ui.Cells.TextIconCell;
import org.telegram.ui.LaunchActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void startShowsTheSettingsScreenWithItsRowsInOrder() {
        LaunchActivity activity = Screens.launch();

        assertEquals("Settings", Screens.title(activity));
        // Each entry is a row's visible texts joined by " | ", with [on] or [off] for a toggle and
        // "" for a divider. Inserting a row shifts every later index, and SettingsScreenTest
        // relies on indices 23 and 24 being the two toggles under "Other settings".
        assertEquals(Arrays.asList(
                "SETTINGS", "Tabs settings", "Profile design", "Sort menu", "Tools bar", "View settings",
                "Quick bar", "Chat settings", "Proxy settings", "TV settings", "",
                "Other tools", "Voice changer", "Nice writer", "Secretary", "",
                "Privacy", "App privacy", "Ghost mode settings", "Lock", "Hidden chats", "",
                "Other settings",
                "Avoid double-sided removal | Deleting a message removes it only for you [off]",
                "Show edited messages | Keep the text a message had before it was edited [off]", "",
                "Save and restore", "Save settings | Save a copy of the settings",
                "Save database | Save a copy of the app database", "Save all | Save the settings and the database",
                "Restore | Restore settings or the database from a saved file",
                "Reset settings | Reset all settings to their defaults"),
                Arrays.asList(Screens.rows(activity)));

        RecyclerView list = Screens.list(activity);
        int icons = 0;
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // Only rows of view type 8 are checked, because their views are cast to TextIconCell.
            // Rows of any other type are skipped.
            if (list.getAdapter().getItemViewType(position) == 8) {
                // A fresh holder is created and bound for each position instead of using the one
                // on screen, so rows below the visible area are checked as well.
                RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 8);
                list.getAdapter().bindViewHolder(holder, position);
                // Index 0 of getCompoundDrawables is the left drawable (the order is left, top,
                // right, bottom).
                assertNotNull(((TextIconCell) holder.itemView).getCompoundDrawables()[0]);
                icons++;
            }
        }
        // Exactly 16 rows must have type 8, so adding or removing an icon entry in the menu means
        // changing this count.
        assertEquals(16, icons);
    }
}
