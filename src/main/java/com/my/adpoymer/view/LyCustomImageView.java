/*
 * ImageView whose measured height is always its width times a ratio read from the customImageView
 * ratio attribute.
 */
package com.my.adpoymer.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.my.adpoymer.R;

@SuppressLint("AppCompatCustomView")
public class LyCustomImageView extends ImageView {
    /**
     * Defaults to 1.0 when the attribute is absent. With the Context-only constructor it stays 0,
     * so the height measures as 0.
     */
    private float ratio;

    public LyCustomImageView(Context context) {
        super(context);
    }

    public LyCustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrs(context, attrs);
    }

    public LyCustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs);
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.customImageView);
        ratio = typedArray.getFloat(R.styleable.customImageView_ratio, 1.0f);
        // The TypedArray must be recycled once the value has been read.
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced by an exact value. For example, a width of 600 and
        // a ratio of 0.5 give exactly 300.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * ratio), MeasureSpec.EXACTLY));
    }

}
