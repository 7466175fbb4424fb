/*
 * Base64-decodes the first argument, RSA-decrypts it through RsaUtil and returns the text. It
 * returns null on any failure, including when no argument is given.
 */
package com.my.adpoymer.parse.encryption;

import android.util.Base64;

public class RsaDecryptor extends Decryptor {
    @Override
    public String decrypt(Object... args) {
        try {
            byte[] bytes = Base64.decode(args[0].toString(), Base64.NO_WRAP);
            // RsaUtil returns null when decryption fails, and new String then throws
            // NullPointerException, which the catch below turns into a null result.
            return new String(RsaUtil.rsaDecrypt(bytes));
        } catch (Exception e) {
            return null;
        }
    }
}
