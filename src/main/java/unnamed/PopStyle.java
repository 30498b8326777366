/*
 * Collects popup settings through chained setters and copies them into a new ViewStyle in build,
 * which also fixes the theme to PopViewDialog and always turns on the back-press manager. The
 * start and end animations come from the subclass, and build hands this builder to the ViewStyle
 * constructor. Settings left alone keep their defaults: centered, dismissed by an outside click,
 * back key not intercepted, a translucent black background, and fitting system windows.
 */
package unnamed;

import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import com.eltetix.librarycommon.R;

/**
 * The builder of a popup's ViewStyle; a subclass gives the start and end animations of the content
 * (SlideAnimator from the bottom, RectToRectScareStyle from a rectangle, DialogBuilder a fade).
 */
public abstract class PopStyle {
    /** Tells the styles apart. */
    public int styleId;

    private View customView;
    private int gravity = Gravity.CENTER;
    private boolean clickOutSideDismiss = true;
    private boolean interruptBackKey = false;
    private Drawable backgroundDrawable;
    private int backgroundRes;
    /**
     * ARGB black with alpha 0x99, that is 153 of 255, so the backdrop is about 60% opaque.
     */
    private int backgroundColor = 0x99000000;
    private boolean fitSystemWindow = true;

    public abstract Animator getStartAnim(View view);

    public abstract Animator getEndAnim(View view);

    public PopStyle setCustomView(View view) {
        this.customView = view;
        return this;
    }

    public PopStyle setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * The boxed Boolean is unboxed into the primitive field, so passing null throws a
     * NullPointerException; the same holds for setInterruptBackKey.
     */
    public PopStyle setClickOutSideDismiss(Boolean dismiss) {
        this.clickOutSideDismiss = dismiss;
        return this;
    }

    /** The back key no longer dismisses the popup; its back listener decides. */
    public PopStyle setInterruptBackKey(Boolean interrupt) {
        this.interruptBackKey = interrupt;
        return this;
    }

    public PopStyle setBackgroundDrawable(Drawable drawable) {
        this.backgroundDrawable = drawable;
        return this;
    }

    public PopStyle setBackgroundRes(int res) {
        this.backgroundRes = res;
        return this;
    }

    public PopStyle setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public PopStyle setFitSystemWindow(boolean fit) {
        this.fitSystemWindow = fit;
        return this;
    }

    /**
     * Each call makes a fresh ViewStyle from the current settings, so one builder can be built
     * more than once, with the same custom view object going into each.
     */
    public ViewStyle build() {
        ViewStyle style = new ViewStyle(this);
        style.view = customView;
        style.gravity = gravity;
        style.dismissOnClick = clickOutSideDismiss;
        style.keepOnBackPress = interruptBackKey;
        style.useBackPressManager = true;
        style.background = backgroundDrawable;
        style.backgroundRes = backgroundRes;
        style.backgroundColor = backgroundColor;
        style.theme = R.style.PopViewDialog;
        style.fitsSystemWindows = fitSystemWindow;
        return style;
    }
}
