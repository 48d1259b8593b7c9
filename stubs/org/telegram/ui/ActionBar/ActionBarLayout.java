/*
 * Stand-in for the messenger framework's fragment stack: shows the top fragment (its action bar above
 * its view), presents new ones, and closes the top one on back.
 */
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class ActionBarLayout extends FrameLayout {

    public final ArrayList<BaseFragment> fragmentsStack = new ArrayList<>();
    final Activity parentActivity;

    public ActionBarLayout(Activity activity) {
        super(activity);
        parentActivity = activity;
    }

    public boolean presentFragment(BaseFragment fragment) {
        fragment.parentLayout = this;
        if (!fragment.onFragmentCreate()) {
            return false;
        }
        if (!fragmentsStack.isEmpty()) {
            fragmentsStack.get(fragmentsStack.size() - 1).onPause();
        }
        fragmentsStack.add(fragment);
        showFragment(fragment);
        fragment.onResume();
        return true;
    }

    public void closeLastFragment() {
        BaseFragment fragment = fragmentsStack.remove(fragmentsStack.size() - 1);
        fragment.onPause();
        fragment.onFragmentDestroy();
        if (fragmentsStack.isEmpty()) {
            parentActivity.finish();
            return;
        }
        BaseFragment top = fragmentsStack.get(fragmentsStack.size() - 1);
        showFragment(top);
        top.onResume();
    }

    /**
     * Closes the top fragment without first asking that fragment's onBackPressed, which the real
     * layout does and which can keep the fragment open.
     */
    public boolean onBackPressed() {
        if (fragmentsStack.size() < 2) {
            return false;
        }
        closeLastFragment();
        return true;
    }

    /**
     * Ignores both flags and rebuilds only the top fragment's view; the real layout also rebuilds
     * the fragments beneath it.
     */
    public void rebuildAllFragmentViews(boolean last, boolean showLastAfter) {
        if (!fragmentsStack.isEmpty()) {
            showFragment(fragmentsStack.get(fragmentsStack.size() - 1));
        }
    }

    public void onResume() {
        if (!fragmentsStack.isEmpty()) {
            fragmentsStack.get(fragmentsStack.size() - 1).onResume();
        }
    }

    public void onPause() {
        if (!fragmentsStack.isEmpty()) {
            fragmentsStack.get(fragmentsStack.size() - 1).onPause();
        }
    }

    private void showFragment(BaseFragment fragment) {
        Context context = getContext();
        fragment.actionBar = new ActionBar(context);
        LinearLayout screen = new LinearLayout(context);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setBackgroundColor(0xffffffff);
        screen.addView(fragment.actionBar);
        screen.addView(fragment.createView(context), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        removeAllViews();
        addView(screen);
    }
}
