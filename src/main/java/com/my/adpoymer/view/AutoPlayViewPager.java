/*
 * A LazyViewPager that changes page on a timer. start posts adSwitchTask after showTime
 * milliseconds, which is 3000 by default. play moves one page in the given direction and then
 * calls start again, so the cycle repeats until stop removes the pending task. The turning flag
 * records whether a post is pending, so start can cancel it before posting a new one.
 */
package com.my.adpoymer.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;

public class AutoPlayViewPager extends LazyViewPager {
    /**
     * Delay in milliseconds between page changes; a new value takes effect at the next start call.
     */
    private long showTime = 3000;
    boolean turning = true;
    Direction direction;

    public AutoPlayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.direction = Direction.LEFT;
     }

    public AutoPlayViewPager(Context context) {
        super(context);
        this.direction = Direction.LEFT;
     }

    private Runnable player = new AutoPlayTask(this);

    /**
     * 开始播放
     */
    public void start() {

        // Removing the pending task first keeps at most one switch queued, so repeated start calls
        // do not speed up paging.
        if (turning){
            stop();
        }

        turning = true;
        postDelayed(adSwitchTask, showTime);
    }

    /**
     * 停止播放
     */
    public void stop() {
        turning = false;
        removeCallbacks(adSwitchTask);
    }

    private Runnable adSwitchTask = new BannerAutoPlayTask(this);
    Runnable isShowBannerTask=new AutoPlayStartTask(this);
    /**
     * 下移一页
     */
    public void next() {
        play(direction);
    }
    /**
     * Plays one page against the configured direction; if direction matches neither constant,
     * nothing happens and the timer is not restarted.
     */
    public void previous(){
        if(direction==Direction.RIGHT){
            play(Direction.LEFT);
        }else if(direction==Direction.LEFT){
            play(Direction.RIGHT);
        }
    }

    /**
     * Synchronized on this view, so overlapping calls do not change the page index at the same
     * time.
     */
    final synchronized void play(Direction direction) {
        PagerAdapter adapter = getAdapter();
        if (adapter != null) {
            int total = adapter.getCount();
            int index = getCurrentItem();
            switch(direction){
                case LEFT:
                    // LEFT wraps around: with 3 pages, index 2 becomes 3, which is at least the
                    // total, so it resets to 0.
                    if(++index >= total) {
                        index = 0;
                    }
                    break;
                case RIGHT:
                    // 已在第一页时跳到末尾
                    if(--index < 0) {
                        index = total;
                    }
                    break;
            }
            // With a null adapter the page stays as it is, but start below still schedules the
            // next switch.
            setCurrentItem(index);
        }
        start();
    }

    /**
     * 设置滚动方向
     *
     * @param direction 滚动方向
     */
    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    /**
     * 每页的显示时间（为毫秒）
     *
     * @param showTime 显示时间
     */
    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    /**
     * 滚动到下一页的方向
     */
    public enum Direction {
        LEFT,
        RIGHT;

        Direction() {
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }
}
