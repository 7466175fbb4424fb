// Stand-in for the scan kit vendor's result layer (vendor.scan.kit.widget, closed, not served): it
// marks each found code with a circle at the centre of its points, and a tap inside a circle picks
// that code.
package vendor.scan.kit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.scanlib.model.ScanResultWithDetect;

import java.util.ArrayList;
import java.util.List;

import vendor.scan.kit.model.Highlight;

public class ResultView extends View {
    public List<Highlight> highlights = new ArrayList<>();
    public List<ScanResultWithDetect> resultWithDetects = new ArrayList<>();
    private DetectTouchListener detectTouchListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ResultView(Context context) {
        super(context);
        paint.setColor(Color.GREEN);
    }

    public void setDetectTouchListener(DetectTouchListener listener) {
        detectTouchListener = listener;
    }

    /** Null clears the marks. */
    public void setResultWithDetects(List<ScanResultWithDetect> results) {
        highlights.clear();
        resultWithDetects.clear();
        if (results != null) {
            float radius = 24 * getResources().getDisplayMetrics().density;
            for (ScanResultWithDetect result : results) {
                resultWithDetects.add(result);
                List<Point> points = result.points;
                if (points == null || points.isEmpty()) {
                    continue;
                }
                float x = 0;
                float y = 0;
                for (Point point : points) {
                    x += point.x;
                    y += point.y;
                }
                highlights.add(new Highlight(x / points.size(), y / points.size(), radius, result));
            }
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Highlight highlight : highlights) {
            canvas.drawCircle(highlight.x, highlight.y, highlight.radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || detectTouchListener == null) {
            return !highlights.isEmpty();
        }
        for (Highlight highlight : highlights) {
            if (highlight.contains(event.getX(), event.getY())) {
                detectTouchListener.onDetectTouched(highlight.result);
                return true;
            }
        }
        return !highlights.isEmpty();
    }
}
