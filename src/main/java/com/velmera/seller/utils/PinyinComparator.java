package com.velmera.seller.utils;

import com.velmera.seller.app.model.bean.CustomerListBean;

import java.util.Comparator;

/**
 * A to Z by sort letter with "#" (names not starting with a letter) last; names under one letter
 * by their pinyin.
 */
public class PinyinComparator implements Comparator<CustomerListBean> {

    @Override
    public int compare(CustomerListBean o1, CustomerListBean o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int byLetter = o1.getSortLetters().compareTo(o2.getSortLetters());
        if (byLetter != 0) {
            return byLetter;
        }
        CharacterParser parser = CharacterParser.getInstance();
        return parser.getSelling(String.valueOf(o1.getName())).compareTo(parser.getSelling(String.valueOf(o2.getName())));
    }
}
