/*
 * Decrypts bytes with RSA and PKCS#1 v1.5 padding, using a private key built from the Base64
 * PKCS#8 text in SdkConstants.RSA_PRIVATE_KEY.
 */
package com.my.adpoymer.parse.encryption;

import android.util.Base64;

import com.my.adpoymer.config.SdkConstants;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

public final class RsaUtil {

    public static byte[] rsaDecrypt(byte[] contentData) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // The key factory is requested from the Bouncy Castle provider by name; if that
            // provider is not registered, this throws and the method returns null.
            KeyFactory keyFactory = KeyFactory.getInstance("RSA", "BC");
            // The key is decoded again on every call; the DEFAULT flag accepts line breaks in the
            // key text.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(SdkConstants.RSA_PRIVATE_KEY, Base64.DEFAULT));
            PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, privateKey);
            // The input must fit in one RSA block, which is 256 bytes for a 2048-bit key; longer
            // input throws and the method returns null.
            return cipher.doFinal(contentData);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
