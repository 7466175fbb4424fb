// Stand-in for GDT's (com.qq.e) self-render ad event listener.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();
    void onADClicked();
    void onADError(AdError adError);
    void onADStatusChanged();
}
