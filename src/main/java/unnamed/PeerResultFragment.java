/*
 * Makes the fan-work tab of the search results from a Bundle holding gameId, then fixes its view
 * model's searchTab to 2 once the base class has run its own initData.
 */
package unnamed;

import android.os.Bundle;

/**
 * The "同人" tab of the search results: fan-work posts (searchTab 2).
 */
public class PeerResultFragment extends SearchPostBaseFragment {

    public static PeerResultFragment newInstance(int gameId) {
        Bundle bundle = new Bundle();
        bundle.putInt("gameId", gameId);
        PeerResultFragment fragment = new PeerResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // The base setup runs first, so searchTab ends as 2 whatever value the base initData
        // leaves in it.
        super.initData();
        viewModel.searchTab = 2;
    }

    @Override
    public String getSearchTabName() {
        return "同人";
    }
}
