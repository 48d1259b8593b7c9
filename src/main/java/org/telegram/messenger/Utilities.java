/*
 * Copies a preferences file or a database from the app's private storage into a folder on external
 * storage, replacing any earlier copy of the same name. It can show the result in a short toast.
 * Both public methods resolve a source file and pass it to copyToSD.
 */
package org.telegram.messenger;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Backups: copies of the app's preferences and databases on external storage.
 */
public class Utilities {

    public static void savePreferencesToSD(Context context, String folder, String prefsFile, String outName, boolean toast) {
        // commit() waits for pending writes, so the file holds every value set so far
        context.getSharedPreferences(prefsFile.replaceFirst("\\.xml$", ""), Context.MODE_PRIVATE).edit().commit();
        // prefsFile carries the ".xml" suffix, e.g. "plusconfig.xml", which the line above strips
        // to open the same preferences.
        copyToSD(context, new File(context.getDataDir(), "shared_prefs/" + prefsFile), folder, outName, toast);
    }

    public static void saveDBToSD(Context context, String folder, String dbName, String outName, boolean toast) {
        copyToSD(context, context.getDatabasePath(dbName), folder, outName, toast);
    }

    private static void copyToSD(Context context, File source, String folder, String outName, boolean toast) {
        // The folder is joined by plain string concatenation, so it needs a leading separator:
        // "/Telegram" gives <external>/Telegram.
        File target = new File(Environment.getExternalStorageDirectory() + folder, outName);
        String report;
        try {
            target.getParentFile().mkdirs();
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            report = target.getPath();
        } catch (IOException e) {
            // The toast then shows the exception text, which for a missing source names its path.
            report = e.toString();
        }
        if (toast) {
            Toast.makeText(context, report, Toast.LENGTH_SHORT).show();
        }
    }
}
