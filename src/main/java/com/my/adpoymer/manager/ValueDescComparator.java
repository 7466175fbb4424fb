/*
 * Sorts map entries by their integer value, largest first.
 */
package com.my.adpoymer.manager;

import java.util.Comparator;
import java.util.Map;

/**
 * 倒序排列
 */
public class ValueDescComparator implements Comparator<Map.Entry<String, Integer>> {

    public final BaseAdManager manager;

    public ValueDescComparator(BaseAdManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
        // Reversed subtraction: values 3 and 7 give 7 - 3 = 4, so 7 sorts first.
        return o2.getValue() - o1.getValue();
    }


}
