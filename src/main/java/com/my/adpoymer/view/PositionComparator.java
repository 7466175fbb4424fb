package com.my.adpoymer.view;

import java.util.Comparator;

/**
 * This comparator sorts ItemInfo objects by their position.
 */
public final class PositionComparator implements Comparator<LazyViewPager.ItemInfo> {
    /**
     * Sorts in ascending order of position. The subtraction assumes positions are close enough
     * together that the difference cannot overflow an int.
     */
    @Override
    public int compare(LazyViewPager.ItemInfo lhs, LazyViewPager.ItemInfo rhs) {
        return lhs.position - rhs.position;
    }
}
