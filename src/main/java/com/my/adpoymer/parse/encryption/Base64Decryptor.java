/*
 * Decodes one Base64 string, without line wrapping, and returns the bytes as text in the platform
 * default charset.
 */
package com.my.adpoymer.parse.encryption;

import android.util.Base64;

public class Base64Decryptor extends Decryptor {
    @Override
    public String decrypt(Object... args) throws NullPointerException {
        // Zero, several or non-String arguments throw the NullPointerException the Decryptor
        // contract declares.
        if (args.length != 1 || !(args[0] instanceof String)) {
            throw new NullPointerException("Is missing or wrong type, must be a String");
        }
        return new String(Base64.decode((String) args[0], Base64.NO_WRAP));
    }
}
