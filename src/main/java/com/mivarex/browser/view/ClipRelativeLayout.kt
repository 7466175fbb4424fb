/*
 * Clips all children of this RelativeLayout to a shape with rounded top corners and square bottom
 * corners. The first dispatchDraw builds the outline from the current width, height and
 * cornerRadius and caches it in clipPath. Each draw then clips the canvas to that outline before
 * the superclass draws the children.
 */
package com.mivarex.browser.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.util.Log
import android.widget.RelativeLayout

import common.util.BrowserUtils

class ClipRelativeLayout(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(
    context, attrs
) {
    private val logTag = "ClipRelativeLayout"

    /**
     * Radius in pixels, read only when the path is first built, so changing it after the first
     * draw has no effect.
     */
    var cornerRadius = BrowserUtils.dp2px(30f)

    private var clipPath: Path? = null

    override fun dispatchDraw(canvas: Canvas) {
        Log.i(logTag, "dispatchDraw: ")

        // The path is built only once, so a later resize keeps the first size's outline. For
        // example, width 300 and radius 90 give a top edge from x 90 to 210 and a right arc in the
        // box 210..300 by 0..180.
        if (clipPath == null) {
            clipPath=Path()
            clipPath?.apply {
                // 起点，左上角
                moveTo(cornerRadius.toFloat(), 0f)

                // 向右划线
                lineTo(width - cornerRadius.toFloat(), 0f)

                // 顺时针画弧形
                addArc(
                    width - cornerRadius * 2f, 0f, width.toFloat(),
                    cornerRadius * 2f, 270f, 90f
                )

                // 向下划线
                lineTo(width.toFloat(), height.toFloat())

                // 向左划线
                lineTo(0f, height.toFloat())

                // 向上划线
                lineTo(0f, cornerRadius.toFloat())

                // 顺时针画弧形
                addArc(
                    0f,
                    0f,
                    cornerRadius * 2f,
                    cornerRadius * 2f,
                    180f,
                    90f
                )

                // 向右划线回到起点
                lineTo(width - cornerRadius.toFloat(), 0f)

                // 闭合多边
                close()
            }
        }

        // The clip is set before the children draw, so it applies to them.
        clipPath?.let {
            canvas?.clipPath(it)
        }
        super.dispatchDraw(canvas)
    }


}
