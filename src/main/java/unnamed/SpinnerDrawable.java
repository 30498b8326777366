/*
 * Draws a spinner of twelve capsule-shaped spokes around the centre of its bounds and turns it in
 * 30-degree steps. An endless ValueAnimator calls onAnimationUpdate, which snaps its value into
 * rotation and invalidates, so draw repaints at the new angle. The spoke path is rebuilt only when
 * the bounds size changes.
 */
package unnamed;

import com.scwang.smart.drawable.PaintDrawable;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import androidx.annotation.NonNull;

public class SpinnerDrawable extends PaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    public ValueAnimator animator;
    //上次绘制时的宽高
    public int lastWidth = 0;
    public int lastHeight = 0;
    public int rotation = 0;
    /**
     * This is both the angle between spokes and the rotation step: 12 spokes times 30 degrees make
     * a full circle.
     */
    private final static int num = 30;
    //效果路径，核心工作所在
    public Path spokePath = new Path();

    public SpinnerDrawable() {
        // The value counts from 30 to 3600 over ten seconds, which is ten turns per cycle, and the
        // null interpolator makes it grow linearly.
        animator = ValueAnimator.ofInt(num, 360 * 10);
        animator.setDuration(10000); //时间
        animator.setInterpolator(null);
        //无限重复
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }


    @Override
    public void draw(@NonNull Canvas canvas) {
        //根据宽高计算辐条路径
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // Spoke thickness scales with width and is at least 1 px. A width of 220 gives radius 10,
        // so the spoke runs from x=170 to x=210.
        float radius = Math.max(1, width / 22f);
        // lastWidth and lastHeight start at 0, so the first draw with a nonzero size builds the
        // path.
        if (lastWidth != width || lastHeight != height) {
            spokePath.reset();
            spokePath.addCircle(width - radius, height / 2f, radius, Path.Direction.CW);
            spokePath.addRect(width - 5 * radius, height / 2f - radius, width - radius, height / 2f + radius, Path.Direction.CW);
            spokePath.addCircle(width - 5 * radius, height / 2f, radius, Path.Direction.CW);
            lastWidth = width;
            lastHeight = height;
        }
        canvas.save();
        canvas.rotate(rotation, width / 2f, height / 2f);
        for (int i = 0; i < 12; i++) {
            // Each spoke is drawn after one more 30-degree turn, and its alpha rises from 85 at
            // i=0.
            mPaint.setAlpha((i + 5) * 17); //透明度
            canvas.rotate(num, width / 2f, height / 2f);
            canvas.drawPath(spokePath, mPaint);
        }

        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    /**
     * A value of 47 becomes 47/30*30 = 30, so the spinner jumps one whole spoke at a time instead
     * of turning smoothly.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        //计算角度使其能够达到按固定角度形式转动
        rotation = (Integer) animation.getAnimatedValue() / num * num;
        //更新绘制
        invalidateSelf();
    }

    //开始
    @Override
    public void start() {
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    //停止时移除监听并取消动画
    @Override
    public void stop() {
        if (animator.isRunning()) {
            // Listeners are removed before cancel, so no further updates reach this drawable once
            // it is stopped.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
