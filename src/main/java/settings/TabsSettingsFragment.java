/*
 * Lists tab sorting entries and two tab toggles. Sort rows open a TabsSortAlert or push
 * CustomSortFragment and return at once. The toggles store their flipped value, post refreshTabs
 * (the counter toggle also posts dialogSuperFiltersUpdated), re-read the stored value into the
 * cell and update the action bar. After a toggle, if a parent activity exists, PhotoViewer is
 * closed and given that activity. The icon-tabs toggle is kept in SharedConfig, while the counter
 * toggle uses the "plusconfig" preferences with a default of true.
 */
package settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.stargram.alpha.R;

import config.SharedConfig;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;
import org.telegram.ui.Cells.TextIconCell;
import org.telegram.ui.Components.TabsSortAlert;
import org.telegram.ui.CustomSortFragment;
import org.telegram.ui.PhotoViewer;

public class TabsSettingsFragment extends BaseSettingsFragment {

	// Sort
	private int tabsSortHeaderRow;
	private int defaultSortRow;
	private int customSortRow;
	private int emptyRow;

	private int othersTabsRow;
	private int tabAsIconRow;
	private int showTabCounterRow;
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
	protected SettingsAdapter createAdapter(Context context) {
		return new TabsSettingsAdapter(context);
	}

	@Override
	protected String getTitle() {
		return LocaleController.getString("TabSetting", R.string.TabSetting);
	}

	@Override
	protected String getPreferenceKey() {
		// Screen key handed to BaseSettingsFragment, distinct from "ch" and "g" on the other
		// screens.
		return "f";
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onItemClick(View view, int position, float x, float y) {
		if (position == defaultSortRow) {
			// Passes null as the second argument. The return below skips the PhotoViewer calls at
			// the end of the method, as does the custom-sort branch.
			TabsSortAlert alert = TabsSortAlert.create(getParentActivity(), null);
			alert.show();
			return;
		} else if (position == customSortRow) {
			presentFragment(new CustomSortFragment());
			return;
		} else if (position == tabAsIconRow) {
			SharedConfig.ConfigKey key = SharedConfig.ConfigKey.use_dx_tabs;
			// Flips use_dx_tabs: a stored true becomes false and anything else becomes true, the
			// same as setting it to the negation of the current value.
			if (SharedConfig.getBoolean(key)) {
				SharedConfig.setBoolean(key, false);
			} else {
				SharedConfig.setBoolean(key, true);
			}
			// The extra argument 10 is passed unchanged to refreshTabs observers; the counter
			// branch posts the same value.
			NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.refreshTabs, 10);
			if (view instanceof TextCheckCell) {
				((TextCheckCell) view).setChecked(SharedConfig.getBoolean(key));
			}
			// actionBar is checked for null before update(false, false) is called.
			if (actionBar != null) {
				actionBar.update(false, false);
			}
			// When the fragment has no parent activity, it returns here so PhotoViewer is not
			// given a null activity.
			if (getParentActivity() == null) return;
		} else if (position == showTabCounterRow) {
			SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor;
			// The default is true, so the counter is shown until it is first switched off. The
			// same default must be used where the adapter reads the value.
			if (preferences.getBoolean("FilterTabCounterShow", true)) {
				// Each branch opens a fresh editor, and the single commit() after the if/else
				// stores whichever one was built.
				editor = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE).edit().putBoolean("FilterTabCounterShow", false);
			} else {
				editor = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE).edit().putBoolean("FilterTabCounterShow", true);
			} editor.commit();
			// commit() writes synchronously, so the new value is already stored when these
			// notifications are posted and when the cell re-reads it below.
			NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.refreshTabs, 10);
			// This notification goes to UserConfig.selectedAccount, while refreshTabs above goes
			// to the fragment's currentAccount.
			NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.dialogSuperFiltersUpdated);
			if (view instanceof TextCheckCell) {
				((TextCheckCell) view).setChecked(ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE).getBoolean("FilterTabCounterShow", true));
			}
			if (actionBar != null) {
				actionBar.update(false, false);
			}
			if (getParentActivity() == null) return;
		} else {
			return;
		}
		// Reached only by the two toggles while a parent activity exists; any open photo is closed
		// before PhotoViewer is handed the current activity.
		PhotoViewer.getInstance().closePhoto();
		PhotoViewer.getInstance().setParentActivity(getParentActivity());
	}

	@Override
	protected void initRows() {
		super.initRows();
		tabsSortHeaderRow = getRowId("header_sorted_tab");
		defaultSortRow = getRowId("default_sort");
		customSortRow = getRowId("custom_sort_tabs");
		// Uses the same id string as the chat screen's spacer row.
		emptyRow = getRowId("empty_tabs_01");

		othersTabsRow = getRowId("header_others_tab_setting");
		tabAsIconRow = getRowId("tab_as_icon");
		showTabCounterRow = getRowId("show_tab_counter");
	}

	private class TabsSettingsAdapter extends SettingsAdapter {
		public TabsSettingsAdapter(Context context) {
			super(context);
		}

		@Override
		public int getItemViewType(int i) {
			// The checks run in order: spacer 1, toggles 3, headers 4, then the two sort rows 8
			// and everything else 2. For example, defaultSortRow passes the first three checks,
			// fails the last condition and returns 8.
			if (i == emptyRow) {
				return 1;
			}
			if (i == tabAsIconRow || i == showTabCounterRow) {
				return 3;
			}
			if (i == tabsSortHeaderRow || i == othersTabsRow) {
				return 4;
			}
			if (i != customSortRow && i != defaultSortRow) {
				return 2;
			}
			return 8;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			String string;
			switch (holder.getItemViewType()) {
				case 1:
					Drawable shadowDrawable = Theme.getThemedDrawable(context, R.drawable.greydivider, "windowBackgroundGrayShadow");
					holder.itemView.setBackground(shadowDrawable);
					break;
				case 2:
					break;
				case 3:
					TextCheckCell textCheckCell = (TextCheckCell) holder.itemView;
					boolean checked = false;
					if (position == tabAsIconRow) {
						string = LocaleController.getString("UseIconTabs", R.string.UseIconTabs);
						checked = SharedConfig.getBoolean(SharedConfig.ConfigKey.use_dx_tabs);
					} else if (position == showTabCounterRow) {
						string = LocaleController.getString("ShowCounterChat", R.string.ShowCounterChat);
						// Uses the same true default as onItemClick(), so with nothing stored the
						// cell shows checked and the first click stores false.
						checked = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE).getBoolean("FilterTabCounterShow", true);
					} else {
						return;
					}
					// Both toggles on this screen pass true as the third argument.
					textCheckCell.setTextAndCheck(string, checked, true);
					break;
				case 4:
					HeaderCell headerCell = (HeaderCell) holder.itemView;
					if (position == tabsSortHeaderRow) {
						string = LocaleController.getString("TabsSort", R.string.TabsSort);
					} else if (position == othersTabsRow) {
						string = LocaleController.getString("OthersTabsSetting", R.string.OthersTabsSetting);
					} else {
						return;
					}
					headerCell.setText(string);
					break;
				case 6:
					TextDetailSettingsCell detailCell = (TextDetailSettingsCell) holder.itemView;
					detailCell.setMultilineDetail(true);
					break;
				case 8:
					// Sort rows are TextIconCells. Each gets its own label and icon, and true is
					// passed as the third argument.
					TextIconCell iconCell = (TextIconCell) holder.itemView;
					if (position == defaultSortRow) {
						string = LocaleController.getString("UseFolderCustom", R.string.UseFolderCustom);
						iconCell.setTextAndIcon(string, R.drawable.msg_media, true);
					} else if (position == customSortRow) {
						string = LocaleController.getString("CustomTabsSort", R.string.CustomTabsSort);
						iconCell.setTextAndIcon(string, R.drawable.dex_drawable_menu_switch1, true);
					} else {
						return;
					}
					break;
			}
		}

	}
}
