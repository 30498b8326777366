package unnamed;

import com.eltetix.basiclib.utils.PageState;

/**
 * What a page-state view's button calls (bindPageStateRun): the state whose button was pressed.
 * PageStateForwarder passes it on to the binding, which hands it to the view model's onPageState.
 */
public interface PageStateListener {
    void onPageState(PageState state);
}
