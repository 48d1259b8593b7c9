/*
 * Stand-in for the messenger framework's settings row: a text on the left and its value on the right.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextSettingsCell extends LinearLayout {

    private final TextView textView;
    private final TextView valueView;

    public TextSettingsCell(Context context) {
        super(context);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        textView = new TextView(context);
        textView.setTextColor(0xff212121);
        textView.setTextSize(16);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        valueView = new TextView(context);
        valueView.setTextColor(0xff3a78b4);
        valueView.setTextSize(16);
        addView(valueView);
    }

    /**
     * The divider flag is ignored in this stub, unlike the framework cell, which draws a divider
     * below the row.
     */
    public void setTextAndValue(String text, String value, boolean divider) {
        textView.setText(text);
        valueView.setText(value);
    }
}
