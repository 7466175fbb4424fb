/*
 * Takes a single Base64 string, decodes it, gunzips the result through GzipUtil and returns the
 * text in the platform default charset.
 */
package com.my.adpoymer.parse.encryption;

import android.util.Base64;

import java.io.IOException;

public class GzipDecryptor extends Decryptor {

    @Override
    public String decrypt(Object... args) throws NullPointerException {
        String source = null;
        // Anything other than exactly one String argument throws NullPointerException before any
        // decoding takes place.
        if (hasValidArgs(args)) {
            // Base64 decoding happens outside the try, so malformed input throws
            // IllegalArgumentException back to the caller instead of returning null.
            byte[] sourceBytes = Base64.decode(args[0].toString(), Base64.NO_WRAP);
            try {
                sourceBytes = GzipUtil.gzipDecompress(sourceBytes);
                source = new String(sourceBytes);
            } catch (IOException e) {
                // Decompression errors are printed and the method returns null.
                e.printStackTrace();
            }
        } else {
            throw new NullPointerException("Is missing or wrong type, must be a String");
        }
        return source;
    }

    private boolean hasValidArgs(Object... args) {
        if (args.length == 1) {
            return args[0] instanceof String;
        }
        return false;
    }
}
