/*
 * Parcelable, cloneable holder of one mutable name. Equality and hashing use only that name, so
 * two instances with equal names match as keys. Changing name after inserting into a hash
 * collection changes its hash.
 */
package app.analytics

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class AnalyticsEntity(
        var name: String
) : Parcelable, Cloneable {
    public override fun clone(): Any = super.clone()

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is AnalyticsEntity -> false
            name != other.name -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        return name.hashCode()

    }

    override fun toString(): String {
        return "AnalyticsExposureClickEntity(name=$name)"
    }
}
