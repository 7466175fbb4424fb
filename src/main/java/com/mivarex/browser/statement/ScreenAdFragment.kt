package com.mivarex.browser.statement

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsEntity
import app.analytics.BrowserAnalytics
import app.ui.binding.LoadingStateBinding as FragmentScreenAdBinding
import b.a.a.statement.AdCountdownTimer
import com.mivarex.browser.R
import com.mivarex.browser.data.ScreenAd
import com.bumptech.glide.Glide
import common.util.BrowserUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import unnamed.ScreenAdClickListener

class ScreenAdFragment : Fragment() {
    lateinit var binding: FragmentScreenAdBinding
    var screenAd: ScreenAd? = null
    var hasStarted = false
    var finished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            screenAd = it.getParcelable<ScreenAd>("screenAd")
        }
    }

    var countDownTimer: CountDownTimer? = null
    private val totalDurationMs = 3000L
    private val intervalMs = 1000L
    /**
     * This is a count of ticks, not milliseconds: 3000 / 1000 = 3.
     */
    var remainingMillis: Long = totalDurationMs / intervalMs

    fun reportEvent(eventId: Long) {
        // Only 1970005 is reported as an impression; any other id is reported as a click.
        val trackerEntity = if(eventId == 1970005L){
            AnalyticsEntity("homepage_launch_ad_impression")
        }else{
            AnalyticsEntity("homepage_launch_ad_click")
        }
        BrowserAnalytics.reportPageEvent(eventId, trackerEntity, screenAd)
    }

    private val typeDefault = 1
    private val typeTwo = 2
    private val typeThree = 3
    /**
     * A null title falls back to ad_title_text, and a null or unknown type uses the default
     * animation.
     */
    fun updateAnimation(animTitle: String?, type: Int?){
        binding.loadingAnimation.cancelAnimation()
        binding.tvAdAnimTitle.text = if(animTitle == null)  getString(R.string.ad_title_text) else animTitle
        when(type){
            typeDefault -> binding.loadingAnimation.setAnimation("screen_anim_def.json")
            typeTwo -> binding.loadingAnimation.setAnimation("screen_anim_two.json")
            typeThree -> binding.loadingAnimation.setAnimation("screen_anim_three.json")
            else -> binding.loadingAnimation.setAnimation("screen_anim_def.json")
        }
        binding.loadingAnimation.playAnimation()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentScreenAdBinding.inflate(inflater, container, false)
        // The impression is reported on every view creation, including after the view is
        // recreated.
        reportEvent(1970005L)

        // 倒计时：总时长 totalDurationMs，间隔 intervalMs
        countDownTimer = AdCountdownTimer(this, totalDurationMs, intervalMs)
        // The error drawable is shown if picUrl fails to load.
        Glide.with(requireActivity()).load(screenAd?.picUrl).error(R.drawable.home_sdk_ad_corner_bg).into(binding.iconImage)
        if(screenAd?.isShowAd == 1){
            binding.tvAd.visibility = View.VISIBLE
        }

        // 事件处理 点击事件
        binding.loadingAnimation.setOnClickListener(ScreenAdClickListener(0, this))
        binding.tvTime.setOnClickListener(ScreenAdClickListener(1, this))


        // 动画样式
        if(screenAd?.jumpType == 3){
            updateAnimation(null, typeDefault)
        }else if(screenAd?.isShowAd == 1){
            updateAnimation(screenAd?.showAnimTitle ,screenAd?.showAnimType)
        }else{
            updateAnimation(null, typeDefault)

        }

        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
    }


    override fun onPause() {
        super.onPause()
        // Cancel the timer when fragment is paused
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
            remainingMillis = totalDurationMs / intervalMs
        }
    }

    override fun onResume() {
        super.onResume()
        // With no ad, the countdown is never started.
        if(screenAd == null){return}
        // Recreate the timer if it was released and the countdown has not finished
        if (countDownTimer == null) {
            // Once finished, no new timer is made, so nothing restarts after a pause.
            if(!finished){
                binding.tvTime.visibility = View.GONE
                countDownTimer = AdCountdownTimer(this, totalDurationMs, intervalMs)
            }
        }

        // 延时执行
        BrowserUtils.launch(Dispatchers.Main) {
            // 延迟 500毫秒执行
            delay(500)
            // countDownTimer is read after the delay. If the fragment was paused in the meantime,
            // it is null and nothing starts.
            countDownTimer?.start()
        }
    }




}
