/*
 * Data-binding adapters that let layout attributes drive Glide image loading, text with a
 * fallback, and a settings switch's key. Each function is picked by the attribute names in its
 * annotation.
 */
@file:JvmName("BindingAdaptersKt")

package app.browser.ui

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.browser.scroll.RoundCornerTransformation
import com.mivarex.browser.R
import com.mivarex.browser.view.SettingSwitchItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.makeramen.roundedimageview.RoundedImageView

/**
 * Loads the string with Glide into the rounded view and shows mine_logo until the load finishes.
 */
@BindingAdapter("mineImageSource")
fun loadRoundedImage(imageView: RoundedImageView, roundedImage: String?) {
    Glide.with(imageView.context)
        .load(roundedImage)
        .placeholder(R.drawable.mine_logo)
        .into(imageView)
}

/**
 * With requireAll = false, any subset of these attributes can be set. Unset drawables arrive as
 * null, and an unset cornerRadius arrives as 0f, which is passed to all four corners.
 */
@BindingAdapter("imgUrl", "placeholder", "error", "cornerRadius", requireAll = false)
fun loadImageWithPlaceholder(view: ImageView, imgUrl: String?, placeholder: Drawable?, error: Drawable?, cornerRadius: Float) {
    Glide.with(view.context)
        .load(imgUrl)
        .placeholder(placeholder)
        .apply(RequestOptions.bitmapTransform(
            RoundCornerTransformation(view.context,cornerRadius,cornerRadius,cornerRadius,cornerRadius)))
        .error(error)
        .into(object : ImageViewTarget<Drawable>(view) {
            // A non-null error drawable is shown centred without scaling. When it is null, only
            // the superclass handling runs.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                errorDrawable?.let {
                    view.scaleType = ImageView.ScaleType.CENTER
                    view.setImageDrawable(errorDrawable)
                }
            }

            // The placeholder gets the same CENTER treatment as the error drawable, so small icons
            // are not stretched while loading.
            override fun onLoadStarted(placeholder: Drawable?) {
                super.onLoadStarted(placeholder)
                placeholder?.let {
                    view.scaleType = ImageView.ScaleType.CENTER
                    view.setImageDrawable(placeholder)
                }
            }

            // Left empty so the target never sets the drawable on its own. The callbacks here set
            // the drawable together with its scale type.
            override fun setResource(resource: Drawable?) {
            }

            // Only the loaded image is shown with CENTER_CROP, so it fills the view, unlike the
            // centred placeholder and error.
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                super.onResourceReady(resource, transition)
                view.scaleType = ImageView.ScaleType.CENTER_CROP
                view.setImageDrawable(resource)
            }

        })

}

/**
 * Both attributes are required. A null or empty text falls back to textDefault.
 */
@BindingAdapter("textSource", "textDefault")
fun setTextOrDefault(textView: TextView, text: String?, defaultText: String) {
    if (text.isNullOrEmpty()){
        textView.text = defaultText
    }else{
        textView.text = text
    }
}

/**
 * Hands the switch_key attribute to SettingSwitchItem.setKey.
 */
@BindingAdapter("switch_key")
fun setSwitchKey(item: SettingSwitchItem, key: String) {
    item.setKey(key)
}
