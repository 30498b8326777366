/*
 * Shows a searchable vertical list of users for picking one. Text typed into etSearch is debounced
 * by 150 ms and passed to getUserList, which stores the keyword and calls refresh to reset paging
 * and load page 1; scrolling to the bottom loads further pages. loadPage runs the loading
 * animation for page 1, hides it on any outcome, then fills the shared items list through
 * showUsers or switches to errorView, whose click calls refresh again. Each user item and the
 * close button call onSelectListener, the close button with null. Construction starts an
 * empty-keyword search and focuses the search field, and detaching cancels clicks, requests and
 * pending debounced searches.
 */
package com.eltetix.kjq.home.ui.view.at;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeInjection;
import com.eltetix.kjq.profile.entity.AtUserBean;

import java.util.List;
import java.util.Objects;

import unnamed.CommunityPostHelper;
import unnamed.EditorAtPopBinding;
import unnamed.MultiSelectEmptyViewModel;
import unnamed.RxLifeRegister;
import unnamed.UserViewModel;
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
public class EditorAtView extends FrameLayout {
    private final EditorAtPopBinding binding;
    private final ObservableList<MultiItemViewModel> items = new ObservableArrayList<>();
    /**
     * Queue for the debounced searches; cleared on every text change and on detach.
     */
    private final Handler handler = new Handler();
    private static final int DEBOUNCE_DELAY_MS = 150;
    public String keyword = "";
    private int page = 1;
    private int pageSize = 20;
    /**
     * Holds the click subscriptions; destroyed only on detach.
     */
    private final RxLifeRegister viewDisposables = new RxLifeRegister();
    /**
     * Holds the page requests; refresh destroys it so a reply for an old keyword or page cannot
     * arrive after a new search starts.
     */
    private final RxLifeRegister requestDisposables = new RxLifeRegister();
    private boolean hasMore = true;
    /**
     * Set when a load-more request starts and cleared on every reply or error, so one scroll
     * gesture cannot queue two requests.
     */
    private boolean loadingMore = false;
    
    //回调
    public Function1<AtUserBean, Boolean> onSelectListener;
    /**
     * Passed to the trailing spacer item; when left at 0, DimenUtil.getDimenValue(180) is used
     * instead.
     */
    public int emptyHeight;

    public EditorAtView(@NonNull Context context) {
        this(context, null);
    }

    public EditorAtView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditorAtView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.editor_at_pop, this, true);

        BindingRecyclerViewAdapter<MultiItemViewModel> itemAdapter = new BindingRecyclerViewAdapter<>();
        itemAdapter.setItemBinding(ItemBinding.of((itemBinding, i, multiItemViewModel) -> {
            if ("MULTI_EMPTY".equals(multiItemViewModel.getItemType())) {
                itemBinding.set(15, R.layout.item_empty);
            } else {
                itemBinding.set(15, R.layout.item_editor_at);
            }
        }));
        itemAdapter.setItems(items);

        // Retries the whole search from page 1 with the current keyword.
        viewDisposables.registerViewClick(binding.errorView, v -> refresh());

        binding.rvUsers.setLayoutManager(new LinearLayoutManager(context));
        binding.rvUsers.setAdapter(itemAdapter);

        viewDisposables.registerViewClick(binding.btnClose, v -> {
            if (onSelectListener != null) {
                onSelectListener.invoke(null);
            }
        });

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Each change cancels the pending search and schedules a new one, so only text left
            // unchanged for 150 ms is searched; typing "abc" quickly yields one search for "abc".
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //搜索用户
                handler.removeCallbacksAndMessages(null);
                // 延迟后执行实际的输入处理逻辑
                handler.postDelayed(() -> getUserList(s.toString()), DEBOUNCE_DELAY_MS);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.rvUsers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Same paging guard as a list bottom check: only one request at a time, and none
                // after an empty page.
                if (CommunityPostHelper.isVisBottom(recyclerView)) {
                    if (loadingMore) return;
                    if (!hasMore) return;

                    loadingMore = true;
                    page++;
                    loadPage();
                }

                //关闭键盘
                CrashUtil.safeInvoke(() -> {
                    // Hides the keyboard when the user starts dragging the list; this runs after
                    // the paging check on each state change.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        hideKeyboard(binding.etSearch);
                    }
                });
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // An empty keyword always passes the guard in getUserList, so the first search runs
        // although keyword already holds "".
        getUserList("");

        // Posted through the view rather than through handler, so clearing the debounce queue does
        // not drop it.
        postDelayed(() -> {
            binding.etSearch.requestFocus();
            showKeyboard(binding.etSearch);
        }, 200);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancels click subscriptions, pending requests and any debounced search that has not run
        // yet.
        viewDisposables.destroy();
        requestDisposables.destroy();
        handler.removeCallbacksAndMessages(null);
    }

    private void loadPage() {
        requestDisposables.register(HomeInjection.provideUserRepository().chatPage(keyword, page, pageSize)
                .doOnSubscribe(it -> {
                    // Only the first page shows the loading animation; later pages load under the
                    // existing list.
                    if (page == 1) {
                        loading();
                    }
                })
                .subscribe(returnBeanTimeBasicResponse -> {
                    // Hidden on every reply, including later pages where it was never shown.
                    dismissLoading();
                    // A non-success reply hides the loading view, steps back to the failed page and
                    // re-enables paging. The current list and visibility stay as they were.
                    if (returnBeanTimeBasicResponse.isSuccess()) {
                        showUsers(returnBeanTimeBasicResponse.getData());
                    } else if (page > 1) {
                        page--;
                    }
                    loadingMore = false;
                }, throwable -> {
                    // An error replaces the list with errorView and steps the page back, unlike a
                    // non-success reply, which leaves the views alone.
                    dismissLoading();
                    binding.emptyView.setVisibility(View.GONE);
                    binding.errorView.setVisibility(View.VISIBLE);
                    binding.rvUsers.setVisibility(View.GONE);
                    if (page > 1) {
                        page--;
                    }
                    loadingMore = false;

                    // Only a ResponseThrowable carries a message to toast; other errors just show
                    // the error view.
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                }));
    }

    private void getUserList(String keyword) {
        // Repeated non-empty text is ignored; empty text always triggers a refresh.
        if (!TextUtils.isEmpty(keyword) && Objects.equals(keyword, this.keyword)) {
            return;
        }
        this.keyword = keyword;
        refresh();
    }

    private void loading() {
        CrashUtil.safeInvoke(() -> {
            binding.loadingView.startAnimation();
            binding.loadingView.setVisibility(View.VISIBLE);
        });
    }

    private void dismissLoading() {
        CrashUtil.safeInvoke(() -> {
            binding.loadingView.pauseAnimation();
            binding.loadingView.setVisibility(View.GONE);
        });
    }

    private void showUsers(List<AtUserBean> data) {
        // An empty first page shows emptyView; an empty later page only stops paging and keeps the
        // current list.
        if (NullChecker.isEmpty(data)) {
            if (page == 1) {
                binding.emptyView.setVisibility(View.VISIBLE);
                binding.rvUsers.setVisibility(View.GONE);
            } else {
                binding.emptyView.setVisibility(View.GONE);
                binding.rvUsers.setVisibility(View.VISIBLE);
                hasMore = false;
            }
            return;
        }

        binding.emptyView.setVisibility(View.GONE);
        binding.rvUsers.setVisibility(View.VISIBLE);

        // Page 1 starts a new list; later pages append after the existing users.
        if (page == 1) {
            items.clear();
        }

        CommunityPostHelper.removeEmptyModel(items);

        for (AtUserBean bean : data) {
            // Each item forwards its user to onSelectListener and returns null whatever the
            // listener returned.
            items.add(new UserViewModel(null, bean, new Function1<AtUserBean, Boolean>() {
                @Override
                public Boolean invoke(AtUserBean data) {
                    if (onSelectListener != null) {
                        onSelectListener.invoke(data);
                    }
                    return null;
                }
            }));
        }

        //底部空白
        items.add(MultiSelectEmptyViewModel.getEmpty(null, 1, emptyHeight == 0 ? DimenUtil.getDimenValue(180) : emptyHeight));
    }

    /**
     * Shared by getUserList and the error view: drops pending requests, resets paging flags,
     * clears the list and views, then loads page 1.
     */
    private void refresh() {
        requestDisposables.destroy();
        hasMore = true;
        loadingMore = false;

        items.clear();
        binding.emptyView.setVisibility(View.GONE);
        binding.errorView.setVisibility(View.GONE);
        binding.rvUsers.setVisibility(View.VISIBLE);
        page = 1;
        loadPage();
    }

    /**
     * Requests the keyboard through the application's input method service with SHOW_IMPLICIT;
     * does nothing for a null view.
     */
    private void showKeyboard(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) BaseApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the keyboard using the view's window token; does nothing for a null view.
     */
    private void hideKeyboard(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) BaseApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
