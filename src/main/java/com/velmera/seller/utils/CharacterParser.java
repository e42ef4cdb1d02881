package com.velmera.seller.utils;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * Turns Chinese characters into toneless lower-case pinyin for sorting and search: "张三" gives
 * "zhangsan"; other characters are kept as they are.
 */
public class CharacterParser {

    private static CharacterParser instance;
    private Transliterator transliterator;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    private CharacterParser() {
        // ICU's Han-Latin rules are public API from Android 10; older systems keep the text as is.
        if (Build.VERSION.SDK_INT >= 29) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
    }

    public synchronized String getSelling(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            if (transliterator != null && Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN) {
                sb.append(transliterator.transliterate(ch).trim());
            } else {
                sb.append(ch);
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }
}
