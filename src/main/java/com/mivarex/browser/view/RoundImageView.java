/*
 * Draws the image view into an offscreen bitmap, then erases each corner outside a quarter-ellipse
 * with a DST_OUT paint before copying the bitmap to the real canvas. Corner radii come from layout
 * attributes or, when built without attributes, from a default scaled by screen density.
 * cornersEnabled switches only the two top corners; the two bottom corners are always cut.
 */
package com.mivarex.browser.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.mivarex.browser.R;

public class RoundImageView extends AppCompatImageView {
    public Paint bitmapPaint;
    public Paint cornerPaint;
    /**
     * Default radius in raw pixels, scaled by density only when there are no attributes, e.g. 36
     * at density 3 becomes 108, while the attribute path uses an unscaled 36 px as its fallback.
     */
    public int cornerX = 2 * 18;
    public int cornerY = 2 * 18;

    public Boolean cornersEnabled = true;

    public RoundImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RoundAngleImageView);
            cornerX = typedArray.getDimensionPixelSize(2, cornerX);
            cornerY = typedArray.getDimensionPixelSize(1, cornerY);
            cornersEnabled = typedArray.getBoolean(0, true);
            typedArray.recycle();
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            cornerX = (int) ((float) cornerX * density);
            cornerY = (int) ((float) cornerY * density);
        }
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        // DST_OUT clears destination pixels wherever this paint draws, so its white color never
        // shows and only its coverage matters.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

    @Override
    public void draw(Canvas canvas) {
        if (getWidth() <= 0 || getHeight() <= 0)
            return;

        // A fresh bitmap is needed so the erase acts on this view's pixels alone and not on
        // whatever the parent has already drawn below it.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

        Canvas bitmapCanvas = new Canvas(bitmap);

        super.draw(bitmapCanvas);

        if (cornersEnabled) {
            Path path = new Path();
            path.moveTo(0, cornerY);
            path.lineTo(0, 0);
            path.lineTo(cornerX, 0);
            // With cornerX and cornerY at 36 the oval box is 0..72, and the arc starting at -90
            // and sweeping -90 runs from (36,0) to (0,36); closing the path fills the square
            // corner outside that curve.
            path.arcTo(new RectF(0, 0, cornerX * 2, cornerY * 2), -90, -90);
            path.close();
            bitmapCanvas.drawPath(path, this.cornerPaint);

            path = new Path();
            path.moveTo(getWidth(), cornerY);
            path.lineTo(getWidth(), 0);
            path.lineTo(getWidth() - cornerX, 0);
            path.arcTo(new RectF(getWidth() - cornerX * 2, 0, getWidth(), 0 + cornerY * 2), -90, 90);
            path.close();
            bitmapCanvas.drawPath(path, this.cornerPaint);
        }

        Path path2 = new Path();
        path2.moveTo(0, getHeight() - cornerY);
        path2.lineTo(0, getHeight());
        path2.lineTo(cornerX, getHeight());
        path2.arcTo(new RectF(0, getHeight() - cornerY * 2, cornerX * 2, getHeight()), 90, 90);
        path2.close();
        bitmapCanvas.drawPath(path2, this.cornerPaint);

        Path path3 = new Path();
        path3.moveTo(getWidth() - cornerX, getHeight());
        path3.lineTo(getWidth(), getHeight());
        path3.lineTo(getWidth(), getHeight() - cornerY);
        path3.arcTo(new RectF(getWidth() - cornerX * 2, getHeight() - cornerY * 2, getWidth(), getHeight()), 0, 90);
        path3.close();
        bitmapCanvas.drawPath(path3, this.cornerPaint);

        // A null xfermode means normal source-over drawing, so the erased corners stay transparent
        // on the real canvas.
        canvas.drawBitmap(bitmap, 0, 0, this.bitmapPaint);

        // The bitmap is created and recycled on every draw and is never kept between frames.
        bitmap.recycle();
    }
}
