/*
 * Holds the app's settings as static fields, which reloadSettings() fills from the "plusconfig"
 * preferences. It also holds a small colour table and helpers that the settings screens use to
 * tint drawables, set the light typeface and show toasts. reloadSettings() reads through
 * ApplicationLoader.applicationContext, so it works only after ApplicationLoader.onCreate has set
 * that; ApplicationLoader calls it right afterwards. The fields are snapshots: a later change to
 * the preferences shows up here only after another reloadSettings() call.
 */
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.TextView;
import android.widget.Toast;

import org.telegram.messenger.ApplicationLoader;

import java.util.HashMap;

/**
 * The app's settings state: fields read from the "plusconfig" preferences by reloadSettings(), and
 * the colours, typeface and toasts that the settings screens use.
 */
public class Theme {

    /** The lock password; empty until something sets it. */
    public static String lockPassword = "";

    /**
     * reloadSettings() assigns each of these flags from the preference key on its matching line.
     * The keys do not follow the field names (hideBottomLayout reads "showBottomOverlayChat"), so
     * pair a field with its key by that line, not by name.
     */
    public static boolean disableDeleteMessage;
    public static boolean disableEditMessage;
    public static boolean showPinInChat;
    public static boolean showStarInChat;
    public static boolean showCloudInChat;
    public static boolean showMenuInChat;
    public static boolean disableMusicStop;
    public static boolean chatCustomDateAndTime;
    public static boolean hideBottomLayout;
    public static boolean showGifAsVideo;
    public static boolean confirmGif;
    public static boolean copyName;
    public static boolean activeGhost;
    public static boolean iconLargeGhost;
    public static boolean readMessageGhost;
    public static boolean autoPlayTv;
    /**
     * The one int among these fields; it is 300 when no value is stored.
     */
    public static int tvSize;
    public static boolean paintToolIcon;
    public static boolean niceWriteToolIcon;
    public static boolean boldToolIcon;
    public static boolean italicToolIcon;
    public static boolean centerLineToolIcon;
    public static boolean underLineToolIcon;
    public static boolean voiceToolIcon;
    public static boolean noteToolIcon;
    public static boolean selectAllToolIcon;
    public static boolean cursorToolIcon;
    public static boolean copyToolIcon;
    public static boolean pasteToolIcon;
    public static boolean settingToolIcon;
    public static boolean cursorRightToolIcon;

    /**
     * Colour table for getColor(). It is filled once in the static block and holds only the two
     * keys put there.
     */
    private static final HashMap<String, Integer> colors = new HashMap<>();

    static {
        colors.put("actionBarDefault", 0xff527da3);
        colors.put("windowBackgroundGrayShadow", 0xffc8c8c8);
    }

    public static void reloadSettings() {
        // Every key defaults to false when absent (tvSize to 300), so an empty or cleared file
        // turns every option off.
        SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE);
        disableDeleteMessage = preferences.getBoolean("deleteCheck", false);
        disableEditMessage = preferences.getBoolean("editCheck", false);
        showPinInChat = preferences.getBoolean("row_show_pen", false);
        showStarInChat = preferences.getBoolean("row_show_star", false);
        showCloudInChat = preferences.getBoolean("row_show_clod", false);
        showMenuInChat = preferences.getBoolean("row_show_menu", false);
        disableMusicStop = preferences.getBoolean("disableMusicStop", false);
        chatCustomDateAndTime = preferences.getBoolean("plusChatSetCustomDateAndTime", false);
        hideBottomLayout = preferences.getBoolean("showBottomOverlayChat", false);
        showGifAsVideo = preferences.getBoolean("show_gif_as_video", false);
        confirmGif = preferences.getBoolean("ConfirmGif", false);
        copyName = preferences.getBoolean("copyNameRow", false);
        activeGhost = preferences.getBoolean("activeGhost", false);
        iconLargeGhost = preferences.getBoolean("iconLargeGhost", false);
        readMessageGhost = preferences.getBoolean("readMessage", false);
        autoPlayTv = preferences.getBoolean("autoPlay", false);
        tvSize = preferences.getInt("tvSize", 300);
        paintToolIcon = preferences.getBoolean("pain_ic_tools", false);
        niceWriteToolIcon = preferences.getBoolean("nice_ic_tools", false);
        boldToolIcon = preferences.getBoolean("bold_ic_tools", false);
        italicToolIcon = preferences.getBoolean("italic_ic_tools", false);
        centerLineToolIcon = preferences.getBoolean("center_line_ic_tools", false);
        underLineToolIcon = preferences.getBoolean("under_line_ic_tools", false);
        voiceToolIcon = preferences.getBoolean("voice_ic_tools", false);
        noteToolIcon = preferences.getBoolean("note_ic_tools", false);
        selectAllToolIcon = preferences.getBoolean("select_all_ic_tools", false);
        cursorToolIcon = preferences.getBoolean("cursor_ic_tools", false);
        copyToolIcon = preferences.getBoolean("copy_ic_tools", false);
        pasteToolIcon = preferences.getBoolean("paste_ic_tools", false);
        settingToolIcon = preferences.getBoolean("setting_ic_tools", false);
        cursorRightToolIcon = preferences.getBoolean("cursor_right_ic_tools", false);
    }

    /**
     * The key must be one of the two in the table. An unknown key gets null from the map, and
     * unboxing null to int throws NullPointerException.
     */
    public static int getColor(String key) {
        return colors.get(key);
    }

    public static Drawable getThemedDrawable(Context context, int resId, String colorKey) {
        // mutate() gives this drawable its own state, so the colour filter below does not tint
        // other drawables loaded from the same resource.
        Drawable drawable = context.getResources().getDrawable(resId).mutate();
        // SRC_IN keeps the drawable's shape (its alpha) and fills it with the colour looked up by
        // colorKey.
        drawable.setColorFilter(getColor(colorKey), PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    public static void applyTypeface(TextView view) {
        // typeFaceLight is created in ApplicationLoader.onCreate; before that it is null.
        view.setTypeface(ApplicationLoader.typeFaceLight);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
