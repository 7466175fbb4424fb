package com.mivarex.analyticssdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding as the upload protocol uses it: the key text's UTF-8 bytes, cut or
 * zero-padded to 16, are both the key and the IV.
 */
public class AESUtils {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static byte[] keyBytes(String key) {
        return Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
    }

    /**
     * Encrypts the bytes and returns the cipher text as Base64 without line breaks.
     */
    public static String encrypt(byte[] data, String key) throws Exception {
        return Base64.encodeToString(encryptAES(data, key), Base64.NO_WRAP);
    }

    public static byte[] encryptAES(byte[] data, String key) throws Exception {
        byte[] raw = keyBytes(key);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(raw, "AES"), new IvParameterSpec(raw));
        return cipher.doFinal(data);
    }
}
