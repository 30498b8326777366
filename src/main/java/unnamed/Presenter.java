package unnamed;

/**
 * The presenter a PresenterDialog reports to; it holds the callback type the dialog is given.
 */
public interface Presenter {

    /**
     * What the presenter attaches to a PresenterDialog; nothing calls a member through it, so it declares none.
     */
    interface Callback {
    }
}
