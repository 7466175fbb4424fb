// Stand-in for GDT's (com.qq.e) self-render loader: no ads are served, a load answers "no ad".
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.NoAd;

public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void loadData(int count) {
        NoAd.post(() -> listener.onNoAD(NoAd.error()));
    }

    public String getAdNetWorkName() {
        return "gdt";
    }
}
