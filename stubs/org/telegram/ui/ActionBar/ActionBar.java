/*
 * Stand-in for the messenger framework's action bar: a coloured bar with a title and a subtitle.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Here the action bar is a vertical LinearLayout of two TextViews; the real action bar is a
 * FrameLayout that positions its own title views.
 */
public class ActionBar extends LinearLayout {

    private final TextView titleView;
    private final TextView subtitleView;

    public ActionBar(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Theme.getColor("actionBarDefault"));
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(0xffffffff);
        titleView.setTextSize(20);
        addView(titleView);
        subtitleView = new TextView(context);
        subtitleView.setTextColor(0xffdde7f0);
        subtitleView.setVisibility(GONE);
        addView(subtitleView);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setSubtitle(CharSequence subtitle) {
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(subtitle == null || subtitle.length() == 0 ? GONE : VISIBLE);
    }

    public void update(boolean animated, boolean force) {
        requestLayout();
        invalidate();
    }
}
