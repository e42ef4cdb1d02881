/*
 * Forwards to SoftInputUtil, swapping the arguments into its (context, view) order, to show or
 * hide the keyboard.
 */
package com.velmera.seller.utils;

import android.content.Context;
import android.widget.EditText;

public class KeybordSUtil {

    public static void openKeybord(EditText editText, Context context) {
        SoftInputUtil.showSoftInput(context, editText);
    }

    public static void closeKeybord(EditText editText, Context context) {
        SoftInputUtil.hideSoftInput(context, editText);
    }
}
