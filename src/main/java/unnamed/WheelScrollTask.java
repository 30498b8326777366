/*
 * Scrolls a WheelView toward a target offset in shrinking steps, one step per timer run, messaging
 * the wheel's handler after each step and stopping once the offset is used up or, when not
 * looping, an edge is reached.
 */
package unnamed;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

/**
 * 用来做滚动动画的 Task
 */
public final class WheelScrollTask extends TimerTask {
    private final WheelView wheelView;
    private int initialOffset;
    /**
     * Integer.MAX_VALUE marks "not started"; the first run copies initialOffset in.
     */
    private int remainingOffset = Integer.MAX_VALUE;
    private int step = 0;

    public WheelScrollTask(WheelView wheelView, int initialOffset) {
        this.wheelView = wheelView;
        this.initialOffset = initialOffset;
    }

    @Override
    public final void run() {
        if (remainingOffset == Integer.MAX_VALUE) {
            remainingOffset = initialOffset;
        }
        // A tenth of what remains, truncated, at least one unit toward the target: 25 gives 2, 9
        // gives 1, -9 gives -1.
        step = (int) ((float) remainingOffset * 0.1f);

        if (step == 0) {
            if (remainingOffset < 0) {
                step = -1;
            } else {
                step = 1;
            }
        }

        if (Math.abs(remainingOffset) <= 1) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(3000);
            return;
        }

        wheelView.setTotalScrollY(wheelView.getTotalScrollY() + step);

        // 非循环模式下，超出边界则回滚并停止
        if (!wheelView.isLoop()) {
            // With 10 items, initial position 3 and height 40, top is -120 and bottom 240;
            // reaching either undoes the step and stops.
            float itemHeight = wheelView.getItemHeight();
            float top = (float) (-wheelView.getInitPosition()) * itemHeight;
            float bottom = (float) (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY(wheelView.getTotalScrollY() - step);
                wheelView.cancelFuture();
                wheelView.getHandler().sendEmptyMessage(3000);
                return;
            }
        }
        wheelView.getHandler().sendEmptyMessage(1000);
        remainingOffset -= step;
    }

}
