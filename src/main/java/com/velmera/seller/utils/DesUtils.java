package com.velmera.seller.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps the remembered login password out of the preferences file in plain text.
 */
public class DesUtils {

    private static final byte[] KEY = "vlmSelr8".getBytes(StandardCharsets.US_ASCII);

    private static Cipher cipher(int mode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "DES"));
        return cipher;
    }

    public static byte[] desEncrypt(String text) {
        try {
            return cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns "" for bytes that are not a value desEncrypt made.
     */
    public static String desDecrypt(byte[] data) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(data), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            return "";
        }
    }
}
