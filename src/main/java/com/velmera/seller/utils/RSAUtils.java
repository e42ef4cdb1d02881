/*
 * Encrypts a password for sending. The embedded Base64 X.509 key is decoded into an RSA public
 * key, the UTF-8 password is encrypted with PKCS#1 v1.5 padding, and the ciphertext is returned as
 * Base64.
 */
package com.velmera.seller.utils;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Passwords travel encrypted with the server's public key (RSA/ECB/PKCS1Padding, Base64).
 */
public class RSAUtils {

    /**
     * Only the holder of the matching private key can decrypt what this key encrypts.
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCrK1l0CgBm7C3gsR2Wi0UIzgCgypt+RMWZAKMcKchA0qq7soDv9psm+EJ4yUOGik+UTi8Yc9GZS5ANewnQVc+FWcYwOUAy42s1DtIHbrhpVpj4vf24osEi0Re/cRFxZPJ01EY/t15O6W2OlUH+/Gxmx0RonUYVvoIk/qTzSYw4wQIDAQAB";

    public static String pwdRsaBase64(String pwd, Context context) {
        try {
            // The key is parsed again on every call, and nothing is cached between calls.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // NO_WRAP keeps the output on one line, without the line breaks DEFAULT inserts every
            // 76 characters.
            return Base64.encodeToString(cipher.doFinal(pwd.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
