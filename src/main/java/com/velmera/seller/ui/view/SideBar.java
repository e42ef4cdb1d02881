/*
 * View that paints 27 index characters evenly down its height and keeps the one under the finger
 * in choose, which onDraw paints red. dispatchTouchEvent maps each touch's y position to an index.
 * When the index changes, it updates choose, calls the listener and fills the text view. On
 * release or cancel it resets choose to -1. It consumes every event and redraws after each one.
 */
package com.velmera.seller.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical A–Z and # index. Touching or sliding over a letter reports it once per change and
 * shows it in the text view given by setTextView; lifting the finger hides that view.
 */
public class SideBar extends View {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is highlighted.
     */
    private int choose = -1;
    private TextView textDialog;
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal slice of the height; for example, 540 px over 27 letters gives
        // 20 px each.
        float cell = getHeight() / (float) LETTERS.length();
        for (int i = 0; i < LETTERS.length(); i++) {
            paint.setColor(i == choose ? Color.rgb(233, 45, 18) : Color.DKGRAY);
            // Subtracting the average of ascent and descent centres the glyph vertically in its
            // slice.
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textDialog != null) textDialog.setVisibility(INVISIBLE);
        } else {
            // For example, y = 250 on a 540 px view gives 250 / 540 * 27 = 12.5, so index 12, "M".
            // A y at or past the bottom, or a full slice or more above the top, falls outside 0 to
            // 26 and is ignored. A y just above the top truncates to 0.
            int index = (int) (event.getY() / getHeight() * LETTERS.length());
            // Comparing with choose means each letter is reported only once while the finger stays
            // in its slice.
            if (index != choose && index >= 0 && index < LETTERS.length()) {
                choose = index;
                String letter = LETTERS.substring(index, index + 1);
                if (listener != null) listener.onTouchingLetterChanged(letter);
                if (textDialog != null) {
                    textDialog.setText(letter);
                    textDialog.setVisibility(VISIBLE);
                }
            }
        }
        invalidate();
        // Returning true keeps the whole gesture here, so later moves and the release also arrive.
        return true;
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
