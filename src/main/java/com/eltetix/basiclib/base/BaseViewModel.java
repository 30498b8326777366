package com.eltetix.basiclib.base;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.LifeCycleSubject;
import com.eltetix.basiclib.utils.PageState;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import unnamed.SingleLiveEvent;

/**
 * Base of every screen's view model. It holds the screen's repository (model), asks the screen
 * for UI work through the one-shot events of getUC() (BaseActivity observes them: loading dialog,
 * start a screen, finish, back, captcha), keeps the Rx subscriptions it starts until it is
 * cleared, and hears the screen's create and destroy through onCreate()/onDestroy().
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements DefaultLifecycleObserver {

    public M model;
    /**
     * The page's state (loading, content, empty, error, login ...), shown by the layout's
     * bindPageState.
     */
    public final LifeCycleSubject<PageStatePacket> pageState = new LifeCycleSubject<>();
    /**
     * The rows and the page number of a screen with one paged list.
     */
    public final ObservableList<MultiItemViewModel> commonObservableList = new ObservableArrayList<>();
    public int commonPageIndex = 1;
    private UIChangeLiveData uc;
    private LifecycleProvider lifecycle;
    private CompositeDisposable mCompositeDisposable;

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    /**
     * The screen (activity or fragment) this view model serves, set by BaseActivity/BaseFragment;
     * used with bindToLifecycle() by work that must stop with the screen.
     */
    public void injectLifecycleProvider(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
    }

    public LifecycleProvider getLifecycleProvider() {
        return lifecycle;
    }

    /**
     * Kept until the view model is cleared.
     */
    public void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public UIChangeLiveData getUC() {
        if (uc == null) {
            uc = new UIChangeLiveData();
        }
        return uc;
    }

    /**
     * A loading dialog the user cannot cancel.
     */
    public void showDialog() {
        getUC().showDialogEvent.setValue(false);
    }

    /**
     * The screen shows its own loading text; the message is not used.
     */
    public void showDialog(String title) {
        showDialog();
    }

    /**
     * A loading dialog the back key can cancel.
     */
    public void showDialogCanDismiss() {
        getUC().showDialogEvent.setValue(true);
    }

    public void dismissDialog() {
        getUC().dismissDialogEvent.call();
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Map<String, Object> params = new HashMap<>();
        params.put(ParameterField.CLASS, clz);
        if (bundle != null) {
            params.put(ParameterField.BUNDLE, bundle);
        }
        getUC().startActivityEvent.setValue(params);
    }

    public void finish() {
        getUC().finishEvent.call();
    }

    public void onBackPressed() {
        getUC().onBackPressedEvent.call();
    }

    /**
     * Asks the screen to run the captcha for the page type; on success the callback gets the
     * captcha result (BaseActivity hands it to GeeUtil.commonCheckGee).
     */
    public void geeCheck(int pageName, Function1<String, Boolean> successCall) {
        getUC().geeEvent.setValue(new Pair<>(pageName, successCall));
    }

    public LifeCycleSubject<PageStatePacket> getPageState() {
        return pageState;
    }

    public void updatePageState(PageStatePacket packet) {
        pageState.setValue(packet);
    }

    /**
     * A button of the page-state view was pressed (retry on ERROR, log in on LOGIN ...);
     * view models that offer the action override this.
     */
    public void onPageState(PageState state) {
        if (state == PageState.ERROR) {
            errorRetry();
        }
    }

    /**
     * The retry button of the error page was pressed; view models that reload override this.
     */
    public void errorRetry() {
    }

    /**
     * A page of the common list failed (error thrown, or a response that is not a success when
     * throwable is null): the loading ends, a later page is asked again on the next load-more, and
     * an empty list shows the error page.
     */
    public void onCommonListError(Throwable throwable) {
        if (throwable != null) {
            CrashUtil.logError(throwable);
        }
        dismissDialog();
        getUC().getFinishRefreshing().call();
        getUC().getFinishLoadMore().setValue(false);
        if (commonPageIndex > 1) {
            commonPageIndex--;
        }
        if (commonObservableList.isEmpty()) {
            updatePageState(PageStatePacket.error());
        }
    }

    /**
     * Called by BaseActivity after the first data load; subclasses register their bus messages.
     */
    public void registerRxBus() {
    }

    /**
     * Called by BaseActivity on destroy; subclasses drop their bus messages.
     */
    public void removeRxBus() {
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        onCreate();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        onDestroy();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    /**
     * The events BaseActivity.registorUIChangeLiveDataCallBack observes, plus the refresh and
     * load-more ends that list screens send.
     */
    public static final class UIChangeLiveData {
        private final SingleLiveEvent<Boolean> showDialogEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> dismissDialogEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Map<String, Object>> startActivityEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> onBackPressedEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Pair<Integer, Function1<String, Boolean>>> geeEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Object> finishRefreshing = new SingleLiveEvent<>();
        private final SingleLiveEvent<Boolean> finishLoadMore = new SingleLiveEvent<>();

        public SingleLiveEvent<Boolean> getShowDialogEvent() {
            return showDialogEvent;
        }

        public SingleLiveEvent<Void> getDismissDialogEvent() {
            return dismissDialogEvent;
        }

        public SingleLiveEvent<Map<String, Object>> getStartActivityEvent() {
            return startActivityEvent;
        }

        public SingleLiveEvent<Void> getFinishEvent() {
            return finishEvent;
        }

        public SingleLiveEvent<Void> getOnBackPressedEvent() {
            return onBackPressedEvent;
        }

        public SingleLiveEvent<Pair<Integer, Function1<String, Boolean>>> getGeeEvent() {
            return geeEvent;
        }

        public SingleLiveEvent<Object> getFinishRefreshing() {
            return finishRefreshing;
        }

        /**
         * true when there is no more to load.
         */
        public SingleLiveEvent<Boolean> getFinishLoadMore() {
            return finishLoadMore;
        }
    }

    /**
     * Keys of the startActivity event's map.
     */
    public static final class ParameterField {
        public static final String CLASS = "CLASS";
        public static final String BUNDLE = "BUNDLE";
    }
}
