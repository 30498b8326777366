package unnamed;

import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What a popup shows and how (built by a PopStyle): its content view, where it sits, its backdrop,
 * how taps outside and the back key act, and its start and end animations.
 */
public class ViewStyle {
    private final PopStyle popStyle;

    public View view;
    public int gravity;
    /** A tap on the backdrop dismisses the popup. */
    public boolean dismissOnClick;
    /** The back key does not dismiss the popup (its back listener still runs). */
    public boolean keepOnBackPress;
    /** A layer in a screen (ViewParent, ViewAct) takes the back key while it shows. */
    public boolean useBackPressManager;
    public Drawable background;
    public int backgroundRes;
    public int backgroundColor;
    public int theme;
    public boolean fitsSystemWindows;
    /** Called with the dialog's window once it has been laid out full screen. */
    public Function1<Window, Unit> setWindow;

    ViewStyle(PopStyle popStyle) {
        this.popStyle = popStyle;
    }

    public ViewStyle setBackgroundDrawable(Drawable drawable) {
        this.background = drawable;
        return this;
    }

    public Animator getStartAnim(View view) {
        return popStyle.getStartAnim(view);
    }

    public Animator getEndAnim(View view) {
        return popStyle.getEndAnim(view);
    }
}
