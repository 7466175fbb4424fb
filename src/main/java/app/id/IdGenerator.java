/*
 * Builds a 16-character lowercase hex id. It hashes with MD5 a string made of a per-process salt,
 * a scaled timestamp, eight random alphanumeric characters and the current time. Only the middle
 * of the digest is kept.
 */
package app.id;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.UUID;

import org.slf4j.LoggerFactory;

public class IdGenerator {
    public static String salt;

    static {
        LoggerFactory.getLogger(IdGenerator.class);
        // The salt is computed once at class load from a random UUID's hash, so every id from one
        // process shares it.
        salt = String.valueOf(UUID.randomUUID().hashCode());
    }

    public static String generateId() {
        // The millisecond time is multiplied by 1000 * 1000 in long arithmetic and then written as
        // decimal text.
        String timeText = new StringBuilder("").append(System.currentTimeMillis() * 1000 * 1000).toString();
        long time = System.currentTimeMillis();

        StringBuilder builder = new StringBuilder().append(salt).append(timeText);
        // 8 random alphanumeric characters
        Random random = new Random();
        StringBuffer randomChars = new StringBuffer();
        for (int i = 0; i < 8; i++) {
            // The source string holds 62 characters, so nextInt(62) can pick any of them.
            randomChars.append("zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890".charAt(random.nextInt(62)));
        }
        String raw = builder.append(randomChars.toString()).append(time).toString();
        StringBuffer buffer = new StringBuffer("");
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(raw.getBytes());
            byte[] tmp = md.digest();
            for (int i = 0; i < tmp.length; i++) {
                //将得到的字节转换为16进制的字符串
                int value = tmp[i];
                // Maps the signed byte into 0 to 255; for example, -1 becomes 255, written as
                // "ff". Values below 16 get a leading zero, so each byte yields two characters and
                // the full digest yields 32.
                if (value < 0) value += 256;
                if (value < 16) {
                    buffer.append("0");
                }
                buffer.append(Integer.toHexString(value));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Keeps hex characters 8 through 23 of the 32. If MD5 were unavailable the buffer would
        // stay empty and substring would throw.
        return buffer.toString().substring(8, 24);
    }
}
