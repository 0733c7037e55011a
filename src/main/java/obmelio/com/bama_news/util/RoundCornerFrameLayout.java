package obmelio.com.bama_news.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout drawn inside a rounded rectangle: its background and children are clipped to
 * corners of CORNER_RADIUS_DP.
 */
public class RoundCornerFrameLayout extends FrameLayout {

    private static final float CORNER_RADIUS_DP = 8f;

    private final Path path = new Path();
    private float radius;

    public RoundCornerFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public RoundCornerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoundCornerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        radius = CORNER_RADIUS_DP * context.getResources().getDisplayMetrics().density;
        // Without this a layout with no background skips draw() and only dispatchDraw runs.
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset();
        path.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
