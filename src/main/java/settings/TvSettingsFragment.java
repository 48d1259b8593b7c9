/*
 * Holds two settings rows backed by the "plusconfig" preferences: a switch stored as boolean
 * "autoPlay" and a size stored as int "tvSize". initRows finds their positions and TvAdapter binds
 * them, as a switch cell and a text-and-value cell. A tap on the switch inverts the stored value
 * and reloads Theme. A tap on the size row opens a number picker dialog limited to 200–600, which
 * saves only when its Done button is pressed.
 */
package settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.stargram.alpha.R;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;
import org.telegram.ui.Cells.TextSettingsCell;
import org.telegram.ui.Components.NumberPicker;

public class TvSettingsFragment extends BaseSettingsFragment {

    /**
     * Adapter positions of the two rows, set by initRows; both stay 0 until it runs.
     */
    private int autoPlayTv;
    private int tvSize;


    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected BaseSettingsFragment.SettingsAdapter createAdapter(Context context) {
        return new TvSettingsFragment.TvAdapter(context);
    }

    @Override
    protected String getTitle() {
        return LocaleController.getString("TvSetting", R.string.TvSetting);
    }

    @Override
    protected String getPreferenceKey() {
        return "tv";
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onItemClick(final View view, int position, float x, float y) {
        // The same invert-save-reload pattern as the toolbar switches, but with no fragment
        // rebuild and no photo viewer reset afterwards.
        if (position == autoPlayTv) {
            Context context = ApplicationLoader.applicationContext;
            SharedPreferences sharedPreferences = context.getSharedPreferences("plusconfig", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("autoPlay", !Theme.autoPlayTv);
            editor.apply();
            Theme.reloadSettings();
            if (view instanceof TextCheckCell) {
                ((TextCheckCell) view).setChecked(Theme.autoPlayTv);
            }
        } else if (position == tvSize) {
            // The dialog and picker need an activity context, so nothing is shown without one.
            if (getParentActivity() == null) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
            builder.setTitle(LocaleController.getString("TvSize", R.string.TvSize));
            final NumberPicker sizePicker = new NumberPicker(getParentActivity());
            // The picker allows values from 200 to 600, both inclusive, and starts at the current
            // Theme.tvSize.
            sizePicker.setMinValue(200);
            sizePicker.setMaxValue(600);
            sizePicker.setValue(Theme.tvSize);
            builder.setView(sizePicker);
            // Done is attached as the negative button, and only its listener saves anything.
            // Closing the dialog any other way keeps the old size.
            builder.setNegativeButton(LocaleController.getString("Done", R.string.Done), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Theme.tvSize is set directly before it is saved. For example, with the
                    // picker at 350, both Theme.tvSize and the "tvSize" key become 350 before the
                    // reload.
                    Theme.tvSize = sizePicker.getValue();
                    SharedPreferences sharedPreferences = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("tvSize", Theme.tvSize);
                    editor.apply();
                    Theme.reloadSettings();
                    // The cell text is refreshed with String.format("%d"), which formats with the
                    // default locale, so 350 appears as "350" in locales that use ASCII digits.
                    if (view instanceof TextSettingsCell)
                        ((TextSettingsCell) view).setTextAndValue(LocaleController.getString("TvSize", R.string.TvSize), String.format("%d", sizePicker.getValue()), true);
                }
            });
            showDialog(builder.create());
        }
    }

    @Override
    protected void initRows() {
        super.initRows();

        autoPlayTv = getRowId("auto_play_tv");
        tvSize = getRowId("tv_size");

    }

    private class TvAdapter extends BaseSettingsFragment.SettingsAdapter {
        public TvAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            // The size row is checked first and gets type 2, the text-and-value cell. The switch
            // row gets 3, and every other row also falls back to 2.
            if (position == tvSize) {
                return 2;
            } else if (position == autoPlayTv) {
                return 3;
            } else {
                return 2;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 1:
                    holder.itemView.setBackground(Theme.getThemedDrawable(context, R.drawable.greydivider, "windowBackgroundGrayShadow"));
                    break;
                case 2:
                    TextSettingsCell textCell = (TextSettingsCell) holder.itemView;
                    // Only the size row is given text in case 2; other type 2 rows keep whatever
                    // the base adapter created.
                    if (position == tvSize)
                        textCell.setTextAndValue(LocaleController.getString("TvSize", R.string.TvSize), String.format("%d", Theme.tvSize), true);
                    break;
                case 3:
                    TextCheckCell textCheckCell = (TextCheckCell) holder.itemView;
                    if (position == autoPlayTv) {
                        textCheckCell.setTextAndCheck(LocaleController.getString("AutoPlayTv", R.string.AutoPlayTv), Theme.autoPlayTv, true);
                    }
                    break;
                case 4:
                    break;
                case 6:
                    TextDetailSettingsCell detailCell = (TextDetailSettingsCell) holder.itemView;
                    detailCell.setMultilineDetail(true);
                    break;
                case 8:
                    break;
            }
        }
    }
}
