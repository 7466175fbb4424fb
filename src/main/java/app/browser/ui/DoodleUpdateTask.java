/*
 * Chooses which doodle the home fragment shows from a doodle response and its list state. An id of
 * -1 restores the bundled logo. A picMeasure of 1 shows the regular picture with the first flag
 * false, and 2 shows the big picture with it true. Any other picMeasure, including null, sets the
 * bundled logo only if no doodle has loaded yet.
 */
package app.browser.ui;

import com.mivarex.browser.MainHomeFragment;
import com.mivarex.browser.R;
import com.mivarex.browser.core.data.DoodleResponseBean;
import com.mivarex.browser.data.ListDataUiState;

/**
 * 涂鸦更新处理
 */
public final class DoodleUpdateTask implements Runnable {
    public final DoodleResponseBean doodle;
    public final DoodleObserver fragmentHolder;
    public final ListDataUiState  state;
    
    public DoodleUpdateTask(DoodleResponseBean doodle,
                     DoodleObserver fragmentHolder,
                     ListDataUiState state) {
        this.doodle = doodle;
        this.fragmentHolder = fragmentHolder;
        this.state = state;
    }
    
    @Override
    public final void run() {
        int doodleId = doodle.getId();
        
        if (doodleId == -1) {
            MainHomeFragment fragment = fragmentHolder.getFragment();
            // The default flag comes from getDefaultData() and counts as false when null; the
            // first three branches pass it the same way.
            Boolean defaultData = state.getDefaultData();
            boolean isDefault = defaultData != null ? defaultData.booleanValue() : false;
            fragment.changeDoodle(false, R.drawable.bg_browser_sou_logo_home, isDefault);
        } else {
            Integer picMeasure = doodle.getPicMeasure();
            // The null check comes before comparing to 1, because comparing a null Integer with an
            // int would throw when unboxing.
            if (picMeasure != null && picMeasure == 1) {
                MainHomeFragment fragment = fragmentHolder.getFragment();
                String picUrl = doodle.getPicUrl();
                Boolean defaultData = state.getDefaultData();
                boolean isDefault = defaultData != null ? defaultData.booleanValue() : false;
                fragment.changeDoodle(false, picUrl, isDefault);
            } else {
                // Here picMeasure is null or not 1; only exactly 2 selects the big picture URL.
                Integer mPicMeasure = doodle.getPicMeasure();
                if (mPicMeasure != null && mPicMeasure == 2) {
                    MainHomeFragment fragment = fragmentHolder.getFragment();
                    String picUrl = doodle.getBigPicUrl();
                    Boolean defaultData = state.getDefaultData();
                    boolean isDefault = defaultData != null ? defaultData.booleanValue() : false;
                    fragment.changeDoodle(true, picUrl, isDefault);
                } else {
                    // For an unknown or null picMeasure, a doodle that has already loaded is kept.
                    // Otherwise the logo is set with the default flag forced to true.
                    MainHomeFragment fragment = fragmentHolder.getFragment();
                    if (!fragment.getDoodleLoaded()) {
                        fragment.changeDoodle(false, R.drawable.bg_browser_sou_logo_home, true);
                    }
                }
            }
        }
    }
}
