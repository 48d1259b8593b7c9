/*
 * Stand-in for the messenger framework's toggle row: a text, an optional value line and a switch.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public class TextCheckCell extends LinearLayout {

    private final TextView textView;
    private final TextView valueView;
    private final Switch checkBox;

    public TextCheckCell(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        textView = new TextView(context);
        textView.setTextColor(0xff212121);
        textView.setTextSize(16);
        texts.addView(textView);
        valueView = new TextView(context);
        valueView.setTextColor(0xff757575);
        valueView.setVisibility(GONE);
        texts.addView(valueView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        checkBox = new Switch(context);
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        addView(checkBox);
    }

    /**
     * The divider flag is ignored in this stub, so no line is drawn; the framework cell draws a
     * divider under the row when it is true.
     */
    public void setTextAndCheck(String text, boolean checked, boolean divider) {
        textView.setText(text);
        valueView.setVisibility(GONE);
        checkBox.setChecked(checked);
    }

    /**
     * Only multiline is honoured here; divider is ignored, unlike the framework cell, which draws
     * a divider line below the row when it is true.
     */
    public void setTextAndValueAndCheck(String text, String value, boolean checked, boolean multiline, boolean divider) {
        textView.setText(text);
        valueView.setText(value);
        valueView.setVisibility(VISIBLE);
        valueView.setSingleLine(!multiline);
        checkBox.setChecked(checked);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }
}
