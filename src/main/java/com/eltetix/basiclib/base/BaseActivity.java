/*
 * Gives every screen one base activity that binds a data-binding layout to a ViewModel and wires
 * up its lifecycle helpers. onCreate applies the status-bar style, calls initParam, then init.
 * init binds the layout through initViewDataBinding and takes the ViewModel from initViewModel or,
 * failing that, from the second generic type argument. When the device is online or the network
 * check is turned off, init then registers the ViewModel's UI events and calls initData,
 * initViewObservable and registerRxBus in that order. The methods share the binding, the
 * viewModel, a CompositeDisposable that onDestroy clears, a finish subject for
 * takeUntil(finishOb()), and a listener list fed by one SoftKeyBoardListener. The rest covers the
 * loading dialog, captcha checks, keyboard handling and system-bar styling.
 */
package com.eltetix.basiclib.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.util.Pair;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.geetest.captcha.GTCaptcha4Client;
import com.eltetix.basiclib.R;
import com.eltetix.basiclib.entity.GeeResultBean;
import com.eltetix.basiclib.utils.FullScreenUtil;
import com.eltetix.basiclib.utils.GTCaptchaCheck;
import com.eltetix.basiclib.utils.GeeUtil;
import com.eltetix.basiclib.utils.NetUtils;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SoftKeyBoardListener;
import com.eltetix.basiclib.utils.ThemeUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import unnamed.Messenger;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import unnamed.BindingCommand;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.ViewModelProviders;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentTransaction;
import com.jakewharton.rxbinding2.view.RxView;
import androidx.lifecycle.Observer;
import androidx.databinding.DataBindingUtil;

/**
 * V is the generated binding class and VM the ViewModel class; initViewDataBinding reads VM by
 * reflection when initViewModel returns null.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends RxAppCompatActivity implements IBaseView {

    /**
     * Holds only the most recent loading dialog, because showDialog builds a new one on every
     * call; dismissDialog and the show-event guard look at this one alone.
     */
    private AlertDialog alertDialog;
    public VM viewModel;

    /**
     * The BR id from initVariableId, kept so refreshLayout can hand the ViewModel to the binding
     * again under the same variable.
     */
    private int viewModelId;
    /**
     * 针对 RxJava 操作符中的takeUntil
     * 订阅者初始化 需要takeUntil(finishOb())
     * Activity finish时 订阅被终止
     */
    private final BehaviorSubject<String> finishSubject = BehaviorSubject.create();
    /**
     * Created lazily by addSubscribe; onDestroy clears it, which disposes every subscription added
     * through fastClick, hideSoftKeyboard(EditText) and showSoftKeyboardDelay.
     */
    private CompositeDisposable mCompositeDisposable;
    private GTCaptchaCheck gtCaptchaCheck;
    /**
     * Set by verifyWithCaptcha and read inside each captcha listener when it fires, so a result
     * goes to the callback stored by the latest call; its String return value is ignored.
     */
    private Function1<GeeResultBean, String> geeCallBack;
    /**
     * 键盘弹出/收起监听，分发给多个监听器
     */
    private SoftKeyBoardListener softKeyBoardListener;
    /**
     * Stays null until the first addKeyListener; the fan-out listener below returns early while it
     * is empty.
     */
    private List<SoftKeyBoardListener.OnSoftKeyBoardChangeListener> keyListener;
    /**
     * The only listener registered with SoftKeyBoardListener; it passes the keyboard height to
     * each entry of keyListener in the order the entries were added.
     */
    private final SoftKeyBoardListener.OnSoftKeyBoardChangeListener mOnSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
        @Override
        public void keyBoardHide(int height) {
            if (NullChecker.isEmpty(keyListener)) return;
            for (SoftKeyBoardListener.OnSoftKeyBoardChangeListener listener : keyListener) {
                listener.keyBoardHide(height);
            }
        }

        @Override
        public void keyBoardShow(int height) {
            if (NullChecker.isEmpty(keyListener)) return;
            for (SoftKeyBoardListener.OnSoftKeyBoardChangeListener listener : keyListener) {
                listener.keyBoardShow(height);
            }
        }
    };

    /**
     * 收起软键盘
     *
     * @param token
     */
    private void hideKeyboard(IBinder token) {
        // A null token, e.g. from a view that is not attached to a window, skips the call;
        // HIDE_NOT_ALWAYS does not close a keyboard that was opened with SHOW_FORCED.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Builds the captcha check once and maps its three events to GeeResultBean: success gives
     * (false, showedCaptcha, result), failure gives (false, null, error text), and the web view
     * appearing gives (true, null, ""), so only the first flag tells a display event from a
     * result.
     */
    private void initGeetest() {
        gtCaptchaCheck = new GTCaptchaCheck(this);
        gtCaptchaCheck.getGtCaptcha4Client().addOnSuccessListener(new GTCaptcha4Client.OnSuccessListener() {
            @Override
            public void onSuccess(boolean showedCaptcha, String result) {
                if (geeCallBack != null) {
                    GeeResultBean geeResult = new GeeResultBean(false, showedCaptcha, result);
                    geeCallBack.invoke(geeResult);
                }
            }
        }).addOnFailureListener(new GTCaptcha4Client.OnFailureListener() {
            @Override
            public void onFailure(String s) {
                if (geeCallBack != null) {
                    GeeResultBean geeResult = new GeeResultBean(false, null, s);
                    geeCallBack.invoke(geeResult);
                }
            }
        }).addOnWebViewShowListener(new GTCaptcha4Client.OnWebViewShowListener() {
            @Override
            public void onWebViewShow() {
                if (geeCallBack != null) {
                    GeeResultBean geeResult = new GeeResultBean(true, null, "");
                    geeCallBack.invoke(geeResult);
                }
            }
        });
    }

    /**
     * The layout must be set before setVariable. The reflection fallback reads the direct
     * superclass, so for class LoginActivity extends BaseActivity<ActivityLoginBinding,
     * LoginViewModel>, index 1 gives LoginViewModel. A raw superclass falls back to BaseViewModel.
     */
    private void initViewDataBinding(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModelId = initVariableId();
        viewModel = initViewModel();
        if (viewModel == null) {
            Type type = getClass().getGenericSuperclass();
            Class modelClass;
            if (type instanceof ParameterizedType) {
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                //如果没有指定泛型参数，则默认使用BaseViewModel
                modelClass = BaseViewModel.class;
            }
            // ViewModelProviders.of(this) scopes the instance to this activity, so it is kept
            // across configuration changes rather than rebuilt.
            viewModel = (VM) createViewModel(this, modelClass);
        }
        binding.setVariable(viewModelId, viewModel);
        //支持LiveData绑定xml，数据改变，UI自动更新
        setVariable(binding);
        // With a lifecycle owner set, LiveData used in the layout expressions updates the UI
        // whenever its value changes.
        binding.setLifecycleOwner(this);
        // The ViewModel receives lifecycle callbacks, and this activity is passed to it as its
        // RxLifecycle provider.
        getLifecycle().addObserver(viewModel);
        viewModel.injectLifecycleProvider(this);
    }

    /***
     * 是否要检查网络
     * @return
     */
    public boolean needNoNetCheck() {
        // The default of true makes init show the no-network page when offline; a subclass that
        // returns false always takes the normal path.
        return true;
    }

    public V binding;

    /**
     * 是否点击屏幕关闭键盘
     */
    private Boolean keyboardControl = true;

    /**
     * 初始化根布局
     *
     * @return 布局layout的id
     */
    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    public abstract int initVariableId();

    /**
     * 初始化ViewModel
     *
     * @return 继承BaseViewModel的ViewModel
     */
    public VM initViewModel() {
        // Returning null makes initViewDataBinding create the ViewModel from the generic type
        // argument.
        return null;
    }

    /**
     * 初始化界面观察者的监听
     */
    @Override
    public void initViewObservable() {

    }

    public void setVariable(V binding) {

    }

    /**
     * Only translucentStatusBar() and translucentStatusBar(int) read this, choosing the
     * light-status-bar variant of FullScreenUtil when it returns true.
     */
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
    }

    /**
     * 增加键盘监听事件
     *
     * @param listener
     */
    public void addKeyListener(SoftKeyBoardListener.OnSoftKeyBoardChangeListener listener) {
        // One SoftKeyBoardListener is created on the first add and reused afterwards; a listener
        // that is already in the list (by equals) is not added twice, so it gets one call per
        // event.
        if (softKeyBoardListener == null) {
            softKeyBoardListener = new SoftKeyBoardListener(this);
            softKeyBoardListener.setOnSoftKeyBoardChangeListener(mOnSoftKeyBoardChangeListener);
        }
        if (keyListener == null) {
            keyListener = new ArrayList<>();
        }
        if (keyListener.contains(listener)) {
            return;
        }
        keyListener.add(listener);
    }

    public void addSubscribe(Disposable disposable) {
        // Lazy creation lets subclasses call this at any point after construction; onDestroy
        // clears the same instance.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    //刷新布局
    public void refreshLayout() {
        // Does nothing while viewModel is null; otherwise it passes the same instance to the
        // binding again under the stored id.
        if (viewModel != null) {
            binding.setVariable(viewModelId, viewModel);
        }
    }

    @Override
    public Resources getResources() {//指定不随系统字体大小改变
        Resources resources = super.getResources();
        Configuration newConfiguration = new Configuration();
        newConfiguration.setToDefaults();//设置默认
        resources.updateConfiguration(newConfiguration, resources.getDisplayMetrics());
        return resources;
    }

    public <T extends ViewModel> T createViewModel(FragmentActivity activity, Class<T> cls) {
        return ViewModelProviders.of(activity).get(cls);
    }

    /**
     * 关闭点击屏幕关闭键盘的功能
     */
    public void disableKeyboardControl() {
        keyboardControl = false;
    }

    public void dismissDialog() {
        try {
            // Skips when there is no dialog, when it is already hidden, or when the activity is
            // finishing; any exception from dismiss is swallowed.
            if (alertDialog != null && alertDialog.isShowing() && !isFinishing()) {
                alertDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Only ACTION_DOWN is checked, and super is still called, so the touch reaches its
            // target whether or not the keyboard closes; any exception returns false, which
            // reports the event as not consumed.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                // isShouldHideKeyboard returns false for a null focus, so v.getWindowToken() is
                // reached only with a focused EditText.
                if (isShouldHideKeyboard(v, ev) && keyboardControl) {
                    IBinder token = v.getWindowToken();
                    hideKeyboard(token);
                }
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 点击位置是否在当前获得焦点的输入框之外
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Example: an EditText at window position (100, 200) sized 300×50 counts as inside only
        // for 100 < x < 400 and 200 < y < 250; a touch at exactly x = 100 counts as outside
        // because the comparisons are strict.
        if (v != null && v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = v.getHeight() + top;
            int right = v.getWidth() + left;
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * 必须在传入 OnClickListener 的地方初始化!!!
     *
     * @param view
     * @param listener
     */
    public void fastClick(View view, Consumer listener) {
        // throttleFirst lets the first click through and drops further clicks within the next 500
        // ms; errors are swallowed, and the subscription is disposed in onDestroy.
        addSubscribe(
                RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(listener, throwable -> {
                        }));
    }

    /***
     * 发出finish事件后关闭页面
     */
    @Override
    public void finish() {
        // Emitting before super.finish ends takeUntil(finishOb()) streams as soon as finish is
        // requested rather than at onDestroy; finish triggered from a ViewModel event or
        // commonFinish passes through here too.
        finishSubject.onNext("finish");
        super.finish();
    }

    /**
     * 手动subscribe(observer) 时需要使用 takeUntil 拦截!!!
     */
    public final Observable<String> finishOb() {
        // hide() keeps callers from pushing values into the subject. Because a BehaviorSubject
        // replays its last value, a stream subscribed after finish gets "finish" at once and ends
        // immediately.
        return finishSubject.hide()
                .filter(s -> Objects.equals(s, "finish"));
    }

    /**
     * 强制隐藏键盘
     *
     * @param view
     */
    public void hideKeyboardAnyway(View view) {
        // Flag 0 hides the keyboard however it was opened, unlike the HIDE_NOT_ALWAYS calls
        // elsewhere in this class.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 隐藏键盘
     *
     * @param edit
     */
    public void hideSoftKeyboard(final EditText edit) {
        // Waits 200 ms and then hides the keyboard on the main thread; a call still pending at
        // onDestroy is disposed with the other subscriptions.
        addSubscribe(Observable.just("")
                .delay(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(edit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, throwable -> {
                }));
    }

    /**
     * 无网络时显示无网络页面，否则正常初始化
     */
    public void init(Bundle savedInstanceState) {
        // Offline with the check enabled, binding and viewModel are still created, so onPause and
        // onDestroy can use them. The content is then replaced by CommonNoNetFragment, and UI
        // events, initData, initViewObservable and RxBus are all skipped.
        if (!NetUtils.isNetworkConnected(this) && needNoNetCheck()) {
            initViewDataBinding(savedInstanceState);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(android.R.id.content, new CommonNoNetFragment());
            transaction.commitAllowingStateLoss();
            return;
        }

        // UI-event observers are registered before initData, so dialog, navigation or finish
        // events sent during initData reach this activity.
        initViewDataBinding(savedInstanceState);
        /*注册ViewModel与View的UI回调事件*/
        registorUIChangeLiveDataCallBack();
        //子类的数据初始化调用
        initData();
        //ViewModel和View的数据绑定观察
        initViewObservable();
        //注册RxBus
        viewModel.registerRxBus();
    }

    @RequiresApi(api = 21)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the window style is applied and initParam runs before init, so parameters
        // read in initParam are ready when the layout and ViewModel are set up.
        super.onCreate(savedInstanceState);

        translucentStatusBar();

        initParam();

        this.init(savedInstanceState);

        // A true "is_not_add_activity_list" extra keeps this activity out of AppManager; a null
        // intent or a missing extra registers it.
        boolean isAdd = getIntent() == null || !getIntent().getBooleanExtra("is_not_add_activity_list", false);
        if (isAdd) {
            AppManager.getAppManager().addActivity(this);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the composite disposes all pending delayed keyboard calls and click throttles
        // before the rest of the teardown.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        if (gtCaptchaCheck != null) {
            gtCaptchaCheck.destroy();
        }
        // Runs even when onCreate skipped addActivity because of the intent extra.
        AppManager.getAppManager().removeActivity(this);

        if (getCurrentFocus() != null) {
            hideKeyboard(getCurrentFocus().getWindowToken());
        }
        //解除Messenger注册
        Messenger.getDefault().unregister(viewModel);
        Messenger.getDefault().unregister(this);
        if (viewModel != null) {
            viewModel.removeRxBus();
        }
        if (binding != null) {
            binding.unbind();
        }

        // Detaching the fan-out listener and clearing the list drops references to the registered
        // listeners.
        if (softKeyBoardListener != null) {
            softKeyBoardListener.setOnSoftKeyBoardChangeListener(null);
            softKeyBoardListener = null;
        }
        if (keyListener != null) {
            keyListener.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // binding is set on both branches of init, so the root view is available here to hide the
        // keyboard whenever the screen pauses.
        hideKeyboardAnyway(binding.getRoot());
    }

    /**
     * 注册ViewModel与View的契约UI回调事件
     */
    public void registorUIChangeLiveDataCallBack() {
        //显示弹窗
        viewModel.getUC().getShowDialogEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean canDismiss) {
                // A show event that arrives while the current dialog is still showing is ignored,
                // so repeated requests do not stack loading dialogs.
                if (alertDialog == null || !alertDialog.isShowing()) {
                    showDialog(canDismiss);
                }
            }
        });
        //关闭弹窗
        viewModel.getUC().getDismissDialogEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void unused) {
                dismissDialog();
            }
        });
        //显示极验
        viewModel.getUC().getGeeEvent().observe(this, new Observer<Pair<Integer, Function1<String, Boolean>>>() {
            @Override
            public void onChanged(Pair<Integer, Function1<String, Boolean>> p) {
                // The event runs only when both the pair and its callback are non-null; the
                // Integer in first is passed to GeeUtil unchanged.
                if (p != null && p.second != null) {
                    GeeUtil.commonCheckGee(BaseActivity.this, p.first, p.second);
                }
            }
        });
        //跳入新页面
        viewModel.getUC().getStartActivityEvent().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(@Nullable Map<String, Object> params) {
                // The map is expected to carry a Class under CLASS and, optionally, a Bundle under
                // BUNDLE; a missing bundle starts the activity without extras.
                Class<?> clz = (Class<?>) params.get(BaseViewModel.ParameterField.CLASS);
                Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
                startActivity(clz, bundle);
            }
        });
        //关闭界面
        viewModel.getUC().getFinishEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void unused) {
                finish();
            }
        });
        //返回
        viewModel.getUC().getOnBackPressedEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void unused) {
                onBackPressed();
            }
        });
    }

    /**
     * 移除键盘监听事件
     *
     * @param pKeyListener
     */
    public void removeKeyListener(SoftKeyBoardListener.OnSoftKeyBoardChangeListener pKeyListener) {
        // Removing a listener before any addKeyListener call, or from an empty list, does nothing.
        if (softKeyBoardListener == null) return;
        if (NullChecker.isEmpty(keyListener)) return;
        keyListener.remove(pKeyListener);
    }

    /**
     * 设置状态栏透明
     *
     * @param on 是否开启透明状态栏
     */
    @RequiresApi(api = 21)
    public void setTranslucentStatus(boolean on) {

        // Makes the status bar transparent. With on set, it adds FLAG_TRANSLUCENT_STATUS and picks
        // dark status-bar icons unless ThemeUtils reports dark mode; with on cleared, it only
        // removes the flag.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            win.setStatusBarColor(getColor(android.R.color.transparent));//状态栏设置为透明
            if (on) {
                winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                if (ThemeUtils.isDarkMode()) {
                    getWindow().getDecorView().setSystemUiVisibility(0);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            } else {
                winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            }
            win.setAttributes(winParams);
        }


        // On API 28 and above the window may draw into the cutout area along the short screen
        // edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();

            //允许窗口延伸至屏幕短边方向上的刘海区域
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

    }

    public void showDialog(String pDialogMsg) {
        // Opens the same loading dialog as showDialog(false), which the user cannot cancel with
        // back.
        showDialog(false);
    }

    /**
     * 延迟0.2s打开键盘
     *
     * @param edit
     */
    public void showSoftKeyboard(final EditText edit) {
        // Unlike showSoftKeyboardDelay, this timer is not added to the composite subscriptions,
        // and it fires on the timer's own thread; the task cancels the timer first so the timer
        // thread ends after one run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(edit, 0);
                }
            }
        }, 200L);
    }

    /**
     * 延迟打开键盘
     *
     * @param view
     */
    public void showSoftKeyboardDelay(View view) {
        // Same 200 ms delay as hideSoftKeyboard(EditText), run on the main thread and disposed
        // with the other subscriptions.
        addSubscribe(Observable.just("")
                .delay(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(view, 0);
                    }
                }, throwable -> {
                }));
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(BaseActivity.this, clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        // A null bundle starts the activity without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 沉浸式状态栏 背景色为透明 默认开启
     * 可以传参强制改变状态栏样式
     */
    public void translucentStatusBar() {
        // onCreate runs this before init, so isLightStatusBar overrides must not depend on the
        // binding or the ViewModel.
        if (isLightStatusBar()) {
            FullScreenUtil.setFullScreenWithStatusBarLight(getWindow());
        } else {
            FullScreenUtil.setFullScreenWithStatusBar(getWindow());
        }
    }

    public void verifyWithCaptcha(Function1<GeeResultBean, String> pGeeCallBack) {
        // The callback is stored before the check starts, so every listener added in initGeetest
        // reports to it; the check is built only on the first call.
        geeCallBack = pGeeCallBack;
        if (gtCaptchaCheck == null) {
            initGeetest();
        }
        if (gtCaptchaCheck != null) {
            gtCaptchaCheck.verifyWithCaptcha();
        }
    }

    /**
     * 视频进入全屏
     */
    public void videoFullScreen() {
        final View decorView = getWindow().getDecorView();
        // On API 30 and above both system bars are hidden through WindowInsetsController, and a
        // swipe brings them back for a short time; older versions use the immersive-sticky
        // visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowInsetsController insetsController = decorView.getWindowInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * 视频退出全屏
     */
    public void videoSmallScreen() {
        final View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowInsetsController insetsController = decorView.getWindowInsetsController();
            if (insetsController != null) {
                insetsController.show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
            }
        } else {
            // Below API 30, exiting full screen reapplies the translucent style with
            // SYSTEM_UI_FLAG_VISIBLE.
            translucentStatusBar(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }


    /**
     * Lets a layout call finish() through a binding command, which also emits the finish event.
     */
    public BindingCommand commonFinish = new BindingCommand<>(this::finish);

    public void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // A null view, or an InputMethodManager that cannot be obtained, skips the call.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showDialog(Boolean canDismiss) {
        if (isFinishing()) {
            return;
        }
        try {
            // Each call creates a new dialog and overwrites the field; a dim amount of 0 keeps the
            // screen behind it undimmed, and canDismiss only controls whether back cancels it,
            // since outside touches never do.
            alertDialog = new AlertDialog.Builder(this, R.style.TransparentDialog).create();
            alertDialog.getWindow().setDimAmount(0);
            alertDialog.setTitle("加载中...");
            alertDialog.setCancelable(canDismiss);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            // setContentView runs after show(), so loading_alert replaces the standard AlertDialog
            // content once the dialog window exists.
            alertDialog.setContentView(R.layout.loading_alert);
        } catch (Exception e) {
        }
    }

    public void showSoftKeyboard(View view) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.showSoftInput(view, 0);
        }
    }

    /**
     * 沉浸式状态栏 背景色为透明
     *
     * @param flag 状态栏字体颜色 只能是 SYSTEM_UI_FLAG_VISIBLE 或者  SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
     */
    public void translucentStatusBar(int flag) {
        // Same choice as translucentStatusBar(), but passes the given visibility flag to
        // FullScreenUtil.
        if (isLightStatusBar()) {
            FullScreenUtil.setFullScreenWithStatusBarLight(getWindow(), flag);
        } else {
            FullScreenUtil.setFullScreenWithStatusBar(getWindow(), flag);
        }
    }

    /**
     * 沉浸式状态栏 背景色为透明 默认开启
     * 可以传参强制改变状态栏样式
     *
     * @param lightStatusBar true-设置状态栏字体颜色为黑色，false-白色
     */
    public void translucentStatusBar(boolean lightStatusBar) {
        // Ignores isLightStatusBar, so a caller can force either status-bar text color regardless
        // of the subclass default.
        if (lightStatusBar) {
            FullScreenUtil.setFullScreenWithStatusBarLight(getWindow());
        } else {
            FullScreenUtil.setFullScreenWithStatusBar(getWindow());
        }
    }


}
