/*
 * Data-binding adapter that swaps a state view (login, error, trend error, trend empty, empty/tips
 * or loading) into a container whenever a page-state subject emits. bindPageState observes the
 * subject with a lifecycle owner found from the container's context. Each emission is compared
 * with the last state stored in the container's state_page tag. On a change, it removes the
 * previous state views, which are marked with PAGE_STATE_TAG under the same tag id. It then either
 * shows the content view, or hides it and inflates the matching layout into the container. The
 * click callbacks report back to the listener with the state that was shown.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.R;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.LifeCycleSubject;
import com.eltetix.basiclib.utils.PageState;

import java.util.Objects;
import androidx.databinding.DataBindingUtil;
import com.eltetix.kjq.BR;
import androidx.databinding.BindingAdapter;
import androidx.lifecycle.LifecycleOwner;

public class PageStateBindingAdapter {
    /**
     * Stored under R.id.state_page on each inflated state root; removeViewsByTagId looks for this
     * marker to find the views to drop.
     */
    public static final String PAGE_STATE_TAG = "__bind__page_state_view";

    /**
     * 当前页面的状态值绑定
     *
     * @param container             视图根布局
     * @param pageStateLiveData     生命周期监听的状态变量
     * @param contentId             主体布局视图ID
     * @param action                状态按钮点击的回调
     * @param BindPageTopMargin     状态视图的顶部边距，大于0时生效
     */
    @BindingAdapter(value = {"bindPageState", "bindPageStateContentId", "bindPageStateRun", "bindPageTopMargin"}, requireAll = false)
    public static void bindPageState(ViewGroup container, LifeCycleSubject<PageStatePacket> pageStateLiveData, int contentId, PageStateListener action, int BindPageTopMargin) {
        // Because requireAll is false, any attribute left out arrives as its default: contentId 0,
        // action null, margin 0.
        if (container == null || pageStateLiveData == null) {
            return;
        }
        LifecycleOwner owner = getLifecycleOwner(container);
        // A context chain with no lifecycle owner means nothing is ever observed and the container
        // is left as it is.
        if (owner == null) {
            return;
        }
        pageStateLiveData.observe(owner, pageState -> {
            Object tag = container.getTag(R.id.state_page);
            // A repeated emission with the same state returns here even if its content text
            // differs.
            if(tag != null && Objects.equals(tag,pageState.pageState)) {
                return;
            }else{
                // Removing before inflating keeps at most one state view in the container at a
                // time.
                removeViewsByTagId(container,PAGE_STATE_TAG);
            }
            // This may be null, so both branches below check it before changing visibility.
            View view = container.findViewById(contentId);
            container.setTag(R.id.state_page, pageState.pageState);
            if (pageState.pageState == PageState.CONTENT) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                ViewDataBinding binding = null;
                View selectPageView = null;
                if (pageState.pageState == PageState.LOGIN) {
                    // Passing true attaches the inflated root to the container, appending it after
                    // the existing children.
                    binding = (LayoutLoginBinding) DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.layout_login, container, true);
                    binding.setVariable(BR.onClickRunnable, (Runnable) () -> {
                        if (action != null) {
                            action.onPageState(PageState.LOGIN);
                        }
                    });
                    // A null or empty content falls back to the default string resource.
                    binding.setVariable(BR.content, TextUtils.isEmpty(pageState.content)? BaseApplication.getInstance().getString(R.string.login_des14) : pageState.content);
                    binding.getRoot().setTag(R.id.state_page,PAGE_STATE_TAG);
                    selectPageView = binding.getRoot();
                } else if (pageState.pageState == PageState.ERROR) {
                    binding = (ErrorLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.layout_error, container, true);
                    binding.setVariable(BR.onClickRunnable, (Runnable) () -> {
                        if (action != null) {
                            action.onPageState(PageState.ERROR);
                        }
                    });
                    binding.setVariable(BR.content, TextUtils.isEmpty(pageState.content)?BaseApplication.getInstance().getString(R.string.network_is_error):pageState.content);
                    binding.getRoot().setTag(R.id.state_page,PAGE_STATE_TAG);
                    selectPageView = binding.getRoot();
                } else if (pageState.pageState == PageState.TREND_ERROR) {
                    binding = (TrendErrorLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.layout_trend_error, container, true);
                    // This state ignores pageState.content and wires no click action.
                    binding.setVariable(BR.content, BaseApplication.getInstance().getString(R.string.trend_is_error));
                    binding.getRoot().setTag(R.id.state_page,PAGE_STATE_TAG);
                    selectPageView = binding.getRoot();

                } else if (pageState.pageState == PageState.TREND_EMPTY) {
                    binding = (TrendEmptyLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.layout_trend_empty, container, true);
                    binding.setVariable(BR.content, BaseApplication.getInstance().getString(R.string.trend_is_empty));
                    binding.setVariable(BR.onClickRunnable, (Runnable) () -> {
                        if (action != null) {
                            action.onPageState(PageState.TREND_EMPTY);
                        }
                    });
                    binding.getRoot().setTag(R.id.state_page,PAGE_STATE_TAG);
                    selectPageView = binding.getRoot();

                } else if (pageState.pageState == PageState.EMPTY || pageState.pageState == PageState.TIPS) {
                    binding = (EmptyLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.layout_empty, container, true);
                    binding.setVariable(BR.content, TextUtils.isEmpty(pageState.content)? BaseApplication.getInstance().getString(R.string.str_common_empty):pageState.content);
                    binding.getRoot().setTag(R.id.state_page,PAGE_STATE_TAG);
                    selectPageView = binding.getRoot();
                } else if (pageState.pageState == PageState.LOADING) {
                    binding = (LoadingLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.layout_loading, container, true);
                    binding.getRoot().setTag(R.id.state_page,PAGE_STATE_TAG);
                    selectPageView = binding.getRoot();
                }

                // A state that matches no branch leaves the content hidden with nothing inflated,
                // so selectPageView stays null and this step is skipped.
                if (BindPageTopMargin > 0 && selectPageView != null) {
                    ViewGroup.LayoutParams params = selectPageView.getLayoutParams();
                    // The margin only takes effect when the container gives its children
                    // margin-capable layout params.
                    if (params instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) params).topMargin = DimenUtil.getDimenValue(BindPageTopMargin);
                        selectPageView.setLayoutParams(params);
                    }
                }
            }
        });
    }

    /**
     * 获取lifcycle的owner
     *
     * @param view 所在的View
     * @return lifcycleOwner
     */
    private static LifecycleOwner getLifecycleOwner(View view) {
        // Checks the context itself and one level of base context only; a deeper wrapper chain
        // yields null.
        LifecycleOwner owner = null;
        Context context = view.getContext();
        if (context instanceof LifecycleOwner) {
            owner = (LifecycleOwner) context;
        } else if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof LifecycleOwner) {
                owner = (LifecycleOwner) baseContext;
            }
        }
        return owner;
    }

    /**
     * 判断标记删除
     */
    public static void removeViewsByTagId(ViewGroup container, Object tagId) {
        if (container == null) {
            return;
        }
        // Iterating from the end means removing at i does not shift the children still to be
        // visited.
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            View child = container.getChildAt(i);
            // Objects.equals lets children with no tag be compared without a null check.
            if (Objects.equals(child.getTag(R.id.state_page),tagId)) {
                container.removeViewAt(i);
            }
        }
    }
}
