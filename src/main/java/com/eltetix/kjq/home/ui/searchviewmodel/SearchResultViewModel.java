/*
 * Holds the tab setup of the search result screen as six (title, fragment) pairs created for one
 * game. It forwards filter and refresh actions to the fragment at a given tab index. setFragment
 * must run first; until then tabs is empty and the other methods return without doing anything.
 */
package com.eltetix.kjq.home.ui.searchviewmodel;

import android.app.Application;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.home.data.http.HomeRepository;

import java.util.ArrayList;
import java.util.List;

import unnamed.AllResultFragment;
import unnamed.PeerResultFragment;
import unnamed.RefreshableFragment;
import unnamed.SearchPostBaseFragment;
import unnamed.SearchPostTabFragment;
import unnamed.SearchTopicFragment;
import unnamed.SearchUserFragment;
import unnamed.WikiResultFragment;
import androidx.annotation.NonNull;

public class SearchResultViewModel extends BaseViewModel<HomeRepository> {
    /**
     * Tab order is list order. The index arguments of filterAction and refreshData address this
     * list.
     */
    public final List<Pair<String, Fragment>> tabs = new ArrayList<>();

    public SearchResultViewModel(@NonNull Application application, HomeRepository model) {
        super(application, model);

    }

    //构建TabFragment
    public void setFragment(int gameId) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(gameId)}, this, false, 1, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Clearing first makes a repeated call replace the six tabs rather than append six more.
        // Each call creates new fragment instances.
        tabs.clear();
        Fragment fragmentAll = AllResultFragment.newInstance(gameId);
        Fragment postFragment = SearchPostTabFragment.newInstance(gameId);
        Fragment peerFragment = PeerResultFragment.newInstance(gameId);
        Fragment wikiFragment = WikiResultFragment.newInstance(gameId);
        Fragment topicFragment = SearchTopicFragment.newInstance(gameId);
        Fragment userFragment = SearchUserFragment.newInstance(gameId);
        // Index 0 is AllResultFragment, then posts, peer, wiki and topic results, and index 5 is
        // SearchUserFragment.
        tabs.add(new Pair<>("综合", fragmentAll));
        tabs.add(new Pair<>("攻略", postFragment));
        tabs.add(new Pair<>("同人", peerFragment));
        tabs.add(new Pair<>("Wiki", wikiFragment));
        tabs.add(new Pair<>("话题", topicFragment));
        tabs.add(new Pair<>("用户", userFragment));
    }


    //展开或收起index位置的筛选面板
    public void filterAction(int index, boolean show) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index), Byte.valueOf(show ? (byte) 1 : (byte) 0)}, this, false, 2,
                new Class[]{int.class, boolean.class}, void.class).isSupported) {
            return;
        }
        if (NullChecker.isEmpty(tabs)) return;
        // With six tabs the valid range is 0 to 5, so an index of 6 or -1 is ignored. Only tabs
        // whose fragment is a SearchPostBaseFragment have a filter panel; other tabs are skipped.
        if (index < 0 || index > tabs.size() - 1) return;
        Pair<String, Fragment> pair = tabs.get(index);
        if (pair.second instanceof SearchPostBaseFragment) {
            ((SearchPostBaseFragment) pair.second).showFilter(show, true);
        }
    }

    //关闭所有筛选面板
    public void closeAllFilter() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
            return;
        }
        // Unlike filterAction, this passes false as the second showFilter argument.
        if (NullChecker.isEmpty(tabs)) return;
        for (Pair<String, Fragment> pair : tabs) {
            if (pair.second instanceof SearchPostBaseFragment) {
                ((SearchPostBaseFragment) pair.second).showFilter(false, false);
            }
        }

    }

    //刷新index位置的搜索结果
    public void refreshData(String content, int gameId, int index) {
        if (PatchProxy.proxy(new Object[]{content, Integer.valueOf(gameId), Integer.valueOf(index)}, this, false, 4,
                new Class[]{String.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        if (NullChecker.isEmpty(tabs)) return;
        // Same bounds rule as filterAction. Only fragments implementing RefreshableFragment
        // receive the new search content.
        if (index < 0 || index >= tabs.size()) return;
        Fragment fragment = tabs.get(index).second;
        if (fragment instanceof RefreshableFragment) {
            ((RefreshableFragment) fragment).refreshContent(content, gameId);
        }
    }

}
