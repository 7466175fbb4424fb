/*
 * Turns window events of a native ad view into NativeAdBinder calls. The clickable flag on the
 * shared NativeAdDataImpl acts as a one-shot marker: the attach that finds it false reports
 * exposure, and later attaches only rebind click listeners.
 */
package com.my.adpoymer.manager;

import android.content.Context;
import android.view.MotionEvent;

import com.my.adpoymer.model.NativeAdDataImpl;
import com.my.adpoymer.util.Logger2;
import com.qq.e.ads.nativ.widget.ViewStatusListener;

import java.util.List;

public class NativeViewStatusListener implements ViewStatusListener {
    public final NativeAdBinder        holder;
    public final NativeAdDataImpl state;
    public final Context                 context;
    public final List                     views;


    public NativeViewStatusListener(NativeAdBinder holder, NativeAdDataImpl state, Context context,
                                      List                     views){
        this.holder = holder;
        this.state = state;
        this.context = context;
        this.views = views;
    }

    @Override
    public void onAttachToWindow() {
        Logger2.logInfo("onAttachToWindow");
        // Setting clickable to true here sends every later attach to the else branch, as long as
        // nothing resets the flag.
        if(!this.state.isClickable()) {
            this.state.setClickable(true);
            NativeAdBinder.callReportExposure(this.holder, this.context, this.views);
        }else{
            NativeAdBinder.callBindClickListeners(this.holder, this.views);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        Logger2.logInfo("onWindowFocusChanged");
    }

    @Override
    public void onDetachFromWindow() {
        // 如果广告View不在屏幕上了
    }

    @Override
    public void onDispatchTouchEvent(MotionEvent event) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

}
