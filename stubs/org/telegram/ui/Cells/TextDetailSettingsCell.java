/*
 * Stand-in for the messenger framework's detail row: a text with a grey detail line below it.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextDetailSettingsCell extends LinearLayout {

    private final TextView textView;
    private final TextView valueView;

    public TextDetailSettingsCell(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        textView = new TextView(context);
        textView.setTextColor(0xff212121);
        textView.setTextSize(16);
        addView(textView);
        valueView = new TextView(context);
        valueView.setTextColor(0xff757575);
        valueView.setSingleLine(true);
        addView(valueView);
    }

    public void setMultilineDetail(boolean multiline) {
        valueView.setSingleLine(!multiline);
    }

    /**
     * The divider flag is ignored in this stub; the framework cell draws a divider line below the
     * row when it is true.
     */
    public void setTextAndValue(String text, String value, boolean divider) {
        textView.setText(text);
        valueView.setText(value);
    }
}
