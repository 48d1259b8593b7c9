/*
 * Helpers used by every settings test. They launch LaunchActivity through Robolectric, find views
 * by type with a depth-first walk of the window, and flatten bound rows into comparable strings.
 * They also tap a row found by its text, then drain the main looper so that fragments, dialogs and
 * rebuilt lists posted by the click exist before the test asserts. Stored values are read from the
 * same "plusconfig" preferences the screens write.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.LaunchActivity;

import java.util.ArrayList;

/** Drives the app as a user would: starts it, reads the shown screen and taps its rows. */
final class Screens {

    /**
     * setup() runs create, start, postCreate, resume and visible, so the returned activity already
     * has a laid-out window.
     */
    static LaunchActivity launch() {
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    /**
     * The preferences file named plusconfig in private mode. Tests seed it before a launch and
     * read it after a toggle.
     */
    static SharedPreferences plusconfig() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("plusconfig", Context.MODE_PRIVATE);
    }

    /**
     * Runs the main-looper tasks that are due now. Tasks posted with a delay stay queued, which is
     * why the reset test uses idleFor instead.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pre-order search: the view itself is tested first, then each child in order, so the first
     * match in that walk wins. If nothing matches it returns null, and title then throws on
     * getTitle.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The first ActionBar in the window belongs to the top screen, because ActionBarLayout removes
     * the previous screen's views before adding the new one.
     */
    static String title(Activity activity) {
        return find(activity.getWindow().getDecorView(), ActionBar.class).getTitle().toString();
    }

    static RecyclerView list(Activity activity) {
        return find(activity.getWindow().getDecorView(), RecyclerView.class);
    }

    /** The row at this position as the list shows it, scrolled into view. */
    static View row(Activity activity, int position) {
        RecyclerView list = list(activity);
        // scrollToPosition only requests a layout. idle lets that layout run so a holder exists
        // for the position; without it findViewHolderForAdapterPosition can return null.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row whose text starts with this text and returns the row's view. */
    static View tap(Activity activity, String text) {
        String[] rows = rows(activity);
        int position = 0;
        // A row matches on its whole text or on the text followed by a space. For example, "Avoid
        // double-sided removal" matches "Avoid double-sided removal | Deleting ... [off]". The
        // first match wins, and a text with no match runs past the end of the array and throws.
        while (!rows[position].equals(text) && !rows[position].startsWith(text + " ")) {
            position++;
        }
        return tap(activity, position);
    }

    static View tap(Activity activity, int position) {
        View row = row(activity, position);
        // The click goes to the bound on-screen view. The idle afterwards runs the work the click
        // posted before the caller inspects the result.
        row.performClick();
        idle();
        return row;
    }

    static BaseFragment top(Activity activity) {
        // The last element of fragmentsStack is the top fragment. An empty stack throws here.
        ArrayList<BaseFragment> stack = find(activity.getWindow().getDecorView(), ActionBarLayout.class).fragmentsStack;
        return stack.get(stack.size() - 1);
    }

    /** A new start of the app: the application loads its settings again and shows the first screen. */
    static LaunchActivity restart() {
        // Calls onCreate again on the same application object instead of creating a new one, so
        // static fields keep any value the load does not overwrite. The previous activity is left
        // as it was.
        RuntimeEnvironment.getApplication().onCreate();
        return launch();
    }

    static void assertRestarted() {
        // Robolectric records the activities the application started. If none was started, intent
        // is null and the next line throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), intent.getComponent().getClassName());
        // The flags are masked so that only NEW_TASK and CLEAR_TASK are compared; any other flags
        // on the intent are ignored.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                intent.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // Robolectric's ShadowProcess records killProcess instead of ending the JVM, so a restart
        // that kills its own pid can be asserted.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** The texts of a row, then "on" or "off" for a toggle; "" for a divider. */
    static String describe(View row) {
        StringBuilder text = new StringBuilder();
        collect(row, text);
        // Only the row view itself is tested for TextCheckCell, so a toggle nested deeper gets no
        // suffix. A checked toggle with a title and subtitle reads "Title | Subtitle [on]".
        if (row instanceof TextCheckCell) {
            text.append(((TextCheckCell) row).isChecked() ? " [on]" : " [off]");
        }
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // Switch is a TextView subclass, so it is excluded to keep the toggle's own text out.
        // Hidden texts are skipped, but an enclosing group's visibility is not checked. The
        // separator goes in front of every text except the first.
        if (view instanceof TextView && !(view instanceof Switch) && view.getVisibility() == View.VISIBLE) {
            text.append(text.length() > 0 ? " | " : "").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Every row of the shown list, each bound as the list binds it. */
    static String[] rows(Activity activity) {
        RecyclerView list = list(activity);
        RecyclerView.Adapter adapter = list.getAdapter();
        String[] rows = new String[adapter.getItemCount()];
        for (int i = 0; i < rows.length; i++) {
            // Each holder is created against the list and bound without being laid out. The result
            // therefore covers every adapter position, not only the rows on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows[i] = describe(holder.itemView);
        }
        return rows;
    }
}
