/*
 * Hosts a camera scan preview with overlay children: a result layer, and, when the scan line is
 * enabled, an animated scan line, a tip label, a hint layer and a tip banner. init adds these
 * children with string tags, and onMeasure and onLayout then find and place them by tag. onLayout
 * also rebuilds the scan line animation. Touch input drives tap-to-focus and pinch zoom on the
 * ScanCamera. onResume starts a tracker session keyed by curSession, and sessionCallback ignores
 * any callback whose session no longer matches. Several results switch the view into
 * multiResultMode, which stops the preview and makes onPause, onResume and onStop return early.
 */
package com.tencent.scanlib.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import vendor.common.ui.metrics.util.Dimen;
import vendor.scan.engine.base.common.event.ScanEvent;
import app.log.FileLogger;
import app.log.LogFacade;
import app.log.LogState;
import app.scan.ui.ActivityStack;
import vendor.scan.kit.camera.AutoFocusCallback;
import vendor.scan.kit.camera.CameraCallbacks;
import vendor.scan.kit.camera.PreviewTasks;
import app.camera.task.ScanCamera;
import vendor.scan.kit.model.Highlight;
import vendor.scan.kit.track.ScanTracker;
import vendor.scan.kit.widget.DetectTouchListener;
import vendor.scan.kit.widget.HintView;
import vendor.scan.kit.widget.ResultView;
import vendor.scan.kit.widget.ScanLineUpdateListener;
import vendor.scan.kit.widget.TipView;

import com.tencent.scanlib.R;
import com.tencent.scanlib.kit.QBarSdkCallback;
import com.tencent.scanlib.model.ScanResultWithDetect;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ScanCodeDetectView extends ScanCodeView {
    public ResultView resultView;

    public ImageView scanLine;
    public TextView tipText;
    public HintView hintView;
    public TipView tipView;

    /**
     * Starts as a dp value. onLayout replaces it with a pixel value, either from viewHeight or by
     * converting it once.
     */
    public int scanLineTop = 100; // 扫描线初始ToMargin
    public int scanLineHeight;
    public int scanLineTravel = 250;
    /**
     * Set after the one-time dp-to-pixel conversion of scanLineTop and scanLineTravel. Without it,
     * every layout pass would convert the already-converted pixel values again and grow them each
     * time.
     */
    private boolean scanLineInPixels;
    public ObjectAnimator scanLineAnimator;
    public ObjectAnimator tipAnimator;
    public int tipTextWidth;

    /**
     * Lets onMeasure do its child bookkeeping only on the first measure pass.
     */
    public boolean measured;
    public boolean showScanLine = true;   // 是否显示扫描线

    public int viewWidth = 0;
    public int viewHeight = 0;
    public String tipContent;
    public int textColor;

    public int textSize = 0;

    private static final String TAG = "ScanCodeDetectView";

    public ScanCodeDetectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the view's XML attributes. When an attribute is absent, the defaults apply: scan
        // line shown, and a text size of 16sp converted to pixels. The TypedArray must be recycled
        // once the values are copied out.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScanCodeDetectView);
        showScanLine = a.getBoolean(R.styleable.ScanCodeDetectView_show, true);
        textColor = a.getColor(R.styleable.ScanCodeDetectView_text_color, 0x0AFFFFFF);
        textSize = (int) a.getDimension(R.styleable.ScanCodeDetectView_text_size,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                        context.getResources().getDisplayMetrics()));
        tipContent = a.getString(R.styleable.ScanCodeDetectView_text);
        a.recycle();
    }

    /**
     * Determine the space between the first two fingers
     */
    public static float getSpacing(MotionEvent event) {
        // Returns the Euclidean distance between pointers 0 and 1, so pointers at (0,0) and
        // (30,40) give 50. The event must carry at least two pointers.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(y * y + x * x);
    }

    /**
     * Prefers the context held by ActivityStack and falls back to the view's own context.
     */
    private Context getCurrentContext() {
        // 如果activitystack中存在活动的context
        Context contextActivity = ActivityStack.getInstance().context;
        if (null != contextActivity) {
            return contextActivity;
        } else {
            return getContext();
        }
    }

    @Override
    public void init() {
        super.init();

        Context context = getCurrentContext();
        // With no context, nothing is added beyond what super.init created. The error is logged at
        // level 6 only when logging is enabled and a file logger exists.
        if (context == null) {
            LogFacade state = LogState.instance;
            if (state != null && LogState.enabled) {
                FileLogger logger = state.fileLogger;
                if (logger != null) {
                    logger.log(6, TAG, "get a error context!");
                }
            }
            return;
        }

        // add result layer
        resultView = new ResultView(context);
        resultView.setTag("1001");
        resultView.setVisibility(View.GONE);
        addView(resultView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        resultView.setDetectTouchListener(new DetectTouchListener(this));

        // Resets the counter that onResults uses to ignore the first few single-code detections.
        smallResultCount = 0;

        if (!showScanLine) {
            return;
        }

        scanLine = new ImageView(context);
        scanLine.setImageDrawable(getResources().getDrawable(R.drawable.tcc_scan_line));
        scanLine.setTag("1002");
        addView(scanLine, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, Dimen.dp2pix(context, 76)));

        tipText = new TextView(context);
        // setTextSize(float) takes sp, so the pixel textSize is divided by scaledDensity and
        // rounded. For example, 48px at scaledDensity 3 gives 16.5, which truncates to 16.
        tipText.setTextSize((int) (textSize / context.getResources().getDisplayMetrics().scaledDensity + 0.5f));
        tipText.setText(tipContent);
        tipText.getPaint().setFakeBoldText(true);
        tipText.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        tipText.setTag("1003");
        tipText.setTextColor(textColor);
        addView(tipText, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, Dimen.dp2pix(context, 21)));

        hintView = new HintView(context);
        hintView.setTag("1005");
        hintView.setVisibility(View.GONE);
        addView(hintView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        tipView = new TipView(context);
        tipView.setTag("1004");
        // The tip banner starts fully transparent.
        tipView.setAlpha(0);
        addView(tipView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // hintView exists only when the scan line is enabled, and tipText is created in that same
        // branch, so the listener can show it. A click swaps the hint layer for the tip label.
        if (hintView != null) {
            hintView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hintView.setVisibility(View.GONE);
                    tipText.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling and nulling both animators also stops onResume from restarting the scan line
        // animation after destroy.
        if (scanLineAnimator != null) {
            scanLineAnimator.cancel();
            scanLineAnimator = null;
        }
        if (tipAnimator != null) {
            tipAnimator.cancel();
            tipAnimator = null;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (!showScanLine) {
            return;
        }

        int childCount = getChildCount();
        Context context = getCurrentContext();
        if (context == null) {
            LogFacade state = LogState.instance;
            if (state != null && LogState.enabled) {
                FileLogger logger = state.fileLogger;
                if (logger != null) {
                    logger.log(6, TAG, "onLayout context is null");
                }
            }
            return;
        }
        // A measured height puts the scan line start at one fifth of the height and its sweep at
        // one third. For example, 1920px gives a top of 384 and a travel of 640. With no measured
        // height, the dp defaults are converted once instead.
        if (viewHeight > 0) {
            scanLineTop = viewHeight / 5;
            scanLineTravel = viewHeight / 3;
        } else if (!scanLineInPixels) {
            scanLineTop = Dimen.dp2pix(context, scanLineTop);
            scanLineTravel = Dimen.dp2pix(context, scanLineTravel);
            scanLineInPixels = true;
        }

        int statusBarHeight;

        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            Object tag = null;
            if (child.getTag() != null) {
                tag = child.getTag();
            } else {
                continue;
            }

            // Assumes every tagged child uses MarginLayoutParams, which the
            // FrameLayout.LayoutParams set in init satisfy.
            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
            switch (tag.toString()) {
                case "1002":
                    int sl = layoutParams.leftMargin;
                    int st = layoutParams.topMargin + scanLineTop;
                    child.layout(sl, st, sl + child.getMeasuredWidth(), st + child.getMeasuredHeight());
                    break;
                case "1003":
                    // Centres the tip label horizontally and places it just below the lowest point
                    // of the scan line sweep. For example, a width of 1080 and a tipTextWidth of
                    // 300 give a left edge of 390. A top of 384, a scanLineHeight of 200 and a
                    // travel of 640 give a top of 1224.
                    int tl = layoutParams.leftMargin + viewWidth / 2 - tipTextWidth / 2;
                    int tt = layoutParams.topMargin + scanLineTop + scanLineHeight + scanLineTravel;
                    child.layout(tl, tt, tl + child.getMeasuredWidth(), tt + child.getMeasuredHeight());
                    break;
                case "1004":
                    statusBarHeight = 0;
                    try {
                        // Reads the status bar height resource id by reflection on the platform's
                        // internal dimen class. If any reflective step or the parse throws,
                        // statusBarHeight stays 0 and the banner sits at the very top.
                        Class<?> c = Class.forName("com.android.internal.R$dimen");
                        Object o = c.newInstance();
                        Field field = c.getField("status_bar_height");
                        int x = Integer.parseInt(field.get(o).toString());
                        statusBarHeight = context.getResources().getDimensionPixelSize(x);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    child.layout(0, statusBarHeight, child.getMeasuredWidth(), statusBarHeight + child.getMeasuredHeight());
                    break;
                case "1005":
                    // The hint layer fills the view from its origin.
                    child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
                    break;
                default:
                    break;
            }
        }

        // 属性动画
        ImageView view = scanLine;
        // A new animator is built on every layout pass, so any earlier one is cancelled first to
        // keep only one running.
        if (scanLineAnimator != null) {
            scanLineAnimator.cancel();
        }
        // Starting from the current translation avoids a visible jump when layout reruns
        // mid-animation. Each cycle runs from there to scanLineTravel over 2.5 seconds,
        // accelerating, and repeats forever.
        float currentTranslationY = view.getTranslationY();
        scanLineAnimator = ObjectAnimator.ofFloat(scanLine, "translationY", currentTranslationY, scanLineTravel);
        scanLineAnimator.setDuration(2500);
        scanLineAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scanLineAnimator.setInterpolator(new AccelerateInterpolator());
        scanLineAnimator.addUpdateListener(new ScanLineUpdateListener(this));

        scanLineAnimator.start();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!showScanLine) {
            return;
        }

        if (measured) {
            return;
        }

        // The flag is set before the mode check. A first pass whose modes are not both EXACTLY
        // therefore leaves viewWidth and viewHeight at 0 for good, and onLayout keeps using the dp
        // defaults.
        measured = true;
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        if (widthSpecMode != MeasureSpec.EXACTLY || heightSpecMode != MeasureSpec.EXACTLY) {
            return;
        }

        viewWidth = widthSpecSize;
        viewHeight = heightSpecSize;

        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Children are measured with this view's own specs before their sizes are read below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();

            if (child.getTag() == null) {
                continue;
            }

            String tag = child.getTag().toString();
            if (tag.equals("1002")) {
                int w = child.getMeasuredWidth();
                int sl = layoutParams.leftMargin + (widthSpecSize / 2 - w / 2);
                // Records the scan line's full vertical footprint, margins included. onLayout adds
                // it to place the tip label below the sweep.
                scanLineHeight = child.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
            } else if (tag.equals("1003")) {
                int textWidth = child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
                // Records the tip label's width plus its horizontal margins. onLayout uses it to
                // centre the label.
                tipTextWidth = textWidth;
                int h = child.getMeasuredHeight();
            }
        }
    }

    /**
     * Starts at 1 and is reset by each ACTION_POINTER_DOWN, so the first ACTION_MOVE compares
     * against the starting spread of the pinch.
     */
    public float lastPinchDistance = 1f;    // 多指触碰前一时刻的跨度

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed, but until a preview is running none of them reach the camera.
        if (!isCameraPreview) {
            return true;
        }

        // Handle touch events here
        if (event.getPointerCount() == 1) {
            ScanCamera camera = (ScanCamera)scanCamera;
            if (camera.camera != null) {
                Camera.Parameters parameters = camera.camera.getParameters();
                Camera.Size previewSize = parameters.getPreviewSize();

                // Builds a focus rectangle and a metering rectangle around the touch point from
                // the preview size, with scale factors 1 and 1.5.
                Rect focusRect = ScanCamera.calcFocusRect(event.getX(), event.getY(), 1f, previewSize);
                Rect meteringRect = ScanCamera.calcFocusRect(event.getX(), event.getY(), 1.5f, previewSize);

                // Cancels any focus in progress before new areas are applied.
                camera.camera.cancelAutoFocus();

                // Areas are set only when the camera reports support for at least one. Weight 800
                // lies within the 1 to 1000 range that Camera.Area accepts.
                if (parameters.getMaxNumFocusAreas() > 0) {
                    List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
                    focusAreas.add(new Camera.Area(focusRect, 800));
                    parameters.setFocusAreas(focusAreas);
                }

                if (parameters.getMaxNumMeteringAreas() > 0) {
                    List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
                    meteringAreas.add(new Camera.Area(meteringRect, 800));
                    parameters.setMeteringAreas(meteringAreas);
                }

                boolean isMarco = false;
                // Macro focus is chosen when the camera supports it; otherwise the current mode is
                // kept. The previous mode is handed to AutoFocusCallback.
                for (String mode: parameters.getSupportedFocusModes()) {
                    if ("macro".equals(mode)) {
                        isMarco = true;
                        break;
                    }
                }

                String oldFocusMode = parameters.getFocusMode();
                if (isMarco) {
                    parameters.setFocusMode("macro");
                } else {
                    parameters.setFocusMode(oldFocusMode);
                }

                // setParameters and autoFocus can throw RuntimeException on camera failure. Such
                // an exception is swallowed, so the touch still returns handled.
                try {
                    camera.camera.setParameters(parameters);
                    final String oldFocusModeCall = oldFocusMode;
                    camera.camera.autoFocus(new AutoFocusCallback(oldFocusModeCall));
                } catch (RuntimeException e) {
                    e.getLocalizedMessage();
                }
            }
        } else {
            // Masking keeps only the action type, so ACTION_POINTER_DOWN is matched whatever the
            // pointer index.
            int action = event.getAction() & MotionEvent.ACTION_MASK;

            switch (action) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    lastPinchDistance = getSpacing(event);
                    break;

                case MotionEvent.ACTION_MOVE:
                    float pinchDistance = getSpacing(event);
                    // Compares each move with the previous one rather than with the pinch start.
                    // Spreading fingers zooms in, closing them zooms out, and an unchanged spread
                    // does nothing.
                    if (pinchDistance > lastPinchDistance) {
                        ((ScanCamera)scanCamera).zoom(true);
                    } else if (pinchDistance < lastPinchDistance) {
                        ((ScanCamera)scanCamera).zoom(false);
                    }
                    lastPinchDistance = pinchDistance;
                    break;
            }
        }

        return true; // indicate event was handled
    }

    @Override
    public void onPause() {
        // In multiResultMode, the stopped preview and the selection overlay are left as they are.
        if (multiResultMode) {
            return;
        }
        super.onPause();
        if (scanLineAnimator != null && scanLineAnimator.isRunning()) {
            scanLineAnimator.cancel();
        }
        if (tipAnimator != null && tipAnimator.isRunning()) {
            tipAnimator.cancel();
        }
    }

    @Override
    public void onResume() {
        if (multiResultMode) {
            return;
        }

        // Brings up the camera from whatever state it is in. If closed, it opens, then previews,
        // then marks isCameraPreview and takes a shot. If open but not previewing, it starts the
        // preview and then takes a shot. If already previewing, it shoots straight away. Each shot
        // is taken with an argument of 0.
        boolean opened = ((ScanCamera)scanCamera).opened;
        if (!opened) {
            openCamera(new CameraCallbacks.OpenCallback() {
                @Override
                public void onOpened() {
                    startPreview(new PreviewTasks.StartCallback() {
                        @Override
                        public void onStarted() {
                            isCameraPreview = true;
                            takeOneShot(0);
                        }
                    });
                }
            });
        } else {
            if (!((ScanCamera)scanCamera).previewing) {
                startPreview(new PreviewTasks.StartCallback() {
                    @Override
                    public void onStarted() {
                        takeOneShot(0);
                    }
                });
            } else {
                takeOneShot(0);
            }
        }

        // A fresh timestamp becomes the active session. Callbacks carrying an older session are
        // then discarded.
        curSession = System.currentTimeMillis();
        ScanTracker.instance.addSession(curSession, sessionCallback);

        // Restarts the scan line animation that onPause cancelled. After onDestroy it is null and
        // nothing restarts.
        if (scanLineAnimator != null) {
            scanLineAnimator.start();
        }
    }

    public int smallResultCount = 0;
    public float pinchThreshold = 120f;
    /**
     * Volatile, because it is read in lifecycle methods and set inside posted runnables.
     */
    public volatile boolean multiResultMode = false;
    @Override
    public void onStop() {
        // Skips the parent's stop while results are shown for selection.
        if (multiResultMode) {
            return;
        }
        super.onStop();
    }

    public ScanTracker.Callback sessionCallback = new ScanTracker.Callback() {
        @Override
        public void onRetry(final long session, final long retryDelay) {
            // Work is posted so that it runs on the view's UI thread. Session 0 means no active
            // session, because onResults clears curSession to 0 after accepting results.
            post(new Runnable() {
                @Override
                public void run() {
                    // 不处理非当前任务
                    if (session != curSession || session == 0) {
                        return;
                    }
                    takeOneShot(retryDelay);
                }
            });
        }

        @Override
        public void onResults(final long session, final List<ScanResultWithDetect> results) {
            // Logs the result count at level 6 whenever logging is available, including when the
            // list is empty.
            String message = "results: " + results.size();
            LogFacade state = LogState.instance;
            if (state != null && LogState.enabled) {
                FileLogger logger = state.fileLogger;
                if (logger != null) {
                    logger.log(6, TAG, message);
                }
            }

            if (results.isEmpty()) {
                return;
            }

            post(new Runnable() {
                @Override
                public void run() {
                    // The result layer is made visible before the session check, so even a stale
                    // callback shows it.
                    resultView.setVisibility(View.VISIBLE);
                    if (ScanCodeDetectView.this.curSession != session || session == 0) {
                        return;
                    }

                    // A single-code detection is ignored while smallResultCount is below 3. Counts
                    // 0, 1 and 2 return, and the fourth single result is accepted. Any result list
                    // with two or more entries goes through at once. The counter is reset only in
                    // init.
                    if (results.size() < 2 && smallResultCount < 3) {
                        smallResultCount++;
                        return;
                    }

                    // Ends the session so that later callbacks for it are dropped.
                    ScanTracker.instance.removeSession(curSession);
                    curSession = 0;

                    for (ScanResultWithDetect result: results) {
                        List<Point> originPoints = result.points;
                        List<Point> points = new ArrayList<>(originPoints.size());
                        // Scales each detected corner point by the camera's current zoomRatio
                        // before handing it to the result layer. For example, (100, 50) at a zoom
                        // of 1.5 becomes (150, 75).
                        for (Point point: originPoints) {
                            float zoom = ((ScanCamera)scanCamera).zoomRatio;
                            points.add(new Point((int)(point.x * zoom), (int)(point.y * zoom)));
                        }

                        result.setPoints(points);
                    }
                    resultView.setResultWithDetects(results);

                    // Several codes switch the view to selection. The view stops the animation,
                    // hides the scan line, dims the result layer, changes the tip text and stops
                    // the preview. multiResultMode then keeps the lifecycle methods from
                    // restarting any of this.
                    if (results.size() > 1) {
                        multiResultMode = true;
                        if (scanLineAnimator != null && scanLineAnimator.isRunning()) {
                            scanLineAnimator.cancel();
                        }
                        if (scanLine != null) {
                            scanLine.setVisibility(View.INVISIBLE);
                        }
                        if (resultView != null) {
                            resultView.setBackgroundColor(Color.parseColor("#77111111"));
                        }

                        if (tipText != null) {
                            setScanTipsTVText(getResources().getString(R.string.txy_qbar_select_point));
                        }

                        ScanCodeDetectView.this.stopPreview();
                    } else {
                        // A single accepted code goes straight to the SDK callback, if one is set.
                        multiResultMode = false;
                        QBarSdkCallback sdkCallback = callBack;
                        if (sdkCallback != null) {
                            sdkCallback.onIdentityResult(results.get(0).getScanResult());
                        }
                    }
                }
            });
        }

        @Override
        public void onZoomChanged(final long session, final ScanEvent event) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Null events and events from an old session or session 0 are dropped.
                    if (event == null) {
                        return;
                    }

                    if (session != ScanCodeDetectView.this.curSession || session == 0) {
                        return;
                    }

                    // Applies a Float zoom only. An Integer value of 0 also clears the detections
                    // drawn on the result layer.
                    if (event.zoom instanceof Float) {
                        changeCurrentCameraZoom((Float) event.zoom);
                    }

                    if (event.value == null) {
                        return;
                    }

                    if (event.value instanceof Integer && (Integer) event.value == 0) {
                        resultView.setResultWithDetects(null);
                    }
                }
            });
        }

        @Override
        public void onReset() {
            post(new Runnable() {
                @Override
                public void run() {
                    // Clears the result layer's highlight and detection lists in place and
                    // requests a redraw. Lists that are null are left alone.
                    ResultView view = resultView;
                    List<Highlight> highlights = view.highlights;
                    if (highlights != null) {
                        highlights.clear();
                    }
                    List<ScanResultWithDetect> resultWithDetects = view.resultWithDetects;
                    if (resultWithDetects != null) {
                        resultWithDetects.clear();
                    }
                    view.postInvalidate();
                }
            });
        }
    };

    public void setScanTipsTVText(String scanTipsTVText) {
        String result;

        // Null or empty text is ignored, so the label keeps its previous text. The label is
        // updated only when it exists, meaning the scan line is enabled.
        if (scanTipsTVText != null && !scanTipsTVText.equals("")) {
            result = scanTipsTVText;
            if (tipText != null) {
                tipText.setText(result);
            }
        }
    }
}
