/*
 * Creator callbacks for LazyViewPager.SavedState. createFromParcel rebuilds a state from the
 * parcel using the supplied class loader, and newArray allocates a typed array of the requested
 * size.
 */
package com.my.adpoymer.view;

import android.os.Parcel;

import androidx.core.os.ParcelableCompatCreatorCallbacks;

public final class LazyViewPagerSavedStateCreator implements ParcelableCompatCreatorCallbacks<LazyViewPager.SavedState> {
    @Override
    public LazyViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new LazyViewPager.SavedState(in, loader);
    }

    @Override
    public LazyViewPager.SavedState[] newArray(int size) {
        return new LazyViewPager.SavedState[size];
    }
}
