/*
 * Checks RegularUtils' phone, password and ID-card validators against sample strings that must
 * pass or fail, using each sample as the assertion message so that a failure names it. Every
 * reject list ends with null, which must give false rather than throw.
 */
package com.velmera.seller.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The input rules the screens rely on: phone numbers, passwords and ID-card numbers.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void phoneRule() {
        for (String ok : new String[]{"13800138000", "15012345678", "19912345678"}) {
            assertTrue(ok, RegularUtils.decPhone(ok));
        }
        // Rejected samples: a second digit of 2, ten and twelve digits, a letter, a +86 prefix and
        // the empty string.
        for (String bad : new String[]{"12800138000", "1380013800", "138001380001", "1380013800a", "+8613800138000", "", null}) {
            assertFalse(bad, RegularUtils.decPhone(bad));
        }
    }

    @Test
    public void passwordRule() {
        for (String ok : new String[]{"abc123", "A1b2C3d4e5", "123456x"}) {
            assertTrue(ok, RegularUtils.decPwd(ok));
        }
        // Letters alone, digits alone, five characters, a space, a symbol or Chinese characters
        // all fail; a mix of letters and digits of six or more characters passes.
        for (String bad : new String[]{"abcdef", "123456", "ab12c", "abc 123", "abc123!", "密码abc123", null}) {
            assertFalse(bad, RegularUtils.decPwd(bad));
        }
    }

    @Test
    public void idCardRule() {
        // Both the 18-character form, with X in either case, and the 15-digit form pass.
        for (String ok : new String[]{"11010519491231002X", "11010519491231002x", "440304199001011233", "110105491231002"}) {
            assertTrue(ok, RegularUtils.decIDCard(ok));
        }
        // wrong check character, month 13, day 32, 17 digits, letters, leading zero
        for (String bad : new String[]{"110105194912310021", "440304199013011233", "440304199001321233",
                "44030419900101123", "44030419900101123A", "040304199001011233", null}) {
            assertFalse(bad, RegularUtils.decIDCard(bad));
        }
    }
}
