/*
 * A search tab fragment that sets its view model's tab to 1 and reports a fixed tab source and tab
 * name. Each method first asks PatchProxy whether a replacement implementation is supported. If
 * one is, the method returns that result instead of running its own body.
 */
package unnamed;

import android.os.Bundle;

import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.home.ui.searchviewmodel.SearchPostViewModel;

public class SearchPostTabFragment extends SearchPostBaseFragment {

    public static SearchPostTabFragment newInstance(int gameId) {
        // Each method passes a different index (2 here, then 3, 4 and 1). This static factory
        // passes null as the target.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(gameId)}, null, true, 2, new Class[]{Integer.TYPE}, SearchPostTabFragment.class);
        if (proxy.isSupported) {
            return (SearchPostTabFragment) proxy.result;
        }
        Bundle bundle = new Bundle();
        // The game id travels in the arguments bundle under "gameId", so it is still present when
        // the fragment is recreated.
        bundle.putInt("gameId", gameId);
        SearchPostTabFragment fragment = new SearchPostTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initData();
        // This is assigned after super.initData() has run, so the base setup comes first.
        this.viewModel.searchTab = 1;
    }

    @Override
    public String getSearchTabFrom() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // "5" is a fixed source value that is returned whenever no patch applies.
        return "5";
    }

    @Override
    public String getSearchTabName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "攻略";
    }
}
