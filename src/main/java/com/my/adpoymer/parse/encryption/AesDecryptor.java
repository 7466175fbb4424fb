/*
 * AES-decrypts a string, and supports two call forms. A single argument is decrypted directly,
 * with a null key and IV and no Base64 step. The form (String, byte[], byte[]) Base64-decodes the
 * string and decrypts it with the given key and IV through AesUtil. Any exception inside the try
 * block is printed and the method returns null.
 */
package com.my.adpoymer.parse.encryption;

public class AesDecryptor extends Decryptor {

    private byte[] key;
    private byte[] iv;

    @Override
    public String decrypt(Object... args) throws NullPointerException {
        String source = null;
        // Only a call with the wrong number of arguments and the wrong types throws here; a single
        // argument of any type passes.
        if (args.length != 1 && !hasValidArgs(args)) {
            throw new NullPointerException("Is missing or wrong type, must be a String, byte [], byte []");
        }
        try {
            // toString lets any object through; its bytes in the platform default charset are
            // decrypted without Base64 decoding.
            if (args.length == 1){
                return new String(AesUtil.aesCrypt(args[0].toString().getBytes(), null, null, false));
            }
            if (hasValidArgs(args)) {
                // key and iv are kept in fields, so they stay on this instance after the call
                // returns.
                key = (byte[]) args[1];
                iv = (byte[]) args[2];
                source = new String(AesUtil.aesCrypt(args[0].toString().getBytes(), key, iv, true));
            } else {
                throw new NullPointerException("Is missing or wrong type, must be a String, byte [], byte []");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return source;
    }

    private boolean hasValidArgs(Object... args) {
        // Valid means exactly three arguments, of types String, byte[] and byte[], in that order.
        if (args.length == 3) {
            if (args[0] instanceof String && args[1] instanceof byte[] && args[2] instanceof byte[]) {
                return true;
            }
        }
        return false;
    }
}
