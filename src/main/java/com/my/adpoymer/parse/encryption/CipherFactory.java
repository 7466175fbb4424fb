/*
 * Process-wide singleton that maps a Cipher enum value to a new Decryptor.
 */
package com.my.adpoymer.parse.encryption;

public final class CipherFactory {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static CipherFactory instance = new CipherFactory();

    private CipherFactory() {
    }

    public static CipherFactory getInstance() {
        return instance;
    }

    /**
     * Each call builds a new decryptor, so the key and iv stored by AesDecryptor are not shared
     * between callers. A constant without a case here gives null, and a null argument makes the
     * switch throw NullPointerException.
     */
    public Decryptor create(Cipher cipher) {
        Decryptor decryptor = null;
        switch (cipher) {
            case AES:
                decryptor = new AesDecryptor();
                break;
            case GZIP:
                decryptor = new GzipDecryptor();
                break;
            case BASE64:
                decryptor = new Base64Decryptor();
                break;
            case RSA:
                decryptor = new RsaDecryptor();
                break;
        }
        return decryptor;
    }
}
