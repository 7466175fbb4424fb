package com.my.adpoymer.parse.encryption;

/**
 * Turns an encoded payload back into text. What the arguments are depends on the scheme.
 */
public abstract class Decryptor {
    public abstract String decrypt(Object... args) throws NullPointerException;
}
