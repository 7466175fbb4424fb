/*
 * Compresses and decompresses byte arrays in GZIP format entirely in memory. compressByte returns
 * null if writing fails. uncompress returns null for null or empty input and throws Exception for
 * data it cannot read.
 */
package com.mivarex.analyticssdk.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GZIPUtils {
    /**
     * description:压缩
     */
    public static byte[] compressByte(byte[] bytes) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GZIPOutputStream gzip;
        byte[] b = null;
        try {
            // An instance initializer in the anonymous subclass sets the level through
            // GZIPOutputStream's protected def field.
            gzip = new GZIPOutputStream(byteArrayOutputStream) {
                {
                    def.setLevel(Deflater.DEFAULT_COMPRESSION);
                }
            };
            gzip.write(bytes);
            // close() must run before toByteArray(). It flushes the remaining compressed bytes and
            // the GZIP trailer, and output without them cannot be decompressed.
            gzip.close();
            b = byteArrayOutputStream.toByteArray();
            return b;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return b;
    }

    /**
     * description:解压缩
     */
    public static byte[] uncompress(byte[] bytes) throws Exception {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        try (GZIPInputStream ungzip = new GZIPInputStream(in)) {
            byte[] buffer = new byte[256];
            int n;
            // read returns -1 at end of stream, and each pass copies up to 256 bytes into out.
            while ((n = ungzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // The IOException's details are dropped. Callers get a plain Exception with a fixed
            // message and no cause.
            throw new Exception("解密失败");
        }

        return out.toByteArray();
    }

}
