/*
 * Builds a native banner for one of several ad SDKs, chosen by the adType string, in one of three
 * layouts chosen by the type argument. Layout 1 is a single picture, 2 is a picture with title and
 * description, and 3 is two picture-and-text slots. The constructor inflates the layout and
 * attaches click and touch listeners. bindAd must be called afterwards to copy title, description
 * and image URLs from the ad object or list, load images, register views with the SDK and report
 * exposure. Helper listener classes read and write the touch state, listener and ads through
 * static accessors.
 */
package com.my.adpoymer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.R;
import com.my.adpoymer.interfaces.BannerListener;
import com.my.adpoymer.model.AdInfo;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.ImageLoader;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class NativeBannerView extends RelativeLayout {

    private Context context;
    private int layoutType;
    /**
     * Data type of adData captured at construction; for layouts other than 3, bindAd writes it
     * back to adData before exposure handling.
     */
    private int eventType;
    /**
     * Root of the inflated layout. Because inflate is given this view as root, it ends up being
     * this banner itself, and it carries the current holder as its tag.
     */
    private View adView;

    /**
     * Holds the ads for layout 3: indexes 0 and 1 for "zxr", and for "myzxr" index 1 for text plus
     * both indexes for exposure. Other layouts use adObject instead.
     */
    private List<Object> adList;

    private ConfigResponse.AdConfigItem adData;
    private String adType;
    /**
     * Single ad for layouts 1 and 2, cast per adType to NativeUnifiedADData, TTFeedAd, AdInfo or
     * KsNativeAd; for layout 3 "myzxr" it also supplies the first slot's text.
     */
    private Object adObject;

    private BannerListener listener;

    private BannerListener extraListener;

    /**
     * Filled by bindAd; the second set is read only by layout 3.
     */
    private String title,desc,imageUrl,iconUrl;
    private String title2,desc2,imageUrl2,iconUrl2;

    /**
     * Last touch positions, view-relative and raw, written through the static setters. They feed
     * every AdViewHelper report made here and stay 0 until the first touch is stored.
     */
    private float downX,downY,upX,upY,downRawX,upRawX,downRawY,upRawY;
    private long downTime,upTime;
    /**
     * Guards one-time SDK binding and exposure. bindAd sets it only on the single-ad "myzxr" path;
     * otherwise it changes only through setAdShown.
     */
    private volatile boolean adShown=false;

    // 1: image pattern, 2: video pattern
    private int adPatternType=1;

    /**
     * At most one of the three holders is filled, the one matching layoutType.
     */
    private OnePicHolder onePicHolder;

    private TwoPicHolder twoPicHolder;

    private PicTextHolder picTextHolder;

    /**
     * adData must be non-null, since its data type is read here; the raw list reference is stored
     * as adList without copying.
     */
    public NativeBannerView(Context context, ConfigResponse.AdConfigItem adData,String adType, Object adObject,
                            List adList,BannerListener listener, int type, BannerListener extraListener) {

        super(context);


        this.context=context;
        this.adType=adType;
        this.adData=adData;
        this.adObject=adObject;
        this.listener=listener;
        this.eventType=adData.getDataType();
        this.layoutType=type;
        this.extraListener=extraListener;
        this.adList=adList;

        // Runs last so inflateLayout sees layoutType, adType and context already set.
        inflateLayout();
    }

    public static String getAdType(NativeBannerView view) {
        return view.adType;
    }

    public static BannerListener getListener(NativeBannerView view) {
        return view.listener;
    }

    public static float getDownRawY(NativeBannerView view) {
        return view.downRawY;
    }

    public static float getUpRawX(NativeBannerView view) {
        return view.upRawX;
    }

    public static float getUpRawY(NativeBannerView view) {
        return view.upRawY;
    }

    public static long getUpTime(NativeBannerView view) {
        return view.upTime;
    }

    public static long getDownTime(NativeBannerView view) {
        return view.downTime;
    }

    public static View getAdView(NativeBannerView view) {
        return view.adView;
    }

    public static Context getContext(NativeBannerView view) {
        return view.context;
    }

    public static float getDownX(NativeBannerView view) {
        return view.downX;
    }

    public static float getDownY(NativeBannerView view) {
        return view.downY;
    }

    public static float getUpX(NativeBannerView view) {
        return view.upX;
    }

    public static float getUpY(NativeBannerView view) {
        return view.upY;
    }

    public static Object getAdObject(NativeBannerView view) {
        return view.adObject;
    }

    public static ConfigResponse.AdConfigItem getAdData(NativeBannerView view) {
        return view.adData;
    }

    public static float getDownRawX(NativeBannerView view) {
        return view.downRawX;
    }

    /**
     * Each setter stores the value on the given view and returns it unchanged.
     */
    public static float setDownRawY(NativeBannerView view, float value) {
        view.downRawY = value;
        return value;
    }

    public static float setUpRawX(NativeBannerView view, float value) {
        view.upRawX = value;
        return value;
    }

    public static float setUpRawY(NativeBannerView view, float value) {
        view.upRawY = value;
        return value;
    }

    public static float setDownX(NativeBannerView view, float value) {
        view.downX = value;
        return value;
    }

    public static float setDownY(NativeBannerView view, float value) {
        view.downY = value;
        return value;
    }

    public static float setUpX(NativeBannerView view, float value) {
        view.upX = value;
        return value;
    }

    public static float setUpY(NativeBannerView view, float value) {
        view.upY = value;
        return value;
    }

    public static float setDownRawX(NativeBannerView view, float value) {
        view.downRawX = value;
        return value;
    }

    public static long setUpTime(NativeBannerView view, long value) {
        view.upTime = value;
        return value;
    }

    public static long setDownTime(NativeBannerView view, long value) {
        view.downTime = value;
        return value;
    }

    public static boolean setAdShown(NativeBannerView view, boolean value) {
        view.adShown = value;
        return value;
    }

    /**
     * Caches the one-picture layout's views so the lookups run once per inflation.
     */
    public class OnePicHolder{

        public ImageView picView;
        public ImageView iconView;
        public NativeAdContainer nativeContainer;
    }

    /**
     * Views for two ad slots; fields ending in 2 belong to the second ad.
     */
    public class TwoPicHolder{

        public ImageView picView;
        public TextView titleView;
        public TextView descView;
        public RelativeLayout rootView;
        public NativeAdContainer nativeContainer;

        public ImageView picView2;
        public TextView titleView2;
        public TextView descView2;
        public RelativeLayout rootView2;
        public NativeAdContainer nativeContainer2;

    }

    /**
     * mediaView replaces picView when a "zxr" ad has pattern type 2.
     */
    public class PicTextHolder{

        public ImageView picView;
        public TextView titleView;
        public TextView descView;
        public RelativeLayout rootView;
        public NativeAdContainer nativeContainer;
        public MediaView mediaView;
    }

    private void inflateLayout(){

        // A layoutType of 0, or any value not listed, inflates nothing and leaves adView null.
        switch(layoutType){
            case 0:
            default:
                 break;
            case 1:
                 // When adView is already set, the holder cached in its tag is reused instead of
                 // inflating again.
                 if(adView==null) {

                     LayoutInflater inflater=LayoutInflater.from(context) ;
                     // Inflating with this as root attaches the layout to the banner and returns
                     // the banner, so the findViewById calls below search the attached layout.
                     adView = inflater.inflate(R.layout.ly_banner_one_pic,this);
                     onePicHolder=new OnePicHolder();
                     onePicHolder.picView=adView.findViewById(R.id.img_one_t);
                     onePicHolder.iconView=adView.findViewById(R.id.img_icon);
                     onePicHolder.nativeContainer=adView.findViewById(R.id.ly_native_ad_container);

                     adView.setTag(onePicHolder);

                 }else{

                     onePicHolder=(OnePicHolder)adView.getTag();
                 }
                 break;
            case 2:
                  if(adView==null){

                      LayoutInflater inflater=LayoutInflater.from(context) ;
                      adView=inflater.inflate(R.layout.ly_banner_pic_text,this);
                      picTextHolder=new PicTextHolder();

                      picTextHolder.picView=adView.findViewById(R.id.ly_img_banner_pic);
                      picTextHolder.titleView=adView.findViewById(R.id.ly_txt_banner_title);
                      picTextHolder.descView=adView.findViewById(R.id.ly_txt_banner_desc);
                      picTextHolder.rootView=adView.findViewById(R.id.ly_rel_banner);
                      picTextHolder.nativeContainer=adView.findViewById(R.id.ly_native_ad_container);
                      picTextHolder.mediaView=adView.findViewById(R.id.my_media_banner_pic);

                      adView.setTag(picTextHolder);

                  }else{

                      picTextHolder=(PicTextHolder)adView.getTag();
                  }
                  break;
            case 3:
                  if(adView==null){

                      LayoutInflater inflater=LayoutInflater.from(context) ;
                      adView=inflater.inflate(R.layout.ly_banner_two_pic_text,this);
                      twoPicHolder=new TwoPicHolder();

                      twoPicHolder.picView=adView.findViewById(R.id.ly_img_banner_pic);
                      twoPicHolder.titleView=adView.findViewById(R.id.ly_txt_banner_title);
                      twoPicHolder.descView=adView.findViewById(R.id.ly_txt_banner_desc);
                      twoPicHolder.rootView=adView.findViewById(R.id.ly_rel_banner);
                      twoPicHolder.nativeContainer=adView.findViewById(R.id.ly_native_ad_container);

                      twoPicHolder.picView2=adView.findViewById(R.id.ly_img_banner_pic2);
                      twoPicHolder.titleView2=adView.findViewById(R.id.ly_txt_banner_title2);
                      twoPicHolder.descView2=adView.findViewById(R.id.ly_txt_banner_desc2);
                      twoPicHolder.rootView2=adView.findViewById(R.id.ly_rel_banner2);
                      twoPicHolder.nativeContainer2=adView.findViewById(R.id.ly_native_ad_container2);

                      adView.setTag(twoPicHolder);

                  }else{

                      twoPicHolder=(TwoPicHolder)adView.getTag();
                  }
                  break;
        }

        // No click listener is set here for "zxr", because bindAd hands its clickable views to the
        // SDK's bindAdToView. Layout 3 gives each slot its own listener, and the other layouts
        // also skip "ttzxr".
        if(layoutType==3){
            if(!adType.equals("zxr")) {
                twoPicHolder.rootView.setOnClickListener(new GdtEmptyClickListener(this));
                twoPicHolder.rootView2.setOnClickListener(new GdtAdClickHandler(this));
            }
        }else if(!adType.equals("zxr")&&!adType.equals("ttzxr"))
            adView.setOnClickListener(new GdtViewClickListener(this));

        // The touch listener goes on the layout root whatever the ad type.
        adView.setOnTouchListener(new GdtTouchListener(this));
    }

    /**
     * Must follow construction. Layout 3 "zxr" needs two NativeUnifiedADData entries in adList,
     * and layout 3 "myzxr" needs at least two AdInfo entries; otherwise the casts and get calls
     * throw.
     */
    public void bindAd(){

        if(layoutType==3){

            if(adType.equals("zxr")) {

                NativeUnifiedADData adData1 = (NativeUnifiedADData)adList.get(0);
                title=adData1.getTitle();
                desc=adData1.getDesc();
                imageUrl=adData1.getImgUrl();
                iconUrl=adData1.getIconUrl();

                adData1=(NativeUnifiedADData)adList.get(1);

                title2=adData1.getTitle();
                desc2=adData1.getDesc();
                imageUrl2=adData1.getImgUrl();
                iconUrl2=adData1.getIconUrl();

            }else if(adType.equals("myzxr")){

                // The first item's fields are filled from adObject and the second item's from
                // index 1 of adList.
                AdInfo adInfo=(AdInfo) adObject;
                title=adInfo.getTitle();
                desc=adInfo.getAdId();
                imageUrl=adInfo.getIcon();
                iconUrl=adInfo.getDesc();

                AdInfo adInfo2=(AdInfo) adList.get(1);
                title2=adInfo2.getTitle();
                desc2=adInfo2.getAdId();
                imageUrl2=adInfo2.getIcon();
                iconUrl2=adInfo2.getDesc();
            }

        }else{

            if(adType.equals("zxr")) {

                NativeUnifiedADData adData1 = (NativeUnifiedADData) adObject;
                title = adData1.getTitle();
                desc = adData1.getDesc();
                imageUrl = adData1.getImgUrl();
                iconUrl = adData1.getIconUrl();
                // Kept for layout 2, where a value of 2 switches the slot to the media view.
                adPatternType=adData1.getAdPatternType();

            }else   if(adType.equals("ttzxr")){

                // Expects at least one image in getImageList, since element 0 is read without a
                // size check.
                TTNativeAd adData1=(TTFeedAd)adObject;

                title = adData1.getTitle();
                desc = adData1.getDescription();
                imageUrl=((TTImage)(adData1.getImageList().get(0))).getImageUrl();
                iconUrl=adData1.getIcon().getImageUrl();

            }else if(adType.equals("myzxr")){

                AdInfo adInfo=(AdInfo) adObject;
                title=adInfo.getTitle();
                desc=adInfo.getAdId();
                imageUrl=adInfo.getIcon();
                iconUrl=adInfo.getDesc();
            }else if(adType.equals("kuaishouzxr")){

                KsNativeAd ksNativeAd = (KsNativeAd)adObject;

                // Interaction type 1 takes the app name as title; any other type takes the product
                // name.
                if(ksNativeAd.getInteractionType()==1)
                    title = ksNativeAd.getAppName();
                else
                    title =ksNativeAd.getProductName();

                desc = ksNativeAd.getAdDescription();

                // With a null or empty image list, imageUrl keeps its earlier value, which is null
                // on the first bind.
                if(ksNativeAd.getImageList()!=null&&ksNativeAd.getImageList().size()>0){

                    imageUrl = ksNativeAd.getImageList().get(0).getImageUrl();
                }
                iconUrl = ksNativeAd.getAppIconUrl();

            }
        }

        switch(layoutType){
            case 0:
            default:
                break;
            case 1:

                // Layout 1 shows imageUrl and registers only the picture as clickable. Once
                // adShown is true, rebinding reloads the image but skips SDK registration.
                loadImage(imageUrl,onePicHolder.picView);

                if(adType.equals("zxr")&&!adShown) {

                    ArrayList clickableViews = new ArrayList();
                    clickableViews.add(onePicHolder.picView);
                    ((NativeUnifiedADData) adObject).bindAdToView(context, onePicHolder.nativeContainer, null, clickableViews);
                    // Touch tracking on the picture is attached only on this SDK path.
                    onePicHolder.picView.setOnTouchListener(new WTouchTracker(this));
                }else if(adType.equals("kuaishouzxr")&&!adShown){

                    ArrayList clickableViews = new ArrayList();
                    clickableViews.add(onePicHolder.picView);
                    ((KsNativeAd)adObject).registerViewForInteraction(onePicHolder.nativeContainer, clickableViews,new KsNativeBannerInteractionHandler(this));
                }

                break;
            case 2:
                // Layout 2 loads iconUrl, not imageUrl, into its picture view.
                loadImage(iconUrl,picTextHolder.picView);
                picTextHolder.titleView.setText(title);
                picTextHolder.descView.setText(desc);

                if (adType.equals("zxr")&&!adShown) {
                    ArrayList clickableViews = new ArrayList();
                    clickableViews.add(picTextHolder.rootView);
                    ((NativeUnifiedADData)adObject).bindAdToView(context, picTextHolder.nativeContainer, null, clickableViews);

                    if(adPatternType==2){

                        picTextHolder.picView.setVisibility(View.GONE);
                        picTextHolder.mediaView.setVisibility(VISIBLE);

                        // Autoplay is muted, and the policy value 0 is passed to the SDK as is.
                        VideoOption videoOption = new VideoOption.Builder()
                                .setAutoPlayMuted(true)
                                .setAutoPlayPolicy(0).build();
                        ((NativeUnifiedADData)adObject).bindMediaView(picTextHolder.mediaView,videoOption,new WVideoListener(this));
                    }else {

                        // Image patterns keep the picture visible and hide the media view, undoing
                        // any earlier video setup on this holder.
                        picTextHolder.picView.setVisibility(View.VISIBLE);
                        picTextHolder.mediaView.setVisibility(View.GONE);
                    }

                    picTextHolder.rootView.setOnTouchListener(new WTouchTrackerAlt(this));
                }else if(adType.equals("kuaishouzxr")&&!adShown){
                    ArrayList clickableViews = new ArrayList();
                    clickableViews.add(picTextHolder.rootView);
                    ((KsNativeAd)adObject).registerViewForInteraction(picTextHolder.nativeContainer, clickableViews,new KsWInteractionTracker(this));
                }

                break;
            case 3:

                // Both slots load their icon URLs and set their text whatever the ad type; only
                // "zxr" also registers the two slots with the SDK below.
                loadImage(iconUrl,twoPicHolder.picView);
                twoPicHolder.titleView.setText(title);
                twoPicHolder.descView.setText(desc);

                loadImage(iconUrl2,twoPicHolder.picView2);
                twoPicHolder.titleView2.setText(title2);
                twoPicHolder.descView2.setText(desc2);

                if (adType.equals("zxr")&&!adShown) {

                    ArrayList clickableViews = new ArrayList();
                    clickableViews.add(twoPicHolder.rootView);

                    ((NativeUnifiedADData)adList.get(0)).bindAdToView(context, twoPicHolder.nativeContainer, null, clickableViews);
                    twoPicHolder.rootView.setOnTouchListener(new TouchTrackListener(this));

                    // A fresh clickable list is built for the second ad, so the first root is not
                    // registered with it.
                    clickableViews = new ArrayList();
                    clickableViews.add(twoPicHolder.rootView2);

                    ((NativeUnifiedADData)adList.get(1)).bindAdToView(context, twoPicHolder.nativeContainer2, null, clickableViews);
                    twoPicHolder.rootView2.setOnTouchListener(new TouchTrackListenerAlt(this));
                }

                break;
        }

        // Layout 3 "zxr" gives each of its two ads its own event listener; no adShown check is
        // made here.
        if(layoutType==3){

            if(adType.equals("zxr")) {
                ((NativeUnifiedADData)adList.get(0)).setNativeAdEventListener(new GdtAdEventListener(this));
                ((NativeUnifiedADData)adList.get(1)).setNativeAdEventListener(new GdtFeedAdEventListener(this));
            }else if(adType.equals("myzxr")){

                // The data type is set to 1 before the first report and to 2 before the second,
                // and it is not restored afterwards. This branch neither checks nor sets adShown,
                // so each bindAd call reports both exposures again.
                adData.setDataType(1);

                ((AdInfo)adList.get(0)).reportExposure(context,adView);

                AdViewHelper.reportAdClick(context, adData,2, 0, downX, downY, upX, upY,
                        downRawX, downRawY, upRawX, upRawY,0, null);

                adData.setDataType(2);

                ((AdInfo)adList.get(1)).reportExposure(context,adView);

                AdViewHelper.reportAdClick(context, adData,2, 0, downX, downY, upX, upY,
                        downRawX, downRawY, upRawX, upRawY,0, null);

                // onAdDisplay fires once, after both reports.
                listener.onAdDisplay("");
            }

        }else{

            // Restores the data type captured at construction before any exposure report.
            adData.setDataType(eventType);

            // For "zxr", exposure is left to the event listener registered with the SDK.
            if(adType.equals("zxr")&&!adShown) {

                ((NativeUnifiedADData)adObject).setNativeAdEventListener(new GdtExposureAdListener(this));
            }else{

                 if(adType.equals("myzxr")&&!adShown) {

                     // adShown is set before reporting, so a repeated bindAd does not report
                     // exposure again.
                     adShown=true;
                     ((AdInfo)adObject).reportExposure(context,adView);

                     // Reports event 2 with zero duration and no view, using the last touch
                     // values, which are all 0 if nothing has been touched yet.
                     AdViewHelper.reportAdClick(context, adData,2, 0, downX, downY, upX, upY,
                             downRawX, downRawY, upRawX, upRawY,0, null);
                     listener.onAdDisplay("");
                 }
             }
        }
    }

    /**
     * Passes the URL and target view to the shared ImageLoader through a callback tied to this
     * banner. A null URL, as from a Kuaishou ad without images, is passed on unchanged.
     */
    public void loadImage(String url,ImageView imageView){

        ImageLoader.getInstance().load(url, new GdtImageLoadCallback(this,imageView));
    }


}
