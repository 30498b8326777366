/*
 * Adapts a page-state listener to a Callback. Each state it receives is forwarded along with a
 * fixed source id, so one callback can tell several forwarders apart.
 */
package unnamed;

import com.eltetix.basiclib.utils.PageState;

public final class PageStateForwarder implements PageStateListener {

    public interface Callback {
        void _internalCallbackOnPageState(int sourceId, PageState state);
    }

    public final Callback listener;
    public final int sourceId;

    public PageStateForwarder(Callback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onPageState(PageState state) {
        listener._internalCallbackOnPageState(sourceId, state);
    }
}
