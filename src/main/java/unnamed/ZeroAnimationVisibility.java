/*
 * A Visibility transition whose appear and disappear animators change nothing, so views show or
 * hide at once during a transition. Both methods return ValueAnimator.ofFloat(0f), a non-null
 * animator with a single value and no listener attached here.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * 零动画的 Visibility 转场类。
 */
@RequiresApi(21)
public final class ZeroAnimationVisibility extends Visibility {

    @Override
    @NonNull
    public Animator onAppear(@NonNull ViewGroup sceneRoot,
                             @NonNull View view, @Nullable TransitionValues startValues,
                             @Nullable TransitionValues endValues) {
        // The return is non-null, as the annotation requires, but the animator never touches the
        // view.
        return ValueAnimator.ofFloat(0.0F);
    }

    @Override
    @NonNull
    public Animator onDisappear(@NonNull ViewGroup sceneRoot,
                                @NonNull View view, @Nullable TransitionValues startValues,
                                @Nullable TransitionValues endValues) {
        return ValueAnimator.ofFloat(0.0F);
    }
}
