package unnamed;

import android.os.Bundle;

/**
 * The "综合" tab of the search results: posts from the joined search (searchTab 0), which also brings
 * the wiki and tool rows above them.
 */
public class AllResultFragment extends SearchPostBaseFragment {

    public static AllResultFragment newInstance(int gameId) {
        Bundle bundle = new Bundle();
        bundle.putInt("gameId", gameId);
        AllResultFragment fragment = new AllResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.searchTab = 0;
    }

    @Override
    public String getSearchTabName() {
        return "综合";
    }
}
