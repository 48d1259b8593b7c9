/*
 * Builds the main settings screen as a list of rows and routes each tap to a sub-screen, a toggle,
 * or a backup, restore or reset action. initRows looks up every row's adapter position by key
 * through getRowId. onItemClick and the inner adapter both compare incoming positions against
 * those fields, so they only mean something after initRows has run. The adapter picks a view type
 * per position and binds localized text, icons and check states. onItemClick opens fragments,
 * flips the two message flags in the "plusconfig" preferences, or shows dialogs whose confirm
 * handlers post work to the UI thread, with the saving and resetting flags blocking repeat taps
 * while that work is queued.
 */
package settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.stargram.alpha.R;

import java.io.File;
import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.TextIconCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;
import org.telegram.ui.Cells.HeaderCell;

import qd.Restarter;

import zb.SortMenuFragment;
import zb.FilePickerFragment;
import zb.LockSettingsFragment;

import md.Contexts;

/**
 * Each row field holds the adapter position for its row, filled in by initRows. onItemClick and
 * the adapter both dispatch by comparing positions against these fields.
 */
public class SettingsFragment extends BaseSettingsFragment {

    /**
     * Row position fields: each holds the adapter position getRowId returned for its key in
     * initRows. The empty and header fields are only used by the adapter to choose divider and
     * header cells and are never clicked through in onItemClick.
     */
    private int headerSettings;
    private int tabSetting;
    private int profileDesign;
    private int sortMenu;
    private int toolsBarMenu;
    private int viewSetting;
    private int verticalBar;
    private int chatSettings;
    private int proxySetting;
    private int tvSetting;
    private int empty01;
    private int headerOthers;
    private int voiceChanger;
    private int niceWriter;
    private int secretary;
    private int empty02;
    private int headerPrivacy;
    private int privacySettings;
    private int ghostSettings;
    private int lockSettings;
    private int hiddenSettings;
    private int empty03;
    private int headerOthersSetting;
    private int disableDeleteMessage;
    private int disableEditMessage;
    private int empty04;
    private int headerBackupRestore;
    private int backupSetting;
    private int backupDatabase;
    private int backupSettingAndDatabase;
    private int restoreAll;
    private int resetAllSettings;
	

    /**
     * Asks the user to confirm restoring from the file the picker returned. Confirmation goes to
     * RestoreConfirmListener, which gets this fragment, the file name, the full picked path,
     * whether a separate database file was found, and the path where that database would sit.
     */
    final void showRestoreDialog(String firstAttachName) {
		
		// firstAttachName is a full file path, and the database is looked for in the same folder
		// as that file.
		File parentFile = new File(firstAttachName);
		String folderData = parentFile.getParentFile().toString();
		// For a picked "/sd/Telegram/work.xml" this gives "/sd/Telegram/tg_table.db", the fixed
		// name the combined backup writes its database under.
		String path = folderData + "/tg_table.db";

		// a picked database file needs no separate database file beside it
    	File dbfile;
    	if(parentFile.getName().contains("tg_table.db")){
    		dbfile = null;
    	}else{
    		dbfile = new File(path);
    	}
    	
        // exist is true only for a non-database pick with a tg_table.db beside it. For
        // "/sd/Telegram/work_tg_table.db" the name test above sets dbfile to null, so exist is
        // false.
        boolean exist;
		if(dbfile!=null){
			exist = dbfile.exists();
		}else{
			exist = false;
		}
		
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getParentActivity());
		builder.setTitle(LocaleController.getString("RestoreSettings", R.string.RestoreSettings));
		final String name = parentFile.getName();
		// The dialog body shows only the bare file name, not the folder.
		builder.setMessage(parentFile.getName());
		builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new RestoreConfirmListener(this, name, firstAttachName, exist, path));
		builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
		showDialog(builder.create());
    }
	
    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    
    /**
     * Hands the base class this fragment's adapter, so its view types and binding rules below are
     * the ones the list uses.
     */
    @Override
	protected BaseSettingsFragment.SettingsAdapter createAdapter(Context context) {
		return new SettingsAdapter(context);
	}
	
    @Override
    protected String getTitle() {
        return LocaleController.getString("Setting", R.string.Setting);
    }

    @Override
    protected String getSubtitle() {
        // An empty subtitle leaves only the title in the action bar text.
        return "";
    }
    
    @Override
    public void onPause() {
        super.onPause();
    }
	
	
	/**
	 * Most branches only choose a fragment and fall through to the single presentFragment call at
	 * the end. The lock and hidden branches present their own screen or show a dialog, and restore
	 * returns early. The toggle, backup and reset branches leave fragment null, so nothing is
	 * pushed for them.
	 */
	@Override
	protected void onItemClick(View view, int position, float x, float y) {
		BaseFragment fragment = null;
		if(position == tabSetting) {
			fragment = new TabsSettingsFragment();
		} else if (position == profileDesign) {
			fragment = new ProfileDesignFragment();
		} else if (position == sortMenu) {
			fragment = new SortMenuFragment();
		} else if (position == toolsBarMenu) {
			fragment = new ToolbarSettingsFragment();
		} else if (position == viewSetting) {
            fragment = new ViewSettingsFragment();
        } else if (position == verticalBar) {
			fragment = new VerticalBarFragment();
		} else if (position == chatSettings) {
            fragment = new ChatSettingsFragment();
		} else if (position == proxySetting) {
			fragment = new ProxySettingsFragment();
		} else if (position == tvSetting) {
            fragment = new TvSettingsFragment();
        } else if (position == voiceChanger) {
            fragment = new VoiceChangerFragment();
		} else if (position == niceWriter) {
			fragment = new NiceWriterFragment();
		} else if (position == secretary) {
            fragment = new SecretaryFragment();
		} else if (position == privacySettings) {
			fragment = new PrivacySettingsFragment();
		} else if (position == ghostSettings) {
            fragment = new GhostSettingsFragment();
		} else if (position == lockSettings) {
            // When Theme.lockPassword holds this value, the password prompt is skipped and the lock screen
            // opens directly.
            if (Theme.lockPassword.equals("2348")) {
                fragment = new LockSettingsFragment();
                presentFragment(fragment);
                return;
            }
            // A bare password dialog built from the secure_dialog layout. Cancelling it simply
            // closes it without opening anything.
            final Dialog passwordDialog = new Dialog(getParentActivity());
            passwordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            passwordDialog.setCancelable(true);
            passwordDialog.setContentView(R.layout.secure_dialog);

            TextView txt = passwordDialog.findViewById(R.id.enter_pass);
            txt.setText(LocaleController.getString("EnterPassword", R.string.EnterPassword));
            Theme.applyTypeface(txt);

            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            passwordDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            Button btn = passwordDialog.findViewById(R.id.btnX);
            btn.setText(LocaleController.getString("OK", R.string.OK));
            Theme.applyTypeface(btn);

            final EditText ed = passwordDialog.findViewById(R.id.ed);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entered text must match Theme.lockPassword exactly. On a mismatch the dialog stays
                    // open so the user can try again.
                    if(ed.getText().toString().equals(Theme.lockPassword)) {
                        // The lock screen is pushed before the dialog is dismissed, so the dialog
                        // only closes on a correct entry.
                        presentFragment(new LockSettingsFragment());
                        passwordDialog.dismiss();
                    } else {
                        Theme.showToast(getParentActivity(), LocaleController.getString("WrongPassword", R.string.WrongPassword));
                    }
                }
            });

            // Tints the edit-box background drawable with the action bar color before the dialog
            // appears.
            getParentActivity().getResources().getDrawable(R.drawable.dex_drawable_ed_bg).setColorFilter(Theme.getColor("actionBarDefault"), PorterDuff.Mode.SRC_ATOP);
            passwordDialog.show();
		} else if (position == hiddenSettings) {
            // Same shortcut as the lock row: this value of Theme.lockPassword opens the hidden screen
            // without a prompt.
            if (Theme.lockPassword.equals("2348")) {
                fragment = new HiddenSettingsFragment();
                presentFragment(fragment);
                return;
            }
            // Mirrors the lock branch step for step, but a correct password opens
            // HiddenSettingsFragment.
            final Dialog passwordDialog = new Dialog(getParentActivity());
            passwordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            passwordDialog.setCancelable(true);
            passwordDialog.setContentView(R.layout.secure_dialog);

            TextView txt = passwordDialog.findViewById(R.id.enter_pass);
            txt.setText(LocaleController.getString("EnterPassword", R.string.EnterPassword));
            Theme.applyTypeface(txt);

            passwordDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            Button btn = passwordDialog.findViewById(R.id.btnX);
            btn.setText(LocaleController.getString("OK", R.string.OK));
            Theme.applyTypeface(btn);

            final EditText ed = passwordDialog.findViewById(R.id.ed);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ed.getText().toString().equals(Theme.lockPassword)) {
                        presentFragment(new HiddenSettingsFragment());
                        passwordDialog.dismiss();
                    } else {
                        Theme.showToast(getParentActivity(), LocaleController.getString("WrongPassword", R.string.WrongPassword));
                    }
                }
            });

            getParentActivity().getResources().getDrawable(R.drawable.dex_drawable_ed_bg).setColorFilter(Theme.getColor("actionBarDefault"), PorterDuff.Mode.SRC_ATOP);
            passwordDialog.show();
		} else if (position == disableDeleteMessage) {
            // "plusconfig" is the same preference file that the settings backup copies as
            // plusconfig.xml and that the reset row clears.
            SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // The stored value is the negation of the current Theme.disableDeleteMessage. The cell below is set from
            // the same expression before Theme.reloadSettings runs, so the UI and the stored value agree.
            editor.putBoolean("deleteCheck", !Theme.disableDeleteMessage);
            editor.commit();
            editor.apply();
            // If the clicked view is not a check cell, only the stored value changes. The adapter
            // reads Theme.disableDeleteMessage again the next time it binds the row.
            if (view instanceof TextCheckCell) {
                TextCheckCell cell = (TextCheckCell) view;
                cell.setChecked(!Theme.disableDeleteMessage);
            }
            // Runs after the write, so whatever it reloads already sees the new "deleteCheck"
            // value.
            Theme.reloadSettings();
		} else if (position == disableEditMessage) {
            // The toggle for the edit flag, stored under "editCheck".
            SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // Same toggle pattern as the delete row, applied to Theme.disableEditMessage and the "editCheck" key.
            editor.putBoolean("editCheck", !Theme.disableEditMessage);
            editor.commit();
            editor.apply();
            if (view instanceof TextCheckCell) {
                TextCheckCell cell = (TextCheckCell) view;
                cell.setChecked(!Theme.disableEditMessage);
            }
            // Runs after the "editCheck" write for the same reason as in the delete branch.
            Theme.reloadSettings();
		} else if (position == backupSetting) {
			// Asks for a name and then copies the "plusconfig" preference file to storage under
			// that name.
			AlertDialog.Builder builder;
			AlertDialog alertDialog;
			LayoutInflater li = LayoutInflater.from(getParentActivity());
			View promptsView = li.inflate(R.layout.editbox_dialog, null);

			builder = new AlertDialog.Builder(getParentActivity());
			builder.setView(promptsView);

			final EditText createBackupBox = promptsView.findViewById(R.id.editTextDialogUserInput);
			createBackupBox.setTypeface(ApplicationLoader.typeFaceLight);
			createBackupBox.setHint(LocaleController.getString("EnterName", R.string.EnterName));
			createBackupBox.setHintTextColor(0xff979797);

			// The edit-box tint prefers "dialogColor", then "themeColor", then 0xff1da1f2. With
			// neither key stored, both lookups fall through and the tint is 0xff1da1f2.
			SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("theme", Activity.MODE_PRIVATE);
			int defaultColor = preferences.getInt("themeColor", 0xff1da1f2);
			int dialogColor = preferences.getInt("dialogColor", defaultColor);
			createBackupBox.getBackground().setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
			AndroidUtilities.clearCursorDrawable(createBackupBox);

			builder.setMessage(LocaleController.getString("SaveSettingsSum", R.string.SaveSettingsSum));
			builder.setTitle(LocaleController.getString("Attention", R.string.Attention));
			builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// While an earlier confirm's save is still queued, further taps are ignored.
					if(saving){
						return;
					}
					final String s = createBackupBox.getText().toString();
					// An empty name shows a toast and saves nothing. Any non-empty text, even a
					// single space, is accepted.
					if(s.length() < 1) {
						Toast.makeText(getParentActivity(), LocaleController.getString("NameTooShort", R.string.NameTooShort), Toast.LENGTH_SHORT).show();
						return;
					}
					// The flag is raised before the save is posted. The posted runnable clears it
					// first thing, so even a failed save cannot leave the rows blocked.
					saving=true;
					AndroidUtilities.runOnUIThread(new Runnable() {
						@Override
						public void run() {
							saving = false;
							// The save is skipped if the fragment has lost its activity by the
							// time the runnable runs.
							if(getParentActivity() != null) {
								// Settings go to a file named after the entered text plus ".xml",
								// e.g. "work" gives "work.xml".
								Utilities.savePreferencesToSD(getParentActivity(), "/Telegram", "plusconfig.xml", s + ".xml", true);
							}
						}
					});
				}
			});
			builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
			alertDialog = builder.create();
			showDialog(alertDialog);
		} else if (position == backupDatabase) {
			// Same flow as the settings backup, but it copies the tg_table database instead.
			AlertDialog.Builder builder;
			AlertDialog alertDialog;
			LayoutInflater li = LayoutInflater.from(getParentActivity());
			View promptsView = li.inflate(R.layout.editbox_dialog, null);

			builder = new AlertDialog.Builder(getParentActivity());
			builder.setView(promptsView);

			final EditText saveDBBox = promptsView.findViewById(R.id.editTextDialogUserInput);
			saveDBBox.setTypeface(ApplicationLoader.typeFaceLight);
			saveDBBox.setHint(LocaleController.getString("EnterName", R.string.EnterName));
			saveDBBox.setHintTextColor(0xff979797);

			SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("theme", Activity.MODE_PRIVATE);
			int defaultColor = preferences.getInt("themeColor", 0xff1da1f2);
			int dialogColor = preferences.getInt("dialogColor", defaultColor);
			saveDBBox.getBackground().setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
			AndroidUtilities.clearCursorDrawable(saveDBBox);

			builder.setMessage(LocaleController.getString("SaveDataBaseSum", R.string.SaveDataBaseSum));
			builder.setTitle(LocaleController.getString("Attention", R.string.Attention));
			builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					if(saving) {
						return;
					}
					final String s = saveDBBox.getText().toString();
					if(s.length() < 1) {
						Toast.makeText(getParentActivity(), LocaleController.getString("NameTooShort", R.string.NameTooShort), Toast.LENGTH_SHORT).show();
						return;
					}
					saving=true;
					AndroidUtilities.runOnUIThread(new Runnable() {
						@Override
						public void run() {
							saving = false;
							if(getParentActivity() != null) {
								// The entered name becomes a prefix, so "work" is saved as
								// "work_tg_table.db".
								Utilities.saveDBToSD(getParentActivity(), "/Telegram", "tg_table", s + "_tg_table.db", true);
							}
						}
					});
				}
			});
			builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
			alertDialog = builder.create();
			showDialog(alertDialog);
		} else if (position == backupSettingAndDatabase) {
			// Saves both files in one confirm. The preferences get the entered name, while the
			// database keeps the fixed name tg_table.db.
			AlertDialog.Builder builder;
			final AlertDialog alertDialog;
			LayoutInflater li = LayoutInflater.from(getParentActivity());
			View promptsView = li.inflate(R.layout.editbox_dialog, null);

			builder = new AlertDialog.Builder(getParentActivity());
			builder.setView(promptsView);

			final EditText createAllBox = promptsView.findViewById(R.id.editTextDialogUserInput);
			createAllBox.setTypeface(ApplicationLoader.typeFaceLight);
			createAllBox.setHint(LocaleController.getString("EnterName", R.string.EnterName));
			createAllBox.setHintTextColor(0xff979797);

			SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("theme", Activity.MODE_PRIVATE);
			int defaultColor = preferences.getInt("themeColor", 0xff1da1f2);
			int dialogColor = preferences.getInt("dialogColor", defaultColor);
			createAllBox.getBackground().setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
			AndroidUtilities.clearCursorDrawable(createAllBox);

			builder.setMessage(LocaleController.getString("SaveAllSettingSum", R.string.SaveAllSettingSum));
			builder.setTitle(LocaleController.getString("Attention", R.string.Attention));
			builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					if(saving){
						return;
					}
					final String s =  createAllBox.getText().toString();
					if(s.length() < 1) {
						Toast.makeText(getParentActivity(), LocaleController.getString("NameTooShort", R.string.NameTooShort), Toast.LENGTH_SHORT).show();
						return;
					}
					saving=true;
					AndroidUtilities.runOnUIThread(new Runnable() {
						@Override
						public void run() {
							saving = false;
							if(getParentActivity() != null) {
								// For the name "work" this writes "work.xml" and then
								// "tg_table.db". That fixed name is what showRestoreDialog looks
								// for next to a picked .xml file.
								Utilities.savePreferencesToSD(getParentActivity(), "/Telegram", "plusconfig.xml", s + ".xml", true);
								Utilities.saveDBToSD(getParentActivity(), "/Telegram", "tg_table", "tg_table.db", true);
							}
						}
					});
				}
			});
			builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
			alertDialog = builder.create();
			showDialog(alertDialog);
		} else if (position == restoreAll) {
			// The picker is set up with ".xml" as its main extension plus ".db" as an extra one,
			// so it can pick either settings or database backups.
			FilePickerFragment filePicker = new FilePickerFragment();
			filePicker.fileExtension = ".xml";
			filePicker.fileExtensions = new String[]{".db"};
			filePicker.setDelegate(new FilePickerFragment.Delegate() {
				@Override
				public void onFilesSelected(FilePickerFragment fragment, ArrayList<String> files) {
					// Only the first selected path is passed on to the restore dialog.
					showRestoreDialog(files.get(0));
				}

				@Override
				public void onCancel() {

				}

			});
			presentFragment(filePicker);
			// Returns straight away, because the picker has already been presented and fragment is
			// still null.
			return;
		} else if (position == resetAllSettings) {
            AlertDialog.Builder builder;
            AlertDialog alertDialog;
            builder = new AlertDialog.Builder(getParentActivity());
            builder.setMessage(LocaleController.getString("AreYouSure", R.string.AreYouSure));
            builder.setTitle(LocaleController.getString("ResetSettings", R.string.ResetSettings));
            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
                            // Ignores a repeat confirm while the clearing runnable is still
                            // queued.
                            if(resetting) {
                                return;
                            }
                            resetting=true;
                            // Clearing is posted with no delay, so it is queued ahead of the toast
                            // at 100 ms and the restart at 200 ms below.
                            AndroidUtilities.runOnUIThread(new Runnable() {
                                 @Override
                                 public void run() {
                                     resetting = false;
                                     SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE);
                                     SharedPreferences.Editor editor = preferences.edit();
                                     editor.clear();
                                     editor.apply();
                                     editor.commit();
                                 }
                            });
                            // The restart flag is set right away, before the delayed toast and
                            // restart run.
                            AndroidUtilities.needRestart = true;
                            // The toast runs at 100 ms and the restart at 200 ms, so the message
                            // appears just before the process restarts.
                            AndroidUtilities.runOnUIThread(()->showRestartToast(), 100);
                            AndroidUtilities.runOnUIThread(()->restartApp(), 200);
                        }

                        private void showRestartToast() {
                            // The toast is skipped if the fragment has lost its activity by then.
                            if (getParentActivity() != null)
                                Toast.makeText(getParentActivity(), LocaleController.getString("AppWillRestart", R.string.AppWillRestart), Toast.LENGTH_SHORT).show();
                        }

                        // Uses Contexts.current rather than this fragment's activity, so the
                        // restart does not depend on the fragment still being attached.
                        private static void restartApp() {
                            Context context = Contexts.current();
                            Restarter.restart(context);
                        }
                    });
            builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
            alertDialog = builder.create();
            showDialog(alertDialog);
		}
		// Single exit for the branches that only picked a screen to open.
		if (fragment != null) {
			presentFragment(fragment);
		}
	}
	
    @Override
	protected void initRows() {
		// The base rows are set up first, and only then is each key looked up. A key that does not
		// match the base row list exactly leaves its field pointing at whatever position getRowId
		// returns for it.
		super.initRows();
		// The order of these lookups does not matter, because each field stores its own position
		// independently of the others.
		headerSettings = getRowId("header_settings");
		tabSetting = getRowId("tab_setting");
		profileDesign = getRowId("profile_design");
		sortMenu = getRowId("sort_menu");
		toolsBarMenu = getRowId("tools_bar_menu");
		viewSetting = getRowId("view_setting");
		verticalBar = getRowId("vertical_bar");
		chatSettings = getRowId("chat");
		proxySetting = getRowId("proxy_setting");
		tvSetting = getRowId("tv_setting");
		empty01 = getRowId("empty_01");
		headerOthers = getRowId("header_others");
        voiceChanger = getRowId("voice_changer");
		niceWriter = getRowId("nice_writer");
		secretary = getRowId("secretary");
		empty02 = getRowId("empty_02");
		headerPrivacy = getRowId("header_privacy");
		privacySettings = getRowId("privacy_settings");
		ghostSettings = getRowId("ghost_settings");
		lockSettings = getRowId("lock_settings");
		hiddenSettings = getRowId("hidden_settings");
		empty03 = getRowId("empty_03");
		headerOthersSetting = getRowId("header_others_setting");
		disableDeleteMessage = getRowId("disable_delete_message");
		disableEditMessage = getRowId("disable_edite_message");
		empty04 = getRowId("empty_04");
		headerBackupRestore = getRowId("header_backup_restore");
		backupSetting = getRowId("backup_setting");
		backupDatabase = getRowId("backup_database");
		backupSettingAndDatabase = getRowId("backup_setting_and_database");
		restoreAll = getRowId("restore_all");
		resetAllSettings = getRowId("row_reset_all_settings");
	}
	
    /**
     * Shared by all three backup branches, so a pending save from one of them also blocks the
     * other two.
     */
    private boolean saving=false;
    /**
     * Set when a reset is confirmed and cleared when the posted clearing runnable runs.
     */
    private boolean resetting=false;

	/**
	 * Maps row positions to cell kinds and fills each cell. It relies on the outer fragment's
	 * position fields, so it only gives correct types and contents after initRows.
	 */
	private class SettingsAdapter extends BaseSettingsFragment.SettingsAdapter {
		
        public SettingsAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            // View type codes: 1 divider, 3 check cell, 4 header, 6 two-line detail cell, 8 text
            // with icon, and 2 for anything else. The tests run in order, and the first one that
            // matches wins.
            if(position == empty01 || position == empty02 || position == empty03 || position == empty04) {
                return 1;
            }
            if(position == disableDeleteMessage || position == disableEditMessage){
                return 3;
            }
			if(position == headerBackupRestore || position == headerSettings || position == headerOthers || position == headerPrivacy || position == headerOthersSetting) {
                return 4;
            }
			if(position == resetAllSettings || position == restoreAll || position == backupSetting || position == backupDatabase || position == backupSettingAndDatabase) {
                return 6;
            }
			if(position == profileDesign || position == hiddenSettings || position == lockSettings || position == ghostSettings || position == privacySettings || position == secretary || position == niceWriter || position == voiceChanger || position == tvSetting || position == proxySetting || position == verticalBar || position == chatSettings || position == tabSetting || position == sortMenu || position == toolsBarMenu || position == viewSetting) {
                return 8;
            }
            // Any position matching no field ends up here, and its bind step below does nothing.
            return 2;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 1: {
                    // Divider rows only get the themed grey shadow background and no text.
                    holder.itemView.setBackground(Theme.getThemedDrawable(context, R.drawable.greydivider, "windowBackgroundGrayShadow"));
                    break;
                }
                case 2: {
                    break;
                }
				case 3: {
                    TextCheckCell checkCell = (TextCheckCell) holder.itemView;
                    String text;
                    String value;
                    // The check shows the current Theme flag, which the click handler stores
                    // negated on each tap.
                    boolean enabled = false;
                    if (position == disableDeleteMessage) {
						text = LocaleController.getString("AvoidDoubleSidedRemoval", R.string.AvoidDoubleSidedRemoval);
						value = LocaleController.getString("AvoidDoubleSidedRemovalHelp", R.string.AvoidDoubleSidedRemovalHelp);			
						enabled = Theme.disableDeleteMessage;
					} else if(position == disableEditMessage) {
						text = LocaleController.getString("ShowEditedMessage", R.string.ShowEditedMessage);
						value = LocaleController.getString("ShowEditedMessageHelp", R.string.ShowEditedMessageHelp);			
						enabled = Theme.disableEditMessage;
                    } else {
                        // Guards against a type-3 holder landing on a position that is neither
                        // toggle row, so the cell is left as it was.
                        break;
                    }
                    checkCell.setTextAndValueAndCheck(text, value, enabled, true, true);
                    break;
                }
                // Each header position gets its own section title. A header position that matches
                // none of these keeps its old text.
                case 4: {
                    HeaderCell cell = (HeaderCell) holder.itemView;
                    if (position == headerSettings) {
						cell.setText(LocaleController.getString("SETTINGS", R.string.SETTINGS));
					} else if(position == headerOthers) {
						cell.setText(LocaleController.getString("OthersTools", R.string.OthersTools));
					} else if(position == headerPrivacy) {
						cell.setText(LocaleController.getString("PrivacyTitle", R.string.PrivacyTitle));
					} else if(position == headerOthersSetting) {
						cell.setText(LocaleController.getString("OthersSettings", R.string.OthersSettings));
					} else if(position == headerBackupRestore) {
						cell.setText(LocaleController.getString("SaveAndRestore", R.string.SaveAndRestore));
					}
                    break;
                }
                case 6: {
                    TextDetailSettingsCell detailCell = (TextDetailSettingsCell) holder.itemView;
                    // Detail text is allowed to wrap so the longer summary strings fit. The
                    // per-branch calls below set the same value again.
                    detailCell.setMultilineDetail(true);
                    String title;
                    String subtitle;
                    if (position == backupSetting) {
						detailCell.setMultilineDetail(true);
                        title = LocaleController.getString("SaveSettings", R.string.SaveSettings);
						subtitle = LocaleController.getString("SaveSettingsSum", R.string.SaveSettingsSum);
					} else if(position == backupDatabase) {
						detailCell.setMultilineDetail(true);
                        title = LocaleController.getString("SaveDataBaseApp", R.string.SaveDataBaseApp);
						subtitle = LocaleController.getString("SaveDataBaseSum", R.string.SaveDataBaseSum);
					} else if(position == backupSettingAndDatabase) {
						detailCell.setMultilineDetail(true);
                        title = LocaleController.getString("SaveAllSetting", R.string.SaveAllSetting);
						subtitle = LocaleController.getString("SaveAllSettingSum", R.string.SaveAllSettingSum);
					} else if(position == restoreAll) {
						detailCell.setMultilineDetail(true);
                        title = LocaleController.getString("RestoreData", R.string.RestoreData);
						subtitle = LocaleController.getString("RestoreDataSum", R.string.RestoreDataSum);
					} else if(position == resetAllSettings) {
						detailCell.setMultilineDetail(true);
                        title = LocaleController.getString("ResetSettings", R.string.ResetSettings);
						subtitle = LocaleController.getString("ResetSettingsSum", R.string.ResetSettingsSum);
					} else {
                        break;
                    }
                    detailCell.setTextAndValue(title, subtitle, true);
                    break;
                }
                case 8: {
                    TextIconCell textCell = (TextIconCell) holder.itemView;
                    String text;
                    // resId starts at 0, but every branch that reaches setTextAndIcon sets it to a
                    // drawable first.
                    int resId = 0;
                    if (position == tabSetting) {
						text = LocaleController.getString("TabSetting",R.string.TabSetting);
						resId=R.drawable.msg_media;
					} else if (position == profileDesign) {
						text = LocaleController.getString("ProfileInDrawer",R.string.ProfileInDrawer);
						resId=R.drawable.photo_sticker;
					} else if(position == sortMenu){
						text = LocaleController.getString("SortMenuSetting",R.string.SortMenuSetting);
						resId=R.drawable.dex_drawable_menu_switch1;
					} else if(position == toolsBarMenu) {
						text = LocaleController.getString("ToolsBar",R.string.ToolsBar);
						resId=R.drawable.ic_baseline_format_shapes_24;
					} else if (position == viewSetting) {
                        text = LocaleController.getString("ViewSetting",R.string.ViewSetting);
                        resId=R.drawable.photo_sticker;
                    } else if(position == verticalBar) {
						text = LocaleController.getString("QuickBarSettings",R.string.QuickBarSettings);
						resId=R.drawable.contacts_sort_time;
					} else if(position == chatSettings) {
						text = LocaleController.getString("ChatSettings",R.string.ChatSettings);
						resId=R.drawable.menu_chats;
					} else if(position == proxySetting) {
						text = LocaleController.getString("ProxySetting",R.string.ProxySetting);
						resId=R.drawable.proxy_on;
					} else if (position == tvSetting) {
                        text = LocaleController.getString("TvSetting", R.string.TvSetting);
                        resId=R.drawable.dex_tv;
                    } else if (position == voiceChanger) {
                        text = LocaleController.getString("VoiceChanger", R.string.VoiceChanger);
                        resId=R.drawable.notifications_on;
                    } else if(position == niceWriter) {
						text = LocaleController.getString("NiceWriter",R.string.NiceWriter);
						resId=R.drawable.photo_paint;
					} else if(position == secretary) {
						text = LocaleController.getString("Secretary",R.string.Secretary);
						resId=R.drawable.actions_removed;
					} else if(position == privacySettings) {
						text = LocaleController.getString("PrivacyAPP",R.string.PrivacyAPP);
						resId=R.drawable.menu_contacts;
					} else if(position == ghostSettings) {
						text = LocaleController.getString("privacyGhost",R.string.privacyGhost);
						resId=R.drawable.ic_ghost;
					} else if(position == lockSettings) {
						text = LocaleController.getString("privacyLock",R.string.privacyLock);
						resId=R.drawable.ic_lock;
					} else if(position == hiddenSettings) {
						text = LocaleController.getString("privacyHidden",R.string.privacyHidden);
						resId=R.drawable.msg_block;
					} else {
                        break;
                    }
                    // The final true argument is the same on every icon row.
                    textCell.setTextAndIcon(text, resId, true);
                    break;
                }
            }
        }
    }
}
