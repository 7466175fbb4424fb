/*
 * Reads push registration data from the UDID content provider, closes the cursor on every path and
 * turns exceptions into log lines.
 */
package com.mivarex.push.library.client;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public class PushProviderHelper {
    private static final String TAG = "PushS.ProviderHelper";

    /**
     * Returns a 4-element array of udid, regid, alias and version from the first row matching
     * pkgName; an element stays null when no row matches, the query fails or that column cannot be
     * read.
     */
    public static String[] queryALL(Context context, String pkgName) {
        String[] rst = new String[4];
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse("content://com.mivarex.push.provider.UDIDProvider"), null, "appid = ?", new String[]{pkgName}, null);
            String udid;
            if (cursor != null && cursor.moveToNext()) {
                udid = queryColumn(cursor, PushConstant.COLUMN_UDID);
                rst[0] = udid;
                udid = queryColumn(cursor, PushConstant.COLUMN_REGID);
                rst[1] = udid;
                udid = queryColumn(cursor, PushConstant.COLUMN_ALIAS);
                rst[2] = udid;
                udid = queryColumn(cursor, PushConstant.COLUMN_VERSION);
                rst[3] = udid;
            }
        } catch (Exception e) {
            Log.d(TAG, "can't load uuid from contentprovider");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return rst;
    }

    private static String queryColumn(Cursor mCursor, String what) {
        String udid = null;
        try {
            // getColumnIndex gives -1 for an absent column, and any exception from the read is
            // caught so the caller gets null.
            udid = mCursor.getString(mCursor.getColumnIndex(what));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return udid;
    }

    /**
     * Takes the udid from the first row without any filter; the result is an empty string when
     * there is no row or the query throws, and null when the column read fails.
     */
    public static String queryUDID(Context context) {
        Cursor cursor = null;
        String rst = new String();
        try {
            cursor = context.getContentResolver().query(Uri.parse("content://com.mivarex.push.provider.UDIDProvider"), null, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                rst = queryColumn(cursor, PushConstant.COLUMN_UDID);
            }
        } catch (Exception e) {
            Log.d(TAG, "can't load uuid from contentprovider");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return rst;
    }
}
