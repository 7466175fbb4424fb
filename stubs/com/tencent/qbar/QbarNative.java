// Stand-in for the QBar native code library (com.tencent.qbar, closed, not served by Maven
// Central). Only its version query is called; decoding goes through the app's QBarAIDecoder.
package com.tencent.qbar;

public class QbarNative {
    public static String GetVersion() {
        return "standin";
    }
}
