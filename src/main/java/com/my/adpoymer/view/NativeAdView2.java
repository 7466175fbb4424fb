/*
 * Renders one native ad into one of several inflated templates and wires the ad object it wraps to
 * them: a NativeUnifiedADData for "zxr", an AdInfo for "myzxr" or a KsNativeAd for "kuaishou". The
 * constructor works out a pixel size from the config item and calls initView, which picks a layout
 * by the config's template draw type, inflates it into this view and caches the child views in the
 * matching holder. bindAd must run after that: it reads title, text and image URLs from the ad
 * object, fills the holder's views and registers the click areas with the ad SDK, and it skips
 * every SDK registration once the exposed flag is set. onTouch records touch positions and times,
 * which the static accessors read and write for code that holds a reference to the view. release
 * detaches the view and destroys a NativeUnifiedADData.
 */
package com.my.adpoymer.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.R;
import com.my.adpoymer.interfaces.NativeListener;
import com.my.adpoymer.model.AdInfo;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.AdCheckUtil;
import com.my.adpoymer.util.ImageLoader;
import com.my.adpoymer.util.ScreenUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * A RelativeLayout that is itself the root of its template, because initView inflates each layout
 * with this view as root. It is also the touch listener that bindAd attaches to the "zxr" click
 * areas, so the same instance owns both the views and the recorded touch data.
 */
public class NativeAdView2 extends RelativeLayout implements View.OnTouchListener{

    private Context context;
    private String adPlatform;
    private ConfigResponse.AdConfigItem adData;
    /**
     * The config item's data type as read in the constructor; bindAd writes this value back to the
     * item near its end.
     */
    private int adStyle;
    /**
     * After initView this refers to this very view, since inflating with this view as root
     * attaches the layout and returns the root. It stays null only when layoutType matches no case
     * in initView.
     */
    public NativeAdView2 inflatedView;
    private NativeListener listener;
    /**
     * Untyped ad object that bindAd casts according to adPlatform. A mismatch between the object
     * and the platform string raises a ClassCastException, which the catch at the end of bindAd
     * only prints.
     */
    private Object nativeAd;

    private String title;
    private String description;
    private String imageUrl;
    private String iconUrl;
    /**
     * Starts empty. The "zxr" path replaces it with the SDK's list, which may be null. The "myzxr"
     * path adds to it only for layout type 8.
     */
    private List<String> imageList=new ArrayList<>();
    /**
     * Starts at 1 and is overwritten only on the "zxr" path. The value 2 selects the branches that
     * show and bind the MediaView.
     */
    private int adPatternType=1;
    /**
     * Volatile, so a value written through setExposed on another thread is seen by bindAd. Once
     * true, bindAd skips all SDK registration and the "myzxr" exposure report, but it still
     * refreshes text and images.
     */
    private volatile boolean exposed = false;
    /**
     * Template draw type from the config item. It selects both the layout in initView and the
     * binding branch in bindAd, so the two switches must cover the same values.
     */
    private int layoutType;
    private ImageView closeButton;

    /**
     * Only the holder for the current layoutType is created; the others stay null. Layout types 6
     * and 7 share transverseOneHolder. These are inner classes, so each holder keeps a reference
     * to this view.
     */
    public PicOneHolder picOneHolder;
    public PicThreeHolder picThreeHolder;
    public PicFiveHolder picFiveHolder;
    public TransverseOneHolder transverseOneHolder;
    public PicEightHolder picEightHolder;
    public PicNineHolder picNineHolder;
    public PicElevenHolder picElevenHolder;
    public TransverseThirteenHolder transverseThirteenHolder;

    /**
     * Touch data written by onTouch on down and up events. The plain coordinates are relative to
     * the touched view and the raw ones are screen coordinates. The times are wall-clock
     * milliseconds. All of them are zero until the first touch.
     */
    private float downX;
    private float downY;
    private float upX;
    private float upY;
    private float downRawX;
    private float downRawY;
    private float upRawX;
    private float upRawY;
    private long downTime;
    private long upTime;


    /**
     * Target size set by the constructor, in the units the layout params use. A widthPx of 0 makes
     * initView fall back to sizes derived from the screen. Layout types 1, 2, 8, 11 and 12 cap
     * widthPx at the screen width in place.
     */
    private int widthPx=0;
    private int heightPx=0;

    /**
     * View cache for layout types 1 (pic_title_logo) and 2 (pic_two). imageArea is looked up only
     * for type 1, so it stays null for type 2.
     */
    public class PicOneHolder {
        public MediaView mediaView;
        public ImageView image;
        public NativeAdContainer adContainer;
        public ImageView iconImage;
        public TextView titleView;
        public TextView descView;
        public RelativeLayout imageArea;
        public RelativeLayout clickArea;

    }

    /**
     * Shared by layout types 3 and 4 (pic_three and pic_four), so both layouts must contain the
     * same view ids and the same parent kinds for clickArea and image.
     */
    public class PicThreeHolder {
        public RelativeLayout clickArea;
        public NativeAdContainer adContainer;
        public ImageView image;
        public ImageView iconImage;
        public TextView titleView;
        public TextView descView;
        public MediaView mediaView;
    }

    /**
     * daIcon receives the ad's icon URL, while iconImage receives the platform logo from setLogo.
     * rootArea is the click target.
     */
    public class PicFiveHolder {
        public NativeAdContainer adContainer;
        public RelativeLayout rootArea;
        public ImageView daIcon;
        public TextView descView;
        public TextView titleView;
        public ImageView image;
        public ImageView iconImage;
        public MediaView mediaView;

    }

    /**
     * Used by layout types 6 and 7, which inflate the same transverse_one_pic layout and differ
     * only in how initView sizes it.
     */
    public class TransverseOneHolder {
        public NativeAdContainer adContainer;
        public ImageView image;
        public ImageView icon;
        public MediaView mediaView;
        public RelativeLayout area;

    }

    /**
     * Holder for layout type 13. It has the same views as the transverse holder plus a title view.
     */
    public class TransverseThirteenHolder {
        public NativeAdContainer adContainer;
        public ImageView image;
        public ImageView icon;
        public TextView titleView;
        public MediaView mediaView;
        public RelativeLayout area;

    }

    /**
     * image1 to image3 sit in imageGroup and show a row of three pictures. image inside imageArea
     * is the single-picture fallback. bindAd shows one of the two groups and hides the other.
     * logoImage gets a fixed bundled drawable.
     */
    public class PicEightHolder {
        public RelativeLayout rootArea;
        public LinearLayout imageGroup;
        public ImageView image1;
        public ImageView image2;
        public ImageView image3;
        public ImageView iconImage;
        public ImageView image;
        public ImageView logoImage;
        public TextView titleView;
        public MediaView mediaView;
        public NativeAdContainer adContainer;
        public RelativeLayout imageArea;

    }

    /**
     * Text template for layout type 10. area is the view registered as clickable with the ad SDK.
     */
    public class PicNineHolder {
        public TextView textView;
        public TextView lookView;
        public RelativeLayout area;
        public NativeAdContainer adContainer;
    }

    /**
     * Shared by layout types 11 and 12. imageArea is looked up only for type 11.
     */
    public class PicElevenHolder {
        public MediaView mediaView;
        public ImageView image;
        public NativeAdContainer adContainer;
        public ImageView iconImage;
        public TextView titleView;
        public TextView descView;
        public RelativeLayout imageArea;
        public RelativeLayout clickArea;

    }

    /**
     * The config item must be non-null, because its data type, template type and sizes are read
     * immediately. initView runs inside the constructor, so the layout and holder exist before any
     * call to bindAd.
     */
    public NativeAdView2(Context context, ConfigResponse.AdConfigItem adData, String adPlatform, Object ad, NativeListener listener) {
        super(context);
        this.context=context;
        this.adPlatform=adPlatform;
        this.adData=adData;
        this.adStyle=adData.getDataType();
        this.listener=listener;
        this.nativeAd=ad;
        layoutType=adData.getTemplateDrawType();

        // The plain width and height are used only when both scale values are zero. A single
        // non-zero scale value is enough to select the scale pair. Both pairs go through
        // AdCheckUtil.dp before being stored.
        if(adData.getScaleX()==0&&adData.getScaleY()==0){
            widthPx=AdCheckUtil.dp(context,adData.getWidth());
            heightPx=AdCheckUtil.dp(context,adData.getHeight());
        }else{
            widthPx=AdCheckUtil.dp(context,adData.getScaleX());
            heightPx=AdCheckUtil.dp(context,adData.getScaleY());
        }
        initView();
    }

    public void bindAd() {
        // Every failure inside, such as an ad object of the wrong type for the platform string or
        // a null holder, is caught below and only printed. The view can therefore be left partly
        // filled, with no error reported to the listener.
        try {
            // Platform strings other than these three leave title, description and the URLs as
            // they were (null on a first call). Only the layout switch and the tail then run.
            if (adPlatform.equals("zxr")) {
                NativeUnifiedADData yaData = (NativeUnifiedADData) nativeAd;
                title = yaData.getTitle();
                description = yaData.getDesc();
                imageUrl = yaData.getImgUrl();
                iconUrl = yaData.getIconUrl();
                imageList = yaData.getImgList();
                adPatternType = yaData.getAdPatternType();
            } else if (adPlatform.equals("myzxr")) {
                AdInfo meData = (AdInfo) nativeAd;
                title = meData.getTitle();
                description = meData.getAdId();
                imageUrl = meData.getImgUrl();
                iconUrl = meData.getIconUrl();
                // The "myzxr" image URL is treated as comma-separated only for layout 8. It is
                // used for the thumbnails when it splits into at least three parts; for example,
                // "a,b,c,d" adds a, b and c. With fewer parts the list is left unchanged and
                // layout 8 falls back to the single image, which receives the whole unsplit
                // string.
                if (layoutType == 8) {
                    String[] urls = meData.getImgUrl().split(",");
                    if (urls.length > 2) {
                        imageList.add(urls[0]);
                        imageList.add(urls[1]);
                        imageList.add(urls[2]);
                    }
                }
            } else if (adPlatform.equals("kuaishou")) {
                KsNativeAd ksNativeAd = (KsNativeAd) nativeAd;
                title = ksNativeAd.getAppName();
                description = ksNativeAd.getAdDescription();
                // The first entry of the image list becomes imageUrl. A null or empty list leaves
                // imageUrl unchanged, so loadImage may receive null.
                if (ksNativeAd.getImageList() != null && ksNativeAd.getImageList().size() > 0) {
                    imageUrl = ksNativeAd.getImageList().get(0).getImageUrl();
                }
                iconUrl = ksNativeAd.getAppIconUrl();
            }

            // Each branch dereferences the holder that the matching case of initView created. A
            // type with no branch here binds nothing and still reaches the data-type write and
            // event-listener step below.
            switch (layoutType) {
                case 1:
                case 2:
                    loadImage(imageUrl, picOneHolder.image);
                    setLogo(picOneHolder.iconImage);
                    picOneHolder.titleView.setText(title);
                    picOneHolder.descView.setText(description);
                    // The MediaView is shown only for a "zxr" ad of pattern type 2. Every other
                    // combination, including all other platforms, shows the static image and hides
                    // the MediaView.
                    if (adPlatform.equals("zxr") && adPatternType == 2) {
                        picOneHolder.image.setVisibility(GONE);
                        picOneHolder.mediaView.setVisibility(VISIBLE);
                    } else {
                        picOneHolder.image.setVisibility(VISIBLE);
                        picOneHolder.mediaView.setVisibility(GONE);
                    }
                    // SDK registration is guarded by exposed, so a repeat bindAd after the flag is
                    // set only refreshes text and images. For "zxr" the clickArea is both the
                    // SDK's clickable view and the source for onTouch, which records coordinates
                    // without consuming the event.
                    if (adPlatform.equals("zxr") && !exposed) {
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(picOneHolder.clickArea);
                        ((NativeUnifiedADData) nativeAd).bindAdToView(context, picOneHolder.adContainer, null, clickableViews);
                        picOneHolder.clickArea.setOnTouchListener(this);
                        if (adPatternType == 2) {
                            // The MediaView is bound only for pattern type 2, after bindAdToView
                            // has registered the container. The builder sets muted autoplay and
                            // passes the autoplay policy value 0 unchanged.
                            VideoOption videoOption = new VideoOption.Builder()
                                    .setAutoPlayMuted(true)
                                    .setAutoPlayPolicy(0)
                                    .build();
                            ((NativeUnifiedADData) nativeAd).bindMediaView(picOneHolder.mediaView, videoOption, new YaVideoListener(this));
                        }
                    } else if (adPlatform.equals("kuaishou") && !exposed) {
                        // The KsNativeAd registers the same clickArea and container. This class's
                        // onTouch is not attached to the click area on this path, so the click
                        // area's touches are not recorded here.
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(picOneHolder.clickArea);
                        ((KsNativeAd) nativeAd).registerViewForInteraction(picOneHolder.adContainer, clickableViews, new KsYaInteractionHandler(this));
                    }
                    break;
                case 3:
                case 4:
                    // Unlike types 1 and 2, these layouts switch between image and MediaView only
                    // inside the "zxr" branch. For other platforms, and for "zxr" once exposed is
                    // set, the visibility of both views is left as it already was.
                    loadImage(imageUrl, picThreeHolder.image);
                    setLogo(picThreeHolder.iconImage);
                    picThreeHolder.titleView.setText(title);
                    picThreeHolder.descView.setText(description);
                    if (adPlatform.equals("zxr") && !exposed) {
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(picThreeHolder.clickArea);
                        ((NativeUnifiedADData) nativeAd).bindAdToView(context, picThreeHolder.adContainer, null, clickableViews);
                        picThreeHolder.clickArea.setOnTouchListener(this);
                        if (adPatternType == 2) {
                            picThreeHolder.image.setVisibility(View.GONE);
                            picThreeHolder.mediaView.setVisibility(View.VISIBLE);
                        } else {
                            picThreeHolder.image.setVisibility(View.VISIBLE);
                            picThreeHolder.mediaView.setVisibility(View.GONE);
                        }
                        if (adPatternType == 2) {
                            VideoOption videoOption = new VideoOption.Builder()
                                    .setAutoPlayMuted(true)
                                    .setAutoPlayPolicy(0)
                                    .build();
                            ((NativeUnifiedADData) nativeAd).bindMediaView(picThreeHolder.mediaView, videoOption, new YaVideoListenerAlt(this));
                        }
                    } else if (adPlatform.equals("kuaishou") && !exposed) {
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(picThreeHolder.clickArea);
                        ((KsNativeAd) nativeAd).registerViewForInteraction(picThreeHolder.adContainer, clickableViews, new KsYaInteractionTracker(this));
                    }
                    break;
                case 5:
                    // Two images load here: the ad picture into image and the ad icon URL into
                    // daIcon. The platform logo goes separately to iconImage, and the whole
                    // rootArea is the click target.
                    loadImage(imageUrl, picFiveHolder.image);
                    loadImage(iconUrl, picFiveHolder.daIcon);
                    setLogo(picFiveHolder.iconImage);
                    picFiveHolder.descView.setText(description);
                    picFiveHolder.titleView.setText(title);
                    if (adPlatform.equals("zxr") && adPatternType == 2) {
                        picFiveHolder.image.setVisibility(View.GONE);
                        picFiveHolder.mediaView.setVisibility(View.VISIBLE);
                    } else {
                        picFiveHolder.image.setVisibility(View.VISIBLE);
                        picFiveHolder.mediaView.setVisibility(View.GONE);
                    }
                    if (adPlatform.equals("zxr") && !exposed) {
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(picFiveHolder.rootArea);
                        ((NativeUnifiedADData) nativeAd).bindAdToView(context, picFiveHolder.adContainer, null, clickableViews);
                        picFiveHolder.rootArea.setOnTouchListener(this);
                        if (adPatternType == 2) {
                            VideoOption videoOption = new VideoOption.Builder()
                                    .setAutoPlayMuted(true)
                                    .setAutoPlayPolicy(0)
                                    .build();
                            ((NativeUnifiedADData) nativeAd).bindMediaView(picFiveHolder.mediaView, videoOption, new NativeVideoErrorReporter(this));
                        }
                    } else if (adPlatform.equals("kuaishou") && !exposed) {
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(picFiveHolder.rootArea);
                        ((KsNativeAd) nativeAd).registerViewForInteraction(picFiveHolder.adContainer, clickableViews, new KsAdInteractionListener2(this));
                    }
                    break;
                case 6:
                case 7:
                    // This runs on every call, so for a "zxr" video ad the image stays hidden even
                    // when the registration block below is skipped. loadImage still fills the
                    // hidden view.
                    transverseOneHolder.image.setVisibility(adPlatform.equals("zxr") && adPatternType == 2 ? View.GONE : View.VISIBLE);
                    loadImage(imageUrl, transverseOneHolder.image);
                    setLogo(transverseOneHolder.icon);
                    // Media view visibility is set only on the first "zxr" bind. The image is
                    // hidden just above for a "zxr" video ad, so a repeat call keeps only the
                    // video shown.
                    if (adPlatform.equals("zxr") && !exposed) {
                        if (adPatternType == 2) {
                            transverseOneHolder.image.setVisibility(View.GONE);
                            transverseOneHolder.mediaView.setVisibility(View.VISIBLE);
                        } else {
                            transverseOneHolder.image.setVisibility(View.VISIBLE);
                            transverseOneHolder.mediaView.setVisibility(View.GONE);
                        }
                        List<View> clickableViews = new ArrayList<>();
                        // In types 6 and 7 the image view itself, not a wrapping area, is
                        // registered as clickable and records touches.
                        clickableViews.add(transverseOneHolder.image);
                        ((NativeUnifiedADData) nativeAd).bindAdToView(context, transverseOneHolder.adContainer, null, clickableViews);
                        transverseOneHolder.image.setOnTouchListener(this);
                        if (adPatternType == 2) {
                            VideoOption videoOption = new VideoOption.Builder()
                                    .setAutoPlayMuted(true)
                                    .setAutoPlayPolicy(0)
                                    .build();
                            ((NativeUnifiedADData) nativeAd).bindMediaView(transverseOneHolder.mediaView, videoOption, new FeedVideoListener2(this));
                        }
                    } else if (adPlatform.equals("kuaishou") && !exposed) {
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(transverseOneHolder.image);
                        ((KsNativeAd) nativeAd).registerViewForInteraction(transverseOneHolder.adContainer, clickableViews, new KsFeedInteractionListener(this));
                    }
                    break;
                case 8:
                    // Thumbnails are used when the list has entries. One URL fills all three
                    // slots. Two URLs give a, b, b. Three map one to one. Four or more match no
                    // branch, so the row is shown with nothing loaded. A null or empty list shows
                    // imageArea with the single imageUrl instead.
                    if (imageList != null && imageList.size() > 0) {
                        picEightHolder.imageGroup.setVisibility(View.VISIBLE);
                        picEightHolder.imageArea.setVisibility(View.GONE);
                        if (imageList.size() == 1) {
                            loadImage(imageList.get(0), picEightHolder.image1);
                            loadImage(imageList.get(0), picEightHolder.image2);
                            loadImage(imageList.get(0), picEightHolder.image3);
                        } else if (imageList.size() == 2) {
                            loadImage(imageList.get(0), picEightHolder.image1);
                            loadImage(imageList.get(1), picEightHolder.image2);
                            loadImage(imageList.get(1), picEightHolder.image3);
                        } else if (imageList.size() == 3) {
                            loadImage(imageList.get(0), picEightHolder.image1);
                            loadImage(imageList.get(1), picEightHolder.image2);
                            loadImage(imageList.get(2), picEightHolder.image3);
                        }
                    } else {
                        picEightHolder.imageGroup.setVisibility(View.GONE);
                        picEightHolder.imageArea.setVisibility(View.VISIBLE);
                        loadImage(imageUrl,picEightHolder.image);
                    }
                    // Besides the platform logo, layout 8 always puts the bundled adicon drawable
                    // into logoImage, whatever the platform.
                    setLogo(picEightHolder.iconImage);
                    setImage(getResources().getDrawable(R.drawable.adicon),picEightHolder.logoImage);
                    picEightHolder.titleView.setText(title);
                    if (adPlatform.equals("zxr") && !exposed) {
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(picEightHolder.rootArea);
                        ((NativeUnifiedADData) nativeAd).bindAdToView(context, picEightHolder.adContainer, null, clickableViews);
                        picEightHolder.rootArea.setOnTouchListener(this);
                        // Here the MediaView and the single image are toggled only inside the
                        // "zxr" branch. The toggled image is the single picture in imageArea, not
                        // the thumbnail row.
                        if (adPatternType == 2) {
                            picEightHolder.mediaView.setVisibility(View.VISIBLE);
                            picEightHolder.image.setVisibility(View.GONE);
                            VideoOption videoOption = new VideoOption.Builder()
                                    .setAutoPlayMuted(true)
                                    .setAutoPlayPolicy(0)
                                    .build();
                            ((NativeUnifiedADData) nativeAd).bindMediaView(picEightHolder.mediaView, videoOption, new NativeVideoErrorReporterAlt(this));
                        } else {
                            picEightHolder.mediaView.setVisibility(View.GONE);
                            picEightHolder.image.setVisibility(View.VISIBLE);
                        }
                    } else if (adPlatform.equals("kuaishou") && !exposed) {
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(picEightHolder.rootArea);
                        ((KsNativeAd) nativeAd).registerViewForInteraction(picEightHolder.adContainer, clickableViews, new KsAdInteractionListenerAlt(this));
                    }
                    break;
                case 10:
                    // Layout 10 shows only the description; title and images are read but not used
                    // by this template.
                    picNineHolder.textView.setText(description);
                    if (adPlatform.equals("zxr") && !exposed) {
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(picNineHolder.area);
                        // These 30 × 15 dp params, aligned bottom-end, go to bindAdToView as its
                        // third argument, where every other layout passes null.
                        FrameLayout.LayoutParams yaParams = new FrameLayout.LayoutParams(AdCheckUtil.dp(context, 30.0F), AdCheckUtil.dp(context, 15.0F));
                        yaParams.gravity = Gravity.BOTTOM | Gravity.END;
                        ((NativeUnifiedADData) nativeAd).bindAdToView(context, picNineHolder.adContainer, yaParams, clickableViews);
                        picNineHolder.area.setOnTouchListener(this);
                    } else if (adPlatform.equals("kuaishou") && !exposed) {
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(picNineHolder.area);
                        ((KsNativeAd) nativeAd).registerViewForInteraction(picNineHolder.adContainer, clickableViews, new KsNativeAdListener2(this));
                    }
                    break;
                case 11:
                case 12:
                    // Same flow as types 1 and 2: the content is filled first, the image or
                    // MediaView is chosen for a "zxr" video, and then the click area and MediaView
                    // are registered while exposed is false.
                    loadImage(imageUrl, picElevenHolder.image);
                    setLogo(picElevenHolder.iconImage);
                    picElevenHolder.titleView.setText(title);
                    picElevenHolder.descView.setText(description);
                    if (adPlatform.equals("zxr") && adPatternType == 2) {
                        picElevenHolder.image.setVisibility(View.GONE);
                        picElevenHolder.mediaView.setVisibility(View.VISIBLE);
                    } else {
                        picElevenHolder.image.setVisibility(View.VISIBLE);
                        picElevenHolder.mediaView.setVisibility(View.GONE);
                    }
                    if (adPlatform.equals("zxr") && !exposed) {
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(picElevenHolder.clickArea);
                        ((NativeUnifiedADData) nativeAd).bindAdToView(context, picElevenHolder.adContainer, null, clickableViews);
                        picElevenHolder.clickArea.setOnTouchListener(this);
                        if (adPatternType == 2) {
                            VideoOption videoOption = new VideoOption.Builder()
                                    .setAutoPlayMuted(true)
                                    .setAutoPlayPolicy(0)
                                    .build();
                            ((NativeUnifiedADData) nativeAd).bindMediaView(picElevenHolder.mediaView, videoOption, new GdtVideoListener(this));
                        }
                    } else if (adPlatform.equals("kuaishou") && !exposed) {
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(picElevenHolder.clickArea);
                        ((KsNativeAd) nativeAd).registerViewForInteraction(picElevenHolder.adContainer, clickableViews, new KsAdInteractionListener3(this));
                    }
                    break;
                case 13:
                    // As with types 6 and 7, the image is hidden on every call for a "zxr" video.
                    // This template additionally shows the ad title.
                    transverseThirteenHolder.image.setVisibility(adPlatform.equals("zxr") && adPatternType == 2 ? View.GONE : View.VISIBLE);
                    loadImage(imageUrl, transverseThirteenHolder.image);
                    setLogo(transverseThirteenHolder.icon);
                    transverseThirteenHolder.titleView.setText(title);
                    if (adPlatform.equals("zxr") && !exposed) {
                        if (adPatternType == 2) {
                            transverseThirteenHolder.image.setVisibility(View.GONE);
                            transverseThirteenHolder.mediaView.setVisibility(View.VISIBLE);
                        } else {
                            transverseThirteenHolder.image.setVisibility(View.VISIBLE);
                            transverseThirteenHolder.mediaView.setVisibility(View.GONE);
                        }
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(transverseThirteenHolder.image);
                        ((NativeUnifiedADData) nativeAd).bindAdToView(context, transverseThirteenHolder.adContainer, null, clickableViews);
                        transverseThirteenHolder.image.setOnTouchListener(this);
                        if (adPatternType == 2) {
                            VideoOption videoOption = new VideoOption.Builder()
                                    .setAutoPlayMuted(true)
                                    .setAutoPlayPolicy(0)
                                    .build();
                            ((NativeUnifiedADData) nativeAd).bindMediaView(transverseThirteenHolder.mediaView, videoOption, new GdtMediaEventListener(this));
                        }
                    } else if (adPlatform.equals("kuaishou") && !exposed) {
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(transverseThirteenHolder.image);
                        ((KsNativeAd) nativeAd).registerViewForInteraction(transverseThirteenHolder.adContainer, clickableViews, new KsAdInteractionListenerLite(this));
                    }
                    break;
            }


            // Writes back the data type read in the constructor, replacing whatever value the
            // shared config item holds by now.
            adData.setDataType(adStyle);

            // The "zxr" event listener is installed on each bindAd while exposed is false.
            // "kuaishou" gets its handlers through the registration calls above instead.
            if(adPlatform.equals("zxr")&&!exposed) {
                ((NativeUnifiedADData) nativeAd).setNativeAdEventListener(new GdtNativeEventListener(this));
            }else if(adPlatform.equals("myzxr")&&!exposed){
                // Self-rendered ads report their exposure once, right after binding
                exposed=true;
                // Because exposed is already set, a throw in the reports below is only printed by
                // the catch and is not retried on a later bindAd. The touch fields passed here
                // hold whatever onTouch last recorded, which is zero before any touch. The numeric
                // arguments are passed as they stand.
                AdViewHelper.reportAdClick(context,adData,2,0,downX,downY,upX,upY,downRawX,downRawY,upRawX,upRawY,0L,null);
                ((AdInfo)nativeAd).reportExposure(context,inflatedView);
                // The listener must be non-null on this path. A null listener throws after both
                // reports have already gone out.
                listener.onAdDisplay();
            }
        }catch (Exception e){
            // The catch swallows the exception, so callers get no signal that binding stopped part
            // way.
            e.printStackTrace();
        }

    }


    /**
     * Forwards resume only to a "zxr" ad; for other platforms this does nothing.
     */
    public void resume2() {
        if (adPlatform.equals("zxr")) {
            ((NativeUnifiedADData) nativeAd).resume();
        }
    }

    /**
     * Public, and also called by the constructor. When inflatedView is already set, each case
     * reuses the holder stored in the view's tag instead of inflating again. The inflate calls
     * pass this view as root, so they return this view, which is why the result casts to
     * NativeAdView2.
     */
    public void initView() {
        int screenX;
        int screenY;
        // Index 0 is used as the screen width and index 1 as the screen height.
        int[] screenXY=ScreenUtil.getScreenSize(context);
        screenX=screenXY[0];
        screenY=screenXY[1];
        // Types 1 to 8 and 10 to 13 inflate a layout. Any other type leaves inflatedView null,
        // while the listener setup after the switch dereferences it.
        switch (layoutType){
            case 1:
            case 2:
                if (inflatedView == null) {
                    picOneHolder = new PicOneHolder();
                    // Type 1 inflates pic_title_logo and also looks up its image area. Type 2
                    // inflates pic_two and shares every other view id with type 1.
                    if (layoutType == 1) {
                        inflatedView = (NativeAdView2) LayoutInflater.from(context).inflate(R.layout.pic_title_logo, this);
                        picOneHolder.imageArea = inflatedView.findViewById(R.id.rel_img_one);
                    } else {
                        inflatedView = (NativeAdView2) LayoutInflater.from(context).inflate(R.layout.pic_two, this);
                    }

                    picOneHolder.iconImage = inflatedView.findViewById(R.id.img_icon_one);
                    picOneHolder.mediaView = inflatedView.findViewById(R.id.media_view_one);
                    picOneHolder.image = inflatedView.findViewById(R.id.img_one);
                    picOneHolder.titleView = inflatedView.findViewById(R.id.txt_one);
                    picOneHolder.clickArea = inflatedView.findViewById(R.id.rel_one);
                    picOneHolder.descView = inflatedView.findViewById(R.id.txt_one_desc);
                    picOneHolder.adContainer = inflatedView.findViewById(R.id.ly_native_ad_container);

                    // The casts require clickArea to sit in a FrameLayout and the image in a
                    // RelativeLayout in both layouts. Otherwise a ClassCastException leaves the
                    // constructor.
                    FrameLayout.LayoutParams rel_one_laparams = (FrameLayout.LayoutParams) picOneHolder.clickArea.getLayoutParams();
                    RelativeLayout.LayoutParams rel_image_laparams = (RelativeLayout.LayoutParams) picOneHolder.image.getLayoutParams();

                    // A configured width is capped at the screen width and written back to
                    // widthPx. The image keeps a 16:9 box; for example, 1200 on a 1080 screen
                    // gives 1080 × 607 (9720 / 16, truncated). Without a width the image spans the
                    // screen and the click area keeps its layout size.
                    if (widthPx != 0) {
                        widthPx = widthPx > screenX ? screenX : widthPx;
                        rel_image_laparams.width = widthPx;
                        rel_image_laparams.height = widthPx * 9 / 16;
                        rel_one_laparams.width = widthPx;
                        rel_one_laparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        rel_image_laparams.width = screenX;
                        rel_image_laparams.height = screenX * 9 / 16;
                    }

                    picOneHolder.clickArea.setLayoutParams(rel_one_laparams);
                    picOneHolder.image.setLayoutParams(rel_image_laparams);
                    inflatedView.setTag(picOneHolder);
                } else {
                    picOneHolder = (PicOneHolder) inflatedView.getTag();
                }
                break;
            case 3:
            case 4:
                if (inflatedView == null) {
                    // Type 3 inflates pic_three and type 4 inflates pic_four. The holder is filled
                    // the same way for both.
                    if (layoutType == 3) {
                        inflatedView = (NativeAdView2) LayoutInflater.from(context).inflate(R.layout.pic_three, this);
                    } else {
                        inflatedView = (NativeAdView2) LayoutInflater.from(context).inflate(R.layout.pic_four, this);
                    }
                    picThreeHolder=new PicThreeHolder();

                    picThreeHolder.iconImage = inflatedView.findViewById(R.id.img_icon_three);
                    picThreeHolder.image = inflatedView.findViewById(R.id.img_three);
                    picThreeHolder.titleView = inflatedView.findViewById(R.id.txt_three);
                    picThreeHolder.clickArea = inflatedView.findViewById(R.id.rel_three);
                    picThreeHolder.mediaView = inflatedView.findViewById(R.id.media_view_three);
                    picThreeHolder.descView = inflatedView.findViewById(R.id.ly_txt_desc);
                    picThreeHolder.adContainer = inflatedView.findViewById(R.id.ly_native_ad_container);
                    FrameLayout.LayoutParams three_layout_params = (FrameLayout.LayoutParams) picThreeHolder.clickArea.getLayoutParams();
                    RelativeLayout.LayoutParams three_layout_params2 = (RelativeLayout.LayoutParams) picThreeHolder.image.getLayoutParams();

                    // Only the container width is capped at the screen, not widthPx itself, and
                    // the picture becomes a square heightPx on each side. Without a size, a
                    // 1080-wide screen gives a 1080 × 270 container and a 360 × 270 image.
                    if (widthPx != 0) {
                        three_layout_params.width = widthPx;
                        if(widthPx>screenX){
                            three_layout_params.width=screenX;
                        }
                        three_layout_params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        three_layout_params2.width = heightPx;
                        three_layout_params2.height = heightPx;
                    } else {
                        three_layout_params.width = screenX;
                        three_layout_params.height = screenX / 4;
                        three_layout_params2.width = screenX / 3;
                        three_layout_params2.height = screenX / 4;
                    }

                    picThreeHolder.clickArea.setLayoutParams(three_layout_params);
                    picThreeHolder.image.setLayoutParams(three_layout_params2);
                    // The image and MediaView receive the same params object, so any later change
                    // to it resizes both.
                    picThreeHolder.mediaView.setLayoutParams(three_layout_params2);
                    inflatedView.setTag(picThreeHolder);
                } else {
                    picThreeHolder = (PicThreeHolder) inflatedView.getTag();
                }
                break;
            case 5:
                if (inflatedView == null) {
                    inflatedView = (NativeAdView2) LayoutInflater.from(context).inflate(R.layout.pic_five, this);
                    picFiveHolder=new PicFiveHolder();
                    picFiveHolder.rootArea = inflatedView.findViewById(R.id.rel_five);
                    picFiveHolder.daIcon = inflatedView.findViewById(R.id.img_five_da_icon);
                    picFiveHolder.titleView = inflatedView.findViewById(R.id.txt_five_title);
                    picFiveHolder.descView = inflatedView.findViewById(R.id.txt_five);
                    picFiveHolder.image = inflatedView.findViewById(R.id.img_five);
                    picFiveHolder.mediaView = inflatedView.findViewById(R.id.media_view_five);
                    picFiveHolder.iconImage = inflatedView.findViewById(R.id.img_icon_five);
                    picFiveHolder.adContainer = inflatedView.findViewById(R.id.ly_native_ad_container);
                    FrameLayout.LayoutParams five_layout_params = (FrameLayout.LayoutParams) picFiveHolder.rootArea.getLayoutParams();
                    RelativeLayout.LayoutParams five_layout_params2 = (RelativeLayout.LayoutParams) picFiveHolder.image.getLayoutParams();

                    // No screen cap is applied here. The 16:9 rule turns a widthPx of 720 into a
                    // 720 × 405 picture, and the root wraps its content in both branches.
                    if (widthPx != 0) {
                        five_layout_params.width = widthPx;
                        five_layout_params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        five_layout_params2.width = widthPx;
                        five_layout_params2.height = widthPx * 9 / 16;
                    } else {
                        five_layout_params.width = screenX;
                        five_layout_params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        five_layout_params2.width = screenX;
                        five_layout_params2.height = screenX * 9 / 16;
                    }

                    picFiveHolder.rootArea.setLayoutParams(five_layout_params);
                    picFiveHolder.image.setLayoutParams(five_layout_params2);
                } else {
                    picFiveHolder = (PicFiveHolder) inflatedView.getTag();
                }
                break;
            // With a width, the whole area becomes widthPx by a 16:9 height and the image and
            // media params keep their layout values. Without a width, the image and MediaView
            // share one screen-wide 16:9 params object and the area is left as laid out.
            case 6:
                if (inflatedView == null) {
                    inflatedView = (NativeAdView2) LayoutInflater.from(context).inflate(R.layout.transverse_one_pic, this);
                    transverseOneHolder=new TransverseOneHolder();
                    transverseOneHolder.image = inflatedView.findViewById(R.id.img_normal_one);
                    transverseOneHolder.icon = inflatedView.findViewById(R.id.img_icon);
                    transverseOneHolder.mediaView = inflatedView.findViewById(R.id.media_view_one_pic);
                    transverseOneHolder.adContainer = inflatedView.findViewById(R.id.ly_native_ad_container);
                    RelativeLayout.LayoutParams transverse_one_laparmas = (RelativeLayout.LayoutParams) transverseOneHolder.image.getLayoutParams();
                    transverseOneHolder.area = inflatedView.findViewById(R.id.rel_transverse_one);
                    FrameLayout.LayoutParams rel_transverse_laparmas = (FrameLayout.LayoutParams) transverseOneHolder.area.getLayoutParams();

                    if (widthPx != 0) {
                        rel_transverse_laparmas.width = widthPx;
                        rel_transverse_laparmas.height = widthPx * 9 / 16;
                        transverseOneHolder.area.setLayoutParams(rel_transverse_laparmas);
                    } else {
                        transverse_one_laparmas.width = screenX;
                        transverse_one_laparmas.height = screenX * 9 / 16;
                        transverseOneHolder.image.setLayoutParams(transverse_one_laparmas);
                        transverseOneHolder.mediaView.setLayoutParams(transverse_one_laparmas);
                    }

                    inflatedView.setTag(transverseOneHolder);
                } else {
                    transverseOneHolder = (TransverseOneHolder) inflatedView.getTag();
                }
                break;
            // Same layout as type 6 but sized from the config height. With a width the area is
            // widthPx × heightPx. Without one, the image and MediaView take the full screen size,
            // for example 1080 × 2340 on such a screen.
            case 7:
                if (inflatedView == null) {
                    inflatedView = (NativeAdView2) LayoutInflater.from(context).inflate(R.layout.transverse_one_pic, this);
                    transverseOneHolder=new TransverseOneHolder();
                    transverseOneHolder.image = inflatedView.findViewById(R.id.img_normal_one);
                    transverseOneHolder.icon = inflatedView.findViewById(R.id.img_icon);
                    transverseOneHolder.mediaView = inflatedView.findViewById(R.id.media_view_one_pic);
                    transverseOneHolder.adContainer = inflatedView.findViewById(R.id.ly_native_ad_container);
                    transverseOneHolder.area = inflatedView.findViewById(R.id.rel_transverse_one);
                    RelativeLayout.LayoutParams transverse_one_laparmas = (RelativeLayout.LayoutParams) transverseOneHolder.image.getLayoutParams();
                    FrameLayout.LayoutParams rel_transverse_laparmas = (FrameLayout.LayoutParams) transverseOneHolder.area.getLayoutParams();

                    if (widthPx != 0) {
                        rel_transverse_laparmas.width = widthPx;
                        rel_transverse_laparmas.height = heightPx;
                        transverseOneHolder.area.setLayoutParams(rel_transverse_laparmas);
                    } else {
                        transverse_one_laparmas.width = screenX;
                        transverse_one_laparmas.height = screenY;
                        transverseOneHolder.image.setLayoutParams(transverse_one_laparmas);
                        transverseOneHolder.mediaView.setLayoutParams(transverse_one_laparmas);
                    }

                    inflatedView.setTag(transverseOneHolder);
                } else {
                    transverseOneHolder = (TransverseOneHolder) inflatedView.getTag();
                }
                break;
            case 8:
                if (inflatedView == null) {
                    inflatedView = (NativeAdView2) LayoutInflater.from(context).inflate(R.layout.pic_eight, this);
                    picEightHolder=new PicEightHolder();
                    picEightHolder.rootArea = inflatedView.findViewById(R.id.rel_eight);
                    picEightHolder.image1 = inflatedView.findViewById(R.id.img_eight_one);
                    picEightHolder.image2 = inflatedView.findViewById(R.id.img_eight_two);
                    picEightHolder.image3 = inflatedView.findViewById(R.id.img_eight_three);
                    picEightHolder.imageGroup = inflatedView.findViewById(R.id.linder_eight);
                    picEightHolder.titleView = inflatedView.findViewById(R.id.txt_eight);
                    picEightHolder.iconImage = inflatedView.findViewById(R.id.img_icon_eight);
                    picEightHolder.logoImage = inflatedView.findViewById(R.id.ly_gg);
                    picEightHolder.adContainer = inflatedView.findViewById(R.id.ly_native_ad_container);
                    picEightHolder.imageArea = inflatedView.findViewById(R.id.rel_img_eight);
                    picEightHolder.image = inflatedView.findViewById(R.id.img_eight);
                    picEightHolder.mediaView = inflatedView.findViewById(R.id.media_view_eight);

                    // The root is sized from the screen: full width by a third of it, and the
                    // thumbnail row full width by a fifth. On a 1080-wide screen that gives 1080 ×
                    // 360 and 1080 × 216.
                    FrameLayout.LayoutParams eight_laparams = (FrameLayout.LayoutParams) picEightHolder.rootArea.getLayoutParams();
                    eight_laparams.width = screenX;
                    eight_laparams.height = screenX / 3;
                    RelativeLayout.LayoutParams eight_img_laparams = (RelativeLayout.LayoutParams) picEightHolder.imageGroup.getLayoutParams();
                    picEightHolder.rootArea.setLayoutParams(eight_laparams);
                    eight_img_laparams.width = screenX;
                    eight_img_laparams.height = screenX / 5;
                    picEightHolder.imageGroup.setLayoutParams(eight_img_laparams);

                    RelativeLayout.LayoutParams eight_img_laparams2 = (RelativeLayout.LayoutParams) picEightHolder.image.getLayoutParams();
                    // The root's params object was applied above and is the same instance the root
                    // holds, so these writes change it in place. The single image gets the capped
                    // 16:9 size, for example 1080 × 607 when widthPx exceeds a 1080 screen.
                    if (widthPx != 0) {
                        widthPx = widthPx > screenX ? screenX : widthPx;
                        eight_img_laparams2.width = widthPx;
                        eight_img_laparams2.height = widthPx * 9 / 16;

                        eight_laparams.width = widthPx;
                        eight_laparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        eight_img_laparams2.width = screenX;
                        eight_img_laparams2.height = screenX * 9 / 16;
                    }

                    picEightHolder.image.setLayoutParams(eight_img_laparams2);
                    inflatedView.setTag(picEightHolder);
                } else {
                    picEightHolder = (PicEightHolder) inflatedView.getTag();
                }
                break;
            case 10:
                // Only child lookups happen for this template; no size from the config or the
                // screen is applied.
                if (inflatedView == null) {
                    inflatedView = (NativeAdView2) LayoutInflater.from(context).inflate(R.layout.pic_nine, this);
                    picNineHolder=new PicNineHolder();
                    picNineHolder.textView = inflatedView.findViewById(R.id.ly_nine_text);
                    picNineHolder.lookView = inflatedView.findViewById(R.id.ly_nine_text_look);
                    picNineHolder.adContainer = inflatedView.findViewById(R.id.ly_native_ad_container);
                    picNineHolder.area = inflatedView.findViewById(R.id.rel_nine);
                } else {
                    picNineHolder = (PicNineHolder) inflatedView.getTag();
                }
                break;
            case 11:
            case 12:
                if (inflatedView == null) {
                    picElevenHolder=new PicElevenHolder();
                    // Type 11 inflates pic_eleven and looks up its image area. Type 12 inflates
                    // pic_twelve, and both share the remaining view ids.
                    if (layoutType == 11) {
                        inflatedView = (NativeAdView2) LayoutInflater.from(context).inflate(R.layout.pic_eleven, this);
                        picElevenHolder.imageArea = inflatedView.findViewById(R.id.rel_img_eleven);
                    } else {
                        inflatedView = (NativeAdView2) LayoutInflater.from(context).inflate(R.layout.pic_twelve, this);
                    }
                    picElevenHolder.iconImage = inflatedView.findViewById(R.id.img_icon_eleven);
                    picElevenHolder.mediaView = inflatedView.findViewById(R.id.media_view_eleven);
                    picElevenHolder.image = inflatedView.findViewById(R.id.img_eleven);
                    picElevenHolder.titleView = inflatedView.findViewById(R.id.txt_eleven);
                    picElevenHolder.clickArea = inflatedView.findViewById(R.id.rel_eleven);
                    picElevenHolder.descView = inflatedView.findViewById(R.id.txt_eleven_desc);
                    picElevenHolder.adContainer = inflatedView.findViewById(R.id.ly_native_ad_container);

                    FrameLayout.LayoutParams rel_one_laparams = (FrameLayout.LayoutParams) picElevenHolder.clickArea.getLayoutParams();
                    RelativeLayout.LayoutParams rel_image_laparams = (RelativeLayout.LayoutParams) picElevenHolder.image.getLayoutParams();
                    // Same sizing rule as types 1 and 2: the width is capped at the screen, the
                    // image keeps a 16:9 box, and without a width the image spans the screen.
                    if (widthPx != 0) {
                        widthPx = widthPx > screenX ? screenX : widthPx;
                        rel_image_laparams.width = widthPx;
                        rel_image_laparams.height = widthPx * 9 / 16;
                        rel_one_laparams.width = widthPx;
                        rel_one_laparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        rel_image_laparams.width = screenX;
                        rel_image_laparams.height = screenX * 9 / 16;
                    }

                    picElevenHolder.clickArea.setLayoutParams(rel_one_laparams);
                    picElevenHolder.image.setLayoutParams(rel_image_laparams);

                    inflatedView.setTag(picOneHolder);
                } else {
                    picElevenHolder = (PicElevenHolder) inflatedView.getTag();
                }
                break;
            case 13:
                if (inflatedView == null) {
                    // Sizing matches type 6: with a width, the area is widthPx by a 16:9 height.
                    // Without one, the image and MediaView share a screen-wide 16:9 params object.
                    inflatedView = (NativeAdView2) LayoutInflater.from(context).inflate(R.layout.thirteen_one_pic, this);
                    transverseThirteenHolder=new TransverseThirteenHolder();
                    transverseThirteenHolder.image = inflatedView.findViewById(R.id.img_normal_thirteen);
                    transverseThirteenHolder.icon = inflatedView.findViewById(R.id.img_icon);
                    transverseThirteenHolder.mediaView = inflatedView.findViewById(R.id.media_view_thirteen_pic);
                    transverseThirteenHolder.adContainer = inflatedView.findViewById(R.id.ly_native_ad_container);
                    transverseThirteenHolder.titleView = inflatedView.findViewById(R.id.txt_thirteen);
                    RelativeLayout.LayoutParams transverse_one_laparmas = (RelativeLayout.LayoutParams) transverseThirteenHolder.image.getLayoutParams();
                    transverseThirteenHolder.area = inflatedView.findViewById(R.id.rel_transverse_thirteen);
                    FrameLayout.LayoutParams rel_transverse_laparmas = (FrameLayout.LayoutParams) transverseThirteenHolder.area.getLayoutParams();

                    if (widthPx != 0) {
                        rel_transverse_laparmas.width = widthPx;
                        rel_transverse_laparmas.height = widthPx * 9 / 16;
                        transverseThirteenHolder.area.setLayoutParams(rel_transverse_laparmas);
                    } else {
                        transverse_one_laparmas.width = screenX;
                        transverse_one_laparmas.height = screenX * 9 / 16;
                        transverseThirteenHolder.image.setLayoutParams(transverse_one_laparmas);
                        transverseThirteenHolder.mediaView.setLayoutParams(transverse_one_laparmas);
                    }

                    inflatedView.setTag(transverseOneHolder);
                } else {
                    transverseThirteenHolder = (TransverseThirteenHolder) inflatedView.getTag();
                }
                break;
        }


        // Only non-"zxr" platforms get a click listener on the whole view. "zxr" depends on the
        // clickable views that bindAd registers with bindAdToView.
        if(!adPlatform.equals("zxr")){
            inflatedView.setOnClickListener(new KsAdClickHandler(this));
        }
        // This listener covers the whole view for every platform. It is separate from this class's
        // onTouch, which bindAd attaches only to the "zxr" click areas.
        inflatedView.setOnTouchListener(new KsTouchListener(this));

        // Every template must contain an icon_close view. Without one, findViewById returns null
        // and the next line throws from the constructor.
        closeButton = inflatedView.findViewById(R.id.icon_close);
        closeButton.setOnClickListener(new CloseClickListener2(this));
    }



    // Records touch coordinates and times for ad event reporting
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only down and up are recorded. Move and cancel leave the fields untouched, so after a
        // cancelled gesture the up fields still hold the previous gesture's values.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downRawX = event.getRawX();
                downY = event.getY();
                downRawY = event.getRawY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                upRawX = event.getRawX();
                upY = event.getY();
                upRawY = event.getRawY();
                upTime = System.currentTimeMillis();
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still receive it.
        return false;

    }

    /**
     * Since inflatedView is this view after initView, this removes the ad view itself from its
     * parent. Only a NativeUnifiedADData is destroyed; AdInfo and KsNativeAd objects are left as
     * they are.
     */
    public void release(){
        if(inflatedView!=null){
            ViewGroup parent=(ViewGroup) inflatedView.getParent();
            if(parent!=null) {
                parent.removeView(inflatedView);
            }
        }
        if (nativeAd instanceof NativeUnifiedADData){
            ((NativeUnifiedADData) nativeAd).destroy();
        }
    }


    //加载图片
    public void loadImage(String url, ImageView iv) {
        // The URL goes to the shared ImageLoader together with a callback that holds this view and
        // the target ImageView.
        ImageLoader.getInstance().load(url, new KsImageLoadCallback(this,iv));
    }

    //设置图片
    public void setImage(Drawable drawable, ImageView iv) {
        // A null drawable clears whatever the ImageView showed.
        iv.setImageDrawable(drawable);
    }

    /**
     * Only "zxrold" and "myzxr" get a bundled logo. Every other platform string, including "zxr"
     * and "kuaishou", leaves the icon view as the layout inflated it.
     */
    private void setLogo(ImageView iv) {
        if (adPlatform.equals("zxrold")) {
            setImage(getResources().getDrawable(R.drawable.gdt_logo), iv);
        } else if (adPlatform.equals("myzxr")) {
            setImage(getResources().getDrawable(R.drawable.my_logo), iv);
        }
    }

    /**
     * The static accessors take the owning view as an explicit argument and give code that holds
     * one access to its private fields.
     */
    public static ConfigResponse.AdConfigItem getAdData(NativeAdView2 owner) {
        return owner.adData;
    }

    public static String getAdPlatform(NativeAdView2 owner) {
        return owner.adPlatform;
    }

    /**
     * Reads return the latest values from onTouch or from the setters below, or zero before either
     * has run.
     */
    public static float getDownRawX(NativeAdView2 owner) {
        return owner.downRawX;
    }

    public static float getDownRawY(NativeAdView2 owner) {
        return owner.downRawY;
    }

    public static long getDownTime(NativeAdView2 owner) {
        return owner.downTime;
    }

    public static float getDownX(NativeAdView2 owner) {
        return owner.downX;
    }

    public static float getDownY(NativeAdView2 owner) {
        return owner.downY;
    }

    public static NativeListener getListener(NativeAdView2 owner) {
        return owner.listener;
    }

    public static Object getNativeAd(NativeAdView2 owner) {
        return owner.nativeAd;
    }

    public static float getUpRawX(NativeAdView2 owner) {
        return owner.upRawX;
    }

    public static float getUpRawY(NativeAdView2 owner) {
        return owner.upRawY;
    }

    public static long getUpTime(NativeAdView2 owner) {
        return owner.upTime;
    }

    public static float getUpX(NativeAdView2 owner) {
        return owner.upX;
    }

    public static float getUpY(NativeAdView2 owner) {
        return owner.upY;
    }

    /**
     * Each setter stores the value and returns it unchanged, so a call can sit inside an
     * expression.
     */
    public static float setDownRawX(NativeAdView2 owner, float value) {
        owner.downRawX = value;
        return value;
    }

    public static float setDownRawY(NativeAdView2 owner, float value) {
        owner.downRawY = value;
        return value;
    }

    public static long setDownTime(NativeAdView2 owner, long value) {
        owner.downTime = value;
        return value;
    }

    public static float setDownX(NativeAdView2 owner, float value) {
        owner.downX = value;
        return value;
    }

    public static float setDownY(NativeAdView2 owner, float value) {
        owner.downY = value;
        return value;
    }

    /**
     * Besides the "myzxr" path in bindAd, this is the only place exposed changes. Setting it true
     * makes later bindAd calls skip SDK registration, the "zxr" event listener and the exposure
     * report.
     */
    public static boolean setExposed(NativeAdView2 owner, boolean value) {
        owner.exposed = value;
        return value;
    }

    public static float setUpRawX(NativeAdView2 owner, float value) {
        owner.upRawX = value;
        return value;
    }

    public static float setUpRawY(NativeAdView2 owner, float value) {
        owner.upRawY = value;
        return value;
    }

    public static long setUpTime(NativeAdView2 owner, long value) {
        owner.upTime = value;
        return value;
    }

    public static float setUpX(NativeAdView2 owner, float value) {
        owner.upX = value;
        return value;
    }

    public static float setUpY(NativeAdView2 owner, float value) {
        owner.upY = value;
        return value;
    }

    /**
     * Returns the context stored by the constructor. Because it is static and takes a parameter,
     * it does not clash with View's own getContext().
     */
    public static Context getContext(NativeAdView2 owner) {
        return owner.context;
    }
}
