/*
 * Takes a numeric pay password one key at a time and hands the finished entry to a callback.
 * onCreateView builds every view in code and resets the entry, checking flag and message. onClick
 * routes the close, forgot-password, digit and backspace keys. refresh redraws the dots, the
 * message line and the link text from the shared fields input, checking, message and phone.
 * onStart docks the dialog window to the bottom of the screen at full width.
 */
package com.velmera.seller.alipaydialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pay-password dialog at the bottom of the screen: a row of boxes that fill with dots, a message
 * line, a forgot-password link and a number pad. When the last digit is in, the pad locks and
 * the callback gets onInputCompleted; setPasswordState then reports the check: true calls
 * onPasswordCorrectly, false shows the message and clears the entry for another try.
 */
public class PasswordKeypad extends DialogFragment implements View.OnClickListener {
    /**
     * Four rows of three keys, read left to right. Cell r, c is KEYS.charAt(r * 3 + c), so r=3,
     * c=2 gives index 11, the '<' backspace key. The ' ' is a blank cell.
     */
    private static final String KEYS = "123456789 0<";
    /**
     * Read in onCreateView to build the boxes, so set it before the view is created. A later
     * change still moves the completion length in onClick but not the number of boxes.
     */
    private int passwordCount = 6;
    private Callback callback;
    private final StringBuilder input = new StringBuilder();
    /**
     * True from the last digit until setPasswordState; while it is set, onClick ignores the digit
     * and backspace keys.
     */
    private boolean checking;
    /**
     * Null leaves the message line empty; typing any digit clears it.
     */
    private String message;
    private String phone;
    private LinearLayout boxes;
    private TextView messageView;
    private TextView forgetView;

    public void setPasswordCount(int passwordCount) {
        this.passwordCount = passwordCount;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * With no message, a refusal shows the default wrong-password text.
     */
    public void setPasswordState(boolean correct) {
        setPasswordState(correct, null, null);
    }

    /**
     * @param msg   the reason shown when the password was refused
     * @param phone the seller's phone, named in the forgot-password link
     */
    public void setPasswordState(boolean correct, String msg, String phone) {
        // On success the entry is neither cleared nor redrawn and the dialog is not dismissed
        // here; what happens next is left to the callback.
        checking = false;
        if (correct) {
            if (callback != null) callback.onPasswordCorrectly();
            return;
        }
        // On refusal the dots are emptied so the next digit starts a fresh entry.
        input.setLength(0);
        message = msg == null ? "支付密码错误，请重新输入" : msg;
        this.phone = phone;
        refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resetting here means a dialog shown again starts empty, not with the previous entry.
        input.setLength(0);
        checking = false;
        message = null;
        // Density turns dp into pixels: at density 2, 48 dp becomes 96 px.
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout head = new LinearLayout(getContext());
        TextView close = text("×", 22);
        close.setOnClickListener(this);
        head.addView(close, new LinearLayout.LayoutParams((int) (48 * dp), (int) (48 * dp)));
        head.addView(text("请输入支付密码", 17), new LinearLayout.LayoutParams(0, (int) (48 * dp), 1));
        // A blank 48 dp spacer on the right balances the close button, so the title stays
        // centered.
        head.addView(new View(getContext()), new LinearLayout.LayoutParams((int) (48 * dp), 1));
        root.addView(head);

        boxes = new LinearLayout(getContext());
        int side = (int) (44 * dp);
        // One gray box for each password character; refresh fills the first input.length() of them
        // with dots.
        for (int i = 0; i < passwordCount; i++) {
            TextView box = text("", 20);
            box.setBackgroundColor(Color.rgb(240, 240, 240));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(side, side);
            lp.setMargins((int) (2 * dp), 0, (int) (2 * dp), 0);
            boxes.addView(box, lp);
        }
        boxes.setGravity(Gravity.CENTER);
        root.addView(boxes);

        messageView = text("", 13);
        messageView.setTextColor(Color.RED);
        root.addView(messageView, new LinearLayout.LayoutParams(-1, (int) (28 * dp)));

        forgetView = text("", 13);
        forgetView.setTextColor(Color.rgb(52, 110, 243));
        forgetView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        forgetView.setPadding(0, 0, (int) (16 * dp), 0);
        forgetView.setOnClickListener(this);
        root.addView(forgetView, new LinearLayout.LayoutParams(-1, (int) (32 * dp)));

        for (int r = 0; r < 4; r++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int c = 0; c < 3; c++) {
                char key = KEYS.charAt(r * 3 + c);
                // trim turns the blank key into an empty label, and the backspace key shows a
                // symbol instead of '<'.
                TextView keyView = text(key == '<' ? "⌫" : String.valueOf(key).trim(), 22);
                keyView.setBackgroundColor(key == ' ' || key == '<' ? Color.rgb(220, 220, 220) : Color.WHITE);
                // The blank cell gets no tag and no listener, so it never reaches onClick.
                if (key != ' ') {
                    keyView.setTag(key);
                    keyView.setOnClickListener(this);
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (52 * dp), 1);
                // One-pixel margins over the gray row background show as grid lines between keys.
                lp.setMargins(1, 1, 1, 1);
                row.addView(keyView, lp);
            }
            row.setBackgroundColor(Color.rgb(220, 220, 220));
            root.addView(row);
        }
        refresh();
        return root;
    }

    private TextView text(String s, int sp) {
        TextView t = new TextView(getContext());
        t.setText(s);
        t.setTextSize(sp);
        t.setTextColor(Color.BLACK);
        t.setGravity(Gravity.CENTER);
        return t;
    }

    private void refresh() {
        // boxes is null before onCreateView and after onDestroyView; setPasswordState can then
        // update the fields without touching views.
        if (boxes == null) return;
        for (int i = 0; i < boxes.getChildCount(); i++) {
            ((TextView) boxes.getChildAt(i)).setText(i < input.length() ? "●" : "");
        }
        // The checking text takes precedence over any message.
        messageView.setText(checking ? "正在验证…" : message == null ? "" : message);
        forgetView.setText(phone == null ? "忘记密码？" : "忘记密码？(手机 " + phone + ")");
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        // The forgot link has no tag, so it must be matched before the tag == null test, or it
        // would close the dialog.
        if (v == forgetView) {
            if (callback != null) callback.onForgetPassword();
        } else if (v.getTag() == null) { // the close button
            Dialog dialog = getDialog();
            if (dialog != null) dialog.cancel();
        } else if (!checking) {
            // The tag holds the key char, boxed as a Character in onCreateView.
            char key = (Character) v.getTag();
            if (key == '<') {
                if (input.length() > 0) input.setLength(input.length() - 1);
            } else if (input.length() < passwordCount) {
                input.append(key);
                message = null;
                // After five digits, a sixth makes the length 6, equal to passwordCount, so
                // checking becomes true and the pad locks.
                checking = input.length() == passwordCount;
            }
            refresh();
            // refresh runs first, so the last dot and the checking text are drawn before the
            // callback receives the full entry, for example "123456".
            if (checking && callback != null) callback.onInputCompleted(input.toString());
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The close button cancels the dialog, so it also reaches this path and notifies the
        // callback.
        if (callback != null) callback.onCancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing boxes makes refresh a no-op while no view exists.
        boxes = null;
    }
}
