/*
 * Marked for API level 17, it installs a round-rect drawer that calls Canvas.drawRoundRect
 * directly.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Draws round rects directly with the canvas on API 17.
 */
@ApiLevel(17)
public class RoundRectCanvasApi17 extends ApiCompatBase {

    @Override
    public void initStatic() {
        // Overwrites the shared static drawer; the single radius is used for both the x and y
        // corners.
        RoundRectCompat.sRoundRectDrawer = new RoundRectCompat.RoundRectDrawer() {
            @Override
            public void drawRoundRect(Canvas canvas, RectF rectF, float radius, Paint paint) {
                canvas.drawRoundRect(rectF, radius, radius, paint);
            }

        };
    }
}
