package com.velmera.seller.utils;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.velmera.seller.app.model.bean.CustomerListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The input rules, money arithmetic, pinyin order and password encryption the screens rely on.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void phoneRule() {
        for (String ok : new String[]{"13800138000", "15012345678", "19912345678"}) {
            assertTrue(ok, RegularUtils.decPhone(ok));
        }
        for (String bad : new String[]{"12800138000", "1380013800", "138001380001", "1380013800a", "+8613800138000", "", null}) {
            assertFalse(bad, RegularUtils.decPhone(bad));
        }
    }

    @Test
    public void passwordRule() {
        for (String ok : new String[]{"abc123", "A1b2C3d4e5", "123456x"}) {
            assertTrue(ok, RegularUtils.decPwd(ok));
        }
        for (String bad : new String[]{"abcdef", "123456", "ab12c", "abc 123", "abc123!", "密码abc123", null}) {
            assertFalse(bad, RegularUtils.decPwd(bad));
        }
    }

    @Test
    public void idCardRule() {
        for (String ok : new String[]{"11010519491231002X", "11010519491231002x", "440304199001011233", "110105491231002"}) {
            assertTrue(ok, RegularUtils.decIDCard(ok));
        }
        // wrong check character, month 13, day 32, 17 digits, letters, leading zero
        for (String bad : new String[]{"110105194912310021", "440304199013011233", "440304199001321233",
                "44030419900101123", "44030419900101123A", "040304199001011233", null}) {
            assertFalse(bad, RegularUtils.decIDCard(bad));
        }
    }

    @Test
    public void moneyArithmetic() {
        assertEquals("0.00", PriceUtil.priceFormat(0));
        assertEquals("1234.50", PriceUtil.priceFormat(1234.5));
        assertEquals("2.68", PriceUtil.priceFormat(2.675));
        assertEquals("0.30", PriceUtil.priceFormat(0.1 + 0.2));
        assertEquals("-3.01", PriceUtil.priceFormat(-3.005));
        assertEquals("12345678.90", PriceUtil.priceFormat(12345678.9));
        assertEquals("300", PriceUtil.getDoubleString(300.0));
        assertEquals("12.5", PriceUtil.getDoubleString(12.50));
        assertEquals("0", PriceUtil.getDoubleString(0));
        assertEquals(0.3, DoubleUtil.mul(0.1, 3), 0);
        assertEquals(24.0, DoubleUtil.div(DoubleUtil.mul(80, 30), 100, 2), 0);
        assertEquals(3.33, DoubleUtil.div(10, 3, 2), 0);
        assertEquals(0.67, DoubleUtil.div(2, 3, 2), 0);
    }

    @Test
    public void pinyinOrder() {
        CharacterParser parser = CharacterParser.getInstance();
        assertEquals("zhangsan", parser.getSelling("张三"));
        assertEquals("xiaoming Li2", parser.getSelling("小明 Li2"));
        List<CustomerListBean> list = new ArrayList<>();
        for (String name : new String[]{"张三", "123", "王五", "Bob", "阿明", "李四", "abc", "_x"}) {
            CustomerListBean bean = JSON.parseObject("{\"name\":\"" + name + "\"}", CustomerListBean.class);
            // as the customer screens fill it in
            String first = parser.getSelling(bean.getName()).substring(0, 1).toUpperCase();
            bean.setSortLetters(first.matches("[A-Z]") ? first : "#");
            list.add(bean);
        }
        Collections.sort(list, new PinyinComparator());
        StringBuilder order = new StringBuilder();
        for (CustomerListBean bean : list) {
            order.append(bean.getSortLetters()).append(bean.getName()).append(' ');
        }
        assertEquals("Aabc A阿明 BBob L李四 W王五 Z张三 #123 #_x ", order.toString());
    }

    @Test
    public void rememberedPasswordRoundTrip() {
        byte[] stored = DesUtils.desEncrypt("abc123密码");
        assertFalse(new String(stored).contains("abc123"));
        assertArrayEquals(stored, DesUtils.desEncrypt("abc123密码"));
        assertEquals("abc123密码", DesUtils.desDecrypt(stored));
        assertEquals("", DesUtils.desDecrypt(new byte[0]));
    }

    @Test
    public void passwordIsRsaEncryptedPerCall() {
        String first = RSAUtils.pwdRsaBase64("abc123", RuntimeEnvironment.getApplication());
        String second = RSAUtils.pwdRsaBase64("abc123", RuntimeEnvironment.getApplication());
        assertTrue(first.matches("[A-Za-z0-9+/]+=*"));
        assertEquals(128, Base64.decode(first, Base64.NO_WRAP).length);
        assertNotEquals(first, second);
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Utils.getMD5Code("123456"));
    }
}
