package com.mivarex.bsaccount.sdk.comm;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * Stand-in for the system account app's profile provider
 * (content://com.mivarex.bsaccount.sdk.comm.provider/getUserProfile), which the browser queries to
 * see whether an account is signed in on the device. It answers with the account signed in through
 * {@link #signIn}, as columns nickName and avatar; null while nobody is signed in.
 */
public class AccountProfileProvider extends ContentProvider {
    private static String nickName;
    private static String avatar;

    /** The user signs in to the account app. */
    public static void signIn(String nick, String avatarUrl) {
        nickName = nick;
        avatar = avatarUrl;
    }

    public static void signOut() {
        nickName = null;
        avatar = null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!"getUserProfile".equals(uri.getLastPathSegment()) || nickName == null) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{"nickName", "avatar"});
        cursor.addRow(new Object[]{nickName, avatar});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
