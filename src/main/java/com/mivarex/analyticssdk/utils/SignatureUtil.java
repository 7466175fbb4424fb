/*
 * Computes a signature from a string map: non-empty keys are sorted, each is joined with its
 * value, and the joined string is SHA-1 hashed and hex-encoded.
 */
package com.mivarex.analyticssdk.utils;

import android.util.Log;

import lib.analytics.core.internal.log.SdkLog;

import java.util.Arrays;
import java.util.Map;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class SignatureUtil {
    private static final String TAG = "SignatureUtil";

    /**
     * 是否需要加密
     */
    public static boolean NEED_SSL = true;

    /**
     * 计算sign
     *
     * @param params
     * @return
     */
    public static String getSign(Map<String, String> params) {
        StringBuffer buffer = new StringBuffer();
        String[] array = params.keySet().toArray(new String[0]);
        // Sorting makes the result independent of the map's iteration order. For example, {b="2",
        // a="1", ""="x"} becomes "a1b2": the empty key is skipped, and a null value would count as
        // "".
        Arrays.sort(array);
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals("")) {
                continue;
            }

            String value = params.get(array[i]);
            if (value == null) {
                value = "";
            }
            buffer.append(array[i]).append(value);
        }

        String sign = null;
        try {
            // getBytes uses the platform default charset. The result is 40 lowercase hex
            // characters, or null if hashing throws.
            sign = new String(Hex.encodeHex(DigestUtils.sha1(buffer.toString().getBytes()))).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SdkLog.log(Log.DEBUG, TAG, "sign:" + sign);

        return sign;
    }

}
