package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * S is the slider type; onStartTrackingTouch and onStopTrackingTouch bracket one touch gesture.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface TrackingListener<S> {

    /**
     * 通知客户端，用户刚刚开始触摸手势。
     * Notification that the user has started a touch gesture.
     *
     * @see #onStopTrackingTouch(S)
     */
    void onStartTrackingTouch(@NonNull S slider);

    /**
     * 通知客户端，用户已经完成了触摸手势。
     * Notification that the user has finished a touch gesture.
     *
     * @see #onStartTrackingTouch(S)
     */
    void onStopTrackingTouch(@NonNull S slider);
}
