/*
 * Builds a two-button alert with a localized title and message; the OK button runs the caller's
 * action when there is one.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.content.DialogInterface;

import com.stargram.alpha.R;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.AlertDialog;

/**
 * The default tabs-sort dialog: OK runs the given action, Cancel closes it.
 */
public class TabsSortAlert extends AlertDialog {

    private TabsSortAlert(Context context) {
        super(context);
    }

    /**
     * The constructor is private, so this factory is the way to get an alert. onDone may be null,
     * and then OK runs nothing of its own.
     */
    public static TabsSortAlert create(Context context, Runnable onDone) {
        TabsSortAlert alert = new TabsSortAlert(context);
        alert.setTitle(LocaleController.getString("TabsSort", R.string.TabsSort));
        alert.setMessage(LocaleController.getString("UseFolderCustom", R.string.UseFolderCustom));
        alert.setButton(BUTTON_POSITIVE, LocaleController.getString("OK", R.string.OK), (dialog, which) -> {
            if (onDone != null) {
                onDone.run();
            }
        });
        // The cast tells the compiler which setButton overload the null listener belongs to.
        alert.setButton(BUTTON_NEGATIVE, LocaleController.getString("Cancel", R.string.Cancel), (DialogInterface.OnClickListener) null);
        return alert;
    }
}
