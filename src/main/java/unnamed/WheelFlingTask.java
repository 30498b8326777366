/*
 * Performs one tick of a fling on a WheelView and is meant to be run repeatedly as a TimerTask.
 * The first run clamps the velocity to ±2000. Each later run scrolls by velocity/100, bounces off
 * the ends when looping is off, moves the speed 20 toward zero and sends message 1000 to the
 * view's handler. Once the speed is at most 20, the tick calls cancelFuture and sends message 2000
 * instead.
 */
package unnamed;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class WheelFlingTask extends TimerTask {
    private final WheelView wheelView;
    private final float initialVelocity;
    /**
     * Integer.MAX_VALUE marks "not started yet", and the first run replaces it.
     */
    private float currentVelocity = Integer.MAX_VALUE;

    public WheelFlingTask(WheelView wheelView, float velocityY) {
        this.wheelView = wheelView;
        this.initialVelocity = velocityY;
    }

    @Override
    public final void run() {
        if (WheelFlingTask.this.currentVelocity == Integer.MAX_VALUE) {
            // For example, -3500 becomes -2000, while 1500 is kept as is.
            if (Math.abs(WheelFlingTask.this.initialVelocity) > 2000.0F) {
                if (WheelFlingTask.this.initialVelocity > 0.0F) {
                    WheelFlingTask.this.currentVelocity = 2000.0F;
                } else {
                    WheelFlingTask.this.currentVelocity = -2000.0F;
                }
            } else {
                WheelFlingTask.this.currentVelocity = WheelFlingTask.this.initialVelocity;
            }
        }
        if (Math.abs(WheelFlingTask.this.currentVelocity) >= 0.0F && Math.abs(WheelFlingTask.this.currentVelocity) <= 20.0F) {
            WheelFlingTask.this.wheelView.cancelFuture();
            WheelFlingTask.this.wheelView.getHandler().sendEmptyMessage(2000);
        } else {
            // The int cast truncates: 2000 scrolls 20 per tick, but 150 moves only 1.
            int i = (int) (WheelFlingTask.this.currentVelocity / 100.0F);
            WheelFlingTask.this.wheelView.setTotalScrollY(WheelFlingTask.this.wheelView.getTotalScrollY() - i);
            if (!WheelFlingTask.this.wheelView.isLoop()) {
                float itemHeight = WheelFlingTask.this.wheelView.getItemHeight();
                // Bounds are measured from initPosition: with initPosition 2, 10 items and height
                // 50, top is -100 and bottom is 350.
                float top = (-WheelFlingTask.this.wheelView.getInitPosition()) * itemHeight;
                float bottom = (WheelFlingTask.this.wheelView.getItemsCount() - 1 - WheelFlingTask.this.wheelView.getInitPosition()) * itemHeight;
                double d = itemHeight * 0.25;
                // Within a quarter item of an end, that bound becomes the scroll before this step
                // (current plus i).
                if ((double) WheelFlingTask.this.wheelView.getTotalScrollY() - d < top) {
                    top = WheelFlingTask.this.wheelView.getTotalScrollY() + i;
                } else if ((double) WheelFlingTask.this.wheelView.getTotalScrollY() + d > bottom) {
                    bottom = WheelFlingTask.this.wheelView.getTotalScrollY() + i;
                }
                // Hitting an end pins the scroll there and sets a 40 bounce away from it. The
                // decay below leaves 20, so the next tick ends the fling.
                if (WheelFlingTask.this.wheelView.getTotalScrollY() <= top) {
                    WheelFlingTask.this.currentVelocity = 40.0f;
                    WheelFlingTask.this.wheelView.setTotalScrollY((int) top);
                } else if (WheelFlingTask.this.wheelView.getTotalScrollY() >= bottom) {
                    WheelFlingTask.this.wheelView.setTotalScrollY((int) bottom);
                    WheelFlingTask.this.currentVelocity = -40.0f;
                }
            }
            // The speed moves 20 toward zero each tick, so 2000 reaches 20 after 99 ticks.
            if (WheelFlingTask.this.currentVelocity < 0.0F) {
                WheelFlingTask.this.currentVelocity += 20.0F;
            } else {
                WheelFlingTask.this.currentVelocity -= 20.0F;
            }
            WheelFlingTask.this.wheelView.getHandler().sendEmptyMessage(1000);
        }
    }
}
