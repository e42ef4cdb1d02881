package com.velmera.seller.utils;

import android.widget.EditText;

public class EditTextUtils {

    /**
     * Puts the cursor after the last character.
     */
    public static void setLastSelection(EditText editText) {
        editText.setSelection(editText.getText().length());
    }
}
