/*
 * EditText limited to numeric password input of at most six characters, with the cursor and
 * long-press turned off. onDraw paints its own box grid and dots instead of showing the text.
 * onTextChanged calls the listener once an insertion brings the text to six characters, and
 * onSelectionChanged keeps the cursor at the end. The listener can only be set through
 * setComparePassword, which also sets or clears the password to compare with.
 */
package com.velmera.seller.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * Six-digit password field drawn as six boxes with a dot for each digit typed. When the sixth
 * digit is in, the listener gets inputFinished, or, if a password to compare with was given,
 * onEqual or onDifference.
 */
public class PayPsdInputView extends AppCompatEditText {
    /**
     * Sets the number of boxes, the maximum text length and the length at which the listener is
     * called.
     */
    private static final int COUNT = 6;
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private String comparePassword;
    private onPasswordListener listener;

    public PayPsdInputView(Context context) {
        this(context, null);
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Caps the text at six characters, whether typed or set.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.LTGRAY);
        // The stroke is 1 dp wide.
        border.setStrokeWidth(getResources().getDisplayMetrics().density);
        dot.setColor(Color.BLACK);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Square boxes unless the layout fixes the height.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // The height is one sixth of the width; for example, 600 px wide gives 100 px tall.
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() / COUNT);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The frame is inset by half the stroke so the whole border line lies inside the view.
        float half = border.getStrokeWidth() / 2;
        // For example, width 601 with a 1 px stroke gives half = 0.5 and cell = 100.
        float cell = (getWidth() - 2 * half) / COUNT;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRect(rect, border);
        // Five dividers split the frame into six boxes.
        for (int i = 1; i < COUNT; i++) {
            canvas.drawLine(half + cell * i, 0, half + cell * i, getHeight(), border);
        }
        // For example, cell 100 and height 100 give a radius of 12.5.
        float radius = Math.min(cell, getHeight()) / 8;
        // Draws one dot per digit, centred in box i.
        for (int i = 0; i < length(); i++) {
            canvas.drawCircle(half + cell * i + cell / 2, getHeight() / 2f, radius, dot);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The listener is called only when a change inserted characters and left exactly six.
        if (listener == null || text.length() != COUNT || lengthAfter == 0) return;
        String psd = text.toString();
        // With no comparison password, the entry is simply reported. Otherwise it is checked
        // against the stored password, which is passed as oldPsd when they differ.
        if (comparePassword == null) {
            listener.inputFinished(psd);
        } else if (comparePassword.equals(psd)) {
            listener.onEqual(psd);
        } else {
            listener.onDifference(comparePassword, psd);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Digits are only ever added or removed at the end.
        if (selStart != length() || selEnd != length()) {
            // Moving the selection calls this method again with the end position, which then takes
            // the super path.
            setSelection(length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    public void setComparePassword(onPasswordListener listener) {
        // Passing null clears any earlier comparison password, so the next full entry goes to
        // inputFinished.
        setComparePassword(null, listener);
    }

    public void setComparePassword(String comparePassword, onPasswordListener listener) {
        this.comparePassword = comparePassword;
        this.listener = listener;
    }

    public interface onPasswordListener {
        void onDifference(String oldPsd, String newPsd);

        void onEqual(String psd);

        void inputFinished(String inputPsd);
    }
}
