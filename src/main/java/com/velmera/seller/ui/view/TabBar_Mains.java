package com.velmera.seller.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom-tab item: an icon over a title. android:src and android:text set them from XML.
 * setSelected reaches both children, so the title turns red and a StateListDrawable icon
 * switches to its selected state.
 */
public class TabBar_Mains extends LinearLayout {
    private final ImageView icon;
    private final TextView title;

    public TabBar_Mains(Context context) {
        this(context, null);
    }

    public TabBar_Mains(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(size, size));
        title = new TextView(context);
        title.setTextSize(11);
        title.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.rgb(233, 45, 18), Color.GRAY}));
        addView(title);
        // Attribute ids must be in ascending order: src comes before text.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        icon.setImageDrawable(a.getDrawable(0));
        title.setText(a.getText(1));
        a.recycle();
    }

    public void setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }
}
