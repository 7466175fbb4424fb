/*
 * Popup ad view that shows one or two native ads, taken from the com.qq.e SDK when adSource is
 * "zxr" or from the com.kwad SDK when it is "kuaishouzxr". The constructor picks a layout from the
 * ad count, and initViews inflates that layout into this view and caches its children in a holder.
 * showAd then fills in text and images, switches between image, media view and video container,
 * binds the SDK click and exposure listeners, and shows this view in a PopupWindow at the bottom
 * of the activity window. Listener classes in the package reach its state through static
 * accessors.
 */
package com.my.adpoymer.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.R;
import com.my.adpoymer.interfaces.AdCloseListener;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.ImageLoader;
import com.my.adpoymer.util.Logger2;
import com.my.adpoymer.util.ScreenUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class RollAdView extends RelativeLayout {

    /**
     * Text and image url of the first ad, filled by showAd from adList index 0; the second* fields
     * come from index 1 and are used only in the two-ad layout.
     */
    private String title, desc, imageUrl;
    private String secondTitle, secondDesc, secondImageUrl;
    private Context context;
    private String adSource;
    /**
     * This class only hands the config item out through getAdData; it never reads it itself.
     */
    private ConfigResponse.AdConfigItem adData;
    private AdCloseListener listener;
    /**
     * Raw list whose elements are cast to NativeUnifiedADData when adSource is "zxr" and to
     * KsNativeAd when it is "kuaishouzxr".
     */
    private List adList;
    /**
     * 1 selects the one-ad layout and holder; any other value selects the two-ad layout.
     */
    private int adCount;
    /**
     * Set by initViews to the result of inflating into this, which is this view itself; it becomes
     * the popup's content.
     */
    public RollAdView rootView;
    private PopupWindow popup;
    public OnePicHolder onePicHolder;
    public TwoPicHolder twoPicHolder;
    /**
     * Default 1 until showAd overwrites it from the ad; what each value means depends on the
     * source, as the video checks below show.
     */
    private int patternType = 1;
    private int secondPatternType = 1;
    /**
     * Volatile, so a write made through setExposed on another thread is seen by the next showAd
     * check. exposed gates binding in the one-ad layout and secondExposed gates it in the two-ad
     * layout.
     */
    private volatile boolean exposed = false;
    private volatile boolean secondExposed = false;
    private Activity activity;

    /**
     * context must be an Activity because it is cast for the popup's window; otherwise
     * construction throws ClassCastException.
     */
    public RollAdView(Context context, ConfigResponse.AdConfigItem adData, String adSource, List adList, int adCount, AdCloseListener listener) {
        super(context);
        this.context = context;
        this.adSource = adSource;
        this.adData = adData;
        this.listener = listener;
        this.adList = adList;
        this.activity = (Activity) context;
        this.adCount = adCount;
        // A one-element list forces the one-ad layout whatever adCount was: adCount 2 with one ad
        // becomes 1. An empty list keeps adCount, and showAd then fails inside its catch.
        if (adList.size() == 1){
            this.adCount = 1;
        }
        // Must follow the adCount adjustment, since initViews chooses the layout from it.
        initViews();
        Logger2.logInfo("--bview----");
    }

    /**
     * Static accessors let the listener classes in this package read and set this view's fields.
     */
    public static AdCloseListener getListener(RollAdView view) {
        return view.listener;
    }

    public static PopupWindow getPopup(RollAdView view) {
        return view.popup;
    }

    public static Context getContext(RollAdView view) {
        return view.context;
    }

    public static ConfigResponse.AdConfigItem getAdData(RollAdView view) {
        return view.adData;
    }

    /**
     * Returns the value passed in, not the previous one.
     */
    public static boolean setExposed(RollAdView view, boolean exposed) {
        view.exposed = exposed;
        return exposed;
    }

    /**
     * Child views of the one-ad layout, looked up once in initViews so that showAd need not search
     * the tree again.
     */
    public class OnePicHolder {
        public NativeAdContainer container;
        public ImageView iconOne;
        public ImageView imageOne;
        public MediaView mediaView;
        public TextView titleOne;
        public TextView descOne;
        public RelativeLayout relOne;
        public FrameLayout videoContainer;
        public ImageView closeButton;
    }

    /**
     * Child views of the two-ad layout; the fields ending in Two belong to the second ad slot.
     */
    public class TwoPicHolder {
        public NativeAdContainer container;
        public ImageView iconOne;
        public ImageView imageOne;
        public MediaView mediaView;
        public TextView titleOne;
        public RelativeLayout relOne;
        public TextView descOne;
        public ImageView closeButton;
        public FrameLayout videoContainer;
        public NativeAdContainer containerTwo;
        public ImageView iconTwo;
        public ImageView imageTwo;
        public MediaView mediaViewTwo;
        public TextView titleTwo;
        public RelativeLayout relTwo;
        public TextView descTwo;
        public FrameLayout videoContainerTwo;
    }

    /**
     * Fills the current layout's holder from adList, binds SDK listeners and shows the popup. Any
     * exception, such as a list element of the wrong SDK type, is caught and printed, so callers
     * get no error, and if the failure comes before the popup is created nothing is shown.
     */
    public void showAd() {
        try {
            // 显示样式
            if (adCount == 1){
                // An adSource other than the two handled here leaves title, desc, imageUrl and
                // patternType as they were, so on a first call the texts are null and the pattern
                // is 1.
                if (adSource.equals("zxr")){
                    NativeUnifiedADData ad = (NativeUnifiedADData)adList.get(0);
                    title = ad.getTitle();
                    desc = ad.getDesc();
                    imageUrl = ad.getImgUrl();
                    patternType = ad.getAdPatternType();//返回广告的样式 1,代表图文广告，2，代表视频广告
                }else if (adSource.equals("kuaishouzxr")){
                    KsNativeAd ad = (KsNativeAd)adList.get(0);
                    title = ad.getActionDescription();
                    desc = ad.getAdDescription();
                    // The main image is the first entry of the image list; a null or empty list
                    // falls back to the app icon url.
                    if (ad.getImageList()!=null&&ad.getImageList().size()>0){
                        imageUrl = ad.getImageList().get(0).getImageUrl();//获取主图列表
                    }else {
                        imageUrl = ad.getAppIconUrl();
                    }
                    // The material type is stored as the pattern. Value 1 is treated as video
                    // further down.
                    patternType = ad.getMaterialType();
                }
                // 显示数据
                loadImage(imageUrl, onePicHolder.imageOne);
                setPlatformLogo(onePicHolder.iconOne);
                onePicHolder.titleOne.setText(title);
                onePicHolder.descOne.setText(desc);
                // 显示样式
                if (adSource.equals("zxr")&&patternType==2){//视频
                    onePicHolder.imageOne.setVisibility(GONE);
                    onePicHolder.mediaView.setVisibility(VISIBLE);
                }else {
                    onePicHolder.imageOne.setVisibility(VISIBLE);
                    onePicHolder.mediaView.setVisibility(GONE);
                }
                // This check must come after the first, because its else branch reads mediaView's
                // visibility. Example: "zxr" with pattern 2 hides the image and shows mediaView
                // above, and here the image stays hidden and videoContainer is hidden.
                // "kuaishouzxr" with pattern 1 shows the image and hides mediaView above, and here
                // it hides the image and shows videoContainer.
                if (adSource.equals("kuaishouzxr")&&patternType==1){//视频
                    onePicHolder.imageOne.setVisibility(GONE);
                    onePicHolder.videoContainer.setVisibility(VISIBLE);
                }else {
                    onePicHolder.imageOne.setVisibility(onePicHolder.mediaView.getVisibility() == VISIBLE ? GONE : VISIBLE);
                    onePicHolder.videoContainer.setVisibility(GONE);
                }
                // 曝光事件
                if (adSource.equals("zxr")&& !exposed){
                    // Binding runs only while exposed is false, so after setExposed(true) later
                    // calls refresh text and images but do not rebind. relOne is the only
                    // clickable view passed.
                    List<View> clickableViews = new ArrayList<View>();
                    clickableViews.add(onePicHolder.relOne);
                    ((NativeUnifiedADData)adList.get(0)).bindAdToView(context, onePicHolder.container, null, clickableViews);
                    // Video ads also get the media view bound, muted, with autoplay following the
                    // Wi-Fi policy.
                    if (patternType == 2) {//视频
                        VideoOption option = new VideoOption.Builder().
                                setAutoPlayMuted(true).setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI).
                                setDetailPageMuted(true).build();
                        ((NativeUnifiedADData)adList.get(0)).bindMediaView(onePicHolder.mediaView, option, new NativeVideoEmptyListener(this));
                    }
                    ((NativeUnifiedADData)adList.get(0)).setNativeAdEventListener(new NativeAdEventForwarder(this));
                }else if (adSource.equals("kuaishouzxr")&& !exposed){
                    List<View> clickViewList = new ArrayList<View>();//添加可点击View列表，包括点击下载按钮也会回调onAdClick事件
                    clickViewList.add(onePicHolder.relOne);
                    // For video material the SDK's own video view is placed in videoContainer,
                    // with sound off and dataFlowAutoStart false.
                    if (patternType == 1) {//视频
                        KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                                .videoSoundEnable(false)
                                .dataFlowAutoStart(false)
                                .build();
                        View videoView = ((KsNativeAd)adList.get(0)).getVideoView(context, videoPlayConfig);
                        // A view can have only one parent, so a null view or one already attached
                        // elsewhere is not added, and the static image is shown instead.
                        if (videoView != null && videoView.getParent() == null) {
                            // Clears any video view left from an earlier showAd before adding the
                            // new one.
                            onePicHolder.videoContainer.removeAllViews();
                            onePicHolder.videoContainer.addView(videoView);
                        }else {
                            onePicHolder.imageOne.setVisibility(VISIBLE);
                            onePicHolder.videoContainer.setVisibility(GONE);
                        }
                    }
                    ((KsNativeAd)adList.get(0)).registerViewForInteraction(onePicHolder.container, clickViewList, new KsImpressionListener(this));
                }
            }else {
                // The two-ad path reads both index 0 and index 1. Because a one-element list was
                // forced to the one-ad layout, only an empty list fails here, and that failure is
                // caught by the outer catch.
                if (adSource.equals("zxr")){
                    NativeUnifiedADData ad = (NativeUnifiedADData)adList.get(0);
                    title = ad.getTitle();
                    desc = ad.getDesc();
                    imageUrl = ad.getImgUrl();
                    patternType = ad.getAdPatternType();

                    NativeUnifiedADData two = (NativeUnifiedADData)adList.get(1);
                    secondTitle = two.getTitle();
                    secondDesc = two.getDesc();
                    secondImageUrl = two.getImgUrl();
                    secondPatternType = two.getAdPatternType();
                }else if (adSource.equals("kuaishouzxr")){
                    KsNativeAd ad = (KsNativeAd)adList.get(0);
                    title = ad.getActionDescription();
                    desc = ad.getAdDescription();
                    if (ad.getImageList()!=null&&ad.getImageList().size()>0){
                        imageUrl = ad.getImageList().get(0).getImageUrl();//获取主图列表
                    }else {
                        imageUrl = ad.getAppIconUrl();
                    }
                    patternType = ad.getMaterialType();

                    KsNativeAd two = (KsNativeAd)adList.get(1);
                    secondTitle = two.getActionDescription();
                    secondDesc = two.getAdDescription();
                    if (two.getImageList()!=null&&two.getImageList().size()>0){
                        secondImageUrl = two.getImageList().get(0).getImageUrl();//获取主图列表
                    }else {
                        secondImageUrl = two.getAppIconUrl();
                    }
                    secondPatternType = two.getMaterialType();
                }
                // 显示数据
                loadImage(imageUrl, twoPicHolder.imageOne);
                setPlatformLogo(twoPicHolder.iconOne);
                twoPicHolder.titleOne.setText(title);
                twoPicHolder.descOne.setText(desc);
                // 显示样式
                if (adSource.equals("zxr")&&patternType==2){//视频
                    twoPicHolder.imageOne.setVisibility(GONE);
                    twoPicHolder.mediaView.setVisibility(VISIBLE);
                }else {
                    twoPicHolder.imageOne.setVisibility(VISIBLE);
                    twoPicHolder.mediaView.setVisibility(GONE);
                }
                // Same two-step visibility rule as the one-ad path, applied to the first slot of
                // the two-ad layout.
                if (adSource.equals("kuaishouzxr")&&patternType==1){//视频
                    twoPicHolder.imageOne.setVisibility(GONE);
                    twoPicHolder.videoContainer.setVisibility(VISIBLE);
                }else {
                    twoPicHolder.imageOne.setVisibility(twoPicHolder.mediaView.getVisibility() == VISIBLE ? GONE : VISIBLE);
                    twoPicHolder.videoContainer.setVisibility(GONE);
                }
                // 曝光事件
                if (adSource.equals("zxr")&& !secondExposed){
                    // In the two-ad layout secondExposed gates the first slot's "zxr" binding as
                    // well as the second slot's.
                    List<View> clickableViews = new ArrayList<View>();
                    clickableViews.add(twoPicHolder.relOne);
                    ((NativeUnifiedADData)adList.get(0)).bindAdToView(context, twoPicHolder.container, null, clickableViews);
                    if (patternType == 2) {//视频
                        VideoOption option = new VideoOption.Builder().
                                setAutoPlayMuted(true).setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI).
                                setDetailPageMuted(true).build();
                        ((NativeUnifiedADData)adList.get(0)).bindMediaView(twoPicHolder.mediaView, option, new RollAdVideoListener(this));
                    }
                    ((NativeUnifiedADData)adList.get(0)).setNativeAdEventListener(new GdtRollAdListener(this));
                }else if (adSource.equals("kuaishouzxr")){
                    // The "kuaishouzxr" bindings in the two-ad layout check neither flag, so they
                    // run on every showAd call.
                    List<View> clickViewList = new ArrayList<View>();//添加可点击View列表，包括点击下载按钮也会回调onAdClick事件
                    clickViewList.add(twoPicHolder.relOne);
                    if (patternType == 1) {//视频
                        KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                                .videoSoundEnable(false)
                                .dataFlowAutoStart(false)
                                .build();
                        View videoView = ((KsNativeAd)adList.get(0)).getVideoView(context, videoPlayConfig);
                        if (videoView != null && videoView.getParent() == null) {
                            twoPicHolder.videoContainer.removeAllViews();
                            twoPicHolder.videoContainer.addView(videoView);
                        }else {
                            twoPicHolder.imageOne.setVisibility(VISIBLE);
                            twoPicHolder.videoContainer.setVisibility(GONE);
                        }
                    }
                    ((KsNativeAd)adList.get(0)).registerViewForInteraction(twoPicHolder.container, clickViewList, new KsRollAdListener(this));
                }
                // The second slot repeats the first slot's steps with index 1 and the Two views,
                // using secondPatternType for its video checks.
                loadImage(secondImageUrl, twoPicHolder.imageTwo);
                setPlatformLogo(twoPicHolder.iconTwo);
                twoPicHolder.titleTwo.setText(secondTitle);
                twoPicHolder.descTwo.setText(secondDesc);
                // 显示样式
                if (adSource.equals("zxr")&&secondPatternType==2){//视频
                    twoPicHolder.imageTwo.setVisibility(GONE);
                    twoPicHolder.mediaViewTwo.setVisibility(VISIBLE);
                }else {
                    twoPicHolder.imageTwo.setVisibility(VISIBLE);
                    twoPicHolder.mediaViewTwo.setVisibility(GONE);
                }
                if (adSource.equals("kuaishouzxr")&&secondPatternType==1){//视频
                    twoPicHolder.imageTwo.setVisibility(GONE);
                    twoPicHolder.videoContainerTwo.setVisibility(VISIBLE);
                }else {
                    twoPicHolder.imageTwo.setVisibility(twoPicHolder.mediaViewTwo.getVisibility() == VISIBLE ? GONE : VISIBLE);
                    twoPicHolder.videoContainerTwo.setVisibility(GONE);
                }
                // 曝光事件
                if (adSource.equals("zxr")&& !secondExposed){
                    List<View> clickableViews = new ArrayList<View>();
                    clickableViews.add(twoPicHolder.relTwo);
                    ((NativeUnifiedADData)adList.get(1)).bindAdToView(context, twoPicHolder.containerTwo, null, clickableViews);
                    if (secondPatternType == 2) {//视频
                        VideoOption option = new VideoOption.Builder().
                                setAutoPlayMuted(true).setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI).
                                setDetailPageMuted(true).build();
                        ((NativeUnifiedADData)adList.get(1)).bindMediaView(twoPicHolder.mediaViewTwo, option, new FeedVideoListener(this));
                    }
                    ((NativeUnifiedADData)adList.get(1)).setNativeAdEventListener(new InsertAdEventListener(this));
                }else if (adSource.equals("kuaishouzxr")){
                    List<View> clickViewList = new ArrayList<View>();//添加可点击View列表，包括点击下载按钮也会回调onAdClick事件
                    clickViewList.add(twoPicHolder.relTwo);
                    if (secondPatternType == 1) {//视频
                        KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                                .videoSoundEnable(false)
                                .dataFlowAutoStart(false)
                                .build();
                        View videoView = ((KsNativeAd)adList.get(1)).getVideoView(context, videoPlayConfig);
                        if (videoView != null && videoView.getParent() == null) {
                            twoPicHolder.videoContainerTwo.removeAllViews();
                            twoPicHolder.videoContainerTwo.addView(videoView);
                        }else {
                            twoPicHolder.imageTwo.setVisibility(VISIBLE);
                            twoPicHolder.videoContainerTwo.setVisibility(GONE);
                        }
                    }
                    ((KsNativeAd)adList.get(1)).registerViewForInteraction(twoPicHolder.containerTwo, clickViewList, new KsDialogAdListener(this));
                }
            }
            // 显示View
            int[] screen = ScreenUtil.getScreenSize(context);
            // Popup width is screen[0] when getOrientation returns 1 and screen[1] otherwise; the
            // height wraps the content.
            if (ScreenUtil.getOrientation(context) ==  1){//竖屏
                // A new popup is created on each showAd call with this view as content; the
                // focusable true passed here is overridden just below.
                popup = new PopupWindow(rootView, screen[0], ViewGroup.LayoutParams.WRAP_CONTENT, true);
            }else{
                popup = new PopupWindow(rootView, screen[1], ViewGroup.LayoutParams.WRAP_CONTENT, true);
            }
            try {
                // Not focusable and not outside-touchable, so touches outside the popup neither
                // dismiss it nor are taken by it.
                popup.setFocusable(false);
                popup.setOutsideTouchable(false);
                if (activity.getWindow()!=null){
                    // Anchored to the bottom of the decor view with zero offsets; when the window
                    // is null the popup is built but not shown.
                    popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            } catch (Exception e) {
                // Errors while showing are handled here and do not reach the outer catch.
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加视图控件
     */
    public void initViews() {
        // Inflates the layout chosen by adCount and wires the close button. rootView is null on
        // the first call, so the lookup branch runs then.
        if (adCount == 1){
            if (rootView == null) {
                onePicHolder = new OnePicHolder();
                // inflate with this as root attaches the layout to this view and returns this, so
                // the cast holds and rootView is this.
                rootView = (RollAdView) LayoutInflater.from(context).inflate(R.layout.my_roll_title_pic, this);
                onePicHolder.container = (NativeAdContainer)rootView.findViewById(R.id.my_native_ad_container);
                onePicHolder.iconOne = (ImageView) rootView.findViewById(R.id.img_icon_one);
                onePicHolder.mediaView = (MediaView) rootView.findViewById(R.id.media_view_one);
                onePicHolder.imageOne = (ImageView) rootView.findViewById(R.id.img_one);
                onePicHolder.titleOne = (TextView) rootView.findViewById(R.id.txt_one);
                onePicHolder.relOne = (RelativeLayout) rootView.findViewById(R.id.rel_one);
                onePicHolder.descOne = (TextView) rootView.findViewById(R.id.txt_one_desc);
                onePicHolder.videoContainer = (FrameLayout) rootView.findViewById(R.id.video_container);
                onePicHolder.closeButton = (ImageView) rootView.findViewById(R.id.img_rollback_close);
                // Stored as the tag so that a repeat call can recover the holder without looking
                // the views up again.
                rootView.setTag(onePicHolder);
            }else{
                onePicHolder = (OnePicHolder) rootView.getTag();
            }
            // A new close listener is set on every call, replacing the previous one.
            onePicHolder.closeButton.setOnClickListener(new DialogCloseClickListener(this));
        }else {
            if (rootView == null) {
                twoPicHolder = new TwoPicHolder();
                rootView = (RollAdView) LayoutInflater.from(context).inflate(R.layout.my_roll_title_two_pic, this);
                twoPicHolder.container = (NativeAdContainer)rootView.findViewById(R.id.my_native_ad_container);
                twoPicHolder.iconOne = (ImageView) rootView.findViewById(R.id.img_icon_one);
                twoPicHolder.mediaView = (MediaView) rootView.findViewById(R.id.media_view_one);
                twoPicHolder.imageOne = (ImageView) rootView.findViewById(R.id.img_one);
                twoPicHolder.titleOne = (TextView) rootView.findViewById(R.id.txt_one);
                twoPicHolder.relOne = (RelativeLayout) rootView.findViewById(R.id.rel_one);
                twoPicHolder.descOne = (TextView) rootView.findViewById(R.id.txt_one_desc);
                twoPicHolder.closeButton = (ImageView) rootView.findViewById(R.id.img_rollback_close);
                twoPicHolder.videoContainer = (FrameLayout) rootView.findViewById(R.id.video_container);

                twoPicHolder.containerTwo = (NativeAdContainer)rootView.findViewById(R.id.my_native_ad_container_two);
                twoPicHolder.iconTwo = (ImageView) rootView.findViewById(R.id.img_icon_two);
                twoPicHolder.mediaViewTwo = (MediaView) rootView.findViewById(R.id.media_view_two);
                twoPicHolder.imageTwo = (ImageView) rootView.findViewById(R.id.img_two);
                twoPicHolder.titleTwo = (TextView) rootView.findViewById(R.id.txt_two);
                twoPicHolder.relTwo = (RelativeLayout) rootView.findViewById(R.id.rel_two);
                twoPicHolder.descTwo = (TextView) rootView.findViewById(R.id.txt_two_desc);
                twoPicHolder.videoContainerTwo = (FrameLayout) rootView.findViewById(R.id.video_container_two);
            }else{
                twoPicHolder = (TwoPicHolder) rootView.getTag();
            }
            // The two-ad layout's close button gets DialogDismissClickListener, whereas the one-ad
            // layout's gets DialogCloseClickListener.
            twoPicHolder.closeButton.setOnClickListener(new DialogDismissClickListener(this));
        }
    }

    /**
     * 通过url加载图片
     */
    public void loadImage(String urlIcon, final ImageView img_icon) {
        // Passes the url to ImageLoader with a RollAdImageLoadCallback built from this view and
        // the target ImageView; this method does not touch the view itself.
        ImageLoader.getInstance().load(urlIcon, new RollAdImageLoadCallback(this, img_icon));
    }

    /**
     * 设置图片drawable
     */
    public void setDrawable(Drawable drawable, ImageView img_icon) {
        img_icon.setImageDrawable(drawable);
    }

    /**
     * 设置logo的drawable
     */
    private void setPlatformLogo(ImageView img_icon) {
        // Only "bdzxr" and "zxrold" set a logo, so for "zxr", "kuaishouzxr" and any other source
        // the icon keeps whatever drawable it had.
        if (adSource.equals("bdzxr")){
            setDrawable(getResources().getDrawable(R.drawable.mob_logo_2x), img_icon);
        }else if (adSource.equals("zxrold")){
            setDrawable(getResources().getDrawable(R.drawable.gdt_logo), img_icon);
        }
    }
}
