/*
 * Stand-in for the messenger framework's fragment base: a screen that an ActionBarLayout shows, with the
 * lifecycle hooks and calls that the settings screens use.
 */
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.UserConfig;

public class BaseFragment {

    protected ActionBar actionBar;
    protected ActionBarLayout parentLayout;
    protected int currentAccount = UserConfig.selectedAccount;

    public View createView(Context context) {
        return new FrameLayout(context);
    }

    public boolean onFragmentCreate() {
        return true;
    }

    public void onFragmentDestroy() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public Activity getParentActivity() {
        return parentLayout != null ? parentLayout.parentActivity : null;
    }

    public boolean presentFragment(BaseFragment fragment) {
        return parentLayout != null && parentLayout.presentFragment(fragment);
    }

    /**
     * This stub shows the dialog even without a parent layout and keeps no reference to it, unlike
     * the framework, which returns null there.
     */
    public Dialog showDialog(Dialog dialog) {
        dialog.show();
        return dialog;
    }

    public void finishFragment() {
        if (parentLayout != null) {
            parentLayout.closeLastFragment();
        }
    }
}
