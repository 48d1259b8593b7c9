/*
 * Gives each settings screen a vertical list whose rows are numbered on first use. initRows() runs
 * when the fragment is created and asks getRowId() for each row id; the order of those first calls
 * fixes the positions. createView() titles the action bar and attaches the subclass's adapter,
 * whose item count is the number of ids handed out. The adapter builds cells by view type and
 * routes each click, with the last touch point, to the subclass's onItemClick.
 */
package settings;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;
import org.telegram.ui.Cells.TextIconCell;
import org.telegram.ui.Cells.TextSettingsCell;

import java.util.HashMap;

/**
 * Base of the settings screens: a titled list whose rows get their adapter positions from getRowId()
 * in the order initRows() asks for them.
 */
public abstract class BaseSettingsFragment extends BaseFragment {

    /**
     * Maps "<preference key>.<id>" to an adapter position. Entries are only ever added, so
     * positions stay stable and run from 0 to size-1.
     */
    private final HashMap<String, Integer> rows = new HashMap<>();

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        // Rows must exist before createView, since the adapter's item count is the size of the row
        // map.
        initRows();
        return true;
    }

    protected void initRows() {
    }

    /** The adapter position of the row with this id; a new id gets the next position. */
    protected int getRowId(String id) {
        // On the root screen the key is null, so string concatenation gives ids the prefix
        // "null.".
        String key = getPreferenceKey() + "." + id;
        Integer row = rows.get(key);
        if (row == null) {
            // Positions follow first use: ids "a", "b", then "a" again give 0, 1, 0, and the count
            // becomes 2.
            row = rows.size();
            rows.put(key, row);
        }
        return row;
    }

    /** The screen's key; null for the root screen. */
    protected String getPreferenceKey() {
        return null;
    }

    protected abstract String getTitle();

    protected String getSubtitle() {
        return null;
    }

    protected abstract SettingsAdapter createAdapter(Context context);

    protected abstract void onItemClick(View view, int position, float x, float y);

    @Override
    public View createView(Context context) {
        actionBar.setTitle(getTitle());
        if (!TextUtils.isEmpty(getSubtitle())) {
            actionBar.setSubtitle(getSubtitle());
        }
        RecyclerView listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        listView.setAdapter(createAdapter(context));
        return listView;
    }

    public abstract class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        protected Context context;
        private float touchX;
        private float touchY;

        public SettingsAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            switch (viewType) {
                case 1:
                    view = new View(context);
                    // View type 1 is a 12dp spacer; at density 2.0 it is 24 pixels tall.
                    height = (int) (12 * context.getResources().getDisplayMetrics().density);
                    break;
                case 3:
                    view = new TextCheckCell(context);
                    break;
                case 4:
                    view = new HeaderCell(context);
                    break;
                case 6:
                    view = new TextDetailSettingsCell(context);
                    break;
                case 8:
                    view = new TextIconCell(context);
                    break;
                // Any other view type, including types not listed, gets a TextSettingsCell.
                default:
                    view = new TextSettingsCell(context);
                    break;
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
            };
            // Returns false so the touch is not consumed and the click listener below still fires.
            // The coordinates are shared by every row of this adapter and hold the most recent
            // touch.
            view.setOnTouchListener((v, event) -> {
                touchX = event.getX();
                touchY = event.getY();
                return false;
            });
            // The position is read at click time, so it reflects any change to the list since the
            // holder was created.
            view.setOnClickListener(v -> onItemClick(v, holder.getAdapterPosition(), touchX, touchY));
            return holder;
        }
    }
}
