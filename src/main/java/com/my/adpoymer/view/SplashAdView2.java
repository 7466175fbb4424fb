/*
 * Builds the image splash view for a "zxr", "myzxr" or "kuaishouzxr" ad object, records down and
 * up touch positions and times on the image, and runs a countdown that ticks once per second. The
 * constructor inflates the layout, adds a skip button and a detail bar to the ad container, and
 * starts loading the ad's image. startTimer schedules CountdownStarter, and destroyAd stops it,
 * notifies the listener and destroys a "zxr" ad. Helper classes such as AdImageLoadCallback,
 * AdClickListener and CountdownStarter receive this object and use its state through the static
 * accessors, including decrementCountdown.
 */
package com.my.adpoymer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.R;
import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.model.ConfigResponse.AdConfigItem;
import com.my.adpoymer.model.AdInfo;
import com.my.adpoymer.util.ImageLoader;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 闪屏广告图片视图，记录图片上按下和抬起时的坐标与时间
 */
public class SplashAdView2 implements View.OnTouchListener {

	private ImageView splashImage, logoImage;

	private Context context;
	private ViewGroup parent;
	private String adType;
	private View rootView;
	private SpreadListener listener;
	private TextView ctaView;

	/**
	 * Starts at 5 and is lowered through decrementCountdown.
	 */
	private int countdown = 5;

	/**
	 * View-relative (getX, getY) and screen (getRawX, getRawY) coordinates of the last down and up
	 * events, read for click reporting through the getters; they stay 0 until the image is
	 * touched.
	 */
	private float downX, downY, upX, upY, upRawX, upRawY, downRawX, downRawY;
	private long downTime, upTime;


	/**
	 * Created lazily by startTimer and cleared by destroyAd, so calling startTimer after destroyAd
	 * builds a new executor.
	 */
	private ScheduledExecutorService timer = null;

	private volatile boolean closed = false;



	private NativeAdContainer adContainer;

	private TextView descView;

	/**
	 * Its type depends on adType: NativeUnifiedADData, AdInfo or KsNativeAd. When it is null,
	 * initView loads no image and reports no failure.
	 */
	private Object adObject;
	private AdConfigItem adData;

	public SplashAdView2(Context context, AdConfigItem adData, ViewGroup parent, String adType, Object object,
			SpreadListener listener) {
		this.context = context;
		this.adType = adType;
		this.parent = parent;
		this.listener = listener;
		this.adObject = object;
		this.adData = adData;
		initView();
	}

	public static void destroyAd(SplashAdView2 view) {
		view.destroyAd();
	}

	public static ImageView getSplashImage(SplashAdView2 view) {
		return view.splashImage;
	}

	public static float getDownX(SplashAdView2 view) {
		return view.downX;
	}

	public static float getDownY(SplashAdView2 view) {
		return view.downY;
	}

	public static float getUpX(SplashAdView2 view) {
		return view.upX;
	}

	public static float getUpY(SplashAdView2 view) {
		return view.upY;
	}

	public static float getDownRawX(SplashAdView2 view) {
		return view.downRawX;
	}

	public static float getDownRawY(SplashAdView2 view) {
		return view.downRawY;
	}

	public static float getUpRawX(SplashAdView2 view) {
		return view.upRawX;
	}

	public static float getUpRawY(SplashAdView2 view) {
		return view.upRawY;
	}

	public static long getUpTime(SplashAdView2 view) {
		return view.upTime;
	}

	public static long getDownTime(SplashAdView2 view) {
		return view.downTime;
	}

	public static SpreadListener getListener(SplashAdView2 view) {
		return view.listener;
	}

	public static TextView getCtaView(SplashAdView2 view) {
		return view.ctaView;
	}

	public static int getCountdown(SplashAdView2 view) {
		return view.countdown;
	}

	// 返回递减前的值
	public static int decrementCountdown(SplashAdView2 view) {
		// With countdown at 5, the call returns 5 and leaves 4.
		return view.countdown--;
	}

	public static View getRootView(SplashAdView2 view) {
		return view.rootView;
	}

	public static ViewGroup getParent(SplashAdView2 view) {
		return view.parent;
	}

	public static String getAdType(SplashAdView2 view) {
		return view.adType;
	}

	public static Context getContext(SplashAdView2 view) {
		return view.context;
	}

	public static NativeAdContainer getAdContainer(SplashAdView2 view) {
		return view.adContainer;
	}

	public static Object getAdObject(SplashAdView2 view) {
		return view.adObject;
	}

	public static AdConfigItem getAdData(SplashAdView2 view) {
		return view.adData;
	}

	/**
	 * Records both coordinate sets and the wall-clock time for down and up; other actions such as
	 * MOVE are ignored. Returning false leaves the event unconsumed, so the view's own click
	 * handling still runs.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN : {
				downX = event.getX();
				downRawX = event.getRawX();
				downY = event.getY();
				downRawY = event.getRawY();
				downTime = System.currentTimeMillis();
				break;
			}
			case MotionEvent.ACTION_UP: {
				upX = event.getX();
				upRawX = event.getRawX();
				upY = event.getY();
				upRawY = event.getRawY();
				upTime = System.currentTimeMillis();
				break;
			}
		}
		return false;
	}

	private void loadImage(String url) {
		// The loaded image is handled by AdImageLoadCallback, which receives this object.
		ImageLoader.getInstance().load(url, new AdImageLoadCallback(this));
	}

	/**
	 * Shuts the countdown executor down before telling the listener, so no further ticks are
	 * scheduled. onAdClose runs on each call, and only "zxr" ads are destroyed.
	 */
	private void destroyAd() {
		try {
			if (timer != null) {
				timer.shutdown();
				timer = null;
			}
			listener.onAdClose("");

			if (adType.equals("zxr")) {
				((NativeUnifiedADData) adObject).destroy();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		// Inflated with a null root, so rootView is not attached to parent here.
		rootView = LayoutInflater.from(context).inflate(R.layout.ly_splash_image, null);
		splashImage = (ImageView) rootView.findViewById(R.id.ly_img_splash);
		logoImage = (ImageView) rootView.findViewById(R.id.ly_img_logo);


		adContainer = (NativeAdContainer) rootView.findViewById(R.id.ly_native_ad_container);
		// The skip button and detail bar come from AdViewHelper and are appended after the
		// container's existing children.
		ctaView = AdViewHelper.createSkipButton(context, adContainer);
		descView = AdViewHelper.createDetailBar(context, adContainer);
		adContainer.addView(ctaView);
		adContainer.addView(descView);

		splashImage.setOnTouchListener(this);
		// adData must be non-null here, since getExtraData is called on it.
		AdViewHelper.setPlatformLogoWithFallback(context, adType, logoImage, adData.getExtraData());
		ctaView.setOnClickListener(new AdClickListener(this));
		if (adObject != null) {
			if (adType.equals("zxr")) {
				loadImage(((NativeUnifiedADData) adObject).getImgUrl());
			} else if (adType.equals("myzxr")) {
				loadImage(((AdInfo) adObject).getIcon());
			} else if (adType.equals("kuaishouzxr")) {
				KsNativeAd ksNativeAd = (KsNativeAd) adObject;
				// A "kuaishouzxr" ad without images fails at once through onAdFailed instead of
				// falling back to the app icon, unlike InsertAdView2.
				if (ksNativeAd.getImageList() != null && ksNativeAd.getImageList().size() > 0) {
					KsImage image = ksNativeAd.getImageList().get(0);
					loadImage(image.getImageUrl());
				} else {
					listener.onAdFailed("");
				}
			}
		}
	}

	/**
	 * The null check keeps repeated calls from creating a second executor. Ticks start immediately
	 * and repeat every second on the executor's single thread, not on the UI thread.
	 */
	public void startTimer() {
		try {
			if (timer == null) {
				timer = new ScheduledThreadPoolExecutor(1);
				timer.scheduleAtFixedRate(new CountdownStarter(this), 0, 1, TimeUnit.SECONDS);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same effect as the static destroyAd.
	 */
	public static void closeAd(SplashAdView2 view) {
		view.destroyAd();
	}

	/**
	 * Returns the same ViewGroup as getParent.
	 */
	public static ViewGroup getParentView(SplashAdView2 view) {
		return view.parent;
	}
}
