/*
 * Shows a horizontal list of users found for a keyword and pages in more as the list is scrolled
 * to its end. getUserList resets the paging state and calls loadPage for page 1, and a scroll to
 * the bottom raises page and calls loadPage again, guarded by loadingMore and hasMore. loadPage
 * fetches through the user repository, fills placeholders on page 1 via loading, then hands the
 * reply to showUsers or errorTips. The observable items list drives the adapter, and each user
 * item forwards its callback to onUserSelected. Requests are held in pageDisposables so a new
 * search drops them, and both registers are destroyed with the activity.
 */
package com.eltetix.kjq.home.ui.view.at;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.BaseUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeInjection;
import com.eltetix.kjq.profile.entity.AtUserBean;

import java.util.List;
import java.util.Objects;

import unnamed.CommentAtBinding;
import unnamed.UserViewModel;
import unnamed.CommunityPostHelper;
import unnamed.MultiSelectEmptyViewModel;
import unnamed.RxLifeRegister;
import androidx.annotation.Nullable;
import kotlin.jvm.functions.Function1;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;

/**
 * 用户@弹窗view
 */
public class CommentAtView extends FrameLayout {
    private final CommentAtBinding binding;
    /**
     * The adapter observes this list, so every add or remove updates the RecyclerView; after a
     * load it holds a leading spacer, the users, then a trailing spacer.
     */
    public final ObservableList<MultiItemViewModel> items = new ObservableArrayList<>();
    private final RxLifeRegister lifecycleDisposables = new RxLifeRegister();
    /**
     * Holds the request subscriptions; getUserList destroys it so a late reply to an old keyword
     * cannot land in the new results.
     */
    private final RxLifeRegister pageDisposables = new RxLifeRegister();
    public String keyword = "";
    /**
     * One-based; raised before a load-more request and stepped back when the server answers with
     * code 302.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Turns false once a later page comes back empty, which stops further scroll loads until the
     * next search.
     */
    private boolean hasMore = true;
    /**
     * Set when a load-more request starts and cleared on every reply or error, so a second scroll
     * cannot start a parallel request.
     */
    private boolean loadingMore = false;

    //回调
    public Function1<AtUserBean, Boolean> onUserSelected;

    public CommentAtView(@NonNull Context context) {
        this(context, null);
    }

    public CommentAtView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentAtView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_comment_at, this, true);

        BindingRecyclerViewAdapter<MultiItemViewModel> adapter = new BindingRecyclerViewAdapter<>();
        // Spacer items report the type "MULTI_EMPTY" and use item_empty; every other item,
        // including the loading placeholders, uses the user item layout.
        adapter.setItemBinding(ItemBinding.of((ItemBinding itemBinding, int position, MultiItemViewModel model) -> {
            if ("MULTI_EMPTY".equals(model.getItemType())) {
                itemBinding.set(15, R.layout.item_empty);
            } else {
                itemBinding.set(15, R.layout.item_comment_at_item);
            }
        }));
        adapter.setItems(items);
        binding.rvUsers.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.rvUsers.setAdapter(adapter);

        // Cancels both registers when the hosting activity is destroyed.
        BaseUtil.viewOnActDestroyClear(getContext(), () -> {
            lifecycleDisposables.destroy();
            pageDisposables.destroy();
        });

        binding.rvUsers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Checked only when the scroll state changes, so paging starts once a scroll at
                // the end settles or begins, not on every pixel scrolled.
                if (CommunityPostHelper.isVisBottom(recyclerView)) {
                    if (loadingMore) return;
                    if (!hasMore) return;

                    loadingMore = true;
                    // The page is raised before loadPage so the request asks for the next page,
                    // e.g. 1 becomes 2.
                    page++;
                    loadPage();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void errorTips(String content) {
        binding.tvTips.setText(content);
        binding.tvTips.setVisibility(View.VISIBLE);
        binding.rvUsers.setVisibility(View.GONE);
    }

    /**
     * 请求数据
     */
    private void loadPage() {
        pageDisposables.register(HomeInjection.provideUserRepository().chatPage(keyword, page, pageSize)
                .doOnSubscribe(it -> {
                    // Only a first-page request shows placeholders; later pages append to the
                    // current list.
                    if (page == 1) {
                        loading();
                    }
                })
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        showUsers(response.getData());
                    } else {
                        // Code 302 shows the server message and steps the page back, so the next
                        // scroll retries the same page while the list stays unchanged.
                        if (response.getCode() == 302) {
                            ToastUtils.showText(response.getMsg());
                            if (page > 1) {
                                page--;
                            }
                        } else {
                            // Any other failure replaces the list with the tip text.
                            errorTips(BaseApplication.getInstance().getString(R.string.at_error_1));
                        }
                    }

                    loadingMore = false;
                }, throwable -> {
                    // The error path does not step the page back, so a later scroll asks for the
                    // page after the failed one.
                    loadingMore = false;
                    errorTips(BaseApplication.getInstance().getString(R.string.at_error_2));
                }));
    }

    /**
     * 显示加载占位项
     */
    private void loading() {
        // Six placeholder users between a 16 spacer and a 12 spacer; showUsers clears them when
        // page 1 succeeds.
        items.clear();
        items.add(MultiSelectEmptyViewModel.getEmpty(null, DimenUtil.getDimenValue(16), 1));
        for (int i = 0; i < 6; i++) {
            items.add(new UserViewModel(null, AtUserBean.loadingAtItem(), null));
        }
        items.add(MultiSelectEmptyViewModel.getEmpty(null, DimenUtil.getDimenValue(12), 1));
    }

    /**
     * 展示数据
     */
    private void showUsers(List<AtUserBean> data) {
        // An empty first page shows the empty tip; an empty later page only stops paging and keeps
        // the list already shown.
        if (NullChecker.isEmpty(data)) {
            if (page == 1) {
                errorTips(BaseApplication.getInstance().getString(R.string.at_empty));
            } else {
                binding.tvTips.setVisibility(View.GONE);
                binding.rvUsers.setVisibility(View.VISIBLE);
                hasMore = false;
            }
            return;
        }

        binding.tvTips.setVisibility(View.GONE);
        binding.rvUsers.setVisibility(View.VISIBLE);

        if (page == 1) {
            items.clear();
            items.add(MultiSelectEmptyViewModel.getEmpty(null, DimenUtil.getDimenValue(16), 1));
        }

        // Drops the trailing spacer before appending. After page 1 only the leading spacer is
        // present (size 1), so nothing is removed; on page 2 the list [spacer, 20 users, spacer]
        // loses its last item and gets it back after the new users.
        if (items.size() > 1) {
            if (items.get(items.size() - 1) instanceof MultiSelectEmptyViewModel) {
                items.remove(items.size() - 1);
            }
        }

        for (AtUserBean bean : data) {
            items.add(new UserViewModel(null, bean, new Function1<AtUserBean, Boolean>() {
                @Override
                public Boolean invoke(AtUserBean data) {
                    if (onUserSelected != null) {
                        onUserSelected.invoke(data);
                    }
                    // Returns null whatever the callback returned.
                    return null;
                }
            }));
        }

        //底部空白
        items.add(MultiSelectEmptyViewModel.getEmpty(null, DimenUtil.getDimenValue(12), 1));
    }

    /**
     * 清除数据
     */
    public void clear() {
        // Only empties the list; keyword and paging state are kept, so a later getUserList with
        // the same non-empty keyword still returns early.
        items.clear();
    }

    /**
     * 搜索用户
     */
    public void getUserList(String keyword) {
        // A repeated non-empty keyword is ignored, while an empty keyword always reloads; e.g.
        // "ab" twice loads once, "" twice loads twice.
        if (!TextUtils.isEmpty(keyword) && Objects.equals(keyword, this.keyword)) {
            return;
        }
        this.keyword = keyword;
        pageDisposables.destroy();
        hasMore = true;
        loadingMore = false;

        items.clear();
        binding.tvTips.setVisibility(View.GONE);
        binding.rvUsers.setVisibility(View.VISIBLE);
        // Page is set to 1 before loadPage so doOnSubscribe shows the placeholders.
        page = 1;
        loadPage();
    }
}
