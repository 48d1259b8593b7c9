/*
 * Shows a list of on/off switches, each stored as a boolean under an "_ic_tools" key in the
 * "plusconfig" preferences and mirrored by a static field on Theme. initRows resolves each row's
 * adapter position from a string id. ToolbarAdapter makes those positions switch cells checked
 * from the Theme fields. A tap runs through onItemClick: it writes the inverse of the Theme field,
 * reloads Theme, re-checks the cell, and rebuilds the parent layout's fragment views. It then
 * destroys the PhotoViewer singleton and reattaches it to the current activity. The row fields are
 * shared by the click handler and the adapter, so initRows must run before either of them.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.stargram.alpha.R;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;
import org.telegram.ui.PhotoViewer;

public class ToolbarSettingsFragment extends BaseSettingsFragment {

    /**
     * Adapter positions of the switch rows, filled by initRows through getRowId. Until then every
     * field holds Java's default 0, so position 0 would match paintIcon both here and in the
     * adapter.
     */
    private int paintIcon;
    private int niceWriteIcon;
    private int boldIcon;
    private int italicIcon;
    private int centerLineIcon;
    private int underLineIcon;
    private int voiceChangerIcon;
    private int noteIcon;
    private int selectAllIcon;
    /**
     * Row for the right cursor arrow. It reads Theme.cursorRightToolIcon and writes the
     * "cursor_right_ic_tools" key.
     */
    private int rightArrowIcon;
    /**
     * Row for the left cursor arrow. It pairs with Theme.cursorToolIcon and the "cursor_ic_tools"
     * key, which have no "left" in their names.
     */
    private int leftArrowIcon;
    private int copyIcon;
    private int pasteIcon;
    private int settingIcon;

    @Override
    public boolean onFragmentCreate() {
        // Returns true whatever the base call did, so creation is always reported as successful.
        super.onFragmentCreate();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected BaseSettingsFragment.SettingsAdapter createAdapter(Context context) {
        // Called by the base class to get the list adapter; this supplies the adapter that knows
        // the switch rows.
        return new ToolbarSettingsFragment.ToolbarAdapter(context);
    }

    @Override
    protected String getTitle() {
        // Looks up the screen title by string key and resource id together.
        return LocaleController.getString("ToolsBar", R.string.ToolsBar);
    }

    @Override
    protected String getPreferenceKey() {
        // Short key handed to the base class; TvSettingsFragment supplies "tv" in the same way.
        return "t";
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onItemClick(final View view, int position, float x, float y) {
        // Each branch compares the tapped position with one row field, in order. If two fields
        // ever held the same position, only the earlier branch would run.
        if (position == paintIcon) {
            Context context = ApplicationLoader.applicationContext;
            // All switches share the "plusconfig" file, the same file TvSettingsFragment writes
            // its values into.
            SharedPreferences sharedPreferences = context.getSharedPreferences("plusconfig", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The stored value is the inverse of the current Theme field, so the Theme field is
            // the only source of the current state. For example, if paintToolIcon is true, false
            // is written under "pain_ic_tools".
            editor.putBoolean("pain_ic_tools", !Theme.paintToolIcon);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the reload on the next line already sees the new value.
            editor.apply();
            // The reload runs before the cell is updated. This way the check mark is taken from
            // the Theme field after the reload, not from a locally computed value.
            Theme.reloadSettings();

            // The click may come from a view that is not a switch cell. In that case only the
            // stored preference and Theme change.
            if (view instanceof TextCheckCell) {
                ((TextCheckCell) view).setChecked(Theme.paintToolIcon);
            }
            // Rebuilds the views of every fragment in the parent layout so that open screens pick
            // up the new setting. This is skipped when the fragment has no parent layout.
            if (this.parentLayout != null) {
                this.parentLayout.rebuildAllFragmentViews(false, false);
            }
            // Without an activity there is nothing to hand to PhotoViewer, so the method returns
            // before the recreation at the end. The preference change has already been saved.
            if (getParentActivity() == null) {
                return;
            }
        } else if (position == niceWriteIcon) {
            Context context = ApplicationLoader.applicationContext;
            SharedPreferences sharedPreferences = context.getSharedPreferences("plusconfig", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("nice_ic_tools", !Theme.niceWriteToolIcon);
            editor.apply();
            Theme.reloadSettings();

            if (view instanceof TextCheckCell) {
                ((TextCheckCell) view).setChecked(Theme.niceWriteToolIcon);
            }
            if (this.parentLayout != null) {
                this.parentLayout.rebuildAllFragmentViews(false, false);
            }
            if (getParentActivity() == null) {
                return;
            }
        } else if (position == boldIcon) {
            Context context = ApplicationLoader.applicationContext;
            SharedPreferences sharedPreferences = context.getSharedPreferences("plusconfig", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("bold_ic_tools", !Theme.boldToolIcon);
            editor.apply();
            Theme.reloadSettings();

            if (view instanceof TextCheckCell) {
                ((TextCheckCell) view).setChecked(Theme.boldToolIcon);
            }
            if (this.parentLayout != null) {
                this.parentLayout.rebuildAllFragmentViews(false, false);
            }
            if (getParentActivity() == null) {
                return;
            }
        } else if (position == italicIcon) {
            Context context = ApplicationLoader.applicationContext;
            SharedPreferences sharedPreferences = context.getSharedPreferences("plusconfig", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("italic_ic_tools", !Theme.italicToolIcon);
            editor.apply();
            Theme.reloadSettings();

            if (view instanceof TextCheckCell) {
                ((TextCheckCell) view).setChecked(Theme.italicToolIcon);
            }
            if (this.parentLayout != null) {
                this.parentLayout.rebuildAllFragmentViews(false, false);
            }
            if (getParentActivity() == null) {
                return;
            }
        } else if (position == centerLineIcon) {
            Context context = ApplicationLoader.applicationContext;
            SharedPreferences sharedPreferences = context.getSharedPreferences("plusconfig", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("center_line_ic_tools", !Theme.centerLineToolIcon);
            editor.apply();
            Theme.reloadSettings();

            if (view instanceof TextCheckCell) {
                ((TextCheckCell) view).setChecked(Theme.centerLineToolIcon);
            }
            if (this.parentLayout != null) {
                this.parentLayout.rebuildAllFragmentViews(false, false);
            }
            if (getParentActivity() == null) {
                return;
            }
        } else if (position == underLineIcon) {
            Context context = ApplicationLoader.applicationContext;
            SharedPreferences sharedPreferences = context.getSharedPreferences("plusconfig", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("under_line_ic_tools", !Theme.underLineToolIcon);
            editor.apply();
            Theme.reloadSettings();

            if (view instanceof TextCheckCell) {
                ((TextCheckCell) view).setChecked(Theme.underLineToolIcon);
            }
            if (this.parentLayout != null) {
                this.parentLayout.rebuildAllFragmentViews(false, false);
            }
            if (getParentActivity() == null) {
                return;
            }
        } else if (position == voiceChangerIcon) {
            Context context = ApplicationLoader.applicationContext;
            SharedPreferences sharedPreferences = context.getSharedPreferences("plusconfig", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("voice_ic_tools", !Theme.voiceToolIcon);
            editor.apply();
            Theme.reloadSettings();

            if (view instanceof TextCheckCell) {
                ((TextCheckCell) view).setChecked(Theme.voiceToolIcon);
            }
            if (this.parentLayout != null) {
                this.parentLayout.rebuildAllFragmentViews(false, false);
            }
            if (getParentActivity() == null) {
                return;
            }
        } else if (position == noteIcon) {
            Context context = ApplicationLoader.applicationContext;
            SharedPreferences sharedPreferences = context.getSharedPreferences("plusconfig", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("note_ic_tools", !Theme.noteToolIcon);
            editor.apply();
            Theme.reloadSettings();

            if (view instanceof TextCheckCell) {
                ((TextCheckCell) view).setChecked(Theme.noteToolIcon);
            }
            if (this.parentLayout != null) {
                this.parentLayout.rebuildAllFragmentViews(false, false);
            }
            if (getParentActivity() == null) {
                return;
            }
        } else if (position == selectAllIcon) {
            Context context = ApplicationLoader.applicationContext;
            SharedPreferences sharedPreferences = context.getSharedPreferences("plusconfig", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("select_all_ic_tools", !Theme.selectAllToolIcon);
            editor.apply();
            Theme.reloadSettings();

            if (view instanceof TextCheckCell) {
                ((TextCheckCell) view).setChecked(Theme.selectAllToolIcon);
            }
            if (this.parentLayout != null) {
                this.parentLayout.rebuildAllFragmentViews(false, false);
            }
            if (getParentActivity() == null) {
                return;
            }
        } else if (position == leftArrowIcon) {
            Context context = ApplicationLoader.applicationContext;
            SharedPreferences sharedPreferences = context.getSharedPreferences("plusconfig", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("cursor_ic_tools", !Theme.cursorToolIcon);
            editor.apply();
            Theme.reloadSettings();

            if (view instanceof TextCheckCell) {
                ((TextCheckCell) view).setChecked(Theme.cursorToolIcon);
            }
            if (this.parentLayout != null) {
                this.parentLayout.rebuildAllFragmentViews(false, false);
            }
            if (getParentActivity() == null) {
                return;
            }
        } else if (position == copyIcon) {
            Context context = ApplicationLoader.applicationContext;
            SharedPreferences sharedPreferences = context.getSharedPreferences("plusconfig", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("copy_ic_tools", !Theme.copyToolIcon);
            editor.apply();
            Theme.reloadSettings();

            if (view instanceof TextCheckCell) {
                ((TextCheckCell) view).setChecked(Theme.copyToolIcon);
            }
            if (this.parentLayout != null) {
                this.parentLayout.rebuildAllFragmentViews(false, false);
            }
            if (getParentActivity() == null) {
                return;
            }
        } else if (position == pasteIcon) {
            Context context = ApplicationLoader.applicationContext;
            SharedPreferences sharedPreferences = context.getSharedPreferences("plusconfig", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("paste_ic_tools", !Theme.pasteToolIcon);
            editor.apply();
            Theme.reloadSettings();

            if (view instanceof TextCheckCell) {
                ((TextCheckCell) view).setChecked(Theme.pasteToolIcon);
            }
            if (this.parentLayout != null) {
                this.parentLayout.rebuildAllFragmentViews(false, false);
            }
            if (getParentActivity() == null) {
                return;
            }
        } else if (position == settingIcon) {
            Context context = ApplicationLoader.applicationContext;
            SharedPreferences sharedPreferences = context.getSharedPreferences("plusconfig", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("setting_ic_tools", !Theme.settingToolIcon);
            editor.apply();
            Theme.reloadSettings();

            if (view instanceof TextCheckCell) {
                ((TextCheckCell) view).setChecked(Theme.settingToolIcon);
            }
            if (this.parentLayout != null) {
                this.parentLayout.rebuildAllFragmentViews(false, false);
            }
            if (getParentActivity() == null) {
                return;
            }
        }else if (position == rightArrowIcon) {
            Context context = ApplicationLoader.applicationContext;
            SharedPreferences sharedPreferences = context.getSharedPreferences("plusconfig", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("cursor_right_ic_tools", !Theme.cursorRightToolIcon);
            editor.apply();
            Theme.reloadSettings();

            if (view instanceof TextCheckCell) {
                ((TextCheckCell) view).setChecked(Theme.cursorRightToolIcon);
            }
            if (this.parentLayout != null) {
                this.parentLayout.rebuildAllFragmentViews(false, false);
            }
            if (getParentActivity() == null) {
                return;
            }
        } else if (position == paintIcon) {
            Context context = ApplicationLoader.applicationContext;
            SharedPreferences sharedPreferences = context.getSharedPreferences("plusconfig", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("pain_ic_tools", !Theme.paintToolIcon);
            editor.apply();
            Theme.reloadSettings();

            if (view instanceof TextCheckCell) {
                ((TextCheckCell) view).setChecked(Theme.paintToolIcon);
            }
            if (this.parentLayout != null) {
                this.parentLayout.rebuildAllFragmentViews(false, false);
            }
            if (getParentActivity() == null) {
                return;
            }
        } else {
            // Taps on any row that is not a switch end here, so the photo viewer is left
            // untouched.
            return;
        }
        // Recreate the photo viewer so the changed tool icons take effect
        PhotoViewer.getInstance().destroyPhotoViewer();
        // Reattaching happens only after the destroy call. Every branch that reaches this line has
        // already returned if the activity was null, so a non-null activity is passed here.
        PhotoViewer.getInstance().setParentActivity(getParentActivity());
    }

    /**
     * Row indices come from getRowId using string keys. Both onItemClick and the adapter compare
     * positions against these fields, so they must be filled before either one runs.
     */
    @Override
    protected void initRows() {
        super.initRows();

        // Each string id passed to getRowId must match an id the base class knows; the returned
        // position is then used in every position comparison in this class.
        paintIcon = getRowId("show_paint_icon");
        niceWriteIcon = getRowId("show_nice_write_icon");
        boldIcon = getRowId("show_bold_icon");
        italicIcon = getRowId("show_italic_icon");
        centerLineIcon = getRowId("show_center_line_icon");
        underLineIcon = getRowId("show_under_line_icon");
        voiceChangerIcon = getRowId("show_voice_changer_icon");
        noteIcon = getRowId("show_note_icon");
        selectAllIcon = getRowId("show_select_all_icon");
        copyIcon = getRowId("show_copy_icon");
        leftArrowIcon = getRowId("show_left_arrow_icon");
        rightArrowIcon = getRowId("show_right_arrow_icon");
        pasteIcon = getRowId("show_paste_icon");
        settingIcon = getRowId("show_setting_icon");
    }

    /**
     * Overrides only type selection and binding. Creating the cell for each type is left to the
     * base adapter, which is why the type numbers here must match what it creates.
     */
    private class ToolbarAdapter extends BaseSettingsFragment.SettingsAdapter {
        public ToolbarAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            // Every toggle row must be listed here. A row left out would get type 2, and the cell
            // made for it would be an empty TextSettingsCell.
            if (position == paintIcon || position == niceWriteIcon || position == boldIcon || position == italicIcon || position == centerLineIcon || position == underLineIcon
                    || position == voiceChangerIcon || position == noteIcon || position == selectAllIcon || position == leftArrowIcon || position == copyIcon
                    || position == pasteIcon || position == settingIcon|| position == rightArrowIcon) {
                // Type 3 marks the switch rows bound in case 3 below; every other position, such
                // as headers or dividers, gets 2.
                return 3;
            } else {
                return 2;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binding follows the type that getItemViewType returned for the holder. In this
            // adapter that type is 2 or 3.
            switch (holder.getItemViewType()) {
                case 1:
                    // A divider row gets the grey shadow drawable, tinted with the theme's
                    // "windowBackgroundGrayShadow" color.
                    holder.itemView.setBackground(Theme.getThemedDrawable(context, R.drawable.greydivider, "windowBackgroundGrayShadow"));
                    break;
                case 2:
                    break;
                case 3:
                    // The cast relies on the base adapter creating a TextCheckCell for type 3, and
                    // on getItemViewType returning 3 only for the switch rows listed below.
                    TextCheckCell textCheckCell = (TextCheckCell) holder.itemView;

                    if (position == paintIcon) {
                        // Every switch row is tagged "hideTabs" and checked from the same Theme
                        // field its click branch inverts. That keeps the bound state and the
                        // toggled state in step.
                        textCheckCell.setTag("hideTabs");
                        textCheckCell.setTextAndCheck(LocaleController.getString("Paint", R.string.Paint), Theme.paintToolIcon, true);
                    } else if (position == niceWriteIcon) {
                        textCheckCell.setTag("hideTabs");
                        textCheckCell.setTextAndCheck(LocaleController.getString("InvisableIconNiceWriter", R.string.InvisableIconNiceWriter), Theme.niceWriteToolIcon, true);
                    } else if (position == boldIcon) {
                        textCheckCell.setTag("hideTabs");
                        textCheckCell.setTextAndCheck(LocaleController.getString("InvisableIconBold", R.string.InvisableIconBold), Theme.boldToolIcon, true);
                    } else if (position == italicIcon) {
                        textCheckCell.setTag("hideTabs");
                        textCheckCell.setTextAndCheck(LocaleController.getString("InvisableIconIItalic", R.string.InvisableIconIItalic), Theme.italicToolIcon, true);
                    } else if (position == centerLineIcon) {
                        textCheckCell.setTag("hideTabs");
                        textCheckCell.setTextAndCheck(LocaleController.getString("InvisableIconICenterLine", R.string.InvisableIconICenterLine), Theme.centerLineToolIcon, true);
                    } else if (position == underLineIcon) {
                        textCheckCell.setTag("hideTabs");
                        textCheckCell.setTextAndCheck(LocaleController.getString("InvisableIconIUnderLine", R.string.InvisableIconIUnderLine), Theme.underLineToolIcon, true);
                    } else if (position == voiceChangerIcon) {
                        textCheckCell.setTag("hideTabs");
                        textCheckCell.setTextAndCheck(LocaleController.getString("InvisableIconVoiceChanger", R.string.InvisableIconVoiceChanger), Theme.voiceToolIcon, true);
                    } else if (position == noteIcon) {
                        textCheckCell.setTag("hideTabs");
                        textCheckCell.setTextAndCheck(LocaleController.getString("InvisableIconNote", R.string.InvisableIconNote), Theme.noteToolIcon, true);
                    } else if (position == selectAllIcon) {
                        textCheckCell.setTag("hideTabs");
                        textCheckCell.setTextAndCheck(LocaleController.getString("InvisableIconSelectAll", R.string.InvisableIconSelectAll), Theme.selectAllToolIcon, true);
                    } else if (position == leftArrowIcon) {
                        textCheckCell.setTag("hideTabs");
                        // The left arrow row shows Theme.cursorToolIcon, the same field its click
                        // branch writes through "cursor_ic_tools".
                        textCheckCell.setTextAndCheck(LocaleController.getString("InvisableIconCursorLeft", R.string.InvisableIconCursorLeft), Theme.cursorToolIcon, true);
                    } else if (position == copyIcon) {
                        textCheckCell.setTag("hideTabs");
                        textCheckCell.setTextAndCheck(LocaleController.getString("InvisableIconCopy", R.string.InvisableIconCopy), Theme.copyToolIcon, true);
                    } else if (position == pasteIcon) {
                        textCheckCell.setTag("hideTabs");
                        textCheckCell.setTextAndCheck(LocaleController.getString("InvisableIconPaste", R.string.InvisableIconPaste), Theme.pasteToolIcon, true);
                    } else if (position == settingIcon) {
                        textCheckCell.setTag("hideTabs");
                        textCheckCell.setTextAndCheck(LocaleController.getString("InvisableIconSetting", R.string.InvisableIconSetting), Theme.settingToolIcon, true);
                    }
                    else if (position == rightArrowIcon) {
                        textCheckCell.setTag("hideTabs");
                        // The right arrow row shows Theme.cursorRightToolIcon, matching its click
                        // branch.
                        textCheckCell.setTextAndCheck(LocaleController.getString("InvisableIconCursorRight", R.string.InvisableIconCursorRight), Theme.cursorRightToolIcon, true);
                    }
                    break;
                case 4:
                    break;
                case 6:
                    TextDetailSettingsCell detailCell = (TextDetailSettingsCell) holder.itemView;
                    // Lets the detail text of this cell wrap over several lines instead of being
                    // cut to one.
                    detailCell.setMultilineDetail(true);
                    break;
                case 8:
                    break;
            }
        }
    }
}
