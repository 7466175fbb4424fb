/*
 * Sends content from a ShareInfo to WeChat through the WeChat open SDK. The shared IWXAPI in the
 * companion is created and registered on the first share call. After that, each call checks the
 * API and the installation, builds one WXMediaMessage wrapped in a SendMessageToWX.Req, and lets a
 * local function chosen by shareInfo.type attach the media object and send it. Image shares finish
 * asynchronously in a Glide callback, while every other type sends at once, and most attach the
 * fixed app-icon thumbnail from setThumbnail.
 */
package app.share

import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.mivarex.browser.R
import com.mivarex.browser.share.WechatRegisterReceiver
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXMusicObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import common.util.BrowserUtils
import com.blankj.utilcode.util.ToastUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

class WechatShare : ShareHandler {
    companion object {
        /**
         * Shared by every WechatShare in the process; it stays null until the first share() call
         * creates it.
         */
        @JvmField
        var api: IWXAPI? = null
    }

    override fun getPackageName(): String = "com.tencent.mm"

    override fun share(context: Context, shareInfo: ShareInfo, action: ((Boolean) -> Unit)?) {
        // Double-checked creation: the outer check skips locking once api exists, and the inner
        // check stops a thread that waited on the lock from creating and registering a second
        // time.
        if (api == null) {
            synchronized(this@WechatShare) {
                if (api == null) {
                    api = WXAPIFactory.createWXAPI(
                        context.applicationContext,
                        "YOUR_WECHAT_APP_ID", true
                    )
                    api?.registerApp("YOUR_WECHAT_APP_ID")
                    // The receiver for ACTION_REFRESH_WXAPP is registered on the application
                    // context only together with creating the API, so it is registered once per
                    // created api.
                    context.applicationContext.registerReceiver(
                        WechatRegisterReceiver(),
                        IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP)
                    )
                }
            }
        }
        // sharing needs a ready api and an installed WeChat
        val sdkReady = if (api == null) {
            Log.e("ShareWithWechat", "share: wechat api is null")
            false
        } else if (BrowserUtils.isAppInstalled("com.tencent.mm")) {
            true
        } else {
            BrowserUtils.showAppNotInstalled(this, context)
            false
        }
        if (!sdkReady) return
        val tempWX = api!!
        // Scene 1 is refused with a short toast when the installed WeChat reports a
        // wxAppSupportAPI below this threshold; other scenes skip the check.
        if (shareInfo.scene == 1 && tempWX.wxAppSupportAPI < 553779201) {
            ToastUtils.showShort("当前微信版本不支持分享到朋友圈")
            return
        }
        val filesDir: File? = context.externalCacheDir
        val msg = WXMediaMessage()
        val wxMessage = SendMessageToWX.Req()
        msg.title = shareInfo.title
        msg.description = shareInfo.desc
        wxMessage.scene = shareInfo.scene
        wxMessage.message = msg
        // The transaction id is the type followed by the current millis, so type "img" at 1234 ms
        // gives "img1234"; a null type gives just "1234".
        wxMessage.transaction =
            shareInfo.type?.let { it + System.currentTimeMillis() }
                ?: System.currentTimeMillis().toString()
        // Sends nothing when imageUrl is empty; otherwise the request is sent only from Glide's
        // ready callback, so a failed load sends nothing either.
        fun shareImage() {
            if (shareInfo.imageUrl.isEmpty()) {
                Log.e("ShareWithWechat", "shareImage: image url is empty")
                return
            }
            Glide.with(context)
                .asBitmap()
                .load(shareInfo.imageUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The full bitmap becomes the image payload, while a 150x150 copy serves
                        // only as the thumbnail.
                        val wxImageObject = WXImageObject(resource)
                        msg.mediaObject = wxImageObject
                        val bmp = Bitmap.createScaledBitmap(
                            resource,
                            150,
                            150,
                            true
                        )
                        // compress the thumbnail as JPEG, lowering the quality until it is at most 32 KB
                        var bitmapBytes: ByteArray? = null
                        var output: ByteArrayOutputStream? = null
                        try {
                            output = ByteArrayOutputStream()
                            var quality = 100
                            bmp.compress(Bitmap.CompressFormat.JPEG, 100, output)
                            // Integer division lets the loop stop once the size is below 33 * 1024
                            // bytes. Quality steps through 90, 80 … 10, and reaching 0 breaks out,
                            // keeping the quality-10 bytes even if they are still larger.
                            while (output.size() / 1024 > 32) {
                                quality -= 10
                                if (quality <= 0) break
                                output.reset()
                                bmp.compress(Bitmap.CompressFormat.JPEG, quality, output)
                            }
                            bitmapBytes = output.toByteArray()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("bitmapUtils", "compressBitmap: error message " + e.message)
                        } finally {
                            if (output != null) {
                                try {
                                    output.close()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // bitmapBytes stays null if compression threw, which triggers the default
                        // thumbnail below.
                        msg.thumbData = bitmapBytes
                        // Recycled only after its bytes were copied out, since the message holds
                        // the byte array rather than this bitmap.
                        bmp.recycle()
                        if (msg.thumbData == null) {
                            // if get thumb data failed,then set a default thumb
                            setThumbnail(context, msg)
                        }
                        tempWX.sendReq(wxMessage)
                    }
                })
        }

        // Web page, music, video and file shares differ only in which object receives shareBody;
        // each then gets the default thumbnail before sending.
        fun shareWebpage() {
            val wxWebpageObject =
                WXWebpageObject()
            wxWebpageObject.webpageUrl = shareInfo.shareBody
            msg.mediaObject = wxWebpageObject
            setThumbnail(context, msg)
            tempWX.sendReq(wxMessage)
        }

        fun shareMusic() {
            val wxMusicObject =
                WXMusicObject()
            wxMusicObject.musicUrl = shareInfo.shareBody
            msg.mediaObject = wxMusicObject
            setThumbnail(context, msg)
            tempWX.sendReq(wxMessage)
        }

        fun shareVideo() {
            val wxVideoObject =
                WXVideoObject()
            wxVideoObject.videoUrl = shareInfo.shareBody
            msg.mediaObject = wxVideoObject
            setThumbnail(context, msg)
            tempWX.sendReq(wxMessage)
        }

        fun shareFile() {
            val wxFileObject =
                WXFileObject()
            wxFileObject.filePath = shareInfo.shareBody
            msg.mediaObject = wxFileObject
            setThumbnail(context, msg)
            tempWX.sendReq(wxMessage)
        }

        // shareBody becomes the mini program path, miniProgramId its userName, and the type is
        // fixed to the release build.
        fun shareMiniProgram() {
            val minProgramObj = WXMiniProgramObject()
            minProgramObj.webpageUrl = shareInfo.webpageUrl
            minProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
            minProgramObj.userName = shareInfo.miniProgramId
            minProgramObj.path = shareInfo.shareBody

            msg.mediaObject = minProgramObj
            setThumbnail(context, msg)
            tempWX.sendReq(wxMessage)
        }

        // Text shares carry no thumbnail at all.
        fun shareText() {
            val textObj =
                WXTextObject()
            textObj.text = shareInfo.shareBody
            msg.mediaObject = textObj
            tempWX.sendReq(wxMessage)
        }
        // A type not listed here, including null, sends nothing and gives no feedback.
        when (shareInfo.type) {
            "webpage" -> shareWebpage()
            "img" -> shareImage()
            "music" -> shareMusic()
            "video" -> shareVideo()
            "file" -> shareFile()
            "text" -> shareText()
            "miniProgram" -> shareMiniProgram()
        }
    }

    /**
     * Overwrites any thumbData with the bundled drawable scaled to 150x150 and encoded as PNG, for
     * which Android ignores the quality argument.
     */
    fun setThumbnail(context: Context, msg: WXMediaMessage) {
        val srcBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.myweb)
        val resizeBitmap = Bitmap.createScaledBitmap(
            srcBitmap,
            150, 150, true
        )
        // createScaledBitmap may return the source itself when it is already 150x150, so the
        // source is recycled only when a new bitmap was made.
        if (srcBitmap != resizeBitmap) srcBitmap.recycle()
        val output = ByteArrayOutputStream()
        resizeBitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
        resizeBitmap.recycle()
        val byteArray = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        msg.thumbData = byteArray
    }
}
