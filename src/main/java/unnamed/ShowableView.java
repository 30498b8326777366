package unnamed;

/**
 * A popup shown over a screen (ViewDialog, ViewParent, ViewAct): shown and dismissed at once or
 * through its style's animations, which return the popup itself for chaining.
 */
public interface ShowableView<T> {

    void show();

    void dismiss();

    boolean isShowing();

    T showWithAnim();

    T dismissWithAnim();
}
