/*
 * Drives a page through a fixed order: onCreate runs initParam, onCreateView inflates the layout
 * into binding without attaching it, onViewCreated creates and binds the view model, registers its
 * UI-event observers, then runs initData, initViewObservable and registerRxBus. onDestroyView
 * undoes the view-side work: it clears the page's subscriptions, unregisters the page and its view
 * model from Messenger, calls removeRxBus and unbinds. The binding and viewModel fields are shared
 * by all these steps and by subclasses.
 */
package com.eltetix.basiclib.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.eltetix.basiclib.utils.GeeUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import unnamed.Messenger;

/**
 * The fragment counterpart of BaseActivity: builds the data binding from initContentView, the view
 * model (initViewModel, else the second type argument, else BaseViewModel), sets it on the binding
 * under initVariableId, and carries out the view model's UI events. The loading dialog is the host
 * BaseActivity's.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends RxFragment implements IBaseView {

    /**
     * Set in onCreateView; null before that.
     */
    public V binding;
    /**
     * Null until onViewCreated, so code in initParam cannot use it yet.
     */
    public VM viewModel;
    /**
     * The BR id from initVariableId, reused by refreshLayout to rebind the view model.
     */
    private int viewModelId;
    /**
     * Whether the view model's loading dialog may show for this page; a page turns it on once it
     * is the one shown (tab pages load before the user reaches them).
     */
    public boolean canShowDialog = false;
    /**
     * Created on first use; clear() in onDestroyView disposes its contents but leaves it usable
     * for the next view.
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view or view model exists.
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding must exist before the observers are registered, and the observers before
        // initData, so that events sent while loading reach the page.
        initViewDataBinding();
        registorUIChangeLiveDataCallBack();
        initData();
        initViewObservable();
        viewModel.registerRxBus();
    }

    private void initViewDataBinding() {
        viewModelId = initVariableId();
        viewModel = initViewModel();
        if (viewModel == null) {
            Type type = getClass().getGenericSuperclass();
            Class modelClass;
            if (type instanceof ParameterizedType) {
                // Index 1 of the direct superclass's type arguments is VM; for example, Foo
                // extends BaseFragment<FooBinding, FooViewModel> gives FooViewModel.
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                modelClass = BaseViewModel.class;
            }
            // Scoped to this fragment's ViewModelStore.
            viewModel = (VM) createViewModel(this, modelClass);
        }
        binding.setVariable(viewModelId, viewModel);
        setVariable(binding);
        // Layout LiveData stops updating when the view is destroyed, not the fragment.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The view model's onCreate/onDestroy follow the fragment's lifecycle, not the view's.
        getLifecycle().addObserver(viewModel);
        viewModel.injectLifecycleProvider(this);
    }

    /**
     * Kept until the page's view is destroyed.
     */
    public void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // Disposed when the view is destroyed, not when the fragment is.
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCompositeDisposable != null) {
            // Disposes every subscription added through addSubscribe for this view.
            mCompositeDisposable.clear();
        }
        Messenger.getDefault().unregister(viewModel);
        Messenger.getDefault().unregister(this);
        if (viewModel != null) {
            viewModel.removeRxBus();
        }
        if (binding != null) {
            // Stops the discarded view's binding from updating.
            binding.unbind();
        }
    }

    /**
     * 初始化根布局
     *
     * @return 布局layout的id
     */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    public abstract int initVariableId();

    /**
     * Returning null makes the view model class come from the generic type argument.
     */
    public VM initViewModel() {
        // Null makes initViewDataBinding read the class from the type argument.
        return null;
    }

    /**
     * Called after the view model is set on the binding, for extra variables.
     */
    public void setVariable(V binding) {
    }

    public <T extends ViewModel> T createViewModel(Fragment fragment, Class<T> cls) {
        return ViewModelProviders.of(fragment).get(cls);
    }

    @Override
    public void initParam() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViewObservable() {
    }

    /**
     * Reloads the page's data when its host asks (a tab tapped again); pages override it.
     */
    public void refreshData() {
    }

    //刷新布局
    public void refreshLayout() {
        if (viewModel != null) {
            // Setting the same object again makes the binding re-read its fields.
            binding.setVariable(viewModelId, viewModel);
        }
    }

    /**
     * 注册ViewModel与View的契约UI回调事件
     */
    public void registorUIChangeLiveDataCallBack() {
        // Observers belong to the view lifecycle, so they are removed with the view and do not
        // pile up when the page comes back from the back stack.
        viewModel.getUC().getShowDialogEvent().observe(getViewLifecycleOwner(), this::showDialog);
        viewModel.getUC().getDismissDialogEvent().observe(getViewLifecycleOwner(), unused -> dismissDialog());
        viewModel.getUC().getGeeEvent().observe(getViewLifecycleOwner(), p -> {
            // first is the page type and second the success callback; nothing runs without a
            // callback.
            if (p != null && p.second != null) {
                GeeUtil.commonCheckGee(getContext(), p.first, p.second);
            }
        });
        viewModel.getUC().getStartActivityEvent().observe(getViewLifecycleOwner(), (Map<String, Object> params) -> {
            // Keys written by BaseViewModel.startActivity; a missing BUNDLE gives null, which
            // means no extras.
            Class<?> clz = (Class<?>) params.get(BaseViewModel.ParameterField.CLASS);
            Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
            startActivity(clz, bundle);
        });
        viewModel.getUC().getFinishEvent().observe(getViewLifecycleOwner(), unused -> {
            // Null when the fragment is detached; the event is then dropped.
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        viewModel.getUC().getOnBackPressedEvent().observe(getViewLifecycleOwner(), unused -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        // List view models end the pull-to-refresh and load-more of the page's refresh layout.
        viewModel.getUC().getFinishRefreshing().observe(getViewLifecycleOwner(), o -> {
            // Searched from the root on each event, so the layout may put it at any depth.
            SmartRefreshLayout refreshLayout = findRefreshLayout(getView());
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        });
        viewModel.getUC().getFinishLoadMore().observe(getViewLifecycleOwner(), noMoreData -> {
            SmartRefreshLayout refreshLayout = findRefreshLayout(getView());
            if (refreshLayout != null) {
                // A null value counts as false, so load-more ends normally.
                if (Boolean.TRUE.equals(noMoreData)) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * The first SmartRefreshLayout of the page, or null.
     */
    private static SmartRefreshLayout findRefreshLayout(View view) {
        // Depth-first, parent before children, and the first match wins; a null view is not an
        // instance, so it gives null.
        if (view instanceof SmartRefreshLayout) {
            return (SmartRefreshLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SmartRefreshLayout found = findRefreshLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void showDialog(Boolean canDismiss) {
        // Needs canShowDialog and a BaseActivity host; otherwise the request is dropped.
        if (canShowDialog && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showDialog(canDismiss);
        }
    }

    public void dismissDialog() {
        // Not gated by canShowDialog, so a dialog shown earlier still closes.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissDialog();
        }
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clz);
        // No bundle means an intent without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
