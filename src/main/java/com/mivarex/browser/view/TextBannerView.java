/*
 * Shows a list of strings one at a time in a ViewFlipper and advances to the next on a timer. The
 * constructor reads styling and animation attributes, builds the flipper and posts FlipRunnable;
 * each run swaps in fresh in and out animations, shows the next child, tells the change listener
 * and reposts itself. setDatas turns the strings into TextViews styled from these fields, so the
 * banner has nothing to show until it is called.
 */
package com.mivarex.browser.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.AnimRes;

import app.browser.scroll.BannerClickListener;

import com.mivarex.browser.R;

import java.util.List;

public class TextBannerView extends RelativeLayout {
    /**
     * 自动播放间隔时间
     */
    public int interval = 3000;
    /**
     * 文本是否单行显示
     */
    public boolean singleLine = false;
    /**
     * 文本的颜色
     */
    public int textColor = Color.BLACK;
    /**
     * 文本字号大小
     */
    public int textSize = 16;
    /**
     * 对齐方式
     */
    public int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    /**
     * 是否自定义切换动画
     */
    public boolean customAnimation = false;
    /**
     * 自定义动画所选择的样式
     */
    public int animStyle = 0;
    /**
     * Animation resource ids used when no custom style is chosen; the constructor may replace both
     * as a pair.
     */
    @AnimRes
    public int inAnimRes = 2130771984;
    @AnimRes
    public int outAnimRes = 2130771983;
    /**
     * 描述flipper切换时动画持续的时间
     */
    public int animDuration = 1500;
    /**
     * 文本的装载容器
     */
    public ViewFlipper flipper;
    /**
     * 数据源
     */
    public List<String> datas;
    /**
     * 判断是否滚动
     */
    public boolean running;
    /**
     * 文本画笔的标志
     */
    public int paintFlags = -1;
    /**
     * 文本风格
     */
    public int textStyle = Typeface.NORMAL;

    //文本框点击事件
    public OnItemClickListener itemClickListener;
    public OnItemChangeListener itemChangeListener;

    /**
     * A single instance, so posting and removing callbacks always refer to the same runnable.
     */
    public FlipRunnable flipRunnable = new FlipRunnable();

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextBannerViewStyle, 0, 0);
        interval = a.getInteger(4, interval);
        singleLine = a.getBoolean(5, false);
        textColor = a.getColor(6, textColor);
        if (a.hasValue(7)) {
            // getDimension returns pixels; dividing by the system density and adding 0.5 rounds to
            // sp, e.g. 48 px at density 3 gives 16.5, stored as 16.
            textSize = (int) a.getDimension(7, textSize);
            // px 转 sp
            textSize = (int) (textSize / Resources.getSystem().getDisplayMetrics().density + 0.5F);
        }
        // Only 1 and 2 change the alignment; 0 and any other value keep left with vertical
        // centering.
        switch (a.getInt(3, 0)) {
            case 0:
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case 1:
                gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                break;
            case 2:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }
        a.hasValue(0);
        animDuration = a.getInt(0, animDuration);
        // Custom animation counts as chosen only when the style attribute is present; a style
        // outside 0 to 3 keeps the default pair.
        customAnimation = a.hasValue(1);
        animStyle = a.getInt(1, animStyle);
        if (!customAnimation) {
            inAnimRes = 2130771984;
            outAnimRes = 2130771983;
        } else {
            switch (animStyle) {
                case 0:
                    inAnimRes = 2130771980;
                    outAnimRes = 2130771987;
                    break;
                case 1:
                    inAnimRes = 2130771986;
                    outAnimRes = 2130771981;
                    break;
                case 2:
                    inAnimRes = 2130771984;
                    outAnimRes = 2130771983;
                    break;
                case 3:
                    inAnimRes = 2130771982;
                    outAnimRes = 2130771985;
                    break;
            }
        }
        // The default -1 and any value other than 0 or 1 give plain anti-aliased text; 0 adds
        // strike-through and 1 adds underline.
        paintFlags = a.getInt(2, paintFlags);
        switch (paintFlags) {
            case 0:
                paintFlags = Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG;
                break;
            case 1:
                paintFlags = Paint.ANTI_ALIAS_FLAG | Paint.UNDERLINE_TEXT_FLAG;
                break;
            default:
                paintFlags = Paint.ANTI_ALIAS_FLAG;
                break;
        }
        textStyle = a.getInt(8, textStyle);
        a.recycle();
        // Values 1 to 3 map to the matching Typeface styles; any other value is passed to
        // setTypeface unchanged.
        switch (textStyle) {
            case 1:
                textStyle = Typeface.BOLD;
                break;
            case 2:
                textStyle = Typeface.ITALIC;
                break;
            case 3:
                textStyle = Typeface.BOLD_ITALIC;
                break;
        }
        flipper = new ViewFlipper(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        flipper.setLayoutParams(params);
        addView(flipper);
        // running starts false, so the loop starts here; the first flip happens interval ms later,
        // 3000 by default.
        if (!running) {
            running = true;
            postDelayed(flipRunnable, interval);
        }

        this.flipper.setOnClickListener(new BannerClickListener(this));
    }


    public class FlipRunnable implements Runnable {
        @Override
        public void run() {
            if (running) {
                // Animations are reloaded on each run, so changes to the resource ids or the
                // duration take effect at the next flip.
                int inAnim = inAnimRes;
                int outAnim = outAnimRes;

                Animation animIn;
                animIn = AnimationUtils.loadAnimation(getContext(), inAnim);
                animIn.setDuration(animDuration);
                flipper.setInAnimation(animIn);

                Animation animOut;
                animOut = AnimationUtils.loadAnimation(getContext(), outAnim);
                animOut.setDuration(animDuration);
                flipper.setOutAnimation(animOut);

                // showNext wraps from the last child back to the first.
                flipper.showNext();
                if (itemChangeListener != null && datas != null && datas.size() > 0) {
                    // The displayed child index doubles as the data index, which holds because
                    // setDatas adds one TextView per string in list order.
                    int selectedIndex = flipper.getDisplayedChild();
                    itemChangeListener.onItemChanged(datas.get(selectedIndex), selectedIndex);
                }
                // The delay also covers the animation, so with the defaults flips start 3000 +
                // 1500 = 4500 ms apart.
                postDelayed(this, interval + animDuration);
            } else if (running) {
                removeCallbacks(flipRunnable);
                running = false;
            }
        }
    }

    //set data source
    public void setDatas(List<String> items) {
        this.datas = items;
        // A null or empty list is stored but leaves the old TextViews in the flipper; the change
        // listener is then skipped because datas is null or empty.
        if (this.datas != null && this.datas.size() > 0) {
            this.flipper.removeAllViews();
            for (int i = 0; i < datas.size(); i++) {
                TextView item = new TextView(getContext());
                item.setText(datas.get(i));
                item.setSingleLine(singleLine);
                item.setEllipsize(TextUtils.TruncateAt.END);
                item.setTextColor(textColor);
                // The size is taken in sp, matching the conversion done in the constructor.
                item.setTextSize(textSize);
                item.setGravity(gravity);
                // setFlags replaces all paint flags, so the chosen set always includes
                // anti-aliasing.
                item.getPaint().setFlags(paintFlags);
                item.setTypeface(null, textStyle);
                flipper.addView(item, i);
            }
        }
    }

    public void setItemOnChangeListener(OnItemChangeListener changeListener) {
        this.itemChangeListener = changeListener;
    }

    //setter of click listener for item
    public void setItemOnClickListener(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    //item onclick listener
    public interface OnItemClickListener {
        void onItemClicked(String item, int pos);
    }

    public interface OnItemChangeListener {
        void onItemChanged(String item, int pos);
    }
}
