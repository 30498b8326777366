/*
 * Extends Animatable with registering, unregistering and clearing callbacks, where a callback is
 * an abstract wrapper class rather than the platform Animatable2.AnimationCallback. On API 23 and
 * above the wrapper lazily builds one platform callback that forwards start and end events to its
 * own overridable no-op methods.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * 带有callback的animation
 */
public interface AnimatableWithCallbacks extends Animatable {

    abstract class AnimationCallbackWrapper {

        /**
         * Holds the forwarding callback; null until getAnimationCallback first runs, and publicly
         * writable, so outside code can replace it.
         */
        public Animatable2.AnimationCallback animationCallback;

        @RequiresApi(Build.VERSION_CODES.M)
        public Animatable2.AnimationCallback getAnimationCallback() {
            // Built once and then reused, so each call returns the same instance and a later
            // unregister can pass the object that was registered.
            if (animationCallback == null) {
                animationCallback = new Animatable2.AnimationCallback() {
                    @Override
                    public void onAnimationStart(Drawable drawable) {
                        AnimationCallbackWrapper.this.onAnimationStart(drawable);
                    }

                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        AnimationCallbackWrapper.this.onAnimationEnd(drawable);
                    }
                };
            }
            return animationCallback;
        }

        /**
         * Default does nothing; subclasses override only the events they need.
         */
        public void onAnimationStart(Drawable drawable) {
        }

        public void onAnimationEnd(Drawable drawable) {
        }
    }

    /**
     * 注册
     */
    void registerAnimationCallback(@NonNull AnimationCallbackWrapper callback);

    /**
     * 清理
     */
    void clearAnimationCallbacks();

    /**
     * 取消注册
     */
    boolean unregisterAnimationCallback(@NonNull AnimationCallbackWrapper callback);
}
