/*
 * Builds and shows an interstitial popup for one or two native ads of type "zxr", "kuaishouzxr" or
 * "myzxr". The constructor picks a one-slot or two-slot layout, forcing one slot when the list
 * holds a single ad, and initViews inflates that layout into this view and fills a holder with its
 * child views. showAd then sizes the card, opens a full-screen PopupWindow, fills text and images
 * from the ad objects, switches image, media and video slots, and registers the ads' click and
 * event listeners. Listener classes built here receive this instance and read its state back
 * through the static accessors.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.R;
import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.model.AdInfo;
import com.my.adpoymer.model.ConfigResponse.AdConfigItem;
import com.my.adpoymer.util.ImageLoader;
import com.my.adpoymer.util.ScreenUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/*
 * 插屏
 * */

@SuppressWarnings("unchecked")
public class InsertAdView2 extends RelativeLayout {
	/**
	 * Used as the inflation and ad context, and also cast to Activity in the constructor.
	 */
	private Context context;
	private InsertListener listener;
	private PopupWindow popupWindow;
	private String adType;
	private AdConfigItem adData;
	/**
	 * Element type depends on adType: NativeUnifiedADData for "zxr", KsNativeAd for "kuaishouzxr",
	 * AdInfo for "myzxr". showAd reads index 0 and, in the two-slot layout, index 1 as well.
	 */
	private List adList;

	/**
	 * layoutMode 1 selects the one-picture layout and any other value the two-picture layout.
	 * patternType and patternType2 hold each slot's material type and start at 1, so a "myzxr" ad,
	 * which never sets them, keeps 1.
	 */
	private int layoutMode, patternType = 1, patternType2 = 1;
	// true表示已经绑定过了，false表示not
	private volatile boolean bound = false, bound2 = false;

	public TwoPicHolder twoHolder;
	public OnePicHolder oneHolder;
	/**
	 * Assigned from the inflate call in initViews. Because the layout is inflated into this view,
	 * it refers to this same instance, and it is the content handed to the PopupWindow.
	 */
	public InsertAdView2 contentView;

	private ScheduledExecutorService scheduler = null;

	private Activity activity;
	/**
	 * Filled in showAd; the fields ending in 2 belong to the second slot and stay null for
	 * one-slot ads.
	 */
	private String title, desc, imgUrl, title2, desc2, imgUrl2;

	private int countdownSeconds = 5;

	/**
	 * Child views of the one-picture layout, looked up once in initViews and stored as the view's
	 * tag.
	 */
	public class OnePicHolder {
		public NativeAdContainer adContainer;
		public MediaView mediaView;
		public LinearLayout linearContainer;
		public ImageView imageOne;
		public ImageView iconOne;
		public ImageView closeButton;
		public TextView titleOne;
		public TextView descOne;
		public RelativeLayout clickArea;
		public FrameLayout videoContainer;

	}

	/**
	 * Child views of the two-picture layout; names ending in One and Two belong to the first and
	 * second ad slot.
	 */
	public class TwoPicHolder {
		public NativeAdContainer adContainerOne;
		public MediaView mediaViewOne;

		public ImageView imageOne;
		public ImageView iconOne;
		public ImageView closeButton;
		public TextView titleOne;
		public TextView descOne;
		public RelativeLayout clickAreaOne;

		public NativeAdContainer adContainerTwo;
		public MediaView mediaViewTwo;
		public ImageView imageTwo;
		public ImageView iconTwo;
		public TextView titleTwo;
		public TextView descTwo;
		public RelativeLayout clickAreaTwo;
		public FrameLayout videoContainerOne;
		public FrameLayout videoContainerTwo;
		public LinearLayout linearContainer;
	}

	public InsertAdView2(Context context, AdConfigItem adData, String adType, List adList, int layoutMode,
			InsertListener listener) {
		super(context);

		this.context = context;
		this.adType = adType;
		this.adData = adData;
		this.listener = listener;
		this.adList = adList;
		// The context must be an Activity, otherwise this cast throws ClassCastException out of
		// the constructor.
		activity = (Activity) context;
		this.layoutMode = layoutMode;

		// 只有一条广告时使用单图布局
		if (adList.size() == 1) {
			// With an empty list the requested mode stays, and showAd's first adList.get(0) then
			// throws IndexOutOfBoundsException, which its catch prints.
			this.layoutMode = 1;
		}
		// Inflating here means the holders exist before showAd is called.
		initViews();
	}

	/**
	 * These static accessors let the separate listener classes that are constructed with this view
	 * read its private fields.
	 */
	public static InsertListener getListener(InsertAdView2 view) {
		return view.listener;
	}

	public static PopupWindow getPopupWindow(InsertAdView2 view) {
		return view.popupWindow;
	}

	public static Context getContext(InsertAdView2 view) {
		return view.context;
	}

	public static AdConfigItem getAdData(InsertAdView2 view) {
		return view.adData;
	}

	public static String getAdType(InsertAdView2 view) {
		return view.adType;
	}

	public static List getAdList(InsertAdView2 view) {
		return view.adList;
	}

	/**
	 * Writes only the first-slot flag and returns the value passed in.
	 */
	public static boolean setBound(InsertAdView2 view, boolean bound) {
		view.bound = bound;
		return bound;
	}

	/**
	 * Does nothing when showAd has not yet created the popup.
	 */
	public void dismissPopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Any exception in the steps below, such as a wrong cast or a missing list index, is caught
	 * and printed, so the caller gets no failure signal.
	 */
	public void showAd() {
		try {
			int[] screenSize = ScreenUtil.getScreenSize(context);

			FrameLayout.LayoutParams layoutParams;
			if (layoutMode == 1) {
				// The cast requires linearContainer's parent to be a FrameLayout; both layouts
				// look it up by the id linear_insert_two.
				layoutParams = (FrameLayout.LayoutParams) oneHolder.linearContainer.getLayoutParams();
			} else {
				layoutParams = (FrameLayout.LayoutParams) twoHolder.linearContainer.getLayoutParams();
			}
			// The card width is 80% of the first value from getScreenSize, truncated: 1080 gives
			// 864. The height follows the content.
			layoutParams.width = (int) (screenSize[0] * 0.8);
			layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			// 创建PopupWindow
			popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			// The popup is always created full-screen and focusable, but is shown only while the
			// activity has a window and is neither finishing nor destroyed. Otherwise the fields
			// are still filled and the listeners still bound below.
			if (activity.getWindow() != null && !activity.isFinishing() && !activity.isDestroyed()) {

				// 显示插屏广告
				popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			}
			if (layoutMode == 1) {
				// Each ad entry is cast by adType; a mismatched element type throws
				// ClassCastException, which the outer catch prints.
				if (adType.equals("zxr")) {
					NativeUnifiedADData unifiedADData = (NativeUnifiedADData) adList.get(0);
					title = unifiedADData.getTitle();
					desc = unifiedADData.getDesc();
					imgUrl = unifiedADData.getImgUrl();
					// A pattern type of 2 makes the code below show the MediaView for this slot.
					patternType = unifiedADData.getAdPatternType();
				} else if (adType.equals("kuaishouzxr")) {
					// For this type the action description serves as the title, and the first
					// entry of getImageList is preferred, falling back to the app icon URL when
					// the list is null or empty.
					KsNativeAd ksNativeAd = (KsNativeAd) adList.get(0);
					title = ksNativeAd.getActionDescription();
					desc = ksNativeAd.getAdDescription();

					if (ksNativeAd.getImageList() != null && ksNativeAd.getImageList().size() > 0) {
						KsImage image = ksNativeAd.getImageList().get(0);
						imgUrl = image.getImageUrl();
					} else {
						imgUrl = ksNativeAd.getAppIconUrl();
					}
					// Only material type 1 leads to a video view being requested below.
					patternType = ksNativeAd.getMaterialType();
				} else if (adType.equals("myzxr")) {
					AdInfo adInfo = (AdInfo) adList.get(0);
					title = adInfo.getTitle();
					desc = adInfo.getAdId();
					imgUrl = adInfo.getIcon();
				}

				// The drawable is delivered through NativeImageCallback rather than returned, so
				// the text below is set without waiting for it.
				loadImage(imgUrl, oneHolder.imageOne);
				setLogo(oneHolder.iconOne);
				oneHolder.titleOne.setText(title);
				oneHolder.descOne.setText(desc);
				// First pass: a "zxr" ad with pattern type 2 shows the MediaView instead of the
				// image; every other case shows the image and hides the MediaView.
				if (adType.equals("zxr") && patternType == 2) {
					oneHolder.imageOne.setVisibility(View.GONE);
					oneHolder.mediaView.setVisibility(View.VISIBLE);
				} else {
					oneHolder.imageOne.setVisibility(View.VISIBLE);
					oneHolder.mediaView.setVisibility(View.GONE);
				}

				// For kuaishouzxr, material type 1 is the case that gets a video view below.
				if (adType.equals("kuaishouzxr") && patternType == 1) {
					oneHolder.imageOne.setVisibility(View.GONE);
					oneHolder.videoContainer.setVisibility(View.VISIBLE);
				} else {
					// The else branch recomputes the first pass's image visibility so it does not
					// undo the "zxr" video case. For example, "zxr" type 2 ends with image GONE,
					// media VISIBLE and video container GONE, while "kuaishouzxr" type 1 ends with
					// image GONE, media GONE and video container VISIBLE.
					oneHolder.imageOne.setVisibility(adType.equals("zxr") && patternType == 2 ? View.GONE : View.VISIBLE);
					oneHolder.videoContainer.setVisibility(View.GONE);
				}

				// Binding runs only while bound is false. clickArea is the only view registered as
				// clickable, and the event listener is set after bindAdToView.
				if (adType.equals("zxr") && !bound) {
					List<View> clickableViews = new ArrayList<>();
					clickableViews.add(oneHolder.clickArea);
					((NativeUnifiedADData) adList.get(0)).bindAdToView(context, oneHolder.adContainer, null,
							clickableViews);
					if (patternType == 2) {
						// Pattern type 2 also binds the MediaView with muted autoplay, autoplay
						// policy 0 and a muted detail page.
						VideoOption option = new VideoOption.Builder().setAutoPlayMuted(true)
								.setAutoPlayPolicy(0).setDetailPageMuted(true).build();
						((NativeUnifiedADData) adList.get(0)).bindMediaView(oneHolder.mediaView, option,
								new NativeVideoListener(this));
					}
					((NativeUnifiedADData) adList.get(0)).setNativeAdEventListener(new NativeEventListener(this));
				} else if (adType.equals("kuaishouzxr") && !bound) {
					// Interaction is registered for image and video ads alike; only material type
					// 1 also gets a video view.
					List<View> clickableViews = new ArrayList<>();
					clickableViews.add(oneHolder.clickArea);
					if (patternType == 1) {
						KsAdVideoPlayConfig videoPlayConfig = (new KsAdVideoPlayConfig.Builder())
								.videoSoundEnable(false)
								.dataFlowAutoStart(false)
								.build();

						// If getVideoView gives null or a view that already has a parent, the slot
						// falls back to the static image instead of adding it, because addView
						// throws for a view that already has a parent.
						View videoView = ((KsNativeAd) adList.get(0)).getVideoView(context, videoPlayConfig);
						if (videoView != null && videoView.getParent() == null) {
							oneHolder.videoContainer.removeAllViews();
							oneHolder.videoContainer.addView(videoView);
						} else {
							oneHolder.imageOne.setVisibility(View.VISIBLE);
							oneHolder.videoContainer.setVisibility(View.GONE);
						}
					}

					((KsNativeAd) adList.get(0)).registerViewForInteraction(oneHolder.adContainer, clickableViews,
							new InsertKsInteractionListener(this));
				} else if (adType.equals("myzxr") && !bound) {
					// This branch reports event code 2, calls reportExposure and fires onAdDisplay
					// right away at show time rather than from an ad callback. It then makes the
					// whole content view the click target.
					AdViewHelper.reportAdEvent(context, adData, 2, 0, null);
					((AdInfo) adList.get(0)).reportExposure(context, contentView);
					listener.onAdDisplay("");

					contentView.setOnClickListener(new AdClickHandler(this));
				}
			} else {

				// The two-slot path reads items 0 and 1, so the list needs at least two entries;
				// any further entries are ignored. A "myzxr" list gets no extraction here, so its
				// text and URL fields stay null.
				if (adType.equals("zxr")) {
					NativeUnifiedADData unifiedADData = (NativeUnifiedADData) adList.get(0);
					title = unifiedADData.getTitle();
					desc = unifiedADData.getDesc();
					imgUrl = unifiedADData.getImgUrl();
					patternType = unifiedADData.getAdPatternType();

					unifiedADData = (NativeUnifiedADData) adList.get(1);
					title2 = unifiedADData.getTitle();
					desc2 = unifiedADData.getDesc();
					imgUrl2 = unifiedADData.getImgUrl();
					patternType2 = unifiedADData.getAdPatternType();
				} else if (adType.equals("kuaishouzxr")) {
					KsNativeAd ksNativeAd = (KsNativeAd) adList.get(0);
					title = ksNativeAd.getActionDescription();
					desc = ksNativeAd.getAdDescription();

					if (ksNativeAd.getImageList() != null && ksNativeAd.getImageList().size() > 0) {
						KsImage image = ksNativeAd.getImageList().get(0);
						imgUrl = image.getImageUrl();
					} else {
						imgUrl = ksNativeAd.getAppIconUrl();
					}
					patternType = ksNativeAd.getMaterialType();

					KsNativeAd ksNativeAd2 = (KsNativeAd) adList.get(1);
					title2 = ksNativeAd2.getActionDescription();
					desc2 = ksNativeAd2.getAdDescription();

					if (ksNativeAd2.getImageList() != null && ksNativeAd2.getImageList().size() > 0) {
						KsImage image = ksNativeAd2.getImageList().get(0);
						imgUrl2 = image.getImageUrl();
					} else {
						imgUrl2 = ksNativeAd2.getAppIconUrl();
					}
					patternType2 = ksNativeAd2.getMaterialType();

				}
				// Slot one follows the same visibility rules as the one-picture path, using
				// patternType.
				loadImage(imgUrl, twoHolder.imageOne);
				setLogo(twoHolder.iconOne);
				twoHolder.titleOne.setText(title);
				twoHolder.descOne.setText(desc);
				if (adType.equals("zxr") && patternType == 2) {
					twoHolder.imageOne.setVisibility(View.GONE);
					twoHolder.mediaViewOne.setVisibility(View.VISIBLE);
				} else {
					twoHolder.imageOne.setVisibility(View.VISIBLE);
					twoHolder.mediaViewOne.setVisibility(View.GONE);
				}

				if (adType.equals("kuaishouzxr") && patternType == 1) {
					twoHolder.imageOne.setVisibility(View.GONE);
					twoHolder.videoContainerOne.setVisibility(View.VISIBLE);
				} else {
					twoHolder.imageOne.setVisibility(adType.equals("zxr") && patternType == 2 ? View.GONE : View.VISIBLE);
					twoHolder.videoContainerOne.setVisibility(View.GONE);
				}

				// Both "zxr" slots check bound2 rather than bound.
				if (adType.equals("zxr") && !bound2) {
					List<View> clickableViews = new ArrayList<>();
					clickableViews.add(twoHolder.clickAreaOne);
					((NativeUnifiedADData) adList.get(0)).bindAdToView(context, twoHolder.adContainerOne, null,
							clickableViews);

					if (patternType == 2) {
						VideoOption option = new VideoOption.Builder().setAutoPlayMuted(true)
								.setAutoPlayPolicy(0)
								.setDetailPageMuted(true).build();
						((NativeUnifiedADData) adList.get(0)).bindMediaView(twoHolder.mediaViewOne, option,
								new NativeMediaHandler(this));

					}
					((NativeUnifiedADData) adList.get(0)).setNativeAdEventListener(new SafeNativeEventListener(this));
				} else if (adType.equals("kuaishouzxr")) {
					// Same video fallback as the one-slot path, using the first ad and
					// videoContainerOne.
					List<View> clickableViews = new ArrayList<>();
					clickableViews.add(twoHolder.clickAreaOne);
					if (patternType == 1) {
						KsAdVideoPlayConfig videoPlayConfig = (new KsAdVideoPlayConfig.Builder())
								.videoSoundEnable(false)
								.dataFlowAutoStart(false)
								.build();

						View videoView = ((KsNativeAd) adList.get(0)).getVideoView(context, videoPlayConfig);
						if (videoView != null && videoView.getParent() == null) {
							twoHolder.videoContainerOne.removeAllViews();
							twoHolder.videoContainerOne.addView(videoView);
						} else {
							twoHolder.imageOne.setVisibility(View.VISIBLE);
							twoHolder.videoContainerOne.setVisibility(View.GONE);
						}
					}
					((KsNativeAd) adList.get(0)).registerViewForInteraction(twoHolder.adContainerOne, clickableViews,
							new SafeKsInteractionListener(this));
				}

				// Slot two uses patternType2, index 1 and its own listener instances, so each ad's
				// events reach separate handler objects.
				loadImage(imgUrl2, twoHolder.imageTwo);
				setLogo(twoHolder.iconTwo);
				twoHolder.titleTwo.setText(title2);
				twoHolder.descTwo.setText(desc2);
				if (adType.equals("zxr") && patternType2 == 2) {
					twoHolder.imageTwo.setVisibility(View.GONE);
					twoHolder.mediaViewTwo.setVisibility(View.VISIBLE);
				} else {
					twoHolder.imageTwo.setVisibility(View.VISIBLE);
					twoHolder.mediaViewTwo.setVisibility(View.GONE);
				}

				if (adType.equals("kuaishouzxr") && patternType2 == 1) {
					twoHolder.imageTwo.setVisibility(View.GONE);
					twoHolder.videoContainerTwo.setVisibility(View.VISIBLE);
				} else {
					twoHolder.imageTwo.setVisibility(adType.equals("zxr") && patternType2 == 2 ? View.GONE : View.VISIBLE);
					twoHolder.videoContainerTwo.setVisibility(View.GONE);
				}

				if (adType.equals("zxr") && !bound2) {
					List<View> clickableViews2 = new ArrayList<>();
					clickableViews2.add(twoHolder.clickAreaTwo);
					((NativeUnifiedADData) adList.get(1)).bindAdToView(context, twoHolder.adContainerTwo, null,
							clickableViews2);
					if (patternType2 == 2) {
						VideoOption option = new VideoOption.Builder().setAutoPlayMuted(true)
								.setAutoPlayPolicy(0).setDetailPageMuted(true).build();
						((NativeUnifiedADData) adList.get(1)).bindMediaView(twoHolder.mediaViewTwo, option,
								new VideoStateAdapter(this));
					}
					((NativeUnifiedADData) adList.get(1)).setNativeAdEventListener(new NativeAdListener(this));
				} else if (adType.equals("kuaishouzxr")) {
					List<View> clickableViews2 = new ArrayList<>();
					clickableViews2.add(twoHolder.clickAreaTwo);
					if (patternType2 == 1) {

						KsAdVideoPlayConfig videoPlayConfig = (new KsAdVideoPlayConfig.Builder())
								.videoSoundEnable(false)
								.dataFlowAutoStart(false)
								.build();

						View videoView = ((KsNativeAd) adList.get(1)).getVideoView(context, videoPlayConfig);
						if (videoView != null && videoView.getParent() == null) {
							twoHolder.videoContainerTwo.removeAllViews();
							twoHolder.videoContainerTwo.addView(videoView);
						} else {
							twoHolder.imageTwo.setVisibility(View.VISIBLE);
							twoHolder.videoContainerTwo.setVisibility(View.GONE);
						}
					}
					((KsNativeAd) adList.get(1)).registerViewForInteraction(twoHolder.adContainerTwo, clickableViews2,
							new NativeKsListener(this));
				}
			}
		} catch (Exception e) {
			// When the exception occurs after showAtLocation, the popup stays on screen with
			// whatever content had been filled so far.
			e.printStackTrace();
		}
	}

	/**
	 * Inflates the layout that layoutMode selects into this view and caches its children in a
	 * holder. When contentView already exists, the holder is taken from the view's tag instead.
	 */
	public void initViews() {
		try {
			if (layoutMode == 1) {
				if (contentView == null) {
					oneHolder = new OnePicHolder();
					// Inflating with this as the root attaches the layout to this view and returns
					// this, which is why the cast to InsertAdView2 holds.
					contentView = (InsertAdView2) LayoutInflater.from(context).inflate(
							R.layout.my_insertl_title_pic, this);
					oneHolder.adContainer = contentView.findViewById(R.id.my_native_ad_container);
					oneHolder.iconOne = contentView.findViewById(R.id.img_icon_one);
					oneHolder.mediaView = contentView.findViewById(R.id.media_view_one);
					oneHolder.imageOne = contentView.findViewById(R.id.img_one);
					oneHolder.titleOne = contentView.findViewById(R.id.txt_one);
					oneHolder.clickArea = contentView.findViewById(R.id.rel_one);
					oneHolder.descOne = contentView.findViewById(R.id.txt_one_desc);
					oneHolder.videoContainer = contentView.findViewById(R.id.video_container);
					oneHolder.closeButton = contentView.findViewById(R.id.img_rollback_close);
					oneHolder.linearContainer = contentView.findViewById(R.id.linear_insert_two);
					// The tag lets a later initViews call recover the holder without looking the
					// views up again.
					contentView.setTag(oneHolder);
				} else {
					oneHolder = (OnePicHolder) contentView.getTag();
				}
				// The close listener is attached whether the holder was just built or reused.
				oneHolder.closeButton.setOnClickListener(new NativeCloseListener(this));
			} else {
				if (contentView == null) {
					twoHolder = new TwoPicHolder();
					contentView = (InsertAdView2) LayoutInflater.from(context).inflate(
							R.layout.my_insertl_title_two_pic, this);

					twoHolder.adContainerOne = contentView.findViewById(R.id.my_native_ad_container);
					twoHolder.iconOne = contentView.findViewById(R.id.img_icon_one);
					twoHolder.mediaViewOne = contentView.findViewById(R.id.media_view_one);
					twoHolder.imageOne = contentView.findViewById(R.id.img_one);
					twoHolder.titleOne = contentView.findViewById(R.id.txt_one);
					twoHolder.clickAreaOne = contentView.findViewById(R.id.rel_one);
					twoHolder.descOne = contentView.findViewById(R.id.txt_one_desc);
					twoHolder.closeButton = contentView.findViewById(R.id.img_rollback_close);

					twoHolder.videoContainerOne = (FrameLayout) contentView.findViewById(R.id.video_container);

					twoHolder.adContainerTwo = contentView.findViewById(R.id.my_native_ad_container_two);
					twoHolder.iconTwo = contentView.findViewById(R.id.img_icon_two);
					twoHolder.mediaViewTwo = contentView.findViewById(R.id.media_view_two);
					twoHolder.imageTwo = contentView.findViewById(R.id.img_two);
					twoHolder.titleTwo = contentView.findViewById(R.id.txt_two);
					twoHolder.clickAreaTwo = contentView.findViewById(R.id.rel_two);
					twoHolder.descTwo = contentView.findViewById(R.id.txt_two_desc);
					twoHolder.videoContainerTwo = (FrameLayout) contentView.findViewById(R.id.video_container_two);
					twoHolder.linearContainer = contentView.findViewById(R.id.linear_insert_two);
				} else {
					twoHolder = (TwoPicHolder) contentView.getTag();
				}
				twoHolder.closeButton.setOnClickListener(new NativeDismissListener(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Passes this view and the target ImageView to NativeImageCallback; the drawable reaches the
	 * view through that callback.
	 */
	public void loadImage(String url, ImageView view) {

		ImageLoader.getInstance().load(url, new NativeImageCallback(this, view));

	}

	/**
	 * Sets the image source drawable, unlike ImageSetCallback, which sets the background.
	 */
	public void setImage(Drawable drawable, ImageView view) {
		view.setImageDrawable(drawable);
	}

	/**
	 * Only the "zxrold" type gets the bundled gdt_logo drawable; for every other type the view
	 * keeps whatever the layout defines.
	 */
	private void setLogo(ImageView view) {
		if (adType.equals("zxrold")) {
			Drawable drawable = getResources().getDrawable(R.drawable.gdt_logo);
			setImage(drawable, view);
		}
	}

	/**
	 * Returns the same context as getContext.
	 */
	public static Context getAppContext(InsertAdView2 view) {
		return view.context;
	}
}
