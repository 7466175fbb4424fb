// Stand-in for QQ connect's share paths (the folder its copied share images go to), a closed SDK constant.
package tencent.connect.common;

public class SharePaths {
    public static final String imageDir = "tencent/qqshare";
}
