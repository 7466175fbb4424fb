package com.my.adpoymer.config;

public class SdkConstants {
    /**
     * The SDK's RSA private key (Base64 PKCS#8). The first commit does not hold it, so RSA
     * decryption fails until it is set.
     */
    public static final String RSA_PRIVATE_KEY = "";
}
