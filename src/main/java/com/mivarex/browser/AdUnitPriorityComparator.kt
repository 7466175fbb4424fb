/*
 * Orders ad units by ascending priority, lowest value first; all four instances compare the same
 * way.
 */
package com.mivarex.browser

import com.mivarex.browser.data.AdUnit

class AdUnitPriorityComparator private constructor(private val type: Int) : Comparator<AdUnit> {

    override fun compare(o1: AdUnit, o2: AdUnit): Int {
        // The subtraction is negative when o1 has the smaller priority; for example, 1 against 3
        // gives -2.
        return o1.priority - o2.priority
    }

    companion object {
        val FORYOU_COMPARATOR = AdUnitPriorityComparator(0)

        val NON_FORYOU_COMPARATOR = AdUnitPriorityComparator(1)

        val DETAIL_BOTTOM_COMPARATOR = AdUnitPriorityComparator(2)

        val DETAIL_RELATED_COMPARATOR = AdUnitPriorityComparator(3)
    }
}
