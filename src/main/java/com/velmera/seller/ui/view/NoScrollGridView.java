package com.velmera.seller.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * GridView without its own scrolling: it measures to the full height of its rows.
 */
public class NoScrollGridView extends AddHeightGridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
