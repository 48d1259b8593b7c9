/*
 * Chooses from the picked name which restore steps run; each step rewrites or copies in place, and
 * the process ends only when every step has succeeded. A failing step stops the rest and shows the
 * exception text in a toast, but whatever earlier steps wrote stays written. A name that matches
 * neither pattern skips both branches and still reaches the restart.
 */
package settings;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Xml;

import com.stargram.alpha.R;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import md.Contexts;
import qd.Restarter;

/**
 * OK of the restore dialog: a picked settings file (.xml) replaces the "plusconfig" settings, with the
 * database beside it when it exists; a picked database backup (a name holding tg_table.db) replaces the
 * database. Then the app restarts.
 */
class RestoreConfirmListener implements DialogInterface.OnClickListener {

    /**
     * name is matched against the patterns. picked is the full path that gets read or copied.
     * exist says whether dbPath is copied as well.
     */
    private final SettingsFragment fragment;
    private final String name;
    private final String picked;
    private final boolean exist;
    private final String dbPath;

    RestoreConfirmListener(SettingsFragment fragment, String name, String picked, boolean exist, String dbPath) {
        this.fragment = fragment;
        this.name = name;
        this.picked = picked;
        this.exist = exist;
        this.dbPath = dbPath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = ApplicationLoader.applicationContext;
        try {
            if (name.endsWith(".xml")) {
                restorePreferences(context.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE));
                if (exist) {
                    restoreDatabase(context, dbPath);
                }
            } else if (name.contains("tg_table.db")) {
                restoreDatabase(context, picked);
            }
        } catch (Exception e) {
            Theme.showToast(context, e.toString());
            return;
        }
        AndroidUtilities.needRestart = true;
        Theme.showToast(fragment.getParentActivity(), LocaleController.getString("AppWillRestart", R.string.AppWillRestart));
        // Restarter kills this process right after starting the launcher, so nothing after this
        // call runs.
        Restarter.restart(Contexts.current());
    }

    /** Reads a preferences file as Android writes it: a map of typed entries. */
    private void restorePreferences(SharedPreferences preferences) throws Exception {
        // clear() drops any entry that is absent from the file. Nothing is saved until commit() at
        // the end, so a parse error leaves the current settings untouched.
        SharedPreferences.Editor editor = preferences.edit().clear();
        try (FileInputStream in = new FileInputStream(picked)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Depth 2 is a direct child of the root <map>; deeper tags are skipped, and so are
                // tags outside the five handled below.
                if (event != XmlPullParser.START_TAG || parser.getDepth() != 2) {
                    continue;
                }
                String key = parser.getAttributeValue(null, "name");
                String value = parser.getAttributeValue(null, "value");
                switch (parser.getName()) {
                    // parseBoolean never throws: any value other than "true", ignoring case,
                    // becomes false. The int, long and float parsers throw NumberFormatException
                    // on bad text, and that aborts the restore.
                    case "boolean": editor.putBoolean(key, Boolean.parseBoolean(value)); break;
                    case "int": editor.putInt(key, Integer.parseInt(value)); break;
                    case "long": editor.putLong(key, Long.parseLong(value)); break;
                    case "float": editor.putFloat(key, Float.parseFloat(value)); break;
                    // A string's value is element text, not an attribute. nextText() also decodes
                    // entities, so "saved &amp; kept" becomes "saved & kept".
                    case "string": editor.putString(key, parser.nextText()); break;
                }
            }
        }
        editor.commit();
    }

    private static void restoreDatabase(Context context, String source) throws Exception {
        // The target name has no .db suffix. mkdirs covers the case where the databases folder
        // does not exist yet.
        File target = context.getDatabasePath("tg_table");
        target.getParentFile().mkdirs();
        Files.copy(new File(source).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
