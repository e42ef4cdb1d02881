/*
 * Shows toasts on the application context from BaseApplication, so callers pass no Context. It
 * offers plain toasts of either length, plus a centred custom view with an icon over white text on
 * a translucent black box.
 */
package com.velmera.seller.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velmera.seller.app.BaseApplication;

public class ToastUitl {

    public static void showShort(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showLong(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    /**
     * duration: Toast.LENGTH_SHORT / LENGTH_LONG, or milliseconds (over 2000 ms shows a long toast).
     */
    public static void show(String message, int duration) {
        // Toast accepts only its two length constants, so milliseconds are mapped: 3000 gives
        // LENGTH_LONG, and 1500 gives LENGTH_SHORT.
        int length = duration == Toast.LENGTH_LONG || duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast.makeText(BaseApplication.getInstance(), message, length).show();
    }

    /**
     * A centred toast with the icon above the text.
     */
    public static void showToastWithImg(String message, int imgRes) {
        Context context = BaseApplication.getInstance();
        // makeText only supplies the toast object; setView below replaces its default view.
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // This converts 16 dp to pixels: on a density-2 screen, pad is 32 px and the text sits 16
        // px under the icon.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.setBackgroundColor(0xCC000000);
        ImageView image = new ImageView(context);
        image.setImageResource(imgRes);
        layout.addView(image);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(0xFFFFFFFF);
        text.setPadding(0, pad / 2, 0, 0);
        layout.addView(text);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
