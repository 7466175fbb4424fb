/*
 * Turns bytes into a lowercase hex string, two digits per byte.
 */
package app.codec;

import java.nio.charset.Charset;

public class HexUtils {
    private final static Charset CHARSET_UTF8 = Charset.forName("UTF-8");

    public static String toHex(byte[] data) {
        StringBuffer to = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            byte b = data[i];
            // Masking with 0x0f after the shift drops sign extension, so byte -1 gives "ff" and
            // byte 10 gives "0a".
            char[] array = {
                    Character.forDigit((b >> 4) & 0x0f, 16),
                    Character.forDigit(b & 0x0f, 16)};
            to.append(new String(array));
        }
        return to.toString();
    }
}
