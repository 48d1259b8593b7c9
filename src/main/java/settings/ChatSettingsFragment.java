/*
 * Builds a settings list of on/off rows for chat tool buttons and other chat behaviour, on top of
 * BaseSettingsFragment. initRows() fixes each row's position through getRowId(). The adapter maps
 * those positions to view types and binds each toggle from its stored value, and onItemClick()
 * writes the flipped value back. The row fields are the state these three parts share, and every
 * comparison relies on initRows() having filled them. Ten toggles read a Theme field, while the
 * original-filename toggle reads and writes its preference directly and also sets
 * ApplicationLoader.KEEP_ORIGINAL_FILENAME.
 */
package settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.stargram.alpha.R;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;

/**
 * Settings screen for in-chat tool buttons and other chat options. Every toggle writes to the
 * "plusconfig" preferences file and then calls Theme.reloadSettings().
 */
public class ChatSettingsFragment extends BaseSettingsFragment {

	// Chat Tools Settings
	private int chatToolsHeaderRow;
	/**
	 * Row positions are assigned in initRows() through getRowId(), and both the click handler and the
	 * adapter compare positions against these fields.
	 */
	private int showPinRow;
	private int showStarRow;
	private int showCloudRow;
	private int showMenuRow;
	private int emptyTabsRow;

	private int othersHeaderRow;
	private int stopMusicRow;
	private int showFloatingTimeRow;
	private int hideBottomSheetRow;
	private int keepOriginalNameRow;
	private int showGifAsVideoRow;
	private int confirmGifRow;
	private int copyUsernameRow;

	@Override
	public boolean onFragmentCreate() {
		// The result of super.onFragmentCreate() is discarded, so this screen reports successful
		// creation whatever the base class returns.
		super.onFragmentCreate();
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected SettingsAdapter createAdapter(Context context) {
		// The adapter is a non-static inner class, so it reads this fragment's row fields at bind
		// time rather than copies of them.
		return new ChatSettingsAdapter(context);
	}

	@Override
	protected String getTitle() {
		return LocaleController.getString("ChatSettings", R.string.ChatSettings);
	}

	@Override
	protected String getPreferenceKey() {
		// Short screen key handed to BaseSettingsFragment. The other two screens in this package
		// return "g" and "f", so each screen returns a distinct key.
		return "ch";
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Each toggle stores the inverse of the current Theme field, and the cell shows that same
	 * inverse. The Theme field is not flipped here; it is left to Theme.reloadSettings() at the end.
	 */
	@Override
	protected void onItemClick(View view, int position, float x, float y) {
		if (position == showPinRow) {
			// Preference keys do not match the Theme field names; for example "row_show_pen" goes
			// with showPinInChat and "row_show_clod" with showCloudInChat. A key changed here must
			// also change wherever the value is loaded back.
			SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE).edit();
			editor.putBoolean("row_show_pen", !Theme.showPinInChat);
			editor.apply();
			// Worked case: if Theme.showPinInChat is true, false is stored and the cell unchecks,
			// while the field itself still reads true until the reload at the end of this method.
			if (view instanceof TextCheckCell) ((TextCheckCell) view).setChecked(!Theme.showPinInChat);
		} else if (position == showStarRow) {
			SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE).edit();
			editor.putBoolean("row_show_star", !Theme.showStarInChat);
			editor.apply();
			if (view instanceof TextCheckCell) ((TextCheckCell) view).setChecked(!Theme.showStarInChat);
		} else if (position == showCloudRow) {
			SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE).edit();
			editor.putBoolean("row_show_clod", !Theme.showCloudInChat);
			editor.apply();
			if (view instanceof TextCheckCell) ((TextCheckCell) view).setChecked(!Theme.showCloudInChat);
		} else if (position == showMenuRow) {
			SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE).edit();
			editor.putBoolean("row_show_menu", !Theme.showMenuInChat);
			editor.apply();
			if (view instanceof TextCheckCell) ((TextCheckCell) view).setChecked(!Theme.showMenuInChat);
		} else if (position == stopMusicRow) {
			SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE).edit();
			editor.putBoolean("disableMusicStop", !Theme.disableMusicStop);
			editor.apply();
			if (view instanceof TextCheckCell) ((TextCheckCell) view).setChecked(!Theme.disableMusicStop);
		} else if (position == showFloatingTimeRow) {
			SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE).edit();
			editor.putBoolean("plusChatSetCustomDateAndTime", !Theme.chatCustomDateAndTime);
			editor.apply();
			if (view instanceof TextCheckCell) ((TextCheckCell) view).setChecked(!Theme.chatCustomDateAndTime);
		} else if (position == hideBottomSheetRow) {
			SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE).edit();
			// The key is "showBottomOverlayChat" while the value written is the flipped
			// Theme.hideBottomLayout, so renaming either side changes which stored value this row
			// controls.
			editor.putBoolean("showBottomOverlayChat", !Theme.hideBottomLayout);
			editor.apply();
			if (view instanceof TextCheckCell) ((TextCheckCell) view).setChecked(!Theme.hideBottomLayout);
		} else if (position == keepOriginalNameRow) {
			// Unlike the other rows, this one takes its current value from the preference, which
			// is false when absent, rather than from a Theme field. For example, when nothing is
			// stored yet, true is written, the static flag becomes true and the cell is checked.
			SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE);
			boolean keepOriginal = preferences.getBoolean("keepOriginalFilename", false);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("keepOriginalFilename", !keepOriginal);
			editor.apply();
			// The flag is set here directly because this branch does not go through a Theme field.
			ApplicationLoader.KEEP_ORIGINAL_FILENAME = !keepOriginal;
			if (view instanceof TextCheckCell) ((TextCheckCell) view).setChecked(!keepOriginal);
		} else if (position == showGifAsVideoRow) {
			SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE).edit();
			editor.putBoolean("show_gif_as_video", !Theme.showGifAsVideo);
			editor.apply();
			if (view instanceof TextCheckCell) ((TextCheckCell) view).setChecked(!Theme.showGifAsVideo);
		} else if (position == confirmGifRow) {
			SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE).edit();
			editor.putBoolean("ConfirmGif", !Theme.confirmGif);
			editor.apply();
			if (view instanceof TextCheckCell) ((TextCheckCell) view).setChecked(!Theme.confirmGif);
		} else if (position == copyUsernameRow) {
			SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE).edit();
			editor.putBoolean("copyNameRow", !Theme.copyName);
			editor.apply();
			if (view instanceof TextCheckCell) ((TextCheckCell) view).setChecked(!Theme.copyName);
		} else {
			// Clicks on headers or spacers return here so that reloadSettings() is skipped.
			return;
		}
		// Each branch above used apply(), which updates the in-memory SharedPreferences at once
		// and writes to disk later, so a reload reading "plusconfig" here already sees the new
		// value.
		Theme.reloadSettings();
	}

	@Override
	protected void initRows() {
		super.initRows();
		// Chat Tools Settings
		chatToolsHeaderRow = getRowId("header_chat_tools");
		// Ids are fixed strings; only the returned positions are compared in onItemClick() and the
		// adapter, so an id string must stay the same here for its row to keep working.
		showPinRow = getRowId("show_pin");
		showStarRow = getRowId("show_star");
		showCloudRow = getRowId("show_cloud");
		showMenuRow = getRowId("show_menu");
		// The id string "empty_tabs_01" is also used in TabsSettingsFragment; getRowId keeps ids
		// apart by the screen key, so the two do not clash.
		emptyTabsRow = getRowId("empty_tabs_01");

		// Second section: its header is followed by the playback, layout, file-name, GIF and
		// copy-name toggles.
		othersHeaderRow = getRowId("header_chat_others");
		stopMusicRow = getRowId("stop_music");
		showFloatingTimeRow = getRowId("show_floating_time");
		hideBottomSheetRow = getRowId("hide_bottom_sheet");
		keepOriginalNameRow = getRowId("keep_original_name");
		showGifAsVideoRow = getRowId("show_gif_as_video");
		confirmGifRow = getRowId("confirm_gif");
		copyUsernameRow = getRowId("copy_username");
	}

	/**
	 * Maps each position to view type 1 for the shadow divider, 3 for a TextCheckCell toggle, 4
	 * for a HeaderCell and 2 for anything else, then binds text and state by position.
	 */
	private class ChatSettingsAdapter extends SettingsAdapter {
		public ChatSettingsAdapter(Context context) {
			super(context);
		}

		@Override
		public int getItemViewType(int i) {
			// The spacer is checked first. A position matching none of the three groups falls
			// through to 2, which onBindViewHolder leaves unbound.
			if (i == emptyTabsRow) {
				return 1;
			}
			if (i == copyUsernameRow ||i == confirmGifRow || i == showGifAsVideoRow || i == keepOriginalNameRow || i == hideBottomSheetRow || i == showFloatingTimeRow
				|| i == stopMusicRow || i == showMenuRow || i == showPinRow || i == showCloudRow || i == showStarRow) {
				return 3;
			}
			if (i == chatToolsHeaderRow || i == othersHeaderRow) {
				return 4;
			}
			return 2;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			String string;
			switch (holder.getItemViewType()) {
				case 1:
					// The grey divider is tinted with the theme's "windowBackgroundGrayShadow"
					// colour key.
					Drawable shadowDrawable = Theme.getThemedDrawable(context, R.drawable.greydivider, "windowBackgroundGrayShadow");
					holder.itemView.setBackground(shadowDrawable);
					break;
				case 2:
					break;
				case 3:
					TextCheckCell textCheckCell = (TextCheckCell) holder.itemView;
					// For a type-3 position not listed below, the final else returns before
					// setTextAndCheck, so the recycled cell keeps whatever it showed before.
					boolean checked = false;

					if (position == showPinRow) {
						string = LocaleController.getString("ShowPinEditInChat", R.string.ShowPinEditInChat);
						checked = Theme.showPinInChat;
					} else if (position == showStarRow) {
						string = LocaleController.getString("ShowStarInChat", R.string.ShowStarInChat);
						checked = Theme.showStarInChat;
					} else if (position == showCloudRow) {
						string = LocaleController.getString("ShowClodInChat", R.string.ShowClodInChat);
						checked = Theme.showCloudInChat;
					} else if (position == showMenuRow) {
						string = LocaleController.getString("ShowMenuInChat", R.string.ShowMenuInChat);
						checked = Theme.showMenuInChat;
					} else if (position == stopMusicRow) {
						string = LocaleController.getString("DisableMusicStop", R.string.DisableMusicStop);
						checked = Theme.disableMusicStop;
					} else if (position == showFloatingTimeRow) {
						string = LocaleController.getString("ChatSetCustomDateAndTime", R.string.ChatSetCustomDateAndTime);
						checked = Theme.chatCustomDateAndTime;
					} else if (position == hideBottomSheetRow) {
						string = LocaleController.getString("HideBottomLayout", R.string.HideBottomLayout);
						checked = Theme.hideBottomLayout;
					} else if (position == keepOriginalNameRow) {
						string = LocaleController.getString("KeepOriginalFilename", R.string.KeepOriginalFilename);
						// Uses the same "keepOriginalFilename" key and the same false default as
						// onItemClick(). If the defaults differed, a fresh install would show one
						// state and toggle from the other.
						checked = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE).getBoolean("keepOriginalFilename", false);
					} else if (position == showGifAsVideoRow) {
						string = LocaleController.getString("VideoGif", R.string.VideoGif);
						checked = Theme.showGifAsVideo;
					} else if (position == confirmGifRow) {
						string = LocaleController.getString("ConfirmGif", R.string.ConfirmGif);
						checked = Theme.confirmGif;
					} else if (position == copyUsernameRow) {
						string = LocaleController.getString("CopyName", R.string.CopyName);
						checked = Theme.copyName;
					} else {
						return;
					}
					// Every toggle on this screen passes false as the third argument.
					textCheckCell.setTextAndCheck(string, checked, false);
					break;
				case 4:
					HeaderCell headerCell = (HeaderCell) holder.itemView;
					if (position == chatToolsHeaderRow) {
						// The tools section header uses the "EditMessage" string.
						string = LocaleController.getString("EditMessage", R.string.EditMessage);
					} else if (position == othersHeaderRow) {
						string = LocaleController.getString("OtherChatSettings", R.string.OtherChatSettings);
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
					break;
			}
		}
	}
}
