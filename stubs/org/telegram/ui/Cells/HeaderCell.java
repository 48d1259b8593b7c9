/*
 * Stand-in for the messenger framework's section header: a coloured bold title.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class HeaderCell extends TextView {

    public HeaderCell(Context context) {
        super(context);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding / 2);
        setTextColor(0xff3a78b4);
        setTextSize(15);
        setTypeface(Typeface.DEFAULT_BOLD);
    }
}
