/*
 * Persists the default doodle once Glide finishes preloading its picture. It takes the doodle from
 * a successful ApiResult, serialises it to JSON with Gson and stores it under
 * SP_DEFAULT_DOODLE_BEAN in SPUtils. The doodle is stored on both a finished and a failed load,
 * but only a finished load sets downloadSuccess to true first.
 */
package com.mivarex.browser.utils

import android.graphics.drawable.Drawable
import android.util.Log
import app.result.ApiResult
import com.blankj.utilcode.util.SPUtils
import com.mivarex.browser.core.data.DoodleResponse
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson

private const val TAG = "GetConfigUtils"

/**
 * Stores the default doodle once its picture has been preloaded, marking it as downloaded on success.
 */
class DoodleImageListener(val result: ApiResult<DoodleResponse>) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        (result as ApiResult.ResultSuccess<DoodleResponse>).value!!.doodle!!.downloadSuccess = true

        // Serialised after the flag is set, so the stored JSON carries downloadSuccess as true.
        val defaultDoodleBean =
            Gson().toJson((result as ApiResult.ResultSuccess<DoodleResponse>).value!!.doodle)
        Log.d(TAG, "setLocalDoodle = $defaultDoodleBean")
        SPUtils.getInstance().put(SP_DEFAULT_DOODLE_BEAN, defaultDoodleBean)

        // Returning false lets Glide go on notifying the target as usual instead of treating the
        // event as handled here.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {

        // Stored even though the picture failed, with downloadSuccess left as it was received.
        val defaultDoodleBean =
            Gson().toJson((result as ApiResult.ResultSuccess<DoodleResponse>).value!!.doodle)
        Log.d(TAG, "setLocalDoodle = $defaultDoodleBean")
        SPUtils.getInstance().put(SP_DEFAULT_DOODLE_BEAN, defaultDoodleBean)

        return false
    }


}
