/*
 * Builds a banner carousel inside a container supplied by the caller. The constructor trims the ad
 * list and inflates the layout, and setupAds wraps each ad in a NativeBannerView, gives the items
 * to a looping pager adapter, adds the layout to the container and starts auto-play. If there are
 * no ads, setupAds sets a static flag and reports failure instead. Ads are bound lazily:
 * visibleMap holds true for each index until that item has been bound. The static accessors give
 * other classes in the package read and write access to the index, the lists, the pager and the
 * listener.
 */
package com.my.adpoymer.view;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.my.adpoymer.R;
import com.my.adpoymer.interfaces.BannerListener;
import com.my.adpoymer.manager.BaseAdManager;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also implements BannerListener, but those callbacks are empty. Ad events go to the separate
 * listener field, which is what each item receives.
 */
public class BannerAdView extends RelativeLayout implements BannerListener {
    private List<NativeBannerView> items = new ArrayList<>();//所有view的集合
    private BannerListener listener;//监听
    private List<Object> ads;//所有的广告数据
    /**
     * One entry per ad index, put as true in setupAds. It turns false once that item's bindAd has
     * run, so each ad is bound at most once.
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
     * This is the starting offset for the pager's first page, and other classes can overwrite it
     * through setCurrentIndex.
     */
    private int currentIndex = 0;//默认显示第一张
    private BannerPagerAdapter adapter;//适配器
    /**
     * This is the rotation interval handed to the pager's setShowTime. A value of 0 from the
     * constructor means no rotation.
     */
    private long showTime;//轮播图显示时间
    private AutoPlayViewPager viewPager;//图片容器
    private ViewGroup container;
    private int type;//广告类型

    /**
     * The context must be an Activity, because it is cast to one here and any other Context throws
     * ClassCastException. Building the view also builds and attaches the whole banner through
     * initViews.
     */
    public BannerAdView(Context context, ConfigResponse.AdConfigItem adData, String adId, List ads, BannerListener listener, int time, ViewGroup container, int type) {
        super(context);
        this.showTime = time;
        this.context = context;
        this.adId = adId;
        this.adData = adData;
        this.listener = listener;
        this.container = container;
        this.ads = ads;
        this.type = type;
        this.activity = (Activity) context;
        // With no rotation time, only the first ad is kept. For example, three ads with time 0
        // leave a one-element list, so startAutoPlay returns early and the adapter reports a
        // single page.
        if (time == 0 && ads.size() > 1) {//不轮播时只保留第一条广告
            ArrayList<Object> first = new ArrayList<>();
            first.add(ads.get(0));
            this.ads = first;
        } else {
            this.ads = ads;
        }
        initViews();
    }

    /**
     * Each static accessor below takes the BannerAdView explicitly and returns its private field
     * as it is, not a copy.
     */
    public static int getCurrentIndex(BannerAdView view) {
        return view.currentIndex;
    }

    public static List getAds(BannerAdView view) {
        return view.ads;
    }

    public static Map<Integer, Boolean> getVisibleMap(BannerAdView view) {
        return view.visibleMap;
    }

    public static List<NativeBannerView> getItems(BannerAdView view) {
        return view.items;
    }

    public static AutoPlayViewPager getViewPager(BannerAdView view) {
        return view.viewPager;
    }

    public static BannerListener getListener(BannerAdView view) {
        return view.listener;
    }

    /**
     * Stores the new index and returns the same value, so a caller can assign and use it in one
     * expression.
     */
    public static int setCurrentIndex(BannerAdView view, int currentIndex) {
        view.currentIndex = currentIndex;
        return currentIndex;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Inflated without a parent. The layout parameters are decided later, when setupAds adds
        // the root view to the container.
        rootView = LayoutInflater.from(context).inflate(R.layout.ly_banner_image, null);//填充视图
        viewPager = (AutoPlayViewPager) rootView.findViewById(R.id.ly_vp_banner);
        closeButton = (ImageView) rootView.findViewById(R.id.ly_btn_banner_close);
        logoView = (ImageView) rootView.findViewById(R.id.ly_btn_banner_logo);
        // Must run after the three views are looked up, because setupAds uses the pager, logo and
        // close button.
        setupAds();//初始化界面
    }

    /**
     * 设置广告显示
     */
    private void setupAds() {
        // The page-change and close listeners are registered after this if/else, so they are
        // attached in both the ready and the empty case.
        if (ads != null && ads.size() > 0) {
            // The listener hears onAdReady before the items and adapter exist.
            listener.onAdReady("1");
            // Each ad gets its own NativeBannerView, which also receives the full list and this
            // view. Its index is marked as not yet bound.
            for (int i = 0; i < ads.size(); i++) {
                if (type == 3 && ads.size() > 1) {
                    NativeBannerView view = new NativeBannerView(context, adData, adId, ads.get(i), ads, listener, type, this);
                    items.add(view);//图片Item
                    visibleMap.put(i, true);//标记可见性
                } else {
                    NativeBannerView view = new NativeBannerView(context, adData, adId, ads.get(i), ads, listener, type, this);
                    items.add(view);//图片Item
                    visibleMap.put(i, true);//标记可见性
                }
            }
            adapter = new BannerPagerAdapter(items);//创建适配器
            viewPager.setAdapter(adapter);//设置数据
            // With more than one item, the pager starts well above position 0 so there are pages
            // to swipe back to. For example, 3 items with currentIndex 0 start at page 60, and 60
            // % 3 = 0 shows the first ad.
            if (items.size() > 1) {//设置当前选中的下标
                viewPager.setCurrentItem(20 * items.size() + currentIndex);//为了达到无限循环
            }
            viewPager.setId(627555);//设置Viewid
            // When the config gives both sizes, the banner width is the shorter screen side and
            // the height follows the configured aspect ratio. For example, a shorter side of 1080
            // with a 640 by 100 config gives a ratio of 6.4 and a height of 168.
            if (adData.getHeight() != 0 && adData.getWidth() != 0) {
                DisplayMetrics dm = new DisplayMetrics();
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(dm);
                int height = Math.min(dm.widthPixels, dm.heightPixels);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(height, (int) (height / (adData.getWidth() * 1.0 / adData.getHeight() * 1.0)));
                // Pins the banner to the bottom. This rule only takes effect when the container is
                // a RelativeLayout.
                layoutParams.addRule(ALIGN_PARENT_BOTTOM);
                container.addView(rootView, layoutParams);//添加横幅广告布局
            } else {
                // Without a configured size, the container's default layout parameters apply.
                container.addView(rootView);//添加横幅广告布局
            }
            container.invalidate();

            // The logo and close button are set up from the config's extra data after the layout
            // is attached.
            AdViewHelper.setPlatformLogoAndClose(context, adId, logoView, closeButton, adData.getExtraData());//设置logo

            startAutoPlay();//自动播放
        } else {
            // Sets the shared static flag on BaseAdManager before the listener receives the fixed
            // failure message.
            BaseAdManager.isNotRequestBanner = true;//重置下一次请求
            listener.onAdFailed("无广告返回");
        }

        //设置viewpager监听
        viewPager.setOnPageChangeListener(new BannerPageChangeListener(this));

        //设置关闭监听
        closeButton.setOnClickListener(new BannerCloseListener(this));
    }

    /**
     * 开始自动播放
     */
    public void startAutoPlay() {
        // A single ad never rotates, so the pager's timer is never started for it.
        if (ads.size() == 1) {
            return;
        }
        // The interval must be set before start so the pager uses the current value.
        viewPager.setShowTime(showTime);
        viewPager.start();
    }

    /**
     * Only stores the new interval. It takes effect the next time startAutoPlay runs.
     */
    public void setRefresh(int showTime) {
        this.showTime = showTime;
    }


    @Override
    public void onAdReady(String msg) {

    }

    @Override
    public void onAdClick(String msg) {

    }

    @Override
    public void onAdDisplay(String msg) {

    }

    @Override
    public void onAdClose(String msg) {

    }

    @Override
    public void onAdFailed(String msg) {

    }


    /**
     * Serves the NativeBannerView items as a looping pager. Positions map onto the item list by
     * modulo, and the same view objects are reused instead of recreated.
     */
    public class BannerPagerAdapter extends PagerAdapter {

        public List<NativeBannerView> items;
        public ImageLoader imageLoader;

        public BannerPagerAdapter(List<NativeBannerView> items) {
            this.items = items;
            imageLoader = ImageLoader.getInstance();
        }

        @Override
        public int getCount() {
            // One item gives exactly one page. Any other count reports Integer.MAX_VALUE pages, so
            // scrolling never reaches an end in practice.
            if (items.size() == 1) {
                return 1;
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps the absolute page onto an item index. For example, position 61 with 3 items
            // gives item 1.
            int newPosition = position % items.size();
            if (newPosition < 0) {
                newPosition = newPosition + items.size();
            }
            View item = items.get(newPosition);
            // Clears the container so it holds only the item being added now.
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            container.addView(item);
            // Binding here happens only for index 0 and only once. It relies on setupAds having
            // put an entry for index 0, because the Boolean value is unboxed.
            if (newPosition == 0) {
                if (visibleMap.get(newPosition)) {//判断是否已经请求了
                    items.get(newPosition).bindAd();
                    visibleMap.put(newPosition, false);
                }
            }
            return item;
        }

        /**
         * Nothing is removed here, because instantiateItem already clears the container before
         * adding the next item.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each item view serves as its own page key, because instantiateItem returns the view
            // itself.
            return view == object;
        }
    }
}
