package app.bookmark;

import java.util.List;

/**
 * 混合类型适配
 */
public final class MixedItemAdapter extends b.g.a.h {
    public MixedItemAdapter(HistoryNotesFragment fragment, List list) {
        super(list, 0, null, 6);
    }
    
    /**
     * String items use view type 1, and every other item uses 0.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = this.a_4.get(position);
        return item instanceof String ? 1 : 0;
    }
}
