// Stand-in for QQ connect's share result reporter, a closed SDK class; nothing is uploaded.
package tencent.common.Report;

public class ShareReporter {
    private static final ShareReporter INSTANCE = new ShareReporter();

    public static ShareReporter getInstance() {
        return INSTANCE;
    }
}
