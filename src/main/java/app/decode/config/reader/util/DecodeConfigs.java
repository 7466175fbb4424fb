package app.decode.config.reader.util;

import android.content.Context;

/**
 * How codes are decoded: the text encoding assumed when a code names none, and whether to search
 * harder in a picture (slower, finds smaller or skewed codes).
 */
public class DecodeConfigs {
    public final String charset;
    public final boolean tryHarder;

    public DecodeConfigs(String charset, boolean tryHarder) {
        this.charset = charset;
        this.tryHarder = tryHarder;
    }

    /** The defaults for pictures: UTF-8, searching hard. */
    public static DecodeConfigs create(Context context) {
        return new DecodeConfigs("UTF-8", true);
    }
}
