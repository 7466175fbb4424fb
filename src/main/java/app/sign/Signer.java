/*
 * Turns a content string into a signature string, leaving the method to implementers.
 */
package app.sign;

public interface Signer {
    String sign(String content);
}
