/*
 * Shows ads as a carousel inside a centered popup over an activity. The constructor trims the ad
 * list and inflates the layout. setupViews builds one NativeAdView per ad (or only the first, for
 * some types), reports received or failed on the UI thread, and starts auto-play. show opens the
 * PopupWindow at a size taken from the screen. Auto-play uses two Runnables posted on the pager:
 * AutoPlayTask advances a page every showTime milliseconds while the activity's top view is shown,
 * and otherwise hands over to VisibilityCheckTask, which polls every 500 ms and resumes play once
 * the view is shown again. The autoPlay flag, currentIndex and visibleMap are shared through
 * static accessors with these tasks and the listener classes.
 */
package com.my.adpoymer.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.viewpager.widget.PagerAdapter;

import com.my.adpoymer.R;
import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.manager.BaseAdManager;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.ImageLoader;
import com.my.adpoymer.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InsertAdView {
    private List<NativeAdView> items = new ArrayList<>();//所有view的集合
    private InsertListener listener;//监听
    private List<Object> ads;//所有的广告数据
    /**
     * Holds true for each index until that NativeAdView has been bound, then false, so each ad is
     * bound at most once.
     */
    private Map<Integer, Boolean> visibleMap = new HashMap<>();//显示的广告标记
    private Context context;
    private String adId;//广告id
    private Activity activity;
    private View rootView;
    private ImageView logoView;//广告logo
    private ImageView closeButton;//关闭按钮
    private ConfigResponse.AdConfigItem adData;
    /**
     * Holds the absolute pager position. AutoPlayTask increments it and InsertPageChangeListener
     * overwrites it on each selection.
     */
    private int currentIndex = 0;//默认显示第一张
    /**
     * Starts true. pauseAutoPlay clears it, and AutoPlayTask only advances while it is set.
     */
    private boolean autoPlay = true;//是否自动播放图片
    private InsertPagerAdapter pagerAdapter;//适配器
    /**
     * The delay in milliseconds between automatic page advances, used in postDelayed.
     */
    private long showTime;
    private LazyViewPager viewPager;
    private PopupWindow popup;
    /**
     * Single instances that are reused for every post, so removeCallbacks with the same object can
     * cancel a pending run.
     */
    private AutoPlayTask autoRunnable;
    private VisibilityCheckTask checkRunnable;
    private int type;

    /**
     * The context must be an Activity, because it is cast to one. Unlike BannerAdView, this class
     * is not a View; its layout is shown through show.
     */
    public InsertAdView(Context context, ConfigResponse.AdConfigItem adData, String adId, List ads, InsertListener listener, int time, int type) {
        this.showTime = time;
        this.context = context;
        this.adId = adId;
        this.adData = adData;
        this.listener = listener;
        this.type = type;
        this.activity = (Activity) context;
        autoRunnable = new AutoPlayTask();
        checkRunnable = new VisibilityCheckTask();
        // With no rotation time, only the first ad is kept, which makes startAutoPlay return early
        // for a single ad.
        if (time == 0 && ads.size() > 1) {//不轮播时只保留第一条广告
            ArrayList<Object> first = new ArrayList<>();
            first.add(ads.get(0));
            this.ads = first;
        } else {
            this.ads = ads;
        }
        initViews();
    }

    public static InsertListener getListener(InsertAdView view) {
        return view.listener;
    }

    public static int getCurrentIndex(InsertAdView view) {
        return view.currentIndex;
    }

    public static long getShowTime(InsertAdView view) {
        return view.showTime;
    }

    public static VisibilityCheckTask getCheckRunnable(InsertAdView view) {
        return view.checkRunnable;
    }

    public static List getAds(InsertAdView view) {
        return view.ads;
    }

    public static Map getVisibleMap(InsertAdView view) {
        return view.visibleMap;
    }

    public static List getItems(InsertAdView view) {
        return view.items;
    }

    public static PopupWindow getPopup(InsertAdView view) {
        return view.popup;
    }

    public static Activity getActivity(InsertAdView view) {
        return view.activity;
    }

    public static boolean isAutoPlay(InsertAdView view) {
        return view.autoPlay;
    }

    public static LazyViewPager getViewPager(InsertAdView view) {
        return view.viewPager;
    }

    public static AutoPlayTask getAutoRunnable(InsertAdView view) {
        return view.autoRunnable;
    }

    public static int setCurrentIndex(InsertAdView view, int currentIndex) {
        view.currentIndex = currentIndex;
        return currentIndex;
    }

    private void initViews() {
        // Inflated without a parent because it becomes the popup's content view in show.
        // setupViews still has to be called before the pager has any pages.
        rootView = LayoutInflater.from(context).inflate(R.layout.ly_insert_image, null);//填充视图
        viewPager = (LazyViewPager) rootView.findViewById(R.id.ly_vp_banner);
        closeButton = (ImageView) rootView.findViewById(R.id.ly_btn_banner_close);
        logoView = (ImageView) rootView.findViewById(R.id.ly_btn_banner_logo);
    }

    /**
     * Does nothing until show has created the popup. Otherwise it closes the popup and stops the
     * auto-play timer.
     */
    public void dismiss2() {
        if (popup != null) {
            popup.dismiss();
            pauseAutoPlay();
        }
    }

    public void show() {
        // Any exception while building or showing the popup is printed and swallowed, so the
        // caller gets no sign of it.
        try {
            AdViewHelper.setPlatformLogoAndClose(context, adId, logoView, closeButton, adData.getExtraData());//广告关闭和logo
            int[] arr = ScreenUtil.getScreenSize(context);
            // Orientation 1 takes screen size entry 0, and any other orientation takes entry 1.
            // The popup is 80% by 60% of that one value, so 1080 gives 864 by 648, and it is
            // created focusable.
            if (ScreenUtil.getOrientation(context) == 1) {
                popup = new PopupWindow(rootView, (int) (arr[0] * 0.8), (int) (arr[0] * 0.6), true);
            } else {
                popup = new PopupWindow(rootView, (int) (arr[1] * 0.8), (int) (arr[1] * 0.6), true);
            }
            // Shown centered on the activity's decor view, and silently skipped if the activity
            // has no window.
            if (activity.getWindow() != null) {
                popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始自动播放
     */
    public void startAutoPlay() {
        // A single ad never starts the timer.
        if (ads.size() == 1) {
            return;
        }
        resumeAutoPlay();//启动更新
    }

    /**
     * When already playing, the pending post is removed first, so repeated calls, such as every
     * idle scroll state, leave exactly one task queued.
     */
    public void resumeAutoPlay() {
        if (autoPlay) {
            pauseAutoPlay();
        }
        this.autoPlay = true;
        viewPager.postDelayed(autoRunnable, showTime);
    }

    /**
     * Removes only the auto-play runnable. A VisibilityCheckTask that is already queued keeps
     * running.
     */
    public void pauseAutoPlay() {
        this.autoPlay = false;
        viewPager.removeCallbacks(autoRunnable);
    }

    /**
     * Runs on the pager's handler every showTime milliseconds and re-posts itself only while the
     * top view stays visible and autoPlay is set.
     */
    public class AutoPlayTask implements Runnable {
        @Override
        public void run() {
            // Whether the activity is on screen is judged by the first child of its content frame.
            ViewGroup content = (ViewGroup) getActivity(InsertAdView.this).findViewById(android.R.id.content);
            ViewGroup topView = (ViewGroup) content.getChildAt(0);
            if (topView.isAttachedToWindow()) {
                if (topView.isShown()) {//这里检测窗口是否被挡住
                    if (isAutoPlay(InsertAdView.this)) {
                        // Moves one absolute pager position forward. The adapter and page-change
                        // listener map that position to an ad by modulo.
                        setCurrentIndex(InsertAdView.this, getCurrentIndex(InsertAdView.this) + 1);
                        getViewPager(InsertAdView.this).setCurrentItem(getCurrentIndex(InsertAdView.this));
                        getViewPager(InsertAdView.this).postDelayed(getAutoRunnable(InsertAdView.this), getShowTime(InsertAdView.this));
                    }
                } else {
                    // While the top view is hidden, auto-play stops and visibility is checked
                    // again after 500 ms.
                    pauseAutoPlay();
                    getViewPager(InsertAdView.this).postDelayed(getCheckRunnable(InsertAdView.this), 500);
                }
            } else {
                // Once the top view is detached from the window, the popup is dismissed and the
                // task is not posted again.
                getPopup(InsertAdView.this).dismiss();
            }
        }
    }

    /**
     * Polls every 500 ms while the activity's top view is hidden, and hands back to auto-play as
     * soon as the view is attached and shown.
     */
    public class VisibilityCheckTask implements Runnable {
        @Override
        public void run() {
            ViewGroup content = (ViewGroup) getActivity(InsertAdView.this).findViewById(android.R.id.content);
            ViewGroup topView = (ViewGroup) content.getChildAt(0);
            if (topView.isAttachedToWindow() && topView.isShown()) {
                // Drops any other queued check before resuming, so polling does not continue
                // alongside auto-play.
                getViewPager(InsertAdView.this).removeCallbacks(getCheckRunnable(InsertAdView.this));
                resumeAutoPlay();
            } else {
                getViewPager(InsertAdView.this).postDelayed(getCheckRunnable(InsertAdView.this), 500);
            }
        }
    }

    /**
     * 设置广告显示
     */
    public void setupViews() {
        // Must run after the constructor and uses the ads kept there. Both branches set the
        // BaseAdManager flag before reporting.
        if (ads != null && ads.size() > 0) {

            // Types 1 and 2 get one view per ad. Any other type shows only the first ad, so items
            // may be shorter than ads.
            if (type == 1 || type == 2) {
                for (int i = 0; i < ads.size(); i++) {
                    NativeAdView view = new NativeAdView(context, adData, adId, ads.get(i), listener, type, this);
                    items.add(view);//图片Item
                    visibleMap.put(i, true);//标记可见性
                }
            } else {
                NativeAdView view = new NativeAdView(context, adData, adId, ads.get(0), listener, type, this);
                items.add(view);//图片Item
                visibleMap.put(0, true);//标记可见性
            }

            BaseAdManager.isNotRequestInsert = true;//重置下一次请求
            // onAdReceived is delivered on the UI thread, before the adapter is set.
            activity.runOnUiThread(new InsertReceivedTask(this));
            pagerAdapter = new InsertPagerAdapter(items);//创建适配器
            viewPager.setAdapter(pagerAdapter);//设置数据
            // With several items, the pager starts at 20 times the item count. For example, 3
            // items give page 60, which maps to the first ad.
            if (items.size() > 1) {//设置当前选中的下标
                viewPager.setCurrentItem(20 * items.size() + currentIndex);//为了达到无限循环
            }
            startAutoPlay();//自动播放

            //设置viewpager监听
            viewPager.setOnPageChangeListener(new InsertPageChangeListener(this));

            //设置关闭监听
            closeButton.setOnClickListener(new InsertCloseListener(this));
        } else {
            BaseAdManager.isNotRequestInsert = true;//重置下一次请求
            activity.runOnUiThread(new InsertFailedTask(this));
        }
    }

    /**
     * Serves the NativeAdView items in an endless loop, using the same modulo mapping and
     * first-item-only binding as the banner adapter.
     */
    public class InsertPagerAdapter extends PagerAdapter {

        public List<NativeAdView> items;
        public ImageLoader imageLoader;

        public InsertPagerAdapter(List<NativeAdView> items) {
            this.items = items;
            imageLoader = ImageLoader.getInstance();
        }

        @Override
        public int getCount() {
            // One item gives one page. Any other count reports Integer.MAX_VALUE pages so swiping
            // appears endless.
            if (items.size() == 1) {
                return 1;
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps the absolute position onto an item. For example, position 62 with 3 items gives
            // item 2.
            int newPosition = position % items.size();
            if (newPosition < 0) {
                newPosition = newPosition + items.size();
            }
            View item = items.get(newPosition);
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            container.addView(item);
            // Only index 0 is bound here, and only once. InsertPageChangeListener binds the other
            // indexes when they are selected.
            if (newPosition == 0) {
                if (visibleMap.get(newPosition)) {//判断是否已经请求了
                    items.get(newPosition).bindAd();
                    visibleMap.put(newPosition, false);
                }
            }
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


}
