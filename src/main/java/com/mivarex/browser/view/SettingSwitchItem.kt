/*
 * Builds a settings row whose icon shows the on/off state of a boolean stored in SettingsStore
 * under a key. The constructor inflates the row layout into itself and reads the title, key,
 * default value and description from XML attributes. It then loads the stored value into switchOn
 * and draws the matching icon. Clicks on the icon go to a SettingSwitchClickListener given this
 * view. setKey rebinds the row to another key later.
 */
package com.mivarex.browser.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.analytics.BrowserAnalytics
import app.browser.scroll.SettingSwitchClickListener
import app.settings.SettingsStore
import com.mivarex.browser.R
import kotlin.jvm.JvmOverloads

class SettingSwitchItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {


    @JvmField
    val maxTitleLength: Int = 20

    /**
     * Because the layout is inflated with this as parent and attached, the returned root is this
     * item itself, so lookups search its children.
     */
    @JvmField
    var mView: View =
        View.inflate(context, R.layout.setting_item_switch, this)

    @JvmField
    var switchOn: Boolean = true

    @JvmField
    var defaultValue: Boolean = true

    @JvmField
    var key: String? = null

    @JvmField
    var showDescription: Boolean = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingSwitchItem)

        var title = typedArray.getString(R.styleable.SettingSwitchItem_title)
        if (!title.isNullOrEmpty()) {
            // Titles longer than the limit plus the ellipsis are cut and get "..." appended
            if (title.length > maxTitleLength + 3) {
                // With the limit of 20, a 23-character title stays whole, while a 24-character one
                // becomes its first 20 characters plus "...", giving 23.
                title = title.substring(0, maxTitleLength) + "..."
            }
            val titleTV = mView.findViewById<TextView>(R.id.tv_title)
            titleTV.text = title
        }
        key = typedArray.getString(R.styleable.SettingSwitchItem_key)
        defaultValue = typedArray.getBoolean(R.styleable.SettingSwitchItem_default_value, true)
        showDescription = typedArray.getBoolean(R.styleable.SettingSwitchItem_show_description, false)
        if (!key.isNullOrEmpty()) {
            // With no key, switchOn keeps its initial true, whatever default_value says.
            switchOn = SettingsStore.getInstance().getBoolean(key!!,defaultValue)
        }
        if (showDescription) {
            val description = typedArray.getString(R.styleable.SettingSwitchItem_description)
            mView.findViewById<TextView>(R.id.tv_description).text = description
            mView.findViewById<TextView>(R.id.tv_description).visibility = View.VISIBLE
        }
        updateIcon()
        // Recycled only after the last attribute read above.
        typedArray.recycle()
        mView.findViewById<ImageView>(R.id.switch_icon).setOnClickListener(
            SettingSwitchClickListener(
                this
            )
        )
    }

    fun reportClick(name: String) {
        BrowserAnalytics.sendEvent(1970057L, mutableMapOf<String, Any>().apply {
            put("name", name)
        })
    }

    fun setKey(key: String) {
        Log.d("switch_key","key:$key")
        this.key = key
        // The stored value wins; defaultValue applies only when the key has no entry.
        switchOn = SettingsStore.getInstance().getBoolean(this.key!!,defaultValue)
        updateIcon()
    }

    /**
     * Shows whatever switchOn holds, so callers must update switchOn before calling this.
     */
    fun updateIcon() {
        if (switchOn) {
            mView.findViewById<ImageView>(R.id.switch_icon).setImageResource(R.drawable.switch_on)
        } else {
            mView.findViewById<ImageView>(R.id.switch_icon).setImageResource(R.drawable.switch_off)
        }
    }
}
