package com.my.adpoymer.parse.encryption;

/** The payload schemes CipherFactory can decode. */
public enum Cipher {
    AES, GZIP, BASE64, RSA
}
