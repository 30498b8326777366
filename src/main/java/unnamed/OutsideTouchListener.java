/*
 * Decides whether a touch on a dialog's window lands outside its content view and, if so, hands a
 * copy of the event to the dialog. The content bounds are the window offset captured at
 * construction plus the content view's position and size, read again on every touch. A release
 * outside becomes ACTION_OUTSIDE; below API 28 the copy is instead rewritten as ACTION_DOWN at a
 * point past the window touch slop.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.RestrictTo;
import androidx.annotation.NonNull;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class OutsideTouchListener implements View.OnTouchListener {

    @NonNull
    private final Dialog dialog;
    private final int windowLeft;
    private final int windowTop;
    private final int touchSlop;

    /**
     * Only left and top of the rect are kept, as the window's offset; its right and bottom are not
     * used.
     */
    public OutsideTouchListener(@NonNull Dialog dialog, @NonNull Rect layoutParams) {
        this.dialog = dialog;
        this.windowLeft = layoutParams.left;
        this.windowTop = layoutParams.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(@NonNull View v, @NonNull MotionEvent event) {
        View contentView = v.findViewById(android.R.id.content);
        int left = windowLeft + contentView.getLeft();
        int right = left + contentView.getWidth();
        int top = windowTop + contentView.getTop();
        int bottom = top + contentView.getHeight();
        // Touches inside return false so the view handles them as usual; e.g. windowLeft 20,
        // content left 0 and width 300 give an inside x range of 20 to 320.
        if (new RectF(left, top, right, bottom).contains(event.getX(), event.getY())) {
            return false;
        }
        // A copy is changed so the caller's event keeps its own action and location.
        MotionEvent outsideEvent = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A release outside the content is reported as ACTION_OUTSIDE.
            outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Before API 28 the event is sent as ACTION_DOWN placed just beyond the touch slop.
            outsideEvent.setAction(MotionEvent.ACTION_DOWN);
            // With a slop of 16 the event lands at (-17, -17), beyond the slop from the window's
            // origin.
            outsideEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }
        v.performClick();
        // Forward the outside event to the dialog.
        return dialog.onTouchEvent(outsideEvent);
    }
}
