/*
 * Shows a user's comment list, loaded through a CommentViewModel, and keeps a pull-to-refresh
 * layout in step with it. newInstance stores the user id in the arguments. onLazyLoadData2 copies
 * that id into the view model, starts the first load and subscribes to refresh messages for that
 * user. initData turns the view model's UI events into refresh-layout calls. Every method first
 * asks PatchProxy, and when the result reports isSupported it returns that result and skips its
 * own body.
 */
package unnamed;

import androidx.lifecycle.Observer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.eltetix.basiclib.base.BaseLazyFragment2;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileViewModelFactory;
import com.eltetix.kjq.profile.ui.fragment.ProfileHomepageFragment;
import com.eltetix.kjq.profile.ui.viewmodel.CommentViewModel;

import java.util.Objects;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

public class MyCommentFragment extends BaseLazyFragment2<FragmentCommentBinding, CommentViewModel> {

    public static final String USER_ID = "user_id";
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each method passes its arguments, their types, its return type and its own number to
        // PatchProxy, and the numbers differ per method within this class.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater,container,savedInstanceState}, this,
                false, 1, new Class[]{LayoutInflater.class,ViewGroup.class,Bundle.class},
                Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return R.layout.fragment_my_comment;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0],
                Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return 15;
    }

    @Override
    public CommentViewModel initViewModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0],
                CommentViewModel.class);
        if (proxy.isSupported) {
            return (CommentViewModel) proxy.result;
        }
        // The factory is built from the host activity's application, so this must run while the
        // fragment is attached to an activity.
        return ViewModelProviders.of(this, ProfileViewModelFactory.getInstance(getActivity().getApplication())).get(CommentViewModel.class);
    }

    @Override
    public void onLazyLoadData2() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onLazyLoadData2();
        if (getArguments() != null) {
            // The id must be set before loadData so the first request is for this user. Without
            // arguments, the view model keeps whatever userId it already had.
            viewModel.userId = getArguments().getString(USER_ID);
        }
        viewModel.loadData();

        Messenger.getDefault().register(this, EventKeys.USER_COMMENT_REFRESH,new BindingConsumer<String>() {
            @Override
            public void call(String uid) {
                if (PatchProxy.proxy(new Object[]{uid}, this, false, 1,
                        new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only a non-empty uid that matches the shown user triggers a reload, and pageNo
                // goes back to 1 so the list restarts from its first page.
                if (!TextUtils.isEmpty(uid)
                        && Objects.equals(uid, viewModel.userId)) {
                    viewModel.pageNo = 1;
                    viewModel.loadData();
                }
            }
        });
    }

    public static MyCommentFragment newInstance(@NonNull String userId) {
        // The method is static, so null is passed as the instance and true as the static flag.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userId}, null, true, 4, new Class[]{String.class},
                MyCommentFragment.class);
        if (proxy.isSupported) {
            return (MyCommentFragment) proxy.result;
        }
        MyCommentFragment fragment = new MyCommentFragment();
        Bundle bundle = new Bundle();
        // Read back under the same USER_ID key in onLazyLoadData2.
        bundle.putString(USER_ID, userId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.initData();
        canShowDialog = true;

        viewModel.uiEvents.loadMoreFinished.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                if (PatchProxy.proxy(new Object[]{data}, this, false, 1,
                        new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // True means there are no further pages: load-more stops in the no-more-data
                // state, and if the list holds an item of type post_empty, load-more is turned off
                // entirely. False just ends this load-more and clears that state.
                if (data) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    if (CommunityPostHelper.findHaveItemByType(viewModel.items, "post_empty")) {
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    binding.refreshLayout.finishLoadMore();
                    binding.refreshLayout.resetNoMoreData();
                }
            }
        });

        viewModel.uiEvents.refreshFinished.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer result) {
                if (PatchProxy.proxy(new Object[]{result}, this, false, 1,
                        new Class[]{Integer.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Re-enables load-more, undoing the post_empty disable above, before ending the
                // refresh and clearing the no-more-data state.
                binding.refreshLayout.setEnableLoadMore(true);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.resetNoMoreData();
            }
        });
        viewModel.uiEvents.scrollToTop.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                if (PatchProxy.proxy(new Object[]{unused}, this, false, 1,
                        new Class[]{Void.class}, Void.TYPE).isSupported) {
                    return;
                }
                //获取父类，如果父类的指定现实的页面，则刷新父类的数据
                Fragment parentFragment = getParentFragment();
                // Despite the event name, nothing scrolls here; the parent is asked to reload only
                // when it is a ProfileHomepageFragment.
                if (parentFragment instanceof ProfileHomepageFragment) {
                    ((ProfileHomepageFragment)parentFragment).refreshData();
                }
            }
        });
        // Removing the item animator makes list updates apply without change animations.
        binding.recyclerView.setItemAnimator(null);
    }
}
