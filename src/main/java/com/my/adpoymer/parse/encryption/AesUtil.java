/*
 * Decrypts bytes with AES in CBC mode with PKCS5 padding, optionally Base64-decoding the input
 * first.
 */
package com.my.adpoymer.parse.encryption;

import android.util.Base64;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesUtil {
    /**
     * Appended to "AES/" to build the full transformation name passed to Cipher.getInstance.
     */
    private static String transformation = "CBC/PKCS5Padding";

    /**
     * AES解密算法
     *
     * @param data            密文
     * @param keyBytes        密钥
     * @param ivBytes         随机向量
     * @param isBase64Encrypt 是否Base64编码存储, true：解码 false：直接解密
     * @return 解密后的字节数组
     */
    public static byte[] aesCrypt(byte[] data, byte[] keyBytes, byte[] ivBytes, boolean isBase64Encrypt)
            throws Exception {
        // The key must be 16, 24 or 32 bytes long for AES, or cipher.init throws.
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(new StringBuilder("AES/").append(transformation).toString());
        if (ivBytes != null) {
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key, new IvParameterSpec(ivBytes));
        } else {
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key);
        }
        // With isBase64Encrypt true the input is Base64-decoded first using NO_WRAP; doFinal
        // strips the padding and throws if it is malformed.
        return cipher.doFinal(isBase64Encrypt ? Base64.decode(data, Base64.NO_WRAP) : data);
    }

}
