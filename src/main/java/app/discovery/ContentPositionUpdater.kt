/*
 * Places the removal dialog's content panel above or below a tapped point, as a Runnable that the
 * dialog posts to that panel. It reads the point from a Ref shared with the dialog and stores a
 * threshold, based on the real screen height, in the dialog's maxTop. It then sets the panel's top
 * margin, background and card gravity for the chosen side and shows the panel. With a null point
 * it does nothing.
 */
package app.discovery

import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.blankj.utilcode.util.Utils
import kotlin.jvm.internal.Ref

    class ContentPositionUpdater(dialog: RecommendRemoveDialog, ref: Ref.ObjectRef<Point?>) : Runnable {
        @JvmField val d=dialog
        @JvmField val r=ref
        override fun run() {
            if (r.element != null) {   
                val binding = d.binding
                // The value stays -1 if no WindowManager is returned, which makes maxTop negative,
                // so every point falls into the above branch.
                var screenHeight: Int = -1
                val manager: WindowManager? =
                    Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                if (manager != null) {
                    val point = Point()
                    manager.defaultDisplay.getRealSize(point)
                    screenHeight = point.y
                }
                d.maxTop = screenHeight - binding.flContent.height - 284
                val i = d.maxTop

                // A y below 1, or at or past maxTop, goes above. Example: a screen of 2000 and a
                // panel of 400 give maxTop 1316. Then y 1400 goes above with top margin
                // 1400-400-60 = 940 for a 60 px status bar, and y 500 goes below with 500+64-60 =
                // 504.
                if (1 > r.element!!.y || i <= r.element!!.y) { //Show top
                    val top =
                        r.element!!.y - binding.flContent.height - d.getStatusBarHeight()
                    binding.flContent.setBackgroundResource(if (d.isRightPic) 2131230852 else 2131230850)
                    val lp = binding.flContent.layoutParams as LinearLayout.LayoutParams
                    lp.topMargin = top
                    binding.flContent.layoutParams = lp
                    val cardLp = binding.card.layoutParams as FrameLayout.LayoutParams
                    cardLp.gravity = Gravity.TOP
                    binding.card.layoutParams = cardLp
                } else {  //Show bottom
                    val top =
                        r.element!!.y + 40 + 24 - d.getStatusBarHeight()
                    binding.flContent.setBackgroundResource(if (d.isRightPic) 2131230853 else 2131230851)
                    val lp = binding.flContent.layoutParams as LinearLayout.LayoutParams
                    lp.topMargin = top
                    binding.flContent.layoutParams = lp
                    val cardLp = binding.card.layoutParams as FrameLayout.LayoutParams
                    cardLp.gravity = Gravity.BOTTOM
                    binding.card.layoutParams = cardLp
                    }
                    binding.flContent.visibility = View.VISIBLE
            }
        }
    }
