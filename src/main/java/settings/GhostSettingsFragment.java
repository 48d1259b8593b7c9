/*
 * Shows three on/off rows for ghost-mode behaviour and saves each to the "plusconfig" preferences.
 * initRows() assigns the row positions, the adapter binds every toggle from a Theme field, and
 * onItemClick() writes the flipped value, flips the same Theme field in place and updates the
 * cell. The main switch also calls GhostMode.toggle() and returns before Theme.reloadSettings(),
 * which the other two rows call.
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
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;
import org.telegram.ui.GhostMode;

public class GhostSettingsFragment extends BaseSettingsFragment {

	// Ghost Mode
	private int activeGhostRow;
	private int showLargeIconRow;
	private int doNotReadRow;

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
		return new GhostSettingsAdapter(context);
	}

	@Override
	protected String getTitle() {
		return LocaleController.getString("privacyGhost", R.string.privacyGhost);
	}

	@Override
	protected String getPreferenceKey() {
		// Screen key handed to BaseSettingsFragment, distinct from "ch" and "f" on the other
		// screens.
		return "g";
	}
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onItemClick(View view, int position, float x, float y) {
		if (position == activeGhostRow) {
			SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE).edit();
			editor.putBoolean("activeGhost", !Theme.activeGhost);
			editor.apply();
			// The old value is captured before anything changes, so GhostMode.toggle() receives
			// the state from before the click. For example, with activeGhost false, true is
			// stored, toggle(false) runs, and then the field becomes true and the cell is checked.
			final boolean activeGhost = Theme.activeGhost;
			GhostMode.toggle(activeGhost);
			Theme.activeGhost = !activeGhost;
			if (view instanceof TextCheckCell) ((TextCheckCell) view).setChecked(!activeGhost);
			// Returns before reloadSettings(); this toggle is saved only through the "activeGhost"
			// preference written above.
			return;
		} else if (position == showLargeIconRow) {
			SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE).edit();
			editor.putBoolean("iconLargeGhost", !Theme.iconLargeGhost);
			editor.apply();
			// This screen flips the Theme field itself before reloading, so the field and the cell
			// agree even before Theme.reloadSettings() runs.
			final boolean largeIcon = Theme.iconLargeGhost;
			Theme.iconLargeGhost = !largeIcon;
			if (view instanceof TextCheckCell) ((TextCheckCell) view).setChecked(!largeIcon);
		} else if (position == doNotReadRow) {
			SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE).edit();
			// Stored under "readMessage", which is not the Theme field's name; the key must match
			// wherever the value is loaded back.
			editor.putBoolean("readMessage", !Theme.readMessageGhost);
			editor.apply();
			final boolean isDontRead = Theme.readMessageGhost;
			Theme.readMessageGhost = !isDontRead;
			if (view instanceof TextCheckCell) ((TextCheckCell) view).setChecked(!isDontRead);
		} else {
			return;
		}
		Theme.reloadSettings();
	}

	@Override
	protected void initRows() {
		super.initRows();
		activeGhostRow = getRowId("active_ghost");
		showLargeIconRow = getRowId("show_big_icon_ghost");
		doNotReadRow = getRowId("do_not_read_in_ghost");
	}

	private class GhostSettingsAdapter extends SettingsAdapter {
		public GhostSettingsAdapter(Context context) {
			super(context);
		}

		@Override
		public int getItemViewType(int i) {
			// Only the three toggles get type 3; every other position maps to 2, which binds
			// nothing.
			if (i == doNotReadRow || i == activeGhostRow || i == showLargeIconRow) {
				return 3;
			} else {
				return 2;
			}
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
					// Passed as setTextAndCheck's third argument; the do-not-read row sets it to
					// false, and the other two rows pass true.
					boolean enabled = true;
					if (position == activeGhostRow) {
						string = LocaleController.getString("ActiveGhost", R.string.ActiveGhost);
						checked = Theme.activeGhost;
					} else if (position == showLargeIconRow) {
						string = LocaleController.getString("ShowGhostLargeIcon", R.string.ShowGhostLargeIcon);
						checked = Theme.iconLargeGhost;
					} else if (position == doNotReadRow) {
						string = LocaleController.getString("ReadMessageOnGhostMode", R.string.ReadMessageOnGhostMode);
						checked = Theme.readMessageGhost;
						enabled = false;
					} else {
						return;
					}
					textCheckCell.setTextAndCheck(string, checked, enabled);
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
