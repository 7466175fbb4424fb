// Stand-in for QQ connect's request-code to action table (SystemUtils.getActionFromRequestcode), a closed SDK helper.
package qqsdk.util;

public class RequestActions {
    /** 11101 login, 10102 share, 10103 send-to-QQ, 10104 add to Qzone; null for other codes. */
    public static String getActionForRequestCode(int requestCode) {
        switch (requestCode) {
            case 11101:
                return "action_login";
            case 10102:
                return "action_share";
            case 10103:
                return "shareToQQ";
            case 10104:
                return "shareToQzone";
            default:
                return null;
        }
    }
}
