/*
 * Searches one user's posts for a keyword and shows the results as a tab pager. The "uid" and
 * "content" arguments set the user and keyword. getData hides the pager and tabs, shows a dialog,
 * and zips two requests: published posts, and collected posts when showCollection is on, or a
 * placeholder response when it is off. The subscriber hands the resulting pair to initData(Pair),
 * which rebuilds the tabs and shows them again. refreshContent and an "isLogin" message carrying
 * true both run getData again, so each new keyword or login replaces the adapter and tab titles.
 */
package com.eltetix.kjq.profile.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.eltetix.basiclib.base.BaseFragment;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeInjection;
import com.eltetix.kjq.home.entity.SearchPostBean;
import com.eltetix.librarycommon.usercenter.UserCenter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.BindingConsumer;
import unnamed.BdcEventTracker;
import unnamed.FragmentProfileSearchResultBinding;
import unnamed.FragmentTabAdapter;
import kotlin.jvm.functions.Function1;
import unnamed.ListStream;
import unnamed.Messenger;
import androidx.annotation.Nullable;
import unnamed.ProfileSearchPostFragment;
import unnamed.AppPreferences;
import unnamed.ViewPagerTabSync;
import unnamed.ViewUtils2;

/**
 * 论坛个人搜索返回结果
 */
public class ProfileSearchResultFragment extends BaseFragment<FragmentProfileSearchResultBinding, BaseViewModel> {

    /**
     * Read once, when the fragment is constructed, with false as the default. It controls whether
     * the collection request runs, whether the second tab is added and whether the second tracking
     * event is sent.
     */
    private final boolean showCollection = AppPreferences.OPEN_COLLECTION_SEARCH(false);

    /**
     * Whose posts are searched. It is compared with the logged-in user id to choose the "我的" or
     * "Ta的" tab labels and the tracking flag.
     */
    public String uid;
    /**
     * Stores both values in the arguments bundle under "uid" and "content", which initData() reads
     * back. When PatchProxy reports the call as supported, its result is returned instead.
     */
    public static ProfileSearchResultFragment newInstance(String uid, String content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uid, content}, null, true, 3, new Class[]{String.class, String.class}, ProfileSearchResultFragment.class);
        if (result.isSupported) {
            return (ProfileSearchResultFragment) result.result;
        }
        ProfileSearchResultFragment fragment = new ProfileSearchResultFragment();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        args.putString("content",content);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The current keyword; refreshContent replaces it before reloading.
     */
    public String mSearchContent;

    /**
     * Loading starts here only when arguments exist. The touch slop and the login listener are set
     * up in every case.
     */
    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], void.class).isSupported) {
            return;
        }
        super.initData();
        Bundle arguments = getArguments();
        if (arguments != null) {
            uid = arguments.getString("uid");
            mSearchContent = arguments.getString("content");
            getData();
        }
        ViewUtils2.setTouchSlop(binding.viewPager);
        // Only a true value reloads; a false value leaves the current tabs unchanged.
        Messenger.getDefault().register(this, "isLogin", new BindingConsumer<Boolean>() {
            public void call(Boolean data) {
                if (PatchProxy.proxy(new Object[]{data}, this, false, 1, new Class[]{Boolean.class}, void.class).isSupported) {
                    return;
                }
                if (data) {
                    getData();
                }
            }
        });
    }

    /**
     * Replaces the keyword and runs the full load again, so both tabs are rebuilt with a new
     * adapter.
     */
    public void refreshContent(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, false, 4, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        mSearchContent = content;
        getData();
    }

    private void getData() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], void.class).isSupported) {
            return;
        }
        // The flag is true only when a token is present and uid equals the logged-in user id. The
        // "发布" event is always sent, and the "收藏" event is sent only when collections are enabled.
        BdcEventTracker.profileSearchWord(!TextUtils.isEmpty(UserCenter.getInstance().getToken()) && Objects.equals(uid, UserCenter.getInstance().getUserId()), mSearchContent, "发布");
        if (showCollection)
            BdcEventTracker.profileSearchWord(!TextUtils.isEmpty(UserCenter.getInstance().getToken()) && Objects.equals(uid, UserCenter.getInstance().getUserId()), mSearchContent, "收藏");
        // Pager and tabs stay hidden until a response arrives; initData(Pair) makes them visible
        // again. A null pair leaves them hidden.
        binding.viewPager.setVisibility(View.GONE);
        binding.tabLayout.setVisibility(View.GONE);
        showDialog(false);

        // This default response (code -1, empty SearchPostBean) is used in three places: as the
        // result of a failed request, as the second source when collections are off, and for both
        // halves if the zip itself fails.
        TimeBasicResponse<SearchPostBean> defResponse = new TimeBasicResponse<>();
        defResponse.setCode(-1);
        defResponse.setData(new SearchPostBean());

        // Requests page 1 with 20 items. onErrorReturnItem turns a failure into the default
        // response, so one failed search does not stop the other from being shown.
        Observable<TimeBasicResponse<SearchPostBean>> kqResp =
                HomeInjection.provideUserRepository().searchUserPost(uid, mSearchContent, 1, 20).onErrorReturnItem(defResponse);
        Observable<TimeBasicResponse<SearchPostBean>> wzResp;
        // When collections are off, Observable.just still gives zip a second source, so the first
        // result is paired and delivered.
        if (showCollection)
            wzResp = HomeInjection.provideUserRepository().searchCollectPost(uid, mSearchContent, 1, 20).onErrorReturnItem(defResponse);
        else
            wzResp = Observable.just(defResponse);

        // zip pairs the first emission of each source into Pair(first, second). The subscription
        // is registered through addSubscribe, and both paths close the dialog before building the
        // tabs.
        addSubscribe(Observable.zip(kqResp, wzResp, Pair::new).compose(RxUtils.schedulersTransformer())
                .subscribe(resp -> {
                    dismissDialog();
                    initData(resp);
                }, throwable -> {
                    dismissDialog();
                    initData(new Pair<>(defResponse, defResponse));
                    CrashUtil.logError(throwable);
                }));
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                               @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, false, 1, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.fragment_profile_search_result;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return 15;
    }

    /**
     * Builds one ProfileSearchPostFragment per response, with index 0 for published posts and 1
     * for collected posts. The second fragment is created even when only one tab is added.
     */
    private void initData(Pair<TimeBasicResponse<SearchPostBean>, TimeBasicResponse<SearchPostBean>> response) {
        if (PatchProxy.proxy(new Object[]{response}, this, false, 7, new Class[]{Pair.class}, void.class).isSupported) {
            return;
        }
        if (response == null)
            return;

        // A response counts as having results only if it is non-null, isSuccess() is true, its
        // data is non-null and its post list is not empty.
        Function1<TimeBasicResponse<SearchPostBean>, Boolean> check = r -> r != null && r.isSuccess() && r.getData() != null && !NullChecker.isEmpty(r.getData().getPostList());

        Fragment kqFragment = ProfileSearchPostFragment.newInstance(uid, mSearchContent, 0, response.first);
        Fragment wzFragment = ProfileSearchPostFragment.newInstance(uid, mSearchContent, 1, response.second);

        List<Pair<String, Fragment>> items = new ArrayList<>();
        boolean isMine = !TextUtils.isEmpty(UserCenter.getInstance().getToken())
                && Objects.equals(UserCenter.getInstance().getUserId(), uid);
        // Titles and fragments are kept in one list, so the adapter page at each index matches the
        // tab title at the same index.
        items.add(new Pair<>(isMine ? "我的发布" : "Ta的发布", kqFragment));
        if (showCollection)
            items.add(new Pair<>(isMine ? "我的收藏" : "Ta的收藏", wzFragment));

        binding.viewPager.setVisibility(View.VISIBLE);
        binding.tabLayout.setVisibility(View.VISIBLE);

        // The offscreen limit equals the tab count (1 or 2), so every result page stays alive.
        binding.viewPager.setOffscreenPageLimit(items.size());
        binding.viewPager.setAdapter(new FragmentTabAdapter(this, new ListStream<>(items).map(it -> it.second)));

        binding.tabLayout.setViewPager(new ViewPagerTabSync(binding.viewPager,
                new ListStream<>(items).map(it -> it.first).toArray(new String[0])));

        boolean defFirst = check.invoke(response.first);
        boolean defSec = check.invoke(response.second);

        // Opens the collection tab when only collections have results. Example: no published hits
        // and 3 collected posts gives defFirst false and defSec true, so the pager moves to item 1
        // without animation. It is posted so it runs after the new adapter is in place, and the
        // count check keeps a single-tab pager on page 0.
        if (showCollection && !defFirst && defSec)
            binding.viewPager.post(() -> {
                if (binding.viewPager.getAdapter() != null && binding.viewPager.getAdapter().getItemCount() > 1)
                    binding.viewPager.setCurrentItem(binding.viewPager.getAdapter().getItemCount() - 1, false);
            });
    }
}
