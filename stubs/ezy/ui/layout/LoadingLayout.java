// Stand-in for ezy.ui.layout.LoadingLayout (czy1121/loadinglayout, served only by JitPack): a frame
// that shows one of its states (content, loading, empty, error) and hides the others.
package ezy.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import java.util.HashMap;
import java.util.Map;

public class LoadingLayout extends FrameLayout {
    public interface OnInflateListener {
        void onInflate(View inflated);
    }

    // Keys for the states without a layout of their own
    private static final int DEFAULT_LOADING = -2;
    private static final int DEFAULT_EMPTY = -3;
    private static final int DEFAULT_ERROR = -4;

    private int loadingResId = DEFAULT_LOADING;
    private int emptyResId = DEFAULT_EMPTY;
    private int errorResId = DEFAULT_ERROR;
    private int contentId = View.NO_ID;
    private final Map<Integer, View> layouts = new HashMap<>();
    private OnInflateListener onEmptyInflateListener;
    private OnInflateListener onErrorInflateListener;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            setContentView(getChildAt(0));
        }
    }

    private void setContentView(View view) {
        if (view.getId() == View.NO_ID) {
            view.setId(View.generateViewId());
        }
        contentId = view.getId();
        layouts.put(contentId, view);
    }

    public LoadingLayout setLoading(@LayoutRes int id) {
        replace(loadingResId);
        loadingResId = id;
        return this;
    }

    public LoadingLayout setEmpty(@LayoutRes int id) {
        replace(emptyResId);
        emptyResId = id;
        return this;
    }

    public LoadingLayout setError(@LayoutRes int id) {
        replace(errorResId);
        errorResId = id;
        return this;
    }

    private void replace(int oldId) {
        View old = layouts.remove(oldId);
        if (old != null) {
            removeView(old);
        }
    }

    public LoadingLayout setOnEmptyInflateListener(OnInflateListener listener) {
        onEmptyInflateListener = listener;
        if (listener != null && layouts.containsKey(emptyResId)) {
            listener.onInflate(layouts.get(emptyResId));
        }
        return this;
    }

    /**
     * An error view already inflated is handed to the listener at once.
     */
    public LoadingLayout setOnErrorInflateListener(OnInflateListener listener) {
        onErrorInflateListener = listener;
        if (listener != null && layouts.containsKey(errorResId)) {
            listener.onInflate(layouts.get(errorResId));
        }
        return this;
    }

    public void showLoading() {
        show(loadingResId);
    }

    public void showEmpty() {
        show(emptyResId);
    }

    public void showError() {
        show(errorResId);
    }

    public void showContent() {
        show(contentId);
    }

    private void show(int layoutId) {
        for (View view : layouts.values()) {
            view.setVisibility(GONE);
        }
        View view = layout(layoutId);
        if (view != null) {
            view.setVisibility(VISIBLE);
        }
    }

    private View layout(int layoutId) {
        if (layouts.containsKey(layoutId)) {
            return layouts.get(layoutId);
        }
        if (layoutId == View.NO_ID) {
            return null;
        }
        View view;
        if (layoutId == DEFAULT_LOADING) {
            ProgressBar progressBar = new ProgressBar(getContext());
            view = progressBar;
        } else if (layoutId < 0) {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            view = text;
        } else {
            view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layouts.put(layoutId, view);
        if (layoutId == emptyResId && onEmptyInflateListener != null) {
            onEmptyInflateListener.onInflate(view);
        } else if (layoutId == errorResId && onErrorInflateListener != null) {
            onErrorInflateListener.onInflate(view);
        }
        return view;
    }
}
