package com.velmera.seller.emchat.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One sent message of a chat, on the right.
 */
public class EaseChatRow extends TextView {

    public EaseChatRow(Context context) {
        super(context);
        setGravity(Gravity.END);
    }
}
