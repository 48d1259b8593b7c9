/*
 * Stand-in for the messenger framework's entry row: an icon followed by a text.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class TextIconCell extends TextView {

    public TextIconCell(Context context) {
        super(context);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setCompoundDrawablePadding(padding);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextColor(0xff212121);
        setTextSize(16);
    }

    /**
     * Ignores divider; the real cell draws a line.
     */
    public void setTextAndIcon(String text, int resId, boolean divider) {
        setText(text);
        setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }
}
