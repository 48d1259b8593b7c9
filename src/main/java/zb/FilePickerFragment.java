/*
 * Builds a scrolling list of the file names in the Telegram folder on external storage, filtered
 * by fileExtension and fileExtensions, which the caller sets before the view is created. A tap
 * marks the picker as used, passes that one path to the delegate and closes the fragment.
 * onFragmentDestroy calls onCancel when no tap has happened, so the delegate hears one of the two.
 */
package zb;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.stargram.alpha.R;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.TextSettingsCell;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Lists the files of the backup folder that end with one of the wanted extensions; a tap hands the
 * file's path to the delegate and closes the picker.
 */
public class FilePickerFragment extends BaseFragment {

    public interface Delegate {
        void onFilesSelected(FilePickerFragment fragment, ArrayList<String> files);

        void onCancel();
    }

    public String fileExtension;
    /**
     * Either field may be set, or both. A name matching any of the suffixes is listed; with
     * neither set, the list is empty.
     */
    public String[] fileExtensions;
    private Delegate delegate;
    private boolean selected;

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public View createView(Context context) {
        actionBar.setTitle(LocaleController.getString("RestoreData", R.string.RestoreData));
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // listFiles() returns null when the folder is missing or is not a directory, which leaves
        // the list empty.
        File[] files = new File(Environment.getExternalStorageDirectory(), "Telegram").listFiles();
        if (files != null) {
            // Sorted by path, e.g. "a.xml" comes before "tg_table.db".
            Arrays.sort(files);
            for (File file : files) {
                if (!isWanted(file.getName())) {
                    continue;
                }
                TextSettingsCell cell = new TextSettingsCell(context);
                cell.setTextAndValue(file.getName(), "", true);
                cell.setOnClickListener(v -> {
                    // Set first so that onFragmentDestroy does not also report a cancel; the
                    // delegate must be set before any tap.
                    selected = true;
                    delegate.onFilesSelected(this, new ArrayList<>(Collections.singletonList(file.getPath())));
                    finishFragment();
                });
                list.addView(cell);
            }
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(list);
        return scrollView;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        if (!selected && delegate != null) {
            delegate.onCancel();
        }
    }

    private boolean isWanted(String name) {
        // A plain suffix test: ".db" matches "tg_table.db", and "xml" without the dot would also
        // match "fooxml".
        if (fileExtension != null && name.endsWith(fileExtension)) {
            return true;
        }
        if (fileExtensions != null) {
            for (String extension : fileExtensions) {
                if (name.endsWith(extension)) {
                    return true;
                }
            }
        }
        return false;
    }
}
