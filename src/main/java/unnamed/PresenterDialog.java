package unnamed;

/**
 * Dialog contract a presenter can dismiss and attach callbacks to.
 */
public interface PresenterDialog {
    void dismiss();

    void setPresenterCallback(Presenter.Callback callback);
}
