/*
 * Wraps a PackageInfo in a final field that is set once at construction.
 */
package app.pkginfo;

import android.content.pm.PackageInfo;

public class PackageRecord {
    
    public final PackageInfo info; // 原始 PackageInfo

    public PackageRecord(String str, PackageInfo info) {
         
        this.info = info;
    }
}
