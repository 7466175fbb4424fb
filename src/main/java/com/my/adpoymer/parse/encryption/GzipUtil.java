/*
 * Two gzip helpers. gzipCompress returns Base64 text bytes, while gzipDecompress expects raw gzip
 * bytes, so a round trip needs a Base64 decode in between, as GzipDecryptor does. Both methods
 * return null for null input and rethrow any IOException unchanged.
 */
package com.my.adpoymer.parse.encryption;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipUtil {

    /**
     * The result is Base64-encoded gzip data, not raw gzip bytes.
     */
    public static byte[] gzipCompress(byte[] bys) throws IOException {
        byte[] compress = null;
        if (null != bys) {
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                gzipOutputStream.write(bys);
                // finish writes the gzip trailer into the byte stream; toByteArray must come after
                // it, or the captured data is an incomplete gzip stream.
                gzipOutputStream.finish();
                compress = byteArrayOutputStream.toByteArray();
                byteArrayOutputStream.close();
                gzipOutputStream.close();
                // Encoding uses NO_WRAP, so the output has no line breaks.
                compress = Base64.encode(compress, Base64.NO_WRAP);
            } catch (IOException e) {
                throw e;
            }
        }
        return compress;
    }


    /**
     * 对字节数组进行 GZIP 解压
     *
     * @param bs 要解压的字节数组
     * @return 解压后的字节数组
     */
    public static byte[] gzipDecompress(byte[] bs) throws IOException {
        byte[] decompress = null;
        if (null != bs) {
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                ByteArrayInputStream inputStream = new ByteArrayInputStream(bs);
                // The GZIPInputStream constructor reads the gzip header right away, so input that
                // is not gzip fails here with an IOException.
                GZIPInputStream gzipInputStream = new GZIPInputStream(inputStream);
                byte[] bytes = new byte[256];
                int i = 0;
                // Reads until read returns -1 and appends each chunk; for example, 600
                // decompressed bytes arrive in chunks of at most 256, such as 256, 256 and 88, and
                // all are appended in order.
                while ((i = gzipInputStream.read(bytes)) >= 0) {
                    byteArrayOutputStream.write(bytes, 0, i);
                }
                decompress = byteArrayOutputStream.toByteArray();
                byteArrayOutputStream.close();
                gzipInputStream.close();
                inputStream.close();
            } catch (IOException e) {
                throw e;
            }
        }
        return decompress;
    }

}
