/*
 * Gives typed reads and writes over one SharedPreferences file through a lazily created singleton,
 * built from the application that Utils.getApp returns. Every put uses apply, so a read right
 * afterwards already sees the new value in memory, while the disk write may still be pending.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

/**
 * The app's settings. They live in the same preferences file as utilcodex's SPUtils.getInstance(),
 * so a key written through either one is read back through the other.
 */
class SettingsStore private constructor(context: Context) {

    val sp: SharedPreferences = context.getSharedPreferences("spUtils", Context.MODE_PRIVATE)

    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = sp.getBoolean(key, defaultValue)

    /**
     * Numeric reads default to -1 rather than 0, so an absent key differs from a stored 0 unless
     * -1 itself was stored.
     */
    @JvmOverloads
    fun getInt(key: String, defaultValue: Int = -1): Int = sp.getInt(key, defaultValue)

    @JvmOverloads
    fun getLong(key: String, defaultValue: Long = -1L): Long = sp.getLong(key, defaultValue)

    @JvmOverloads
    fun getFloat(key: String, defaultValue: Float = -1f): Float = sp.getFloat(key, defaultValue)

    /**
     * putString with a null value removes the key, so such a key reads back as defaultValue. The
     * elvis only guards the platform's nullable return.
     */
    @JvmOverloads
    fun getString(key: String, defaultValue: String = ""): String = sp.getString(key, defaultValue) ?: defaultValue

    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    fun putLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    fun putString(key: String, value: String?) = sp.edit().putString(key, value).apply()

    fun remove(key: String) = sp.edit().remove(key).apply()

    companion object {
        @Volatile
        private var instance: SettingsStore? = null

        @JvmStatic
        fun getInstance(): SettingsStore = instance ?: synchronized(this) {
            instance ?: SettingsStore(Utils.getApp()).also { instance = it }
        }
    }
}
