/*
 * Multi-type adapter that gives String items view type 1 and every other item view type 0.
 */
package app.bookmark;

import java.util.List;

/**
 * 混合类型适配
 */
public final class MixedItemAdapter extends com.drakeet.multitype.MultiTypeAdapter {
    public MixedItemAdapter(HistoryNotesFragment fragment, List list) {
        super(list);
    }
    
    @Override
    public int getItemViewType(int position) {
        Object item = getItems().get(position);
        return item instanceof String ? 1 : 0;
    }
}
